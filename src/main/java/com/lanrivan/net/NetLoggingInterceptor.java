package com.lanrivan.net;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Network interceptor that passes every request through unchanged and, while log is on, logs the
 * request and its response (headers only while headerLog is on) under the description of the call
 * in progress.
 */
public class NetLoggingInterceptor implements Interceptor {

    private static final String TAG = "XNet";
    /**
     * At most this much of a response body is logged, so a download is not read into memory.
     */
    private static final long MAX_BODY_LOG = 1024 * 1024;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private boolean log;
    private boolean headerLog;
    private String description;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!log) {
            return chain.proceed(request);
        }
        // Read once, so a description set for the next call does not relabel this one.
        String label = description == null ? "" : description;
        StringBuilder sb = new StringBuilder();
        sb.append(label).append(" --> ").append(request.method()).append(' ').append(request.url());
        if (headerLog) {
            sb.append('\n').append(request.headers());
        }
        RequestBody body = request.body();
        if (body instanceof MultipartBody) {
            sb.append("\n(multipart, ").append(((MultipartBody) body).parts().size()).append(" parts)");
        } else if (body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            sb.append('\n').append(buffer.readString(UTF8));
        }
        Log.d(TAG, sb.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(TAG, label + " <-- 失败: " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1000000;

        sb = new StringBuilder();
        sb.append(label).append(" <-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(tookMs).append("ms)");
        if (headerLog) {
            sb.append('\n').append(response.headers());
        }
        sb.append('\n').append(response.peekBody(MAX_BODY_LOG).string());
        Log.d(TAG, sb.toString());
        return response;
    }

    /**
     * @param log 是否打印日志
     */
    public void setLog(boolean log) {
        this.log = log;
    }

    /**
     * @param headerLog 是否打印请求头和响应头
     */
    public void setHeaderLog(boolean headerLog) {
        this.headerLog = headerLog;
    }

    /**
     * @param description 日志文字描述, shown before each logged line
     */
    public void setDescription(String description) {
        this.description = description;
    }
}
