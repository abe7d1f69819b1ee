/*
 * Wraps one notification-channel push-consumer proxy that lives under a supplier admin as a node
 * in the console's object tree. One constructor looks up an existing proxy by ID on the admin. The
 * other has the admin create a push consumer for a client type and then applies QoS. Both narrow
 * the reference to the vendor consumer interface, record the client type and add the node under
 * the admin's node. destroy disconnects the proxy through the interface that matches its reported
 * type and then removes the node. This class offers no suspend or resume.
 */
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

public final class NotifyProxyPushConsumerObject
        extends AbstractNotifyProxyConsumerObject
{
    /* Constructor to create instance for an existing object */

    public NotifyProxyPushConsumerObject(
        AbstractObject adminObj, Integer ID, Boolean addToTree
    )
        throws ObjectNotExist
    {
        super("Push Consumer", "proxy.png", adminObj.getMyTree());

        // The admin must be a SupplierAdminObject, or the cast throws ClassCastException before
        // the try block is entered.
        adminObj_ = (SupplierAdminObject) adminObj;
        ID_ = ID;

        try {
            SupplierAdmin proxyAdmin = (SupplierAdmin) adminObj_.getMyObject();
            proxyConsumer_ = proxyAdmin.get_proxy_consumer(ID_);
            proxy_ = IT_ProxyConsumerHelper.narrow(proxyConsumer_);
            qosAdmin_ = proxyConsumer_;

            setClientType(proxy_);

            tree_.add(adminObj_, this, addToTree.booleanValue());
        } catch (ProxyNotFound ex) {
            // ProxyNotFound means the admin has no proxy with this ID. It is reported with a null
            // subject, while OBJECT_NOT_EXIST names the admin.
            throw new ObjectNotExist(null);
        } catch (OBJECT_NOT_EXIST ex) {
            // Something has gone wrong, raise ObjectNotExist on parent

            throw new ObjectNotExist(adminObj_);
        }
    }

    /* Constructor to create instance for a new object */

    public NotifyProxyPushConsumerObject(
        SupplierAdminObject adminObj,
        Property[] qos,
        ClientType clientType,
        ObjectTree tree
    )
        throws ObjectNotExist, AdminLimitExceeded
    {
        super("Push Consumer", "proxy.png", tree);

        adminObj_ = adminObj;

        try {
            SupplierAdmin proxyAdmin = (SupplierAdmin) adminObj_.getMyObject();

            IntHolder id = new IntHolder();
            // The admin assigns the new proxy's ID through the holder. AdminLimitExceeded
            // propagates to the caller.
            proxyConsumer_ = proxyAdmin.obtain_notification_push_consumer(
                                 clientType, id
                             );
            proxy_ = IT_ProxyConsumerHelper.narrow(proxyConsumer_);
            qosAdmin_ = proxyConsumer_;

            // Set QoS properties
            setQoS(qos);
            // The ID is stored only after setQoS returns. A QoS failure exits before ID_ is set or
            // the node joins the tree.
            ID_ = id.value;

            setClientType(proxy_);

            tree_.add(adminObj_, this, true);
        } catch (OBJECT_NOT_EXIST ex) {

            // Something has gone wrong, raise ObjectNotExist on parent

            throw new ObjectNotExist(adminObj_);
        }
    }

    public void destroy()
        throws ObjectNotExist
    {
        try {
            // The reported type selects the CosNotifyComm push interface and its disconnect
            // operation. The node is removed only after the disconnect returns.
            switch (proxyConsumer_.MyType().value()) {
            case ProxyType._PUSH_ANY    : {
                PushConsumer pc = PushConsumerHelper.narrow(proxy_);
                pc.disconnect_push_consumer();
                tree_.remove(this);
            }
            break;

            case ProxyType._PUSH_STRUCTURED    : {
                StructuredPushConsumer stpc =
                    StructuredPushConsumerHelper.narrow(proxy_);
                stpc.disconnect_structured_push_consumer();
                tree_.remove(this);
            }
            break;

            case ProxyType._PUSH_SEQUENCE    : {
                SequencePushConsumer sepc = SequencePushConsumerHelper.narrow(proxy_);
                sepc.disconnect_sequence_push_consumer();
                tree_.remove(this);
            }
            break;

            default :
                Assert.assert_(false);
            }
        } catch (OBJECT_NOT_EXIST ex) {
            // Errors from the type query or the disconnect are reported against this node.
            throw new ObjectNotExist(this);
        } catch (BAD_PARAM ex) {
            // BAD_PARAM from a narrow means the object and its reported type disagree, and it is
            // handled as an assertion failure.
            Assert.assert_(false);
        }
    }
}
