/*
 * Base tree object for proxy suppliers: it holds the IT_ProxySupplier reference and the owning
 * ConsumerAdminObject, takes the channel ID from that admin, and fetches the proxy's info
 * remotely, turning OBJECT_NOT_EXIST into the console's ObjectNotExist.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxySupplier;
import com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfo;

import org.omg.CORBA.OBJECT_NOT_EXIST;

public abstract class AbstractProxySupplierObject extends AbstractProxyObject
{
    protected IT_ProxySupplier proxy_;
    protected ConsumerAdminObject adminObj_;

    //
    // ----- Constructors --------------------------------------------------
    //
    
    public AbstractProxySupplierObject(String name, String icon, ObjectTree tree)
    {
        super(name, icon, tree);
    }
    
    /**
     * Needs adminObj_ to be set; the ID comes from the parent admin, not from the proxy itself.
     */
    public int getMyChannelID()
    {
        return adminObj_.getMyChannelID();
    }

    public Object getMyObject()
    {
        return proxy_;
    }
    
    public ProxySupplierInfo getInfo() throws ObjectNotExist
    {
        try
        {
            return proxy_.proxy_info();            
        }
        catch (OBJECT_NOT_EXIST ex)
        {
            throw new ObjectNotExist(this);
        }
    }
}
