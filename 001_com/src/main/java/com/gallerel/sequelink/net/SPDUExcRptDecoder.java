/*
 * Checks that the type already read is an exception report, then reads the report code, a tag 6
 * parameter of 1, 2 or 4 bytes, into a new SPDUExcRpt.
 */
package com.gallerel.sequelink.net;

import java.io.InputStream;

/**
 * SPDU Exception Report Decoder.
 *
 */
public class SPDUExcRptDecoder extends SPDUDecoder 
{

	private int         reportCode;
	private SPDUExcRpt  spdu;
    
	SPDUExcRptDecoder (SPDU spdu, InputStream is) throws NetworkException
	{
		super (spdu, is);

		if (spdu.getSpduType () != SPDU.kEXCRPT)
			throw SPDU.getException (7571);

		/* tag 6: report code */
		this.reportCode = decodeTag (6);
		this.spdu = new SPDUExcRpt (this.reportCode);
	}

	public SPDUExcRpt getSPDUExcRpt ()
	{
		return this.spdu;
	}
}
