/*
 * Declares read-only accessors for a server id, a naming context and a ping time.
 */
package com.gallerel.corba.IT_Lease_Component;

import com.gallerel.corba.IT_IOR.Component;

public interface LeaseComponent
        extends Component {
    public String server_id();

    public String naming_context();

    public int ping_time();
}
