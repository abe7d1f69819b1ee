/*
 * A user exception holding one int id. Its message is ConstraintNotFoundHelper's repository id,
 * with a space and the reason appended in the two-argument constructor.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.UserException;

public final class ConstraintNotFound extends UserException
{
  public int id = 0;
  public ConstraintNotFound() 
{
    super(ConstraintNotFoundHelper.id());
}
  public ConstraintNotFound(int _id) 
  {
    super(ConstraintNotFoundHelper.id());
    id = _id;
  }
  public ConstraintNotFound(String $reason, int _id) 
  {
    super(ConstraintNotFoundHelper.id() + " " + $reason);
    id = _id;
  }
}
