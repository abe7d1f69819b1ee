/*
 * Member-less exception whose message is the repository id from InvalidConstraintHelper,
 * optionally followed by a space and a reason.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.UserException;

public final class InvalidConstraint
  extends UserException
{
  public InvalidConstraint()
  {
    super(InvalidConstraintHelper.id());
  }

  public InvalidConstraint(String _reason)
  {
    super(new StringBuffer(String.valueOf(InvalidConstraintHelper.id())).append(" ").append(_reason).toString());
  }
}
