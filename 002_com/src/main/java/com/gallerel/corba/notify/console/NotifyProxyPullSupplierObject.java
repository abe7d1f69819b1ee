/*
 * Wraps one notification-channel pull-supplier proxy that lives under a consumer admin as a node
 * in the console's object tree. One constructor looks up an existing proxy by ID on the admin. The
 * other has the admin create a proxy for a client type and then applies the given QoS. Both narrow
 * to the vendor supplier interface, record the client type and register the node under the admin's
 * node. destroy disconnects the proxy through the interface that matches its reported type and
 * then removes the node.
 */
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

public final class NotifyProxyPullSupplierObject extends AbstractNotifyProxySupplierObject {
    /* Constructor to create instance for an existing object */

    public NotifyProxyPullSupplierObject(AbstractObject adminObj, Integer ID, Boolean addToTree)
            throws ObjectNotExist {
        super("Pull Supplier", "proxy.png", adminObj.getMyTree());

        // The admin must be a ConsumerAdminObject, or the cast throws ClassCastException before
        // any remote call is made.
        adminObj_ = (ConsumerAdminObject) adminObj;
        ID_ = ID;

        try {
            ConsumerAdmin proxyAdmin = (ConsumerAdmin) adminObj_.getMyObject();
            proxySupplier_ = proxyAdmin.get_proxy_supplier(ID_);
            proxy_ = IT_ProxySupplierHelper.narrow(proxySupplier_);
            qosAdmin_ = proxySupplier_;

            setClientType(proxy_);

            tree_.add(adminObj_, this, addToTree.booleanValue());
        } catch (ProxyNotFound ex) {
            // An ID unknown to the admin is reported as ObjectNotExist with a null subject, unlike
            // OBJECT_NOT_EXIST, which names the admin.
            throw new ObjectNotExist(null);
        } catch (OBJECT_NOT_EXIST ex) {
            // Something has gone wrong, raise ObjectNotExist on parent

            throw new ObjectNotExist(adminObj_);
        }
    }

    /* Constructor to create instance for a new object */

    public NotifyProxyPullSupplierObject(ConsumerAdminObject adminObj,
            Property[] qos, ClientType clientType, ObjectTree tree)
            throws ObjectNotExist, AdminLimitExceeded {
        super("Pull Supplier", "proxy.png", tree);

        adminObj_ = adminObj;

        try {
            ConsumerAdmin proxyAdmin = (ConsumerAdmin) adminObj_.getMyObject();

            IntHolder id = new IntHolder();
            // The admin assigns the new proxy's ID through the holder. AdminLimitExceeded
            // propagates to the caller.
            proxySupplier_ = proxyAdmin.obtain_notification_pull_supplier(
                    clientType, id);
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
            // Narrows proxy_ to the CosNotifyComm supplier interface for the reported type and
            // disconnects it. Removal from the tree follows only a disconnect that returns
            // normally.
            switch (proxySupplier_.MyType().value()) {
            case ProxyType._PULL_ANY: {
                PullSupplier pc = PullSupplierHelper.narrow(proxy_);
                pc.disconnect_pull_supplier();
                tree_.remove(this);
            }
                break;

            case ProxyType._PULL_STRUCTURED: {
                StructuredPullSupplier stpc = StructuredPullSupplierHelper.narrow(proxy_);
                stpc.disconnect_structured_pull_supplier();
                tree_.remove(this);
            }
                break;

            case ProxyType._PULL_SEQUENCE: {
                SequencePullSupplier sepc = SequencePullSupplierHelper.narrow(proxy_);
                sepc.disconnect_sequence_pull_supplier();
                tree_.remove(this);
            }
                break;

            default:
                Assert.assert_(false);
            }
        } catch (OBJECT_NOT_EXIST ex) {
            // OBJECT_NOT_EXIST from the type query or the disconnect names this node, not the
            // admin.
            throw new ObjectNotExist(this);
        } catch (BAD_PARAM ex) {
            // BAD_PARAM from a narrow means the object does not support the interface its reported
            // type implies, and it is treated as an assertion failure.
            Assert.assert_(false);
        }
    }
}
