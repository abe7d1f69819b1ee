/*
 * Holds the parameters a peer returns when it accepts a connection: functional-unit bits, protocol
 * option bits, both selectors, the two maximum TDU sizes and a user data length. Construction
 * throws a NetworkException for a selector whose length is neither 0 nor 6, or for a user data
 * length outside 0 to 512. Otherwise the values are stored as given and only read back through the
 * getters.
 */
package com.gallerel.sequelink.net;

/**
 * SPDU Accept class represents a successful SPDU response from the target for
 * a <code>SPDUConnect</code>.  It contains various information regarding
 * functional units that are negotiable with the client.
 *
 */
public class SPDUAccept extends SPDU 
{

	/**
	 * Inclusive upper bound for userDataLen: 512 passes, 513 throws.
	 */
	private static final int kMAX_USERDATA = 512;
	private byte[]           calledSelector;
	private byte[]           callingSelector;
	private int              fuReq;
	/**
	 * On the wire the send size comes before the receive size inside the max-TDU-size parameter.
	 */
	private int              maxRecvTduSize;
	private int              maxSendTduSize;
	private int              protocolOptions;

	private int              userDataLen;

	SPDUAccept (int fuReq,
				int protocolOptions,
				byte[] callingSelector,
				byte[] calledSelector,
				int maxSendTduSize,
				int maxRecvTduSize,
				int uDataLen) throws NetworkException
	{
		// The one-argument SPDU constructor leaves the session key empty, so an accept built here
		// has no key.
		super (kACCEPT);

		validateSelector (callingSelector);
		validateSelector (calledSelector);
		validateUserDataLen (uDataLen);

		this.fuReq           = fuReq;
		this.protocolOptions = protocolOptions;
		this.callingSelector = callingSelector;
		this.calledSelector  = calledSelector;
		this.maxSendTduSize  = maxSendTduSize;
		this.maxRecvTduSize  = maxRecvTduSize;
		this.userDataLen     = uDataLen;
	}

	public byte[] getCalledSelector ()
	{
		return this.calledSelector;
	}

	public byte[] getCallingSelector ()
	{
		return this.callingSelector;
	}

	public int getFuReq ()
	{
		return this.fuReq;
	}

	public int getMaxRecvTduSize ()
	{
		return this.maxRecvTduSize;
	}
	
	public int getMaxSendTduSize ()
	{
		return this.maxSendTduSize;
	}

	public int getProtocolOptions ()
	{
		return this.protocolOptions;
	}

	public int getUserDataLen ()
	{
		return this.userDataLen;
	}

	private void validateUserDataLen (int uDataLen) throws NetworkException
	{
		if (uDataLen < 0 || uDataLen > kMAX_USERDATA)
			throw SPDU.getException (7576);
	}
}
