/*
 * Boxes a MasterPull reference so it can be returned through an out parameter; each Streamable
 * call hands off to MasterPullHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class MasterPullHolder implements org.omg.CORBA.portable.Streamable
{
    public MasterPull value;

    public MasterPullHolder()
    {
    }

    public MasterPullHolder (final MasterPull initial)
    {
        value = initial;
    }

    public void _read(final org.omg.CORBA.portable.InputStream in)
    {
        // Reading narrows the reference, so a reference of the wrong type raises BAD_PARAM here.
        value = MasterPullHelper.read(in);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return MasterPullHelper.type();
    }

    public void _write(final org.omg.CORBA.portable.OutputStream out)
    {
        MasterPullHelper.write(out,value);
    }
}
