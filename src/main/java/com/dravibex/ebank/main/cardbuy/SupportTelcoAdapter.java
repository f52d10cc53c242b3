/*
 * Feeds a ListView with two row kinds: section titles, whose positions are kept in titlePositions,
 * and telco rows with an HTML-formatted title and a thumbnail. Items are only appended, and each
 * add notifies the list. getView reuses rows through TelcoViewHolder tags. Thumbnails come from
 * the shared ImageLoader, and ItemImageLoadListener stores each loaded bitmap on its item so later
 * bindings show it directly.
 */
package com.dravibex.ebank.main.cardbuy;

import android.content.Context;
import android.text.Html;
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
import com.dravibex.ebank.main.util.EbankUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public final class SupportTelcoAdapter extends BaseAdapter {
	private Context context;
	private TreeSet<Integer> titlePositions = new TreeSet<Integer>();
	private LayoutInflater inflater;
	List<CardItem> items = new ArrayList<CardItem>();
	private ImageLoader imageLoader;

	public SupportTelcoAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		// Initializes the shared ImageLoader singleton with its default configuration, built from
		// the application context.
		this.imageLoader = ImageLoader.getInstance();
		this.imageLoader.init(ImageLoaderConfiguration.createDefault(this.context
				.getApplicationContext()));
	}

	private CardItem getItemAt(int position) {
		return items.get(position);
	}

	public final void addItem(final CardItem card) {
		items.add(card);
		notifyDataSetChanged();
	}

	public final void addSectionHeaderItem(final CardItem card) {
		items.add(card);
		// Records the index just appended, so getItemViewType reports 1 for that position.
		titlePositions.add(items.size() - 1);
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.getItemAt(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getItemViewType(int position) {
		return titlePositions.contains(position) ? 1 : 0;
	}

	@Override
	public final int getViewTypeCount() {
		// Must match the two values getItemViewType returns, so that ListView only hands back a
		// recycled row of the same kind.
		return 2;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TelcoViewHolder holder = null;
		final int type = getItemViewType(position);
		if (convertView == null) {
			holder = new TelcoViewHolder();
			switch (type) {
			case 0:
				convertView = inflater.inflate(R.layout.item_support_tellco, null);
				holder.nameText = (TextView) convertView.findViewById(R.id.lblName);
				holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumnail_id);
				break;
			case 1:
				convertView = inflater.inflate(R.layout.title_support_mobile, null);
				break;
			}
			// Title rows also get a holder, but its fields stay null; the type check below keeps
			// them unused.
			convertView.setTag(holder);
		} else {
			holder = (TelcoViewHolder) convertView.getTag();
		}
		CardItem item = getItemAt(position);

		if (type == 0) {
			// Appending an empty string turns a null title into the text "null" rather than
			// passing null.
			holder.nameText.setText(Html.fromHtml(item.title + ""));

			// A cached bitmap is used first. Otherwise the loader fetches the image and the
			// listener keeps the result for this position.
			if (item.image != null) {
				holder.thumbnail.setImageBitmap(item.image);
			} else {
				imageLoader.displayImage(
						"http://www.vatgia.com/raovat_pictures/1l/larger_lhz1397301079.png",
						holder.thumbnail, EbankUtils.buildDisplayImageOptions(),
						new ItemImageLoadListener(this, position));
			}
		}

		return convertView;
	}

}
