/*
 * Streamable holder for one NotificationFilter reference, for out and inout parameters. _read and
 * _write delegate to NotificationFilterHelper, so reading narrows the incoming reference, and
 * _type gives that helper's interface TypeCode.
 */
package com.gallerel.management.JMXRemote;

public final class NotificationFilterHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.management.JMXRemote.NotificationFilter value = null;

  public NotificationFilterHolder ()
  {
  }

  public NotificationFilterHolder (com.gallerel.management.JMXRemote.NotificationFilter initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.management.JMXRemote.NotificationFilterHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.management.JMXRemote.NotificationFilterHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.management.JMXRemote.NotificationFilterHelper.type ();
  }

}
