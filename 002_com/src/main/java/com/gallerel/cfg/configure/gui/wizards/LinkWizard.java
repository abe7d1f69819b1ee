package com.gallerel.cfg.configure.gui.wizards;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.steps.ConfirmStep;
import com.gallerel.cfg.configure.gui.steps.DeployStep;
import com.gallerel.cfg.configure.gui.steps.LinkDomainStep;
import com.gallerel.cfg.configure.gui.steps.SummaryStep;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.common.gui.ITFrame;

/**
 * The link wizard.
 */
public class LinkWizard extends CfgWizard {
	private DeploymentDescriptor _targetDescriptor;
	
	/**
	 * Creates a new link wizard
	 * @param document The document's CfgModel associated with this wizard
	 * @param descriptor The descriptor to which we are linking
	 */
	public LinkWizard(CfgDocument document, DeploymentDescriptor descriptor) {
		super(document, GUIFrame.getFrame(), "link");

		// This is stored before the steps are added, so LinkDomainStep can already read the target
		// descriptor from its constructor.
		_targetDescriptor = descriptor;

		addStep(new LinkDomainStep(this));
		addStep(new ConfirmStep(this));
		addStep(new DeployStep(this));
		addStep(new SummaryStep(this));
	}

	/**
	 * @return The descriptor to which we are linking.
	 */
	public DeploymentDescriptor getTargetDescriptor() {
		return _targetDescriptor;
	}

	/**
	 * Overrides ITWizard.setVisible().  If visible, the cursor of the main
	 * {@link com.gallerel.cfg.configure.gui.GUIFrame} is restored to its
	 * standard arrow.
	 */
	public void setVisible(boolean visible) {
		// The cursor is restored before showing, since a modal setVisible(true) may block until
		// the dialog is dismissed.
		if (visible) {
			((GUIFrame)ITFrame.getFrame()).restoreCursor();
		}

		super.setVisible(visible);
	}
}
