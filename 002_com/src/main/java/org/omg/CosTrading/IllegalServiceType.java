/*
 * Reports a service type name that was not accepted, stored in type. The UserException message is
 * built from IllegalServiceTypeHelper's repository id.
 */
package org.omg.CosTrading;

import org.omg.CORBA.UserException;

public final class IllegalServiceType extends UserException
{

	public String type;

	public IllegalServiceType ()
	{
		super(IllegalServiceTypeHelper.id());
	}

	public IllegalServiceType (final String type)
	{
		super(IllegalServiceTypeHelper.id());
		this.type = type;
	}

	// Constructor with reason
	public IllegalServiceType (final String reason, final String type)
	{
		// With reason "r", the message is the repository id, a space, then "r".
		super(IllegalServiceTypeHelper.id() + " " + reason);
		this.type = type;
	}
}
