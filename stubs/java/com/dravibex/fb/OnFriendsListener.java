// Stand-in for the simple-Facebook wrapper's OnFriendsListener (the wrapper is repackaged here as
// com.dravibex.fb): the signed-in user's friends, or why they could not be read.
package com.dravibex.fb;

import java.util.List;

public interface OnFriendsListener {

	void onComplete(List<Profile> friends);

	void onFail(String reason);
}
