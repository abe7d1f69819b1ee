/*
 * Holds the report code of an exception report SPDU; the code itself is not validated.
 */
package com.gallerel.sequelink.net;

/**
 * SPDU Exception Report
 *
 */
public class SPDUExcRpt extends SPDU 
{

	private int reportCode;

	SPDUExcRpt (int reportCode) throws NetworkException
	{
		super (kEXCRPT);

		this.reportCode = reportCode;
	}

	public int getReportCode ()
	{
		return this.reportCode;
	}
}
