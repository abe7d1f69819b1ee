package com.gallerel.cfg.configure.gui.wizards;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.steps.ConfirmStep;
import com.gallerel.cfg.configure.gui.steps.DeployStep;
import com.gallerel.cfg.configure.gui.steps.LocalDeployStep;
import com.gallerel.cfg.configure.gui.steps.SummaryStep;
import com.gallerel.common.gui.ITFrame;

/**
 * A simple deployment wizard.
 *
 */
public class DeployWizard extends CfgWizard {
	/**
	 * Creates a new deploy wizard
	 * @param document The document's CfgModel associated with this wizard
	 */
	public DeployWizard(CfgDocument document) {
		super(document, GUIFrame.getFrame(), "deploy");

		// Steps run in the order they are added: the local deploy choice, then confirmation,
		// deployment and the summary.
		addStep(new LocalDeployStep(this));
		addStep(new ConfirmStep(this));
		addStep(new DeployStep(this));
		addStep(new SummaryStep(this));
	}

	/**
	 * Overrides ITWizard.setVisible().  If visible, the cursor of the main
	 * {@link com.gallerel.cfg.configure.gui.GUIFrame} is restored to its
	 * standard arrow.
	 */
	public void setVisible(boolean visible) {
		// The cursor is restored before the superclass shows the dialog, because a modal
		// setVisible may block until the wizard closes.
		if (visible) {
			((GUIFrame)ITFrame.getFrame()).restoreCursor();
		}

		super.setVisible(visible);
	}
}
