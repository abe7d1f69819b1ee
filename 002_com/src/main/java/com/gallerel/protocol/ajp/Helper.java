/*
 * Holds constants and small static checks used across the AJP protocol code: close modes, HTTP
 * version and method strings, header names and header-line prefixes, AJP marker values and the
 * supported protocol version range. The class cannot be instantiated. abortive_close and
 * graceful_close return the close-mode codes passed to interceptor closure, as
 * ConnectionHandlerImpl does on EOF or failure.
 */
package com.gallerel.protocol.ajp;

public class Helper 
{
	/**
	 * Close modes are handed to perform_closure through the accessor methods below.
	 */
	public final static int GRACEFUL_CLOSE = 0;
	public final static int ABORTIVE_CLOSE = 1;
    
	/**
	 * Carriage return followed by line feed, the line terminator of HTTP header lines.
	 */
	public final static byte[] AJP_CRLF = new byte[] {0x0D, 0x0A};
    
	public final static String VERSION_10 = "HTTP/1.0";
	public final static String VERSION_11 = "HTTP/1.1";
	public final static String HTTP_STRING = "HTTP";
    public final static String CLOSE = "close";
    public final static String CONTENT_LENGTH_LC = "content-length";
    public final static String CONNECTION = "connection";

    public final static String CONTENT_TYPE = "";
    public final static String METHOD_GET = "get";
	public final static String METHOD_POST = "post";
	public final static String METHOD_HEAD = "head";
	public final static String METHOD_PUT = "put";
	public final static String METHOD_LINK = "link";
	public final static String METHOD_UNLINK = "unlink";
	public final static String METHOD_DELETE = "delete";
	public final static String METHOD_OPTIONS = "options";
	public final static String METHOD_TRACE = "trace";
	public final static String METHOD_CONNECT = "connect";
	
	// We just use this for error purposes as per request TRACE must be 
	// all upper case
	//
	public final static String METHOD_TRACE_UC = "TRACE ";
    /**
     * Constants ending in a colon and a space are header-line prefixes meant to have a value
     * appended; the *_NAME constants hold the bare name alone.
     */
    public final static String HDR_HOST = "Host: ";
    public final static String HDR_LOCAL_HOST = "Host: localhost";

	//RFC2616
	public final static String HDR_CONTENT_LENGTH = "Content-Length: ";
	public final static String HDR_CONTENT_TYPE = "Content-Type: ";
	public final static String HDR_DATE = "Date: ";
	public final static String HDR_DATE_NAME = "Date";
	public final static String HDR_SERVER_NAME = "Server";
	public final static String HDR_DEFAULT_SERVER_VALUE = "ART 1.0";
	public final static String HDR_SET_COOKIE_NAME = "Set-Cookie";
	public final static String HDR_SET_COOKIE2_NAME = "Set-Cookie2";
	public final static String HDR_COOKIE_NAME = "Cookie";
	public final static String HDR_COOKIE2_NAME = "Cookie2";
	public final static String HDR_ACCEPT_LANGUAGE_NAME = "Accept-Language";

	// IPAS
	public final static String HDR_IPAS_REMOTE_IP = "IPAS-Remote-IP";
	public final static String HDR_IPAS_SERVER_PORT = "IPAS-Server-Port";

	//RFC2616 names for predefined standard headers.
	public final static String HDR_HOST_NAME = "Host";
    
	public final static String HDR_CONNECTION_NAME = "Connection";
	public final static String HDR_CONTENT_LENGTH_NAME = "Content-Length";
	public final static String HDR_CONTENT_TYPE_NAME = "Content-Type";
	public final static String HDR_CONTENT_LANGUAGE_NAME = "Content-Language";
	public final static String HDR_LOCATION_NAME = "Location";
    
	public final static String CHARSET_ATTRIBUTE_NAME = "charset";
	public final static String DEFAULT_CHARACTER_ENCODING = "ISO-8859-1";    
    
	public final static String SESSION_COOKIE_NAME = "JSESSIONID";

	public final static String EMPTY_STRING = new String();
	/**
	 * The markers are ints because 0xfe and 0xff exceed the signed byte range and could not be
	 * held as positive byte constants.
	 */
	public final static int NOP_MARKER = 0x00;
	public final static int FORWARDED_REQUEST_MARKER = 0x01;
	public final static int HEADER_MARKER = 0x03;
	public final static int FINISHED_MARKER = 0x04;
	public final static int ENVIRONMENT_PARAMETER_MARKER = 0x05;
	public final static int SIGNAL_MARKER = 0xfe;
	public final static int COMPLETE_MARKER = 0xff;
	
	// Range of supported AJP protocol versions.
	private static final short MIN_SUPPORTED_AJP_VERSION = 0x100;
	private static final short MAX_SUPPORTED_AJP_VERSION = 0x101;
	
	/**
	 * Private, so the class serves only as a holder of statics.
	 */
	private Helper()
    {
    }
    
    public String toString()
    {
    	return "ajp.Helper";
    }
    
    /**
     * The short constants widen to int, so callers compare them directly with int version numbers.
     */
    public static final int min_supported_version()
    {
    	return MIN_SUPPORTED_AJP_VERSION;
    }
    
    public static final int max_supported_version()
    {
    	return MAX_SUPPORTED_AJP_VERSION;
    }
    
    /**
     * The range is inclusive: 0x100 (256) and 0x101 (257) pass, while 0x0FF and 0x102 fail.
     */
    public static final boolean verify_supported_version(int version)
    {
    	return (version >= MIN_SUPPORTED_AJP_VERSION && version <= MAX_SUPPORTED_AJP_VERSION);  
    }
    
    public static final int abortive_close()
    {
    	return ABORTIVE_CLOSE;	
    }
    
    public static final int graceful_close()
    {
    	return GRACEFUL_CLOSE;
    }
}
