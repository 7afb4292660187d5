/*
 * Static HTTP gateway for the advert REST service. One asynchronous client and one blocking client
 * share the same timeout and token header. get and post go through the async client, while getSync
 * and postSync use the blocking one and hold the calling thread until the handler has run. POST
 * bodies are sent as UTF-8 JSON. Callers build full URLs with buildUrl, which chooses the debug or
 * release base address on every call from AppConfig fields read by reflection.
 */
package com.syvezo.advert;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.JsonUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class AdvertApi {
	/** 请求超时（毫秒）。 */
	public static final int TIMEOUT_MS = 10 * 1000;

	/**
	 * Used instead of baseUrl whenever the DEBUG flag read in buildUrl is true.
	 */
	private static final String DEBUG_BASE_URL = "http://192.168.12.153:8080/rest/";
	/* 正式环境RESTful服务地址。 */
	private static final String RELEASE_BASE_URL = "http://ads.example/rest/";

	private static final String TOKEN_HEADER = "token";

	/**
	 * Path template with two integer placeholders that must be formatted before the result is
	 * passed to buildUrl.
	 */
	public static String ADS_PATH = "ads/%d/%d/all/all";
	public static String DEVICE_ADD_PATH = "device/add";
	public static String STAT_VIEWS_PATH = "stat/views";
	public static String STAT_CLICKS_PATH = "stat/clicks";

	/** RESTful服务地址。 */
	private static String baseUrl = (String) AppUtils.getStaticFieldValue("com.syvezo.AppConfig", "ADVERT_BASE_URL", RELEASE_BASE_URL);

	private static AsyncHttpClient asyncClient = new AsyncHttpClient();
	private static SyncHttpClient syncClient;

	static {
		// Both clients are configured once, when the class loads. setToken later adds the same
		// header to each of them.
		asyncClient.setTimeout(TIMEOUT_MS);

		syncClient = new SyncHttpClient();
		syncClient.setTimeout(TIMEOUT_MS);
	}

	public static void setToken(String token) {
		// The header goes on both clients so that sync and async requests carry the same token.
		asyncClient.addHeader(TOKEN_HEADER, token);
		syncClient.addHeader(TOKEN_HEADER, token);
	}

	/**
	 * 执行HTTP GET请求。
	 * 
	 * @param url
	 *            URL地址
	 * @param responseHandler
	 *            相应处理器
	 */
	public static void get(String url, ResponseHandlerInterface responseHandler) {
		asyncClient.get(url, responseHandler);
	}

	/**
	 * 执行HTTP POST请求。
	 * 
	 * @param url
	 *            URL地址
	 * @param entity
	 *            数据
	 * @param responseHandler
	 *            相应处理器
	 */
	public static void post(String url, Object entity, ResponseHandlerInterface responseHandler) {
		try {
			// The entity is turned into JSON text and encoded as UTF-8 bytes. The content type
			// then marks the body as JSON.
			StringEntity stringEntity = new StringEntity(JsonUtils.toJson(entity), "UTF-8");
			stringEntity.setContentType("application/json");
			// Passing a null context means the request is not grouped under any context for later
			// cancellation.
			asyncClient.post(null, url, stringEntity, "application/json;charset=utf-8", responseHandler);
		} catch (UnsupportedEncodingException e) {
			// An encoding failure goes through the handler's normal failure path, with status -1
			// and no headers or body, so callers have a single error route.
			responseHandler.sendFailureMessage(-1, null, null, new Throwable("Unsupport encoding"));
		}
	}

	/**
	 * 执行同步HTTP GET请求。
	 * 
	 * @param url
	 *            URL地址
	 * @param responseHandler
	 *            相应处理器
	 */
	public static void getSync(String url, ResponseHandlerInterface responseHandler) {
		// Blocks the calling thread until the response handler has run.
		syncClient.get(url, responseHandler);
	}

	/**
	 * 执行HTTP POST请求。
	 * 
	 * @param url
	 *            URL地址
	 * @param entity
	 *            数据
	 * @param responseHandler
	 *            相应处理器
	 */
	public static void postSync(String url, Object entity, ResponseHandlerInterface responseHandler) {
		try {
			StringEntity stringEntity = new StringEntity(JsonUtils.toJson(entity), "UTF-8");
			stringEntity.setContentType("application/json");
			syncClient.post(null, url, stringEntity, "application/json;charset=utf-8", responseHandler);
		} catch (UnsupportedEncodingException e) {
			responseHandler.sendFailureMessage(-1, null, null, new Throwable("Unsupport encoding"));
		}
	}

	/**
	 * 在服务地址后拼接路径，生成完整的URL。
	 * 
	 * @param path
	 *            URL路径
	 * @return 完整URL
	 */
	public static String buildUrl(String path) {
		// The DEBUG flag is passed the fallback value true. When that is the value used, the debug
		// base is chosen. For example, buildUrl("stat/views") appends the path to whichever base
		// applies.
		return (Boolean) AppUtils.getStaticFieldValue("com.syvezo.AppConfig", "DEBUG", true) ? (DEBUG_BASE_URL + path) : (baseUrl + path);
	}
}
