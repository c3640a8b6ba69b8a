/*
 * Suspendable two-argument block that sends a blocking HTTP request for url on the shared EthRpc
 * client and returns the response body as text. create copies url into a fresh instance for each
 * completion, and invoke runs that instance straight away. invokeSuspend makes sure the response
 * is closed on both the success path and the failure path.
 */
package app.arena.wallet;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Request;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class FetchUrlBodyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String url;

    public FetchUrlBodyCoroutine(String url, Continuation completion) {
        super(2, completion);
        this.url = url;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FetchUrlBodyCoroutine(this.url, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CoroutineScope scope = (CoroutineScope) value;
        // The scope argument is not stored; only url carries over into the new instance, which
        // starts with Unit.INSTANCE as its resume value.
        return ((FetchUrlBodyCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            return fetch(result);
        } catch (java.io.IOException e) {
            // Kotlin declares no checked exceptions: the failure goes to the caller unchanged.
            return FetchUrlBodyCoroutine.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> Object rethrow(Throwable e) throws T {
        throw (T) e;
    }

    private Object fetch(Object result) throws java.io.IOException {
        // A failed resume value is rethrown here, before any request is built.
        ResultKt.throwOnFailure(result);
        OkHttpClient client = EthRpc.client;
        // EthRpc.client must be set before this runs. When it is null, control goes to
        // Intrinsics.throwUninitializedPropertyAccessException and then throws, so no request is sent.
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("client");
            throw null;
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(this.url);
        // execute blocks the calling thread until a response arrives. If it throws, there is no
        // response yet, so nothing needs closing.
        Response response = client.newCall(requestBuilder.build()).execute();
        String text;
        try {
            ResponseBody body = response.body();
            // A response without a body yields an empty string rather than null.
            text = body != null ? body.string() : "";
        } catch (Throwable e) {
            // close the response, then rethrow the original failure
            try {
                throw e;
            } finally {
                // The original failure is passed along so that closing the response does not
                // replace it as the exception that propagates.
                CloseableKt.closeFinally(response, e);
            }
        }
        // On success the body text has already been read out, so the response can be closed before
        // the text is returned.
        CloseableKt.closeFinally(response, null);
        return text;
    }
}
