package com.gallerel.webservices.wsdl.ext.corba.types;

import com.gallerel.common.util.QName;

/**
 * This is a name and type pair shared by Struct and CORBAException members. It does not override
 * equals, so containing types compare members only by count.
 */
public class MemberType {

    private String  _name;
    private QName      _idltype;

    /**
     * <p>Create an MemberType.</p>
     *
     * @param emb_name the element name.
     * @param emb_type the Member type.
     */

    public MemberType(String emb_name, QName emb_type) {
        // Both values are stored as given. Null is neither rejected nor replaced.
        _name = emb_name;
        _idltype = emb_type;
    }

    /**
     * <p>Returns the element name.</p>
     *
     * @return the element name.
     */

    public String getName() {
        return _name;
    }

    /**
     * <p>Sets the element name.</p>
     *
     * @param name the element name.
     */

    public void setName(String name) {
        _name = name;
    }

    /**
     * <p>Returns the element type.</p>
     *
     * @return the element type.
     */

    public QName getIdltype() {
        return _idltype;
    }


    /**
     * <p>Sets the element type.</p>
     *
     * @param idl_type the element type.
     */

    public void setIdltype(QName idl_type) {
        _idltype = idl_type;
    }

}
