/*
 * Base for proxy consumer tree nodes. It holds the parent supplier admin node and the remote
 * IT_ProxyConsumer reference, takes its channel ID from the admin node and fetches proxy details
 * from the server.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxyConsumer;
import com.gallerel.corba.IT_NotifyChannelAdmin.ProxyConsumerInfo;

public abstract class AbstractProxyConsumerObject extends AbstractProxyObject {
    protected SupplierAdminObject adminObj_;
    protected IT_ProxyConsumer proxy_;

    public AbstractProxyConsumerObject(String name, String icon, ObjectTree tree) {
        super(name, icon, tree );
    }

    public int getMyChannelID()
    {
        // Goes through the admin node to that node's channel node.
        return adminObj_.getMyChannelID();
    }

    public Object getMyObject()
    {
        return proxy_;
    }

    // ---------------------------------------------------------------------
    // AbstractProxyObject Abstract Methods
    // ---------------------------------------------------------------------

    public ProxyConsumerInfo getInfo() throws ObjectNotExist {
        try {
            // Remote call; OBJECT_NOT_EXIST becomes ObjectNotExist naming this node.
            return proxy_.proxy_info();
        } catch ( org.omg.CORBA.OBJECT_NOT_EXIST ex ) {
            throw new ObjectNotExist( this );
        }
    }
}
