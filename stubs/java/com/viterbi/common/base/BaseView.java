/*
 * Stand-in for com.viterbi.common.base.BaseView of the maker's base library, which no registry
 * serves: what a presenter may ask of its page.
 */
package com.viterbi.common.base;

public interface BaseView {
    void hideLoading();

    /** Told when the network comes or goes; pages that don't care ignore it. */
    default void networkstateChange(boolean isNetwork) {
    }
}
