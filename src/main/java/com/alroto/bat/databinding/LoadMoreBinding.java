/*
 * Binds the load-more footer to a LoadMoreBean and a retry click listener. The bean's two flags
 * decide whether the progress bar shows and which label LoadMoreViewControl.loadMoreText returns.
 * The listener goes on the inner layout, not on the root. Setters and observed property changes
 * set dirty bits, and executeBindings reads both flags together whenever any bean-related bit is
 * set, so progress visibility and text are recomputed as a pair.
 */
package com.alroto.bat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.views.refreshloadview.LoadMoreBean;
import com.alroto.bat.views.refreshloadview.LoadMoreViewControl;

public class LoadMoreBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because all four bound views are found by binding tag and none by id.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final ProgressBar mboundView2;
    private final TextView mboundView3;
    // variables
    private View.OnClickListener mRetryLoadMoreClick;
    private LoadMoreBean mLoadMoreBean;

    public LoadMoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four slots: 0 the root, 1 the inner layout that takes the retry click, 2 the progress
        // bar, 3 the label.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside both masks of executeBindings, 0x12 and 0x1d, so the first pass
                // sets the click handler, the visibility and the text.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false and leave both stored values unchanged.
        boolean variableSet = true;
        switch (variableId) {
            case 25 :
                setLoadMoreBean((LoadMoreBean) variable);
                break;
            case 39 :
                setRetryLoadMoreClick((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setRetryLoadMoreClick(View.OnClickListener RetryLoadMoreClick) {
        this.mRetryLoadMoreClick = RetryLoadMoreClick;
        synchronized(this) {
            // Bit 0x2 is tested only by the 0x12 mask, so a new retry listener only rewires the
            // inner layout's click handler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public View.OnClickListener getRetryLoadMoreClick() {
        return mRetryLoadMoreClick;
    }
    public void setLoadMoreBean(LoadMoreBean LoadMoreBean) {
        // Moves the slot-0 observer to the new bean, so property changes reported by a replaced
        // bean no longer mark this footer dirty.
        updateRegistration(0, LoadMoreBean);
        this.mLoadMoreBean = LoadMoreBean;
        synchronized(this) {
            // Bit 0x1 lies inside 0x1d, so swapping beans recomputes both the progress visibility
            // and the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public LoadMoreBean getLoadMoreBean() {
        return mLoadMoreBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, matching the registration in setLoadMoreBean.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadMoreBean((LoadMoreBean) object, fieldId);
        }
        return false;
    }
    /**
     * Field 25 (loadMoreFail) sets 0x4 and field 29 (noMore) sets 0x8. Both fall inside 0x1d, so either change recomputes
     * the progress visibility and the text together.
     */
    private boolean onChangeLoadMoreBean(LoadMoreBean LoadMoreBean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 25: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 29: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a flag change reported during this pass sets
            // new bits and causes another pass.
            mDirtyFlags = 0;
        }

        android.view.View.OnClickListener retryLoadMoreClick = mRetryLoadMoreClick;
        int LoadMoreBeanHideProgressViewGONEViewVISIBLE = 0;
        java.lang.String loadMoreBeanLoadMoreTextLoadMoreBeanIsLoadMoreFailLoadMoreBeanIsNoMore = null;
        com.alroto.bat.views.refreshloadview.LoadMoreBean loadMoreBean = mLoadMoreBean;
        boolean LoadMoreBeanHideProgress = false;
        boolean LoadMoreBeanIsNoMore = false;
        boolean LoadMoreBeanIsLoadMoreFail = false;

        // A null bean leaves both flags false, giving a VISIBLE progress bar and the text of
        // loadMoreText(false, false).
        if ((dirtyFlags & 0x1dL) != 0) {

                if (loadMoreBean != null) {
                    // read loadMoreBean.noMore
                    LoadMoreBeanIsNoMore = loadMoreBean.isNoMore();
                    // read loadMoreBean.loadMoreFail
                    LoadMoreBeanIsLoadMoreFail = loadMoreBean.isLoadMoreFail();
                }
            if((dirtyFlags & 0x1dL) != 0) {
                if(LoadMoreBeanIsLoadMoreFail) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read LoadMoreViewControl.loadMoreText(loadMoreFail, noMore)
                loadMoreBeanLoadMoreTextLoadMoreBeanIsLoadMoreFailLoadMoreBeanIsNoMore = LoadMoreViewControl.loadMoreText(LoadMoreBeanIsLoadMoreFail, LoadMoreBeanIsNoMore);
        }
        // The progress bar hides when either flag is set. Example: fail false and noMore true
        // gives hide true and GONE; both false gives VISIBLE; fail true gives GONE without looking
        // at noMore.
        if ((dirtyFlags & 0x1dL) != 0) {

                // read loadMoreBean.loadMoreFail ? true : loadMoreBean.noMore
                LoadMoreBeanHideProgress = ((LoadMoreBeanIsLoadMoreFail) ? (true) : (LoadMoreBeanIsNoMore));
            if((dirtyFlags & 0x1dL) != 0) {
                if(LoadMoreBeanHideProgress) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read (loadMoreFail || noMore) ? View.GONE : View.VISIBLE
                LoadMoreBeanHideProgressViewGONEViewVISIBLE = ((LoadMoreBeanHideProgress) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Attached to the inner layout rather than the root; a null listener removes the
            // handler.
            this.mboundView1.setOnClickListener(retryLoadMoreClick);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // GONE takes the bar out of layout instead of only hiding it.
            this.mboundView2.setVisibility(LoadMoreBeanHideProgressViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView3, loadMoreBeanLoadMoreTextLoadMoreBeanIsLoadMoreFailLoadMoreBeanIsNoMore);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadMoreBean
        flag 1 (0x2L): retryLoadMoreClick
        flag 2 (0x4L): loadMoreBean property (field 25)
        flag 3 (0x8L): loadMoreBean property (field 29)
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): loadMoreFail || noMore (false branch)
        flag 6 (0x40L): loadMoreFail || noMore (true branch)
        flag 7 (0x80L): loadMoreFail (false branch)
        flag 8 (0x100L): loadMoreFail (true branch)
    */
    public static LoadMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LoadMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class registered for load_more; the cast expects
        // this class.
        return (LoadMoreBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.load_more, root, attachToRoot, bindingComponent);
    }
    public static LoadMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LoadMoreBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then binds through the tag check below.
        return bind(inflater.inflate(R.layout.load_more, null, false), bindingComponent);
    }
    public static LoadMoreBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LoadMoreBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with a null tag, fails this check and throws a
        // RuntimeException.
        if (!"layout/load_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoadMoreBinding(bindingComponent, view);
    }
}
