package de.renvivex.mvplib.util.bundler;

import android.os.Bundle;

import de.renvivex.mvplib.annotations.MVPFieldBundler;
import de.renvivex.mvplib.presenter.MVPPresenter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>to add a custom Bundler: use @{@link MVPFieldBundler} Annotation.</p>
 * <p>to add your own type, just use registerBundler() method</p>
 */
public class InstanceStateBundler {

    /**
     * default bundlers for the supported field types
     * that do not have a custom MVPFieldBundler.
     */
    private static final List<TypeAwareBundlerInternal<?>> sDefaultBundlers = new ArrayList<>();

    /**
     * registered and resolved bundlers, keyed by field type
     */
    private static final Map<String, Bundler<?>> sBundlersCache = new HashMap<>();

    static {
        // The first default whose isApplicableForType accepts a field wins, so where bundlers
        // overlap, this list order decides which one is used.
        sDefaultBundlers.add(new TypeAwareBundlersCollection.ByteBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.ByteArrayBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.CharBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.CharArrayBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.ShortBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.ShortArrayBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.FloatBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.FloatArrayBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.BooleanBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.BooleanArrayBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.DoubleBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.DoubleArrayBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.LongBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.LongArrayBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.IntBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.IntArrayBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.IntArrayListBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.StringBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.StringArrayBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.StringArrayListBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.CharSequenceBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.CharSequenceArrayBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.CharSequenceArrayListBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.SizeBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.SizeFBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.BundleBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.BinderBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.BinderMVPRecyclerItem());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.ParcelableBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.ObservableFieldStringBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.ObservableFieldParcelableBundler());

        // List data types
        sDefaultBundlers.add(new TypeAwareBundlersCollection.SparseParcelableArrayBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.ParcelableArrayBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.ParcelableArrayListBundler());
        sDefaultBundlers.add(new TypeAwareBundlersCollection.ParcelableListBundler());

    }

    /**
     * registers a new Bundler.
     *
     * @param type    the type of the target field for this {@code bundler}
     * @param bundler Bundler implementation
     */
    @SuppressWarnings("unused")
    public static void registerBundler(Class<?> type, Bundler<?> bundler) {
        registerBundler(type, null, bundler);
    }

    /**
     * registers a new Bundler.
     *
     * @param type        the type of the target field for this {@code bundler}
     * @param bundlerType the generic type of the target field, can be null
     * @param bundler     Bundler implementation
     */
    public static void registerBundler(Class<?> type, Class<?> bundlerType, Bundler<?> bundler) {
        // Replaces any bundler under the same key. The cache is checked before the defaults, so
        // this overrides a default for that type, except on fields annotated with MVPFieldBundler.
        sBundlersCache.put(getFieldTypeCacheKey(type, bundlerType), bundler);
    }

    /**
     * Stores a member field in the the given {@code toThisBundle}
     *
     * @param fieldFromThisObject The field that is to be retrieved from {@code fromThisObject}
     * @param fromThisObject      The object that the field is stored for.
     * @param toThisBundle        the bundle to put the field to.
     * @throws UnsupportedOperationException if no suitable bundler is found.
     */
    public static void saveFieldToBundle(Field fieldFromThisObject,
                                         MVPPresenter fromThisObject,
                                         Bundle toThisBundle) throws UnsupportedOperationException {
        // The lookup itself may throw IllegalArgumentException or UnsupportedOperationException
        // for annotated or generic fields.
        Bundler customBundlerForThisField = getBundlerForField(fieldFromThisObject);
        // no bundler found for this type, cancel further proceedings
        if (customBundlerForThisField == null) {
            String exceptionMessage = String.format(
                            "Unable to save field \"%s\" to bundle: a suitable bundler was not found in presenter " +
                            fromThisObject.getClass().getSimpleName() + ".", fieldFromThisObject.getName());
            throw new UnsupportedOperationException(exceptionMessage);
        }
        try {
            // Needed because presenter fields are usually private.
            fieldFromThisObject.setAccessible(true);
            // put field to bundle with fields name
            customBundlerForThisField.put(
                    getFieldPersistenceKey(fieldFromThisObject),
                    fieldFromThisObject.get(fromThisObject),
                    toThisBundle);
        } catch (IllegalAccessException e) {
            // An access failure is only logged; the field is then left out of the bundle.
            e.printStackTrace();
        }
    }

    /**
     * Retrieves a stored a member field from the given {@code fromThisBundle}
     * and puts it to the target field.
     *
     * @param targetFieldThisObject the field, that will be set to the
     *                              retrieved value from the bundle.
     * @param toThisObject          The object to set the field for.
     * @param fromThisBundle        the given bundle the field will be restored from.
     * @throws UnsupportedOperationException if no suitable bundler is found.
     */
    public static void restoreFieldFromBundle(Field targetFieldThisObject,
                                              MVPPresenter toThisObject,
                                              Bundle fromThisBundle) throws UnsupportedOperationException {
        Bundler customBundlerForThisType = getBundlerForField(targetFieldThisObject);
        // no bundler found for this type, cancel further proceedings
        if (customBundlerForThisType == null) {
            String exceptionMessage = String.format(
                    "Unable to restore field \"%s\" from bundle: a suitable bundler was not found.", targetFieldThisObject.getName());
            throw new UnsupportedOperationException(exceptionMessage);
        }
        Object fieldValue;
        try {
            targetFieldThisObject.setAccessible(true);
            fieldValue = customBundlerForThisType.get(
                    getFieldPersistenceKey(targetFieldThisObject),
                    fromThisBundle);
            // A null result leaves the field at the value it got during construction.
            if (fieldValue != null) {
                targetFieldThisObject.set(toThisObject, fieldValue);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method will return a Bundler for the *type* of a given field.
     * However there is a cache for registered Bundlers.
     *
     * @param field The field to get the bundler for
     * @return a Bundler instance that can be used to persist {@code field} in a {@link android.os.Bundle}
     */
    private static Bundler<?> getBundlerForField(Field field) {
        // use the custom bundler if one is set
        if (field.isAnnotationPresent(MVPFieldBundler.class)) {
            // Annotated bundlers are instantiated anew on every save and restore and are never
            // cached.
            Class<?> bundlerType = field.getAnnotation(MVPFieldBundler.class).value();
            try {
                // Requires a no-argument constructor of any visibility; anything else ends in the
                // IllegalArgumentException below.
                Constructor<?> constructor = bundlerType.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (Bundler<?>) constructor.newInstance();
            } catch (Exception e) {
                // sounds like there is no default constructor available for the bundler class
                String exceptionMessage = String.format(
                        "Unable to instantiate bundler of type \"%s\". Is there any default constructor available?", bundlerType.getName());
                throw new IllegalArgumentException(exceptionMessage);
            }
            // determine bundler based on type and generic type
        } else {
            Class<?> type;
            Class<?> bundlerType = null;
            try {
                type = field.getType();
                // Throws ClassCastException when the first type argument is not a plain class, for
                // example a type variable, a wildcard or a nested generic such as
                // List<List<String>>.
                bundlerType = getFieldGenericType(field);
            } catch (ClassCastException e) {
                /*
                insert the calling field to the exceptionMessage.
                 */
                String exceptionMessage = "Generic Type not supported in field \"" +
                        field.getName() +
                        "\". Use @MVPFieldBundler Annotation vor Custom bundler on this field.";
                throw new UnsupportedOperationException(exceptionMessage);
            }

            // Examples: an int field gives "int", and a List<String> field gives
            // "java.util.List#java.lang.String".
            String cacheKey = getFieldTypeCacheKey(type, bundlerType);
            Bundler<?> typeBoundBundler = sBundlersCache.get(cacheKey);

            // return bundler for field if in cache
            if (typeBoundBundler != null) {
                return typeBoundBundler;
            }

            // otherwise find bundler based on type
            for (TypeAwareBundlerInternal<?> bundler : sDefaultBundlers) {
                if (bundler.isApplicableForType(type, bundlerType)) {
                    // Stores the match so later lookups for this key skip the scan.
                    sBundlersCache.put(cacheKey, bundler);
                    return bundler;
                }
            }
        }

        // no suitable bundler found
        return null;
    }

    /**
     * Reflectively retrieves the class of the first generic type argument of the given {@code field}.
     *
     * @param field The field to inspect
     * @return the class of the first type argument, or null if the field is not parameterized
     */
    private static Class<?> getFieldGenericType(Field field) {
        Type type = field.getGenericType();

        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            Type[] targs = pt.getActualTypeArguments();

            if (targs.length > 0) {
                // Only the first argument counts, so Map<String, Integer> is keyed by String
                // alone.
                return (Class<?>) targs[0];
            }
        }

        return null;
    }

    /**
     * This will compute a cache key by concatenating {@code type} and {@code bundlerType}.
     * The format is <code>type.getName()#bundlerType.getName()</code> (if {@code bundlerType} is not {@code null}).
     *
     * @param type        The type from field
     * @param bundlerType The type from collections in field
     * @return See above
     */
    private static String getFieldTypeCacheKey(Class<?> type, Class<?> bundlerType) {
        return bundlerType == null ? type.getName() : type.getName() + "#" + bundlerType.getName();
    }

    /**
     * returns the key representation of a given field.
     *
     * @return {@link String} representation to put/retrieve the field
     */
    private static String getFieldPersistenceKey(Field field) {
        // Depends only on the field name, for example "count" becomes "MVPState[count]". Renaming
        // a field means state saved under the old name is not restored.
        return "MVPState[" + field.getName() + "]";
    }


}
