/*
 * Loads a list of sport videos for one type from the server and shows each as an embedded video
 * player row. The constructor starts an HTTP GET at once; its callback parses the JSON with Gson,
 * keeps the video list of the first Data entry, drops one item for types 1 and 2, and calls
 * notifyDataSetChanged. Until that callback runs, list is null and getCount reports zero, so no
 * rows are bound before data arrives. Each row's player gets the video address, a title and a
 * thumbnail image.
 */
package com.alroto.bat.modules.home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.home.Bean.VideoBean;
import com.belnelia.jplayer.AutoFullScreenPlayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

import org.xutils.http.RequestParams;

public class VideoViewAdapter extends BaseAdapter {

    private Context mContext;
    public List<VideoBean.SportType.SportVideoBean> list;
    /**
     * Sent as the typeId query value and also read in getView to pick fixed titles for type 2.
     */
    public int type = 0;

    public VideoViewAdapter(final int type, final Context context) {
        this.type = type;
        mContext = context;
        final Gson gson = new Gson();
        final HttpUtil client = new HttpUtil(mContext, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                VideoBean videoBean = gson.fromJson(data, VideoBean.class);
                // Replaces any earlier list outright; only the first Data entry is used.
                list = videoBean.Data.get(0).VideoLst;
                // Removal shifts later items down: for type 2 with five videos, the old fifth item
                // moves to index 3 and indices 0 to 3 remain.
                if (type == 1) {
                    list.remove(1);
                }
                if (type == 2) {
                    list.remove(3);
                }
                notifyDataSetChanged();
            }

            @Override
            public void callError(Throwable e, int tag) {
                // A failed request leaves list unchanged, so before any data the list stays empty
                // and only a toast is shown.
                ToastUtil.show(mContext, "网络消化不良,请检查您的网络哦");
            }
        }, 2);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL+"/api/HealthManager/GetSportList");
        // The constructor's type goes out as a decimal string, so 2 becomes "2".
        params.addQueryStringParameter("typeId",type+"");
        try {
            // An exception while starting the request is printed and dropped, leaving list null
            // and the view empty.
            client.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public int getCount() {
        // Guards the null list that exists until the request callback fills it.
        return list == null || list.size() == 0 ? 0 :list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the video address string rather than the bean, so getItem gives callers a URL.
        return list.get(position).VideoAddress;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_video_detail, null);
            holder = new ViewHolder();
            holder.vv = (AutoFullScreenPlayer)convertView.findViewById(R.id.vv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String tital = list.get(position).VideoName;
        if (type==2) {
            // Type 2 rows ignore the server's name and use a fixed title numbered from 1, so
            // position 0 ends in -1 and position 4 in -5.
            tital = "40分钟脂肪燃烧hiit锻炼-"+(position+1);
        }
        holder.vv.setUp(list.get(position).VideoAddress, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, tital);
        LogUtil.i("VideoViewAdapter",list.get(position).VideoAddress);
        // A new loader and option set are built on every bind; the head image resource is shown
        // while loading, for an empty URI and on failure, and results are cached in memory and on
        // disk.
        final PhotoImageLoader pil = new PhotoImageLoader(mContext);
        final DisplayImageOptions option = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.img_my_head)
                .showImageForEmptyUri(R.mipmap.img_my_head)
                .showImageOnFail(R.mipmap.img_my_head)
                .cacheInMemory(true)
                //设置下载的图片缓存在内存中
                .cacheOnDisk(true)
                //设置下载的图片是否缓存在磁盘中
                .considerExifParams(true)
                //是否考虑JPEG图像EXIF参数（旋转，翻转）
                .build();
        // The picture is loaded into the player's own thumbImageView rather than a separate view
        // in the row.
        pil.displayImage(list.get(position).PictureURL, holder.vv.thumbImageView,option);
        return convertView;
    }


    public static class ViewHolder {
        public AutoFullScreenPlayer vv;

    }
}
