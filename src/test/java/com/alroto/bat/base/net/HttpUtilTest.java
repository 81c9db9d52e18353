/*
 * Robolectric tests for HttpUtil against the Backend test server. Each test serves a canned reply
 * for a path, fires a request, blocks in Backend.waitFor until a callback has run, and then checks
 * the callback's arguments and the request Backend recorded. The shared result array carries the
 * callback's payload and tag between the network callback and the assertions. The answered check
 * keys on the tag slot, so a test that sends a second request must clear that slot first. setUp
 * stores the token that the first test expects to see in the Token header.
 */
package com.alroto.bat.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.callback.DialogRequestCallback;
import com.alroto.bat.modules.center.bean.ResponseBean;
import com.alroto.bat.testing.Backend;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.http.RequestParams;

/**
 * HttpUtil: Token header, result-code rules of get/post, raw bodies of the *SimpleData calls,
 * and DialogRequestCallback's typed parse of the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Slot 0 holds the JSON string on success or the Throwable on error, and slot 1 holds the tag.
     * Both callbacks write the payload before the tag, so once the tag is set the payload can be
     * read.
     */
    private final Object[] result = new Object[2];

    /**
     * Success and error both fill the same two slots, so a test tells the outcome apart only by
     * the type of result[0].
     */
    private final NetWorkCallBack callBack = new NetWorkCallBack() {
        @Override
        public void callBack(String json, int tag) {
            result[0] = json;
            result[1] = tag;
        }

        @Override
        public void callError(Throwable e, int tag) {
            result[0] = e;
            result[1] = tag;
        }
    };

    /**
     * True once either callback has delivered a tag. Because it tests only result[1], a leftover
     * tag from an earlier request would end the wait at once.
     */
    private final Callable<Boolean> answered = new Callable<Boolean>() {
        @Override
        public Boolean call() {
            return result[1] != null;
        }
    };

    @Before
    public void setUp() {
        Backend.reset();
        // This is the value the first test expects in the outgoing Token header.
        SPUtils.putString("Token", "tk1");
    }

    @Test
    public void getPassesSuccessWithTagAndToken() {
        // ResultCode 0 counts as success, so the body should arrive unchanged, along with the tag
        // 7 given to the constructor.
        Backend.serve("api/Echo", "{\"ResultCode\":0,\"Data\":5}");
        new HttpUtil(context, callBack, 7).get(new RequestParams(BaseConstants.SERVER_URL + "/api/Echo?x=1"));
        Backend.waitFor(answered);
        assertEquals("{\"ResultCode\":0,\"Data\":5}", result[0]);
        assertEquals(7, result[1]);
        Backend.Request request = Backend.lastRequest("api/Echo");
        assertEquals("GET", request.method);
        assertEquals("x=1", request.query);
        assertEquals("tk1", request.header("Token"));
    }

    @Test
    public void postSendsJsonAndTurnsResultCodesIntoErrors() {
        // A non-zero ResultCode is expected to turn into a NetException that carries the server's
        // ResultMessage as its message and 601 as its state code.
        Backend.serve("api/Fail", "{\"ResultCode\":601,\"ResultMessage\":\"已购买\"}");
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Fail");
        params.addBodyParameter("Code", "A1");
        new HttpUtil(context, callBack, 3).post(params);
        Backend.waitFor(answered);
        NetException error = (NetException) result[0];
        assertEquals("已购买", error.getMessage());
        assertEquals(601, error.getErrorStateCode());
        // The body parameter added above should be sent as a JSON field, not as form data.
        assertTrue(Backend.lastRequest("api/Fail").body.contains("\"Code\":\"A1\""));

        // Clears the tag so that answered waits for the second reply instead of seeing the first.
        result[1] = null;
        // ResultCode -2 is expected to produce a ReLoginException rather than a plain
        // NetException, and the get path is expected to apply the same rule as post.
        Backend.serve("api/Fail", "{\"ResultCode\":-2,\"ResultMessage\":\"请登录\"}");
        new HttpUtil(context, callBack, 3).get(new RequestParams(BaseConstants.SERVER_URL + "api/Fail"));
        Backend.waitFor(answered);
        assertTrue(result[0] instanceof ReLoginException);
    }

    @Test
    public void simpleDataKeepsTheRawBodyAndMissingPathFails() {
        // ResultCode 9 would be an error for get or post, but postSimpleData is expected to hand
        // back the raw body without checking it.
        Backend.serve("kmStatistical-sync/save", "{\"ResultCode\":9}");
        new HttpUtil(context, callBack, 1).postSimpleData(new RequestParams(BaseConstants.USER_ACTION_URL + "kmStatistical-sync/save"));
        Backend.waitFor(answered);
        assertEquals("{\"ResultCode\":9}", result[0]);

        result[1] = null;
        // No reply is served for this path in this test, so the request fails and getSimpleData is
        // expected to report it through callError.
        new HttpUtil(context, callBack, 1).getSimpleData(new RequestParams(BaseConstants.SERVER_URL + "api/None"));
        Backend.waitFor(answered);
        assertTrue(result[0] instanceof Throwable);
    }

    @Test
    public void dialogCallbackParsesTypedData() {
        // DialogRequestCallback is expected to parse the reply into a ResponseBean whose Data is
        // the typed list, here with two elements.
        Backend.serve("api/List", "{\"ResultCode\":0,\"RecordsCount\":2,\"Data\":[\"a\",\"b\"]}");
        final Object[] data = new Object[1];
        // The static HttpUtil.get(context, callback) returns an HttpUtil, and its instance
        // get(params) sends the request.
        HttpUtil.get(context, new DialogRequestCallback<List<String>>(context, false) {
            @Override
            public void onCallBack(ResponseBean<List<String>> bean, int tag) {
                data[0] = bean.getData();
            }

            @Override
            public void onCallError(Throwable e, int tag) {
                data[0] = e;
            }
        }).get(new RequestParams(BaseConstants.SERVER_URL + "api/List"));
        // Either branch fills data[0]. If the error branch ran, the wait still ends, and the cast
        // at the end fails instead of the wait hanging.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return data[0] != null;
            }
        });
        assertEquals("b", ((List<?>) data[0]).get(1));
    }
}
