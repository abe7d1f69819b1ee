package com.gallerel.webservices.wsdl.ext.corba;

import com.gallerel.common.util.QName;

/**
 * <p>This represents an argument of a CORBA operation (a return value; CORBAParamType adds the
 * parameter mode): its name and its IDL type.</p>
 *
 */
public class CORBAArgType extends CORBAExtensor {

    /**
     * <p>Create a CORBAArgType instance.</p>
     *
     * @param extname the <code>QName</code> of this extension element.
     */

    public CORBAArgType(QName extname) {
        super(extname);
    }

    public void setName(String name) {
        // Name and type are kept as extensor properties under the keys name and idltype.
        setProperty("name", name);
    }

    public void setIdltype(QName idltype) {
        setProperty("idltype", idltype);
    }

    /**
     * Reports CORBA_PARAM, the same kind constant used for parameters, not a kind of its own.
     */
    public short getCORBAExtensorType() {
        return CORBA_PARAM;
    }
}
