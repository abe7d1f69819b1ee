/*
 * Data record for the client side of the attribute service protocol, holding two short settings
 * that its helper reads and writes through AssociationOptionsHelper.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.portable.IDLEntity;

public final class AttributeServiceProtocolClient implements IDLEntity {
    /**
     * Both fields stay 0 until assigned.
     */
    public AttributeServiceProtocolClient() {}
    public AttributeServiceProtocolClient(short auth_over_trans_supports, short attribute_service_layer_supports) {
        this.auth_over_trans_supports = auth_over_trans_supports;
        this.attribute_service_layer_supports = attribute_service_layer_supports;
    }

    public short auth_over_trans_supports;
    public short attribute_service_layer_supports;
}
