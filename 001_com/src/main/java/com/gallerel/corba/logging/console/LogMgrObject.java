/*
 * Tree node for a log factory, under which the factory's logs appear. refresh asks the factory for
 * the ids of its logs and lets refreshChildren bring the child nodes in line, using the child
 * class that each subclass names. When the factory can't be reached, the node and its children are
 * taken out of the tree, and the next refresh that succeeds puts the node back. shutdown_ records
 * which of these two states the node is in.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.AbstractObject;
import com.gallerel.corba.notify.console.ObjectNotExist;
import com.gallerel.corba.notify.console.ObjectTree;
import com.gallerel.corba.notify.console.WizardResults;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.TRANSIENT;
import org.omg.DsLogAdmin.LogMgr;

public abstract class LogMgrObject extends AbstractObject {

    private LogMgr factory_;
    /**
     * True while the node is out of the tree after a lost connection; refresh uses it so that
     * removal and re-adding each happen once.
     */
    boolean         shutdown_;

    public LogMgrObject(
        LogMgr   factory,
        String   name,
        ObjectTree tree)
    {
        super(name, "factory.png", tree);
        // Registers itself as a factory in the tree when created; logs are added under it later.
        tree_.addFactory(this);
        shutdown_ = false;

        factory_ = factory;
    }

    /**
     * Subclasses create their log from the results gathered by the log wizard panels.
     */
    public abstract void createChild(LogWizardResults wizRes)
        throws ObjectNotExist;

    public void createChild(WizardResults wizRes)
        throws ObjectNotExist
    {
        // Does nothing; log factories create children from LogWizardResults.
    }

    /**
     * The node class that refreshChildren uses for each log id the factory reports.
     */
    protected abstract Class getChildrenClass();

    /**
     * Always returns a negative number so it won't be taken as a channel ID.
     */
    public int getMyChannelID()
    {
        return -999;
    }

    public Object getMyObject()
    {
        return factory_;
    }

    public void refresh()
        throws ObjectNotExist
    {
            try {
                int[] logIDs = factory_.list_logs_by_id();

                refreshChildren(logIDs, getChildrenClass(), tree_); // tree_ is visible here

                // A successful call after a failure means the service answers again, so the node
                // is re-added once and the flag is cleared.
                if(shutdown_) {
                    tree_.add(this, true);
                    shutdown_ = false;
                }

            } catch(COMM_FAILURE commFailure) {
                // The flag stops repeated failures from removing the node and refreshing the tree
                // on every refresh.
                if(!shutdown_) {
                    shutdown();
                    tree_.refresh();
                }
            } catch(TRANSIENT transientFailure) {
                if(!shutdown_) {
                    shutdown();
                    tree_.refresh();
                }
            }
    }

    public void shutdown()
    {
        // The children are removed before the node itself.
        removeAllChildren();
        tree_.remove(this);
        shutdown_ = true;
    }
}
