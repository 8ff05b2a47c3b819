/*
 * Starts the stand-in backend (see Backend) once per test JVM, before any Robolectric sandbox.
 */
package standin;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class BackendListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        Backend.start();
    }
}
