package my.birthday.framesss.tmp;

/**
 * A video cell: its title, thumbnail URL and id. The player reads the video URL from the list's
 * data, and the flag that the list passes is not shown.
 */
public class VideoImage implements ListItem {
    private final String title;
    private final String thumb;
    private final int id;

    public VideoImage(String title, String thumb, String video, int id, boolean flag) {
        this.title = title;
        this.thumb = thumb;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return TYPE_ITEM;
    }
}
