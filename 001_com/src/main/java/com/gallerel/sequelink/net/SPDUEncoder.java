package com.gallerel.sequelink.net;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SPDUEncoder extends SPDUFormat {

	protected OutputStream os;
	protected DataOutputStream dos;
	protected SPDU spdu;

	/**
	 * Encode a session protocol data unit
	 *
	 * @param os the output stream to write the SPDU to
	 * @param spdu the Session Protocol Data Unit
	 * @throws NetworkException
	 */
	SPDUEncoder (OutputStream os, SPDU spdu) throws NetworkException
	{
		// The header is written right away: one key length byte, the key, then one type byte.
		// Subclasses add their body after super returns.
		this.os = os;
		this.dos = new DataOutputStream (os);
		this.spdu = spdu;

		encodeSessionKey ();
		encodeSpduType();
	}

	private void encodeSessionKey () throws NetworkException
	{
		byte[] sessionKey = spdu.getSessionKey ();
		int sessionKeyLen = sessionKey.length;

		try
		{
			// Only the low 8 bits of the length are written.
			dos.writeByte ((byte) sessionKeyLen);
			if (sessionKeyLen > 0)
				dos.write (sessionKey);
		}
		catch (IOException e)
		{
			throw SPDU.getException (7578, e.getMessage ());
		}
	}

	private void encodeSpduType () throws NetworkException
	{
		byte type = getToken (spdu.getSpduType ());
		try
		{
			dos.write (type);
		}
		catch (IOException e)
		{
			throw SPDU.getException (7578, e.getMessage ());
		}
	}

	/**
	 * Header size: one length byte, the key, one type byte; an empty key gives 2.
	 */
	public static int getLen (SPDU spdu)
	{
		return (2 + spdu.getSessionKey ().length);
	}

	/**
	 * Counts the bytes written through this DataOutputStream only.
	 */
	public int size ()
	{
		return dos.size ();
	}

}
