/*
 * Holds typed references to sixteen views of layout fra_main_my, including two Switch controls,
 * plus a bindable click listener. The static inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.fra_main_my, and the bind overloads end in the
 * library's bind for that ID. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Subclasses pass in the mapped views and implement
 * setOnClickListener, which stores the value that getOnClickListener reads.
 */
package com.seldelix.new_audio_22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gyhx.tnjnqx.R;
import com.viterbi.common.widget.view.StatusBarView;

public abstract class FraMainMyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ConstraintLayout llGxh;

  @NonNull
  public final LinearLayout llMineAboutUs;

  @NonNull
  public final LinearLayout llMineMessage;

  @NonNull
  public final LinearLayout llMineMetronome;

  @NonNull
  public final LinearLayout llMineTiaokuan;

  @NonNull
  public final LinearLayout llMineYinsi;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final LinearLayout llYinsiSetting;

  /**
   * No bindable variable covers this switch's checked state, so the binding exposes only the view
   * itself.
   */
  @NonNull
  public final Switch stGxh;

  @NonNull
  public final Switch stPmkq;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvSoundEffect;

  /**
   * Null until setOnClickListener stores a listener. Which views receive it is decided by the
   * subclass, not here.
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
  protected FraMainMyBinding(@Nullable final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final LinearLayout linearLayout1,
      @NonNull final LinearLayout linearLayout4, @NonNull final ConstraintLayout llGxh,
      @NonNull final LinearLayout llMineAboutUs, @NonNull final LinearLayout llMineMessage,
      @NonNull final LinearLayout llMineMetronome, @NonNull final LinearLayout llMineTiaokuan,
      @NonNull final LinearLayout llMineYinsi, @NonNull final LinearLayout llVip,
      @NonNull final LinearLayout llYinsiSetting, @NonNull final Switch stGxh,
      @NonNull final Switch stPmkq, @NonNull final StatusBarView statusBarView,
      @NonNull final TextView tv1, @NonNull final TextView tv2,
      @NonNull final TextView tvSoundEffect) {
    // Each of the sixteen views is assigned once into a final field, so the references stay fixed
    // for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout1 = linearLayout1;
    this.linearLayout4 = linearLayout4;
    this.llGxh = llGxh;
    this.llMineAboutUs = llMineAboutUs;
    this.llMineMessage = llMineMessage;
    this.llMineMetronome = llMineMetronome;
    this.llMineTiaokuan = llMineTiaokuan;
    this.llMineYinsi = llMineYinsi;
    this.llVip = llVip;
    this.llYinsiSetting = llYinsiSetting;
    this.stGxh = stGxh;
    this.stPmkq = stPmkq;
    this.statusBarView = statusBarView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvSoundEffect = tvSoundEffect;
  }

  /**
   * The subclass decides which views get the listener and when it is applied.
   */
  public abstract void setOnClickListener(@Nullable OnClickListener OnClickListener);

  @Nullable
  public OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FraMainMyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. False uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FraMainMyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object bindingComponent) {
    // The variant with an explicit component. The library picks the binding class from the layout
    // ID.
    return ViewDataBinding.<FraMainMyBinding>inflateInternal(inflater, R.layout.fra_main_my, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FraMainMyBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FraMainMyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object bindingComponent) {
    return ViewDataBinding.<FraMainMyBinding>inflateInternal(inflater, R.layout.fra_main_my, null, false, bindingComponent);
  }

  public static FraMainMyBinding bind(@NonNull final View view) {
    // Binds an already inflated fra_main_my view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraMainMyBinding bind(@NonNull final View view,
      @Nullable final Object bindingComponent) {
    // The cast relies on the returned binding belonging to this layout.
    return (FraMainMyBinding)bind(bindingComponent, view, R.layout.fra_main_my);
  }
}
