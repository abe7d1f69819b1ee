/*
 * Holds one CreateType in a mutable value field for Streamable use; all marshaling and the
 * TypeCode come from CreateTypeHelper.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class CreateTypeHolder implements org.omg.CORBA.portable.Streamable
{
    public CreateType value;

    public CreateTypeHolder()
    {
    } // ctor

    public CreateTypeHolder(CreateType _val)
    {
        value = _val;
    } // ctor

    /**
     * Overwrites value with a freshly decoded CreateType instead of modifying the old one.
     */
    public void _read(InputStream _in)
    {
        value = CreateTypeHelper.read(_in);
    } // _read

    public void _write(OutputStream _out)
    {
        CreateTypeHelper.write(_out, value);
    } // _write

    public TypeCode _type()
    {
        return CreateTypeHelper.type();
    } // _type

} // class CreateTypeHolder
