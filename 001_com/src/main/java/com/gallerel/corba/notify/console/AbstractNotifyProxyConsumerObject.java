/*
 * Console node for a notification proxy consumer. Filter add, remove, lookup and listing go
 * through the standard ProxyConsumer reference proxyConsumer_. Offered types and offer changes go
 * through the inherited vendor reference proxy_, which is narrowed to the needed interface on each
 * call. Every remote OBJECT_NOT_EXIST is rethrown as ObjectNotExist for this node. A wizard result
 * either creates a new global filter or reuses a chosen one, and hookupFilter attaches it in both
 * cases; refresh then brings the FilterObject children in line with the proxy's current filter
 * IDs.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxyConsumer;
import com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxyConsumerHelper;

import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNotification.EventType;
import org.omg.CosNotifyChannelAdmin.ProxyConsumer;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.NotifyPublish;
import org.omg.CosNotifyComm.NotifyPublishHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterNotFound;

public abstract class AbstractNotifyProxyConsumerObject extends AbstractProxyConsumerObject 
                                        implements Filterable, Publisher {
  
   // attributes
   protected ProxyConsumer proxyConsumer_;
                                            
   public AbstractNotifyProxyConsumerObject(String name, String iconName,
                                            ObjectTree tree) {
      super(name, iconName, tree);
   }
   
   public void createChild(WizardResults results) throws ObjectNotExist {
      if (results == null) return;
      // A null result, and any action other than 4 or 8, does nothing.
      int action = results.getAction();
      GlobalFilterObject filterObj;
      // 4: create a new global filter, 8: associate an existing one
      if (action == 4) {
         filterObj = new GlobalFilterObject(tree_.getFilterFactory(), tree_);
         // A negative ID on the new global filter stops here without attaching it.
         if (filterObj.getMyID() < 0) {
            return;
         }
         hookupFilter(filterObj);
      } else if (action == 8) {
         hookupFilter(results.getGlobalFilter());
      }
   }
   
   public Filter getFilter(int index) throws ObjectNotExist, FilterNotFound {
      try {
         return proxyConsumer_.get_filter(index);
      } catch (OBJECT_NOT_EXIST unused) {
         throw new ObjectNotExist(this);
      }
   }
   
   public EventType[] getOfferedTypes() throws ObjectNotExist {
      try {
         NotifyProxyConsumer npc = NotifyProxyConsumerHelper.narrow(proxy_);
         return npc.obtain_offered_types_for_proxy();
      } catch (OBJECT_NOT_EXIST unused) {
         throw new ObjectNotExist(this);
      }   
   }

   public int hookupFilter(AbstractFilterObject filterObj) 
      throws ObjectNotExist{
      try {
         Filter proxy = (Filter) filterObj.getMyObject();
         // The ID returned by the proxy identifies this filter in later getFilter and unhookFilter
         // calls.
         int filterID = proxyConsumer_.add_filter(proxy);
         FilterObject obj = new FilterObject(this, new Integer(filterID), 
                                             new Boolean(true)); 
         return filterID;
      } catch (OBJECT_NOT_EXIST unused) {
         throw new ObjectNotExist(this);
      }
   }
   
   public void offerChange(EventType[] removedTypes, 
                           EventType[] addedTypes)
      throws ObjectNotExist, InvalidEventType {
      try {
         NotifyPublish pub = NotifyPublishHelper.narrow(proxy_);
         // The CORBA operation takes the added types first, so the arguments go in the reverse of
         // this method's parameter order.
         pub.offer_change(addedTypes, removedTypes);
      } catch (OBJECT_NOT_EXIST unused) {
         throw new ObjectNotExist(this);
      }
   }
  
   public void refresh() throws ObjectNotExist {
      int[] filterIDs;
      try {
         filterIDs = proxyConsumer_.get_all_filters();
      } catch (OBJECT_NOT_EXIST unused) {
         throw new ObjectNotExist(this);
      }
      // FilterObject is looked up by its fully qualified name; if it cannot be loaded, class$
      // throws NoClassDefFoundError.
      refreshChildren(filterIDs, AbstractNotifyProxyConsumerObject.class$(
         "com.gallerel.corba.notify.console.FilterObject"), tree_);
   }
               
   public void showWizard(Wizard parent) {
      parent.showProxyWizard();
   }  
   
   public void unhookFilter(int filterID) throws ObjectNotExist, FilterNotFound {
      try {
         proxyConsumer_.remove_filter(filterID);
      } catch (OBJECT_NOT_EXIST unused) {
         throw new ObjectNotExist(this);
      }
   }           

   /**
    * Resolves a class by name and turns the checked ClassNotFoundException into an unchecked
    * NoClassDefFoundError.
    */
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
