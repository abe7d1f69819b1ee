package org.omg.CosNotifyFilter;

/**
 * The specified constraint is not registered with this filter object.
 */
final public class ConstraintNotFound
		extends org.omg.CORBA.UserException
{
	// instance variables
	public int id;

	// constructors
	public ConstraintNotFound()
	{
		// The repository id becomes the exception message, so the message alone identifies the
		// type.
		super(ConstraintNotFoundHelper.id());
	}

	public ConstraintNotFound(int _id)
	{
		super(ConstraintNotFoundHelper.id());
		id = _id;
	}

	public ConstraintNotFound(String $reason, int _id)
	{
		// The reason is appended after the repository id with one space, for example "<id> not
		// registered".
		super(ConstraintNotFoundHelper.id() + " " + $reason);
		id = _id;
	}
}
