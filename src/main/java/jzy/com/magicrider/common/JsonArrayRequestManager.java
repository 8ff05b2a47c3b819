/*
 * Volley request that always POSTs an optional JSON object body and expects a JSON array back. The
 * listener gets the parsed array, and the error listener gets a ParseError when decoding fails.
 */
package jzy.com.magicrider.common;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsonArray 请求解析
 */
public class JsonArrayRequestManager extends JsonRequest<JSONArray> {
    public JsonArrayRequestManager(String url, JSONObject jsonRequest, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        // A null request object sends no body; otherwise the object's string form is the body.
        super(Method.POST, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener, errorListener);
    }
    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            // Bytes are decoded with the charset named in the response headers, and the cache
            // entry is built from those headers too.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONArray(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
