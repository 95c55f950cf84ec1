package my.birthday.framesss.tmp;

/**
 * A full-width row that shows a native ad.
 */
public class Header implements ListItem {
    /**
     * The title is not shown: the row holds the ad alone.
     */
    public Header(String title) {
    }

    @Override
    public int getItemType() {
        return TYPE_HEADER;
    }
}
