/*
 * A user exception carrying one int id. Every constructor uses DuplicateConstraintIDHelper's
 * repository id as the message, and the two-argument form appends a space and the reason.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.UserException;

public final class DuplicateConstraintID extends UserException
{
  public int id = 0;
  public DuplicateConstraintID() 
{
    super(DuplicateConstraintIDHelper.id());
}
  public DuplicateConstraintID(int _id) 
  {
    super(DuplicateConstraintIDHelper.id());
    id = _id;
  }
  public DuplicateConstraintID(String $reason, int _id) 
  {
    super(DuplicateConstraintIDHelper.id() + " " + $reason);
    id = _id;
  }
}
