package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExists;
import com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelFactory;
import com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelFactoryHelper;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.TRANSIENT;

/**

   <p>Channel Factory GUI Object.</p>

*/

final public class ChannelFactoryObject
    extends AbstractObject
{

    /**
     * Narrowed to the vendor factory for get_all_channels and the named-create operations.
     */
    private EventChannelFactory factory_;

    /**
     * Set after a COMM_FAILURE or TRANSIENT so the loss is handled once, and cleared when a later
     * refresh reaches the factory again.
     */
    boolean shutdown_ = false;


    /**

       <p>Channel Factory GUI Object Constructor.</p>

    */

    public ChannelFactoryObject(org.omg.CosNotifyChannelAdmin.EventChannelFactory factory,
                                ObjectTree tree)
    {
       super("Event Channel Factory", "factory.png", tree);

       factory_ = EventChannelFactoryHelper.narrow(factory);

       tree_.addFactory(this);
    }


    static Class loadClass(String s) {
       try {
          return Class.forName(s);
       }
       catch (ClassNotFoundException e) {
          // A missing class here is a packaging error, so it is rethrown as an Error rather than a
          // checked exception.
          throw new NoClassDefFoundError(e.getMessage());
       }
    }


    /**

       <p>Create a new Channel Object or call the Channel Wizard to query for
       a new Channel Object.</p>

    */

    public void createChild(WizardResults r)
    throws ObjectNotExist
    {
       if (r == null) {
          return;
       }

       /* Only the create action (1) is handled here. */
       if (r.getAction() != 1) {
          // Results for any other action are ignored.
          return;
       }

       String name = r.getName();

       if (name == null) {
          // No name given, so the server assigns the channel name.
          new ChannelObject(this, r.getQoS(), r.getAdmin(), tree_);
       }

       else {
          try {
             new ChannelObject(this, r.getName(), r.getQoS(), r.getAdmin(), tree_);
          }
          catch (ChannelAlreadyExists e) {
             // A duplicate name only shows an error dialog; nothing is added to the tree.
             Message.getInstance().showError(
                         "A channel '" + name + "' already exists");
          }
       }
    }


    /**

       <p>Destroy the selected object.</p>

    */

    public void destroy()
    throws ObjectNotExist
    {
       /* Cannot destroy an event channel factory. */
    }


    /**

       <p>Get my channel id.</p>

    */

    public int getMyChannelID()
    {
        // Placeholder ID, since the factory is not itself a channel.
        return -999;
    }


    /**

       <p>Get the CORBA object associated with this wrapped GUI Object.</p>

    */

    public Object getMyObject() {
       return factory_;
    }


    /**

       <p>Refresh the tree from here down.</p>

    */

    public void refresh()
    throws ObjectNotExist
    {
       try {
          int[] channelIDs = factory_.get_all_channels();
          refreshChildren(channelIDs, loadClass("com.gallerel.corba.notify.console.ChannelObject"), tree_);
          // A successful call after a shutdown means the factory is back, so it is re-added to the
          // tree.
          if (shutdown_) {
             tree_.add(this, true);
             shutdown_ = false;
          }
       }
       catch (ObjectNotExist e) {
           System.err.println("Unexpected ObjectNotExist Exception Source: "
                              +e.getObject());
       }
       catch (COMM_FAILURE e) {
          // Only the first connection failure clears the subtree; later failures are ignored until
          // the factory comes back.
          if (!shutdown_) {
             shutdown();
             tree_.refresh();
          }
       }
       catch (TRANSIENT e) {
          if (!shutdown_) {
             shutdown();
             tree_.refresh();
          }
       }
    }


    /**

       <p>Shows the Wizard for a Channel Factory.</p>

    */

    public void showWizard(Wizard w) {
       w.showChannelFactoryWizard();
    }


    /**

       <p>Notification that we have shutdown.</p>

    */

    public void shutdown() {
       // Children are cleared first, and then the factory node itself is removed from the tree.
       removeAllChildren();
       tree_.remove(this);

       shutdown_ = true;
    }


    /**

       <p>To String.</p>

    */

    public String toString() {
       return name_;
    }
}
