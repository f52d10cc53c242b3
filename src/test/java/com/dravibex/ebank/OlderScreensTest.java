/*
 * Runs the older tab screens under Robolectric and drives them as a user would. The four empty
 * shadows let the framework's own TabHost, TabSpec, ActivityGroup and TabActivity code run, and
 * EmbeddedActivities builds each tab's activity when the TabHost asks LocalActivityManager for it.
 * Before each test olduser is set to 300 Vcoin and signed in, and the hot games must be loaded;
 * home(position) then starts Home on a chosen tab. The tests check the tab screens, Main's rotary
 * menu and gallery, a payment charged to the account, the other services and the theme
 * HistoryActivity takes.
 */
package com.dravibex.ebank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dravibex.ebank.account.AccActivity;
import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.DemoListActivity;
import com.dravibex.ebank.main.GlobalApplication;
import com.dravibex.ebank.main.Home;
import com.dravibex.ebank.main.Main;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.cardbuy.HistoryActivity;
import com.dravibex.ebank.main.game.FragmentGameDetait;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.payment.PaymentActivity;
import com.dravibex.ebank.utility.UtilityActivity;
import com.dravibex.ebank.vcoin.LoadVcoinActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import standin.Bank;
import standin.StandIns;

/**
 * J22: the older tab screens. The program starts (its home loads the hot games from the stand-in), the user
 * signs in from the drawer header, then Home is started as the older login started it (int extra "position").
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { OlderScreensTest.RealTabHost.class, OlderScreensTest.RealTabSpec.class,
        OlderScreensTest.RealActivityGroup.class, OlderScreensTest.RealTabActivity.class,
        OlderScreensTest.EmbeddedActivities.class })
public class OlderScreensTest {
    // Robolectric's own TabHost / TabActivity stand-ins start no tab content; these let the framework's run.
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // With no @Implementation methods, each TabSpec call goes to the framework code.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends RealActivityGroup {
    }

    /**
     * Robolectric has no ActivityThread that could launch an embedded activity: a tab's activity is started
     * here with Robolectric's controller, as LocalActivityManager would, its parent the tab host's activity
     * and its window's decor handed to the TabHost.
     */
    @Implements(LocalActivityManager.class)
    public static class EmbeddedActivities {
        /**
         * The activity handed to the constructor; every activity built by startActivity gets it as
         * parent.
         */
        private Activity parent;
        /**
         * Started activities by tab id, in start order; getActivity reads it, and a repeated id
         * reuses its entry.
         */
        private final Map<String, Activity> started = new LinkedHashMap<>();
        private Activity current;

        /**
         * Replaces the framework constructor: only the parent is kept, and singleMode plays no
         * part.
         */
        @Implementation
        protected void __constructor__(Activity parent, boolean singleMode) {
            this.parent = parent;
        }

        /**
         * The first call for an id builds the intent's component class and drives it through
         * create, start, postCreate and resume before returning its window. A later call with that
         * id returns the stored activity's window and leaves the new intent unused.
         */
        @Implementation
        protected Window startActivity(String id, Intent intent) throws Exception {
            current = started.get(id);
            if (current == null) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
                // The parent is set before create, so the tab activity sees the tab host's
                // activity as parent from onCreate on.
                shadowOf(controller.get()).setParent(parent);
                controller.create().start().postCreate(null).resume();
                current = controller.get();
                started.put(id, current);
            }
            return current.getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return current;
        }

        @Implementation
        protected Activity getActivity(String id) {
            return started.get(id);
        }

        /**
         * The lifecycle dispatches from the host do nothing, so tab activities are not paused,
         * stopped or destroyed with Home, and saveInstanceState below gives no state.
         */
        @Implementation
        protected void dispatchCreate(Bundle state) {
        }

        @Implementation
        protected Bundle saveInstanceState() {
            return null;
        }

        @Implementation
        protected void dispatchResume() {
        }

        @Implementation
        protected void dispatchPause(boolean finishing) {
        }

        @Implementation
        protected void dispatchStop() {
        }

        @Implementation
        protected void dispatchDestroy(boolean finishing) {
        }
    }

    Bank.Account account;
    GlobalApplication app;

    @Before
    public void startAndSignIn() throws Exception {
        StandIns.start();
        account = StandIns.bank.find("olduser");
        // The account is reused if an earlier test opened it, so its balance and mobile are set
        // again each time; 300 Vcoin is the starting point the payment test subtracts from.
        if (account == null) account = StandIns.bank.open("olduser", "secret7", 300);
        account.vcoin = 300;
        account.mobile = "0912000333";
        Shop.signedIn("olduser", "secret7");
        Ui.waitFor(() -> AppState.hotGames != null);
        app = MainActivity.application;
    }

    private Home home(int position) {
        // The int extra position picks the first tab: 0 gives the account tab and 3 the payment
        // tab, as the tests assert.
        Intent intent = new Intent(app, Home.class).putExtra("position", position);
        Home home = Robolectric.buildActivity(Home.class, intent).setup().get();
        Ui.waitFor(() -> true);
        return home;
    }

    /** Taps the shown row with this text: a row with its own click listener, else the list's item click. */
    private static void tap(Activity screen, String title) {
        Ui.waitFor(() -> Ui.text(Ui.root(screen), title) != null);
        TextView row = Ui.text(Ui.root(screen), title);
        if (row.hasOnClickListeners()) {
            row.performClick();
        } else {
            // A row with no listener of its own is taken as a direct child of a ListView, and
            // performItemClick with its position and id runs the list's item listener.
            ListView list = (ListView) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
        Ui.waitFor(() -> true);
    }

    private static void touch(View view, int action, long time, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void homeShowsItsFiveTabsAndMainsRotaryMenuAndGallery() {
        Home home = home(0);
        TabHost tabs = home.getTabHost();
        assertEquals(5, tabs.getTabWidget().getTabCount());
        Activity accountTab = home.getCurrentActivity();
        assertTrue(accountTab instanceof AccActivity);
        assertEquals("300 Vcoin", ((TextView) accountTab.findViewById(R.id.txtFooter)).getText().toString());
        assertEquals("olduser", ((TextView) home.findViewById(R.id.txtName)).getText().toString());
        assertEquals(5, ((ListView) accountTab.findViewById(R.id.listItem)).getCount());
        Class<?>[] screens = { AccActivity.class, LoadVcoinActivity.class, Main.class, PaymentActivity.class,
                UtilityActivity.class };
        // Starts at 1 because tab 0 is checked above; each switch has EmbeddedActivities build the
        // tab's activity, of the class at the same index of screens.
        for (int i = 1; i < 5; i++) {
            tabs.setCurrentTab(i);
            Ui.waitFor(() -> true);
            assertTrue(screens[i].isInstance(home.getCurrentActivity()));
        }

        // Main: the rotary menu turned a quarter back brings "Tiện ích" up; OK opens its tab
        tabs.setCurrentTab(2);
        Ui.waitFor(() -> true);
        Main main = (Main) home.getCurrentActivity();
        assertEquals("300 Vcoin", ((TextView) main.findViewById(R.id.txtMoney)).getText().toString());
        assertEquals("THANH TOÁN", ((TextView) main.findViewById(R.id.txtTitle)).getText().toString());
        ImageView ring = (ImageView) main.findViewById(R.id.imageView_ring);
        // Touch points are relative to the ring's centre: down 50 px right of it, then moved over
        // 600 ms to 50 px above it. That is a quarter turn against the clock in screen
        // coordinates, which must change the title to TIỆN ÍCH.
        float cx = ring.getWidth() / 2f, cy = ring.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(ring, MotionEvent.ACTION_DOWN, t, cx + 50, cy);
        touch(ring, MotionEvent.ACTION_MOVE, t + 600, cx, cy - 50);
        touch(ring, MotionEvent.ACTION_UP, t + 1200, cx, cy - 50);
        Ui.waitFor(() -> true);
        assertEquals("TIỆN ÍCH", ((TextView) main.findViewById(R.id.txtTitle)).getText().toString());
        // The OK button gets only an ACTION_UP, at (1,1) in its own coordinates; the tab it opens
        // must be UtilityActivity.
        touch(main.findViewById(R.id.bnOk), MotionEvent.ACTION_UP, t + 1300, 1, 1);
        Ui.waitFor(() -> true);
        assertTrue(home.getCurrentActivity() instanceof UtilityActivity);

        // the middle tab, tapped on its own screen, opens the gallery of the games the program loaded
        tabs.setCurrentTab(2);
        // Main is made the current tab first; the click then lands on the already current middle
        // tab, and that is what shows the gallery.
        tabs.getTabWidget().getChildAt(2).performClick();
        Ui.waitFor(() -> true);
        Gallery gallery = (Gallery) home.findViewById(R.id.gallery_choosegame);
        assertTrue(gallery.isShown());
        assertEquals(AppState.hotGames.size(), gallery.getCount());
        // No row view is passed; position 0 alone must store the first hot game in
        // AppState.previousItem and start FragmentGameDetait.
        gallery.performItemClick(null, 0, 0);
        Intent detail = shadowOf((Activity) home).getNextStartedActivity();
        assertEquals(FragmentGameDetait.class.getName(), detail.getComponent().getClassName());
        assertEquals(AppState.hotGames.get(0), AppState.previousItem);
    }

    @Test
    public void paymentTabPaysAServiceFromTheBalance() {
        Home home = home(3);
        PaymentActivity payment = (PaymentActivity) home.getCurrentActivity();
        tap(payment, "Điện thoại di động");
        tap(payment, "Viettel");
        ((EditText) payment.findViewById(R.id.edtInput)).setText("0987654321");
        payment.findViewById(R.id.bnNext).performClick();
        // The 50 Vcoin item charges the account: 300 drops to 250 both in the StandIns account and
        // in the app's own payment total.
        tap(payment, "50 Vcoin");
        assertTrue(((TextView) payment.findViewById(R.id.txtInfo)).getText().toString().contains("0987654321"));
        payment.findViewById(R.id.bnNext).performClick();
        Ui.waitFor(() -> Ui.texts(Ui.root(payment)).contains("Thanh toán thành công"));
        assertEquals(250, account.vcoin);
        assertEquals(250, app.getAccount().getTotalVcoinPayment());
        assertEquals("Viettel 0987654321", account.history.get(0).get("Servicename"));
    }

    @Test
    public void otherServicesListEachServiceOnce() {
        PaymentActivity payment = (PaymentActivity) home(3).getCurrentActivity();
        ListView menu = (ListView) payment.findViewById(R.id.listItem);
        Ui.waitFor(() -> menu.getCount() > 0);
        // the other services are the menu's last row
        menu.getAdapter().getView(menu.getCount() - 1, null, menu).performClick();
        // Clicking the last row's view from the adapter refills the same listItem view with the
        // other services, so it is looked up again; each service must appear once, in this order.
        ListView list = (ListView) payment.findViewById(R.id.listItem);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) rows.append(list.getItemAtPosition(i)).append('\n');
        assertEquals("Viettel\nMobifone\nChiến Binh Rồng\nTruyền hình K+\nHọc Mãi\n", rows.toString());
    }

    @Test
    public void themeChosenInDemoListIsTheHistoryScreensTheme() {
        DemoListActivity demo = Robolectric.buildActivity(DemoListActivity.class).setup().get();
        Ui.waitFor(() -> true);
        // The menu item id is the theme resource itself; choosing it stores that id in the static
        // selectedTheme.
        shadowOf(demo).clickMenuItem(R.style.Theme_Sherlock_Light);
        assertEquals(R.style.Theme_Sherlock_Light, DemoListActivity.selectedTheme);
        // the extras the card purchase hands it (BuyCardConfirmActivity): the bought cards and their amount
        Intent intent = new Intent(app, HistoryActivity.class)
                .putExtra(EbankUtils.arraysCardKey, "[{\"serial\":\"SV1234567\",\"cardcode\":\"9876543210\",\"expireddate\":1893456000000}]")
                .putExtra(EbankUtils.amountKey, "10000").putExtra(EbankUtils.categoryNameKey, "Viettel")
                .putExtra(EbankUtils.cardTypeKey, 1);
        // The extras follow what the card purchase hands over: the bought cards as a JSON array
        // string with expireddate in epoch milliseconds, the amount as a string, and an int card
        // type.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        assertEquals(R.style.Theme_Sherlock_Light, (int) ReflectionHelpers.callInstanceMethod(history, "getThemeResId"));
        // selectedTheme is static, so it is put back to Theme_Sherlock for later tests in the same
        // process.
        DemoListActivity.selectedTheme = R.style.Theme_Sherlock;
    }
}
