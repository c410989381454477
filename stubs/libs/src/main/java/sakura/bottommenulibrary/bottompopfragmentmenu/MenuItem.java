// Stand-in for sakura bottommenulibrary (not served by any registry): one labelled entry of the bottom menu.
package sakura.bottommenulibrary.bottompopfragmentmenu;

public class MenuItem {
    final String text;

    public MenuItem(String text) {
        this.text = text;
    }
}
