/*
 * Stand-in for com.viterbi.common.base.BasePresenter of the maker's base library, which no
 * registry serves: the marker type of a page's presenter.
 */
package com.viterbi.common.base;

public interface BasePresenter {
}
