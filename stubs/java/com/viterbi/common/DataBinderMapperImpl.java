/*
 * Stand-in for the data binding mapper of the maker's base library com.viterbi.common, which no
 * registry serves. None of this app's layouts are the library's, so it maps none.
 */
package com.viterbi.common;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
