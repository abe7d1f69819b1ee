/*
 * Lets the user build a space-separated list of host:port entries and copy it into a text field
 * supplied by the caller. The caller passes parallel arrays of endpoint labels, default ports and
 * relevance flags, and one port field is built per endpoint, disabled when its flag is false. Each
 * Add click appends the host and its port string to a read-only preview, which starts from the
 * target field's text. edit_ok copies the preview into the target.
 */
package com.gallerel.cfg.tools.gui.dialogs;

import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.gui.ConfigureWizard;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Builds a list of host:ports entries for replicas.
 *
 */
public class ReplicaPortsDialog extends AbstractCfgDialog{
    /**
     * endpoints, port_defaults and port_relevent are indexed together, so the other two must be at
     * least as long as endpoints.
     */
    private String[] endpoints;
    private String[] port_defaults;
    private boolean[] port_relevent;
    private JTextField tfDetails;
    private JTextField tfDetailsTarget;
    private String oldDetails;
    private JTextField[] tfPorts;
    private JTextField tfHost;
    
    public ReplicaPortsDialog(
            ConfigureWizard parent,
            String title,
            JTextField tfDetailsTarget,
            String[] endpoints,
            String[] port_defaults,
            boolean[] port_relevent){
        super(parent);
        setTitle(title);
        this.endpoints = endpoints;
        this.port_defaults = port_defaults;
        this.tfDetailsTarget = tfDetailsTarget;
        // Captured once so that the preview starts from the target's current value; the target
        // itself changes only in edit_ok.
        this.oldDetails = tfDetailsTarget.getText();
        this.port_relevent = port_relevent;
        populateGUI();
        getContentPane().add(mainPanel);
        pack();
        center();
    }
    
    private void populateGUI(){
        addMainPanel();
        addOkCancelControls(false);
    }
    
    private void addMainPanel(){
        JPanel tivPanel = new JPanel();
        gbHelper.setLayout(tivPanel);
        
        Insets mins = new Insets(10, 10, 10, 10);
        Insets uins = new Insets(0, 10, 10, 10);
        
        tfDetails = new JTextField(oldDetails, 15);
        // Disabled so that the list can grow only through Add.
        tfDetails.setEnabled(false);
        gbHelper.addControlToPanel(tivPanel, tfDetails,           1, 0,       0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, mins, 0,0);
        
        JLabel hostLbl = new JLabel(Messages.get("HOST")+":");
        gbHelper.addControlToPanel(tivPanel, hostLbl,           1, 1,       0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, mins, 0,0);
        
        tfHost = new JTextField("",15);
        gbHelper.addControlToPanel(tivPanel, tfHost,           1, 0,       0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, mins, 0,0);
        
        tfPorts = new JTextField[endpoints.length];
        for(int i = 0;i<endpoints.length;i++){
            JComponent lbl = new JLabel(endpoints[i]+":");
            lbl.setEnabled(port_relevent[i]);
            gbHelper.addControlToPanel(tivPanel, lbl, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, uins, 0, 0);
            tfPorts[i] = new JTextField(port_defaults[i],2);
            tfPorts[i].setEnabled(port_relevent[i]);
            gbHelper.addControlToPanel(tivPanel, tfPorts[i], 1, 0, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, uins, 0, 0);
        }
        
        
        JButton addButton = new JButton(Messages.get("ADD"));
        addButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // Appends with a space separator and trims, so the first entry has no leading
                // space. The host field is neither checked nor cleared, so an empty host still
                // adds its port string.
                tfDetails.setText((tfDetails.getText()+" "+tfHost.getText()+getPortsString()).trim());
            }
            // Emits one ':' per endpoint, followed by the text of enabled fields only. Example:
            // with three endpoints, the second disabled, and ports 3075 and 3076, the result is
            // ":3075::3076". If every enabled field is empty, the result is just ":::", whose
            // length equals the endpoint count, so an empty string is returned instead.
            private String getPortsString(){
                String retval = "";
                for(int i = 0; i < endpoints.length; i++){
                    retval+=":";
                    if(tfPorts[i].isEnabled())
                        retval+=tfPorts[i].getText();
                }
                if(retval.length()==endpoints.length)
                    return "";
                
                return retval;
            }
        });
        gbHelper.addControlToPanel(tivPanel, addButton,           1, 0,       0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, mins, 0,0);
        
        gbHelper.addControlToPanel(mainPanel, tivPanel, 4, 0);
    }
    
    /**
     * Returns nothing; if the user accepts, the result appears in tf.
     */
    public static void open(ConfigureWizard parent, String title, JTextField tf, String[] endpoints, String[] defaults, boolean[] relevent){
        ReplicaPortsDialog dialog = new ReplicaPortsDialog(parent, title, tf, endpoints, defaults, relevent);
        dialog.setVisible(true);
    }
    
    protected void edit_ok(){
        tfDetailsTarget.setText(tfDetails.getText());
        setVisible(false);
    }
    
}
