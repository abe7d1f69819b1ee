/*
 * Holds one LinkInfo_R in the public value field so it can be passed as an out or inout argument.
 * _read, _write and _type hand off to LinkInfo_RHelper, so the wire format stays the one that
 * helper defines.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class LinkInfo_RHolder
    implements     org.omg.CORBA.portable.Streamable
{
    public LinkInfo_R   value;

    public LinkInfo_RHolder()
    {
    }

    public LinkInfo_RHolder(final LinkInfo_R v)
    {
        this.value = v;
    }

    public void _read(final org.omg.CORBA.portable.InputStream in){
        this.value = com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_RHelper.read(in);
    }

    public org.omg.CORBA.TypeCode _type(){
        return com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_RHelper.type();
    }

    public void _write(final org.omg.CORBA.portable.OutputStream out){
        com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_RHelper.write(out,this.value);
    }

}
