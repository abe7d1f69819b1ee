/*
 * Wraps a BridgeProxyPushSupplier so it can be passed as a CORBA out or inout parameter. Reading,
 * writing and typing all go through the helper.
 */
package com.gallerel.corba.IT_NotifyChannelAdminInternal;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class BridgeProxyPushSupplierHolder implements Streamable
{
    /**
     * Starts null with the no-argument constructor. _read replaces it with the narrowed reference.
     */
    public BridgeProxyPushSupplier value;

    public BridgeProxyPushSupplierHolder()
    {
    }

    public BridgeProxyPushSupplierHolder(BridgeProxyPushSupplier value)
    {
        this.value = value;
    }

    public void _read(InputStream in) {
        value = BridgeProxyPushSupplierHelper.read(in);
    }

    public TypeCode _type() {
        return BridgeProxyPushSupplierHelper.type();
    }

    public void _write(OutputStream out) {
        BridgeProxyPushSupplierHelper.write(out, value);
    }
}
