package com.alroto.bat.testing;

import static org.junit.Assert.fail;


import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import backend.BackendStandIn;

/**
 * The backend stand-in for tests: one server per JVM on the port of the "bat.backend" setting (as BaseConstants reads it),
 * shared across Robolectric sandboxes (each sandbox loads its own copy of this class, so it is reached by reflection).
 */
public final class Backend {
    public static final int PORT = java.net.URI.create(
            System.getProperty("bat.backend", "http://127.0.0.1:18765/")).getPort();
    private static final String KEY = "bat.backend.standIn";
    private static File dataDir;

    /** One recorded request. */
    public static final class Request {
        public String method, path, query, body;

        public String header(String name) {
            return headers.containsKey(name) ? headers.get(name).get(0) : null;
        }

        java.util.Map<String, List<String>> headers;

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + body;
        }
    }

    private Backend() {
    }

    private static synchronized Object server() throws Exception {
        Object server = System.getProperties().get(KEY);
        if (server == null) {
            server = new BackendStandIn(PORT, Files.createTempDirectory("backend").toFile());
            System.getProperties().put(KEY, server);
        }
        return server;
    }

    /**
     * Fresh data folder, no recorded requests, no EventBus subscriber left by the screens of earlier tests
     * (Robolectric never destroys them, and they would still take the events of this test), click guards open.
     */
    public static void reset() {
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object old : new ArrayList<>(((java.util.Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(old);
            }
            // click guards of earlier tests: ButterKnife re-enables clicks on a later frame, which a test may not reach
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field lastClick = com.alroto.bat.base.util.NoDoubleClickUtil.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
            // answers still on their way to the screens of earlier tests: let them come and hand them on (to screens that
            // are gone, so what they throw is dropped) before this test starts
            long end = System.currentTimeMillis() + 10000;
            while (xUtilsBusy() && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
            while (!looper.isIdle()) {
                try {
                    looper.runOneTask();
                } catch (RuntimeException ignored) {
                    // a late answer to a closed screen
                }
            }
            dataDir = Files.createTempDirectory("backend").toFile();
            Object server = server();
            server.getClass().getMethod("setDataDir", File.class).invoke(server, dataDir);
            server.getClass().getMethod("clearRequests").invoke(server);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Answers requests for {@code path} (no leading slash, no query) with {@code json}. */
    public static void serve(String path, String json) {
        try {
            File file = new File(dataDir, path + ".json");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Answers with every file of {@code folder} (laid out as the data folder is). */
    public static void serveFolder(File folder) {
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(folder.toPath())) {
            for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files::iterator) {
                java.nio.file.Path target = dataDir.toPath().resolve(folder.toPath().relativize(file).toString());
                if (Files.isRegularFile(file)) {
                    Files.createDirectories(target.getParent());
                    Files.copy(file, target);
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static List<Request> requests() {
        List<Request> result = new ArrayList<>();
        try {
            Object server = server();
            for (Object r : (List<Object>) server.getClass().getMethod("requests").invoke(server)) {
                Request request = new Request();
                for (String name : new String[]{"method", "path", "query", "body", "headers"}) {
                    Field field = r.getClass().getField(name);
                    Request.class.getDeclaredField(name).set(request, field.get(r));
                }
                result.add(request);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return result;
    }

    /** Waits for a request whose path ends with {@code path} and returns the last such. */
    public static Request waitRequest(final String path) {
        waitFor(() -> lastRequest(path) != null);
        return lastRequest(path);
    }

    /** How many requests have a path ending with {@code path}. */
    public static long count(String path) {
        return requests().stream().filter(r -> r.path.endsWith(path)).count();
    }

    /** The last request whose path ends with {@code path}, or null. */
    public static Request lastRequest(String path) {
        Request last = null;
        for (Request r : requests()) {
            if (r.path.endsWith(path)) {
                last = r;
            }
        }
        return last;
    }

    /** Runs the main looper until {@code condition} holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                runDueTasks();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in 10 s; requests: " + requests());
    }

    /**
     * Waits until no xUtils request is out and every answer has been handed to its screen (the pool and the main looper
     * idle, three polls running): for answers that change nothing on screen, and before a test closes its screens.
     */
    public static void settle() {
        final int[] calm = {0};
        waitFor(() -> {
            ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
            calm[0] = !xUtilsBusy() && looper.isIdle() ? calm[0] + 1 : 0;
            return calm[0] >= 3;
        });
    }

    /** Whether an xUtils request (network or cache pool) is still out. */
    private static boolean xUtilsBusy() {
        try {
            for (String name : new String[]{"HTTP_EXECUTOR", "CACHE_EXECUTOR"}) {
                Field field = org.xutils.http.HttpTask.class.getDeclaredField(name);
                field.setAccessible(true);
                ThreadPoolExecutor pool = ((org.xutils.common.task.PriorityExecutor) field.get(null)).getThreadPoolExecutor();
                if (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() || pool.getTaskCount() != pool.getCompletedTaskCount()) {
                    return true;
                }
            }
            return false;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper's due tasks frame by frame, the clock moving 16 ms a frame, so that an animation that
     * posts itself again until its time is up (pull-to-refresh scrolling) ends instead of running forever.
     */
    private static void runDueTasks() {
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        for (int frame = 0; frame < 100 && !looper.isIdle(); frame++) {
            for (int task = 0; task < 50 && !looper.isIdle(); task++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
    }
}
