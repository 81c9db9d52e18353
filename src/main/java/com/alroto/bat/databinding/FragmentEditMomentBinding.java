/*
 * Binds the edit-moment layout's views and keeps its word-count tip in step with a single int
 * variable. The static factories check the root view's tag and then run the constructor, which
 * places the views into fields and marks the whole binding dirty. setSurplusWordNumber stores the
 * number, sets a dirty bit and asks for a rebind. executeBindings then reads and clears the bits
 * under the object lock and sets the tip's text and color from XMLViewControl.
 */
package com.alroto.bat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.study.groupUtil.XMLViewControl;

public class FragmentEditMomentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 5 hold views that are found by id only and carry no expression. Slots 0 and 1
        // are found by their binding tags.
        sViewsWithIds.put(R.id.et_body, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.ll_add_image_hint, 4);
        sViewsWithIds.put(R.id.top_bar, 5);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final EditText etBody;
    @NonNull
    public final LinearLayout llAddImageHint;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View topBar;
    // variables
    private int mSurplusWordNumber;
    @NonNull
    private final TextView tvWordNumberTip;
    // runtime
    private long mDirtyFlags = -1;

    /**
     * Passing 0 to the super constructor means this binding observes no objects, so every update
     * comes from the setter or from invalidateAll.
     */
    public FragmentEditMomentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 6 slots in all: 0 is the root, 1 is the word tip, and 2 to 5 come from
        // sViewsWithIds. The size must exceed the highest index used.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etBody = (EditText) bindings[2];
        this.llAddImageHint = (LinearLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The binding tags used to find these views are cleared after lookup, which leaves getTag
        // and setTag free for other uses.
        this.rootLayout.setTag(null);
        this.tvWordNumberTip = (TextView) bindings[1];
        this.tvWordNumberTip.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.topBar = (View) bindings[5];
        setRootTag(root);
        // The binding starts with a full pass, so the tip is drawn once even if no value is ever
        // set. In that case the field still holds 0, and the tip shows whatever XMLViewControl
        // returns for 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the all-fields flag. It replaces the pending bits instead of adding to
            // them, because one full pass covers every expression.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit that is set, whether by the setter or by invalidateAll, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 36 is handled here. Any other id returns false, which tells the caller that this
        // layout has no such variable. A value that is not an Integer throws ClassCastException,
        // and a null value throws NullPointerException when it is unboxed.
        switch (variableId) {
            case 36:
                setSurplusWordNumber((Integer) variable);
                return true;
        }
        return false;
    }

    /**
     * The value is stored before bit 0x1 is set, so whenever executeBindings sees that bit, the
     * new number is already in the field.
     */
    public void setSurplusWordNumber(int SurplusWordNumber) {
        this.mSurplusWordNumber = SurplusWordNumber;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public int getSurplusWordNumber() {
        return mSurplusWordNumber;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Because no objects are observed, a field change never marks anything dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset in one locked step. Any bit set while the views below are
        // being written stays pending for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvWordNumberTipTextTemp = null;
        int surplusWordNumberColorCodeGetRColorTColorContext = 0;

        // Mask 0x3 joins the value bit and the all bit. For example, after setSurplusWordNumber(5)
        // the flags are 0x1, and 0x1 & 0x3 is nonzero, so both lookups run with 5.
        if ((dirtyFlags & 0x3L) != 0) {
            // read XMLViewControl.getWordNumberTip(surplusWordNumber)
            tvWordNumberTipTextTemp = XMLViewControl.getWordNumberTip(mSurplusWordNumber);
            // read XMLViewControl.getWordNumberTipColor(surplusWordNumber)
            surplusWordNumberColorCodeGetRColorTColorContext = XMLViewControl.getWordNumberTipColor(mSurplusWordNumber);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWordNumberTip, tvWordNumberTipTextTemp);
            // setTextColor takes a color value, not a resource id, so the result of
            // getWordNumberTipColor is applied directly as an ARGB int.
            this.tvWordNumberTip.setTextColor(surplusWordNumberColorCodeGetRColorTColorContext);
        }
    }

    @NonNull
    public static FragmentEditMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true,
        // and returns the binding for the new root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEditMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentEditMomentBinding) DataBindingUtil.<FragmentEditMomentBinding>inflate(inflater, R.layout.fragment_edit_moment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentEditMomentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEditMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This path inflates with no parent and attaches nothing, then binds the new root view.
        return bind(inflater.inflate(R.layout.fragment_edit_moment, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentEditMomentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEditMomentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry exactly this tag. A view from another layout, or one with no
        // tag, fails with a RuntimeException that names the tag it found.
        if (!"layout/fragment_edit_moment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEditMomentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): surplusWordNumber
        flag 1 (0x2L): null
    flag mapping end*/
}
