package org.omg.CosNotifyChannelAdmin;

/**
 * Carries a ProxyPullSupplier reference in a public value field for use as an out or inout
 * parameter, with marshalling and the type code delegated to ProxyPullSupplierHelper.
 */
public final class ProxyPullSupplierHolder implements org.omg.CORBA.portable.Streamable  {
    public ProxyPullSupplier value;

    public ProxyPullSupplierHolder() {
    }

    public ProxyPullSupplierHolder(final ProxyPullSupplier proxypullsupplier) {
        value = proxypullsupplier;
    }

    public void _read(final org.omg.CORBA.portable.InputStream stream) {
        value = ProxyPullSupplierHelper.read(stream);
    }

    public void _write(final org.omg.CORBA.portable.OutputStream stream) {
        ProxyPullSupplierHelper.write(stream,value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ProxyPullSupplierHelper.type();
    }
}
