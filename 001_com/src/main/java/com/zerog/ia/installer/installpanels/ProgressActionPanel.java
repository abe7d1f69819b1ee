package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.IAStatusLog;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.ProgressPanelAction;
import com.zerog.ia.installer.util.VariableManager;
import com.zerog.ui.gui.iStandardDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.ButtonPanel;
import unnamed.ComponentContainer;
import unnamed.ComponentFactory;
import unnamed.ContentPanel;
import unnamed.DialogFactory;
import unnamed.Fonts;
import unnamed.GridPanel;
import unnamed.InstallEnvironment;
import unnamed.InstallerFrame;
import unnamed.ProgressBar;
import unnamed.ProgressBarFactory;
import unnamed.ResourceStrings;
import unnamed.TextLabel;
import unnamed.UiComponent;

/**
 * ProgressActionPanel is responsible for sequencing the interactions between a background
 * "installation thread" (which actually performs the install) and the GUI display of information
 * describing the progress. In particular, it contains methods for "animating" a progress bar which
 * tracks the completed percentage of installation actions.
 * 
 * A ProgressActionPanel must be subclassed in order to function, as it declares abstract methods
 * which supply its content and messages.
 */
public abstract class ProgressActionPanel extends ZGInstallPanelProxy {

    /**
     * Whether the panel title is shown while in design time.
     */
    public static boolean showTitleAtDesignTime = true;

    /*
     * When true, the installer exits once the install has finished or been cancelled.
     */
    private boolean exitOnFinish = true;

    /**
     * Loaded by loadInstallThread but started only by startThread. It stays null when the action
     * is not a ProgressPanelAction.
     */
    private Thread installThread;
    private ActionListener buttonListener;
    private TextLabel headerLabel;
    private TextLabel messageLabel;
    private GridPanel progressPanel;
    private ProgressBar progressBar;
    private String message;
    /**
     * Counts advanceProgress calls made after the bar passes 89; resetProgress sets it back to
     * zero.
     */
    private int pulseCount;
    public InstallerFrame parentFrame;
    private iStandardDialog exitDialog;
    /**
     * Fraction of the install done so far. advanceProgress scales it by 90 to get the bar value,
     * so 0.5 shows as 45.
     */
    public float progress;
    private boolean started;
    /**
     * Keeps a second cancel press from suspending again or opening the dialog twice while it is
     * showing.
     */
    private boolean exitDialogShown;
    private boolean cancelled;
    private boolean exited;
    private boolean threadStarted;
    private boolean threadResumed;

    public boolean threadSuspended;
    
    /**
     * Set before a suspended install thread is resumed, so the thread sees the request as soon as
     * it runs again.
     */
    public boolean cancelRequested;

    /**
     * Builds the panel for the given action. A null parent frame means the installer's main frame.
     */
    public ProgressActionPanel(InstallPanelAction action, InstallerFrame parentFrame) {
        // The order matters: buildUI reads parentFrame, layoutComponents needs the labels and
        // panel from buildUI, and the listener is added to the frame's cancel button.
        super(action);
        setParentFrame(parentFrame);
        buildUI();
        layoutComponents();
        attachButtonListener();
    }

    /**
     * Sets the parent frame. Uses the frame from the AAMgr if the parameter is null.
     */
    private void setParentFrame(InstallerFrame parentFrame) {
        if (parentFrame == null) {
            this.parentFrame = AAMgr.getInstance().getAAFrame();
        }
        else {
            this.parentFrame = parentFrame;
        }
    }

    /**
     * Sets up our components and keeps a handle to their parent if necessary.
     */
    private void buildUI() {
        // Subclass hooks run from the constructor, before any subclass field initializers have
        // run.
        String headerText = ResourceStrings.get(getHeaderKey()); // Specialized by sub-classes
        progressPanel = new GridPanel();
        headerLabel = ComponentFactory.createLabel(headerText);
        messageLabel = ComponentFactory.createLabel(message);
        ((UiComponent) headerLabel).setFont(Fonts.progressFont);
        ((UiComponent) messageLabel).setFont(Fonts.progressFont);
        // At design time there is no frame, so a separate bar is made with a sample value.
        // Otherwise the bar is shared with the frame's button panel.
        if (java.beans.Beans.isDesignTime()) {
            progressBar = ProgressBarFactory.create(1);
            progressBar.setValue(25);
        }
        else {
            progressBar = parentFrame.getButtonPanel().getProgressBar();
        }
        // Called before layoutComponents, so getContentComponent can return what setupContent
        // built.
        setupContent();
        return;
    }

    /**
     * concrete classes can do something for the middle component of the Card layout
     */
    public abstract void setupContent();

    /**
     * Extend this to set the text.
     */
    public abstract String getHeaderKey();

    /**
     * Lays out the header label, message label, content component and progress panel. This method
     * trusts that the components have been properly initialized.
     */
    private void layoutComponents() {
        int extraSpiffy = 0;
        int bottomSpace = -1;
        // Adds a 5 pixel top inset above the content only for interface style 1 with install
        // progress image option 0.
        if ((InstallEnvironment.getInterfaceStyle() == 1) && (((InstallPiece) super.action)
                .getInstaller().getInstallProgressImageOption() == 0)) {
            extraSpiffy = 5;
        }

        progressPanel.addComponent((Component) headerLabel, 0, 0, 1, 1,
                2, new Insets(0, 0, bottomSpace,
                        5), GridBagConstraints.WEST, 0.0, 0.0);
        progressPanel.addComponent((Component) messageLabel, 1, 0, 1, 1,
                2, new Insets(0, 0, bottomSpace,
                        0), GridBagConstraints.WEST, 1.0, 0.0);
        super.contentPanel.addComponent(getContentComponent(),
                0, 0, 0, 1, 1,
                new Insets(extraSpiffy, 0, 0, 0),
                GridBagConstraints.CENTER,
                1.0, 1.0);
        // In UI mode 2 the progress panel is added here, at build time. In UI mode 1 it is added
        // later, in startPanel.
        if (InstallEnvironment.getUIMode() == 2) {
            super.contentPanel.addComponent(
                progressPanel,
                0, 1, 0, 0, 2,
                new Insets(0, 0, 0, 0),
                16,
                1.0,
                0.0);
        }
        // Starts the fraction at 0.05, which is 4 on the bar (0.05 * 90 = 4.5, truncated).
        progress += 0.05;
    }

    /**
     * concrete classes can do something for the middle component of the Card layout
     */
    public abstract Component getContentComponent();

    /**
     * Attach an ActionListener to the frame's "cancel" Button. In designTime mode, we don't have a
     * frame.
     */
    private void attachButtonListener() {
        // Without this listener, the cancel button would not open the exit dialog while the
        // install runs.
        if (!java.beans.Beans.isDesignTime()) {
            buttonListener = new ActionListener() {
                /**
                 * This just forwards the action to a synchronized method.
                 * 
                 * @param event
                 *                an AWT action.
                 */
                public void actionPerformed(ActionEvent event) {
                    forwardCancel(ProgressActionPanel.this, event);
                }
            };
            parentFrame.getButtonPanel().getCancelButton().addActionListener(buttonListener);
        }
        return;
    }

    /**
     * Called when the frame's cancel button is pressed; suspends the install and shows the exit
     * dialog.
     * 
     * @param event
     *                A generic, don't care what kind.
     */
    private synchronized void onCancelPressed(ActionEvent event) {
        // Synchronized, so presses arriving together are handled one at a time.
        showExitDialog();
    }

    /*
     * Loads the install thread the first time the panel is set up. Always returns true.
     */
    public boolean setupUI(CustomCodePanelProxy customCodePanel) {
        // The install thread is loaded only once, however often the panel is set up.
        if (!started && !java.beans.Beans.isDesignTime()) {
            started = true;
            loadInstallThread();
        }
        return true;
    }

    /**
     * Return the panel Title or null if we are in design time and the flag is set NOT to show it.
     * 
     * @return null in design time when showTitleAtDesignTime is false, the title of this panel
     *             otherwise.
     */
    public String getTitleProxy() {
        return (java.beans.Beans.isDesignTime() && !showTitleAtDesignTime) ? null
                : super.action.getTitle();
    }

    /**
     * Suspends the install thread and displays a dialog with two options: continue, or cancel. The
     * user's choice is handled once the dialog is closed.
     */
    public void showExitDialog() {
        // A repeat call returns here without suspending the thread again.
        if (exitDialogShown) {
            return;
        }
        exitDialogShown = true;
        // The install thread is paused before the dialog appears, so no more install work runs
        // while the user decides.
        suspendThread();
        // The dialog is created once and reused, so its listener is attached only once.
        if (exitDialog == null) {
            setExitDialog(createExitDialog(parentFrame));
        }
        ((UiComponent) exitDialog).setVisible(true);
    }

    /**
     * Saves the exit dialog for later handling and attaches this object as a listener.
     */
    public void setExitDialog(iStandardDialog dialog) {
        exitDialog = dialog;
        exitDialog.addActionListener(new ActionListener() {
            /**
             * This just forwards the action to onDialogClosed.
             * 
             * @param event
             *                an AWT action.
             */
            public void actionPerformed(ActionEvent event) {
                forwardDialogClosed(ProgressActionPanel.this, event);
            }
        });
        return;
    }

    /**
     * Creates the exit dialog and sets it up. The parent frame must be an instance of Frame. This
     * is a virtual method and may be overridden by subclasses if needed.
     */
    public iStandardDialog createExitDialog(InstallerFrame parentFrame) {
        iStandardDialog dialog = null;
        // createExitDialog throws IllegalArgumentException if the parent frame is not an AWT
        // Frame.
        if (parentFrame instanceof Frame) {
            dialog = DialogFactory.createDialog((Frame) parentFrame,
                    ResourceStrings.get("ExitDialog.title"),
                    (InstallEnvironment.isUninstaller()) ? ResourceStrings
                            .get("ExitDialog.uninstall.label")
                            : ResourceStrings.get("ExitDialog.install.label"),
                    (InstallEnvironment.isUninstaller()) ? VariableManager.getInstance()
                            .substitute(
                                    ResourceStrings.get("ExitDialog.uninstall.narrative"))
                            : VariableManager.getInstance().substitute(
                                    ResourceStrings.get("ExitDialog.install.narrative")));
            dialog.setDefaultButtonLabel(ResourceStrings.get("ExitDialog.ok"));
            dialog.setCancelButtonLabel(ResourceStrings.get("ExitDialog.cancel"));
            dialog.setCancelButtonVisible(true);
        }
        else {
            throw new IllegalArgumentException(
                    "The parentFrame parameter must be an instance of Frame, but it is: "
                            + ((Object) parentFrame).getClass().getName());
        }
        return dialog;
    }

    /**
     * The exit dialog has been closed by the user.
     */
    private void onDialogClosed(ActionEvent event) {
        // Cleared first so the dialog can be opened again after a continue.
        exitDialogShown = false;
        // Button 2 takes the cancel path. Any other button resumes the install.
        if (exitDialog.getLastButtonPressed() == 2) {
            cancelInstall();
        }
        else {
            resumeThread();
        }
    }

    /**
     * Tries to exit the install as cleanly as possible. It does not try to "roll back" the
     * installation, or in any way "undo" the good work of the Installer. A running install thread
     * is resumed so it can stop; otherwise the installer is exited directly.
     */
    public void cancelInstall() {
        // The progress area is replaced by the cancel message before the thread is resumed or the
        // installer exits.
        showCancelMessage();
        ((UiComponent) parentFrame).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        IAStatusLog.getInstance().setInstallWasCancelled(true);
        cancelRequested = true;
        // A live thread is resumed if it was suspended, so it can stop on its own. With no live
        // thread, the installer is exited right here.
        if (isThreadAlive()) {
            if (threadSuspended) {
                resumeThread();
            }
        }
        else {
            exitInstaller();
        }
        cancelled = true;
    }

    private void showCancelMessage() {
        UiComponent cancelLabel = ComponentFactory.createLabel(ResourceStrings
                .get(getCancelMessageKey()));
        cancelLabel.setFont(((UiComponent) headerLabel).getFont());
        ((Container) progressPanel).removeAll();
        // The cancel message takes the place of the header and message labels, which removeAll has
        // just cleared.
        progressPanel.addComponent((Component) cancelLabel, 0, 0,
                0, 1,
                2, new Insets(0, 0, 0, 0),
                GridBagConstraints.WEST, 1.0, 0.0);
        ((Container) progressPanel).invalidate();
        ((Container) progressPanel).validate();
        ((Component) progressPanel).repaint();
    }

    /**
     * Override this to set the key to your specific panel's cancel message.
     * 
     * @return the resource key of this panel's cancel message.
     */
    public abstract String getCancelMessageKey();

    /**
     * All cancelled or finished threads must exit through the installer here. This method finishes
     * the install and, if exitOnFinish is set, exits the installer.
     */
    public final void exitInstaller() {
        // The subclass hook runs before the exit, whether the install finished or was cancelled.
        onInstallFinished();

        // When exitOnFinish is false, the installer keeps running and only exited is set.
        if (exitOnFinish) {
            ((InstallPiece) getAction()).getInstaller().exit(0);
        }

        exited = true;
    }

    /**
     * Called when the install has finished or been cancelled, before the installer exits.
     */
    public abstract void onInstallFinished();

    /**
     * Called when the panel is displayed: attaches the progress panel if needed, prepares the
     * content and starts the install thread.
     */
    public void startPanel() {
        // Shows a small non-zero value at once, before the install thread reports any progress.
        progressBar.setValue(3);
        // In UI mode 1 the progress panel is attached only now, when the panel is shown;
        // layoutComponents covers mode 2.
        if (InstallEnvironment.getUIMode() == 1) {
            ((ContentPanel) super.contentPanel).validate();
	        super.contentPanel.addComponent(
	            progressPanel,
	            0, 1, 0, 0, 2,
	            new Insets(0, 0, 0, 0),
	            16,
	            1.0,
	            0.0);
	        ((ContentPanel) super.contentPanel).validate();
        }
        prepareContent();
        ((ContentPanel) super.contentPanel).repaint();
        // Gives the repaint a chance to run before the install thread starts competing for time.
        Thread.yield();
        if (!java.beans.Beans.isDesignTime()) {
            startThread();
        }
    }

    /**
     * Prepares the subclass content before the install thread starts.
     */
    public abstract void prepareContent();

    /**
     * Change the message displayed in the GUI's one-line representation.
     * 
     * @param message
     *                the one-line string to post; null means "don't change anything."
     */
    public void setMessage(String message) {
        // A null message leaves the current text unchanged.
        if (message != null) {
            this.message = message;
            messageLabel.setText(this.message);
        }
        return;
    }

    /**
     * Resets the progress bar to zero.
     */
    public void resetProgress() {
        progress = 0;
        pulseCount = 0;
        progressBar.setValue((int) 0);
    }

    /**
     * This animates the progress bar during installation. The install thread needs to be simulating
     * the steps as well, so it can determine how much a single action will contribute to the total
     * work that needs to be done for installation as a whole.
     * 
     * @param floatency
     *                Float the fraction of the overall install that is represented by this call
     *                instance, and therefore what the current progress is.
     */
    public void advanceProgress(float floatency) {
            // The bar only moves forward. A value at or below the current one is ignored, so it
            // never goes back even if progress does.
            progress += floatency;
            int iVal = (int) (progress * 90);
            // Once progress reaches 1.0 (iVal 90 or more), adding 90 plus the pulse count always
            // goes past 98. Every such call therefore shows 98, and only completeProgress sets
            // 100.
            if ((iVal > 89)) {

                // Asymptote begins now.
                //
                int pulseness = (pulseCount += 1);
                iVal += (90 + pulseness);
                if (iVal >= 98) {
                    // Cap at 98%.
                    //
                    iVal = 98;
                }
            }

            if (iVal > progressBar.getValue()) {
                progressBar.setValue(iVal);
            }
    }

    /**
     * Fills the progress bar, removes it from the frame and detaches the cancel button listener.
     */
    public void completeProgress() {
        ButtonPanel cp = parentFrame.getButtonPanel();
        // The 250 ms sleep leaves the full bar visible before it is removed. An interrupted sleep
        // just ends the wait early.
        progressBar.setValue(100);
        try {
            Thread.sleep(250);
        }
        catch (Exception e) {
        }
        ((ComponentContainer) cp).remove((Component) progressBar);
        ((UiComponent) cp).validate();
        ((UiComponent) cp).repaint();
        ((UiComponent) cp).doLayout();
        ((UiComponent) cp).repaint();
        Thread.currentThread().yield();
        // The cancel button stops opening the exit dialog once progress is complete.
        cp.getCancelButton().removeActionListener(buttonListener);
    }

    /**
     * Loads the install thread associated with the InstallPanelAction this panel represents.
     */
    public void loadInstallThread() {
        if (super.action instanceof ProgressPanelAction) {
            // Note that this *does not* start the thread. It *only* loads the
            // Thread object
            installThread = ((ProgressPanelAction) super.action)
                    .createInstallThread();
        }
        else {
            // With no thread, startThread does nothing, and cancelInstall exits the installer
            // directly.
            installThread = null;
        }
    }

    /**
     * Starts the install thread.
     */
    public void startThread() {
        // Calling startThread a second time on the same thread object would make Thread.start
        // throw IllegalThreadStateException.
        if (installThread != null) {
            installThread.start();
            threadStarted = true;
        }
    }

    /**
     * Is the installation thread alive (running?)
     */
    public boolean isThreadAlive() {
        return installThread != null && installThread.isAlive();
    }

    /**
     * Suspends the installation thread if it is alive and running.
     */
    public boolean suspendThread() {
        if (isThreadAlive()) {
            installThread.suspend();
            threadSuspended = true;
        }

        // Returns the flag, not whether a suspend happened on this call.
        return threadSuspended;
    }

    /**
     * Resumes the installation thread, if it is running.
     */
    public boolean resumeThread() {
        boolean threadAlive = isThreadAlive();
        if (threadAlive) {
            installThread.resume();
            threadResumed = true;
        }

        // Reports whether the thread was alive, not whether it had been suspended.
        return threadAlive;
    }

    // Statics.
    /**
     * This just forwards the action to a synchronized method.
     * 
     * @param theInstance
     *                This instance of the ProgressActionPanel.
     * @param event
     *                an AWT action.
     */
    public static void
            forwardCancel(ProgressActionPanel theInstance, ActionEvent event) {
        // Static forwarder used by the cancel button listener.
        theInstance.onCancelPressed(event);
    }

    /**
     * This just forwards the action to onDialogClosed.
     * 
     * @param theInstance
     *                This instance of the ProgressActionPanel.
     * @param event
     *                an AWT action.
     */
    public static void forwardDialogClosed(ProgressActionPanel theInstance,
            ActionEvent event) {
        // Static forwarder used by the exit dialog listener.
        theInstance.onDialogClosed(event);
    }
}
