/*
 * Asynchronous request whose result arrives through callbacks. request(onError, onSuccess) goes
 * through RequestHelper, which wraps the two functions in one ResultCallback and hands it to
 * withCallback; withCallback returns a Refreshable handle. EmptyCallbackRequest is an inert
 * request: withCallback returns NoOpHandle without calling either callback, and execute yields
 * null.
 */
package com.zalrobex.weplansdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface CallbackRequest<RESPONSE> extends RequestSource<RESPONSE, ResultCallback<RESPONSE>> {

    Refreshable request(
            Function2<? super Integer, ? super String, Unit> onError,
            Function1<? super RESPONSE, Unit> onSuccess);

    final class EmptyCallbackRequest implements CallbackRequest<Object> {
        public static final EmptyCallbackRequest INSTANCE = new EmptyCallbackRequest();

        private EmptyCallbackRequest() {
        }

        @Override
        public Refreshable withCallback(ResultCallback<Object> callback) {
            return NoOpHandle.INSTANCE;
        }

        @Override
        public Refreshable request(
                Function2<? super Integer, ? super String, Unit> onError,
                Function1<? super Object, Unit> onSuccess) {
            // This goes through withCallback above, so the handle is always NoOpHandle and neither
            // function is ever called.
            return RequestHelper.request(this, onError, onSuccess);
        }

        @Override
        public void refresh() {
        }

        @Override
        public Object execute() {
            return null;
        }
    }

    final class NoOpHandle implements Refreshable {
        public static final NoOpHandle INSTANCE = new NoOpHandle();

        @Override
        public void refresh() {
        }
    }

    final class RequestHelper {
        // Adapts the two function callbacks to a single ResultCallback
        public static <RESPONSE> Refreshable request(
                CallbackRequest<RESPONSE> request,
                Function2<? super Integer, ? super String, Unit> onError,
                Function1<? super RESPONSE, Unit> onSuccess) {
            // The anonymous callback only holds both functions; the request decides which one
            // fires and when, and the returned Refreshable is whatever withCallback gives back.
            return request.withCallback(new ResultCallback<RESPONSE>() {
                @Override
                public void onSuccess(RESPONSE data) {
                    onSuccess.invoke(data);
                }

                @Override
                public void onError(int error, String errorMessage) {
                    onError.invoke(error, errorMessage);
                }
            });
        }
    }
}
