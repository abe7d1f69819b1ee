/*
 * Rejects non-type-12 SPDUs, then reads the abort reason from the user-data tag, unlike the
 * type-13 decoder, which reads the reflect tag.
 */
package com.gallerel.sequelink.net;

import java.io.InputStream;

public class SPDUUAbortDecoder extends SPDUAbortDecoder
{
	private SPDUUAbort spdu;
	
	SPDUUAbortDecoder(SPDU aSPDU, InputStream aInputStream) throws NetworkException
	{
		super(aSPDU, aInputStream);

		if (aSPDU.getSpduType() != 12)
		{
			throw SPDU.getException(7571);
		}

		abortReason = decodeTag(SPDUFormat.kTag_UserData);

		spdu = new SPDUUAbort(abortReason);
	}
	
	public SPDUUAbort getSPDUUAbort()
	{
		return spdu;
	}
}
