/*
 * Specializes ItemList to hold NavigationItem entries without adding any members.
 */
package app.navigation;

public final class DefaultItemList extends ItemList<NavigationItem> {
}
