/*
 * Shows one remote event channel as a tree node under its ChannelFactoryObject, with supplier and
 * consumer admins as its children. There are three constructors. The first attaches an existing
 * channel by ID and throws ObjectNotExist if the factory no longer knows it. The other two create
 * a channel, one with a system-assigned name and one with a given name; both read the assigned ID
 * and name back from the factory, add the node and refresh it. The other methods pass QoS, admin,
 * offered-type and subscribed-type queries on to the channel and turn the CORBA OBJECT_NOT_EXIST
 * system exception into the console's checked ObjectNotExist.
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

public final class ChannelObject extends AbstractObject 
    implements QoSable, Subscriber, Publisher
{
    
    /**
     * Attaches a channel that already exists; object must be a ChannelFactoryObject or the cast
     * throws ClassCastException, and display is passed through to tree_.add.
     */
    public ChannelObject(AbstractObject object, 
			 Integer ID,
			 Boolean display) 
        throws ObjectNotExist
    {
	super("Event Channel", "channel.png", object.getMyTree());
	cFactoryObj_ = (ChannelFactoryObject) object;
	ID_ = ID;
	try {
	    EventChannelFactory factory = 
		(EventChannelFactory) cFactoryObj_.getMyObject();
	    StringHolder name = new StringHolder();
	    // The factory fills the holder with the channel's name, which toString then shows.
	    channel_ = factory.find_channel_by_id(ID_, name);
	    name_ = name.value;
	    tree_.add(cFactoryObj_, this, display.booleanValue());
	}
	catch (ChannelNotFound ex) {
	    // Reported with a null object, and the node is not added to the tree.
	    throw new ObjectNotExist(null);
	}
    }
    
    public ChannelObject(
        final ChannelFactoryObject cFactoryObj, 
        final Property[] qos, 
        final Property[] admin, 
        final ObjectTree tree)
    {
	super("Event Channel", "channel.png", tree);
	cFactoryObj_ = cFactoryObj;
	try {
	    EventChannelFactory factory = 
		(EventChannelFactory) cFactoryObj.getMyObject();
	    IntHolder id = new IntHolder();
	    // The server returns the new ID through the holder; that ID is then used to look up the
	    // channel's name.
	    channel_ = factory.create_channel(qos, admin, id);
	    // get channel ID in order to find channel
	    ID_ = id.value;
	    StringHolder name = new StringHolder();
	    factory.find_channel_by_id(ID_, name);
	    name_ = name.value;
	    tree_.add(cFactoryObj, this, true);
	    try {
		// Fills in the admin children straight away; if the channel has already gone, the new node
		// is removed again.
		refresh();
	    }
	    catch (ObjectNotExist exp) {
                tree_.remove(this);
	    }
	}
	catch (ChannelNotFound exp) {
	    // After any of these failures the node is not added to the tree and only a message is
	    // printed, with one line per rejected property name for UnsupportedQoS.
	    System.err.println("ChannelNotFound exception");
	}
	catch(UnsupportedQoS ex) {
	    for(int i = 0; i < ex.qos_err.length; i++) {
		System.err.println("UnsupportedQoS: " + ex.qos_err[i].name);
	    }
	}
	catch(UnsupportedAdmin ex) {
	    System.err.println("UnsupportedAdmin exception");
	}
    }
    
    public ChannelObject(
        final ChannelFactoryObject cFactoryObj, 
        final String name, 
        final Property[] qos, 
        final Property[] admin, 
        final ObjectTree tree) throws ChannelAlreadyExists
    {
	// The requested name is only a first label; name_ is replaced below with the name the factory
	// reports.
	super(name, "channel.png", tree);
	cFactoryObj_ = cFactoryObj;
	try {
	    EventChannelFactory factory = 
		(EventChannelFactory) cFactoryObj.getMyObject();
	    IntHolder id = new IntHolder();
	    // ChannelAlreadyExists is not caught here, so it reaches the caller,
	    // ChannelFactoryObject.createChild.
	    channel_ = factory.create_named_channel(name, qos, admin, id);
	    // get channel ID in order to find channel
	    ID_ = id.value;
	    StringHolder nameHld = new StringHolder();
	    factory.find_channel_by_id(ID_, nameHld);
	    name_ = nameHld.value;
	    tree_.add(cFactoryObj, this, true);
	    try {
		refresh();
	    }
	    catch (ObjectNotExist exp) {
		tree_.remove(this);
	    }
	}
	catch (ChannelNotFound exp) {
	    System.err.println("ChannelNotFound exception");
	}
	catch(UnsupportedQoS ex) {
	    for(int i = 0; i < ex.qos_err.length; i++) {
		System.err.println("UnsupportedQoS: " + ex.qos_err[i].name);
	    }
	}
	catch(UnsupportedAdmin ex) {
	    System.err.println("UnsupportedAdmin exception");
	}
    }
    
    public void destroy() throws ObjectNotExist {
	try {
	    // The node is removed only after the remote destroy succeeds; if the channel is already
	    // gone, ObjectNotExist is thrown instead and the node stays in the tree.
	    channel_.destroy();
	    tree_.remove(this);
	}
	catch (OBJECT_NOT_EXIST ono) {
	    throw new ObjectNotExist(this);
	}
    }
    
    public void refresh() throws ObjectNotExist {
	int supplierIDs[];
	int consumerIDs[];
	try {
	    // Both ID lists are fetched before any children change, so a channel that has gone stops
	    // the refresh and leaves the tree untouched.
	    supplierIDs = channel_.get_all_supplieradmins();
	    consumerIDs = channel_.get_all_consumeradmins();
	}
	catch ( OBJECT_NOT_EXIST exp ) {
	    throw new ObjectNotExist(this);
	}
	// Each admin class is resolved once and cached in its static field.
	refreshChildren(supplierIDs, 
			supplierAdminObjectClass_ == null 
			? (supplierAdminObjectClass_ = 
			   classForName("com.gallerel.corba.notify.console.SupplierAdminObject"))
			: supplierAdminObjectClass_, 
			tree_);
	refreshChildren(consumerIDs, 
			consumerAdminObjectClass_ == null 
			? (consumerAdminObjectClass_ = 
			   classForName("com.gallerel.corba.notify.console.ConsumerAdminObject"))
			: consumerAdminObjectClass_, 
			tree_);
    }
    
    public int getMyChannelID() { return ID_; }

    public Object getMyObject() { return channel_; }
    
    public void showWizard(Wizard wizard) { 
	wizard.showChannelWizard();
    }
    
    public void createChild(WizardResults results) throws ObjectNotExist {
	if (results == null) {
	    return;
	}
	// 2 and 3 are the actions ChannelWizard.finish sets for consumer and supplier admins; action 1
	// from the factory wizard falls through to default.
	switch (results.getAction ()) {
    	    case 2	: {
    	    	new ConsumerAdminObject (this, results.getQoS(), results.getOperator(), tree_);
    	    	break;
    	    }
    	    case 3	: {
    	    	new SupplierAdminObject (this, results.getQoS(), results.getOperator(), tree_);
    	    	break;
    	    }
    	    default : {
    	    	/*
    	    	 * This may be called for other actions but we
    	    	 * need do nothing
    	     	 */
        	break;
            }
	}
    }
    
    public Property[] getAdminProps() throws ObjectNotExist{
	try {
	    return channel_.get_admin();
	}
	catch( OBJECT_NOT_EXIST ex ) {
	    throw new ObjectNotExist(this);
	}
    }
    
    /**
     * Returns true only when the remote set_admin accepts every property passed in props.
     */
    public boolean setAdminProps(Property[] props) throws ObjectNotExist{
	try {
	    channel_.set_admin(props);
	    return true;
	}
	catch( UnsupportedAdmin uae ) {
	    Assert.assert_(false);
	    return false;
	}
	catch( OBJECT_NOT_EXIST ex ) {
	    throw new ObjectNotExist(this);
	}
    }
    
    public String toString() {
	return name_;
    }
    
    // Methods overriden from Subscriber:
    
    public EventType[] getSubscriptionTypes() throws ObjectNotExist{
	try {
	    // The standard EventChannel interface has no type query, so the channel is narrowed to the
	    // proprietary internal interface that provides obtain_subscribed_types.
	    com.gallerel.corba.IT_NotifyChannelAdminInternal.EventChannel obchannel = EventChannelHelper.narrow(channel_);
	    return obchannel.obtain_subscribed_types();
	}
	catch( OBJECT_NOT_EXIST ex ) {
	    throw new ObjectNotExist(this);
	}
    }
    
    // Methods overriden from Publisher
    
    public EventType[] getOfferedTypes() throws ObjectNotExist {
	try {
	    com.gallerel.corba.IT_NotifyChannelAdminInternal.EventChannel obchannel = EventChannelHelper.narrow(channel_);
	    return obchannel.obtain_offered_types();
	}
	catch( OBJECT_NOT_EXIST ex ) {
	    throw new ObjectNotExist(this);
	}
    }
    
    // Methods overriden for Qosable:
    
    public Property[] getQoS() throws ObjectNotExist {
	try {
	    return channel_.get_qos();
	}
	catch( OBJECT_NOT_EXIST ex ) {
	    throw new ObjectNotExist(this);
	}
    }
    
    /**
     * False means the channel raised UnsupportedQoS, and each rejected property name is printed.
     */
    public boolean setQoS(Property[] qos) throws ObjectNotExist{
	try {
	    channel_.set_qos(qos);
	    return true;
	}
	catch( UnsupportedQoS uqe ) {
	    System.err.println( "Unsupported QoS:" );
	    for ( int i = 0; i < uqe.qos_err.length; i++ )
		System.err.println(uqe.qos_err[i].name);
	    return false;
	}
	catch( OBJECT_NOT_EXIST ex ) {
	    throw new ObjectNotExist(this);
	}
    }
    
    private ChannelFactoryObject cFactoryObj_;
    private EventChannel channel_;
    
    // Java language support methods:
    
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Class caches filled on first use by refresh().
     */
    static Class supplierAdminObjectClass_, consumerAdminObjectClass_;

}
