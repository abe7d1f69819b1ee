package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.AbstractObject;
import com.gallerel.corba.notify.console.ObjectNotExist;
import com.gallerel.corba.notify.console.ObjectTree;
import com.gallerel.corba.notify.console.Wizard;
import com.gallerel.corba.notify.console.WizardResults;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNotification.Property;
import org.omg.DsLogAdmin.BasicLog;
import org.omg.DsLogAdmin.BasicLogFactory;
import org.omg.DsLogAdmin.BasicLogHelper;
import org.omg.DsLogAdmin.InvalidLogFullAction;

/**
 * Basic log object implementation.
 */
final public class BasicLogObject extends LogObject
{
    // log reference.
    private BasicLog basicLog_;

    /**
     * Constructor.
     *
     * @param cFactoryObj    the log factory used to create the log.
     * @param attrs          the log attributes.
     * @param qos            the log quality of service.
     * @param tree           instance of the object tree.
     */
    public BasicLogObject( BasicLogFactoryObject cFactoryObj, 
        LogAttributes attrs, Property[] qos, ObjectTree tree ) 
        throws ObjectNotExist
    {
        super( cFactoryObj, "Basic Log", tree );
	try
	{
		BasicLogFactory factory = 
			(BasicLogFactory)cFactoryObj.getMyObject();
		if ( factory == null )
		{
			System.err.println("channel error: cannot find channel factory");
			return;
		}

		IntHolder id = new IntHolder();
		// Creates the log with full action 1 and max size 0; the real attributes are applied by
		// setAttributes below.
		basicLog_ = factory.create( (short)1, 0L, id );

		log_  = basicLog_;
		ID_   = id.value;
		// The object is added to the tree before its attributes are set, so it stays in the tree
		// even if setAttributes fails.
		tree_.add( cFactoryObj, this, true );

		refresh();
		setAttributes( attrs );
	}
	catch( InvalidLogFullAction ex )
	{
		// Errors are only printed; the object remains with no log reference.
		System.err.println("can't create log: invalid log full action");
	}
	catch( ObjectNotExist ex )
	{
		// The rethrown exception carries null instead of this object.
		throw new ObjectNotExist( null );
	}
    }

    /**
     * Constructor used to retrieve children of factory.
     *
     * @param obj    Parent object.
     * @param ID     Channel ID
     */
    public BasicLogObject( AbstractObject obj, Integer ID, Boolean display )
        throws ObjectNotExist
    {
	super( obj, "Basic Log", ID, display );
	
	// Narrows the reference the superclass loaded for the given ID.
	basicLog_ = BasicLogHelper.narrow( log_ );
    }
    
    /**
     * Create a child for this log. A log appears as a leaf in our
     * tree viewer. It has no children.
     */
    public void createChild( WizardResults results ) {}
    /**
     * Destroy this object permanently.
     *
     * @exception ObjectNotExist     if this object has already been destroyed.
     */
    public void destroy() throws ObjectNotExist
    {
	try
	{
            basicLog_.destroy();
	    // Removed from the tree only after the remote destroy succeeds.
	    tree_.remove( this );
	}
	catch( OBJECT_NOT_EXIST ex )
        {
            throw new ObjectNotExist( this );
        }
    }

    /**
     * Must return the ID of this channel.
     * 
     * @return      the channel ID.
     */
    public int getMyChannelID() 
    {
        return ID_;
    }

    /**
     * Must return the CORBA object reference that matches this object,
     * which is the basic log.
     */
    public Object getMyObject()
    {
	return basicLog_;
    }

    /**
     * Nothing to refresh for a log.
     */
    public void refresh()  throws ObjectNotExist
    {
    }

    /**
     * Shows the appropriate wizard dialog when this object is selected.
     * Currently this object has no such behavior so this method does nothing.
     */
    public void showWizard( Wizard wizard )
    {
    }

}
