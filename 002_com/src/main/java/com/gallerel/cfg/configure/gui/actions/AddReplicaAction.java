/*
 * Adds a replica of an existing service to the selected deployment node. It creates a domain entry
 * through the validator, lets the user edit it in a dialog and, once the dialog is confirmed,
 * deploys it incrementally on a DeployWorker. Model events are off from just before the entry is
 * created until finish runs, which happens after a cancelled dialog or after the worker ends. The
 * fields document, slave and deployed carry state from actionPerformed to the worker callback and
 * finish, and reset clears them at the start of each run.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.components.DeployWorker;
import com.gallerel.cfg.configure.gui.dialogs.ReplicaDialog;
import com.gallerel.cfg.configure.gui.views.TopologyView;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.Services;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.actions.ITAction;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class AddReplicaAction extends ITAction {

	private static Logger logger = Logger.getLogger(AddReplicaAction.class.getName());

	/**
	 * Shared with the worker callback and finish. It is set from the active view and cleared by
	 * reset.
	 */
	CfgDocument document;

    // the replica that is being added
	DomainEntry slave;

	/**
	 * Set only in the worker's finished callback when there was no error. finish uses it to choose
	 * between removing the entry and announcing it.
	 */
	boolean deployed;

	public AddReplicaAction() {
        super("add_replica");
    }

    public void actionPerformed(ActionEvent ev) {
		try {

		// Clears a previous run's state so that a stale deployed flag cannot skip removing the new
		// entry.
		reset();

		// The action command names the service whose entry becomes the master of the new replica.
		String command = ev.getActionCommand();
		TopologyView panel = (TopologyView) GUIFrame.getGUIFrame().getActiveView();

        Object o = panel.getSelectedObject();
        if (o == null)
            return;

        // The selection in the topology view is cast to DeployNode, so any other kind of selected
        // object throws here.
        DeployNode node = (DeployNode)o;

        document = panel.getDocument();
        // Events stay disabled until finish, so listeners see the entry only after a successful
        // deployment.
        document.getCfgModel().setEnabled(false);

		// master of new replica
		DomainEntry master = document.getDescriptor().getServiceEntry(command);

		// add a new replica
		slave = document.getValidator().addReplica(master, node);

        // prompt user for details
		ReplicaDialog dialog = new ReplicaDialog(document, slave, ITFrame.getFrame());
	    dialog.setVisible(true);
		logger.debug("dialog result: " + dialog.getResult());

		// a result of 1 means the dialog was confirmed
	    if (dialog.getResult() == 1) {
			// deploy the new replica
			DeployWorker worker = new DeployWorker() {

				public void deploy() throws Exception {
					document.deployIncremental(slave.getHost(), ITFrame.getFrame().getLogWindow().getPrintStream());
				}

				public String getErrorMessage() {
					return new CfgMessage("REPLICA_ADD_FAILED", Services.getServiceName(slave.getName()), getError().getMessage()).toString();
				}

				public void finished() {
					super.finished();
					// Reaching finished with no error counts as a successful deployment.
					if (getError() == null)
						deployed = true;
		    		finish();
				}
	        };

	        worker.setActionsDisabled(true);
			worker.useWaitCursor(true);

			String successMsg = null;

			// Four service names have their own success message. Any other name gets the generic
			// message with its display name from Services.
			if (slave.getName().equals("cfr")) {
				successMsg = new CfgMessage("CFR_REPLICA_ADDED").toString();
			}
			else if (slave.getName().equals("locator")) {
				successMsg = new CfgMessage("LOCATOR_REPLICA_ADDED").toString();
			}
			else if (slave.getName().equals("naming")) {
				successMsg = new CfgMessage("NAMING_REPLICA_ADDED").toString();
			}
			else if (slave.getName().equals("security")) {
				successMsg = new CfgMessage("SECURITY_REPLICA_ADDED").toString();
			}
			else {
				successMsg = new CfgMessage("REPLICA_ADDED", Services.getServiceName(slave.getName())).toString();
			}
			worker.setSuccessMessage(successMsg);
			worker.setProgressMessage(new CfgMessage("PROGRESS_ADD_REPLICA").toString());
			worker.start();
		}
		else {
			finish();
		}
		} catch (Throwable t) {
			// rethrow declares its type parameter as thrown, so checked throwables pass through
			// actionPerformed, which declares none. Its return value is never produced.
			throw rethrow(t);
		}
    }

	final void finish() {

		logger.debug("finish: deployed = " + deployed);

		if (deployed == false) {
			// remove the domain entry
			document.getValidator().removeInstance(slave);
			logger.debug("replica was not deployed successfully - removed domain entry");
		}
		document.getCfgModel().setEnabled(true);
		logger.debug("re-enabled CfgModel events");

		if (deployed) {
			document.getCfgModel().domainEntryInserted(slave);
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
		slave = null;
		deployed = false;
	}

	// passes checked exceptions on unchanged without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
