/*
 * Checked exception, built with or without a detail message.
 */
package com.gallerel.management.common;

public class TypeNotSupportedException
	extends Exception
{
	public TypeNotSupportedException() {}
	
	public TypeNotSupportedException(String msg)
	{
		super(msg);
	}
}
