/*
 * Holds a ProcessObserver reference for CORBA out and inout parameters; reading, writing and the
 * interface type code all come from ProcessObserverHelper, so a reference that is read in is
 * narrowed to the interface.
 */
package com.gallerel.corba.IT_IMRAdmin;

public final class ProcessObserverHolder implements org.omg.CORBA.portable.Streamable
{
public com.gallerel.corba.IT_IMRAdmin.ProcessObserver value = null;

public ProcessObserverHolder ()
{
}

public ProcessObserverHolder (com.gallerel.corba.IT_IMRAdmin.ProcessObserver initialValue)
{
value = initialValue;
}

public void _read (org.omg.CORBA.portable.InputStream i)
{
value = com.gallerel.corba.IT_IMRAdmin.ProcessObserverHelper.read (i);
}

public org.omg.CORBA.TypeCode _type ()
{
return com.gallerel.corba.IT_IMRAdmin.ProcessObserverHelper.type ();
}

public void _write (org.omg.CORBA.portable.OutputStream o)
{
com.gallerel.corba.IT_IMRAdmin.ProcessObserverHelper.write (o, value);
}

}
