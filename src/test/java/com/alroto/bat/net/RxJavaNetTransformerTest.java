/*
 * Feeds canned response beans through the two RxJavaNetTransformer filters and records what comes
 * out. collect stores both emitted values and errors in one list, in arrival order, so each
 * assertion reads its outcome by index. The second test counts factory calls to prove the retries,
 * then waits on the main looper for the final value.
 */
package com.alroto.bat.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alroto.bat.modules.group.model.ApiResponseBean;
import com.alroto.bat.modules.group.model.BaseResponseBean;
import com.alroto.bat.modules.group.net.ReLoginException;
import com.alroto.bat.modules.group.net.ServerReturnFailException;
import com.alroto.bat.testing.Backend;
import com.google.gson.Gson;

import java.io.IOException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * Result-code rules of the Retrofit calls: -2 asks for login, other non-zero codes fail with the
 * server's message; network errors are retried (three times at most) before the Data is passed on.
 */
@RunWith(RobolectricTestRunner.class)
public class RxJavaNetTransformerTest {

    /**
     * Outcomes of every collected pipeline, values and Throwables alike; JUnit makes a new test
     * instance for each test, so the list starts empty every time.
     */
    private final List<Object> seen = new ArrayList<>();

    private <T> void collect(Observable<T> observable) {
        observable.subscribe(new Action1<T>() {
            @Override
            public void call(T t) {
                seen.add(t);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                seen.add(e);
            }
        });
    }

    @Test
    public void resultCodesBecomeLoginOrServerErrors() {
        Gson gson = new Gson();
        // ResultCode -2 must surface as a ReLoginException; the index-based assertions assume this
        // pipeline delivers before the next collect call.
        collect(Observable.just(gson.fromJson("{\"ResultCode\":-2}", BaseResponseBean.class))
                .compose(RxJavaNetTransformer.<BaseResponseBean>responseCodeFilter()));
        collect(Observable.just(gson.fromJson("{\"ResultCode\":4,\"ResultMessage\":\"无权限\"}", BaseResponseBean.class))
                .compose(RxJavaNetTransformer.<BaseResponseBean>responseCodeFilter()));
        assertTrue(seen.get(0) instanceof ReLoginException);
        assertEquals("无权限", ((ServerReturnFailException) seen.get(1)).getMessage());
    }

    @Test
    public void networkErrorsAreRetriedThenDataIsPassedOn() {
        final AtomicInteger calls = new AtomicInteger();
        // defer runs the factory anew on every resubscription, so each retry is counted: calls 1
        // and 2 fail with IOException, and call 3 returns ResultCode 0 with Data "ok".
        collect(Observable.defer(new Func0<Observable<ApiResponseBean>>() {
            @Override
            public Observable<ApiResponseBean> call() {
                if (calls.incrementAndGet() < 3) {
                    return Observable.error(new IOException("offline"));
                }
                return Observable.just(new Gson().fromJson("{\"ResultCode\":0,\"Data\":\"ok\"}", ApiResponseBean.class));
            }
        }).compose(RxJavaNetTransformer.apiResponseFilter()));
        // The value may arrive after subscribe returns, so this polls (running the main looper)
        // until something is recorded, for 10 s at most.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !seen.isEmpty();
            }
        });
        // Three calls means two retries were taken; "ok" at index 0 shows that Data itself is
        // passed on, not the bean, and that no error was recorded first.
        assertEquals(3, calls.get());
        assertEquals("ok", seen.get(0));
    }
}
