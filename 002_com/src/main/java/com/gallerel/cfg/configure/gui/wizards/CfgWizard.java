package com.gallerel.cfg.configure.gui.wizards;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.common.gui.dialogs.ITWizard;

import java.awt.Frame;

/**
 * Extended ITWizard
 */
public class CfgWizard extends ITWizard {
	/**
	 * Set once in the constructor and never reassigned, so every step added to this wizard sees
	 * the same document.
	 */
	private CfgDocument _document;

	/**
	 * Creates a new wizard
	 * @param document The document's CfgModel associated with this wizard
	 * @param parent The parent frame
	 * @param name The wizard name (key) for references
   */
	public CfgWizard(CfgDocument document, Frame parent, String name) {
		// The superclass is built first, so a step must not ask for the document from inside the
		// ITWizard constructor.
		super(parent, name);

		_document = document;
	}

	/** @return The document associated with this wizard */
	public CfgDocument getDocument() {
		return _document;
	}
}
