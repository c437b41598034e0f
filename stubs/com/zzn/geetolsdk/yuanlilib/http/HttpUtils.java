// Stand-in for the app maker's SDK: a GET through OkHttp, answered on the main thread.
package com.zzn.geetolsdk.yuanlilib.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpUtils() {
    }

    public interface Callback {
        void onSuccess(String body);

        void onFailure(String message);
    }

    /** params, if any, go into the query. A non-2xx answer or any error reaches onFailure. */
    public static void request(String url, Map<String, String> params, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    builder.addQueryParameter(param.getKey(), param.getValue());
                }
            }
            CLIENT.newCall(new Request.Builder().url(builder.build()).build()).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> callback.onFailure(String.valueOf(e)));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (ResponseBody body = response.body()) {
                        String text = body.string();
                        String error = "HTTP " + response.code() + " " + response.message();
                        main.post(() -> {
                            if (response.isSuccessful()) {
                                callback.onSuccess(text);
                            } else {
                                callback.onFailure(error);
                            }
                        });
                    } catch (IOException e) {
                        onFailure(call, e);
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            main.post(() -> callback.onFailure(String.valueOf(e)));
        }
    }
}
