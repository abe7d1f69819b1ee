/*
 * Declares the two operations a Registry serves. register_proxy takes a flag, server details and a
 * callback and returns a ProxyInfo. unregister_proxy takes a ProxyInfo and returns a boolean.
 */
package com.gallerel.corba.IT_FPS_Registration;

import com.gallerel.corba.IT_FPS_Agent.ServerCallback;

public interface RegistryOperations {
    ProxyInfo register_proxy(boolean is_strictly_trusted, ServerInfo server_info, ServerCallback agent_callback);

    boolean unregister_proxy(ProxyInfo proxy_info);
}
