/*
 * Builds a multipart/form-data body in memory for Volley. A subclass supplies text fields by
 * overriding getParams and files by overriding getByteData; Volley then calls getBodyContentType
 * and getBody when it sends the request. One boundary string links the content-type header to
 * every separator in the body. The response is passed on unparsed, with cache headers read by
 * HttpHeaderParser.
 */
package com.almebex.shopaccinostorelib.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A Volley request whose body is multipart/form-data: the text parts from getParams() and the
 * file parts from getByteData(). The listener gets the raw NetworkResponse.
 */
public class StoreFrontMultipartRequest extends Request<NetworkResponse> {
    /**
     * Made once per request from the clock, so the header and all separators match; per multipart
     * rules it must not occur inside any part's content.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public StoreFrontMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Volley's Request returns null here unless overridden, so a request without text fields
        // skips this loop.
        Map<String, String> params = getParams();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A text part is the boundary line, its Content-Disposition header, a blank line,
                // the value and a CRLF; key "id" with value "7" gives --B, name="id", blank, 7.
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                        + entry.getValue() + "\r\n");
            }
        }
        Map<String, DataPart> data = getByteData();
        if (data != null) {
            for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                DataPart part = entry.getValue();
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                        + part.getFileName() + "\"\r\n" + "Content-Type: " + part.getType() + "\r\n\r\n");
                // The file bytes go in as they are, not through write, so binary content is never
                // re-encoded as text.
                out.write(part.getContent(), 0, part.getContent().length);
                write(out, "\r\n");
            }
        }
        // The two trailing dashes after the last boundary mark the end of the whole body.
        write(out, "--" + boundary + "--\r\n");
        return out.toByteArray();
    }

    /** The file parts, by form key. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // Null means no file parts, so only the text fields and the closing boundary are sent.
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The whole response reaches the listener as is; only its cache entry is derived here.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    private static void write(ByteArrayOutputStream out, String text) {
        // UTF-8 keeps non-ASCII field names, values and file names intact.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }

    /** One file part: its name, bytes and MIME type (image/jpeg unless given). */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String fileName, byte[] content) {
            this(fileName, content, "image/jpeg");
        }

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
