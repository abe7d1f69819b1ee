/*
 * IDL struct describing a server: ORB and process names, a numeric server type, a host name and an
 * active flag.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.portable.IDLEntity;

public final class ServerDesc implements IDLEntity {

    public java.lang.String orb_name;
    public java.lang.String process_name;
    public short server_type;
    public java.lang.String host_name;
    public boolean active;

    /**
     * Leaves every field at its Java default: null strings, zero type and false active.
     */
    public ServerDesc() {
    }

    public ServerDesc(java.lang.String orb_name, java.lang.String process_name, short server_type, java.lang.String host_name, boolean active) {
        this.orb_name = orb_name;
        this.process_name = process_name;
        this.server_type = server_type;
        this.host_name = host_name;
        this.active = active;
    }
}
