/*
 * Retry policy for retryWhen. Each error from the source becomes either a timer, whose emission
 * makes retryWhen resubscribe after the delay, or, once the budget is spent, the error itself,
 * which ends the stream for the subscriber.
 */
package com.alroto.bat.net;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * retryWhen 用：出错后隔 retryDelayMillis 毫秒重试，最多 maxRetries 次，之后把错误交给订阅者
 */
public class RxJavaRetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int retryDelayMillis;
    /**
     * Never reset. Every chain sharing one instance draws on the same budget, so a fresh instance
     * gives each chain its full count.
     */
    private int retryCount;

    public RxJavaRetryWithDelay(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable) {
                // The pre-increment counts this error first. With maxRetries 3, errors one to
                // three each wait retryDelayMillis and retry, and the fourth error is passed on.
                // With maxRetries 0, the first error goes straight through.
                if (++retryCount <= maxRetries) {
                    return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
