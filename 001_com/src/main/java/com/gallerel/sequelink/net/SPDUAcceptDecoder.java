/*
 * Parses the parameter list of an accept SPDU from a stream whose session key and type byte were
 * already read, then builds an SPDUAccept from the results. decodeParams loops, reading a one-byte
 * tag and dispatching to the reader for that parameter. Each reader checks the declared length
 * byte before it reads the value. The loop ends only after the user data length parameter, tag 9.
 * Parameters may come in any order and any may be missing, in which case the field defaults stay.
 * A repeated parameter overwrites the earlier value. Read failures, bad lengths, unknown tags and
 * a version other than 1 all end in a NetworkException.
 */
package com.gallerel.sequelink.net;

import java.io.IOException;
import java.io.InputStream;

/**
 * SPDU Accept Decoder
 *
 */
public class SPDUAcceptDecoder extends SPDUDecoder 
{
	private byte[]     calledSelector  = new byte[0];
	private byte[]     callingSelector = new byte[0];
	/**
	 * Used when the accept carries no functional-units or protocol-options parameter; the TDU
	 * sizes and user data length default to 0.
	 */
	private int        fuReq          = SPDU.kFUREQ_DEFAULT;
	private int        maxRecvTduSize;
	private int        maxSendTduSize;
	private SPDUAccept spdu;
	private int        protocolOptions  = SPDU.kPROTO_DEFAULT;

	private int        userDataLen;

	SPDUAcceptDecoder (SPDU spdu, InputStream is) throws NetworkException
	{
		// This super constructor only wraps the stream and reads nothing, so parsing starts right
		// after the header.
		super (spdu, is);

		/* The spdu type has already been decoded, now we have to check
		 * that the type is expected
		 */
		if (spdu.getSpduType () != SPDU.kACCEPT)
			throw SPDU.getException (7571);

		// The fields are filled before the SPDUAccept is built, so its selector-length and
		// user-data-length checks apply to the decoded values.
		decodeParams ();

		// If a selector parameter was absent or had length 0 the field stays an empty array.
		this.spdu = new SPDUAccept (this.fuReq,
									this.protocolOptions,
									this.callingSelector,
									this.calledSelector,
									this.maxSendTduSize,
									this.maxRecvTduSize,
									this.userDataLen);
	}

	private void decodeCalledSelector () throws NetworkException
	{
		int len = 0;
		
		try
		{
			len = dis.readByte ();
			if (len != 0)
			{
				// The array is sized from the length byte, so a length of 6 reads exactly 6 bytes;
				// readFully throws if the stream ends first.
				calledSelector = new byte[len];
				dis.readFully (calledSelector);
			}
		}
		catch (IOException e)
		{
			throw SPDU.getException (7578, e.getMessage ());
		}
	}

	private void decodeCallingSelector () throws NetworkException
	{
		int len = 0;
		
		try
		{
			len = dis.readByte ();
			if (len != 0)
			{
				callingSelector = new byte[len];
				dis.readFully (callingSelector);
			}
		}
		catch (IOException e)
		{
			throw SPDU.getException (7578, e.getMessage ());
		}
	}

	private void decodeFuReq () throws NetworkException
	{
		int len = 0;
		short reqUnit = 0;

		try
		{
			len = dis.readByte ();
		}
		catch (IOException e)
		{
			throw SPDU.getException (7578, e.getMessage ());
		}

		// The functional-units value must be exactly two bytes; any other declared length aborts
		// the decode.
		if (len != 2)
			throw SPDU.getException (7575);

		try
		{
			reqUnit = dis.readShort ();
		}
		catch (IOException e)
		{
			throw SPDU.getException (7578, e.getMessage ());
		}
		// The big-endian 16-bit value replaces the default bitmask; for example, bytes 00 35 give
		// 53, which is half-duplex, expedited, exception and type data, the same as
		// kFUREQ_DEFAULT.
		this.fuReq = reqUnit;
	}

	private void decodeMaxTduSize () throws NetworkException
	{
		int len = 0;

		try
		{
			len = dis.readByte ();
		}
		catch (IOException e)
		{
			throw SPDU.getException (7578, e.getMessage ());
		}

		/* two 4-byte sizes: send and receive */
		if (len != 8)
			throw SPDU.getException (7575);

		try
		{
			// The send size is read before the receive size, the same order SPDUConnectEncoder
			// writes them.
			this.maxSendTduSize = dis.readInt ();
			this.maxRecvTduSize = dis.readInt ();
		}
    	catch (IOException e)
    	{
	    	throw SPDU.getException (7578, e.getMessage ());
	    }
	}

	private void decodeParams () throws NetworkException
	{
		boolean done = false;

		// Each pass consumes one whole parameter, so after tag 9 the stream is left just past the
		// user data length.
		while (!done)
		{
			int tag = 0;

			try
			{
				tag = dis.readByte ();
			}
			catch (IOException e)
			{
				throw SPDU.getException (7578, e.getMessage ());
			}

			switch (tag)
			{
			case 3: /* functional units */
				decodeFuReq ();
				break;

			case 4: /* max TDU sizes */
				decodeMaxTduSize ();
				break;

			case 2: /* protocol options */
				decodeProtocolOptions();
				break;

			case 5: /* version */
				decodeVersion ();
				break;

			case 7: /* calling selector */
				decodeCallingSelector ();
				break;

			case 8: /* called selector */
				decodeCalledSelector ();
				break;

			case 9: /* user data length, always the last parameter */
				decodeUserDataLen ();
				done = true;
				break;

			// A tag outside 2, 3, 4, 5, 7, 8 and 9 is rejected rather than skipped, because the
			// loop has no way to step over it.
			default:
				throw SPDU.getException (7574);
			}
		}
	}

	private void decodeProtocolOptions () throws NetworkException
	{
		int    len     = 0;

		try
		{
			len = dis.readByte ();
		}
		catch (IOException e)
		{
			throw SPDU.getException (7578, e.getMessage ());
		}

		if (len != 1)
			throw SPDU.getException (7575);

		try
		{
			// The single byte replaces the default bitmask; for example, 0x0E means transport,
			// interrupt and dead, the value of kPROTO_DEFAULT.
			this.protocolOptions = (int) dis.readByte ();
		}
    	catch (IOException e)
    	{
    		throw SPDU.getException (7578, e.getMessage ());
    	}
	}

	private void decodeUserDataLen () throws NetworkException
	{
		try
		{
			// Unlike the other parameters, tag 9 has no length byte: the two bytes after the tag
			// are the value itself.
			this.userDataLen = dis.readShort ();
		}
    	catch (IOException e)
    	{
    		throw SPDU.getException (7578, e.getMessage ());
    	}
		this.userDataLen = this.userDataLen;
	}

	private void decodeVersion () throws NetworkException
	{
		int len = 0;
		int version = 0;

		try
		{
			len = dis.readByte ();
		}
		catch (IOException e)
		{
			throw SPDU.getException (7578, e.getMessage ());
		}

		if (len != 1)
			throw SPDU.getException (7575);

		try
		{
			version = dis.readByte ();
		}
		catch (IOException e)
		{
			throw SPDU.getException (7578, e.getMessage ());
		}

		// The version is only checked, never stored; only 1 is accepted.
		if (version != 1)
			throw SPDU.getException (7577);
	}

	/**
	 * Returns the SPDUAccept built in the constructor.
	 */
	public SPDUAccept getSPDUAccept ()
	{
		return this.spdu;
	}
}
