package org.omg.CosNotifyFilter;

/**
 * The specified constraint is already associated with this filter object.
 */
final public class DuplicateConstraintID
		extends org.omg.CORBA.UserException
{
	// instance variables
	public int id;

	// constructors
	public DuplicateConstraintID()
	{
		// The message is only the repository id; the id member stays 0 unless set.
		super(DuplicateConstraintIDHelper.id());
	}

	public DuplicateConstraintID(int _id)
	{
		super(DuplicateConstraintIDHelper.id());
		id = _id;
	}

	public DuplicateConstraintID(String $reason, int _id)
	{
		// Message becomes the repository id, a space, then the reason.
		super(DuplicateConstraintIDHelper.id() + " " + $reason);
		id = _id;
	}
}
