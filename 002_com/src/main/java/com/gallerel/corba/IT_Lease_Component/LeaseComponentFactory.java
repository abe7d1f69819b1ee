/*
 * Extends ComponentFactory with one operation that builds a LeaseComponent from a server id, a
 * naming context and a ping time.
 */
package com.gallerel.corba.IT_Lease_Component;

import com.gallerel.corba.IT_IOR.ComponentFactory;

public interface LeaseComponentFactory
        extends ComponentFactory {
    public com.gallerel.corba.IT_Lease_Component.LeaseComponent get_lease_component(
            String server_id_,
            String naming_context_,
            int ping_time_);
}
