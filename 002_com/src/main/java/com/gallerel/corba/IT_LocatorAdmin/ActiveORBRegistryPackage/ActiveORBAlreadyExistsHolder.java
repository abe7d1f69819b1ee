/*
 * Streamable holder that lets ActiveORBAlreadyExists be passed as an out or inout argument; _read
 * replaces value with a newly read exception, and _write sends value through the helper.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage;

public final class ActiveORBAlreadyExistsHolder implements org.omg.CORBA.portable.Streamable {
    public ActiveORBAlreadyExists value;

    public ActiveORBAlreadyExistsHolder() {
    }

    public ActiveORBAlreadyExistsHolder(ActiveORBAlreadyExists value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream $in) {
        value = ActiveORBAlreadyExistsHelper.read($in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream $out) {
        // value must be set first, because the helper reads its name field.
        ActiveORBAlreadyExistsHelper.write($out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ActiveORBAlreadyExistsHelper.type();
    }

}
