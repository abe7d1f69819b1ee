package com.gallerel.cfg.configure.gui.wizards;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.ClusterModel;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.steps.ConfirmStep;
import com.gallerel.cfg.configure.gui.steps.DeployStep;
import com.gallerel.cfg.configure.gui.steps.DomainTypeStep;
import com.gallerel.cfg.configure.gui.steps.FaultToleranceStep;
import com.gallerel.cfg.configure.gui.steps.SecurityStep;
import com.gallerel.cfg.configure.gui.steps.ServicesStep;
import com.gallerel.cfg.configure.gui.steps.StartupStep;
import com.gallerel.cfg.configure.gui.steps.SummaryStep;
import com.gallerel.cfg.dd.Services;
import com.gallerel.common.gui.ITFrame;

/**
 * The standard configuration wizard.
 *
 */
public class StandardWizard extends CfgWizard {
	private boolean _selectAllLicensedServices;

	/**
	 * Creates a new standard wizard
	 * @param document The document's CfgModel associated with this wizard
	 */
	public StandardWizard(CfgDocument document) {
		super(document, GUIFrame.getFrame(), "standard");

		// This is set before the steps are created, so the steps see "select all" as the starting
		// mode.
		_selectAllLicensedServices = true;

		// The document is prepared before any step exists, so the steps read clusters that are
		// already locked and enabled.
		prepareDocument();

		addStep(new DomainTypeStep(this));
		addStep(new StartupStep(this));
		addStep(new SecurityStep(this));
		addStep(new FaultToleranceStep(this));
		addStep(new ServicesStep(this));
		addStep(new ConfirmStep(this));
		addStep(new DeployStep(this));
		addStep(new SummaryStep(this));

		// This matches the initial true flag: while every licensed service is selected, the
		// services page is skipped. It must follow the addStep calls.
		enableStep("step.services", false);
	}

	/**
	 * Overrides ITWizard.setVisible().  If visible, the cursor of the main
	 * {@link com.gallerel.cfg.configure.gui.GUIFrame} is restored to its
	 * standard arrow.
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			((GUIFrame)ITFrame.getFrame()).restoreCursor();
		}

		super.setVisible(visible);
	}

	/** @return Whether to choose and enable all licensed services */
	public boolean selectAllLicensedServices() {
		return _selectAllLicensedServices;
	}

	/** @param selectAllLicensedServices Whether to select all licensed services */
	public void selectAllLicensedServices(boolean selectAllLicensedServices) {
		_selectAllLicensedServices = selectAllLicensedServices;

		// The services step is reachable only when the user chooses services by hand.
		enableStep("step.services", !selectAllLicensedServices);
	}

	/**
	 * Prepares the CfgModel: makes every service cluster non-editable,
	 * permanently disables fps and security and enables the others if available.
	 */
	private void prepareDocument() {
		String[] serviceKeys = Services.getServiceKeys();

		for (int i = 0; i < serviceKeys.length; i++) {
			// getCluster is expected to return a cluster for every service key; a null result
			// would fail on the next line.
			ClusterModel cluster = getDocument().getCfgModel().getCluster(serviceKeys[i]);

			cluster.setEditable(false);

			if ("fps".equals(serviceKeys[i]) || "security".equals(serviceKeys[i])) {
				// "fps" and "security" are always permanently disabled here; every other service
				// is enabled only if it is available.
				cluster.setPermanentlyDisabled(true);
			} else {
				cluster.setEnabled(cluster.isAvailable());
			}
		}
	}
}
