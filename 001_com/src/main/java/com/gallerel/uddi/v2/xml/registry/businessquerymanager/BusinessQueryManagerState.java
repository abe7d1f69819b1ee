/*
 * Joins the internal query manager interface with State; the proxy factory builds its proxies for
 * this type.
 */
package com.gallerel.uddi.v2.xml.registry.businessquerymanager;

import com.gallerel.jdo.util.State;

public interface BusinessQueryManagerState
    extends BusinessQueryManagerInternal, State {
}
