package com.gallerel.cfg.tools.gui.dialogs;

import com.gallerel.cfg.tools.gui.ConfigureWizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JTextField;

/**
 * Action listner for Browse buttuon. When action occurs - file chooser open and
 * selection is set into text field.
 *
 */

class BrowseListner implements ActionListener {
	// field to write selected file's path	
	JTextField tf;
	int mode;
	ConfigureWizard parent;
	private JFileChooser fileChooser;
	
	/**
	 * Constructor
	 * @param _parent parent frame
	 */
	BrowseListner(ConfigureWizard _parent, final JTextField tf, JFileChooser fc, int _mode) {
		this.tf = tf;
		mode= _mode;
		parent = _parent;
		fileChooser = fc; 
	}
	
	/**
	 * Shows file chooser and handles selection.
	 */
	 public void actionPerformed(ActionEvent e)
	 {
		 // Preselect the field's path only when the field is non-empty. An empty field leaves the
		 // chooser's previous selection as it was.
		 String text = tf.getText();
		 if(text.length() > 0)
		 {
			 File f = new File(text);
			 fileChooser.setSelectedFile(f);
		 }
		 // The mode is reapplied on every open because one chooser may serve buttons with
		 // different modes.
		 fileChooser.setFileSelectionMode(mode);
		
		 // On cancel or close the text field is left unchanged.
		 int retCode = fileChooser.showOpenDialog(parent);
		 if(retCode == JFileChooser.APPROVE_OPTION)
		 {
		        File file = fileChooser.getSelectedFile();
		        tf.setText(file.getAbsolutePath());
			    tf.repaint(100);		        
		 }
	 }
	}
