package unnamed;
// SKELETON
public class AppItem {
    public AppItem(String icon, String name, String link) { }
    public String getLink() { return null; }
}
