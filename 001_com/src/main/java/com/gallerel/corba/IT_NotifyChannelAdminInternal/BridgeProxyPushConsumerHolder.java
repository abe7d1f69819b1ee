/*
 * Carries a BridgeProxyPushConsumer for CORBA out and inout parameters, handing all marshalling to
 * the helper.
 */
package com.gallerel.corba.IT_NotifyChannelAdminInternal;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class BridgeProxyPushConsumerHolder implements Streamable
{
    /**
     * Null until it is set by the constructor or by _read. _write sends whatever it holds.
     */
    public BridgeProxyPushConsumer value;

    public BridgeProxyPushConsumerHolder()
    {
    }

    public BridgeProxyPushConsumerHolder(BridgeProxyPushConsumer value)
    {
        this.value = value;
    }

    public void _read(InputStream in) {
        value = BridgeProxyPushConsumerHelper.read(in);
    }

    public TypeCode _type() {
        return BridgeProxyPushConsumerHelper.type();
    }

    public void _write(OutputStream out) {
        BridgeProxyPushConsumerHelper.write(out, value);
    }
}
