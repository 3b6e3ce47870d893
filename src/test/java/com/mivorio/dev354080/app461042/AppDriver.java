/*
 * Test helpers that start YouTubeStandIn and publish its address as the youtube.rootUrl system
 * property, then move the app forward step by step. A tap on a dashboard row is followed by idling
 * the looper, and the recorded intent is built into a real activity. A service is built and
 * started directly, and the helper waits until it stops itself. idleUntil is the shared wait,
 * bounded by 20 seconds of real time.
 */
package com.mivorio.dev354080.app461042;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import stubs.YouTubeStandIn;

/**
 * Drives the app as Android would: the stand-in behind the YouTube client, started activities and
 * services run, the main looper idled until the work posted to it has arrived.
 */
final class AppDriver {

    static YouTubeStandIn startStandIn(String dataFile) throws Exception {
        YouTubeStandIn standIn = YouTubeStandIn.start(dataFile);
        // Publishes the server's root URL as a system property for code run later in the same JVM.
        System.setProperty("youtube.rootUrl", standIn.rootUrl());
        return standIn;
    }

    /** Runs the stand-in with the sample data around each test. */
    static TestRule sampleStandIn() {
        return new ExternalResource() {
            private YouTubeStandIn standIn;

            @Override
            protected void before() throws Exception {
                // Each test gets a new server loaded from the sample data file, which after stops.
                standIn = startStandIn("stubs/youtube-data.json");
            }

            @Override
            protected void after() {
                standIn.stop();
            }
        };
    }

    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The deadline is in real time, not looper time, so a condition that never holds still
        // ends the wait.
        long end = System.currentTimeMillis() + 20000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end && sleep());
        // A final idle runs whatever is due now, even after a timeout; the caller's condition is
        // not checked again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sleeping in real time lets other threads make progress between looper slices.
     */
    private static boolean sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            return false;
        }
        return true;
    }

    /** Opens dashboard row N: the tap, the launch it queues, and the started screen. */
    static Activity openRow(Activity dashboard, int row) {
        ListView list = dashboard.findViewById(R.id.dashboard_list);
        // The row is used as both position and id. getChildAt counts laid-out children, which
        // match positions only while the list is scrolled to the top.
        list.performItemClick(list.getChildAt(row), row, row);
        // Runs any work the click posted, so the started intent has been recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records the intent, so the target activity is built here from its
        // component.
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(classOf(started), started).setup();
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Needs an explicit component, whose class name is loaded by reflection.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the service that the app last started, on its own worker thread, to the end. */
    static void runStartedService() throws InterruptedException {
        runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    static void runService(Intent intent) throws InterruptedException {
        ServiceController<YouTubeService> controller =
                Robolectric.buildService(YouTubeService.class, intent).create().startCommand(0, 1);
        // IntentService stops itself once onHandleIntent has returned for the last queued intent,
        // so this marks the end of the sync.
        idleUntil(() -> shadowOf(controller.get()).isStoppedBySelf());
    }

    static void savePng(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because Bitmap.createBitmap rejects a zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        // Overwrites any file of the same name under target, and the stream is closed even if
        // compress throws.
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
