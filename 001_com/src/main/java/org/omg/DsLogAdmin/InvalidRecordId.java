/*
 * Member-less exception whose message is the InvalidRecordIdHelper repository id, with a space and
 * reason appended when given.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.UserException;

public final class InvalidRecordId
  extends UserException
{
  public InvalidRecordId()
  {
    super(InvalidRecordIdHelper.id());
  }

  public InvalidRecordId(String _reason)
  {
    super(new StringBuffer(String.valueOf(InvalidRecordIdHelper.id())).append(" ").append(_reason).toString());
  }
}
