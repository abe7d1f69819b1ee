/*
 * Console node for a notification proxy supplier. Besides ordinary filters, it tracks the proxy's
 * lifetime and priority mapping filters as two optional child nodes. Ordinary filter calls use
 * proxySupplier_, subscription calls narrow the inherited proxy_ on each call, and an
 * OBJECT_NOT_EXIST from any remote call becomes ObjectNotExist for this node. refresh reconciles
 * both the filter children and the two mapping-filter nodes with the proxy's state. The set and
 * unset methods change the proxy first and only then update the cached nodes.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplier;
import com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierHelper;

import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNotification.EventType;
import org.omg.CosNotifyChannelAdmin.ProxySupplier;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.NotifySubscribe;
import org.omg.CosNotifyComm.NotifySubscribeHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.MappingFilter;

public abstract class AbstractNotifyProxySupplierObject extends AbstractProxySupplierObject 
                                        implements Filterable, MappingFilterable, Subscriber {
                                     
   // attributes
   protected ProxySupplier      proxySupplier_;
   /**
    * These are the nodes for the proxy's current lifetime and priority mapping filters; each is
    * null when the proxy has none or none has been seen yet.
    */
   protected MappingFilterObject lifetimeFilterObj_;
   protected MappingFilterObject priorityFilterObj_;
                                      
   public AbstractNotifyProxySupplierObject(String name, 
                                            String iconName,
                                            ObjectTree tree) {
      super(name, iconName, tree);
   }
   
   public void createChild(WizardResults results) throws ObjectNotExist {
      if (results == null) return;
      // The action codes match the consumer side: 4 creates a new global filter and attaches it
      // unless its ID is negative, 8 attaches the filter chosen in the wizard, and any other value
      // is ignored.
      int action = results.getAction();
      GlobalFilterObject filterObj;
      // 4: create a new global filter, 8: associate an existing one
      if (action == 4) {
         filterObj = new GlobalFilterObject(tree_.getFilterFactory(), tree_);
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
         return proxySupplier_.get_filter(index);
      } catch (OBJECT_NOT_EXIST unused) {
         throw new ObjectNotExist(this);
      }
   }
   
   public MappingFilterObject getLifetimeMappingFilter() {
      return lifetimeFilterObj_;
   }

   public MappingFilterObject getPriorityMappingFilter() {
      return priorityFilterObj_;
   }
   
   /**
    * Narrows proxy_ to the vendor NotifyProxySupplier interface to read the types this proxy is
    * subscribed to.
    */
   public EventType[] getSubscriptionTypes() throws ObjectNotExist {
      try {
         NotifyProxySupplier nps = NotifyProxySupplierHelper.narrow(proxy_);
         return nps.obtain_subscription_types_for_proxy();
      } catch (OBJECT_NOT_EXIST unused) {
         throw new ObjectNotExist(this);
      }
   }

   public int hookupFilter(AbstractFilterObject filterObj) 
      throws ObjectNotExist{
      try {
         Filter proxy = (Filter) filterObj.getMyObject();
         // The ID the proxy assigns is returned, and unhookFilter takes it back later.
         int filterID = proxySupplier_.add_filter(proxy);
         FilterObject obj = new FilterObject(
                              this, new Integer(filterID), new Boolean(true)); 
         return filterID;
      } catch (OBJECT_NOT_EXIST unused) {
         throw new ObjectNotExist(this);
      }
   }
  
   public void refresh() throws ObjectNotExist {
      int[] filterIDs;
      try {
          filterIDs = proxySupplier_.get_all_filters();
      } catch (OBJECT_NOT_EXIST unused) {
          throw new ObjectNotExist(this);
      }        
      // FilterObject children are reconciled first, so a proxy that has vanished fails here before
      // either mapping filter is read.
      refreshChildren(filterIDs, FilterObject.class, tree_);

      // Each mapping filter goes through four cases. If it is on the proxy but not cached, a node
      // is created. If it is cached but gone from the proxy, the node is removed from the tree and
      // the field is cleared. If it is present in both, the node is refreshed with the proxy's
      // reference. If it is absent in both, nothing changes.
      try {
          MappingFilter mf = proxySupplier_.lifetime_filter();
          if ((mf != null) && (lifetimeFilterObj_ == null)) {
             lifetimeFilterObj_ = new MappingFilterObject(
                this,
                "Lifetime Mapping Filter", 
                mf, 
                new Boolean(false)
             );
          } 
          else if ((mf == null) && (lifetimeFilterObj_ != null)) {
             tree_.remove(lifetimeFilterObj_);
             lifetimeFilterObj_ = null;
          } else if ((mf != null) && (lifetimeFilterObj_ != null)) {
             lifetimeFilterObj_.refresh(mf);
          }
    
          // The priority filter follows the same four cases; if the lifetime step throws, it is
          // never examined.
          mf = proxySupplier_.priority_filter();
          if ((mf != null) && (priorityFilterObj_ == null)) {
          priorityFilterObj_ = new MappingFilterObject(
             this,
             "Priority Mapping Filter", 
             mf,
             new Boolean(false)
          );
       } else if ((mf == null) && (priorityFilterObj_ != null)) {
          tree_.remove(priorityFilterObj_);
          priorityFilterObj_ = null;
       } else if ((mf != null) && (priorityFilterObj_ != null)) {
          priorityFilterObj_.refresh(mf);
       } 
        
      } catch (OBJECT_NOT_EXIST unused) {
         throw new ObjectNotExist(this);
      }
   }
   
   /**
    * A null argument clears the proxy's lifetime mapping filter. The proxy is updated before the
    * tree, so if it no longer exists the cached node stays untouched. Otherwise the old node is
    * always removed and a new one is built from the argument's remote object.
    */
   public void setLifetimeMappingFilter(GlobalMappingFilterObject obj)
      throws ObjectNotExist {
      try {
         if (obj == null) {
            proxySupplier_.lifetime_filter(null);
         } else {
            proxySupplier_.lifetime_filter((MappingFilter) obj.getMyObject());
         }
         if (lifetimeFilterObj_ != null) tree_.remove(lifetimeFilterObj_);
         if (obj == null) {
            lifetimeFilterObj_ = null;
         } else {
            lifetimeFilterObj_ = new MappingFilterObject(
                                        this, 
                                        "Lifetime Mapping Filter",
                                        (MappingFilter) obj.getMyObject(),
                                        new Boolean(false));
         }
      } catch (OBJECT_NOT_EXIST unused) {
         throw new ObjectNotExist(this);
      }         
   } 
   
   /**
    * Mirrors setLifetimeMappingFilter for the priority slot, with the same null handling and the
    * same proxy-then-tree order.
    */
   public void setPriorityMappingFilter(GlobalMappingFilterObject obj) 
      throws ObjectNotExist {
      try {
         if (obj == null) {
            proxySupplier_.priority_filter(null);
         } else {
            proxySupplier_.priority_filter((MappingFilter) obj.getMyObject());
         }
         if (priorityFilterObj_ != null) {
            tree_.remove(priorityFilterObj_);
         }
         if (obj == null) {
            priorityFilterObj_ = null;
         } else {  
            priorityFilterObj_ = new MappingFilterObject(
                                        this, 
                                        "Priority Mapping Filter",
                                        (MappingFilter) obj.getMyObject(),
                                        new Boolean(false));
         }
      } catch (OBJECT_NOT_EXIST unused) {
         throw new ObjectNotExist(this);
      }         
   }
      
   public void showWizard(Wizard parent) {
      parent.showProxyWizard();
   }
      
   public void subscriptionChange(EventType[] removedTypes, 
                                  EventType[] addedTypes)
      throws ObjectNotExist, InvalidEventType {
      try {
         NotifySubscribe ns = NotifySubscribeHelper.narrow(proxy_);
         // The arguments are swapped because subscription_change takes the added types before the
         // removed ones.
         ns.subscription_change(addedTypes, removedTypes);
      } catch (OBJECT_NOT_EXIST unused) {
         throw new ObjectNotExist(this);
      }
   }

   public void unhookFilter(int filterID) throws ObjectNotExist, FilterNotFound {
      try {
         proxySupplier_.remove_filter(filterID);
      } catch (OBJECT_NOT_EXIST unused) {
         throw new ObjectNotExist(this);
      }
   }           
   
   /**
    * The node is matched by identity against the two cached nodes, and only the matching slot on
    * the proxy is cleared. A node that matches neither prints a message and changes nothing.
    */
   public void unsetMappingFilter(MappingFilterObject filterObj) 
      throws ObjectNotExist {
      try {
         if (filterObj == lifetimeFilterObj_) {
            proxySupplier_.lifetime_filter(null);
            lifetimeFilterObj_ = null;
         } else if (filterObj == priorityFilterObj_) {
            proxySupplier_.priority_filter(null);
            priorityFilterObj_ = null;
         } else {
            System.err.println("Unknown Mapping Filter");
         }
      } catch (OBJECT_NOT_EXIST unused) {
         throw new ObjectNotExist(this);
      }
   }     
}
