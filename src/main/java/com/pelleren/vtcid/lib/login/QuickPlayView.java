package com.pelleren.vtcid.lib.login;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.api.OpenAccountTask;
import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.ui.AccountStore;

import java.security.SecureRandom;

/**
 * "Chơi ngay" screen: offers a freshly generated account name and password and opens that account
 * with command 1, so no registration form is needed. The registration success screen follows, and
 * its done button brings back the login screen filled with this account.
 */
public final class QuickPlayView implements View.OnClickListener {
	Context context;
	LinearLayout root;
	Button playButton;
	String username;
	String password;

	public QuickPlayView(Context context) {
		this.context = context;
		// Back from here returns to the login screen.
		VTCidActivity.screenState = 3;

		// A "vtcid" name like the one AccountLinkDialog suggests (4-16 characters, as
		// isValidUsername asks); the password has a lower case letter, an upper case letter and
		// digits, as PasswordChecker asks.
		SecureRandom random = new SecureRandom();
		// nextInt(90000000) gives 0 to 89999999, so the number always has eight digits, for
		// example vtcid12345678 (13 characters).
		username = "vtcid" + (10000000 + random.nextInt(90000000));
		// Six digits from 100000 to 999999, so the password is always eight characters, for
		// example Vc123456.
		password = "Vc" + (100000 + random.nextInt(900000));

		root = UiFactory.createScreen(context, "CHƠI NGAY");
		LinearLayout content = UiFactory.createScrollContainer(context, root);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(10, context), UiFactory.dpToPx(5, context), 0);

		UiFactory.createHtmlText(context, content, params,
				"Tài khoản của bạn sẽ được tạo với thông tin sau. Bạn vui lòng ghi nhớ để đăng nhập lần sau:");
		UiFactory.createHtmlText(context, content, params,
				String.format("Tên đăng nhập: <b>%s</b><br>Mật khẩu: <b>%s</b>", username, password));

		playButton = UiFactory.addButton(context, content, params, "CHƠI NGAY");

		root.addView(UiFactory.createFooterLinks(context));
		// The listener is attached only after the whole screen is built, so a tap always finds
		// username and password set.
		playButton.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		// The success screen and its done button read the account from AccountStore.
		AccountStore.accountName = username;
		AccountStore.password = password;
		// The request carries only the MD5 hex of the password. The plain text stays in
		// AccountStore for the screens that follow.
		String request = ApiRequests.createCommand1Request("android", VTCid.appVersion, 1, 1, username,
				ApiRequests.md5Hex(password), VTCid.appKey, VTCid.environment);
		// The cast requires the constructor's Context to be an Activity.
		new OpenAccountTask(VTCid.getInstance().getCallback(), (Activity) context, null)
				.execute(new String[] { request });
	}

	public final View getView() {
		return root;
	}
}
