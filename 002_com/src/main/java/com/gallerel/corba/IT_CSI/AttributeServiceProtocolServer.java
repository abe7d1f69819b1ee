/*
 * Data record for the server side of the attribute service protocol: a domain name plus three
 * short settings, two for what is supported and one for what is required.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.portable.IDLEntity;

public final class AttributeServiceProtocolServer implements IDLEntity {
    /**
     * Leaves server_domain_name null and the three shorts at 0 until they are assigned.
     */
    public AttributeServiceProtocolServer() {}
    public AttributeServiceProtocolServer(String server_domain_name, short auth_over_trans_supports, short auth_over_trans_requires, short attribute_service_layer_supports) {
        this.server_domain_name = server_domain_name;
        this.auth_over_trans_supports = auth_over_trans_supports;
        this.auth_over_trans_requires = auth_over_trans_requires;
        this.attribute_service_layer_supports = attribute_service_layer_supports;
    }

    public String server_domain_name;
    public short auth_over_trans_supports;
    public short auth_over_trans_requires;
    public short attribute_service_layer_supports;
}
