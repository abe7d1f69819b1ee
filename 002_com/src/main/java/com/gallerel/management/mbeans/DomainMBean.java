/*
 * Management interface exposing a domain's name and its server children.
 */
package com.gallerel.management.mbeans;

import java.util.Vector;

public interface DomainMBean
{
    
    public String getName();
    
    public Vector getServers();
    
}
