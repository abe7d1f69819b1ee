package com.gallerel.transport.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

/**
 * An HTTPS call over the TLS context its handler built: what is written to the output stream is
 * sent as the request body when the response is first asked for.
 */
public class HttpsURLConnection extends HttpURLConnection
{
    private final SSLContext _ctx;
    private ByteArrayOutputStream _body;
    private HttpResponse<byte[]> _response;

    HttpsURLConnection(URL url, SSLContext ctx)
    {
        super(url);
        _ctx = ctx;
        // Timeouts are copied here; setConnectTimeout or setReadTimeout on this connection
        // afterwards still overrides them.
        setConnectTimeout(HttpURLStreamHandler._connectTimeout);
        setReadTimeout(HttpURLStreamHandler._readTimeout);
    }

    public void connect() throws IOException
    {
        // Nothing is opened here; the request goes out on the first call that needs the response.
        connected = true;
    }

    public OutputStream getOutputStream() throws IOException
    {
        // After the request has gone out the body can no longer change.
        if (_response != null)
            throw new IOException("request already sent");
        if (_body == null) {
            _body = new ByteArrayOutputStream();
            // As with the JDK connection, asking for a body turns a GET into a POST.
            if ("GET".equals(method))
                method = "POST";
        }
        return _body;
    }

    /**
     * Synchronized and cached, so repeated or concurrent getters send the request only once.
     */
    private synchronized HttpResponse<byte[]> send() throws IOException
    {
        if (_response != null)
            return _response;
        try {
            HttpClient.Builder cb = HttpClient.newBuilder().sslContext(_ctx);
            // A timeout of 0 means none, so no limit is set.
            if (getConnectTimeout() > 0)
                cb.connectTimeout(Duration.ofMillis(getConnectTimeout()));
            HttpRequest.Builder rb = HttpRequest.newBuilder(url.toURI());
            // The read timeout becomes the request timeout, which HttpClient applies to receiving
            // the response rather than to each read.
            if (getReadTimeout() > 0)
                rb.timeout(Duration.ofMillis(getReadTimeout()));
            for (Iterator it = getRequestProperties().entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                String name = (String) e.getKey();
                // HttpClient rejects these restricted headers and sets them itself, so they are
                // dropped.
                if (name == null || name.equalsIgnoreCase("Content-Length") || name.equalsIgnoreCase("Host")
                        || name.equalsIgnoreCase("Connection"))
                    continue;
                for (Iterator v = ((List) e.getValue()).iterator(); v.hasNext();)
                    rb.header(name, (String) v.next());
            }
            // The whole body is held in memory and sent at once.
            rb.method(method, _body == null ? HttpRequest.BodyPublishers.noBody()
                                            : HttpRequest.BodyPublishers.ofByteArray(_body.toByteArray()));
            connected = true;
            // If sending fails, _response stays null and the next call tries again.
            _response = cb.build().send(rb.build(), HttpResponse.BodyHandlers.ofByteArray());
            // responseCode is the superclass field that its own getters read.
            responseCode = _response.statusCode();
            return _response;
        } catch (URISyntaxException e) {
            throw new IOException(e.getMessage());
        } catch (InterruptedException e) {
            throw new IOException("interrupted");
        }
    }

    public int getResponseCode() throws IOException
    {
        return send().statusCode();
    }

    public InputStream getInputStream() throws IOException
    {
        HttpResponse<byte[]> r = send();
        // As with the JDK connection, a status of 400 or more throws; the body is then read
        // through getErrorStream.
        if (r.statusCode() >= 400)
            throw new IOException("Server returned HTTP response code: " + r.statusCode() + " for URL: " + url);
        return new ByteArrayInputStream(r.body());
    }

    public InputStream getErrorStream()
    {
        // Null until a response has arrived; this call never sends the request.
        return (_response != null && _response.statusCode() >= 400) ? new ByteArrayInputStream(_response.body()) : null;
    }

    public String getHeaderField(String name)
    {
        try {
            // Header lookups send the request; a failure shows as null or an empty map, not as an
            // exception.
            return send().headers().firstValue(name).orElse(null);
        } catch (IOException e) {
            return null;
        }
    }

    public Map<String, List<String>> getHeaderFields()
    {
        try {
            return send().headers().map();
        } catch (IOException e) {
            return java.util.Collections.emptyMap();
        }
    }

    /**
     * Nothing to release; the response is read fully into memory.
     */
    public void disconnect()
    {
    }

    public boolean usingProxy()
    {
        return false;
    }
}
