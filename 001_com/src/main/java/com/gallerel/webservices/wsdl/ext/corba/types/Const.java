package com.gallerel.webservices.wsdl.ext.corba.types;

import com.gallerel.common.util.QName;

public class Const extends CORBAType {
    /**
     * Both fields must be set before equals is called, because equals calls equals on each of
     * them.
     */
    private String  _value;
    private QName   _idltype;

    public Const(QName name, QName schemaType) {
        super(name, schemaType);
    }

    public short getCorbaType() {
        return Const;
    }

    /**
     * <p>Returns the const value.</p>
     *
     * @return the const value (stringified value).
     */
    public String getValue() {
        return _value;
    }

    /**
     * <p>Set the const value.</p>
     *
     * @param const_value the string value of this constant value.
     */
    public void setValue(String const_value) {
        _value = const_value;
    }

    /**
     * <p>Returns the idl type of the constant value.</p>
     *
     * @return the idl type of the constant value.
     */
    public QName getIdltype() {
        return _idltype;
    }

    /**
     * <p>Set the const value idl type name.</p>
     *
     * @param idl_type the idl type name for this constant.
     */
    public void setIdltype(QName idl_type) {
        _idltype = idl_type;
    }
}
