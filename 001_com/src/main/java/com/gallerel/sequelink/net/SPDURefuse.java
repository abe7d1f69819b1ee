/*
 * Holds the reason carried by an SPDU of type 3.
 */
package com.gallerel.sequelink.net;

public class SPDURefuse extends SPDU
{
	private int refuseReason;
	
	SPDURefuse(int aRefuseReason) throws NetworkException
	{
		super(3);
		refuseReason = aRefuseReason;
	}
	
	public int getRefuseReason()
	{
		return refuseReason;
	}
}
