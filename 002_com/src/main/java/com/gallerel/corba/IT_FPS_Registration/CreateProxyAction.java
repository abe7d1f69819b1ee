/*
 * Plain IDL struct carrying a ServerInfo and a ServerCallback as public mutable fields. The
 * no-argument constructor leaves both null so that CreateProxyActionHelper.read can fill them
 * afterwards.
 */
package com.gallerel.corba.IT_FPS_Registration;

import com.gallerel.corba.IT_FPS_Agent.ServerCallback;

import org.omg.CORBA.portable.IDLEntity;

public final class CreateProxyAction implements IDLEntity {

    public ServerInfo server_info;
    public ServerCallback server_callback;

    public CreateProxyAction() {
    }

    public CreateProxyAction(ServerInfo server_info, ServerCallback server_callback) {
        this.server_info = server_info;
        this.server_callback = server_callback;
    }
}
