/*
 * Keeps one IT_LookupExt reference in a public, changeable field so it can serve as an out or
 * inout parameter in the CORBA Java mapping. Reading, writing and the TypeCode are all passed to
 * IT_LookupExtHelper.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * Holder class for : IT_LookupExt
 *  
 * @see org.omg.CosTrading.Lookup
 */
public final class IT_LookupExtHolder
	implements org.omg.CORBA.portable.Streamable
{ 
    public com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExt value;
    public IT_LookupExtHolder() { }

    public IT_LookupExtHolder(com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExt initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
        // Replaces any earlier reference with one read from the stream. The helper narrows it, so
        // a null object reference gives null.
        value = com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExtHelper.read(_stream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
        com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExtHelper.write(_stream,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExtHelper.type();
    }
} // class IT_LookupExtHolder
