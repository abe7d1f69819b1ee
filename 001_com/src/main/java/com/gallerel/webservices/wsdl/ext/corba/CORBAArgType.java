package com.gallerel.webservices.wsdl.ext.corba;

import com.gallerel.common.util.QName;

/**
 * <p>This represents an argument of a CORBA operation (a return value; CORBAParamType adds the
 * parameter mode): its name and its IDL type.</p>
 *
 */
public class CORBAArgType extends CORBAExtensor {

    private String name;

    private QName idltype;

    /**
     * <p>Create a CORBAArgType instance.</p>
     *
     * @param extname the <code>QName</code> of this extension element.
     */

    public CORBAArgType(QName extname) {
        super(extname);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        setProperty("name", name);
    }

    public QName getIdltype() {
        return idltype;
    }

    public void setIdltype(QName idltype) {
        this.idltype = idltype;
        setProperty("idltype", idltype);
    }

    public short getCORBAExtensorType() {
        return CORBA_PARAM;
    }
}
