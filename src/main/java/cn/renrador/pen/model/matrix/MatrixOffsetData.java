/*
 * Holds a paper type and an integer x/y offset, and carries them across Android process boundaries
 * as a Parcelable. The parcel layout is x, then y, then the enum ordinal of the type. The Parcel
 * constructor reads the fields back in that same order and CREATOR calls it, so writeToParcel and
 * that constructor must change together.
 */
package cn.renrador.pen.model.matrix;

import android.os.Parcel;
import android.os.Parcelable;

public class MatrixOffsetData implements Parcelable{
    private int x;
    private int y;

    private MatrixPaperType type;

    public MatrixOffsetData() {
    }

    public MatrixOffsetData(MatrixPaperType type, int x, int y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }

    protected MatrixOffsetData(Parcel in) {
        x = in.readInt();
        y = in.readInt();
        // The type is rebuilt from its ordinal, so reordering the MatrixPaperType constants
        // changes what a parcel decodes to, and an ordinal outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        type = MatrixPaperType.values()[in.readInt()];
    }

    public MatrixPaperType getType() {
        return type;
    }

    public void setType(MatrixPaperType type) {
        this.type = type;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "MatrixOffsetData{" +
                "type=" + type +
                ", x=" + x +
                ", y=" + y +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
        // Requires type to be set: an object made with the no-argument constructor and never given
        // setType has a null type here and throws.
        dest.writeInt(type.ordinal());
    }

    public static final Creator<MatrixOffsetData> CREATOR = new Creator<MatrixOffsetData>() {
        @Override
        public MatrixOffsetData createFromParcel(Parcel in) {
            return new MatrixOffsetData(in);
        }

        @Override
        public MatrixOffsetData[] newArray(int size) {
            return new MatrixOffsetData[size];
        }
    };
}
