/*
 * Stand-in for com.viterbi.basecore.AdPages of the maker's ad and analytics SDK, which no registry
 * serves: the ad page keys the tabs name.
 */
package com.viterbi.basecore;

public class AdPages {
    public static final String TAB_ONE = "tab_one";
    public static final String TAB_TWO = "tab_two";
    public static final String TAB_THREE = "tab_three";
}
