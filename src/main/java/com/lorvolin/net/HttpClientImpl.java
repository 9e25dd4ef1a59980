/*
 * Sends form-style HTTP requests to NetConfig.serverUrl on a cached thread pool and hands each
 * response body to a ResponseCallback along with an integer type code. Each send helper builds a
 * POST body with an action field and calls sendRequest, passing this class as the handler.
 * sendRequest registers the connection and handler under lock and then submits a pool task. That
 * task writes the body, connects, wraps the connection in HttpResponse and calls handleResponse,
 * which passes the body text to the callback. Errors at either stage go to callback.onFailure, and
 * cancelRequest and the pool task both consult callbacks under the same lock.
 */
package com.lorvolin.net;

import com.badlogic.gdx.h_2;
import com.badlogic.gdx.utils.as;
import com.badlogic.gdx.utils.x;
import com.lorvolin.core.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class HttpClientImpl implements HttpResponseHandler {

    /**
     * connections and callbacks are read or changed only while lock is held, because sendRequest,
     * cancelRequest and the pool tasks reach them from different threads.
     */
    final as<com.badlogic.gdx.p.b, HttpURLConnection> connections;
    final as<com.badlogic.gdx.p.b, HttpResponseHandler> callbacks;
    final Lock lock;
    /**
     * When true, handleResponse and a(com.badlogic.gdx.p.c) make their h_2.a.a_ calls; it starts
     * true and nothing in this class changes it.
     */
    boolean debugLogging = true;
    /**
     * A cached pool runs each submitted request on an idle or new thread, so requests run at the
     * same time and sendRequest returns before any network I/O happens.
     */
    private final ExecutorService executor;

    public HttpClientImpl() {
        this.connections = new as<com.badlogic.gdx.p.b, HttpURLConnection>();
        this.callbacks = new as<com.badlogic.gdx.p.b, HttpResponseHandler>();
        this.lock = new ReentrantLock();
        this.executor = Executors.newCachedThreadPool();

    }

    /**
     * Empty; it has no effect.
     */
    @Override
    public void a() {


    }

    /**
     * Under lock, a non-null result from callbacks.c makes the request go to d on both connections
     * and callbacks; without one, both are left alone. The pool task checks callbacks.c under the
     * same lock before it calls handleResponse.
     */
    public void cancelRequest(final com.badlogic.gdx.p.b httpRequest) {
        lock.lock();
        HttpResponseHandler httpResponseListener = callbacks.c(httpRequest);
        if (httpResponseListener != null) {
            connections.d(httpRequest);
            callbacks.d(httpRequest);

        }
        lock.unlock();

    }

    /**
     * The connection is set up on the calling thread and the blocking I/O runs on a pool thread.
     * commandName is the type code handed back through handleResponse or onFailure.
     */
    public void sendRequest(final com.badlogic.gdx.p.b request, final HttpResponseHandler listener, final int commandName,
                            final ResponseCallback callback) {
        // A null request.c() is reported to listener.a, and the method returns before anything is
        // registered, so nothing needs cleanup.
        if (request.c() == null) {
            listener.a(new x("can't process a HTTP request without URL set"));
            return;
        }

        try {

            URL formattedURL;
            String method = request.b();
            if (method.equalsIgnoreCase("GET")) {
                String queryString = "";
                String value = request.d();
                if (value != null && !"".equals(value))
                    queryString = "?" + value;
                formattedURL = new URL(request.c() + queryString);
            } else {
                formattedURL = new URL(request.c());
            }

            final HttpURLConnection connection = (HttpURLConnection) formattedURL.openConnection();
            // Only POST and PUT get an output stream; setDoOutput has to be set before the
            // connection opens.
            final boolean doingOutPut = (method.equalsIgnoreCase("POST") || method.equalsIgnoreCase("PUT"));

            connection.setDoOutput(doingOutPut);
            connection.setDoInput(true);
            connection.setRequestMethod(method);

            // Registration comes before the task is submitted, so the task's callbacks.c lookup
            // happens after these entries are added.
            lock.lock();
            connections.a(request, connection);
            callbacks.a(request, listener);
            lock.unlock();

            Map<String, String> headers = request.g();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }

            // request.a() is used as both the connect and the read timeout, in milliseconds; 0
            // means wait indefinitely.
            connection.setConnectTimeout(request.a());
            connection.setReadTimeout(request.a());


            executor.submit(new Runnable() {
                @Override
                public void run() {

                    try {
                        if (doingOutPut) {
                            h_2.a.a_("NetHttpImpl sendHttpRequest", "outside");
                            // A string body from request.d() wins; the stream from request.e() is
                            // copied only when d() is null, and if both are null no body is
                            // written. Calling getOutputStream opens the connection implicitly.
                            String contentAsString = request.d();

                            if (contentAsString != null) {
                                // With no charset given, OutputStreamWriter encodes the text in
                                // the platform default charset.
                                OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                                try {
                                    writer.write(contentAsString);
                                } finally {
                                    IoUtils.closeQuietly(writer);
                                }
                            } else {
                                InputStream contentAsStream = request.e();

                                if (contentAsStream != null) {
                                    OutputStream os = connection.getOutputStream();
                                    try {
                                        IoUtils.copy(contentAsStream, os);
                                    } finally {
                                        IoUtils.closeQuietly(os);
                                    }
                                }
                            }
                        }
                        h_2.a.a_("NetHttpImpl sendHttpRequest", "connect");
                        // If a body was written, the connection is already open and this call does
                        // nothing more; for other methods it opens the connection here.
                        connection.connect();
                        h_2.a.a_("NetHttpImpl sendHttpRequest", "");

                        // The constructor calls getResponseCode, which waits for the server's
                        // reply; an IOException there becomes status -1 rather than an error.
                        HttpResponse httpResponse = new HttpResponse(connection);

                        try {
                            // The handler runs while the lock is held and before the finally block
                            // disconnects, so it reads the body from an open connection. While it
                            // runs, cancelRequest and other completions wait.
                            lock.lock();
                            HttpResponseHandler responseListener = callbacks.c(request);
                            if (responseListener != null) {
                                responseListener.handleResponse(httpResponse, commandName, callback);
                                callbacks.d(request);

                            }
                            // connections.d runs whether or not a handler was found, while
                            // callbacks.d runs only after a response was handled.
                            connections.d(request);
                        } finally {
                            connection.disconnect();
                            lock.unlock();
                        }

                    } catch (Exception e) {

                        // Failures while writing, connecting or handling all land here, including
                        // an exception thrown by callback.onSuccess inside handleResponse, so that
                        // request gets onFailure after onSuccess. The connection is dropped, the
                        // error goes to listener.a and onFailure with commandName, and the request
                        // goes to d on connections and callbacks.
                        h_2.a.a_("NetHttpImpl sendHttpRequest", "exception=" + e.getMessage());


                        connection.disconnect();

                        lock.lock();
                        // Every request built in this class passes this as listener, whose
                        // a(Throwable) is empty, so callers see errors only through onFailure.
                        listener.a(e);
                        callback.onFailure(e.getMessage(), commandName);
                        connections.d(request);
                        callbacks.d(request);
                        lock.unlock();

                    }
                }
            });
        } catch (Exception e) {


            // Setup failures, such as a malformed URL, openConnection or setRequestMethod, arrive
            // here on the calling thread, possibly before registration, and get the same reporting
            // and cleanup as the pool task.
            lock.lock();
            listener.a(e);
            callback.onFailure(e.getMessage(), commandName);
            connections.d(request);
            callbacks.d(request);
            lock.unlock();

        }
    }


    /**
     * The h_2.a.a_ call, which reads the body through http.b(), is made only when debugLogging is
     * true.
     */
    @Override
    public void a(com.badlogic.gdx.p.c http) {
        if (debugLogging)
            h_2.a.a_("NetHTTPImpl handleHttpRequest", "rsp=" + http.b());

    }

    @Override
    public void a(Throwable t) {
    }

    /**
     * The body is read once as text and passed to callback.onSuccess with the same type code. The
     * helpers use codes 1, 2, 3, 4 and 6; any other code matches no case, so the callback is never
     * called.
     */
    @Override
    public void handleResponse(com.badlogic.gdx.p.c http, int requestType,
                               ResponseCallback callback) {

        String httpResult = http.b();

        switch (requestType) {

            case 1:
                if (debugLogging)
                    h_2.a.a_("NetHTTPImpl ADD_REQUEST",
                            "rsp=" + httpResult);
                callback.onSuccess(httpResult, requestType);

                break;
            case 2:
                callback.onSuccess(httpResult, requestType);

                break;
            case 3:
            case 4:
            case 6:
                // Codes 3, 4 and 6 share the onSuccess call and differ only in the h_2.a.a_ tag.
                if (requestType == 6) {
                    if (debugLogging)
                        h_2.a.a_(
                                "NetHTTPImpl CHECKPASS_CHECK_REQUEST", "rsp="
                                        + httpResult);
                } else {
                    if (debugLogging)
                        h_2.a.a_(
                                "NetHTTPImpl CHECKNAME_EXIST_REQUEST",
                                "rsp=" + httpResult);

                }
                callback.onSuccess(httpResult, requestType);

                break;

        }


    }

    public void sendRemoveRequest(final ResponseCallback callback) {

        final com.badlogic.gdx.p.b remove = new com.badlogic.gdx.p.b(
                "POST");

        remove.a(NetConfig.serverUrl);

        remove.b("&userid=123" + "&action=remove");
        sendRequest(remove, this, 2, callback);
    }

    public void sendAddRequest(final ResponseCallback callback, String userName, String password) {
        final com.badlogic.gdx.p.b post = new com.badlogic.gdx.p.b("POST");
        post.a(NetConfig.serverUrl);

        // Only username and password pass through encode; serverip and serverport are NetConfig
        // values inserted as they are.
        post.b("serverip=" + NetConfig.HOST_ADDRESS + "&serverport=" + NetConfig.DATA_PORT + "&userid=123&"
                + "username=" + encode(userName) + "&password=" + encode(password)
                + "&action=add");

        sendRequest(post, this, 1, callback);

    }

    public void sendUserExistsRequest(String userName, final ResponseCallback callback) {
        final com.badlogic.gdx.p.b post = new com.badlogic.gdx.p.b("POST");
        post.a(NetConfig.serverUrl);
        post.b("&userid=123" + "&action=checkUser" + "&username="
                + encode(userName));


        sendRequest(post, this, 3, callback);

    }

    public void sendCheckPassRequest(String userName, String password, final ResponseCallback callback) {
        final com.badlogic.gdx.p.b post = new com.badlogic.gdx.p.b("POST");
        post.a(NetConfig.serverUrl);

        post.b("&userid=123" + "&action=checkPass" + "&username="
                + encode(userName) + "&password=" + encode(password));


        sendRequest(post, this, 6, callback);

    }

    public void sendUserAvailableRequest(String userName, final ResponseCallback callback) {
        final com.badlogic.gdx.p.b post = new com.badlogic.gdx.p.b("POST");
        post.a(NetConfig.serverUrl);
        post.b("&userid=123" + "&action=checkUser" + "&username="
                + encode(userName));


        // This body is identical to the one from sendUserExistsRequest; only the type code (4
        // here, 3 there) lets the callback tell the two answers apart.
        sendRequest(post, this, 4, callback);

    }

    // Form-encodes a user supplied value so it cannot add extra parameters
    private static String encode(String value) {
        // For example, "a b&c" becomes "a+b%26c"; String.valueOf turns null into the text "null".
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            // Every Java platform must support UTF-8, so this fallback to the raw value is not
            // reached in practice.
            return String.valueOf(value);
        }
    }


    /**
     * Wraps one finished connection: the status is read once in the constructor, and the body
     * methods open the response stream when asked.
     */
    static class HttpResponse implements com.badlogic.gdx.p.c {
        private HttpURLConnection connection;
        private com.badlogic.gdx.g.e status;

        public HttpResponse(HttpURLConnection connection) {
            this.connection = connection;
            try {
                this.status = new com.badlogic.gdx.g.e(connection.getResponseCode());
            } catch (IOException e) {
                this.status = new com.badlogic.gdx.g.e(-1);
            }
        }

        /**
         * getInputStream throws for error statuses such as 404, so the error stream is used then;
         * it can be null when the server sent no body.
         */
        private InputStream getResponseStream() {
            try {
                return connection.getInputStream();
            } catch (IOException e) {
                return connection.getErrorStream();
            }

        }

        @Override
        public String a(String name) {
            return connection.getHeaderField(name);
        }

        /**
         * On IOException this returns IoUtils.EMPTY_BYTES; the stream is closed in every case.
         */
        @Override
        public byte[] a() {
            InputStream is = getResponseStream();
            try {
                return IoUtils.toByteArray2(is, this.connection.getContentLength());
            } catch (IOException e) {
                return IoUtils.EMPTY_BYTES;
            } finally {
                IoUtils.closeQuietly(is);
            }
        }

        /**
         * If reading fails, this returns an empty string instead of throwing; the stream is closed
         * in every case.
         */
        @Override
        public String b() {
            InputStream input = getResponseStream();
            try {
                return IoUtils.readString(input, this.connection.getContentLength());
            } catch (IOException e) {
                return "";
            } finally {
                IoUtils.closeQuietly(input);
            }
        }

        @Override
        public InputStream c() {
            return getResponseStream();
        }

        @Override
        public com.badlogic.gdx.g.e d() {
            return status;
        }

        @Override
        public Map<String, List<String>> e() {
            return connection.getHeaderFields();
        }


    }


}
