/*
 * Holds a Process array for CORBA out and inout parameters, delegating reading, writing and the
 * type code to ProcessListHelper, so arrays travel as a count followed by the elements.
 */
package com.gallerel.corba.IT_IMRAdmin;

public final class ProcessListHolder implements org.omg.CORBA.portable.Streamable
{
/**
 * write reads value.length, so this must be set before _write is called.
 */
public com.gallerel.corba.IT_IMRAdmin.Process value[] = null;

public ProcessListHolder ()
{
}

public ProcessListHolder (com.gallerel.corba.IT_IMRAdmin.Process[] initialValue)
{
value = initialValue;
}

public void _read (org.omg.CORBA.portable.InputStream i)
{
value = com.gallerel.corba.IT_IMRAdmin.ProcessListHelper.read (i);
}

public org.omg.CORBA.TypeCode _type ()
{
return com.gallerel.corba.IT_IMRAdmin.ProcessListHelper.type ();
}

public void _write (org.omg.CORBA.portable.OutputStream o)
{
com.gallerel.corba.IT_IMRAdmin.ProcessListHelper.write (o, value);
}

}
