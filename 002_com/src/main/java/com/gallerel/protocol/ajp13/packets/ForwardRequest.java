/*
 * Decodes a forwarded request packet from the web server into request fields, a header map and
 * optional attributes. readForwardedRequestDetails reads the payload in wire order (method code,
 * five strings, port, SSL flag, headers, optional items) and then derives the content length from
 * the decoded headers. The getters report defaults until that read has run, and all reading goes
 * through the length-limited PacketInputStream held by the base class.
 */
package com.gallerel.protocol.ajp13.packets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForwardRequest extends IncomingPacket
{

	/**
	 * Keys are lower-case header names, and each value is a List of String values in arrival
	 * order, so a repeated header keeps every value.
	 */
	protected final Map headers = new HashMap();
	protected String url;

	// Full details of the forwarded request
	protected String method;
	protected String protocol;
	protected String reqURI;
	protected String remoteAddress;
	protected String remoteHost;
	protected String serverName;
	protected int serverPort;
	protected boolean isSSL;
	protected int contentLength;

	// Optional information
	protected String contextPath;
	protected String servletPath;
	protected String remoteUser;
	protected String authenticationType;
	protected String queryString;
	protected String jvmRoute;
	protected String sslCert;
	protected String sslCipher;
	protected String sslSession;
	/**
	 * Request attributes by name; a repeated name replaces the earlier value.
	 */
	protected final Map reqAttributes = new HashMap();

	//***************Encoded header information*****************************
	//Even though encoded header ID's start at 0x01, we start at 0 to match them
	//with the correct header names.
	protected static final String[] encodedHeaderIdMap =
		{
			"accept",
			"accept-charset",
			"accept-encoding",
			"accept-language",
			"authorization",
			"connection",
			"content-type",
			"content-length",
			"cookie",
			"cookie2",
			"host",
			"pragma",
			"referer",
			"user-agent" };

	/**
	 * Indexed by method code minus one, so code 1 is OPTIONS and code 4 is POST.
	 */
	protected static final String[] encodedMethodNameMap =
		{
			"OPTIONS",
			"GET",
			"HEAD",
			"POST",
			"PUT",
			"DELETE",
			"TRACE" };

	//Optional field attribute codes
	public static final byte SC_A_CONTEXT = (byte) 1;
	public static final byte SC_A_SERVLET_PATH = (byte) 2;
	public static final byte SC_A_REMOTE_USER = (byte) 3;
	public static final byte SC_A_AUTH_TYPE = (byte) 4;
	public static final byte SC_A_QUERY_STRING = (byte) 5;
	public static final byte SC_A_JVM_ROUTE = (byte) 6;
	public static final byte SC_A_SSL_CERT = (byte) 7;
	public static final byte SC_A_SSL_CIPHER = (byte) 8;
	public static final byte SC_A_SSL_SESSION = (byte) 9;
	public static final byte SC_A_REQ_ATTRIBUTE = (byte) 10;
	/**
	 * Ends the optional item list; as a byte it equals -1, which is what readByte returns for that
	 * byte.
	 */
	public static final byte SC_A_ARE_DONE = (byte) 0xFF;

	public ForwardRequest(PacketInputStream packetStream)
	throws InvalidPacketException
	{
		super(packetStream);
	}

	/**
	 * Reads the forwarded request details from the data stream i.e.
	 * everything after the packet type.
	 *
	 * The details are only read once.
	 */
	public void readForwardedRequestDetails() throws InvalidPacketException
	{
		// method doubles as the read-once flag: it stays null until the first call decodes the
		// payload, so later calls do nothing.
		if (method == null)
		{
			int methodId = getPacketStream().readByte();
			// Codes are 1-based, so 0, negatives and anything above 7 are rejected before the
			// table lookup, which would otherwise go out of bounds.
			if (methodId < 1 || methodId > encodedMethodNameMap.length)
			{
				throw new InvalidPacketException(
					"Unknown encoded method: " + methodId);
			}
			method = decodeMethodName(methodId);
			protocol = getPacketStream().readString();
			reqURI = getPacketStream().readString();
			remoteAddress = getPacketStream().readString();
			remoteHost = getPacketStream().readString();
			serverName = getPacketStream().readString();
			serverPort = getPacketStream().readInt();
			isSSL = getPacketStream().readBoolean();
			decodeHeaders();
			decodeOptionalInformation();
			// Must follow decodeHeaders, since the length comes from the content-length header.
			setContentLength();
		}
	}

	protected void setContentLength() throws InvalidPacketException
	{
		try
		{
			// Only the first value counts; if the header is absent, contentLength keeps its
			// default of 0.
			if (getHeaders().containsKey("content-length"))
			{
				List list = (List) getHeaders().get("content-length");
				contentLength = Integer.parseInt((String) list.get(0));
			}
		}
		catch (NumberFormatException e)
		{
			// A non-numeric value such as abc surfaces as an InvalidPacketException.
			throw new InvalidPacketException(e);
		}

	}
	protected void decodeHeaders() throws InvalidPacketException
	{
		int numHeaders = getPacketStream().readInt();

		// numHeaders is a two-byte count; each header is either a coded name or a length-prefixed
		// name string, and the two are told apart by peeking so that neither branch loses bytes.
		for (int i = 0; i < numHeaders; i++)
		{
			//Check first two bytes to see if this is an encoded header
			if ((getPacketStream().peekInt() & 0xFF00) == 0xa000)
			{
				// For bytes 0xA0 0x0B the low byte gives 11, which maps to host.
				int headerId = getPacketStream().readInt() & 0xFF;
				if (headerId < 1 || headerId > encodedHeaderIdMap.length)
				{
					throw new InvalidPacketException(
						"Unknown encoded header: " + headerId);
				}
				addHeader(
					decodeHeaderName(headerId),
					getPacketStream().readString());
			}
			else
			{
				addHeader(
					getPacketStream().readString(),
					getPacketStream().readString());

			}
		}
		//Some optional headers may have been removed but just add these
		//anyway so that they are present.
		addHeader("IPAS-Remote-IP", getRemoteAddress());
		// These entries are added after the wire headers and are lower-cased by addHeader, so they
		// are appended to any same-named list; a request that sent host ends up with two host
		// values, the sent one first.
		addHeader("IPAS-Server-Port", getServerPort());
		addHeader("Host", getServerName());
	}
	protected void decodeOptionalInformation() throws InvalidPacketException
	{
		// Items are read as code and value pairs until the 0xFF code; a code not handled below
		// reads no value, so the byte after it is taken as the next code.
		byte nextOptionType = getPacketStream().readByte();
		while (nextOptionType != SC_A_ARE_DONE)
		{
			switch (nextOptionType)
			{
				case SC_A_CONTEXT :
					contextPath = getPacketStream().readString();
					break;
				case SC_A_SERVLET_PATH :
					servletPath = getPacketStream().readString();
					break;
				case SC_A_REMOTE_USER :
					remoteUser = getPacketStream().readString();
					break;
				case SC_A_AUTH_TYPE :
					authenticationType = getPacketStream().readString();
					break;
				case SC_A_QUERY_STRING :
					queryString = getPacketStream().readString();
					break;
				case SC_A_JVM_ROUTE :
					jvmRoute = getPacketStream().readString();
					break;
				case SC_A_SSL_CERT :
					sslCert = getPacketStream().readString();
					break;
				case SC_A_SSL_CIPHER :
					sslCipher = getPacketStream().readString();
					break;
				case SC_A_SSL_SESSION :
					sslSession = getPacketStream().readString();
					break;
				// Carries two strings, the name and then the value.
				case SC_A_REQ_ATTRIBUTE :
					reqAttributes.put(
						getPacketStream().readString(),
						getPacketStream().readString());
					break;
			}
			nextOptionType = getPacketStream().readByte();
		}
	}

	public Map getHeaders()
	{
		return headers;
	}

	/**
	 * Returned as text so it can be stored as a header value.
	 */
	public String getServerPort()
	{
		return (new Integer(serverPort)).toString();
	}

	public String getServerName()
	{
		return serverName;
	}

	public int getPort()
	{
		return serverPort;
	}

	public String getRemoteIp()
	{
		return remoteHost;
	}

	public String getMethod()
	{
		return method;
	}

	public String getURI()
	{
		return reqURI;
	}

	public String getProtocol()
	{
		return protocol;
	}

	public String getScheme()
	{
		if (isSSL)
			return "https";
		else
			return "http";
	}

	public String getJVMRoute()
	{
		return jvmRoute;
	}

	public String getQueryString()
	{
		return queryString;
	}

	public String getRemoteAddress()
	{
		return remoteAddress;
	}
	public int getContentLength()
	{
		return contentLength;
	}
	/**
	 * Example: URI /app with query a=1 gives /app?a=1, while a null or empty query gives the URI
	 * alone.
	 */
	public String getURLAndQueryString()
	{
		if (getQueryString() == null || "".equals(getQueryString()))
		{
			return getURI();
		}
		else
		{
			return getURI() + "?" + getQueryString();
		}
	}

	/**
	 * Ids are 1-based with no check here; callers validate the range first.
	 */
	protected String decodeHeaderName(int headerId)
	{
		return encodedHeaderIdMap[headerId - 1];
	}

	protected String decodeMethodName(int methodId)
	{
		return encodedMethodNameMap[methodId - 1];
	}

	/**
	 * Names are lower-cased for both lookup and storage, so Cookie and cookie share one list.
	 */
	protected void addHeader(String name, String value)
	{
		if (getHeaders().containsKey(name.toLowerCase()))
		{
			addHeaderValues(
				(List) getHeaders().get(name.toLowerCase()),
				value);
		}
		else
		{
			List valuesList = new ArrayList();
			addHeaderValues(valuesList, value);
			getHeaders().put(name.toLowerCase(), valuesList);
		}
	}
	protected void addHeaderValues(List valuesList, String value)
	{
		valuesList.add(value);
	}
}
