/*
 * Wraps an IT_LookupExt reference in a public value field for out and inout parameters. Its stream
 * reads narrow through IT_LookupExtHelper, and the no-argument constructor leaves value null.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class IT_LookupExtHolder
    implements Streamable
{
    public IT_LookupExt value;

    public IT_LookupExtHolder ()
    {
    }
    public IT_LookupExtHolder (IT_LookupExt initial)
    {value = initial;}
    public void _read (InputStream in)
    {value =IT_LookupExtHelper.read (in);}
    public org.omg.CORBA.TypeCode _type ()
    {return IT_LookupExtHelper.type ();}
    public void _write (OutputStream out)
    {IT_LookupExtHelper.write (out, value);}
}
