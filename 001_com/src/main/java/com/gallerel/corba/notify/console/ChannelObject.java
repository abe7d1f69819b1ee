/*
 * Shows one notification event channel as a tree node under the channel factory node. It can
 * attach to an existing channel by ID, or create a new channel, either named or system-named, with
 * the given QoS and admin properties. The creating constructors read back the ID and name the
 * factory assigned, add the node, then call refresh. Refresh rebuilds the supplier-admin and
 * consumer-admin children from the channel's current ID lists. The remaining methods pass QoS,
 * admin and event-type queries to the remote channel, turning OBJECT_NOT_EXIST into ObjectNotExist
 * for this node.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExists;
import com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelFactory;
import com.gallerel.corba.IT_NotifyChannelAdminInternal.EventChannelHelper;
import com.gallerel.util.Assert;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.StringHolder;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.UnsupportedAdmin;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyChannelAdmin.ChannelNotFound;
import org.omg.CosNotifyChannelAdmin.EventChannel;

/**

   <p>Channel GUI Object.</p>

*/

final public class ChannelObject
    extends AbstractObject
    implements QoSable,
               Subscriber,
               Publisher
{

    /**
     * Remote channel reference; every remote call in this class goes through it.
     */
    private EventChannel channel_;
    private ChannelFactoryObject cFactoryObj_;


    /**

       <p>Channel GUI Object Constructor.</p>

    */

    public ChannelObject(AbstractObject parent_, Integer ID, Boolean display)
    throws ObjectNotExist
    {
       super("Event Channel", "channel.png", parent_.getMyTree());

       // Throws ClassCastException if the parent is not the factory node.
       cFactoryObj_ = (ChannelFactoryObject) parent_;
       ID_ = ID;

       try {
          EventChannelFactory factory=
              (EventChannelFactory) cFactoryObj_.getMyObject();
          StringHolder name=new StringHolder();
          
          // find_channel_by_id returns the channel and fills the holder with its name, so one call
          // gives both the reference and the node label.
          channel_ = factory.find_channel_by_id(ID_, name);
          name_=name.value;

          // The display flag decides whether the node is shown when added.
          tree_.add(cFactoryObj_, this, display.booleanValue());
       }

       catch (ChannelNotFound e) {
          // The ID no longer matches a channel, so no object is named as the source.
          throw new ObjectNotExist(null);
       }
    }


    /**

       <p>Channel GUI Object Constructor.</p>

    */

    public ChannelObject(ChannelFactoryObject parent_,
			 String name, 
                         Property[] qosList,
                         Property[] adminList,
                         ObjectTree tree)
     throws ChannelAlreadyExists
    {
	   // The requested name labels the node only until the factory's own name is read back below.
	   super(name, "channel.png", tree);
	   
	   cFactoryObj_=parent_;
	   
	   try {
		  EventChannelFactory factory=
			  (EventChannelFactory) cFactoryObj_.getMyObject();
		  
		  IntHolder ID=new IntHolder();
		  // ChannelAlreadyExists is not caught here; it reaches the caller, which reports the
		  // duplicate name.
		  channel_ = factory.create_named_channel(name, qosList, adminList, ID);
		  
		  // The factory assigns the ID through the holder; refresh and getMyChannelID depend on
		  // it.
		  ID_=ID.value;
		  
		  StringHolder nameHolder=new StringHolder();
		  // The name is read back rather than reused, so the label shows what the factory stored.
		  factory.find_channel_by_id(ID_, nameHolder);
		  
		  name_=nameHolder.value;
		  
		  // Creation nodes are always added as displayed.
		  tree_.add(parent_, this, true);
		  
		  try {
			 // Fills in any admins the new channel already has. If the channel disappears in the
			 // meantime, the node is taken back out of the tree.
			 refresh();
		  }
		  
		  catch (ObjectNotExist e) {
			 tree_.remove(this);
		  }
	   }
	   catch (ChannelNotFound e) {
		   // This happens after the channel was created, so the remote channel exists while no
		   // node is added for it.
		   System.err.println("ChannelNotFound exception");
	   }
	   catch (UnsupportedQoS uQos) {
		  // Each rejected QoS property is logged by name; no node is added.
		  for (int i = 0; i < uQos.qos_err.length; i++){
			 System.err.println("UnsupportedQoS: " + uQos.qos_err[i].name);
		  }
	   }
	   catch (UnsupportedAdmin uAdmin) {
		   System.err.println("UnsupportedAdmin exception");
	   }
    }

    /**
      Create a channel with a system assigned name.
    */

    public ChannelObject(ChannelFactoryObject parent_,
                         Property[] qosList,
                         Property[] adminList,
                         ObjectTree tree)
    {
       // Uses a generic label until the factory-assigned name replaces it.
       super("Event Channel", "channel.png", tree);

       cFactoryObj_ = parent_;

       try {
       EventChannelFactory factory=
           (EventChannelFactory) cFactoryObj_.getMyObject();

       IntHolder ID=new IntHolder();
       // Same sequence as the named constructor, except that create_channel cannot report a
       // duplicate name.
       channel_ = factory.create_channel(qosList, adminList, ID);

       ID_=ID.value;

       StringHolder namehold = new StringHolder();
       factory.find_channel_by_id(ID_, namehold);
       name_ = namehold.value;
       
       tree_.add(parent_, this, true);

       try {
          refresh();
       }

       catch (ObjectNotExist e) {
          tree_.remove(this);
       }
    }
    catch (ChannelNotFound e) {
       System.err.println("ChannelNotFound exception");
    }
    catch (UnsupportedQoS uQos) {
      for (int i = 0; i < uQos.qos_err.length; i++) {
           System.err.println("UnsupportedQoS: " + uQos.qos_err[i].name);
      }
    }
    catch (UnsupportedAdmin uAdmin) {
        System.err.println("UnsupportedAdmin exception");
    }
    }


    /**
     * Turns the checked ClassNotFoundException into an Error, so refresh needs no handler for it.
     */
    static Class loadClass(String s) {
       try {
          return Class.forName(s);
       }
       catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
       }
    }


    /**

       <p>Creates a new Consumer/Supplier Admin object or exposes a wizard
       asking for the admin object.</p>

    */

    public void createChild(WizardResults r)
    throws ObjectNotExist
    {
       if (r == null) {
          return;
       }

       /* Action 2 creates a ConsumerAdmin, action 3 a SupplierAdmin. */
       switch (r.getAction()) {
          case 2 :

             new ConsumerAdminObject(this, r.getQoS(), r.getOperator(), tree_);
             break;

          case 3 :

             new SupplierAdminObject(this, r.getQoS(), r.getOperator(), tree_);
             break;
       }
    }


    /**

       <p>Destroy the selected object.</p>

    */

    public void destroy()
    throws ObjectNotExist
    {
       try {
          // The node leaves the tree only when the remote destroy returns normally.
          channel_.destroy();
          tree_.remove(this);
       }
       catch (OBJECT_NOT_EXIST e) {
          throw new ObjectNotExist(this);
       }
    }


    /**

       <p>Get a CosNotification.Property array that represents the
       channel admin properties.</p>

    */
    
    public Property[] getAdminProps()
    throws ObjectNotExist
    {
       try {
          return channel_.get_admin();
       }
       catch (OBJECT_NOT_EXIST e) {
          throw new ObjectNotExist(this);
       }
    }


    /**

       <p>Get my channel id.</p>

    */

    public int getMyChannelID() {
       return ID_;
    }


    /**

       <p>Get the CORBA object associated with this wrapped GUI Object.</p>

    */

    public Object getMyObject() {
       return channel_;
    }


    /**

       <p>Obtain a sequence of CosNotification.EventType structures that are
       offered to this object.</p>

       <p>This function is similar to obtain_offered_types.</p>

    */

    public EventType[] getOfferedTypes()
    throws ObjectNotExist
    {
       try {
          // Offered and subscribed type queries exist only on the internal EventChannel interface,
          // so each call narrows first.
          com.gallerel.corba.IT_NotifyChannelAdminInternal.EventChannel ec = EventChannelHelper.narrow(channel_);
          return ec.obtain_offered_types();
       }
       catch (OBJECT_NOT_EXIST e) {
          throw new ObjectNotExist(this);
       }
    }


    /**

       <p>Obtain a CosNotification.Property array that represents the
       channel QoS properties.</p>

    */

    public Property[] getQoS()
    throws ObjectNotExist
    {
       try {
          return channel_.get_qos();
       }
       catch (OBJECT_NOT_EXIST e) {
          throw new ObjectNotExist(this);
       }
    }


    /**

       <p>Obtain a sequence of CosNotification.EventType structures that are
       subscribed to this object.</p>

       <p>This function is similar to obtain_subscribed_types.</p>

    */

    public EventType[] getSubscriptionTypes()
    throws ObjectNotExist
    {
       try {
          com.gallerel.corba.IT_NotifyChannelAdminInternal.EventChannel ec = EventChannelHelper.narrow(channel_);
          return ec.obtain_subscribed_types();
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
       int[] supplierIDs;
       int[] consumerIDs;
       try {
          // Both ID lists are fetched before any child is touched. An OBJECT_NOT_EXIST on either
          // call leaves the children as they were.
          supplierIDs = channel_.get_all_supplieradmins();
          consumerIDs = channel_.get_all_consumeradmins();
       }
       catch (OBJECT_NOT_EXIST e) {
          throw new ObjectNotExist(this);
       }
       
       // Supplier admins are refreshed before consumer admins; each call gets the ID list and the
       // class to use for those children.
       refreshChildren(supplierIDs, loadClass("com.gallerel.corba.notify.console.SupplierAdminObject"), tree_);
       refreshChildren(consumerIDs, loadClass("com.gallerel.corba.notify.console.ConsumerAdminObject"), tree_);
    }


    /**

       <p>Set a CosNotification.Property array that represents the
       channel admin properties.</p>

    */

    public boolean setAdminProps(Property[] props)
    throws ObjectNotExist
    {
       try {
          // True once the channel accepts the properties.
          channel_.set_admin(props);
          return true;
       }
       catch (UnsupportedAdmin e) {
          // UnsupportedAdmin is treated as impossible here; false is returned only if the
          // assertion does not stop execution.
          Assert.assert_(false);
          return false;
       }
       catch (OBJECT_NOT_EXIST e) {
          throw new ObjectNotExist(this);
       }
    }


    /**

       <p>Set a CosNotification.Property array that represents the
       channel QoS properties.</p>

    */

    public boolean setQoS(Property[] props)
    throws ObjectNotExist
    {
       try {
          channel_.set_qos(props);
          return true;
       }
       catch (UnsupportedQoS e) {
          // Logs every rejected property name, one per line, then returns false so the caller
          // knows nothing was applied.
          System.err.println("Unsupported QoS:");

          for (int i = 0; i < e.qos_err.length; i++) {
             System.err.println(e.qos_err[i].name);
          }
          return false;
       }
       catch (OBJECT_NOT_EXIST e) {
          throw new ObjectNotExist(this);
       }
    }


    /**

       <p>Shows the Wizard for a Channel.</p>

    */

    public void showWizard(Wizard w) {
       w.showChannelWizard();
    }


    /**

       <p>To String.</p>

    */

    public String toString() {
       return name_;
    }
}
