package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.AbstractObject;
import com.gallerel.corba.notify.console.AbstractWizard;
import com.gallerel.corba.notify.console.ExceptionHandler;
import com.gallerel.corba.notify.console.ObjectNotExist;
import com.gallerel.corba.notify.console.ObjectTree;

import javax.swing.JFrame;

/**
 *  The abstract class for Log objects creation wizard.
 */

public abstract class AbstractLogWizard extends AbstractWizard
{
    private ExceptionHandler handler_;
    protected LogWizardResults logResults_;
    
    /**
     * Constructor
     * @param frame The parent frame
     * @param p_title the title of the wizard.
     */
    public AbstractLogWizard(JFrame frame, String p_title, ObjectTree tree)
    {
        super (frame, p_title, tree);
        // The parent frame must implement ExceptionHandler, or this cast throws
        // ClassCastException.
        handler_ = (ExceptionHandler)frame;
    }
    
    public void showLogWizard()
    {
        // Fresh results are made on every showing, so values from an earlier run are not kept.
        logResults_ = new LogWizardResults();
        showWizard();
    }
    
    /**
     * Used to pass the final data from the wizard to the selected log
     * manager, which makes the creation call.
     * @return always null; the child adds itself to the tree.
     */
    protected AbstractObject finish() 
    {
        // The selected tree object must be a LogMgrObject; it performs the creation.
        LogMgrObject logMgrObj = (LogMgrObject)tree_.getSelectedObject(); 
        if(results_ != null)
            logResults_.setResults(results_);
        try {
            logMgrObj.createChild(logResults_);
        }
        catch (ObjectNotExist e) {
            handler_.handleCreateObjectNotExist(logMgrObj, e);
        }
        catch(org.omg.CORBA.COMM_FAILURE e) {
            handler_.handleCommFailureException();
        }
        catch(org.omg.CORBA.TRANSIENT e) {
            handler_.handleCommFailureException();
        }
        catch(org.omg.CORBA.SystemException e) {
            msg_.showSystemException(e);
        }
        // Null is returned even on success, since the created child adds itself to the tree.
        return null;
    }

}
