package com.gallerel.corba.fps.impl;

import com.gallerel.corba.IT_FPS_Registration.ServerInfo;

interface RegistryDB 
    extends AbstractDB
{
    /**
     * Returns an ephemeral proxy group able to take the server, or null.
     */
    public ProxyGroup find_ephemeral_group(ServerInfo server);

    /**
     * Returns the non ephemeral proxy group if it can take the server, or null.
     */
    public ProxyGroup find_non_ephemeral_group(ServerInfo server);

    /**
     * The orb_name argument is not used by the implementing class, which returns the non ephemeral
     * group whatever name is passed.
     */
    public ProxyGroup find_group_by_name(String orb_name);

    /**
     * Returns every group held, ephemeral and non ephemeral, as an array.
     */
    public ProxyGroup[] list_all_groups();
};
