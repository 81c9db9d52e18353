/*
 * Wires the views of the PhotoDetailFragment layout into the fragment's fields, sends clicks on
 * the title bar's left button to its back() method, and later clears those fields again. bind must
 * run after the fragment's view exists, because every lookup goes through the given finder and
 * source. unbind is its mirror: every field assigned in bind is set to null there, so a field
 * added to the fragment needs a line in both methods.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientBorderLayout;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.zallaro.imchat.view.CircleImageView;

/**
 * Generic over T so a subclass of PhotoDetailFragment can use the same binder. It reads and writes
 * the fragment's fields directly, so those fields must stay visible to this package.
 */
public class PhotoDetailFragment$$ViewBinder<T extends PhotoDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup. Each step first finds the view by id, then casts it to the type
        // the field declares.
        View view;

        // 饮食圈详情元素
        view = (View) finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'title'");
        // findRequiredView throws an exception naming the quoted field when the id is missing from
        // the layout, and castView throws if the view is of another type. A layout change that
        // drops or retypes a view therefore fails here, not later with a null field.
        target.title = (TextView) finder.castView(view, R.id.tv_titleBar_title, "field 'title'");

        view = (View) finder.findRequiredView(source, R.id.tv_titleBar_right, "field 'tvRight'");
        target.tvRight = (TextView) finder.castView(view, R.id.tv_titleBar_right, "field 'tvRight'");

        view = (View) finder.findRequiredView(source, R.id.head, "field 'head'");
        target.head = (CircleImageView) finder.castView(view, R.id.head, "field 'head'");

        view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");

        view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");

        // The id and the field name differ here: the view with id img fills photo, and two steps
        // later the view with id content fills foodName.
        view = (View) finder.findRequiredView(source, R.id.img, "field 'photo'");
        target.photo = (ImageView) finder.castView(view, R.id.img, "field 'photo'");

        view = (View) finder.findRequiredView(source, R.id.content, "field 'foodName'");
        target.foodName = (TextView) finder.castView(view, R.id.content, "field 'foodName'");

        view = (View) finder.findRequiredView(source, R.id.food_lable1, "field 'foodLable1'");
        target.foodLable1 = (LinearGradientTextView) finder.castView(view, R.id.food_lable1, "field 'foodLable1'");

        // Labels two to four each bind a bordered container and the text inside it. The fragment
        // shows one of these labels by making its container visible, so the layout must hold both
        // views.
        view = (View) finder.findRequiredView(source, R.id.food_lable2_layout, "field 'foodLable2Layout'");
        target.foodLable2Layout = (LinearGradientBorderLayout) finder.castView(view, R.id.food_lable2_layout, "field 'foodLable2Layout'");

        view = (View) finder.findRequiredView(source, R.id.food_lable2, "field 'foodLable2'");
        target.foodLable2 = (LinearGradientTextView) finder.castView(view, R.id.food_lable2, "field 'foodLable2'");

        view = (View) finder.findRequiredView(source, R.id.food_lable3_layout, "field 'foodLable3Layout'");
        target.foodLable3Layout = (LinearGradientBorderLayout) finder.castView(view, R.id.food_lable3_layout, "field 'foodLable3Layout'");

        view = (View) finder.findRequiredView(source, R.id.food_lable3, "field 'foodLable3'");
        target.foodLable3 = (LinearGradientTextView) finder.castView(view, R.id.food_lable3, "field 'foodLable3'");

        view = (View) finder.findRequiredView(source, R.id.food_lable4_layout, "field 'foodLable4Layout'");
        target.foodLable4Layout = (LinearGradientBorderLayout) finder.castView(view, R.id.food_lable4_layout, "field 'foodLable4Layout'");

        view = (View) finder.findRequiredView(source, R.id.food_lable4, "field 'foodLable4'");
        target.foodLable4 = (LinearGradientTextView) finder.castView(view, R.id.food_lable4, "field 'foodLable4'");

        view = (View) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
        target.bottomLayout = (LinearLayout) finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");

        view = (View) finder.findRequiredView(source, R.id.one_lable, "field 'oneLable'");
        target.oneLable = (TextView) finder.castView(view, R.id.one_lable, "field 'oneLable'");

        view = (View) finder.findRequiredView(source, R.id.calories, "field 'calories'");
        target.calories = (TextView) finder.castView(view, R.id.calories, "field 'calories'");

        view = (View) finder.findRequiredView(source, R.id.eat_suggest_img1, "field 'eatSuggestImg1'");
        target.eatSuggestImg1 = (ImageView) finder.castView(view, R.id.eat_suggest_img1, "field 'eatSuggestImg1'");

        view = (View) finder.findRequiredView(source, R.id.eat_suggest_img2, "field 'eatSuggestImg2'");
        target.eatSuggestImg2 = (ImageView) finder.castView(view, R.id.eat_suggest_img2, "field 'eatSuggestImg2'");

        view = (View) finder.findRequiredView(source, R.id.eat_suggest, "field 'eatSuggest'");
        target.eatSuggest = (TextView) finder.castView(view, R.id.eat_suggest, "field 'eatSuggest'");

        view = (View) finder.findRequiredView(source, R.id.sport_suggest, "field 'sportSuggest'");
        target.sportSuggest = (TextView) finder.castView(view, R.id.sport_suggest, "field 'sportSuggest'");

        // 套餐元素
        view = (View) finder.findRequiredView(source, R.id.SKU_IMG_PATH, "field 'skuImg'");
        target.skuImg = (ImageView) finder.castView(view, R.id.SKU_IMG_PATH, "field 'skuImg'");

        view = (View) finder.findRequiredView(source, R.id.PRODUCT_NAME, "field 'productName'");
        target.productName = (TextView) finder.castView(view, R.id.PRODUCT_NAME, "field 'productName'");

        view = (View) finder.findRequiredView(source, R.id.MARKET_PRICE, "field 'price'");
        target.price = (LinearGradientTextView) finder.castView(view, R.id.MARKET_PRICE, "field 'price'");

        view = (View) finder.findRequiredView(source, R.id.SKU_LAYOUT, "field 'skuLayout'");
        target.skuLayout = (LinearLayout) finder.castView(view, R.id.SKU_LAYOUT, "field 'skuLayout'");

        // 点赞元素
        view = (View) finder.findRequiredView(source, R.id.fabulous_layout, "field 'fabulousLayout'");
        target.fabulousLayout = (LinearLayout) finder.castView(view, R.id.fabulous_layout, "field 'fabulousLayout'");

        view = (View) finder.findRequiredView(source, R.id.fabulous_img, "field 'fabulousImg'");
        target.fabulousImg = (ImageView) finder.castView(view, R.id.fabulous_img, "field 'fabulousImg'");

        view = (View) finder.findRequiredView(source, R.id.fabulous, "field 'fabulous'");
        target.fabulous = (LinearGradientTextView) finder.castView(view, R.id.fabulous, "field 'fabulous'");

        // 绑定点击事件
        view = (View) finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
        ((View) view)
                .setOnClickListener(new DebouncingOnClickListener() {
                    // DebouncingOnClickListener drops clicks that come in quick succession, so a
                    // double tap does not run back() twice.
                    @Override
                    public void doClick(
                            android.view.View p0) {
                        // Returns at once; back() sends the key event from another thread.
                        target.back();
                    }
                });
    }

    /**
     * Nulls every field bind assigned, in the same order, so the fragment keeps no reference to a
     * detached view. The listener set on the back button stays on that view.
     */
    @Override
    public void unbind(final T target) {
        target.title = null;
        target.tvRight = null;
        target.head = null;
        target.name = null;
        target.time = null;
        target.photo = null;
        target.foodName = null;
        target.foodLable1 = null;
        target.foodLable2Layout = null;
        target.foodLable2 = null;
        target.foodLable3Layout = null;
        target.foodLable3 = null;
        target.foodLable4Layout = null;
        target.foodLable4 = null;
        target.bottomLayout = null;
        target.oneLable = null;
        target.calories = null;
        target.eatSuggestImg1 = null;
        target.eatSuggestImg2 = null;
        target.eatSuggest = null;
        target.sportSuggest = null;
        target.skuImg = null;
        target.productName = null;
        target.price = null;
        target.skuLayout = null;
        target.fabulousLayout = null;
        target.fabulousImg = null;
        target.fabulous = null;
    }
}
