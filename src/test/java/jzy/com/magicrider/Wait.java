/*
 * Polling helpers for tests. Each one runs the Robolectric main looper while other threads do
 * their work, and fails after ten seconds.
 */
package jzy.com.magicrider;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.BackendListener;

/** Runs the main looper while the app waits on the stand-in backend. */
public final class Wait {

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs queued main-thread work, so responses posted from worker threads get delivered.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives background request threads time to make progress between
                // checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs any work that was posted after the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until no request worker is still inside the given class or its inner classes: a callback
     * that never returns (a Looper.loop() on the worker) holds its thread for good.
     */
    public static void workersLeft(Class<?> owner) {
        // Matches threads named okhttputils that have a stack frame in the class. Splitting at $
        // maps A_MHX$2 to A_MHX, so inner classes are covered too.
        until(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(e -> "okhttputils".equals(e.getKey().getName())
                && Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().split("\\$")[0].equals(owner.getName()))));
    }

    /**
     * Runs the main looper until no request is in flight and nothing is due on it, at three checks
     * in a row: a screen that reloads after a save is then done with it, as it is for a user.
     */
    public static void settled() {
        int[] quiet = {0};
        // Counts quiet polls in a row. A busy poll resets the count to 0, and that assignment
        // expression compares 0 > 0, so it is never true.
        until(() -> !BackendListener.workersBusy() && shadowOf(Looper.getMainLooper()).isIdle() ? ++quiet[0] == 3 : (quiet[0] = 0) > 0);
    }
}
