/*
 * Wraps a single ModifyLinkInfo in a mutable value field for out and inout parameters, with
 * streaming and typing handed to ModifyLinkInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class ModifyLinkInfoHolder
    implements Streamable
{

    public ModifyLinkInfo value;

    public ModifyLinkInfoHolder()
    {
    }

    public ModifyLinkInfoHolder(ModifyLinkInfo modifylinkinfo)
    {
        value = modifylinkinfo;
    }

    public void _read(InputStream inputstream)
    {
        // Replaces value with a newly read record instead of filling the existing object.
        value = ModifyLinkInfoHelper.read(inputstream);
    }

    public void _write(OutputStream outputstream)
    {
        // A null value throws NullPointerException inside ModifyLinkInfoHelper.write.
        ModifyLinkInfoHelper.write(outputstream, value);
    }

    public TypeCode _type()
    {
        return ModifyLinkInfoHelper.type();
    }
}
