/*
 * Checks the SPDU is type 13, reads the reason from the reflect tag into the inherited
 * abortReason, and wraps it in an SPDUPAbort.
 */
package com.gallerel.sequelink.net;

import java.io.InputStream;

public class SPDUPAbortDecoder extends SPDUAbortDecoder
{
	private SPDUPAbort spdu;
	
	SPDUPAbortDecoder(SPDU aSPDU, InputStream aInputStream) throws NetworkException
	{
		super(aSPDU, aInputStream);

		if (aSPDU.getSpduType() != 13)
		{
			throw SPDU.getException(7571);
		}

		abortReason = decodeTag(SPDUFormat.kTag_Reflect);

		spdu = new SPDUPAbort(abortReason);
	}
	
	public SPDUPAbort getSPDUPAbort()
	{
		return spdu;
	}
}
