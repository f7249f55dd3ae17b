/*
 * Downloads a URL synchronously with OkHttp and reports through a DownloadListener. download()
 * builds a client whose network interceptor wraps each response body in ProgressResponseBody. That
 * wrapper's source counts bytes and calls onProgress on every read. The body is handed over in
 * onSuccess, so progress events fire while the listener reads it, on the listener's thread.
 * Failures reach onError with the HTTP code, or -1 for exceptions.
 */
package shivaji.download;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public final class FileDownloader {
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void download(String url, final DownloadListener listener) {
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(chain -> {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), listener))
                                .build();
                    })
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .build();

            // execute() blocks the calling thread until the response headers arrive.
            Response response = client.newCall(request).execute();
            // On success the body stays open and the listener must read or close it. On failure
            // the response is closed first; code() and message() still work afterwards because
            // they are not part of the body.
            if (response.isSuccessful()) {
                listener.onSuccess(response.body());
            } else {
                response.close();
                listener.onError(response.code(), response.message());
            }
        } catch (Exception e) {
            // Any exception becomes code -1, including a bad URL, a network failure, or an
            // exception thrown by the listener's own onSuccess or onError.
            listener.onError(-1, "Download Error: " + e.getMessage());
        }
    }

    /**
     * Type and length are delegated to the wrapped body; only the source is replaced.
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final DownloadListener listener;
        /**
         * Created lazily and cached, so repeated source() calls share one stream and one running
         * total.
         */
        private BufferedSource bufferedSource;

        public ProgressResponseBody(ResponseBody responseBody, DownloadListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // contentLength() is -1 when the length is unknown. done is true only on the
                    // read that returns -1, which repeats the final total.
                    listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }

    public interface DownloadListener {
        void onProgress(long current, long total, boolean done);

        void onSuccess(ResponseBody responseBody);

        void onError(int code, String message);
    }
}
