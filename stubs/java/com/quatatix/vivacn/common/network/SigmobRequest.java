/*
 * Stand-in for the vivasg common library's base request (outside code): a Volley request whose
 * headers are a mutable map, with the lock its subclasses synchronise on.
 */
package com.quatatix.vivacn.common.network;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public abstract class SigmobRequest<T> extends Request<T> {

    protected final Object mLock = new Object();

    public SigmobRequest(String url, int method, Response.ErrorListener listener) {
        super(method, url, listener);
    }

    @Override
    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }
}
