/*
 * Turns a response body into an instance of the class given to the constructor using fastjson;
 * subclasses supply onResponse and may override parsing.
 */
package jzy.com.magicrider.http.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lzy.okhttputils.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 类的作用：把服务器返回的 json 解析成 T
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private final Class<T> clazz;

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T parseNetworkResponse(Response response) {
        try {
            return JSON.parseObject(response.body().string(), clazz);
        } catch (IOException e) {
            // A failed body read becomes an unchecked exception rather than a null result.
            throw new IllegalStateException(e);
        } catch (JSONException e) {
            // A body that is no JSON (WeChat Pay answers in XML) gives null; the caller parsed it.
            return null;
        }
    }
}
