/*
 * Shows a remote notification event channel factory as a node in the console's object tree, with
 * its channels as children. refresh() asks the factory for all channel IDs and passes them to
 * refreshChildren together with the ChannelObject class. A communication failure removes the node
 * and sets shutdown_, and the next successful refresh adds it back. createChild turns finished
 * factory-wizard results into a new channel, either named by the user or named by the system.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExists;
import com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelFactory;
import com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelFactoryHelper;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.TRANSIENT;

public final class ChannelFactoryObject extends AbstractObject {
    
    public ChannelFactoryObject(org.omg.CosNotifyChannelAdmin.EventChannelFactory factory, ObjectTree tree) {
	super("Event Channel Factory", "factory.png", tree);
	// Narrowed to the proprietary factory interface, which ChannelObject also casts getMyObject()
	// to when it finds or creates channels.
	factory_ = EventChannelFactoryHelper.narrow(factory);
	tree_.addFactory(this);
    }
    
    public void shutdown() { 
	removeAllChildren(); 
	tree_.remove(this);
	shutdown_ = true;
    }
    
    public String toString() { return name_; }
    
    public void destroy() throws ObjectNotExist { /* Do nothing */ }
    
    public void refresh() throws ObjectNotExist {
	try {
	    int channelIDs[] = factory_.get_all_channels();
	    refreshChildren(channelIDs, 
			    channelObjectClass_ == null 
			    ? (channelObjectClass_ = classForName("com.gallerel.corba.notify.console.ChannelObject"))
			    : channelObjectClass_, 
			    tree_);
	    // A refresh that succeeds after an outage adds back the node that shutdown() removed, then
	    // clears the flag.
	    if (shutdown_) {
		tree_.add(this, true);
		shutdown_ = false;
	    }
	}
	catch (ObjectNotExist onee) {
	    System.err.println(
		"Unexpected ObjectNotExist Exception Source: " +
		onee.getObject()
		);
	}
        catch (COMM_FAILURE cfe) {
            // The shutdown_ guard means the node is removed and the tree refreshed once per
            // outage, not on every failed refresh.
            if (!shutdown_) {
                shutdown();
                tree_.refresh();
            }
        }
        catch (TRANSIENT tr) {
            if (!shutdown_) {
                shutdown();
                tree_.refresh();
            }
        }
    }
    
    public int getMyChannelID() { return -999; } // Invalid ID

    public Object getMyObject() { return factory_; }
    
    public void showWizard(Wizard wizard) { wizard.showChannelFactoryWizard(); } 

    public void createChild(WizardResults results) throws ObjectNotExist {
	if ( results == null )
	    return;
	// Action 1 is the value ChannelFactoryWizard.finish sets; results with any other action are
	// ignored.
	if ( results.getAction() != 1 )
	    return;
	String name = results.getName();
	// The wizard sets a name only when its user-supplied box is ticked, so a null name asks the
	// factory for a system-assigned one.
	if ( name == null )
	    new ChannelObject(this, results.getQoS(), results.getAdmin(), tree_);
	else {
	    try {
		new ChannelObject(this, results.getName(), results.getQoS(), results.getAdmin(), tree_);
	    }
	    catch ( ChannelAlreadyExists caee ) {
		// Only the named constructor throws this, and it does so before the node is added, so the
		// user sees this dialog and the tree is unchanged.
		Message.getInstance().showError("A channel '" + name + "' already exists");
	    }
	}
    }
    
    private EventChannelFactory factory_;
    /**
     * True while the node is out of the tree after a COMM_FAILURE or TRANSIENT; package-visible.
     */
    boolean shutdown_ = false;
    
    // Java language support methods:
    
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Resolved on the first refresh by the conditional in refresh() and reused after that.
     */
    static Class channelObjectClass_;

}
