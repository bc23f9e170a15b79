/*
 * Holds static page addresses and posts system-level requests such as file upload, feedback,
 * banner, notice and parameter queries, plus a file download, all through the shared
 * XApp.netServer. The page addresses are static fields built from the server address in XAppData
 * when the class is first initialized, so a later change of that address does not reach them. The
 * list queries send an empty parameter map with no customerId.
 */
package com.cynebex.wallet.net.factory;

import android.os.Environment;

import com.tamic.novate.download.DownLoadCallBack;
import com.cynebex.wallet.app.XApp;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.net.ApiName;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SystemFactory  implements ApiName {

    /** 静态页面地址前缀 */
    public static String URL_STATIC_PAGE = XAppData.getInstance().getServerAddress() + "staticPage.do?pageCode=";
    /** APP常见问题的静态页面 */
    public static String URL_STATIC_PAGE_QUESTION = URL_STATIC_PAGE + "1";
    /** APP办卡的静态页面 */
    public static String URL_STATIC_PAGE_CARD = "http://m.51kabao.cn/app/banka.htm?c=WanfengPay";
    /** APP借贷的静态页面 */
    public static String URL_STATIC_PAGE_CREDIT = "http://m.51kabao.cn/app/jiedai.htm?c=WanfengPay";
    /** APP帮助中心的静态页面 */
    public static String URL_STATIC_PAGE_HELP = URL_STATIC_PAGE + "2";
    /** APP用户服务协议的静态页面 */
    public static String URL_STATIC_PAGE_USER_PROTOCOL = URL_STATIC_PAGE + "4";
    /** APP合伙人协议的静态页面 */
    public static String URL_STATIC_PAGE_PARTNER_PROTOCOL = URL_STATIC_PAGE + "3";
    /** APP合伙人权益的静态页面 */
    public static String URL_STATIC_PAGE_PARTNER_PROFIT = URL_STATIC_PAGE + "5";
    /** APP分享的静态页面 */
    public static String URL_STATIC_PAGE_SHARE = XAppData.getInstance().getServerAddress() + "invitingPage.do?linkManMobile=";
    /**
     * 上传文件
     */
    public static void uploadAction (File file, final XCallBack xCallBack){
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("customerId", XAppData.getInstance().getId())
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();

        XApp.netServer.setDescription("文件上传");
        // Multipart bodies go through uploads rather than post.
        XApp.netServer.uploads(ApiName.UPLOAD, requestBody, xCallBack);
    }

    public static void getQuestionListAction(XCallBack callBack){

        XApp.netServer.setDescription("获取用户反馈问题类型");
        XApp.netServer.post(ApiName.QUERY_APP_QUESTION_TYPE, new HashMap<String, Object>(), callBack);
    }

    public static void feedbackAction(int type, String content, String phone, XCallBack callBack){
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", XAppData.getInstance().getId());
        params.put("feedbackType", type);
        params.put("feedbackContent", content);
        params.put("mobile", phone);

        XApp.netServer.setDescription("用户反馈");
        XApp.netServer.post(FEEDBACK, params, callBack);
    }

    /**
     * 获取轮播图列表
     */
    public static void getBannerListAction(final XCallBack xCallBack){

        XApp.netServer.setDescription("获取轮播图列表");
        XApp.netServer.post(ApiName.QUERY_APP_BANNER, new HashMap<String, Object>(), xCallBack);
    }

    /**
     * 获取公告列表
     */
    public static void getNoticeListAction(XCallBack callBack){

        XApp.netServer.setDescription("获取公告列表");
        XApp.netServer.post(ApiName.QUERY_NOTICE, new HashMap<String, Object>(), callBack);
    }

    /**
     * 获取系统参数
     */
    public static void getTipAction(XCallBack xCallBack){

        XApp.netServer.setDescription("获取系统参数");
        XApp.netServer.post(QUERY_TIP, new HashMap<String, Object>(), xCallBack);
    }

    /**
     * 下载到外部存储的Download目录
     */
    public static void download(String urlString, final XCallBack callBack){
        // Files land in the Download folder at the root of external storage, which is created
        // along with its parents when missing.
        String targetPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/";
        File file = new File(targetPath);
        if(!file.exists()){
            file.mkdirs();
        }
        // The file name is the current time in milliseconds as a string, so repeated downloads of
        // one URL get distinct names unless two start in the same millisecond.
        XApp.netServer.download(urlString, file.getAbsolutePath(), System.currentTimeMillis()+"", new DownLoadCallBack() {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                // Failure details are dropped; the callback only gets a fixed message meaning the
                // download failed.
                callBack.onError("下载失败");
            }

            @Override
            public void onSucess(String routeImagePath, String imagePathName, String imageName, long size) {
                callBack.onSuccess(routeImagePath, imagePathName, imageName);
            }
        });
    }

}
