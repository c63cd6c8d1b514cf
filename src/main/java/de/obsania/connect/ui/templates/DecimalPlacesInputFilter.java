/*
 * An input filter that limits how many digits may follow a decimal separator, treating '.' and ','
 * the same. Returning null accepts the edit, and returning "" rejects it. The checks run against
 * the current text: a lone separator is refused when no places are allowed, a second separator is
 * refused, edits left of the separator pass, and digits right of it stop at the limit.
 */
package de.obsania.connect.ui.templates;

import android.text.InputFilter;
import android.text.Spanned;

import de.obsania.connect.utils.StringUtils;

public class DecimalPlacesInputFilter implements InputFilter {

   private static final String TAG = DecimalPlacesInputFilter.class.getSimpleName();

   private final int mPlaces;

   public DecimalPlacesInputFilter(int places) {
      mPlaces = places;
   }

   @Override
   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                              int dend) {

      // With zero or fewer places, typing a lone separator is refused. Only an insert that is
      // exactly "." or "," matches.
      if (mPlaces <= 0 && isDot(source.toString())) {
         return "";
      }

      int len = dest.length();

      int dotPos = findDotPos(dest.toString());

      // accept if no dot yet
      if (dotPos < 0) {
         return null;
      }

      // Once a separator exists, typing another one is refused.
      if (isDot(source.toString())) {
         return "";
      }

      // accept any change left of dot
      if (dend <= dotPos) {
         return null;
      }

      // reject any more than given places
      if (len - dotPos > mPlaces) {
         return "";
      }

      return null;
   }

   /**
    * Returns the index of the first '.' or ',' in the text, or -1 if there is none.
    */
   private int findDotPos(String text) {

      int len = text.length();

      for (int i = 0; i < len; i++) {
         if (isDot(text.charAt(i))) {
            return i;
         }
      }

      return -1;
   }

   private boolean isDot(String c) {
      c = StringUtils.validate(c);
      return (c.equals(".") || c.equals(","));
   }

   private boolean isDot(char c) {
      return (c == '.' || c == ',');
   }

}
