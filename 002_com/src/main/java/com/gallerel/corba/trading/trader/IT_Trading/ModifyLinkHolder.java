/*
 * Keeps one ModifyLink in a changeable box so it can serve as an out or inout parameter. Reading,
 * writing and the TypeCode all go through ModifyLinkHelper.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * Holder class for : ModifyLink
 *  
 */
public final class ModifyLinkHolder
	implements org.omg.CORBA.portable.Streamable
{ 
    public com.gallerel.corba.trading.trader.IT_Trading.ModifyLink value;
    public ModifyLinkHolder() { }

    public ModifyLinkHolder(com.gallerel.corba.trading.trader.IT_Trading.ModifyLink initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
        // Replaces value with a new struct whose four fields are taken from the stream in the
        // helper's order.
        value = com.gallerel.corba.trading.trader.IT_Trading.ModifyLinkHelper.read(_stream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
        // A null value throws NullPointerException inside the helper when its timestamp is
        // accessed.
        com.gallerel.corba.trading.trader.IT_Trading.ModifyLinkHelper.write(_stream,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.trading.trader.IT_Trading.ModifyLinkHelper.type();
    }
} // class ModifyLinkHolder
