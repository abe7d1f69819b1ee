/*
 * Lets the user pick a transport security level with three mutually exclusive radio buttons and
 * turn two optional services on or off, then writes those choices into the wizard's document. The
 * constructor builds the controls, seeds them from the document's SecurityModel and then wires the
 * listeners. enableSecurityFeatures keeps fps usable only with insecure transports and is2 only
 * with semisecure or secure ones. updateDocument removes the clusters for unchecked services,
 * applies the security level and the domain defaults, and adds the security cluster only after
 * that. The fps cluster is created as soon as its details dialog is opened.
 */
package com.gallerel.cfg.configure.gui.steps;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.DomainDefaults;
import com.gallerel.cfg.configure.common.SecurityModel;
import com.gallerel.cfg.configure.gui.dialogs.FPSPortDialog;
import com.gallerel.cfg.configure.gui.wizards.CfgWizard;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.components.ITBorderedPanel;
import com.gallerel.common.gui.components.ITPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.apache.log4j.Logger;

/**
 * Security step of the wizard.  This step allows the user to specify
 * security-related configuration: the transports, the proxified and
 * authenticated domain defaults and the fps and security services.
 * 
*/
public class SecurityStep extends CfgStep
{
    private static Logger logger =
        Logger.getLogger(SecurityStep.class.getName());

    /**
     * The three radio buttons feed modifySecurity as (!secure, !insecure): insecure gives (true,
     * false), secure gives (false, true) and semisecure gives (true, true).
     */
    private JRadioButton insecure;

    private JRadioButton semisecure;

    private JRadioButton secure;

    private JCheckBox fps;

    private JCheckBox is2;

    /**
     * Sub-option of is2; the domain is marked authenticated only when both is2 and this box are
     * checked.
     */
    private JCheckBox is2Enabled;

    /**
     * Opens the FPS port dialog; it is enabled only while fps is checked, and fps can be checked
     * only under insecure transports.
     */
    private JButton fpsDetails;
    
    /**
     * createControls must run first because initControls and addListeners dereference the fields
     * it assigns.
     */
    public SecurityStep (CfgWizard wizard)
    {
        super (wizard, "security");
        createControls ();
        initControls ();
        addListeners ();
    }

    public void update()
    {
    }
    
    public void updateDocument()
    {
        // remove fps or security node, if necessary.
        if (!fps.isSelected())
            getWizard().getDocument().removeServiceCluster("fps", false);
        if (!is2.isSelected())
            getWizard().getDocument().removeServiceCluster("security", false);

        // tell the document that the overall security level has changed.
        getWizard().getDocument().getSecurityModel().modifySecurity
            (!secure.isSelected(),
             !insecure.isSelected());

        // Proxified simply follows the fps box, and applyDomainDefaults is called after both
        // setters so that it sees their new values.
        DomainDefaults dd = getWizard().getDocument().getDomainDefaults();
        dd.setProxified (fps.isSelected());
        // don't enable authentication if the service isn't installed
        dd.setAuthenticated (is2.isSelected() && is2Enabled.isSelected());
        getWizard().getDocument().getValidator().applyDomainDefaults();

        // add security node if necessary, after all security and
        // domain updates have taken place
        if (is2.isSelected())
            getWizard().getDocument().addServiceCluster("security");
    }

    /**
     * There is nothing to reject here, since the radio group and check boxes can only hold valid
     * combinations.
     */
    public boolean validateInputs()
    {
        return true;
    }

    public void onLoad()
    {
    }

    /**
     * Stacks a title label and a bordered panel for transports, then the same for features, with a
     * 12-pixel gap between them; placing the holder at NORTH keeps it at its preferred height
     * instead of stretching it.
     */
    private void createControls ()
    {
        ITPanel panel = getScreen ();
        panel.setLayout (new BorderLayout ());

        JPanel holder = new JPanel ();
        holder.setLayout (new BoxLayout (holder, BoxLayout.Y_AXIS));

        ITBorderedPanel transports = createTransportsPanel ();
        // BoxLayout lines components up by alignmentX, so every child of the holder uses 0.0 to
        // keep the labels and panels flush left.
        transports.setAlignmentX (0.0f);
        JLabel label = transports.createTitleLabel ();
        label.setAlignmentX (0.0f);
        holder.add (label);
        holder.add (transports);

        holder.add (Box.createVerticalStrut (12));

        ITBorderedPanel features = createFeaturesPanel ();
        features.setAlignmentX (0.0f);
        label = features.createTitleLabel ();
        label.setAlignmentX (.0f);
        holder.add (label);
        holder.add (features);

        panel.add (holder, BorderLayout.NORTH);
    }

    private ITBorderedPanel createTransportsPanel ()
    {
        ITPanel panel = getScreen ();
        ITBorderedPanel borderedPanel = 
            panel.createBorderedPanel ("transports", 34);
        borderedPanel.setLayout (new BoxLayout (borderedPanel, BoxLayout.Y_AXIS));

        JPanel desc = panel.createMultiLineLabel ("transports");
        desc.setAlignmentX (0.0f);
        borderedPanel.add (desc);
        borderedPanel.add (Box.createVerticalStrut (5));

        insecure = panel.createRadioButton ("insecure");
        semisecure = panel.createRadioButton ("semisecure");
        secure = panel.createRadioButton ("secure");
        insecure.setAlignmentX (0.0f);
        semisecure.setAlignmentX (0.0f);
        secure.setAlignmentX (0.0f);
        // The ButtonGroup makes the three transport choices exclusive; selecting one clears the
        // other two.
        ButtonGroup group = new ButtonGroup ();
        group.add (insecure);
        group.add (semisecure);
        group.add (secure);
        borderedPanel.add (insecure);
        borderedPanel.add (semisecure);
        borderedPanel.add (secure);

        return borderedPanel;
    }

    private ITBorderedPanel createFeaturesPanel ()
    {
        ITPanel panel = getScreen ();
        ITBorderedPanel borderedPanel =
            panel.createBorderedPanel ("features", 34);
        borderedPanel.setLayout (new GridBagLayout ());

        GridBagConstraints constraints = new GridBagConstraints ();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        borderedPanel.add (panel.createMultiLineLabel ("features"), constraints);

        // The fps check box takes one cell, and its details button fills the rest of that row,
        // indented 11 pixels.
        constraints.insets.top = 5;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        fps = panel.createCheckBox ("fps");
        borderedPanel.add (fps, constraints);
        constraints.insets.left = 11;  // indent fps subfeatures
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1.0;
        fpsDetails = panel.createButton ("fps");
        borderedPanel.add (fpsDetails, constraints);

        // Resetting the indent and weight puts is2 and is2Enabled flush left, and the REMAINDER
        // gridwidth still in effect gives each of them its own row.
        constraints.insets.left = 0;
        constraints.weightx = 0.0;
        is2 = panel.createCheckBox ("is2");
        borderedPanel.add (is2, constraints);

        is2Enabled = panel.createCheckBox ("is2_enabled");
        borderedPanel.add (is2Enabled, constraints);

        return borderedPanel;
    }

    private void initControls ()
    {
        // security mode
        SecurityModel sm = getWizard().getDocument().getSecurityModel ();
        // If the model reports neither transport kind enabled, insecure is selected first and then
        // replaced by secure through the ButtonGroup; semisecure is selected only when both kinds
        // are enabled.
        insecure.setSelected (!sm.areSecureTransportsEnabled ());
        secure.setSelected (!sm.areInsecureTransportsEnabled ());
        semisecure.setSelected (sm.areInsecureTransportsEnabled () &&
                                sm.areSecureTransportsEnabled ());

        // disable semisecure and secure if that tls isn't available
        if (!CfgApp.getApplication().getInstallation().serviceAvailable("tls"))
        {
            logger.debug ("tls is not available");
            // Only insecure stays selectable without tls, and nothing else in this class enables
            // these two buttons again.
            semisecure.setEnabled (false);
            secure.setEnabled (false);
        }

        // features
        fpsDetails.setEnabled (false);
        // Checked by default, so ticking is2 on its own is enough to request authentication.
        is2Enabled.setSelected (true);
        // Applies the mode-dependent enabling rules to the initially selected radio button.
        enableSecurityFeatures ();
    }

    private void addListeners ()
    {
        // A single listener is shared by all three radio buttons, so any change of transport level
        // re-runs the enabling rules.
        ActionListener alistener = new ActionListener ()
            {
                public void actionPerformed (ActionEvent e)
                {
                    enableSecurityFeatures ();
                }
            };
        insecure.addActionListener (alistener);
        semisecure.addActionListener (alistener);
        secure.addActionListener (alistener);
        
        // only enable fps sub-features if fps selected
        fps.addActionListener (new ActionListener ()
            {
                public void actionPerformed (ActionEvent e)
                {
                    // Keeps the details button in step with the fps box when the user clicks it.
                    fpsDetails.setEnabled (fps.isSelected ());
                }
            });

        // only enable sub-features if is2 is selected.
        is2.addActionListener (new ActionListener ()
            {
                public void actionPerformed (ActionEvent e)
                {
                    // Keeps the is2 sub-option usable only while is2 itself is checked.
                    is2Enabled.setEnabled (is2.isSelected ());
                }
            });

        // pop up the FPSDialog.
        fpsDetails.addActionListener (new ActionListener ()
            {
                public void actionPerformed (ActionEvent e)
                {
                    configureFPS ();
                }
            });
    }

    /**
     * setSelected does not fire ActionListeners, so clearing is2 or fps here would not trigger
     * their own listeners; the dependent controls are therefore enabled or disabled directly in
     * this method.
     */
    private void enableSecurityFeatures ()
    {
        if (insecure.isSelected ())
        {
            is2.setSelected (false);
            is2.setEnabled (false);
            is2Enabled.setEnabled (false);
            fps.setEnabled (true);
            fpsDetails.setEnabled (fps.isSelected ());
        }
        else
        {
            fps.setSelected (false);
            fps.setEnabled (false);
            fpsDetails.setEnabled (false);
            is2.setEnabled (true);
            is2Enabled.setEnabled (is2.isSelected());
        }
    }

    /**
     * Reached only through fpsDetails, so it runs only while fps is checked under insecure
     * transports.
     */
    private void configureFPS ()
    {
        // create the fps configuration now; it is removed again in
        // updateDocument if fps is deselected.
        getWizard().getDocument().addServiceCluster("fps");

        // show the dialog
        FPSPortDialog dialog = new FPSPortDialog
            (getWizard().getDocument(), ITFrame.getFrame());
        dialog.setVisible (true);
    }
    
}
