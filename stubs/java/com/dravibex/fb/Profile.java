// Stand-in for the simple-Facebook wrapper's Profile entity (the wrapper is repackaged here as
// com.dravibex.fb): a Facebook user's id and name.
package com.dravibex.fb;

public final class Profile {

	private final String id;
	private final String name;

	public Profile(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
