/*
 * Lists Facebook permissions and pairs each permission string with whether the SDK treats it as a
 * read or a publish permission. fromValue looks up a constant by its exact string, and getValue
 * and getType return the string and the SDK's SessionAuthorizationType. The nested Type enum maps
 * READ and PUBLISH onto the SDK's type values, and the constructor keeps only that mapped value.
 */
package com.dravibex.fb;

import com.facebook.internal.SessionAuthorizationType;

public enum Permission {
    /**
     * The READ entries run up to EMAIL and the PUBLISH entries follow; each string is what
     * fromValue matches and getValue returns.
     */
    PUBLIC_PROFILE("public_profile", Type.READ),
    USER_ABOUT_ME("user_about_me", Type.READ),
    USER_ACTIONS_BOOKS("user_actions.books", Type.READ),
    USER_ACTIONS_MUSIC("user_actions.music", Type.READ),
    USER_ACTIONS_NEWS("user_actions.news", Type.READ),
    USER_ACTIONS_VIDEO("user_actions.video", Type.READ),
    USER_ACTIVITIES("user_activities", Type.READ),
    USER_BIRTHDAY("user_birthday", Type.READ),
    USER_EDUCATION_HISTORY("user_education_history", Type.READ),
    USER_EVENTS("user_events", Type.READ),
    USER_FRIENDS("user_friends", Type.READ),
    USER_GAMES_ACTIVITY("user_games_activity", Type.READ),
    USER_GROUPS("user_groups", Type.READ),
    USER_HOMETOWN("user_hometown", Type.READ),
    USER_INTERESTS("user_interests", Type.READ),
    USER_LIKES("user_likes", Type.READ),
    USER_LOCATION("user_location", Type.READ),
    USER_PHOTOS("user_photos", Type.READ),
    USER_RELATIONSHIPS("user_relationships", Type.READ),
    USER_RELATIONSHIP_DETAILS("user_relationship_details", Type.READ),
    USER_RELIGION_POLITICS("user_religion_politics", Type.READ),
    USER_STATUS("user_status", Type.READ),
    USER_TAGGED_PLACES("user_tagged_places", Type.READ),
    USER_VIDEOS("user_videos", Type.READ),
    USER_WEBSITE("user_website", Type.READ),
    USER_WORK_HISTORY("user_work_history", Type.READ),
    READ_FRIENDLISTS("read_friendlists", Type.READ),
    READ_INSIGHTS("read_insights", Type.READ),
    READ_MAILBOX("read_mailbox", Type.READ),
    READ_STREAM("read_stream", Type.READ),
    EMAIL("email", Type.READ),
    PUBLISH_ACTION("publish_actions", Type.PUBLISH),
    RSVP_EVENT("rsvp_event", Type.PUBLISH),
    MANAGE_NOTIFICATIONS("manage_notifications", Type.PUBLISH),
    MANAGE_PAGES("manage_pages", Type.PUBLISH);

    private String mValue;
    private SessionAuthorizationType mType;

    Permission(String mValue, Type type) {
        this.mValue = mValue;
        // Only the library's authorization type is kept, not the Permission.Type itself.
        this.mType = type.sessionAuthorizationType;
    }

    /**
     * Compares the given value against each constant in declaration order using equals, so
     * matching is case-sensitive. An unknown or null value returns null; for example, "email"
     * gives EMAIL but "Email" gives null.
     */
    public static Permission fromValue(String value) {
        Permission returnPermission = null;
        Permission[] values = Permission.values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            Permission permission = values[i];
            if (permission.getValue().equals(value)) {
                returnPermission = permission;
                break;
            }
            i++;
        }
        return returnPermission;
    }

    public final SessionAuthorizationType getType() {
        return mType;
    }

    public final String getValue() {
        return mValue;
    }

/**
 * Lists role names without fields or methods, and none of Permission's constants refer to it.
 */
public enum Role {
    ADMINISTER,
    EDIT_PROFILE,
    CREATE_CONTENT,
    MODERATE_CONTENT,
    CREATE_ADS,
    BASIC_ADMIN
}

/**
 * Holds the read and publish categories used by the constants above, each wrapping the matching
 * SessionAuthorizationType.
 */
public enum Type {
    PUBLISH(SessionAuthorizationType.PUBLISH),
    READ(SessionAuthorizationType.READ);

    /**
     * Permission's constructor reads this once and stores it as mType.
     */
    SessionAuthorizationType sessionAuthorizationType;

    Type(SessionAuthorizationType sessionAuthorizationType) {
        this.sessionAuthorizationType = sessionAuthorizationType;
    }
}
}
