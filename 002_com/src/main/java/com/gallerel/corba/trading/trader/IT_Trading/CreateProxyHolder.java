/*
 * Carries one CreateProxy in a mutable value field for Streamable use, with reading, writing and
 * the TypeCode all handed to CreateProxyHelper.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class CreateProxyHolder implements org.omg.CORBA.portable.Streamable
{
    public CreateProxy value;

    public CreateProxyHolder()
    {
    } // ctor

    public CreateProxyHolder(CreateProxy _val)
    {
        value = _val;
    } // ctor

    /**
     * Replaces value with a newly decoded CreateProxy rather than filling the old instance.
     */
    public void _read(InputStream _in)
    {
        value = CreateProxyHelper.read(_in);
    } // _read

    public void _write(OutputStream _out)
    {
        CreateProxyHelper.write(_out, value);
    } // _write

    public TypeCode _type()
    {
        return CreateProxyHelper.type();
    } // _type

} // class CreateProxyHolder
