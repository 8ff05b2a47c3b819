/*
 * Inflates every layout resource through DataBindingUtil. For each layout that yields a binding,
 * it checks that the class is named after the layout, that there is a root view, and that every
 * view field is set, and that title includes contain their title text view.
 */
package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import jzy.com.magicrider.R;
import jzy.com.magicrider.databinding.LayoutTitleBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingUtilTest {

    /** Every layout DataBinderMapper knows inflates into its own binding class with all views bound. */
    @Test
    public void everyMappedLayoutBindsItsViews() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        int bound = 0;
        for (Field layout : R.layout.class.getFields()) {
            // Returns null for layouts that are not data-binding layouts, and those are skipped
            // and not counted.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), null, false);
            if (binding == null) {
                continue;
            }
            bound++;
            StringBuilder name = new StringBuilder();
            // Builds the expected class name from the layout name: for example, layout_title
            // becomes LayoutTitle, and Binding is then appended.
            for (String part : layout.getName().split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(name + "Binding", binding.getClass().getSimpleName());
            assertNotNull(binding.getRoot());
            for (Field field : binding.getClass().getDeclaredFields()) {
                // Static and primitive fields hold no views, so only object fields are checked for
                // null.
                if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(binding);
                assertNotNull(layout.getName() + "." + field.getName(), value);
                if (value instanceof LayoutTitleBinding) {
                    assertNotNull(((LayoutTitleBinding) value).rl.findViewById(R.id.tv_title));
                }
            }
        }
        // Pins the number of binding layouts, so adding or removing one makes this test fail.
        assertEquals(62, bound);
    }
}
