/*
 * Lets an ActiveProcessAlreadyExists pass as an out or inout value. The ORB calls _read and _write
 * on this Streamable, which hand the value field to the helper. _type reports the helper's cached
 * TypeCode.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ActiveProcessAlreadyExistsHolder
implements Streamable {
    public ActiveProcessAlreadyExists value;

    public ActiveProcessAlreadyExistsHolder() {
    }

    public ActiveProcessAlreadyExistsHolder(ActiveProcessAlreadyExists activeProcessAlreadyExists) {
        this.value = activeProcessAlreadyExists;
    }

    @Override
    public void _read(InputStream inputStream) {
        this.value = ActiveProcessAlreadyExistsHelper.read(inputStream);
    }

    @Override
    public TypeCode _type() {
        return ActiveProcessAlreadyExistsHelper.type();
    }

    @Override
    public void _write(OutputStream outputStream) {
        // value must be set before writing, since the helper reads its name field.
        ActiveProcessAlreadyExistsHelper.write(outputStream, this.value);
    }
}
