/*
 * Models a CORBA primitive type node, holding only its type name and schema type name.
 */
package com.gallerel.webservices.wsdl.ext.corba.types;

import com.gallerel.common.util.QName;

public class CORBAPrimitive extends CORBAType {

    // CORBATypeNode methods
    public short getCorbaType() {
        // CORBAType.equals has no case for this code, so two primitives are equal when their
        // QNames match.
        return Primitive;
    }

    public CORBAPrimitive(QName name, QName schemaType) {
        super(name, schemaType);
    }
}
