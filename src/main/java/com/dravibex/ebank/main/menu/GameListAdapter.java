/*
 * Feeds a ListView with plain text rows mixed with header rows. A header is stored as a null entry
 * in the items list, and its index is recorded in headerPositions. getItemViewType uses that set
 * to tell the two kinds apart, and getView inflates a different layout for each.
 */
package com.dravibex.ebank.main.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dravibex.ebank.main.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public final class GameListAdapter extends BaseAdapter {
    private Context context;
    private List<String> items = new ArrayList<String>();
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    /**
     * Appends a null placeholder and records its index; for example, after addItem("a") then
     * addHeader(), items is [a, null] and headerPositions holds 1.
     */
    public void addHeader() {
        this.items.add(null);
        this.headerPositions.add(this.items.size() - 1);
        notifyDataSetChanged();
    }

    public void addItem(String text) {
        this.items.add(text);
        notifyDataSetChanged();
    }

    private TreeSet<Integer> headerPositions = new TreeSet<Integer>();

    @Override
    public int getCount() {
        return this.items.size();
    }

    private String getItemText(int position) {
        return this.items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two view types let the list recycle rows and headers separately, so getView receives a
     * converted view of the same type as its position.
     */
    public int getViewTypeCount() {
        return 2;
    }

    public int getItemViewType(int position) {
        return this.headerPositions.contains(Integer.valueOf(position)) ? 1 : 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ItemViewHolder holder;
        if (convertView == null) {
            holder = new ItemViewHolder();
            switch (viewType) {
                case 0:
                    convertView = inflater.inflate(R.layout.item_homedvk, null);
                    holder.label = ((TextView) convertView.findViewById(R.id.lblDvk));
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.header_dvk, null);
                    break;
            }
            // Header views also carry a holder, but its label stays unset; only type 0 rows write
            // text, so the null header entry is never displayed.
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        String text = getItemText(position);
        if (viewType == 0) {
            holder.label.setText(text);
        }
        return convertView;
    }

    public GameListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // Initializes the shared ImageLoader singleton with the default configuration each time an
        // adapter is constructed.
        imageLoader = ImageLoader.getInstance();
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(this.context.getApplicationContext()));
    }
}
