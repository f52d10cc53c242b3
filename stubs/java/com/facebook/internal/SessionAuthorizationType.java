// Stand-in for the Facebook SDK 3.x SessionAuthorizationType, which is not served here: whether a
// permission is asked for reading or publishing.
package com.facebook.internal;

public enum SessionAuthorizationType {
	READ, PUBLISH
}
