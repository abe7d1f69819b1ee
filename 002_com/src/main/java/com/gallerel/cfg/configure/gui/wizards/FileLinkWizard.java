package com.gallerel.cfg.configure.gui.wizards;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.steps.ConfirmStep;
import com.gallerel.cfg.configure.gui.steps.DeployStep;
import com.gallerel.cfg.configure.gui.steps.FileLinkDomainStep;
import com.gallerel.cfg.configure.gui.steps.SummaryStep;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.common.gui.ITFrame;

/**
 * The file link wizard.
 *
 */
public class FileLinkWizard extends CfgWizard {
	private DeploymentDescriptor _targetDescriptor;
	
	/**
	 * Creates a new file link wizard
	 * @param document The document's CfgModel associated with this wizard
	 * @param descriptor The descriptor to which we are linking
	 */
	public FileLinkWizard(CfgDocument document, DeploymentDescriptor descriptor) {
		super(document, GUIFrame.getFrame(), "fileLink");

		// This is stored before the steps are created, so FileLinkDomainStep can read it through
		// getTargetDescriptor while it is being built.
		_targetDescriptor = descriptor;

		addStep(new FileLinkDomainStep(this));
		addStep(new ConfirmStep(this));
		addStep(new DeployStep(this));
		addStep(new SummaryStep(this));
	}

	/** @return The descriptor to which we are linking. */
	public DeploymentDescriptor getTargetDescriptor() {
		return _targetDescriptor;
	}

	/**
	 * Overrides ITWizard.setVisible().  If visible, the cursor of the main
	 * {@link com.gallerel.cfg.configure.gui.GUIFrame} is restored to its
	 * standard arrow.
	 */
	public void setVisible(boolean visible) {
		// The cursor is restored before the superclass call, since showing a modal dialog may
		// block until the wizard closes.
		if (visible) {
			((GUIFrame)ITFrame.getFrame()).restoreCursor();
		}

		super.setVisible(visible);
	}
}
