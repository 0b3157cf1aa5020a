/*
 * Builds a GET to the server's "config" path with each parameter as a query value, creates the
 * shared HttpClient if there is none, and queues the call. A JsonCallback typed as a list of
 * HJAdDto handles the response. The server base comes from manifest meta-data on first use and is
 * cached for the process.
 */
package com.velmetra.libs.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.quatatix.vivatb.WindMillAd;
import com.velmetra.openads.HJStorage;
import com.velmetra.openads.domain.HJAdDto;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Asks the facade's config server for the app's ad strategies; HttpClient.JsonCallback stores
 * them in HJStorage. The server is the manifest meta-data "com.velmetra.server", read once.
 */
public final class ConfigRequester {

    private static String server;

    public static void requestConfig(HJStorage storage, Map<String, Object> params) throws Exception {
        // The server value is joined directly with "config", so the meta-data must end with a path
        // separator for "config" to be a separate path segment.
        HttpUrl.Builder url = HttpUrl.get(server() + "config").newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // String.valueOf turns a null parameter value into the text "null".
            url.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        if (HttpClient.instance == null) {
            HttpClient.instance = new HttpClient();
        }
        HttpClient.instance.os.newCall(new Request.Builder().get().url(url.build()).build())
                .enqueue(new HttpClient.JsonCallback<List<HJAdDto>>() {
                });
    }

    /**
     * Synchronized so concurrent first calls read the manifest once; missing meta-data or a
     * missing key is cached as an empty string.
     */
    private static synchronized String server() throws PackageManager.NameNotFoundException {
        if (server == null) {
            Context context = WindMillAd.sharedAds().getContext();
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            server = metaData == null ? "" : metaData.getString("com.velmetra.server", "");
        }
        return server;
    }
}
