package com.dravibex.ebank.main.menu;

/**
 * Reports how many pages a pager-backed component exposes.
 */
public abstract interface PageCounter {
    public abstract int getPageCount();
}
