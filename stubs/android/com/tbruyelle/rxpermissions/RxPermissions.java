/*
 * Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions), written for this project;
 * it is not the library's code. It shows no dialog: request() only reports whether every
 * permission is already held.
 */
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;

public class RxPermissions {

    private final Context mContext;

    private RxPermissions(Context context) {
        mContext = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    /**
     * Emits true when every permission is granted, false otherwise, checked at subscription.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mContext, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return Observable.just(false);
                }
            }
            return Observable.just(true);
        });
    }
}
