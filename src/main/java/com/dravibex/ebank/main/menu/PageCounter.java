/*
 * Declares one query for how many pages a source provides.
 */
package com.dravibex.ebank.main.menu;

public interface PageCounter {
    int getPageCount();
}
