// Stand-in for the app maker's SDK: the answer to a request to its server, on the main thread.
package com.zzn.geetolsdk.yuanlilib.callback;

import okhttp3.Request;
import okhttp3.Response;

public interface BaseCallback<T> {

    void onBefore();

    void onFailure(Request request, Exception e);

    void onError(Response response, int code, Exception e);

    void onSuccess(Response response, T t);
}
