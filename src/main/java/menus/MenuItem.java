package menus;

/** One main_menu entry; subMenu is the JSON text of its pages, intent the activity it opens. */
public final class MenuItem {
    public final String title;
    public final String subtitle;
    public final String subMenu;
    public final String image;
    public final String intent;

    public MenuItem(String title, String subtitle, String subMenu, String image, String intent) {
        this.title = title;
        this.subtitle = subtitle;
        this.subMenu = subMenu;
        this.image = image;
        this.intent = intent;
    }
}
