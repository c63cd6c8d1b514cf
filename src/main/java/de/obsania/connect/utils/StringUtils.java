/*
 * Small text helpers for the UI. They build SpannableStrings with per-part sizes, colors or click
 * handlers, and format numbers and dates for the default locale. They also give null-tolerant
 * checks and comparisons and plain string edits: splitting at the last space, replacing
 * occurrences in order or only the last one, and capitalising words. Every method is static and
 * keeps no state.
 */
package de.obsania.connect.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

public class StringUtils {

    public static final String EMPTY_STRING = "";

    @SuppressWarnings("unused")
    private static final String TAG = "StringUtils";

    /**
     * Both sizes come from dimension resources in pixels; applying COMPLEX_UNIT_PX returns the
     * value unchanged, so the spans use the raw pixel sizes.
     */
    public static SpannableString getSizeableTexts(Context context, String firstString, int firstStringSizeRes, String secondString, int secondStringSizeRes) {
        Resources res = context.getResources();
        String fullString = firstString.concat(secondString);
        SpannableString ss = new SpannableString(fullString);
        float firstStringSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(firstStringSizeRes), res.getDisplayMetrics());
        float secondStringSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(secondStringSizeRes), res.getDisplayMetrics());
        ss.setSpan(new AbsoluteSizeSpan((int) firstStringSize), 0, firstString.length(), 0);
        // True only when secondString is non-empty, so an empty second part gets no span.
        if (firstString.length() + 1 <= fullString.length()) {
            ss.setSpan(new AbsoluteSizeSpan((int) secondStringSize), firstString.length(), fullString.length(), 0);
        }
        return ss;
    }

    public static String getFormattedDate(DateTime date, boolean uppercase) {
        // Joda pattern giving the day number, a dot and the full month name in the default locale;
        // uppercasing also uses the default locale.
        String val = date.toString("d. MMMM");
        return uppercase ? val.toUpperCase() : val;
    }

    public static String getNumberWithSeparator(int number) {
        // The default-locale format supplies the grouping symbol, so 1234567 prints as 1,234,567
        // in English and as 1.234.567 in German. The cast relies on the default NumberFormat being
        // a DecimalFormat.
        DecimalFormat format = (DecimalFormat) NumberFormat.getInstance();
        format.applyPattern("#,###");
        return format.format(number);
    }

    public static String getFormattedNumber(double number) {
        // Gives at most one decimal with no trailing zero, using DecimalFormat's default HALF_EVEN
        // rounding: 3.14 gives 3.1 and 5.0 gives 5. The decimal mark follows the default locale.
        DecimalFormat format = new DecimalFormat("#.#");
        return format.format(number);
    }

    public static String getFormattedNumberWith2Dec(double number) {
        // Same as getFormattedNumber but with up to two decimals: 1.234 gives 1.23 and 2.5 stays
        // 2.5.
        DecimalFormat format = new DecimalFormat("#.##");
        return format.format(number);
    }

    public static String toFormattedInteger(double number) {
        // The cast truncates toward zero: 9.9 gives 9 and -2.7 gives -2. NaN gives 0, and values
        // beyond int range clamp to the int limits.
        int value = (int) number;
        return String.valueOf(value);
    }


    /**
     * Makes the first occurrence of each link text inside the main text clickable; a link text
     * that is not found stays plain. Clicks only reach the spans when the TextView showing the
     * text has a movement method such as LinkMovementMethod.
     */
    public static SpannableString getTwoLinksSpannable(Context context, int textRes, int clickable1Res, int clickable2Res, Runnable action1, Runnable action2) {

        SpannableString spannable = new SpannableString(context.getString(textRes));

        String clickable1 = context.getString(clickable1Res);
        String clickable2 = context.getString(clickable2Res);


        ClickableSpan clickSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action1.run();
            }
        };

        ClickableSpan clickSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action2.run();
            }
        };

        int start1 = spannable.toString().indexOf(clickable1);
        int start2 = spannable.toString().indexOf(clickable2);
        if (start1 > -1) {
            spannable.setSpan(clickSpan1, start1, start1 + clickable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (start2 > -1) {
            spannable.setSpan(clickSpan2, start2, start2 + clickable2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Gives every character the second color, then overlays the first color on the listed
     * positions; a span added later is drawn over an earlier one. Example: "abc" with indices {1}
     * shows b in the first color and a and c in the second. Indices outside the text are ignored.
     */
    public static SpannableString getColoredSpannable(Context context, String text, int[] indices, int firstColorRes, int secondColorRes) {
        SpannableString spannable = new SpannableString(text);
        int firstColor = ContextCompat.getColor(context, firstColorRes);
        int secondColor = ContextCompat.getColor(context, secondColorRes);
        for (int i = 0, length = text.length(); i < length; i++) {
            spannable.setSpan(new ForegroundColorSpan(secondColor), i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        for (int index : indices) {
            if (index >= 0 && index < spannable.length()) {
                spannable.setSpan(new ForegroundColorSpan(firstColor), index, index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public static Pair<String, String> splitString(String source) {
        // Splits at the last space and drops that space. "a b c" gives ("a b", "c"), "abc " gives
        // ("abc", ""), and text without a space gives (text, "").
        int index = source.lastIndexOf(" ");
        String firstString;
        String secondString;
        if (index == -1) {
            firstString = source;
            secondString = EMPTY_STRING;
        } else {
            firstString = source.substring(0, index);
            secondString = source.substring(index + 1);
        }

        return new Pair<>(firstString, secondString);
    }

    public static String validate(String src) {
        if (src == null) {
            return EMPTY_STRING;
        } else {
            return src;
        }
    }

    /**
     * False if any argument is null, empty or only whitespace; with no arguments the result is
     * true.
     */
    public static boolean allStringsValid(String... strings) {
        for (String str : strings) {
            if (validate(str).trim().equals(EMPTY_STRING)) {
                return false;
            }
        }
        return true;
    }

    public static boolean equalIgnoreCase(String first, String second) {
        // Null counts as empty, so null equals "" and null equals null.
        return validate(first).equalsIgnoreCase(validate(second));
    }

    /**
     * Replaces successive occurrences of oldText with the entries of newTexts, in order. Example:
     * "a%b%c%" with "%" and {"1", "2"} gives "a1b2c%"; occurrences beyond the array stay as they
     * are.
     */
    public static String replaceAllWith(String source, String oldText, String[] newTexts) {
        List<Integer> indexList = new ArrayList<>();
        int foundIndex = source.indexOf(oldText);
        while (foundIndex >= 0) {
            indexList.add(foundIndex);
            // Searching again from one past each match also finds overlapping occurrences.
            foundIndex = source.indexOf(oldText, foundIndex + 1);
        }

        String target = "";
        int startIndex = 0;
        for (int i = 0; i < newTexts.length && i < indexList.size(); i++) {
            target += source.substring(startIndex, indexList.get(i)) + newTexts[i];
            // Copying resumes one character past each match.
            startIndex = indexList.get(i) + 1;
        }
        if (newTexts.length < indexList.size()) {
            target += source.substring(indexList.get(newTexts.length - 1) + 1);
        } else {
            target += source.substring(startIndex, source.length());
        }

        // An empty result falls back to the source, so "%" with {""} returns "%".
        if (target.equals(EMPTY_STRING)) {
            target = source;
        }
        return target;
    }

    /**
     * Replaces only the last occurrence: "a-b-c" with "-" replaced by "+" gives "a-b+c". Without a
     * match the source is returned unchanged.
     */
    public static String replaceLast(String source, String oldText, String newText) {
        String target = source;
        int startIndex = source.lastIndexOf(oldText);
        if (startIndex > -1) {
            target = source.substring(0, startIndex)
                    + newText
                    + source.substring(startIndex + oldText.length(), source.length());
        }

        return target;
    }

    public static String[] GetStringArray(ArrayList<String> arr) {
        Object[] objArray = arr.toArray();
        // Copies the elements into a new String[] of the same length.
        return Arrays.copyOf(objArray, objArray.length, String[].class);
    }

    /**
     * Trims, splits on runs of whitespace and uppercases the first letter of each word in the
     * default locale. Words are joined with single spaces and one trailing space remains, so "
     * hello   world" gives "Hello World ". Null and "" are returned as they are, and whitespace
     * alone gives "".
     */
    public static String capitalizeWord(String str) {
        String retStr = str;
        if (str != null && str.length() > 0) {
            String[] parts = str.trim().split("\\s+");
            String firstLetter = "";
            String retVal = "";
            for (String part : parts) {
                if (part.isEmpty()) {
                    continue;
                }
                firstLetter = part.substring(0, 1);
                retVal += firstLetter.toUpperCase() + part.substring(1) + " ";
            }
            retStr = retVal;
        }
        return retStr;
    }
}
