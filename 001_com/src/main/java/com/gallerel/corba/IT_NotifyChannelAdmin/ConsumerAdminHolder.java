/*
 * Wraps a ConsumerAdmin reference for out and inout arguments and Any streaming; _read, _write and
 * _type delegate to ConsumerAdminHelper, so every read also narrows the incoming reference.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

final public class ConsumerAdminHolder
    implements org.omg.CORBA.portable.Streamable {
    public ConsumerAdmin value;

    public ConsumerAdminHolder() {
    }

    public ConsumerAdminHolder(ConsumerAdmin initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = ConsumerAdminHelper.read(in);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ConsumerAdminHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        ConsumerAdminHelper.write(out, value);
    }
}
