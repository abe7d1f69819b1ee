/*
 * Defines a checked exception that carries only a message string.
 */
package com.gallerel.security.iSAML;

public class iSAMLException extends Exception 
{
	public iSAMLException(String message) 
	{ 
		super(message);
	}
}
