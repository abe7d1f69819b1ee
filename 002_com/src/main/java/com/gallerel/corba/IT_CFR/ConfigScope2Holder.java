/*
 * Carries a ConfigScope2 through out and inout parameters; the ORB reads into and writes from the
 * public value field through ConfigScope2Helper, and _type reports that helper's TypeCode.
 */
package com.gallerel.corba.IT_CFR;

public final class ConfigScope2Holder
    implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_CFR.ConfigScope2 value;

    public ConfigScope2Holder() {
    }

    public ConfigScope2Holder(final com.gallerel.corba.IT_CFR.ConfigScope2 initial) {
        this.value = initial;
    }

    /**
     * Replaces value with the reference read and narrowed from the stream.
     */
    public void _read(final org.omg.CORBA.portable.InputStream i) {
        this.value = com.gallerel.corba.IT_CFR.ConfigScope2Helper.read(i);
    }

    public void _write(final org.omg.CORBA.portable.OutputStream o) {
        com.gallerel.corba.IT_CFR.ConfigScope2Helper.write(o, this.value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return com.gallerel.corba.IT_CFR.ConfigScope2Helper.type();
    }
}
