/*
 * Wraps a single ModifyOfferInfo struct for out and inout use. ModifyOfferInfoHelper streams its
 * timestamp, replica_id, id and props in that fixed order.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class ModifyOfferInfoHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo value;

    public ModifyOfferInfoHolder()
    {
    }
    public ModifyOfferInfoHolder(final com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo initial)
    {
        value = initial;
    }
    public void _read(final org.omg.CORBA.portable.InputStream in)
    {
        // Each read builds a new ModifyOfferInfo, so any earlier value object is left unmodified.
        value = ModifyOfferInfoHelper.read(in);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return ModifyOfferInfoHelper.type();
    }
    public void _write(final org.omg.CORBA.portable.OutputStream out)
    {
        ModifyOfferInfoHelper.write(out,value);
    }
}
