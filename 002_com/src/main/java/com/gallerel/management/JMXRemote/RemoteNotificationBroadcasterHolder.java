/*
 * Holds one RemoteNotificationBroadcaster reference so it can be passed as an out or inout
 * argument. Reading, writing and the type code all go through RemoteNotificationBroadcasterHelper.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.Streamable;

public final class RemoteNotificationBroadcasterHolder	implements Streamable
{
  public RemoteNotificationBroadcaster value = null;

  public RemoteNotificationBroadcasterHolder ()
  {
  }

  public RemoteNotificationBroadcasterHolder (RemoteNotificationBroadcaster initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = RemoteNotificationBroadcasterHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    RemoteNotificationBroadcasterHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return RemoteNotificationBroadcasterHelper.type ();
  }

}
