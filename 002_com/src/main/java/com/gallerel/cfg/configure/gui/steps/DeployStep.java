package com.gallerel.cfg.configure.gui.steps;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgException;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.wizards.CfgWizard;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.PrintStream;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**
 * Screen that runs the deployment and shows its output.
 *
 */
public class DeployStep extends CfgStep
{
    /**
     * Logger.
     */
    private static Logger logger =
        Logger.getLogger(DeployStep.class.getName());

    /**
     * Output area for messages from deploy process.
     */
    private JTextArea deployLog;

    private String titleDeploying;
    private String titleDeployFailed;
    private String titleDeployPassed;
    JLabel label;

    /**
     * Initializes a new <code>DeployStep</code> object.
     *
     * @param wizard Wizard that this screen is to be part of
     */
    public DeployStep(CfgWizard wizard)
    {
        super(wizard, "deploy");
        createControls();
        normaliseButtons();
    }

    // Implementation of CfgStep abstract methods.

    /**
     * Update screen components from wizard document.
     */
    public void update()
    {
    }

    /**
     * Update wizard document.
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
        return true;
    }

    /**
     * Perform actions necessary on initial display of screen.
     */
    public void onLoad()
    {
        // Buttons stay enabled only when stepping backwards.
        boolean isDirectionBackward = ! getWizard().isDirectionForward();
        getWizard().getFinishButton().setEnabled(false);
        // Controls are enabled only when arriving backwards; going forward locks them while the
        // deploy runs.
        getWizard().getNextButton().setEnabled(isDirectionBackward);
        getWizard().getPreviousButton().setEnabled(isDirectionBackward);
        getWizard().getCancelButton().setEnabled(isDirectionBackward);

        if (isDirectionBackward)
        {
            // No point in deploying when user is going backwards.
            return;
        }

        label.setText(titleDeploying);
        ((GUIFrame)ITFrame.getFrame()).waitCursor();
        // The deploy runs off the event thread; DeployRunCompleted brings the results back to it.
        DeployRun job = new DeployRun();
        Thread deploy = new Thread(job);
        deploy.start();
    }

    // Internal methods providing screen implementation

    /**
     * Add controls to screen.
     */
    private void createControls()
    {
        ITPanel screen = getScreen();
        screen.setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();

        // Label for screen
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        ITResourceManager resourceManager = ITResourceManager.getResourceManager();
        titleDeploying = resourceManager.get("step.deploy.label.busy");
        titleDeployFailed = resourceManager.get("step.deploy.label.failed");
        titleDeployPassed = resourceManager.get("step.deploy.label.passed");
        JLabel l1 = new JLabel(titleDeploying);
        JLabel l2 = new JLabel(titleDeployFailed);
        // Size the label to fit both the busy and the failed titles.
        Dimension l1Pref = l1.getPreferredSize();
        Dimension l1Min = l1.getMinimumSize();
        Dimension l1Max = l1.getMaximumSize();
        Dimension l2Pref = l2.getPreferredSize();
        Dimension l2Min = l2.getMinimumSize();
        Dimension l2Max = l2.getMaximumSize();
        // The label is sized to the larger of the busy and failed titles so the layout does not
        // shift when the text changes.
        l1.setPreferredSize(new Dimension(Math.max(l1Pref.width, l2Pref.width),
                Math.max(l1Pref.height, l2Pref.height)));
        l1.setMinimumSize(new Dimension(Math.max(l1Min.width, l2Min.width),
                Math.max(l1Min.height, l2Min.height)));
        l1.setMaximumSize(new Dimension(Math.max(l1Max.width, l2Max.width),
                Math.max(l1Max.height, l2Max.height)));
        label = l1;
        screen.add(label, c);

        // Scrolling area for deploy output.
        c.gridy++;
        c.gridx = 0;
        c.insets.top = 11;
        c.gridwidth = 2;
        c.weightx = 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;
        deployLog = new JTextArea();
        deployLog.setEditable(false);
        screen.add(new JScrollPane(deployLog), c);
    }

    /**
     * Output stream that writes to deploy screen.
     */
    static class LogPrintStream extends PrintStream
    {
        private final DeployStep deployStep;

        /**
         * Initializes, clearing deploy screen component of any prior content.
         *
         * @param deployStep
         */
        public LogPrintStream(DeployStep deployStep)
        {
            // Wraps System.out only so there is a PrintStream; only the overridden println(String)
            // reaches the screen.
            super(System.out);
            this.deployStep = deployStep;
            // Clears the previous run's log, once per deploy.
            this.deployStep.deployLog.setText(null);
        }

        /**
         * Output string and newline to deploy screen component.
         *
         * @param line
         */
        public void println(String line)
        {
            JTextArea log = deployStep.deployLog;
            // The newline goes before each line after the first, so the text never ends with a
            // trailing newline.
            if (log.getLineCount() > 0)
            {
                // Add newline between existing content and new content
                log.append("\n");
            }
            log.append(line);
            // Keep the end of the text visible.
            log.setCaretPosition(log.getText().length());
            // Ask for a repaint within 100 ms.
            log.repaint(100);
        }
    }

    /**
     * Thread to actually run deployment.
     * Deployment runs on its own thread since it may take a long time to
     * complete; if executed on the event-dispatching thread the application
     * would appear frozen.
     */
    class DeployRun implements Runnable
    {
        /**
         * Entry point for thread to run deploy job.
         * When deploy completes the final steps of GUI update must be
         * done using the event queue.
         */
        public void run()
        {
            String errorMessage = null;
            try
            {
                CfgDocument document = getWizard().getDocument();
                PrintStream output = new LogPrintStream(DeployStep.this);
                // Every error, Throwables included, is turned into a message, so
                // DeployRunCompleted always runs and the cursor is always restored.
                document.deploy(output, new DeployNode());
            }
            catch (DeployerException e)
            {
                errorMessage = e.getMessage();
            }
            catch (CfgException e)
            {
                errorMessage = e.getMessage();
            }
            catch (Exception e)
            {
                errorMessage = (e.getMessage() != null) ? e.getMessage() : e.toString();
            }
            catch (Throwable e)
            {
                // toString() is used because a Throwable's message can be null, and null would be
                // read as success.
                errorMessage = e.toString();
            }
            EventQueue.invokeLater(new DeployRunCompleted(errorMessage));
        }
    }

    /**
     * Deploy completion routine.
     * Run on the event-dispatching thread via
     * {@link java.awt.EventQueue#invokeLater(Runnable)} to complete GUI
     * updates after deploy has ended.
     */
    class DeployRunCompleted implements Runnable
    {
        private String errorMessage;

        DeployRunCompleted(String errorMessage)
        {
            this.errorMessage = errorMessage;
        }

        public void run()
        {
            GUIFrame frame = (GUIFrame)ITFrame.getFrame();
            frame.restoreCursor();
            // A null message means success, and the wizard moves forward automatically.
            if (errorMessage == null)
            {
                label.setText(titleDeployPassed);
                getWizard().onNext();
            } else
            {
                label.setText(titleDeployFailed);
                CfgMessage.getMessageHandler().showErrorMessage(errorMessage);
                if (deployLog.getLineCount() > 0)
                {
                    deployLog.append("\n");
                }
                deployLog.append(errorMessage);
                // On failure Next stays disabled; the user can only go back or cancel.
                getWizard().getPreviousButton().setEnabled(true);
                getWizard().getCancelButton().setEnabled(true);
            }
        }
    }
}
