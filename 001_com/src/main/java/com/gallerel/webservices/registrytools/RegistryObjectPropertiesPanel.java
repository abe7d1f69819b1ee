/*
 * Shows a registry object's name, key and description as three labelled editor rows stacked in a
 * grid, and exposes their text through plain getters and setters. Each child editor is created
 * lazily by its private getter. The no-argument constructor places all three in the grid through
 * initialize, while the other constructors only pass the layout or buffering choice to JPanel and
 * add no editors. setData copies name and description from a JAXR registry object, and the key is
 * filled only through setKey. getName and setName are routed to the name editor, so the
 * component's own Swing name has to be set through super.setName.
 */
package com.gallerel.webservices.registrytools;

import com.gallerel.webservices.registrytools.swing.AttributeEditorPanel;
import com.gallerel.webservices.registrytools.swing.AttributeTextEditorPanel;

import javax.swing.JPanel;
import javax.xml.registry.infomodel.RegistryObject;

public class RegistryObjectPropertiesPanel extends JPanel {
	/**
	 * Each editor field stays null until its getter first runs, and the same instance is returned
	 * on every later call.
	 */
	private AttributeTextEditorPanel ivjDescriptionPanel = null;
	private AttributeEditorPanel ivjNamePanel = null;
	private AttributeEditorPanel ivjKeyPanel = null;

	/**
	 * Only this constructor calls initialize, so only panels built this way contain the three
	 * editors.
	 */
	public RegistryObjectPropertiesPanel() {
		super();
		initialize();
	}
	public RegistryObjectPropertiesPanel(java.awt.LayoutManager layout) {
		super(layout);
	}
	public RegistryObjectPropertiesPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}
	public RegistryObjectPropertiesPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	private static void getBuilderData() {
	}
	public String getDescription() {
		return getDescriptionPanel().getAttributeValue();
	}
	private AttributeTextEditorPanel getDescriptionPanel() {
		if (ivjDescriptionPanel == null) {
			try {
				ivjDescriptionPanel = new com.gallerel.webservices.registrytools.swing.AttributeTextEditorPanel();
				ivjDescriptionPanel.setName("DescriptionPanel");
				// The preferred 300x100 makes the description the tallest row, and the 75-pixel
				// minimum height keeps some text area when the panel shrinks.
				ivjDescriptionPanel.setPreferredSize(new java.awt.Dimension(300, 100));
				ivjDescriptionPanel.setMinimumSize(new java.awt.Dimension(101, 75));
				ivjDescriptionPanel.setLabel("Description");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDescriptionPanel;
	}
	public String getKey() {
		return getKeyPanel().getAttributeValue();
	}
	private AttributeEditorPanel getKeyPanel() {
		if (ivjKeyPanel == null) {
			try {
				ivjKeyPanel = new com.gallerel.webservices.registrytools.swing.AttributeEditorPanel();
				ivjKeyPanel.setName("KeyPanel");
				ivjKeyPanel.setOpaque(false);
				ivjKeyPanel.setName("Key");
				// The key is display-only, so the user cannot change it here and only setKey
				// replaces its text.
				ivjKeyPanel.setEditable(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjKeyPanel;
	}
	/**
	 * Overrides Component.getName, so anything that asks this component for its name gets the name
	 * editor's text instead of a Swing component name.
	 */
	public String getName() {
		return getNamePanel().getAttributeValue();
	}
	private AttributeEditorPanel getNamePanel() {
		if (ivjNamePanel == null) {
			try {
				ivjNamePanel = new com.gallerel.webservices.registrytools.swing.AttributeEditorPanel();
				ivjNamePanel.setName("NamePanel");
				ivjNamePanel.setOpaque(false);
				ivjNamePanel.setName("Name");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNamePanel;
	}
	private void handleException(Throwable exception) {
			}
	private void initialize() {
		try {
			// super.setName is needed because this class's own setName writes into the name editor
			// instead of naming the component.
			super.setName("PropertiesPanel");
			setOpaque(false);
			setLayout(new java.awt.GridBagLayout());
			setBackground(new java.awt.Color(204, 204, 204));
			setSize(310, 120);
			// Name sits in row 0 and key in row 1. Both fill horizontally only, keep 4-pixel
			// insets on every side and take extra space through weights of 1.0.
			java.awt.GridBagConstraints constraintsNamePanel = new java.awt.GridBagConstraints();
			constraintsNamePanel.gridx = 0; constraintsNamePanel.gridy = 0;
			constraintsNamePanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsNamePanel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsNamePanel.weightx = 1.0;
			constraintsNamePanel.weighty = 1.0;
			constraintsNamePanel.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getNamePanel(), constraintsNamePanel);

			java.awt.GridBagConstraints constraintsKeyPanel = new java.awt.GridBagConstraints();
			constraintsKeyPanel.gridx = 0; constraintsKeyPanel.gridy = 1;
			constraintsKeyPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsKeyPanel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsKeyPanel.weightx = 1.0;
			constraintsKeyPanel.weighty = 1.0;
			constraintsKeyPanel.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getKeyPanel(), constraintsKeyPanel);

			java.awt.GridBagConstraints constraintsDescriptionPanel = new java.awt.GridBagConstraints();
			constraintsDescriptionPanel.gridx = 0; constraintsDescriptionPanel.gridy = 2;
			// The description starts at row 2 and spans three grid rows with fill BOTH, so it
			// grows in both directions while the name and key rows keep their height.
			constraintsDescriptionPanel.gridheight = 3;
			constraintsDescriptionPanel.fill = java.awt.GridBagConstraints.BOTH;
			constraintsDescriptionPanel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsDescriptionPanel.weightx = 1.0;
			constraintsDescriptionPanel.weighty = 1.0;
			constraintsDescriptionPanel.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getDescriptionPanel(), constraintsDescriptionPanel);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	public static void main(java.lang.String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			com.gallerel.webservices.registrytools.RegistryObjectPropertiesPanel aRegistryObjectPropertiesPanel;
			aRegistryObjectPropertiesPanel = new com.gallerel.webservices.registrytools.RegistryObjectPropertiesPanel();
			frame.setContentPane(aRegistryObjectPropertiesPanel);
			// The frame is first sized to the panel's 310x120. After show() the frame insets are
			// known and are added, so with left and right insets of 4 and top and bottom insets of
			// 30 and 4 the frame becomes 318x154 and the content area stays 310x120.
			frame.setSize(aRegistryObjectPropertiesPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() 
				{public void windowClosing(java.awt.event.WindowEvent e) 
					{System.exit(0);};} );
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception ) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * A null object leaves every editor untouched. A missing name or description keeps the text
	 * already in that editor instead of clearing it. The JAXR getters may throw JAXRException,
	 * which is only printed, so any fields already copied stay set.
	 */
	public void setData( RegistryObject ro ) {
		try {
			if ( ro == null ) return;
			if ( ro.getName() != null ) {
				getNamePanel().setValue(ro.getName().getValue());
			}
			if ( ro.getDescription() != null ) {
				getDescriptionPanel().setValue(ro.getDescription().getValue());
			}
		} catch (javax.xml.registry.JAXRException e) {
			e.printStackTrace();
		}
	}
	public void setDescription(String name) {
		getDescriptionPanel().setValue(name);
	}
	public void setKey(String name) {
		getKeyPanel().setValue(name);
	}
	public void setName(String name) {
		getNamePanel().setValue(name);
	}
	/**
	 * Only the name row can be hidden this way, and the editor keeps its text while hidden.
	 */
	public void setNameVisible(boolean tf) {
		getNamePanel().setVisible(tf);
	}
}
