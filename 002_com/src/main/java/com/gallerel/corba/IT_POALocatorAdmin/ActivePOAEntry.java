/*
 * Plain data struct pairing a POA's full_name, a sequence of name strings, with its poa_ref object
 * reference.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public final class ActivePOAEntry implements org.omg.CORBA.portable.IDLEntity {

    public String[] full_name;
    public _ActivePOA poa_ref;

    public ActivePOAEntry() {
    }

    public ActivePOAEntry(
        String[] initialMember0,
        _ActivePOA initialMember1) {
        full_name = initialMember0;
        poa_ref = initialMember1;
    }

}
