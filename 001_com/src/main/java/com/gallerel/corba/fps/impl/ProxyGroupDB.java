/*
 * Declares the store a proxy group keeps its forwards in, with lookup and removal by endpoint id.
 */
package com.gallerel.corba.fps.impl;

import com.gallerel.corba.IT_FPS_Agent.ServerCallback;
import com.gallerel.corba.IT_FPS_Registration.ServerInfo;

interface ProxyGroupDB extends AbstractDB
{
    Proxy create_proxy(ServerInfo server_info,
                       ServerCallback server_callback);

    Proxy lookup_proxy(byte[] endpoint_id);

    Proxy[] list_proxies();

    Proxy remove_proxy(byte[] endpoint_id);
}
