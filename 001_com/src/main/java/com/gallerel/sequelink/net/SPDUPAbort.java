/*
 * Holds the reason carried by an SPDU of type 13.
 */
package com.gallerel.sequelink.net;

public class SPDUPAbort extends SPDU
{
	private int abortReason;
	
	SPDUPAbort(int aAbortReason) throws NetworkException
	{
		super(13);
		abortReason = aAbortReason;
	}
	
	public int getAbortReason()
	{
		return abortReason;
	}
}
