/*
 * Converts an OkHttp response body into the callback's generic type, which must be parameterized.
 * Void payloads are read as SimpleResponse and returned as a data-less BaseResponse without
 * checking the code. BaseResponse payloads are first read into a JSONObject, so a non-zero code
 * raises ApiException before Gson builds the full object. Any other raw type is rejected.
 */
package com.elnenia.assistant.api.callback;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.elnenia.assistant.api.BaseResponse;
import com.elnenia.assistant.api.SimpleResponse;
import com.elnenia.assistant.api.error.ApiException;
import com.elnenia.assistant.api.request.GsonUtils;
import com.elnenia.assistant.util.ErrorToaster;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONObject;

public  abstract class JsonCallback<T> extends AbsCallback<T> {
    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }


    @Override
    public T convertSuccess(Response response) throws Exception {
        // T is read from the generic superclass of the runtime class, so instances must be
        // subclasses that fill in T. For example, new ApiCallback<BaseResponse<User>>(){} gives
        // type BaseResponse<User>, rawType BaseResponse and subType User.
        Type genType = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (!(type instanceof  ParameterizedType)) {
            throw  new IllegalStateException("没有填写泛型参数");
        }
        Type rawType =  ((ParameterizedType)type).getRawType();
        Type subType = ((ParameterizedType)type).getActualTypeArguments()[0];

        JsonReader jsonReader = new JsonReader(response.body().charStream());
        if (subType == Void.class) {
            SimpleResponse simpleResponse = GsonUtils.fromJson(jsonReader, SimpleResponse.class);
            response.close();
            return (T) simpleResponse.toBaseResponse();
        }

        if (rawType == BaseResponse.class) {

            JSONObject jsonObject = new JSONObject(response.body().string());
            // optInt returns 0 when code is absent, so a body without a code counts as success.
            int code = jsonObject.optInt("code");
            String  msg = jsonObject.optString("msg");

            if (code != 0) {
                response.close();
                ErrorToaster.show("错误提示"+code+"  "+msg);
                throw  new ApiException(code, msg);
            }

            try {
                return GsonUtils.fromJson(jsonObject.toString(),type);
            } catch (Exception e) {
                // If Gson cannot map the body to the full type, the caller still gets code and
                // msg, with null data.
                return (T) new BaseResponse<T>(code, msg);
            }finally {
            response.close();
            }
        }
        response.close();
        throw  new IllegalStateException("基类错误无法解析");
    }
}
