/*
 * Writes a connect SPDU. The base encoder emits the session key and type token, then this
 * constructor appends seven parameters in a fixed order. Each parameter is a tag byte, a length
 * byte and the value, except the user data length, which has no length byte. Multi-byte values are
 * big-endian, as DataOutputStream writes them. getLen predicts the encoded size from an
 * SPDUConnect without writing anything, and size reports the bytes actually written.
 */
package com.gallerel.sequelink.net;

import java.io.IOException;
import java.io.OutputStream;

/**
 * SPDU Connect Encoder encodes a <code>SPDUConnect</code> object onto the
 * specified <code>OutputStream</code>.
 *
 */
public class SPDUConnectEncoder extends SPDUEncoder 
{

	/**
	 * Gross byte counts per parameter, tag and length included: version 1+1+1, options 1+1+1,
	 * functional units 1+1+2, TDU sizes 1+1+4+4, and user data length 1+2 with no length byte.
	 */
	private static final int kVERSION_PARLEN   = 3;
	private static final int kPROTOCOL_PARLEN  = 3;
	private static final int kFUREQ_PARLEN     = 4;
	private static final int kMAXTDUSZ_PARLEN  = 10;
	private static final int kUSERDATA_PARLEN  = 3;

	private SPDUConnect spdu;

	SPDUConnectEncoder (OutputStream os, SPDUConnect spdu) throws NetworkException
	{
		super (os, spdu);

		/* TODO: check that the spduType is what we expect */
		this.spdu = spdu;

		// This is the wire order. SPDUAcceptDecoder stops reading at tag 9, so the user data
		// length must stay last.
		encodeVersion ();
		encodeProtocolOptions ();
		encodeFuReq ();
		encodeMaxTduSize ();
		encodeCallingSelector ();
		encodeCalledSelector ();
		encodeUserDataLen ();
	}

	private void encodeCalledSelector () throws NetworkException
	{
		byte[] cSelector = this.spdu.getCalledSelector ();

		try
		{
			dos.writeByte (8); /* called selector tag */
			// The length is cast to a byte; SPDUConnect's selector check limits it to 0 or 6.
			dos.writeByte ((byte) cSelector.length);
			dos.write (cSelector);
		}
		catch (IOException e)
		{
			throw SPDU.getException (7578, e.getMessage ());
		}
	}

	private void encodeCallingSelector () throws NetworkException
	{
		byte[] cSelector = this.spdu.getCallingSelector ();

		try
		{
			dos.writeByte (7); /* calling selector tag */
			dos.writeByte ((byte) cSelector.length);
			dos.write (cSelector);
		}
		catch (IOException e)
		{
			throw SPDU.getException (7578, e.getMessage ());
		}
	}

	private void encodeFuReq () throws NetworkException
	{
		// Only the low 16 bits of fuReq are sent, matching the two-byte length written with it.
		short fuReq = (short) this.spdu.getFuReq ();

		try
		{
			dos.writeByte (3); /* functional units tag */
			dos.writeByte (2);
			dos.writeShort (fuReq);
		}
		catch (IOException e)
		{
			throw SPDU.getException (7578, e.getMessage ());
		}
	}

	private void encodeMaxTduSize () throws NetworkException
	{
		try
		{
			dos.writeByte (4); /* max TDU sizes tag */
			dos.writeByte (8);
			dos.writeInt (this.spdu.getMaxSendTduSize ());
			dos.writeInt (this.spdu.getMaxRecvTduSize ());
		}
		catch (IOException e)
		{
			throw SPDU.getException (7578, e.getMessage ());
		}
	}

	private void encodeProtocolOptions () throws NetworkException
	{
		try
		{
			dos.writeByte (2); /* protocol options tag */
			dos.writeByte (1);
			// Only the low 8 bits of the options are sent; kPROTO_DEFAULT, 14, fits.
			dos.writeByte ((byte) this.spdu.getProtocolOptions ());
		}
		catch (IOException e)
		{
			throw SPDU.getException (7578, e.getMessage ());
		}
	}

	private void encodeUserDataLen () throws NetworkException
	{
		// Truncated to 16 bits; SPDUConnect's 0 to 512 check keeps the value in range.
		short uLen = (short) this.spdu.getUserDataLen ();

		try
		{
			dos.writeByte (9); /* user data length tag */
			dos.writeShort (uLen);
		}
		catch (IOException e)
		{
			throw SPDU.getException (7578, e.getMessage ());
		}
	}

	private void encodeVersion () throws NetworkException
	{
		try
		{
			dos.writeByte (5); /* version tag, length 1, version 1 */
			dos.writeByte (1);
			dos.writeByte (1);
		}
		catch (IOException e)
		{
			throw SPDU.getException (7578, e.getMessage ());
		}
	}

	public final static int getLen (SPDUConnect spdu)
	{
		int len    = 0;

		byte[] callingSel = spdu.getCallingSelector ();
		byte[] calledSel  = spdu.getCalledSelector ();
		// Each selector costs a tag byte and a length byte plus its contents, e.g. 2 + 6 = 8 for a
		// 6-byte selector.
		int grossCallingLen = 2 + callingSel.length;
		int grossCalledLen  = 2 + calledSel.length;
		
		len  = SPDUEncoder.getLen (spdu);
		len += kVERSION_PARLEN;
		len += kPROTOCOL_PARLEN;
		len += kFUREQ_PARLEN;
		len += kMAXTDUSZ_PARLEN;
		len += grossCallingLen;
		len += grossCalledLen;
		len += kUSERDATA_PARLEN;

		// With an empty session key and two 6-byte selectors: 2 + 3 + 3 + 4 + 10 + 8 + 8 + 3 = 41,
		// the same value size() reports after encoding; with empty selectors it is 29.
		return len;
	}

	/**
	 * Counts every byte written through dos since the base constructor created it, header
	 * included, so after construction this is the full SPDU length.
	 */
	public int size ()
	{
		return dos.size ();
	}
}
