/*
 * Provides RxJava 1 transformers for API responses. responseCodeFilter checks the result code,
 * apiResponseFilter also retries, switches threads and unwraps the payload, and netErrorRetry only
 * retries. A result code of 0 lets the item through, -2 raises ReLoginException, and any other
 * code raises ServerReturnFailException carrying the server message. Because these exceptions are
 * thrown inside operators, they end the stream and reach the subscriber's onError.
 */
package com.alroto.bat.net;

import com.alroto.bat.modules.group.model.ApiResponseBean;
import com.alroto.bat.modules.group.model.BaseResponseBean;
import com.alroto.bat.modules.group.net.ReLoginException;
import com.alroto.bat.modules.group.net.ServerReturnFailException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * description：RxjavaRetrofit网络转换帮助类
 */
public class RxJavaNetTransformer {
    /**  网络返回错误过滤，在此处拦截服务端返回的结果码，
     *  抛出异常到Subscriber onError回调处
     */
    public static <T> Observable.Transformer<T, T> responseCodeFilter() {
        //指定需要观察的数据结构类
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.filter(new Func1<T, Boolean>() {
                    @Override
                    public Boolean call(T t) {
                        // The cast is unchecked, so T must be a BaseResponseBean type. Otherwise
                        // the emission fails with a ClassCastException that arrives in onError.
                        BaseResponseBean responseData = (BaseResponseBean) t;
                        //数据请求成功
                        if (responseData.getResultCode() == 0) {
                            return true;
                        }else if (responseData.getResultCode() == -2) {
                            // The filter never returns false: each item either passes or
                            // terminates the stream with an error.
                            throw new ReLoginException();
                        } else {
                            //数据请求失败，抛出异常，可在error中处理
                            throw new ServerReturnFailException(responseData.getResultMessage());
                        }
                    }
                });
            }
        };
    }

    /**  网络返回错误过滤，自动在此处剥离出API中的数据
     *  同时实现线程的切换
     *  失败后自动请求3次，每次间隔1秒
     *  此处处理了业务层错误请求，在onError中仅需弹出相应错误提示信息
     */
    public static Observable.Transformer<ApiResponseBean, Object> apiResponseFilter() {
        return new Observable.Transformer<ApiResponseBean, Object>() {
            @Override
            public Observable<Object> call(Observable<ApiResponseBean> apiResponseBeanObservable) {
                // retryWhen comes before filter, so it resubscribes only on errors from the source
                // request (with arguments 3 and 1000). It does not retry the ReLogin or
                // ServerReturnFail errors thrown further down. observeOn comes last, so both the
                // unwrapped data and those errors are delivered on the main thread.
                return apiResponseBeanObservable
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RxJavaRetryWithDelay(3, 1000))
                        .filter(new Func1<ApiResponseBean, Boolean>() {
                            @Override
                            public Boolean call(ApiResponseBean apiResponseBean) {
                                //数据请求成功
                                if (apiResponseBean.getResultCode() == 0) {
                                    return true;
                                }else if (apiResponseBean.getResultCode() == -2) {
                                    throw new ReLoginException();
                                } else {
                                    //数据请求失败，抛出异常，可在error中处理
                                    throw new ServerReturnFailException(apiResponseBean.getResultMessage());
                                }
                            }
                        }).map(new Func1<ApiResponseBean, Object>() {
                            // Subscribers receive only the data field, typed as Object, so they
                            // must cast it to the expected type.
                            @Override
                            public Object call(ApiResponseBean apiResponseBean) {
                                //只保留data
                                return apiResponseBean.data;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    /**
     * Adds only the delayed retry, with no thread switching or result-code check, leaving
     * scheduling to the caller.
     */
    public static <T> Observable.Transformer<T, T> netErrorRetry() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable
                        .retryWhen(new RxJavaRetryWithDelay(3, 1000));
            }
        };
    }

}
