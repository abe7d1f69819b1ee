package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.AbstractObject;
import com.gallerel.corba.notify.console.ObjectNotExist;
import com.gallerel.corba.notify.console.ObjectTree;
import com.gallerel.corba.notify.console.WizardResults;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.DsLogAdmin.LogMgr;

// Abstract class defining the functionality provided by a logging
// factory object, and defining the way in which logging factories
// behave on the object tree.
//
public abstract class LogMgrObject extends AbstractObject {
    // The logging factory object
    //
    private LogMgr factory_;

    // Marks as true if the logging factory was shutdown off the object
    // tree. This is used to determine whether the logging factory
    // should be re-added to the object tree on the next refresh.
    //
    boolean shutdown_;

    // Constructor
    //
    public LogMgrObject(LogMgr factory, String name, ObjectTree tree) {
        // The superclass constructor must run first, because it sets tree_, which is used by the
        // next line.
        super(name, "factory.png", tree);
        // The factory is registered with the tree before factory_ is assigned, so a tree callback
        // that runs during registration would see a null factory.
        tree_.addFactory(this);
        shutdown_ = false;
        factory_ = factory;
    }

    // Removes all children and itself from the object tree.
    //
    public void shutdown() {
        // Remove all children from the tree and remove itself
        //
        removeAllChildren();
        tree_.remove(this);
        shutdown_ = true;
    }

    // Method used to create a display class for the logging factories
    // children.
    //
    protected abstract Class getChildrenClass();

    // Does nothing; logs are created through the LogWizardResults
    // variant.
    //
    public void createChild(WizardResults results) throws ObjectNotExist {}

    // Generic method for creating a log object
    //
    public abstract void createChild(LogWizardResults results)
        throws ObjectNotExist;

    // Refreshes the children of this logging factory.
    //
    public void refresh() throws ObjectNotExist {
        try {
            // This is a remote call. It can throw COMM_FAILURE or TRANSIENT when the service is
            // unreachable, and those are handled below.
            int[] logIDs = factory_.list_logs_by_id();
            // The children are rebuilt from the log IDs returned this time, using the display
            // class chosen by the subclass.
            refreshChildren(logIDs, getChildrenClass(), tree_);

            // If the logging factory was shutdown off the object tree,
            // add it back.
            //
            if (shutdown_) {
                // The factory is added back only after its logs have been listed successfully, so
                // one good refresh restores a factory that was shut down.
                tree_.add(this, true);
                shutdown_ = false;
            }
        } catch (COMM_FAILURE ex) {
            // If a connection couldn't be made then remove the
            // logging factory and all children.
            //
            if (!shutdown_) {
                // The shutdown_ check keeps repeated failed refreshes from removing the factory
                // again and refreshing the tree each time.
                shutdown();
                tree_.refresh();
            }
        } catch (org.omg.CORBA.TRANSIENT ex) {
            // If a connection couldn't be made then remove the
            // logging factory and all children.
            //
            if (!shutdown_) {
                // A TRANSIENT failure is handled the same way as COMM_FAILURE.
                shutdown();
                tree_.refresh();
            }
        }
    }

    // Returns -999 since a logging factory never has a channel ID
    //
    public int getMyChannelID() {
        // -999 is a marker value that callers can compare against to recognise a factory node.
        return -999;
    }

    // Returns the factory this object represents
    //
    public Object getMyObject() {
        return factory_;
    }
}
