package com.gallerel.webservices.wsdl.ext.corba.types;

import com.gallerel.common.util.QName;

public class AnonSequence extends CORBAType {

    // CORBATypeNode methods
    public short getCorbaType() {
        // The code is AnonSequence (0x06). In equals, the element type and the bound are compared.
        return AnonSequence;
    }

    // AnonSequence constructor
    public AnonSequence(QName name, QName schemaType) {
        super(name, schemaType);
    }

    private QName _elemType;
    private int _bound;

    /**
     * <p>Returns the sequence element type.</p>
     *
     * @return the sequence element type.
     */
    public QName getElemType() {
        return _elemType;
    }

    /**
     * <p>Sets the sequence element type.</p>
     *
     * @param elemType the sequence element type.
     */
    public void setElemType(QName elemType) {
        // The equals method calls equals on this value, so it must be set before comparison.
        _elemType = elemType;
    }

    /**
     * <p>Returns the sequence bound (i.e. number of elements).</p>
     *
     * @return the sequence bound.
     */
    public int getBound() {
        return _bound;
    }

    /**
     * <p>Sets the sequence bound (i.e. number of elements).</p>
     *
     * @param bound the sequence bound.
     */
    public void setBound(int bound) {
        // The bound is not validated. The default of 0 applies when it has never been set.
        _bound = bound;
    }
}
