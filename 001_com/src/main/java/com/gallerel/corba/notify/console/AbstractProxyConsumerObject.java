/*
 * Base node for proxy consumers. Its remote object is the vendor IT_ProxyConsumer reference, and
 * it reaches the channel through its supplier admin node.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxyConsumer;
import com.gallerel.corba.IT_NotifyChannelAdmin.ProxyConsumerInfo;

import org.omg.CORBA.OBJECT_NOT_EXIST;

public abstract class AbstractProxyConsumerObject extends AbstractProxyObject {
   
   // attributes
   protected SupplierAdminObject adminObj_;
   protected IT_ProxyConsumer    proxy_;
                              
   public AbstractProxyConsumerObject(String name, String iconName, 
                                      ObjectTree tree) {
      super(name, iconName, tree);
   }
   
   /**
    * Fetches the proxy's info record and rethrows OBJECT_NOT_EXIST as ObjectNotExist for this
    * node.
    */
   public ProxyConsumerInfo getInfo() throws ObjectNotExist {
      try {
         return proxy_.proxy_info();
      } catch (OBJECT_NOT_EXIST unused) {
         throw new ObjectNotExist(this);
      }
   }
   
   public int getMyChannelID() {
      // adminObj_ must be set before this is called.
      return adminObj_.getMyChannelID();
   }
   
   public Object getMyObject() {
      return proxy_;
   }
}
