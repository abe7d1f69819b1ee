package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxySupplierHelper;
import com.gallerel.util.Assert;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNotification.Property;
import org.omg.CosNotifyChannelAdmin.AdminLimitExceeded;
import org.omg.CosNotifyChannelAdmin.ClientType;
import org.omg.CosNotifyChannelAdmin.ConsumerAdmin;
import org.omg.CosNotifyChannelAdmin.ProxyNotFound;
import org.omg.CosNotifyChannelAdmin.ProxyType;
import org.omg.CosNotifyComm.PullSupplier;
import org.omg.CosNotifyComm.PullSupplierHelper;
import org.omg.CosNotifyComm.SequencePullSupplier;
import org.omg.CosNotifyComm.SequencePullSupplierHelper;
import org.omg.CosNotifyComm.StructuredPullSupplier;
import org.omg.CosNotifyComm.StructuredPullSupplierHelper;

/**
 * Notification pull supplier proxy class.
 */
final public class NotifyProxyPullSupplierObject
extends AbstractNotifyProxySupplierObject
{

    /** 
     * Construct an existing NotifyProxyPullSupplierObject.
     *
     * @param admin   The consumer admin object associated with the supplier.
     * @param ID      The unique ID of the used supplier.
     * @param display The flag is used to decide wheder an object should be added to the context tree or not.
     * @exception ObjectNotExist When the corresponding CORBA object doesn't exist (anymore).
     */
    public NotifyProxyPullSupplierObject(AbstractObject admin, Integer ID, Boolean display)
    throws ObjectNotExist
    {
        super("Pull Supplier", "proxy.png", admin.getMyTree());
        // The cast requires a ConsumerAdminObject; anything else throws ClassCastException here.
        adminObj_ = (ConsumerAdminObject)admin;
        ID_ = ID;

        try
        {
            // Find the pull supplier.
            ConsumerAdmin cAdmin = (ConsumerAdmin)adminObj_.getMyObject();
                    
            // ProxyNotFound becomes ObjectNotExist(null), because the admin itself is still alive.
            proxySupplier_ = cAdmin.get_proxy_supplier(ID_);
            proxy_ = IT_ProxySupplierHelper.narrow(proxySupplier_);
                        
            qosAdmin_ = proxySupplier_;
                    
            // Only for interoperability
            setClientType(proxy_);
                    
            // Add the object to the context tree.
            tree_.add(adminObj_, this, display.booleanValue());
        }
        catch (ProxyNotFound e)
        {
            // If the proxy isn't bound to this server anymore.
            throw new ObjectNotExist(null);
        }
        catch (OBJECT_NOT_EXIST e)
        {
            // If the admin object doesn't exist anymore.
            throw new ObjectNotExist(adminObj_);
        }
    }

    
    
    /** 
     * Construct a new NotifyProxyPullSupplierObject.
     *
     * @param adminObj   The admin object associated with this supplier.
     * @param qos        QoS properties.
     * @param clientType Client type enhancement.
     * @param tree       The context tree in which the object will be added.
     * @exception ObjectNotExist When the corresponding CORBA object doesn't exist (anymore).
     * @exception AdminLimitExceeded When consumer admin limit has been exceeded.
     */
    public NotifyProxyPullSupplierObject(ConsumerAdminObject adminObj,
                                  Property[] qos,
                                  ClientType clientType,
                                  ObjectTree tree)
    throws ObjectNotExist, AdminLimitExceeded
    {
        // Initialize class variables.
        super("Pull Supplier", "proxy.png", tree);
    
        // Keep a reference to the associated consumer admin object.
        adminObj_ = adminObj;
        
        try
        {
            // Obtain the pull supplier.
            ConsumerAdmin admin = (ConsumerAdmin)adminObj_.getMyObject();
    
            IntHolder id = new IntHolder();
            
            // The id comes back through the holder and becomes ID_ once the QoS has been set.
            proxySupplier_ =
                admin.obtain_notification_pull_supplier(clientType, id);
    
            // The proxy is narrowed to the vendor interface before setClientType, which reads the
            // client type through it.
            proxy_ = IT_ProxySupplierHelper.narrow(proxySupplier_);
    
            qosAdmin_ = proxySupplier_;
    
            // Set the QoS.
            setQoS(qos);
    
            // Set new unique ID.
            ID_ = id.value;
    
            // Only for interoperability
            setClientType(proxy_);

            // Add the object to the context tree.
            tree_.add(adminObj_, this, true);
        }
        catch (OBJECT_NOT_EXIST e)
        {
            // If the admin object doesn't exist anymore.
            throw new ObjectNotExist(adminObj_);
        }
    }

    
    /**
     * Permanently destroy the CORBA object.
     * 
     * @exception ObjectNotExist When the corresponding CORBA object doesn't exist (anymore).
     */
    public void destroy() throws ObjectNotExist
    {
        try
        {
            // Only the pull types are handled, because a pull supplier proxy reports no other
            // type.
            switch (proxySupplier_.MyType().value())
            {
            case ProxyType._PULL_ANY:
                PullSupplier pc = PullSupplierHelper.narrow(proxy_);
                pc.disconnect_pull_supplier();
                // The tree node is removed only after a successful disconnect.
                tree_.remove(this);
                break;
                
            case ProxyType._PULL_STRUCTURED:
                StructuredPullSupplier stpc = StructuredPullSupplierHelper.narrow(proxy_);
                stpc.disconnect_structured_pull_supplier();
                tree_.remove(this);
                break;
                
            case ProxyType._PULL_SEQUENCE:
                SequencePullSupplier sepc = SequencePullSupplierHelper.narrow(proxy_);
                sepc.disconnect_sequence_pull_supplier();
                tree_.remove(this);
                break;
                
            default:
                Assert.assert_(false);
            }
        }
        catch (OBJECT_NOT_EXIST e)
        {
            // If the proxy doesn't exist anymore.
            throw new ObjectNotExist(this);
        }
        catch (BAD_PARAM e)
        {
            // Can't happen.
            Assert.assert_(false);
        }
    }
}
