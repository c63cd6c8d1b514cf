/*
 * Pairs a MeasureType with a RoomModelTracking record and carries both between Android components
 * as a Parcelable. Equality and hash use only the measure type, so two instances with the same
 * type but different tracking records are equal and collapse into one entry in a set. The Parcel
 * form is the measure type as its enum ordinal, with -1 for null, followed by the tracking record
 * as a nested Parcelable.
 */
package de.obsania.connect.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.persistence.RoomModelTracking;

public class DragValues  implements Parcelable {
    private static final String TAG = DragValues.class.getSimpleName();

    private RoomModelTracking mRoomModelTracking;
    private MeasureType mMeasureType;

    // -----------------------------------------------------------------------------------------
    // region :  Constructors
    // -----------------------------------------------------------------------------------------

    public DragValues(){

    }
    /**
     * Either argument may be null; writeToParcel handles a null measure type through the -1
     * marker.
     */
    public DragValues(MeasureType mMeasureType, RoomModelTracking mRoomModelTracking) {
        this.mMeasureType = mMeasureType;
        this.mRoomModelTracking = mRoomModelTracking;
    }

    // endregion

    // -----------------------------------------------------------------------------------------
    // region :  Set/Get Methods
    // -----------------------------------------------------------------------------------------
    public MeasureType getmMeasureType() {
        return mMeasureType;
    }

    public void setmMeasureType(MeasureType mMeasureType) {
        this.mMeasureType = mMeasureType;
    }

    public RoomModelTracking getmRoomModelTracking() {
        return mRoomModelTracking;
    }

    public void setmRoomModelTracking(RoomModelTracking mRoomModelTracking) {
        this.mRoomModelTracking = mRoomModelTracking;
    }
    // endregion

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DragValues goal = (DragValues) o;

        // Enum values compare by identity; two instances with null measure types are equal.
        return mMeasureType == goal.mMeasureType;

    }

    @Override
    public int hashCode() {
        // Agrees with equals by hashing only the measure type, with 0 for null.
        return mMeasureType != null ? mMeasureType.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Goal{" +
                "mRoomModelTracking=" + mRoomModelTracking +
                ", mMeasureType=" + mMeasureType +
                '}';
    }

    protected DragValues(Parcel in) {
        int tmpMMeasureType = in.readInt();
        // Rebuilds the enum by indexing values() with the stored ordinal, so writer and reader
        // must share the same enum constant order; -1 restores null.
        this.mMeasureType = tmpMMeasureType == -1 ? null : MeasureType.values()[tmpMMeasureType];
        // The RoomModelTracking class loader lets the Parcel find that type's CREATOR.
        this.mRoomModelTracking = in.readParcelable(RoomModelTracking.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes the enum ordinal, or -1 as the marker for a null measure type.
        dest.writeInt(this.mMeasureType == null ? -1 : this.mMeasureType.ordinal());
        dest.writeParcelable(this.mRoomModelTracking, flags);
    }

    /**
     * Used by the Android Parcelable framework to rebuild instances and arrays.
     */
    public static final Creator<DragValues> CREATOR = new Creator<DragValues>() {
        @Override
        public DragValues createFromParcel(Parcel in) {
            return new DragValues(in);
        }

        @Override
        public DragValues[] newArray(int size) {
            return new DragValues[size];
        }
    };
}
