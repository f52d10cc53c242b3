// Stand-in for the simple-Facebook wrapper's OnLogoutListener (the wrapper is repackaged here as
// com.dravibex.fb): told when the Facebook session has been closed.
package com.dravibex.fb;

public interface OnLogoutListener {

	void onLogout();
}
