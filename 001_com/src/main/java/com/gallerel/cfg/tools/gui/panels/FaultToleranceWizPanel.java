/*
 * Builds a wizard step where the user enters a replica host and base port, collects the resulting
 * addresses in a list, and writes that list back into the service settings. The Add button runs
 * addReplica, which turns the two text fields into one address string and appends it to the shared
 * list model unless it is already there; the Remove button runs removeReplica. updateDisplay
 * refills the base port field and empties the list when replication is off. updateFromDisplay
 * joins the model's entries into one space-separated string and pushes it to the default service
 * and to each entry of services. The model is the state that the buttons and the two update
 * methods share.
 */
package com.gallerel.cfg.tools.gui.panels;

import com.gallerel.cfg.tools.common.ConfigurationSettings;
import com.gallerel.cfg.tools.common.ConfigurationSettingsException;
import com.gallerel.cfg.tools.common.DefaultsBase;
import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.common.ServiceSettings;
import com.gallerel.cfg.tools.gui.ConfigureWizard;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class FaultToleranceWizPanel extends AbstractCfgPanel
{
    /**
     * Sub-panel that holds the host and port inputs and the Add button; jbInit lays it out inside
     * this panel.
     */
    private JPanel pReplica = new JPanel(); 
    private JLabel [] prompt;    
    private JTextField txtBasePort = new JTextField();
    private JTextField txtHost = new JTextField();

    private JButton btnAddReplica;
    private JButton btnRemoveReplica;
    private JLabel lblHost;
    private JLabel lblBasePort;
    private JLabel lblTitle;
    private JLabel lblAddReplica;
    private JList lstCurrentReplicas;
    private JScrollPane scrlCurrentReplicas;

    /**
     * Backs lstCurrentReplicas; each element is one address string built by addReplica, either a
     * bare host or host:base:tls.
     */
    private DefaultListModel model;

    /** creates a new <code>FaultToleranceWizPanel</code> */
    public FaultToleranceWizPanel(ConfigureWizard parent,int step,String title)
    {
        super(parent,step,title);
        // Any exception while building the controls is printed and swallowed, so the panel is
        // still constructed, possibly with some controls missing.
        try
            {
                jbInit();
            }
        catch(Exception e)
            {
                e.printStackTrace();
            }
    }
    
    private void jbInit() throws Exception
    {
        gbHelper.setLayout(pReplica,Messages.get("FTWP_ADD_REPLICA"));
        // set the preferred dimensions
        pReplica.setPreferredSize(new Dimension(230,157));

        lblTitle = new JLabel(Messages.get("FAULT_TOLERANCE"));
        setFont(lblTitle,fDialog_1_12);
        lblHost = new JLabel(Messages.get("FTWP_L1")+":");
        lblBasePort = new JLabel(Messages.get("FTWP_L2")+":");
        lblAddReplica = new JLabel(Messages.get("FTWP_CURRENT_REPLICAS"));
        setFont(lblAddReplica,fDialog_1_12);
        // The explanation text is split into several labels, and each one is added as its own row
        // below the title.
        prompt = splitStringToLabels(Messages.get("FTWP_CURRENT_REPLICAS_EXPLAINED"));

        this.btnAddReplica = new JButton(Messages.get("ADD"));
        btnAddReplica.setMnemonic('A');
        btnAddReplica.addActionListener(
                                        new ActionListener() 
                                        {
                                            public void actionPerformed(ActionEvent e)
                                            {
                                                addReplica();
                                            }
                                        });
        txtBasePort.setMinimumSize(new Dimension(60,21));
        txtBasePort.setPreferredSize(new Dimension(60,21));
        txtHost.setMinimumSize(new Dimension(60,21));
        txtHost.setPreferredSize(new Dimension(60,21));
        this.btnRemoveReplica = new JButton(Messages.get("REMOVE"));
        btnRemoveReplica.setMnemonic('R');
        btnRemoveReplica.addActionListener(
                                        new ActionListener() 
                                        {
                                            public void actionPerformed(ActionEvent e)
                                            {
                                                removeReplica();
                                            }
                                        });
        model = new DefaultListModel();
        lstCurrentReplicas = new JList(model);
        scrlCurrentReplicas = new JScrollPane(lstCurrentReplicas);
        // The list's scroll pane has the same 157-pixel height as pReplica, so the two columns
        // line up.
        scrlCurrentReplicas.setMinimumSize(new Dimension(130,157));
        scrlCurrentReplicas.setPreferredSize(new Dimension(130,157));

        /*
         *  ,-----------------,-------------------,
         *  | Replicas Panel  |                   |
         *  | Host [txtHost]  |  Replicas         |
         *  | Port [txtPort]  |  Prompt           |
         *  |       |AddRep |   ScrollPane:      |
         *  |                 |  [lstReplicas]    |
         *  '--------------------------------------
         *  |                 | [RemoveRep]       |
         */
    
        // for the layout
        Insets LT_INSETS = new Insets(10,10,10,10); 
        Insets L_INSETS = new Insets(0,10,0,10); 
        Insets R_INSETS = new Insets(0,0,0,10); 

        // Replica panel
        gbHelper.addControlToPanel(pReplica,lblHost,   1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,
                                   LT_INSETS,0,0);
        gbHelper.addControlToPanel(pReplica,txtHost,1,0,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.NONE,
                                   LT_INSETS,0,0);
        gbHelper.addControlToPanel(pReplica,lblBasePort,  1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,
                                   LT_INSETS,0,0);
        gbHelper.addControlToPanel(pReplica,txtBasePort,    1,0,0.0,0.0,GridBagConstraints.NORTH,GridBagConstraints.NONE,
                                   LT_INSETS,0,0);
        gbHelper.addControlToPanel(pReplica,btnAddReplica,1,0,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.NONE,
                                   LT_INSETS,0,0);
    
        gbHelper.addControlToPanel(this,lblTitle,1,0,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,
                                   LT_INSETS,0,0);
        for(int i=0; i<prompt.length; i++)
            gbHelper.addControlToPanel(this,prompt[i],1,0,0.0,0.0,GridBagConstraints.WEST,
                                       GridBagConstraints.HORIZONTAL,L_INSETS,0,0);

        gbHelper.addControlToPanel(this,lblAddReplica,1,0,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,
                                   LT_INSETS,0,0);
        gbHelper.addControlToPanel(this,scrlCurrentReplicas,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,
                                   L_INSETS,0,0);
        gbHelper.addControlToPanel(this,pReplica,1,0,0.0,0.0,GridBagConstraints.NORTH,GridBagConstraints.NONE,
                                   L_INSETS,0,0);

        gbHelper.addControlToPanel(this,btnRemoveReplica,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.NONE,
                                   LT_INSETS,0,0);
    }

    /**
     * Add the replica address specified in the replica host
     * field to the list of replica addresses.  For a non-default
     * base port the address carries the base port and the TLS port.
     */

    private void addReplica()
    {
        // The settings are read before the try so that the fields can be reset to the IIOP port
        // both after a successful add and after a reported error.
        ServiceSettings ss = ConfigurationSettings.getConfigurationSettings().
            getServiceSettings(DefaultsBase.getDefaultsId());
        int base_offset = gd.getDefaultBaseOffset();

        String replica_host = txtHost.getText();
        int base_port = 0;

        try
        {
            // A ConfigurationSettingsException thrown here skips the add and leads to the error
            // dialog.
            base_port = sd.getPort(txtBasePort.getText());
        
            // An empty host returns at once and leaves both text fields as typed; the check comes
            // after the port parse, so a bad port is reported even when no host was given.
            if (replica_host.length() == 0)
                return; // no host/ip to add

            String replica_address = replica_host;
            // no need to append ports for default base port
            if (base_port != base_offset)
            {
                int tls_port = base_port + gd.getPortTypeOffset("tls");
                replica_address += ":" + base_port + ":" + tls_port;
            }
   
            // Duplicates are compared as whole strings, so the same host with and without explicit
            // ports counts as two entries.
            if (model.contains(replica_address))
                return;
            model.add(model.size(), replica_address);
        } 
        catch            (ConfigurationSettingsException cse)
        {
            JOptionPane.showMessageDialog(this,cse.getMessage(),Messages.get("FTWP_P1_ERROR2",txtBasePort.getText()),JOptionPane.ERROR_MESSAGE);
        }

        /* set the host/port values to the defaults */
        txtHost.setText("");
        // The host is cleared and the port is set back to the default service's IIOP port, ready
        // for the next entry.
        txtBasePort.setText("" + ss.getPort("IIOP"));
    }

    private void removeReplica()
    {
        // JList returns the selected indices in ascending order, and the index shift below depends
        // on that order.
        int [] indices = lstCurrentReplicas.getSelectedIndices();

        for (int i = 0; i < indices.length; i++)
            model.removeElementAt(indices[i] - i); // - i because size changes
    }

    public void updateDisplay()
    {
        ConfigurationSettings config_settings = ConfigurationSettings.getConfigurationSettings();
        ServiceSettings ss = config_settings.getServiceSettings(DefaultsBase.getDefaultsId());

        // Whenever the step is shown, the base port field shows the default service's IIOP port.
        txtBasePort.setText("" + ss.getPort("IIOP"));

        // initialize the panel
        if (!ss.getReplication())
            model.clear();
    }

    public boolean updateFromDisplay()
    {
        ConfigurationSettings config_settings = ConfigurationSettings.getConfigurationSettings();
        ServiceSettings ss = config_settings.getServiceSettings(DefaultsBase.getDefaultsId());
        // Replication is on exactly when at least one address is listed.
        boolean replication = model.size() != 0;

        String replication_details = "";
        for(int i = 0; i < model.size(); i++)
            replication_details += " " + model.get(i).toString();
        // Entries are joined with single spaces, so h1 and h2:14000:14002 give "h1
        // h2:14000:14002"; trim drops the leading space, and an empty list yields an empty string.
        replication_details = replication_details.trim();

        // Once cfr_based services exist on the list
        // cfr_base stays true.
        config_settings.setCFRBased(config_settings.getCFRBased() || replication);
        ss.setReplication(replication);
        try
        {
            // cfr details
            if (replication)
                ss.setReplicationDetails(replication_details);
            // Every service in services receives the same flag and details string, including false
            // with an empty string when the list is empty.
            for (int i = 0; i < services.length; i++)
            {
                ServiceSettings _ss = config_settings.getServiceSettings(services[i]);
                _ss.updateReplicationDetailsFromString(replication,replication_details,true);
            }
        }
        catch(ConfigurationSettingsException cse)
        {
            // A failure returns false, but the CFR flag, the replication flag and any services
            // updated before the failure keep their new values.
            return false;
        }
        
        return true;
    }
}
