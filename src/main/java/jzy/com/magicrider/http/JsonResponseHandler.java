/*
 * Abstract HttpResponseHandler subtype that declares no members of its own.
 */
package jzy.com.magicrider.http;

public abstract class JsonResponseHandler extends HttpResponseHandler {
}
