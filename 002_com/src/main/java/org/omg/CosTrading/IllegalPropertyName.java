/*
 * Reports a property name that was not accepted, held in name. Every constructor uses
 * IllegalPropertyNameHelper's repository id as the UserException message.
 */
package org.omg.CosTrading;

import org.omg.CORBA.UserException;

public final class IllegalPropertyName extends UserException
{

	public String name;

	public IllegalPropertyName ()
	{
		super(IllegalPropertyNameHelper.id());
	}

	public IllegalPropertyName (final String name)
	{
		super(IllegalPropertyNameHelper.id());
		this.name = name;
	}

	// Constructor with reason
	public IllegalPropertyName (final String reason, final String name)
	{
		// A reason of "x" yields the message id + " x".
		super(IllegalPropertyNameHelper.id() + " " + reason);
		this.name = name;
	}
}
