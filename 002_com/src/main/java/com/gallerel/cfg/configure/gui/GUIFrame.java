/*
 * Main window of the configuration tool. The constructor registers this class's resources and
 * routes CfgMessage output to Swing dialogs through GUIMessageHandler. run sets the look and feel,
 * creates the preferences object, calls init (application init, base frame init, then an empty
 * topology view), shows the frame, checks the license, and may open the startup dialog. activeView
 * holds the current view and, through it, the current document. newDocument, openDocument and
 * deployed replace or refresh it, updating the title, the enabled actions and the reopen menu. The
 * two static files remember the last choices made in the file choosers.
 */
package com.gallerel.cfg.configure.gui;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgException;
import com.gallerel.cfg.configure.common.CfgFrame;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.DomainLocations;
import com.gallerel.cfg.configure.common.LicenseManager;
import com.gallerel.cfg.configure.common.PlatformInfo;
import com.gallerel.cfg.configure.gui.actions.AddReplicaAction;
import com.gallerel.cfg.configure.gui.actions.AddServiceAction;
import com.gallerel.cfg.configure.gui.actions.CometAction;
import com.gallerel.cfg.configure.gui.actions.CommandShellAction;
import com.gallerel.cfg.configure.gui.actions.ConfigAuthorityAction;
import com.gallerel.cfg.configure.gui.actions.ConfigExplorerAction;
import com.gallerel.cfg.configure.gui.actions.DeployAction;
import com.gallerel.cfg.configure.gui.actions.DocumentationAction;
import com.gallerel.cfg.configure.gui.actions.DomainNodeAction;
import com.gallerel.cfg.configure.gui.actions.ExpertAction;
import com.gallerel.cfg.configure.gui.actions.FileLinkAction;
import com.gallerel.cfg.configure.gui.actions.LicenseAction;
import com.gallerel.cfg.configure.gui.actions.LicenseCheckingAction;
import com.gallerel.cfg.configure.gui.actions.LinkAction;
import com.gallerel.cfg.configure.gui.actions.NotifyAction;
import com.gallerel.cfg.configure.gui.actions.OpenAction;
import com.gallerel.cfg.configure.gui.actions.OptionsAction;
import com.gallerel.cfg.configure.gui.actions.RemoveReplicaAction;
import com.gallerel.cfg.configure.gui.actions.ReprepareAction;
import com.gallerel.cfg.configure.gui.actions.StandardAction;
import com.gallerel.cfg.configure.gui.actions.StartAction;
import com.gallerel.cfg.configure.gui.actions.StartServiceAction;
import com.gallerel.cfg.configure.gui.actions.StopAction;
import com.gallerel.cfg.configure.gui.actions.StopServiceAction;
import com.gallerel.cfg.configure.gui.actions.TelcoAction;
import com.gallerel.cfg.configure.gui.actions.TraderAction;
import com.gallerel.cfg.configure.gui.actions.WebManagementConsoleAction;
import com.gallerel.cfg.configure.gui.dialogs.StartupDialog;
import com.gallerel.cfg.configure.gui.views.CfgView;
import com.gallerel.cfg.configure.gui.views.TopologyView;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.actions.ITAction;
import com.gallerel.common.gui.utils.ITResourceManager;
import com.gallerel.common.gui.utils.ITSplashScreen;
import com.gallerel.common.gui.utils.ITUserPreferences;
import com.gallerel.laf.LookAndFeel;

import java.awt.Cursor;
import java.io.File;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;

import org.apache.log4j.Logger;

public class GUIFrame 
    extends ITFrame 
    implements CfgFrame
{
    
    private static Logger logger = Logger.getLogger(GUIFrame.class.getName());

    /**
     * Null until init installs an empty TopologyView; getActiveDocument returns null while it is
     * null.
     */
    private CfgView activeView;

    /**
     * Static, so the last choices are shared by every GUIFrame and kept for the whole session.
     */
    private static File lastDescriptor;
    private static File lastSubstitutionsFile;
    /**
     * Saved by waitCursor and put back by restoreCursor. If restoreCursor runs first it is null,
     * and AWT treats a null cursor as inheriting the parent's cursor.
     */
    private Cursor oldCursor;
    /**
     * Assigned in run by reflection, so it is null before run.
     */
    private ITUserPreferences domainPrefs;

    public GUIFrame()
    {
        // Field initializers such as resourceManager run before this body, so the manager is
        // already set here. The handler is installed so CfgMessage dialogs raised anywhere are
        // owned by this frame.
        ResourceBundle rb = ResourceBundle.getBundle(GUIFrame.class.getName());
        resourceManager.registerResourceBundle(rb);
        resourceManager.registerImageResource(this.getClass());
        resourceManager.registerDocumentResource(this.getClass());
        CfgMessage.setHandler(new GUIMessageHandler(this));
    }

    private CfgMenuBar cfgMenuBar;

    private ITResourceManager resourceManager = ITResourceManager.getResourceManager();



    public void addMenuBar()
    {
        // The reference is kept so updateReopen can be reached later through getCfgMenuBar.
        cfgMenuBar = new CfgMenuBar(this);
        setMenuBar(cfgMenuBar);
    }

    public CfgMenuBar getCfgMenuBar()
    {
        return cfgMenuBar;
    }

    public void registerActions()
    {
        // Each key must match the string CfgMenuBar passes to addMenuItem or addMenu. The last
        // block registers keys that this menu bar does not use.
        super.registerActions();
        

		registerAction("open", new OpenAction());
        
        registerAction("standard", new StandardAction());
        registerAction("expert", new ExpertAction());
        registerAction("connect", new LinkAction());
        registerAction("fileLink", new FileLinkAction());
        registerAction("deploy", new DeployAction());

        registerAction("options", new OptionsAction());
        registerAction("license_checking", new LicenseCheckingAction());
        registerAction("license", new LicenseAction());
        registerAction("start", new StartAction());
        registerAction("stop", new StopAction());
        registerAction("mgmtconsole", new WebManagementConsoleAction());
        registerAction("console", new CommandShellAction());
        registerAction("configauthority", new ConfigAuthorityAction());
        registerAction("configexplorer", new ConfigExplorerAction());
        registerAction("comet", new CometAction());
        registerAction("documentation", new DocumentationAction());
        registerAction("notify", new NotifyAction());
        registerAction("telco", new TelcoAction());
        registerAction("trader", new TraderAction());

        registerAction("add_cluster", new AddServiceAction());
        registerAction("add_replica", new AddReplicaAction());
        registerAction("reprepare", new ReprepareAction());
        registerAction("remove_replica", new RemoveReplicaAction());
        registerAction("start_service", new StartServiceAction());
        registerAction("stop_service", new StopServiceAction());
        registerAction("domaindefaults", new DomainNodeAction());
        
    }

    /**
     * Public entry used by CfgMenuBar to register one ReopenAction per recent document, keyed by
     * its name.
     */
    public void registerNewAction(String key, ITAction action)
    {
        registerAction(key, action);
    }


    public void run()
    {

        LookAndFeel laf = new LookAndFeel();
        // A look-and-feel failure is only logged at debug level, and startup goes on with whatever
        // look is current.
        try
        {
            laf.enableLookAndFeel();
            laf.setTheme("Default");
        }
        catch (Exception e)
        {
            logger.debug(e.getMessage());
        }
        
        		
        LookAndFeel lookandfeel = null;
		
        // The 1.3 preferences implementation is chosen only when java.specification.version is
        // exactly "1.3"; every other version gets the 14 implementation. If loading fails, the
        // stack trace is printed and domainPrefs stays null.
        String progName = "com.gallerel.common.gui.utils.ITUserPreferences14Impl";
        if (System.getProperty("java.specification.version").equals("1.3"))
            progName = "com.gallerel.common.gui.utils.ITUserPreferences13Impl";
        try {
            domainPrefs = (ITUserPreferences)Class.forName(progName).newInstance();
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        } catch (InstantiationException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }

        // get the resource manager started
        resourceManager = ITResourceManager.getResourceManager();

        // Preferences are initialized before setDefaults and init, and canUsePrefs is later
        // consulted by the menu bar and startUp.
        domainPrefs.initialize(this);
        
        setDefaults();
        
		
        //
        //	on Windows the frame is shown (iconified) before the splash screen
        //

        setState(ICONIFIED);
        if (PlatformInfo.isWindows())
        {
            setVisible(true);
        }

        //
        // get the splash screen started
        //

        ITSplashScreen ss = new ITSplashScreen();

        //
        // initialise the platform & frame
        //

        init();

        // The splash screen is hidden once init has returned, and the frame is then restored from
        // the iconified state.
        ss.setVisible(false);
        ss = null;

        //
        // that's the frame and splash screen done
        //

        setState(NORMAL);
        setVisible(true);

        // The license is checked before the startup dialog, so any license prompt comes first.
        checkLicense();

        startUp();
        

    }
    
    public void deployed(CfgDocument doc)
    {
        // A deployed document is pushed onto the recent list under its domain name with its
        // location properties, and the reopen menu is refreshed. A null document instead resets
        // the frame to an empty topology view.
        if (doc != null) {
            ITUserPreferences p = getPreferences();
            if (p != null && p.canUsePrefs()) {
                p.pushRecentDocument(
                        doc.getDescriptor().getDomainName(),
                        doc.getLocations().getLocationProperties());
                getCfgMenuBar().updateReopen();
            }
        } else {
            setActiveView(new TopologyView(this, null));
        }
        // the link of a linked view must not be reset 
        if (doc == null || !doc.getDescriptor().isLinkDomain()) {
            // For a linked domain the current display text and action states are left untouched.
            getActiveView().displayDefaultText();
            enableActionsForActiveDocument();
        }
    }
    


    // convenience
    public static final GUIFrame getGUIFrame()
    {
        // Casts the shared ITFrame, so it throws ClassCastException if the current frame is not a
        // GUIFrame.
        return (GUIFrame)ITFrame.getFrame();
    }

    public CfgDocument getActiveDocument()
    {
        return activeView == null ? null : activeView.getDocument();
    }
    
    public CfgView getActiveView()
    {
    	return activeView;
    }

    public ITUserPreferences getPreferences()
    {
        return domainPrefs;
    }

    public void setActiveView(CfgView v)
    {
		this.activeView = v;
		// Every view switch goes through here so the title always reflects the active view.
		updateTitle(v);
    }

    public CfgDocument newDocument()
    {
        setActiveView(new TopologyView(this, new CfgDocument()));
        return getActiveDocument();
    }
    

    public CfgDocument openDocument(DeploymentDescriptor dd, DomainLocations l, boolean reopenRemove)
    {
        // Locations are only present for a deployed domain. In that case a clone of dd is kept as
        // the deployed descriptor, and the recent list is updated. With reopenRemove the domain
        // name is popped from the list; otherwise it is pushed with its location properties. When
        // l is null, neither the deployed descriptor nor the recent list is touched.
        CfgDocument doc = new CfgDocument(dd, true);
        if (l != null) {
            doc.getLocations().setLocations(l);
            doc.setDeployedDescriptor((DeploymentDescriptor)dd.clone());
            if (getPreferences().canUsePrefs()) {
                if (reopenRemove) {
                    getPreferences().popRecentDocument(dd.getDomainName());
                } else {
                    Properties p = doc.getLocations().getLocationProperties();
                    getPreferences().pushRecentDocument(dd.getDomainName(), p);
                }
            }
        }
        setActiveView(new TopologyView(this, doc));
        
        this.getActiveView().displayDefaultText();

            this.enableActionsForActiveDocument();
 
        // The reopen menu is refreshed on every open, whichever branch above ran.
        getCfgMenuBar().updateReopen();
        return doc;
    }
    

    private void checkLicense()
    {
        LicenseManager lm = CfgApp.getApplication().getLicenseManager();

        // b holds the manager's enabled flag so it can be restored. The check is forced on, and
        // finally restores the flag even when checkLicense throws. A CfgException leads to a
        // yes/no prompt, and only a Yes opens the license dialog. If the manager is still disabled
        // afterwards, for example when it started disabled and the user answered No, an
        // information message is shown.
        boolean ok = false;
        boolean b = lm.isEnabled();
        try
        {
            // turn it on temporarily
            lm.setEnabled(true);
            lm.checkLicense();
        }
        catch (CfgException e)
        {
            ok = CfgMessage.getMessageHandler().getConfirmation(
                new CfgMessage("CONFIRM_SELECT_INSTALL_LICENSE", e.getMessage()).toString());
        }
        finally 
        {
            lm.setEnabled(b);
        }
        if (ok)
        {
            LicenseAction a = (LicenseAction)getAction("license");
            a.showLicenseDialog();
        }
        if (!lm.isEnabled())
        {
            logger.debug("license checking is disabled and cannot be turned on unless a license is installed");
            CfgMessage.getMessageHandler().showInformationMessage(
                new CfgMessage("LICENSE_CHECKING_DISABLED").toString());
        }
    }
    
    private void startUp()
    {
        ITUserPreferences p = getPreferences();
        // The startup dialog is shown by default. It is skipped only when preferences are usable
        // and showStartupDialog is stored as false.
        boolean show = true;
        if (p.canUsePrefs()) {
            show = p.getBooleanPreference("showStartupDialog", show);
        }
        if (show) {
            new StartupDialog(this).setVisible(true);
        }
    }
    
    public void init()
    {
        // The application is initialized before the base frame. The empty topology view then
        // guarantees a non-null active view for later calls such as waitCursor and restoreCursor.
        CfgApp.getApplication().init();
 
        super.init();
        setActiveView(new TopologyView(this, null));
	}


    public File selectDeploymentDescriptor()
    {
        JFileChooser fc = new JFileChooser();
        String s = ITResourceManager.getResourceManager().get("dialog.load.descriptor.title");
        if (s != null) {
            fc.setDialogTitle(s);
        }
        // The last chosen file is preselected only if it still exists; if it was deleted, the
        // chooser opens at its default location. On first use it opens in the installation's
        // config directory, when that exists.
        if (lastDescriptor != null) {
            if (lastDescriptor.exists()) {
                fc.setSelectedFile(lastDescriptor);
            }
        } else {
            File configDir = new File(CfgApp.getApplication().getInstallation().configDir());
        	if (configDir.exists()) {
                fc.setCurrentDirectory(configDir);
            }
        }
        int returnVal = fc.showOpenDialog(this);
        // Cancelling or closing the chooser returns null and leaves lastDescriptor unchanged.
        if(fc.getSelectedFile() == null || returnVal != JFileChooser.APPROVE_OPTION)
        {
            return null;
        }
        File f = fc.getSelectedFile();
        if (f == null) return null;
        lastDescriptor = f;
        return f;
    }
    
    /**
     * Lets the user choose a substitutions file.
     * @return the selected file, or null if none was chosen
     */
    public File selectSubstitutionsFile()
    {
        JFileChooser fc = new JFileChooser();
        String s = ITResourceManager.getResourceManager().get("dialog.select.substitutions.file.title");
        if (s != null) {
            fc.setDialogTitle(s);
        }
        // Mirrors selectDeploymentDescriptor, but starts in the installation's product directory
        // and remembers the choice in lastSubstitutionsFile.
        if (lastSubstitutionsFile != null) {
            if (lastSubstitutionsFile.exists()) {
                fc.setSelectedFile(lastSubstitutionsFile);
            }
        } else {
            File dir = new File(CfgApp.getApplication().getInstallation().productDir());
            if (dir.exists()) {
                fc.setCurrentDirectory(dir);
            }
        }
        
        int returnVal = fc.showOpenDialog(this);
        if(fc.getSelectedFile() == null || returnVal != JFileChooser.APPROVE_OPTION)
        {
            return null;
        }
        File f = fc.getSelectedFile();
        if (f == null) return null;
        lastSubstitutionsFile = f;
        return f;

    }
    
    public void updateTitle()
    {
        updateTitle(getActiveView());
    }

    public void restoreCursor()
    {
        logger.debug("restore cursor");
        // The frame's cursor and the active view's cursor are restored together.
        this.setCursor(oldCursor);
        getActiveView().restoreCursor();
    }

    public void waitCursor()
    {
        logger.debug("set wait cursor");
        
        Cursor c = this.getContentPane().getCursor();
        // Predefined cursors are cached instances, so the identity comparison works. Returning
        // early keeps a repeated call from overwriting oldCursor with the wait cursor, which would
        // make restoreCursor leave the wait cursor in place.
        if (c == Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR))
        {
            logger.debug("wait cursor already set");
            return;
        }
        oldCursor = c;
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        getActiveView().waitCursor();
    }
    
    
    /**
     * Turns the create, connect, deploy and expert actions on or off together; each key must
     * resolve to an action.
     */
    public void enableLicenseSensitiveActions(boolean b)
    {
        getAction("create").setEnabled(b);
        getAction("connect").setEnabled(b);
        getAction("deploy").setEnabled(b);
        getAction("expert").setEnabled(b);
    }
    
    
}
