/*
 * Checks which threads JsonCallback uses. The Recorder subclass notes the thread used for parsing
 * and the thread used for the result callbacks, and keeps the raw body, the parsed answer, any
 * error and whether onAfter ran. A request to a known path must be parsed off the main thread even
 * though the body was already read, and its result must be delivered on the main thread. A request
 * to an unknown path must go to onError on the main thread without any parsing.
 */
package jzy.com.magicrider.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.lzy.okhttputils.OkHttpUtils;

import jzy.com.magicrider.Wait;
import jzy.com.magicrider.http.callback.JsonCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonCallbackTest {

    /**
     * Target type for parsing; the public fields receive the JSON keys msg and success.
     */
    public static class Answer {
        public String msg;
        public boolean success;
    }

    /** Reads the body first, as the app's callbacks do, then lets JsonCallback parse it. */
    static class Recorder extends JsonCallback<Answer> {
        Thread parseThread;
        Thread responseThread;
        String body;
        Answer answer;
        Exception error;
        boolean after;

        Recorder() {
            super(Answer.class);
        }

        @Override
        public Answer parseNetworkResponse(Response response) {
            parseThread = Thread.currentThread();
            try {
                // Reading the body here consumes it. The super call below must still produce the
                // answer, and the first test checks that it does.
                body = response.body().string();
            } catch (Exception e) {
                // A failed read becomes a test failure instead of going down the callback's error
                // path.
                throw new AssertionError(e);
            }
            return super.parseNetworkResponse(response);
        }

        @Override
        public void onResponse(boolean isFromCache, Answer answer, Request request, Response response) {
            responseThread = Thread.currentThread();
            this.answer = answer;
        }

        @Override
        public void onError(boolean isFromCache, Call call, Response response, Exception e) {
            responseThread = Thread.currentThread();
            error = e;
        }

        @Override
        public void onAfter(boolean isFromCache, Answer answer, Call call, Response response, Exception e) {
            // The tests wait on this flag to know that a request has fully ended, whether it
            // succeeded or failed.
            after = true;
        }
    }

    @Test
    public void parsesOffTheMainThreadAfterTheBodyWasRead() {
        Recorder recorder = new Recorder();
        OkHttpUtils.post("https://api.service.example/member/auth/code").postJson("{\"mobile\":\"1\",\"code\":\"2\"}").execute(recorder);
        Wait.until(() -> recorder.after);
        assertNotNull(recorder.body);
        assertEquals("验证码错误", recorder.answer.msg);
        assertEquals(false, recorder.answer.success);
        // Parsing ran on a worker thread, while the result callback ran on the main looper's
        // thread.
        assertNotSame(Looper.getMainLooper().getThread(), recorder.parseThread);
        assertSame(Looper.getMainLooper().getThread(), recorder.responseThread);
    }

    @Test
    public void anUnknownPathEndsInOnErrorOnTheMainThread() {
        Recorder recorder = new Recorder();
        // An empty body is sent to a path the server does not serve.
        OkHttpUtils.post("https://api.example/no/such/path").postJson("").execute(recorder);
        Wait.until(() -> recorder.after);
        assertNotNull(recorder.error);
        assertNull(recorder.answer);
        // parseThread is still null, which shows parseNetworkResponse never ran for the failed
        // request.
        assertNull(recorder.parseThread);
        assertSame(Looper.getMainLooper().getThread(), recorder.responseThread);
    }
}
