package com.dravibex.fb;

import com.facebook.internal.SessionAuthorizationType;

/**
 * Maps each permission class to the Facebook SDK's SessionAuthorizationType.
 */
public enum Permission$Type {
    PUBLISH(SessionAuthorizationType.PUBLISH),
    READ(SessionAuthorizationType.READ);

    SessionAuthorizationType sessionAuthorizationType;

    Permission$Type(SessionAuthorizationType sessionAuthorizationType) {
        this.sessionAuthorizationType = sessionAuthorizationType;
    }
}
