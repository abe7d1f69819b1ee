/*
 * Base for tree nodes that stand for a channel's admin objects, wrapping the remote QoSAdmin and
 * FilterAdmin references that subclasses store in the protected fields. QoS and filter calls go
 * straight to those references. A CORBA OBJECT_NOT_EXIST from either is rethrown as the console's
 * ObjectNotExist naming this node, so callers handle one checked exception when the remote object
 * has vanished. The channel ID comes from the parent channel node held in channelObj_.
 */
package com.gallerel.corba.notify.console;

import org.omg.CosNotification.QoSAdmin;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterAdmin;
import org.omg.CosNotifyFilter.FilterNotFound;

public abstract class AbstractAdminObject extends AbstractObject
      implements QoSable, Filterable
{
   protected AbstractObject channelObj_;
   protected QoSAdmin qosAdmin_;
   protected FilterAdmin filterAdmin_;

   public AbstractAdminObject(String name, String icon, ObjectTree tree)
   {
      super(name, icon, tree);
   }

   /**
    * Delegates to the channel node, so channelObj_ must be set before this is called.
    */
   public int getMyChannelID()
   {
      return channelObj_.getMyID();
   }

   public String toString()
   {
      // With ID 0 the text is "Default " followed by the name, instead of the usual name-plus-ID
      // form from the base class.
      if (ID_ == 0)
         return new StringBuffer().append("Default ").append(name_).toString();
      return super.toString();
   }

   // ---------------------------------------------------------------------
   // QoSable Interface
   // ---------------------------------------------------------------------

   public org.omg.CosNotification.Property[] getQoS() throws ObjectNotExist
   {
      try
      {
         return qosAdmin_.get_qos();
      }
      catch (org.omg.CORBA.OBJECT_NOT_EXIST ex)
      {
         throw new ObjectNotExist(this);
      }
   }

   public boolean setQoS(org.omg.CosNotification.Property[] qos) throws ObjectNotExist
   {
      try
      {
         qosAdmin_.set_qos(qos);
      }
      catch (org.omg.CORBA.OBJECT_NOT_EXIST ex)
      {
         throw new ObjectNotExist(this);
      }
      catch (UnsupportedQoS ex)
      {
         System.err.println("Unsupported QoS:");
         for (int i = 0; i < ex.qos_err.length; i++)
            System.err.println(ex.qos_err[i].name);
         return false;
      }
      return true;
   }

   // ---------------------------------------------------------------------
   // Filterable Interface
   // ---------------------------------------------------------------------

   public int hookupFilter(AbstractFilterObject filterObj) throws ObjectNotExist
   {
      try
      {
         Filter filter = (Filter)filterObj.getMyObject();
         int filterID = filterAdmin_.add_filter(filter);
         // The new FilterObject is not kept here; its constructor receives this node, the
         // server-assigned filter ID and true.
         new FilterObject(this, new Integer(filterID), new Boolean(true));
         return filterID;
      }
      catch (org.omg.CORBA.OBJECT_NOT_EXIST ex)
      {
         throw new ObjectNotExist(this);
      }
   }

   public void unhookFilter(int filterID)
            throws ObjectNotExist, FilterNotFound
   {
      try
      {
         // FilterNotFound from the server passes through unchanged; only OBJECT_NOT_EXIST is
         // converted.
         filterAdmin_.remove_filter(filterID);
      }
      catch (org.omg.CORBA.OBJECT_NOT_EXIST ex)
      {
         throw new ObjectNotExist(this);
      }
   }
   public Filter getFilter(int filterID) throws ObjectNotExist,
            FilterNotFound
   {
      try
      {
         return filterAdmin_.get_filter(filterID);
      }
      catch (org.omg.CORBA.OBJECT_NOT_EXIST ex)
      {
         throw new ObjectNotExist(this);
      }
   }

}
