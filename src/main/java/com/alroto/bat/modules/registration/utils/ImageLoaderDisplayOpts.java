/*
 * Builds Universal Image Loader options with one placeholder image for loading, empty URIs and
 * failures, with caching in memory and on disk. Each call creates a new options object.
 */
package com.alroto.bat.modules.registration.utils;

import com.alroto.bat.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 医院和医生头像的图片加载参数
 */
public class ImageLoaderDisplayOpts {

    public static DisplayImageOptions getHospitalPhotoOpts() {
        return build(R.mipmap.icon_default_loadding);
    }

    public static DisplayImageOptions getDoctorPhotoOpts() {
        return build(R.drawable.icon_default_doctor);
    }

    private static DisplayImageOptions build(int res) {
        return new DisplayImageOptions.Builder().showImageOnLoading(res).showImageForEmptyUri(res)
                .showImageOnFail(res).cacheInMemory(true).cacheOnDisk(true).build();
    }
}
