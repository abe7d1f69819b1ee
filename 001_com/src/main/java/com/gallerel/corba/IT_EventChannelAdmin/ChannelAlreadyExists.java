/*
 * Exception carrying one name field. Every constructor starts the message with the repository ID
 * from ChannelAlreadyExistsHelper, and only the two-argument form appends a reason.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

public final class ChannelAlreadyExists extends org.omg.CORBA.UserException
{
  /**
   * Null unless it is passed to a constructor or read from a stream.
   */
  public String name = null;

  public ChannelAlreadyExists ()
  {
    super(ChannelAlreadyExistsHelper.id());
  } // ctor

  public ChannelAlreadyExists (String _name)
  {
    super(ChannelAlreadyExistsHelper.id());
    name = _name;
  } // ctor


  public ChannelAlreadyExists (String $reason, String _name)
  {
    super(ChannelAlreadyExistsHelper.id() + " " + $reason);
    name = _name;
  } // ctor

} // class ChannelAlreadyExists
