/*
 * Final wizard screen that shows a read-only summary of the wizard document, lets the user save
 * the descriptor to a file, and decides whether finishing may go ahead. update fills the summary
 * from ConfirmChoices. validateInputs runs a chain of confirmations and profile checks. Through
 * confirmProfile or selectProfile, those checks may replace the application's deploy node. It ends
 * with an availability check against whatever deploy node is then current. Messages go through the
 * shared message handler, while a choice among several profiles uses a JOptionPane list.
 */
package com.gallerel.cfg.configure.gui.steps;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgException;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.ConfirmChoices;
import com.gallerel.cfg.configure.gui.GUIMessageHandler;
import com.gallerel.cfg.configure.gui.wizards.CfgWizard;
import com.gallerel.cfg.configure.gui.wizards.DeployWizard;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * Screen providing final opportunity for user to check changes before
 * domain is deployed.
 *
 */
public class ConfirmStep extends CfgStep
{
    // Logger
    private static Logger logger =
        Logger.getLogger(ConfirmStep.class.getName());

    /**
     * Read-only summary area whose text is replaced on every update call, so any edits made to it
     * elsewhere would not survive.
     */
    private JTextComponent confirmText;

    private JScrollPane scrollPane;

    /**
     * Initializes a new <code>ConfirmStep</code> object.
     *
     * @param wizard Wizard that this screen is to be part of
     */
    public ConfirmStep(CfgWizard wizard)
    {
        super(wizard, "confirm");
        // createControls must run before addListeners, because addListeners looks up the save
        // button by its name on the screen.
        createControls();
        normaliseButtons();
        addListeners();
    }

    // ------------- Implementation of CfgStep abstract methods

    /**
     * Update screen components from wizard document.
     */
    public void update()
    {
        // The second argument is true only when this step belongs to a DeployWizard.
        confirmText.setText(new ConfirmChoices(
            getWizard().getDocument(),
            getWizard() instanceof DeployWizard).getText());
    }

    /**
     * Update wizard document entry screen components.
     */
    public void updateDocument()
    {
    }

    /**
     * Validate inputs.
     *
     * @return <code>boolean</code> valid or invalid
     */
    public boolean validateInputs()
    {
        // Link domains pass at once, skipping every check below, including the availability check.
        CfgDocument doc = getWizard().getDocument();
        if (doc.getDescriptor().isLinkDomain())
        {
            return true;
        }
        if (doc.isFileLinkOnly())
        {
            // Container does not need to be available
            return true;
        }

        boolean okToFinish = true;

        // The cast requires the installed message handler to be a GUIMessageHandler, otherwise a
        // ClassCastException is thrown here.
        GUIMessageHandler handler =
            (GUIMessageHandler)CfgMessage.getMessageHandler();

        // Declining this first confirmation stops the finish before the empty-domain or profile
        // checks below.
        if ((getWizard().getDocument().getDescriptor().isCFRDomain())
            && (getWizard().getDocument().getDescriptor().isSecureDomain())
            && (! getWizard().getDocument().getDescriptor().isServiceDeployed(
                   "security")))
        {
            okToFinish =
                handler.getConfirmation(
                   new CfgMessage("CONFIRM_UNAUTHENTICATED_CFR")
                   .toString());
            if (!okToFinish)
            {
                return false;
            }
        }

        // At most one of these branches runs, tested in this order: empty domain, one profile
        // without a match, several without a match, then one unreachable profile. If none applies,
        // okToFinish stays true.
        if (getWizard().getDocument().isEmpty())
        { // Domain is empty.
            okToFinish =
                handler.getConfirmation(
                       new CfgMessage("CONFIRM_DOMAIN_EMPTY").toString());
        } else if (getWizard().getDocument().hasOneProfileWithoutMatch())
        {
            // With a single unmatched profile, the descriptor's first node is offered as the
            // replacement deploy node.
            okToFinish =
                confirmProfile(
                    (DeployNode)getWizard().getDocument().getDescriptor()
                      .getAllNodes().iterator().next());
        } else if (getWizard().getDocument().hasMultipleProfilesWithoutMatch())
        {
            okToFinish = selectProfile();               
        } else if (getWizard().getDocument().hasOneUnreachableProfile())
        {
            // The error names the nominal deploy node and the descriptor's first node, and
            // finishing is blocked without offering a choice.
            handler.showErrorMessage(
                new CfgMessage("ERROR_DOMAIN_UNKNOWN_HOST",
                               CfgApp.getApplication().getOptions()
                                 .getDeployNode().getName(),
                               ((DeployNode)getWizard().getDocument().getDescriptor()
                                 .getAllNodes().iterator().next()).getName())
                .toString());
            okToFinish = false;
        }
        if (!okToFinish)
        {
            return false;
        }

        // This runs after any profile change above, so the check uses the deploy node the user has
        // just accepted or picked.
        try {
            CfgApp.getApplication().getInstallation().checkAvailability(
                    getWizard().getDocument().getDescriptor(),
                    CfgApp.getApplication().getOptions().getDeployNode());
        }
        catch ( CfgException e )
        {
            handler.showErrorMessage( e.getMessage() );
            return false;
        }
        return true;
    }

    /**
     * Perform actions necessary on initial display of screen.
     */
    public void onLoad()
    {
        // Default button settings appropriate for most screens
        update();
        // update runs first so the summary reflects the latest document whenever the screen is
        // shown. Finish stays disabled on this screen.
        getWizard().getFinishButton().setEnabled(false);
    }

    // ------------ Control initialisation methods

    /**
     * Add controls on screen.
     */
    private void createControls()
    {
        ITPanel screen = getScreen();
        // Three rows: the intro label, then the text area spanning two columns and taking all
        // spare space, then the save button.
        screen.setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();

        // Label for screen
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        screen.add(createMultiLineLabel("intro"), c);
        
        // Confirmation text area
        c.gridy++;
        c.gridx = 0;
        // Because the same constraints object is reused, this top inset of 11 also applies to the
        // save button row.
        c.insets.top = 11;
        c.gridwidth = 2;
        c.weightx = 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;
        confirmText = new JTextArea();
        // update replaces this text in onLoad before the screen is seen.
        confirmText.setText("test phase only");
        confirmText.setEditable(false);
        scrollPane = new JScrollPane(confirmText);
        screen.add(scrollPane, c);
        
        // Save button
        c.gridy++;
        // Resetting span, fill and weights keeps the button at its preferred size in column 0,
        // instead of stretching like the text area.
        c.gridwidth = 1;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0;
        c.weighty = 0;
        screen.add(screen.createButton("save"), c);
    }

    /**
     * Add listeners to GUI components to set owning object state.
     */
    private void addListeners()
    {
        JButton button = (JButton)getScreen().namedChild("save");
        button.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    save();
                }
            });
    }

    // ------------ Button handler methods

    private void save()
    {
        CfgDocument doc = getWizard().getDocument();
        JFileChooser fileChooser = new JFileChooser();
        // The default target is the domain's config directory, with a file named after the domain
        // plus _dd.xml.
        File dir = new File(doc.getLocations().getConfigDomainsDomainDir(
                    doc.getDescriptor().getDomainName()));
        File domainFile =
            new File(dir, doc.getDescriptor().getDomainName() + "_dd.xml");
        // Records whether this call made the directory, so it can be removed if the user cancels
        // the dialog.
        boolean createdDir = false;
        if (!dir.exists())
        {
            // Pre-fill domain descriptor file chooser.
            // Try to create missing directory so that we can set default file.
            File parent = dir.getParentFile();
            // Only the last path level is created. If the parent is missing, no default file is
            // preselected.
            if (((parent != null) && parent.exists()))
            {
                createdDir = dir.mkdir();
            }
        }
        if (dir.exists())
        {
            fileChooser.setSelectedFile(domainFile);
        }
        // A title is set only when the resource exists; otherwise the chooser keeps its own title.
        String dialogTitle = ITResourceManager.getResourceManager().getOptional(
            "dialog.save.descriptor.title");
        if (dialogTitle != null)
        {
            fileChooser.setDialogTitle(dialogTitle);
        }
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        if (JFileChooser.APPROVE_OPTION == fileChooser.showSaveDialog(getWizard()))
        {
            File file = fileChooser.getSelectedFile();
            try
            {
                // A save failure is reported through the message handler, and the dialog is not
                // reopened.
                doc.save(file);
            }
            catch (CfgException e)
            {
                CfgMessage.getMessageHandler().showErrorMessage(e.getMessage());
            }
        }
        else if (createdDir)
        {
            // Clean up unwanted folder.
            dir.delete();
        }
    }

    /**
     * Asks whether the alternative node should replace the nominal deploy node. On yes, it
     * replaces the application-wide deploy node, which is the node the later availability check
     * uses. The message arguments are passed in the order nominal, alternative, alternative,
     * nominal.
     */
    private boolean confirmProfile(DeployNode alternative)
    {
        boolean okToFinish;
        CfgApp application = CfgApp.getApplication();
        DeployNode nominal = application.getOptions().getDeployNode();
        CfgMessage confirm =
            new CfgMessage("CONFIRM_ALT_PROFILE",
                           new String[] {
                               nominal.getName(),
                               alternative.getName(),
                               alternative.getName(),
                               nominal.getName()});
        if (CfgMessage.getMessageHandler().getConfirmation(
                confirm.toString()))
        {
            CfgApp.getApplication().getOptions().setDeployNode(alternative);
            okToFinish = true;
        }
        else
        {
            okToFinish = false;
        }
        return okToFinish;
    }

    /**
     * Keeps only the descriptor's reachable nodes. Zero reachable gives an error and false, one
     * goes to confirmProfile, and several open a selection list. For example, three nodes with two
     * reachable shows a list of two names with the first preselected.
     */
    private boolean selectProfile()
    {
        boolean okToFinish;
        Collection allProfiles =
            getWizard().getDocument().getDescriptor().getAllNodes();
        CfgApp application = CfgApp.getApplication();
        DeployNode nominalProfile = application.getOptions().getDeployNode();
        // Get reacheable profiles.
        Collection reachableProfiles = new ArrayList();
        for (Iterator pi = allProfiles.iterator(); pi.hasNext();)
        {
            DeployNode next = (DeployNode) pi.next();
            if (next.isReachable())
            {
                reachableProfiles.add(next);
            }
        }
        if (reachableProfiles.size() == 0)
        {
            // Show error dialog - no reachable profiles available.
            CfgMessage confirm =
                new CfgMessage("ERROR_DOMAIN_UNKNOWN_HOSTS",
                               nominalProfile.getName());
            CfgMessage.getMessageHandler().showErrorMessage(
                confirm.toString());
            okToFinish = false;
        }
        else
        {
            // Names are gathered in the order of the reachable list, which keeps the iteration
            // order of getAllNodes.
            int count = 0;
            String[] profileNames = new String[reachableProfiles.size()];
            Iterator pi = reachableProfiles.iterator();
            while (pi.hasNext())
            {
                DeployNode next = (DeployNode) pi.next();
                profileNames[count++] = next.getName();
            }
            if (reachableProfiles.size() == 1)
            {
                // Show confirmation dialog - only one reachable profile
                // available.
                DeployNode alternativeProfile =
                    (DeployNode)reachableProfiles.iterator().next();
                okToFinish = confirmProfile(alternativeProfile);
            }
            else
            {
                // Show combo dialog - more than one reachable profile is
                // available.
                JFrame frame = ITFrame.getFrame();
                String message =
                    new CfgMessage("SELECT_PROFILE",
                         nominalProfile.getName(), nominalProfile.getName())
                    .toString();
                // The first reachable name is preselected.
                Object initialSelection = profileNames[0];
                Object response = JOptionPane.showInputDialog(
                        frame,
                        message,
                        frame.getTitle(),
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        profileNames,
                        initialSelection);
                // A null response means the user cancelled or closed the dialog, so finishing is
                // refused.
                if (response != null)
                {
                    // A new DeployNode is built from the chosen name only, rather than reusing the
                    // reachable node object.
                    application.getOptions().setDeployNode(
                        new DeployNode((String) response));
                    okToFinish = true;
                }
                else
                {
                    okToFinish = false;
                }
            }
        }
        return okToFinish;
    }
}
