package com.almebex.shopaccinostorelib.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

/**
 * The multipart/form-data request the shipping step sends itself: the same request as
 * StoreFrontMultipartRequest, whose DataPart it uses for the file parts.
 */
public class VolleyMultipartRequest extends StoreFrontMultipartRequest {

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
