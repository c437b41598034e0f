// Stand-in for the app maker's SDK: its server's config and version answers, given here without a server.
package com.zzn.geetolsdk.yuanlilib.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gtdev5.zgjt.bean.netbean.GetNewBean;
import com.gtdev5.zgjt.bean.netbean.UpdateBean;
import com.gtdev5.zgjt.bean.netbean.Vip;
import com.zzn.geetolsdk.yuanlilib.callback.BaseCallback;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();
    private static boolean updateFailsForTests;
    private final Gson gson = new Gson();

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    /** Only a test's own call makes the config answer report a failure. */
    public static void setUpdateFailsForTests(boolean fails) {
        updateFailsForTests = fails;
    }

    /** A config whose VIP is unpaid (out, dated today), with no goods, ads or contract text. */
    public void getUpdateInfo(BaseCallback<UpdateBean> callback) {
        callback.onBefore();
        UpdateBean bean = gson.fromJson("{\"issucc\":" + !updateFailsForTests + "}", UpdateBean.class);
        bean.setVip(new Vip(0, UpdateBean.getCurrentTime(), true));
        answer(callback, bean);
    }

    /** There is no new version. */
    public void getNewVersion(BaseCallback<GetNewBean> callback) {
        callback.onBefore();
        answer(callback, gson.fromJson("{\"issucc\":true,\"hasnew\":false}", GetNewBean.class));
    }

    private static <T> void answer(BaseCallback<T> callback, T bean) {
        Response response = new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .build();
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(response, bean));
    }
}
