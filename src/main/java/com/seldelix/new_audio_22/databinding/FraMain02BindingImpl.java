/*
 * Connects the views of one screen layout to a single click listener. The static table gives each
 * view that has an ID a slot in a 19-entry array. The constructor fills that array, hands the
 * views to the base class and marks the whole binding dirty. Setting the listener, directly or
 * through setVariable, sets a dirty bit and requests a rebind. executeBindings later reads and
 * clears the bits under the instance lock and, if a relevant bit is set, attaches the current
 * listener to nine views. mDirtyFlags and mOnClickListener are the state these calls share.
 */
package com.seldelix.new_audio_22.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyhx.tnjnqx.R;

public class FraMain02BindingImpl extends FraMain02Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 10 to 18 come from view IDs. Slots 0 to 9 are not listed here, so the library
        // fills them from the binding tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusBarView, 10);
        sViewsWithIds.put(R.id.guideline, 11);
        sViewsWithIds.put(R.id.appName, 12);
        sViewsWithIds.put(R.id.ll_dance_container, 13);
        sViewsWithIds.put(R.id.v_bg, 14);
        sViewsWithIds.put(R.id.tv_meter, 15);
        sViewsWithIds.put(R.id.ll_note_container, 16);
        sViewsWithIds.put(R.id.rotate_view, 17);
        sViewsWithIds.put(R.id.tv_play, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FraMain02BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size and must stay one above the largest slot used, which is 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FraMain02BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order exactly, because each one
        // picks a view by slot number. The local field count is 0 because no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (com.seldelix.new_audio_22.widget.view.RotateControlView) bindings[17]
            , (com.viterbi.common.widget.view.StatusBarView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[9]
            );
        // Clears the binding tags on the tag-mapped views (slots 0 to 9) after mapBindings has
        // read them.
        this.ivBpmAdd.setTag(null);
        this.ivBpmReduce.setTag(null);
        this.ivHead.setTag(null);
        this.ivMeterNoteAdd.setTag(null);
        this.ivMeterNoteReduce.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBpmValue.setTag(null);
        this.tvJc.setTag(null);
        this.tvMeterValue.setTag(null);
        this.vMetronomePlay.setTag(null);
        // setRootTag links the root view to this binding so the library can look the binding up
        // from the view. invalidateAll then marks everything dirty, so the first pass applies the
        // listener even while it is still null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bit 0x2 alone means rebind everything, it
                // replaces the all-ones start value, and the 0x3 mask in executeBindings still
                // matches it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, for example 0x1 after a listener change, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the same variable id passed to notifyPropertyChanged below. Any other id leaves
        // state unchanged and returns false. A value for id 2 that is not a listener fails the
        // cast with ClassCastException.
        if (2 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // The OR keeps a pending full rebind: flags 0x2 become 0x3, and executeBindings
            // handles both in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the same lock the setters use. A bit set after this
        // point stays for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // 0x3 covers both the listener bit and the full-rebind bit. With flags 0 no view is
        // touched, and a null listener is passed to every view as it is.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivBpmAdd.setOnClickListener(onClickListener);
            this.ivBpmReduce.setOnClickListener(onClickListener);
            this.ivHead.setOnClickListener(onClickListener);
            this.ivMeterNoteAdd.setOnClickListener(onClickListener);
            this.ivMeterNoteReduce.setOnClickListener(onClickListener);
            this.tvBpmValue.setOnClickListener(onClickListener);
            this.tvJc.setOnClickListener(onClickListener);
            this.tvMeterValue.setOnClickListener(onClickListener);
            this.vMetronomePlay.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): OnClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
