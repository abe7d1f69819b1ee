package com.gallerel.product.domaininfo.viewer;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.i18n.ProductRuntimeException;
import com.gallerel.laf.LookAndFeel;
import com.gallerel.product.central.Central;
import com.gallerel.product.central.CentralDisplayWarning;
import com.gallerel.product.domaininfo.ConfigDomain;
import com.gallerel.product.domaininfo.ConfigDomains;
import com.gallerel.product.domaininfo.OrbConfigMessages;
import com.gallerel.product.domaininfo.exceptions.InvalidConfigDomains;
import com.gallerel.product.domaininfo.shell.ProductArgumentParser;
import com.gallerel.product.toolbar.SplashScreenMgr;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Menu;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Swing viewer listing configuration domains in a tree, with a summary/properties panel for the
 * selected domain.
 */
public class ConfigDomainsMgr extends JPanel implements ActionListener,
		ItemListener, ComponentListener {

	public static String IMAGE_RESOURCE_CLASS_NAME = "com.gallerel.product.domaininfo.viewer.images.Images";

	public static String APP_NAME = ConfigDomainsViewerMessages.APP_NAME
			.getLocalMessage();

	public static String FRAME_ICON_SPEC = "16/earsco_hover.png";

	// Frame that will contain the gui.
	private JFrame _frame;

	private static final int MINWIDTH = 640;

	private static final int MINHEIGHT = 480;

	private JPanel _panel;

	private Menu _menu;

	private JPanel _detailsPanel = null;

	/**
	 * Created during field initialisation, before the constructor body, so the warning window
	 * exists when the constructor shows it.
	 */
	private CentralDisplayWarning _centralDisplayWarning = CentralDisplayWarning
			.initInstance(this, APP_NAME);

	/**
	 * Method that starts the configuration domains viewer
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// The splash screen is hidden in finally, so it closes whether the viewer starts or a
		// fatal error is handled.
		try {
			// show the splash screen while we load
			SplashScreenMgr.show();
			// Arguments are parsed before the viewer is built so ORBid and ORBname are already
			// system properties.
			parseArgs(args);
			// start the viewer
			new ConfigDomainsMgr();
		} catch (Exception ex) {
			Central.guiHandleFatalException(ex);
		} finally {
			// Close the splash screen
			SplashScreenMgr.hide();
		} // end finally
	}

	/**
	 * Initialise the main frame.
	 */
	private final void initMainFrame() {
		_frame = new JFrame(APP_NAME);
		_frame.setResizable(true);

		_frame.setJMenuBar(constructMenu());

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Window starts centred at half the screen size, but never smaller than 640x480; e.g. on
		// 1024x768 the half width 512 is raised to 640.
		_frame.setLocation(screenSize.width / 4, screenSize.height / 4);
		int frameWidth = screenSize.width / 2;
		int frameHeight = screenSize.height / 2;
		frameWidth = frameWidth >= MINWIDTH ? frameWidth : MINWIDTH;
		frameHeight = frameHeight >= MINHEIGHT ? frameHeight : MINHEIGHT;
		_frame.setSize(frameWidth, frameHeight);

		Container contentPane = _frame.getContentPane();
		contentPane.setLayout(new GridLayout(1, 1));

		// Closing the window ends the whole JVM, not just the frame.
		_frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});

		_frame.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
			}
		});
		// Only a missing resource class is caught and logged; other failures while loading the
		// icon propagate.
		try {
			// set the frame icon
			ImageIcon icon = new ImageIcon(Class.forName(
					IMAGE_RESOURCE_CLASS_NAME).getResource(FRAME_ICON_SPEC));
			_frame.setIconImage(icon.getImage());
		} // end try
		catch (ClassNotFoundException ex) {
			// if this fails then just skip it
			_centralDisplayWarning
					.log(ConfigDomainsViewerMessages.SET_FRAME_ICON_FAIL
							.getLocalMessage());
		} // end catch
		// The look and feel is applied after the components are created and before the frame is
		// shown.
		setLookAndFeel();
		_frame.setVisible(true);
	}

	/**
	 * Parse the command line arguments
	 * 
	 * @param args
	 *            array of command line arguments passed to the program
	 */
	private static void parseArgs(String[] args) throws ProductException {
		ProductArgumentParser parser = new ProductArgumentParser();
                // Domain checks are disabled, so the viewer starts even without ORBdomain_name
                // set.
                parser.enforceDomainChecks(false);    // don't bomb out if they didn't specify the domain.
		parser.parse(args);
	}

	/**
	 * Set the look and feel for the Gui object
	 */
	private static void setLookAndFeel() {
		try {
			LookAndFeel l = new LookAndFeel();
			l.enableLookAndFeel();
		} // end try
		catch (UnsupportedLookAndFeelException e) {
			CentralDisplayWarning.getInstance().log(e.toString());
		} // end

	}

	/**
	 * Constructor for class ConfigDomainsMgr
	 */
	private ConfigDomainsMgr() {
		// The order matters: the frame must exist before paintClientArea, which sizes the tree
		// from the frame width and adds this panel to it.
		_centralDisplayWarning.setVisible(true);
		initMainFrame();
		paintClientArea();
	}

	/**
	 * Construct the "details" panel, containing tabbed panes.
	 * 
	 * @param summaryTable
	 *            table shown on the summary tab.
	 * @param propertiesTable
	 *            table shown on the properties tab.
	 */
	private JPanel constructDetailsPanel(JTable summaryTable, JTable propertiesTable)
	{
		JPanel panel = new JPanel();
		JTabbedPane summaryPane = new JTabbedPane(JTabbedPane.BOTTOM);
		summaryPane.addTab("Summary", null, summaryTable,
				"Domain Configuration Summary");
		summaryPane.addTab("Properties", null, propertiesTable,
				"Domain Properties");
		
		// Half the current frame width, so the value depends on when the details panel is built.
		summaryPane.setPreferredSize(new Dimension(_frame.getSize().width / 2,
                300));
		panel.setLayout(new GridLayout(0, 1));
		panel.add(summaryPane);
		return panel;
	}

	/**
	 * Construct the tool bar, containing the "Create New Domain" button.
	 */
	private JToolBar constructToolBar() {
		JToolBar toolbar = new JToolBar();
		toolbar.add(getItConfigureBtn());
		return toolbar;
	}
	private final JButton getItConfigureBtn()
	{
		JButton retVal = new JButton("Create New Domain");
		retVal.setToolTipText("Run the Orbix Configuration wizard (itconfigure)");
		retVal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				JOptionPane.showMessageDialog(null, "itconfigure dummy");
			}
		});
		
		return retVal;
	}
    /**
     * Replaces any previous details panel with fresh 30-row tables; a null domain leaves the
     * tables empty.
     */
    public final void displayDomainSummary(ConfigDomain configDomain)
    {
        JTable summaryTable = new JTable(30, 2);
        summaryTable.setShowVerticalLines(false);

        JTable propertiesTable = new JTable(30, 2);
        propertiesTable.setShowVerticalLines(false);
        if (_detailsPanel != null)
        {
        	remove(_detailsPanel);
        }
        _detailsPanel = constructDetailsPanel(summaryTable, propertiesTable);
		add(_detailsPanel, BorderLayout.EAST);
		if (configDomain != null)
		{
			int row = 0;
			int col = 0;
			// Placeholder shown in the first cell until the summary loop overwrites it.
			summaryTable.setValueAt("Initialising...", 0, 0);
			try 
			{
				Map domainSummary = configDomain.getConfigSummary().getSummaryHelper();
				Collection keys = domainSummary.keySet();
				Iterator iKeys = keys.iterator();
				String key; String value;
				// Each key goes in column 0 and its value in column 1 of the same row; col++ then
				// col-- return col to 0 for the next key. More than 30 entries overrun the table.
				while (iKeys.hasNext())
				{
					key = (String)iKeys.next();
					summaryTable.setValueAt(key, row, col++);
					value = (String)domainSummary.get(key);
					summaryTable.setValueAt(value, row++, col--);
				}
			}
			catch (ProductRuntimeException ex)
			{
				// Only an ORB initialisation failure is turned into a warning; any other runtime
				// error propagates to the caller.
				summaryTable.setValueAt("", 0, 0);
	        	if (ex.getMessageDef().equals(OrbConfigMessages.ORB_CONFIG_ERROR_ORB_INIT_FAILED))
				{
	        		_centralDisplayWarning.showWarning(ex.getLocalizedMessage());
				}
				else
				{
					throw ex;
				}
			}
		} 
		// pack() resizes the frame to preferred sizes after the details panel is swapped.
		_frame.pack();
    }

	/**
	 * Construct the tree.
	 */
	private DomainsTree constructTreePanel() {

		final DomainsTree tree = new DomainsTree(
				ConfigDomainsViewerMessages.CONFIGURATION_ROOT
						.getLocalMessage(), this);
		tree.setPreferredSize(new Dimension(_frame.getSize().width / 2,
				300));

		// Collection of ConfigDomains objects
		Collection configDomainDirs = getConfigDomainsDirs();
		Iterator iConfigDomainsDirs = configDomainDirs.iterator();
		ConfigDomains configDomains;
		while (iConfigDomainsDirs.hasNext()) {
			configDomains = (ConfigDomains) iConfigDomainsDirs.next();
			DefaultMutableTreeNode node = tree.addObject(configDomains);
			
			// add each domain of this dir, selecting the one specified by the environment
			Iterator iConfigDomains = configDomains.iterator();
			while(iConfigDomains.hasNext()) 
			{
				ConfigDomain configDomain = (ConfigDomain)iConfigDomains.next();
				DefaultMutableTreeNode newNode = tree.addObject(node, configDomain);
				// The domain matching the environment's setting is selected, which fires the
				// selection listener and fills the details panel.
				if (configDomain.equals(configDomains.getEnvSpecifiedConfigDomain()))
				{
					tree.scrollAndSelect(newNode);
				}
			}
		}
		return tree;
	}
	
	/**
	 * Returns a collection of all ConfigDomains objects
	 * @return Collection of ConfigDomainDirs.
	 */
	private final Collection getConfigDomainsDirs()
	{
		// Currently holds exactly one ConfigDomains; a construction failure is rethrown unchecked
		// so it reaches main's fatal handler.
		Vector retVal = new Vector();
		try 
		{
			retVal.add(new ConfigDomains());
		}
		catch (InvalidConfigDomains ex)
		{
			throw new ProductRuntimeException(ex);
		}
		return retVal;
	}
	
    /**
     * Build the panel's contents (tool bar and domains tree) and place
     * the panel in the main frame.
     */
    private void paintClientArea() {
		// Clears this panel and the content pane before rebuilding, so repeated calls do not stack
		// components.
		removeAll();
		setLayout(new BorderLayout());
		add(constructToolBar(), BorderLayout.NORTH);

		DomainsTree tree = constructTreePanel();

		tree.expandAllNodes();
		add(tree, BorderLayout.WEST);
		
		revalidate();
		Container contentPane = _frame.getContentPane();
		contentPane.removeAll();
		contentPane.add(this);
		// the selection above packed the frame before this panel was in it
		_frame.pack();
	}

	/**
	 * Construct the menu for the main Frame
	 * 
	 * @return JMenuBar
	 */
	private final JMenuBar constructMenu() {
		JMenuBar menuBar = new JMenuBar();

		// construct the file menu
		JMenu fileMenu = new JMenu("File");

		JMenuItem exitItem = new JMenuItem("Exit");

		exitItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				System.exit(0);
			} // end actionPerformed
		});

		fileMenu.add(exitItem);

		menuBar.add(fileMenu);
		return menuBar;
	}

	public void componentResized(ComponentEvent e) {
	}

	public void componentMoved(ComponentEvent e) {
	}

	public void componentShown(ComponentEvent e) {
	}

	public void componentHidden(ComponentEvent e) {
	}

	public void actionPerformed(ActionEvent e) {
	}

	public void itemStateChanged(ItemEvent e) {
	}

}
