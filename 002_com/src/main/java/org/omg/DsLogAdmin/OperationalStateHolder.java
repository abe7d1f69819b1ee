/*
 * Carries an OperationalState through out and inout parameters, and hands its marshalling and
 * TypeCode to OperationalStateHelper.
 */
package org.omg.DsLogAdmin;

public final class OperationalStateHolder implements org.omg.CORBA.portable.Streamable {
    public org.omg.DsLogAdmin.OperationalState value = null;

    public OperationalStateHolder() {}

    public OperationalStateHolder(org.omg.DsLogAdmin.OperationalState __arg) {
        value = __arg;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = OperationalStateHelper.read(in);
    }

    /**
     * value starts null, so callers set it before _write, which passes it to a helper that calls
     * value() on it.
     */
    public void _write(org.omg.CORBA.portable.OutputStream out) {
        OperationalStateHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return OperationalStateHelper.type();
    }
}
