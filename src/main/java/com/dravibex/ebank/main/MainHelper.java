package com.dravibex.ebank.main;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * The header of the older tab screens: it lives in Home's custom title bar (layout taskmain) and
 * is shared by every tab through these statics.
 */
public class MainHelper {
	/**
	 * Holds Home. The constructor must run before init, or init has no activity to search.
	 */
	static Activity activity;
	static TextView titleView;
	public static ImageButton headerButton;
	public static ImageButton backButton;
	public static ImageButton menuButton;
	public static View overlayView;

	public MainHelper(Activity home) {
		activity = home;
	}

	/** Finds the header views; Home's title bar must be set first. */
	public static void init() {
		// These fields stay null until init runs, so setTitle and the other helpers fail if called
		// earlier.
		titleView = (TextView) activity.findViewById(R.id.txtHeaderTitle);
		headerButton = (ImageButton) activity.findViewById(R.id.bnHeader);
		backButton = (ImageButton) activity.findViewById(R.id.bnBack);
		menuButton = (ImageButton) activity.findViewById(R.id.bnMenu);
		overlayView = activity.findViewById(R.id.overlay_id);
	}

	public static void setTitle(String title) {
		titleView.setText(title);
	}

	/** Shows the back button; the menu button stays hidden until a screen binds it. */
	public static void initButtons() {
		backButton.setVisibility(View.VISIBLE);
		// Hides the menu button each time, even if a previous screen showed it.
		menuButton.setVisibility(View.GONE);
	}

	/** Shows the header button, which leads back to the screen's menu list. */
	public static void initMenu() {
		// Nothing here hides it again; a screen that doesn't want it must hide it itself.
		headerButton.setVisibility(View.VISIBLE);
	}

	/** Puts the current application title (GlobalApplication.appTitle) into the header. */
	public static void initHeader() {
		setTitle(GlobalApplication.appTitle);
	}

	public static void initMenuButton() {
		// Hides the menu button like initButtons, but leaves the back button unchanged.
		menuButton.setVisibility(View.GONE);
	}
}
