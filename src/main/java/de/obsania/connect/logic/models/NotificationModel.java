/*
 * Serializable model of one notification tile. Gson maps it from JSON through the SerializedName
 * keys, such as Header, Text, Image, Url and Position, and the class is also annotated for
 * Swagger. The public type field takes one of three int constants. type and imagePathOffLine carry
 * no SerializedName, so Gson uses their field names for them. The static comparator orders a list
 * of notifications by position, smallest first.
 */
package de.obsania.connect.logic.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Comparator;

@ApiModel(description = "")
public class NotificationModel implements Serializable {

    /**
     * These are the three values for the public type field. Nothing in this class checks that type
     * actually holds one of them.
     */
    public static final int HEADER_TEXT_TYPE = 0;
    public static final int IMAGE_HEADER_TEXT_TYPE = 1;
    public static final int IMAGE_HEADER_TYPE = 2;

    /**
     * type is set only by the constructor or by direct assignment, since it has no accessor.
     */
    public int type;

    @SerializedName("NotificationTilesId")
    @ApiModelProperty(value = "")
    private String notificationTilesId = null;

    @SerializedName("Timestamp")
    @ApiModelProperty(value = "")
    private Long timestamp = null;
    @SerializedName("OSType")
    @ApiModelProperty(value = "")
    private String oSType = null;
    @SerializedName("last_changed")
    @ApiModelProperty(value = "")
    private Long lastChanged = null;
    @SerializedName("Header")
    @ApiModelProperty(value = "")
    private String headerValue;
    @SerializedName("Text")
    @ApiModelProperty(value = "")
    private String textValue;
    @SerializedName("Image")
    @ApiModelProperty(value = "")
    private String imageValue = null;
    @SerializedName("Category")
    @ApiModelProperty(value = "")
    private String category = null;
    @SerializedName("SkipRegdUser")
    @ApiModelProperty(value = "")
    private String skipRegdUser = null;
    @SerializedName("Url")
    @ApiModelProperty(value = "")
    private String textUrl;

    /**
     * Unlike its neighbours, this field has no JSON key annotation. Within this class it is set
     * only by the constructor and its setter.
     */
    private String imagePathOffLine;

    @SerializedName("Template")
    @ApiModelProperty(value = "")
    private String template = null;
    /**
     * position is a primitive int, so a JSON object without a Position key leaves it at 0. Such
     * tiles sort ahead of any with a positive position.
     */
    @SerializedName("Position")
    @ApiModelProperty(value = "")
    private int position;
    @SerializedName("Language")
    @ApiModelProperty(value = "")
    private String language = null;

    /**
     * A null argument is skipped, leaving that field at its declared default. The other annotated
     * fields stay null, and position stays 0, until setters or Gson fill them.
     */
    public NotificationModel(int type, String header, String image, String text, String textUrl, String imagePathOffLine) {
        this.type = type;
        if (header != null) this.headerValue = header;
        if (image != null) this.imageValue = image;
        if (text != null) this.textValue = text;
        if (textUrl != null) this.textUrl = textUrl;
        if (imagePathOffLine != null) this.imagePathOffLine = imagePathOffLine;
    }

    public String getNotificationTilesId() {
        return notificationTilesId;
    }

    public void setNotificationTilesId(String notificationTilesId) {
        this.notificationTilesId = notificationTilesId;
    }


    public Long getLastChanged() {
        return lastChanged;
    }

    public void setLastChanged(Long lastChanged) {
        this.lastChanged = lastChanged;
    }

    public String getHeaderValue() {
        return headerValue;
    }

    public void setHeaderValue(String headerValue) { this.headerValue = headerValue; }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }



    public String getImageValue() { return imageValue; }

    public void setImageValue(String imageValue) { this.imageValue = imageValue; }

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


    public String getoSType() {
        return oSType;
    }

    public void setoSType(String oSType) {
        this.oSType = oSType;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * This is a public, non-final static field. Any caller can reassign it, and sorting code that
     * reads it will pick up the replacement.
     */
    public static Comparator<NotificationModel> notificationModelComparator
            = new Comparator<NotificationModel>() {

        // Subtraction gives ascending order: positions 2 and 5 return -3, so model1 sorts first.
        // The sign is reliable only while the difference of the two positions fits in an int.
        public int compare(NotificationModel model1, NotificationModel model2) {

            int position1 = model1.getPosition();
            int position2 = model2.getPosition();

            //ascending order
            return position1 - position2;
        }

    };

    public String getImagePathOffLine() {
        return imagePathOffLine;
    }

    public void setImagePathOffLine(String imagePathOffLine) {
        this.imagePathOffLine = imagePathOffLine;
    }
}
