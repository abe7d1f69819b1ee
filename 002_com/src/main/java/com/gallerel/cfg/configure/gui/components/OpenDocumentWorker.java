package com.gallerel.cfg.configure.gui.components;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgException;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.DomainLocations;
import com.gallerel.cfg.configure.common.ShellCommand;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.GUIMessageHandler;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.utils.ITSwingWorker;

/**
 * The SwingWorker thread created when a document is opened (or reopened)
 * and that must be performed outside the event dispatching
 * thread.
 *
 */
public class OpenDocumentWorker extends ITSwingWorker
{
    // The deployment descriptor that we are working with.
    private DeploymentDescriptor descriptor;

    // The DomainLocations instance the deployment descriptor is coming from.
    private DomainLocations locations;

    // Flag whether the document is being reopened.
    private boolean reopen;

    // The effective deployment descriptor.
    private DeploymentDescriptor effectiveDescriptor;

    // Flag, whether the domain needs to be started.
    private boolean doStart;

    // Use a wait cursor during the operation?
    private boolean useWaitCursor;

    // Error message that is displayed in the {@link #finished()} method.
    private String errorMessage;

    public OpenDocumentWorker(DeploymentDescriptor desc, DomainLocations locations,
    	boolean reopen)
    {
        this.descriptor = desc;
        this.locations = locations;
        this.reopen = reopen;
        this.doStart = false;
    }

    /**
     * Flag indicating whether to use the wait indicator.
     */
    public final void useWaitCursor(boolean flag)
    {
        this.useWaitCursor = flag;
    }

    /**
     * Construct method of the worker thread.
     */
    public Object construct()
    {
        // doStart is set only by start() after the user agrees to start the domain; the start
        // script runs on this worker thread.
        if (doStart)
        {
            // Start the domain
            ShellCommand cmd = new ShellCommand(
            	locations.getDomainStartScript(descriptor.getDomainName()).getPath());

            try
            {
                cmd.execute(ITFrame.getFrame().getLogWindow().getPrintStream(),
                    ITFrame.getFrame().getLogWindow().getErrorPrintStream());
            }
            catch (CfgException e)
            {
                // No error dialog here but saved as error message
                this.errorMessage = e.getMessage();
                return null;
            }
        }

        // Get the effective descriptor
        if (this.effectiveDescriptor == null)
        {
            try
            {
                CfgDocument doc = new CfgDocument(this.descriptor);
                this.effectiveDescriptor = doc.getEffectiveDescriptor();
            }
            catch (CfgException ignored)
            {}
        }

        if (this.effectiveDescriptor == null)
        {
            CfgMessage cfgMsg;
            // error getting descriptor
            cfgMsg = new CfgMessage(
                "CANT_OBTAIN_DESCRIPTOR_FROM_REPOSITORY");
            this.errorMessage = cfgMsg.toString();
        }
        else
        {
            // rename to the name of the domain represented by the used dd
            if (descriptor.isLinkDomain())
            {
                // A link domain keeps the domain name of the local descriptor instead of the one
                // reported by the repository.
                this.effectiveDescriptor.setDomainName(descriptor.getDomainName());
            }
        }

        return this.effectiveDescriptor;
    }
    
    /**
     * Start method of the worker thread.
     */
    public void start()
    {
        // The document is only used for its descriptor and node manager; that happens only on the
        // repository path.
        CfgDocument doc = new CfgDocument(this.descriptor);

        if (this.descriptor.isFileDomain())
        {
            // The descriptor is local, it is used directly
            this.effectiveDescriptor = this.descriptor;
        }
        else
        {
            // The effective descriptor is obtained synchronously here,
            // with the actions temporarily disabled
            GUIFrame guiFrame = GUIFrame.getGUIFrame();
            guiFrame.waitCursor();
            guiFrame.temporarilyDisableAllActions();
            try
            {
                this.effectiveDescriptor = doc.getEffectiveDescriptor();
            }
            catch (CfgException ignored)
            {
                this.effectiveDescriptor = null;
            }
            // The actions are reenabled and the cursor restored only after the fetch attempt, and
            // that also happens when the fetch fails.
            guiFrame.reenableAllActions();
            guiFrame.restoreCursor();
            if (this.effectiveDescriptor == null)
            {
                GUIMessageHandler msgHandler = (GUIMessageHandler)
                    CfgMessage.getMessageHandler();
                
                // Starting the domain is offered only when the cfr service is deployed on the
                // default node; otherwise an error is reported and no start is attempted.
                if (doc.getDescriptor().isServiceDeployed(
                    "cfr",
                    doc.getNodeManager().getDefaultNode()))
                {
                    // service is deployed on default node,
                    // ask user to start domain
                    if (msgHandler.getConfirmation(
                        new CfgMessage(
                            "CONFIRM_CFR_DOMAIN_START")
                        .toString()))
                    {
                        // progress message
                        this.doStart = true;
                        setProgressMessage((new CfgMessage("PROGRESS_START")).toString());
                        this.useWaitCursor = true;
                        setActionsDisabled(true);
                    }
                }
                else
                {
                    // error message
                    CfgMessage cfgMsg = new CfgMessage(
                        "CANT_OBTAIN_DESCRIPTOR_FROM_REPOSITORY");
                    this.errorMessage = cfgMsg.toString();
                }
            }
        }

        // The wait cursor is set before the thread starts, and finished() restores it under the
        // same flag.
        if (this.useWaitCursor)
        {
            GUIFrame.getGUIFrame().waitCursor();
        }

        super.start();
    }

    /**
     * Called when the task finishes.
     */
    public void finished()
    {
        super.finished();

        if (this.useWaitCursor)
        {
            GUIFrame.getGUIFrame().restoreCursor();
        }

        // Errors are shown with the information dialog, after the cursor has been restored.
        if (this.errorMessage != null)
        {
            CfgMessage.getMessageHandler().showInformationMessage(this.errorMessage);
        }

        updateGUI();
    }

    /**
     * Update the GUI.
     */
    private void updateGUI()
    {
        if (this.effectiveDescriptor == null)
        {
            // No effective descriptor - nothing we can do.
            return;
        }

        // Put the GUI into document edit state
        GUIFrame.getGUIFrame().openDocument(this.effectiveDescriptor, locations, 
	        this.reopen);
    }
 }//class
