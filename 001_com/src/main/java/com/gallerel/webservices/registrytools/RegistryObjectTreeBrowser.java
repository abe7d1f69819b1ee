/*
 * Shows search results as a tree under a "Search Results:" label and keeps that tree in step with
 * registry events. The panel is built with an empty tree model. setInterface then stores the UI
 * and its JAXR client and hands the UI to the tree for the tree's own event handling. notify
 * receives each RegistryToolEvent: a clear event installs a fresh empty model, action events are
 * ignored, and focus events on organizations, services or service bindings go to refetch. refetch
 * updates, removes or inserts the matching node in the current model.
 */
package com.gallerel.webservices.registrytools;

import com.gallerel.webservices.registrytools.infomodel.OrganizationModel;
import com.gallerel.webservices.registrytools.infomodel.RegistryObjectModel;
import com.gallerel.webservices.registrytools.infomodel.ServiceBindingModel;
import com.gallerel.webservices.registrytools.infomodel.ServiceModel;
import com.gallerel.webservices.registrytools.jaxr.JAXRClient;
import com.gallerel.webservices.registrytools.tree.RegistryObjectTree;
import com.gallerel.webservices.registrytools.tree.RegistryObjectTreeModel;

import java.util.Collection;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public class RegistryObjectTreeBrowser extends JPanel implements RegistryOperationsUIListener {
	private RegistryObjectTree ivjRegistryObjectTree = null;
	protected JAXRClient client_;
		/**
		 * ui_ and client_ stay null until setInterface runs.
		 */
		protected RegistryOperationsUI ui_;
		/**
		 * Holds the last event passed to notify, including clear and action events.
		 */
		protected RegistryToolEvent currentEvent_;

	public RegistryObjectTreeBrowser() {
		super();
		initialize();
	}
	public void clear() { 
		try {
			setEmptyModel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private RegistryObjectTree getRegistryObjectTree() {
		if (ivjRegistryObjectTree == null) {
			try {
				ivjRegistryObjectTree = new com.gallerel.webservices.registrytools.tree.RegistryObjectTree();
				ivjRegistryObjectTree.setName("RegistryObjectTree");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRegistryObjectTree;
	}
	private void handleException(Throwable exception) {
			}
	private void initialize() {
		setName("RegistryObjectTreeBrowser");
		setLayout(new java.awt.BorderLayout());
		
		JLabel label = new JLabel("Search Results:");
		add( label, java.awt.BorderLayout.NORTH );
		
		// The tree is created here by its lazy getter, and every later call reuses that same
		// instance.
		JScrollPane scrollPane = new javax.swing.JScrollPane(getRegistryObjectTree());
		scrollPane.setName("BrowseScrollPane");
		add(scrollPane, java.awt.BorderLayout.CENTER);
				
		// The tree is given this panel as its container before the first model is installed.
		getRegistryObjectTree().setContainer( this );
		// This runs during construction, so the first empty model is built with ui_ still null.
		// Later calls to setEmptyModel use whatever UI setInterface stored.
		setEmptyModel();
	}
	public static void main(java.lang.String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			com.gallerel.webservices.registrytools.RegistryObjectTreeBrowser aRegistryObjectTreeBrowser;
			aRegistryObjectTreeBrowser = new com.gallerel.webservices.registrytools.RegistryObjectTreeBrowser();
			frame.setContentPane(aRegistryObjectTreeBrowser);
			frame.setSize(aRegistryObjectTreeBrowser.getSize());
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
	public void notify(RegistryToolEvent event) {
		try {
			currentEvent_ = event;
			RegistryObjectModel rom = event.getSelected();
			// Clear is tested before the action check, so a clear event empties the tree whatever
			// else it carries.
			if ( event.isClear() ) {
				clear();
				return;
			}
			if (event.isActionEvent()) {
				return;
			}
			if ( event.isFocusOrganization() ||
			     event.isFocusService() ||
				 event.isFocusServiceBinding() ) {
				// The event type picks the change in refetch: 1 updates a node, 2 deletes it and 3
				// adds it.
				refetch( rom, event.getEventType() );
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void refetch( RegistryObjectModel rom, int eventType ) {
		try {
			// The cast expects the RegistryObjectTreeModel that setEmptyModel or setModel
			// installs. Any other model type fails the cast, and the catch below prints the
			// exception.
			RegistryObjectTreeModel model = (RegistryObjectTreeModel) getRegistryObjectTree().getModel();
			TreeNode node = null;
			TreeNode nodeParent = null;
			// Any event type other than 1, 2 or 3 matches no case and leaves the tree unchanged.
			switch ( eventType ) {
			case 1 : // update
				// Update and delete both depend on the tree node that the model object reports
				// through getTreeNode.
				node = rom.getTreeNode();
				model.nodeChanged( node );
				break;
			case 2 : // delete
				node = rom.getTreeNode();
				model.removeNodeFromParent( (MutableTreeNode) node );
				break;
			case 3 : // add
				// Organizations are always added at the top level. A service goes under its
				// providing organization, and a binding under its service, only when that parent
				// already has a tree node; otherwise the child is added at the top level. For
				// example, a new service whose organization is not among the results appears as
				// its own top-level entry.
				if ( rom instanceof OrganizationModel ) {
					model.addTopLevel( rom );
				} else if ( rom instanceof ServiceModel ) {
					ServiceModel sm = (ServiceModel) rom;
					OrganizationModel orgParent = sm.getProvidingOrganizationModel();
					nodeParent = orgParent.getTreeNode();
					if ( nodeParent != null ) {
						model.addChild( orgParent, sm );
					} else {
						model.addTopLevel( sm );
					}
				} else if ( rom instanceof ServiceBindingModel ) {
					ServiceBindingModel sbm = (ServiceBindingModel) rom;
					ServiceModel serviceParent = sbm.getServiceModel();
					nodeParent = serviceParent.getTreeNode();
					if ( nodeParent != null ) {
						model.addChild( serviceParent, sbm );
					} else {
						model.addTopLevel( sbm );
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void setEmptyModel() {
		// A new empty Vector is used on each call, so the tree starts with no results.
		Collection dummy = new Vector();
		getRegistryObjectTree().setModel(new RegistryObjectTreeModel(ui_,dummy));
	}
	public void setInterface(RegistryOperationsUI ui) {
		ui_ = ui;
		client_ = ui_.getJAXRClient();
		getRegistryObjectTree().initializeEventHandling( ui_ );
	}
	public void setModel(RegistryObjectTreeModel model) {
		getRegistryObjectTree().setModel(model);
	}
}
