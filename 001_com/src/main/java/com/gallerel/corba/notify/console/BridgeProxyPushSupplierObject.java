/*
 * Shows one bridge proxy push supplier of a consumer admin as a tree node that can also be
 * suspended and resumed. The constructor fetches the proxy by ID through the parent's extended
 * ConsumerAdmin interface and narrows it to a source endpoint and to a QoS admin. Destroy, suspend
 * and resume go through the source endpoint, but isSuspended reads the state from the proxy
 * itself. For suspend and resume, the boolean result tells the caller whether the endpoint
 * accepted the call.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.ConsumerAdminHelper;
import com.gallerel.messaging.IT_MessagingBridge.SourceEndpoint;
import com.gallerel.messaging.IT_MessagingBridge.SourceEndpointHelper;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNotification.QoSAdminHelper;
import org.omg.CosNotifyChannelAdmin.ConsumerAdmin;
import org.omg.CosNotifyChannelAdmin.ProxyNotFound;

/**

   <p>Bridge Proxy Push Supplier GUI Object.</p>

*/

public class BridgeProxyPushSupplierObject
    extends AbstractProxySupplierObject
    implements Suspendable
{

   /**
    * Source-endpoint view of the same remote proxy, used for destroy, start and suspend.
    */
   SourceEndpoint source_;
   
    /**

       <p>Bridge Proxy Push Supplier GUI Object Constructor.</p>

    */

    public BridgeProxyPushSupplierObject(AbstractObject parent_, Integer ID,
                                         Boolean display)
    throws ObjectNotExist
    {
       super("Push Supplier", "proxy.png", parent_.getMyTree());

       adminObj_ = (ConsumerAdminObject) parent_;
       ID_       = ID;
       try {
          ConsumerAdmin cadmin = (ConsumerAdmin)adminObj_.getMyObject();
          
          com.gallerel.corba.IT_NotifyChannelAdmin.ConsumerAdmin obcadmin=
              ConsumerAdminHelper.narrow(cadmin);
          
          // Only the extended ConsumerAdmin offers get_bridge_proxy_supplier, hence the narrow
          // above.
          proxy_    = obcadmin.get_bridge_proxy_supplier(ID_);
          
          source_ = SourceEndpointHelper.narrow(proxy_);
          qosAdmin_ = QoSAdminHelper.narrow(proxy_);

          setClientType(proxy_);
          
          // Added last, so any lookup failure leaves the tree unchanged.
          tree_.add(adminObj_, this, display.booleanValue());
       }
       catch (ProxyNotFound e) {
          // A null source means the proxy is missing while the admin still exists.
          throw new ObjectNotExist(null);
       }
       catch (OBJECT_NOT_EXIST e) {
          // Unlike destroy, which reports this node, a vanished admin is reported as the admin
          // here.
          throw new ObjectNotExist(adminObj_);
       }
    }


    public void createChild(WizardResults r) { }

    /**

       <p>Destroy the selected object.</p>

    */

    public void destroy()
    throws ObjectNotExist
    {
       try {
          // The node is removed only after the remote destroy returns normally.
          source_.destroy();
          tree_.remove(this);
       }
       catch (OBJECT_NOT_EXIST e) {
          throw new ObjectNotExist(this);
       }
    }


    /**

       <p>Query if the proxy is suspended.</p>

    */

    public boolean isSuspended()
    throws ObjectNotExist
    {
       try {
          // Only states 2 and 3 count as suspended; any other state returns false.
          switch (proxy_.proxy_info().state) {
             case 2:
             case 3:
                return true;
             default:
                return false;
          }
       }
       catch (OBJECT_NOT_EXIST e) {
          // A missing proxy is reported against the admin, not this node.
          throw new ObjectNotExist(adminObj_);
       }
    }


    /**

       <p>Refresh object.</p>

    */

    public void refresh()
    throws ObjectNotExist
    {
    }


    /**

       <p>Resume the proxy.</p>

    */

    public boolean resume()
    throws ObjectNotExist
    {
       try {
          // Success returns true. An OBJECT_NOT_EXIST becomes ObjectNotExist for the admin.
          source_.start();

          return true;
       }
       catch (BAD_INV_ORDER e) {
          // A BAD_INV_ORDER means the endpoint refused the start in its current order of calls. It
          // is returned as false, not thrown.
          return false;
       }
       catch (OBJECT_NOT_EXIST e) {
          throw new ObjectNotExist(adminObj_);
       }
    }


    /**

       <p>Show wizard.</p>

    */

    public void showWizard(Wizard w) {
    }


    /**

       <p>Suspend this proxy.</p>

    */

    public boolean suspend()
    throws ObjectNotExist
    {
       try {
          // Same outcome rules as resume: true when the call is accepted, false on BAD_INV_ORDER.
          source_.suspend();

          return true;
       }
       catch (BAD_INV_ORDER e) {
          return false;
       }
       catch (OBJECT_NOT_EXIST e) {
          throw new ObjectNotExist(adminObj_);
       }
    }
}
