package com.lanrivan.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.download.DownLoadCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 网络请求服务
 */

public abstract class NetServer {

    /**
     * Applied to connect, read and write timeouts alike until one of the setters below replaces
     * it.
     */
    private static int DEFAULT_TIMEOUT = 10;
    /**
     * build() runs on every request, so changes made through the setters apply to requests started
     * after them.
     */
    private Novate.Builder builder;
    private NetLoggingInterceptor loggingInterceptor;
    @NonNull
    private Context context;

    /**
     * Cookies start off, caching on, and the logging interceptor is added as a network
     * interceptor.
     */
    public NetServer(@NonNull Context context) {
        this.context = context;
        loggingInterceptor = new NetLoggingInterceptor();
        builder = new Novate.Builder(context)
                .connectTimeout(DEFAULT_TIMEOUT)
                .readTimeout(DEFAULT_TIMEOUT)
                .writeTimeout(DEFAULT_TIMEOUT)
                .addCookie(false)
                .addCache(true)
                .addNetworkInterceptor(loggingInterceptor);
    }

    /**
     * json请求
     *
     * @param apiUrl                    请求地址 api
     * @param json                      请求数据
     * @param subscriber                响应回调
     */
    public void json(String apiUrl, String json, BaseSubscriber<ResponseBody> subscriber) {
        builder.build().json(apiUrl, json, subscriber);
    }

    /**
     * json请求
     *
     * @param apiUrl                    请求地址 api
     * @param json                      请求数据
     * @param subscriber                响应回调
     */
    public void json(String apiUrl, Object json, BaseSubscriber<ResponseBody> subscriber) {
        String jsonS=new GsonBuilder().disableHtmlEscaping().create().toJson(json);
        builder.build().json(apiUrl, jsonS, subscriber);
    }

    /**
     * JsonBody 请求
     *
     * @param apiUrl                    接口地址URL
     * @param body                      请求实体，JSON的数组，如是没有JSON数组则为 java bean object
     * @param subscriber                响应回调
     */
    public void body(String apiUrl, Object body, BaseSubscriber<ResponseBody> subscriber) {
        builder.build().body(apiUrl, body, subscriber);
    }


    /**
     * post请求
     *
     * @param apiUrl                    请求地址 api
     * @param requestParameters         参数
     * @param subscriber                响应回调
     */
    public void post(String apiUrl, Map<String, Object> requestParameters, BaseSubscriber<ResponseBody> subscriber) {
        builder.build().post(apiUrl, requestParameters, subscriber);
    }

    /**
     * get请求
     *
     * @param apiUrl                    请求地址 api
     * @param requestParameters         参数
     * @param subscriber                响应回调
     */
    public void get(String apiUrl, Map<String, Object> requestParameters, BaseSubscriber<ResponseBody> subscriber) {
        builder.build().get(apiUrl, requestParameters, subscriber);
    }

    /**
     * post表单请求
     *
     * @param apiUrl                    请求地址 api
     * @param requestParameters         参数
     * @param subscriber                响应回调
     */
    public void form(String apiUrl, Map<String, Object> requestParameters, BaseSubscriber<ResponseBody> subscriber) {
        builder.build().form(apiUrl, requestParameters, subscriber);
    }

    /**
     * 上传文件
     *
     * @param apiUrl                    请求地址 api
     * @param requestFile               参数
     * @param subscriber                响应回调
     */
    public void upload(String apiUrl, File requestFile, BaseSubscriber<ResponseBody> subscriber) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), requestFile);
        builder.build().upload(apiUrl, requestBody, subscriber);
    }

    /**
     * 上传文件
     *
     * @param apiUrl                    请求地址 api
     * @param requestFilePath           上传的文件路径
     * @param subscriber                响应回调
     */
    public void upload(String apiUrl, String requestFilePath, BaseSubscriber<ResponseBody> subscriber) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), new File(requestFilePath));
        builder.build().upload(apiUrl, requestBody, subscriber);
    }

    /**
     * 上传多个文件
     *
     * @param apiUrl                    请求地址 api
     * @param requestFileList           上传的文件列表
     * @param subscriber                响应回调
     */
    public void uploadFiles(String apiUrl, List<File> requestFileList, BaseSubscriber<ResponseBody> subscriber) {
        // A null or empty list returns without a request, so the callback is never called.
        if (requestFileList == null || requestFileList.isEmpty()) {
            return;
        }
        Map<String, RequestBody> fileList = new HashMap<>();
        for (File file : requestFileList) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            // Entries are keyed by path, so two files with the same name in different folders are
            // both sent.
            fileList.put(file.getPath(), requestBody);
        }
        builder.build().uploadFlies(apiUrl, fileList, subscriber);
    }

    /**
     * 上传多个文件
     *
     * @param apiUrl                    请求地址 api
     * @param requestFilePathList       上传的文件路径列表
     * @param subscriber                响应回调
     */
    public void uploads(String apiUrl, List<String> requestFilePathList, BaseSubscriber<ResponseBody> subscriber) {
        if (requestFilePathList == null || requestFilePathList.isEmpty()) {
            return;
        }
        Map<String, RequestBody> filePathList = new HashMap<>();
        for (String filePath : requestFilePathList) {
            File file = new File(filePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            // Keyed by path, as in uploadFiles, so paths ending in the same name are all sent.
            filePathList.put(file.getPath(), requestBody);
        }
        builder.build().uploadFlies(apiUrl, filePathList, subscriber);
    }

    /**
     * 上传文件
     *
     * @param apiUrl                    请求地址 api
     * @param request                   参数
     * @param subscriber                响应回调
     */
    public void uploads(String apiUrl, byte[] request, BaseSubscriber<ResponseBody> subscriber) {
        builder.build().uploadFlie(apiUrl, RequestBody.create(MediaType.parse("image/*"), request), subscriber);
    }

    /**
     * 上传文件
     *
     * @param apiUrl                    请求地址 api
     * @param requestBody               请求对象
     * @param subscriber                响应回调
     */
    public void uploads(String apiUrl, RequestBody requestBody, BaseSubscriber<ResponseBody> subscriber) {
        builder.build().uploadFlie(apiUrl, requestBody, subscriber);
    }

    /**
     * 下载文件
     *
     * @param url    下载地址
     * @param saveDir 保存目录
     * @param name    保存名称
     * @param callBack 回调
     */
    public void download(String url, String saveDir, String name, DownLoadCallBack callBack) {
        // The first argument is the current time in milliseconds, so it differs only between calls
        // made in different milliseconds.
        builder.build().download(System.currentTimeMillis() + "", url, saveDir, name, callBack);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * @param baseUrl 服务器地址
     */
    public void setBaseUrl(String baseUrl) {
        // Stored on the builder and used by requests built after this call.
        builder.baseUrl(baseUrl);
    }

    /**
     * @param headers 添加header
     */
    public void addHeader(Map<String,Object> headers) {
        // A null map is ignored and leaves the existing headers unchanged.
        if (headers != null) {
            builder.addHeader(headers);
        }
    }

    /**
     * @param parameters 添加系统通用参数
     */
    public void addParameters(Map<String,Object> parameters) {
        // A null map is ignored.
        if(parameters!=null){
            builder.addParameters(parameters);
        }
    }

    /**
     * @param connectTimeout 连接超时时间
     */
    public void setConnectTimeout(int connectTimeout) {
        builder.connectTimeout(connectTimeout);
    }

    /**
     * @param writeTimeout 写入超时时间
     */
    public void setWriteTimeout(int writeTimeout) {
        builder.writeTimeout(writeTimeout);
    }

    /**
     * @param readTimeout 读取超时时间
     */
    public void setReadTimeout(int readTimeout) {
        builder.readTimeout(readTimeout);
    }

    /**
     * @param cookie 是否支持Cookie
     */
    public void setCookie(boolean cookie) {
        builder.addCookie(cookie);
    }

    /**
     * @param cache 是否支持缓存
     */
    public void setCache(boolean cache) {
        builder.addCache(cache);
    }

    /**
     * @param log 是否打印日志
     */
    public void setLog(boolean log) {
        // The interceptor is shared by every built instance, so this takes effect on the next
        // logged request.
        loggingInterceptor.setLog(log);
    }


    /**
     * @param showHeaderLog 是否显示log日志信息
     */
    public void setHeaderLog(boolean showHeaderLog) {
        loggingInterceptor.setHeaderLog(showHeaderLog);
    }
    /**
     * @param description 打印日志文字描述
     */
    public void setDescription(String description) {
        loggingInterceptor.setDescription(description);
    }
}
