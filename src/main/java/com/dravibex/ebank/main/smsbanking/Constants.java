/*
 * An empty final class that declares no fields or methods.
 */
package com.dravibex.ebank.main.smsbanking;

public final class Constants {
}
