package com.dravibex.ebank;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Drives the screens in the tests: runs the main looper while the background tasks talk to the stand-ins. */
public final class Ui {
    private Ui() {
    }

    /**
     * Polls up to 60 s. Each pass first runs the main looper, so replies posted by background
     * tasks are delivered before done is checked.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // The short sleep gives the background threads time to move between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * True once the app's background requests (AsyncTask's serial executor, which ApiRequestTask runs on) have
     * ended and their replies, with any request they start, have been delivered on the main looper.
     */
    public static boolean requestsDone() {
        // Checked twice: running the looper delivers replies, and a reply may start a new request
        // on the executor.
        if (!executorIdle()) return false;
        ShadowLooper.idleMainLooper();
        return executorIdle();
    }

    private static boolean executorIdle() {
        // AsyncTask's executor guards its queue and current task with its own monitor. Reading
        // both fields under that lock gives one consistent view.
        Object serial = AsyncTask.SERIAL_EXECUTOR;
        synchronized (serial) {
            return ReflectionHelpers.getField(serial, "mActive") == null
                    && ((Collection<?>) ReflectionHelpers.getField(serial, "mTasks")).isEmpty();
        }
    }

    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // Only shown views count, so hidden pages and gone views never match. Views come
        // depth-first in layout order, which the callers' get(0), get(1) rely on.
        if (type.isInstance(view) && view.isShown()) found.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The shown view whose text is exactly this, or null. */
    public static TextView text(View root, String text) {
        // contentEquals compares with any CharSequence, styled text included.
        for (TextView view : all(root, TextView.class))
            if (text.contentEquals(view.getText())) return view;
        return null;
    }

    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        for (TextView view : all(root, TextView.class))
            if (view.getText().length() > 0) out.append(view.getText()).append('\n');
        return out.toString();
    }

    /** The text of the view with this id under root. */
    public static String text(View root, int id) {
        // Throws a ClassCastException if the view is not a TextView, and a NullPointerException if
        // no view has this id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
