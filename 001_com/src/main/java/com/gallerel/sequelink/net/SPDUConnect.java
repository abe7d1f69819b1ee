/*
 * Carries the parameters of a connection request and encodes them through SPDUConnectEncoder. The
 * encoder writes the session key and type, then version, protocol options, functional units, max
 * TDU sizes, both selectors and the user data length. Construction throws for a selector whose
 * length is neither 0 nor 6, and for a user data length outside 0 to 512. fuReq, the protocol
 * options and the TDU sizes are not checked.
 */
package com.gallerel.sequelink.net;

import java.io.OutputStream;

/**
 * SPDU Connect class represents a connection request to the target.  It
 * contains all the default functional units that we can request.
 *
 */
public class SPDUConnect extends SPDU 
{
	private static final int kMAX_USERDATA = 512;
	private byte[]           calledSelector;
	private byte[]           callingSelector;
	private int              fuReq;
	private int              maxRecvTduSize;
	private int              maxSendTduSize;
	private int              protocolOptions;

	private int              userDataLen;

	SPDUConnect (int fuReq,
				 int protocolOptions,
				 byte[] callingSelector,
				 byte[] calledSelector,
				 int maxSendTduSize,
				 int maxRecvTduSize,
				 int uDataLen) throws NetworkException
	{
		// The session key stays empty, so the encoded header begins with a zero length byte and
		// then the type token.
		super (kCONNECT);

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

	/**
	 * Overrides SPDU.encode so that the parameter list is written after the header. It returns the
	 * number of bytes the encoder wrote, which equals SPDUConnectEncoder.getLen for the same
	 * object.
	 */
	public int encode (OutputStream os) throws NetworkException
	{
		SPDUConnectEncoder enc = new SPDUConnectEncoder (os, this);
		return enc.size ();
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

	/**
	 * Inclusive range: 0 and 512 pass, -1 and 513 throw.
	 */
	private void validateUserDataLen (int uDataLen) throws NetworkException
	{
		if (uDataLen < 0 || uDataLen > kMAX_USERDATA)
			throw SPDU.getException (7576);
	}
}
