/*
 * Static helpers fill the data binding of a RecyclerView holder for a patient group list: member
 * photos for a members row, and the image grid, text, clicks and comments for a moment row. Each
 * helper casts holder.getViewDataBinding() to one generated binding type, so passing a holder of
 * another layout throws ClassCastException. All image URLs are built as GroupConstants.SERVER_URL
 * plus a relative path taken from the bean. bindMoment puts the MomentBean into the tag of every
 * clickable view, and GroupCommonMethod later reads it back from view.getTag() to find the moment
 * that was tapped. createComment rebuilds the comment list from scratch on each bind.
 */
package com.alroto.bat.modules.group.groupUtil;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.Space;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.databinding.ItemGroupMembersBinding;
import com.alroto.bat.databinding.ItemMomentBinding;
import com.alroto.bat.modules.group.GroupConstants;
import com.alroto.bat.modules.group.listener_interface.MomentItemListener;
import com.alroto.bat.modules.group.model.CommentBean;
import com.alroto.bat.modules.group.model.GroupDetailMembersBean;
import com.alroto.bat.modules.group.model.MomentBean;
import com.alroto.bat.views.DeleteOptionDialogFragment;
import com.alroto.bat.views.refreshloadview.DataBindingHolder;

import java.util.List;

/**
 * 病友圈里面的适配器
 * 数据的绑定工具类
 */
public class GroupAdapterDataBinder {

    // 加载 病友圈 列表item成员照片
    public static void loadMembersPhoto(GroupDetailMembersBean model, DataBindingHolder holder, PhotoImageLoader photoImageLoader) {
        // Calls size() on model.members, so the list must not be null. The count and the list are
        // handed to the binding through setVariable; the numbers are generated variable ids.
        int members = model.members.size();
        //成员数量
        holder.getViewDataBinding()
                .setVariable(28, members);
        //成员列表
        holder.getViewDataBinding()
                .setVariable(30, model.members);
        // The cast assumes the holder was created from the group members layout.
        ItemGroupMembersBinding binding =
                (ItemGroupMembersBinding) holder.getViewDataBinding();
        // Only the first four members get a photo, one per fixed slot. For example, with 2 members
        // slots 1 and 2 are loaded and this method leaves slots 3 and 4 unchanged.
        if (members > 0) {
            photoImageLoader.displayImage(
                    GroupConstants.SERVER_URL + model.members.get(0).photoPath
                    , binding.member1.ivMemberPhoto);
        }
        if (members > 1) {
            photoImageLoader.displayImage(
                    GroupConstants.SERVER_URL + model.members.get(1).photoPath
                    , binding.member2.ivMemberPhoto);
        }
        if (members > 2) {
            photoImageLoader.displayImage(
                    GroupConstants.SERVER_URL + model.members.get(2).photoPath
                    , binding.member3.ivMemberPhoto);
        }
        if (members > 3) {
            photoImageLoader.displayImage(
                    GroupConstants.SERVER_URL + model.members.get(3).photoPath
                    , binding.member4.ivMemberPhoto);
        }

    }

    /**
     * 显示图片逻辑
     * 根据所给的图片数量
     * 显示1-9张图片
     */
    public static void loadMomentImage(MomentBean momentBean, DataBindingHolder holder, ThumbnailImageLoader thumbnailImageLoader, PhotoImageLoader photoImageLoader) {
        // The author photo is always loaded, whatever the image count is.
        ItemMomentBinding binding = (ItemMomentBinding) holder.getViewDataBinding();
        photoImageLoader.displayImage(
                GroupConstants.SERVER_URL + momentBean.photoPath
                , binding.ivPhoto);
        // 设置有几排  可见性
        int imgNumber = momentBean.momentImgList.size();
        // Row 3 shows from 7 images and row 2 from 4. Row 1 shows whenever there is at least one
        // image.
        if (imgNumber < 7) {
            // Worked example: 5 images give imgNumber 5, so row 3 is hidden and rows 2 and 1 are
            // shown.
            binding.percentLayout3.setVisibility(View.GONE);
        } else {
            binding.percentLayout3.setVisibility(View.VISIBLE);
        }
        if (imgNumber < 4) {
            binding.percentLayout2.setVisibility(View.GONE);
        } else {
            binding.percentLayout2.setVisibility(View.VISIBLE);
        }
        if (imgNumber > 0) {
            binding.percentLayout1.setVisibility(View.VISIBLE);
        } else {
            binding.percentLayout1.setVisibility(View.GONE);
        }
        // 默认设为GONE,只有需要的时候才设置为VISIABLE
        binding.ivThumbnail2.setVisibility(View.GONE);
        // The first cell of each row (thumbnails 1, 4 and 7) is never hidden on its own. Its row's
        // visibility decides whether it shows, so only the other six cells are reset here and
        // re-shown in the loop.
        binding.ivThumbnail3.setVisibility(View.GONE);
        binding.ivThumbnail5.setVisibility(View.GONE);
        binding.ivThumbnail6.setVisibility(View.GONE);
        binding.ivThumbnail8.setVisibility(View.GONE);
        binding.ivThumbnail9.setVisibility(View.GONE);
        // momentImgList must already be filled, for example by
        // GroupCommonMethod.parseMomentImages. With 5 images the loop loads thumbnails 1 to 5;
        // thumbnail 6 stays gone from the reset above.
        for (int i = 0; i < momentBean.momentImgList.size(); i++) {
            // Starts at null so that an index with no matching case loads nothing.
            ImageView view = null;
            // Index i maps to thumbnail i+1, in the same order GroupCommonMethod.showMomentImg
            // uses to map a tapped thumbnail back to its image.
            switch (i) {
                case 0:
                    view = binding.ivThumbnail1;
                    break;
                case 1:
                    view = binding.ivThumbnail2;
                    binding.ivThumbnail2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    view = binding.ivThumbnail3;
                    binding.ivThumbnail3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    view = binding.ivThumbnail4;
                    break;
                case 4:
                    view = binding.ivThumbnail5;
                    binding.ivThumbnail5.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    view = binding.ivThumbnail6;
                    binding.ivThumbnail6.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    view = binding.ivThumbnail7;
                    break;
                case 7:
                    view = binding.ivThumbnail8;
                    binding.ivThumbnail8.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    view = binding.ivThumbnail9;
                    binding.ivThumbnail9.setVisibility(View.VISIBLE);
                    break;
            }
            // From the tenth image on, no case matches and view stays null, so at most nine images
            // are shown.
            if (view != null) {
                thumbnailImageLoader.displayImage(
                        GroupConstants.SERVER_URL + momentBean.momentImgList.get(i)
                        , view);
            }
        }
    }

    /**
     * The shipped item_moment binding takes study's MomentBean and listener, so a group moment gets its name, time,
     * like state, tags (the bean, read by the listener) and clicks here; the down button reports the moment.
     */
    public static void bindMoment(MomentBean momentBean, DataBindingHolder holder, final MomentItemListener listener) {
        // The cast assumes the holder was created from the item_moment layout.
        ItemMomentBinding binding = (ItemMomentBinding) holder.getViewDataBinding();
        // the binding's own first pass (no item) would clear what is set below
        binding.executePendingBindings();
        // Name, time and like state are written straight to the views, not through binding
        // variables.
        binding.tvGroupUsername.setText(momentBean.userName);
        binding.tvTime.setText(momentBean.createdTime);
        // The like count is shown as the CheckBox text, so doLike's local count change shows only
        // after the next bind.
        binding.chbLike.setChecked(momentBean.isLike());
        binding.chbLike.setText(String.valueOf(momentBean.getLikeCount()));
        // One listener serves all thirteen views and dispatches on the view id. Any id not matched
        // falls through to showImage, which here means one of the nine thumbnails.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener method gets the tapped view, whose tag holds this moment.
                if (v.getId() == R.id.iv_photo) listener.jumpUserInfo(v);
                else if (v.getId() == R.id.chb_like) listener.changeLike(v);
                else if (v.getId() == R.id.iv_comment) listener.commentBtnOnClick(v);
                else if (v.getId() == R.id.bound_down_button) listener.jumpReport(v);
                else listener.showImage(v);
            }
        };
        // bound_down_button has no binding field, so it is looked up on the root by id. It must
        // exist in the layout, because a null entry would throw when the loop calls setTag.
        View[] views = {binding.ivPhoto, binding.chbLike, binding.ivComment, binding.getRoot().findViewById(R.id.bound_down_button),
                binding.ivThumbnail1, binding.ivThumbnail2, binding.ivThumbnail3, binding.ivThumbnail4, binding.ivThumbnail5,
                binding.ivThumbnail6, binding.ivThumbnail7, binding.ivThumbnail8, binding.ivThumbnail9};
        // Tags are set on every bind, so a recycled view always points at the moment it now shows,
        // not at an earlier one.
        for (View view : views) {
            view.setTag(momentBean);
            view.setOnClickListener(click);
        }
    }

    /**
     * 加载评论项，动态创建TextView
     */
    public static void createComment(final Context context, MomentBean momentBean, DataBindingHolder holder,
                                     final DeleteOptionDialogFragment deleteDialogFragment, final FragmentManager fragmentManager) {
        // The cast assumes the holder was created from the item_moment layout.
        ItemMomentBinding binding = (ItemMomentBinding) holder.getViewDataBinding();
        // Comment rows are plain views added by code, not bound items.
        final LinearLayout llComment = binding.llComment;
        // A null list and an empty list are both treated as having no comments.
        List<CommentBean> list = momentBean.comments;
        if (list != null && list.size() > 0) {  //当评论不为空时
            llComment.setVisibility(View.VISIBLE);
            // Clears the rows from an earlier bind of this recycled holder; without it, comments
            // would pile up on each rebind.
            llComment.removeAllViews();
            // Gap rows use a height from Utils.dip2px(context, 5). The comment rows themselves
            // span the full width.
            LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dip2px(context, 5));
            LinearLayout.LayoutParams chartParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < list.size(); i++) {
                final CommentBean commentBean = list.get(i);
                TextView comment = new TextView(context);
                comment.setTextColor(context.getResources().getColor(R.color.font_black));
                String name = commentBean.userName;              //前面蓝色部分内容
                String content = commentBean.commentContent;   //后面黑色部分内容
                // Joins name and content with a full-width colon. For example, name "ab" and
                // content "hi" give "ab：hi".
                SpannableStringBuilder builder = new SpannableStringBuilder(name + "：" + content);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(GroupConstants.BLUE);
                // The span covers name.length()+1 characters, which is the name plus the colon. In
                // the example that is 0 to 3, so "ab：" is blue and "hi" keeps the black text
                // color.
                builder.setSpan(colorSpan, 0, name.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                comment.setText(builder);
                // a long press offers to delete the comment; its id rides on the view's tag
                comment.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The id is put in the tag at press time, and the dialog gets the pressed
                        // view so it can read the id from it. Returning false leaves the long
                        // press unconsumed.
                        v.setTag(commentBean.id);
                        deleteDialogFragment.show(fragmentManager, context, "", v);
                        return false;
                    }
                });
                // Each comment row is added before the gap that follows it.
                llComment.addView(comment, chartParams);
                // Adds a gap only between rows. For example, 3 comments give 3 TextViews and 2
                // Spaces.
                if (i != list.size() - 1) {
                    Space space = new Space(context);
                    space.setLayoutParams(spaceParams);
                    llComment.addView(space);
                }
            }
        } else {
            // 没有评论的时候将评论框给隐藏起来
            llComment.setVisibility(View.GONE);
        }
    }
}
