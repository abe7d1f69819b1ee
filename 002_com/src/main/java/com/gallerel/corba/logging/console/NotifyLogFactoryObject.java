/*
 * Shows a notify log factory as a node in the console tree. Its children are NotifyLogObject
 * nodes, and a finished factory wizard creates a new one through createChild.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.ObjectNotExist;
import com.gallerel.corba.notify.console.ObjectTree;
import com.gallerel.corba.notify.console.Wizard;

import org.omg.DsNotifyLogAdmin.NotifyLogFactory;

final public
class NotifyLogFactoryObject extends LogMgrObject
{

    public
    NotifyLogFactoryObject( NotifyLogFactory factory, ObjectTree tree )
    {
        super( factory, "Notify Log Factory", tree );
        factory_ = factory;
    }


    public String
    toString()
    {
        return "Notify Log Factory";
    }

    /**
     * Deliberately does nothing, so the factory node stays in the tree.
     */
    public void
    destroy()
        throws ObjectNotExist
    {
        // This is not supported by the NotifyLogFactory.
        ;
    }

    protected Class
    getChildrenClass()
    {
        // The child class is loaded by name on first use and then cached in the static field.
        return notifyLogObjectClass == null ?
            (notifyLogObjectClass = classForName( "com.gallerel.corba.logging.console.NotifyLogObject" )) :
             notifyLogObjectClass;
    }

    public void
    showWizard( Wizard wizard )
    {
        LogWizard logWizard = (LogWizard) wizard;
        logWizard.showNotifyLogFactoryWizard();
    }

    public void
    createChild( LogWizardResults results )
        throws ObjectNotExist
    {
        if( results == null ) {
            return;
        }
        // 5 is the action NotifyLogFactoryWizard.finish sets; results from any other action are
        // ignored.
        if( results.getAction() != 5 ) {
            return;
        }

        // The new node adds itself to tree_ under this factory, so no reference to it is kept
        // here.
        new NotifyLogObject( this,
                             results.getAttributes(),
                             results.getResults().getQoS(),
                             tree_ );
    }


    private NotifyLogFactory factory_;

    static Class notifyLogObjectClass;

    /**
     * Turns the checked ClassNotFoundException into an Error, so callers need no try block.
     */
    static Class
    classForName( String className )
    {
        try {
            return Class.forName( className );
        } catch ( ClassNotFoundException e ) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
