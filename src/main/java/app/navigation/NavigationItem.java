package app.navigation;

/**
 * Base of the items sent through a navigation ItemList.
 */
public class NavigationItem {
}
