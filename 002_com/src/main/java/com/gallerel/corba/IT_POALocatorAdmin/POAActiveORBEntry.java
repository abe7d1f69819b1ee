/*
 * Struct value pairing a name with a POAActiveORB reference; its fields are public and the
 * no-argument constructor leaves both of them null.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.portable.IDLEntity;

public final class POAActiveORBEntry implements IDLEntity {

    public String name;

	public POAActiveORB ref;

    public POAActiveORBEntry() {}

    public POAActiveORBEntry(String name,POAActiveORB ref) {
        this.name = name;
        this.ref = ref;
    }

}
