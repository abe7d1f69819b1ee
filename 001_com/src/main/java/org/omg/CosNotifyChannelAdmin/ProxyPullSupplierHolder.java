/*
 * Mutable box for a proxy-pull-supplier reference, used where an out or inout argument is
 * expected. _read stores a narrowed reference from the stream in value, and _write sends the
 * current value through the helper.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ProxyPullSupplierHolder implements Streamable{

    public ProxyPullSupplier value;

    public ProxyPullSupplierHolder(){}

    public ProxyPullSupplierHolder(ProxyPullSupplier value)
    {
        this.value = value;
    }

    public void _read(InputStream _stream)
    {
        value = ProxyPullSupplierHelper.read(_stream);
    }

    public TypeCode _type()
    {
		return ProxyPullSupplierHelper.type();
    }

    public void _write(OutputStream _stream)
    {
        ProxyPullSupplierHelper.write(_stream, value);
    }
}
