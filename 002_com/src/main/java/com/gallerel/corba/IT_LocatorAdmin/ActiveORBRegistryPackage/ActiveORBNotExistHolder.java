/*
 * Streamable holder that lets ActiveORBNotExist be passed as an out or inout argument; reading,
 * writing and the type code all go through ActiveORBNotExistHelper.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage;

public final class ActiveORBNotExistHolder implements org.omg.CORBA.portable.Streamable {
    public ActiveORBNotExist value;

    public ActiveORBNotExistHolder() {
    }

    public ActiveORBNotExistHolder(ActiveORBNotExist value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream $in) {
        value = ActiveORBNotExistHelper.read($in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream $out) {
        // value must be set first, because the helper reads its name field.
        ActiveORBNotExistHelper.write($out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ActiveORBNotExistHelper.type();
    }

}
