/*
 * Fills one moment list item's data-bound views from a MomentBean. loadMomentImage sets the avatar
 * and lays out up to nine thumbnails in three rows of three. createComment rebuilds the comment
 * list as coloured TextViews separated by small spacers. Both methods cast the holder's binding to
 * ItemMomentBinding, so the holder must carry that binding type. Each call resets visibility, and
 * createComment removes old child views first, so a recycled holder shows only the current bean's
 * data.
 */
package com.alroto.bat.modules.study.groupUtil;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.Space;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.databinding.ItemMomentBinding;
import com.alroto.bat.modules.study.GroupConstants;
import com.alroto.bat.modules.study.bean.CommentBean;
import com.alroto.bat.modules.study.bean.MomentBean;
import com.alroto.bat.views.DeleteOptionDialogFragment;
import com.alroto.bat.views.refreshloadview.DataBindingHolder;

import java.util.List;

public class GroupAdapterDataBinder {


    public static void loadMomentImage(final MomentBean item, DataBindingHolder holder, ThumbnailImageLoader
            thumbnailImageLoader, PhotoImageLoader photoImageLoader) {
        ItemMomentBinding itemMomentBinding = (ItemMomentBinding) holder.getViewDataBinding();
        //加载头像
        if (item.photoPath.startsWith("http")){
            photoImageLoader.displayImage(item.photoPath, itemMomentBinding.ivPhoto);
        }else {
            photoImageLoader.displayImage(BaseConstants.SERVER_URL + item.photoPath, itemMomentBinding.ivPhoto);
        }
        //加载缩略图
        int imgNumber = item.imageList.size();
        // Rows follow the image count: 1–3 images show row 1 only, 4–6 add row 2, and 7 or more
        // show all three rows, while zero hides every row. For example, 5 images leave rows 1 and
        // 2 visible and row 3 gone.
        if (imgNumber < 7) {//3排全隐藏
            itemMomentBinding.percentLayout3.setVisibility(View.GONE);
        } else {//3排全显示
            itemMomentBinding.percentLayout3.setVisibility(View.VISIBLE);
        }

        if (imgNumber < 4) {//2排全隐藏
            itemMomentBinding.percentLayout2.setVisibility(View.GONE);
        } else {//2排全显示
            itemMomentBinding.percentLayout2.setVisibility(View.VISIBLE);
        }

        if (imgNumber <= 0) {
            itemMomentBinding.percentLayout1.setVisibility(View.GONE);
        } else {
            itemMomentBinding.percentLayout1.setVisibility(View.VISIBLE);
        }
        // The second and third cells of each row start hidden and are reshown only for indices
        // that exist, while each row's first cell follows its row. With 5 images, thumbnails 1 to
        // 5 show and 6 stays gone.
        itemMomentBinding.ivThumbnail2.setVisibility(View.GONE);
        itemMomentBinding.ivThumbnail3.setVisibility(View.GONE);
        itemMomentBinding.ivThumbnail5.setVisibility(View.GONE);
        itemMomentBinding.ivThumbnail6.setVisibility(View.GONE);
        itemMomentBinding.ivThumbnail8.setVisibility(View.GONE);
        itemMomentBinding.ivThumbnail9.setVisibility(View.GONE);
        // Index i maps to thumbnail i+1. Indices above 8 match no case and leave imageView null,
        // so images past the ninth are not displayed.
        for (int i = 0; i < item.imageList.size(); i++) {
            ImageView imageView = null;
            switch (i) {
                case 0:
                    imageView = itemMomentBinding.ivThumbnail1;
                    break;
                case 1:
                    imageView = itemMomentBinding.ivThumbnail2;
                    itemMomentBinding.ivThumbnail2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    imageView = itemMomentBinding.ivThumbnail3;
                    itemMomentBinding.ivThumbnail3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    imageView = itemMomentBinding.ivThumbnail4;
                    break;
                case 4:
                    imageView = itemMomentBinding.ivThumbnail5;
                    itemMomentBinding.ivThumbnail5.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    imageView = itemMomentBinding.ivThumbnail6;
                    itemMomentBinding.ivThumbnail6.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    imageView = itemMomentBinding.ivThumbnail7;
                    break;
                case 7:
                    imageView = itemMomentBinding.ivThumbnail8;
                    itemMomentBinding.ivThumbnail8.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    imageView = itemMomentBinding.ivThumbnail9;
                    itemMomentBinding.ivThumbnail9.setVisibility(View.VISIBLE);
                    break;
            }
            if (imageView != null)
                thumbnailImageLoader.displayImage(item.imageList.get(i).imgs, imageView);
        }
    }

    public static void createComment(final Context context, MomentBean momentBean, DataBindingHolder holder, final
    DeleteOptionDialogFragment deleteDialogFragment, final FragmentManager
            fragmentManager) {
        LinearLayout llComment = ((ItemMomentBinding) holder.getViewDataBinding()).llComment;
        final List<CommentBean> commentBeanList = momentBean.comments;
        // A null or empty comments list hides the whole container instead of building any views.
        if (commentBeanList != null && commentBeanList.size() > 0) {
            llComment.setVisibility(View.VISIBLE);
            // Old views are cleared first; otherwise a recycled holder would keep the previous
            // moment's comments below the new ones.
            llComment.removeAllViews();
            // lp makes a 5dp-tall spacer, converted to pixels by Utils.dip2px; layoutParams makes
            // each comment row full width.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils
                    .dip2px(context, 5));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < commentBeanList.size(); i++) {
                final CommentBean commentBean = commentBeanList.get(i);
                TextView textView = new TextView(context);
                textView.setTextColor(context.getResources().getColor(R.color.textColor3_HomeFragment_BAT));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                String name = commentBean.userName;
                // The text is the name, a full-width colon, then the content. The span runs from 0
                // to name.length()+1, so for the name Ann it covers indices 0–3, which colours Ann
                // and the colon blue.
                SpannableStringBuilder builder = new SpannableStringBuilder(name + "：" + commentBean.commentContent);
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(GroupConstants.BLUE);
                builder.setSpan(blueSpan, 0, name.length() + 1, Spannable
                        .SPAN_INCLUSIVE_INCLUSIVE);
                textView.setText(builder);
                textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The comment id is stored as the tag of the view passed to the dialog, so
                        // that view carries which comment was pressed. Returning false leaves the
                        // long press unconsumed.
                        v.setTag(commentBean.id);
                        deleteDialogFragment.show(fragmentManager, context, "", v);
                        return false;
                    }
                });
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                llComment.addView(textView, layoutParams);
                // A spacer follows every comment except the last, so n comments add n-1 spacers;
                // three comments give text, space, text, space, text.
                if (i != commentBeanList.size() - 1) {
                    Space space = new Space(context);
                    space.setLayoutParams(lp);
                    llComment.addView(space);
                }
            }
        } else {
            llComment.setVisibility(View.GONE);
        }
    }


}
