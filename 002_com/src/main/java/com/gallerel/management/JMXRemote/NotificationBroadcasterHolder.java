/*
 * Streamable holder for one NotificationBroadcaster reference, used for out and inout parameters.
 * _read goes through the helper's narrow, so it can leave value null, and _type returns the
 * helper's interface TypeCode.
 */
package com.gallerel.management.JMXRemote;

public final class NotificationBroadcasterHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.management.JMXRemote.NotificationBroadcaster value = null;

  public NotificationBroadcasterHolder ()
  {
  }

  public NotificationBroadcasterHolder (com.gallerel.management.JMXRemote.NotificationBroadcaster initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.management.JMXRemote.NotificationBroadcasterHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.management.JMXRemote.NotificationBroadcasterHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.management.JMXRemote.NotificationBroadcasterHelper.type ();
  }

}
