/*
 * ListView adapter for the recharge-method list, mixing header rows with CardItem rows. Headers
 * are stored as null entries, and their positions are kept in headerPositions. getItemViewType
 * checks that set to choose one of two layouts, and getView inflates a layout only for a new view,
 * caching its children in an ItemHolder tag. Each add call appends and refreshes the list, so rows
 * appear in call order.
 */
package com.dravibex.ebank.main.deposit;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public final class RechargeAdapter extends BaseAdapter {
    /**
     * Rows in display order; null marks a header, so getItem returns null at header positions.
     */
    private List<CardItem> items = new ArrayList<CardItem>();
    /**
     * Positions of the null header entries; items only grows by appending, so stored positions
     * stay valid.
     */
    private TreeSet<Integer> headerPositions = new TreeSet<Integer>();
    private LayoutInflater inflater;
    private int defaultFlag;
    private Context context;
    private ImageLoader imageLoader;

    public RechargeAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.context = activity;
        this.defaultFlag = 1;
        this.imageLoader = ImageLoader.getInstance();
        // ImageLoader is a shared singleton, configured here with defaults from the application
        // context.
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(this.context.getApplicationContext()));
    }

    public final void addItem(CardItem value) {
        this.items.add(value);
        this.notifyDataSetChanged();
    }

    public final void addHeader() {
        this.items.add(null);
        // The header's position is the index it was just appended at: with three rows already
        // present, it lands at 3.
        this.headerPositions.add(this.items.size() - 1);
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        // Two layouts, matching getItemViewType's 0 for items and 1 for headers. ListView
        // therefore recycles a view only into a row of the same type.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return this.headerPositions.contains(position)?1:0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        int rowType = this.getItemViewType(position);

        // A recycled convertView always has this row's type, so its cached holder has the fields
        // that type needs.
        if(convertView == null) {
            holder = new ItemHolder();

            switch(rowType) {
                case 0:
                    convertView = this.inflater.inflate(R.layout.item_recharge, null);
                    holder.titleView = (TextView)convertView.findViewById(R.id.lblName);
                    holder.iconView = (ImageView)convertView.findViewById(R.id.icon);
                    holder.descView = (TextView)convertView.findViewById(R.id.lblDesc);
                    break;
                case 1:
                    convertView = this.inflater.inflate(R.layout.header_item_recharge, null);
                    holder.titleView = (TextView)convertView.findViewById(R.id.lbltitle);
                    holder.helpView = (TextView)convertView.findViewById(R.id.lblHelp);
                    holder.helpView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            convertView.setTag(holder);
        } else {
            holder = (ItemHolder)convertView.getTag();
        }

        CardItem item = this.getEntry(position);

        // Header rows ignore their null entry and show a fixed title. Item rows copy title,
        // description and icon resource from their CardItem.
        if(rowType == 1) {
            holder.titleView.setText("Chọn hình thức nạp tiền");
            holder.helpView.setVisibility(View.GONE);
            holder.helpView.setOnClickListener(new OpenDetailListener(this));
        } else {
            holder.titleView.setText(item.title);
            holder.descView.setText(item.description);
            // iconId is applied as a background drawable resource, not loaded through imageLoader.
            holder.iconView.setBackgroundResource(item.iconId);
        }

        return convertView;
    }

    /**
     * Positions outside 0 to getCount()-1 throw IndexOutOfBoundsException.
     */
    private CardItem getEntry(int position) {
        return this.items.get(position);
    }

}
