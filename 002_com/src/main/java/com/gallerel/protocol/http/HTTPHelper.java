/*
 * Collects the HTTP constants shared by the protocol code: method names, lowercase header keys,
 * display-case header names and prefixes, byte literals, close modes and an inclusive
 * supported-version range with its check. Every member is static and the private constructor stops
 * instantiation, so callers use the class only as a namespace.
 */
package com.gallerel.protocol.http;

public class HTTPHelper
{
    /**
     * The two-byte carriage-return/line-feed pair that ends each HTTP line.
     */
    public static final byte[] HTTP_CRLF = { '\r', '\n' };

    public static final byte HTTP_CR = '\r';
    public static final byte HTTP_LF = '\n';
    public static final byte HTTP_SPACE = ' ';
    public static final byte HTTP_COLON = ':';
    public static final byte HTTP_DEFAULT_URL = '/';

    public static final String VERSION_10 = "HTTP/1.0";
    public static final String VERSION_11 = "HTTP/1.1";
    public static final String HTTP_STRING = "HTTP";

    public static final String TRANSFER_ENCODING_CHUNKED = "chunked";

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public static final String METHOD_HEAD = "HEAD";
    public static final String METHOD_PUT = "PUT";
    // HTTP/1.1 Methods
    public static final String METHOD_LINK = "LINK";
    public static final String METHOD_UNLINK = "UNLINK";
    public static final String METHOD_DELETE = "DELETE";
    public static final String METHOD_OPTIONS = "OPTIONS";
    public static final String METHOD_TRACE = "TRACE";
    public static final String METHOD_CONNECT = "CONNECT";

    /**
     * Unlike METHOD_TRACE, this form carries a trailing space after the method name.
     */
    public static final String METHOD_TRACE_UC = "TRACE ";
    
    /**
     * Lowercase header names. HTTPInputStream lowercases every incoming header name before storing
     * it, so these are the keys that match entries in its header map.
     */
    public static final String CONTENT_LENGTH_LC = "content-length";
    public static final String CONNECTION_LC = "connection";
    public static final String MAX_FORWARDS_LC = "max-forwards";
    public static final String VIA_LC = "via";
    public static final String CONTENT_TYPE_LC = "content-type";
    public static final String KEEPALIVE_OFF_LC = "close";
    public static final String KEEPALIVE_ON_LC = "keep-alive";
    public static final String IPAS_REMOTE_IP_LC = "ipas-remote-ip";
    public static final String IPAS_PORT_LC = "ipas-server-port";
    public static final String TRANSFER_ENCODING_LC = "transfer-encoding";

    /**
     * These prefixes already include the colon and the following space, so a value can be appended
     * directly; the *_NAME constants below hold the bare names.
     */
    public static final String HDR_HOST = "Host: ";
    public static final String HDR_CONTENT_LENGTH = "Content-Length: ";
    public static final String HDR_CONTENT_TYPE = "Content-Type: ";
    public static final String HDR_DATE = "Date: ";
    public static final String HDR_VIA = "Via: ";
    public static final String HDR_DATE_NAME = "Date";
    public static final String HDR_SERVER_NAME = "Server";
    public static final String HDR_CONNECTION_NAME = "Connection";
    public static final String HDR_CONTENT_LENGTH_NAME = "Content-Length";
    public static final String HDR_CONTENT_TYPE_NAME = "Content-Type";
    public static final String HDR_VIA_NAME = "Via";
    public static final String HDR_MAX_FORWARDS_NAME = "Max-Forwards";
    public static final String HDR_IPAS_REMOTE_IP = "IPAS-Remote-IP";
    public static final String HDR_IPAS_PORT = "IPAS-Server-Port";
    public static final String HDR_TRANSFER_ENCODING = "Transfer-Encoding";
    
    public static final String HDR_LOCAL_HOST = "localhost";
    public static final String HDR_KEEPALIVE_ON = "keep-alive";
    public static final String HDR_KEEPALIVE_OFF = "close";
    public static final String HDR_DEFAULT_SERVER_VALUE = "ART 1.0";
    public static final String HDR_TRACE_TYPE = "message/http";

    /**
     * POST_BYTES keeps a trailing space and is five bytes long, while GET_BYTES has none and is
     * three bytes long.
     */
    public static final byte POST_BYTES[] = { 'P', 'O', 'S', 'T', ' ' };
    public static final byte GET_BYTES[] = { 'G', 'E', 'T' };

    /**
     * Inclusive bounds used by verify_supported_version, so only the values 256 and 257 pass the
     * check.
     */
    private static final short MIN_SUPPORTED_HTTP_VERSION = 256;
    private static final short MAX_SUPPORTED_HTTP_VERSION = 257;

    /**
     * Close modes; abortive_close() and graceful_close() return these same literal values.
     */
    public static final int GRACEFUL_CLOSE = 0;
    public static final int ABORTIVE_CLOSE = 1;

    private HTTPHelper() {
    }

    public String toString()
    {
        return "HTTPHelper";
    }

    public static final int min_supported_version()
    {
        return MIN_SUPPORTED_HTTP_VERSION;
    }

    public static final int max_supported_version()
    {
        return MAX_SUPPORTED_HTTP_VERSION;
    }

    /**
     * Both ends are inclusive: 255 gives false, 256 and 257 give true, and 258 gives false.
     */
    public static final boolean verify_supported_version(int supported_version)
    {
        return (supported_version >= MIN_SUPPORTED_HTTP_VERSION && supported_version <= MAX_SUPPORTED_HTTP_VERSION);
    }

    public static final int abortive_close()
    {
        return 1;
    }

    public static final int graceful_close()
    {
        return 0;
    }

    /**
     * One shared String instance that HTTPInputStream caches as the result when a version, method
     * or URL can't be derived.
     */
    public static final String EMPTY_STRING = new String();

    /**
     * A single shared zero-length array, so callers need not allocate a new empty one each time.
     */
    public static final byte EMPTY_BYTE_ARRAY[] = new byte[0];
}
