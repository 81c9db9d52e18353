/*
 * Binds one moment item's data and click callbacks onto the views of the item_moment layout and
 * refreshes only the views whose inputs changed. Views are looked up once when the binding is
 * built. After that, setItem, setMomentItemListener and property changes on the bound bean OR bits
 * into mDirtyFlags and ask for a rebind. executeBindings snapshots and clears those bits, works
 * out values from the bean and pushes them to the views. Six small listener classes forward clicks
 * to the matching MomentItemListener method, and the view tag is checked before any binding is
 * created.
 */
package com.alroto.bat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.study.bean.MomentBean;
import com.alroto.bat.modules.study.groupUtil.XMLViewControl;
import com.alroto.bat.modules.study.listener_interface.MomentItemListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Views that take bound values are held in private fields or public ones, and views listed in
 * sViewsWithIds are only exposed for direct use. All writes to mDirtyFlags happen under the
 * instance lock.
 */
public class ItemMomentBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other bound layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression (slots 27 to 38).
     */
    private static final SparseIntArray sViewsWithIds;
    public final CheckBox chbLike;
    public final Space gap1;
    public final Space gap2;
    public final Space gap4;
    public final Space gap5;
    public final Space gap7;
    public final Space gap8;
    public final TextView ivComment;
    public final ImageView ivGroupSex;
    public final ImageView ivPhoto;
    public final ImageView ivThumbnail1;
    public final ImageView ivThumbnail2;
    public final ImageView ivThumbnail3;
    public final ImageView ivThumbnail4;
    public final ImageView ivThumbnail5;
    public final ImageView ivThumbnail6;
    public final ImageView ivThumbnail7;
    public final ImageView ivThumbnail8;
    public final ImageView ivThumbnail9;
    public final LinearLayout llComment;
    /**
     * The bean observed through local field 0, so its property changes reach onFieldChange.
     */
    private MomentBean mItem;
    private Integer mImgNumber;
    private MomentItemListener mMomentItemListener;
    /**
     * Listener wrappers are created once and reused on later rebinds; only the MomentItemListener
     * they forward to is swapped.
     */
    private ItemMomentBinding.OnClickListenerImpl mChangeLikeListener;
    private ItemMomentBinding.OnClickListenerImpl1 mJumpUserInfoListener;
    private ItemMomentBinding.OnClickListenerImpl2 mDownMomentItemListener;
    private ItemMomentBinding.OnClickListenerImpl3 mCommentBtnListener;
    private ItemMomentBinding.OnClickListenerImpl4 mJumpMomentDetailListener;
    private ItemMomentBinding.OnClickListenerImpl5 mShowImageListener;
    /**
     * Bit 1 means item, 2 the listener, 8 and 16 single bean properties, and 32 everything; bits
     * added inside executeBindings stay in its local copy.
     */
    private long mDirtyFlags;
    /**
     * bound* views are set from binding expressions but are not exposed as public fields.
     */
    private final FrameLayout boundFrame;
    private final RelativeLayout boundRow;
    private final ImageView boundDownButton;
    private final TextView boundSignature;
    private final ImageView boundQuestionIcon;
    private final ImageView boundMasterIcon;
    private final ImageView boundDoctorIcon;
    private final LinearLayout boundCommentLayout;
    private final ImageView boundOtherSexIcon;
    private final ImageView boundHotIcon;
    public final PercentRelativeLayout percentLayout1;
    public final PercentRelativeLayout percentLayout2;
    public final PercentRelativeLayout percentLayout3;
    public final RelativeLayout rlHead;
    public final TextView tvContent;
    public final TextView tvGroupUsername;
    public final TextView tvLikeCount;
    public final TextView tvMomentAddress;
    public final TextView tvTime;

    static {
        // Filled once per class so every binding of this layout shares the same id-to-slot map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_head, 27);
        sViewsWithIds.put(R.id.tv_content, 28);
        sViewsWithIds.put(R.id.percent_layout_1, 29);
        sViewsWithIds.put(R.id.gap1, 30);
        sViewsWithIds.put(R.id.gap2, 31);
        sViewsWithIds.put(R.id.percent_layout_2, 32);
        sViewsWithIds.put(R.id.gap4, 33);
        sViewsWithIds.put(R.id.gap5, 34);
        sViewsWithIds.put(R.id.percent_layout_3, 35);
        sViewsWithIds.put(R.id.gap7, 36);
        sViewsWithIds.put(R.id.gap8, 37);
        sViewsWithIds.put(R.id.ll_comment, 38);
    }

    /**
     * Builds the binding over an already inflated item_moment view tree; bind and the inflate
     * methods reach here.
     */
    public ItemMomentBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable local field, which setItem fills with the bean.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Walks the view tree once and returns 39 views by slot: slots from binding tags plus the
        // ids in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds);
        this.chbLike = (CheckBox)bindings[24];
        // Each bound view's tag is cleared here because the layout used it to mark binding slots;
        // executeBindings later stores the bean there.
        this.chbLike.setTag((Object)null);
        this.gap1 = (Space)bindings[30];
        this.gap2 = (Space)bindings[31];
        this.gap4 = (Space)bindings[33];
        this.gap5 = (Space)bindings[34];
        this.gap7 = (Space)bindings[36];
        this.gap8 = (Space)bindings[37];
        this.ivComment = (TextView)bindings[25];
        this.ivComment.setTag((Object)null);
        this.ivGroupSex = (ImageView)bindings[8];
        this.ivGroupSex.setTag((Object)null);
        this.ivPhoto = (ImageView)bindings[2];
        this.ivPhoto.setTag((Object)null);
        this.ivThumbnail1 = (ImageView)bindings[12];
        this.ivThumbnail1.setTag((Object)null);
        this.ivThumbnail2 = (ImageView)bindings[13];
        this.ivThumbnail2.setTag((Object)null);
        this.ivThumbnail3 = (ImageView)bindings[14];
        this.ivThumbnail3.setTag((Object)null);
        this.ivThumbnail4 = (ImageView)bindings[15];
        this.ivThumbnail4.setTag((Object)null);
        this.ivThumbnail5 = (ImageView)bindings[16];
        this.ivThumbnail5.setTag((Object)null);
        this.ivThumbnail6 = (ImageView)bindings[17];
        this.ivThumbnail6.setTag((Object)null);
        this.ivThumbnail7 = (ImageView)bindings[18];
        this.ivThumbnail7.setTag((Object)null);
        this.ivThumbnail8 = (ImageView)bindings[19];
        this.ivThumbnail8.setTag((Object)null);
        this.ivThumbnail9 = (ImageView)bindings[20];
        this.ivThumbnail9.setTag((Object)null);
        this.llComment = (LinearLayout)bindings[38];
        this.boundFrame = (FrameLayout)bindings[0];
        this.boundFrame.setTag((Object)null);
        this.boundRow = (RelativeLayout)bindings[1];
        this.boundRow.setTag((Object)null);
        this.boundDownButton = (ImageView)bindings[10];
        this.boundDownButton.setTag((Object)null);
        this.boundSignature = (TextView)bindings[11];
        this.boundSignature.setTag((Object)null);
        this.boundQuestionIcon = (ImageView)bindings[26];
        this.boundQuestionIcon.setTag((Object)null);
        this.boundMasterIcon = (ImageView)bindings[3];
        this.boundMasterIcon.setTag((Object)null);
        this.boundDoctorIcon = (ImageView)bindings[4];
        this.boundDoctorIcon.setTag((Object)null);
        this.boundCommentLayout = (LinearLayout)bindings[5];
        this.boundCommentLayout.setTag((Object)null);
        this.boundOtherSexIcon = (ImageView)bindings[7];
        this.boundOtherSexIcon.setTag((Object)null);
        this.boundHotIcon = (ImageView)bindings[9];
        this.boundHotIcon.setTag((Object)null);
        this.percentLayout1 = (PercentRelativeLayout)bindings[29];
        this.percentLayout2 = (PercentRelativeLayout)bindings[32];
        this.percentLayout3 = (PercentRelativeLayout)bindings[35];
        this.rlHead = (RelativeLayout)bindings[27];
        this.tvContent = (TextView)bindings[28];
        this.tvGroupUsername = (TextView)bindings[6];
        this.tvGroupUsername.setTag((Object)null);
        this.tvLikeCount = (TextView)bindings[23];
        this.tvLikeCount.setTag((Object)null);
        this.tvMomentAddress = (TextView)bindings[21];
        this.tvMomentAddress.setTag((Object)null);
        this.tvTime = (TextView)bindings[22];
        this.tvTime.setTag((Object)null);
        // Marks the root as owned by this binding so later lookups on the root view find it.
        this.setRootTag(root);
        // Sets the all-dirty bit, so the first executeBindings fills every bound view.
        this.invalidateAll();
    }

    /**
     * Replaces every pending bit with bit 32, which each mask in executeBindings includes, so the
     * next pass rebinds all views.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    /**
     * True while any bit is set, meaning executeBindings has work left.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Routes a generic variable id to its typed setter and returns false for ids this layout does
     * not declare, such as anything other than 19, 21 or 26. A wrong object type for a known id
     * throws ClassCastException from the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 19:
                this.setImgNumber((Integer)variable);
                break;
            case 21:
                this.setItem((MomentBean)variable);
                break;
            case 26:
                this.setMomentItemListener((MomentItemListener)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * Replaces the bound bean; the views change only on the next executeBindings, not here.
     */
    public void setItem(MomentBean Item) {
        // Stops observing the old bean and starts observing the new one in local slot 0, so its
        // change events come in through onFieldChange.
        this.updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies observers of this binding itself that variable 21 changed, then schedules a
        // rebind.
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    public MomentBean getItem() {
        return this.mItem;
    }

    /**
     * Storing the listener sets bit 2, so the next pass rebuilds all six click listeners and
     * reattaches them.
     */
    public void setMomentItemListener(MomentItemListener MomentItemListener) {
        this.mMomentItemListener = MomentItemListener;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(26);
        super.requestRebind();
    }

    public MomentItemListener getMomentItemListener() {
        return this.mMomentItemListener;
    }

    /**
     * Only stores the value; neither dirty bits nor a rebind are touched.
     */
    public void setImgNumber(Integer ImgNumber) {
        this.mImgNumber = ImgNumber;
    }

    public Integer getImgNumber() {
        return this.mImgNumber;
    }

    /**
     * Called when an observed object raises a change; only local field 0 (the bean) exists, and
     * returning true means the change was handled and a rebind is needed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeItem((MomentBean)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps a bean property id to the narrowest dirty bit so only the affected views are refreshed.
     */
    private boolean onChangeItem(MomentBean Item, int fieldId) {
        boolean handled;
        switch(fieldId) {
            // Id 0 reports a change to the whole bean, so it marks everything tied to the item.
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }

                handled = true;
                break;
            // Property 22 sets bit 16, which falls in mask 49: only the like checkbox state and
            // like-count colour are refreshed.
            case 22:
                synchronized(this) {
                    this.mDirtyFlags |= 16L;
                }

                handled = true;
                break;
            // Property 23 sets bit 8, which falls in mask 41: only the like count texts are
            // refreshed.
            case 23:
                synchronized(this) {
                    this.mDirtyFlags |= 8L;
                }

                handled = true;
                break;
            default:
                handled = false;
        }

        return handled;
    }

    /**
     * Runs on a pending rebind and pushes values only for groups whose mask matches the snapshot
     * bits. Masks: 33 means item or all, 49 adds bit 16, 41 adds bit 8, and 34 means listener or
     * all.
     */
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change raised while the views are updated sets
        // fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once into locals so the whole pass uses one consistent bean and listener.
        MomentBean item = this.mItem;
        MomentItemListener momentItemListener = this.mMomentItemListener;
        // Defaults below stay in effect when item is null, so a null bean still yields a full pass
        // with empty texts and the default visibility rules.
        String signature = null;
        boolean isMaster = false;
        String userName = null;
        String categoryID = null;
        int sex = 0;
        boolean isHot = false;
        String address = null;
        int commentCount = 0;
        int accountType = 0;
        String createdTime = null;
        boolean signatureIsEmpty = false;
        String commentCountText = null;
        String timeDiffText = null;
        String signatureText = null;
        int masterVisibility = 0;
        int questionVisibility = 0;
        int manVisibility = 0;
        int otherSexVisibility = 0;
        int hotVisibility = 0;
        int doctorVisibility = 0;
        boolean isLike = false;
        boolean likeChecked = false;
        int likeCountColor = 0;
        int likeCount = 0;
        boolean hasLikes = false;
        String likeCountText = null;
        String likeCountValue = null;
        String likeCountLabel = null;
        View.OnClickListener changeLikeClickListener = null;
        View.OnClickListener jumpUserInfoClickListener = null;
        View.OnClickListener downMomentItemClickListener = null;
        View.OnClickListener commentBtnClickListener = null;
        View.OnClickListener jumpMomentDetailClickListener = null;
        View.OnClickListener showImageClickListener = null;
        // 57 is 32|16|8|1, so this block runs if any bean-derived value may have changed.
        if ((dirtyFlags & 57L) != 0L) {
            if ((dirtyFlags & 33L) != 0L) {
                // Plain bean fields are copied into locals only when the item or everything is
                // dirty.
                if (item != null) {
                    signature = item.signature;
                    isMaster = item.isMaster;
                    userName = item.userName;
                    categoryID = item.categoryID;
                    sex = item.sex;
                    isHot = item.isHot;
                    address = item.address;
                    commentCount = item.commentCount;
                    accountType = item.accountType;
                    createdTime = item.createdTime;
                }

                if ((dirtyFlags & 33L) != 0L) {
                    if (isMaster) {
                        dirtyFlags |= 2097152L;
                    } else {
                        dirtyFlags |= 1048576L;
                    }
                }

                // The view-facing values here all come from the XMLViewControl helpers working on
                // the copied fields.
                signatureIsEmpty = XMLViewControl.isEmpty(signature);
                // 0 and 8 are View.VISIBLE and View.GONE, so a master account shows its icon and
                // any other hides it.
                masterVisibility = isMaster ? 0 : 8;
                boolean isQuestion = XMLViewControl.isQuestion(categoryID);
                boolean isMan = XMLViewControl.isMan(sex);
                commentCountText = XMLViewControl.int2String(commentCount);
                boolean isDoctor = XMLViewControl.isDoctor(accountType);
                timeDiffText = XMLViewControl.computeTimeDiff(createdTime);
                if ((dirtyFlags & 33L) != 0L) {
                    if (signatureIsEmpty) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }

                if ((dirtyFlags & 33L) != 0L) {
                    if (isQuestion) {
                        dirtyFlags |= 131072L;
                    } else {
                        dirtyFlags |= 65536L;
                    }
                }

                if ((dirtyFlags & 33L) != 0L) {
                    if (isMan) {
                        dirtyFlags = dirtyFlags | 2048L | 33554432L;
                    } else {
                        dirtyFlags = dirtyFlags | 1024L | 16777216L;
                    }
                }

                if ((dirtyFlags & 33L) != 0L) {
                    if (isHot) {
                        dirtyFlags |= 8388608L;
                    } else {
                        dirtyFlags |= 4194304L;
                    }
                }

                if ((dirtyFlags & 33L) != 0L) {
                    if (isDoctor) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                // For example, isMan true gives ivGroupSex VISIBLE and the other-sex icon GONE,
                // and isMan false gives the reverse, so exactly one of the two shows.
                questionVisibility = isQuestion ? 0 : 8;
                manVisibility = isMan ? 0 : 8;
                otherSexVisibility = isMan ? 8 : 0;
                hotVisibility = isHot ? 0 : 8;
                doctorVisibility = isDoctor ? 0 : 8;
            }

            // Mask 49 also covers bit 16, so a single change to property 22 recomputes the like
            // state without touching the other bean fields.
            if ((dirtyFlags & 49L) != 0L) {
                if (item != null) {
                    isLike = item.isLike();
                }

                if ((dirtyFlags & 49L) != 0L) {
                    if (isLike) {
                        dirtyFlags = dirtyFlags | 32768L | 524288L;
                    } else {
                        dirtyFlags = dirtyFlags | 16384L | 262144L;
                    }
                }

                // The colour is resolved through tvLikeCount's resources: the primary colour when
                // liked, the default text colour when not.
                likeCountColor = isLike ? getColorFromResource(this.tvLikeCount, R.color.app_primary_color) : getColorFromResource(this.tvLikeCount, R.color.app_text_default_color);
                likeChecked = isLike;
            }

            // Mask 41 covers bit 8, so a change to property 23 alone recomputes only the like
            // count.
            if ((dirtyFlags & 41L) != 0L) {
                if (item != null) {
                    likeCount = item.getLikeCount();
                }

                likeCountText = XMLViewControl.int2String(likeCount);
                // Zero and negative counts count as no likes; the local bit 8192 or 4096 set next
                // records which branch later code should take.
                hasLikes = likeCount > 0;
                if ((dirtyFlags & 41L) != 0L) {
                    if (hasLikes) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }
            }
        }

        // With a null listener this block is skipped, the six click locals stay null, and the
        // block at 490 clears the click listeners.
        if ((dirtyFlags & 34L) != 0L && momentItemListener != null) {
            if (this.mChangeLikeListener == null) {
                this.mChangeLikeListener = new ItemMomentBinding.OnClickListenerImpl();
            }

            // setValue returns the wrapper itself when the listener is non-null, so the same
            // object is reattached on every rebind.
            changeLikeClickListener = this.mChangeLikeListener.setValue(momentItemListener);
            if (this.mJumpUserInfoListener == null) {
                this.mJumpUserInfoListener = new ItemMomentBinding.OnClickListenerImpl1();
            }

            jumpUserInfoClickListener = this.mJumpUserInfoListener.setValue(momentItemListener);
            if (this.mDownMomentItemListener == null) {
                this.mDownMomentItemListener = new ItemMomentBinding.OnClickListenerImpl2();
            }

            downMomentItemClickListener = this.mDownMomentItemListener.setValue(momentItemListener);
            if (this.mCommentBtnListener == null) {
                this.mCommentBtnListener = new ItemMomentBinding.OnClickListenerImpl3();
            }

            commentBtnClickListener = this.mCommentBtnListener.setValue(momentItemListener);
            if (this.mJumpMomentDetailListener == null) {
                this.mJumpMomentDetailListener = new ItemMomentBinding.OnClickListenerImpl4();
            }

            jumpMomentDetailClickListener = this.mJumpMomentDetailListener.setValue(momentItemListener);
            if (this.mShowImageListener == null) {
                this.mShowImageListener = new ItemMomentBinding.OnClickListenerImpl5();
            }

            showImageClickListener = this.mShowImageListener.setValue(momentItemListener);
        }

        // The signature view falls back to the temp_sign string whenever XMLViewControl.isEmpty
        // reports the signature as empty.
        if ((dirtyFlags & 33L) != 0L) {
            if (signatureIsEmpty) {
                signatureText = this.boundSignature.getResources().getString(R.string.temp_sign);
            } else {
                signatureText = signature;
            }
        }

        // Bit 8192 is set in this pass's local copy only when hasLikes was true, so the string is
        // built only for a positive count.
        if ((dirtyFlags & 8192L) != 0L) {
            likeCountValue = String.valueOf(likeCount);
        }

        // For example, likeCount 5 gives likeCountValue "5" and the label "5", while likeCount 0
        // leaves likeCountValue null and the label "".
        if ((dirtyFlags & 41L) != 0L) {
            likeCountLabel = hasLikes ? likeCountValue : "";
        }

        // Runs for bits 1, 16 or 32, keeping the checkbox state and count colour in step with
        // isLike.
        if ((dirtyFlags & 49L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.chbLike, likeChecked);
            this.tvLikeCount.setTextColor(likeCountColor);
        }

        // The same showImage listener goes to all nine thumbnails, so the handler must tell them
        // apart from the view it receives.
        if ((dirtyFlags & 34L) != 0L) {
            this.chbLike.setOnClickListener(changeLikeClickListener);
            this.ivComment.setOnClickListener(commentBtnClickListener);
            this.ivPhoto.setOnClickListener(jumpUserInfoClickListener);
            this.ivThumbnail1.setOnClickListener(showImageClickListener);
            this.ivThumbnail2.setOnClickListener(showImageClickListener);
            this.ivThumbnail3.setOnClickListener(showImageClickListener);
            this.ivThumbnail4.setOnClickListener(showImageClickListener);
            this.ivThumbnail5.setOnClickListener(showImageClickListener);
            this.ivThumbnail6.setOnClickListener(showImageClickListener);
            this.ivThumbnail7.setOnClickListener(showImageClickListener);
            this.ivThumbnail8.setOnClickListener(showImageClickListener);
            this.ivThumbnail9.setOnClickListener(showImageClickListener);
            this.boundDownButton.setOnClickListener(downMomentItemClickListener);
            this.boundCommentLayout.setOnClickListener(jumpMomentDetailClickListener);
        }

        // Every clickable view is tagged with the current bean, so code that handles a click can
        // read the bean from the clicked view's tag.
        if ((dirtyFlags & 33L) != 0L) {
            this.chbLike.setTag(item);
            this.ivComment.setTag(item);
            TextViewBindingAdapter.setText(this.ivComment, commentCountText);
            this.ivGroupSex.setVisibility(manVisibility);
            this.ivPhoto.setTag(item);
            this.ivThumbnail1.setTag(item);
            this.ivThumbnail2.setTag(item);
            this.ivThumbnail3.setTag(item);
            this.ivThumbnail4.setTag(item);
            this.ivThumbnail5.setTag(item);
            this.ivThumbnail6.setTag(item);
            this.ivThumbnail7.setTag(item);
            this.ivThumbnail8.setTag(item);
            this.ivThumbnail9.setTag(item);
            this.boundRow.setTag(item);
            this.boundDownButton.setTag(item);
            TextViewBindingAdapter.setText(this.boundSignature, signatureText);
            this.boundQuestionIcon.setVisibility(questionVisibility);
            this.boundMasterIcon.setVisibility(masterVisibility);
            this.boundDoctorIcon.setVisibility(doctorVisibility);
            this.boundCommentLayout.setTag(item);
            this.boundOtherSexIcon.setVisibility(otherSexVisibility);
            this.boundHotIcon.setVisibility(hotVisibility);
            TextViewBindingAdapter.setText(this.tvGroupUsername, userName);
            TextViewBindingAdapter.setText(this.tvMomentAddress, address);
            TextViewBindingAdapter.setText(this.tvTime, timeDiffText);
        }

        // The checkbox text comes from int2String even for zero likes, while tvLikeCount gets the
        // label, which is blank for zero.
        if ((dirtyFlags & 41L) != 0L) {
            TextViewBindingAdapter.setText(this.chbLike, likeCountText);
            TextViewBindingAdapter.setText(this.tvLikeCount, likeCountLabel);
        }
    }

    /**
     * Uses the app-wide default DataBindingComponent.
     */
    public static ItemMomentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through DataBindingUtil under the given parent, attaching to it only when
     * attachToRoot is true.
     */
    public static ItemMomentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemMomentBinding)DataBindingUtil.inflate(inflater, R.layout.item_moment, root, attachToRoot, bindingComponent);
    }

    public static ItemMomentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then binds the new view.
     */
    public static ItemMomentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_moment, (ViewGroup)null, false), bindingComponent);
    }

    public static ItemMomentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a root tagged layout/item_moment_0 matches this layout; any other view throws
     * RuntimeException instead of binding the wrong tree.
     */
    public static ItemMomentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_moment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemMomentBinding(bindingComponent, view);
        }
    }

    /**
     * Each of the six wrappers holds one MomentItemListener and forwards its click to a single
     * method of it.
     */
    @NBSInstrumented
    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private MomentItemListener value;

        public OnClickListenerImpl5() {
        }

        /**
         * Returns null for a null listener so the view ends up with no click listener instead of a
         * wrapper that would call a null target.
         */
        public ItemMomentBinding.OnClickListenerImpl5 setValue(MomentItemListener value) {
            this.value = value;
            return value == null?null:this;
        }

        /**
         * The enter and exit calls bracket the forwarded click for the tracing engine.
         */
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            this.value.showImage(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Forwards clicks on the comment layout to jumpMomentDetail.
     */
    @NBSInstrumented
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private MomentItemListener value;

        public OnClickListenerImpl4() {
        }

        public ItemMomentBinding.OnClickListenerImpl4 setValue(MomentItemListener value) {
            this.value = value;
            return value == null?null:this;
        }

        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            this.value.jumpMomentDetail(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Forwards clicks on ivComment to commentBtnOnClick.
     */
    @NBSInstrumented
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private MomentItemListener value;

        public OnClickListenerImpl3() {
        }

        public ItemMomentBinding.OnClickListenerImpl3 setValue(MomentItemListener value) {
            this.value = value;
            return value == null?null:this;
        }

        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            this.value.commentBtnOnClick(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Forwards clicks on the down button view to downMomentItem.
     */
    @NBSInstrumented
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private MomentItemListener value;

        public OnClickListenerImpl2() {
        }

        public ItemMomentBinding.OnClickListenerImpl2 setValue(MomentItemListener value) {
            this.value = value;
            return value == null?null:this;
        }

        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            this.value.downMomentItem(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Forwards clicks on ivPhoto to jumpUserInfo.
     */
    @NBSInstrumented
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private MomentItemListener value;

        public OnClickListenerImpl1() {
        }

        public ItemMomentBinding.OnClickListenerImpl1 setValue(MomentItemListener value) {
            this.value = value;
            return value == null?null:this;
        }

        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            this.value.jumpUserInfo(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Forwards clicks on the like checkbox to changeLike; the checked state is set again from
     * isLike on the next rebind after bit 16 or 1.
     */
    @NBSInstrumented
    public static class OnClickListenerImpl implements View.OnClickListener {
        private MomentItemListener value;

        public OnClickListenerImpl() {
        }

        public ItemMomentBinding.OnClickListenerImpl setValue(MomentItemListener value) {
            this.value = value;
            return value == null?null:this;
        }

        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            this.value.changeLike(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
