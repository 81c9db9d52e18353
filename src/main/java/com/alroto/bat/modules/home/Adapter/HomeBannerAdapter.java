/*
 * Supplies the home page banner carousel to a ViewPager. The pager is told it has a very large
 * number of pages, and each page position is mapped onto the real banner list with a modulo, so
 * swiping keeps cycling through the same banners. Each page is a freshly inflated view that is
 * added in instantiateItem, used as its own key and removed in destroyItem. Tapping a page
 * dispatches on the banner's CarouselType to a web page, a chat screen, a medicine flow, a health
 * test, the mall, a course video, news or the social section.
 */
package com.alroto.bat.modules.home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alroto.bat.BATApplication;
import com.alroto.bat.CommonWebPage;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.consult.activity.ChatDoctorKangActivity;
import com.alroto.bat.modules.home.Bean.HomeBannerBean;
import com.alroto.bat.modules.home.HealthTestWebActivity;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.modules.home.HomeMallWebActivity;
import com.alroto.bat.modules.home.NativeMedicineStepsActivity;
import com.alroto.bat.modules.socializing.SocialContainerActivity;
import com.alroto.bat.modules.study.page.VideoPostDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeBannerAdapter extends PagerAdapter {

    private Context context;
    private List<HomeBannerBean.BannerBean> bannerBeenList;
    private ThumbnailImageLoader thumbnailImageLoader;

    public HomeBannerAdapter(Context _context, List<HomeBannerBean.BannerBean> _bannerBeenList) {
        context = _context;
        bannerBeenList = _bannerBeenList;
        // Every page shares this loader, built with the default banner image.
        thumbnailImageLoader = new ThumbnailImageLoader(_context, R.mipmap.img_banner_default);
    }

    //数据无限循环
    @Override
    public int getCount() {
        // Paired with the modulo in instantiateItem; the count itself is never used as an index
        // into the list.
        return 1073741823;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_home_banner, null);
        final ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_home_banner);
        // With an empty list no banner is bound, and the modulo below, which would divide by zero,
        // is never reached.
        if (bannerBeenList.size()>0){
            // Example: with 3 banners, page 7 shows banner 7 % 3 = 1, the second one.
            final HomeBannerBean.BannerBean banner=  bannerBeenList.get(position % bannerBeenList.size());
            thumbnailImageLoader.displayImage(banner.CarouselUrl, imageView, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                // On failure the image is centred without scaling; on success the bitmap is
                // stretched to fill the view exactly.
                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
            container.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    final String url = banner.LinkAddress;
                    Intent intent = new Intent();
                    // Types without a case, anything other than 1 to 8, do nothing on tap.
                    switch (banner.CarouselType){
                        case 1:
                            CommonWebPage.jump(context, url, banner.CarouselTitle);break;
                        case 2:
                            intent.setClass(context,ChatDoctorKangActivity.class);
                            context.startActivity(intent);break;
                        case 3:
                            // An account id of -1 means no user is logged in. A LoginEvent is
                            // posted instead of navigating, and the trace exit is called before
                            // returning so the enter call stays paired.
                            if (BATApplication.getInstance().getAccountId() == -1) {
                                EventBus.getDefault().post(new LoginEvent());// 用户未登录，发送登录事件
                                NBSEventTraceEngine.onClickEventExit();
                                return;
                            }
                            intent = new Intent(context, NativeMedicineStepsActivity.class);
                            // The "is_first_login" preference, which defaults to true when unset,
                            // chooses fragment 1 or 2 of the medicine flow.
                            if (SPUtils.getBoolean("is_first_login",true)){
                                intent.putExtra("fragment", 1);
                            }else {
                                intent.putExtra("fragment", 2);
                            }
                            context.startActivity(intent);
                        break;
                        case 4:
                            intent.setClass(context,HealthTestWebActivity.class);
                            // The test page URL is built from the server base, the banner's
                            // RelationID, the saved Token and the device's unique id; for
                            // RelationID 5 it reads base + "App/TemplateIndex/5?token=" + token +
                            // "&mid=" + id.
                            String testDetail = BaseConstants.APP_SERVER_URL + "App/TemplateIndex/" + banner.RelationID+ "?token=" + SPUtils.getString("Token","")+"&mid="+ BaseApplication.getInstance().getUniqueID();
                            intent.putExtra("url", testDetail);
                            intent.putExtra("name","健康BAT");
                            intent.putExtra("newid","");
                            context.startActivity(intent);
                            break;
                        case 5:
                            Intent mall = new Intent(context, HomeMallWebActivity.class);
                            mall.putExtra("name",banner.CarouselTitle);
                            mall.putExtra("URL",url);
                            context.startActivity(mall);
                            break;
                        case 6:
                            String courseUrl =  url +"&token=" + SPUtils.getString("Token", "");
                            intent = new Intent(context, VideoPostDetailActivity.class);
                            // The course screen receives only the RelationID as its course id.
                            intent.putExtra("courseid",banner.RelationID);
                            context.startActivity(intent);break;
                        case 7:
                            intent.setClass(context,HomeContainerActivity.class);
                            // HomeContainerActivity is opened on fragment 2 with the banner link
                            // and a fixed title.
                            intent.putExtra("fragment",2);
                            intent.putExtra("url",url);
                            intent.putExtra("name","新闻资讯");
                            context.startActivity(intent);
                            break;
                        case 8:
                            intent.setClass(context,SocialContainerActivity.class);
                            context.startActivity(intent);
                            break;
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, since the key object is that view.
        container.removeView((View) object);
    }



}
