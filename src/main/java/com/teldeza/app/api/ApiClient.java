/*
 * Sends the app's requests to the backend through one shared asynchronous HTTP client and one
 * persistent cookie store, both held in static fields and built on first use. resolveUrl turns
 * relative paths into full addresses by putting the base address in front. postForm and postJson
 * queue asynchronous posts. postSync runs a multipart post on the calling thread through the same
 * underlying client and context. getAsyncClient creates the client lazily and passes it to
 * setAsyncClient, which sets its timeout, socket factory and thread pool and attaches the cookie
 * store from getCookieStore.
 */
package com.teldeza.app.api;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.CookieStore;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.mime.MultipartEntityBuilder;
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;
import cz.msebera.android.httpclient.util.EntityUtils;

import android.content.Context;
import android.text.TextUtils;

import com.teldeza.app.GuanaiApp;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Logger;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.MySSLSocketFactory;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class ApiClient {

    /**
     * Shared client behind every request in this class; it is created by the first getAsyncClient
     * call or replaced through setAsyncClient.
     */
    private static AsyncHttpClient asyncClient;
    /**
     * Persistent cookie store, built once by getCookieStore and attached to the client in
     * setAsyncClient.
     */
    private static CookieStore syncClient;
    /**
     * Text parts of multipart bodies are sent as plain text in UTF-8, so non-ASCII values keep
     * their characters.
     */
    private static ContentType textContentType = ContentType.create(ContentType.TEXT_PLAIN.getMimeType(), "UTF-8");

    public static CookieStore getCookieStore() {
        // The two fixed cookies are added only when the store is first built, so the version
        // cookie keeps the version code read at that first call.
        if (syncClient == null) {
            syncClient = new PersistentCookieStore(GuanaiApp.getInstance());
            
            // fixed cookies sent with every request: device id and app version
            BasicClientCookie cookie = new BasicClientCookie("deviceId", CommonUtils.getDeviceId());
            // Path "/" makes the cookie go with every path on its domain.
            cookie.setPath("/");
            cookie.setDomain("api.transit-app.example");
            syncClient.addCookie(cookie);
            cookie = new BasicClientCookie("dataVersion", "" + GuanaiApp.getInstance().getPackageInfoSafe().versionCode);
            cookie.setPath("/");
            cookie.setDomain("api.transit-app.example");
            syncClient.addCookie(cookie);
        }
        return syncClient;
    }

    public static String resolveUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://"))
            return prependBaseUrl(url);
        return url;
    }

    /** 按值的类型把参数加入multipart实体，不支持的类型被忽略 */
    private static void addParam(MultipartEntityBuilder multipart, String key, Object value) {
        // Long and Integer values are sent as their decimal text. Any other type, such as Float,
        // Boolean or null, adds no part.
        if (value instanceof String || value instanceof Long || value instanceof Integer) {
            multipart.addTextBody(key, value.toString(), textContentType);
        } else if (value instanceof File) {
            multipart.addBinaryBody(key, (File) value);
        } else if (value instanceof InputStream) {
            multipart.addBinaryBody(key, (InputStream) value);
        }
    }
    
    /**
     * Blocks until the server answers and returns the body only for status 200. Any other status
     * and any exception give null, so callers can't tell failures apart and must call this off the
     * main thread.
     */
    public static String postSync(String url, Map<String, Object> paramsMap, Header[] headers) {
    	String result = null;
    	try {
			HttpPost request = new HttpPost(resolveUrl(url));
			
            MultipartEntityBuilder multipart = MultipartEntityBuilder.create();
            // A List value is spread into repeated parts under the same key, so two files under
            // "img" give two "img" parts. A null map throws here, is caught, and the method
            // returns null.
            for (String key : paramsMap.keySet()) {
                Object value = paramsMap.get(key);
                if (value instanceof List) {
                    List<?> list = (List<?>) value;
                    for (Object item : list)
                        addParam(multipart, key, item);
                } else
                    addParam(multipart, key, value);
            }
			request.setEntity(multipart.build());
			
			if (headers != null && headers.length > 0) {
				for (Header header : headers) {
					request.addHeader(header);
				}
			}
			
			// Uses the async client's underlying HttpClient and context, so this blocking request
			// shares the cookie store, timeout and socket factory set in setAsyncClient.
			HttpResponse response = getAsyncClient().getHttpClient().execute(request, getAsyncClient().getHttpContext());
			int statusCode = response.getStatusLine().getStatusCode();
			// Any status other than exactly 200, including other 2xx codes, leaves the result
			// null.
			if (200 == statusCode) {
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
			} else {
				// reading the body to its end hands the connection back to the pool
				EntityUtils.consume(response.getEntity());
			}
			
		} catch (Exception e) {
			// The exception is printed and swallowed, and the caller only sees a null result.
			e.printStackTrace();
		}
    	return result;
    }

    /**
     * Needs the shared client to exist already, because this method does not create it.
     * setAsyncClient only calls it after assigning the field.
     */
    public static void setCookieStore(CookieStore cookieStore) {
        asyncClient.setCookieStore(cookieStore);
    }

    /**
     * Logs the caller's class, the resolved address and the params when logging is on, then queues
     * a url-encoded form post. The library calls the handler when it completes. The context lets
     * the library group requests, and callers here pass null.
     */
    public static void postForm(Context context, String url, Header[] headers, RequestParams params,
            AsyncHttpResponseHandler responseHandler) {
        if (Logger.isLogEnabled()) {
            StringBuilder sb = new StringBuilder();
            // header values may carry the access token, so they are not logged
            sb.append(context == null ? "POST:" : context.getClass().getName() + ", POST: ").append(resolveUrl(url)).append(params)
                    .append(" &Headers:").append(headers == null || headers.length == 0 ? "nil" : "<hidden>")
                    .append(" &Param: ");
            Logger.logDebug(sb.toString());
        }
        getAsyncClient().post(context, resolveUrl(url), headers, params, "application/x-www-form-urlencoded",
                responseHandler);
    }

    /**
     * Sends the JSON string as raw bytes with content type application/json. A null json throws at
     * getBytes before anything is queued.
     */
    public static void postJson(Context context, String url, Header[] headers, String json,
            AsyncHttpResponseHandler responseHandler) {
        if (Logger.isLogEnabled()) {
            StringBuilder sb = new StringBuilder();
            // header values may carry the access token, so they are not logged
            sb.append(context == null ? "POST:" : context.getClass().getName() + ", POST: ").append(resolveUrl(url))
                    .append(" &Param: ").append(json).append(" &Headers:")
                    .append(headers == null || headers.length == 0 ? "nil" : "<hidden>");
            Logger.logDebug(sb.toString());
        }
        ByteArrayEntity entity = new ByteArrayEntity(json.getBytes());
        getAsyncClient().post(context, resolveUrl(url), headers, entity, "application/json",
                responseHandler);
    }

    /**
     * The first call builds a client and configures it through setAsyncClient, so every later
     * caller gets the same configured instance.
     */
    public static AsyncHttpClient getAsyncClient() {
        if (asyncClient == null) {
            setAsyncClient(new AsyncHttpClient());
        }
        return asyncClient;
    }

    /**
     * A null client is ignored and the current one stays. Each non-null client gets a 40000 ms
     * timeout, the application's executor as its thread pool, and the shared cookie store.
     */
    public static void setAsyncClient(AsyncHttpClient client) {
        if (client != null) {
            ApiClient.asyncClient = client;
            ApiClient.asyncClient.setTimeout(40000);
            ApiClient.asyncClient.setSSLSocketFactory(MySSLSocketFactory.getFixedSocketFactory());
            ApiClient.asyncClient.setThreadPool(GuanaiApp.getInstance().getExecutor());
            // Must come after the field is assigned, because setCookieStore reads asyncClient.
            setCookieStore(getCookieStore());
            
        }
    }


    /** The base address can be set with the system property api.base.url. */
    public final static String prependBaseUrl(String url) {
        // Joins the base and the path with no separator, so paths must start with "/" to give a
        // proper address.
        return System.getProperty("api.base.url", "https://api.transit-app.example") + url;
    }
}
