package com.gallerel.corba.fps.impl;

import com.gallerel.corba.IT_FPS_Registration.ServerInfo;

/**
 * Persistent store of ProxyGroups, keyed by ORB name.
 */
interface RegistryDB extends AbstractDB
{
    /** Get the ProxyGroup suitable for an ephemeral server at the
     *  given server_address.
     *  Create a new group if necessary.
     */
    ProxyGroup find_ephemeral_group(ServerInfo sinfo);

    /** Get the ProxyGroup suitable for a non ephemeral server at the
     *  given server_address.
     *  Create a new group if necessary.
     */
    ProxyGroup find_non_ephemeral_group(ServerInfo sinfo);

    /** Get the ProxyGroup with the given name.
     */
    ProxyGroup find_group_by_name(String proxy_group_name);

    /** Find all ProxyGroups.
     */
    ProxyGroup[] list_all_groups();

}
