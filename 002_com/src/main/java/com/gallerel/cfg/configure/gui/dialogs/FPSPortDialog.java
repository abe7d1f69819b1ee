/*
 * Lets the user edit the list of proxy ports for the "fps" service entry. The constructor reads
 * the entry's current proxy endpoints, copies them into a one-column table model, and then builds
 * the table, the port field and the add and remove buttons. Adding and removing change only the
 * model's list. OK passes that list to EndpointManager.addProxyEndpoints, while Cancel passes back
 * the collection read at construction instead. Each new port is parsed, then checked against the
 * list and against the host's ports in use, before it is appended.
 */
package com.gallerel.cfg.configure.gui.dialogs;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgException;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.EndpointManager;
import com.gallerel.cfg.configure.common.FormatHelper;
import com.gallerel.cfg.configure.gui.components.StorageLocationControl;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.common.gui.components.ITLabelledTextField;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.components.ITTable;
import com.gallerel.common.gui.dialogs.ITDialog;
import com.gallerel.common.gui.utils.ITMultiDocumentListener;
import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

public class FPSPortDialog extends ITDialog
{
    static Logger logger = Logger.getLogger(StorageLocationControl.class.getName());

    private CfgDocument document;
    private DomainEntry fps;
    private ITTable table;
    private ProxyPortTableModel model;
    private JButton add;
    private JButton remove;
    private ITLabelledTextField port;
    /**
     * The proxy endpoints as read when the dialog opened. The table model copies them, and
     * onCancel hands them back.
     */
    private Collection savedPorts;

    public FPSPortDialog(CfgDocument document, Frame owner)
    {
        super(owner, "fps", 3);

        this.document = document;
        fps = this.document.getDescriptor().getServiceEntry("fps");
        // savedPorts must be assigned before the model is built, because the model's constructor
        // copies it. The model in turn must exist before createControls makes the table from it.
        savedPorts = EndpointManager.getProxyEndpoints(fps);
        model = new ProxyPortTableModel(this);

        createControls();
        addListeners();
        // The port field exists only after createControls has built the button panel.
        port.requestFocus();
    }

    /**
     * @return validation of inputs
     */
    public boolean validateInputs()
    {
        // we already validate a value as it is entered
        return true;
    }

    /**
     * Update the configuration model
     */
    public void updateDocument()
    {
        // Hands over the live list held by the table model, including every add and remove made in
        // the dialog.
        EndpointManager.addProxyEndpoints(fps, model.ports);
    }

    public void onCancel()
    {
        // Passes the collection read at construction back to EndpointManager before the usual
        // cancel handling.
        EndpointManager.addProxyEndpoints(fps, savedPorts);
        super.onCancel();
    }

    private void createControls()
    {
        ITPanel mp = mainPanel();
        mp.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.gridx = 0;
        c.gridy = 0;
        
        // The table is created here, before createButtonPanel, because createButtonPanel sizes the
        // table's viewport from the button panel's height.
        table = mp.createTable(model, "ports");

        mp.add(table.label, c);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getColumn(model.getColumnName(0)).setMinWidth(10);
        JScrollPane sp = new JScrollPane(table);
        mp.add(table.label, c);
        // The scroll pane goes one row below the label and fills in both directions. The button
        // panel then sits in column 1 of that row, stretched vertically.
        c.insets.top = 5;
        c.gridy++;
        c.gridwidth = 1;
        c.fill = GridBagConstraints.BOTH;
        mp.add(sp, c);

        c.insets.left = 5;
        c.gridx = 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.VERTICAL;
        mp.add(createButtonPanel(), c);
    }

    private JPanel createButtonPanel()
    {
        ITPanel mp = mainPanel();
        JPanel bp = new JPanel();

        bp.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        port = mp.createLabelledTextField("port");
        bp.add(port.label, c);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets.left = 5;
        bp.add(port, c);

        c.insets.top = 5;
        c.insets.left = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        add = mp.createButton("add");
        bp.add(add, c);
        remove = mp.createButton("remove");
        bp.add(remove, c);

        // The table viewport gets a fixed width of 170 and the button panel's preferred height, so
        // the list and the buttons have the same height.
        int height = bp.getPreferredSize().height;
        logger.debug("setPreferredScrollableViewportSize to 170 x "+height);
        table.setPreferredScrollableViewportSize(
                new Dimension(170, bp.getPreferredSize().height));
        return bp;
    }

    private void addListeners()
    {
        // The add button is driven by the port field, which is the only document added to this
        // listener.
        ITMultiDocumentListener dl = new ITMultiDocumentListener(add);
        dl.add(port);

        table.getSelectionModel().addListSelectionListener(
            new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent lse)
                {
                    enableButtons();
                }
            });

        add.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    addPort();
                }
            });

        remove.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    removePort();
                }
            });

        // Both buttons are brought up to date once after wiring, before any typing or selection.
        dl.updateTargets();
        enableButtons();
    }

    private void enableButtons()
    {
        // Remove needs a selected row and more than three ports. With four ports, removing one
        // leaves three and the button turns off.
        boolean enable = table.getSelectedRow() >= 0 && model.getRowCount() > 3;
        remove.setEnabled(enable);
    }

    private void addPort()
    {
        String msg = null;

        Integer p = null;
        try
        {
            // If FormatHelper rejects the text it throws CfgException. The exception's message is
            // shown, focus returns to the field, and the list is left unchanged.
            int i = FormatHelper.getPort(port.getText().trim());
            p = new Integer(i);
        }
        catch(CfgException e) 
        {
            CfgMessage.getMessageHandler().showErrorMessage(e.getMessage());
            port.requestFocus();
            return;
        }

        // Compares with Integer.equals. A value already in the table is refused with the same
        // message key as a port in use on the host, but without the host name.
        for(int i = model.ports.size() - 1; i >= 0; i--)
        {
            if(p.equals(model.ports.get(i)))
            {
                msg = new CfgMessage("PROXY_PORT_ALREADY_IN_USE",
                        p.toString()).toString();
                CfgMessage.getMessageHandler().showErrorMessage(msg);
                port.requestFocus();
                return;
            }
        }

        // the port must not be in use on the host
        if(document.getDescriptor().isPortInUse(fps.getHost(), p))
        {
            msg = new CfgMessage("PROXY_PORT_ALREADY_IN_USE",
                    p.toString(), fps.getHost().getName()).toString();
            CfgMessage.getMessageHandler().showErrorMessage(msg);
            port.requestFocus();
            return;
        }

        // The new port is appended, so the inserted row is the last index. With three ports it
        // goes to index 3, and rows 3 to 3 are announced.
        model.ports.add(p);
        model.fireTableRowsInserted(model.ports.size() - 1, model.ports.size() - 1);
        enableButtons();
    }

    private void removePort()
    {
        int row = table.getSelectedRow();
        if(row >= 0)
        {
            // The selected row index matches the list index, because rows map one to one onto the
            // Vector in order.
            model.ports.remove(row);
            model.fireTableRowsDeleted(row, row);
            enableButtons();
        }
    }

    /**
     * A one-column, read-only view over a Vector of Integer ports. The dialog edits the Vector
     * directly and then announces each change with the fire methods.
     */
    static class ProxyPortTableModel extends AbstractTableModel
    {
        /**
         * Holds the ports as Integer values. It is package-visible so the dialog can add and
         * remove entries itself.
         */
        Vector ports;
        String header;
        private final FPSPortDialog owner;

        ProxyPortTableModel(FPSPortDialog owner)
        {
            this.owner = owner;
            ports = new Vector();
            // A null saved collection leaves the table empty.
            if(owner.savedPorts != null)
            {
                ports.addAll(owner.savedPorts);
            }
            logger.debug("creating table mode with "+ports.size()+" ports");

            header = ITResourceManager.getResourceManager().
                         get("dialog.fps.column.port.title");
        }

        public String getColumnName(int columnIndex)
        {
            // Returns one title, read once from the resource manager, for any column index; there
            // is only one column.
            return header;
        }

        public int getRowCount()
        {
            return ports.size();
        }

        public int getColumnCount()
        {
            return 1;
        }

        public Object getValueAt(int rowIndex, int columnIndex)
        {
            // Each row shows one port, and columnIndex is ignored.
            return (Integer)ports.get(rowIndex);
        }
    }
}
