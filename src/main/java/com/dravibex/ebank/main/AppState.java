/*
 * Holds app-wide mutable state as public static fields shared by activities, fragments and
 * listeners: the session record, two separate contact lists and many CardItem lists for menus and
 * game sections. Every reference starts null except lastMessage, and other code fills them in, so
 * readers must check for null first. Nothing here synchronizes access.
 */
package com.dravibex.ebank.main;

import com.dravibex.ebank.main.model.account.Record;
import com.dravibex.ebank.main.util.Contact;

import java.util.List;

public final class AppState {

  /**
   * A fixed set of eight integer codes, kept in a public array that other code can still modify.
   */
  public static int[] featureCodes = { 0x9, 0x6, 0x1c, 0x1d, 0x1f, 0x26, 0x2b, 0x2f };

  public static Record sessionData = null;
  public static List<Contact> contacts = null;
  public static List<CardItem> menuItemsMain = null;
  public static List<CardItem> menuItemsEshop = null;
  public static List<CardItem> menuItemsPayment = null;
  public static List<CardItem> menuItemsGame = null;
  public static List<Contact> contactList = null;
  public static List<CardItem> menuItemsDvnds = null;
  public static List<CardItem> menuItemsDtqt = null;
  public static List<CardItem> menuItemsAccount = null;
  public static List<CardItem> menuItemsNew = null;
  public static List<CardItem> menuItemsHelp = null;
  public static List<CardItem> menuItemsCaidat = null;
  public static List<CardItem> menuItemsHistory = null;
  public static List<CardItem> bannerGames = null;
  public static List<CardItem> hotGames = null;
  public static List<CardItem> newGames = null;
  public static List<CardItem> downloadGames = null;
  public static List<CardItem> menuItemsTop = null;
  public static List<CardItem> menuItemsExtra = null;
  public static List<CardItem> menuItemsTemp = null;
  public static List<CardItem> menuItemsNested = null;
  public static CardItem selectedItem = null;
  public static CardItem previousItem = null;
  /**
   * Starts as an empty string rather than null, so it can be read as text before anything is
   * stored.
   */
  public static String lastMessage = "";
  public static String othersJson = null;


}
