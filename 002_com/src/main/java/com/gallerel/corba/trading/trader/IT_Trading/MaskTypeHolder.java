/*
 * Keeps one MaskType in a changeable box so it can serve as an out or inout parameter. Marshalling
 * and the TypeCode are passed to MaskTypeHelper.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * Holder class for : MaskType
 *  
 */
public final class MaskTypeHolder
	implements org.omg.CORBA.portable.Streamable
{ 
    public com.gallerel.corba.trading.trader.IT_Trading.MaskType value;
    public MaskTypeHolder() { }

    public MaskTypeHolder(com.gallerel.corba.trading.trader.IT_Trading.MaskType initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
        // Replaces value with the struct the helper reads. Whatever value held before the call is
        // dropped.
        value = com.gallerel.corba.trading.trader.IT_Trading.MaskTypeHelper.read(_stream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
        com.gallerel.corba.trading.trader.IT_Trading.MaskTypeHelper.write(_stream,value);
    }

    /**
     * Once the helper has cached its TypeCode, every holder of this type returns that same object.
     */
    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.trading.trader.IT_Trading.MaskTypeHelper.type();
    }
} // class MaskTypeHolder
