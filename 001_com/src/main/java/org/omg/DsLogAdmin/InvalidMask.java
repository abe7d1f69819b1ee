/*
 * Member-less exception whose message is the InvalidMaskHelper repository id, with a space and
 * reason appended when supplied.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.UserException;

public final class InvalidMask
  extends UserException
{
  public InvalidMask()
  {
    super(InvalidMaskHelper.id());
  }

  public InvalidMask(String _reason)
  {
    super(new StringBuffer(String.valueOf(InvalidMaskHelper.id())).append(" ").append(_reason).toString());
  }
}
