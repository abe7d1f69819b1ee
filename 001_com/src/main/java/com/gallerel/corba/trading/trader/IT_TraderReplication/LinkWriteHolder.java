/*
 * Holds one LinkWrite reference in value for out and inout arguments. _read unmarshals an object
 * reference and narrows it through LinkWriteHelper, so a reference of another type fails there
 * with BAD_PARAM and a null reference gives null. _write writes the reference as it is.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class LinkWriteHolder
    implements     org.omg.CORBA.portable.Streamable
{
    public LinkWrite    value;

    public LinkWriteHolder()
    {
    }

    public LinkWriteHolder(final LinkWrite v)
    {
        this.value = v;
    }

    public void _read(final org.omg.CORBA.portable.InputStream in){
        this.value = com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWriteHelper.read(in);
    }

    public org.omg.CORBA.TypeCode _type(){
        return com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWriteHelper.type();
    }

    public void _write(final org.omg.CORBA.portable.OutputStream out){
        com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWriteHelper.write(out,this.value);
    }

}
