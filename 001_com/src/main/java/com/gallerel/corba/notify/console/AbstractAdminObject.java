/*
 * Gives an admin node of the console tree access to its remote QoS and filter administration. Each
 * CORBA OBJECT_NOT_EXIST is rethrown as an ObjectNotExist that names this node, so tree refreshes
 * can tell which node vanished. qosAdmin_, filterAdmin_ and channelObj_ are never assigned here
 * and must be set before the methods that use them.
 */
package com.gallerel.corba.notify.console;

import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSAdmin;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterAdmin;
import org.omg.CosNotifyFilter.FilterNotFound;

public abstract class AbstractAdminObject extends AbstractObject 
                                          implements QoSable, Filterable {
                             
   // attributes 
   protected AbstractObject channelObj_;
   protected QoSAdmin       qosAdmin_;
   protected FilterAdmin    filterAdmin_;
                              
   public AbstractAdminObject(String name, String iconName, ObjectTree tree) {
      super(name, iconName, tree);
   }
   
   public Filter getFilter(int defaultIndex) 
      throws ObjectNotExist, FilterNotFound {
      try {
         return filterAdmin_.get_filter(defaultIndex);
      } catch (OBJECT_NOT_EXIST unused) {
         throw new ObjectNotExist(this);
      }
   }
   
   public int getMyChannelID() {
      return channelObj_.getMyID();
   }
   
   public org.omg.CosNotification.Property[] getQoS() throws ObjectNotExist {
      try {
         return qosAdmin_.get_qos();
      } catch (OBJECT_NOT_EXIST unused) {
         throw new ObjectNotExist(this);
      }
   }
   
   /**
    * Attaches the filter's remote object to the admin and builds a FilterObject for the ID the
    * admin returns; unhookFilter later takes that same ID.
    */
   public int hookupFilter(AbstractFilterObject filterObj) 
      throws ObjectNotExist { 
      try {
         Filter filter = (Filter) filterObj.getMyObject(); 
         int filterID = filterAdmin_.add_filter(filter);
         FilterObject obj = new FilterObject(this, 
                                             new Integer(filterID), 
                                             new Boolean(true));
         return filterID;
      } catch (OBJECT_NOT_EXIST unused) {
         throw new ObjectNotExist(this);
      }
   }

   /**
    * On UnsupportedQoS it prints each rejected property name and returns false instead of
    * throwing, so only a vanished admin reaches the caller as an exception.
    */
   public boolean setQoS(org.omg.CosNotification.Property[] newQoS) 
      throws ObjectNotExist {
      try {
         qosAdmin_.set_qos(newQoS);
         return true;
      } catch (OBJECT_NOT_EXIST unused) {
         throw new ObjectNotExist(this);
      } catch (UnsupportedQoS ex) {
         System.err.println("Unsupported QoS:");
         for (int i = 0; i < ex.qos_err.length; i++) {
            System.err.println(ex.qos_err[i].name);
         }
         return false;
      }
   }
   
   public String toString() {
      // ID 0 marks the default admin: name "ConsumerAdmin" with ID 0 gives "Default
      // ConsumerAdmin", while ID 3 falls through to the base format, "ConsumerAdmin 3".
      if (ID_ == 0) {
         return new StringBuffer("Default ").append(name_).toString();
      }
      return super.toString();
   }
   
   public void unhookFilter(int filterID) throws ObjectNotExist, FilterNotFound {
      try {
         filterAdmin_.remove_filter(filterID);
      } catch (OBJECT_NOT_EXIST unused) {
         throw new ObjectNotExist(this);
      }   
   }          
}
