package stubs;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-ins for the hosts the app talks to (the device, its FTP server, the update server), all on
 * 127.0.0.1. This class starts and stops the ones that exist and points the app's settings at them.
 */
public final class Stubs {
    private static final List<AutoCloseable> running = new ArrayList<>();

    private Stubs() {
    }

    /** Starts every stand-in and returns them, for the start command and the tests. */
    public static List<AutoCloseable> startAll() throws Exception {
        return running;
    }

    public static void stopAll() throws Exception {
        for (AutoCloseable c : running) c.close();
        running.clear();
    }
}
