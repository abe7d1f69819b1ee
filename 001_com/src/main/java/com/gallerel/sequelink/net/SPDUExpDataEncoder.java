package com.gallerel.sequelink.net;

import java.io.IOException;
import java.io.OutputStream;

/**
 * SPDU Expedited Data Encoder encodes a <code>SPDUExpData</code> object onto
 * the specified OutputStream.
 *
 */
public class SPDUExpDataEncoder extends SPDUEncoder 
{

	private SPDUExpData spdu;

	SPDUExpDataEncoder (OutputStream os, SPDUExpData spdu) throws NetworkException
	{
		super (os, spdu);

		/* TODO: check that the spduType is what we expect */
		this.spdu = spdu;

		encodeUserData ();
	}

	private void encodeUserData () throws NetworkException
	{
		byte[] userData = this.spdu.getUserData ();

		try
		{
			// The length fits in one byte because the data is at most 14 bytes.
			dos.writeByte ((byte) userData.length);
			dos.write (userData, 0, userData.length);
		}
		catch (IOException e)
		{
			throw SPDU.getException (7578, e.getMessage ());
		}
	}

	/**
	 * Header plus one length byte plus data: an empty key and 14 data bytes give 2 + 1 + 14 = 17.
	 */
	public final static int getLen (SPDUExpData spdu)
	{
		int len = SPDUEncoder.getLen (spdu);
		byte[] userData = spdu.getUserData ();

		len += 1 + userData.length;
		return len;
	}

	public int size ()
	{
		return dos.size ();
	}
}
