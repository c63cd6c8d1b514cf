/*
 * Holds one notification record of fifteen fields. It moves between Android components through
 * Parcel, and into and out of the NOTIFICATION_MODEL_TRACKING table through
 * NotificationModelTrackingDao, which uses the fifteen-argument constructor and the setters. The
 * Parcel constructor and writeToParcel must walk the fields in the same order, because a Parcel
 * carries no field names. Each of the two nullable Long fields adds a presence byte ahead of its
 * value. String fields start as empty strings but become null when the DAO loads them from a NULL
 * column.
 */
package de.obsania.connect.persistence;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationModelTracking implements Parcelable {
    /**
     * Rebuilds an instance from bytes written by writeToParcel by reading each field at the same
     * position it was written. Adding, removing or reordering a field means changing both methods
     * together, or every later field is misread.
     */
    protected NotificationModelTracking(Parcel in) {
        headerValue = in.readString();
        textValue = in.readString();
        NotificationTilesId = in.readInt();
        // A zero marker byte means writeToParcel saw null and wrote no long. Any other value means
        // a long follows. Reading the long unconditionally would consume bytes that belong to
        // imageValue and shift everything after it.
        if (in.readByte() == 0) {
            lastChanged = null;
        } else {
            lastChanged = in.readLong();
        }
        imageValue = in.readString();
        category = in.readString();
        template = in.readString();
        skipRegdUser = in.readString();
        textUrl = in.readString();
        position = in.readInt();
        language = in.readString();
        oSType = in.readString();
        // Same presence-byte scheme as lastChanged, applied to timestamp.
        if (in.readByte() == 0) {
            timestamp = null;
        } else {
            timestamp = in.readLong();
        }
        type = in.readInt();
        imagePathOffLine = in.readString();
    }

    /**
     * Lets Android's Parcel machinery create single instances through the Parcel constructor and
     * create typed arrays of this class.
     */
    public static final Creator<NotificationModelTracking> CREATOR = new Creator<NotificationModelTracking>() {
        @Override
        public NotificationModelTracking createFromParcel(Parcel in) {
            return new NotificationModelTracking(in);
        }

        @Override
        public NotificationModelTracking[] newArray(int size) {
            return new NotificationModelTracking[size];
        }
    };

    public String getHeaderValue() {
        return headerValue;
    }

    public void setHeaderValue(String headerValue) {
        this.headerValue = headerValue;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public int getNotificationTilesId() {
        return NotificationTilesId;
    }

    public void setNotificationTilesId(int notificationTilesId) {
        NotificationTilesId = notificationTilesId;
    }

    public Long getLastChanged() {
        return lastChanged;
    }

    public void setLastChanged(Long lastChanged) {
        this.lastChanged = lastChanged;
    }

    public String getImageValue() {
        return imageValue;
    }

    public void setImageValue(String imageValue) {
        this.imageValue = imageValue;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getSkipRegdUser() {
        return skipRegdUser;
    }

    public void setSkipRegdUser(String skipRegdUser) {
        this.skipRegdUser = skipRegdUser;
    }

    public String getTextUrl() {
        return textUrl;
    }

    public void setTextUrl(String textUrl) {
        this.textUrl = textUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getOSType() {
        return oSType;
    }

    public void setOSType(String OSType) {
        oSType = OSType;
    }

    /**
     * Strings default to empty strings for objects built with the no-argument constructor. The
     * setters and the full constructor can still store null, and readEntity does so for NULL
     * columns.
     */
    private String headerValue = "";
    private String textValue = "";
    private int NotificationTilesId;
    /**
     * Nullable Long: null survives a Parcel round trip through the marker byte, and a database
     * round trip as a NULL column.
     */
    private Long lastChanged;
    private String imageValue = "";
    private String category = "";
    private String template = "";
    private String skipRegdUser = "";
    private String textUrl = "";
    /**
     * int fields have no null state and default to zero; the DAO stores them in NOT NULL columns.
     */
    private int position;
    private String language = "";
    private String oSType = "";
    private Long timestamp;
    private int type;
    private String imagePathOffLine = "";

    /**
     * Leaves the Long fields null, the int fields at zero and the strings at their empty defaults.
     */
    public NotificationModelTracking() {
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImagePathOffLine() {
        return imagePathOffLine;
    }

    public void setImagePathOffLine(String imagePathOffLine) {
        this.imagePathOffLine = imagePathOffLine;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headerValue);
        dest.writeString(textValue);
        dest.writeInt(NotificationTilesId);
        // For lastChanged = 5 this writes byte 1 then long 5. For null it writes only byte 0,
        // which the reader uses to skip the long.
        if (lastChanged == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(lastChanged);
        }
        dest.writeString(imageValue);
        dest.writeString(category);
        dest.writeString(template);
        dest.writeString(skipRegdUser);
        dest.writeString(textUrl);
        dest.writeInt(position);
        dest.writeString(language);
        dest.writeString(oSType);
        if (timestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(timestamp);
        }
        dest.writeInt(type);
        dest.writeString(imagePathOffLine);
    }

    /**
     * Parameters follow the column order, because NotificationModelTrackingDao.readEntity passes
     * cursor values positionally. Keep this order aligned with the Properties ordinals 0 to 14, or
     * values land in the wrong fields without any error.
     */
    public NotificationModelTracking(String headerValue, String textValue, int notificationTilesId, Long lastChanged, String imageValue, String category, String template, String skipRegdUser, String textUrl, int position, String language, String OSType, Long timestamp, int type, String imagePathOffLine) {
        this.headerValue = headerValue;
        this.textValue = textValue;
        NotificationTilesId = notificationTilesId;
        this.lastChanged = lastChanged;
        this.imageValue = imageValue;
        this.category = category;
        this.template = template;
        this.skipRegdUser = skipRegdUser;
        this.textUrl = textUrl;
        this.position = position;
        this.language = language;
        oSType = OSType;
        this.timestamp = timestamp;
        this.type = type;
        this.imagePathOffLine = imagePathOffLine;
    }
}
