package my.birthday.framesss;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import my.birthday.framesss.Helper.Utils;

/**
 * Starts the API server replacement of stubs/ on a free port and points the app at it.
 */
final class Api {
    private static HttpServer server;

    static void start() throws IOException {
        if (server == null) {
            server = ApiServer.start(0);
        }
        Utils.BASEURL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Runs the main looper for about a second, so that whatever is on its way arrives.
     */
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * Scrolls the grid to its end, again and again, until it holds count rows, then once more.
     */
    static void scrollUntil(RecyclerView grid, int count) throws InterruptedException {
        idleUntil(() -> {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            return grid.getAdapter().getItemCount() == count;
        });
        settle();
    }

    /**
     * Runs the main looper, 50 ms of its clock at a time, until the condition holds or 20 s pass.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
