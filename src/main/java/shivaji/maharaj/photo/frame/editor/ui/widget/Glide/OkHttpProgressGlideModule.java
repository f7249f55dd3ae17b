/*
 * Reports download progress for images that Glide fetches over OkHttp. registerComponents swaps
 * Glide's URL loader for one backed by an OkHttpClient whose interceptor wraps every response body
 * in ProgressResponseBody. As Glide reads a body, each read passes the running byte total to a
 * DispatchingProgressListener. That listener looks up a UiProgressListener kept under the URL
 * string in a static map. It then posts the callback to the main thread, thinned out by that
 * listener's granularity.
 */
package shivaji.maharaj.photo.frame.editor.ui.widget.Glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpProgressGlideModule implements com.bumptech.glide.module.GlideModule {
    public void applyOptions(Context context, GlideBuilder glideBuilder) {
    }

    public void registerComponents(Context context, Glide glide) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // One new DispatchingProgressListener per registration is enough because its listener and
        // last-step maps are static and so shared by every instance.
        clientBuilder.addInterceptor(OkHttpProgressGlideModule.createInterceptor(new DispatchingProgressListener()));
        glide.register(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(clientBuilder.build()));
    }

    private static Interceptor createInterceptor(final ProgressListener listener) {
        return new Interceptor() {
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                // Only the body is swapped; status and headers are kept, and progress is counted
                // as the wrapped body is read, not when the response arrives.
                return response.newBuilder().body(new ProgressResponseBody(request.url(), response.body(), listener)).build();
            }
        };
    }

    public interface UiProgressListener {
        void onProgress(long bytesRead, long expectedLength);

        float getGranularityPercentage();
    }

    private static class DispatchingProgressListener implements ProgressListener {
        private static final Map<String, UiProgressListener> listeners = new HashMap();
        private static final Map<String, Long> lastPercent = new HashMap();
        private final Handler handler = new Handler(Looper.getMainLooper());

        DispatchingProgressListener() {
        }

        /**
         * Drops both the listener and its last step, so a later request for the same URL notifies
         * nothing until a listener is added again, and its steps then start afresh.
         */
        static void forget(String url) {
            listeners.remove(url);
            lastPercent.remove(url);
        }

        // Notifies only when the progress has moved into a new granularity step.
        private boolean shouldNotify(String key, long bytesRead, long contentLength, float granularity) {
            if (granularity == 0.0f || bytesRead == 0 || contentLength == bytesRead) {
                return true;
            }
            // Turns progress into a step index: with granularity 5 and length 1000, 120 bytes
            // gives 12% / 5 = 2.4, so step 2; 140 bytes is still step 2 and is skipped, while 160
            // bytes reaches step 3 and is sent.
            long progressStep = (long) (bytesRead * 100.0f / contentLength / granularity);
            Long currentProgress = lastPercent.get(key);
            if (currentProgress != null && progressStep == currentProgress.longValue()) {
                return false;
            }
            lastPercent.put(key, progressStep);
            return true;
        }

        public void onProgress(HttpUrl url, final long bytesRead, final long contentLength) {
            String key = url.toString();
            final UiProgressListener listener = listeners.get(key);
            if (listener != null) {
                // Once the total reaches the length the entry is forgotten before notifying, yet
                // the final callback still goes out because shouldNotify accepts bytesRead ==
                // contentLength at once; an unknown length of -1 also meets this test on the first
                // read.
                if (contentLength <= bytesRead) {
                    forget(key);
                }
                if (shouldNotify(key, bytesRead, contentLength, listener.getGranularityPercentage())) {
                    // The callback is posted to the main looper, so UiProgressListener runs on the
                    // UI thread whatever thread is reading the body; bytesRead and contentLength
                    // are captured as finals for it.
                    this.handler.post(new Runnable() {
                        public void run() {
                            listener.onProgress(bytesRead, contentLength);
                        }
                    });
                }
            }
        }
    }

    private static class ProgressResponseBody extends ResponseBody {
        private BufferedSource bufferedSource;
        private final ResponseBody responseBody;
        private final ProgressListener listener;
        private final HttpUrl url;

        ProgressResponseBody(HttpUrl url, ResponseBody responseBody, ProgressListener listener) {
            this.url = url;
            this.responseBody = responseBody;
            this.listener = listener;
        }

        public MediaType contentType() {
            return this.responseBody.contentType();
        }

        public long contentLength() {
            return this.responseBody.contentLength();
        }

        public BufferedSource source() {
            // Built once and reused, so every caller shares one wrapped source and the running
            // total is never restarted.
            if (this.bufferedSource == null) {
                this.bufferedSource = Okio.buffer(wrapSource(this.responseBody.source()));
            }
            return this.bufferedSource;
        }

        private Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0;

                public long read(okio.Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    long fullLength = ProgressResponseBody.this.responseBody.contentLength();
                    // At end of stream the total is set to the full length, so the last report
                    // equals contentLength and lets the dispatcher forget the URL.
                    if (bytesRead == -1) {
                        this.totalBytesRead = fullLength;
                    } else {
                        this.totalBytesRead += bytesRead;
                    }
                    ProgressResponseBody.this.listener.onProgress(ProgressResponseBody.this.url, this.totalBytesRead, fullLength);
                    return bytesRead;
                }
            };
        }
    }

    private interface ProgressListener {
        void onProgress(HttpUrl httpUrl, long bytesRead, long contentLength);
    }
}
