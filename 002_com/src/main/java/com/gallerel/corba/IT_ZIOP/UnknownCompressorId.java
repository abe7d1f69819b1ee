/*
 * User exception whose message is its repository ID, optionally followed by a space and a reason.
 */
package com.gallerel.corba.IT_ZIOP;

public final class UnknownCompressorId extends org.omg.CORBA.UserException
{
  public UnknownCompressorId ()
  {
    super(UnknownCompressorIdHelper.id ());
  }

  /**
   * A reason of "7" yields "IDL:IT_ZIOP/UnknownCompressorId:1.0 7".
   */
  public UnknownCompressorId (String _reason)
  {
    super(UnknownCompressorIdHelper.id () + " " + _reason);
  }

}
