/*
 * Carries one Process value through CORBA out and inout parameters; _read, _write and _type all
 * hand off to ProcessHelper, so this class only stores the reference and does no encoding itself.
 */
package com.gallerel.corba.IT_IMRAdmin;

public final class ProcessHolder implements org.omg.CORBA.portable.Streamable
{
public com.gallerel.corba.IT_IMRAdmin.Process value = null;

public ProcessHolder ()
{
}

public ProcessHolder (com.gallerel.corba.IT_IMRAdmin.Process initialValue)
{
value = initialValue;
}

public void _read (org.omg.CORBA.portable.InputStream i)
{
value = com.gallerel.corba.IT_IMRAdmin.ProcessHelper.read (i);
}

public org.omg.CORBA.TypeCode _type ()
{
return com.gallerel.corba.IT_IMRAdmin.ProcessHelper.type ();
}

public void _write (org.omg.CORBA.portable.OutputStream o)
{
com.gallerel.corba.IT_IMRAdmin.ProcessHelper.write (o, value);
}

}
