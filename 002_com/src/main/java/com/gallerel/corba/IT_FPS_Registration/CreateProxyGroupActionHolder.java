/*
 * Streamable wrapper that lets a CreateProxyGroupAction serve as an out or inout parameter.
 * Reading, writing and the TypeCode are all taken from CreateProxyGroupActionHelper, and _read
 * replaces value with a newly read instance.
 */
package com.gallerel.corba.IT_FPS_Registration;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CreateProxyGroupActionHolder implements Streamable {
    public CreateProxyGroupAction value;

    public CreateProxyGroupActionHolder() {
    }

    public CreateProxyGroupActionHolder(CreateProxyGroupAction value) {
        this.value = value;
    }

    public void _read(InputStream i) {
        value = CreateProxyGroupActionHelper.read(i);
    }

    public void _write(OutputStream o) {
        CreateProxyGroupActionHelper.write(o, value);
    }

    public TypeCode _type() {
        return CreateProxyGroupActionHelper.type();
    }
}
