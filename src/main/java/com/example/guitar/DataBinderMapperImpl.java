package com.example.guitar;

/** The guitar module's data binding mapper: the module has no data binding layouts. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
