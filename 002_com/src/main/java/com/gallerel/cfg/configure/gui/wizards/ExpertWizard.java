package com.gallerel.cfg.configure.gui.wizards;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.steps.ConfirmStep;
import com.gallerel.cfg.configure.gui.steps.DeployStep;
import com.gallerel.cfg.configure.gui.steps.DomainStep;
import com.gallerel.cfg.configure.gui.steps.ServicesStep;
import com.gallerel.cfg.configure.gui.steps.StorageLocationStep;
import com.gallerel.cfg.configure.gui.steps.SummaryStep;
import com.gallerel.common.gui.ITFrame;

/**
 * The expert configuration wizard.
 *
 */
public class ExpertWizard extends CfgWizard {
	/**
	 * Creates a new expert wizard
	 * @param document The document's CfgModel associated with this wizard
	 */
	public ExpertWizard(CfgDocument document) {
		super(document, GUIFrame.getFrame(), "expert");

		// The step order fixes the page sequence; onLoadDescriptor relies on the domain step being
		// registered under "step.domain".
		addStep(new DomainStep(this));
		addStep(new StorageLocationStep(this));
		addStep(new ServicesStep(this));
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
		// The cursor is restored before showing, since a modal dialog's setVisible(true) may not
		// return until the wizard is closed.
		if (visible) {
			((GUIFrame)ITFrame.getFrame()).restoreCursor();
		}

		super.setVisible(visible);
	}

	/**
	 * Reinitialises the domain step's controls when the deployment
	 * descriptor is (re)loaded.
	 */
	public void onLoadDescriptor() {
		// This throws ClassCastException if the step registered as "step.domain" is not a
		// DomainStep, and NullPointerException if no such step exists.
		DomainStep step = (DomainStep)getStep("step.domain");
		step.initControls();
	}
}
