/*
 * Runs asynchronous GET requests and resumable file downloads on one shared OkHttpClient and
 * reports every outcome to a ResultCallback on the main thread. Both paths pass the URL through
 * resolveUrl, so setting baseUrl redirects all of them. Replies are read and parsed on OkHttp's
 * worker threads; only the final onResponse or onError is posted through mainHandler. The tag on
 * each request is what cancelTag matches, and downloadFileAsync also uses it to choose which
 * breakpoint record to keep while a file is written.
 */
package com.belnovik.hxcamera.utils;

import android.os.Handler;
import android.os.Looper;

import com.belnovik.hxcamera.model.listener.ProgressListener;
import com.belnovik.hxcamera.model.repository.FileDownloadBreakPointHelper;
import com.belnovik.hxcamera.ui.dialog.ApkDownloadProgressDialog;
import com.belnovik.hxcamera.ui.dialog.HardwareDownloadProgressDialog;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp 封装：异步 GET 请求（JSON 解析为回调的泛型类型）和断点续传下载，结果在主线程回调。
 */
public class OkHttpUtil {

    /**
     * 设置后替换所有请求 URL 的 scheme、host 和 port（如 "http://127.0.0.1:8082"）；null 时按原 URL 请求。
     */
    public static String baseUrl = null;

    /**
     * One client serves all calls, so its dispatcher holds every queued and running request that
     * cancelTag searches.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static abstract class ResultCallback<T> {
        final Type mType;

        /**
         * Reads the type argument that the concrete subclass passes to ResultCallback. An
         * anonymous new ResultCallback<List<String>>() {} yields List<String>; a subclass whose
         * direct superclass has no type argument yields Object.
         */
        public ResultCallback() {
            Type superclass = getClass().getGenericSuperclass();
            mType = superclass instanceof ParameterizedType
                    ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    /**
     * HttpUrl.get throws IllegalArgumentException for a malformed url, so callers see that
     * synchronously. When baseUrl is set, its scheme, host and port replace the url's while the
     * path and query stay; a baseUrl with no port gives its scheme's default port.
     */
    private static HttpUrl resolveUrl(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        if (baseUrl != null) {
            HttpUrl base = HttpUrl.get(baseUrl);
            httpUrl = httpUrl.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        }
        return httpUrl;
    }

    /**
     * GET 请求，params 作为查询参数
     */
    public static <T> void getDataAsync(String url, Map<String, String> params, String tag, ResultCallback<T> callback) {
        HttpUrl.Builder builder = resolveUrl(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(builder.build()).tag(tag).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailure(call.request(), e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is closed on every path. A non-2xx status becomes an IOException, so it
                // reaches onError the same way a parse failure does.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String json = body.string();
                    LogUtils.println("OkHttpUtil " + call.request().url() + " -> " + json);
                    T result;
                    // A String callback gets the raw text unparsed; any other type goes through
                    // Gson.
                    if (callback.mType == String.class) {
                        @SuppressWarnings("unchecked") T str = (T) json;
                        result = str;
                    } else {
                        result = gson.fromJson(json, callback.mType);
                    }
                    // Only the finished result crosses to the main thread; an exception thrown
                    // inside callback.onResponse there is not caught by this try.
                    mainHandler.post(() -> callback.onResponse(result));
                } catch (Exception e) {
                    sendFailure(call.request(), e, callback);
                }
            }
        });
    }

    /**
     * 下载文件到 destPath；range 非空（"bytes=N-"）时断点续传，服务器返回 206 则追加写入
     */
    public static void downloadFileAsync(String url, String tag, String destPath, String range,
                                         ResultCallback<String> callback, ProgressListener listener) {
        Request.Builder builder = new Request.Builder().url(resolveUrl(url)).tag(tag);
        if (range != null && !range.isEmpty()) {
            builder.header("Range", range);
        }
        Request request = builder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailure(call.request(), e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // 206 Partial Content means the server honoured Range, so bytes are added
                    // after what the file already holds. Any other success, such as 200 from a
                    // server that ignores "bytes=1000-", rewrites the file from its start, because
                    // that reply carries the whole file.
                    boolean append = response.code() == 206;
                    // The breakpoint is recorded before the first byte is written and removed only
                    // after the copy completes, so a failure or a cancel partway through leaves
                    // the record for a later resume.
                    addBreakPoint(tag, destPath);
                    ProgressResponseBody progressBody = new ProgressResponseBody(body, listener);
                    try (InputStream in = progressBody.source().inputStream();
                         OutputStream out = new FileOutputStream(new File(destPath), append)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    }
                    removeBreakPoint(tag);
                    mainHandler.post(() -> callback.onResponse(destPath));
                } catch (Exception e) {
                    sendFailure(call.request(), e, callback);
                }
            }
        });
    }

    /**
     * 记录未下完的文件，供下次断点续传
     */
    private static void addBreakPoint(String tag, String destPath) {
        if (ApkDownloadProgressDialog.TAG_APK_DOWNLOAD.equals(tag)) {
            FileDownloadBreakPointHelper.addBreakPointInfo(destPath);
        } else if (HardwareDownloadProgressDialog.TAG_HARDWARE_DOWNLOAD.equals(tag)) {
            FileDownloadBreakPointHelper.addHardwareBreakPointInfo(destPath);
        }
    }

    private static void removeBreakPoint(String tag) {
        if (ApkDownloadProgressDialog.TAG_APK_DOWNLOAD.equals(tag)) {
            FileDownloadBreakPointHelper.removeBreakPointInfo();
        } else if (HardwareDownloadProgressDialog.TAG_HARDWARE_DOWNLOAD.equals(tag)) {
            FileDownloadBreakPointHelper.removeHardwareBreakPointInfo();
        }
    }

    /**
     * HTTP errors, parse errors, I/O errors and cancelled calls all end here: they are logged,
     * then reported on the main thread.
     */
    private static void sendFailure(Request request, Exception e, ResultCallback<?> callback) {
        LogUtils.printe("OkHttpUtil " + request.url() + " error: " + e);
        mainHandler.post(() -> callback.onError(request, e));
    }

    /**
     * 取消该 tag 下排队中和进行中的请求
     */
    public static void cancelTag(String tag) {
        // Both the waiting and the running lists are checked, because a call may be in either;
        // tags are compared with equals, so any equal string matches.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
