/*
 * Swing tree panel for the configuration domains viewer, built on DynamicTree. initTree creates
 * the root node, model, single-selection JTree and scroll pane, and attaches the nested listeners
 * and renderer. When the selection changes, the listener passes the selected node's ConfigDomain
 * to the owning ConfigDomainsMgr's displayDomainSummary, which rebuilds the details tables. Any
 * other node, or an empty selection, passes null instead. The model listener, renderer and mouse
 * listener add no behaviour beyond Swing's defaults.
 */
package com.gallerel.product.domaininfo.viewer;

import com.gallerel.product.domaininfo.ConfigDomain;
import com.gallerel.product.toolbar.DynamicTree;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class DomainsTree extends DynamicTree 
{

	private ConfigDomainsMgr _configDomainsMgr;
    
	/**
	 * Constructor for class DomainsTree
	 * @param name Root node name
	 */
	public DomainsTree(String name, ConfigDomainsMgr configDomainsMgr)
	{
		super(name);
		_configDomainsMgr = configDomainsMgr;
	}
	
    /**
     * Assigns the inherited rootNode, treeModel, tree and scrollPane fields. The root holds only
     * the display name string, so selecting it yields no domain.
     */
    protected void initTree(String name) {
      // create the root node
      rootNode = new DefaultMutableTreeNode(name);
      //Create a tree that allows one selection at a time.
      treeModel = new DefaultTreeModel(rootNode);
      treeModel.addTreeModelListener(new DomainTreeModelListener());
      tree = new JTree(treeModel);
      tree.setEditable(false);
      // Single selection keeps one domain's summary on screen at a time, matching the single
      // details panel the manager keeps.
      tree.getSelectionModel().setSelectionMode
              (TreeSelectionModel.SINGLE_TREE_SELECTION);
      //Listen for when the selection changes.
      tree.addTreeSelectionListener(new DomainTreeSelectionListener());
      tree.addMouseListener(new DomainMouseListener(this));
      // A JTree shows tooltips only once registered with the shared ToolTipManager.
      ToolTipManager.sharedInstance().registerComponent(tree);
      tree.setCellRenderer(new DomainTreeRenderer(this));
      tree.setShowsRootHandles(true);
      //Create the scroll pane and add the tree to it. 
      scrollPane = new JScrollPane(tree);
      //Add the scroll pane to this panel.
      setLayout(new GridLayout(1, 0));
      add(scrollPane);
    }

    /**
     * Treats every node as valid, including the root and directory nodes, not just leaves.
     */
    public boolean isValid(DefaultMutableTreeNode node) {
      // user does not need to be at the leaf
      return true;
    }
    
	class DomainTreeModelListener implements TreeModelListener {
	      public void treeNodesChanged(TreeModelEvent e) {}
	      public void treeNodesInserted(TreeModelEvent e) {}
	      public void treeNodesRemoved(TreeModelEvent e) {}
	      public void treeStructureChanged(TreeModelEvent e) {}    
	}
    /**
     * Update the details panel to match the tree selection.
     */
    class DomainTreeSelectionListener implements TreeSelectionListener
    {
        public void valueChanged(TreeSelectionEvent ev)
        {
        	ConfigDomain domainSelected;
        	try
        	{
	            // Null when the selection was cleared; calling getLastPathComponent on it then
	            // throws the NullPointerException handled below.
	            TreePath newTreePath = ev.getNewLeadSelectionPath();
                
	            DefaultMutableTreeNode node = (DefaultMutableTreeNode) newTreePath
	                    .getLastPathComponent();
                
	            // Throws ClassCastException for the root, whose user object is a String, and for
	            // any node whose user object is not a ConfigDomain.
	            domainSelected = (ConfigDomain)node.getUserObject();
        	}
        	catch (NullPointerException ex)
        	{
        		domainSelected = null;
        	}
        	catch (ClassCastException ex)
			{
        		domainSelected = null;
			}
            // With null, displayDomainSummary still replaces the details panel but leaves both
            // tables empty.
            _configDomainsMgr.displayDomainSummary(domainSelected);
        }
    }
    
    // Provide custom rendering for the ConfigDomains tree.
    static class DomainTreeRenderer extends DefaultTreeCellRenderer {

    	private final DomainsTree domainsTree;
    	DomainTreeRenderer(DomainsTree domainsTree)
    	{
			super();
    		this.domainsTree = domainsTree;
    	}
    	
		public Component getTreeCellRendererComponent(JTree tree, Object value,
						     						  boolean sel,
						     						  boolean expanded,
						     						  boolean leaf, int row,
						     						  boolean hasFocus) 
		{
			// Delegates entirely to DefaultTreeCellRenderer, so domain nodes look like any other
			// node.
			Component retVal = super.getTreeCellRendererComponent(tree, value, sel, expanded,
                    					leaf, row, hasFocus);
			return retVal;
		}
	};

    /*
     * Process mouse events for the tree
     */
    static class DomainMouseListener extends MouseAdapter {
    	
    	private final DomainsTree domainsTree;
    	
		DomainMouseListener(DomainsTree domainsTree)
    	{
    		this.domainsTree = domainsTree;
    	}
		
      /**
       * The button masks are tested independently, but every branch is empty; selection itself is
       * handled by the JTree and the selection listener.
       */
      public void mouseClicked(MouseEvent evt) {
        if ((evt.getModifiers() & InputEvent.BUTTON1_MASK) != 0) {
        }
        if ((evt.getModifiers() & InputEvent.BUTTON2_MASK) != 0) {
          // no support for mouse button 2
        }
        if ((evt.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
        }
      }
    }
    
}
