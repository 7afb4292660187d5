/*
 * Turns a text HTTP response into a typed result for subclasses. The body is parsed as
 * BaseRestResponse parameterized with the type given to the constructor. A zero status code passes
 * the inner result to handleResult, and anything else goes to handleError. Transport failures, a
 * null or non-zero status, parse errors and exceptions thrown from handleResult itself all end in
 * handleError. Both hooks do nothing by default, so subclasses override the ones they need.
 */
package com.syvezo.common.net.http;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.syvezo.common.net.ErrorMessageMapper;
import com.syvezo.common.net.http.model.BaseRestResponse;
import com.syvezo.common.net.http.model.RestReturnStatus;
import com.syvezo.common.utils.JsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONException;

public class RestResponseHandler extends TextHttpResponseHandler {
    private static final String NETWORK_ERROR_MESSAGE = "网络请求失败";
    private Type responseType;

    /**
     * The argument is the type of the inner result, not the envelope. For example,
     * JsonObject.class makes the parse target BaseRestResponse<JsonObject>.
     */
    public RestResponseHandler(Type responseType) {
        this.responseType = new ParameterizedResponseType(responseType);
    }

    public void handleResult(Object result) {
    }

    public void handleError(Throwable throwable, String errorMessage) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String result) {
        try {
            Object object = JsonUtils.fromJson(result, responseType);
            if (object instanceof BaseRestResponse) {
                BaseRestResponse response = (BaseRestResponse) object;
                if(response.getStatus() == null) {
                    handleError(new JSONException("status is null"), "status is null");
                } else {

                    RestReturnStatus status = response.getStatus();
                    if (status.getCode() != 0) {
                        String errorMessage = status.getMessage();
                        // A message sent by the server takes precedence; the text is looked up
                        // from the status code only when that message is null or empty.
                        if (TextUtils.isEmpty(errorMessage)) {
                            errorMessage = ErrorMessageMapper.getErrorMessage(status.getCode());
                        }
                        handleError(new HttpResponseException(status.getCode(), errorMessage), errorMessage);
                    } else {
                        handleResult(response.getResult());
                    }
                }
            } else {
                // This branch is reached when parsing yields anything other than a
                // BaseRestResponse, including a null result. Subclasses get a null errorMessage
                // here.
                handleError(new Throwable("JSON parse Response exception"), null);
            }
        } catch (Exception e) {
            handleError(e, e.getMessage());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String returnMessage, Throwable throwable) {
        // The status code and body of the failed request are dropped; subclasses see only the
        // throwable and a fixed message.
        handleError(throwable, NETWORK_ERROR_MESSAGE);
    }

    // Describes BaseRestResponse parameterized with the expected result type
    static class ParameterizedResponseType implements ParameterizedType {
        private Type typeArgument;

        private ParameterizedResponseType(Type typeArgument) {
            this.typeArgument = typeArgument;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{typeArgument};
        }

        @Override
        public Type getRawType() {
            // JsonUtils receives this as the target type, a raw BaseRestResponse class plus one
            // type argument, so the envelope's result is built with the requested type.
            return BaseRestResponse.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
