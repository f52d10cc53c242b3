package com.dravibex.ebank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.pelleren.vtcid.lib.VTCidActivity;


import org.robolectric.shadows.ShadowDialog;

import standin.Bank;
import standin.StandIns;

/** The money jobs' tests: the app from the launcher with a user signed in, drawer items chosen as a user does. */
final class Money {
    private Money() {
    }

    /** Opens the account on the stand-in (once), starts the app and signs in through the drawer header's SDK login. */
    static MainActivity signedIn(String name, String password, long vcoin, String mobile) throws Exception {
        Bank bank = StandIns.start();
        // The account is opened only on the first call for a name; later calls keep its balance
        // and mobile and ignore the vcoin and mobile passed.
        if (bank.find(name) == null) bank.open(name, password, vcoin).mobile = mobile;
        Start.freshProcess();
        // the transfer screen is a process-wide singleton too
        java.lang.reflect.Field transfer = com.dravibex.ebank.main.ui.TransferFragment.class.getDeclaredField("instance");
        transfer.setAccessible(true);
        // The field is static, so set takes null as its target; clearing it makes this launch
        // build its own transfer screen.
        transfer.set(null, null);
        MainActivity main = Start.launch();
        main.startLogin();
        VTCidActivity screen = Start.signIn(shadowOf(main).getNextStartedActivity(), name, password);
        // Returns only once the sign-in screen is finishing, so callers start from the main screen
        // again.
        Ui.waitFor(screen::isFinishing);
        return main;
    }

    /**
     * Waits for what a paying job ends with, the refreshed balance: the drawer opened as a user does, the app's
     * requests (the balance refresh among them) done, and its header showing the balance the stand-in now holds.
     */
    static void balance(MainActivity main, String name) {
        Start.openDrawer(main);
        Ui.waitFor(Ui::requestsDone);
        // The header is "Số Vcoin:" followed by the balance with no separator: 40000 reads "Số
        // Vcoin:40000".
        assertEquals("Số Vcoin:" + StandIns.bank.find(name).vcoin, MainActivity.sloganText.getText().toString());
    }

    /** Opens the drawer and taps the item (a group, or a child of the settings group); the drawer closes and acts on it. */
    static void choose(MainActivity main, int itemId) {
        Start.openDrawer(main);
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.rbm_listview);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (((CardItem) adapter.getGroup(g)).itemId == itemId) {
                click(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)));
                Start.settle(main);
                return;
            }
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (((CardItem) adapter.getChild(g, c)).itemId != itemId) continue;
                // A child has a flat position only while its group is expanded; clicking an
                // already expanded group would collapse it.
                if (!list.isGroupExpanded(g)) click(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)));
                Start.settle(main);
                click(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)));
                Start.settle(main);
                return;
            }
        }
        // The id is neither a group nor a child of any group.
        throw new AssertionError("no drawer item " + itemId);
    }

    private static void click(ExpandableListView list, int flat) {
        // getChildAt counts from the first visible row, so a row scrolled out of view yields null.
        View row = list.getChildAt(flat - list.getFirstVisiblePosition());
        list.performItemClick(row, flat, list.getItemIdAtPosition(flat));
    }

    /** The page's view once the pager of the tab screen is built and the page shows it. */
    static View page(MainActivity main, int viewId) {
        Ui.waitFor(() -> {
            // Settles on every poll, since the page's view may only appear after pending work
            // runs.
            Start.settle(main);
            View v = main.findViewById(viewId);
            return v != null && v.isShown();
        });
        return main.findViewById(viewId);
    }

    /** Waits for the note dialog (EbankUtils.showNoteDialog) showing this text and closes it. */
    static String note(String expected) {
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(expected));
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = Ui.texts(dialog.getWindow().getDecorView());
        // Dismissed so that a later call, which requires isShowing, cannot match this dialog
        // again.
        dialog.dismiss();
        return text;
    }
}
