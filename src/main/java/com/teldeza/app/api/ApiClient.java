package com.teldeza.app.api;

import a.a.a.a.b.c.j;
import a.a.a.a.b.h;
import a.a.a.a.e_2;
import a.a.a.a.g.f;
import a.a.a.a.i.d.c_2;
import a.a.a.a.s;

import android.content.Context;
import android.text.TextUtils;

import com.teldeza.app.GuanaiApp;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Logger;
import com.loopj.android.http.g;
import com.loopj.android.http.t;
import com.loopj.android.http.v;
import com.loopj.android.http.y;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class ApiClient {

    private static com.loopj.android.http.a_2 asyncClient;
    private static h syncClient;
    private static f encoder = f.a(f.j.a(), "UTF-8");

    public static h getSyncClient() {
        if (syncClient == null) {
            syncClient = new v(GuanaiApp.getInstance());
            
            // fixed cookies sent with every request: device id and app version
            c_2 cookie = new c_2("deviceId", CommonUtils.getDeviceId());
            cookie.e("/");
            cookie.d("api.transit-app.example");
            syncClient.a(cookie);
            cookie = new c_2("dataVersion", "" + GuanaiApp.getInstance().getPackageInfoSafe().versionCode);
            cookie.e("/");
            cookie.d("api.transit-app.example");
            syncClient.a(cookie);
        }
        return syncClient;
    }

    public static String resolveUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://"))
            return prependBaseUrl(url);
        return url;
    }

    /** 按值的类型把参数加入multipart实体，不支持的类型被忽略 */
    private static void addParam(a.a.a.a.g.a.j multipart, String key, Object value) {
        if (value instanceof String || value instanceof Long || value instanceof Integer) {
            multipart.a(key, value.toString(), encoder);
        } else if (value instanceof File) {
            multipart.a(key, (File) value);
        } else if (value instanceof InputStream) {
            multipart.a(key, (InputStream) value);
        }
    }
    
    public static String postSync(String url, Map<String, Object> paramsMap, e_2[] headers) {
    	String result = null;
    	try {
			j request = new j(resolveUrl(url));
			
            a.a.a.a.g.a.j multipart = a.a.a.a.g.a.j.a();
            for (String key : paramsMap.keySet()) {
                Object value = paramsMap.get(key);
                if (value instanceof List) {
                    List<?> list = (List<?>) value;
                    for (Object item : list)
                        addParam(multipart, key, item);
                } else
                    addParam(multipart, key, value);
            }
			request.a(multipart.c());
			
			if (headers != null && headers.length > 0) {
				for (e_2 header : headers) {
					request.a(header);
				}
			}
			
			s response = getAsyncClient().a().a(request, getAsyncClient().b());
			int statusCode = response.a().b();
			if (200 == statusCode) {
				result = a.a.a.a.o.f.a(response.b(), "UTF-8");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return result;
    }

    public static void setSyncClient(h client) {
        asyncClient.a(client);
    }

    public static void postForm(Context context, String url, e_2[] headers, y params,
            g responseHandler) {
        if (Logger.isLogEnabled()) {
            StringBuilder sb = new StringBuilder();
            // header values may carry the access token, so they are not logged
            sb.append(context == null ? "POST:" : context.getClass().getName() + ", POST: ").append(resolveUrl(url)).append(params)
                    .append(" &Headers:").append(headers == null || headers.length == 0 ? "nil" : "<hidden>")
                    .append(" &Param: ");
            Logger.logDebug(sb.toString());
        }
        getAsyncClient().a(context, resolveUrl(url), headers, params, "application/x-www-form-urlencoded",
                responseHandler);
    }

    public static void postJson(Context context, String url, e_2[] headers, String json,
            g responseHandler) {
        if (Logger.isLogEnabled()) {
            StringBuilder sb = new StringBuilder();
            // header values may carry the access token, so they are not logged
            sb.append(context == null ? "POST:" : context.getClass().getName() + ", POST: ").append(resolveUrl(url))
                    .append(" &Param: ").append(json).append(" &Headers:")
                    .append(headers == null || headers.length == 0 ? "nil" : "<hidden>");
            Logger.logDebug(sb.toString());
        }
        a.a.a.a.g.d_2 entity = new a.a.a.a.g.d_2(json.getBytes());
        getAsyncClient().a(context, resolveUrl(url), headers, entity, "application/json",
                responseHandler);
    }

    public static com.loopj.android.http.a_2 getAsyncClient() {
        if (asyncClient == null) {
            setAsyncClient(new com.loopj.android.http.a_2());
        }
        return asyncClient;
    }

    public static void setAsyncClient(com.loopj.android.http.a_2 client) {
        if (client != null) {
            ApiClient.asyncClient = client;
            ApiClient.asyncClient.a(40000);
            ApiClient.asyncClient.a(t.b());
            ApiClient.asyncClient.a(GuanaiApp.getInstance().getExecutor());
            setSyncClient(getSyncClient());
            
        }
    }


    public final static String prependBaseUrl(String url) {
        return "https://api.transit-app.example" + url;
    }
}
