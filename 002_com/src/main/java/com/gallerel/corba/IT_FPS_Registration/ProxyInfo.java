/*
 * IDL struct describing a proxy: an ORB name, an endpoint id held as raw bytes, and an object
 * reference template. The constructor stores the byte array reference as passed, without copying
 * it.
 */
package com.gallerel.corba.IT_FPS_Registration;

import org.omg.CORBA.portable.IDLEntity;

public final class ProxyInfo implements IDLEntity {

    public String orb_name;
    public byte[] endpoint_id;
    public org.omg.CORBA.Object object_template;

    public ProxyInfo() {
    }

    public ProxyInfo(String orb_name, byte[] endpoint_id, org.omg.CORBA.Object object_template) {
        this.orb_name = orb_name;
        this.endpoint_id = endpoint_id;
        this.object_template = object_template;
    }
}
