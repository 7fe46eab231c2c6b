/*
 * Stand-in for com.viterbi.basecore.PageKeys of the maker's ad and analytics SDK, which no
 * registry serves: the page keys the tabs report.
 */
package com.viterbi.basecore;

public class PageKeys {
    public static final String TAB_FOUR = "tab_four";
    public static final String TAB_MY = "tab_my";
}
