package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** For tests against the stand-in servers: runs the main looper and its clock while the network works. */
public final class Waits {

    private Waits() {
    }

    /** Runs the main looper, 50 ms of its clock at a time, until done holds; fails after 15 s. */
    public static void until(BooleanSupplier done) {
        // Wall-clock deadline: the looper's clock moves only when step advances it.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            step(Duration.ofMillis(50));
        }
    }

    /** Runs the main looper for the given time of its clock. */
    public static void run(Duration time) {
        // Whole 50 ms steps: 120 ms runs three steps, 150 ms.
        for (long ms = 0; ms < time.toMillis(); ms += 50) {
            step(Duration.ofMillis(50));
        }
    }

    /** Lets the requests of the app's start finish, so that a test sees its own. */
    public static void quiet(StatServer server) {
        int seen = -1;
        // Ends after 20 steps in a row (1 s of looper clock) with no new request.
        for (int still = 0; still < 20; still = seen == server.received.size() ? still + 1 : 0) {
            seen = server.received.size();
            step(Duration.ofMillis(50));
        }
    }

    private static void step(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        try {
            // Lets the network threads answer between steps.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
