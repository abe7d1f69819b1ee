/*
 * Exception carrying a details string; every constructor puts the InvalidParamHelper repository id
 * at the start of the message.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.UserException;

public final class InvalidParam
  extends UserException
{
  public String details;

  public InvalidParam()
  {
    super(InvalidParamHelper.id());
  }

  public InvalidParam(String details)
  {
    super(InvalidParamHelper.id());
    this.details = details;
  }

  public InvalidParam(String _reason, String details)
  {
    // The reason follows the id after one space.
    super(new StringBuffer(String.valueOf(InvalidParamHelper.id())).append(" ").append(_reason).toString());
    this.details = details;
  }
}
