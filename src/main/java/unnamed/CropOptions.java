/*
 * Parcelable carrier for crop settings. writeToParcel writes the seven fields in declaration
 * order, and the Parcel constructor reads them back in that same order. Booleans travel as single
 * bytes, 1 for true and 0 for false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What CropActivity is asked for, passed under CROP_CONFIG_KEY: a fixed 1:1 box or a free one,
 * where and under which name the PNG goes, the output size (0 keeps the crop's own size), the
 * circle post-processing and a rotation in degrees applied last (0 for none).
 */
public class CropOptions implements Parcelable {
    public boolean ratio;
    public String fileName;
    public String saveDir;
    public int outputWidth;
    public int outputHeight;
    public boolean postProcess;
    public int adjustment;

    public CropOptions() {
    }

    /**
     * Read order must match writeToParcel exactly. A new field has to go in the same position in
     * both methods, or every later value is misread.
     */
    protected CropOptions(Parcel in) {
        ratio = in.readByte() != 0;
        fileName = in.readString();
        saveDir = in.readString();
        outputWidth = in.readInt();
        outputHeight = in.readInt();
        postProcess = in.readByte() != 0;
        adjustment = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (ratio ? 1 : 0));
        dest.writeString(fileName);
        dest.writeString(saveDir);
        dest.writeInt(outputWidth);
        dest.writeInt(outputHeight);
        dest.writeByte((byte) (postProcess ? 1 : 0));
        dest.writeInt(adjustment);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild CropOptions from a Parcel, such as one
     * carried in Intent extras.
     */
    public static final Creator<CropOptions> CREATOR = new Creator<CropOptions>() {
        @Override
        public CropOptions createFromParcel(Parcel in) {
            return new CropOptions(in);
        }

        @Override
        public CropOptions[] newArray(int size) {
            return new CropOptions[size];
        }
    };
}
