/*
 * Binds a list of Contact objects to rows of the itemcontact layout, showing each contact's name
 * and phone. getView uses the view-holder pattern. A new row is inflated and its two TextViews are
 * cached in a ContactViewHolder stored as the row's tag. Recycled rows reuse that holder instead
 * of looking the views up again.
 */
package com.dravibex.ebank.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dravibex.ebank.main.util.Contact;

import java.util.List;

public final class ContactAdapter extends ArrayAdapter<Contact> {

  private LayoutInflater inflater;
  private int layoutRes;

  public ContactAdapter(Context activity, List<Contact> data) {
    super(activity, R.layout.itemcontact, data);
    layoutRes = R.layout.itemcontact;
    inflater = LayoutInflater.from(activity);
  }

  @Override
  public final View getView(int position, View view, ViewGroup viewGroup) {
    ContactViewHolder viewHolder;

    if (view == null) {
      viewHolder = new ContactViewHolder(this);
      view = inflater.inflate(layoutRes, null, true);

      viewHolder.nameView = (TextView) view.findViewById(R.id.name_id);
      viewHolder.phoneView = (TextView) view.findViewById(R.id.phone_id);
      view.setTag(viewHolder);
    } else {
      viewHolder = (ContactViewHolder) view.getTag();
    }

    Contact contact = getItem(position);

    // Both fields are set on every call, including for recycled rows, so no text from an earlier
    // position stays on screen.
    viewHolder.nameView.setText(contact.name);
    viewHolder.phoneView.setText(contact.phone);
    return view;
  }
}
