package unnamed;
// SKELETON
public class ControlsHost {
    public interface HideListener {
        void onHide();
    }
}
