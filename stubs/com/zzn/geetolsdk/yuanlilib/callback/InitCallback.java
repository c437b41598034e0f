// Stand-in for the app maker's SDK: the answer to its start.
package com.zzn.geetolsdk.yuanlilib.callback;

public interface InitCallback {

    void onSuccess();

    void onFailure(int code, Exception e);
}
