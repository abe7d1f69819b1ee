/*
 * Mutable box for an ORBObserver reference used for out and inout arguments; _read replaces value
 * with the narrowed reference from the stream, while _write and _type defer to ORBObserverHelper.
 */
package com.gallerel.corba.IT_IMRAdmin;

public final class ORBObserverHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_IMRAdmin.ORBObserver value = null;

  public ORBObserverHolder ()
  {
  }

  public ORBObserverHolder (com.gallerel.corba.IT_IMRAdmin.ORBObserver initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = com.gallerel.corba.IT_IMRAdmin.ORBObserverHelper.read (in);
  }

  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    com.gallerel.corba.IT_IMRAdmin.ORBObserverHelper.write (out, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_IMRAdmin.ORBObserverHelper.type ();
  }

} // class ORBObserverHolder
