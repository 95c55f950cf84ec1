/*
 * Holds a parsed category-list reply. Gson fills the public fields from the JSON keys named in
 * each @SerializedName, giving a list of Datum entries, each with an Image whose Files holds the
 * Original size and dimensions. The object also implements ListItem and reports itself as an
 * ordinary item row.
 */
package my.birthday.framesss.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import my.birthday.framesss.tmp.ListItem;

public class CategoryResponse implements ListItem {
    @Expose
    @SerializedName("status")
    public Boolean status;
    @Expose
    @SerializedName("data")
    public List<Datum> data = null;
    @Expose
    @SerializedName("count")
    public Integer count;

    public class Image {

        @Expose
        @SerializedName("mimetype")
        public String mimetype;
        @Expose
        @SerializedName("folder_path")
        public String folderPath;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("files")
        public Files files;

    }

    public class Files {

        public Original original;

    }

    public class Datum {

        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("image")
        public Image image;
        @Expose
        @SerializedName("status")
        public Integer status;
        @Expose
        @SerializedName("sort")
        public Integer sort;
        @Expose
        @SerializedName("featured")
        public Integer featured;
        /**
         * Typed Object so Gson keeps whatever JSON value arrives: null, a string, a number (as
         * Double) or a nested map.
         */
        @Expose
        @SerializedName("deleted_at")
        public Object deletedAt;
        @Expose
        @SerializedName("updated_at")
        public String updatedAt;
        @Expose
        @SerializedName("created_at")
        public String createdAt;
        @Expose
        @SerializedName("featured_at")
        public Object featuredAt;

    }

    public class Original {

        @Expose
        @SerializedName("size")
        public Integer size;
        @Expose
        @SerializedName("width")
        public Integer width;
        @Expose
        @SerializedName("height")
        public Integer height;

    }

    /**
     * Always TYPE_ITEM, so an adapter that switches on getItemType lays this out as a normal cell,
     * never a header.
     */
    @Override
    public int getItemType() {
        return TYPE_ITEM;
    }
}
