/*
 * Unchecked exception declared by OutboundAdapterIfService send methods; message optional.
 */
package com.gallerel.services.adapter;

public class OutboundAdapterException 
	extends RuntimeException
{
	public OutboundAdapterException ()
	{
	}

	public OutboundAdapterException (String msg)
	{
		super (msg);
	}
}
