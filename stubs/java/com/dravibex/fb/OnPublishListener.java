// Stand-in for the simple-Facebook wrapper's OnPublishListener (the wrapper is repackaged here as
// com.dravibex.fb): the id of what was posted or sent, or why it failed.
package com.dravibex.fb;

public interface OnPublishListener {

	void onComplete(String postId);

	void onFail(String reason);
}
