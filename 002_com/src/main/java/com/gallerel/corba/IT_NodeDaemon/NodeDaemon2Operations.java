/*
 * Node daemon operations plus ping_with_name, which takes one string and returns nothing.
 */
package com.gallerel.corba.IT_NodeDaemon;

public interface NodeDaemon2Operations
    extends NodeDaemonOperations
{
    public void ping_with_name( String ping_string );

} // NodeDaemon2Operations
