/*
 * Holds at most 14 bytes of expedited user data, optionally with a session key. SPDUExpDataEncoder
 * writes it after the header as one length byte followed by the data.
 */
package com.gallerel.sequelink.net;

import java.io.OutputStream;

/**
 * SPDU Expedited Data class represents an expedited data SPDU.
 *
 */
public class SPDUExpData extends SPDU 
{

	private static final int kMAXUSERDATA = 14;
	private byte[]           userData;

	SPDUExpData (byte[] userData) throws NetworkException
	{
		super (kEXPDATA);

		// Fifteen bytes or more throws; an empty array is allowed.
		if (userData.length > kMAXUSERDATA)
			throw SPDU.getException (7576);

		this.userData = userData;
	}

	SPDUExpData (byte[] sessionKey, byte[] userData) throws NetworkException
	{
		super (kEXPDATA, sessionKey);

		if (userData.length > kMAXUSERDATA)
			throw SPDU.getException (7576);

		this.userData = userData;
	}

	public int encode (OutputStream os) throws NetworkException
	{
		SPDUExpDataEncoder enc = new SPDUExpDataEncoder (os, this);
		return enc.size ();
	}

	public byte[] getUserData ()
	{
		return this.userData;
	}
}
