/*
 * Wraps one notification-channel pull-consumer proxy that lives under a supplier admin as a node
 * in the console's object tree, and lets the console disconnect, suspend, resume or query it. One
 * constructor looks up an existing proxy by ID on the admin. The other asks the admin to create a
 * proxy for a client type and then applies QoS. Both narrow the remote reference to the vendor
 * consumer interface, record the client type and add the node under the admin's node. Each later
 * operation reads the proxy's reported type (any, structured or sequence) to choose which narrowed
 * interface to call, and turns a vanished remote object into ObjectNotExist.
 */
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

public final class NotifyProxyPullConsumerObject
        extends AbstractNotifyProxyConsumerObject
        implements Suspendable
{
    /* Constructor to create instance for an existing object */

    public NotifyProxyPullConsumerObject(
        AbstractObject adminObj, Integer ID, Boolean addToTree
    )
        throws ObjectNotExist
    {
        super("Pull Consumer", "proxy.png", adminObj.getMyTree());

        // The cast requires a SupplierAdminObject, so any other AbstractObject fails with
        // ClassCastException before any remote call is made. The node shares the admin's tree
        // rather than being given one.
        adminObj_ = (SupplierAdminObject) adminObj;
        ID_ = ID;

        try {
            SupplierAdmin proxyAdmin = (SupplierAdmin) adminObj_.getMyObject();
            // ID_ is the lookup key. An ID the admin does not know raises ProxyNotFound, which
            // becomes ObjectNotExist with a null subject rather than one naming the admin.
            proxyConsumer_ = proxyAdmin.get_proxy_consumer(ID_);
            // One remote reference is held in three fields. proxyConsumer_ is used for MyType,
            // proxy_ is the vendor-narrowed form that every later narrow starts from, and
            // qosAdmin_ is set before any QoS work.
            proxy_ = IT_ProxyConsumerHelper.narrow(proxyConsumer_);
            qosAdmin_ = proxyConsumer_;

            setClientType(proxy_);

            // The caller's addToTree flag is passed to the tree as given, whereas the new-object
            // constructor always passes true.
            tree_.add(adminObj_, this, addToTree.booleanValue());
        } catch (ProxyNotFound ex) {
            throw new ObjectNotExist(null);
        } catch (OBJECT_NOT_EXIST ex) {
            // Something has gone wrong, raise ObjectNotExist on parent

            throw new ObjectNotExist(adminObj_);
        }
    }

    /* Constructor to create instance for a new object */

    public NotifyProxyPullConsumerObject(
        SupplierAdminObject adminObj,
        Property[] qos,
        ClientType clientType,
        ObjectTree tree
    )
        throws ObjectNotExist, AdminLimitExceeded
    {
        super("Pull Consumer", "proxy.png", tree);

        adminObj_ = adminObj;

        try {
            SupplierAdmin proxyAdmin = (SupplierAdmin) adminObj_.getMyObject();

            IntHolder id = new IntHolder();
            // The admin creates the proxy for the requested client type and writes the ID it
            // assigns into the holder. AdminLimitExceeded from this call propagates to the caller.
            proxyConsumer_ = proxyAdmin.obtain_notification_pull_consumer(
                                 clientType, id
                             );
            proxy_ = IT_ProxyConsumerHelper.narrow(proxyConsumer_);
            qosAdmin_ = proxyConsumer_;

            // Set QoS properties
            setQoS(qos);
            // The ID is read from the holder only after setQoS returns. If setQoS throws, the
            // constructor exits before ID_ is stored or the node is added to the tree.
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
            // The reported type selects the CosNotifyComm interface to narrow to and the matching
            // disconnect operation. The node is removed from the tree only after the disconnect
            // returns, so a failing disconnect leaves the node in place.
            switch (proxyConsumer_.MyType().value()) {
            case ProxyType._PULL_ANY    : {
                PullConsumer pc = PullConsumerHelper.narrow(proxy_);
                pc.disconnect_pull_consumer();
                tree_.remove(this);
            }
            break;

            case ProxyType._PULL_STRUCTURED    : {
                StructuredPullConsumer stpc =
                    StructuredPullConsumerHelper.narrow(proxy_);
                stpc.disconnect_structured_pull_consumer();
                tree_.remove(this);
            }
            break;

            case ProxyType._PULL_SEQUENCE    : {
                SequencePullConsumer sepc = SequencePullConsumerHelper.narrow(proxy_);
                sepc.disconnect_sequence_pull_consumer();
                tree_.remove(this);
            }
            break;

            default :
                // A proxy type outside the three pull kinds is treated as a broken invariant.
                Assert.assert_(false);
            }
        } catch (OBJECT_NOT_EXIST ex) {
            // OBJECT_NOT_EXIST from either the type query or the disconnect is reported against
            // this proxy node, not the admin.
            throw new ObjectNotExist(this);
        } catch (BAD_PARAM ex) {
            // A helper's narrow raises BAD_PARAM when the object does not support the target
            // interface. Here that means the reported type and the object disagree, which is
            // treated as an assertion failure.
            Assert.assert_(false);
        }
    }

    public boolean suspend() throws ObjectNotExist {
        try {
            // Calls suspend_connection on the vendor interface that matches the proxy type. The
            // result is true when the connection ends up suspended, including when it was already
            // inactive, and false when no client is connected to the proxy.
            switch (proxyConsumer_.MyType().value()) {
            case ProxyType._PULL_ANY    : {
                ProxyPullConsumer pushProxy = ProxyPullConsumerHelper.narrow(proxy_);
                pushProxy.suspend_connection();
            }
            break;

            case ProxyType._PULL_STRUCTURED    : {
                StructuredProxyPullConsumer pushProxy = StructuredProxyPullConsumerHelper.narrow(proxy_);
                pushProxy.suspend_connection();
            }
            break;

            case ProxyType._PULL_SEQUENCE    : {
                SequenceProxyPullConsumer pushProxy = SequenceProxyPullConsumerHelper.narrow(proxy_);
                pushProxy.suspend_connection();
            }
            break;

            default :
                Assert.assert_(false);
            }
        } catch (ConnectionAlreadyInactive ex) {
            return true;
        } catch (NotConnected ex) {
            return false;
        } catch (OBJECT_NOT_EXIST ex) {
            throw new ObjectNotExist(this);
        }

        return true;
    }

    public boolean resume() throws ObjectNotExist {
        try {
            // Mirrors suspend using resume_connection. It returns true after resuming or when the
            // connection was already active, and false when no client is connected.
            switch (proxyConsumer_.MyType().value()) {
            case ProxyType._PULL_ANY    : {
                ProxyPullConsumer pushProxy = ProxyPullConsumerHelper.narrow(proxy_);
                pushProxy.resume_connection();
            }
            break;

            case ProxyType._PULL_STRUCTURED    : {
                StructuredProxyPullConsumer pushProxy = StructuredProxyPullConsumerHelper.narrow(proxy_);
                pushProxy.resume_connection();
            }
            break;

            case ProxyType._PULL_SEQUENCE    : {
                SequenceProxyPullConsumer pushProxy = SequenceProxyPullConsumerHelper.narrow(proxy_);
                pushProxy.resume_connection();
            }
            break;

            default :
                Assert.assert_(false);
            }
        } catch (ConnectionAlreadyActive ex) {
            return true;
        } catch (NotConnected ex) {
            return false;
        } catch (OBJECT_NOT_EXIST ex) {
            throw new ObjectNotExist(this);
        }

        return true;
    }

    public boolean isSuspended() throws ObjectNotExist {
        try {
            // proxy state 2 means the connection is suspended
            switch (proxyConsumer_.MyType().value()) {
            // Each case reads the state field of proxy_info through the vendor interface that
            // matches the proxy type, and returns straight from the switch.
            case ProxyType._PULL_ANY     : {
                ProxyPullConsumer pushProxy = ProxyPullConsumerHelper.narrow(proxy_);
                return pushProxy.proxy_info().state == 2;
            }

            case ProxyType._PULL_STRUCTURED    : {
                StructuredProxyPullConsumer pushProxy = StructuredProxyPullConsumerHelper.narrow(proxy_);
                return pushProxy.proxy_info().state == 2;
            }

            case ProxyType._PULL_SEQUENCE    : {
                SequenceProxyPullConsumer pushProxy = SequenceProxyPullConsumerHelper.narrow(proxy_);
                return pushProxy.proxy_info().state == 2;
            }

            default :
                Assert.assert_(false);
            }
        } catch (OBJECT_NOT_EXIST ex) {
            throw new ObjectNotExist(this);
        }

        // Reached only from the default branch, if control continues past the assertion.
        return false;
    }
}
