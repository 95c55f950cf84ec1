package my.birthday.framesss.tmp;

/**
 * A demo row with a name. The flag that the demo screen passes is not shown.
 */
public class Person implements ListItem {
    public String name;

    public Person(String name, boolean flag) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        return TYPE_ITEM;
    }
}
