package com.gallerel.webservices.wsdl.ext.corba.types;

import com.gallerel.common.util.QName;

public class Fixed extends NamedType {

    // CORBATypeNode methods
    public short getCorbaType() {
        // The code is Fixed (0x0a). In equals, the digits and the scale are compared, but not the
        // repository ID.
        return Fixed;
    }

    // Fixed constructor
    public Fixed(QName name, QName schemaType) {
        super(name, schemaType);
    }

    /**
     * Both fields default to 0 and are not validated. For example, digits 5 and scale 2 allow
     * values up to 999.99.
     */
    private int _digits;
    private int _scale;

    /**
     * <p>Returns the total number of digits.</p>
     *
     * @return the total number of digits.
     */

    public int getDigits() {
        return _digits;
    }

    /**
     * <p>Sets the total number of digits.</p>
     *
     * @param digits the total number of digits.
     */

    public void setDigits(int digits) {
        _digits = digits;
    }

    /**
     * <p>Returns the number of digits beyond the decimal point.</p>
     *
     * @return the number of digits beyond the decimal point.
     */

    public int getScale() {
        return _scale;
    }

    /**
     * <p>Sets the number of digits beyond the decimal point.</p>
     *
     * @param scale the number of digits beyond the decimal point.
     */

    public void setScale(int scale) {
        _scale = scale;
    }

}
