/*
 * Stand-in for Firebase Instance ID (com.google.firebase.iid), written for this project; it is not
 * the library's code. It is a plain stand-in for the push service: getToken() gives this install
 * a random token, made once per process.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId sInstance = new FirebaseInstanceId();

    /**
     * A new token each process, where Firebase keeps one token per install.
     */
    private final String mToken = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return sInstance;
    }

    public String getToken() {
        return mToken;
    }
}
