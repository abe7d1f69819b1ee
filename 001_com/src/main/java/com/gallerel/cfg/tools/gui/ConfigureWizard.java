/*
 * Builds and runs the modal configuration wizard and decides which sequence of panels, or route,
 * the user steps through. getMainWizard creates one shared instance with a minimized owner frame
 * while a splash screen shows. start sizes the dialog from how many non-default directories
 * SystemBase reports, shows it, and exits the JVM once setVisible returns. initSteps builds three
 * panel lists; the route methods then replace or extend panels_current and call nextPressed, and
 * subsequentSteps returns the panels after a given step from whichever list is current.
 */
package com.gallerel.cfg.tools.gui;

import com.gallerel.cfg.tools.common.ConfigurationSettings;
import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.common.SystemBase;
import com.gallerel.cfg.tools.gui.panels.AbstractCfgPanel;
import com.gallerel.cfg.tools.gui.panels.ConfigTypeWizPanel;
import com.gallerel.cfg.tools.gui.panels.FaultToleranceWizPanel;
import com.gallerel.cfg.tools.gui.panels.FinalCfgPanel;
import com.gallerel.cfg.tools.gui.panels.IntroCfgPanel;
import com.gallerel.cfg.tools.gui.panels.IntroWizPanel;
import com.gallerel.cfg.tools.gui.panels.MainCfgPanel;
import com.gallerel.cfg.tools.gui.panels.SecurityWizPanel;
import com.gallerel.cfg.tools.gui.panels.StartupWizPanel;
import com.gallerel.cfg.tools.gui.panels.SummaryCfgPanel;
import com.gallerel.cfg.tools.gui.wizards.Wizard;
import com.gallerel.laf.LookAndFeel;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

/**
 * This is the body of the configuration wizard
 * functionality and is the go-between for wizard steps.
 */
public class ConfigureWizard extends Wizard {

    /**
     * Set only by the first getMainWizard call, before the wizard is constructed; initSteps and
     * subsequentSteps read it.
     */
    private static boolean expert = false;

    /**
     * Created once; later getMainWizard calls return it and ignore their expert argument.
     */
    private static ConfigureWizard mainWizard = null;

    private static JFrame mainFrame = null;

    private CursorHelper ch = null;

    // the route steps
    private ArrayList panels_expert;

    /**
     * Simple route used when licensed services are deployed; it has no service-selection panel, so
     * Summary is step 5 and Complete is step 6.
     */
    private ArrayList panels_simple;

    /**
     * Simple route with a MainCfgPanel for choosing services at step 5, which pushes Summary to 6
     * and Complete to 7.
     */
    private ArrayList panels_simple_select;

    /**
     * Replaced by the route methods and appended to by straightToSummary, so it can alias
     * panels_simple, panels_simple_select or panels_expert.
     */
    private ArrayList panels_current; // currently behaving Panels

    /**
     * Kept so the same intro instance can sit at step 0 of the simple lists and, outside expert
     * mode, of the expert list.
     */
    private IntroWizPanel iwp;

    /**
     * Flipped on each subsequentSteps call for step 0 outside expert mode; calls that find it
     * false first cut panels_current back to the intro panel alone.
     */
    private boolean intro_going_forward = true;

    /**
     * Starts the Configuration Tool.
     * 
     * @param expertMode whether the wizard starts on the expert route
     */
    public static void start(boolean expertMode) {
        // Makes sure mainWizard and mainFrame exist before they are sized and shown.
        getMainWizard(expertMode);

        int width = 675;
        int height = 525;

        if (SystemBase.isIRIXPlatform()) {
            width = 765;
            height = 607;
        }

        // Add fudge factor for window
        height = height + 25;
        width = width + 25;

        int calculated_width = width;
        int calculated_height = height;

        String tmpDomDBDir = SystemBase.getNonDefaultDomainDBDir();
        String tmpDomLogDir = SystemBase.getNonDefaultDomainLogDir();
        String tmpHome = SystemBase.getNonDefaultScriptDir();
        String tmpConfDir = SystemBase.getNonDefaultConfigDomainsDir();

        // Adds one when any of the log, script or config directories is default, plus one each for
        // a non-default script and config directory; for example only script and config set gives
        // 3.
        int add_rows_by_fours = 0;

        // if at least one of the following is the default
        if ((tmpDomLogDir == null) || (tmpHome == null) || (tmpConfDir == null)) {
            add_rows_by_fours++;
        }
        if (tmpHome != null) {
            add_rows_by_fours++;
        }
        if (tmpConfDir != null) {
            add_rows_by_fours++;
        }

        // Same scheme for the database and log directories: both non-default gives 0+1+1 = 2, both
        // default gives 1.
        int add_rows_by_twos = 0;

        if ((tmpDomLogDir == null) || (tmpDomDBDir == null)) {
            add_rows_by_twos++;
        }
        if (tmpDomLogDir != null) {
            add_rows_by_twos++;
        }
        if (tmpDomDBDir != null) {
            add_rows_by_twos++;
        }

        // Each count above 1 adds 20 pixels, so the counts of 3 and 2 above add 40 and 20; width
        // is never adjusted.
        if (add_rows_by_fours > 1) {
            calculated_height = calculated_height
                    + (add_rows_by_fours - 1) * 20;
        }

        if (add_rows_by_twos > 1) {
            calculated_height = calculated_height + (add_rows_by_twos - 1) * 20;
        }

        mainWizard.setSize(calculated_width, calculated_height);

        // Display the initial page of the ASP Configuration Wizard
        mainWizard.setVisible(true);
        mainFrame.setVisible(false);
        // The JVM ends as soon as setVisible returns, so nothing after start runs.
        System.exit(0);
    }

    /**
     * 
     * @param expert whether the wizard starts on the expert route
     * @return the shared ConfigureWizard instance
     */
    public static ConfigureWizard getMainWizard(boolean expert) {
        // Only the first call builds the frame, splash, look and feel and wizard.
        if (mainWizard == null) {
            mainFrame = new JFrame();
            mainFrame.setTitle(Messages.get("ASP_CONFIGURATION"));
            mainFrame.setIconImage(Util
                    .getImageResource("program_large/options_bright.png")
                    .getImage());
            Component splash = new SplashScreen();
            ConfigureWizard.expert = expert;
            LookAndFeel lnf = new LookAndFeel();
            // A failure to enable the look and feel is ignored and the default one stays in use.
            try {
                lnf.enableLookAndFeel();
            } catch (Exception ex) {
            }
            mainWizard = new ConfigureWizard(mainFrame);
            splash.setVisible(false);
            // The owner frame stays minimized; only on Windows is it also made visible.
            mainFrame.setState(Frame.ICONIFIED); // keep the owner frame minimized
            // Windows only: show the owner frame
            if (SystemBase.isWindowsPlatform()) {
                mainFrame.setVisible(true);
            }
            splash = null;
        }
        return mainWizard;
    }

    public ConfigureWizard(Frame owner) {
        super(owner, Messages.get("ASP_CONFIGURATION"), true);
        ch = new CursorHelper();
    }

    /**
     * Intro and wizard panels shared by both simple routes are the same instances.
     */
    private void addSimplePanel(Object pnl) {
        panels_simple.add(pnl);
        panels_simple_select.add(pnl);
    }

    /**
     * Outside expert mode the expert list starts with iwp at step 0, so its own panels are
     * numbered from 1; in expert mode they start at 0.
     */
    protected List initSteps() {
        panels_expert = new ArrayList();
        panels_simple = new ArrayList();
        panels_simple_select = new ArrayList();
        iwp = new IntroWizPanel(this, 0, Messages.get("INTRODUCTION"));
        addSimplePanel(iwp);
        addSimplePanel(new ConfigTypeWizPanel(this, 1, Messages
                .get("DOMAIN_TYPE")));
        addSimplePanel(new StartupWizPanel(this, 2, Messages
                .get("SERVICE_STARTUP")));
        addSimplePanel(new SecurityWizPanel(this, 3, Messages.get("SECURITY")));
        addSimplePanel(new FaultToleranceWizPanel(this, 4, Messages
                .get("FAULT_TOLERANCE")));
        panels_simple_select.add(new MainCfgPanel(this, 5, Messages
                .get("SELECT_SERVICES"), true));
        panels_simple
                .add(new SummaryCfgPanel(this, 5, Messages.get("SUMMARY"),
                        false));
        panels_simple_select.add(new SummaryCfgPanel(this, 6, Messages
                .get("SUMMARY"), false));
        panels_simple.add(new FinalCfgPanel(this, 6, Messages.get("COMPLETE")));
        panels_simple_select.add(new FinalCfgPanel(this, 7, Messages
                .get("COMPLETE")));

        int index = 0;

        if (!expert) {
            panels_expert.add(iwp);
            index++;
        }
        panels_expert.add(new IntroCfgPanel(this, (index++), Messages
                .get("DOMAIN_SETTINGS")));
        panels_expert.add(new MainCfgPanel(this, (index++), Messages
                .get("SERVICES_SETTINGS"), false));
        panels_expert.add(new SummaryCfgPanel(this, (index++), Messages
                .get("SUMMARY"), false));
        panels_expert.add(new FinalCfgPanel(this, (index++), Messages
                .get("COMPLETE")));

        index = 0;

        if (expert) {
            panels_current = panels_expert;
        } else {
            panels_current = new ArrayList();
            panels_current.add(iwp);
        }

        // A copy is returned so later changes to panels_current do not alter the returned list.
        List result = new ArrayList(panels_current);
        return result;
    }

    /**
     * Refreshes step 0 of the current route; does nothing before initSteps has set panels_current.
     */
    public void updateFirstPanel() {
        if (panels_current != null) {
            AbstractCfgPanel curr = (AbstractCfgPanel) panels_current.get(0);
            curr.updateDisplay();
        }
    }

    /**
     * A true getDeployLicensedServices picks panels_simple, otherwise panels_simple_select with
     * the service-selection panel.
     */
    public void setSimpleRoute() {
        ConfigurationSettings cs = ConfigurationSettings
                .getConfigurationSettings();
        if (cs.getDeployLicensedServices()) {
            panels_current = panels_simple;
        } else {
            panels_current = panels_simple_select;
        }
    }

    /**
     * Resets the settings and sets deploy-licensed-services to true, so setSimpleRoute here always
     * picks panels_simple; the wait cursor covers the advance.
     */
    public void simpleRoute() {
        Cursor oldCursor = ch.showWait();
        ConfigurationSettings.reset();
        ConfigurationSettings cs = ConfigurationSettings
                .getConfigurationSettings();
        if (SystemBase.componentIsAvailable("demos")) {
            cs.setIsComponentConfigured("demos", true);
        }
        cs.setDeployLicensedServices(true);
        setSimpleRoute();
        nextPressed();
        ch.resume(oldCursor);
    }

    /**
     * Restarts the existing settings object instead of resetting it, then switches to the expert
     * list.
     */
    public void expertRoute() {
        Cursor oldCursor = ch.showWait();
        ConfigurationSettings.getConfigurationSettings().restart();
        panels_current = panels_expert;
        nextPressed();
        ch.resume(oldCursor);
    }

    /**
     * Appends Summary and Complete as steps 1 and 2, which presumes panels_current holds only the
     * intro panel at step 0; settings restart only when restart is true.
     */
    private void straightToSummary(boolean restart) {
        Cursor oldCursor = ch.showWait();
        ConfigurationSettings cs = ConfigurationSettings
                .getConfigurationSettings();
        if (restart) {
            cs.restart();
        }
        panels_current.add(new SummaryCfgPanel(this, 1, Messages
                .get("SUMMARY"), true));
        panels_current.add(new FinalCfgPanel(this, 2, Messages.get("COMPLETE")));
        nextPressed();
        ch.resume(oldCursor);
    }

    public void linkRoute() {
        straightToSummary(false);
    }

    public void replicaRoute() {
        straightToSummary(false);
    }

    /**
     * Returns an empty list when no route exists or currStep is past its end; for a seven-panel
     * route and currStep 2 it returns steps 3 to 6.
     */
    public List subsequentSteps(int currStep) {
        if ((panels_current == null) || (panels_current.size() <= currStep)) {
            return new ArrayList();
        }

        if (currStep == 0 && !expert) {
            if (!intro_going_forward) {
                panels_current = new ArrayList();
                panels_current.add(iwp);
            }
            intro_going_forward = !intro_going_forward;
        }

        List result = new ArrayList(panels_current.subList(currStep + 1,
                panels_current.size()));
        return result;
    }

    /**
     * showWait returns the previous cursor so each route method can hand it back to resume after
     * nextPressed.
     */
    class CursorHelper {
        Cursor showWait() {
            final Cursor old = getCursor();
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            return old;
        }

        void resume(Cursor old) {
            setCursor(old);
        }
    }

}
