/*
 * Holds one MaskTypeInfo in the public value field so it can be used as an out or inout argument.
 * _read replaces value with a newly read struct, and _write and _type both delegate to
 * MaskTypeInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class MaskTypeInfoHolder
    implements     org.omg.CORBA.portable.Streamable
{
    public MaskTypeInfo value;

    public MaskTypeInfoHolder()
    {
    }

    public MaskTypeInfoHolder(final MaskTypeInfo v)
    {
        this.value = v;
    }

    public void _read(final org.omg.CORBA.portable.InputStream in){
        this.value = com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfoHelper.read(in);
    }

    public org.omg.CORBA.TypeCode _type(){
        return com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfoHelper.type();
    }

    public void _write(final org.omg.CORBA.portable.OutputStream out){
        com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfoHelper.write(out,this.value);
    }

}
