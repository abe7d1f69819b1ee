/*
 * Holds a RegistrationInfo array for out and inout parameters, delegating marshaling and the
 * TypeCode to RegistrationInfoSeqHelper.
 */
package com.gallerel.corba.IT_FPS_Admin;

public final class RegistrationInfoSeqHolder implements org.omg.CORBA.portable.Streamable {
    public RegistrationInfo[] value;

    public RegistrationInfoSeqHolder() {
    }

    public RegistrationInfoSeqHolder(RegistrationInfo[] initialValue) {
        value = initialValue;
    }

    /**
     * Each read installs a new array sized from the stream, replacing any earlier value.
     */
    public void _read(org.omg.CORBA.portable.InputStream istream) {
        value = RegistrationInfoSeqHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        RegistrationInfoSeqHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return RegistrationInfoSeqHelper.type();
    }
}
