/*
 * Streamable holder for ReplicaNotRegistered, used for out and inout parameters; value is
 * overwritten by _read and encoded by _write, and the TypeCode comes from
 * ReplicaNotRegisteredHelper.
 */
package com.gallerel.corba.IT_POAIMRAdmin.POAPackage;

public final class ReplicaNotRegisteredHolder implements org.omg.CORBA.portable.Streamable {

    public ReplicaNotRegistered value;

    public ReplicaNotRegisteredHolder() {
    }

    public ReplicaNotRegisteredHolder(ReplicaNotRegistered that) {
        value = that;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = ReplicaNotRegisteredHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        ReplicaNotRegisteredHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ReplicaNotRegisteredHelper.type();
    }

}
