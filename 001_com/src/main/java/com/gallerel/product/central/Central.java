package com.gallerel.product.central;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.i18n.ProductRuntimeException;
import com.gallerel.product.domaininfo.ConfigDomain;
import com.gallerel.product.domaininfo.ConfigDomains;
import com.gallerel.product.domaininfo.exceptions.InvalidConfigDirDomainName;
import com.gallerel.product.domaininfo.exceptions.InvalidConfigDomain;
import com.gallerel.product.domaininfo.exceptions.InvalidConfigDomains;
import com.gallerel.product.macroresolver.MacroResolutionMgr;
import com.gallerel.product.toolbar.SplashScreenMgr;
import com.gallerel.product.toolbar.Xtb;
import com.gallerel.product.toolbar.XtbTool;
import com.gallerel.product.toolbar.XtbToolBar;
import com.gallerel.product.toolbar.XtbToolSettings;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToolBar;
import javax.swing.UnsupportedLookAndFeelException;

/*
 * This is the base class for the IONA Central GUI.
 *  
 */
public class Central extends JFrame
{


	/*
	 * The directory where Central will operate. Null is allowed.
	 */
	protected String _cwdParam;

	/*
	 * The menu bar.
	 */
	protected JMenuBar _menuBar;

	/*
	 * The menus.
	 */
	protected JMenu _fileMenu;
	protected JMenu _domainsMenu;
	protected JMenu _toolBarsMenu;
	protected JMenu _optionsMenu;
	protected JMenu _activeDomainMenu;
	protected JMenu _recentDirMenu;
	
	/*
	 * View menu item for refreshing toolbars
	 */
	protected JMenuItem _refreshToolBars;
	
	/**
	 * Panel wrapping the Domain Services toolbar, if it is shown
	 */
	protected JPanel domainPanel = null;

	/**
	 * Panel containing all of Central's Toolbars.
	 */
	protected JPanel toolBarContainerPanel = null;

	/**
	 * Status bar label
	 */
	protected JLabel statusLabel;

	/**
	 * Button group to handle recent dirs
	 */
	protected ButtonGroup recentDirGroup;
	
	/**
	 * Button group to handle selected domain
	 */
	protected ButtonGroup domainGroup;

	/**
	 * Map of commands currently running
	 */
	protected Map runningCommands;

	/**
	 * Map containing the available actions, keyed by toolbar button id
	 * toolid
	 */
	protected Map availableActions;

	/**
	 * A reference to the Help button's CommandAction (if it exists) so
	 * that the helpMenuItem listener can manipulate it.
	 */
	protected CommandAction helpAction;

	/**
	 * A reference to the Deploy Descriptor button's CommandAction (if
	 * it exists) so that the viewDDMenuItem listener can manipulate it.
	 */
	protected CommandAction viewDeployDescAction;

	/**
	 * Number of open buttons we're displaying
	 */
	protected int openButtonCount;

	/**
	 * An array containing the directories the user has recently visited.
	 */
	protected String[] recentDirs;

	/**
	 * Toolbar configuration loaded from the xtb file.
	 */
	private Xtb _xtbConfig;

	private CentralConfigSettings _centralConfig;


	private boolean onlyOneToolBar;
	
	/**
	 * Maximum number of recent directories that are saved
	 */
	private final int MAX_RECENT_DIRS = 5;

	/**
	 * Application title
	 */
	public static String TITLE = "IONA Central";

	/**
	 * Action for exiting
	 */
	private ExitHandler _exitHandler;

	/*
	 * These identify specific tool ids for hooking any special functionality
	 * necessary. They have to match the tool ids in the toolbar configuration.
	 */
	private static final String CENTRAL_HELP_TOOL_ID = "CentralHelp";
	private static final String VIEW_DEPLOY_DESC_TOOL_ID = "ViewDeployDesc";

	private ConfigDomains _configDomains;

	private ConfigDomain _activeConfigDomain;

	private CentralDisplayWarning _centralDisplayWarning;

	private JMenuItem _domainsListRefresh;

	/**
	 * Menu item for changing toolbar icon settings from smaller to larger
	 */
	private JCheckBoxMenuItem _bigIconsMenuItem;

	/**
	 * Menu item for changing resize behavior
	 */
	private JCheckBoxMenuItem _autoResizeMenuItem;

	/**
	 * Menu item for changing logging behaviour: log on or off
	 */
	private JCheckBoxMenuItem _loggingMenuItem;
	
	
	/**
	 * Central's entry point
	 * 
	 * @param args
	 *            command line arguments
	 */
	public static void main(String[] args)
	{
		try
		{
			CentralArgumentParser argpar = new CentralArgumentParser();
			argpar.enforceDomainChecks(false);
			argpar.parse(args);

			try
			{
				com.gallerel.laf.LookAndFeel l = new com.gallerel.laf.LookAndFeel();
				l.enableLookAndFeel();
			} 
			catch (UnsupportedLookAndFeelException e) 
			{
			}
		
			Central central = new Central();
			// Runs before sizing. init may already pack through CentralComponentListener, and the
			// size read below is used for centering.
			central.init(argpar.getToolBarConfigFile(), argpar.getCentralConfigFile());
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension frameSize = central.getSize();
			
			Point newLocation = new Point(
				screenSize.width / 2 - frameSize.width / 2,
				screenSize.height / 2 - frameSize.height / 2);
			central.setLocation(newLocation);
			// pack runs after setLocation, so the centering uses the size before packing.
			central.pack();
			central.setVisible(true);
			central.show();
		} 
		catch (Exception ex)
		{
			guiHandleFatalException(ex);
		}
	}

	

	public static void guiHandleFatalException(Exception ex)
	{
		CentralDisplayWarning centralDisplayWarning = CentralDisplayWarning.getInstance();
		// After a fatal error, closing the warning window exits with status 1.
		centralDisplayWarning.exitOnClose(1);
		// Product exceptions are shown to the user without a stack trace. Other exceptions also
		// print one.
		if (!(ex instanceof ProductException)
			&& !(ex instanceof ProductRuntimeException))
		{
			ex.printStackTrace();
		}
		centralDisplayWarning.setVisible(true);
		centralDisplayWarning.showWarning(ex.toString());
	}
	
	// ************************************************************   
	// Setup Methods  
	// ************************************************************

	/**
	 * Creates a new Central object
	 */
	public Central()
	{
		super(TITLE);
		setName("CentralFrame");
		SplashScreenMgr.show();
	}

	/**
	 * Creates the tools associated with the various toolbars and adds them
	 * to screen.
	 */
	public void init(String initToolBarConfigFile, String centralConfigFile) throws InvalidConfigDomains,
		InvalidConfigDomain, InvalidConfigDirDomainName
	{
		try		
		{
			// init passes any failure on to its caller, so main does not show a half-built frame.
			addComponentListener(new CentralComponentListener(this));
			setupSkeletonMenu();
			openButtonCount = 0;
			runningCommands = new HashMap();
			toolBarContainerPanel = new JPanel(new GridLayout(0, 1));
			getContentPane().setLayout(new BorderLayout());
			getContentPane().add(toolBarContainerPanel, BorderLayout.NORTH);
		
			initStatusPanel();
		
			setResizable(true);
		
			_centralDisplayWarning = CentralDisplayWarning.initInstance(this, TITLE);
		
			// initialize XML representing the tool configurations.
			_xtbConfig = Xtb.getXtbConfig(initToolBarConfigFile);
		
			// initialize Xml containing persisted Central configuration settings 
			_centralConfig = CentralConfigSettings.getCentralConfig(centralConfigFile);
			
			// initialise Central Display Warning
			_centralDisplayWarning.setLoggingTurnedOn(_centralConfig.getLogging());

			// Registered before initDomainInfo, whose domain selection registers the domain
			// resolver as well.
			MacroResolutionMgr.registerResolver(new CentralMacroResolver(this));
		
			// initialize domain info
			initDomainInfo(true);
	
			// set default frame icon using Central's config
			setIconImage(_centralConfig.getFrameIcon().getImage());
		
			// set the warning window's icon using Central's config
			_centralDisplayWarning.setIconImage(_centralConfig.getFrameIcon().getImage());
		
			// set menu item setting in Options menu using the persisted
			// Central configuration settings
			_bigIconsMenuItem.setState(_centralConfig.getUseBigIcons());
			_autoResizeMenuItem.setState(_centralConfig.getAutoResize());
			_loggingMenuItem.setState(_centralConfig.getLogging());
			
			// setup the default workingDir
			setInitDirs();
			// The close handler is installed last, after the config objects that shutdown() uses
			// exist.
			kickOffGui();
		}
		catch(Throwable t) 
		{
			t.printStackTrace();
			if (t instanceof RuntimeException)
				throw (RuntimeException) t;
			throw new RuntimeException(t);
		}
		finally
		{
			// The splash screen is hidden even if setup fails.
			SplashScreenMgr.hide();
		}
	}

	
	/**
	 * Sets up the concept of domains and properly initializes the domain
	 * information in the GUI.
	 * 
	 */
	private final void initDomainInfo(boolean tryAgain)
	{
		// This runs only once, from init. Later domain database changes replace _configDomains
		// directly instead of coming through here.
		if (_configDomains != null)
			throw new IllegalStateException("Should not be called once ConfigDomains is initialized");

		try
		{
			String persistedConfigDomainsDir = _centralConfig.getPersistedDomainsDatabaseLocation();
			ConfigDomains configDomains;
			
			// A system property for the domains directory takes precedence over the persisted
			// location, which is used only when that property is absent.
			if (persistedConfigDomainsDir != null &&
				System.getProperty("ORBconfig_domains_dir") == null)
			{
				configDomains = new ConfigDomains(persistedConfigDomainsDir);
			}
			else
			{
				configDomains = new ConfigDomains();
			}
			
			_configDomains = configDomains;
			_activeConfigDomain = null;
		}
		catch (InvalidConfigDomains e)
		{
			System.out.println("dir in exception is " + e.getDir());
			// When no usable domains are found, the user may be offered itconfigure, but the
			// process exits with status 1 either way.
			launchItConfigure(e.getDir());
			System.exit(1);
		}
		// Needs _configDomains, which is set above. getProposedDomainName dereferences its result,
		// so it depends on the domain database yielding at least a suggestion.
		setupDomainControls();
	}

	
	/**
	 * Create a panel to display app's messages
	 * 
	 */
	private final void initStatusPanel()
	{
		statusLabel = new JLabel(" ");
		getContentPane().add(statusLabel, BorderLayout.SOUTH);
	}
	
	
	// ************************************************************   
	// Directory methods  
	// ************************************************************

	/**
	 * Installs the window close handling, which asks the user before exiting
	 */
	protected void kickOffGui()
	{
		// Closing is handled by the listener so that the exit confirmation can cancel it.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				if (userWantsToExit())
				{
					shutdown();
					System.exit(0);
				}
			}
		});
	}

	/**
	 * Set the startup dir. This is the most recent dir stored in the 
	 * Central config file or if that's not available, the current dir.
	 */
	protected void setInitDirs()
	{
		recentDirs = _centralConfig.getRecentDirs();
		_recentDirMenu.removeAll();
		// The first stored directory is added selected, which triggers changeDirectory. The loop
		// then re-inserts the directories from oldest to newest. Each one already present is moved
		// to the top, so the menu ends up in the stored order with the first still selected.
		if ((recentDirs != null) && (recentDirs.length > 0))
		{
			addRecentDir(recentDirs[0], true);
			for (int i = recentDirs.length - 1; i >= 0; i--)
			{
				addRecentDir(recentDirs[i], false);
			}
		}
		else
		{
			// With no history, the JVM working directory is used, or an empty string if user.dir
			// is absent.
			addRecentDir(System.getProperty("user.dir", ""), true);
		}
	}

	/**
	 * @return The ConfigDomain object that is currently in use.
	 */
	public ConfigDomain getActiveConfigDomain()
	{
		return _activeConfigDomain;
	}

	/**
	 * Prompts the user to configure a new domain if desired.  If so, try to
	 * launch itconfigure. We will only launch itconfigure if itconfigure
	 * exists in the Product bin directory and if get user confirmation.
	 */
	private final boolean launchItConfigure(String domainsScriptDir)
	{
		String aspBinDir = _centralConfig.getAspBinDir();
		if (aspBinDir == null)
			return false;
		String itConfigureSpec = ConfigDomains.getProductDir()
			+ File.separatorChar + aspBinDir
			+ File.separatorChar
			+ "itconfigure"
			+ ConfigDomain.SCRIPT_FILE_EXTENSION;

		File itConfigureFile = new File(itConfigureSpec);
		if (! itConfigureFile.exists())
		{
			return false;
		}
		int retVal = JOptionPane.showConfirmDialog(null, "No Configuration Domains detected. "
			 + (domainsScriptDir == null ? "" :
			  ("(" + domainsScriptDir + "). ")) + "\n"
			+ "Do you wish to run itconfigure (Orbix Configuration) to create a configuration domain ?",
			"IONA Central",
			JOptionPane.YES_NO_OPTION);
		if (retVal == JOptionPane.YES_OPTION)
		{
			ArrayList launchCmd = new ArrayList();
			// Only an exact "Windows NT" os.name, ignoring case, gets the cmd.exe /c call prefix.
			if (System.getProperty("os.name", "").equalsIgnoreCase("Windows NT"))
			{
				launchCmd.add("cmd.exe");
				launchCmd.add("/c");
				launchCmd.add("call");
			}
			launchCmd.add(itConfigureSpec);
			launchCmd.add("-ORBproduct_dir");
			// If ORBproduct_dir is not set, this adds a null argument, which makes exec throw.
			// That is reported as ProductRuntimeException below.
			launchCmd.add(System.getProperty("ORBproduct_dir"));
			try
			{
				Runtime.getRuntime().exec(
					(String[]) launchCmd.toArray(new String[launchCmd.size()]),
					null,
					null);
			} 
			catch (Exception e) 
			{
				throw new ProductRuntimeException(CentralMessages.ERROR_LAUNCHING_ITCONFIGURE, e);
			}
		}
		// Returns true once the dialog was shown, whether the user agreed or not. false means
		// itconfigure could not be located.
		return true;
	}

	// ************************************************************   
	// Menu methods  
	// ************************************************************

	/**
	 * Creates a skeleton menu bar
	 */
	protected void setupSkeletonMenu()
	{
		_toolBarsMenu = null;
		_menuBar = new JMenuBar();
		setJMenuBar(_menuBar);

		// File Menu
		_fileMenu = new JMenu("File");
		_fileMenu.setMnemonic(KeyEvent.VK_F);
		_menuBar.add(_fileMenu);

		JMenuItem changeDir = new JMenuItem("Open Project");
		changeDir.setMnemonic(KeyEvent.VK_O);
		changeDir.setToolTipText("Change Project");
		changeDir.addActionListener(new DirectoryChooser(this));
		_fileMenu.add(changeDir);

		_recentDirMenu = new JMenu("Recent Project");
		_recentDirMenu.setMnemonic(KeyEvent.VK_R);
		recentDirGroup = new ButtonGroup();
		_fileMenu.add(_recentDirMenu);

		_fileMenu.addSeparator();
		JMenuItem exitCentral = new JMenuItem("Exit");
		exitCentral.setMnemonic(KeyEvent.VK_X);
		exitCentral.setToolTipText("Exit Central");
		_exitHandler = new ExitHandler(this);
		exitCentral.addActionListener(_exitHandler);
		_fileMenu.add(exitCentral);

		// Domains Menu
		_domainsMenu = new JMenu("Domains");
		_domainsMenu.setMnemonic(KeyEvent.VK_D);
		_menuBar.add(_domainsMenu);

		// Define the Refresh item here so it can be re-used
		_domainsListRefresh = new JMenuItem("Refresh");
		_domainsListRefresh.setMnemonic(KeyEvent.VK_R);
		_domainsListRefresh.setToolTipText("Refresh Domain List");
		_domainsListRefresh.addActionListener(new RefreshDomainHandler(this));

		// Create the variable submenu now
		_activeDomainMenu = new JMenu("Set Active Domain");
		_activeDomainMenu.setMnemonic(KeyEvent.VK_A);
		domainGroup = new ButtonGroup();
		_domainsMenu.add(_activeDomainMenu);

		JMenuItem domainsCfgDirMenuItem = new JMenuItem("Domains Database Location...");
		domainsCfgDirMenuItem.setMnemonic(KeyEvent.VK_L);
		domainsCfgDirMenuItem.setToolTipText("Change location of the Domain database (IT_CONFIG_DOMAINS_DIR)");
		domainsCfgDirMenuItem.addActionListener(new ConfigDomainsDirHandler(this));
		_domainsMenu.add(domainsCfgDirMenuItem);
		
		JMenuItem domainsViewDDMenuItem = new JMenuItem("View Deployment Descriptor");
		domainsViewDDMenuItem.setMnemonic(KeyEvent.VK_V);
		domainsViewDDMenuItem.setToolTipText("View Deployment Descriptor originally used to create this domain");
		domainsViewDDMenuItem.addActionListener(new ViewDDHandler(this));
		_domainsMenu.add(domainsViewDDMenuItem);
		
		JMenuItem infoMenuItem = new JMenuItem("Properties");
		infoMenuItem.setMnemonic(KeyEvent.VK_P);
		infoMenuItem.setToolTipText("View Domain Information Quick Summary");
		infoMenuItem.addActionListener(new InfoHandler(this));

		// ToolBar Menu
		_toolBarsMenu = new JMenu("Toolbars");
		_toolBarsMenu.setMnemonic(KeyEvent.VK_T);
		_menuBar.add(_toolBarsMenu);

		_refreshToolBars = new JMenuItem("Refresh");
		_refreshToolBars.setMnemonic(KeyEvent.VK_R);
		_refreshToolBars.setToolTipText("Re-load ToolBar Configurations");
		_refreshToolBars.addActionListener(new RefreshToolbarsHandler(this));
		
		
		// Options Menu
		_optionsMenu = new JMenu("Options");
		_optionsMenu.setMnemonic(KeyEvent.VK_O);
		
		JMenuItem browserMenuItem = new JMenuItem("Specify HTML Browser...");
		browserMenuItem.setMnemonic(KeyEvent.VK_B);
		browserMenuItem.setToolTipText("Specify HTML Browser");
		browserMenuItem.addActionListener(new BrowserChooser(this));
		_optionsMenu.add(browserMenuItem);

		_bigIconsMenuItem = new JCheckBoxMenuItem("Large Icons", false);
		_bigIconsMenuItem.setMnemonic(KeyEvent.VK_I);
		_bigIconsMenuItem.setToolTipText("Use Larger Icons");
		_bigIconsMenuItem.addActionListener(new BigIconsChooser(this));
		_optionsMenu.add(_bigIconsMenuItem);

		_autoResizeMenuItem = new JCheckBoxMenuItem("Auto Resize", false);
		_autoResizeMenuItem.setMnemonic(KeyEvent.VK_I);
		_autoResizeMenuItem.setToolTipText("Auto Resize Frame");
		_autoResizeMenuItem.addActionListener(new AutoResizeChooser(this));
		_optionsMenu.add(_autoResizeMenuItem);
		
		_optionsMenu.addSeparator();

		JMenuItem showOutputWindow = new JMenuItem("View Log");
		showOutputWindow.setMnemonic(KeyEvent.VK_V);
		showOutputWindow.setToolTipText("Inpsect tool launch commands");
		showOutputWindow.addActionListener(new OutputWindowListener(this));
		_optionsMenu.add(showOutputWindow);

		_loggingMenuItem = new JCheckBoxMenuItem("Logging", false);
		_loggingMenuItem.setMnemonic(KeyEvent.VK_L);
		_loggingMenuItem.setToolTipText("Log to Output Window");
		_loggingMenuItem.addActionListener(new LoggingChooser(this));
		_optionsMenu.add(_loggingMenuItem);

		
		_menuBar.add(_optionsMenu);
		
		// Add the Help menu
		JMenu helpMenu = new JMenu("Help");
		helpMenu.setMnemonic(KeyEvent.VK_H);
		JMenuItem helpMenuItem = new JMenuItem("Help Topics");
		helpMenuItem.setMnemonic(KeyEvent.VK_F1);
		helpMenuItem.setToolTipText("Central Help Topics");
		helpMenuItem.addActionListener(new HelpHandler(this));
		helpMenu.add(helpMenuItem);
		_menuBar.add(helpMenu);
	}

	/**
	 * Add a single recent dir to the stored History menu, or, if the dir
	 * is already present, switch it to the top.
	 * 
	 * @param directory The directory to add
	 * @param toBeSelected If true, this Directory Menu Item should be
	 * 						selected in the menu	
	 */
	protected void addRecentDir(String directory, boolean toBeSelected)
	{
		// Check to see if the dir is already in the list. If so, reshuffle and
		// exit.
		for (int i = 0; i < _recentDirMenu.getItemCount(); i++)
		{
			// Comparison is exact string equality, so differently spelled paths to the same
			// directory count as separate entries.
			if (directory.equals(_recentDirMenu.getItem(i).getText()))
			{
				JMenuItem mi = _recentDirMenu.getItem(i);
				_recentDirMenu.remove(i);
				_recentDirMenu.insert(mi, 0);
				if (toBeSelected)
				{
					// Selecting an item that is already selected does not fire SELECTED again, so
					// changeDirectory does not run.
					mi.setSelected(true);
				}
				return;
			}
		}

		JRadioButtonMenuItem rbMenuItem = new JRadioButtonMenuItem(directory);
		rbMenuItem.addItemListener(new DirItemListener(directory));
		recentDirGroup.add(rbMenuItem);
		_recentDirMenu.insert(rbMenuItem, 0);
		// Setting the selection fires DirItemListener when toBeSelected is true, which changes the
		// current directory. The listener must be attached before this line.
		rbMenuItem.setSelected(toBeSelected);
	}

	/**
	 * Get domain name proposed by Central.
	 */
	protected final String getProposedDomainName()
	{
		if (_activeConfigDomain != null)
		{
			return (_activeConfigDomain.getName());
		}

		// Order of preference: the active domain, then a domain specified by the environment, then
		// the persisted domain, then the database's suggestion.
		ConfigDomain domain = _configDomains.getEnvSpecifiedConfigDomain();
		if (domain == null)
			domain = _configDomains.getConfigDomain(_centralConfig.getPersistedDomain());
		if (domain == null)
			domain = _configDomains.suggestDomain();
		
		// Throws NullPointerException if suggestDomain also returns null.
		return domain.getName();
	}
	
	/**
	 * Changes the currently selected domain.
	 * 
	 * @param newDomainName The domain name to change to
	 */
	protected void changeSelectedDomain(String newDomainName)
	{	
		if (newDomainName == null)
		{
			throw new IllegalArgumentException(
				"Attempted to change to an invalid domain name (null)");
		}

		// No point in re-initializing if we are setting to same domain
		if (_activeConfigDomain != null 
			&& newDomainName.equals(_activeConfigDomain.getName()))
	    {
				return;
	    }

		ConfigDomain newDomain = _configDomains.getConfigDomain(newDomainName);
		
		if (newDomain == null)
		{
			throw new IllegalStateException(
				"Domain name has become invalid : "
				+ newDomainName);
		}

		// The old resolver is unregistered before the new one is registered, so only one domain
		// resolver is active at a time.
		if (_activeConfigDomain != null)
		{
			MacroResolutionMgr.unRegisterResolver(_activeConfigDomain);
		}					
		_activeConfigDomain = newDomain;
		MacroResolutionMgr.registerResolver(_activeConfigDomain);
				
		// persist this change in central config settings along with configdomains dir
		_centralConfig.setPersistedDomain(_activeConfigDomain.getName());
		_centralConfig.setPersistedDomainsDatabaseLocation(_configDomains.getConfigDomainsDir());
		
		refreshTitle();
		// Runs after refreshTitle. The selected domain's ORB properties become JVM-wide system
		// properties.
		_activeConfigDomain.setOrbPropsAsSystemProperties();
	}

	/**
	 * Creates options menu items for the domains available.
	 * 
	 */
	protected void setupDomainControls()
	{
		String proposedDomainName =getProposedDomainName();
		_activeDomainMenu.removeAll();
		// A fresh group is needed because removeAll does not detach the old items from the
		// previous group.
		domainGroup = new ButtonGroup();
		String domainNames[] = _configDomains.getDomainNamesArray();
		
		for (int i = 0; i < domainNames.length; i++)
		{
			JRadioButtonMenuItem rbMenuItem =
				new JRadioButtonMenuItem(domainNames[i]);
			rbMenuItem.addItemListener(new DomainMenuListener(domainNames[i]));
			domainGroup.add(rbMenuItem);
			_activeDomainMenu.add(rbMenuItem);
			if (proposedDomainName.equals(domainNames[i]))
			{
				// Selecting the item fires DomainMenuListener, which calls changeSelectedDomain.
				// This is how _activeConfigDomain gets set after it is reset to null.
				rbMenuItem.setSelected(true);
			}
		}
        
        _activeDomainMenu.addSeparator();
        // The Refresh item is created once and added again after each rebuild, so the same
        // instance moves rather than piling up.
        _activeDomainMenu.add(_domainsListRefresh);
    }
    
    public String getWorkingDirectory()
    {
        return _cwdParam;
    }
    
    protected final void refreshViewMenu(List jToolBarList)
    {
        _toolBarsMenu.removeAll();
        // Per-toolbar show/hide entries appear only when there is more than one toolbar. Refresh
        // is always added.
        if (jToolBarList.size() > 1)
        {
            for (Iterator iJToolBars = jToolBarList.iterator(); iJToolBars.hasNext();)
            {
                JToolBar jToolBar = (JToolBar) iJToolBars.next();
                String toolBarName = jToolBar.getName();
                JCheckBoxMenuItem jCheckBoxMenuItem = new JCheckBoxMenuItem(toolBarName, jToolBar.isVisible());
                jCheckBoxMenuItem.addItemListener(new ViewMenuListener(toolBarName));
                _toolBarsMenu.add(jCheckBoxMenuItem);
            }
        }
        _toolBarsMenu.addSeparator();
        _toolBarsMenu.add(_refreshToolBars);
    }
    
    // ************************************************************
    //      Complex GUI Methods
    // ************************************************************
    
    /**
     * Creates a JToolBar from ever XtbToolBar in Central's Xml toolbar config
     * 
     * @return List of JToolBar objects (in order based on sort class) 
     */
    protected final List getJToolBars()
    {
        // create an empty list of JToolBar objects
        List jToolBarsList = new Vector();
        
        // get a list of central toolbars
        Collection centralToolBars = _xtbConfig.getToolBars();
        
        // re-initialize the available actions Map (for refresh logic)
        availableActions = new HashMap();
        
        // iterate through the central toolbars and add swing toolbars to our list
        for (Iterator iCentralToolBars = centralToolBars.iterator(); iCentralToolBars.hasNext();)
        {
            // get a central toolbar from the collection
            XtbToolBar centralToolBar = (XtbToolBar) iCentralToolBars.next();
            
            // get a Swing JToolBar from central's xtbToolBar object
            JToolBar jToolBar = constructToolBar(centralToolBar);
            
            // add swing toolbar to our List as long as its not private
            if (!centralToolBar.isPrivate())
            {
                jToolBarsList.add(jToolBar);
            }
            
        }
        // sort list in order of toolbar's width
        Collections.sort(jToolBarsList, new ToolBarWidthComparator());
        // refresh the view menu
        refreshViewMenu(jToolBarsList);
        // return the List of jToolBar objects
        return jToolBarsList;
    }

    
    
    protected final void refreshCentralUi()
    {
	    // Old rows must be removed before rebuilding, otherwise toolbars would appear twice.
	    toolBarContainerPanel.removeAll();	
		addJToolBarsToContentPane(getJToolBars());
		// need to pack central for changes to take effect if AutoResize is true
		if (_centralConfig.getAutoResize())
		{
			pack();
		}
		else
		{
			// flicks control for changes to take effect if AutoResize is false
			Dimension d = getSize();
			// Growing the frame by one pixel forces a relayout without a pack(), so the size the
			// user chose is roughly kept.
			d.setSize(d.width + 1, d.height + 1);
			setSize(d);
		}

		// need to refresh title in case project directory has changed
		refreshTitle();
    }
        
    /**
     * Recursively takes toolbars from the head of jToolBarList, removing each one it takes, while
     * the running total of component counts stays within maxWidth. It stops at the first toolbar
     * that does not fit, so a later, narrower toolbar is never pulled forward into the row. The
     * list is mutated, and callers rely on that to make progress. Example: with counts 8, 5, 3 and
     * maxWidth 12, the first call returns [8] and leaves [5, 3]; the next call returns [5, 3].
     */
    protected final List getBoxOfToolBars(List jToolBarList, 
                                        int maxWidth, 
                                        int curWidth)
    {
        Vector retVal = new Vector();
        int size = jToolBarList.size();
        if (size > 0)
        {
            int midpt = 0;
            JToolBar jToolBar = (JToolBar) jToolBarList.get(midpt);
            int numTools = jToolBar.getComponentCount();
            if ((curWidth + numTools) <= maxWidth)
            { 
                retVal.add(jToolBar);
                jToolBarList.remove(jToolBar);
                curWidth+=numTools;
                retVal.addAll(getBoxOfToolBars(jToolBarList, maxWidth, curWidth));
            }
        }
        return retVal;
    }
        
    
    protected final void addJToolBarsToContentPane(List jToolBarList)
    {
        Container container = toolBarContainerPanel;
        int MIN_WIDTH = 10;
        
        // ignore invisible toolbars
        for (int index = jToolBarList.size()-1;index>=0;index--)
	    {
	        JToolBar jToolBar = (JToolBar) jToolBarList.get(index);
	        if (!jToolBar.isVisible())
            {
	            jToolBarList.remove(jToolBar);
            }
        }
        
        if (jToolBarList.size() == 0) 
        {
            // There are no toolbars to display
            return;
        }

        if (jToolBarList.size() == 1)
        {
            // onlyOneToolBar must be set before wrapJToolBarInJPanel runs, because it decides
            // whether the default toolbar gets a plain border instead of a titled one.
            onlyOneToolBar = true;
            ((JToolBar)jToolBarList.get(0)).setFloatable(false);
        }
        else
        {
            onlyOneToolBar = false;
        }
       
	    // The last element is taken as the smallest and the first as the largest. This depends on
	    // the sort order set by ToolBarWidthComparator in getJToolBars.
	    int smallestWidth = ((JToolBar) jToolBarList.get(jToolBarList.size()-1)).getComponentCount();
	    int largestWidth = ((JToolBar) jToolBarList.get(0)).getComponentCount();
	    // Row width budget is the widest plus the narrowest toolbar plus one, never less than
	    // MIN_WIDTH. This only works if the list is still sorted widest first, as getJToolBars
	    // leaves it. Example: widths 9 and 4 give a budget of 14; widths 3 and 2 give 6, which is
	    // raised to 10.
	    int maxBoxWidth = smallestWidth + largestWidth + 1;
	    maxBoxWidth = maxBoxWidth > MIN_WIDTH ? maxBoxWidth : MIN_WIDTH;
         
        // add the Jtoolbars to the JFrame's content panel
        while (!jToolBarList.isEmpty())
        {
            Box box = Box.createHorizontalBox(); 
            for (Iterator iBoxContents = getBoxOfToolBars(jToolBarList, maxBoxWidth, 0).iterator(); iBoxContents.hasNext();)
            {
                box.add(wrapJToolBarInJPanel((JToolBar)iBoxContents.next()));
                // if there's still space on the line after the toolbars, fill it with invisible space
                box.add(Box.createHorizontalGlue());
            }
            container.add(box);
        }
    }
    
    /*
     * Special case toolbars that don't get a title or border
     * 
     */
    protected final JPanel wrapJToolBarInJPanel(JToolBar jToolBar)
    {
        JPanel toolBarPanel = new JPanel(new BorderLayout());
        String title = jToolBar.getName();
        // Throws if the toolbar has no name. constructToolBar always names toolbars from the
        // Central toolbar id.
        if (title.equals("it_DefaultToolBarName") && onlyOneToolBar)
        {
            toolBarPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        }
        else if (title.equals("Domain Services"))
        {
            // Remembered so that refreshTitle can rewrite this border when the active domain
            // changes. This needs a non-null active domain at build time.
            domainPanel = toolBarPanel;
            toolBarPanel.setBorder(
                BorderFactory.createTitledBorder(title 
                    + " - " + this._activeConfigDomain.getName()));
        }
        else
            toolBarPanel.setBorder(BorderFactory.createTitledBorder(title));
        toolBarPanel.add(jToolBar);
        return toolBarPanel;
    }
  
	/**
	 * Creates a single Swing tool bar from a Central tool bar, one button per
	 * tool and a separator after each group of tools.
	 * 
	 * @param centralToolBar
	 *            The Central tool bar to build the Swing tool bar from
	 */
	public JToolBar constructToolBar(XtbToolBar centralToolBar)
	{
		JToolBar toolbar = new JToolBar();
        // Toolbars can only be dragged out of the frame on Windows. addJToolBarsToContentPane also
        // disables this when only one toolbar is shown.
        if (System.getProperty("os.name","").toLowerCase().indexOf("windows") == -1)
		    toolbar.setFloatable(false); // not movable outside Windows

		toolbar.setVisible(centralToolBar.isVisible());
		toolbar.setName(centralToolBar.getId());

		Collection groups = centralToolBar.getGroups();
		Iterator iGroups = groups.iterator();
		while (iGroups.hasNext())
		{
			Vector group = (Vector) iGroups.next();
			Iterator iTools = group.iterator();

			while (iTools.hasNext())
			{
				XtbTool tool = (XtbTool) iTools.next();

				// Private tools become project directory choosers rather than command launchers,
				// and they are not added to availableActions.
				if (tool.isPrivateTool())
				{
					toolbar.add(new DirectoryChooser(this, tool));
                    openButtonCount++;
				}
				else
				{
					CommandAction commandAction =
						new CommandAction(this, tool, centralToolBar.getId());
					JButton btnTool = toolbar.add(commandAction);

					ImageIcon icon = tool.getBigIconBright();
					if (icon != null)
					{
						btnTool.setRolloverIcon(icon);
					}
					// Make a list of possible CommandActions using the toolId()
					// as the key
					availableActions.put(tool.getId(), commandAction);
					// The bare id is compared ignoring case against the fixed ids, so a match on
					// any toolbar sets these hooks, with the last match winning.
					if (tool.getBareId().equalsIgnoreCase(CENTRAL_HELP_TOOL_ID))
					{
						helpAction = commandAction;
					}
					if (tool
						.getBareId()
						.equalsIgnoreCase(VIEW_DEPLOY_DESC_TOOL_ID))
					{
						viewDeployDescAction = commandAction;
					}
				}
			}
			// A separator follows every group, including the last one, so the padding button below
			// is set apart from the tools.
			toolbar.addSeparator();
		}
		// put a disabled blank button at the end of the toolbar
		JButton jb = new JButton("       ");
		jb.setEnabled(false);
		toolbar.add(jb);
		return toolbar;
	}

    /**********************************************************
	 * Miscellaneous Methods
	 **********************************************************/

		
	protected void shutdown()
	{
	    // Save the recent directories.
		saveRecentDirs();
		
		// close the xml config file for tools
		_xtbConfig.shutDown();
		
		// close the xml config file for central's settings
		_centralConfig.shutDown();

		// Shutdown running commands
		Collection c = runningCommands.values();

		/*
		 * A copy of the existing commands is made, so that these commands
		 * can be shutdown.
		 */
		CommandWindow[] commandWindows =
			(CommandWindow[]) c.toArray(new CommandWindow[c.size()]);

		for (int n = 0; n <= commandWindows.length - 1; n++)
		{
			CommandWindow commandWindow = commandWindows[n];
			commandWindow.shutdown();
		}
	}
    
	/**
	 * Minimal user checks for exiting.
	 */
	protected boolean userWantsToExit()
	{
		// Verify all active command buttons
		if (runningCommands.size() != 0)
		{
			// Build list of commands that are running.
			String runningCommandsList = "";
			Collection c = runningCommands.values();
			// Locks the values view while building the list. This only excludes writers that
			// synchronize on the same object.
			synchronized (c)
			{
				for (Iterator i = c.iterator(); i.hasNext();)
				{
					runningCommandsList +=
						("   -"
							+ ((CommandWindow) i.next()).getToolTip()
							+ "\n");
				}
		    }

			Object[] options = { "Yes", "No" };
			int n =
				JOptionPane.showOptionDialog(
					null,
					"The following tools are running:\n\n"
						+ runningCommandsList
						+ "\nExiting Central will kill these tools.\n"
						+ "Do you wish to continue?",
					"Warning",
					JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE,
					null,
					options,
					options[0]);
			// Only Yes exits. No or closing the dialog cancels.
			if (n == JOptionPane.YES_OPTION)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * A directory counts as an Earsco directory when it directly contains an entry named src. An
	 * unreadable or missing path gives false.
	 */
	protected boolean isEarscoDirectory(File file)
	{
		String[] list = file.list();
		if (list == null)
			return (false);

		for (int i = 0; i < list.length; i++)
			if ("src".equals(list[i]))
				return (true);

		return (false);
	}

	protected boolean isEarscoDirectory(String dir)
	{
		return isEarscoDirectory(new File(dir));
	}

	/**
	 * Updates the enabled state of every available action according to
	 * whether the current directory is an Earsco directory.
	 * 
	 * @param isEarscoFile true if the current directory is an Earsco directory
	 */
	protected void enableActions(boolean isEarscoFile)
	{
		Iterator it = availableActions.values().iterator();
		while (it.hasNext())
		{
			CommandAction ca = (CommandAction) it.next();
			ca.updateState(isEarscoFile);
		}
	}

	public void changeDirectory(String directory)
	{
		_cwdParam = directory;
		
		// The toolbar config is told the new directory before the UI is rebuilt, so toolbar
		// content can depend on it.
		_xtbConfig.setCurrentAppDir(directory);
		
		// update central to reflect change in toolbar settings
		refreshCentralUi();

		// Action states are applied after the rebuild, because the rebuild replaces
		// availableActions with freshly enabled actions.
		enableActions(isEarscoDirectory(directory));
	}

	/**
	 * Helper method to reset the title and the domain toolbar's border
	 */
	protected final void refreshTitle()
	{
		// The project segment is added only once a directory has been chosen. Requires an active
		// domain, otherwise this throws NullPointerException.
		String projectName = "";
		if (_cwdParam != null)
		{
			File cwd = new File(_cwdParam);
			projectName = " - " + cwd.getName() + " - ";
		}
		setTitle(
			TITLE
				+ projectName
				+ " ("
				+ _activeConfigDomain.getName()
				+ ")");
		
		if (domainPanel != null)
		{
			domainPanel.setBorder(
                BorderFactory.createTitledBorder("Domain Services" 
                + " - " + this._activeConfigDomain.getName()));
		}
	}
    
    
    
    // ************************************************************
	// Inner Classes
	// ************************************************************

	/**
	 * A listener that exits Central after asking the user
	 */
	protected static class ExitHandler extends AbstractAction
	{
		private final Central central;
		public ExitHandler(Central central)
		{
			this.central = central;
		}

		public void actionPerformed(ActionEvent ev)
		{
			try
			{
			    if (central.userWantsToExit())
			    {
			    	central.shutdown();
			    	System.exit(0);
			    }
			}
			catch (ProductRuntimeException ex)
			{
			    central._centralDisplayWarning.showWarning(ex.toString());
			    central._centralDisplayWarning.exitOnClose(1);
			    central._centralDisplayWarning.logLn(ex);
			}
		}
	}

    /**
     * A listener for the OptionEvent that launch center's help
     */
    protected static class HelpHandler extends AbstractAction
    {
        private final Central central;
           
        protected HelpHandler(Central central)
        {
        	this.central = central;
        }
        
        public void actionPerformed(ActionEvent ev)
        {
        	// Does nothing if no toolbar defines a help tool.
        	if (central.helpAction != null)
            {
            	central.helpAction.actionPerformed(null);
            }
        	
        }
        
    }
        
    /**
     * A listener for the OptionEvent that launches a deployment descriptor
     * viewer.
     */
    protected static class ViewDDHandler extends AbstractAction
    {
        private final Central central;
        
        protected ViewDDHandler(Central central)
        {
            this.central = central;
        }
        
        public void actionPerformed(ActionEvent ev)
        {
            if (central.viewDeployDescAction != null)
            {
                // The descriptor file is checked before delegating to the toolbar action, and a
                // missing file is logged and reported. The menu item does nothing when no such
                // tool exists.
                String dd = central._activeConfigDomain.getDeploymentDescriptorSpec();
                if (! new File(dd).exists())
                {
                    String msg = "Deployment Descriptor not found : " + dd;
                    central._centralDisplayWarning.logLn(msg);
                    central._centralDisplayWarning.showWarning(msg);
                }
                else
                {
                    central.viewDeployDescAction.actionPerformed(null);
                }
            }
        }
    }
    
    /**
	 * A listener for the OptionEvent that calls Set HTML Browser
	 */
	protected static class BrowserChooser extends AbstractAction
	{
		private final Central central;
		protected BrowserChooser(Central central)
		{
			this.central = central;
		}

		public void actionPerformed(ActionEvent ev)
	    {
		    try
			{
		    	JFileChooser chooser =
					new JFileChooser(central.getWorkingDirectory());
				chooser.setMultiSelectionEnabled(false);
				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				int returnVal = chooser.showOpenDialog(central);
				if (returnVal == JFileChooser.APPROVE_OPTION)
				{
					XtbToolSettings.getInstance().setInternetBrowserSpec(chooser.getSelectedFile().getPath());
				}
			}
			catch (ProductRuntimeException ex)
			{
			    central._centralDisplayWarning.logLn(ex);
			    central._centralDisplayWarning.showWarning(ex.toString());
			}
	    }
	}
	
	/**
	 * A listener for the large icons option
	 */
	protected static class BigIconsChooser extends AbstractAction
	{
		private final Central central;
		protected BigIconsChooser(Central central)
		{
			this.central = central;
		}

		public void actionPerformed(ActionEvent ev)
	    {
		    try
			{
				boolean val = central._centralConfig.getUseBigIcons();
				central._centralConfig.setUseBigIcons(!val);
				
				// update central to reflect change in toolbar settings
				central.refreshCentralUi();				
			}
			catch (ProductRuntimeException ex)
			{
			    central._centralDisplayWarning.logLn(ex);
			    central._centralDisplayWarning.showWarning(ex.toString());
			}
	    }
	}
	
	
	/**
	 * A listener for the auto resize feature
	 */
	protected static class AutoResizeChooser extends AbstractAction
	{
		private final Central central;
		protected AutoResizeChooser(Central central)
		{
			this.central = central;
		}

		public void actionPerformed(ActionEvent ev)
	    {
		    try
			{
				boolean val = central._centralConfig.getAutoResize();
				central._centralConfig.setAutoResize(!val);
				
				// if auto sized, then needs to be repacked here
				if (central._centralConfig.getAutoResize())
				{
					central.pack();
				}
		    }
			catch (ProductRuntimeException ex)
			{
			    central._centralDisplayWarning.logLn(ex);
			    central._centralDisplayWarning.showWarning(ex.toString());
			}
   	     }
	}	

	
	/**
	 * ActionEvent listener for logging option
	 */
	protected static class LoggingChooser extends AbstractAction
	{
		private final Central central;
		protected LoggingChooser(Central central)
		{
			this.central = central;
		}

		public void actionPerformed(ActionEvent ev)
	    {
		    try
			{
				// The toggle persists first, and the warning window then follows the stored value.
				central._centralConfig.setLogging(!central._centralConfig.getLogging());
				central._centralDisplayWarning.setLoggingTurnedOn(central._centralConfig.getLogging());
			}
			catch (ProductRuntimeException ex)
			{
			    central._centralDisplayWarning.logLn(ex);
			    central._centralDisplayWarning.showWarning(ex.toString());
			}
   	     }
	}	
	
	/**
	 * A listener for the domain Properties menu item.
	 */
	protected static class InfoHandler extends AbstractAction
	{
	    private final Central central;

	    
		protected InfoHandler(Central central)
		{
			this.central = central;
		}

		public void actionPerformed(ActionEvent ev)
		{
				JButton closeButton = new JButton("Close");

				if (closeButton != null)
				{
					closeButton.setEnabled(true);
				}
		}
	}

	/**
	 * A listener that re-reads the domains and rebuilds the domain menu
	 */
	protected static class RefreshDomainHandler extends AbstractAction
	{
		private final Central central;
		
		protected RefreshDomainHandler(Central central)
		{
			this.central = central;
		}

		public void actionPerformed(ActionEvent ev)
		{
			try
			{
                
                try
                {
                    central._configDomains.refresh();
                }
                catch (InvalidConfigDomains invalidConfigDomains)
                {
                    // this should not happen unless things on disk have changed
                	central._centralDisplayWarning.logLn(invalidConfigDomains);
                	central._centralDisplayWarning.showWarning(invalidConfigDomains.toString());
                }
				central.setupDomainControls();
			}
			catch (ProductRuntimeException ex)
			{				
				central._centralDisplayWarning.logLn(ex);
				central._centralDisplayWarning.showWarning(ex.toString());
			}
		}
	}

	/**
	 * Action that displays a file chooser for picking a project directory.
	 */
	protected static class DirectoryChooser extends AbstractAction
	{
		private final Central central;

		public DirectoryChooser(Central central)
		{
			this.central = central;
		}

		public DirectoryChooser(Central central, XtbTool tool)
		{
			this.central = central;
			putValue(SHORT_DESCRIPTION, tool.getToolTip());
		    putValue(SMALL_ICON,
                (central._centralConfig.getUseBigIcons() ?
                    tool.getBigIconBright() :
                    tool.getSmallIconBright()));
		}

		public void actionPerformed(ActionEvent ev)
		{
			JFileChooser chooser;
			try
			{
				chooser = new JFileChooser(central.getWorkingDirectory());
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				chooser.setMultiSelectionEnabled(false);
				int returnVal = chooser.showOpenDialog(central);
				if (returnVal == JFileChooser.APPROVE_OPTION)
				{
					File file = chooser.getSelectedFile();
					central.addRecentDir(file.getAbsolutePath(), true);
				}
			}
			catch (ProductRuntimeException ex)
			{
			    central._centralDisplayWarning.logLn(ex);
			    central._centralDisplayWarning.showWarning(ex.toString());
			}
		}
	}
    
	/**
	 * A listener that reloads the toolbar configuration and rebuilds the UI
	 */
	protected static class RefreshToolbarsHandler extends AbstractAction
	{
		private final Central central;

		public RefreshToolbarsHandler(Central central)
		{
			this.central = central;
		}

		public void actionPerformed(ActionEvent ev)
	    {
		    try
			{
				central._xtbConfig.reloadConfigData();
				central.refreshCentralUi();
			}
			catch (ProductRuntimeException ex)
			{
			    central._centralDisplayWarning.logLn(ex);
			    central._centralDisplayWarning.showWarning(ex.toString());
			}
	    }
	}

    /**
     * Class which listens for actions on the show command window action
     */
    protected static class OutputWindowListener extends AbstractAction
    {
		private final Central central;

        public OutputWindowListener(Central central)
        {
	    	this.central = central;
        }
        
        public void actionPerformed(ActionEvent ev)
        {
            try
			{
			    central._centralDisplayWarning.setVisible(true);
			}
			catch (ProductRuntimeException ex)
			{
			    central._centralDisplayWarning.logLn(ex);
			    central._centralDisplayWarning.showWarning(ex.toString());
			}
        }
    }


	/**
	 * Get the directories listed in the "recent dirs" menu, topmost first.
	 * 
	 * @param limitToMax if true, return at most MAX_RECENT_DIRS entries
	 * @return an array of the directory names in the "recent dirs" menu
	 */
	public String[] getRecentDirsFromMenu(boolean limitToMax) 
	{
		int listSize = _recentDirMenu.getItemCount();
		// The menu itself is never trimmed. Only the saved list is capped. Example: 7 entries in
		// the menu save as the top 5.
		if (limitToMax && listSize > MAX_RECENT_DIRS)
		{
			listSize = MAX_RECENT_DIRS;
		}
		String[] retVal = new String[listSize];
		for (int i = 0; i < listSize; i++)
		{
			retVal[i] = _recentDirMenu.getItem(i).getText();
		}
		return retVal;
	}
    
	/**
	 * Save the current directory menus to the configuration for the next
	 * session, limited to MAX_RECENT_DIRS entries.
	 */
	public void saveRecentDirs()
	{
	    _centralConfig.setRecentDirs(getRecentDirsFromMenu(true));
	}    

	
	/**
	 * CommandAction class. Used by the buttons and menu actions.
	 */
	protected static class CommandAction extends AbstractAction implements Runnable
	{
		private boolean ignoreEarscoValues;
		private boolean enableOnEarsco;
		private String toolId;
		private String toolBarId;
		private String iconName;
		private String programIconName;
		private final Central central;

		
		/**
		 * Constructs CommandAction
		 * 
		 * @param tool XTBTool containing tool data
		 */
		public CommandAction(Central central, XtbTool tool, String toolBarId)
		{
			super(tool.getId());
			this.central = central;
			this.toolId = tool.getId();
			this.toolBarId = toolBarId;
			putValue(SHORT_DESCRIPTION, tool.getToolTip());

			// Set icon according to Icon size setting
			ImageIcon icon;
			if (central._centralConfig.getUseBigIcons())
			{
				icon = tool.getBigIconBright();
				this.iconName = tool.getBigIconBrightName();
			}
			else
			{
				icon = tool.getSmallIconBright();
				this.iconName = tool.getSmallIconBrightName();
			}

			// Without a program icon, the toolbar icon name chosen for the current size is passed
			// to the command window instead.
			if (tool.getProgramIcon() == null)
			{ 
				programIconName = iconName;
        	}
			else
			{
				programIconName = tool.getProgramIconName();
			}
			putValue(SMALL_ICON, icon);

			enableOnEarsco = tool.getEnableWithEarsco();
			ignoreEarscoValues = tool.getIgnoreEarsco();
		}

		/**
		 * Runs the command on a new thread
		 */
		public void actionPerformed(ActionEvent ev)

		{
			
			// Each invocation runs on its own thread, so clicking a tool repeatedly starts several
			// runs. run() touches Swing components off the event thread.
			new Thread(this).start();
		}

		public void updateState(boolean isEarscoDir)
		{
			// If this button has had its value changed, ignore the state
			// change,
			// otherwise update its state according to the Earsco value.
			// If enableOnEarsco is set, the button should be in Earsco
			// directories
			// only. Else it should not be in Earsco directories.

			if (!ignoreEarscoValues)
			{
				if (enableOnEarsco)
					setEnabled(isEarscoDir);
				else
					setEnabled(!isEarscoDir);
			}
		}


		public void run()
		{
			try
			{
				central.statusLabel.setText("Preparing to run...");
				XtbTool tool =
					central._xtbConfig.getToolBar(toolBarId).getTool(toolId);
				central.statusLabel.setText(
					"Preparing to run " + tool.getToolTip() + "...");
				CommandWindow command =
					new CommandWindow(
						tool,
						programIconName,
						central.runningCommands,
						central._cwdParam,
						central.statusLabel);
				command.runCommand();
				
				// re-read the domain info in case the command changed it
			    central._configDomains.refresh();
				central.setupDomainControls();
			}
			catch (InvalidConfigDomains ex)
			{
				central._centralDisplayWarning.logLn(ex);
				central._centralDisplayWarning.showWarning(ex.toString());
			}
			catch (ProductRuntimeException ex)
			{
				central._centralDisplayWarning.logLn(ex);
				central._centralDisplayWarning.showWarning(ex.toString());
			}
		}
	}
    
    /**
	 * Inner class to enable the tracking of changes in directory menu
	 * items.
	 */
	protected class DirItemListener implements ItemListener
	{
		private String _dirName;
		public DirItemListener(String dirName)
		{
			_dirName = dirName;
		}
		
		public void itemStateChanged(ItemEvent ev)
		{
			try
			{
				if (ev.getStateChange() == ItemEvent.SELECTED)
				{
					// A vanished directory is dropped by saving the current menu and reloading.
					// The missing entry is still in the menu when it is saved, so it stays in the
					// list.
					if (!(new File(_dirName).exists()))
					{
						_centralDisplayWarning.showWarning("Directory no longer exists or is not available.");
						// persist change in menu and reload recent dirs list
						saveRecentDirs();
						setInitDirs();					
					}
					else
					{
						// The directory is changed before it is moved to the top. addRecentDir
						// with false does not reselect it, so no second change event fires.
						changeDirectory(_dirName);
						// Move this directory to top of stack
						addRecentDir(_dirName, false);	
					}
				}	
			}
			catch (ProductRuntimeException ex)
			{
			    _centralDisplayWarning.logLn(ex);
			    _centralDisplayWarning.showWarning(ex.toString());
			}
		}
	}
    
    /**
	 * Inner class that switches the active domain when a domain menu item
	 * is selected.
	 */
	protected class DomainMenuListener implements ItemListener
	{
		private String item;

		public DomainMenuListener(String item)
		{
			this.item = item;
		}

		public void itemStateChanged(ItemEvent ev)
		{
			try
			{
				// Deselection of the previously selected radio item also fires events, and those
				// are ignored.
				if (ev.getStateChange() != ItemEvent.SELECTED)
					return;
			
				changeSelectedDomain(item);
			}
			catch (ProductRuntimeException ex)
			{
			    _centralDisplayWarning.logLn(ex);
			    _centralDisplayWarning.showWarning(ex.toString());
			}
		}
	}
    
    /**
	 * ItemListener class for the view menu items
	 */
	protected class ViewMenuListener implements ItemListener
	{

		private String toolBarId;

		public ViewMenuListener(String toolBarId)
		{
			this.toolBarId = toolBarId;
		}

		/**
		 * ItemListener's callback method
		 * 
		 * @param ev  the event
		 */
		public void itemStateChanged(ItemEvent ev)
		{
			try
			{
				boolean visible = (ev.getStateChange() == ItemEvent.SELECTED);
				// The visibility is stored on the toolbar config, then the whole UI is rebuilt
				// from it. The id matches because toolbars are named from the config id.
				_xtbConfig.getToolBar(toolBarId).setVisible(visible);
				refreshCentralUi();
			}
			catch (ProductRuntimeException ex)
			{
			    _centralDisplayWarning.logLn(ex);
			    _centralDisplayWarning.showWarning(ex.toString());
			}
		}
	}

    protected static class ConfigDomainsDirHandler extends AbstractAction
    {
        private final Central central;

        public ConfigDomainsDirHandler(Central central)
        {
            this.central = central;
            putValue(SHORT_DESCRIPTION, "");
        }

        public void actionPerformed(ActionEvent ev)
        {
            try
            {
                // getParent is null for a path with no parent, so the chooser then starts in the
                // project directory.
                String workingDir = central._configDomains.getConfigDomainsDirFile().getParent();
		        if (workingDir == null)
		        {
		            workingDir = central.getWorkingDirectory();
		        }
				JFileChooser chooser = new JFileChooser(workingDir);
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				chooser.setMultiSelectionEnabled(false);
				int returnVal = chooser.showOpenDialog(central);
				if (returnVal == JFileChooser.APPROVE_OPTION)
				{
					ConfigDomains configDomains = null;
                    try
                    {
                        configDomains =  
                            new ConfigDomains(chooser.getSelectedFile());
                    }
                    catch (InvalidConfigDomains invalidConfigDomains)
                    {
                        central._centralDisplayWarning.logLn(invalidConfigDomains);
                        central._centralDisplayWarning.showWarning(
                            invalidConfigDomains.toString());
                        // keep the current domains
                        return;
                    }
					// The new database is installed only if it loads. The active domain is cleared
					// so that setupDomainControls proposes one from the new database.
					if (central._activeConfigDomain != null)
					{
						MacroResolutionMgr.unRegisterResolver(central._activeConfigDomain);
					}
					central._configDomains = configDomains;
					central._activeConfigDomain = null;
					central.setupDomainControls();
				}	            
            }
            catch (ProductRuntimeException ex)
            {
                central._centralDisplayWarning.logLn(ex);
                central._centralDisplayWarning.showWarning(ex.toString());
            }

        }
    }
    
    protected static class CentralComponentListener extends ComponentAdapter implements ComponentListener
	 {
	 	private final Central central;
	 	
		protected CentralComponentListener(Central central)
		{
			this.central = central;
		}
		
	
		/**
		 * invoked when a component is resized
		 * 
		 */
		public void componentResized(ComponentEvent e)
		{
		    try
			{
				// if auto sized, then needs to be repacked here
		    	if ((e.getComponent() instanceof JFrame)
					&& (central._centralConfig.getAutoResize()))
				{
					central.pack();
				}
			}
			catch (ProductRuntimeException ex)
			{
			    central._centralDisplayWarning.logLn(ex);
			    central._centralDisplayWarning.showWarning(ex.toString());
			}
	
		}
	 }
    
}
