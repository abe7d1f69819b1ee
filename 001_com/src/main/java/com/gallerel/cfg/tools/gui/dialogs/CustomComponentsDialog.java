/*
 * Lets the user pick custom components from the names that SystemBase supplies, with those already
 * stored in ConfigurationSettings preselected. OK writes the selected names back and sets a flag
 * that callers read through selectionChanged after the modal dialog closes. Cancel changes neither
 * the settings nor the flag.
 */
package com.gallerel.cfg.tools.gui.dialogs;

import com.gallerel.cfg.tools.common.ConfigurationSettings;
import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.common.SystemBase;
import com.gallerel.cfg.tools.gui.ConfigureWizard;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CustomComponentsDialog extends AbstractCfgDialog {
	 
	private JList list;
	ConfigurationSettings cs;
	/**
	 * Becomes true on any OK, even when the selection is unchanged, and stays false after Cancel.
	 */
	boolean selection_changed = false;
	
	public CustomComponentsDialog(ConfigureWizard _parent)
	{										
		super(_parent);
		cs = ConfigurationSettings.getConfigurationSettings();
		
		setTitle(Messages.get("CUSTOM_COMPONENTS_DLG"));
	
		populateGUI();
	    
		getContentPane().add(mainPanel);					        // add sub panel
		pack();
		// Runs after pack() so that centering uses the packed size.
		center();
	}

	private void populateGUI(){
				
		addMainPanel();
		// Passing false adds a trailing blank row after the buttons.
		addOkCancelControls(false);
	}

	/**
	 * add custom components panel
	 */
	private void addMainPanel(){		
		Container pnlComponents = new JPanel();	
		
		String[] components = SystemBase.getCustomComponents();

		list = new JList(components);
		
		String[] configured = cs.getCustomComponents();		
			
				
		// highlight currently configured components
		if ((configured != null) && (configured.length > 0)){
			// Compares every list row against every configured name. Each match selects a single
			// row, so scattered matches all stay selected, and configured names missing from the
			// list are ignored.
			for(int i = 0; i < list.getModel().getSize(); i++){				
				String item = (String) list.getModel().getElementAt(i);				
				for(int j = 0; j < configured.length; j++)
				{
					if(configured[j].equals(item))
					{
						list.addSelectionInterval(i, i);
					}
				}
			}
		}		
		
		JScrollPane scrolling_list = new JScrollPane(list);			
		scrolling_list.setPreferredSize(new Dimension(200, 100));
	
		
		// selection buttons panel
		final Container pnlSelect = new JPanel(new BorderLayout());		
		
		// select all
		JButton selectAll = new JButton(Messages.get("MCP_B2"));
		selectAll.addActionListener(new ActionListener() {   
            public void actionPerformed(ActionEvent e) {                
            	// Selects every row from first to last.
            	list.setSelectionInterval(0, components.length -1);              
            }});
		pnlSelect.add(selectAll, BorderLayout.NORTH);
		
		
		
		// unselect all
		JButton unselectAll = new JButton(Messages.get("MCP_B1"));
		unselectAll.addActionListener(new ActionListener() {   
         public void actionPerformed(ActionEvent e) {                
         	list.clearSelection();              
         }});
		pnlSelect.add(selectAll, BorderLayout.NORTH);
		pnlSelect.add(unselectAll, BorderLayout.CENTER);
		
		pnlComponents.add(scrolling_list);
		pnlComponents.add(pnlSelect);
		
		// Places the list-and-buttons panel into mainPanel through the shared layout helper.
		gbHelper.addControlToPanel(mainPanel, pnlComponents, 4, 0);
		
	}	
	
	protected void edit_ok(){		
		// With nothing selected, selected_ids stays null, and null rather than an empty array is
		// stored in the settings.
		int[] indices = this.list.getSelectedIndices();

		//new string array for selected indexes
		String[] selected_ids = null;

		//init the new array
		if ((indices != null) && (indices.length > 0)){
			selected_ids = new String[indices.length];
			for(int i = 0; i < indices.length; i++)
			{			
				// getSelectedIndices returns ascending indices, so names are saved in list order,
				// not in click order.
				selected_ids[i] = (String) list.getModel().getElementAt(indices[i]);
			}
		}

		//set selected ids
		cs.setCustomComponents(selected_ids);
		selection_changed = true;	
		
		setVisible(false);

	}
	
	/**
	 * Only meaningful after the modal dialog has returned.
	 */
	public boolean selectionChanged(){
		return selection_changed;
	}
		
}
