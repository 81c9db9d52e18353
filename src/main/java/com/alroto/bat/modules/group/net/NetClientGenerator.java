/*
 * Builds one shared Retrofit instance when the class loads. That instance creates service
 * interfaces whose calls parse JSON with Gson and can return RxJava Observables.
 */
package com.alroto.bat.modules.group.net;

import com.alroto.bat.modules.group.GroupConstants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 生成 Retrofit 网络接口（Gson 解析，RxJava Observable 返回），基地址 GroupConstants.SERVER_URL
 */
public class NetClientGenerator {

    private static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(GroupConstants.SERVER_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    public static <S> S createService(Class<S> serviceClass) {
        // Each call returns a new proxy for the given interface, and every proxy shares the same
        // base URL and factories.
        return retrofit.create(serviceClass);
    }
}
