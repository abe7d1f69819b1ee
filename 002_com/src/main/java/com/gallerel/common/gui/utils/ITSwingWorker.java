package com.gallerel.common.gui.utils;

import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.dialogs.ITDialog;
import com.gallerel.common.gui.dialogs.ITProgressDialog;

/** 
 * An implementation of SwingWorker which wraps up the task of
 * creating a progress dialog futher by:
 * <UL> 
 *  <LI> Disabling menu items, buttons, or tool bars. 
 *  <LI> Reenables all the disabed elements.
 * </UL>
 * @see SwingWorker 
 */

public abstract class ITSwingWorker extends SwingWorker {

    /**
     * If the elements on the GUI are to be disabled.
     * By default this is false.
     */
    private boolean actionsDisabled = false;

    /**
     * The message to use in the progress dialog.
     * By default this is null.
     */
    private String progressMessage;
    
    /**
     * The progress dialog for this task.
     */
    private ITDialog progressDialog;

    /**
     * @return the actionsDisabled
     */
    public boolean getActionsDisabled() {
        return actionsDisabled;
    }

    /**
     * @param aActionsDisabled the actionsDisabled to set
     * @see #getActionsDisabled()
     */
    public final void setActionsDisabled(boolean aActionsDisabled) {
        actionsDisabled = aActionsDisabled;
    }

    /**
     * @param aProgressMessage the progressMessage to set
     */
    public void setProgressMessage(String aProgressMessage) {
        this.progressMessage = aProgressMessage;
    }

    /** 
     * Start the task.
     */
    public void start() {
        // A progress dialog is made only when a message has been set. With a null message, no
        // dialog appears.
        if (progressMessage != null) {
            progressDialog = 
                ITProgressDialog.createProgressDialog(
                    ITFrame.getFrame(), progressMessage);
            if (progressDialog != null) {
                progressDialog.setVisible(true);
            }
        }
        
        if (getActionsDisabled()) {
            // Actions are disabled before super.start() so the user cannot start new actions while
            // the task runs. finished() re-enables them only if this flag still has the same value
            // then.
            ITFrame.getFrame().temporarilyDisableAllActions();
        }
        
        // The dialog and the disabling must be in place before the work starts, so that finished()
        // always finds them.
        super.start();
    }
    
    /** 
     * The task has finished.  Calls to the GUI should be made here.
     */
    public void finished() {
        if (getActionsDisabled()) {
            ITFrame.getFrame().reenableAllActions();
        }
        // The isVisible check avoids closing a dialog the user has already dismissed.
        if ((progressDialog != null)
            && (progressDialog.isVisible())) {
            progressDialog.onOK();
        }
    }
}
