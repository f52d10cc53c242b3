// Stand-in for the Facebook SDK 3.x SessionDefaultAudience, which is not served here: the audience
// a session's posts go to.
package com.facebook;

public enum SessionDefaultAudience {
	NONE, ONLY_ME, FRIENDS, EVERYONE
}
