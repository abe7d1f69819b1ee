package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxyConsumerHelper;
import com.gallerel.util.Assert;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNotification.Property;
import org.omg.CosNotifyChannelAdmin.AdminLimitExceeded;
import org.omg.CosNotifyChannelAdmin.ClientType;
import org.omg.CosNotifyChannelAdmin.ProxyNotFound;
import org.omg.CosNotifyChannelAdmin.ProxyType;
import org.omg.CosNotifyChannelAdmin.SupplierAdmin;
import org.omg.CosNotifyComm.PushConsumer;
import org.omg.CosNotifyComm.PushConsumerHelper;
import org.omg.CosNotifyComm.SequencePushConsumer;
import org.omg.CosNotifyComm.SequencePushConsumerHelper;
import org.omg.CosNotifyComm.StructuredPushConsumer;
import org.omg.CosNotifyComm.StructuredPushConsumerHelper;

/**
 * Notification push consumer proxy class.
 */
final public class NotifyProxyPushConsumerObject
extends AbstractNotifyProxyConsumerObject
{

    /** 
     * Construct an existing NotifyProxyPushConsumerObject.
     *
     * @param object     The admin object associated with this consumer.
     * @param ID         The unique ID of the used consumer.
     * @param display    The flag is used to decide wheder an object should be added to 
     *                   the context tree or not.
     * @exception ObjectNotExist When the corresponding CORBA object doesn't exist (anymore).
     */
    public NotifyProxyPushConsumerObject(AbstractObject object, Integer ID, Boolean display)
    throws ObjectNotExist
    {
        super("Push Consumer", "proxy.png", object.getMyTree());
    
        // The cast requires a SupplierAdminObject and throws ClassCastException otherwise.
        adminObj_ = (SupplierAdminObject)object;
    
        ID_ = ID;

        try
        {
            SupplierAdmin admin =
                (SupplierAdmin)adminObj_.getMyObject();
            
            // If the id is unknown to this admin, get_proxy_consumer raises ProxyNotFound.
            proxyConsumer_ = admin.get_proxy_consumer(ID_);
            proxy_ = IT_ProxyConsumerHelper.narrow(proxyConsumer_);
            
            qosAdmin_ = proxyConsumer_;
            
            // Only for interoperability
            setClientType(proxy_);
            
            // Add the object to the context tree.
            tree_.add(adminObj_, this, display.booleanValue());
        }
        catch (ProxyNotFound e)
        {
            // If the proxy doesn't exist anymore.
            throw new ObjectNotExist(null);
        }
        catch (OBJECT_NOT_EXIST e)
        {
            // If the admin object doesn't exist anymore.
            throw new ObjectNotExist(adminObj_);
        }
    }

    
    /** 
     * Construct a new NotifyProxyPushConsumerObject.
     *
     * @param adminObj   The admin object associated with this consumer.
     * @param qos        QoS properties.
     * @param clientType Client type enhancement.
     * @param tree       The context tree in which the object will be added.
     * 
     * @exception ObjectNotExist When the corresponding CORBA object doesn't exist (anymore).
     * @exception AdminLimitExceeded When consumer admin limit has been exceeded.
     */
    public NotifyProxyPushConsumerObject(SupplierAdminObject adminObj,
                                  Property[] qos,
                                  ClientType clientType,
                                  ObjectTree tree)
    throws ObjectNotExist, AdminLimitExceeded
    {
        // Initialize class variables.
        super("Push Consumer", "proxy.png", tree);
    
        // Keep a reference to the associated supplier admin object.
        adminObj_ = adminObj;
        
        try
        {
            // Obtain the push consumer.    
            SupplierAdmin admin = (SupplierAdmin)adminObj_.getMyObject();
    
            IntHolder id = new IntHolder();
            
            // The out parameter receives the id that the server assigns to the new proxy.
            proxyConsumer_ =
                admin.obtain_notification_push_consumer(clientType, id);
    
            proxy_ = IT_ProxyConsumerHelper.narrow(proxyConsumer_);
    
            // This must come before setQoS, which applies the properties through qosAdmin_.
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
            // Only the push types are valid for a push consumer proxy; any other type reaches the
            // assertion.
            switch (proxyConsumer_.MyType().value())
            {
            case ProxyType._PUSH_ANY:
                PushConsumer pc = PushConsumerHelper.narrow(proxy_);
                pc.disconnect_push_consumer();
                // The GUI node is dropped only after the server-side disconnect has succeeded.
                tree_.remove(this);
                break;
                
            case ProxyType._PUSH_STRUCTURED:
                StructuredPushConsumer stpc = StructuredPushConsumerHelper.narrow(proxy_);
                stpc.disconnect_structured_push_consumer();
                tree_.remove(this);
                break;
                
            case ProxyType._PUSH_SEQUENCE:
                SequencePushConsumer sepc = SequencePushConsumerHelper.narrow(proxy_);
                sepc.disconnect_sequence_push_consumer();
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
