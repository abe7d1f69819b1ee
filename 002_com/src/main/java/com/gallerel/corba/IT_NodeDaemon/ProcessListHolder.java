/*
 * Streamable box for a ProcessList array used in out and inout arguments; _read replaces value
 * with a newly read array, and _write and _type go through ProcessListHelper.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.TypeCode;

public final class ProcessListHolder implements org.omg.CORBA.portable.Streamable
{
    public Process[] value = null;

    public ProcessListHolder ()
    {
    } // ctor

    public ProcessListHolder (Process[] initialValue)
    {
        value = initialValue;
    } // ctor

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = ProcessListHelper.read (i);
    } // read

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        ProcessListHelper.write (o, value);
    } // write

    public TypeCode _type ()
    {
        return ProcessListHelper.type ();
    } // type

} // class ProcessListHolder
