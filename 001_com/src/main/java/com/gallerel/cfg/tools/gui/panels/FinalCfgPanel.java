/*
 * Shows the last wizard step, which saves the settings, runs the deployment on a background thread
 * and streams its log into a read-only text area. updateDisplay resets the label and the log and
 * starts a DeployRun. DeployRun saves, creates the deployer if needed, attaches a LogPrintStream
 * to its log and deploys, then calls deploy_completed or deploy_failed. LogPrintStream turns each
 * println into a redraw of the whole accumulated text through displayLog. The flags
 * actively_deploying and deploy_success, set from the worker thread, drive allowPrev, allowCancel
 * and allowFinish after each parent.setAbilities call.
 */
package com.gallerel.cfg.tools.gui.panels;

import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.tools.common.ConfigurationSettings;
import com.gallerel.cfg.tools.common.ConfigurationSettingsException;
import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.common.ServiceSettingsHelper;
import com.gallerel.cfg.tools.common.SystemBase;
import com.gallerel.cfg.tools.gui.ConfigureWizard;
import com.gallerel.mgmt.configuration.newdeploy.DeployerException;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.PrintStream;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class FinalCfgPanel extends AbstractCfgPanel
{
    JTextArea ja;

    JScrollPane p;

    ServiceSettingsHelper ssh;

    DeploymentDescriptor dd;

    /**
     * Set only by deploy_completed and cleared each time the step is shown; Finish is allowed only
     * while it is true.
     */
    boolean deploy_success = false;

    JLabel l;

    /**
     * True from the start of a run until it completes or fails; while true, Prev and Cancel are
     * blocked.
     */
    boolean actively_deploying = false;

    String encoding = "";

    LogPrintStream lps;

    public FinalCfgPanel(ConfigureWizard parent, int step, String title)
    {
        super(parent, step, title);

        l = new JLabel("  "+Messages.get("DEPLOYED_DESCRIPTION1"));
        gbHelper.addControlToPanel(this,l, 1, 0);

        ja = new JTextArea();
        ja.setLineWrap(true);
        // The text area is disabled so the user cannot edit the log; the disabled text color keeps
        // the text black and readable.
        ja.disable();
        ja.setBackground(Color.lightGray);
        ja.setDisabledTextColor(Color.black);

        p = new JScrollPane(ja);

        gbHelper.addControlToPanel(this,p,60,0,1.0,1.0,
                                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                                new Insets(0, 0, 0, 0), 0, 0);

        lps = new LogPrintStream(this);
    }

    private void deploy_completed(PrintStream ps)
    {
        ConfigurationSettings config_settings = ConfigurationSettings
                .getConfigurationSettings();
        actively_deploying = false;
        config_settings.display_completed_message(ps);
        l.setText("  "+Messages.get("DEPLOYED_DESCRIPTION2"));
        l.repaint(100);
        deploy_success = true;
        parent.setAbilities();

        parent.setCursor(null);
    }

    private void nothing_to_deploy_info(PrintStream ps, String message)
    {
        actively_deploying = false;
        // clear the hourglass
        parent.setCursor(null);

        // Writing the message to ps puts it in the log area as well as in the information dialog.
        deploy_failed_message(ps, message);

        JOptionPane.showMessageDialog(parent, message, Messages
                .get("CFG_INFO"), JOptionPane.INFORMATION_MESSAGE);

        parent.setAbilities();
    }

    /**
     * A failure occurred during build/deploy. Inform the user via the dialog,
     * log the message, set up the UI as needed, etc.
     * 
     * @param message
     *            The reason for the failure to be shown to the user.
     */
    private void deploy_failed(PrintStream ps, String message)
    {
        actively_deploying = false;
        l.setText("  "+Messages.get("DEPLOYED_DESCRIPTION3"));
        l.repaint(100);

        // clear the hourglass
        parent.setCursor(null);

        // The failure text goes into the log before the modal dialog appears, so it stays visible
        // after the dialog is closed.
        deploy_failed_message(ps, message);

        JOptionPane.showMessageDialog(parent, message, Messages
                .get("SCP_ERROR1"), JOptionPane.ERROR_MESSAGE);

        lps.println("\n\n"+ Messages.get("P1_VIEW_LOGS",SystemBase.getLogFileDirectory()));
        
        parent.setAbilities();
    }

    private static void deploy_failed_message(PrintStream ps, String message)
    {
        ps.println(message);
    }

    private void displayLog(String log, int lines)
    {
        // Identical text is skipped so that no needless repaint happens.
        if (log.equals(ja.getText()))
            return;

        ja.setRows(lines);
        ja.setText(log);
        // Placing the caret at the end scrolls the area to the newest line.
        ja.setCaretPosition(log.length());
        ja.repaint(100);
    }

    /**
     * Save the display into the internal storage. Nothing to save here.
     *
     * @return boolean Always true.
     */
    public boolean updateFromDisplay()
    {
        // nothing
        return true;
    }

    public void updateDisplay()
    {
        l.setText("  "+Messages.get("DEPLOYED_DESCRIPTION1"));
        displayLog("", 1);
        l.repaint(100);
        deploy_success = false;

        // Each visit to this step starts a new deployment thread that shares the same stream.
        DeployRun dr = new DeployRun(lps);
        Thread t = new Thread(dr);
        t.start();
    }

    public boolean allowFinish()
    {
        return deploy_success;
    }

    public boolean allowPrev()
    {
        return !actively_deploying;
    }

    public boolean allowCancel()
    {
        return !actively_deploying & !deploy_success;
    }

    public boolean isLastStep()
    {
        return true;
    }

    public void onFinish(){}

    static class LogPrintStream extends PrintStream
    {
        private String msg;

        private int lines;

        private final FinalCfgPanel panel;

        public LogPrintStream(FinalCfgPanel panel)
        {
            // Output that does not go through println(String) still reaches the wrapped
            // System.out; only println(String) is routed to the panel.
            super(System.out);
            this.panel = panel;
            reset();
        }

        public void reset()
        {
            msg = "";
            lines = 0;
        }

        public void println(String x)
        {
            // Each line is stored with a leading space and counted, so println("a") followed by
            // println("b") gives " a\n b\n" with 2 lines, and the full text is redisplayed each
            // time.
            msg = msg + " " + x + "\n";
            lines++;
            panel.displayLog(getMessage(), getLines());
        }

        public String getMessage()
        {
            return msg;
        }

        public int getLines()
        {
            return lines;
        }
    }

    class DeployRun implements Runnable
    {
        private LogPrintStream lps;

        public DeployRun(LogPrintStream lps)
        {
            this.lps = lps;
        }

        public void run()
        {
            try
            {
                parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                // The log is emptied before the run so that earlier output is not mixed in.
                lps.reset();
                // The flag is set before setAbilities so that the wizard disables Prev and Cancel
                // for the whole run.
                actively_deploying = true;
                parent.setAbilities();

                // set the hourglass
                parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));

                // save the settings
                save(false);

                if (deployer == null)
                {
                    // The deployer is created once and reused on later runs; addStream below is
                    // called on every run.
                    deployer = new ServiceSettingsHelper().createDeployer();
                }

                deployer.getLog().addStream(lps);

                deployer.deploy();
                // The log is cleared before the completion message, so the area shows only the
                // outcome.
                lps.reset();
                deploy_completed(lps);
            }
            catch (DeployerException de)
            {
                deploy_failed(lps, de.getMessage());
            }
            catch (ConfigurationSettingsException e)
            {
                deploy_failed(lps, e.getMessage());
            }
            catch (Exception e)
            {
                deploy_failed(lps, e.getMessage());
            }
            catch (Throwable t)
            {
                // Errors as well as exceptions are caught, so any failure ends in deploy_failed
                // and clears the deploying flag.
                deploy_failed(lps, "Throwable - " + t.toString());
            }
        }
    }
}
