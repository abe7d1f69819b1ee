package com.gallerel.isf.binding;

import com.gallerel.isf.types.UnsupportedOperation;

/**
 * defines the interface of token implementations.
 *
 */
public interface Token
{
	// the time from which the token may be considered valid.
	public long getNotValidBefore() throws UnsupportedOperation;

	// the time at which the token exceeds its time to live.
	public long getNotValidAfter() throws UnsupportedOperation;

	// the unique identifier of the token.
	public String getUUID() throws UnsupportedOperation;
}
