/*
 * Suspendable two-argument block that sends a blocking HTTP request for url on the shared EthRpc
 * client and returns the response body as text. create copies url into a fresh instance for each
 * completion, and invoke runs that instance straight away. invokeSuspend makes sure the response
 * is closed on both the success path and the failure path.
 */
package app.arena.wallet;

import app.continuation.Continuation;
import app.core.Unit;
import app.coroutines.CoroutineScope;
import app.functions.BinaryFunction;
import app.http.HttpClient;
import app.http.HttpResponse;
import app.http.body.ResponseBody;
import app.http.request.RequestBuilder;
import app.lang.Intrinsics;
import app.lookup.PlayerLookup;
import app.suspend.SuspendLambda;
import app.ui.util.ViewUtils;

public final class FetchUrlBodyCoroutine extends SuspendLambda implements BinaryFunction {
    public final String url;

    public FetchUrlBodyCoroutine(String url, Continuation completion) {
        super(2, completion);
        this.url = url;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new FetchUrlBodyCoroutine(this.url, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CoroutineScope p1 = (CoroutineScope) value;
        // The scope argument is not stored; only url carries over into the new instance, which
        // starts with Unit.a as its resume value.
        return ((FetchUrlBodyCoroutine) create((Continuation) completion, p1)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown here, before any request is built.
        ViewUtils.throwOnFailure(result);
        EthRpc instance = EthRpc.instance;
        HttpClient client = EthRpc.client;
        // EthRpc.client must be set before this runs. When it is null, control goes to
        // Intrinsics.h and then throws, so no request is sent.
        if (client == null) {
            Intrinsics.h("client");
            throw null;
        }
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url(this.url);
        // execute blocks the calling thread until a response arrives. If it throws, there is no
        // response yet, so nothing needs closing.
        HttpResponse response = client.newCall(requestBuilder.build()).execute();
        String text;
        try {
            ResponseBody body = response.body;
            // A response without a body yields an empty string rather than null.
            text = body != null ? body.string() : "";
        } catch (Throwable e) {
            // close the response, then rethrow the original failure
            try {
                throw e;
            } finally {
                // The original failure is passed along so that closing the response does not
                // replace it as the exception that propagates.
                PlayerLookup.closeFinally(response, e);
            }
        }
        // On success the body text has already been read out, so the response can be closed before
        // the text is returned.
        PlayerLookup.closeFinally(response, null);
        return text;
    }
}
