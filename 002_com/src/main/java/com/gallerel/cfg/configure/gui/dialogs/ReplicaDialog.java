package com.gallerel.cfg.configure.gui.dialogs;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgException;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.FormatHelper;
import com.gallerel.cfg.configure.common.NodeManager;
import com.gallerel.cfg.configure.common.SecurityModel;
import com.gallerel.cfg.configure.gui.components.IdentifierValidator;
import com.gallerel.cfg.configure.gui.components.PortValidator;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.EndpointNotAvailable;
import com.gallerel.cfg.dd.ProtocolNotAvailable;
import com.gallerel.cfg.dd.Services;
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
import java.awt.Label;
import java.awt.TextField;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

/**
 * Edits one service replica (a DomainEntry) of a CfgDocument: its instance name, event log filters
 * and endpoint ports. The launch and property check boxes only show the settings of the service
 * type's entry and are never editable here.
 */
public class ReplicaDialog extends ITDialog
{
    private static Logger logger = 
        Logger.getLogger(ReplicaDialog.class.getName());

    protected CfgDocument document;

    protected DomainEntry replica;

    private JTextField host, iiopInsecure, iiopSecure, 
        httpInsecure, httpSecure ,instanceName;

    private ITTable table;

    private InstanceTableModel model;

    protected JCheckBox standalone, domainStart, managed, 
        perfLogged, proxified, dynLogged;
    protected TextField loggingInfo;

    /*
     * constructor
     */
    public ReplicaDialog(CfgDocument doc, DomainEntry entry, Frame f)
    {
        // The second argument is passed straight to ITDialog; getTitle() below is then used as a
        // format pattern that takes the service name.
        super(f, "replica", 259);
        
        // set the document and the replica
        document = doc;
        replica = entry;
        
        // set the dialog title
        setTitle(FormatHelper.formatMessage(getTitle(),
                                            Services.getServiceName(replica.getName())));
        
        // create the table model
        model = new InstanceTableModel(this);

        // create the contents
        createControls();
        
        // initialize the contents
        initControls();

        // Listeners are added last, so setting the initial text does not count as user input.
        addListeners();
    }

    /**
     * Ensures that no other service instance has the same name and that
     * the entered port numbers are valid and unique. Error messages will be 
     * displayed as necessary.
     *
     * @return true if inputs are valid; false otherwise
     */
    public boolean validateInputs() 
    {
        IdentifierValidator idValidator = new IdentifierValidator();
        
        if (!idValidator.validateInstanceName(instanceName))
        {
            return false;
        }
        
        // The same trimmed text is what updateDocument() stores, so the duplicate check and the
        // stored name always agree.
        String servName = instanceName.getText().trim();
        
        String type = replica.getName();
        
        DomainEntry entry = 
            replica.getDescriptor().getServiceInstance(type, servName);
        
        // Finding the replica itself is not a duplicate, which lets an unchanged name pass.
        if (entry != null && entry != replica)
        {
            CfgMessage msg = new CfgMessage("DUPLICATE_INSTANCE", 
                                            Services.getServiceName(type), 
                                            servName);
            
            CfgMessage.getMessageHandler().showErrorMessage(msg.toString());
            instanceName.requestFocus();
            return false;
        }
        
        // Passing the replica lets the validator leave out this entry's own current ports when it
        // checks uniqueness.
        PortValidator portValidator = 
            new PortValidator(replica.getDescriptor(), replica.getHost(), 
                              replica);
        
        // The order here is not the order of applyPort() in updateDocument(). Uniqueness is
        // checked across the whole array, so the order does not matter for it.
        JTextField[] fields = 
        {
            iiopInsecure, 
            httpInsecure,
            iiopSecure, 
            httpSecure,
        };
        
        return portValidator.validateUniqueness(fields);
    }

    /**
     * Called when OK button is pressed. If inputs are valid, the 
     * document will be updated.
     *
     */
    public void updateDocument()
    {
        // apply the instance name
        replica.setInstanceName(instanceName.getText().trim());
        
        // apply the properties
        if (perfLogged.isEnabled())
        {
            replica.setPerformanceLogging(perfLogged.isSelected());
        }
        // Note that perfLogged and dynLogged are disabled and show the service entry's values,
        // which can differ from this replica's own settings; disabled boxes are not written here.
        if (dynLogged.isEnabled())
        {
            replica.setDynamicLogging(dynLogged.isSelected());
        }
        // Stored as typed. If the entry had no filters and the field is still empty, no filters
        // are kept.
        replica.setEventLogFilters(loggingInfo.getText().length() == 0
                                   && replica.getEventLogFilters() == null
                                   ? null : loggingInfo.getText());
        
        // apply the ports
        applyPort(iiopInsecure, "iiop", false);
        applyPort(iiopSecure,   "iiop", true);
        applyPort(httpInsecure, "http", false);
        applyPort(httpSecure,   "http", true);
    }
    
    /**
     * Validates a port number in a text field and applies it 
     * to the domain entry.
     *
     * @param field the text field
     * @param protocol the protocol
     * @param secure secure or insecure port?
     */
    private void applyPort(JTextField field, String protocol, boolean secure)
    {
        // ignore disabled fields
        if (!field.isEditable() || !field.isEnabled())
        {
            // initEndpoint() marks fields as not applicable by making them non-editable and
            // disabled. Their text is then the "not available" label, which must never be parsed
            // as a port. A field with a default port is editable but disabled, so it is skipped
            // too.
            return;
        }
        
        // set the port
        try
        {
            String value = field.getText().trim();
            // This is reached only after validateInputs() returned true. For that reason the
            // exception below is dropped, and a failure leaves that one port unchanged without any
            // message.
            document.getValidator().applyPort(replica, protocol, secure, 
                                              FormatHelper.getPort(value));
        }
        catch (CfgException e)
        {
            // ports are already checked in validateInputs()
        }
    }

    /**
     * Create the dialog box.
     */
    private void createControls()
    {
        // get the main panel of the dialog
        ITPanel main = mainPanel();
        
        // create the layout
        main.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1;

        // create the hosts panel
        main.add(createHostsPanel(), c);
        
        // create the logging panel
        main.add(createLoggingPanel(), c);
        
        // create the other panels
        c.insets.top = 5;
        // The launch panel takes a single cell and stretches only vertically. The properties panel
        // then fills the rest of the same row.
        c.gridwidth = 1;
        c.fill = GridBagConstraints.VERTICAL;
        c.weighty = 1;
        main.add(createLaunchPanel(), c);

        c.insets.left = 5;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        
        main.add(createPropertiesPanel(), c);
    }

    /**
     * Create the logging panel.
     *
     * @return the panel containing the event log filter field
     */
    protected JPanel createLoggingPanel()
    {
        ITPanel panel = new ITPanel("defaults.logging", 19);
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        
        Label label = new Label("Event Log Filter:");
        panel.add(label);
        
        String filters = replica.getEventLogFilters();
        
        // A null filter list is shown as an empty field, so the text field is never given null.
        this.loggingInfo = new TextField(filters == null ? "" : filters);
        this.loggingInfo.setEditable(true);
        
        panel.add(this.loggingInfo);
        
        return panel;
    }
    
    /**
     * Create the hosts panel.
     *
     * @return the panel containing the replica host/instance names and
     *         the corresponding table
     */
    protected JPanel createHostsPanel()
    {
        // create the container panel
        ITPanel hostPanel = new ITPanel("defaults.host", 19);

        // The border title comes from the "hostpanel" resource key rather than from the
        // "defaults.host" key given to the panel.
        JLabel label = mainPanel().createLabel("hostpanel");
        hostPanel.getTitledBorder().setTitle(label.getText());

        // create the layout
        hostPanel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = 1;
        c.gridy = 0;
        c.gridx = 0;

        // add the host dialog
        ITLabelledTextField labelledField = 
            hostPanel.createLabelledTextField("host");
        hostPanel.add(labelledField.label, c);
        
        c.insets.left = 5;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridx = 1;
        hostPanel.add(labelledField, c);
        
        // The labelled text field is itself the JTextField, so the later setText and setEditable
        // calls go to the field shown beside the label.
        host = labelledField;

        // add the service name dialog
        c.gridy += 1;
        c.gridx = 0;
        c.gridwidth = 1;
        c.insets.top = 5;
        c.insets.left = 0;
        
        labelledField = mainPanel().createLabelledTextField("instance");
        hostPanel.add(labelledField.label, c);
        
        c.insets.left = 5;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridx = 1;
        hostPanel.add(labelledField, c);
        
        instanceName = labelledField;

        // create the endpoints panel
        c.gridy += 1;
        c.insets.left = 0;
        c.insets.top = 11;
        c.gridwidth = 1;
        c.gridx = 0;
        // The header row uses column 1 for insecure and column 2 for secure. The port rows below
        // use the same columns, so each field sits under its header.
        hostPanel.add(hostPanel.createLabel("endpoints"), c);

        c.insets.left = 5;
        c.gridx = 1;
        hostPanel.add(hostPanel.createLabel("insecure"), c);

        c.gridx = 2;
        // Only column 2 takes extra width, so the label and insecure columns keep their preferred
        // size.
        c.weightx = 1;
        hostPanel.add(hostPanel.createLabel("secure"), c);
        c.weightx = 0;

        // setup the textfields
        iiopInsecure = new JTextField();
        iiopSecure = new JTextField();
        httpInsecure = new JTextField();
        httpSecure = new JTextField();

        iiopInsecure.setColumns(5);
        iiopSecure.setColumns(5);
        httpInsecure.setColumns(5);
        httpSecure.setColumns(5);

        // setup the iiop row
        c.gridy += 1;
        c.insets.top = 5;
        c.insets.left = 0;
        c.gridx = 0;
        hostPanel.add(hostPanel.createLabel("iiop"), c);
        c.insets.left = 5;
        c.gridx = 1;
        hostPanel.add(iiopInsecure, c);
        c.gridx = 2;
        c.weightx = 1;
        hostPanel.add(iiopSecure, c);
        c.weightx = 0;

        // setup the http row
        c.gridy += 1;
        c.insets.left = 0;
        c.gridx = 0;
        hostPanel.add(hostPanel.createLabel("http"), c);
        c.insets.left = 5;
        c.gridx = 1;
        hostPanel.add(httpInsecure, c);
        c.gridx = 2;
        c.weightx = 1;
        hostPanel.add(httpSecure, c);
        c.weightx = 0;

        // add the other service instances table
        c.gridy += 1;
        c.gridx = 0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1;
        c.insets.top = 11;
        c.insets.left = 0;
        
        ITTable servList = mainPanel().createTable(model, "others");
        
        hostPanel.add(servList.label, c);
        
        c.gridy += 1;
        c.insets.top = 5;
        c.fill = GridBagConstraints.HORIZONTAL;
        
        table = servList;

        // set the column widths
        table.getColumn(model.getColumnName(1)).setMinWidth(100);
        table.getColumn(model.getColumnName(0)).setMinWidth(100);
        // set the selection mode
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JScrollPane scrollPane = new JScrollPane(table);
        // The table is sized to about five rows. Longer lists scroll inside the pane.
        int prefHeight = 5 * table.getRowHeight();
        int prefWidth = scrollPane.getPreferredSize().width;
        scrollPane.setPreferredSize(new Dimension(prefWidth, prefHeight));
        hostPanel.add(scrollPane, c);

        return hostPanel;
    }
    
    /**
     * Create the launch panel.
     *
     * @return the panel containing the launch settings
     */
    private JPanel createLaunchPanel()
    {
        // create the container panel
        ITPanel launchPanel = new ITPanel("defaults.launch", 19);
        launchPanel.setLayout(new BoxLayout(launchPanel, BoxLayout.Y_AXIS));
        
        standalone = launchPanel.createCheckBox("standalone");
        launchPanel.add(standalone);
        
        domainStart = launchPanel.createCheckBox("domainstart");
        launchPanel.add(domainStart);
        
        // make sure the boxes are top-aligned
        launchPanel.add(Box.createVerticalGlue());
        
        return launchPanel;
    }
    
    /**
     * Create the properties panel.
     *
     * @return the panel containing the service properties
     */
    private JPanel createPropertiesPanel()
    {
        // create the container panel
        ITPanel propPanel = new ITPanel("defaults.properties", 19);
        propPanel.setLayout(new BoxLayout(propPanel, BoxLayout.Y_AXIS));
        
        managed = propPanel.createCheckBox("managed");
        propPanel.add(managed);
        
        perfLogged = propPanel.createCheckBox("perflog");
        propPanel.add(perfLogged);
        
        proxified = propPanel.createCheckBox("fps");
        propPanel.add(proxified);
        
        dynLogged = propPanel.createCheckBox("dynlog");
        propPanel.add(dynLogged);
        
        // make sure the boxes are top-aligned
        propPanel.add(Box.createVerticalGlue());
        
        return propPanel;
    }
    
    /**
     * Initialize the dialog box.
     */
    private void initControls()
    {
        logger.debug("ENTER: initControls");
        
        // set the hostname
        host.setText(replica.getHost().getLongName());
        host.setEditable(false);

        instanceName.setText(replica.getInstanceName());

        // set the endpoints
        initEndpoint("iiop", false, iiopInsecure);
        initEndpoint("http", false, httpInsecure);
        initEndpoint("iiop", true, iiopSecure);
        initEndpoint("http", true, httpSecure);

        // set the launch options
        DomainEntry entry =
            replica.getDescriptor().getServiceEntry(replica.getName());
        
        // Every check box is filled from the service type's entry, not from this replica, and then
        // disabled. They only show information.
        standalone.setSelected(entry.getRunMode().equals("direct_persistent"));
        standalone.setEnabled(false);
        // Any start mode other than "on_demand" counts as started with the domain.
        domainStart.setSelected(!entry.getStartMode().equals("on_demand"));
        domainStart.setEnabled(false);
        
        // set the properties options
        managed.setSelected(entry.isManaged());
        managed.setEnabled(false);
        perfLogged.setSelected(entry.hasPerformanceLogging());
        perfLogged.setEnabled(false);
        proxified.setSelected(entry.isProxified());
        proxified.setEnabled(false);
        dynLogged.setSelected(entry.hasDynamicLogging());
        dynLogged.setEnabled(false);
    }
    
    /**
     * Add listeners to enable or disable the OK button,
     * depending on whether data has been entered.
     */
    protected void addListeners()
    {
        ITMultiDocumentListener multiListener =
            new ITMultiDocumentListener(okButton());
        
        multiListener.add(instanceName);
    }

    /**
     * Initialize an endpoint's text field.
     *
     * @param protocol the protocol
     * @param secure secure or insecure endpoint?
     * @param field the corresponding text field
     */
    private void initEndpoint(String protocol, 
                              boolean secure, 
                              JTextField field)
    {
        // get the "Not available" string
        String naStr =
            ITResourceManager.getResourceManager().get("defaults.host.endpoint.not.available");
        
        // check if transport security is turned on
        SecurityModel security = document.getSecurityModel();
        
        // If this transport kind is turned off for the whole domain, the endpoint is not
        // available. This applies whatever the service supports.
        if ((secure && !security.areSecureTransportsEnabled()) ||
            (!secure && !security.areInsecureTransportsEnabled()))
        {
            field.setText(naStr);
            field.setEditable(false);
            field.setEnabled(false);
            return;
        }
        
        // check if this service supports the protocol
        if ((secure && 
             !Services.supportsSecureProtocol(replica.getName(), protocol)) ||
            (!secure && !Services.supportsProtocol(replica.getName(), protocol)))
        {
            field.setText(naStr);
            field.setEditable(false);
            field.setEnabled(false);
            return;
        }
        
        // get the endpoint
        try
        {
            // A secure field reads the secure endpoint and an insecure field reads the plain one,
            // using the same protocol name.
            field.setText(NodeManager.getPortString(
                secure ? replica.getSecureEndpoint(protocol)
                       : replica.getEndpoint(protocol)));
        }
        catch (EndpointNotAvailable e)
        {
            // This replica has no endpoint of its own, so the node manager's default port is shown
            // in a disabled field. applyPort() skips disabled fields, so the default is never
            // written back.
            field.setText(document.getNodeManager().
                          getDefaultPortAsString(replica, protocol, secure));
            
            field.setEnabled(false);
            field.setEditable(true);
        }
        catch (ProtocolNotAvailable e)
        {
            field.setText(naStr);
            field.setEditable(false);
            field.setEnabled(false);
        }
    }
    
    /** Other Instances table model.
     */
    static class InstanceTableModel extends AbstractTableModel
    {
        /** Data list. */
        ArrayList data;
        /** The column headers. */
        String[] columnHeaders;
        
        private final ReplicaDialog dialog;
        
        /** Constructor.
         */
        InstanceTableModel(ReplicaDialog d)
        {
            this.dialog = d;
            
            data = new ArrayList();
            Collection entries = 
                dialog.document.getDescriptor().
                getAllServiceEntries(dialog.replica.getName());
            
            logger.debug("all instances of type: "+ 
                         dialog.replica.getName() +
                         ", total: "+ entries.size());
            // process only other instances of this type
            Iterator it = entries.iterator();
            DomainEntry entry;
            while (it.hasNext())
            {
                entry = (DomainEntry)it.next();
                logger.debug(entry.getInstanceName() +": "+ entry);
                // Compared by reference, so only this exact replica object is left out.
                if (dialog.replica != entry)
                {
                    data.add(entry);
                }
            }
            columnHeaders = new String[2];
            columnHeaders[0] = 
                ITResourceManager.getResourceManager().
                get("instances.column.host.title");
            columnHeaders[1] = 
                ITResourceManager.getResourceManager().
                get("instances.column.instance.title");
        }
        
        /** Get the column name. */
        public String getColumnName(int col)
        {
            // Valid values for col are 0 and 1 only.
            return columnHeaders[col];
        }
        
        /** Get the number of rows. */
        public int getRowCount()
        {
            return data.size();
        }
        
        /** Get the number of columns. */
        public int getColumnCount()
        {
            return 2;
        }
        
        /** Get the object at the specified row/col. */
        public Object getValueAt(int row, int col)
        {
            DomainEntry entry = (DomainEntry)data.get(row);
            if (col == 0)
            {
                // The table shows the short host name, while the host field above shows the long
                // name.
                return entry.getHost().getName();
            }
            else
            {
                return entry.getInstanceName();
            }
        }
    }
}
