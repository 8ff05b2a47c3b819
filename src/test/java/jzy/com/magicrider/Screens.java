/*
 * Helpers for screen tests: open builds an activity through setup, started and next follow the
 * intent a screen launched, and the text readers find TextViews by id.
 */
package jzy.com.magicrider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Opens screens as the app starts them and reads what they show. */
public final class Screens {

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent the screen started last, checked to be for the given screen. */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the one
        // after it. If nothing was started, the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen the given one started last. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return open(screen, started(from, screen));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The picture Glide was last asked to show in the view. */
    public static Object shownPicture(ImageView view) throws Exception {
        // Reads the private model field of the object in the view's tag by reflection. A view
        // without a tag throws here.
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    public static void waitForToast(String text) {
        // String.valueOf turns a missing toast into the text "null", so the wait times out instead
        // of throwing.
        Wait.until(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
