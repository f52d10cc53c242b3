package com.dravibex.ebank;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.TabFragment;
import com.dravibex.ebank.main.util.OdpActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIns;

/**
 * The shop jobs (drawer "Mua thẻ - Nạp di động"): a launched app with a stand-in account signed in
 * through the SDK screen, the shop tabs, the pickers' dialogs and the one-time-code screen.
 */
final class Shop {
    private Shop() {
    }

    /** Launches the app and signs the account in from the drawer header, as a user does. */
    static MainActivity signedIn(String name, String password) throws Exception {
        // freshProcess leaves these three statics alone; clearing them here makes the account's
        // menus and contacts load again instead of carrying over from an earlier test in this
        // process.
        StandIns.start();
        Start.freshProcess();
        AppState.menuItemsAccount = null;
        AppState.menuItemsDvnds = null;
        AppState.contacts = null;
        MainActivity main = Start.launch();
        // Climbs from the account label to the view the drawer's ListView holds directly, the
        // header row, and clicks that row as a tap would.
        View header = MainActivity.accountText;
        while (!(header.getParent() instanceof ListView)) header = (View) header.getParent();
        header.performClick();
        // getNextStartedActivity takes the intent off the queue, so the sign-in screen's intent is
        // read once, here.
        Start.signIn(shadowOf(main).getNextStartedActivity(), name, password);
        return main;
    }

    /**
     * Opens the drawer item ribbon_submenu_ttdd (as the drawer does when it closes), goes to the tab and
     * returns that tab's list, whose header is the tab's form, found by one of its own views.
     */
    static ListView shopTab(MainActivity main, int tab, int formViewId) {
        main.handleMenuAction(null, R.id.ribbon_submenu_ttdd, "", 0);
        // The drawer choice builds the tab screen; TabFragment.viewPager is read only after this
        // idle.
        idle(400);
        ViewPager pager = TabFragment.viewPager;
        assertNotNull(pager);
        // No smooth scroll, so the page changes without animation frames to pump.
        pager.setCurrentItem(tab, false);
        idle(50);
        // A one-element holder, since the lambda may only capture effectively final locals.
        ListView[] found = new ListView[1];
        Ui.waitFor(() -> (found[0] = list(pager, formViewId)) != null);
        return found[0];
    }

    /**
     * The pager holds neighbouring pages as children too, so a tab's list is told apart by its
     * form holding formViewId, not by child order; null until that page has an adapter.
     */
    private static ListView list(ViewPager pager, int formViewId) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View list = pager.getChildAt(i).findViewById(R.id.listHist);
            if (list instanceof ListView && ((ListView) list).getAdapter() != null
                    && form((ListView) list).findViewById(formViewId) != null) return (ListView) list;
        }
        return null;
    }

    /** The form of a shop tab: the first header of its list. */
    static View form(ListView list) {
        // In a list with headers, position 0 is the first header view itself, so this is the form
        // on screen.
        return list.getAdapter().getView(0, null, list);
    }

    /**
     * Waits until the requests the last action started have come back: the tabs share one progress bar, which
     * the first reply hides, so the app's request queue must be empty too.
     */
    static void settled() {
        Ui.waitFor(() -> Ui.requestsDone() && MainActivity.smoothProgressBar.getVisibility() == View.GONE);
        // Runs what the last reply posted before the test reads the screen.
        ShadowLooper.idleMainLooper();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Picks the row showing this text in the newest list dialog (telco, denomination, service ...). */
    static void pick(String text) {
        // A dismissed dialog stays the latest until a new one is shown, hence the isShowing check.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.listsale);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // The first row whose texts contain the text wins, so the text must be unique to its
            // row ("50000" is also in "150000").
            if (textsOf(row).contains(text)) {
                list.performItemClick(row, i, adapter.getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + rows(list));
    }

    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.append(textsOf(list.getAdapter().getView(i, null, list))).append(" | ");
        return out.toString();
    }

    /** The texts of a view tree, shown or not (rows of an adapter are not attached). */
    static String textsOf(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(textsOf(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /** The message of the newest note dialog (EbankUtils.showNoteDialog). */
    static String note() {
        // Null when no dialog was shown or it has no lblMessage, so it can sit in a failure
        // message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(R.id.lblMessage);
        return message == null ? null : message.getText().toString();
    }

    /** Builds the activity the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // A failed wait is not rethrown; the assert below fails instead and carries the note's
        // text.
        try {
            Ui.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        } catch (AssertionError timedOut) {
            // reported below
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from + ", note: " + note(), intent);
        if (!type.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("started " + intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Enters a code on the one-time-code screen and submits it. */
    static void submitCode(OdpActivity odp, String code) {
        ((EditText) odp.findViewById(R.id.edtOdp)).setText(code);
        odp.findViewById(R.id.btnOdpSubmit).performClick();
    }
}
