package com.gallerel.webservices.wsdl.ext.corba.types;

import com.gallerel.common.util.QName;

public class Alias extends NamedType{

    // CORBATypeNode methods
    public short getCorbaType() {
        // The code is Alias (0x04), which CORBAType.equals uses to choose the base-type
        // comparison.
        return Alias;
    }

    // Alias constructor
    public Alias(QName name, QName schemaType) {
        super(name,schemaType);
    }


    private QName _baseType;

    /**
     * <p>Returns the alias base type.</p>
     *
     * @return the alias base type (a constructed type).
     */

    public QName getBaseType() {
        return _baseType;
    }

    /**
     * <p>Sets the alias base type.</p>
     *
     * @param base_type the alias base type.
     */

    public void setBaseType(QName base_type) {
        // The equals method calls equals on this value, so it must be set before two Alias types
        // are compared.
        _baseType = base_type;
    }

}
