/*
 * An edit text that sets a typeface from FontE and can shrink its text to fit on one line. Every
 * constructor calls init, which reads font_style and autoSize from the CustomFontTextView
 * styleable attributes. Without attributes, it keeps the regular font and leaves auto-size off.
 * With auto-size on, the field is single-line and ends in an ellipsis. Each measure pass that
 * finds an ellipsis on the last line cuts the text size by ten percent.
 */
package de.obsania.connect.ui.templates;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import de.obsania.connect.R;
import de.obsania.connect.utils.FontE;

/**
 * A simple edit text with custom fonts enabled
 */
public class CustomFontEditText extends AppCompatEditText {

   /**
    * When true, onMeasure keeps shrinking the text until the last line has no ellipsis.
    */
   private boolean mAutoSize;

   public CustomFontEditText(Context context) {
      super(context);
      init(context, null, android.R.attr.textViewStyle);
   }

   public CustomFontEditText(Context context, AttributeSet attrs) {
      super(context, attrs);
      init(context, attrs, android.R.attr.textViewStyle);
   }

   public CustomFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init(context, attrs, defStyleAttr);
   }

   protected void init(Context context, AttributeSet attrs, int defStyleAttr) {

      int fontStyle = FontE.REGULAR.ordinal();

      if (attrs != null) {
         TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView, defStyleAttr, 0);
         // The attribute is used as an index into FontE.values(), so its values must run from 0 up
         // to one less than the number of FontE constants.
         fontStyle = a.getInt(R.styleable.CustomFontTextView_font_style, FontE.REGULAR.ordinal());
         setAutoSize(a.getBoolean(R.styleable.CustomFontTextView_autoSize, false));
         // TypedArray is a pooled resource and must be returned after reading.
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
               // In single-line mode the last line is the only line, so any ellipsis there means
               // the text is cut off.
               int ellipsisCount = layout.getEllipsisCount(lines - 1);
               if (ellipsisCount > 0) {
                  // setTextSize starts a new layout, so the check repeats on the next measure. For
                  // example 20px becomes 18px, then 16.2px, and so on until the text fits.
                  setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * 0.9f);
               }
            }
         }
      }
   }

   public void setFont(FontE font) {
      setTypeface(font.getTypeface(getContext()));
      invalidate();
   }

   /**
    * Passing false only stops the shrinking. It does not undo single-line mode or the ellipsis set
    * earlier.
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
