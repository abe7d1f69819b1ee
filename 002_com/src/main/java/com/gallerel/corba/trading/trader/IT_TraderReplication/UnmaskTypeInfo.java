/*
 * Two-field struct carried by the UnmaskType operation: a 64-bit timestamp and a name.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.portable.IDLEntity;

public final class UnmaskTypeInfo
    implements IDLEntity
{
    public UnmaskTypeInfo()
    {
    }

    public UnmaskTypeInfo(long _timestamp, String _name)
    {
        timestamp = _timestamp;
        name = _name;
    }

    public long timestamp;
    public String name;
}
