/*
 * Carries a MasterPull reference in a mutable value field for out and inout parameters, with all
 * streaming and typing done by MasterPullHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class MasterPullHolder
    implements Streamable
{
    public MasterPull value;
    public MasterPullHolder()
    {
    }

    public MasterPullHolder(MasterPull masterpull)
    {
        value = masterpull;
    }

    public void _read(InputStream inputstream)
    {
        // The reference read is narrowed, so value ends up null, the MasterPull object itself, or
        // a stub; an incompatible object raises BAD_PARAM.
        value = MasterPullHelper.read(inputstream);
    }

    public void _write(OutputStream outputstream)
    {
        MasterPullHelper.write(outputstream, value);
    }

    public TypeCode _type()
    {
        return MasterPullHelper.type();
    }
}
