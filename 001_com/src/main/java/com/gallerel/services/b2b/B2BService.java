package com.gallerel.services.b2b;

import com.gallerel.services.Service;

import java.util.Enumeration;
import java.util.HashMap;

/**
 * B2B protocol queries and connectivity tests.
 */
public interface B2BService extends Service
{

    public static final String serviceName = "B2BService";

	/**
		Result of synchronous ping operation - successful.
	*/
	public static final int PING_SUCCESS = 0;

	/**
		Result of synchronous ping operation - error occured.
	*/
	public static final int PING_ERROR = 1;

	/**
		Result of synchronous ping operation - asynchronous response being generated
	*/
	public static final int PING_WAIT = 2;

	/**
		Get the list of names of all explicitly supported B2B protocols, not
		including testing with pings over plugin, in, or outbound channels.
	*/
	public Enumeration getProtocolNames ();

	/**
		Get a list of all possible schemes for parter IDs that are
		semantically resolvable within a trading parter's context.

		FYI scheme means a collection of namespaces (and/or formats)
		for representing identifiers.  For example, Dun & Bradstreet
		special us of numeric codes, Ariba's IDs, etc.
	*/
	public Enumeration getPartnerIDSchemes ();

	/**
		Return the extended thing for each protocol name that is supported,
		as extracted from trading partner definitions.
	*/
	public HashMap getProtocolExtensions (String protocolName);

	/**
		Ping a trading partner using the given B2B protocol.

		@param protocolName is the name of the B2B protocol, e.g., "EB".
		@param tpid is the trading partner ID.
		@return null if successful, or an error message.
	*/
	public String ping (String protocolName, String tpid);

	/**
		Ping pong synchronous testing of B2B protocol.

		@param protocolName is the name of the B2B protocol, e.g., "EB".
		@return return value is one of PING_SUCCESS, PING_ERROR, or
			PING_WAIT.
	*/
	public int pong (String protocolName);

} // B2BService
