package com.gallerel.webservices.wsdl.ext.corba.types;

import com.gallerel.common.util.QName;

public class AnonString extends CORBAType {

    // CORBATypeNode methods
    public short getCorbaType() {
        // The code is AnonString (0x0c). Only the bound takes part in equals.
        return AnonString;
    }

    // Anonymous String constructor
    public AnonString(QName name, QName schemaType) {
        super(name, schemaType);
    }

    private int _bound;

    /**
     * <p>Returns the string bound.</p>
     *
     * @return the string bound (as an integer).
     */

    public int getBound() {
        return _bound;
    }

    /**
     * <p>Sets the string bound.</p>
     *
     * @param str_bound the string bound (as an integer).
     */

    public void setBound(int str_bound) {
        // The bound is not validated. The default of 0 applies when it has never been set.
        _bound = str_bound;
    }

}
