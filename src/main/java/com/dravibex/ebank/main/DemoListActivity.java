/*
 * Builds a browsable list of the activities that declare the EXAMPLE category, grouped into nested
 * levels by their slash-separated labels. onCreate reads the path extra, which is empty at the top
 * level, and passes it to loadEntries. loadEntries queries the package manager, keeps only the
 * labels under that path, and turns each one into a row holding a title and an Intent. A row for a
 * deeper label relaunches this same activity with a longer path, and a leaf row launches the
 * activity itself; onListItemClick starts whichever Intent the tapped row holds. The options menu
 * stores the chosen theme id in the static selectedTheme, which every instance shares.
 */
package com.dravibex.ebank.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemoListActivity extends SherlockListActivity {

    /**
     * Holds a style resource id set by onOptionsItemSelected; since it is static, a theme picked
     * in one instance stays for the rest of the process.
     */
    public static int selectedTheme = R.style.Theme_Sherlock;

    /**
     * Returns one row for each distinct segment that comes next after prefixPath, sorted by title.
     * Example: with prefix "A" and labels "A/B" and "A/C/D", it yields a leaf row "B" that
     * launches its activity and a folder row "C" that reopens this list with path "A/C".
     */
    private List<Map<String, Object>> loadEntries(final String prefixPath) {
        List<Map<String, Object>> entries = new ArrayList<Map<String, Object>>();

        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory("com.actionbarsherlock.sample.demos.EXAMPLE");

        PackageManager pm = getPackageManager();
        List<ResolveInfo> infos = pm.queryIntentActivities(mainIntent, 0);
        
        // With no matching activities the list is simply empty.
        if (null == infos) {
            return entries;
        }

        // prefixWithSlash stays empty at the top level, so the startsWith test below matches every
        // label; otherwise the added slash stops prefix "A" from matching a label such as "AB/x".
        String prefixWithSlash = prefixPath;

        // Split prefix into segments
        String[] prefixPathSegments = null;
        if (prefixPath.equals("")) {
            //No need to add anything if prefixPath is empty
        } else {
            prefixPathSegments = prefixPath.split("/");
            prefixWithSlash = prefixPath + "/";
        }

        final int count = infos.size();
        Map<String, Boolean> entryMap = new HashMap<String, Boolean>();

        for (int i = 0; i < count; i++) {
            ResolveInfo info = infos.get(i);
            CharSequence labelSeq = info.loadLabel(pm);
            // Falls back to the activity class name when no label loads.
            String label = labelSeq != null ? labelSeq.toString() : info.activityInfo.name;

            if (prefixWithSlash.length() == 0 || label.startsWith(prefixWithSlash)) {

                String[] labelSegments = label.split("/");
                String nextLabel = null;

                if (prefixPath.equals("")) {
                    nextLabel = labelSegments [0];

                } else {
                    // The segment just after the prefix. For prefix "A" (one segment) and label
                    // "A/C/D", this is index 1, which is "C".
                    nextLabel = labelSegments[prefixPathSegments.length];
                }

                // Counts the prefix segments, 0 at the top level; a label with exactly one more
                // segment than this is a leaf. For example, prefix "A" gives 1, and label "A/B"
                // has 2 segments, so it is a leaf.
                int actionBarSegments = prefixPathSegments == null ? 0 : prefixPathSegments.length;
                if (actionBarSegments == labelSegments.length - 1) {
                    // This is a hit: a launchable activity.
                    String packageName = info.activityInfo.applicationInfo.packageName;
                    String className = info.activityInfo.name;

                    // The explicit component means only that exact activity is launched.
                    Intent intent = new Intent();
                    intent.setClassName(packageName, className);

                    addEntry(entries, nextLabel, intent);

                } else {
                    // If an entry has already been made, don't put it
                    if (entryMap.get(nextLabel) == null) {
                        // This is an intermediate label. Make the title.

                        String title = null;
                        if (prefixPath.equals("")) {
                            title = nextLabel;

                        } else {
                            title = prefixPath + "/" + nextLabel;
                        }

                        Intent intent = new Intent();
                        // Reopens this class with the longer path in the extra that onCreate
                        // reads.
                        intent.setClass(this, DemoListActivity.class);
                        intent.putExtra("com.example.android.apis.Path", title);
                        addEntry(entries, nextLabel, intent);
                        // Only folder names are recorded here, so several labels under the same
                        // folder add one row. Leaves are not recorded, so two leaves with the same
                        // name both appear.
                        entryMap.put(nextLabel, true);
                    }
                }
            }
        }

        // Uses the locale-aware TitleComparator on each row's title.
        Collections.sort(entries, sDisplayNameComparator);

        return entries;
    }
    
    /**
     * Each row carries "title", which the adapter displays, and "intent", which onListItemClick
     * starts.
     */
    private static void addEntry(List<Map<String, Object>> data, String title, Intent intent) {
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("title", title);
        row.put("intent", intent);

        data.add(row);
    }

    // Example of a ListActivity. This allows navigation of menus and the sub-menus.
    // We locate the sub menus based on the path to the current menu .
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        
        // This extra is absent on the first launch, so the list starts at the root.
        String path = intent.getStringExtra("com.example.android.apis.Path");

        if (path == null) {
            path = "";
        }

        List<Map<String, Object>> data = loadEntries(path);
        // Binds each row's "title" value to the text1 view of the built-in one-line item layout.
        SimpleAdapter adapter = new SimpleAdapter(this, data,
            android.R.layout.simple_list_item_1, new String[] { "title"},
            new int[] { android.R.id.text1 });
        setListAdapter(adapter);

        ListView list = getListView();
        // Typing while the list has focus filters its rows.
        list.setTextFilterEnabled(true);
    }

    /**
     * A single static comparator is shared by every load.
     */
    private static final Comparator<Map<String, Object>> sDisplayNameComparator =
        new TitleComparator();
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SubMenu sub = menu.addSubMenu("Theme");
        // Each item id is the style resource id itself, so onOptionsItemSelected can store the id
        // directly as the theme.
        sub.add(0, R.style.Theme_Sherlock, 0, "Default");
        sub.add(0, R.style.Theme_Sherlock_Light, 0, "Light");
        sub.add(0, R.style.Theme_Sherlock_Light_DarkActionBar, 0, "Light (Dark Action Bar)");
        // Keeps the Theme submenu visible in the action bar with its text.
        sub.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        return true;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The item at this position is a row map built by addEntry.
        Map<String, Object> map = (Map<String, Object>)l.getItemAtPosition(position);

        Intent intent = (Intent) map.get("intent");
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and id 0 are passed on as unhandled; any other id is taken to be a style id.
        if (item.getItemId() == android.R.id.home || item.getItemId() == 0) {
            return false;
        }

        // Only the static field changes; nothing here reapplies the theme to the screen already
        // showing.
        selectedTheme = item.getItemId();
        Toast.makeText(this, new StringBuilder("Theme changed to \"").append(item.getTitle()).append("\"").toString(), Toast.LENGTH_SHORT).show();
        return true;
    }
}
