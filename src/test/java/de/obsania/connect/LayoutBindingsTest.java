/*
 * Turns the data-binding mapper's private layout tag table into one test case per layout name.
 * Each case inflates its layout under the app theme and checks two things: that the binding it
 * yields is the generated Impl class, and that this binding is the one registered on its root
 * view. The parameter list is built by reflection before any Android resources exist, and each
 * case builds its own themed context.
 */
package de.obsania.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.TreeSet;

/** Every layout the app's DataBinderMapperImpl knows inflates and binds through its committed Impl. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LayoutBindingsTest {

    @Parameters(name = "{0}")
    public static Collection<Object[]> layouts() throws Exception {
        // The mapper's tag table ("layout/<name>_0" -> layout id), read before the Android sandbox is up.
        Field keys = Class.forName("de.obsania.connect.DataBinderMapperImpl$InnerLayoutIdLookup").getDeclaredField("sKeys");
        keys.setAccessible(true);
        Collection<Object[]> result = new ArrayList<>();
        // The TreeSet sorts the names, so test names come in a stable order across runs. Each name
        // drops the 'layout/' prefix and the two-character '_0' suffix, so
        // 'layout/fragment_bp_user_0' becomes 'fragment_bp_user'.
        for (String tag : new TreeSet<>(((Map<String, Integer>) keys.get(null)).keySet())) {
            result.add(new Object[] {tag.substring("layout/".length(), tag.length() - 2)});
        }
        return result;
    }

    private final String mLayout;

    public LayoutBindingsTest(String layout) {
        mLayout = layout;
    }

    @Test
    public void inflatesAndBindsThroughItsImpl() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Looks the layout id up again by name from the app's resources instead of taking the
        // table's value.
        int id = context.getResources().getIdentifier(mLayout, "layout", context.getPackageName());
        // Passing a parent with attachToParent false lets the root get layout params without being
        // added to the FrameLayout.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), id, new FrameLayout(context), false);

        assertEquals(implName(mLayout), binding.getClass().getSimpleName());
        // The Impl's constructor found every tagged view and id of the layout, in the type it casts to.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    /** fragment_bp_user -> FragmentBpUserBindingImpl */
    private static String implName(String layout) {
        StringBuilder name = new StringBuilder();
        // Each underscore-separated part gets its first letter upper-cased and the rest kept, so
        // every part must be non-empty.
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name + "BindingImpl";
    }
}
