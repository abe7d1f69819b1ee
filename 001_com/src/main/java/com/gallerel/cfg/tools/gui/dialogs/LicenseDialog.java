/*
 * Modal dialog that installs licenses into the file named by SystemBase.getLicenseFile and checks
 * that it licenses a required service. open resets a static flag, shows the dialog, and returns
 * the flag after the dialog closes; only a successful edit_ok sets the flag. edit_ok makes sure
 * the target file exists and copies licenses from the chosen file through LicenseProcessor unless
 * that file is the target itself. It then checks sd.isServiceLicensed and either reports an error,
 * leaving the dialog open, or hides the dialog.
 */
package com.gallerel.cfg.tools.gui.dialogs;

import com.gallerel.cfg.tools.common.ConfigurationSettingsException;
import com.gallerel.cfg.tools.common.DefaultsBase;
import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.common.SystemBase;
import com.gallerel.cfg.tools.gui.ConfigureWizard;
import com.gallerel.cfg.tools.gui.panels.AbstractCfgPanel;
import com.gallerel.common.licensing2.IT_LicenseCache;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public class LicenseDialog extends AbstractCfgDialog {
	
	JTextField licInstallField;
	JButton licInstallBrowseBtn;
	String lic_file;
	String req_lic;
	
	/**
	 * Static so that open can read it after the dialog closes; it is shared by all instances, so
	 * open resets it before each showing.
	 */
	private static boolean ok_pressed;


	private LicenseDialog(ConfigureWizard _parent, String _req_lic) {
		super(_parent);			
		
		this.req_lic = _req_lic;
		
		setTitle(Messages.get("LICENSE"));

		lic_file = SystemBase.getLicenseFile();
				
		populateGUI();
		
		getContentPane().add(mainPanel); // add sub panel
		pack();
		center();
		
        // The filter goes on the shared chooser used by this dialog's browse button. It accepts
        // names ending in "txt" (no dot is required) and accepts directories so the user can
        // navigate.
        fileChooser.setFileFilter(new FileFilter()
        {
            public String getDescription()
            {
                return Messages.get("LICENSE_FILES");
            }

            public boolean accept(File f)
            {
                return f.getName().endsWith("txt") || f.isDirectory();
            }
        });      
        // The chooser opens on the target path; BrowseListner replaces that selection only once
        // the text field holds text.
        fileChooser.setSelectedFile(new File(lic_file));
	}
	
	private void populateGUI() {				
		addChooseLicensePanel();								
		addOkCancelControls(false);		
	}
	
	private void addChooseLicensePanel() {
		Insets ins0505 = new Insets(5, 5, 5, 5);
		Insets ins5050 = new Insets(0, 5, 5, 5);
		Insets ins5000 = new Insets(0, 5, 0, 5);					
		
		JLabel lblExplained1 = new JLabel(Messages.get("LD_LICENSE_FILE_EXPLAINED1"));		
		JLabel lblFilePath = new JLabel("    '" + lic_file + "'");		
		
		JLabel[] lblExplained2 = null;
		
		// The explanation text depends on whether the target license file already exists.
		if((new File(lic_file)).exists()){
			lblExplained2 = AbstractCfgPanel.splitStringToLabels(Messages.get("LD_LICENSE_FILE_EXPLAINED2"), 80);
		}else{
			lblExplained2 = AbstractCfgPanel.splitStringToLabels(Messages.get("LD_LICENSE_FILE_MISSING"), 80);
		}		
		
		gbHelper.addControlToPanel(mainPanel, lblExplained1, 1, 0, 0, 0, GridBagConstraints.NORTHWEST, 2, ins0505, 0, 0);
		gbHelper.addControlToPanel(mainPanel, lblFilePath, 1, 0, 0, 0, GridBagConstraints.NORTHWEST, 2, ins5050, 0, 0);
		
		for(int i =0; i < lblExplained2.length; i++){
			gbHelper.addControlToPanel(mainPanel, lblExplained2[i], 1, 0, 0, 0, GridBagConstraints.NORTHWEST, 2, ins5000, 0, 0);
		}
		
		JPanel installLicensePanel = new JPanel();
		gbHelper.setLayout(installLicensePanel, Messages.get("INSTALL_LICENSE"));
				
		JLabel   installLabel1    = new JLabel(Messages.get("LICENSE_FILE") + ":");
		// Starts empty; if it is still empty at OK, nothing is installed and the existing target
		// is only validated.
		licInstallField   = new JTextField("",25);		
		licInstallBrowseBtn = this.createBrowseFileButton(licInstallField);// browse button		
		
		// add them to install panel panel
		gbHelper.addControlToPanel
		(installLicensePanel, installLabel1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, ins0505, 0, 0);
		gbHelper.addControlToPanel
		(installLicensePanel, licInstallField, 1, 1, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, ins0505, 0, 0);
		gbHelper.addControlToPanel
		(installLicensePanel, licInstallBrowseBtn, 1, 0, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, ins0505, 0, 0);
		
		// finaly add install panel to main panels			
		gbHelper.addControlToPanel
		(mainPanel, installLicensePanel, 4, 0, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, ins0505, 0, 0);
		
	}

	
	/**
	 * Opens the license dialog for the locator license.
	 *
	 * @param _parent parent frame
	 */
	static public boolean open(ConfigureWizard _parent) {
		// Asks for the locator license and shows no "file exists" notice.
		return open(_parent, DefaultsBase.getLocatorId(), false);		
	}
	
	
	static public boolean open(ConfigureWizard _parent, String _req_lic, boolean file_exists) {
		
		// The notice is shown before the dialog opens, and the dialog opens regardless.
		if(file_exists){
			//show user note that the licence file already exists
			JOptionPane.showMessageDialog
			(_parent, Messages.get("ERR_LIC_FILE_EXIST_GUI"), Messages.get("LICENSE_FILE"), 
			 JOptionPane.ERROR_MESSAGE);
		}
		
		// Reset so that an OK from an earlier showing cannot leak into this result.
		ok_pressed = false;
		new LicenseDialog(_parent, _req_lic).setVisible(true);
		
		return ok_pressed;
	}
	
	
	protected void edit_ok()
	{    					            
        String selected_path = licInstallField.getText();                 
        File license_file = new File(lic_file);                                                                         
        
        Cursor save_cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        //try to install the selected license file
        try
        {                                                  
			//create the license file
			File parent_dir = license_file.getParentFile();
			// Creates missing parent directories and an empty target file, so that the later
			// existence check can pass even when nothing is installed.
			if( (parent_dir != null) && (!parent_dir.isDirectory())){
				parent_dir.mkdirs();
			}												
			if(!license_file.isFile()){
				license_file.createNewFile();
			}
	                
            // An empty field skips installation and goes straight to validation.
            if(selected_path.length() > 0){
                //if user selected the current license file there is no point to actually
                // install it so we just pass directly to validation.
                if(!(new File(selected_path)).isFile()){                	            
                    // A nonexistent selection shows an error, clears the field and keeps the
                    // dialog open; the finally block still restores the cursor.
                    displayError(Messages.get("P1_FILE_NOT_EXIST", selected_path));                    
                    licInstallField.setText("");
                    licInstallField.repaint(100);
                    return;
                }                                                
                // Compares the text exactly, so only the identical string skips the install step.
                if(!selected_path.equals(lic_file)){                	
                    LicenseProcessor lp = new LicenseProcessor(selected_path, lic_file);  
                    lp.install_licenses();                                              
                }                
            }    
        }
        catch(ConfigurationSettingsException ex){
        	displayError(Messages.get("P1_LIC_INSTALL_ERROR", ex.getMessage()));
            return;
        }
        catch(IOException ioe) {
        	displayError(Messages.get("P1_LIC_INSTALL_ERROR", ioe.getMessage()));
            return;        	
        }
        finally {
            // Runs on every exit from the try block, including the early returns.
            setCursor(save_cursor);
        }
        
        // The target must exist before the license check.
        if(!license_file.isFile()){
            displayError(Messages.get("P1_FILE_NOT_EXIST", lic_file));					            	
            return;	            				                          
        }                                   

        // validate license after install
        IT_LicenseCache.IT_LicenseCache();
        
        // A missing license keeps the dialog open with an error; otherwise the flag is set and the
        // dialog is hidden.
        if(!sd.isServiceLicensed(req_lic))
		{
			String message = Messages.get("NO_LICENSE_IN_FILE");
			
			// check if looking for locator license
			if(!req_lic.equals(DefaultsBase.getLocatorId()))
			{
				// Requests other than the locator get a message naming the service; the locator
				// keeps the generic message.
				message = Messages.get("P1_NO_LICENSE_IN_FILE",
						gd.getServiceName(req_lic));
			}
			
			displayError(message);		
		}
		else {
			// The only place ok_pressed becomes true.
			ok_pressed = true;			
			setVisible(false);			
		}      
	}	
	
	/**
	 * Errors are parented to the wizard frame and titled with the license-file caption.
	 */
	private void displayError(String message) {
		JOptionPane.showMessageDialog(parent, message, Messages
				.get("LICENSE_FILE"), JOptionPane.ERROR_MESSAGE);
	}
}
