/*
 * Mutable box for a proxy-not-found exception, so it can be passed where an out or inout argument
 * is expected. Its stream calls go through the helper: _read replaces the value and _write sends
 * the current one.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ProxyNotFoundHolder implements Streamable{
    public ProxyNotFound value;

    public ProxyNotFoundHolder(){}

    public ProxyNotFoundHolder(ProxyNotFound value)
    {
        this.value = value;
    }

    public void _read(InputStream _stream)
    {
        value = ProxyNotFoundHelper.read(_stream);
    }

    public TypeCode _type()
    {
        return ProxyNotFoundHelper.type();
    }

    public void _write(OutputStream _stream)
    {
        ProxyNotFoundHelper.write(_stream,value);
    }
}
