/*
 * Marks list entries with a view type, either item or header.
 */
package my.birthday.framesss.tmp;

public interface ListItem {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_HEADER = 1;

    public int getItemType();
}
