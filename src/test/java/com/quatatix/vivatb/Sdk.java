package com.quatatix.vivatb;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.velmetra.openads.HJAdsSdk;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * For the engine's tests: the stand-in server, the SDK started afresh for this test's application
 * (its singletons outlive a test), and a wait that runs the main looper.
 */
public final class Sdk {

    public static void start() throws Exception {
        StandInServer.start();
        HJAdsSdk.destroy();
        HJAdsSdk.sharedAds().startWithAppId(RuntimeEnvironment.getApplication(), "10001");
    }

    /** Runs the main looper (its clock 100 ms a step) until done, for 20 s at most. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        until(done, 100);
    }

    /** The same, with the looper's clock stepMs a step (0: only what is due now runs). */
    public static void until(BooleanSupplier done, long stepMs) throws InterruptedException {
        until(done, stepMs, 20000);
    }

    /** Runs only what is due on the main looper until done, for 10 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        until(done, 0, 10000);
    }

    private static void until(BooleanSupplier done, long stepMs, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(stepMs));
        }
    }
}
