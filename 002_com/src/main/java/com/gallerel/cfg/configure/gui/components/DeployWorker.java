/*
 * Abstract worker for deployment tasks: subclasses implement deploy, and construct runs it,
 * storing any thrown exception in error. start optionally shows a wait cursor and always opens the
 * log window before delegating. finished restores the cursor and shows either the error or the
 * optional success message.
 */
package com.gallerel.cfg.configure.gui.components;

import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.utils.ITSwingWorker;

public abstract class DeployWorker extends ITSwingWorker {
    private boolean useWaitCursor;
    private String successMessage;
    private String errorMessage;
    private Throwable error;
    
    public final boolean useWaitCursor() {
        return useWaitCursor;
    }
    
    public final void useWaitCursor(boolean flag) {
        useWaitCursor = flag;
    }
    
    public void setSuccessMessage(String msg) {
        successMessage = msg;
    }
    
    public void setErrorMessage(String msg) {
        errorMessage = msg;
    }
    
    public Throwable getError() {
        return error;
    }
    
    /**
     * A custom error message set through setErrorMessage takes precedence over the caught
     * exception's message.
     */
    public String getErrorMessage() {
	return errorMessage != null ? errorMessage : error.getMessage();
    }
    
    public void reportError() {
	// reportError shows a dialog when either the message or the exception is set, but finished
	// calls it only when an exception was caught.
	if (errorMessage != null || error != null) {
	    CfgMessage.getMessageHandler().showErrorMessage(getErrorMessage());
	}
    }
    
    private void reportSuccess() {
	if(successMessage != null) {
	    CfgMessage.getMessageHandler().showInformationMessage(successMessage);
	}
    }
    
    public void finished() {
	super.finished();
	
	if (useWaitCursor()) {
	    GUIFrame.getGUIFrame().restoreCursor();
	}
	
	if (this.error != null) {
	    reportError();
	} else if(successMessage != null) {
	    reportSuccess();
	}
    }
    
    public void start() {
	if (useWaitCursor()) {
	    GUIFrame.getGUIFrame().waitCursor();
	}
	
	// display the log window
	ITFrame frame = ITFrame.getFrame();
	if (!frame.getLogWindow().isVisible()) {
	    frame.getLogWindow().openLogWindow();
	}
	
	super.start();
    }
    
    public abstract void deploy() throws Exception;
        
    public Object construct() {
	try {
	    deploy();
	} catch (Exception e) {
	    error = e;
	}
	// The result is whichever document is active when construct finishes, whether or not deploy
	// succeeded.
	return GUIFrame.getGUIFrame().getActiveDocument();
    }
}
