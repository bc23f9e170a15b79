/*
 * Stand-in for Novate (com.tamic.novate), a request library, written from the project's callers
 * (NetServer, XNSubscriber, SystemFactory); the requests run on OkHttp.
 */
package com.tamic.novate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.tamic.novate.download.DownLoadCallBack;
import com.tamic.novate.exception.NovateException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * Runs requests against a base url with common headers and parameters. Urls are resolved
 * against the base url (an absolute url is used as it is). post and form send the common and
 * given parameters form-encoded; get sends them in the query; uploadFlies sends them as parts of
 * a multipart form; json, body, upload and uploadFlie send the common parameters in the query.
 * Null parameter values are left out. A subscriber hears, on the main thread, onStart, then
 * onNext with the whole body read and onCompleted; or onError when the request fails or answers
 * with a status outside 200-299.
 */
public class Novate {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /** Every built client derives from this one, so they share connections and threads. */
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();

    private final OkHttpClient client;
    private final HttpUrl baseUrl;
    private final Map<String, Object> headers;
    private final Map<String, Object> parameters;

    private Novate(OkHttpClient client, HttpUrl baseUrl, Map<String, Object> headers, Map<String, Object> parameters) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.headers = headers;
        this.parameters = parameters;
    }

    public void json(String url, String json, BaseSubscriber<ResponseBody> subscriber) {
        execute(newRequest(url(url, true)).post(RequestBody.create(JSON, json)), subscriber);
    }

    /**
     * Sends body as JSON.
     */
    public void body(String url, Object body, BaseSubscriber<ResponseBody> subscriber) {
        json(url, new Gson().toJson(body), subscriber);
    }

    public void post(String url, Map<String, Object> parameters, BaseSubscriber<ResponseBody> subscriber) {
        form(url, parameters, subscriber);
    }

    public void form(String url, Map<String, Object> parameters, BaseSubscriber<ResponseBody> subscriber) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : fields(parameters).entrySet()) {
            form.add(field.getKey(), field.getValue());
        }
        execute(newRequest(url(url, false)).post(form.build()), subscriber);
    }

    public void get(String url, Map<String, Object> parameters, BaseSubscriber<ResponseBody> subscriber) {
        HttpUrl.Builder query = url(url, false).newBuilder();
        for (Map.Entry<String, String> field : fields(parameters).entrySet()) {
            query.addQueryParameter(field.getKey(), field.getValue());
        }
        execute(newRequest(query.build()).get(), subscriber);
    }

    /**
     * Posts the body as it is.
     */
    public void upload(String url, RequestBody body, BaseSubscriber<ResponseBody> subscriber) {
        uploadFlie(url, body, subscriber);
    }

    /**
     * Posts the body as it is, e.g. a multipart body the caller built.
     */
    public void uploadFlie(String url, RequestBody body, BaseSubscriber<ResponseBody> subscriber) {
        execute(newRequest(url(url, true)).post(body), subscriber);
    }

    /**
     * Posts a multipart form: the parameters, then one file part per entry, named after its key
     * with the key as file name.
     */
    public void uploadFlies(String url, Map<String, RequestBody> files, BaseSubscriber<ResponseBody> subscriber) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : fields(null).entrySet()) {
            multipart.addFormDataPart(field.getKey(), field.getValue());
        }
        for (Map.Entry<String, RequestBody> file : files.entrySet()) {
            multipart.addFormDataPart(file.getKey(), file.getKey(), file.getValue());
        }
        execute(newRequest(url(url, false)).post(multipart.build()), subscriber);
    }

    /**
     * Gets url (with the headers, without the parameters) and saves the body as saveDir/name,
     * replacing a file of that name; the folder must exist.
     */
    public void download(final String key, String url, final String saveDir, final String name,
                         final DownLoadCallBack callBack) {
        client.newCall(newRequest(url(url, false)).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadFailed(callBack, NovateException.handleException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        downloadFailed(callBack, httpError(response));
                        return;
                    }
                    final long fileSize;
                    BufferedSink sink = Okio.buffer(Okio.sink(new File(saveDir, name)));
                    try {
                        fileSize = sink.writeAll(response.body().source());
                    } finally {
                        sink.close();
                    }
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSucess(key, saveDir, name, fileSize);
                        }
                    });
                } catch (IOException e) {
                    downloadFailed(callBack, NovateException.handleException(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void downloadFailed(final DownLoadCallBack callBack, final Throwable error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(error);
            }
        });
    }

    private static Throwable httpError(Response response) {
        return new Throwable(null, response.code(), "请求失败：" + response.code());
    }

    /**
     * url resolved against the base url, with the common parameters in its query if asked.
     */
    private HttpUrl url(String url, boolean withParameters) {
        HttpUrl resolved = baseUrl.resolve(url);
        if (!withParameters) {
            return resolved;
        }
        HttpUrl.Builder query = resolved.newBuilder();
        for (Map.Entry<String, String> field : fields(null).entrySet()) {
            query.addQueryParameter(field.getKey(), field.getValue());
        }
        return query.build();
    }

    /**
     * The common parameters, then the given ones (which win on equal names), as text; null values
     * are left out.
     */
    private Map<String, String> fields(Map<String, Object> given) {
        Map<String, Object> all = new LinkedHashMap<>(parameters);
        if (given != null) {
            all.putAll(given);
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : all.entrySet()) {
            if (entry.getValue() != null) {
                fields.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return fields;
    }

    private Request.Builder newRequest(HttpUrl url) {
        Request.Builder request = new Request.Builder().url(url);
        for (Map.Entry<String, Object> header : headers.entrySet()) {
            request.header(header.getKey(), String.valueOf(header.getValue()));
        }
        return request;
    }

    private void execute(Request.Builder request, final BaseSubscriber<ResponseBody> subscriber) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                subscriber.onStart();
            }
        });
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(subscriber, NovateException.handleException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        failed(subscriber, httpError(response));
                        return;
                    }
                    // Read here, off the main thread; the subscriber gets the body in memory.
                    ResponseBody body = response.body();
                    final ResponseBody read = ResponseBody.create(body.contentType(), body.bytes());
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            subscriber.onNext(read);
                            subscriber.onCompleted();
                        }
                    });
                } catch (IOException e) {
                    failed(subscriber, NovateException.handleException(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void failed(final BaseSubscriber<ResponseBody> subscriber, final Throwable error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                subscriber.onError(error);
            }
        });
    }

    /**
     * Settings for the requests; each build() takes the settings of that moment, so later changes
     * apply to requests built later.
     */
    public static class Builder {

        private static final long CACHE_SIZE = 10 * 1024 * 1024;

        private final Context context;
        private int connectTimeout = 10;
        private int readTimeout = 10;
        private int writeTimeout = 10;
        private boolean cache;
        private final List<Interceptor> networkInterceptors = new ArrayList<>();
        private String baseUrl;
        private final Map<String, Object> headers = new LinkedHashMap<>();
        private final Map<String, Object> parameters = new LinkedHashMap<>();
        private Cache httpCache;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param seconds connect timeout in seconds
         */
        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        /**
         * @param seconds read timeout in seconds
         */
        public Builder readTimeout(int seconds) {
            readTimeout = seconds;
            return this;
        }

        /**
         * @param seconds write timeout in seconds
         */
        public Builder writeTimeout(int seconds) {
            writeTimeout = seconds;
            return this;
        }

        /**
         * Has no effect: the stand-in never keeps the cookies servers set (the project only passes
         * false).
         */
        public Builder addCookie(boolean cookie) {
            return this;
        }

        /**
         * true keeps cacheable responses (as HTTP caching allows) in a folder of the app's cache.
         */
        public Builder addCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public Builder addNetworkInterceptor(Interceptor interceptor) {
            networkInterceptors.add(interceptor);
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Adds to the headers sent with every request; an equal name replaces the earlier value.
         */
        public Builder addHeader(Map<String, Object> headers) {
            this.headers.putAll(headers);
            return this;
        }

        /**
         * Adds to the parameters sent with every request; an equal name replaces the earlier value.
         */
        public Builder addParameters(Map<String, Object> parameters) {
            this.parameters.putAll(parameters);
            return this;
        }

        public Novate build() {
            OkHttpClient.Builder client = BASE_CLIENT.newBuilder()
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS);
            for (Interceptor interceptor : networkInterceptors) {
                client.addNetworkInterceptor(interceptor);
            }
            if (cache) {
                // One cache per folder: made once and reused by every build.
                if (httpCache == null) {
                    httpCache = new Cache(new File(context.getCacheDir(), "novate_cache"), CACHE_SIZE);
                }
                client.cache(httpCache);
            }
            return new Novate(client.build(), HttpUrl.get(baseUrl),
                    new LinkedHashMap<>(headers), new LinkedHashMap<>(parameters));
        }
    }
}
