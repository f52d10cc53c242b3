/*
 * onCreate reads the extras, shows the loading dialog and signs in; onLogin fills the statics and
 * picks one branch. The invite and feed branches end in close, through closeWith's listener, while
 * the login branch hands the still-showing loading dialog to LinkCheckTask. In the invite screen,
 * row i of the grid is always shownFriends.get(i), so the search, select-all and invite handlers
 * all index that list.
 */
package com.pelleren.vtcid.lib.facebook;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.dravibex.fb.OnFriendsListener;
import com.dravibex.fb.OnLoginListener;
import com.dravibex.fb.OnLogoutListener;
import com.dravibex.fb.OnPublishListener;
import com.dravibex.fb.Profile;
import com.dravibex.fb.SimpleFacebook;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Facebook screen, chosen by the extra TYPEUSED: 0 login (then link check, or the account-link
 * dialog), 1 invite friends (at most COUNT; with COUNT 0, as loginFB(.., 0) gives, a login as 0), 2 post a
 * feed from the extras. Each first signs in
 * through SimpleFacebook; the user's id, e-mail and token stay in the statics for the link tasks.
 */
public class VTCOpenIdActivity extends Activity {

	/**
	 * LinkCheckTask reads these three when it builds the account, and mOnLogoutListener resets
	 * them to empty.
	 */
	public static String email = "";
	public static String uid = "";
	public static String access_token = "";
	/**
	 * Replaced by each onCreate with the instance for that screen.
	 */
	public static SimpleFacebook mSimpleFacebook = null;
	public static OnLogoutListener mOnLogoutListener = new OnLogoutListener() {
		@Override
		public void onLogout() {
			email = "";
			uid = "";
			access_token = "";
		}
	};

	int typeUsed = 0;
	int count = 0;
	Dialog loadingDialog;
	VTCLoginFacebookLayout inviteLayout;
	/**
	 * friends holds the full list from getFriends; shownFriends holds the rows that match the
	 * current search.
	 */
	List<Profile> friends = new ArrayList<Profile>();
	List<Profile> shownFriends = new ArrayList<Profile>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		typeUsed = getIntent().getIntExtra("TYPEUSED", 0);
		// When the extra is absent, the limit falls back to VTCid.maxInvites.
		count = getIntent().getIntExtra("COUNT", VTCid.maxInvites);

		mSimpleFacebook = SimpleFacebook.getInstance(this);
		loadingDialog = UiFactory.createLoadingDialog(this);
		loadingDialog.show();
		mSimpleFacebook.login(new OnLoginListener() {
			@Override
			public void onLogin(String userId, String mail, String token) {
				uid = userId;
				// A null e-mail is stored as "", so the link request never carries null.
				email = mail != null ? mail : "";
				access_token = token;
				// Any other mix, such as an unknown TYPEUSED of 5, takes the link check path.
				if (typeUsed == 1 && count > 0) {
					showInvite();
				} else if (typeUsed == 2) {
					publishFeed();
				} else {
					checkLinked();
				}
			}

			@Override
			public void onFail(String reason) {
				close("Đăng nhập Facebook không thành công");
				// loginFB has already closed the login screen, so the caller is told here.
				IVTCid callback = VTCid.getInstance().getCallback();
				if (VTCid.loginType == 2 && callback != null) {
					callback.requestResult(VTCid.LOGIN, RESULT_CANCELED, reason);
				}
			}
		});
	}

	/**
	 * Ends every branch except the link check; the dialog is dismissed first, so it does not
	 * outlive the finished screen.
	 */
	private void close(String message) {
		DeviceUtil.dismissDialog(loadingDialog);
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		finish();
	}

	private void checkLinked() {
		// Partner 3 matches the account type handed to LinkCheckTask; that task dismisses the
		// loading dialog when the reply comes.
		String request = FacebookRequests.checkActiveFacebook(VTCid.appVersion, 3, "android", 1, 3, uid, email,
				access_token, VTCid.appKey, VTCid.environment);
		new LinkCheckTask(this, 3, loadingDialog).execute(request);
	}

	private void showInvite() {
		// Only the invite branch sets a content view; the other branches show just the loading
		// dialog.
		inviteLayout = new VTCLoginFacebookLayout(this);
		setContentView(inviteLayout.layout);
		inviteLayout.gridInvite.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		mSimpleFacebook.getFriends(new OnFriendsListener() {
			@Override
			public void onComplete(List<Profile> list) {
				// The dialog stays up until the friends arrive, and the new list replaces the
				// empty default.
				DeviceUtil.dismissDialog(loadingDialog);
				friends = list;
				showFriends("");
			}

			@Override
			public void onFail(String reason) {
				close("Không lấy được danh sách bạn bè");
			}
		});
		inviteLayout.btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is trimmed, and an empty search matches every friend because
				// contains("") is true.
				showFriends(inviteLayout.txtSearch.getText().toString().trim());
			}
		});
		inviteLayout.chkAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the visible rows are toggled, each set to the box's new state.
				for (int i = 0; i < shownFriends.size(); i++) {
					inviteLayout.gridInvite.setItemChecked(i, inviteLayout.chkAll.isChecked());
				}
			}
		});
		inviteLayout.btnInvite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inviteSelected();
			}
		});
	}

	private void showFriends(String search) {
		shownFriends = new ArrayList<Profile>();
		List<String> names = new ArrayList<String>();
		for (Profile friend : friends) {
			// The match is a case-insensitive substring, so "an" finds "Lan Anh".
			if (friend.getName().toLowerCase().contains(search.toLowerCase())) {
				shownFriends.add(friend);
				names.add(friend.getName());
			}
		}
		inviteLayout.gridInvite.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, names));
	}

	private void inviteSelected() {
		List<String> ids = new ArrayList<String>();
		// Friends hidden by the current search are never invited, even if they were ticked before.
		for (int i = 0; i < shownFriends.size(); i++) {
			if (inviteLayout.gridInvite.isItemChecked(i)) {
				ids.add(shownFriends.get(i).getId());
			}
		}
		if (ids.size() == 0) {
			Toast.makeText(this, "Bạn chưa chọn bạn bè nào", Toast.LENGTH_SHORT).show();
			return;
		}
		// For example, with count 5 and 6 ticked, a toast shows and nothing is sent.
		if (ids.size() > count) {
			Toast.makeText(this, "Bạn chỉ được mời tối đa " + count + " bạn", Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog is shown again for the send, and close dismisses it in either outcome.
		loadingDialog.show();
		mSimpleFacebook.invite(ids.toArray(new String[ids.size()]), "Mời bạn cùng chơi!",
				closeWith("Đã gửi lời mời", "Gửi lời mời không thành công"));
	}

	private void publishFeed() {
		Bundle feed = new Bundle();
		// A missing extra puts a null value for that key into the bundle.
		feed.putString("message", getIntent().getStringExtra("message"));
		feed.putString("name", getIntent().getStringExtra("nameFeed"));
		feed.putString("caption", getIntent().getStringExtra("caption"));
		feed.putString("description", getIntent().getStringExtra("description"));
		feed.putString("picture", getIntent().getStringExtra("linkPicture"));
		feed.putString("link", getIntent().getStringExtra("link"));
		mSimpleFacebook.publish(feed, closeWith("Đăng bài thành công", "Đăng bài không thành công"));
	}

	/** Closes the screen with the message done when the invite or post went through, else failed. */
	private OnPublishListener closeWith(final String done, final String failed) {
		// The same listener serves both the invite and the post, so either one ends the screen.
		return new OnPublishListener() {
			@Override
			public void onComplete(String postId) {
				close(done);
			}

			@Override
			public void onFail(String reason) {
				close(failed);
			}
		};
	}
}
