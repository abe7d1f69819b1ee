/*
 * User exception with no data fields; its message is the repository ID, plus a space and the
 * reason if given.
 */
package org.omg.CosNotifyFilter;

public final class UnsupportedFilterableData extends org.omg.CORBA.UserException
{

  public UnsupportedFilterableData ()
  {
    super(UnsupportedFilterableDataHelper.id());
  } // ctor

  public UnsupportedFilterableData (String $reason)
  {
    super(UnsupportedFilterableDataHelper.id() + " " + $reason);
  } // ctor

} // class UnsupportedFilterableData
