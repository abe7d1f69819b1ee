package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.ObjectNotExist;
import com.gallerel.corba.notify.console.ObjectTree;
import com.gallerel.corba.notify.console.Wizard;

import org.omg.DsLogAdmin.BasicLogFactory;

/**
 * Tree object for a basic log factory.
 */
final public class BasicLogFactoryObject extends LogMgrObject
{
    // Basic log factory.
    private BasicLogFactory factory_;

    /**
     * Constructor.
     * 
     * @param factory   the log factory.
     */
    public BasicLogFactoryObject( BasicLogFactory factory, ObjectTree tree )
    {
        super( factory, "Basic Log Factory", tree );
        factory_ = factory;
    }

    //--------------------------------------------------------------------
    //
    //                   Local Operations
    //
    //--------------------------------------------------------------------

    /**
     * Create a child log containing the given attributes and quality of 
     * service. Therefore, this method creates a basic log.
     * 
     * @param results     the wizard results holding attributes and QoS.
     */
    public void createChild( LogWizardResults results ) 
		throws ObjectNotExist 
    {
	// A null result, or a result whose action is not 3, creates nothing; 3 is the action code the
	// basic log wizard sets.
	if (results == null)
        {
            return;
        }
	// 3: create basic log action
	if ( results.getAction() != 3 )
       {
            return;
       }
	// The new BasicLogObject adds itself to the tree, so the reference is not kept here.
	new BasicLogObject( this, results.getAttributes(), 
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
        return BasicLogObject.class;
    }
    /**
     * Shows the basic log factory wizard when this object is selected.
     */
    public void showWizard( Wizard wizard )
    {
        // The wizard passed in must be a LogWizard, otherwise this cast throws.
        LogWizard logWizard = (LogWizard)wizard;
        logWizard.showBasicLogFactoryWizard();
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
        return "Basic Log Factory";
    }

}
