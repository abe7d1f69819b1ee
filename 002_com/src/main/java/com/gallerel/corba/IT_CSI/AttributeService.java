/*
 * Plain data record with three public mutable fields, set through the full constructor or field by
 * field by AttributeServiceHelper.read.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.portable.IDLEntity;

public final class AttributeService implements IDLEntity {
    /**
     * Leaves support and supported_identity_types at 0 and supported_naming_mechs null.
     */
    public AttributeService() {}
    public AttributeService(short support, String[] supported_naming_mechs, int supported_identity_types) {
        this.support = support;
        this.supported_naming_mechs = supported_naming_mechs;
        this.supported_identity_types = supported_identity_types;
    }

    public short support;
    public String[] supported_naming_mechs;
    public int supported_identity_types;
}
