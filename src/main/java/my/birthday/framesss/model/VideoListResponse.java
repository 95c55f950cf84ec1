/*
 * Gson model of the video list reply. The top level carries status, count and the data list. Each
 * Datum holds one video's counters, dates and owner fields, with Video, VideoThumb and Languages
 * objects nested in it. Video and Languages in turn nest Thumb and Image. Fields are filled only
 * from the JSON keys named in @SerializedName, and a key that is absent leaves its field null.
 */
package my.birthday.framesss.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a video list response: a status flag, a count, and Datum entries with their nested
 * video, thumbnail, image and language objects.
 */
public class VideoListResponse {
    @Expose
    @SerializedName("status")
    public Boolean status;
    /**
     * The null initializer changes nothing: a reply without "data" still leaves this field null,
     * so check it before iterating.
     */
    @Expose
    @SerializedName("data")
    public List<Datum> data = null;
    /**
     * Read as sent; nothing in this model ties it to the size of data.
     */
    @Expose
    @SerializedName("count")
    public Integer count;

    /**
     * The object under a Datum's "languages" key.
     */
    public class Languages {

        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("name")
        public String name;
        /**
         * Parsed with the Image type declared below; Languages is the only place in this model
         * that uses it.
         */
        @Expose
        @SerializedName("image")
        public Image image;
        @Expose
        @SerializedName("folder_path")
        public String folderPath;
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
         * Typed Object, like scheduledOn in Datum, so check its runtime type before use.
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

    /**
     * One entry of the top-level data list.
     */
    public class Datum {

        @Expose
        @SerializedName("id")
        public Integer id;
        /**
         * This number is separate from languages.id, and nothing here checks that the two agree.
         */
        @Expose
        @SerializedName("language_id")
        public Integer languageId;
        @Expose
        @SerializedName("title")
        public String title;
        /**
         * The file's metadata. folderPath and name are separate strings, and this model does not
         * join them into a URL.
         */
        @Expose
        @SerializedName("video")
        public Video video;
        @Expose
        @SerializedName("video_thumb")
        public VideoThumb videoThumb;
        @Expose
        @SerializedName("likes")
        public Integer likes;
        @Expose
        @SerializedName("dislikes")
        public Integer dislikes;
        @Expose
        @SerializedName("views")
        public Integer views;
        @Expose
        @SerializedName("downloads")
        public Integer downloads;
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
         * Counters come in groups for today, 7 days, 30 days and all days, each with likes, views,
         * downloads and dislikes. They are boxed Integer, so a missing key reads as null, and
         * unboxing that into an int throws.
         */
        @Expose
        @SerializedName("today_likes")
        public Integer todayLikes;
        @Expose
        @SerializedName("today_views")
        public Integer todayViews;
        @Expose
        @SerializedName("today_downloads")
        public Integer todayDownloads;
        @Expose
        @SerializedName("today_dislikes")
        public Integer todayDislikes;
        @Expose
        @SerializedName("7days_likes")
        public Integer _7daysLikes;
        @Expose
        @SerializedName("7days_views")
        public Integer _7daysViews;
        @Expose
        @SerializedName("7days_downloads")
        public Integer _7daysDownloads;
        @Expose
        @SerializedName("7days_dislikes")
        public Integer _7daysDislikes;
        @Expose
        @SerializedName("30days_likes")
        public Integer _30daysLikes;
        @Expose
        @SerializedName("30days_views")
        public Integer _30daysViews;
        @Expose
        @SerializedName("30days_downloads")
        public Integer _30daysDownloads;
        @Expose
        @SerializedName("30days_dislikes")
        public Integer _30daysDislikes;
        @Expose
        @SerializedName("alldays_likes")
        public Integer alldaysLikes;
        @Expose
        @SerializedName("alldays_views")
        public Integer alldaysViews;
        @Expose
        @SerializedName("alldays_downloads")
        public Integer alldaysDownloads;
        @Expose
        @SerializedName("alldays_dislikes")
        public Integer alldaysDislikes;
        /**
         * Dates stay as raw strings; nothing here parses them.
         */
        @Expose
        @SerializedName("likes_date")
        public String likesDate;
        @Expose
        @SerializedName("views_date")
        public String viewsDate;
        @Expose
        @SerializedName("downloads_date")
        public String downloadsDate;
        @Expose
        @SerializedName("dislikes_date")
        public String dislikesDate;
        @Expose
        @SerializedName("scheduled")
        public Integer scheduled;
        /**
         * scheduledOn, userName and userEmail are typed Object, so Gson fills them with whatever
         * JSON type arrives: a String, a Double, a Boolean, a map, a list or null. Check the type
         * before casting.
         */
        @Expose
        @SerializedName("scheduled_on")
        public Object scheduledOn;
        @Expose
        @SerializedName("user_name")
        public Object userName;
        @Expose
        @SerializedName("user_email")
        public Object userEmail;
        /**
         * Typed Integer, unlike userName and userEmail, so a non-numeric value here fails the
         * parse.
         */
        @Expose
        @SerializedName("user_id")
        public Integer userId;
        @Expose
        @SerializedName("user_type")
        public String userType;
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
        /**
         * A single nested object, not a list, so a JSON array under this key fails the parse.
         */
        @Expose
        @SerializedName("languages")
        public Languages languages;

    }

    /**
     * Unlike CategoryResponse.Image, this Image has no "files" entry.
     */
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

    }

    /**
     * Unlike VideoThumb, this nested thumb carries no folder_path.
     */
    public class Thumb {

        @Expose
        @SerializedName("mimetype")
        public String mimetype;
        @Expose
        @SerializedName("name")
        public String name;

    }

    /**
     * The video file entry under a Datum's "video" key, with its own nested thumb.
     */
    public class Video {

        @Expose
        @SerializedName("mimetype")
        public String mimetype;
        @Expose
        @SerializedName("folder_path")
        public String folderPath;
        @Expose
        @SerializedName("name")
        public String name;
        /**
         * Read as a Thumb, so any folder_path sent inside it is dropped.
         */
        @Expose
        @SerializedName("thumb")
        public Thumb thumb;
        /**
         * Integer, so a size above Integer.MAX_VALUE (about 2 GB) fails the whole parse with a
         * JsonSyntaxException.
         */
        @Expose
        @SerializedName("size")
        public Integer size;

    }

    /**
     * Has the same three keys as Image; a Datum's video_thumb is read into this type.
     */
    public class VideoThumb {

        @Expose
        @SerializedName("mimetype")
        public String mimetype;
        @Expose
        @SerializedName("folder_path")
        public String folderPath;
        @Expose
        @SerializedName("name")
        public String name;

    }
}
