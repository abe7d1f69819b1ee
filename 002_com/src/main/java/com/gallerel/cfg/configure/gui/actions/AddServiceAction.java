package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.components.DeployWorker;
import com.gallerel.cfg.configure.gui.dialogs.ServiceDialog;
import com.gallerel.cfg.configure.gui.views.TopologyView;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.Services;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.actions.ITAction;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * GUI action used to add a new service to the domain.
 *
 */

public class AddServiceAction extends ITAction {

	/**
	 * Model events stay off from here until finish(), which is reached from both the cancel path
	 * and the worker.
	 */
	private static Logger logger = Logger.getLogger(AddServiceAction.class.getName());

	CfgDocument  document;

    // the service that is being added as a new instance
	DomainEntry de;

	// deployment status of new instance
	boolean deployed;

	public AddServiceAction() {
        // Adds a new instance of a service on the selected node, asks for its details and deploys
        // it, removing the entry again if that does not succeed.
        super("add_cluster");
    }

    public void actionPerformed(ActionEvent ev) {
		try {

		// Clears fields left by an earlier run of this reused action.
		reset();

		String command = ev.getActionCommand();
		TopologyView panel = (TopologyView) GUIFrame.getGUIFrame().getActiveView();

        Object o = panel.getSelectedObject();
        if (o == null)
            return;

        DeployNode node = (DeployNode)o;

        document = panel.getDocument();

		// validate prerequisites for adding service instance
		String[] dependencies = Services.getDependencies(command);
		// Every listed prerequisite must already be deployed; the first missing one is reported
		// and the action stops before the descriptor or model is touched.
		if (dependencies != null && dependencies.length > 0) {
			for (int i=0; i<dependencies.length; i++) {
				if (!document.getDescriptor().isServiceDeployed(dependencies[i])) {
					CfgMessage.getMessageHandler().showErrorMessage(new CfgMessage("DEPENDANT_SERVICE_NOT_DEPLOYED",
						Services.getServiceName(command), Services.getServiceName(dependencies[i])).toString());
					return;
				}
			}
		}

		// Disabled only after the checks pass, so the early returns above leave events enabled.
		document.getCfgModel().setEnabled(false);

		// Add entry for this service to the domain descriptor in memory.
		de = document.getValidator().addInstance(command, node);

        // prompt user for details
		ServiceDialog dialog = new ServiceDialog(document, de, ITFrame.getFrame());
	    dialog.setVisible(true);
		logger.debug("dialog result: " + dialog.getResult());

		// a result of 1 means the dialog was confirmed
	    if (dialog.getResult() == 1) {
			// deploy the new instance of the service
			DeployWorker worker = new DeployWorker() {

				public void deploy() throws Exception {
					document.deployIncremental(de.getHost(), ITFrame.getFrame().getLogWindow().getPrintStream());
				}

				public String getErrorMessage() {
					return new CfgMessage("SERVICE_ADD_FAILED", de.getName(), getError().getMessage()).toString();
				}

				// Runs when the deploy ends either way; only an error-free run marks the instance
				// as deployed.
				public void finished() {
					super.finished();
					if (getError() == null)
						deployed = true;
		    		finish();
				}
	        };

	        worker.setActionsDisabled(true);
			worker.useWaitCursor(true);
			worker.setSuccessMessage(new CfgMessage("SERVICE_ADDED", Services.getServiceName(de.getName())).toString());
			worker.setProgressMessage(new CfgMessage("PROGRESS_ADD_SERVICE").toString());
			worker.start();
		}
		else {
			finish();
		}
		} catch (Throwable t) {
			throw rethrow(t);
		}
    }

	/**
	 * Keeps the new entry only if it deployed, re-enables model events, and then announces the
	 * insertion and refreshes the view and actions.
	 */
	final void finish() {

		if (deployed == false) {
			// remove the domain entry
			document.getValidator().removeInstance(de);
			logger.debug("service was not deployed successfully - removed domain entry");
		}
		document.getCfgModel().setEnabled(true);
		logger.debug("re-enabled CfgModel events");

		if (deployed) {
			document.getCfgModel().domainEntryInserted(de);
			logger.debug("notified domain entry insertion event");
			// make sure we clear the description pane in the topology view in case it
			// was the last selected item
			GUIFrame.getGUIFrame().getActiveView().displayDefaultText();
			// update action states
			GUIFrame.getGUIFrame().enableActionsForActiveDocument();
		}
	}

	private void reset() {

		document = null;
		de = null;
		deployed = false;
	}

	// passes checked exceptions on unchanged without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
