// Stand-in for the Facebook SDK 3.x SessionDefaultAudience, which is not served here: the audience
// a session's posts go to; only the value the SDK names.
package com.facebook;

public enum SessionDefaultAudience {
	FRIENDS
}
