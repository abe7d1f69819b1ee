/*
 * Mutable box for an AllowUnauthenticatedClientsPolicy reference, for CORBA out or inout
 * parameters and Streamable use. AllowUnauthenticatedClientsPolicyHelper does all the stream and
 * TypeCode work.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Holder for AllowUnauthenticatedClientsPolicy
 */
public final class AllowUnauthenticatedClientsPolicyHolder  implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_TLS_API.AllowUnauthenticatedClientsPolicy value;

    public AllowUnauthenticatedClientsPolicyHolder() {
    }

    public AllowUnauthenticatedClientsPolicyHolder(com.gallerel.corba.IT_TLS_API.AllowUnauthenticatedClientsPolicy value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        // Replaces value with whatever the helper reads.
        value = AllowUnauthenticatedClientsPolicyHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        AllowUnauthenticatedClientsPolicyHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return AllowUnauthenticatedClientsPolicyHelper.type();
    }

}
