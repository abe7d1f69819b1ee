/*
 * Lets the user edit where a domain's configuration and data directories live, either as two broad
 * directories or, in the advanced style, as four detailed ones. update copies DomainLocations
 * values into the fields, and updateDocument writes the trimmed text back. The field names given
 * to createLabelledFileTextField are the keys that update and updateDocument pass to namedChild,
 * so the two lists must match.
 */
package com.gallerel.cfg.configure.gui.components;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.DomainLocations;
import com.gallerel.common.gui.components.ITLabelledFileTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
  * A panel allowing configuration of a directory layout.
  */
public class StorageLocationControl extends CfgPanel {
    static Logger logger = Logger.getLogger (StorageLocationControl.class.getName ());
    
    /** apear in the advanced style */
    public static int ADVANCED = 0x0100;
    boolean advanced = false;

    /** construct for the specified document, in standard mode */
    public StorageLocationControl (CfgDocument doc) {
	this (doc, 0);
    }
    
    /** construct for the specified document, with the specified style. */
    public StorageLocationControl (CfgDocument doc, int style) {
	// Only the low byte reaches CfgPanel; style 0x0103, for example, forwards 3 and sets advanced.
	// advanced must be set before createControls, since it decides which fields are built.
	super (doc, "storage", style & 0xff);
	advanced = (style & ADVANCED) != 0;
	createControls ();
    }	

    //
    // Overrides $ITPanel
    //

    /** validate inputs */
    public boolean validateInputs () {
        return true;
    }

    /** set components state */  
    public void update () {
	logger.debug ("update StorageLocationControl, advanced: " + advanced);

	DomainLocations locs = getDocument ().getLocations ();
	String domName = getDocument ().getDescriptor ().getDomainName ();
	
	if (! advanced) {
	    ((JTextField) namedChild ("etc", true)).setText (locs.getConfigDir ());
	    ((JTextField) namedChild ("var", true)).setText (locs.getDataDir ());
	} else {
	    ((JTextField) namedChild ("cfgdomain", true)).setText (locs.getConfigDomainsDir ());
	    ((JTextField) namedChild ("cfgbin", true)).setText (locs.getConfigBinDir ());
	    ((JTextField) namedChild ("datadb", true)).setText (locs.getDataDBsDir (domName));
	    ((JTextField) namedChild ("datalog", true)).setText (locs.getDataLogDir (domName));
	}
    }

    /** update dialog model with components state */
    public void updateDocument () {
	logger.debug ("updateDocument, advanced: " + advanced);
	
	DomainLocations locs = getDocument ().getLocations ();
	if (! advanced) {
	    locs.setConfigDir(((JTextField) namedChild ("etc")).getText ().trim ());
	    locs.setDataDir(((JTextField) namedChild ("var")).getText ().trim ());
	    // Clearing the detailed directories leaves only the two broad ones in force; the advanced
	    // branch, by contrast, leaves the broad directories as they were.
	    locs.setConfigDomainsDir (null);
	    locs.setConfigBinDir (null);
	    locs.setDataDBsDir (null);
	    locs.setDataLogDir (null);
	} else {
	    locs.setConfigDomainsDir (((JTextField) namedChild ("cfgdomain")).getText().trim());
	    locs.setConfigBinDir (((JTextField) namedChild ("cfgbin")).getText().trim());
	    locs.setDataDBsDir (((JTextField) namedChild ("datadb")).getText().trim());
	    locs.setDataLogDir (((JTextField) namedChild ("datalog")).getText().trim());
	}
    }

    //
    // Private methods
    //

    private void createControls () {
	setLayout (new GridBagLayout ());
	GridBagConstraints c = new GridBagConstraints ();
	c.gridx = 0; c.gridy = 0;
	c.gridheight = 1; c.gridwidth = 1;
	c.weighty = 0; c.weightx = 0;
	c.anchor = c.WEST;
	c.fill = c.NONE; c.ipadx = 0; c.ipady = 0;
	c.insets = new Insets (0, 0, 0, 0);

	String[] fields;
	if (advanced) {
	    fields = new String[] { "cfgdomain", "cfgbin", "datadb", "datalog" };
	} else {
	    fields = new String[] { "etc", "var" };
	}
	
	for (int i = 0; i < fields.length; i++) {
	    ITLabelledFileTextField dir = createLabelledFileTextField (fields [i]);
	    dir.setFileType (JFileChooser.DIRECTORIES_ONLY);
	    add (dir.label, c);

	    // The field in column 1 is the only cell that takes spare width, with a 6-pixel gap after
	    // the label; the browse button goes in column 2.
	    c.gridx = 1;
	    c.gridwidth = 1;
	    c.weightx = 1;
	    c.insets.left = 6;
	    c.fill = c.HORIZONTAL;

	    add (dir, c);

	    c.gridx = 2;
	    c.weightx = 0;
	    c.insets.left = 0;
	    c.fill = c.NONE;

	    add (dir.button, c);

	    // c.insets is one shared object, so left is reset here; every row after the first gets a
	    // 6-pixel top gap.
	    c.gridy++;
	    c.insets.top = 6;
	    c.insets.left = 0;
	    c.gridx = 0;
	}

	c.insets.top = 0;
	// An empty label across the rest of the grid takes all spare height, which keeps the rows
	// packed at the top.
	c.weighty = 1;
	c.gridwidth = c.REMAINDER;
	c.fill = c.BOTH;
	add (new JLabel (), c);
    }
}
