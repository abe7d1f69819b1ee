/*
 * Renders each tree cell as the default label, then swaps in an icon chosen by whether the node
 * holds an organization, a service or a service binding, and paints the background itself. The
 * three icons are loaded once in the constructor from the resource bundle and shared by every cell
 * this renderer draws.
 */
package com.gallerel.webservices.registrytools.tree;

import com.gallerel.webservices.common.swing.resource.IonaResourceBundle;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class RegistryObjectTreeCellRenderer extends DefaultTreeCellRenderer {
	
	ImageIcon iconOrganization_ = null;
	ImageIcon iconService_ = null;
	ImageIcon iconServiceBinding_ = null;
	
	/**
	 * Background for selected cells; unselected cells get white in doBackground.
	 */
	Color m_colorBackground = new Color( 204, 204, 255 );

	public RegistryObjectTreeCellRenderer() {
		super();

		loadImages();
	}

	private void doBackground(boolean p_bSelected, 
				Component p_compRenderer) {

		if (p_bSelected) {
			p_compRenderer.setBackground(m_colorBackground);
		} else {
			p_compRenderer.setBackground(Color.white);
		}
	}

	protected void doIcon(JLabel p_labelRenderer, 
				Object p_objValue, 
				boolean p_bExpanded) {

		// A JLabel paints its background only when opaque, so without this the color set in
		// doBackground would not show.
		p_labelRenderer.setOpaque(true);

		// Other values, such as a plain DefaultMutableTreeNode, keep whatever icon the default
		// renderer chose; expanded and collapsed nodes of one kind get the same icon.
		if (p_objValue instanceof RegistryObjectTreeNode) {
			RegistryObjectTreeNode node = (RegistryObjectTreeNode)p_objValue;

			if (node.isOrganization()) {
			  if (p_bExpanded) {
					p_labelRenderer.setIcon(iconOrganization_);
			  }
			  else {
					p_labelRenderer.setIcon(iconOrganization_);
			  }
			} 
			else if (node.isService()) {
			  if (p_bExpanded) {
					p_labelRenderer.setIcon(iconService_);
			  }
			  else {
					p_labelRenderer.setIcon(iconService_);
			  }
			}
			else if (node.isServiceBinding()) {
			  if (p_bExpanded) {
					p_labelRenderer.setIcon(iconServiceBinding_);
			  }
			  else {
					p_labelRenderer.setIcon(iconServiceBinding_);
			  }
			}
		}
	}

	public Component getTreeCellRendererComponent( JTree p_tree, 
						Object p_objValue, 
						boolean p_bSelected, 
						boolean p_bExpanded, 
						boolean p_bLeaf, 
						int p_iRow, 
						boolean p_bHasFocus ) {
						
		Component compRenderer = super.getTreeCellRendererComponent(p_tree, 
										p_objValue, 
										p_bSelected, 
										p_bExpanded,
										p_bLeaf, 
										p_iRow, 
										p_bHasFocus);

		if (compRenderer instanceof JLabel) {
					JLabel p_labelRenderer = (JLabel)compRenderer;

					doIcon(p_labelRenderer, p_objValue, p_bExpanded);
		}			
		// Runs after the default renderer has configured the label, so this background replaces
		// the one it chose.
		doBackground(p_bSelected, compRenderer);
		return (compRenderer);
	}

	private void loadImages() {
		// Keys are "image." plus the kind name; if a lookup throws, the message is printed and
		// that icon and any loaded after it stay null.
		try {
			iconOrganization_ = new ImageIcon(IonaResourceBundle.getImage(
					"image." + "organization"));
			iconService_ = new ImageIcon(IonaResourceBundle.getImage(
					"image." + "service"));
			iconServiceBinding_ = new ImageIcon(IonaResourceBundle.getImage(
					"image." + "servicebinding"));
		} catch (Exception e) {
			System.err.println("RegistryObjectTreeCellRenderer.loadImages() " +
						e.toString());
		}
	}
}
