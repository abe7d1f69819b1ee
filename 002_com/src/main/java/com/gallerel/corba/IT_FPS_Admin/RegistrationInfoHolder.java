/*
 * Carries a RegistrationInfo as an out or inout parameter, letting the ORB fill or send value
 * through _read and _write, which delegate to RegistrationInfoHelper.
 */
package com.gallerel.corba.IT_FPS_Admin;

public final class RegistrationInfoHolder implements org.omg.CORBA.portable.Streamable {
    public RegistrationInfo value;

    public RegistrationInfoHolder() {
    }

    public RegistrationInfoHolder(RegistrationInfo initialValue) {
        value = initialValue;
    }

    /**
     * Replaces value with a newly read struct rather than updating the old one.
     */
    public void _read(org.omg.CORBA.portable.InputStream istream) {
        value = RegistrationInfoHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        RegistrationInfoHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return RegistrationInfoHelper.type();
    }
}
