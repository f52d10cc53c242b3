package com.pelleren.vtcid.lib.activation;

import android.view.Gravity;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.util.DeviceUtil;

/**
 * A step of password recovery: the "LẤY LẠI MẬT KHẨU" screen (the step's own views, then a message
 * line, its button and the footer links) and the request it sends with RecoveryTask. A negative
 * status in the reply shows the server's Description on the message line; otherwise the step goes
 * on (onSuccess).
 */
abstract class RecoveryStep implements View.OnClickListener, IVTCid {
	Context context;
	LinearLayout root;
	/** Where the step adds its views, each with params. */
	LinearLayout content;
	LayoutParams params;
	TextView messageView;
	/** The account being recovered. */
	String username = "";

	RecoveryStep(Context context, int screenState) {
		this.context = context;
		// Set when the step is built, so creating a step changes the state before its view is
		// shown.
		VTCidActivity.screenState = screenState;

		root = UiFactory.createScreen(context, "LẤY LẠI MẬT KHẨU");
		content = UiFactory.createScrollContainer(context, root);
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// One params object is shared by every view the step adds: 5 dp on the sides, 10 dp above,
		// none below.
		params.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(10, context), UiFactory.dpToPx(5, context), 0);
	}

	/** A later step, for the checked account: its name on top, then the step's note. */
	RecoveryStep(Context context, int screenState, String username, String note) {
		// The label and note come after the base frame, so they sit at the top of the scroll area.
		this(context, screenState);
		this.username = username;

		UiFactory.addLabel(context, content, username);
		UiFactory.createHtmlText(context, content, params, note);
	}

	/** Adds the message line and the button under the step's views, then the footer links. */
	final void addSubmit(String text) {
		// messageView exists only after addSubmit, so every step must call it before any click or
		// reply can arrive.
		messageView = UiFactory.createTextView(context);
		messageView.setTextColor(UiFactory.colorRed);
		messageView.setGravity(Gravity.CENTER);
		messageView.setLayoutParams(params);
		content.addView(messageView);

		Button submitButton = UiFactory.addButton(context, content, params, text);
		// The footer goes on root, below the scroll area, so it stays visible while the content
		// scrolls.
		root.addView(UiFactory.createFooterLinks(context));
		submitButton.setOnClickListener(this);
	}

	/** Hides the keyboard and sends the request; the reply comes back under the command number. */
	final void send(int command, String request) {
		// The context must be an Activity, or these casts fail.
		DeviceUtil.hideKeyboard((Activity) context);
		new RecoveryTask((Activity) context, this, command).execute(request);
	}

	@Override
	public final void requestResult(int command, int status, String description) {
		// A negative status keeps the user on this step and shows the server's text. Zero and
		// above counts as success.
		if (status < 0) {
			messageView.setText(description);
			return;
		}
		onSuccess(description);
	}

	/** The server accepted the step; description is the reply's Description. */
	abstract void onSuccess(String description);

	public final View getView() {
		return root;
	}
}
