/*
 * Exception carrying one name field. All constructors begin the message with the repository ID
 * from ChannelNotFoundHelper, and only the two-argument form adds a reason after a space.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

public final class ChannelNotFound extends org.omg.CORBA.UserException
{
  /**
   * Remains null unless it is supplied to a constructor or read from a stream.
   */
  public String name = null;

  public ChannelNotFound ()
  {
    super(ChannelNotFoundHelper.id());
  } // ctor

  public ChannelNotFound (String _name)
  {
    super(ChannelNotFoundHelper.id());
    name = _name;
  } // ctor


  public ChannelNotFound (String $reason, String _name)
  {
    super(ChannelNotFoundHelper.id() + " " + $reason);
    name = _name;
  } // ctor

} // class ChannelNotFound
