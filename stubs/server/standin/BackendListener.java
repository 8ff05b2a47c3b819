/*
 * Starts the stand-in backend (see Backend) once per test JVM, before any Robolectric sandbox,
 * and lets each test's requests end before the next test begins.
 */
package standin;

import java.util.Arrays;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class BackendListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        Backend.start();
    }

    /**
     * Waits until the request workers of the test that ended are back in their pool, so that none
     * of their answers reaches the main looper once the next test has begun.
     */
    @Override
    public void testFinished(Description description) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && workersBusy()) {
            Thread.sleep(10);
        }
    }

    /** Whether a request worker is running a request, rather than waiting in its pool for one. */
    public static boolean workersBusy() {
        return Thread.getAllStackTraces().entrySet().stream().anyMatch(e -> "okhttputils".equals(e.getKey().getName())
                && Arrays.stream(e.getValue()).noneMatch(f -> "getTask".equals(f.getMethodName())));
    }
}
