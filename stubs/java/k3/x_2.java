// Stand-in for Picasso (shrunk name k3.x_2): the one image loader, reading images off the main thread.
package k3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class x_2 {
    private static x_2 instance;
    final ExecutorService pool = Executors.newFixedThreadPool(2, task -> {
        Thread thread = new Thread(task, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized x_2 d() {
        if (instance == null) {
            instance = new x_2();
        }
        return instance;
    }
}
