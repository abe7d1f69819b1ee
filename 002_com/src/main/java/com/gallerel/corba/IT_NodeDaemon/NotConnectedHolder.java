/*
 * Wraps a NotConnected in a Streamable so it can travel as an out or inout value; _read replaces
 * value with what NotConnectedHelper reads, and _write and _type defer to the same helper.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.TypeCode;

public final class NotConnectedHolder implements org.omg.CORBA.portable.Streamable
{
    public NotConnected value = null;

    public NotConnectedHolder () 
    {
    } // ctor

    public NotConnectedHolder (NotConnected initialValue)
    {
        value = initialValue;
    } // ctor

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = NotConnectedHelper.read (i);
    } // read

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        NotConnectedHelper.write (o, value);
    } // write

    public TypeCode _type ()
    {
        return NotConnectedHelper.type ();
    } // type

} // class NotConnectedHolder
