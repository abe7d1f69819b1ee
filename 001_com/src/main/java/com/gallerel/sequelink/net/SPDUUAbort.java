/*
 * Holds the reason carried by an SPDU of type 12.
 */
package com.gallerel.sequelink.net;

public class SPDUUAbort extends SPDU
{
	private int abortReason;
	
	SPDUUAbort(int aAbortReason) throws NetworkException
	{
		super(12);
		abortReason = aAbortReason;
	}
	
	public int getAbortReason()
	{
		return abortReason;
	}
}
