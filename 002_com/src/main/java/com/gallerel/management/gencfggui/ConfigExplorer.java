/*
 * Hosts a console application that browses configuration domains as a tree, with a table of
 * variables beside it. startup builds the table and then the tree. The tree's top-level nodes are
 * domains found as .cfg files in the directory named by the IT_CONFIG_DOMAINS_DIR system property.
 * Loading a node is left to TreeSelectionHandler, which runs when a node is selected. The other
 * methods read the lead selection and walk up its parents, skipping context nodes, to find the
 * enclosing scope, context or domain ORB. The refresh methods clear a node's children and mark it
 * unloaded, so that the selection handler rebuilds it.
 */
package com.gallerel.management.gencfggui;

import com.gallerel.corba.IT_ConfigPDK.ConfigContext;
import com.gallerel.corba.IT_ConfigPDK.ConfigException;
import com.gallerel.corba.IT_ConfigPDK.ConfigScope;
import com.gallerel.corba.IT_ConfigPDK.ErrorType;
import com.gallerel.management.gencfggui.data.ContextPlaceholder;
import com.gallerel.management.gencfggui.data.Placeholder;
import com.gallerel.management.gencfggui.data.RootScopePlaceholder;
import com.gallerel.management.gencfggui.data.ScopePlaceholder;
import com.gallerel.management.gencfggui.table.VariableTableModel;
import com.gallerel.management.gencfggui.tree.TreeEditor;
import com.gallerel.management.gencfggui.tree.TreeNodeHandler;
import com.gallerel.management.gencfggui.tree.TreeRenderer;
import com.gallerel.management.gencfggui.tree.TreeSelectionHandler;
import com.gallerel.management.tetris.config.ConsoleAppCfgIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;
import com.gallerel.management.tetris.explorer.ExplorerPanel;
import com.gallerel.management.tetris.explorer.ExplorerPanelIfc;
import com.gallerel.management.tetris.gui.ConsoleFrameIfc;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.ResourceBundle;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;

/**
 * Configuration Explorer.
 */
public class ConfigExplorer implements ConsoleAppIfc {

	/**
	 * Variables.
	 */
	private String m_appName;
	private ConsoleFrameIfc m_frame;
	private ExplorerPanelIfc m_explorer;
	private TreeSelectionHandler m_treeSelectionHandler;
	/**
	 * One instance serves as the editor for both the name and value columns, so setReadOnly
	 * toggles both columns through this field.
	 */
	private CustomTextField m_customTextField;
	private JTree m_tree;
	private JTable m_table;
	private VariableTableModel m_tableModel;

	/**
	 * Reports isAppStateSaved.
	 */
	public boolean isAppStateSaved() {
		return true;
	}
	/**
	 * Activate.
	 */
	public boolean activate() {
		return true;
	}
	/**
	 * Deactivate.
	 */
	public boolean deactivate() {
		return true;
	}

	/**
	 * Get app name.
	 */
	public String getAppName() {
		return m_appName;
	}
	/**
	 * Get consoleFrame.
	 */
	public ConsoleFrameIfc getConsoleFrame() {
		return m_frame;
	}
	/**
	 * Shutdown..
	 */
	public boolean shutdown() {

		// -- Unload resources.
		Resources.bundle=null;
		Resources.status=null;

		// -- Shutdown orbs.
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)m_tree.getModel().getRoot();
		// Only direct children of the tree root are checked. Each domain node's ORB is shut down
		// if one was set, and the call waits for pending requests to complete.
		for (int i=0; i<root.getChildCount(); i++) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)root.getChildAt(i);
			if (child.getUserObject() instanceof RootScopePlaceholder) {
				RootScopePlaceholder placeholder = (RootScopePlaceholder)child.getUserObject();
				if (placeholder.orb!=null) {
					placeholder.orb.shutdown(true);
				}
			}
		}
		return true;
	}

	/**
	 * Startup.
	 */
	public JComponent startup(ConsoleFrameIfc frame, String appName) {
		m_appName = appName;
		m_frame = frame;
		m_explorer = new ExplorerPanel();
		// Both init methods depend on m_explorer, which is created just above.
		initTable();
		initTree();
		m_tree.addMouseListener(new PopupMenuListener(this));
		// The bundle and status label are published through static fields in Resources, and
		// shutdown sets them back to null.
		Resources.bundle = ResourceBundle.getBundle("resources/configview");
		Resources.status = (JLabel)m_explorer.getStatusBar();
		return (JComponent)m_explorer;
	}

	/**
	 * Accessor methods.
	 */
	public JTable getTable() {
		return m_table;
	}
	/**
	 * Get explorer.
	 */
	public ExplorerPanelIfc getExplorer() {
		return m_explorer;
	}
	/**
	 * Load a node.
	 */
	public void loadNode(DefaultMutableTreeNode selectedNode) { 
		m_treeSelectionHandler.loadNode(selectedNode);
	}
	/**
	 * Refresh a node.
	 */
	public void refreshNode(DefaultMutableTreeNode node) {
	}
	/**
	 * Refresh the parent node.
	 */
	public void refreshParentNode() {

		// -- Get the current node.
		TreePath selectedPath = m_tree.getLeadSelectionPath();
		// A node must be selected before this method is called.
		DefaultMutableTreeNode child = (DefaultMutableTreeNode)selectedPath.getLastPathComponent();

		// -- Get the parent node.
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode)child.getParent();
		// The parent is not the current selection, so selecting it fires the listener. Afterwards
		// the refreshed parent is selected instead of the child.
		reloadBySelecting(parent);
	}
	/**
	 * Clears the node, marks it unloaded and selects it; selecting it fires the selection
	 * listener, which reloads it.
	 */
	private void reloadBySelecting(DefaultMutableTreeNode node) {
		((Placeholder)node.getUserObject()).loaded = false;
		node.removeAllChildren();
		// If the node is already selected, no selection event fires, which is why
		// refreshCurrentNode calls the handler directly. The model events that follow make the
		// tree repaint the node and drop its removed rows.
		m_tree.setSelectionPath(new TreePath(node.getPath()));
		((DefaultTreeModel)m_tree.getModel()).nodeChanged(node);
		((DefaultTreeModel)m_tree.getModel()).nodeStructureChanged(node);
	}
	/**
	 * Refresh the current node.
	 */
	public void refreshCurrentNode() {

		// -- Get the selected node.
		TreePath selectedPath = m_tree.getLeadSelectionPath();
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)selectedPath.getLastPathComponent();
		((Placeholder)node.getUserObject()).loaded = false;

		// -- Refresh the current node.
		node.removeAllChildren();
		// The path is already selected, so setting it again would fire nothing. A synthetic event
		// with the same old and new lead path is passed straight to the handler so that the node
		// reloads.
		m_treeSelectionHandler.valueChanged(new TreeSelectionEvent(
			m_tree,
			selectedPath,
			true,
			selectedPath,
			selectedPath
		));
		((DefaultTreeModel)m_tree.getModel()).nodeChanged(node);
		((DefaultTreeModel)m_tree.getModel()).nodeStructureChanged(node);
	}
	/**
	 * Refresh the current scope.
	 */
	public void refreshCurrentScope() {

		// -- Get the current node.
		TreePath selectedPath = m_tree.getLeadSelectionPath();
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)selectedPath.getLastPathComponent();
		// Children are removed before the branch. In the context case this clears the selected
		// context node itself before moving up to its scope.
		node.removeAllChildren();

		// -- If the selected node is a context, use its enclosing scope.
		if (node.getUserObject() instanceof ContextPlaceholder) {
			// When the context's own scope is selected, the selection listener reloads it. The
			// scope is cleared and marked unloaded so that the reload rebuilds its contexts.
			while (node.getUserObject() instanceof ContextPlaceholder) {
				node = (DefaultMutableTreeNode)node.getParent();
			}
			reloadBySelecting(node);

		// -- Else refresh the current node.
		} else {
			// refreshCurrentNode reads the same lead selection again, so it reloads this node.
			refreshCurrentNode();
		}
	}
	/**
	 * Get ORB.
	 */
	public ORB getCurrentOrb() {
		// The selection must be a domain node or lie below one. The walk stops at the first
		// RootScopePlaceholder, which holds that domain's ORB.
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)m_tree.getLeadSelectionPath().getLastPathComponent();
		while (!(selectedNode.getUserObject() instanceof RootScopePlaceholder)) {
			selectedNode = (DefaultMutableTreeNode)selectedNode.getParent();
		}
		return ((RootScopePlaceholder)selectedNode.getUserObject()).orb;
	}
	/**
	 * Get scope of.
	 */
	public ConfigScope getScopeOf(DefaultMutableTreeNode node) {

		// -- If the node is a context, use its enclosing scope.
		while (node.getUserObject() instanceof ContextPlaceholder) {
			node = (DefaultMutableTreeNode)node.getParent();
		}

		// -- Get the scope.
		ConfigScope parentScope = null;
		// A node of neither kind, such as the top-level Domains node whose user object is a
		// String, yields null.
		if (node.getUserObject() instanceof ScopePlaceholder) {
			parentScope = ((ScopePlaceholder)node.getUserObject()).value;
		} else if (node.getUserObject() instanceof RootScopePlaceholder) {
			parentScope = ((RootScopePlaceholder)node.getUserObject()).value;
		}
		return parentScope;
	}
	/**
	 * Get parent scope.
	 */
	public ConfigScope getParentScope() {
		DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)m_tree.getLeadSelectionPath().getLastPathComponent();
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode)currentNode.getParent();
		// Context nodes are skipped inside getScopeOf, so a context's parent chain resolves to the
		// nearest scope or domain above it.
		return getScopeOf(parent);
	}
	/**
	 * Get current scope.
	 */
	public ConfigScope getCurrentScope() {
		DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)m_tree.getLeadSelectionPath().getLastPathComponent();
		return getScopeOf(currentNode);
	}
	/**
	 * Get context of.
	 */
	public ConfigContext getContextOf(DefaultMutableTreeNode node) {
		ConfigContext context = null;
		// Scope and domain nodes answer with their scope's root context, and a context node
		// returns its own value. Any other node, including the Domains node, gives null.
		if (node.getUserObject() instanceof ScopePlaceholder) {
			ConfigScope scope = ((ScopePlaceholder)node.getUserObject()).value;
			context = scope.get_root_context();
		} else if (node.getUserObject() instanceof ContextPlaceholder) {
			context = ((ContextPlaceholder)node.getUserObject()).value;
		} else if (node.getUserObject() instanceof RootScopePlaceholder){
			ConfigScope scope = ((RootScopePlaceholder)node.getUserObject()).value;
			context = scope.get_root_context();
		}
		return context;
	}
	/**
	 * Get parent context.
	 */
	public ConfigContext getParentContext() {
		DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)m_tree.getLeadSelectionPath().getLastPathComponent();
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode)currentNode.getParent();
		return getContextOf(parent);
	}
	/**
	 * Get current context.
	 */
	public ConfigContext getCurrentContext() throws ConfigException {
		DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)m_tree.getLeadSelectionPath().getLastPathComponent();
		ConfigContext context = getContextOf(currentNode);
		if (currentNode.getUserObject() instanceof ContextPlaceholder) { 
			DefaultMutableTreeNode parent = (DefaultMutableTreeNode)currentNode.getParent();
			Placeholder placeholder = (Placeholder)currentNode.getUserObject();
			// The context's name is looked up in the parent node's context. A result whose type
			// kind is tk_null means the name is not found there, so NAME_NOT_FOUND is thrown
			// instead of returning the context held by the node.
			if (getContextOf(parent).lookup(new String[]{placeholder.name}).type().kind()==TCKind.tk_null) {
				throw new ConfigException(ErrorType.NAME_NOT_FOUND);
			}
		}
		return context;
	}
	/**
	 * Add new node.
	 */
	public void addNewNode(Object node) {
		TreePath selectedPath = m_tree.getLeadSelectionPath();
		DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(node);
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode)selectedPath.getLastPathComponent();
		// A new scope is attached to the nearest non-context ancestor, while other objects go
		// under the selected node. For example, with context b selected under scope A, a new scope
		// goes under A but a new context goes under b.
		if (node instanceof ScopePlaceholder) {
			while (parent.getUserObject() instanceof ContextPlaceholder) {
				parent = (DefaultMutableTreeNode)parent.getParent();
			}
		}
		((DefaultTreeModel)m_tree.getModel()).insertNodeInto(newNode, parent, parent.getChildCount());
		// Selecting the inserted node runs the selection listener for it and scrolls it into view.
		selectTreeNode(newNode);
	}
	/**
	 * Set readonly mode.
	 */
	public void setReadOnly(boolean readonly) {
		String appname = getAppName();
		ConsoleAppCfgIfc appcfg = getConsoleFrame().getConsoleAppHolder().getAppCfg(appname);
		// Read-only mode disables the four edit actions, the shared name/value editor and editing
		// in the table model together. Passing false re-enables them all.
		appcfg.getAction("edit.new.scope").setEnabled(!readonly);
		appcfg.getAction("edit.new.context").setEnabled(!readonly);
		appcfg.getAction("edit.new.variable").setEnabled(!readonly);
		appcfg.getAction("edit.delete").setEnabled(!readonly);
		m_customTextField.setEditable(!readonly);
		m_tableModel.setReadOnly(readonly);
	}

	/**
	 * Utility methods.
	 */
	private void initTree() {

		m_tree = m_explorer.getTree();
		m_tree.setSelectionRow(0);

		// -- Disable multiple selections.
		m_tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		// -- Define the custom tree model.
		DefaultTreeModel model = new TreeNodeHandler(this);
		m_tree.setModel(model);

		DefaultMutableTreeNode root, domains;
		root = new DefaultMutableTreeNode("Domains");

		// If the property is unset, or the path is not a directory (list() then returns null), a
		// call below throws. The catch prints the message, and the tree keeps only the Domains
		// root.
		String domainsDirpath = System.getProperty("IT_CONFIG_DOMAINS_DIR");

		try{
			// Strip any quotes from the path before passing it to File().
			domainsDirpath = domainsDirpath.replace('"', ' ');
			domainsDirpath = domainsDirpath.trim();
			File domainsDir = new File(domainsDirpath);
			String[] fileList = domainsDir.list();
			List secureDomains = new ArrayList();
			ListIterator secureDomainListIterator = secureDomains.listIterator();
			List unsecureDomains = new ArrayList();
			ListIterator unsecureDomainListIterator = unsecureDomains.listIterator();
			for (int idx = 0; idx < fileList.length; ++idx) {
				String filename = fileList[idx];
				// File names are sorted into secure and plain domains, with the four-character
				// .cfg suffix cut off: secure-foo.cfg gives secure-foo and foo.cfg gives foo.
				// Names starting with cfr- and names without .cfg are skipped.
				if (filename.startsWith("secure-") && filename.endsWith(".cfg")) {
					secureDomainListIterator.add(filename.substring(0, filename.length() - 4));
					continue;
				}
				if (filename.startsWith("cfr-")) continue;
				if (filename.endsWith(".cfg")) {
					unsecureDomainListIterator.add(filename.substring(0, filename.length() - 4));
				}
			}
			// Prefer the secure variant of a domain where one exists.
			List domainList = unsecureDomains;
			// domainList is the same list object as unsecureDomains, so matches are replaced in
			// place. The seven characters dropped are the secure- prefix: secure-foo shortens to
			// foo, which matches foo, so foo becomes secure-foo. A secure domain with no plain
			// counterpart is not listed.
			for (int unsecureIdx = 0; unsecureIdx < unsecureDomains.size(); ++unsecureIdx) {
				String domainName = unsecureDomains.get(unsecureIdx).toString();
				for (int secureIdx = 0; secureIdx < secureDomains.size(); ++secureIdx) {
					String secureDomainName = secureDomains.get(secureIdx).toString();
					String shortSecureDomainName = secureDomainName.substring(7, secureDomainName.length());
					if (domainName.equals(shortSecureDomainName)) {
						domainName = secureDomainName;
						domainList.set(unsecureIdx, domainName);
					}
				}
			}
			// Each remaining name becomes a child of the root, and its scope is left null here.
			for (int domainIdx = 0; domainIdx < domainList.size(); ++domainIdx) {
				String domainName = domainList.get(domainIdx).toString();
				RootScopePlaceholder defaultDomain = new RootScopePlaceholder();
				defaultDomain.name = domainName;
				defaultDomain.value = null;
				domains = new DefaultMutableTreeNode(defaultDomain);
				root.add(domains);
			}
		} catch (Exception ex) {
			System.out.println("ERROR: Cannot read configuration directory. IT_CONFIG_DOMAINS_DIR = " + domainsDirpath);
		}

		((DefaultTreeModel)m_tree.getModel()).setRoot(root);

		// Listen for when the selection changes.
		m_treeSelectionHandler = new TreeSelectionHandler(this);
		// The listener is attached only after the root is installed, so building the domain nodes
		// fires no loads.
		m_tree.addTreeSelectionListener(m_treeSelectionHandler);

		TreeRenderer renderer = new TreeRenderer();
		m_tree.setCellRenderer(renderer);

		// Set the custom editor.
		m_tree.setCellEditor(new TreeEditor(m_tree, renderer));

		// With the handler now attached, selecting row 0 (the Domains root) goes through it.
		m_tree.setSelectionRow(0);
	}
	/**
	 * Accessor methods.
	 */
	public JTextField getTextField() {
		return m_customTextField;
	}
	/**
	 * Select the specified tree node.
	 */
	public void selectTreeNode(DefaultMutableTreeNode node) {
		TreeNode[] nodes = node.getPath();
		TreePath path = new TreePath(nodes);
		m_tree.setSelectionPath(path);
		// scrollPathToVisible also expands the ancestors of the path.
		m_tree.scrollPathToVisible(path);
	}
	/**
	 * Initialise table.
	 */
	private void initTable() {
		m_customTextField = new CustomTextField();
		m_tableModel = new VariableTableModel(this);
		m_table = new JTable(m_tableModel);
		m_table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_table.setRowSelectionAllowed(false);
		// Rows are five pixels taller than the table's default.
		m_table.setRowHeight(m_table.getRowHeight()+5);

		// -- Create a custom combo component for the type column.
		TableColumn typeColumn = m_table.getColumnModel().getColumn(2);
		JComboBox typeComboBox = new JComboBox(new String[]{"string","boolean","long","double","sequence"});
		typeColumn.setCellEditor(new DefaultCellEditor(typeComboBox));

		// -- Set the custom value field.
		TableColumn valueColumn = m_table.getColumnModel().getColumn(1);
		DefaultCellEditor editor = new DefaultCellEditor(m_customTextField);
		// One click starts editing, instead of the two that DefaultCellEditor needs for a text
		// field by default.
		editor.setClickCountToStart(1);
		valueColumn.setCellEditor(editor);

		// -- Set the custom name field.
		TableColumn nameColumn = m_table.getColumnModel().getColumn(0);
		editor = new DefaultCellEditor(m_customTextField);
		editor.setClickCountToStart(1);
		nameColumn.setCellEditor(editor);

		// -- Add the table to the explorer.
		m_explorer.setDetailsPane(m_table);
	}
}
