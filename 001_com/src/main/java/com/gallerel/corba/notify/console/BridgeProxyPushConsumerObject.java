/*
 * Shows one bridge proxy push consumer of a supplier admin as a node in the console object tree.
 * The constructor fetches the proxy by ID through the parent admin's extended interface. It
 * narrows that proxy both to a sink endpoint, which destroy uses, and to a QoS admin, then adds
 * the node under the parent. Lookup failures surface as ObjectNotExist; create, refresh and wizard
 * calls do nothing.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.SupplierAdminHelper;
import com.gallerel.messaging.IT_MessagingBridge.SinkEndpoint;
import com.gallerel.messaging.IT_MessagingBridge.SinkEndpointHelper;

import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNotification.QoSAdminHelper;
import org.omg.CosNotifyChannelAdmin.ProxyNotFound;
import org.omg.CosNotifyChannelAdmin.SupplierAdmin;

final public class BridgeProxyPushConsumerObject
    extends    AbstractProxyConsumerObject {

   /**
    * Sink-endpoint view of the same remote proxy; destroy goes through this view.
    */
   SinkEndpoint sink_;


    /**

       <p>Constructor method.</p>

    */

    public BridgeProxyPushConsumerObject(AbstractObject parent_, Integer ID,
                                         Boolean display)
    throws ObjectNotExist
    {
       // The tree is taken from the parent, so parent_ must already belong to a tree.
       super("Push Consumer", "proxy.png", parent_.getMyTree());

       adminObj_ = (SupplierAdminObject) parent_;
       ID_       = ID;
       try {
           SupplierAdmin sadmin = (SupplierAdmin)adminObj_.getMyObject();
           com.gallerel.corba.IT_NotifyChannelAdmin.SupplierAdmin obsadmin=
               SupplierAdminHelper.narrow(sadmin);
           // get_bridge_proxy_consumer exists only on the extended SupplierAdmin, which is why the
           // admin is narrowed first.
           proxy_    = obsadmin.get_bridge_proxy_consumer(ID_);

           sink_ = SinkEndpointHelper.narrow(proxy_);
           
           qosAdmin_ = QoSAdminHelper.narrow(proxy_);

           setClientType(proxy_);

           // The node joins the tree only after every lookup above has succeeded, so a failed
           // lookup leaves no node behind.
           tree_.add(adminObj_, this, display.booleanValue());
       }
       catch (ProxyNotFound e) {
          // A null source means the proxy is gone but its admin still exists.
          throw new ObjectNotExist(null);
       }
       catch (OBJECT_NOT_EXIST e) {
          // Here the admin itself vanished, so the admin is reported as the missing object.
          throw new ObjectNotExist(adminObj_);
       }
    }


    /**

       <p>Creates a new child.</p>

       <p>Do nothing.

    */

    public void createChild(WizardResults r) {
    }


    /**

       <p>Destroy this object.</p>

    */

    public void destroy()
    throws ObjectNotExist
    {
       try {
          // The remote destroy runs first; if it raises OBJECT_NOT_EXIST, the node stays in the
          // tree and the caller gets ObjectNotExist for this node.
          sink_.destroy();
          tree_.remove(this);
       }
       catch (OBJECT_NOT_EXIST e) {
          throw new ObjectNotExist(this);
       }
    }


    /**

       <p>Refresh the tree from here down.</p>

    */

    public void refresh()
    throws ObjectNotExist
    {
    }


    /**

       <p>Show Wizard.</p>

    */

    public void showWizard(Wizard w) {
    }
}
