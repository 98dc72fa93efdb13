/*
 * Holds one card's display data: texts, two bitmaps, a timestamp, a link and a PendingIntent. It
 * lets that data travel through a Parcel. writeToParcel and the Parcel constructor must list the
 * fields in the same order and with the same types, because a Parcel stores no field names;
 * CREATOR rebuilds objects from that stream. tag, link and pendingIntent are not set by the
 * seven-argument constructor and stay null until assigned.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class MealInfo implements Parcelable {
    public String title;//标题
    public String subtitle;//子标题
    public String content;//内容
    public String footer;//页脚
    public String tag;//标签
    public Bitmap thumbnail;
    public Bitmap image;
    public long timestamp;
    public String link;//链接
    public PendingIntent pendingIntent;

    public MealInfo(String title, String subtitle, String content, String footer, Bitmap thumbnail, Bitmap image, long timestamp) {
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.footer = footer;
        this.thumbnail = thumbnail;
        this.image = image;
        this.timestamp = timestamp;
    }

    /**
     * 0 means no file descriptors are flagged in the parcelled contents.
     */
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(title);
        out.writeString(subtitle);
        out.writeString(content);
        out.writeString(footer);
        out.writeString(tag);
        // writeParcelable records the class name before the data, so a null bitmap is stored as a
        // null marker and read back as null.
        out.writeParcelable(thumbnail, i);
        out.writeParcelable(image, i);
        out.writeLong(timestamp);
        out.writeString(link);
        out.writeParcelable(pendingIntent, i);

    }

    /**
     * A raw Creator is used, so both methods return Object. newArray still makes a real MealInfo[]
     * so typed array creation works.
     */
    public static final Parcelable.Creator<MealInfo> CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel in) {
            return new MealInfo(in);
        }
        public Object[] newArray(int size) { return new MealInfo[size]; }
    };


    /**
     * Reads in exactly the write order. For example, moving timestamp after link in only one of
     * the two methods would read string bytes as the long. The class loaders let readParcelable
     * resolve Bitmap and PendingIntent.
     */
    public MealInfo(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        content = in.readString();
        footer = in.readString();
        tag = in.readString();
        thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
        image = in.readParcelable(Bitmap.class.getClassLoader());
        timestamp = in.readLong();
        link = in.readString();
        pendingIntent = in.readParcelable(PendingIntent.class.getClassLoader());
    }
}
