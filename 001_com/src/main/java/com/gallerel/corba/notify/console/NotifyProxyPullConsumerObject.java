package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxyConsumerHelper;
import com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullConsumer;
import com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullConsumerHelper;
import com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPullConsumer;
import com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPullConsumerHelper;
import com.gallerel.corba.IT_NotifyChannelAdmin.StructuredProxyPullConsumer;
import com.gallerel.corba.IT_NotifyChannelAdmin.StructuredProxyPullConsumerHelper;
import com.gallerel.util.Assert;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNotification.Property;
import org.omg.CosNotifyChannelAdmin.AdminLimitExceeded;
import org.omg.CosNotifyChannelAdmin.ClientType;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActive;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactive;
import org.omg.CosNotifyChannelAdmin.NotConnected;
import org.omg.CosNotifyChannelAdmin.ProxyNotFound;
import org.omg.CosNotifyChannelAdmin.ProxyType;
import org.omg.CosNotifyChannelAdmin.SupplierAdmin;
import org.omg.CosNotifyComm.PullConsumer;
import org.omg.CosNotifyComm.PullConsumerHelper;
import org.omg.CosNotifyComm.SequencePullConsumer;
import org.omg.CosNotifyComm.SequencePullConsumerHelper;
import org.omg.CosNotifyComm.StructuredPullConsumer;
import org.omg.CosNotifyComm.StructuredPullConsumerHelper;

/**
 * Notification pull consumer proxy class.
 */
final public class NotifyProxyPullConsumerObject
extends AbstractNotifyProxyConsumerObject
implements Suspendable
{

    /** 
     * Construct an existing NotifyProxyPullConsumerObject.
     *
     * @param object     The admin object associated with this consumer.
     * @param ID         The unique ID of the proposed consumer.
     * @param display    The flag is used to decide wheder an object should be added to 
     *                   the context tree or not.
     * @exception ObjectNotExist When the corresponding CORBA object doesn't exist (anymore).
     */
    public NotifyProxyPullConsumerObject(AbstractObject object, Integer ID, Boolean display)
    throws ObjectNotExist
    {
        // The tree comes from the admin object, so the proxy is placed in the same tree as its
        // admin.
        super("Pull Consumer", "proxy.png", object.getMyTree());
    
        // The cast throws ClassCastException if the object is not a SupplierAdminObject; that
        // exception is not caught here.
        adminObj_ = (SupplierAdminObject)object;
    
        ID_ = ID;
        
        try
        {
            SupplierAdmin admin =
                (SupplierAdmin)adminObj_.getMyObject();
    
            // Ids run through the admin, so a proxy removed on the server raises ProxyNotFound
            // rather than OBJECT_NOT_EXIST.
            proxyConsumer_ = admin.get_proxy_consumer(ID_);
            proxy_ = IT_ProxyConsumerHelper.narrow(proxyConsumer_);
            
            // QoS calls go straight to the proxy, which carries the QoS admin interface.
            qosAdmin_ = proxyConsumer_;
    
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
     * Construct a new NotifyProxyPullConsumerObject.
     *
     * @param adminObj   The admin object associated with this consumer.
     * @param qos        QoS properties.
     * @param clientType Client type enhancement.
     * @param tree       The context tree in which the object will be added. 
     * @exception ObjectNotExist When the corresponding CORBA object doesn't exist (anymore).
     */
    public NotifyProxyPullConsumerObject(SupplierAdminObject adminObj,
                                  Property[] qos,
                                  ClientType clientType,
                                  ObjectTree tree)
    throws ObjectNotExist, AdminLimitExceeded
    {
        // Initialize class variables.
        super("Pull Consumer", "proxy.png", tree);
    
        // Keep a reference to the associated supplier admin object.
        adminObj_ = adminObj;
        
        try
        {
            // Obtain the pull consumer.
            SupplierAdmin admin = (SupplierAdmin)adminObj_.getMyObject();
    
            // The server writes the new proxy's id into this holder as an out parameter.
            IntHolder id = new IntHolder();
            
            // AdminLimitExceeded from this call goes straight to the caller, who can show the
            // consumer or supplier limit dialog.
            proxyConsumer_ =
                admin.obtain_notification_pull_consumer(clientType, id);
    
            proxy_ = IT_ProxyConsumerHelper.narrow(proxyConsumer_);
    
            // qosAdmin_ is set before setQoS is called, so that call has a target.
            qosAdmin_ = proxyConsumer_;
    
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
            // The proxy type picks the interface to narrow to. Narrowing to the wrong one would
            // throw BAD_PARAM.
            switch (proxyConsumer_.MyType().value())
            {
            case ProxyType._PULL_ANY:
                PullConsumer pc = PullConsumerHelper.narrow(proxy_);
                pc.disconnect_pull_consumer();
                // The node is removed from the tree only after the disconnect succeeds. If the
                // proxy is already gone, the OBJECT_NOT_EXIST handler runs and the node stays.
                tree_.remove(this);
                break;
                
            case ProxyType._PULL_STRUCTURED:
                StructuredPullConsumer stpc = StructuredPullConsumerHelper.narrow(proxy_);
                stpc.disconnect_structured_pull_consumer();
                tree_.remove(this);
                break;
                
            case ProxyType._PULL_SEQUENCE:
                SequencePullConsumer sepc = SequencePullConsumerHelper.narrow(proxy_);
                sepc.disconnect_sequence_pull_consumer();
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
    
    
    /**
     * Check the connection state of the server object.
     * 
     * @return true if the proxy object is suspended,
     *         false otherwise.
     * @exception ObjectNotExist
     *            When the corresponding object doesn't exist anymore.
     */
    public boolean isSuspended() throws ObjectNotExist
    {
        ProxyPullConsumer pushProxy;
        StructuredProxyPullConsumer structuredProxy;
        SequenceProxyPullConsumer sequenceProxy;
        
        try
        {
            // State 2 means "not connected, suspended".
            switch (proxyConsumer_.MyType().value())
            {
            case ProxyType._PULL_ANY:
                pushProxy = ProxyPullConsumerHelper.narrow(proxy_);
                // State 2 is taken to mean suspended. Every other state, including not connected,
                // returns false.
                return pushProxy.proxy_info().state == 2;
                
            case ProxyType._PULL_STRUCTURED:
                structuredProxy = StructuredProxyPullConsumerHelper.narrow(proxy_);
                return structuredProxy.proxy_info().state == 2;
    
            case ProxyType._PULL_SEQUENCE:
                sequenceProxy = SequenceProxyPullConsumerHelper.narrow(proxy_);
                return sequenceProxy.proxy_info().state == 2;

            default:
                Assert.assert_(false);
                break;
            }
        }
        catch (OBJECT_NOT_EXIST e)
        {
            // If the consumer doesn't exist anymore.
            throw new ObjectNotExist(this);
        }
        
        // Reached only through the default branch, after the assertion on an unexpected proxy
        // type.
        return false;
    }
    

    /**
     * Resume notification delivery to the consumer.
     * 
     * @return true if the notifications have been resumed, false otherwise.
     * @exception ObjectNotExist
     *            When the corresponding CORBA object doesn't exist anymore.
     */
    public boolean resume() throws ObjectNotExist
    {
        try
        {
            switch (proxyConsumer_.MyType().value())
            {
            case ProxyType._PULL_ANY:
                ProxyPullConsumer pushProxy = ProxyPullConsumerHelper.narrow(proxy_);
                pushProxy.resume_connection();
                break;
                
            case ProxyType._PULL_STRUCTURED:
                StructuredProxyPullConsumer structuredProxy =
                    StructuredProxyPullConsumerHelper.narrow(proxy_);
                structuredProxy.resume_connection();
                break;
    
            case ProxyType._PULL_SEQUENCE:
                SequenceProxyPullConsumer sequenceProxy = SequenceProxyPullConsumerHelper.narrow(proxy_);
                sequenceProxy.resume_connection();
                break;

            default:
                Assert.assert_(false);
                break;
            }
        }
        catch (ConnectionAlreadyActive e)
        {
            // A proxy that is already active counts as resumed, so repeating the request is not an
            // error.
            return true;
        }
        catch (NotConnected e)
        {
            // A proxy with no client connected cannot be resumed, so this returns false.
            return false;
        }
        catch (OBJECT_NOT_EXIST e)
        {
            // If the proxy doesn't exist anymore.
            throw new ObjectNotExist(this);
        }

        return true;
    }


    /**
     * Suspend notification delivery to the consumer.
     * 
     * @return true if the notifications have been suspended, false otherwise.
     * @exception ObjectNotExist
     *            When the corresponding CORBA object doesn't exist anymore.
     */
    public boolean suspend() throws ObjectNotExist
    {
        try
        {
            switch (proxyConsumer_.MyType().value())
            {
            case ProxyType._PULL_ANY:
                ProxyPullConsumer pushProxy = ProxyPullConsumerHelper.narrow(proxy_);
                pushProxy.suspend_connection();
                break;
                
            case ProxyType._PULL_STRUCTURED:
                StructuredProxyPullConsumer structuredProxy = StructuredProxyPullConsumerHelper.narrow(proxy_);
                structuredProxy.suspend_connection();
                break;
    
            case ProxyType._PULL_SEQUENCE:
                SequenceProxyPullConsumer sequenceProxy =
                                SequenceProxyPullConsumerHelper.narrow(proxy_);
                sequenceProxy.suspend_connection();
                break;
                
            default:
                Assert.assert_(false);
                break;
            }
        }
        catch (ConnectionAlreadyInactive e)
        {
            // A proxy that is already inactive counts as suspended.
            return true;
        }
        catch (NotConnected e)
        {
            // A proxy with no client connected cannot be suspended, so this returns false.
            return false;
        }
        catch (OBJECT_NOT_EXIST e)
        {
            // If the proxy doesn't exist anymore.
            throw new ObjectNotExist(this);
        }

        return true;
    }
}
