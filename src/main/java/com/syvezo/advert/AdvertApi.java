package com.syvezo.advert;

import com.b.a.a.at;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.JsonUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class AdvertApi {
	/** 请求超时（毫秒）。 */
	public static final int TIMEOUT_MS = 10 * 1000;

	private static final String DEBUG_BASE_URL = "http://192.168.12.153:8080/rest/";
	/* 正式环境RESTful服务地址。 */
	private static final String RELEASE_BASE_URL = "http://ads.example/rest/";

	private static final String TOKEN_HEADER = "token";

	public static String ADS_PATH = "ads/%d/%d/all/all";
	public static String DEVICE_ADD_PATH = "device/add";
	public static String STAT_VIEWS_PATH = "stat/views";
	public static String STAT_CLICKS_PATH = "stat/clicks";

	/** RESTful服务地址。 */
	private static String baseUrl = (String) AppUtils.getClassField("com.syvezo.AppConfig", "ADVERT_BASE_URL", RELEASE_BASE_URL);

	private static com.b.a.a.b asyncClient = new com.b.a.a.b();
	private static at syncClient;

	static {
		asyncClient.b(TIMEOUT_MS);

		syncClient = new at();
		syncClient.b(TIMEOUT_MS);
	}

	public static void setToken(String token) {
		asyncClient.a(TOKEN_HEADER, token);
		syncClient.a(TOKEN_HEADER, token);
	}

	/**
	 * 执行HTTP GET请求。
	 * 
	 * @param url
	 *            URL地址
	 * @param responseHandler
	 *            相应处理器
	 */
	public static void get(String url, com.b.a.a.h responseHandler) {
		asyncClient.b(url, responseHandler);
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
	public static void post(String url, Object entity, com.b.a.a.h responseHandler) {
		try {
			StringEntity stringEntity = new StringEntity(JsonUtils.toJson(entity), "UTF-8");
			stringEntity.setContentType("application/json");
			asyncClient.a(null, url, stringEntity, "application/json;charset=utf-8", responseHandler);
		} catch (UnsupportedEncodingException e) {
			responseHandler.a(-1, null, null, new Throwable("Unsupport encoding"));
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
	public static void getSync(String url, com.b.a.a.h responseHandler) {
		syncClient.b(url, responseHandler);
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
	public static void postSync(String url, Object entity, com.b.a.a.h responseHandler) {
		try {
			StringEntity retEntity = new StringEntity(JsonUtils.toJson(entity), "UTF-8");
			retEntity.setContentType("application/json");
			syncClient.a(null, url, retEntity, "application/json;charset=utf-8", responseHandler);
		} catch (UnsupportedEncodingException e) {
			responseHandler.a(-1, null, null, new Throwable("Unsupport encoding"));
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
		return (Boolean) AppUtils.getClassField("com.syvezo.AppConfig", "DEBUG", true) ? (DEBUG_BASE_URL + path) : (baseUrl + path);
	}
}
