/*
 * Stand-in for okhttputils' request builder (com.lzy.okhttputils.request): see OkHttpUtils.
 */
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class BaseRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final String method;
    private final String url;
    private Object tag;
    private String json;

    public BaseRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public BaseRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public BaseRequest postJson(String json) {
        this.json = json;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public <T> void execute(final AbsCallback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        callback.onBefore(this);
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if ("POST".equals(method)) {
            builder.post(RequestBody.create(JSON, json == null ? "" : json));
        }
        final Request request = builder.build();
        final Call call = utils.getOkHttpClient().newCall(request);
        utils.getExecutor().execute(() -> {
            Response response = null;
            try {
                Response raw = call.execute();
                final byte[] bytes = raw.body().bytes();
                final MediaType type = raw.body().contentType();
                // The body is kept, so a callback may read it more than once.
                response = raw.newBuilder().body(new ResponseBody() {
                    @Override
                    public MediaType contentType() {
                        return type;
                    }

                    @Override
                    public long contentLength() {
                        return bytes.length;
                    }

                    @Override
                    public BufferedSource source() {
                        return new Buffer().write(bytes);
                    }
                }).build();
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("HTTP " + response.code());
                }
                final T t = callback.parseNetworkResponse(response);
                final Response done = response;
                utils.getDelivery().post(() -> {
                    // isFromCache is always false here, since nothing is cached; the real
                    // okhttputils can answer a request from its cache and then passes true.
                    callback.onResponse(false, t, request, done);
                    callback.onAfter(false, t, call, done, null);
                });
            } catch (final Exception e) {
                final Response failed = response;
                utils.getDelivery().post(() -> {
                    callback.onError(false, call, failed, e);
                    callback.onAfter(false, null, call, failed, e);
                });
            }
        });
    }
}
