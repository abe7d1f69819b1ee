/*
 * Builds the first wizard step. It asks for the configuration name, whether to deploy all licensed
 * services or select them, and, through StorageLocationHelper, the storage locations.
 * updateDisplay fills the fields from ConfigurationSettings, setting the radio buttons only on the
 * first showing. Going forward checks storage and the name with popups before writing the name and
 * service choice back and calling setSimpleRoute. Going back runs the name checks silently, writes
 * the settings only if they pass, and never blocks.
 */
package com.gallerel.cfg.tools.gui.panels;

import com.gallerel.cfg.tools.common.ConfigurationSettings;
import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.gui.ConfigureWizard;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class ConfigTypeWizPanel
    extends AbstractCfgPanel
{
    public ConfigTypeWizPanel(ConfigureWizard parent, int stepIndex, String title)
    {
        super(parent, stepIndex, title);
        storageLocationHelper =
        	new StorageLocationHelper(parent, true, true, false);

        // Layout errors are printed and not rethrown, so construction always completes.
        try
        {
            jbInit ();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Lets the first updateDisplay set the radio buttons from the settings.
        already_updated = false;
    }
    /**
     * Builds every control into an inner panel, then adds that panel to this one with horizontal
     * fill so its contents stretch across the width.
     */
    private void jbInit () throws Exception
        {
            ConfigurationSettings ci
            = ConfigurationSettings.getConfigurationSettings();
            // This panel display initial questions and collects answers.
            JPanel panel = new JPanel();
            gbHelper.setLayout(panel, false);
            
            JLabel tUuid = new JLabel(Messages.get ("CTWP_CONFIG_ID"));
            // The explanation is wrapped at 60 characters and placed one label per row.
            JLabel[] uuidExplained = splitStringToLabels(Messages.get ("CTWP_CONFIG_ID_EXPLAINED"));
            JLabel uuidQuestion = new JLabel (Messages.get ("CTWP_CONFIG_ID_Q"));

            JLabel tDomainName = new JLabel (Messages.get("CTWP_CONFIG_L") +":");
            // Starts with the stored name, 15 columns wide.
            tfdomain_name = new JTextField (ci.getDomainName (), 15);

			JLabel tConfigurationType = new JLabel(Messages.get("CTWP_CONFIG_TYPE"));
			JLabel[] configTypeExplained = splitStringToLabels(Messages.get("CTWP_CONFIG_TYPE_EXPLAINED"));
			JLabel configTypeQuestion = new JLabel(Messages.get("CTWP_CONFIG_TYPE_Q"));
            
            JLabel tStorage = new JLabel (Messages.get ("ICP_STORAGE"));
            setFont(tUuid, fDialog_1_12);
            setFont(tConfigurationType, fDialog_1_12);
            setFont(tStorage, fDialog_1_12);

            what_services = new ButtonGroup();
            licensed_services =
                new JRadioButton (Messages.get ("CTWP_ALL_SERVICES"), false);
            select_services =
                new JRadioButton (Messages.get ("SELECT_SERVICES"), false);
            // The group makes the two choices exclusive; both start unselected until updateDisplay
            // sets one.
            what_services.add(select_services);
            what_services.add(licensed_services);
            licensed_services.setMnemonic('A');
            select_services.setMnemonic('S');
            // Insets are top, left, bottom, right; the 20-pixel left inset indents the radio
            // buttons under their heading.
            Insets some_space = new Insets (10, 0, 10, 10);
            Insets more_space = new Insets (10, 20, 0, 0);
            Insets last_minute_space = new Insets (0, 20, 0, 0);
            Insets no_space = new Insets (0, 0, 0, 0);

			// Configuration ID

            gbHelper.addControlToPanel(panel,
                                       tUuid,
                                       1, 0, 0, 0,
                                       GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.NONE,
                                       some_space,
                                       0, 0);

			JLabel label;
			for (int i = 0; i < uuidExplained.length; i++)
			{
				label = uuidExplained[i];
				gbHelper.addControlToPanel(panel,
                                           label,
                                           1, 0, 0, 0);
			}

			gbHelper.addControlToPanel(panel,
				   uuidQuestion,
				   1, 0, 0, 0);
                                        

            gbHelper.addControlToPanel(panel,
                                       tDomainName,
                                       1, 1, 0, 0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       some_space,
                                       0, 0);

            gbHelper.addControlToPanel(panel,
                                       tfdomain_name,
                                       1, 0, 0, 1,
                                       GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.NONE,
                                       some_space,
                                       0, 0);

			// Configuration Type

			gbHelper.addControlToPanel(
			    panel, tConfigurationType, 1, 0, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, some_space, 0, 0);
			for (int i = 0; i < configTypeExplained.length; i++)
			{
				gbHelper.addControlToPanel(
				    panel, configTypeExplained[i], 1, 0, 0, 0);
			}
			gbHelper.addControlToPanel(
			    panel, configTypeQuestion, 1, 0, 0, 0);

			gbHelper.addControlToPanel(panel,
                                       licensed_services,
                                       2, 0, 0, 0,
                                       GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.NONE,
                                       more_space,
                                       0, 0);

			gbHelper.addControlToPanel(panel,
                                       select_services,
                                       1, 0, 0, 0,
                                       GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.NONE,
                                       last_minute_space,
                                       0, 0);
                                       
            // Storage

            gbHelper.addControlToPanel(panel,
    			Box.createVerticalStrut(20),
                                       1, 0, 0, 0,
                                       GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.NONE,
                                       no_space,
                                       0, 0);


			gbHelper.addControlToPanel(panel,
				   tStorage,
				   1, 0, 0, 0,
				   GridBagConstraints.NORTHWEST,
				   GridBagConstraints.NONE,
				   no_space,
				   0, 0);

			// The helper adds the storage directory controls to the same inner panel.
			storageLocationHelper.addDirectoriesPanel(panel, gbHelper, false);


			gbHelper.addControlToPanel(this,
                                       panel,
                                       1, 0, 0, 0,
                                       GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.HORIZONTAL,
                                       no_space,
                                       0, 0);
        }

    /**
     * Radio buttons are set only on the first showing, so the user's choice survives moving back
     * and forth. The name field is always reloaded from the settings and given focus.
     */
    public void updateDisplay()
        {
            ConfigurationSettings ci
                = ConfigurationSettings.getConfigurationSettings ();
            // set the service selection only the first time
            if (!already_updated)
                {
                    select_services.setSelected
                        (!ci.getDeployLicensedServices ());
                    licensed_services.setSelected
                        (ci.getDeployLicensedServices ());

                    already_updated = true;
                }
            storageLocationHelper.updateDisplay();

            tfdomain_name.setText (ci.getDomainName ());

            tfdomain_name.requestFocus();
        }

	public boolean updateFromDisplayForwards()
	{
		// Forward moves run the full check with popups and can keep the user on this step.
		return updateFromDisplay(true);
	}

	public boolean updateFromDisplayBackwards()
	{
		// A silent check that may skip saving the settings; the move back always goes ahead.
		updateFromDisplay(false);
		return true;
	}

    public boolean updateFromDisplay()
        {
            return updateFromDisplay(true);
        }

	/**
	 * Storage is checked only going forward. The trimmed name is then checked, with popups and the
	 * existence prompt only when forward, and with new_config set to true so the ACP_Q2 question
	 * is used. The settings are written only if every check passes.
	 */
	public boolean updateFromDisplay(boolean forward)
        {
            if (forward && !storageLocationHelper.updateFromDisplay())
            {
                return false;
            }
            ConfigurationSettings ci
            = ConfigurationSettings.getConfigurationSettings();
            String domain_name = tfdomain_name.getText().trim();

            if (!domainNameOK(domain_name, forward, true))
            {
            	tfdomain_name.requestFocus();
            	return false;
            }

            ci.setDomainName (domain_name);
            ci.setDeployLicensedServices (licensed_services.isSelected ());
            parent.setSimpleRoute();

            return true;
        }

    /**
     * Next is enabled only when the name has non-blank text; "   " disables it.
     */
    public boolean allowNext()
    {
    	return tfdomain_name.getText().trim().length() != 0;
    }

    private JRadioButton           licensed_services;
    private JRadioButton           select_services;
    private ButtonGroup            what_services;

    /**
     * Records that the radio buttons have been set from the settings once.
     */
    private boolean                already_updated;
    private JTextField             tfdomain_name;
    private StorageLocationHelper storageLocationHelper;
}
