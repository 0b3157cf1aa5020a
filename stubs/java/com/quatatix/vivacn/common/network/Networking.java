/*
 * Stand-in for the vivasg common library's Networking (outside code): one Volley request queue and
 * the list of the SDK's own server URLs.
 */
package com.quatatix.vivacn.common.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Networking {

    private static final List<String> serverUrls = new CopyOnWriteArrayList<>();
    private static volatile RequestQueue requestQueue;

    public static void AddSigmobServerURL(String url) {
        if (!TextUtils.isEmpty(url) && !serverUrls.contains(url)) {
            serverUrls.add(url);
        }
    }

    public static synchronized void initializeMill(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
