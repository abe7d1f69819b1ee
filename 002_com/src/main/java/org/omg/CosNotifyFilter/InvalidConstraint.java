/*
 * User exception that carries the rejected constraint expression in constr; its message starts
 * with the repository ID, and the reason is appended after a space when one is given.
 */
package org.omg.CosNotifyFilter;

public final class InvalidConstraint extends org.omg.CORBA.UserException
{
  public org.omg.CosNotifyFilter.ConstraintExp constr = null;

  public InvalidConstraint ()
  {
    super(InvalidConstraintHelper.id());
  } // ctor

  public InvalidConstraint (org.omg.CosNotifyFilter.ConstraintExp _constr)
  {
    super(InvalidConstraintHelper.id());
    constr = _constr;
  } // ctor


  public InvalidConstraint (String $reason, org.omg.CosNotifyFilter.ConstraintExp _constr)
  {
    super(InvalidConstraintHelper.id() + " " + $reason);
    constr = _constr;
  } // ctor

} // class InvalidConstraint
