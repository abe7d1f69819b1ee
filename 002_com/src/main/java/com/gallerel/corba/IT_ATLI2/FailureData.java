/*
 * A mutable struct of six public fields that describes one failure; FailureDataHelper marshals
 * these fields one by one in declaration order.
 */
package com.gallerel.corba.IT_ATLI2;

public final class FailureData 
	implements org.omg.CORBA.portable.IDLEntity
{
	public int failure_type;
	public Exception system_error;
	/**
	 * A Java int carries an IDL unsigned long here, so values above 2147483647 read back as
	 * negative numbers.
	 */
	public int minor_code;
	public String reason;
	public boolean recoverable;
	/**
	 * A Java long carries an unsigned 64-bit count here, so counts of 2^63 or more appear
	 * negative.
	 */
	public long bytes_sent;

	public FailureData ()                   // Default constructor
	{}
	public FailureData (                    // With initializers
		int failure_type,
		Exception system_error,
		int minor_code,
		String reason,
		boolean recoverable,
		long bytes_sent)
	{
		this.failure_type = failure_type;
		this.system_error = system_error;
		this.minor_code = minor_code;
		this.reason = reason;
		this.recoverable = recoverable;
		this.bytes_sent = bytes_sent;
	}
}
