package zenvobex.canju;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.disposables.Disposable;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Starts the stand-in shop server, fresh from its seed for each test, points the app at it, and
 * waits for the app's calls.
 */
public final class TestServer {
    private static ShopServer server;
    private static Context serverApp;
    private static int test;

    static {
        // A reply that an earlier test's request brings back late is dropped, not handed to this
        // test's main looper: each main-thread worker delivers only within the test it began in.
        RxAndroidPlugins.setMainThreadSchedulerHandler(main -> new Scheduler() {
            @Override
            public Worker createWorker() {
                int startedIn = test;
                Worker worker = main.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        return worker.schedule(() -> {
                            if (startedIn == test) {
                                run.run();
                            }
                        }, delay, unit);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        });
    }

    private TestServer() {
    }

    public static synchronized ShopServer start() {
        // Robolectric makes one Application a test: a new one means a new test and a fresh server.
        // The last test's server keeps running for screens of that test that still answer events.
        if (serverApp != RuntimeEnvironment.getApplication()) {
            try {
                server = ShopServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            serverApp = RuntimeEnvironment.getApplication();
            test++;
            try {
                // Screens of earlier tests stay registered on the process-wide EventBus; a new
                // default bus keeps them from answering this test's events.
                java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("shop.baseUrl", server.baseUrl());
        try {
            // ButterKnife ignores a tap until a main-looper message re-enables it; a test that ends
            // right after a tap drops that message, so each test starts with taps enabled.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // A process has one Application; Robolectric makes one a test, and ARouter keeps the first.
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Logs the seed's demo user in on the server and stores what the login screen stores. */
    public static String logIn(Context context) {
        start();
        String token = String.valueOf(HttpServiceInstance.getInstance().login("13800138000", "123456").blockingFirst().getResult());
        SpUtils.putString(context, "Token", token);
        SpUtils.putBoolean(context, "islogin", true);
        SpUtils.putString(context, "uid", "1001");
        SpUtils.putString(context, "mobile", "13800138000");
        return token;
    }

    /** Waits for the app to start an activity (through a context or ARouter) and returns the intent. */
    public static Intent nextStarted() {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Runs the main looper until the condition holds, for up to five seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 5 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
