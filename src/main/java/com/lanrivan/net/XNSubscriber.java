/*
 * Turns a raw HTTP response into calls on an XNCallBack. onStart records the callback's first
 * generic type argument as the target type. onNext reads that target, decodes the body as a JSON
 * envelope of rspCode, rspMsg and rspData or rspResult, and converts the data with Gson. Success
 * is reported only for code "00". Transport errors from onError and parse failures are all passed
 * on as onError with a code and message.
 */
package com.lanrivan.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Throwable;
import com.tamic.novate.exception.NovateException;
import com.tamic.novate.util.ReflectionUtil;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求监听
 */

public class XNSubscriber<T> extends BaseSubscriber<ResponseBody> {

    /**
     * Null when the callback has no type argument; the data is then passed on as a raw string.
     */
    private Type finalNeedType;//目标类型
    private XNCallBack<T> callBack;

    /**
     * callBack may be null, so each notification checks it first.
     */
    public XNSubscriber(Context context, XNCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    public void onStart() {
        super.onStart();
        Type[] types = ReflectionUtil.getParameterizedTypes(callBack);
        if (types == null || types.length == 0) {
            finalNeedType = null;
        } else {
            finalNeedType = types[0];
        }
        if (callBack != null)
            callBack.onStart();
    }

    @Override
    public void onCompleted() {
        if (callBack != null)
            callBack.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        if (callBack != null)
            callBack.onError("" + e.getCode(), e.getMessage());
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            // Trimmed so that a body of only whitespace counts as empty.
            String content = new String(responseBody.bytes()).trim();
            if (callBack != null) {
                try {
                    if (TextUtils.isEmpty(content)) {
                        callBack.onError("返回结果为空");
                    } else {
                        JSONObject jsonObject = new JSONObject(content);
                        // optString yields an empty string when a key is missing, so a missing
                        // code never matches "00".
                        String rspCode=jsonObject.optString("rspCode");
                        String rspMsg=jsonObject.optString("rspMsg");
                        XNResponseBean<T> baseResponse = new XNResponseBean<>();
                        baseResponse.setRspCode(rspCode);
                        baseResponse.setRspMsg(rspMsg);
                        // rspData wins; rspResult is read only when rspData is missing, null or
                        // empty. A JSON null counts as no data.
                        String data = jsonObject.isNull("rspData") ? "" : jsonObject.optString("rspData");
                        if (data.isEmpty()) {
                            data = jsonObject.isNull("rspResult") ? "" : jsonObject.optString("rspResult");
                        }
                        if (data.isEmpty()) {
                            baseResponse.setRspResult(null);
                        }
                        Object payload = null;
                        if (!TextUtils.isEmpty(data)) {
                            if (finalNeedType == null) {
                                payload = data;
                            } else {
                                // The first character picks the conversion: '{' means a single
                                // object, '[' an array, and anything else keeps the plain string.
                                if (data.charAt(0) == '{') {
                                    JSONObject dataObject = jsonObject.optJSONObject("rspData");
                                    data = dataObject != null ? dataObject.toString() : data;
                                    if (TextUtils.isEmpty(data)) {
                                        data = jsonObject.optJSONObject("rspResult").toString();
                                    }
                                    Gson gson = new Gson();
                                    // Objects are read into the class of a fresh instance of the
                                    // target type, while arrays below are read with the full type.
                                    payload = gson.fromJson(data, ReflectionUtil.newInstance(finalNeedType).getClass());

                                } else if (data.charAt(0) == '[') {
                                    JSONArray dataArray = jsonObject.optJSONArray("rspData");
                                    data = dataArray != null ? dataArray.toString() : data;
                                    if (TextUtils.isEmpty(data)) {
                                        data = jsonObject.optJSONArray("rspResult").toString();
                                    }
                                    Gson gson = new Gson();
                                    payload = gson.fromJson(data, finalNeedType);
                                } else {
                                    payload = data;
                                }
                            }
                        }
                        // Example: with a target type set and both rspData and rspResult empty,
                        // payload stays null, so onError(code, msg) fires instead of success. With
                        // no target type, empty data still reaches onSuccess with null.
                        if (finalNeedType != null && payload == null) {
                            callBack.onError(baseResponse.getRspCode(), baseResponse.getRspMsg());
                        } else {
                            baseResponse.setRspData((T)payload);
                            // Both onSuccess overloads fire, raw content first. For example,
                            // {"rspCode":"00","rspMsg":"ok","rspData":{"id":1}} with a bean target
                            // yields the bean plus the full text. Any other code reports only
                            // rspMsg.
                            if (TextUtils.equals("00",baseResponse.getRspCode())) {
                                callBack.onSuccess(baseResponse.getRspCode(), baseResponse.getRspMsg(),content);
                                callBack.onSuccess(baseResponse.getRspCode(), baseResponse.getRspMsg(), (T)payload,content);
                            } else {
                                callBack.onError(baseResponse.getRspMsg());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        // Any JSON or Gson failure is reported with the code Novate assigns to a
                        // NullPointerException and a fixed message.
                        Throwable exception = NovateException.handleException(new NullPointerException("解析失败"));
                        callBack.onError("" + exception.getCode(), "解析失败");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                // Reached when reading the body fails; Novate maps the exception to a code and
                // message.
                Throwable throwable = NovateException.handleException(e);
                callBack.onError("" + throwable.getCode(), throwable.getMessage());
            }
        }

    }
}
