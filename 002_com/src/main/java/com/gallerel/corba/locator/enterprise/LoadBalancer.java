/*
 * Narrows the candidate profiles to those a client gets routed to.
 */
package com.gallerel.corba.locator.enterprise;

import com.gallerel.corba.IT_IOR.Profile;

public interface LoadBalancer
{
        Profile[] route_client(Profile profiles[]);
}
