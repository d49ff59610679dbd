package unnamed;

/**
 * One element of an ItemList.
 */
public class ListItem {
}
