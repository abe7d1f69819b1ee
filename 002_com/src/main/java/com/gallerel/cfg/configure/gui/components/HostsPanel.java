package com.gallerel.cfg.configure.gui.components;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.NodeManager;
import com.gallerel.cfg.configure.gui.dialogs.HostDialog;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.components.ITTable;
import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

/**
 * Panel listing the deploy nodes of a service; Add, Edit and Remove change the node list held by
 * the table model directly, and the document itself is never written here.
 */
public class HostsPanel extends CfgPanel
{
    private JButton add;
    private JButton remove;
    private JButton edit;

    // The table listing the deployed nodes
    private ITTable table;

    // A model for the table
    private HostTableModel model;

    // this panel has two modes:
    //  - a panel for relative host names where only the name column
    //    is shown
    //  - a panel where the address mode policy column is also shown
    private boolean editablePortFieldsEnabled = false;
    /**
     * Bit flags that may be combined with OR; MULTIPLE_INSTANCES alone already makes
     * instanceMode() true.
     */
    public static final int INSTANCE_MODE               = 1;
    public static final int MULTIPLE_INSTANCES          = 2;
    /**
     * Either address mode policy flag makes the table show a second column and lets the host
     * dialog edit the policy.
     */
    public static final int ADDRESS_MODE_POLICY         = 4;
    public static final int INSTANCE_ADDRESS_MODE_POLICY= 8;
    private int flags;
    private DomainEntry service;

    // The Logger for this class
    static Logger logger;

    public HostsPanel(CfgDocument document, DomainEntry service, Collection deployedNodes, int flags)
    {
        super(document, "defaults.hosts", 0);
        this.flags = flags;
        logger.debug("Creating HostsPanel, flags: " + flags);
        this.service = service;
        // The model must exist before createControls, which builds the table from it and asks it
        // for column names.
        model = new HostTableModel(this, deployedNodes);
        createControls();
        addListeners();
    }

    /**
     * Gets the 'instance mode' flag.
     * True if either the instance mode or the multiple instances flag is set.
     *
     * @return 'instance mode' flag
     */
    public boolean instanceMode()
    {
        // Example: flags 2 gives 2 & 3 = 2, so this is true even though INSTANCE_MODE (1) is not
        // set.
        return 0 != (this.flags & (INSTANCE_MODE | MULTIPLE_INSTANCES));
    }
    /**
     * Gets the 'multiple instances' flag.
     *
     * @return 'multiple instances' flag
     */
    public boolean multipleInstances()
    {
        return 0 != (this.flags & MULTIPLE_INSTANCES);
    }
    /**
     * Gets the 'address mode policy' flag.
     * If true, the address mode policy of the nodes is displayed
     * in this panel.
     *
     * @return 'address mode policy' flag
     */
    public boolean hostSpecificAddressModePolicy()
    {
        return 0 != (this.flags & ADDRESS_MODE_POLICY);
    }
    /**
     * Gets 'instance specific address mode policy' flag.
     * If true, the address mode policy should be displayed
     * with instance information in this panel.
     *
     * @return 'instance specific address mode policy' flag
     */
    public boolean instanceSpecificAddressModePolicy()
    {
        return 0 != (this.flags & INSTANCE_ADDRESS_MODE_POLICY);
    }

    /**
     * Returns the JTable for this panel
     *
     * @return the JTable for this panel
     */
    public JTable getTable()
    {
        return table;
    }
    
    /**
     * Gets the deploy node of the selected row of the table.
     * 
     * @return deploy node of selected row
     */
    public DeployNode getSelectedNode()
    {
        int selectedRow = table.getSelectedRow();
	    if (selectedRow >= 0){
		    // The row index is used directly as the list index; this holds because the table has
		    // no sorter or filter.
		    return (DeployNode)this.model.data.get(selectedRow);
	    }else{
            return null;
        }
    }
    /**
     * Sets the currently selected row of the table to a deploy node.
     * Searches the entries of the table whether the deploy node to set 
     * is inside and selects the corresponding row.
     * 
     * @param selectedNode a deploy node inside the table
     */
    public void setSelectedNode(DeployNode selectedNode)
    {
        // Uses equals, so an equal but distinct node also matches; if nothing matches, the
        // selection stays unchanged; a null argument throws.
        for (int row=0; row<this.table.getRowCount(); row++){
            if (selectedNode.equals(this.model.data.get(row))){
                this.table.getSelectionModel().setSelectionInterval(row, row);
                return;
            }
        }
    }
    
    /**
     * Sets flag, whether the port fields in the host dialog should be
     * editable when editing a node in instance mode.
     * 
     * @param enabled Flag, whether fields are editable.
     */
    public void setEditablePortFieldsEnabled(boolean enabled)
    {
        this.editablePortFieldsEnabled = enabled;
    }

    /**
     * The document is NOT updated by this panel.
     */
    public void updateDocument()
    {
    }

    /**
     * The values of nodes are changed directly if the user presses the appropriate Add... Edit... or Remove button,
     * so nothing is required here.
     */
    public void update()
    {
    }

    // ----------------------------------------------------------------------
    // Other public methods
    // ----------------------------------------------------------------------
    /**
     * Returns a collection of all nodes currently shown
     * in this HostsPanel.
     *
     * @return Collection of the deploy nodes
     */
    public Collection getNodes()
    {
        // Returns the model's live list rather than a copy, so changes made through it reach the
        // table without any change event.
        return this.model.data;
    }
    /**
     * Enables or disables all child components of this panel.
     *
     * @param enabled Flag, whether this panel should be enabled
     */
    public void setEnabled(boolean enabled)
    {
        super.setEnabled( enabled );
        table.setEnabled(enabled);
        add.setEnabled(enabled);
        remove.setEnabled(enabled);
        if ( enabled )
        {
            // Edit stays disabled while nothing is selected, even when the panel as a whole is
            // enabled.
            edit.setEnabled(this.table.getSelectedRow() >= 0);
        }
        else
        {
            edit.setEnabled(enabled);
        }
    }

    // ----------------------------------------------------------------------
    // Non-Public methods
    // ----------------------------------------------------------------------
    /**
     * Creates and sizes the controls
     */
    private void createControls()
    {
        setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.anchor=GridBagConstraints.NORTHWEST;
        c.gridx=0;
        c.gridy=0;

        // This local variable hides the field until it is assigned below, so the column setup
        // further down has to go through this.table.
        ITTable table;
        // Different title for the node_daemon
        if ( this.service != null &&
        	 "node_daemon".equals(service.getName()))
        {
        	table = createTable(this.model, "ihosts");
        }
        else
        {
        	table = createTable(this.model, "rhosts");
        }

        // Add the label
        add(table.label, c);
        c.insets.top=5;
        c.gridy++;
        c.gridwidth=1;
        c.weightx=1.0;
        c.fill=GridBagConstraints.BOTH;
        this.table=table;
        // with only the name column shown, that column gets a reasonable
        // width, otherwise both columns are sized
        if ( hostSpecificAddressModePolicy() || instanceSpecificAddressModePolicy() )
        {
        	// getColumn looks columns up by header text, so column 1 can only be sized when
        	// getColumnCount reports two columns; otherwise the lookup would fail.
        	this.table.getColumn(this.model.getColumnName(1)).setMinWidth(140);
        	this.table.getColumn(this.model.getColumnName(0)).setMinWidth(60);
        }
        else
        {
        	this.table.getColumn(this.model.getColumnName(0)).setMinWidth(200);
        }

        this.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        add(new JScrollPane(this.table), c);

        c.insets.left=5;

        c.gridx++;
        c.gridwidth=GridBagConstraints.REMAINDER;
        c.weightx=0.0;

        ITPanel pnl=new ITPanel("", 0);
        pnl.setLayout(new BoxLayout(pnl, BoxLayout.Y_AXIS));

        // Add the buttons
        this.add=createButton("add");
        this.remove=createButton("remove");
        this.edit=createButton("edit");

        pnl.add(this.add);
        pnl.add(Box.createVerticalStrut(5));
        pnl.add(this.remove);
        pnl.add(Box.createVerticalStrut(5));
        pnl.add(this.edit);
        // Glue will make the extra space go at the bottom, the buttons at the top
        pnl.add(Box.createVerticalGlue());
        // Normalise the buttons
        pnl.normaliseButtons();
        c.anchor = GridBagConstraints.NORTHWEST;
        add(pnl, c);

        // Set the initial preferred size of the table
        int width = 170;
        int height = pnl.getPreferredSize().height;
        HostsPanel.logger.debug(
        	"setPreferredScrollableViewportSize to " + width + " x " + height);
        // The viewport height is taken from the button column, so the table starts out as tall as
        // the Add/Remove/Edit stack.
        this.table.setPreferredScrollableViewportSize(new Dimension(width, 
        	pnl.getPreferredSize().height));

        // Nothing is selected yet, so this starts with Edit and Remove disabled.
        enableButtons();
    }

    /**
     * Adds the listeners required for this class
     */
    private void addListeners()
    {
        this.add.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                addNode();
            }
        });
        this.edit.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                editNode();
            }
        });
        this.remove.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                removeNode();
            }
        });

        this.table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                enableButtons();
            }
        });
    }
    /**
     * Enables or disables the add/delete/edit buttons as
     * appropriate.
     */
    private void enableButtons()
    {
        // Remove is allowed for the node_daemon only while more than one row remains, so its last
        // host can never be removed.
        edit.setEnabled(this.table.getSelectedRow() >= 0);
        // Cannot delete last entry for the node_daemon
        this.remove.setEnabled(this.table.getSelectedRow() >= 0  &&
        	(this.service == null
        	 || !"node_daemon".equals(service.getName())
        	 || this.model.getRowCount() > 1));
    }

    /**
     * Executed when the user presses the 'Add Node' button.
     * Opens the HostDialog to allow a new node to be entered.
     */
    private void addNode()
    {
		this.logger.debug(
			"adding a node, size of set before: " + this.model.data.size());
        // The live list is passed to the dialog, presumably so it can check a new node against
        // those already present; this is the only caller that passes a list, editNode passes null.
        ArrayList nodes = this.model.data;
        HostDialog hd = 
            new HostDialog(this.getDocument(), null, this.service, nodes, 
                ITFrame.getFrame(),
                hostSpecificAddressModePolicy() || instanceSpecificAddressModePolicy());
        hd.setVisible(true);
		this.logger.debug(
			"Hosr dialog returned with: " + hd.getResult());

        // 1: dialog confirmed
        if (hd.getResult() == 1)
        {
            this.model.data.add(hd.getDeployNode());
			this.logger.debug(
				"adding a node, size of set after: " + this.model.data.size());
            // The new node is always appended, so the inserted row is the last index.
            model.fireTableRowsInserted(this.model.data.size()-1,
                                        this.model.data.size()-1);

            enableButtons();
        }
    }

    /**
     * Executed when the user selects the 'Edit' button.
     * Opens the HostDialog to allow the currently selected
     * node to be edited.
     */
    private void editNode()
    {
        int selectedRow=table.getSelectedRow();

        if (selectedRow >= 0)
        {
            // editNode does not check the dialog result against duplicates; the edited node
            // replaces the old one at the same index.
            DeployNode dn=(DeployNode)this.model.data.get(selectedRow);
            HostDialog hd=
                new HostDialog(getDocument(), dn, this.service, null, ITFrame.getFrame(),
                    hostSpecificAddressModePolicy() || instanceSpecificAddressModePolicy());
			// Port fields can only be made editable in instance mode; otherwise the dialog keeps
			// its default.
			if (instanceMode())
            {
                hd.enableEditablePortFields(this.editablePortFieldsEnabled);
			}
			
            hd.setVisible(true);
            
            // 1: dialog confirmed
            if (hd.getResult() == 1)
            {
                DeployNode d = hd.getDeployNode();
                logger.debug("after returning from HostDialog: ");
                NodeManager.dumpNode(d);
                this.model.data.set(selectedRow, d);
                model.fireTableRowsUpdated(selectedRow, selectedRow);
            }
        }
    }

    /**
     * Executed when the user selects the 'Remove' button.
     * Deletes the currently selected node.
     */
    private void removeNode()
    {
        int selectedRow=this.table.getSelectedRow();

        if (selectedRow >= 0)
        {
			// Returns false when the validator refuses the removal; the row and the selection then
			// stay unchanged and no event is fired.
			if (this.model.removeData(selectedRow))
            {
				model.fireTableRowsDeleted(selectedRow, selectedRow);
				// Keep a row selected for the node_daemon
	            if (this.service != null &&
	            	"node_daemon".equals(this.service.getName()))
				{
	                // Reselects the first row so that Edit and Remove stay usable; the node_daemon
	                // always has at least one row left because its last row cannot be removed.
	                this.table.getSelectionModel().setSelectionInterval(0, 0);
				}
				enableButtons();
			}
        }
    }

    // This is for table in relative mode and instance mode
    static class HostTableModel extends AbstractTableModel
    {
        /**
         * All data in the table is stored in a single ArrayList for simplicity.
         */
        ArrayList data;
        /**
         * The array of column headings
         */
        String columnHeaders[];

        private final HostsPanel hostsPanel;

        /**
         * Creates the table model
         */
        HostTableModel(HostsPanel panel, Collection deployedNodes)
        {
            this.hostsPanel = panel;

            this.data = new ArrayList();
            Iterator it = deployedNodes.iterator();
            while (it.hasNext()){
                this.data.add((DeployNode) it.next());
            }

            this.columnHeaders=new String[2];

            this.columnHeaders[0]=
                ITResourceManager.getResourceManager().get(
                	"defaults.hosts.column.name.title");

            this.columnHeaders[1]=
                ITResourceManager.getResourceManager().get(
                	"defaults.hosts.column.ior.title");
        }

        public String getColumnName(int column)
        {
            return (this.columnHeaders[column]);
        }

        /**
         * @see javax.swing.table.TableModel#getRowCount()
         */
        public int getRowCount()
        {
            return (this.data.size());
        }

        /**
         * @see javax.swing.table.TableModel#getColumnCount()
         */
        public int getColumnCount()
        {
            // Decides how many columns are shown: two when either address mode policy flag is set,
            // otherwise only the name column.
            return (this.hostsPanel.hostSpecificAddressModePolicy() ||
                    this.hostsPanel.instanceSpecificAddressModePolicy()
                ? 2 : 1);
        }

        /**
         * @see javax.swing.table.TableModel#getValueAt(int, int)
         */
        public Object getValueAt(int rowIndex, int columnIndex)
        {
			DeployNode dn = (DeployNode)this.data.get(rowIndex);

            if (columnIndex == 0)
            {
                return (dn.getName());
            }
            else
            {
                String amp = dn.getAddressModePolicy();
                return AddressModePolicyControl.getDisplayName(amp);
			}
        }

        /**
        * Delegation for deletion of data, mainly involving a check whether 
        * the row number indicates a node_daemon to be deleted
        * 
        * @param row
        * @return true if data could be deleted
        * 
        */
        public boolean removeData(int row)
        {
			// Instance mode: if chosen node is a node_daemon ...
			if ( this.hostsPanel.instanceMode() &&
				 "node_daemon".equals(
					this.hostsPanel.service.getName()))
			{
				// Only here, for the node_daemon in instance mode, is the removal checked; service
				// must be non-null or this throws.
				DeployNode node = (DeployNode)this.data.get(row);
				DomainEntry ndaemon = null;
				if (this.hostsPanel.getDocument().getDescriptor().isServiceDeployed(
					"node_daemon", node))
				{
					ndaemon = this.hostsPanel.getDocument().getDescriptor().getServiceEntry(
						"node_daemon", node);
				}
				// ... the instance is only removed if the validator allows it
				if ((null != ndaemon) && 
					!this.hostsPanel.getDocument().getValidator().canRemoveInstance(ndaemon))
				{
					CfgMessage cfgMsg = new CfgMessage(
						"ERROR_NODE_DAEMON_REQUIRED", node.getName());
					CfgMessage.getMessageHandler().showErrorMessage(cfgMsg.toString());
					return false;
				}
            }
            // Removing from the list shifts the later rows up, so the caller fires the delete
            // event for this same index.
            this.data.remove(row);
            return true;
        }
    } // class HostTableModel

    static
    {
        // Runs when the class loads, before any constructor, so the constructor's debug call has a
        // logger.
        logger = Logger.getLogger(HostsPanel.class.getName());
    }
}
