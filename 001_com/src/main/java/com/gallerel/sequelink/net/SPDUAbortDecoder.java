/*
 * Reads the abort-reason parameter, tag 1, of an abort SPDU whose session key and type byte the
 * caller has already consumed.
 */
package com.gallerel.sequelink.net;

import java.io.InputStream;

/**
 * SPDU Abort Decoder
 *
 */
public class SPDUAbortDecoder extends SPDUDecoder
{

	protected int  abortReason;


	SPDUAbortDecoder (SPDU spdu, InputStream is) throws NetworkException
	{
		super (spdu, is);

		decodeAbortReason ();
	}

	private void decodeAbortReason () throws NetworkException
	{
		/* tag 1: abort reason */
		byte reason = (byte) decodeTag (1);
	}
}
