package com.live.ncp.network;

import com.live.ncp.base.HttpLogger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Logs each request line and its response (code, time and, for text bodies, the body) through
 * HttpLogger. The response is passed on unread.
 */
public class LogInterceptor implements Interceptor {

    private static final long MAX_LOGGED_BODY = 64 * 1024;

    private final HttpLogger logger = new HttpLogger();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logger.log("--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        StringBuilder line = new StringBuilder("<-- ")
                .append(response.code()).append(' ').append(request.url())
                .append(" (").append(tookMs).append("ms)");
        ResponseBody body = response.body();
        if (body != null && isText(body.contentType())) {
            // peekBody copies the first bytes, so the caller still reads the whole body.
            line.append('\n').append(response.peekBody(MAX_LOGGED_BODY).string());
        }
        logger.log(line.toString());
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }
}
