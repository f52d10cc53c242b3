// The README's start command: starts the app the way a user does, against the stand-in servers on this
// machine. Run with
//   mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
// It starts the stand-ins, starts the launcher activity (the manifest's EBankActivity, with its
// GlobalApplication), lets the splash timer open the main screen, waits for the home lists from the
// e-bank stand-in, then prints what the screen shows and draws it to start.png (and the open drawer to
// start-drawer.png) in the build directory.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.EBankActivity;
import com.dravibex.ebank.main.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIns.start();
        System.out.println("stand-ins: e-bank API " + System.getProperty(EbankServer.SETTING) + ", gate "
                + System.getProperty(GateServer.SETTING));

        Activity splash = Robolectric.buildActivity(EBankActivity.class).setup().visible().get();
        System.out.println("launcher: " + splash.getClass().getName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) throw new AssertionError("the splash opened nothing");
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().visible().get();

        ListView games = (ListView) main.findViewById(R.id.listGame);
        long end = System.currentTimeMillis() + 15000;
        while ((games == null || games.getAdapter() == null || games.getAdapter().isEmpty()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        pump(main);

        System.out.println("activity: " + main.getClass().getName());
        System.out.println("action-bar title: " + title(main));
        System.out.println("texts on screen:");
        print(main.getWindow().getDecorView());
        if (games != null && games.getAdapter() != null) {
            System.out.println("home game list (" + games.getAdapter().getCount() + "):");
            for (int i = 0; i < games.getAdapter().getCount(); i++)
                System.out.println("  " + ((CardItem) games.getAdapter().getItem(i)).appName);
        }
        // the build directory (the stand-ins' key is made there); target/ when run some other way
        String key = System.getProperty("standin.keystore");
        File dir = key != null ? new File(key).getAbsoluteFile().getParentFile() : new File("target");
        File picture = new File(dir, "start.png");
        draw(main, picture);
        System.out.println("picture: " + picture);

        ExpandableListView menu = (ExpandableListView) main.findViewById(R.id.rbm_listview);
        if (menu != null) {
            System.out.println("drawer menu:");
            for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++)
                System.out.println("  " + ((CardItem) menu.getExpandableListAdapter().getGroup(i)).title);
            DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
            drawer.openDrawer(main.findViewById(R.id.lineMenu));
            for (int i = 0; i < 120; i++) {
                ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
                drawer.computeScroll();
            }
            pump(main);
            File open = new File(dir, "start-drawer.png");
            draw(main, open);
            System.out.println("picture with the drawer open: " + open);
        }
    }

    private static void pump(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        ShadowLooper.idleMainLooper();
    }

    private static String title(Activity activity) {
        int id = android.content.res.Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
        TextView view = id == 0 ? null : (TextView) activity.findViewById(id);
        return view != null ? view.getText().toString() : String.valueOf(activity.getTitle());
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }

    private static void draw(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
