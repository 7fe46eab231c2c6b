/*
 * Holds typed view references for layout fra_main_04 plus a bindable click listener. Static
 * inflate and bind factories route to the library's inflateInternal and bind with that layout ID.
 * Subclasses receive the mapped views through the protected constructor and must implement
 * setOnClickListener. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.seldelix.new_audio_22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.guitar.GuitarView;
import com.google.android.flexbox.FlexboxLayout;
import com.gyhx.tnjnqx.R;
import com.viterbi.common.widget.view.StatusBarView;

public abstract class FraMain04Binding extends ViewDataBinding {
  @NonNull
  public final GuitarView guitarView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final FlexboxLayout llChordNameGroup;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final TextView tvMusicName;

  /**
   * Null until a setter stores a listener. getOnClickListener returns it as it is.
   */
  @Bindable
  protected OnClickListener mOnClickListener;

  /**
   * This constructor is to be called by subclasses.
   *
   * @param _bindingComponent The binding component to be used by this
   * Binding object.
   * @param _root The root View for this Binding.
   * @param _localFieldCount The number of fields.
   */
  protected FraMain04Binding(@Nullable final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final GuitarView guitarView,
      @NonNull final ImageView ivMore, @NonNull final FlexboxLayout llChordNameGroup,
      @NonNull final StatusBarView statusBarView, @NonNull final TextView tvMusicName) {
    // Each view is stored once in a final field and never replaced.
    super(_bindingComponent, _root, _localFieldCount);
    this.guitarView = guitarView;
    this.ivMore = ivMore;
    this.llChordNameGroup = llChordNameGroup;
    this.statusBarView = statusBarView;
    this.tvMusicName = tvMusicName;
  }

  /**
   * FraMain04BindingImpl stores the listener and applies it only to ivMore.
   */
  public abstract void setOnClickListener(@Nullable OnClickListener OnClickListener);

  @Nullable
  public OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FraMain04Binding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. False only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FraMain04Binding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object bindingComponent) {
    // The variant with an explicit component, reached by the three-argument overload with the
    // default component.
    return ViewDataBinding.<FraMain04Binding>inflateInternal(inflater, R.layout.fra_main_04, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FraMain04Binding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FraMain04Binding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object bindingComponent) {
    // Inflates detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<FraMain04Binding>inflateInternal(inflater, R.layout.fra_main_04, null, false, bindingComponent);
  }

  public static FraMain04Binding bind(@NonNull final View view) {
    // For a view already inflated from fra_main_04, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraMain04Binding bind(@NonNull final View view,
      @Nullable final Object bindingComponent) {
    // The cast relies on the library mapping this layout ID to a FraMain04Binding.
    return (FraMain04Binding)bind(bindingComponent, view, R.layout.fra_main_04);
  }
}
