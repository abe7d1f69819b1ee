/*
 * Wraps a consumer admin's proxy push supplier as a node in the console's object tree, and lets
 * the user disconnect, suspend, resume and query it. Both constructors fetch the remote proxy
 * through the ConsumerAdminObject's admin, narrow it to the IT_ proxy-supplier interface, keep it
 * also as the QoS admin, pass it to setClientType and then add this node under the admin in the
 * tree. The other methods switch on the proxy's MyType() code to narrow proxy_ to the matching
 * any, structured or sequence interface before making the remote call. They map CORBA
 * OBJECT_NOT_EXIST to the console's ObjectNotExist.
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
import org.omg.CosNotifyComm.PushSupplier;
import org.omg.CosNotifyComm.PushSupplierHelper;
import org.omg.CosNotifyComm.SequencePushSupplier;
import org.omg.CosNotifyComm.SequencePushSupplierHelper;
import org.omg.CosNotifyComm.StructuredPushSupplier;
import org.omg.CosNotifyComm.StructuredPushSupplierHelper;

public class NotifyProxyPushSupplierObject extends AbstractNotifyProxySupplierObject
                                        implements Suspendable {
    
    ////////
    // Constructors
    ////////
    
    /**
     * Looks up an existing proxy push supplier of a consumer admin by its ID.
     */

    public NotifyProxyPushSupplierObject(AbstractObject obj, Integer ID, Boolean display)
        throws ObjectNotExist {

        // The tree comes from the passed object, which the next line casts to ConsumerAdminObject;
        // any other AbstractObject fails that cast with ClassCastException.
        super("Push Supplier", "proxy.png", obj.getMyTree());

        adminObj_ = (ConsumerAdminObject)obj;
        ID_ = ID;

        try {
            ConsumerAdmin admin = (ConsumerAdmin)adminObj_.getMyObject();
            // Lookup by ID throws ProxyNotFound when the admin has no proxy with that ID; that
            // case becomes ObjectNotExist with no object, while a vanished admin yields
            // ObjectNotExist naming the admin.
            proxySupplier_ = admin.get_proxy_supplier(ID_);
            proxy_ = IT_ProxySupplierHelper.narrow(proxySupplier_);
            qosAdmin_ = proxySupplier_;
            setClientType(proxy_);
            // display decides whether the node is shown; it is unboxed, so a null Boolean throws
            // NullPointerException.
            tree_.add(adminObj_, this, display.booleanValue());
        }
        catch (ProxyNotFound pnf) {
            throw new ObjectNotExist(null);
        }
        catch (OBJECT_NOT_EXIST one) {
            throw new ObjectNotExist(adminObj_);
        }
    }

    /**
     * Obtains a proxy push supplier from a consumer admin.
     */

    public NotifyProxyPushSupplierObject(ConsumerAdminObject adminObj, Property[] qos, ClientType clientType, ObjectTree tree)
        throws ObjectNotExist, AdminLimitExceeded {

        super("Push Supplier", "proxy.png", tree);

        adminObj_ = adminObj;

        try {
            ConsumerAdmin admin = (ConsumerAdmin)adminObj_.getMyObject();
            IntHolder id = new IntHolder();
            // The admin creates a new proxy of the requested client type and writes its assigned
            // ID into the holder, which is copied into ID_ a few steps later; AdminLimitExceeded
            // from this call goes straight to the caller.
            proxySupplier_ = admin.obtain_notification_push_supplier(clientType, id);
            proxy_ = IT_ProxySupplierHelper.narrow(proxySupplier_);
            qosAdmin_ = proxySupplier_;
            setQoS(qos);
            ID_ = id.value;
            setClientType(proxy_);
            // Unlike the lookup constructor, a newly obtained proxy is always shown in the tree.
            tree_.add(adminObj_, this, true);
        }
        catch (OBJECT_NOT_EXIST one) {
            throw new ObjectNotExist(adminObj_);
        }
    }


    /**
     * Disconnects the proxy push supplier.
     */

    public void destroy() throws ObjectNotExist {
        try {
            // Test for the object type (0 = any, 2 = structured, 4 = sequence).
            switch (proxySupplier_.MyType().value()) {
            // Each branch narrows proxy_ to the CosNotifyComm push-supplier interface for its type
            // and calls that interface's disconnect operation; the tree node is removed only after
            // the remote call returns, so a failed disconnect leaves the node in place.
            case 0: {
                PushSupplier pc = PushSupplierHelper.narrow(proxy_);
                pc.disconnect_push_supplier();
                tree_.remove(this);
                break;
            }
            case 2: {
                StructuredPushSupplier stpc = StructuredPushSupplierHelper.narrow(proxy_);
                stpc.disconnect_structured_push_supplier();
                tree_.remove(this);
                break;
            }
            case 4: {
                SequencePushSupplier sepc = SequencePushSupplierHelper.narrow(proxy_);
                sepc.disconnect_sequence_push_supplier();
                tree_.remove(this);
                break;
            }
            default:
                // An unrecognised type code reaches the assertion; nothing is disconnected or
                // removed.
                Assert.assert_(false);
            }
        }
        catch (OBJECT_NOT_EXIST one) {
            // Here a vanished proxy reports this node, not the admin, as the missing object.
            throw new ObjectNotExist(this);
        }
        catch (BAD_PARAM bp) {
            // BAD_PARAM, which a CORBA narrow raises when the object is not of the requested
            // interface, is routed to the assertion.
            Assert.assert_(false);
        }
    }


    ////////////////////////////////////
    // Suspendable Implementation
    ////////////////////////////////////
    
    /** 
     * Returns true if the connection of the proxy is suspended.
     */
    
    public boolean isSuspended() throws ObjectNotExist {
        try {

            // Test for the object type; a state of 2 means suspended.
            switch (proxySupplier_.MyType().value()) {
            // Each branch narrows to the IT_NotifyChannelAdmin proxy interface for its type and
            // reads the state from proxy_info().
            case 0: {
                ProxyPushSupplier pushProxy = ProxyPushSupplierHelper.narrow(proxy_);
                return (pushProxy.proxy_info().state == 2);
            }
            case 2: {
                StructuredProxyPushSupplier pushProxy = StructuredProxyPushSupplierHelper.narrow(proxy_);
                return (pushProxy.proxy_info().state == 2);
            }
            case 4: {
                SequenceProxyPushSupplier pushProxy = SequenceProxyPushSupplierHelper.narrow(proxy_);
                return (pushProxy.proxy_info().state == 2);
            }
            default:
                Assert.assert_(false);
            }
        }
        catch (OBJECT_NOT_EXIST one) {
            throw new ObjectNotExist(adminObj_);
        }
        // Reached only when the type code matched no case and the assertion returned.
        return false;
    }


    /**
     * Resumes the connection of the proxy.
     */
    
    public boolean resume() throws ObjectNotExist {
        try {
            // Test for the object type.
            switch (proxySupplier_.MyType().value()) {
            case 0: {
                ProxyPushSupplier pushProxy = ProxyPushSupplierHelper.narrow(proxy_);
                // Each branch calls resume_connection on the typed proxy.
                pushProxy.resume_connection();
                break;
            }
            case 2: {
                StructuredProxyPushSupplier pushProxy = StructuredProxyPushSupplierHelper.narrow(proxy_);
                pushProxy.resume_connection();
                break;
            }
            case 4: {
                SequenceProxyPushSupplier pushProxy = SequenceProxyPushSupplierHelper.narrow(proxy_);
                pushProxy.resume_connection();
                break;
            }
            default:
                Assert.assert_(false);
            }
        }
        catch (ConnectionAlreadyActive e) {
            // Already active counts as success: the connection is running, which is what resume
            // asks for.
            return true;
        }
        catch (NotConnected e) {
            // NotConnected yields false, since there is no connection to resume.
            return false;
        }
        catch (OBJECT_NOT_EXIST one) {
            throw new ObjectNotExist(adminObj_);
        }
        // Also reached after the default assertion if it returns.
        return true;
    }


    /**
     * Suspends the connection of the proxy.
     */
    
    public boolean suspend() throws ObjectNotExist {
        try {
            // Test for the object type.
            switch (proxySupplier_.MyType().value()) {
            case 0: {
                ProxyPushSupplier pushProxy = ProxyPushSupplierHelper.narrow(proxy_);
                pushProxy.suspend_connection();
                break;
            }
            case 2: {
                StructuredProxyPushSupplier pushProxy = StructuredProxyPushSupplierHelper.narrow(proxy_);
                pushProxy.suspend_connection();
                break;
            }
            case 4: {
                SequenceProxyPushSupplier pushProxy = SequenceProxyPushSupplierHelper.narrow(proxy_);
                pushProxy.suspend_connection();
                break;
            }
            default:
                Assert.assert_(false);
            }
        }
        catch (ConnectionAlreadyInactive e) {
            // Already inactive is reported as success, since the connection is suspended either
            // way.
            return true;
        }
        catch (NotConnected e) {
            // False when the proxy is not connected.
            return false;
        }
        catch (OBJECT_NOT_EXIST one) {
            // As in isSuspended and resume, the admin rather than this proxy is named as the
            // missing object.
            throw new ObjectNotExist(adminObj_);
        }
        return true;
    }
}
