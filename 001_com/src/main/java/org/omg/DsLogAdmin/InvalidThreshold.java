/*
 * Member-less exception whose message is the InvalidThresholdHelper repository id, followed by a
 * space and the reason when one is given.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.UserException;

public final class InvalidThreshold
  extends UserException
{
  public InvalidThreshold()
  {
    super(InvalidThresholdHelper.id());
  }

  public InvalidThreshold(String _reason)
  {
    super(new StringBuffer(String.valueOf(InvalidThresholdHelper.id())).append(" ").append(_reason).toString());
  }
}
