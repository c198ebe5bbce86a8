// Stand-in for zhy okhttputils RequestCall (not served by any registry): runs a built request, reporting
// upload progress of a request body to the callback.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final Callback<?> callback) {
        Request r = request;
        final RequestBody body = r.body();
        if (body != null) {
            r = r.newBuilder().method(r.method(), new RequestBody() {
                @Override
                public MediaType contentType() {
                    return body.contentType();
                }

                @Override
                public long contentLength() throws IOException {
                    return body.contentLength();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    final long total = contentLength();
                    BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                        long written;

                        @Override
                        public void write(Buffer source, long byteCount) throws IOException {
                            super.write(source, byteCount);
                            written += byteCount;
                            final float progress = written * 1.0f / total;
                            OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.inProgress(progress, total, 0);
                                }
                            });
                        }
                    });
                    body.writeTo(counting);
                    counting.flush();
                }
            }).build();
        }
        // The id is always 0 here, where the library passes the id set on the builder, and the
        // library's per-call readTimeOut, writeTimeOut and connTimeOut are not offered.
        OkHttpUtils.getInstance().execute(r, callback, 0);
    }
}
