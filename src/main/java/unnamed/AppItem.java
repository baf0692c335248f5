/*
 * Unchanging holder of three strings for one listed app, read through its getters; values are kept
 * as passed, null included.
 */
package unnamed;

/**
 * One app of the maker's list: its icon URL, name and store link.
 */
public class AppItem {
    private final String icon;
    private final String name;
    private final String link;

    public AppItem(String icon, String name, String link) {
        this.icon = icon;
        this.name = name;
        this.link = link;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
