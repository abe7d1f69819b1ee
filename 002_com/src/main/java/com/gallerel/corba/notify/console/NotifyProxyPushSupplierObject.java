/*
 * Wraps one notification-channel push-supplier proxy that lives under a consumer admin as a node
 * in the console's object tree, and lets the console disconnect, suspend, resume or query it. One
 * constructor looks up an existing proxy by ID on the admin. The other has the admin create a
 * proxy for a client type and then applies QoS. Both narrow the reference to the vendor supplier
 * interface, record the client type and add the node under the admin's node. Each later operation
 * reads the proxy's reported type (any, structured or sequence) to choose the narrowed interface
 * to call. A vanished remote object becomes ObjectNotExist, which names this node in destroy and
 * names the admin in suspend, resume and isSuspended.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxySupplierHelper;
import com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPushSupplier;
import com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPushSupplierHelper;
import com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPushSupplier;
import com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPushSupplierHelper;
import com.gallerel.corba.IT_NotifyChannelAdmin.StructuredProxyPushSupplier;
import com.gallerel.corba.IT_NotifyChannelAdmin.StructuredProxyPushSupplierHelper;
import com.gallerel.util.Assert;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNotification.Property;
import org.omg.CosNotifyChannelAdmin.AdminLimitExceeded;
import org.omg.CosNotifyChannelAdmin.ClientType;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActive;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactive;
import org.omg.CosNotifyChannelAdmin.ConsumerAdmin;
import org.omg.CosNotifyChannelAdmin.NotConnected;
import org.omg.CosNotifyChannelAdmin.ProxyNotFound;
import org.omg.CosNotifyChannelAdmin.ProxyType;
import org.omg.CosNotifyComm.PushSupplier;
import org.omg.CosNotifyComm.PushSupplierHelper;
import org.omg.CosNotifyComm.SequencePushSupplier;
import org.omg.CosNotifyComm.SequencePushSupplierHelper;
import org.omg.CosNotifyComm.StructuredPushSupplier;
import org.omg.CosNotifyComm.StructuredPushSupplierHelper;

public class NotifyProxyPushSupplierObject extends AbstractNotifyProxySupplierObject implements Suspendable 
{
    /* Constructor to create instance for an existing object */

    public NotifyProxyPushSupplierObject(
        AbstractObject adminObj, Integer ID, Boolean addToTree
    )
        throws ObjectNotExist
    {
        super("Push Supplier", "proxy.png", adminObj.getMyTree());

        // The admin must be a ConsumerAdminObject, or the cast throws ClassCastException before
        // any remote call is made.
        adminObj_ = (ConsumerAdminObject) adminObj;
        ID_ = ID;

        try
        {
            ConsumerAdmin proxyAdmin = (ConsumerAdmin) adminObj_.getMyObject();
            proxySupplier_ = proxyAdmin.get_proxy_supplier(ID_);
            proxy_ = IT_ProxySupplierHelper.narrow(proxySupplier_);
            qosAdmin_ = proxySupplier_;

            setClientType(proxy_);

            tree_.add(adminObj_, this, addToTree.booleanValue());
        }
        catch (ProxyNotFound ex)
        {
            // ProxyNotFound means the ID is unknown to the admin, and it is reported with a null
            // subject rather than naming the admin.
            throw new ObjectNotExist(null);
        }
        catch (OBJECT_NOT_EXIST ex)
        {
            // Something has gone wrong, raise ObjectNotExist on parent
            throw new ObjectNotExist(adminObj_);
        }
    }
    
    /* Constructor to create instance for a new object */

    public NotifyProxyPushSupplierObject(
        ConsumerAdminObject adminObj,
        Property[] qos,
        ClientType clientType,
        ObjectTree tree
    )
        throws ObjectNotExist, AdminLimitExceeded
    {
        super("Push Supplier", "proxy.png", tree);
        
        adminObj_ = adminObj;

        try {
            ConsumerAdmin proxyAdmin = (ConsumerAdmin) adminObj_.getMyObject();
            IntHolder id = new IntHolder();
            // The admin writes the new proxy's ID into the holder. AdminLimitExceeded propagates
            // to the caller.
            proxySupplier_ = proxyAdmin.obtain_notification_push_supplier(clientType, id);
            proxy_ = IT_ProxySupplierHelper.narrow(proxySupplier_);
            qosAdmin_ = proxySupplier_;

            // Set QoS properties
            setQoS(qos);
            // The ID is stored only after setQoS returns, so a QoS failure leaves ID_ unset and
            // the node out of the tree.
            ID_ = id.value;

            setClientType(proxy_);

            tree_.add(adminObj_, this, true);
        } catch (OBJECT_NOT_EXIST ex) {
            // Something has gone wrong, raise ObjectNotExist on parent
            throw new ObjectNotExist(adminObj_);
        }
    }

    public void destroy()
            throws ObjectNotExist {
        try {
            // The cases here have no braces, so their locals share the switch's scope and each
            // needs a distinct name. Removal from the tree follows only a disconnect that returns
            // normally.
            switch (proxySupplier_.MyType().value()) {
            case ProxyType._PUSH_ANY:
                PushSupplier pc = PushSupplierHelper.narrow(proxy_);
                pc.disconnect_push_supplier();
                tree_.remove(this);
                break;

            case ProxyType._PUSH_STRUCTURED:
                StructuredPushSupplier stpc = StructuredPushSupplierHelper.narrow(proxy_);
                stpc.disconnect_structured_push_supplier();
                tree_.remove(this);
                break;

            case ProxyType._PUSH_SEQUENCE:
                SequencePushSupplier sepc = SequencePushSupplierHelper.narrow(proxy_);
                sepc.disconnect_sequence_push_supplier();
                tree_.remove(this);
                break;

            default:
                Assert.assert_(false);
            }
        } catch (OBJECT_NOT_EXIST ex) {
            // Unlike suspend, resume and isSuspended, destroy reports a vanished object against
            // this node.
            throw new ObjectNotExist(this);
        } catch (BAD_PARAM ex) {
            // BAD_PARAM from a narrow means the object does not support the interface its reported
            // type implies, and it is handled as an assertion failure.
            Assert.assert_(false);
        }
    }

    public boolean suspend()
    throws ObjectNotExist 
    {
        try
        {
            // Calls suspend_connection on the vendor push-supplier interface that matches the
            // proxy type. The braces give each case its own scope, so every case can reuse the
            // name pushProxy.
            switch (proxySupplier_.MyType().value())
            {
                case ProxyType._PUSH_ANY :
                {
                    ProxyPushSupplier pushProxy = ProxyPushSupplierHelper.narrow(proxy_);
                    pushProxy.suspend_connection();
                }
                break;
                
                case ProxyType._PUSH_STRUCTURED :
                {
                    StructuredProxyPushSupplier pushProxy = StructuredProxyPushSupplierHelper.narrow(proxy_);
                    pushProxy.suspend_connection();
                }
                break;

                case ProxyType._PUSH_SEQUENCE :
                {
                    SequenceProxyPushSupplier pushProxy = SequenceProxyPushSupplierHelper.narrow(proxy_);
                    pushProxy.suspend_connection();
                }
                break;

                default :
                    Assert.assert_(false);
            }
        }
        catch (ConnectionAlreadyInactive ex)
        {
            // Already inactive counts as success, because the connection is suspended either way.
            return true;
        }
        catch (NotConnected ex)
        {
            // False tells the caller that no consumer is connected, so there was nothing to
            // suspend.
            return false;
        }
        catch (OBJECT_NOT_EXIST ex)
        {
            // Here OBJECT_NOT_EXIST is reported against the admin, not this node.
            throw new ObjectNotExist(adminObj_);
        }

        return true;
    }

    public boolean resume()
    throws ObjectNotExist 
    {
        try
        {
            // Mirrors suspend using resume_connection. It returns true after resuming or when the
            // connection was already active, and false when nothing is connected.
            switch (proxySupplier_.MyType().value())
            {
                case ProxyType._PUSH_ANY :
                {
                    ProxyPushSupplier pushProxy = ProxyPushSupplierHelper.narrow(proxy_);
                    pushProxy.resume_connection();
                }
                break;

                case ProxyType._PUSH_STRUCTURED :
                {
                    StructuredProxyPushSupplier pushProxy = StructuredProxyPushSupplierHelper.narrow(proxy_);
                    pushProxy.resume_connection();
                }
                break;
                
                case ProxyType._PUSH_SEQUENCE :
                {
                    SequenceProxyPushSupplier pushProxy = SequenceProxyPushSupplierHelper.narrow(proxy_);
                    pushProxy.resume_connection();
                }
                break;

                default :
                    Assert.assert_(false);
            }
        }
        catch (ConnectionAlreadyActive ex)
        {
            return true;
        }
        catch (NotConnected ex)
        {
           return false;
        }
        catch (OBJECT_NOT_EXIST ex)
        {
            // As in suspend, a vanished object is reported against the admin.
            throw new ObjectNotExist(adminObj_);
        }
        
        return true;
    }   
    
    public boolean isSuspended()
    throws ObjectNotExist
    {
        try
        {
            // proxy state 2 means the connection is suspended
            switch (proxySupplier_.MyType().value())
            {
                case ProxyType._PUSH_ANY :
                {
                    ProxyPushSupplier pushProxy = ProxyPushSupplierHelper.narrow(proxy_);
                    // Each case reads the state field of proxy_info through the matching vendor
                    // interface and returns straight from the switch.
                    return pushProxy.proxy_info().state == 2;
                }

                case ProxyType._PUSH_STRUCTURED :
                {
                    StructuredProxyPushSupplier pushProxy = StructuredProxyPushSupplierHelper.narrow(proxy_);
                    return pushProxy.proxy_info().state == 2;
                }
                
                case ProxyType._PUSH_SEQUENCE :
                {
                    SequenceProxyPushSupplier pushProxy = SequenceProxyPushSupplierHelper.narrow(proxy_);
                    return pushProxy.proxy_info().state == 2;
                }

                default :
                    Assert.assert_(false);
            }
        }
        catch (OBJECT_NOT_EXIST ex)
        {
            // OBJECT_NOT_EXIST from the type query or proxy_info names the admin.
            throw new ObjectNotExist(adminObj_);
        }
        
        // Reached only from the default branch, if control continues past the assertion.
        return false;
    }
}
