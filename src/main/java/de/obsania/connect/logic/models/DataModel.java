package de.obsania.connect.logic.models;

import android.graphics.drawable.Drawable;

import de.obsania.connect.logic.models.enums.MeasureType;

/**
 * Public-field bag filled by three separate constructors, each covering its own subset of fields.
 * The first takes text plus drawableInt. The second takes those two plus the target text, two
 * drawables, a measure type and a symbol. The third takes a device resource id, a device name and
 * a url. Fields that a constructor does not touch stay null or 0.
 */
public class DataModel {
    public String deviceName;
    public int deviceResId;
    public String url;
    public String text;
    public int drawableInt;
    public String targetText;
    public Drawable drawable;
    public MeasureType measureType;
    public int drawableSymbol;
    public Drawable drawableEdit;


    public DataModel(String text, int drawableInt) {
        this.text = text;
        this.drawableInt = drawableInt;
    }

    public DataModel(String text, int drawableInt, String targetText, Drawable drawable, MeasureType measureType, int drawableSymbol, Drawable drawableEdit) {
        this.text = text;
        this.drawableInt = drawableInt;
        this.targetText = targetText;
        this.drawable = drawable;
        this.measureType = measureType;
        this.drawableSymbol = drawableSymbol;
        this.drawableEdit = drawableEdit;

    }

    /**
     * deviceName, deviceResId and url are set only here. Instances built by the other two
     * constructors leave them null or 0.
     */
    public DataModel(int deviceResId, String deviceName, String url) {
        this.deviceResId = deviceResId;
        this.deviceName = deviceName;
        this.url = url;
    }


}
