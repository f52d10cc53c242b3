/*
 * An empty final class with no members.
 */
package com.dravibex.ebank.main;

public final class MainConstants
{
}
