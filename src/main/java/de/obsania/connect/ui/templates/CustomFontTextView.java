/*
 * A text view that sets a typeface from FontE and can shrink its text until one line fits. All
 * three constructors go through init, which reads the font_style and autoSize attributes. When no
 * attributes are given, it falls back to the regular font with auto-size off. With auto-size on,
 * the view is single-line with an end ellipsis, and every measure pass that still finds an
 * ellipsis on the last line lowers the text size to ninety percent of its current value.
 */
package de.obsania.connect.ui.templates;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import de.obsania.connect.R;
import de.obsania.connect.utils.FontE;

/**
 * A simple text view with custom fonts enabled
 */
public class CustomFontTextView extends AppCompatTextView {

   /**
    * Set only through setAutoSize, and read on each measure pass.
    */
   private boolean mAutoSize;

   public CustomFontTextView(Context context) {
      super(context);
      init(context, null, android.R.attr.textViewStyle);
   }

   public CustomFontTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
      init(context, attrs, android.R.attr.textViewStyle);
   }

   public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init(context, attrs, defStyleAttr);
   }

   protected void init(Context context, AttributeSet attrs, int defStyleAttr) {

      int fontStyle =FontE.REGULAR.ordinal();

      if (attrs != null) {
         TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView, defStyleAttr, 0);
         // The value becomes an index into FontE.values(), so it has to fall between 0 and one
         // less than the number of FontE constants.
         fontStyle = a.getInt(R.styleable.CustomFontTextView_font_style, FontE.REGULAR.ordinal());
         setAutoSize(a.getBoolean(R.styleable.CustomFontTextView_autoSize, false));
         // Returns the pooled TypedArray once both attributes are read.
         a.recycle();
      }

      setFont(FontE.values()[fontStyle]);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      if (mAutoSize) {
         Layout layout = getLayout();
         if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
               // With single-line mode, an ellipsis count above zero on the last line means some
               // characters are hidden.
               int ellipsisCount = layout.getEllipsisCount(lines - 1);
               if (ellipsisCount > 0) {
                  // The shrink triggers another layout and measure, so it repeats. For example
                  // 30px goes to 27px and then 24.3px, and it stops once the text fits.
                  setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * 0.9f);
               }
            }
         }
      }
   }

   @Override
   public void setText(CharSequence text, TextView.BufferType type) {
      super.setText(text, type);
   }

    public void setFont(FontE font) {
      setTypeface(font.getTypeface(getContext()));
      invalidate();
   }

   /**
    * Turning auto-size off leaves single-line mode and the ellipsis as they were. Only the
    * shrinking stops.
    */
   public void setAutoSize(boolean autoSize) {
      mAutoSize = autoSize;
      if (autoSize) {
         setSingleLine();
         setEllipsize(TextUtils.TruncateAt.END);
      }
      invalidate();
   }
}
