/*
 * Carries a ReplicaAlreadyRegistered as a Streamable so it can be passed where CORBA needs an out
 * or inout holder; _read replaces value with a freshly decoded exception, and _write and _type
 * delegate to ReplicaAlreadyRegisteredHelper.
 */
package com.gallerel.corba.IT_POAIMRAdmin.POAPackage;

public final class ReplicaAlreadyRegisteredHolder implements org.omg.CORBA.portable.Streamable {

    public ReplicaAlreadyRegistered value;

    public ReplicaAlreadyRegisteredHolder() {
    }

    public ReplicaAlreadyRegisteredHolder(ReplicaAlreadyRegistered that) {
        value = that;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = ReplicaAlreadyRegisteredHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        ReplicaAlreadyRegisteredHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ReplicaAlreadyRegisteredHelper.type();
    }

}
