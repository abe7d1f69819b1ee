/*
 * Adds supplier-side proxy state to AbstractProxyObject: the remote IT_ProxySupplier and a
 * ConsumerAdminObject. Info queries go to the proxy, with OBJECT_NOT_EXIST translated into
 * ObjectNotExist, and the channel ID is delegated to the admin node. Neither field is assigned
 * here, so subclasses must set both.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxySupplier;
import com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfo;

import org.omg.CORBA.OBJECT_NOT_EXIST;

public abstract class AbstractProxySupplierObject extends
  AbstractProxyObject
{
    protected ConsumerAdminObject adminObj_;

    protected IT_ProxySupplier proxy_;

    public AbstractProxySupplierObject(String name, String iconpath,
            ObjectTree tree)
    {
        super(name, iconpath, tree);
    }

    public ProxySupplierInfo getInfo() throws ObjectNotExist
    {
        try
        {
            return proxy_.proxy_info();
        }
        catch (OBJECT_NOT_EXIST e)
        {
            throw new ObjectNotExist(this);
        }
    }

    public int getMyChannelID()
    {
        return adminObj_.getMyChannelID();
    }

    public Object getMyObject()
    {
        return proxy_;
    }
}
