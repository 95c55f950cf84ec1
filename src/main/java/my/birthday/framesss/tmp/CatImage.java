package my.birthday.framesss.tmp;

/**
 * A category cell on Home: its name, image URL and id. The flag that Home passes is not shown.
 */
public class CatImage implements ListItem {
    private final String name;
    private final String image;
    private final int id;

    public CatImage(String name, String image, int id, boolean flag) {
        this.name = name;
        this.image = image;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return TYPE_ITEM;
    }
}
