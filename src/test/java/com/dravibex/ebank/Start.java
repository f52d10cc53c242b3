package com.dravibex.ebank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.EBankActivity;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.pelleren.vtcid.lib.VTCidActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app the way the launcher does: the splash, its timer, then the main screen. */
public final class Start {
    private Start() {
    }

    /** The app's statics live as long as the process; each test starts as a new process would. */
    public static void freshProcess() {
        // Each static here would otherwise keep its value from an earlier test in the same
        // process.
        MainActivity.navigator = null;
        MainActivity.resultNavigator = null;
        MainActivity.odpNavigator = null;
        MainActivity.noOpListener = null;
        AppState.hotGames = null;
        AppState.newGames = null;
        AppState.downloadGames = null;
        AppState.bannerGames = null;
        AppState.previousItem = null;
        // Points the app's files at the test environment's external storage; StartTest looks for
        // the saved hot list under it.
        com.dravibex.ebank.main.util.FileUtils.rootPath = android.os.Environment.getExternalStorageDirectory().getPath();
    }

    /** Adds to the shared stand-in's catalogue a copy of its first game, with this id (190 on) and name. */
    public static org.json.JSONObject addGame(int id, String name) throws Exception {
        org.json.JSONArray games = standin.StandIns.ebank.catalogue.getJSONArray("games");
        // Copied through its JSON text, so the new entry is a separate object and games[0] keeps
        // its own id and name.
        org.json.JSONObject game = new org.json.JSONObject(games.getJSONObject(0).toString()).put("id", id).put("appName", name);
        games.put(game);
        return game;
    }

    /** Takes the games a test added (ids from 190 on) off the shared stand-in's catalogue again. */
    public static void removeAddedGames() throws Exception {
        org.json.JSONArray games = standin.StandIns.ebank.catalogue.getJSONArray("games");
        // Walks backwards so removing an entry does not skip the one after it; the catalogue's own
        // games must keep ids under 190.
        for (int i = games.length() - 1; i >= 0; i--)
            if (games.getJSONObject(i).getInt("id") >= 190) games.remove(i);
    }

    public static MainActivity launch() {
        EBankActivity splash = Robolectric.buildActivity(EBankActivity.class).setup().get();
        // 1100 ms of clock lets the splash's timer fire and start the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // visible() attaches the window, so views are laid out and isShown can read true.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The names of the games a list shows (its adapter's rows; only some are laid out on screen). */
    public static java.util.List<String> names(android.widget.ListView list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        // No adapter yet gives an empty list, so waits can poll a list before it is filled.
        if (list.getAdapter() == null) return names;
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(((com.dravibex.ebank.main.CardItem) list.getAdapter().getItem(i)).appName);
        return names;
    }

    /** DrawerLayout 19.1.0 only settles when its frames are pumped. */
    public static void settle(MainActivity main) {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // 120 frames of 16 ms, about 1.9 s of clock; computeScroll moves the drawer one step per
        // frame.
        for (int i = 0; i < 120; i++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    public static String drawerItems(MainActivity main) {
        android.widget.ExpandableListView list = (android.widget.ExpandableListView) main.findViewById(R.id.rbm_listview);
        StringBuilder groups = new StringBuilder();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++)
            groups.append(((com.dravibex.ebank.main.CardItem) list.getExpandableListAdapter().getGroup(i)).title).append('\n');
        return groups.toString();
    }

    /** The action-bar title on screen (EbankUtils.setActionBarTitle writes the bar's title view). */
    public static String title(android.app.Activity activity) {
        int id = android.content.res.Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
        android.widget.TextView view = (android.widget.TextView) activity.findViewById(id);
        // Falls back to the activity's title when the platform bar's title view is not found.
        return view != null ? view.getText().toString() : String.valueOf(activity.getTitle());
    }

    public static boolean drawerOpen(MainActivity main) {
        return ((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(main.findViewById(R.id.lineMenu));
    }

    /** The action bar's home button, as ActionBarSherlock hands it to the activity. */
    public static void homeButton(MainActivity main) {
        main.onOptionsItemSelected(new com.actionbarsherlock.internal.view.menu.ActionMenuItem(main, 0, android.R.id.home, 0, 0, ""));
        settle(main);
    }

    /** Opens the drawer with the home button and taps the group with this title; the choice runs when it closes. */
    public static void choose(MainActivity main, String title) {
        // The home button toggles the drawer, so it is pressed only while the drawer is closed.
        if (!drawerOpen(main)) homeButton(main);
        android.widget.ExpandableListView list = (android.widget.ExpandableListView) main.findViewById(R.id.rbm_listview);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            if (!title.equals(((com.dravibex.ebank.main.CardItem) list.getExpandableListAdapter().getGroup(i)).title)) continue;
            // With expanded groups the list also shows child rows, so the group index is turned
            // into its flat row position.
            int flat = list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForGroup(i));
            android.view.View row = list.getAdapter().getView(flat, null, list);
            list.performItemClick(row, flat, list.getAdapter().getItemId(flat));
            settle(main);
            return;
        }
        throw new AssertionError("no drawer item " + title + " in " + drawerItems(main));
    }

    /** Fills in the SDK's sign-in screen this intent opens and sends it; returns the screen once the account is signed in. */
    public static VTCidActivity signIn(Intent login, String name, String password) {
        VTCidActivity screen = Robolectric.buildActivity(VTCidActivity.class, login).setup().get();
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "ĐĂNG NHẬP") != null);
        java.util.List<android.widget.EditText> inputs = Ui.all(Ui.root(screen), android.widget.EditText.class);
        // The screen's first EditText takes the name and the second the password.
        inputs.get(0).setText(name);
        inputs.get(1).setText(password);
        Ui.text(Ui.root(screen), "ĐĂNG NHẬP").performClick();
        // Returns only once the app holds the signed-in account.
        Ui.waitFor(() -> MainActivity.application.getAccount() != null);
        return screen;
    }

    public static void openDrawer(MainActivity main) {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(main.findViewById(R.id.lineMenu));
        settle(main);
    }
}
