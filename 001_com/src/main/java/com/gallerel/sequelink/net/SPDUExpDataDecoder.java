package com.gallerel.sequelink.net;

import java.io.IOException;
import java.io.InputStream;

/**
 * SPDU Expedited Data Decoder.
 *
 */
public class SPDUExpDataDecoder extends SPDUDecoder 
{

	private byte[]      userData;
	private SPDUExpData spdu;

	SPDUExpDataDecoder (SPDU spdu, InputStream is) throws NetworkException
	{
		super (spdu, is);

		/* The spdu type has already been decoded, now we have to check
		* that the type is expected
		*/
		if (spdu.getSpduType () != SPDU.kEXPDATA)
			throw SPDU.getException (7571);

		decodeUserData ();
		// The SPDU is rebuilt without the session key that was decoded in the header.
		this.spdu = new SPDUExpData (userData);
	}

	private void decodeUserData () throws NetworkException
	{
		try
		{
			// A signed length over 127 makes the allocation throw; lengths from 15 to 127 are read
			// and then rejected by the SPDUExpData constructor.
			int datalen = dis.readByte ();
			userData = new byte[datalen];
			dis.readFully (userData);
		}
		catch (IOException e)
		{
			throw SPDU.getException (7578, e.getMessage ());
		}
	}

	public SPDUExpData getExpDataSpdu ()
	{
		return this.spdu;
	}
}
