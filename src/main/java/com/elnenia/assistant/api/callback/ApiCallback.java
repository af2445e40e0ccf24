/*
 * Callback layer that passes only successful API responses to the abstract onData and shows a
 * toast for everything else. A BaseResponse with code 0 reaches onData, while any other code and
 * every request error go through handleError.
 */
package com.elnenia.assistant.api.callback;

import com.elnenia.assistant.AppContext;
import com.elnenia.assistant.R;
import com.elnenia.assistant.api.BaseResponse;
import com.elnenia.assistant.api.error.ApiException;
import com.elnenia.assistant.util.toast.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ApiCallback<T> extends JsonCallback<T> {

    /**
     * An ApiException shows its own message; any other exception shows the generic network_error
     * string.
     */
    public void handleError(Response response, Exception e) {
        if (e instanceof ApiException) {
            ApiException apiEx = (ApiException) e;
            ToastUtils.show(apiEx.getErrorMessage());
        } else {
            ToastUtils.show(AppContext.getInstance().getResources().getString(R.string.network_error));
        }
    }

    @Override
    public void onSuccess(T t, Call call, Response response) {

        // A result that is not a BaseResponse triggers neither onData nor handleError.
        if (t instanceof BaseResponse) {
            BaseResponse baseResponse = (BaseResponse) t;
            // Results from the Void path of JsonCallback arrive here without a code check, so
            // their non-zero codes are caught at this point.
            if (baseResponse.code == 0) {
                onData(t);
            } else {
                handleError(response,  new ApiException(baseResponse.code, baseResponse.msg));
            }
        }
    }


    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        handleError(response, e);
    }

    public abstract void onData(T data);

}
