package com.gallerel.webservices.wsdl.ext.corba.types;

import com.gallerel.common.util.QName;

import java.util.ArrayList;
import java.util.List;

public class CORBAException extends NamedType {

    // CORBATypeNode methods
    public short getCorbaType() {
        // The code is Exception (0x0e). In equals, only the member count is compared, not the
        // members themselves.
        return Exception;
    }


    // Exception methods
    public CORBAException(QName name, QName schemaType) {
        super(name, schemaType);
    }

    private List _members = new ArrayList();

    /**
     * <p>Add an exception member type.</p>
     *
     * @param member the exception member type.
     */

    public void addMember(MemberType member) {
        _members.add(member);
    }

    /**
     * <p>Return all exception members.</p>
     *
     * @return a <code>List</code> of all exception members.
     */

    public List getMembers() {
        // The live list is returned, so changes made by the caller alter this type directly.
        return _members;
    }


}
