/*
 * Feeds XNSubscriber canned JSON bodies and checks which XNCallBack methods it calls. Recorder
 * logs start, success and error calls as lines, while the four-argument onSuccess only stores the
 * parsed data. Anonymous subclasses such as new Recorder<Item>() { } record their type argument in
 * their class's generic superclass, where reflection can read it; the plain new Recorder<>()
 * instances carry none.
 */
package com.lanrivan.net;

import com.lanrivan.core.base.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;

/**
 * XNSubscriber turns the server's {rspCode, rspMsg, rspData} into success or error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class XNSubscriberTest {

    /**
     * The name field matches the "name" key inside rspData and is filled by JSON parsing.
     */
    public static class Item {
        String name;
    }

    /** Records every call as a line. */
    static class Recorder<T> implements XNCallBack<T> {
        final List<String> calls = new ArrayList<>();
        /**
         * Set only by the four-argument onSuccess, so it stays null on error.
         */
        T data;

        public void onStart() { calls.add("start"); }
        public void onCompleted() { calls.add("completed"); }
        /**
         * The two error overloads log differently: the refusal test expects only the message, and
         * the missing-data tests expect code and message.
         */
        public void onError(String rspMsg) { calls.add("error " + rspMsg); }
        public void onError(String rspCode, String rspMsg) { calls.add("error " + rspCode + " " + rspMsg); }
        public void onSuccess(String rspCode, String rspMsg, String content) { calls.add("success " + rspCode); }
        /**
         * The expected logs show the three-argument success line alongside data from this
         * overload, so a typed success is checked through both.
         */
        public void onSuccess(String rspCode, String rspMsg, T data, String content) { this.data = data; }
    }

    /**
     * Calls onStart by hand before onNext; onCompleted is never called, so each log ends at the
     * success or error line.
     */
    private static <T> void deliver(XNCallBack<T> callBack, String body) {
        XNSubscriber<T> subscriber = new XNSubscriber<>(RuntimeEnvironment.getApplication(), callBack);
        subscriber.onStart();
        subscriber.onNext(ResponseBody.create(MediaType.parse("application/json"), body));
    }

    @Test
    public void typedCallbackGetsTheParsedObject() {
        // The empty braces make an anonymous subclass, keeping Item in its superclass type.
        Recorder<Item> callBack = new Recorder<Item>() { };
        deliver(callBack, "{\"rspCode\":\"00\",\"rspMsg\":\"ok\",\"rspData\":{\"name\":\"a\"}}");
        assertEquals("[start, success 00]", callBack.calls.toString());
        assertEquals("a", callBack.data.name);
    }

    @Test
    public void typedCallbackGetsArraysWithTheirElementType() {
        Recorder<List<Item>> callBack = new Recorder<List<Item>>() { };
        // The element type Item survives because the superclass records List<Item>, so each
        // element is parsed as an Item.
        deliver(callBack, "{\"rspCode\":\"00\",\"rspData\":[{\"name\":\"a\"},{\"name\":\"b\"}]}");
        assertEquals(2, callBack.data.size());
        assertEquals("b", callBack.data.get(1).name);
    }

    @Test
    public void rawCallbackGetsTheDataAsText() {
        Recorder<String> callBack = new Recorder<>();
        // rspData is a JSON string and reaches the callback unchanged as "5".
        deliver(callBack, "{\"rspCode\":\"00\",\"rspData\":\"5\"}");
        assertEquals("[start, success 00]", callBack.calls.toString());
        assertEquals("5", callBack.data);
    }

    @Test
    public void refusalsAndBadAnswersEndInError() {
        Recorder<Item> refused = new Recorder<Item>() { };
        // A code other than 00 ends in the message-only error, even though rspData is present.
        deliver(refused, "{\"rspCode\":\"01\",\"rspMsg\":\"密码错误\",\"rspData\":{\"name\":\"a\"}}");
        assertEquals("[start, error 密码错误]", refused.calls.toString());

        Recorder<Item> noData = new Recorder<Item>() { };
        // A code of 00 with rspData missing, or with null at 354, gives the code-and-message
        // error.
        deliver(noData, "{\"rspCode\":\"00\",\"rspMsg\":\"ok\"}");
        assertEquals("[start, error 00 ok]", noData.calls.toString());
        Recorder<Item> nullData = new Recorder<Item>() { };
        deliver(nullData, "{\"rspCode\":\"00\",\"rspMsg\":\"ok\",\"rspData\":null}");
        assertEquals("[start, error 00 ok]", nullData.calls.toString());

        Recorder<String> empty = new Recorder<>();
        // A blank body gives an error with a fixed message.
        deliver(empty, " ");
        assertEquals("[start, error 返回结果为空]", empty.calls.toString());

        Recorder<String> broken = new Recorder<>();
        // For a body that is not JSON, only the suffix of the error text is checked, since the
        // text before it is not fixed by this test.
        deliver(broken, "<html>");
        assertEquals(2, broken.calls.size());
        assertEquals(true, broken.calls.get(1).endsWith(" 解析失败"));
    }
}
