/*
 * Base class for wizard pages. Each page is a JPanel laid out with a GridBagLayout that the
 * constructor installs. The helpers append rows in order: a description, spacing, headers, single
 * components and label/component pairs. Each helper silently does nothing if the container's
 * layout is of another type. Subclasses supply the help key and the defaults, and may override the
 * usable and input-validity checks, which default to usable and valid.
 */
package com.gallerel.corba.notify.console;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public abstract class DefaultWizardPanel extends JPanel {
	
    protected String	   description_;
    /**
     * Starts true. Subclasses may tie it to whether their parameters are shown.
     */
    protected boolean      usable_;

    protected DefaultWizardPanel(String description) {
	super(new GridBagLayout());
	description_ = description;
	usable_	= true;
    }

    // Static Utility Methods
	
    public static void addDescription(Container container, String description) {
	GridBagLayout gridbag;

	try {
	    // A ClassCastException from a layout of another type ends up here and returns, so the
	    // description is simply not added.
	    gridbag = (GridBagLayout)container.getLayout();
	} catch (Exception e) {
	    return;
	}

	JTextArea text = new JTextArea(description);
	text.setColumns(20);
	// Word wrapping with a 20-column width lets long descriptions flow over several lines inside
	// the panel, instead of widening it.
	text.setLineWrap(true);
	text.setWrapStyleWord(true);
	text.setEditable(false);
	text.setOpaque(false);
		
	GridBagConstraints c = new GridBagConstraints();
	c.fill = GridBagConstraints.BOTH;
	c.insets = new Insets(0, 5, 0, 5);		
	c.gridwidth = 2;
	c.weighty = 1.0;
	c.weightx = 1.0;	
	// REMAINDER makes the text area the last cell of its row, so every helper call starts a fresh
	// row.
	c.gridwidth = GridBagConstraints.REMAINDER;	
	gridbag.setConstraints(text, c);
	container.add(text);

	// Horizontal Space
	Component hspace = Box.createRigidArea(new Dimension(0, 13));
	c.weightx = 1.0;	
	c.gridwidth = GridBagConstraints.REMAINDER;	
	gridbag.setConstraints(hspace, c);
	container.add(hspace);

    }
	
    protected void addHSpace(Container container) {

	GridBagLayout gridbag;

	try {
	    gridbag = (GridBagLayout)container.getLayout();
	} catch (Exception e) {
	    return;
	}

	// A 13-pixel-high rigid area gives a fixed vertical gap that occupies its own row.
	Component hspace = Box.createRigidArea(new Dimension(0, 13));
	GridBagConstraints c = new GridBagConstraints();
	c.fill = GridBagConstraints.HORIZONTAL;	
	c.insets = new Insets(0, 5, 0, 5);		
	c.gridwidth = 2;	
	c.weightx = 1.0;	
	c.gridwidth = GridBagConstraints.REMAINDER;	
	gridbag.setConstraints(hspace, c);
	container.add(hspace);

    }
	
    protected void addHeader(Container container, String header) {

	GridBagLayout gridbag;

	try {
	    gridbag = (GridBagLayout)container.getLayout();
	} catch (Exception e) {
	    return;
	}

	JLabel label = new JLabel(header);
	    
	GridBagConstraints c = new GridBagConstraints();
	c.fill = GridBagConstraints.HORIZONTAL;
	c.insets = new Insets(0, 5, 0, 5);		
	c.gridwidth = 2;
	c.weightx = 1.0;	
	c.gridwidth = GridBagConstraints.REMAINDER;	
	gridbag.setConstraints(label, c);
	container.add(label);

	// Horizontal Space
	Component hspace = Box.createRigidArea(new Dimension(0, 13));
	c.weightx = 1.0;	
	c.gridwidth = GridBagConstraints.REMAINDER;	
	gridbag.setConstraints(hspace, c);
	container.add(hspace);

    }

    protected void addParameter(Container container, Component component) {

	GridBagLayout gridbag;

	try {
	    gridbag = (GridBagLayout)container.getLayout();
	} catch (Exception e) {
	    return;
	}

	GridBagConstraints c = new GridBagConstraints();
	c.fill = GridBagConstraints.HORIZONTAL;	
	c.insets = new Insets(0, 5, 0, 5);		
	c.gridwidth = 2;		
	c.weightx = 1.0;	
	c.gridwidth = GridBagConstraints.REMAINDER;	
	gridbag.setConstraints(component, c);
	container.add(component);
    }
	
    protected void addParameterPair(Container container, ParameterPair pair) {

	GridBagLayout gridbag;

	try {
	    gridbag = (GridBagLayout)container.getLayout();
	} catch (Exception e) {
	    return;
	}

	JLabel label = pair.getLabel();
	Component component = pair.getComponent();
	Component spacer = pair.getSpacer();

	GridBagConstraints c = new GridBagConstraints();
	c.fill = GridBagConstraints.HORIZONTAL;	
	c.insets = new Insets(0, 5, 0, 5);		
	// The label keeps the default width of one cell and zero horizontal weight, so it sits at its
	// preferred size in the first column.
	gridbag.setConstraints(label, c);
	container.add(label);
	// The component then takes the rest of the row and all the extra width. The spacer gets the
	// same constraints, so it fills a whole row of its own.
	c.gridwidth = GridBagConstraints.REMAINDER;	
	c.weightx = 1.0;	
	gridbag.setConstraints(component, c);
	container.add(component);
	gridbag.setConstraints(spacer, c);
	container.add(spacer);

    }

    public abstract String getHelp();

    public boolean isUsable() {
	return usable_;
    }

    public boolean isInputValid() {
	return true;
    }

    public abstract void setDefaults();

    public void setUsable(boolean flag) {
	usable_ = flag;
    }

}
