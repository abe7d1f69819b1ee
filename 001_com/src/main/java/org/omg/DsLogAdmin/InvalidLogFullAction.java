/*
 * Member-less exception whose message begins with the InvalidLogFullActionHelper repository id,
 * followed by a space and the reason when one is given.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.UserException;

public final class InvalidLogFullAction
  extends UserException
{
  public InvalidLogFullAction()
  {
    super(InvalidLogFullActionHelper.id());
  }

  public InvalidLogFullAction(String _reason)
  {
    super(new StringBuffer(String.valueOf(InvalidLogFullActionHelper.id())).append(" ").append(_reason).toString());
  }
}
