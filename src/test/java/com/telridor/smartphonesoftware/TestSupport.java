package com.telridor.smartphonesoftware;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** What the screen tests share: the database file, the network state, laying out and reading views. */
final class TestSupport {
    private TestSupport() {
    }

    /** Points the database stand-in at a new file holding this JSON tree. */
    static void useDatabase(String json) throws IOException {
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.file", file.getPath());
    }

    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Measures and lays out a view (a RecyclerView makes its rows only then) after the looper has run. */
    static void layout(View view) {
        ShadowLooper.idleMainLooper();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** Taps row {@code row} of the list {@code listId} and returns the intent it started, if any. */
    static Intent tap(Activity activity, int listId, int row) {
        RecyclerView list = activity.findViewById(listId);
        layout(list);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The red snackbar that every screen shows when it finds no network. */
    static void assertOfflineSnackbar(Activity activity) {
        ShadowLooper.idleMainLooper();
        assertEquals("تحقق من الإتصال بالشبكة ...", text(activity.getWindow().getDecorView(), R.id.snackbar_text));
    }

    /**
     * Runs the screen's own read {@code method} once more, so its list gets a second delivery of
     * the node, as a live listener does when the node changes.
     */
    static void readAgain(Activity activity, String method, Object... args) throws Exception {
        for (Method read : activity.getClass().getDeclaredMethods()) {
            if (read.getName().equals(method)) {
                read.setAccessible(true);
                read.invoke(activity, args);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opens {@code screen} and stops it before its database read is answered, so the answer
     * arrives after the screen has let its wait dialog go.
     */
    static void readAfterStop(Class<? extends Activity> screen, Intent intent) {
        Robolectric.buildActivity(screen, intent).create().start().resume().pause().stop();
        ShadowLooper.idleMainLooper();
    }

    /** Nothing is drawn here, so a drawer's slide is run to its end by hand. */
    static void settle(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
