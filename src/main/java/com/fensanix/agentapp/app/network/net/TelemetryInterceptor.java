/*
 * Network interceptor that times each request and, only for responses outside 200–299, announces
 * an API telemetry event with a tag derived from the URL, the status code, the elapsed whole
 * seconds and the full URL. Every response is returned unchanged. An exception from proceed
 * propagates with no telemetry recorded.
 */
package com.fensanix.agentapp.app.network.net;

import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.util.JivoNetworkUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TelemetryInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long t1 = System.currentTimeMillis();
        Response response = chain.proceed(request);
        if (!response.isSuccessful()) {
            String url = request.url()
                    .toString();
            final String descr = JivoNetworkUtils.getTelemetryUrlFromRequestUrl(url);
            // Measured after proceed returns, without reading the body; the conversion truncates,
            // so 2400 ms is reported as 2.
            long t2 = System.currentTimeMillis();

            long networkElapsedTime = t2 - t1;
            Herald.announce(Announcement.API.copy()
                    .tag(descr)
                    .numValue1(response.code())
                    .numValue2((int) TimeUnit.MILLISECONDS.toSeconds(networkElapsedTime))
                    .strValue1(url)
            );
        }
        return response;
    }
}
