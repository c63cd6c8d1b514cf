package de.obsania.connect.utils;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import de.obsania.connect.R;

/**
 * Marker shown above a highlighted chart point with the point's value. The layout must hold a
 * TextView with the id tvContent.
 */
public class CustomMarkerView extends MarkerView {

    private final TextView mContent;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (mContent != null) {
            mContent.setText(StringUtils.toFormattedInteger(e.getY()));
        }
        super.refreshContent(e, highlight);
    }

    /**
     * Centred horizontally above the point.
     */
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
