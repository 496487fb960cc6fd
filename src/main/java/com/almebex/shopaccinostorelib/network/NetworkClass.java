/*
 * Sends the app's POST calls, as JSON, URL-encoded forms or multipart file uploads, through the
 * RequestQueue held by AppController. Six of the nine request methods spin the store logo over the
 * calling Activity's content, and seven arm a main-thread watchdog that, with no answer after 8 or
 * 10 seconds, drops any logo and has reportSlowApi post a timing record through
 * createCustomURLRequestSlow. Seven methods unwrap a "response" envelope into data text and an
 * extractMessage message for VolleyCallback.onSuccess; the two custom-URL methods pass the raw
 * body. Error listeners never call the callback.
 */
package com.almebex.shopaccinostorelib.network;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.FilesUploader;
import com.almebex.shopaccinostorelib.model.ReviewImageGridModel;
import com.almebex.shopaccinostorelib.updatedCodes.helper.Decode;
import com.almebex.shopaccinostorelib.utils.StoreFrontImageUtils;
import com.almebex.shopaccinostorelib.utils.StoreFrontMultipartRequest;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every member is static, so callers use the class without an instance; the only shared mutable
 * state is the public mySuccess flag, and each request keeps its own loader, flag and watchdog,
 * where it has them, in local variables captured by its listeners.
 */
public class NetworkClass {
    /**
     * This is the watchdog delay for createRequest and the whole Volley timeout for
     * createCustomURLRequestSlow. The createRequest watchdog reports 8000 / 1000 = "8" as the
     * duration; the 10000 ms watchdogs report "10".
     */
    private static final int MAX_THRESHOLD_API_RESPONSE_TIME = 8000;
    /**
     * 600000 ms is ten minutes. Every request except createCustomURLRequestSlow uses it with zero
     * retries, so Volley gives up on a silent server only after ten minutes, long after the 8 or
     * 10 second watchdogs, where present, have already filed their report.
     */
    private static final int SOCKET_TIMEOUT = 600000; // In Milli seconds
    /**
     * This is written only by createRequest, from the most recent envelope it parsed. It is
     * shared by all calls and never reset, so it shows whichever response arrived last, and it
     * stays false until the first one.
     */
    public static boolean mySuccess = false;
    /**
     * Create Request using volley
     * Displays the loader Image if the request is in progress.
     */

    public static void createRequest(ProgressDialog progressDialog, Context mContext, String API_URL, JSONObject param, final VolleyCallback callback) {

        // mContext must be an Activity, because it is cast below to reach the content view; param
        // must be non-null, since its text is logged here, put into the watchdog report and sent
        // as the body.
        Log.e("Params", param.toString());

        // Create an ImageView to display the store logo as a loader
        ImageView imageView = new ImageView(mContext);
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(60, 60);

        // Set the logo drawable of the ImageView
        imageView.setImageDrawable(StoreConfig.getLogoTransparentDrawable());
        // These are the params the logo actually shows with: addView below attaches the view with
        // them, so it sits centred in the content frame at 125 by 125 pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(125, 125);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageViewParams);
        // Taken before the request is queued, this becomes request_date_time in a slow-API report;
        // the watchdog takes the matching end time only when it fires.
        String mCurrentTime = getCurrentRequestDateTime();

        // android.R.id.content is the frame holding the Activity's own layout; a Context that is
        // not an Activity makes this cast throw ClassCastException before anything is queued. The
        // logo is added as the frame's last child, so it draws over the screen content.
        FrameLayout frameLayout = ((Activity) mContext).findViewById(android.R.id.content);
        // Add the ImageView to the FrameLayout
        frameLayout.addView(imageView, layoutParams);


        // Creating a rotation animation with a duration of 1000 milliseconds
        ObjectAnimator rotationXAnimator = ObjectAnimator.ofFloat(imageView, "rotationX", 0, 360);
        // One turn of rotationX, 0 to 360 degrees, lasts 1000 ms; with endless repeats and a
        // linear interpolator the logo flips once a second at constant speed until the response
        // listener, the error listener or the watchdog cancels it.
        rotationXAnimator.setDuration(1000);
        rotationXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationXAnimator.setInterpolator(new LinearInterpolator());
        rotationXAnimator.start();


        // The app's one RequestQueue
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

        // Flag to indicate whether API response has been received
        final boolean[] isResponseReceived = {false};

        // Handler to track timeout
        Handler handler = new Handler(Looper.getMainLooper());
        // isResponseReceived is a one-element array because lambdas and inner classes may only
        // capture effectively final locals; the listeners write its slot and this runnable reads
        // it. The listeners also remove this runnable from the handler, so the flag is a second
        // guard.
        Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Past this check the call has had no answer for 8000 ms or more. The request is
                // not cancelled: it keeps waiting for up to SOCKET_TIMEOUT, and a late response is
                // still parsed and can still call the callback after the loader is gone.
                if (!isResponseReceived[0]) {
                    // Timeout occurred, trigger fallback
                    imageView.setVisibility(View.GONE);
                    rotationXAnimator.cancel();
                    // A late listener repeats this removeView; removing a view that is no longer a
                    // child of the frame does nothing.
                    frameLayout.removeView(imageView);
                    Log.e("Timeout", "API response timeout. Triggering fallback.");
                    String mMaxTime = getCurrentRequestDateTime();
                    // null when getLocalIpAddress finds no non-loopback IPv4 address on a Wi-Fi or
                    // cellular network.
                    String mIpAddress = getLocalIpAddress(mContext);
                    String mStoreID = StoreConfig.getStoreId();
                    String mTimeSpent = String.valueOf(MAX_THRESHOLD_API_RESPONSE_TIME / 1000);
                    // API_URL is the relative path here, so reportSlowApi adds the domain before
                    // sending it as request_url; the body text is the same param JSON that getBody
                    // sends.
                    reportSlowApi(mContext, API_URL, param.toString(), mCurrentTime, mMaxTime, mIpAddress, mStoreID, mTimeSpent, "ANDROID");
                }
            }
        };
        // Set a timeout of MAX_THRESHOLD_API_RESPONSE_TIME milliseconds
        handler.postDelayed(timeoutRunnable, MAX_THRESHOLD_API_RESPONSE_TIME);

        // Create a StringRequest
        StringRequest stringRequest = new StringRequest(Request.Method.POST, StoreConfig.getDomainUrl() + API_URL,
                response -> {

                    // The order matters: the flag and removeCallbacks come before the parsing, so
                    // a watchdog that has not fired yet stays silent even if parsing fails below;
                    // then the loader is removed.
                    Log.e("Response", response);
                    isResponseReceived[0] = true;
                    handler.removeCallbacks(timeoutRunnable);
                    // Remove the loader
                    imageView.setVisibility(View.GONE);
                    rotationXAnimator.cancel();
                    frameLayout.removeView(imageView);

                    // Any exception from here on is only printed and no callback is made: a body
                    // that is not a JSON object, a missing success key, or a message that
                    // extractMessage cannot read.
                    try {
                        JsonReader jsonReader = new JsonReader(new StringReader(response));
                        // Lenient mode lets Gson accept relaxed syntax, such as single-quoted
                        // strings or unquoted names, instead of throwing.
                        jsonReader.setLenient(true);
                        // getAsJsonObject throws IllegalStateException when the top level is an
                        // array or a primitive, which ends in the catch below.
                        JsonObject mParentObject = JsonParser.parseReader(jsonReader).getAsJsonObject();

                        // A body without a top-level response key reaches no callback at all.
                        if (mParentObject.has("response")) {
                            JsonObject mResponseObject = mParentObject.getAsJsonObject("response");

                            // A missing success key gives null here and a NullPointerException.
                            // Gson reads a JSON string as a boolean too: "true" gives true, while
                            // "yes" or the number 1 give false.
                            boolean success = mResponseObject.get("success").getAsBoolean();
                            // mySuccess is written before extractMessage runs, so it changes even
                            // when reading the message then throws.
                            mySuccess = success;
                            String message = extractMessage(mResponseObject);

                            // Outcomes: data as an object gives its JSON text; data as an empty
                            // array gives "{}"; a non-empty array or a missing data key calls
                            // nothing; data that is a primitive or JSON null shows message as a
                            // toast instead; success false gives "" with the message.
                            if (success) {
                                // Check if a key is present in response
                                if (mResponseObject.has("data")) {
                                    if (mResponseObject.get("data").isJsonObject()) {
                                        JsonObject mDataObject = mResponseObject.getAsJsonObject("data");
                                        // Gson's toString gives compact JSON text, which the
                                        // caller parses again; for example data {"id":7} arrives
                                        // as the text {"id":7}.
                                        callback.onSuccess(mDataObject.toString(), message);

                                    } else if (mResponseObject.get("data").isJsonArray()) {
                                        JsonArray mDataArray = mResponseObject.getAsJsonArray("data");

                                        if (mDataArray.isEmpty()) {
                                            // An empty org.json JSONObject prints as "{}", so an
                                            // empty list reaches the caller as an empty object,
                                            // not "[]".
                                            JSONObject mDataObject = new JSONObject();
                                            callback.onSuccess(mDataObject.toString(), message);
                                        }
                                    } else {
                                        // Only a toast on this path: the callback is not called,
                                        // and message may be "" when the envelope had none.
                                        AppController.toastManager.showErrorMessage(message);
                                    }
                                }
                            }else{
                                // A failed envelope still goes through onSuccess; the empty result
                                // string is what tells the caller it failed.
                                callback.onSuccess("", message);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // Your error handling code here
                    imageView.setVisibility(View.GONE);
                    // The error path tears down the loader and disarms the watchdog like the
                    // response path, but the callback is not called.
                    rotationXAnimator.cancel();
                    frameLayout.removeView(imageView);

                    // Mark the response as received and cancel the timeout
                    isResponseReceived[0] = true;
                    handler.removeCallbacks(timeoutRunnable);

                    // networkResponse is null when no HTTP response came back, for example on a
                    // lost connection or a socket timeout, which is why it is checked before its
                    // data is read.
                    NetworkResponse response = error.networkResponse;
                    if (error instanceof ServerError && response != null) {
                        try {
                            String res = new String(response.data,
                                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        } catch (UnsupportedEncodingException | IllegalArgumentException e1) {
                            e1.printStackTrace();
                        }
                    } else if (error instanceof NetworkError) {
                    }
                }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Decoding goes through parseResponse, so a body whose Content-Type names no
                // charset is read as UTF-8 and its cache entry comes from the response headers.
                return parseResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() {
                // Volley calls getHeaders when the request is sent, so the app token is fetched
                // and passed through Decode.decode at send time, not when createRequest runs.
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + Decode.decode(StoreConfig.getEncryptedAppToken()));
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                // Must agree with getBody, which encodes the JSON text as UTF-8.
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                try {
                    // The JSON text is taken from param when Volley asks for the body, so changes
                    // made to the same object after the call but before sending go out with the
                    // request.
                    return param.toString().getBytes("utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
        // With zero retries the backoff multiplier never applies: the single attempt gets the full
        // 600000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Whether a response is stored still depends on its cache headers, which parseResponse
        // turns into a cache entry through parseCacheHeaders.
        stringRequest.setShouldCache(true);

        // Add the request to the queue
        requestQueue.add(stringRequest);
    }


    /**
     * This works like createRequest, with three differences. API_URL is a full URL used as is,
     * with no domain prefix. The watchdog waits 10000 ms. The raw body goes to the callback
     * unparsed, with "" as the message.
     */
    public static void createCustomURLRequest(ProgressDialog progressDialog, Context mContext, String API_URL, JSONObject param, final VolleyCallback callback) {

        Log.e("Params", param.toString());

        // Create an ImageView to display the store logo as a loader
        ImageView imageView = new ImageView(mContext);
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(60, 60);

        // Set the logo drawable of the ImageView
        imageView.setImageDrawable(StoreConfig.getLogoTransparentDrawable());

        // Same loader as createRequest: the logo shows centred at 125 by 125 pixels over the
        // Activity's content view and flips once a second.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(125, 125);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageViewParams);
        String mCurrentTime = getCurrentRequestDateTime();

        // The same Activity cast as in createRequest applies: another Context type throws here,
        // before the request is queued.
        FrameLayout frameLayout = ((Activity) mContext).findViewById(android.R.id.content);
        // Add the ImageView to the FrameLayout
        frameLayout.addView(imageView, layoutParams);


        // Creating a rotation animation with a duration of 1000 milliseconds
        ObjectAnimator rotationXAnimator = ObjectAnimator.ofFloat(imageView, "rotationX", 0, 360);
        rotationXAnimator.setDuration(1000);
        rotationXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationXAnimator.setInterpolator(new LinearInterpolator());
        rotationXAnimator.start();

        // The app's one RequestQueue
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

        // Flag to indicate whether API response has been received
        final boolean[] isResponseReceived = {false};

        // Handler to track timeout
        Handler handler = new Handler(Looper.getMainLooper());
        // API_URL is a full URL here, so reportSlowApi sends it as request_url unchanged.
        Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // This follows the same rules as the createRequest watchdog, but it was posted
                // with a 10000 ms delay.
                if (!isResponseReceived[0]) {
                    // Timeout occurred, trigger fallback
                    imageView.setVisibility(View.GONE);
                    rotationXAnimator.cancel();
                    frameLayout.removeView(imageView);
                    Log.e("Timeout", "API response timeout. Triggering fallback.");
                    String mMaxTime = getCurrentRequestDateTime();
                    String mIpAddress = getLocalIpAddress(mContext);
                    String mStoreID = StoreConfig.getStoreId();
                    // 10000 / 1000 gives the "10" reported; it is written apart from the
                    // postDelayed value below, so changing one leaves the other as it is.
                    String mTimeSpent = String.valueOf(10000 / 1000);
                    reportSlowApi(mContext, API_URL, param.toString(), mCurrentTime, mMaxTime, mIpAddress, mStoreID, mTimeSpent, "ANDROID");
                }
            }
        };
        // Set a timeout of 10000 milliseconds
        handler.postDelayed(timeoutRunnable, 10000);

        // Create a StringRequest
        StringRequest stringRequest = new StringRequest(Request.Method.POST, API_URL,
                response -> {
                    // Your success callback code here
                    Log.e("Response", response);
                    // Only replies that Volley treats as success, such as a 2xx status, get here;
                    // their text goes to the callback as is, with no envelope check.
                    isResponseReceived[0] = true;
                    handler.removeCallbacks(timeoutRunnable);
                    // Remove the loader
                    imageView.setVisibility(View.GONE);
                    rotationXAnimator.cancel();
                    frameLayout.removeView(imageView);

                    try {

                        // The try only guards the caller's own callback: an exception thrown
                        // inside onSuccess is printed and dropped here.
                        callback.onSuccess(response, "");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // Your error handling code here
                    imageView.setVisibility(View.GONE);
                    rotationXAnimator.cancel();
                    frameLayout.removeView(imageView);
                    // Mark the response as received and cancel the timeout
                    isResponseReceived[0] = true;
                    handler.removeCallbacks(timeoutRunnable);
                    // Same networkResponse rule as in createRequest; the callback is not called on
                    // this path either.
                    NetworkResponse response = error.networkResponse;
                    if (error instanceof ServerError && response != null) {
                        try {
                            String res = new String(response.data,
                                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        } catch (UnsupportedEncodingException | IllegalArgumentException e1) {
                            e1.printStackTrace();
                        }
                    } else if (error instanceof NetworkError) {
                    }
                }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Same decoding as createRequest: UTF-8 when the reply names no charset.
                return parseResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() {
                // The map is built anew on each call, so both tokens are read when the request is
                // sent.
                Map<String, String> headers = new HashMap<>();

                headers.put("Accept", "application/json");

                // isBlank treats an empty or whitespace-only token as absent, so authtoken is sent
                // only with a real value; the token is read once for the test and again for the
                // header.
                if (!StoreConfig.getVoucherLedgerToken().isBlank()) {
                    headers.put("authtoken", StoreConfig.getVoucherLedgerToken());
                }
                headers.put("User-Agent", "MyApp/1.0");
                // Authorization is sent as well, alongside authtoken when that is present.
                headers.put("Authorization", "Bearer " + Decode.decode(StoreConfig.getEncryptedAppToken()));
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                try {
                    return param.toString().getBytes("utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
        // Same ten-minute single attempt as createRequest.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setShouldCache(true);

        // Add the request to the queue
        requestQueue.add(stringRequest);
    }

    /**
     * Used by reportSlowApi: the same loader, 10000 ms watchdog, headers and raw-body callback as
     * createCustomURLRequest, but there is no parseNetworkResponse override, so StringRequest's
     * own decoding applies, and the Volley socket timeout is MAX_THRESHOLD_API_RESPONSE_TIME
     * rather than SOCKET_TIMEOUT.
     */
    public static void createCustomURLRequestSlow(ProgressDialog progressDialog, Context mContext, String API_URL, JSONObject param, final VolleyCallback callback) {

        Log.e("Params", param.toString());

        // Create an ImageView to display the store logo as a loader
        ImageView imageView = new ImageView(mContext);
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(60, 60);

        // Set the logo drawable of the ImageView
        imageView.setImageDrawable(StoreConfig.getLogoTransparentDrawable());

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(125, 125);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageViewParams);
        String mCurrentTime = getCurrentRequestDateTime();

        FrameLayout frameLayout = ((Activity) mContext).findViewById(android.R.id.content);
        // Add the ImageView to the FrameLayout
        frameLayout.addView(imageView, layoutParams);


        // Creating a rotation animation with a duration of 1000 milliseconds
        ObjectAnimator rotationXAnimator = ObjectAnimator.ofFloat(imageView, "rotationX", 0, 360);
        rotationXAnimator.setDuration(1000);
        rotationXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationXAnimator.setInterpolator(new LinearInterpolator());
        rotationXAnimator.start();

        // The app's one RequestQueue
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

        // Flag to indicate whether API response has been received
        final boolean[] isResponseReceived = {false};

        // Handler to track timeout
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isResponseReceived[0]) {
                    // Timeout occurred, trigger fallback
                    imageView.setVisibility(View.GONE);
                    rotationXAnimator.cancel();
                    frameLayout.removeView(imageView);
                    Log.e("Timeout", "API response timeout. Triggering fallback.");
                    String mMaxTime = getCurrentRequestDateTime();
                    String mIpAddress = getLocalIpAddress(mContext);
                    String mStoreID = StoreConfig.getStoreId();
                    String mTimeSpent = String.valueOf(10000 / 1000);
                    reportSlowApi(mContext, API_URL, param.toString(), mCurrentTime, mMaxTime, mIpAddress, mStoreID, mTimeSpent, "ANDROID");
                }
            }
        };
        // Set a timeout of 10000 milliseconds
        handler.postDelayed(timeoutRunnable, 10000);

        // Create a StringRequest
        StringRequest stringRequest = new StringRequest(Request.Method.POST, API_URL,
                response -> {
                    // Your success callback code here
                    Log.e("Response", response);
                    // For a report, the callback passed by reportSlowApi only logs, so the raw
                    // body is not used further.
                    isResponseReceived[0] = true;
                    handler.removeCallbacks(timeoutRunnable);
                    // Remove the loader
                    imageView.setVisibility(View.GONE);
                    rotationXAnimator.cancel();
                    frameLayout.removeView(imageView);

                    try {

                        callback.onSuccess(response, "");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // Your error handling code here
                    imageView.setVisibility(View.GONE);
                    rotationXAnimator.cancel();
                    frameLayout.removeView(imageView);
                    // Mark the response as received and cancel the timeout
                    isResponseReceived[0] = true;
                    handler.removeCallbacks(timeoutRunnable);
                    // A request that outlasts the 8000 ms socket timeout arrives as a
                    // TimeoutError, which is neither a ServerError nor a NetworkError, so only the
                    // teardown above happens.
                    NetworkResponse response = error.networkResponse;
                    if (error instanceof ServerError && response != null) {
                        try {
                            String res = new String(response.data,
                                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        } catch (UnsupportedEncodingException | IllegalArgumentException e1) {
                            e1.printStackTrace();
                        }
                    } else if (error instanceof NetworkError) {
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();

                headers.put("Accept", "application/json");

                // Same blank test as createCustomURLRequest: authtoken goes only with a non-blank
                // token.
                if (!StoreConfig.getVoucherLedgerToken().isBlank()) {
                    headers.put("authtoken", StoreConfig.getVoucherLedgerToken());
                }
                headers.put("User-Agent", "MyApp/1.0");
                headers.put("Authorization", "Bearer " + Decode.decode(StoreConfig.getEncryptedAppToken()));
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                try {
                    return param.toString().getBytes("utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
        // This is an 8000 ms socket timeout with zero retries, shorter than the 10000 ms watchdog
        // posted above; a report whose watchdog fires anyway is not reported again by reportSlowApi.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MAX_THRESHOLD_API_RESPONSE_TIME, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // StringRequest's default parsing also builds its cache entry with parseCacheHeaders, so
        // storage again depends on the response headers.
        stringRequest.setShouldCache(true);

        // Add the request to the queue
        requestQueue.add(stringRequest);
    }


    /**
     * Use to create a request without showing the loader.
     *
     * @param API_URL  API URL to access
     * @param param    Parameters to be passed.
     * @param callback Pass the callback if required
     */

    public static void createRequestWithoutProgress(Context mContext, String API_URL, JSONObject param, final VolleyCallback callback) {
        // No loader is shown, so nothing here casts mContext; the watchdog alone uses it, for the
        // address lookup and the report.
        Log.e("Params", param.toString());

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

        // Start time for the report, taken before the request is queued.
        String mCurrentTime = getCurrentRequestDateTime();

        // Flag to indicate whether API response has been received
        final boolean[] isResponseReceived = {false};

        // Handler to track timeout
        Handler handler = new Handler(Looper.getMainLooper());

        // This watchdog only reports: there is no loader to remove, and the request keeps running
        // for up to SOCKET_TIMEOUT.
        Runnable timeoutRunnable = () -> {
            if (!isResponseReceived[0]) {
                // Timeout occurred, trigger fallback

                Log.e("Timeout", "API response timeout. Triggering fallback.");
                String mMaxTime = getCurrentRequestDateTime();
                String mIpAddress = getLocalIpAddress(mContext);
                String mStoreID = StoreConfig.getStoreId();
                // "10", matching the 10000 ms delay posted below.
                String mTimeSpent = String.valueOf(10000 / 1000);
                reportSlowApi(mContext, API_URL, param.toString(), mCurrentTime, mMaxTime, mIpAddress, mStoreID, mTimeSpent, "ANDROID");
            }
        };
        // Set a timeout of 10000 milliseconds
        handler.postDelayed(timeoutRunnable, 10000);

        // The domain from StoreConfig is read once, now, and API_URL is appended to it.
        StringRequest request = new StringRequest(Request.Method.POST, StoreConfig.getDomainUrl() + API_URL,
                response -> {
                    // Your success callback code here
                    Log.e("Response", response);
                    // Flag and removal come first, as in createRequest, so a failed parse still
                    // leaves the watchdog disarmed.
                    isResponseReceived[0] = true;
                    handler.removeCallbacks(timeoutRunnable);
                    try {
                        JsonReader jsonReader = new JsonReader(new StringReader(response));
                        jsonReader.setLenient(true);
                        JsonObject mParentObject = JsonParser.parseReader(jsonReader).getAsJsonObject();

                        if (mParentObject.has("response")) {
                            JsonObject mResponseObject = mParentObject.getAsJsonObject("response");
                            // Here the message is read before success, so a message extractMessage
                            // cannot read stops the handler before success is looked at.
                            String message = extractMessage(mResponseObject);

                            boolean success = mResponseObject.get("success").getAsBoolean();
                            // The same outcomes as createRequest follow: object data as JSON text,
                            // an empty array as "{}", "" with the message on failure, a toast for
                            // primitive or null data, and nothing for a non-empty array or no
                            // data.
                            if (success) {

                                // Check if a key is present in response
                                if (mResponseObject.has("data")) {

                                    if (mResponseObject.get("data").isJsonObject()) {
                                        JsonObject mDataObject = mResponseObject.getAsJsonObject("data");
                                        callback.onSuccess(mDataObject.toString(), message);

                                    } else if (mResponseObject.get("data").isJsonArray()) {
                                        JsonArray mDataArray = mResponseObject.getAsJsonArray("data");

                                        if (mDataArray.isEmpty()) {
                                            JSONObject mDataObject = new JSONObject();
                                            callback.onSuccess(mDataObject.toString(), message);
                                        }
                                    } else {
                                        AppController.toastManager.showErrorMessage(message);
                                    }
                                }

                            }else{
                                callback.onSuccess("", message);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // Your error handling code here
                    NetworkResponse response = error.networkResponse;
                    // Only the watchdog is disarmed; the callback is not called.
                    isResponseReceived[0] = true;
                    handler.removeCallbacks(timeoutRunnable);
                    if (error instanceof ServerError && response != null) {
                        try {
                            String res = new String(response.data,
                                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        } catch (UnsupportedEncodingException | IllegalArgumentException e1) {
                            e1.printStackTrace();
                        }
                    } else if (error instanceof NetworkError) {

                    }
                }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return parseResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("User-Agent", "MyApp/1.0");
                headers.put("Authorization", "Bearer " + Decode.decode(StoreConfig.getEncryptedAppToken()));
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                try {
                    return param.toString().getBytes("utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };

        // Set timeout for the request
        request.setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(true);

        requestQueue.add(request);
    }

    /**
     * Call this method to create a request without progress for payment gateway request.
     *
     * @param mContext mContext of the context
     */
    public static void createRequestWithoutProgressPayment(Context mContext, String API_URL, JSONObject param, final VolleyCallback callback) {
        // API_URL is a full URL. There is no loader, no watchdog and no Authorization header. The
        // response goes through the same envelope parsing and callback outcomes as createRequest.
        Log.e("Params", param.toString());

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

        // No parseNetworkResponse override, so StringRequest's own decoding applies: a body whose
        // Content-Type names no charset is read as ISO-8859-1, not UTF-8 as in createRequest.
        StringRequest request = new StringRequest(Request.Method.POST, API_URL,
                response -> {
                    // Your success callback code here
                    Log.e("Response", response);
                    // The try holds the whole parse; any exception is printed and no callback is
                    // made.
                    try {
                        JsonReader jsonReader = new JsonReader(new StringReader(response));
                        jsonReader.setLenient(true);
                        JsonObject mParentObject = JsonParser.parseReader(jsonReader).getAsJsonObject();

                        if (mParentObject.has("response")) {
                            JsonObject mResponseObject = mParentObject.getAsJsonObject("response");
                            String message = extractMessage(mResponseObject);
                            // Outcomes as in createRequest: "" with the message when success is
                            // false, otherwise decided by the type of data.
                            boolean success = mResponseObject.get("success").getAsBoolean();
                            if (success) {

                                // Check if a key is present in response
                                if (mResponseObject.has("data")) {

                                    if (mResponseObject.get("data").isJsonObject()) {
                                        JsonObject mDataObject = mResponseObject.getAsJsonObject("data");
                                        callback.onSuccess(mDataObject.toString(), message);

                                    } else if (mResponseObject.get("data").isJsonArray()) {
                                        JsonArray mDataArray = mResponseObject.getAsJsonArray("data");

                                        if (mDataArray.isEmpty()) {
                                            JSONObject mDataObject = new JSONObject();
                                            callback.onSuccess(mDataObject.toString(), message);
                                        }
                                    } else {
                                        AppController.toastManager.showErrorMessage(message);
                                    }
                                }
                            }else{
                                callback.onSuccess("", message);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // Your error handling code here
                    NetworkResponse response = error.networkResponse;

                    // With no loader and no watchdog there is nothing to tear down; the callback
                    // is not called here.
                    if (error instanceof ServerError && response != null) {
                        try {

                            String res = new String(response.data,
                                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));

                        } catch (UnsupportedEncodingException | IllegalArgumentException e1) {
                            e1.printStackTrace();
                        }
                    } else if (error instanceof NetworkError) {

                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("User-Agent", "MyApp/1.0");
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                try {
                    return param.toString().getBytes("utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };

        // Set timeout for the request
        request.setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(true);

        requestQueue.add(request);
    }

    /**
     * For sending a multipart request
     */
    public static void createMultiPartRequest(ProgressDialog progressDialog, Context mContext, String API_URL, Map<String, String> params, LinkedList<ReviewImageGridModel> reviewImagesList, final VolleyCallback callback) {
        // params carries the text fields; its Map.toString text, such as {a=1, b=2}, is what a
        // slow report sends as request_params.
        Log.e("Params", params.toString());
        // Create an ImageView to display the store logo as a loader
        ImageView imageView = new ImageView(mContext);
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(60, 60);

        // Set the logo drawable of the ImageView
        imageView.setImageDrawable(StoreConfig.getLogoTransparentDrawable());

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(125, 125);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageViewParams);
        String mCurrentTime = getCurrentRequestDateTime();

        // The Activity cast again: it throws for any other Context before the upload is queued.
        FrameLayout frameLayout = ((Activity) mContext).findViewById(android.R.id.content);
        // Add the ImageView to the FrameLayout
        frameLayout.addView(imageView, layoutParams);


        // Creating a rotation animation with a duration of 1000 milliseconds
        ObjectAnimator rotationXAnimator = ObjectAnimator.ofFloat(imageView, "rotationX", 0, 360);
        // Same flipping logo as createRequest, stopped by the first of the response listener,
        // error listener or watchdog to run.
        rotationXAnimator.setDuration(1000);
        rotationXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationXAnimator.setInterpolator(new LinearInterpolator());
        rotationXAnimator.start();

        // The app's one RequestQueue
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

        // Flag to indicate whether API response has been received
        final boolean[] isResponseReceived = {false};

        // Handler to track timeout
        Handler handler = new Handler(Looper.getMainLooper());
        // Same watchdog as createRequest, but with a 10000 ms delay, and it reports the text
        // fields only; the file parts are not part of the report.
        Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isResponseReceived[0]) {
                    // Timeout occurred, trigger fallback
                    imageView.setVisibility(View.GONE);
                    rotationXAnimator.cancel();
                    frameLayout.removeView(imageView);
                    Log.e("Timeout", "API response timeout. Triggering fallback.");
                    String mMaxTime = getCurrentRequestDateTime();
                    String mIpAddress = getLocalIpAddress(mContext);
                    String mStoreID = StoreConfig.getStoreId();
                    String mTimeSpent = String.valueOf(10000 / 1000);
                    reportSlowApi(mContext, API_URL, params.toString(), mCurrentTime, mMaxTime, mIpAddress, mStoreID, mTimeSpent, "ANDROID");
                }
            }
        };
        // Set a timeout of 10000 milliseconds
        handler.postDelayed(timeoutRunnable, 10000);

        // The listener gets a response with raw data bytes and headers rather than a String, so it
        // decodes and parses the body itself.
        StoreFrontMultipartRequest multipartRequest =
                new StoreFrontMultipartRequest(Request.Method.POST, StoreConfig.getDomainUrl() + API_URL
                        , response -> {
                    // Your success callback code here
                    Log.e("Response", response.toString());
                    // Flag and removal come before the decoding, so a body that fails to decode
                    // still disarms the watchdog and clears the loader.
                    isResponseReceived[0] = true;
                    handler.removeCallbacks(timeoutRunnable);
                    // Remove the loader
                    imageView.setVisibility(View.GONE);
                    rotationXAnimator.cancel();
                    frameLayout.removeView(imageView);
                    String res;
                    try {
                        // parseCharset falls back to UTF-8 when Content-Type has no charset, the
                        // same "utf-8" default that the error paths pass.
                        res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));

                        //Parse this string to json

                        JsonReader jsonReader = new JsonReader(new StringReader(res));
                        jsonReader.setLenient(true);
                        // A top level that is not a JSON object throws here and ends in the catch
                        // below, with no callback.
                        JsonObject mParentObject = JsonParser.parseReader(jsonReader).getAsJsonObject();

                        if (mParentObject.has("response")) {
                            JsonObject mResponseObject = mParentObject.getAsJsonObject("response");
                            // Message before success, as in createRequestWithoutProgress.
                            String message = extractMessage(mResponseObject);

                            boolean success = mResponseObject.get("success").getAsBoolean();
                            // Same outcomes as createRequest, decided by success and then by the
                            // type of data.
                            if (success) {
                                // Check if a key is present in response
                                if (mResponseObject.has("data")) {

                                    if (mResponseObject.get("data").isJsonObject()) {
                                        JsonObject mDataObject = mResponseObject.getAsJsonObject("data");
                                        callback.onSuccess(mDataObject.toString(), message);

                                    } else if (mResponseObject.get("data").isJsonArray()) {
                                        JsonArray mDataArray = mResponseObject.getAsJsonArray("data");

                                        if (mDataArray.isEmpty()) {
                                            JSONObject mDataObject = new JSONObject();
                                            callback.onSuccess(mDataObject.toString(), message);
                                        }
                                    } else {
                                        AppController.toastManager.showErrorMessage(message);
                                    }
                                }
                            }else{
                                callback.onSuccess("", message);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, error -> {
                    // Mark the response as received and cancel the timeout
                    isResponseReceived[0] = true;
                    handler.removeCallbacks(timeoutRunnable);
                    // Remove the loader
                    imageView.setVisibility(View.GONE);
                    rotationXAnimator.cancel();
                    frameLayout.removeView(imageView);
                    NetworkResponse response = error.networkResponse;
                    // Only UnsupportedEncodingException is caught here, and its message is shown
                    // as a toast; the callback is not called.
                    if (error instanceof ServerError && response != null) {
                        try {
                            String res = new String(response.data,
                                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        } catch (UnsupportedEncodingException e) {
                            AppController.toastManager.showErrorMessage(e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    } else if (error instanceof NetworkError) {
                    }
                }
                ){
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("User-Agent", "MyApp/1.0");
                headers.put("Authorization", "Bearer " + Decode.decode(StoreConfig.getEncryptedAppToken()));
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // The text fields are sent as the map the caller passed in.
                return params;
            }

            /*
             *pass files using below method
             * */
            @Override
            protected Map<String, DataPart> getByteData() {
                // This local map shadows the params parameter: inside getByteData, params is the
                // file-part map, not the text fields.
                Map<String, DataPart> params = new HashMap<>();
                // i numbers the parts in list order, so the keys run review_images[0],
                // review_images[1], and so on.
                int i = 0;

                // A null or empty list sends no file parts, only the text fields.
                if (!(reviewImagesList == null || reviewImagesList.isEmpty())) {

                    for (ReviewImageGridModel reviewImage : reviewImagesList) {

                        // Each image's bytes come from StoreFrontImageUtils, given both its URI
                        // and its absolute path.
                        byte[] data = StoreFrontImageUtils.getImageDataFromURI(mContext, reviewImage.getImageURi(), reviewImage.getAbsoluteFilePath());
                        // The name is the text after the last "/" of the absolute path; a path
                        // with no "/" gives lastIndexOf -1, plus 1 is 0, so the whole path is
                        // kept.
                        String uniqueFileName = reviewImage.getAbsoluteFilePath().substring(reviewImage.getAbsoluteFilePath().lastIndexOf("/") + 1);

                        // The suffix test is case-sensitive: "/x/a.png" keeps its name,
                        // "/x/a.heic" becomes "a.heic.jpg", and "/x/A.JPG" becomes "A.JPG.jpg".
                        if (uniqueFileName.endsWith(".png") || uniqueFileName.endsWith(".jpg") || uniqueFileName.endsWith(".jpeg")) {
                            // No change to the file name
                        } else {
                            uniqueFileName = uniqueFileName + ".jpg";
                        }
                        // No MIME type is given to this DataPart, unlike the parts built in
                        // createMultiPartFilesRequest.
                        params.put("review_images[" + i + "]", new DataPart(uniqueFileName, data));
                        i++;
                    }
                }
                return params;
            }

        };

        // Same single ten-minute attempt as the other requests.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        multipartRequest.setShouldCache(true);
        requestQueue.add(multipartRequest);
    }

    /**
     * A form POST with no loader and no watchdog. The request goes to API_URL exactly as passed,
     * the fields in params are form-encoded by Volley, and no Authorization header is sent. The
     * response goes through envelope parsing before onSuccess is called.
     */
    public static void createFormBodyRequest(Context mContext, String API_URL, Map<String, String> params, final VolleyCallback onSuccess) {
        Log.e("Params", params.toString());
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        String url = StoreConfig.getDomainUrl() + API_URL;

        {
            // No parseNetworkResponse override here either: a body whose Content-Type names no
            // charset is decoded by StringRequest as ISO-8859-1.
            StringRequest request = new StringRequest(Request.Method.POST, API_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Unlike the lambda listeners, this handler has the log inside the try
                            // too.
                            try {
                                Log.e("Response", response);
                                JsonReader jsonReader = new JsonReader(new StringReader(response));
                                jsonReader.setLenient(true);
                                JsonObject mParentObject = JsonParser.parseReader(jsonReader).getAsJsonObject();

                                if (mParentObject.has("response")) {
                                    JsonObject mResponseObject = mParentObject.getAsJsonObject("response");
                                    String message = extractMessage(mResponseObject);

                                    // After extractMessage, message is read again straight from
                                    // the field, so a message holding the text "null" becomes ""
                                    // there and "null" again here; other handlers would pass "". A
                                    // JSON null message never gets this far, because
                                    // extractMessage already threw.
                                    if(mResponseObject.has("message") && mResponseObject.get("message").getAsString()!=null){
                                        message = mResponseObject.get("message").getAsString();
                                    }

                                    // success is read after the message here, so a message that
                                    // cannot be read ends the handler first.
                                    boolean success = mResponseObject.get("success").getAsBoolean();

                                    // Failure comes first in this handler, with "" as the result;
                                    // the success branch follows the same data rules as
                                    // createRequest.
                                    if (!success) {
                                        onSuccess.onSuccess("", message);
                                    } else {
                                        // Check if a key is present in response

                                        if (mResponseObject.has("data")) {

                                            if (mResponseObject.get("data").isJsonObject()) {
                                                JsonObject mDataObject = mResponseObject.getAsJsonObject("data");
                                                onSuccess.onSuccess(mDataObject.toString(), message);

                                            } else if (mResponseObject.get("data").isJsonArray()) {
                                                JsonArray mDataArray = mResponseObject.getAsJsonArray("data");

                                                if (mDataArray.isEmpty()) {
                                                    JSONObject mDataObject = new JSONObject();
                                                    onSuccess.onSuccess(mDataObject.toString(), message);
                                                }
                                            } else {
                                                AppController.toastManager.showErrorMessage(message);
                                            }
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The error path has nothing to tear down, and onSuccess is not
                            // called.
                            NetworkResponse response = error.networkResponse;

                            if (error instanceof ServerError && response != null) {
                                try {
                                    String res = new String(response.data,
                                            HttpHeaderParser.parseCharset(response.headers, "utf-8"));

                                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                            } else if (error instanceof NetworkError) {
                            }
                        }
                    }) {
                /*Add parameters here and return*/
                @Override
                protected Map<String, String> getParams() {
                    // Volley form-encodes this map into the body as key=value pairs joined by "&",
                    // escaped in UTF-8, in the map's iteration order: {a=1, b=x y} goes out as
                    // a=1&b=x+y.
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Accept", "application/json");
                    headers.put("User-Agent", "MyApp/1.0");
                    headers.put("Accept-Charset", "utf-8");
                    return headers;
                }

                @Override
                public String getBodyContentType() {
                    // Declared to match the body Volley builds from getParams.
                    return "application/x-www-form-urlencoded; charset=utf-8";
                }
            };
            request.setShouldCache(true);
            request.setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);

        }
    }

    /**
     * Like createMultiPartRequest, but each FilesUploader becomes one part under its own key name
     * with a MIME type from getMimeType, and PDF and Word names are kept as they are.
     */
    public static void createMultiPartFilesRequest(ProgressDialog progressDialog, Context mContext, String API_URL, Map<String, String> params, LinkedList<FilesUploader> filesList, final VolleyCallback callback) {
        Log.e("Params", params.toString());
        // Create an ImageView to display the store logo as a loader
        ImageView imageView = new ImageView(mContext);
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(60, 60);

        // Set the logo drawable of the ImageView
        imageView.setImageDrawable(StoreConfig.getLogoTransparentDrawable());

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(125, 125);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageViewParams);
        String mCurrentTime = getCurrentRequestDateTime();

        // The Activity cast again, before the upload is queued.
        FrameLayout frameLayout = ((Activity) mContext).findViewById(android.R.id.content);
        // Add the ImageView to the FrameLayout
        frameLayout.addView(imageView, layoutParams);


        // Creating a rotation animation with a duration of 1000 milliseconds
        ObjectAnimator rotationXAnimator = ObjectAnimator.ofFloat(imageView, "rotationX", 0, 360);
        // Same flipping logo, cancelled by whichever exit runs first.
        rotationXAnimator.setDuration(1000);
        rotationXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationXAnimator.setInterpolator(new LinearInterpolator());
        rotationXAnimator.start();


        // The app's one RequestQueue
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

        // Flag to indicate whether API response has been received
        final boolean[] isResponseReceived = {false};

        // Handler to track timeout
        Handler handler = new Handler(Looper.getMainLooper());
        // Like createMultiPartRequest's watchdog, it reports only the text fields after 10000 ms.
        Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isResponseReceived[0]) {
                    // Timeout occurred, trigger fallback
                    imageView.setVisibility(View.GONE);
                    rotationXAnimator.cancel();
                    frameLayout.removeView(imageView);
                    Log.e("Timeout", "API response timeout. Triggering fallback.");
                    String mMaxTime = getCurrentRequestDateTime();
                    String mIpAddress = getLocalIpAddress(mContext);
                    String mStoreID = StoreConfig.getStoreId();
                    String mTimeSpent = String.valueOf(10000 / 1000);
                    reportSlowApi(mContext, API_URL, params.toString(), mCurrentTime, mMaxTime, mIpAddress, mStoreID, mTimeSpent, "ANDROID");
                }
            }
        };
        // Set a timeout of 10000 milliseconds
        handler.postDelayed(timeoutRunnable, 10000);

        StoreFrontMultipartRequest multipartRequest =
                new StoreFrontMultipartRequest(Request.Method.POST, StoreConfig.getDomainUrl() + API_URL
                        , response -> {
                    // Your success callback code here

                    isResponseReceived[0] = true;
                    // Unlike createMultiPartRequest, the response is not logged; flag and removal
                    // still come before decoding.
                    handler.removeCallbacks(timeoutRunnable);
                    // Remove the loader
                    imageView.setVisibility(View.GONE);
                    rotationXAnimator.cancel();
                    frameLayout.removeView(imageView);

                    String res;
                    try {
                        res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        //Parse this string to json

                        JsonReader jsonReader = new JsonReader(new StringReader(res));
                        jsonReader.setLenient(true);
                        // Lenient parse as in the other handlers; a top level that is not an
                        // object ends in the catch below.
                        JsonObject mParentObject = JsonParser.parseReader(jsonReader).getAsJsonObject();

                        if (mParentObject.has("response")) {
                            JsonObject mResponseObject = mParentObject.getAsJsonObject("response");
                            // Message before success here too.
                            String message = extractMessage(mResponseObject);

                            boolean success = mResponseObject.get("success").getAsBoolean();
                            // Outcomes match createRequest.
                            if (success) {

                                // Check if a key is present in response
                                if (mResponseObject.has("data")) {

                                    if (mResponseObject.get("data").isJsonObject()) {
                                        JsonObject mDataObject = mResponseObject.getAsJsonObject("data");
                                        callback.onSuccess(mDataObject.toString(), message);

                                    } else if (mResponseObject.get("data").isJsonArray()) {
                                        JsonArray mDataArray = mResponseObject.getAsJsonArray("data");

                                        if (mDataArray.isEmpty()) {
                                            JSONObject mDataObject = new JSONObject();
                                            callback.onSuccess(mDataObject.toString(), message);
                                        }
                                    } else {
                                        AppController.toastManager.showErrorMessage(message);
                                    }
                                }
                            }else{
                                callback.onSuccess("", message);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, error -> {
                    // Mark the response as received and cancel the timeout
                    isResponseReceived[0] = true;
                    handler.removeCallbacks(timeoutRunnable);
                    // Remove the loader
                    imageView.setVisibility(View.GONE);
                    rotationXAnimator.cancel();
                    frameLayout.removeView(imageView);
                    NetworkResponse response = error.networkResponse;
                    // As in createMultiPartRequest, only an encoding failure is caught and shown;
                    // the callback is not called.
                    if (error instanceof ServerError && response != null) {
                        try {
                            String res = new String(response.data,
                                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        } catch (UnsupportedEncodingException e) {
                            AppController.toastManager.showErrorMessage(e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    } else if (error instanceof NetworkError) {
                    }
                }
                ){
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("User-Agent", "MyApp/1.0");
                headers.put("Authorization", "Bearer " + Decode.decode(StoreConfig.getEncryptedAppToken()));
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // Text fields go out as the map the caller passed in.
                return params;
            }

            /*
             *pass files using below method
             * */
            @Override
            protected Map<String, DataPart> getByteData() {
                // Shadows the params parameter, as in createMultiPartRequest.
                Map<String, DataPart> params = new HashMap<>();

                // A null or empty list uploads only the text fields.
                if (!(filesList == null || filesList.isEmpty())) {

                    for (FilesUploader fileUploader : filesList) {

                        byte[] data = StoreFrontImageUtils.getImageDataFromURI(mContext, fileUploader.getmFileURi(), fileUploader.getAbsoluteFilePath());
                        // The name after the last "/", or the whole path when there is none.
                        String uniqueFileName = fileUploader.getAbsoluteFilePath().substring(fileUploader.getAbsoluteFilePath().lastIndexOf("/") + 1);
                        // The MIME type is chosen before any ".jpg" is added, so a renamed file
                        // keeps the fallback type: "notes.txt" goes out as "notes.txt.jpg" typed
                        // application/octet-stream.
                        String mimeType = getMimeType(uniqueFileName);
                        // Six suffixes keep their names, all matched case-sensitively; any other
                        // name gets ".jpg" appended.
                        if (uniqueFileName.endsWith(".png") || uniqueFileName.endsWith(".jpg") || uniqueFileName.endsWith(".jpeg")
                                || uniqueFileName.endsWith(".pdf") || uniqueFileName.endsWith(".doc") || uniqueFileName.endsWith(".docx")) {
                            // No change to the file name
                        } else {
                            uniqueFileName = uniqueFileName + ".jpg";
                        }
                        // HashMap keeps one part per key, so two files with the same getKeyName
                        // leave only the later one in the upload.
                        params.put(fileUploader.getKeyName(), new DataPart(uniqueFileName, data, mimeType));
                    }
                }
                return params;
            }

        };
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        multipartRequest.setShouldCache(true);
        requestQueue.add(multipartRequest);
    }

    /**
     * Matches the name's ending with exact, case-sensitive endsWith checks and falls back to
     * application/octet-stream; "PHOTO.JPG" gets the fallback, while "photo.jpeg" gets image/jpeg.
     */
    private static String getMimeType(String fileName) {
        String mimeType = "application/octet-stream"; // Default MIME type
        if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg")) {
            mimeType = "image/jpeg";
        } else if (fileName.endsWith(".png")) {
            mimeType = "image/png";
        } else if (fileName.endsWith(".pdf")) {
            mimeType = "application/pdf";
        } else if (fileName.endsWith(".doc")) {
            mimeType = "application/msword";
        } else if (fileName.endsWith(".docx")) {
            mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        }
        return mimeType;
    }

    /**
     * To create Form body request through Volley
     * Displays the loader Image during request.
     *
     * @param params   Enter the keys and parameters
     * @param callback Volley Call back
     */

    public static void createFormBodyRequest(ProgressDialog progressDialog, Context mContext, String API_URL, Map<String, String> params, final VolleyCallback callback) {
        // The ProgressDialog overload: the same form-encoded fields as the other
        // createFormBodyRequest, but with the loader, a 10000 ms watchdog, the domain before
        // API_URL and an Authorization header.
        Log.e("Params", params.toString());
        // Create an ImageView to display the store logo as a loader
        ImageView imageView = new ImageView(mContext);
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(60, 60);

        // Set the logo drawable of the ImageView
        imageView.setImageDrawable(StoreConfig.getLogoTransparentDrawable());

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(125, 125);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageViewParams);
        String mCurrentTime = getCurrentRequestDateTime();

        // The Activity cast again; another Context type throws before the request is queued.
        FrameLayout frameLayout = ((Activity) mContext).findViewById(android.R.id.content);
        // Add the ImageView to the FrameLayout
        frameLayout.addView(imageView, layoutParams);


        // Creating a rotation animation with a duration of 1000 milliseconds
        ObjectAnimator rotationXAnimator = ObjectAnimator.ofFloat(imageView, "rotationX", 0, 360);
        // The logo flips once a second until one of the three exits cancels it.
        rotationXAnimator.setDuration(1000);
        rotationXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationXAnimator.setInterpolator(new LinearInterpolator());
        rotationXAnimator.start();

        // The app's one RequestQueue
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

        // Flag to indicate whether API response has been received
        final boolean[] isResponseReceived = {false};

        // Handler to track timeout
        Handler handler = new Handler(Looper.getMainLooper());
        // After 10000 ms with no answer, this reports params.toString as the body text.
        Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isResponseReceived[0]) {
                    // Timeout occurred, trigger fallback
                    imageView.setVisibility(View.GONE);
                    rotationXAnimator.cancel();
                    frameLayout.removeView(imageView);
                    Log.e("Timeout", "API response timeout. Triggering fallback.");
                    String mMaxTime = getCurrentRequestDateTime();
                    String mIpAddress = getLocalIpAddress(mContext);
                    String mStoreID = StoreConfig.getStoreId();
                    String mTimeSpent = String.valueOf(10000 / 1000);
                    reportSlowApi(mContext, API_URL, params.toString(), mCurrentTime, mMaxTime, mIpAddress, mStoreID, mTimeSpent, "ANDROID");
                }
            }
        };

        // Set a timeout of 10000 milliseconds
        handler.postDelayed(timeoutRunnable, 10000);

        // The domain from StoreConfig plus API_URL, read now.
        StringRequest request = new StringRequest(Request.Method.POST, StoreConfig.getDomainUrl() + API_URL,
                response -> {
                    // Your success callback code here
                    Log.e("Response", response);
                    // Flag and removal before parsing, as in createRequest.
                    isResponseReceived[0] = true;
                    handler.removeCallbacks(timeoutRunnable);
                    // Remove the loader
                    imageView.setVisibility(View.GONE);
                    rotationXAnimator.cancel();
                    frameLayout.removeView(imageView);
                    try {
                        JsonReader jsonReader = new JsonReader(new StringReader(response));
                        jsonReader.setLenient(true);
                        JsonObject mParentObject = JsonParser.parseReader(jsonReader).getAsJsonObject();
                        if (mParentObject.has("response")) {
                            JsonObject mResponseObject = mParentObject.getAsJsonObject("response");
                            // success is read before the message, so a missing success key throws
                            // before the message is looked at.
                            boolean success = mResponseObject.get("success").getAsBoolean();
                            String message = extractMessage(mResponseObject);

                            // The failure branch comes first, but the outcomes match
                            // createRequest.
                            if (!success) {
                                callback.onSuccess("", message);
                            } else {
                                // Check if a key is present in response

                                if (mResponseObject.has("data")) {

                                    if (mResponseObject.get("data").isJsonObject()) {
                                        JsonObject mDataObject = mResponseObject.getAsJsonObject("data");
                                        callback.onSuccess(mDataObject.toString(), message);

                                    } else if (mResponseObject.get("data").isJsonArray()) {
                                        JsonArray mDataArray = mResponseObject.getAsJsonArray("data");

                                        if (mDataArray.isEmpty()) {
                                            JSONObject mDataObject = new JSONObject();
                                            callback.onSuccess(mDataObject.toString(), message);
                                        }
                                    } else {
                                        AppController.toastManager.showErrorMessage(message);
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // Mark the response as received and cancel the timeout
                    isResponseReceived[0] = true;
                    // Teardown matches the response path.
                    handler.removeCallbacks(timeoutRunnable);

                    // Remove the loader
                    imageView.setVisibility(View.GONE);
                    rotationXAnimator.cancel();
                    frameLayout.removeView(imageView);
                    NetworkResponse response = error.networkResponse;

                    if (error instanceof ServerError && response != null) {
                        try {
                            String res = new String(response.data,
                                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                            // Only this method shows the server's error body: for a ServerError
                            // with a response, the decoded text is shown as a toast, whatever the
                            // server sent.
                            AppController.toastManager.showErrorMessage(res);

                        } catch (UnsupportedEncodingException e) {
                            // An unsupported charset name shows the exception's message instead.
                            AppController.toastManager.showErrorMessage(e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    } else if (error instanceof NetworkError) {
                    }
                }) {
            /*Add parameters here and return*/
            @Override
            protected Map<String, String> getParams() {
                // No getBodyContentType override, so Volley's default form content type, with
                // UTF-8, goes with the body it builds from this map.
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // UTF-8 decoding through parseResponse, unlike the form overload without a loader.
                return parseResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();

                headers.put("Accept", "application/json");
                headers.put("User-Agent", "MyApp/1.0");
                headers.put("Authorization", "Bearer " + Decode.decode(StoreConfig.getEncryptedAppToken()));
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(true);
        requestQueue.add(request);
    }

    /**
     * Gets the outcomes the handlers pass on: result is the data JSON text, "{}" for an empty data
     * array, "" when success is false, or the raw body for the two custom-URL calls; message is
     * extractMessage's text or "". Failed requests never reach it.
     */
    public interface VolleyCallback {
        void onSuccess(String result, String message);
    }

    public interface VolleyErrorCallback {
        void onError(String message);
    }

    /**
     * Decodes a body by the charset in Content-Type, UTF-8 when none is named, as the multipart
     * helpers do; StringRequest's own parsing falls back to ISO-8859-1.
     */
    private static Response<String> parseResponse(NetworkResponse response) {
        try {
            return Response.success(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8")),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset named by the server becomes a ParseError, which Volley hands
            // to the error listener instead of the response listener.
            return Response.error(new ParseError(e));
        }
    }

    /**
     * Returns the message text, or "" when the key is missing or holds the text "null"; a number
     * such as 5 comes back as "5". A value getAsString cannot read, such as a JSON null, an
     * object, or an array without exactly one element, throws; it is rethrown as RuntimeException
     * and ends in the caller's catch, so that response gets no callback.
     */
    private static String extractMessage(JsonObject mResponseObject) {
        try {
            if (mResponseObject.has("message") && mResponseObject.get("message").getAsString() != null && !mResponseObject.get("message").getAsString().equals(null) && !mResponseObject.get("message").getAsString().equals("null")) {
                return mResponseObject.get("message").getAsString();
            } else {
                return "";
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


    }

    /**
     * Posts one slow-call record. Every caller passes "ANDROID" as mFrom and the fixed watchdog
     * delay in seconds as mTimeSpent, "8" or "10", so duration is not measured from the two times.
     */
    private static void reportSlowApi(Context mContext, String mAPIURL, String mJsonBody, String mMinTime, String mMaxTime, String mIpAddress, String mStoreID, String mTimeSpent, String mFrom) {
        String mReportUrl = "https://logs.example/crm-api/slow-api-logs.php";
        // A report request is not itself reported as slow.
        if (mReportUrl.equals(mAPIURL)) {
            return;
        }
        try {
            JSONObject mBodyJson = new JSONObject();
            mBodyJson.put("request_url", URLUtil.isNetworkUrl(mAPIURL) ? mAPIURL : StoreConfig.getDomainUrl() + mAPIURL);
            // The body text as the caller had it: JSON text from the JSON calls, Map.toString text
            // such as {a=1, b=2} from form and multipart calls.
            mBodyJson.put("request_params", mJsonBody);
            mBodyJson.put("store_id", mStoreID);
            // Both times are local-clock texts from getCurrentRequestDateTime, with one-second
            // resolution.
            mBodyJson.put("request_date_time", mMinTime);
            mBodyJson.put("response_date_time", mMaxTime);
            // When no address was found, mIpAddress is null, and JSONObject.put with a null
            // value leaves ip_address out of the body.
            mBodyJson.put("ip_address", mIpAddress);
            mBodyJson.put("duration", mTimeSpent);
            mBodyJson.put("device_type", mFrom);

            // The report goes through createCustomURLRequestSlow. A slow report is not reported
            // again: its own watchdog comes back here with mReportUrl and returns above. The
            // report also puts its own spinning logo on the same screen, so mContext must be an
            // Activity here even when the original call showed no loader.
            NetworkClass.createCustomURLRequestSlow(new ProgressDialog(mContext), mContext, mReportUrl, mBodyJson, new VolleyCallback() {
                @Override
                public void onSuccess(String result, String message) {
                    Log.e("ReportAPI", "Reported slow API successfully");
                }
            });
        } catch (Exception e) {
            // Any exception here, such as a JSONException from put or one thrown while setting up
            // the report, is only printed, so the watchdog that called this simply returns.
            e.printStackTrace();
        }
    }

    /**
     * Walks the device's networks and returns the first non-loopback IPv4 address on a Wi-Fi or
     * cellular network, as dotted-quad text, or null when there is none or no ConnectivityManager.
     */
    private static String getLocalIpAddress(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return null;
        }
        // The first match wins, so with Wi-Fi and cellular both up, the result depends on the
        // order getAllNetworks returns.
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
            // Either lookup returns null for a network that is no longer known, and such a network
            // is skipped.
            if (networkCapabilities != null && linkProperties != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {

                    // IPv6 addresses fail the Inet4Address test and are passed over.
                    for (InetAddress address : linkProperties.getLinkAddresses().stream().map(LinkAddress::getAddress).toList()) {
                        if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                            return address.getHostAddress();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Formats the local clock in the device's default zone, with no zone in the text, as 19
     * characters: four-digit year, month, day, then 24-hour hour, minutes and seconds, so 1 pm is
     * 13.
     */
    private static String getCurrentRequestDateTime() {
        LocalDateTime currentDateTime = LocalDateTime.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        return currentDateTime.format(formatter);

    }
}
