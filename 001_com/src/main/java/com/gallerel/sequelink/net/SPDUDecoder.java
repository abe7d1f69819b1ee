/*
 * Wraps a stream in a DataInputStream for reading SPDUs. The one-argument constructor reads the
 * common header, a signed length byte, that many key bytes and one type byte, and builds a base
 * SPDU from them. The two-argument constructor reads nothing and leaves a subclass to parse the
 * body that follows a header already read. decodeTag gives subclasses a reader for
 * tag-length-value parameters.
 */
package com.gallerel.sequelink.net;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * SPDU Decoder
 *
 */
public class SPDUDecoder extends SPDUFormat 
{

	protected DataInputStream dis;
	private SPDU spdu;

	public SPDUDecoder (SPDU spdu, InputStream is)
	{
		this.dis = new DataInputStream (is);
		this.spdu = spdu;
	}

	public SPDUDecoder (InputStream is) throws NetworkException
	{
		this.dis = new DataInputStream (is);

		byte[] key = decodeSessionKey ();
		int spduType = decodeSpduType ();

		// The SPDU constructor throws unless the decoded type is one of the 22 defined tokens, 1
		// to 22.
		this.spdu = new SPDU(spduType, key);
	}

	private byte[] decodeSessionKey () throws NetworkException
	{
		int sessionKeyLen = 0;
		byte [] sessionKey;

		try
		{
			sessionKeyLen = dis.readByte ();

			sessionKey = new byte[sessionKeyLen];
			if (sessionKeyLen > 0)
				dis.readFully (sessionKey);
		}
		catch (IOException e)
		{
			throw SPDU.getException (7578, e.getMessage ());
		}

		return sessionKey;
	}

	private int decodeSpduType () throws NetworkException
	{
		byte b = 0;
		
		try
		{
			b =  dis.readByte ();
		}
		catch (IOException e)
		{
			throw SPDU.getException (7578, e.getMessage ());
		}

		return getSpduType (b);
	}

	protected int decodeTag (int type) throws NetworkException
	{
		try
		{
			int tag = dis.readByte ();
			if (type != tag)
				throw SPDU.getException (7574);

			int len = dis.readByte ();

			switch (len)
			{
			// The length byte sets the value width. For example, tag 6, length 2, then bytes 01 00
			// returns 256. Widths other than 1, 2 or 4 throw, and shorter values are
			// sign-extended.
			case 1:
				return (int) dis.readByte ();

			case 2:
				return (int) dis.readShort ();

			case 4:
				return dis.readInt ();

			default:
				throw SPDU.getException (7575);
			}
		}
    	catch (IOException e)
    	{
    		throw SPDU.getException (7578, e.getMessage ());
    	}
	}

	public SPDU getSpdu ()
	{
		return this.spdu;
	}
}
