package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.ObjectNotExist;
import com.gallerel.corba.notify.console.ObjectTree;
import com.gallerel.corba.notify.console.Wizard;

import org.omg.DsEventLogAdmin.EventLogFactory;

/**
 * Tree object for an event log factory.
 */
final public class EventLogFactoryObject extends LogMgrObject
{
    // Event log factory.
    private EventLogFactory factory_;

    /**
     * Constructor.
     * 
     * @param factory   the log factory.
     */
    public EventLogFactoryObject( EventLogFactory factory, ObjectTree tree )
    {
        super( factory, "Event Log Factory", tree );
        factory_ = factory;
    }

    //--------------------------------------------------------------------
    //
    //                   Local Operations
    //
    //--------------------------------------------------------------------

    /**
     * Create a child log containing the given attributes and quality of 
     * service. Therefore, this method creates an event log.
     * 
     * @param results     the wizard results holding attributes and QoS.
     */
    public void createChild( LogWizardResults results ) 
		throws ObjectNotExist 
    {
	// Only action 4, the code the event log wizard sets, creates an event log; other actions and
	// null results do nothing.
	if (results == null)
        {
            return;
        }
	// 4: create event log action
	if ( results.getAction() != 4 ) 
        {
            return;
        }
	// The EventLogObject constructor adds itself to the tree, so no reference is kept here.
	new EventLogObject( this, results.getAttributes(), 
            results.getResults().getQoS(), tree_ );
    }

    /**
     * Destroys this object. Does nothing for a factory.
     */
    public void destroy() throws ObjectNotExist {}
    
    /**
     * Return the logs created by this factory.
     * 
     * @return    logs created by this factory.
     */
    protected Class getChildrenClass()
    {
        // Tells the base class which class to instantiate for this factory's existing logs.
        return EventLogObject.class;
    }
    /**
     * Shows the event log factory wizard when this object is selected.
     */
    public void showWizard( Wizard wizard )
    {
        // The wizard must be a LogWizard, otherwise this cast throws.
        LogWizard logWizard = (LogWizard)wizard;
        logWizard.showEventLogFactoryWizard();
    }
    
    //------------------------------------------------------------------------
    //
    //                   Overrides from AbstractObject
    //
    //------------------------------------------------------------------------
    /**
     * return the name of the object.
     *
     * @return string containing name object
     */
    public String toString()
    {
        return "Event Log Factory";
    }
}
