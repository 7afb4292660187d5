/*
 * Wraps two shared HTTP clients from the loopj async library, one asynchronous and one
 * synchronous, both built once when the class loads with the same timeout and the default SSL
 * socket factory. Most request methods pick a client by asking the response handler whether it
 * runs in synchronous mode, so the caller's handler decides between blocking and callback
 * delivery. The getSync and postJsonSync methods skip that choice. Session id and token headers
 * are added to both clients, so later requests of either kind carry them. buildUrl composes
 * request URLs from a host and a path, and switches to a debug host when the app config's DEBUG
 * flag is true.
 */
package com.syvezo.common.net.http;

import android.graphics.Bitmap;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.JsonUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;

public class RestClient {
    public static final int ENV_PRODUCTION = 0;
    public static final int ENV_TEST = 1;

    public static final String PRODUCTION_HOST = "www.transitapp.example";
    public static final String BACKUP_HOST = "www.transitapp.example";
    public static final String DEBUG_HOST = "10.40.250.123:8080";

    /**
     * Both clients use this timeout in milliseconds, so a request gives up after 10 seconds.
     */
    public static final int TIMEOUT_MILLIS = 10000;

    private static final String HTTP_SCHEME = "https://";
    /**
     * Non-debug URLs use this v2 path; API_PATH below is used only together with DEBUG_HOST in
     * buildUrl.
     */
    private static final String API_PATH_V2 = "/server-ue2/rest/";
    private static final String API_PATH = "/server-ue/rest/";

    private static final String SESSION_ID_KEY = "session-id";
    private static final String TOKEN_KEY = "token";

    /**
     * Both clients are shared by every caller for the life of the process, so headers added to
     * them apply to all later requests.
     */
    private static AsyncHttpClient asyncClient;
    private static SyncHttpClient syncClient;

    static {
        // Both clients exist before any static method can run, so setSessionId, get and the other
        // methods never see a null client.
        initAsyncClient();
        initSyncClient();
    }

    private static void initAsyncClient() {
        asyncClient = new AsyncHttpClient();
        asyncClient.setTimeout(TIMEOUT_MILLIS);

        SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
        asyncClient.setSSLSocketFactory(socketFactory);
    }

    private static void initSyncClient() {
        syncClient = new SyncHttpClient();
        syncClient.setTimeout(TIMEOUT_MILLIS);

        SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
        syncClient.setSSLSocketFactory(socketFactory);
    }

    /**
     * SyncHttpClient extends AsyncHttpClient, which is why one return type covers both. A handler
     * in synchronous mode gets the blocking client, so its callback runs on the calling thread
     * before the request method returns.
     */
    private static AsyncHttpClient selectClient(boolean isSync) {
        return isSync ? syncClient : asyncClient;
    }

    /**
     * The header goes on both clients because any later request may use either one, depending on
     * its handler's mode.
     */
    public static void setSessionId(String sessionId) {
        asyncClient.addHeader(SESSION_ID_KEY, sessionId);
        syncClient.addHeader(SESSION_ID_KEY, sessionId);
    }

    public static void setToken(String token) {
        asyncClient.addHeader(TOKEN_KEY, token);
        syncClient.addHeader(TOKEN_KEY, token);
    }

    public static void get(String url, final ResponseHandlerInterface responseHandler) {
        selectClient(responseHandler.getUseSynchronousMode()).get(url, responseHandler);
    }

    /**
     * params is serialized with JsonUtils into a UTF-8 body. An encoding failure is not thrown; it
     * is reported to the handler as a failure with status -1, no headers and no body.
     */
    public static void postJson(String url, Object params, final ResponseHandlerInterface responseHandler) {
        try {
            StringEntity entity = new StringEntity(JsonUtils.toJson(params), HTTP.UTF_8);
            entity.setContentType("application/json");
            selectClient(responseHandler.getUseSynchronousMode()).post(null, url, entity, "application/json;charset=utf-8", responseHandler);
        } catch (UnsupportedEncodingException e) {
            responseHandler.sendFailureMessage(-1, null, null, new Throwable("Unsupport encoding"));
        }
    }

    public static void putJson(String url, Object params, final ResponseHandlerInterface responseHandler) {
        try {
            StringEntity entity = new StringEntity(JsonUtils.toJson(params), HTTP.UTF_8);
            entity.setContentType("application/json");
            selectClient(responseHandler.getUseSynchronousMode()).put(null, url, entity, "application/json;charset=utf-8", responseHandler);
        } catch (UnsupportedEncodingException e) {
            responseHandler.sendFailureMessage(-1, null, null, new Throwable("Unsupport encoding"));
        }
    }

    public static void delete(String url, ResponseHandlerInterface responseHandler) {
        selectClient(responseHandler.getUseSynchronousMode()).delete(url, responseHandler);
    }

    /**
     * The file is sent as a multipart part named "file". If the path does not exist,
     * RequestParams.put throws FileNotFoundException and the handler gets a -1 failure without any
     * request being made.
     */
    public static void uploadFile(String url, String filePath, ResponseHandlerInterface responseHandler) {
        try {
            File file = new File(filePath);
            RequestParams multipartEntity = new RequestParams();
            multipartEntity.put("file", file);
            selectClient(responseHandler.getUseSynchronousMode()).post(null, url, multipartEntity, responseHandler);
        } catch (FileNotFoundException e) {
            responseHandler.sendFailureMessage(-1, null, null, new Throwable("file not found"));
        }
    }

    public static void uploadImage(String url, String filePath, ResponseHandlerInterface responseHandler) {
        // The image is decoded downsampled toward 480 by 800 and re-encoded as JPEG at quality 80
        // in memory, so the source file's bytes are never uploaded as they are.
        int width = 480;
        int height = 800;
        Bitmap bitmap = AppUtils.decodeSampledBitmap(new File(filePath), width, height);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        // The JPEG bytes are already in bos, so the bitmap's memory can be freed before the upload
        // starts.
        bitmap.recycle();
        InputStream inputStream = new ByteArrayInputStream(bos.toByteArray());
        RequestParams multipartEntity = new RequestParams();
        // This uses the same part name as uploadFile, with a fixed filename image.jpg whatever the
        // source file is called.
        multipartEntity.put("file", inputStream, "image.jpg");
        selectClient(responseHandler.getUseSynchronousMode()).post(null, url, multipartEntity, responseHandler);
    }

    /**
     * This always uses the blocking client whatever mode the handler reports, so the calling
     * thread waits until the response has been handled.
     */
    public static void getSync(String url, ResponseHandlerInterface responseHandler) {
        syncClient.get(url, responseHandler);
    }

    public static void postJsonSync(String url, Object params, final ResponseHandlerInterface responseHandler) {
        try {
            StringEntity entity = new StringEntity(JsonUtils.toJson(params), HTTP.UTF_8);
            entity.setContentType("application/json");
            syncClient.post(null, url, entity, "application/json;charset=utf-8", responseHandler);
        } catch (UnsupportedEncodingException e) {
            responseHandler.sendFailureMessage(-1, null, null, new Throwable("Unsupport encoding"));
        }
    }

    public static String buildUrl(String serviceHost, String path) {
        boolean DEBUG = (Boolean) AppUtils.getStaticFieldValue("com.syvezo.AppConfig", "DEBUG", false);
        if (DEBUG) {
            return HTTP_SCHEME + DEBUG_HOST + API_PATH + path;
        } else {
            return HTTP_SCHEME + serviceHost + API_PATH_V2 + path;
        }
    }
}
