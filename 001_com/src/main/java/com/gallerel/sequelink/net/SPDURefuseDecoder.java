/*
 * Rejects any SPDU not of type 3 with error 7571, then reads the refuse reason from the reflect
 * tag and wraps it in an SPDURefuse.
 */
package com.gallerel.sequelink.net;

import java.io.InputStream;

public class SPDURefuseDecoder extends SPDUDecoder
{
	private SPDURefuse spdu;
	private int refuseReason;
	
	SPDURefuseDecoder(SPDU aSPDU, InputStream aInputStream) throws NetworkException
	{
		super(aSPDU, aInputStream);

		if (aSPDU.getSpduType() != 3)
		{
			throw SPDU.getException(7571);
		}

		refuseReason = decodeTag(SPDUFormat.kTag_Reflect);

		spdu = new SPDURefuse(refuseReason);
	}
	
	public SPDURefuse getSPDURefuse()
	{
		return spdu;
	}
}
