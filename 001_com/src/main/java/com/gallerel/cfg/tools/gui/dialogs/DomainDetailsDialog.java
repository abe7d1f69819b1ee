/*
 * Modal dialog that wraps StorageLocationHelper's directories panel. Construction builds that
 * panel into mainPanel, and open shows the dialog and blocks until it is hidden.
 */
package com.gallerel.cfg.tools.gui.dialogs;

import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.gui.ConfigureWizard;
import com.gallerel.cfg.tools.gui.panels.StorageLocationHelper;

public class DomainDetailsDialog extends AbstractCfgDialog {
	
	private StorageLocationHelper slh;
	
	public DomainDetailsDialog(ConfigureWizard _parent)
	{										
		super(_parent);
		
		setTitle(Messages.get("DDD_SETTINGS"));
		
		slh = new StorageLocationHelper(parent, 
				true, true, true);
		
		populateGUI();
	
		getContentPane().add(mainPanel);					        // add sub panel
		pack();
		center();
	}
		
	private void populateGUI(){
		addDirectoriesPanel();
																								
		addOkCancelControls(false);
	}		
			
	
	private void addDirectoriesPanel(){				
		slh.addDirectoriesPanel(mainPanel, gbHelper);
	}
		
	/**
	 * Opens the domain details dialog.
	 *
	 * @param _parent parent frame
	 */
	static public void open(ConfigureWizard _parent) {
		//this will show as modal
		new DomainDetailsDialog(_parent).setVisible(true);
	}
	
	protected void edit_ok()
	{
		// The dialog hides only when updateFromDisplay returns true, so a false result keeps it
		// open for correction.
		if(slh.updateFromDisplay())
			setVisible(false);		
	}
	
}
