package com.gallerel.webservices.wsdl.ext.corba.types;

import com.gallerel.common.util.QName;

public class Array extends NamedType {

    // CORBATypeNode methods
    public short getCorbaType() {
        // The code is Array (0x07). In equals, the element type and the bound are compared.
        return Array;
    }

    // Array constructor
    public Array(QName name, QName schemaType) {
        super(name, schemaType);
    }

    private QName _elemType;
    private int _bound;

    /**
     * <p>Returns the array element type.</p>
     *
     * @return the array element type.
     */
    public QName getElemType() {
        return _elemType;
    }

    /**
     * <p>Sets the array element type.</p>
     *
     * @param elemType the array element type.
     */
    public void setElemType(QName elemType) {
        // The equals method calls equals on this value, so it must be set before comparison.
        _elemType = elemType;
    }

    /**
     * <p>Returns the array bound (i.e. number of elements).</p>
     *
     * @return the array bound.
     */
    public int getBound() {
        return _bound;
    }

    /**
     * <p>Sets the array bound (i.e. number of elements).</p>
     *
     * @param bound the array bound.
     */
    public void setBound(int bound) {
        _bound = bound;
    }
}
