/*
 * Keeps one Incarnation in a changeable box so it can serve as an out or inout parameter. All
 * marshalling and the TypeCode come from IncarnationHelper.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * Holder class for : Incarnation
 *  
 */
public final class IncarnationHolder
	implements org.omg.CORBA.portable.Streamable
{ 
    public com.gallerel.corba.trading.trader.IT_Trading.Incarnation value;
    public IncarnationHolder() { }

    public IncarnationHolder(com.gallerel.corba.trading.trader.IT_Trading.Incarnation initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
        // Overwrites value with a newly built struct instead of filling in the old one.
        value = com.gallerel.corba.trading.trader.IT_Trading.IncarnationHelper.read(_stream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
        // value must be set first, since the helper reads its inc field.
        com.gallerel.corba.trading.trader.IT_Trading.IncarnationHelper.write(_stream,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.trading.trader.IT_Trading.IncarnationHelper.type();
    }
} // class IncarnationHolder
