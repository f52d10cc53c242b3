/*
 * Caches a contact row's name and phone TextViews so ContactAdapter can rebind recycled rows
 * without further findViewById lookups.
 */
package com.dravibex.ebank.main;

import android.widget.TextView;

public final class ContactViewHolder {

  final ContactAdapter adapter;
  public TextView nameView;
  public TextView phoneView;

  public ContactViewHolder(ContactAdapter adapter) {
    this.adapter = adapter;
  }
}
