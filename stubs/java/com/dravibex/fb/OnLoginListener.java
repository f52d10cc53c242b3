// Stand-in for the simple-Facebook wrapper's OnLoginListener (the wrapper is repackaged here as
// com.dravibex.fb): the signed-in user's id, e-mail and access token, or why sign-in failed.
package com.dravibex.fb;

public interface OnLoginListener {

	void onLogin(String userId, String email, String accessToken);

	void onFail(String reason);
}
