/*
 * Store behind a ProxyGroup that creates, removes, looks up and lists proxies by endpoint id, on
 * top of AbstractDB.
 */
package com.gallerel.corba.fps.impl;

import com.gallerel.corba.IT_FPS_Agent.ServerCallback;
import com.gallerel.corba.IT_FPS_Registration.ServerInfo;

interface ProxyGroupDB
    extends AbstractDB
{
    Proxy create_proxy(ServerInfo si, ServerCallback callback);
    Proxy remove_proxy(byte[] endpoint_id);
    Proxy lookup_proxy(byte[] endpoint_id);
    Proxy[] list_proxies();
}
