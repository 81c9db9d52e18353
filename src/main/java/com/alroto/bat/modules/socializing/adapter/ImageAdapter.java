/*
 * Binds Post.Image items into a post's image grid. When the post has exactly one image and that
 * image carries a size string, the image view is given a box sized from that image's shape and
 * loaded with custom options; otherwise it goes through the generic loader with a placeholder.
 */
package com.alroto.bat.modules.socializing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.CommonAdapter;
import com.alroto.bat.base.ui.ViewHolder;
import com.alroto.bat.base.util.ImageUtils;
import com.alroto.bat.base.util.ScreenUtils;
import com.alroto.bat.modules.registration.utils.CommonUtils;
import com.alroto.bat.modules.socializing.bean.Post;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class ImageAdapter extends CommonAdapter {
    /**
     * The same list passed to the superclass; it is read only to check whether the post has a
     * single image.
     */
    private List list;
    private Context context;
    /**
     * 快速创建一个adapter
     */
    public ImageAdapter(Context context, List datas) {
        super(context, datas, R.layout.item_post_image);
        this.list = datas;
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, Object item) {
        ImageView imageView = holder.getView(R.id.iv_posts_image);
        Post.Image image = (Post.Image) item;
        // Only the single-image case with a non-empty size string gets shape-based sizing,
        // matching the one-column grid PostAdapter sets for one image.
        if (list.size() == 1 && !TextUtils.isEmpty(((Post.Image) item).getImageSize())) {
            setImageView(image, imageView);
            ImageLoader.getInstance().displayImage(image.getImageUrl(),imageView, getDispOption());
        } else {
            ImageUtils.displayImage(image.getImageUrl(),imageView, R.mipmap.default_pic);
        }
    }

    /**
     * A new options object is built on each call: placeholder while loading, for an empty URI and
     * on failure, disk cache only and no scaling.
     */
    private DisplayImageOptions getDispOption() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_pic) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.default_pic) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.default_pic) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(false)
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .imageScaleType(ImageScaleType.NONE).build();
        return options;
    }


    private void setImageView(Post.Image image, ImageView imageView) {
        // The size string is read as "width,height"; a value without two integer parts throws
        // while parsing.
        String[] imgSize = image.getImageSize().split(",");
        int w = Integer.valueOf(imgSize[0]);
        int h = Integer.valueOf(imgSize[1]);
        RelativeLayout.LayoutParams param;
        // Near-square images, whose sides differ by under 45, get a square box 60% of the screen
        // width, for example 648x648 px on a 1080 px screen. Wider images get 200x130 dp. Taller
        // images get 135x210 dp, and this branch sets no scale type.
        if(Math.abs(w-h)<45){
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int screenWidth = ScreenUtils.getScreenWidth(context);
            param = new RelativeLayout.LayoutParams(screenWidth*6/10, screenWidth*6/10);
        } else if (w > h) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            param = new RelativeLayout.LayoutParams(CommonUtils.dip2px(200), CommonUtils.dip2px(130));
        }else {
            param = new RelativeLayout.LayoutParams(CommonUtils.dip2px(135), CommonUtils.dip2px(210));
        }
        // The margins are 13dp on top and 5dp on the right.
        param.setMargins(0, CommonUtils.dip2px(13), CommonUtils.dip2px(5), 0);
        imageView.setLayoutParams(param);
    }
}
