/*
 * Parcelable pair of a name and an int page, so it can travel between Android components inside an
 * Intent or Bundle. writeToParcel writes the name and then the page. The private Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package de.obsania.connect.logic.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentDevice implements Parcelable {
    private String mName;
    private int mPage;

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public int getmPage() {
        return mPage;
    }

    public void setmPage(int mPage) {
        this.mPage = mPage;
    }

    public CurrentDevice(String name, int page) {
        this.mName = name;
        this.mPage = page;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CurrentDevice> CREATOR
            = new Parcelable.Creator<CurrentDevice>() {
        public CurrentDevice createFromParcel(Parcel in) {
            return new CurrentDevice(in);
        }

        public CurrentDevice[] newArray(int size) {
            return new CurrentDevice[size];
        }
    };

    /**
     * The write order must stay in step with the Parcel constructor below. A new field has to be
     * appended in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeInt(mPage);
    }

    /**
     * Only CREATOR calls this constructor. It must read exactly what writeToParcel wrote: the
     * string first, then the int.
     */
    private CurrentDevice(Parcel in) {
        mName = in.readString();
        mPage = in.readInt();
    }
}
