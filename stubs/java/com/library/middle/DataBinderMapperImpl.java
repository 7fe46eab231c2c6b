/*
 * Stand-in for the data binding mapper of com.library.middle, another module of the app's maker
 * that no registry serves. None of this app's layouts are its, so it maps none.
 */
package com.library.middle;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
