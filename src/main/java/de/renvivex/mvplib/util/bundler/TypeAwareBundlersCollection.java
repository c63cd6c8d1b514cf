/*
 * Maps field types to Bundle calls, so a value can be saved under a key and read back later. Each
 * bundler answers isApplicableForType from the field's declared class and its first type argument,
 * and put and get go through DirectBundler, which then calls the subclass's write or read. Most
 * bundlers call the matching typed Bundle method. The array, list and ObservableField bundlers
 * copy or wrap the value, and two of them add a companion "key#type" entry naming the runtime
 * class to rebuild. Rules can overlap: a List<MyItem> field of Parcelable items matches both
 * ParcelableArrayListBundler and ParcelableListBundler.
 */
package de.renvivex.mvplib.util.bundler;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import androidx.databinding.ObservableField;

import de.renvivex.mvplib.presenter.MVPRecyclerItem;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * The default bundlers {@link InstanceStateBundler} picks from by field type. A null value is not
 * stored, and a missing key reads back as null, so the field keeps its constructed value.
 */
public class TypeAwareBundlersCollection {

    /**
     * Base for bundlers of values the bundle stores directly; applicable to exactly the given types.
     */
    private abstract static class DirectBundler<T> implements TypeAwareBundlerInternal<T> {
        /**
         * The exact classes this bundler accepts, compared by identity. An empty array makes the
         * base check match nothing.
         */
        private final Class<?>[] mTypes;

        /**
         * Subclasses without their own constructor reach this one through the implicit super()
         * with an empty varargs array, so each of them overrides isApplicableForType.
         */
        DirectBundler(Class<?>... types) {
            mTypes = types;
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> genericType) {
            // Identity rather than assignability, so the primitive and boxed classes are both
            // listed. A field declared as Number or Object matches none of these bundlers, and
            // genericType is ignored here.
            for (Class<?> candidate : mTypes) {
                if (candidate == type) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void put(String key, T value, Bundle bundle) {
            // A null value writes no key at all. The later get then sees no key and returns null
            // instead of a value.
            if (value != null) {
                write(key, value, bundle);
            }
        }

        @Override
        public T get(String key, Bundle bundle) {
            // The containsKey check matters because typed getters such as getInt or getBoolean
            // return 0 or false for a missing key. Without it an unsaved int field would come back
            // as 0 rather than null.
            return bundle.containsKey(key) ? read(key, bundle) : null;
        }

        /**
         * Called only with a non-null value, so subclasses may unbox or dereference it directly.
         */
        abstract void write(String key, T value, Bundle bundle);

        /**
         * Called only when the key exists in the bundle.
         */
        abstract T read(String key, Bundle bundle);
    }

    /**
     * Base for bundlers of lists stored as ArrayList; applicable to fields an ArrayList can be
     * assigned to (List, Collection, ArrayList) whose element type is the given one.
     */
    private abstract static class ArrayListBundler<E> extends DirectBundler<List<E>> {
        /**
         * Element class that the field's type argument must be assignable to.
         */
        private final Class<?> mElementType;

        ArrayListBundler(Class<?> elementType) {
            mElementType = elementType;
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> genericType) {
            // The field must accept an ArrayList, because read hands back one. List<Integer>
            // passes, but LinkedList<Integer> fails because LinkedList is not assignable from
            // ArrayList. A raw List has a null genericType and is rejected.
            return type.isAssignableFrom(ArrayList.class) && genericType != null
                    && mElementType.isAssignableFrom(genericType);
        }
    }

    public static final class ByteBundler extends DirectBundler<Byte> {
        public ByteBundler() {
            // Both int-style primitive and boxed field classes are accepted, so both kinds
            // round-trip through the same Bundle entry.
            super(byte.class, Byte.class);
        }

        @Override
        void write(String key, Byte value, Bundle bundle) {
            // Auto-unboxing is safe here because put has already filtered out null.
            bundle.putByte(key, value);
        }

        @Override
        Byte read(String key, Bundle bundle) {
            // The key is known to exist, so the default byte 0 is never returned for a missing
            // value.
            return bundle.getByte(key);
        }
    }

    public static final class ByteArrayBundler extends DirectBundler<byte[]> {
        public ByteArrayBundler() {
            // Only byte[] matches; a Byte[] field is not covered by this bundler.
            super(byte[].class);
        }

        @Override
        void write(String key, byte[] value, Bundle bundle) {
            bundle.putByteArray(key, value);
        }

        @Override
        byte[] read(String key, Bundle bundle) {
            return bundle.getByteArray(key);
        }
    }

    public static final class CharBundler extends DirectBundler<Character> {
        public CharBundler() {
            // A char field and a Character field both use putChar and getChar.
            super(char.class, Character.class);
        }

        @Override
        void write(String key, Character value, Bundle bundle) {
            bundle.putChar(key, value);
        }

        @Override
        Character read(String key, Bundle bundle) {
            return bundle.getChar(key);
        }
    }

    public static final class CharArrayBundler extends DirectBundler<char[]> {
        public CharArrayBundler() {
            super(char[].class);
        }

        @Override
        void write(String key, char[] value, Bundle bundle) {
            bundle.putCharArray(key, value);
        }

        @Override
        char[] read(String key, Bundle bundle) {
            return bundle.getCharArray(key);
        }
    }

    public static final class ShortBundler extends DirectBundler<Short> {
        public ShortBundler() {
            // A short field and a Short field both use putShort and getShort.
            super(short.class, Short.class);
        }

        @Override
        void write(String key, Short value, Bundle bundle) {
            bundle.putShort(key, value);
        }

        @Override
        Short read(String key, Bundle bundle) {
            return bundle.getShort(key);
        }
    }

    public static final class ShortArrayBundler extends DirectBundler<short[]> {
        public ShortArrayBundler() {
            super(short[].class);
        }

        @Override
        void write(String key, short[] value, Bundle bundle) {
            bundle.putShortArray(key, value);
        }

        @Override
        short[] read(String key, Bundle bundle) {
            return bundle.getShortArray(key);
        }
    }

    public static final class FloatBundler extends DirectBundler<Float> {
        public FloatBundler() {
            // A float field and a Float field both use putFloat and getFloat.
            super(float.class, Float.class);
        }

        @Override
        void write(String key, Float value, Bundle bundle) {
            bundle.putFloat(key, value);
        }

        @Override
        Float read(String key, Bundle bundle) {
            return bundle.getFloat(key);
        }
    }

    public static final class FloatArrayBundler extends DirectBundler<float[]> {
        public FloatArrayBundler() {
            super(float[].class);
        }

        @Override
        void write(String key, float[] value, Bundle bundle) {
            bundle.putFloatArray(key, value);
        }

        @Override
        float[] read(String key, Bundle bundle) {
            return bundle.getFloatArray(key);
        }
    }

    public static final class BooleanBundler extends DirectBundler<Boolean> {
        public BooleanBundler() {
            // A missing boolean reads back as null rather than false, thanks to the check in get.
            super(boolean.class, Boolean.class);
        }

        @Override
        void write(String key, Boolean value, Bundle bundle) {
            bundle.putBoolean(key, value);
        }

        @Override
        Boolean read(String key, Bundle bundle) {
            return bundle.getBoolean(key);
        }
    }

    public static final class BooleanArrayBundler extends DirectBundler<boolean[]> {
        public BooleanArrayBundler() {
            super(boolean[].class);
        }

        @Override
        void write(String key, boolean[] value, Bundle bundle) {
            bundle.putBooleanArray(key, value);
        }

        @Override
        boolean[] read(String key, Bundle bundle) {
            return bundle.getBooleanArray(key);
        }
    }

    public static final class DoubleBundler extends DirectBundler<Double> {
        public DoubleBundler() {
            // A double field and a Double field both use putDouble and getDouble.
            super(double.class, Double.class);
        }

        @Override
        void write(String key, Double value, Bundle bundle) {
            bundle.putDouble(key, value);
        }

        @Override
        Double read(String key, Bundle bundle) {
            return bundle.getDouble(key);
        }
    }

    public static final class DoubleArrayBundler extends DirectBundler<double[]> {
        public DoubleArrayBundler() {
            super(double[].class);
        }

        @Override
        void write(String key, double[] value, Bundle bundle) {
            bundle.putDoubleArray(key, value);
        }

        @Override
        double[] read(String key, Bundle bundle) {
            return bundle.getDoubleArray(key);
        }
    }

    public static final class LongBundler extends DirectBundler<Long> {
        public LongBundler() {
            // A long field and a Long field both use putLong and getLong.
            super(long.class, Long.class);
        }

        @Override
        void write(String key, Long value, Bundle bundle) {
            bundle.putLong(key, value);
        }

        @Override
        Long read(String key, Bundle bundle) {
            return bundle.getLong(key);
        }
    }

    public static final class LongArrayBundler extends DirectBundler<long[]> {
        public LongArrayBundler() {
            super(long[].class);
        }

        @Override
        void write(String key, long[] value, Bundle bundle) {
            bundle.putLongArray(key, value);
        }

        @Override
        long[] read(String key, Bundle bundle) {
            return bundle.getLongArray(key);
        }
    }

    public static final class IntBundler extends DirectBundler<Integer> {
        public IntBundler() {
            // The int and Integer classes are both accepted, the same way as the other primitive
            // bundlers.
            super(int.class, Integer.class);
        }

        @Override
        void write(String key, Integer value, Bundle bundle) {
            bundle.putInt(key, value);
        }

        @Override
        Integer read(String key, Bundle bundle) {
            return bundle.getInt(key);
        }
    }

    public static final class IntArrayBundler extends DirectBundler<int[]> {
        public IntArrayBundler() {
            super(int[].class);
        }

        @Override
        void write(String key, int[] value, Bundle bundle) {
            bundle.putIntArray(key, value);
        }

        @Override
        int[] read(String key, Bundle bundle) {
            return bundle.getIntArray(key);
        }
    }

    public static final class IntArrayListBundler extends ArrayListBundler<Integer> {
        public IntArrayListBundler() {
            // Element must be Integer or a subclass of it. Integer is final, so in practice only
            // List<Integer>, Collection<Integer> or ArrayList<Integer> fields match.
            super(Integer.class);
        }

        @Override
        void write(String key, List<Integer> value, Bundle bundle) {
            // The field may hold some other List, but putIntegerArrayList needs an ArrayList, so
            // the elements are copied into a fresh one. Later changes to the field's list then do
            // not reach the bundle.
            bundle.putIntegerArrayList(key, new ArrayList<>(value));
        }

        @Override
        List<Integer> read(String key, Bundle bundle) {
            // Always returns an ArrayList, which fits every field type the applicability check
            // admitted.
            return bundle.getIntegerArrayList(key);
        }
    }

    public static final class StringBundler extends DirectBundler<String> {
        public StringBundler() {
            // Matches String only; a CharSequence field goes to CharSequenceBundler.
            super(String.class);
        }

        @Override
        void write(String key, String value, Bundle bundle) {
            bundle.putString(key, value);
        }

        @Override
        String read(String key, Bundle bundle) {
            return bundle.getString(key);
        }
    }

    public static final class StringArrayBundler extends DirectBundler<String[]> {
        public StringArrayBundler() {
            super(String[].class);
        }

        @Override
        void write(String key, String[] value, Bundle bundle) {
            bundle.putStringArray(key, value);
        }

        @Override
        String[] read(String key, Bundle bundle) {
            return bundle.getStringArray(key);
        }
    }

    public static final class StringArrayListBundler extends ArrayListBundler<String> {
        public StringArrayListBundler() {
            // String is final, so this matches List<String>-style fields. Because CharSequence is
            // assignable from String, such fields would also pass the base check of the
            // CharSequence list bundler, were it not for its override.
            super(String.class);
        }

        @Override
        void write(String key, List<String> value, Bundle bundle) {
            // Copied into an ArrayList for the same reason as the Integer list bundler.
            bundle.putStringArrayList(key, new ArrayList<>(value));
        }

        @Override
        List<String> read(String key, Bundle bundle) {
            return bundle.getStringArrayList(key);
        }
    }

    public static final class CharSequenceBundler extends DirectBundler<CharSequence> {
        public CharSequenceBundler() {
            // Identity match means only fields declared exactly as CharSequence; String fields are
            // left to StringBundler.
            super(CharSequence.class);
        }

        @Override
        void write(String key, CharSequence value, Bundle bundle) {
            bundle.putCharSequence(key, value);
        }

        @Override
        CharSequence read(String key, Bundle bundle) {
            return bundle.getCharSequence(key);
        }
    }

    public static final class CharSequenceArrayBundler extends DirectBundler<CharSequence[]> {
        public CharSequenceArrayBundler() {
            // Only a field declared exactly as CharSequence[] matches; String[] goes to
            // StringArrayBundler.
            super(CharSequence[].class);
        }

        @Override
        void write(String key, CharSequence[] value, Bundle bundle) {
            bundle.putCharSequenceArray(key, value);
        }

        @Override
        CharSequence[] read(String key, Bundle bundle) {
            return bundle.getCharSequenceArray(key);
        }
    }

    public static final class CharSequenceArrayListBundler extends ArrayListBundler<CharSequence> {
        public CharSequenceArrayListBundler() {
            super(CharSequence.class);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> genericType) {
            // only lists declared with CharSequence itself; a List<String> is the String bundler's
            return super.isApplicableForType(type, genericType) && genericType == CharSequence.class;
        }

        @Override
        void write(String key, List<CharSequence> value, Bundle bundle) {
            // Copied into an ArrayList, which putCharSequenceArrayList requires.
            bundle.putCharSequenceArrayList(key, new ArrayList<>(value));
        }

        @Override
        List<CharSequence> read(String key, Bundle bundle) {
            return bundle.getCharSequenceArrayList(key);
        }
    }

    public static final class SizeBundler extends DirectBundler<Size> {
        public SizeBundler() {
            // Only the Size class matches, by identity.
            super(Size.class);
        }

        @Override
        void write(String key, Size value, Bundle bundle) {
            bundle.putSize(key, value);
        }

        @Override
        Size read(String key, Bundle bundle) {
            return bundle.getSize(key);
        }
    }

    public static final class SizeFBundler extends DirectBundler<SizeF> {
        public SizeFBundler() {
            // Only the SizeF class matches, by identity.
            super(SizeF.class);
        }

        @Override
        void write(String key, SizeF value, Bundle bundle) {
            bundle.putSizeF(key, value);
        }

        @Override
        SizeF read(String key, Bundle bundle) {
            return bundle.getSizeF(key);
        }
    }

    public static final class BundleBundler extends DirectBundler<Bundle> {
        public BundleBundler() {
            // A nested Bundle field is stored as it is, under its own key.
            super(Bundle.class);
        }

        @Override
        void write(String key, Bundle value, Bundle bundle) {
            bundle.putBundle(key, value);
        }

        @Override
        Bundle read(String key, Bundle bundle) {
            return bundle.getBundle(key);
        }
    }

    public static final class BinderBundler extends DirectBundler<IBinder> {
        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> genericType) {
            // Accepts any field whose declared type implements IBinder, not just IBinder itself.
            return IBinder.class.isAssignableFrom(type);
        }

        @Override
        void write(String key, IBinder value, Bundle bundle) {
            bundle.putBinder(key, value);
        }

        @Override
        IBinder read(String key, Bundle bundle) {
            return bundle.getBinder(key);
        }
    }

    /**
     * Recycler items are parcelable, so a single item is stored as a parcelable.
     */
    public static final class BinderMVPRecyclerItem extends DirectBundler<MVPRecyclerItem> {
        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> genericType) {
            // Any field type implementing MVPRecyclerItem qualifies. Since MVPRecyclerItem extends
            // Parcelable, ParcelableBundler accepts the same fields and stores them the same way.
            return MVPRecyclerItem.class.isAssignableFrom(type);
        }

        @Override
        void write(String key, MVPRecyclerItem value, Bundle bundle) {
            bundle.putParcelable(key, value);
        }

        @Override
        MVPRecyclerItem read(String key, Bundle bundle) {
            // The return type is inferred from the method's declared MVPRecyclerItem result.
            return bundle.getParcelable(key);
        }
    }

    public static final class ParcelableBundler extends DirectBundler<Parcelable> {
        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> genericType) {
            // Any Parcelable type matches, including ObservableString and MVPRecyclerItem
            // implementations.
            return Parcelable.class.isAssignableFrom(type);
        }

        @Override
        void write(String key, Parcelable value, Bundle bundle) {
            bundle.putParcelable(key, value);
        }

        @Override
        Parcelable read(String key, Bundle bundle) {
            return bundle.getParcelable(key);
        }
    }

    /**
     * An ObservableField&lt;String&gt; is stored by its value and restored as a new field holding it.
     */
    public static final class ObservableFieldStringBundler extends DirectBundler<ObservableField<String>> {
        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> genericType) {
            // The raw class must be ObservableField itself. A field declared as ObservableString
            // is a subclass and fails this check, but it is Parcelable, so ParcelableBundler
            // accepts it.
            return type == ObservableField.class && genericType == String.class;
        }

        @Override
        void write(String key, ObservableField<String> value, Bundle bundle) {
            // The wrapper is non-null here, but its content may be null. A null string is still
            // written under the key, so get finds the key and restores a field holding null.
            bundle.putString(key, value.get());
        }

        @Override
        ObservableField<String> read(String key, Bundle bundle) {
            // A fresh ObservableField is returned. Observers registered on the previous instance
            // are not moved to it.
            return new ObservableField<>(bundle.getString(key));
        }
    }

    public static final class ObservableFieldParcelableBundler extends DirectBundler<ObservableField<Parcelable>> {
        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> genericType) {
            // Matches ObservableField<MyItem> for any Parcelable type argument; a raw
            // ObservableField is rejected.
            return type == ObservableField.class && genericType != null
                    && Parcelable.class.isAssignableFrom(genericType);
        }

        @Override
        void write(String key, ObservableField<Parcelable> value, Bundle bundle) {
            // As with the String variant, a null content is written as a null Parcelable under the
            // key.
            bundle.putParcelable(key, value.get());
        }

        @Override
        ObservableField<Parcelable> read(String key, Bundle bundle) {
            // The explicit type witness keeps getParcelable's result typed as Parcelable for the
            // new field.
            return new ObservableField<>(bundle.<Parcelable>getParcelable(key));
        }
    }

    public static final class SparseParcelableArrayBundler extends DirectBundler<SparseArray<Parcelable>> {
        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> genericType) {
            // Only the exact SparseArray class with a Parcelable type argument matches.
            return type == SparseArray.class && genericType != null
                    && Parcelable.class.isAssignableFrom(genericType);
        }

        @Override
        void write(String key, SparseArray<Parcelable> value, Bundle bundle) {
            bundle.putSparseParcelableArray(key, value);
        }

        @Override
        SparseArray<Parcelable> read(String key, Bundle bundle) {
            return bundle.getSparseParcelableArray(key);
        }
    }

    /**
     * The bundle gives back a Parcelable[], so the element class is stored alongside to rebuild
     * an array of the field's type.
     */
    public static final class ParcelableArrayBundler extends DirectBundler<Parcelable[]> {
        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> genericType) {
            // Accepts MyItem[] for any Parcelable MyItem; genericType plays no part, since arrays
            // carry their element type themselves.
            return type.isArray() && Parcelable.class.isAssignableFrom(type.getComponentType());
        }

        @Override
        void write(String key, Parcelable[] value, Bundle bundle) {
            bundle.putParcelableArray(key, value);
            // Records the runtime component class of the value, not the field's declared one. For
            // a MyItem[] value this is MyItem's name, so read can rebuild a MyItem[].
            bundle.putString(key + "#type", value.getClass().getComponentType().getName());
        }

        @Override
        Parcelable[] read(String key, Bundle bundle) {
            // The bundle returns an array whose runtime class is Parcelable[], which could not be
            // assigned to a MyItem[] field. That is why the rest of the method copies it into a
            // new array.
            Parcelable[] stored = bundle.getParcelableArray(key);
            if (stored == null) {
                return null;
            }
            // Creates an array of the recorded component class with the same length. Three stored
            // items give a MyItem[3].
            Parcelable[] result = (Parcelable[]) Array.newInstance(
                    loadClass(bundle.getString(key + "#type"), stored), stored.length);
            // Copies elements in order into the typed array.
            System.arraycopy(stored, 0, result, 0, stored.length);
            return result;
        }

        private static Class<?> loadClass(String name, Object from) {
            try {
                // initialize=false loads the class without running its static initializers,
                // through this class's own loader.
                return Class.forName(name, false, ParcelableArrayBundler.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                // Wrapping the checked exception makes a restore fail loudly instead of silently
                // leaving the field unset.
                throw new IllegalStateException("Unable to restore array of " + name, e);
            }
        }
    }

    public static final class ParcelableArrayListBundler extends ArrayListBundler<Parcelable> {
        public ParcelableArrayListBundler() {
            // Element check is by assignability, so List<MyItem> fields match here as well as in
            // ParcelableListBundler. Here the restored value is always a plain ArrayList.
            super(Parcelable.class);
        }

        @Override
        void write(String key, List<Parcelable> value, Bundle bundle) {
            // Copied into a fresh ArrayList, as putParcelableArrayList requires.
            bundle.putParcelableArrayList(key, new ArrayList<>(value));
        }

        @Override
        List<Parcelable> read(String key, Bundle bundle) {
            return bundle.getParcelableArrayList(key);
        }
    }

    /**
     * Lists of another class (e.g. ObservableArrayList) are stored as ArrayList together with
     * their class name, and restored into a new instance of that class.
     */
    public static final class ParcelableListBundler extends DirectBundler<List<Parcelable>> {
        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> genericType) {
            // Any List type qualifies, including implementations such as ObservableArrayList that
            // ArrayListBundler's check would reject.
            return List.class.isAssignableFrom(type) && genericType != null
                    && Parcelable.class.isAssignableFrom(genericType);
        }

        @Override
        void write(String key, List<Parcelable> value, Bundle bundle) {
            bundle.putParcelableArrayList(key, new ArrayList<>(value));
            // The companion entry records the runtime list class, so read can rebuild a list of
            // that class.
            bundle.putString(key + "#type", value.getClass().getName());
        }

        @Override
        @SuppressWarnings("unchecked")
        List<Parcelable> read(String key, Bundle bundle) {
            // No list stored means null, and the companion type entry is not consulted.
            ArrayList<Parcelable> stored = bundle.getParcelableArrayList(key);
            if (stored == null) {
                return null;
            }
            String listClass = bundle.getString(key + "#type");
            try {
                // The recorded class needs an accessible no-argument constructor. Class.forName
                // here uses the caller's loader and initializes the class.
                List<Parcelable> result = (List<Parcelable>) Class.forName(listClass)
                        .getDeclaredConstructor().newInstance();
                // Elements keep their stored order. The new list has no listeners yet, so addAll
                // notifies no one.
                result.addAll(stored);
                return result;
            } catch (ReflectiveOperationException e) {
                // Missing class, missing or inaccessible constructor, or a constructor that throws
                // all end up here as an unchecked exception.
                throw new IllegalStateException("Unable to restore list of type " + listClass, e);
            }
        }
    }
}
