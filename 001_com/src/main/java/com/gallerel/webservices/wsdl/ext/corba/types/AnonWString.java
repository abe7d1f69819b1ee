package com.gallerel.webservices.wsdl.ext.corba.types;

import com.gallerel.common.util.QName;

public class AnonWString extends CORBAType {

    // CORBATypeNode methods
    public short getCorbaType() {
        // The code is AnonWString (0x0d). Only the bound takes part in equals.
        return AnonWString;
    }

    // Anonymous WString constructor
    public AnonWString(QName name, QName schemaType) {
        super(name, schemaType);
    }


    private int _bound;

    /**
     * <p>Returns the wstring bound.</p>
     *
     * @return the wstring bound (as an integer).
     */

    public int getBound() {
        return _bound;
    }

    /**
     * <p>Sets the wstring bound.</p>
     *
     * @param bound the wstring bound (as an integer).
     */

    public void setBound(int bound) {
        // The bound is not validated. The default of 0 applies when it has never been set.
        _bound = bound;
    }

}
