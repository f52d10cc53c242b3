package com.dravibex.ebank.main.menu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.R;

import java.util.List;

/**
 * The drawer menu: one group per entry of ribbon_menu; a group's children (the settings entries
 * of menu_setup) sit at the same index of children, or null when it has none.
 */
public final class MenuAdapter extends BaseExpandableListAdapter {
	private final List<CardItem> groups;
	private final List<List<CardItem>> children;
	private LayoutInflater inflater;

	public MenuAdapter(List<CardItem> menuItems, List<List<CardItem>> submenus) {
		this.groups = menuItems;
		this.children = submenus;
	}

	/**
	 * Must be called before the list draws any row, because bind inflates with this inflater.
	 */
	public final void init(LayoutInflater layoutInflater, Activity owner) {
		this.inflater = layoutInflater;
	}

	@Override
	public final int getGroupCount() {
		return groups.size();
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		// Logout rebuilds the menu inside the group click, and the list then expands the clicked
		// position on the new, shorter menu: a position past its end has no children.
		List<CardItem> items = groupPosition < children.size() ? children.get(groupPosition) : null;
		// A group whose entry in children is null reports no children and so cannot expand.
		return items == null ? 0 : items.size();
	}

	@Override
	public final CardItem getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public final CardItem getChild(int groupPosition, int childPosition) {
		// The list only asks for children that getChildrenCount counted, so the child list at this
		// group is not null.
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public final long getGroupId(int groupPosition) {
		// Ids are plain positions; they change whenever the menu is rebuilt.
		return groupPosition;
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public final boolean hasStableIds() {
		// Positional ids are not stable across rebuilds, so the list must not match rows by id.
		return false;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return bind(getGroup(groupPosition), convertView, parent, R.layout.item_menu);
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return bind(getChild(groupPosition, childPosition), convertView, parent, R.layout.item_submenu);
	}

	private View bind(CardItem item, View convertView, ViewGroup parent, int layout) {
		// Groups and children use different layouts, and the list recycles each kind only into its
		// own kind.
		View row = convertView != null ? convertView : inflater.inflate(layout, parent, false);
		((ImageView) row.findViewById(R.id.imgMenuIcon)).setImageResource(item.iconId);
		((TextView) row.findViewById(R.id.lblMenuTitle)).setText(item.title);
		return row;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every submenu entry responds to clicks.
		return true;
	}
}
