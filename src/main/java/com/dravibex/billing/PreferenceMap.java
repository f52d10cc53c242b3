/*
 * Stores a string-to-string map in the activity's private preferences under one key. The map is
 * kept as a single string of pairs, each joined by ">>>>>" and separated by "#####". The
 * constructor loads the map, and each changing call rewrites the whole string at once. When the
 * activity is gone, a load yields an empty map and a save is skipped, so changes live only in
 * memory.
 */
package com.dravibex.billing;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public final class PreferenceMap extends ActivityHolder {
  
  HashMap<String, String> entries = new HashMap<>();
  
  private String key;

  public PreferenceMap(final Activity activity, final String preferenceName) {
    super(activity);
    this.key = preferenceName;
    this.load();
  }

  /**
   * No separator is added, e.g. package "com.dravibex.billing" and name "x" give "com.dravibex.billingx".
   */
  private String buildStorageKey() {
    return new StringBuilder(String.valueOf(this.getPackageName())).append(this.key).toString();
  }

  private void load() {
    final String jsonKey = this.buildStorageKey();
    final SharedPreferences sharedPrefs = super.getSharedPrefs();
    final String json = sharedPrefs != null ? sharedPrefs.getString(jsonKey, "") : "";
    // A missing key gives "", which splits into one empty piece that is skipped, so the map stays
    // empty.
    final String[] pairs = json.split(Pattern.quote("#####"));
    for (int i = 0, len = pairs.length; i < len; i++) {
      final String pair = pairs[i];
      if (!TextUtils.isEmpty(pair)) {
        final String[] parts = pair.split(Pattern.quote(">>>>>"));
        // Pieces without a value part are dropped: "a>>>>>b" gives a mapped to b, but "a" alone is
        // ignored.
        if (parts.length > 1) {
          this.entries.put(parts[0], parts[1]);
        }
      }
    }
  }
  
  private void save() {
    final ArrayList<String> pairs = new ArrayList<>();
    for (final String key : this.entries.keySet()) {
      pairs.add(new StringBuilder(String.valueOf(key)).append(">>>>>").append(this.entries.get(key)).toString());
    }
    final String jsonKey = this.buildStorageKey();
    final String json = TextUtils.join("#####", pairs);
    
    final SharedPreferences sharedPrefs = super.getSharedPrefs();
    if (sharedPrefs != null) {
      final SharedPreferences.Editor editor = sharedPrefs.edit();
      editor.putString(jsonKey, json);
      // commit writes synchronously, so this call blocks until the value is stored.
      editor.commit();
    }
  }

  public final void remove(final String itemSku) {
    if (this.entries.containsKey(itemSku)) {
      this.entries.remove(itemSku);
      this.save();
    }
  }

  public final void put(final String itemSku, final String purchaseToken) {
    // An existing key is not overwritten, so the first token stored for a SKU stays until that SKU
    // is removed.
    if (!this.entries.containsKey(itemSku)) {
      this.entries.put(itemSku, purchaseToken);
      this.save();
    }
  }

  public final void clearAll() {
    this.entries.clear();
    this.save();
  }

  public final List<String> keys() {
    return new ArrayList<String>(this.entries.keySet());
  }

  @Override
  public final String toString() {
    return TextUtils.join(", ", this.entries.keySet());
  }

}
