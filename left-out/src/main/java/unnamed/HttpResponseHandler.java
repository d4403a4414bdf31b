/*
 * Implements one callable whose behaviour depends on the kind tag set by the chosen constructor;
 * the three slots hold different types for each kind. With kind 0, it turns an open
 * HttpURLConnection into an ie3 response: it builds a status, picks a body stream or an empty
 * body, lowercases and filters the header names, and lets a capability on the request replace the
 * body. With kind 1, it passes its argument and the two stored strings to yads.rp.a. Any
 * throwable, checked or not, is rethrown unchanged.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class HttpResponseHandler implements ox2 {
    public final int kind;
    public final Object context;
    public final Object request;
    public final Comparable data;

    /**
     * Kind 0 constructor: the request time argument is not stored.
     */
    public HttpResponseHandler(z61 coroutineContext, qd3 httpRequest, p55 requestTime, iz2 hrd) {
        this.kind = 0;
        this.context = coroutineContext;
        this.request = httpRequest;
        this.data = hrd;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int n = this.kind;
            Comparable data = this.data;
            Object request = this.request;
            Object context = this.context;
            switch (n) {
                case 0: {
                    z61 coroutineContext = (z61) context;
                    qd3 httpRequest = (qd3) request;
                    iz2 hrd = (iz2) data;
                    HttpURLConnection it = (HttpURLConnection) obj;
                    // Dereferences the connection, so a null argument fails here with a
                    // NullPointerException.
                    it.getClass();
                    int responseCode = it.getResponseCode();
                    String responseMessage = it.getResponseMessage();
                    ye3 status;
                    if (responseMessage != null) {
                        status = new ye3(responseCode, responseMessage);
                    } else {
                        // Without a server message, a known status for the code is looked up; for
                        // example, code 418 with no entry becomes ye3(418, "Unknown Status Code").
                        status = (ye3) ye3.r.get(responseCode);
                        if (status == null) {
                            status = new ye3(responseCode, "Unknown Status Code");
                        }
                    }
                    Object body;
                    // For these two status codes, no stream is opened and the body is the same
                    // empty value used when no stream is available.
                    if (qt0.i(new Integer[]{ye3.j.c, ye3.f.c}).contains(responseCode)) {
                        body = ng0.a.b;
                    } else {
                        // Fall back to the error stream when the input stream cannot be opened.
                        BufferedInputStream stream = null;
                        try {
                            InputStream inputStream = it.getInputStream();
                            if (inputStream != null) {
                                if (inputStream instanceof BufferedInputStream) {
                                    stream = (BufferedInputStream) inputStream;
                                } else {
                                    // Streams are wrapped in an 8192-byte buffer unless they are
                                    // already buffered.
                                    stream = new BufferedInputStream(inputStream, 8192);
                                }
                            }
                        } catch (IOException e) {
                            InputStream errorStream = it.getErrorStream();
                            if (errorStream != null) {
                                if (errorStream instanceof BufferedInputStream) {
                                    stream = (BufferedInputStream) errorStream;
                                } else {
                                    stream = new BufferedInputStream(errorStream, 8192);
                                }
                            }
                        }
                        // If neither stream could be obtained, the body falls back to ng0.a.b.
                        if (stream != null) {
                            body = new mp5(new nl3(stream), coroutineContext);
                        } else {
                            body = ng0.a.b;
                        }
                    }
                    Map<String, List<String>> headerFields = it.getHeaderFields();
                    LinkedHashMap<String, List<String>> linkedHashMap = new LinkedHashMap<>(sb4.c(headerFields.size()));
                    for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
                        String key = entry.getKey();
                        // HttpURLConnection reports the status line under a null key, and that key
                        // becomes "" here; names differing only in case collapse to one key, and
                        // the later value overwrites the earlier one.
                        if (key != null) {
                            Locale locale = Locale.getDefault();
                            key = key.toLowerCase(locale);
                        } else {
                            key = "";
                        }
                        linkedHashMap.put(key, entry.getValue());
                    }
                    LinkedHashMap<String, List<String>> filtered = new LinkedHashMap<>();
                    for (Map.Entry<String, List<String>> entry : linkedHashMap.entrySet()) {
                        // Only keys for which ov6.G returns false are kept, and insertion order is
                        // preserved.
                        if (!ov6.G(entry.getKey())) {
                            filtered.put(entry.getKey(), entry.getValue());
                        }
                    }
                    j83 headers = new j83(filtered);
                    hw5 capability = httpRequest.f.a(rd3.a);
                    Object responseBody;
                    // The body is replaced only when the request has a capability under rd3.a and
                    // that capability's a() returns non-null.
                    if (capability == null || (responseBody = capability.a()) == null) {
                        responseBody = body;
                    }
                    return new ie3(status, hrd, headers, hd3.d, responseBody, coroutineContext);
                }
                default:
                    // Kind 1: the stored values are cast back to the types given by the second
                    // constructor.
                    return yads.rp.a((yads.rp) context, (String) request, (String) data, (yads.gs) obj);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public HttpResponseHandler(yads.rp weatherWidget, String cityRoomId, String showLoading) {
        this.kind = 1;
        this.context = weatherWidget;
        this.request = cityRoomId;
        this.data = showLoading;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable propagates without being wrapped.
        throw (T) thrown;
    }
}
