/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package com.dravibex.ebank.main.util;

public interface Marker {
}
