/*
 * User exception declared by the three match operations; it has no fields, and its message is the
 * repository id, followed by a space and the reason when one is given.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.UserException;

public final class UnsupportedFilterableData
  extends UserException
{
  public UnsupportedFilterableData ()
    {
      super(UnsupportedFilterableDataHelper.id());
    }
  public UnsupportedFilterableData (String _reason)
    {
      super(UnsupportedFilterableDataHelper.id() + " " + _reason);
    }
}
