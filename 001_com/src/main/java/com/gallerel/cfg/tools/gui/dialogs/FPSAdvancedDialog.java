/*
 * Edits the port list for the service with the FPS id. show builds the dialog from the initial
 * ports, blocks while it is modal, then returns the edited ports or null. Ports are held as
 * strings in a list model. Add parses the text field through sd.getPort, skips duplicates and
 * advances the field to the next port. Remove deletes the selected rows. OK parses the model back
 * into a new int array.
 */
package com.gallerel.cfg.tools.gui.dialogs;

import com.gallerel.cfg.tools.common.ConfigurationSettingsException;
import com.gallerel.cfg.tools.common.DefaultsBase;
import com.gallerel.cfg.tools.common.Messages;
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

public class FPSAdvancedDialog extends AbstractCfgDialog
{

    private int         ports[];
    /**
     * Set only by edit_ok; show returns null while it is false.
     */
    private boolean     ok;
    private JLabel      lblBasePort;
    private JPanel      pPort = new JPanel();
    private JScrollPane scrlCurrentPorts;
    private JTextField  txtBasePort = new JTextField();
    private JButton     btnAddPort, btnRemovePort;
    private DefaultListModel model;
    private JList       lstCurrentPorts;

    private FPSAdvancedDialog(ConfigureWizard parent, int selected_ports[])
    {
        super(parent);
        // selected_ports must be non-null because init and the loop below read its length.
        ports = selected_ports;
        ok = false;

        JPanel panel = new JPanel();        
        setTitle(gd.getServiceName(DefaultsBase.getFPSId()));
        gbHelper.setLayout(panel, Messages.get("ADV_SETTINGS"));
        init(panel); 
        gbHelper.addControlToPanel(mainPanel, panel, 4, 0, 0.0, 0.0);       
        addOkCancelControls(false);
        
        getContentPane().add(mainPanel);
        pack();
        center();
        
        // The model is created in init, so the initial ports can only be added after it;
        // duplicates in selected_ports are dropped.
        for(int i = 0; i < ports.length; i++)
            addPort(ports[i]);
    }

    private void init(JPanel panel)
    {
        
        gbHelper.setLayout(pPort, Messages.get("FAD_ADD_PORT"));
        pPort.setPreferredSize(new Dimension(150, 100));
        lblBasePort = new JLabel((new StringBuilder()).append(Messages.get("PORT")).append(":").toString());

        btnAddPort = new JButton(Messages.get("ADD"));
        btnAddPort.setMnemonic('A');
        btnAddPort.addActionListener(new ActionListener() {   
               public void actionPerformed(ActionEvent e) {                
                   addPort();
               }});

        txtBasePort.setMinimumSize(new Dimension(60, 21));
        txtBasePort.setPreferredSize(new Dimension(60, 21));

        btnRemovePort = new JButton(Messages.get("REMOVE"));
        btnRemovePort.setMnemonic('R');
        btnRemovePort.addActionListener(new ActionListener() {   
            public void actionPerformed(ActionEvent e) {                
                removePort();
            }});

        model = new DefaultListModel();
        lstCurrentPorts = new JList(model);
        scrlCurrentPorts = new JScrollPane(lstCurrentPorts);
        scrlCurrentPorts.setMinimumSize(new Dimension(130, 80));
        scrlCurrentPorts.setPreferredSize(new Dimension(70, 80));
        Insets insets = new Insets(10, 10, 10, 10);
        Insets insets1 = new Insets(0, 10, 0, 10);
    
        gbHelper.addControlToPanel(pPort, lblBasePort, 1, 1, 0, 0, GridBagConstraints.WEST, 0, insets, 0, 0);
        gbHelper.addControlToPanel(pPort, txtBasePort, 1, 0, 0, 0, GridBagConstraints.NORTH, 0, insets, 0, 0);
        gbHelper.addControlToPanel(pPort, btnAddPort, 1, 0, 0, 0, GridBagConstraints.CENTER, 0, insets, 0, 0);        
        gbHelper.addControlToPanel(panel, scrlCurrentPorts, 1, 1, 0, 0, GridBagConstraints.WEST, 0, insets1, 0, 0);
        gbHelper.addControlToPanel(panel, pPort, 1, 0, 0, 0, GridBagConstraints.NORTH, 0, insets1, 0, 0);
        gbHelper.addControlToPanel(panel, btnRemovePort, 1, 1, 0, 0, GridBagConstraints.CENTER, 0, insets, 0, 0);
        // Prefills one past the last initial port: {8080, 8081} gives "8082".
        if(ports.length > 0)
            txtBasePort.setText((new StringBuilder()).append("").append(ports[ports.length - 1] + 1).toString());
    }

    private void addPort(int port)
    {
        String portString = (new StringBuilder()).append("").append(port).toString();
        // Duplicates are matched as strings built from ints, so 8080 always matches an existing
        // "8080"; new entries are appended at the end.
        if(model.contains(portString))
        {
            return;
        } else
        {
            model.add(model.size(), portString);
            return;
        }
    }

    private void addPort()
    {
        int port = 0;
        try
        {
            // getPort rejects invalid text with ConfigurationSettingsException; the error is shown
            // and the field is kept for editing.
            port = sd.getPort(txtBasePort.getText());
        }
        catch(ConfigurationSettingsException e)
        {
            JOptionPane.showMessageDialog(this, e.getMessage(), Messages.get("FTWP_P1_ERROR2",  txtBasePort.getText()), 0);
            return;
        }
        addPort(port);
        // Advances even when the port was a duplicate; adding 9000 leaves "9001" in the field.
        txtBasePort.setText((new StringBuilder()).append("").append(port + 1).toString());
    }
    
    private void removePort()
    {        
        // The selected indices are ascending. With {1,3} selected, row 1 is removed first, so the
        // old row 3 is now at 3-1 = 2.
        int []ports = lstCurrentPorts.getSelectedIndices();
        for(int i = 0; i < ports.length; i++)
        {
            // each removal shifts the following entries up by one
            model.removeElementAt(ports[i] - i);
        }        
    }

    protected void edit_ok()
    {
        ok = true;
        // Replaces the array rather than the caller's; an entry that getPort rejects keeps the
        // default 0.
        ports = new int[model.size()];
        for(int i = 0; i < model.size(); i++)
            try
            {
                ports[i] = sd.getPort(model.get(i).toString());
            }
            catch(ConfigurationSettingsException cse) { }
             
        
        setVisible(false);    
    }
    
    /**
     * Returns the new array after OK, and null after Cancel or after the window is closed.
     */
    public static int[] show(ConfigureWizard parent, int selected_ports[])
    {
        FPSAdvancedDialog win = new FPSAdvancedDialog(parent, selected_ports);
        win.setVisible(true);
        if(win.ok)
            return win.ports;
        else
            return null;
    }
}
