/*
 * Signals a property name given more than once. Each constructor passes the repository id from
 * DuplicatePropertyNameHelper to UserException as its message, and the public name field carries
 * the offending name.
 */
package org.omg.CosTrading;

import org.omg.CORBA.UserException;

public final class DuplicatePropertyName extends UserException
{

	public String name;

	public DuplicatePropertyName ()
	{
		super(DuplicatePropertyNameHelper.id());
	}

	public DuplicatePropertyName (final String name)
	{
		super(DuplicatePropertyNameHelper.id());
		this.name = name;
	}

	// Constructor with reason
	public DuplicatePropertyName (final String reason, final String name)
	{
		// With reason "x", the message becomes the id, a space, then "x".
		super(DuplicatePropertyNameHelper.id() + " " + reason);
		this.name = name;
	}
}
