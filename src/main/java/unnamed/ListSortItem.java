/*
 * A plain holder that pairs a display title with a long id; both fields are public and can be
 * changed.
 */
package unnamed;

/**
 * The entries of the sort screens (ListSortActivity): what a row shows and the id of the row it stands for.
 */
public class ListSortItem {

    public static class Item {
        public String title;
        public long id;
    }
}
