/*
 * Starts a new document and shows the expert wizard on it with the wait cursor set; once the
 * wizard's setVisible call returns, a document left undeployed makes the frame's deployed callback
 * run with null.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.wizards.ExpertWizard;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.actions.ITAction;

import java.awt.event.ActionEvent;

public class ExpertAction extends ITAction
{
	public ExpertAction()
	{
		super("expert");
	}

	public void actionPerformed(ActionEvent ev)
	{
		
		GUIFrame frame = (GUIFrame) ITFrame.getFrame();

		frame.waitCursor();

		CfgDocument document = frame.newDocument();
		ExpertWizard dialog = new ExpertWizard(document);
		dialog.setVisible(true);

		if (!document.isDeployed()) {
			frame.deployed(null);
		}
	}
}
