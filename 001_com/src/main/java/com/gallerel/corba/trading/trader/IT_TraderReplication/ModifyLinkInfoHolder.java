/*
 * Wraps a single ModifyLinkInfo struct for out and inout use. ModifyLinkInfoHelper does the
 * streaming, writing the timestamp, the name and the two follow options in that order.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class ModifyLinkInfoHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfo value;

    public ModifyLinkInfoHolder()
    {
    }
    public ModifyLinkInfoHolder(final com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfo initial)
    {
        value = initial;
    }
    public void _read(final org.omg.CORBA.portable.InputStream in)
    {
        value = ModifyLinkInfoHelper.read(in);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return ModifyLinkInfoHelper.type();
    }
    public void _write(final org.omg.CORBA.portable.OutputStream out)
    {
        // value must be set first, since the helper reads its fields directly.
        ModifyLinkInfoHelper.write(out,value);
    }
}
