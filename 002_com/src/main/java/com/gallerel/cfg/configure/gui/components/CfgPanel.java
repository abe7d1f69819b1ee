/*
 * Abstract base panel bound to one CfgDocument for its whole life. Subclasses implement
 * updateDocument and update; per the comment on update, that one refreshes the panel from the
 * document.
 */
package com.gallerel.cfg.configure.gui.components;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.common.gui.components.ITPanel;

import org.apache.log4j.Logger;

public abstract class CfgPanel extends ITPanel
{
	private static Logger logger = Logger.getLogger(CfgPanel.class.getName());
	/**
	 * This is set only by the package-private constructors, and there is no setter, so the
	 * document cannot be swapped later.
	 */
	private CfgDocument document;
	
	CfgPanel(CfgDocument document, String key) {
		super(key);
		this.document = document;
	}
	
	CfgPanel(CfgDocument document, String key, int centre) {
		super(key, centre);
		this.document = document;
	}

	public abstract void updateDocument();
	
    // update this panel from the document
    public abstract void update();

	public final CfgDocument getDocument() {
		return this.document;
	}
}
