// Stand-in for the app maker's SDK: the answer to a payment.
package com.zzn.geetolsdk.yuanlilib.callback;

public interface PayCallback {

    void onSuccess();

    void onFailure(int code, Exception e);
}
