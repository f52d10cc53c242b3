package com.dravibex.fb;

import com.facebook.internal.SessionAuthorizationType;

/**
 * Facebook permission names, each tagged as READ or PUBLISH for session authorization.
 */
public enum Permission {
    PUBLIC_PROFILE("public_profile", Permission$Type.READ),
    USER_ABOUT_ME("user_about_me", Permission$Type.READ),
    USER_ACTIONS_BOOKS("user_actions.books", Permission$Type.READ),
    USER_ACTIONS_MUSIC("user_actions.music", Permission$Type.READ),
    USER_ACTIONS_NEWS("user_actions.news", Permission$Type.READ),
    USER_ACTIONS_VIDEO("user_actions.video", Permission$Type.READ),
    USER_ACTIVITIES("user_activities", Permission$Type.READ),
    USER_BIRTHDAY("user_birthday", Permission$Type.READ),
    USER_EDUCATION_HISTORY("user_education_history", Permission$Type.READ),
    USER_EVENTS("user_events", Permission$Type.READ),
    USER_FRIENDS("user_friends", Permission$Type.READ),
    USER_GAMES_ACTIVITY("user_games_activity", Permission$Type.READ),
    USER_GROUPS("user_groups", Permission$Type.READ),
    USER_HOMETOWN("user_hometown", Permission$Type.READ),
    USER_INTERESTS("user_interests", Permission$Type.READ),
    USER_LIKES("user_likes", Permission$Type.READ),
    USER_LOCATION("user_location", Permission$Type.READ),
    USER_PHOTOS("user_photos", Permission$Type.READ),
    USER_RELATIONSHIPS("user_relationships", Permission$Type.READ),
    USER_RELATIONSHIP_DETAILS("user_relationship_details", Permission$Type.READ),
    USER_RELIGION_POLITICS("user_religion_politics", Permission$Type.READ),
    USER_STATUS("user_status", Permission$Type.READ),
    USER_TAGGED_PLACES("user_tagged_places", Permission$Type.READ),
    USER_VIDEOS("user_videos", Permission$Type.READ),
    USER_WEBSITE("user_website", Permission$Type.READ),
    USER_WORK_HISTORY("user_work_history", Permission$Type.READ),
    READ_FRIENDLISTS("read_friendlists", Permission$Type.READ),
    READ_INSIGHTS("read_insights", Permission$Type.READ),
    READ_MAILBOX("read_mailbox", Permission$Type.READ),
    READ_STREAM("read_stream", Permission$Type.READ),
    EMAIL("email", Permission$Type.READ),
    PUBLISH_ACTION("publish_actions", Permission$Type.PUBLISH),
    RSVP_EVENT("rsvp_event", Permission$Type.PUBLISH),
    MANAGE_NOTIFICATIONS("manage_notifications", Permission$Type.PUBLISH),
    MANAGE_PAGES("manage_pages", Permission$Type.PUBLISH);

    private String mValue;
    private SessionAuthorizationType mType;

    Permission(String mValue, Permission$Type type) {
        this.mValue = mValue;
        // Only the library's authorization type is kept, not the Permission$Type itself.
        this.mType = type.sessionAuthorizationType;
    }

    /**
     * Linear search on the exact string, case-sensitive; an unknown value gives null, and a null
     * value never matches.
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
}
