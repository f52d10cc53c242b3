package com.dravibex.fb;

/**
 * Page role names.
 */
public enum Permission$Role {
    ADMINISTER,
    EDIT_PROFILE,
    CREATE_CONTENT,
    MODERATE_CONTENT,
    CREATE_ADS,
    BASIC_ADMIN
}
