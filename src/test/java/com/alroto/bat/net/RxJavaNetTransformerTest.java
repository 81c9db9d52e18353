package com.alroto.bat.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alroto.bat.modules.group.model.BaseResponseBean;
import com.alroto.bat.modules.group.net.ReLoginException;
import com.alroto.bat.modules.group.net.ServerReturnFailException;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.functions.Action1;

/**
 * Result-code rules of the Retrofit calls: -2 asks for login, other non-zero codes fail with the
 * server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class RxJavaNetTransformerTest {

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
        collect(Observable.just(gson.fromJson("{\"ResultCode\":-2}", BaseResponseBean.class))
                .compose(RxJavaNetTransformer.<BaseResponseBean>responseCodeFilter()));
        collect(Observable.just(gson.fromJson("{\"ResultCode\":4,\"ResultMessage\":\"无权限\"}", BaseResponseBean.class))
                .compose(RxJavaNetTransformer.<BaseResponseBean>responseCodeFilter()));
        assertTrue(seen.get(0) instanceof ReLoginException);
        assertEquals("无权限", ((ServerReturnFailException) seen.get(1)).getMessage());
    }
}
