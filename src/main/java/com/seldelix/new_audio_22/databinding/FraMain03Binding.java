/*
 * Holds typed references to the views of layout fra_main_03 and a bindable click listener, and
 * offers static factories that produce them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout ID, and every bind overload hands an existing
 * view to the library's bind for the same ID. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). Subclasses pass the already-mapped views to the protected
 * constructor and implement setOnClickListener, which writes the field that getOnClickListener
 * reads.
 */
package com.seldelix.new_audio_22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gyhx.tnjnqx.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.seldelix.new_audio_22.widget.view.MediumBoldTextView;
import com.viterbi.common.widget.view.StatusBarView;

public abstract class FraMain03Binding extends ViewDataBinding {
  @NonNull
  public final TextView appName;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icJt;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final MediumBoldTextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvJc;

  @NonNull
  public final View vBg;

  /**
   * Stays null until setOnClickListener stores a listener. getOnClickListener returns the value as
   * it is.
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
  protected FraMain03Binding(@Nullable final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final TextView appName,
      @NonNull final FrameLayout container, @NonNull final Guideline guideline,
      @NonNull final ImageView icJt, @NonNull final RoundedImageView ivHead,
      @NonNull final RecyclerView rv, @NonNull final StatusBarView statusBarView,
      @NonNull final MediumBoldTextView tv1, @NonNull final TextView tv2,
      @NonNull final TextView tvJc, @NonNull final View vBg) {
    // Each view field is final and assigned only here, so a binding keeps the same view objects
    // for its whole life.
    super(_bindingComponent, _root, _localFieldCount);
    this.appName = appName;
    this.container = container;
    this.guideline = guideline;
    this.icJt = icJt;
    this.ivHead = ivHead;
    this.rv = rv;
    this.statusBarView = statusBarView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvJc = tvJc;
    this.vBg = vBg;
  }

  /**
   * FraMain03BindingImpl stores the listener, sets its dirty bit and requests a rebind that
   * attaches the listener to ivHead and tvJc.
   */
  public abstract void setOnClickListener(@Nullable OnClickListener OnClickListener);

  @Nullable
  public OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FraMain03Binding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FraMain03Binding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object bindingComponent) {
    // The variant with an explicit component, which the three-argument overload reaches with the
    // default component.
    return ViewDataBinding.<FraMain03Binding>inflateInternal(inflater, R.layout.fra_main_03, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FraMain03Binding inflate(@NonNull final LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FraMain03Binding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object bindingComponent) {
    return ViewDataBinding.<FraMain03Binding>inflateInternal(inflater, R.layout.fra_main_03, null, false, bindingComponent);
  }

  public static FraMain03Binding bind(@NonNull final View view) {
    // For a view that has already been inflated from fra_main_03.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraMain03Binding bind(@NonNull final View view,
      @Nullable final Object bindingComponent) {
    // The cast relies on the library returning a FraMain03Binding for this layout ID.
    return (FraMain03Binding)bind(bindingComponent, view, R.layout.fra_main_03);
  }
}
