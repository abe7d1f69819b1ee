/*
 * Adds a pair of check boxes to a given panel, one allowing insecure and one allowing secure
 * communication, and keeps them in step with the configuration settings.
 * addSecureInsecureCommunicationsControls creates the boxes, so it must run before updateDisplay,
 * updateFromDisplay or the query methods. Each click goes through actionPerformed, which keeps at
 * least one box selected. It then writes both states back to the settings and, when a dialog was
 * given, refreshes that dialog.
 */
package com.gallerel.cfg.tools.gui.panels;

import com.gallerel.cfg.tools.common.ConfigurationSettings;
import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.common.ServicesDefaults;
import com.gallerel.cfg.tools.gui.dialogs.AbstractCfgDialog;
import com.gallerel.cfg.tools.gui.swing.LayoutHelper;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class InsecureSecureHelper implements ActionListener
{
    static Logger logger = Logger.getLogger(InsecureSecureHelper.class.getName());

    private JCheckBox cbInsecure;
    private JCheckBox cbSecure;
    private LayoutHelper gbHelper;
    /**
     * Optional dialog that is refreshed after each settings update; it is null when the
     * one-argument add method was used.
     */
    AbstractCfgDialog acd;

    public InsecureSecureHelper(LayoutHelper gbHelper)
    {
        this.gbHelper = gbHelper;
    }

    public void addSecureInsecureCommunicationsControls(JPanel pPanel)
    {
        addSecureInsecureCommunicationsControls(pPanel,null);
    }

    public void addSecureInsecureCommunicationsControls(JPanel pPanel,AbstractCfgDialog acd)
    {
        JPanel pSecurity = new JPanel();
        this.acd = acd;

        gbHelper.setLayout(pSecurity);
        Insets L_INSETS = new Insets(0,10,0,10);

        this.cbInsecure = new JCheckBox(Messages.get("ICP_CB2"));
        this.cbSecure = new JCheckBox(Messages.get("ICP_CB3"));

        // The action command tells actionPerformed which check box fired the event.
        cbInsecure.setActionCommand("insecure");
        cbInsecure.addActionListener(this);
        cbSecure.setActionCommand("secure");
        cbSecure.addActionListener(this);

        gbHelper.addControlToPanel(pSecurity,cbInsecure,1,0,0.0,1.0,
                                   GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
                                   L_INSETS,0,0);

        gbHelper.addControlToPanel(pSecurity,cbSecure,1,0,0.0,1.0,
                        GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
                        L_INSETS,0,0);

        gbHelper.addControlToPanel(pPanel,pSecurity,1,0,0.0,1.0);
    }

    public void updateDisplay()
    {
        ConfigurationSettings config_settings = ConfigurationSettings.getConfigurationSettings();

        // When TLS is not installed and licensed, only insecure communication is offered: the
        // insecure box is forced on, the secure box is forced off, and both are locked.
        if (ServicesDefaults.getServicesDefaults().tlsInstalledAndLicensed())
        {
            cbInsecure.setSelected(config_settings.getAllowInsecure());
            cbSecure.setSelected(config_settings.getAllowSecure());
            cbInsecure.setEnabled(true);
            cbSecure.setEnabled(true);
        }
        else
        {
            cbInsecure.setSelected(true);
            cbInsecure.setEnabled(false);
            cbSecure.setSelected(false);
            cbSecure.setEnabled(false);
        }
    }

    public void updateFromDisplay()
    {
        ConfigurationSettings config_settings = ConfigurationSettings.getConfigurationSettings();

        // Both selections are passed together, so the settings always receive the pair exactly as
        // shown.
        config_settings.setInsecureSecureCommunicationForServices(cbInsecure.isSelected(),cbSecure.isSelected());
        if (acd != null)
            acd.updateDisplay();
    }
    
    /**
     * Keeps at least one of the two check boxes selected: when the user
     * clears the last selected one, the other one gets selected. The
     * settings are then updated from the display.
     */
    public void actionPerformed(ActionEvent e)
    {
        String action = e.getActionCommand();

        // Example: with only secure selected, clearing it fires "secure" and insecure gets
        // selected instead; clearing insecure when it is the only selected box selects secure.
        if ((!cbInsecure.isSelected()) && (!cbSecure.isSelected()))
        {
            if ("secure".equals(action))
                cbInsecure.setSelected(true);
            else
                cbSecure.setSelected(true);
        }

        updateFromDisplay();
    }

    public boolean insecureChecked()
    {
        return cbInsecure.isSelected();
    }

    public boolean secureChecked()
    {
        return cbSecure.isSelected();
    }
}
