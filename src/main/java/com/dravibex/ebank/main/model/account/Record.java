/*
 * Mutable holder pairing a text label and value with an integer count.
 */
package com.dravibex.ebank.main.model.account;

public final class Record {
  public int count;
  public String label;
  public String value;
}
