/*
 * Streamable box for a Process used as an out or inout argument; _read replaces value with a
 * freshly built Process, and _write sends the current one, both through ProcessHelper.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.TypeCode;

public final class ProcessHolder implements org.omg.CORBA.portable.Streamable
{
    public Process value = null;

    public ProcessHolder ()
    {
    } // ctor

    public ProcessHolder (Process initialValue)
    {
        value = initialValue;
    } // ctor

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = ProcessHelper.read (i);
    } // read

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        ProcessHelper.write (o, value);
    } // write

    public TypeCode _type ()
    {
        return ProcessHelper.type ();
    } // type

} // class ProcessHolder
