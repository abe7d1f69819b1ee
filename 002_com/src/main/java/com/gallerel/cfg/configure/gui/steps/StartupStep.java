/*
 * Lets the user pick one of three startup modes and a base port, then writes them into the
 * document's domain defaults. The constructor builds the controls, preselects minimal, fills the
 * port field from the default node's base port, and ties the wizard's Next button to that field
 * through ITMultiDocumentListener. validateInputs rejects port text that FormatHelper cannot
 * parse. updateDocument maps the mode onto three domain flags, stores the base port and reapplies
 * the domain defaults; the locator and node_daemon clusters are enabled only when the domain is
 * standalone.
 */
package com.gallerel.cfg.configure.gui.steps;

import com.gallerel.cfg.configure.common.CfgException;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.DomainDefaults;
import com.gallerel.cfg.configure.common.FormatHelper;
import com.gallerel.cfg.configure.common.NodeManager;
import com.gallerel.cfg.configure.gui.wizards.CfgWizard;
import com.gallerel.common.gui.components.ITBorderedPanel;
import com.gallerel.common.gui.components.ITLabelledTextField;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.utils.ITMultiDocumentListener;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.apache.log4j.Logger;

/**
 * Startup step of the wizard.  This step allows the user to choose whether
 * startup should be minimal, manual or use the system services, and to set
 * the base port.  It sets the domainStart and standalone properties and
 * whether system services are installed.
 *
*/
public class StartupStep extends CfgStep
{
    private static Logger logger =
        Logger.getLogger(StartupStep.class.getName());

    /**
     * Free text holding the base port; both validateInputs and updateDocument parse it with
     * FormatHelper.getPort after trimming.
     */
    private ITLabelledTextField port;

    private JRadioButton minimal;

    private JRadioButton system;

    private JRadioButton manual;

    private ITMultiDocumentListener inputListener;
    
    public StartupStep (CfgWizard wizard)
    {
        super (wizard, "startup");
        createControls ();
        initControls ();
        addListeners ();
    }

    public void update()
    {
    }
    
    public void updateDocument()
    {
        DomainDefaults dd = getWizard().getDocument().getDomainDefaults();
        // Minimal turns off domain start, standalone and system services; system turns on all
        // three; manual turns on domain start and standalone but not system services.
        if (minimal.isSelected())
        {
            dd.setDomainStart (false);
            dd.setStandalone (false);
            dd.installSystemServices (false);
        }
        else
        {
            dd.setDomainStart (true);
            dd.setStandalone (true);
            dd.installSystemServices (system.isSelected());
        }

        // validateInputs runs the same parse and shows any error, so here a failed parse is
        // ignored and the default node's base port is left as it was.
        int basePort = 0;
        try
        {
            // set the port number on the default node
            basePort = FormatHelper.getPort (port.getText().trim ());
            NodeManager.setBasePort
                (getWizard().getDocument().getDomainDefaults().getNodeManager
                 ().getDefaultNode (),
                 basePort);
        }
        catch (CfgException e)
        {
        }

        // Runs after the mode flags and base port are set so it sees them; the cluster enabling
        // that follows reads isStandalone, which is true for both the system and manual modes.
        getWizard().getDocument().getValidator().applyDomainDefaults();
        // the locator and node daemon are only enabled when standalone
        getWizard().getDocument().getCfgModel().getCluster ("locator").setEnabled
            (dd.isStandalone(), false);
        getWizard().getDocument().getCfgModel().getCluster ("node_daemon").setEnabled
            (dd.isStandalone(), false);
    }

    /**
     * Trims and parses the port only to check it; on failure the parser's message is shown, focus
     * returns to the field and the step reports invalid.
     */
    public boolean validateInputs()
    {
        try
        {
            FormatHelper.getPort (this.port.getText().trim());
            return true;
        }
        catch (CfgException e)
        {
            CfgMessage.getMessageHandler().showErrorMessage (e.getMessage());
            this.port.requestFocus();
            return false;
        }
    }

    public void onLoad()
    {
        // normalise the buttons based on validity.  useful if control values
        // are set indirectly but the panel is revisited.
        inputListener.updateTargets();
    }

    /**
     * Stacks the startup and port sections vertically with a 12-pixel gap; the holder sits at
     * NORTH so it keeps its preferred height.
     */
    private void createControls ()
    {
        ITPanel panel = getScreen ();
        panel.setLayout (new BorderLayout ());

        JPanel holder = new JPanel ();
        holder.setLayout (new BoxLayout (holder, BoxLayout.Y_AXIS));

        ITBorderedPanel startup = createStartupPanel ();
        startup.setAlignmentX (0.0f);
        JLabel label = startup.createTitleLabel ();
        label.setAlignmentX (0.0f);
        holder.add (label);
        holder.add (startup);

        holder.add (Box.createVerticalStrut (12));

        ITBorderedPanel ports = createPortPanel ();
        ports.setAlignmentX (0.0f);
        label = ports.createTitleLabel ();
        label.setAlignmentX (.0f);
        holder.add (label);
        holder.add (ports);

        panel.add (holder, BorderLayout.NORTH);
    }

    private ITBorderedPanel createStartupPanel ()
    {
        ITPanel panel = getScreen ();
        ITBorderedPanel borderedPanel = 
            panel.createBorderedPanel ("startup", 34);
        borderedPanel.setLayout (new BoxLayout (borderedPanel, BoxLayout.Y_AXIS));

        JPanel desc = panel.createMultiLineLabel ("startup");
        desc.setAlignmentX (0.0f);
        borderedPanel.add (desc);
        borderedPanel.add (Box.createVerticalStrut (5));

        minimal = panel.createRadioButton ("minimal");
        system = panel.createRadioButton ("system");
        manual = panel.createRadioButton ("manual");
        minimal.setAlignmentX (0.0f);
        system.setAlignmentX (0.0f);
        manual.setAlignmentX (0.0f);
        // Makes the three modes exclusive; initControls always starts on minimal, whatever the
        // document's current flags are.
        ButtonGroup group = new ButtonGroup ();
        group.add (minimal);
        group.add (system);
        group.add (manual);
        borderedPanel.add (minimal);
        borderedPanel.add (system);
        borderedPanel.add (manual);

        return borderedPanel;
    }

    private ITBorderedPanel createPortPanel ()
    {
        ITPanel panel = getScreen ();
        ITBorderedPanel borderedPanel =
            panel.createBorderedPanel ("port", 34);
        borderedPanel.setLayout (new GridBagLayout ());

        GridBagConstraints constraints = new GridBagConstraints ();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        borderedPanel.add (panel.createMultiLineLabel ("port"), constraints);
    
        constraints.insets.top = 5;
        // The port label takes one cell, and the field fills the rest of the row with a 5-pixel
        // gap, taking the spare width.
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        port = panel.createLabelledTextField ("port");
        borderedPanel.add (port.label, constraints);
        constraints.insets.left = 5;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1.0;
        borderedPanel.add (port, constraints);

        return borderedPanel;
    }

    private void initControls ()
    {
        minimal.setSelected (true);

        // get the port, and set it in a text field
        NodeManager nm = getWizard().getDocument().getNodeManager();
        // The default node's integer base port is shown as its decimal string, and that string is
        // parsed again when the document is updated.
        port.setText (new Integer (NodeManager.getBasePort (nm.getDefaultNode())).toString());
    }

    /**
     * The same listener is refreshed in onLoad, so the Next button's state follows the port field
     * whenever the page is shown again.
     */
    private void addListeners ()
    {
        inputListener = new ITMultiDocumentListener (getWizard().getNextButton());
        inputListener.add (port);
    }

}
