/*
 * Reports a constraint string that could not be accepted, kept in constr. The UserException
 * message is always built from IllegalConstraintHelper's repository id.
 */
package org.omg.CosTrading;

import org.omg.CORBA.UserException;

public final class IllegalConstraint extends UserException
{

	public String constr;

	public IllegalConstraint ()
	{
		super(IllegalConstraintHelper.id());
	}

	public IllegalConstraint (final String constr)
	{
		super(IllegalConstraintHelper.id());
		this.constr = constr;
	}

	// Constructor with reason
	public IllegalConstraint (final String reason, final String constr)
	{
		// A reason of "bad" gives the message id + " bad".
		super(IllegalConstraintHelper.id() + " " + reason);
		this.constr = constr;
	}
}
