package jzy.com.magicrider.http;

/**
 * 类的作用：网络响应处理的基类
 */
public abstract class HttpResponseHandler {
}
