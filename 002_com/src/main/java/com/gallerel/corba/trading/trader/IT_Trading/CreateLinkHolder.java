/*
 * Holds one CreateLink in a mutable value field for Streamable use; reading, writing and the
 * TypeCode are all delegated to CreateLinkHelper.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class CreateLinkHolder implements org.omg.CORBA.portable.Streamable
{
    public CreateLink value;

    public CreateLinkHolder()
    {
    } // ctor

    public CreateLinkHolder(CreateLink _val)
    {
        value = _val;
    } // ctor

    /**
     * Overwrites value with a newly built CreateLink decoded from the stream.
     */
    public void _read(InputStream _in)
    {
        value = CreateLinkHelper.read(_in);
    } // _read

    public void _write(OutputStream _out)
    {
        CreateLinkHelper.write(_out, value);
    } // _write

    public TypeCode _type()
    {
        return CreateLinkHelper.type();
    } // _type

} // class CreateLinkHolder
