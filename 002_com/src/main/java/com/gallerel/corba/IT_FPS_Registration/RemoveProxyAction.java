/*
 * IDL struct holding only an endpoint id as raw bytes; the constructor stores the passed array
 * without copying it.
 */
package com.gallerel.corba.IT_FPS_Registration;

import org.omg.CORBA.portable.IDLEntity;

public final class RemoveProxyAction implements IDLEntity {
    public byte[] endpoint_id;

    public RemoveProxyAction() {
    }

    public RemoveProxyAction(byte[] endpoint_id) {
        this.endpoint_id = endpoint_id;
    }
}
