/*
 * Base class for typed response callbacks. On success it parses the JSON body into the subclass's
 * type argument, catches an expired-login result, and passes everything else to onResult. The
 * loading dialog is closed when any request finishes.
 */
package com.teldeza.app.api;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.model.BizResults;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DialogUtils;
import com.teldeza.app.util.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResultHandler<T> extends AsyncHttpResponseHandler {
	abstract public void onResult(int statusCode, T body);
	
	@Override
	public void onFinish() {
		super.onFinish();
		DialogUtils.dismissLoading();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// A null or empty body calls onResult with a null result and skips parsing.
		if (responseBody == null || responseBody.length == 0){
			onResult(statusCode, null);
			return;
		}
		// the result type is taken from the subclass's type argument
		Type superClass = getClass().getGenericSuperclass();
		// This works only when the subclass directly extends ResultHandler with a concrete type,
		// as in new ResultHandler<BizResultLogin>(){...}. Otherwise the cast fails.
		Type type = ((ParameterizedType)superClass).getActualTypeArguments()[0];
		String body = new String(responseBody);
		if (Logger.isLogEnabled())
			Logger.logDebug(body);
		T t = CommonUtils.fromJson(body, type);
		if (t instanceof BizResults) {
			// A result code of 1002 runs onLoginExpired instead of onResult.
			if (((BizResults)t).getCode() == 1002) {
				CommonUtils.onLoginExpired();
				return;
			}
		}

		onResult(statusCode, t);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}

}
