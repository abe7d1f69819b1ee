/*
 * Carries an XMLFormatter by reference for CORBA out and inout parameters: the ORB calls _read to
 * replace value from a stream, _write to marshal it, and _type for its TypeCode, each through
 * XMLFormatterHelper.
 */
package org.omg.Reflection;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class XMLFormatterHolder implements Streamable
{
    public XMLFormatter value;
    
    public XMLFormatterHolder ()
    {
    }
    public XMLFormatterHolder (final XMLFormatter initial)
    {
        value = initial;
    }
    public void _read (final InputStream i)
    {
        value = XMLFormatterHelper.read (i);
    }
    public void _write (final OutputStream o)
    {
        XMLFormatterHelper.write (o,value);
    }
    public TypeCode _type ()
    {
        return XMLFormatterHelper.type ();
    }
}
