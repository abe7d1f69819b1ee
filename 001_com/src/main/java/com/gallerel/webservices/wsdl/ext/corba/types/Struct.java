package com.gallerel.webservices.wsdl.ext.corba.types;

import com.gallerel.common.util.QName;

import java.util.ArrayList;
import java.util.List;

public class Struct extends NamedType {

    // Struct constructor
    public Struct(QName name, QName schemaType) {
        super(name, schemaType);
    }


    // CORBATypeNode methods
    public short getCorbaType() {
        // The code is Struct (0x01). In equals, only the number of members is compared.
        return Struct;
    }

    private List _members = new ArrayList();

    /**
     * <p>Add a struct member.</p>
     *
     * @param member the struct member.
     */

    public void addMember(MemberType member) {
        _members.add(member);
    }

    /**
     * <p>Return all struct members.</p>
     *
     * @return a <code>List</code> of all struct members.
     */

    public List getMembers() {
        // The live list is returned, so changes made by the caller alter this struct directly.
        return _members;
    }

}
