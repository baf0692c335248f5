/*
 * Holds only the HideListener callback type, with no state or behaviour of its own.
 */
package unnamed;

/**
 * What a host of stickers offers them.
 */
public class ControlsHost {

    /**
     * Called when a sticker is touched, before it shows its own controls, so the host can hide the
     * controls of every sticker.
     */
    public interface HideListener {
        void onHide();
    }
}
