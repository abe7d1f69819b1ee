package com.gallerel.management.tetris.gui;

import com.gallerel.management.tetris.config.ConsoleAppCfgIfc;
import com.gallerel.management.tetris.config.ConsoleAppCfgMgrIfc;
import com.gallerel.management.tetris.config.ConsoleAppPluginCfgIfc;
import com.gallerel.management.tetris.config.ExtendedConsoleAppCfgIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;
import com.gallerel.management.tetris.main.Logger;
import com.gallerel.management.tetris.plugin.ConsoleAppPluginIfc;

import java.awt.Component;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Contains and holds the state of ConsoleApps created and added.
 * A ConsoleApp is added to this container and the activation
 * state of the ConsoleApp is tracked. All available ConsoleApps
 * are displayed within this container as well.
 */

public class ConsoleAppHolder implements ExtendedConsoleAppHolderIfc {

	/**
	 * Matched by reference in getAppIndex, so callers must pass this constant itself; an equal
	 * string built elsewhere is looked up as an ordinary app name.
	 */
	public static String ACTIVE_APP = "ACTIVE_APP";

	private ConsoleAppControllerIfc m_CAController = null;

	private ConsoleAppCfgMgrIfc m_CfgMgr = null;

	private ExtendedConsoleFrameIfc m_frame = null;

	private JTabbedPane m_tabbedPane = null;

	private HashMap m_appNamesMap = new HashMap();

	private Vector m_appList = new Vector();

	private int m_appCntr = 0;

	private int m_activeApp = 0;

	/**
	 * -1 means no app has been activated yet; the first setActiveApp then skips deactivation.
	 */
	private int m_oldAppNum = -1;

	/**
	 * Stores the frame and configuration manager and starts all configured apps.
	 *
	 * @param frame the frame holding this holder
	 * @param cfgMgr the configuration manager
	 */

	public void startup(ConsoleFrameIfc frame, ConsoleAppCfgMgrIfc cfgMgr) {

		m_frame = (ExtendedConsoleFrameIfc) frame;
		m_CfgMgr = cfgMgr;
		m_CAController = new ConsoleAppController();
		m_CAController.init(this);

	}

	/**
	 * Stops at the first app that refuses; the apps already shut down stay shut down and the rest
	 * are not asked.
	 */
	public boolean shutdown() {

		for (int i = 0; i < m_appCntr; i++) {
			if (!((ConsoleAppInfo) m_appList.elementAt(i)).m_consoleApp.shutdown()) {
				Logger.log("A Console App returned false, cannot shutdown",
						Logger.GUI_LOG_LEVEL);

				return false;
			}
		}

		return true;

	}

	/**
	 * Gets the ConsoleFrame that is holding this ConsoleAppHolder
	 *
	 * @return The consoleFrame value
	 */
	public ConsoleFrameIfc getConsoleFrame() {
		return m_frame;
	}

	/**
	 * Gets a Graphical Component that is an instance of JComponent that
	 * displays the named ConsoleApp. If no such ConsoleApp
	 * exists, then a null is returned.
	 *
	 * @param consoleAppName The name of the ConsoleApp
	 * @return The appDisplay value
	 */
	public JComponent getAppDisplay(String consoleAppName) {
		ConsoleAppInfo appInfo;
		int consoleAppNum = -1;
		int index = getAppIndex(consoleAppName);

		JComponent retVal = null;

		if (index >= 0) {
			appInfo = (ConsoleAppInfo) m_appList.elementAt(index);
			if (appInfo != null) {
				retVal = appInfo.m_consoleAppDisplay;
			}
		}

		return retVal;
	}

	/**
	 * Gets the ConsoleApp used in running this ConsoleApp. If no such
	 * ConsoleApp exists at consoleAppName, then a null is returned.
	 *
	 * @param consoleAppName The name of the ConsoleApp
	 * @return The app value
	 */
	public ConsoleAppIfc getApp(String consoleAppName) {
		ConsoleAppInfo appInfo;
		int consoleAppNum = -1;
		int index = getAppIndex(consoleAppName);

		ConsoleAppIfc retVal = null;

		if (index >= 0) {
			appInfo = (ConsoleAppInfo) m_appList.elementAt(index);
			if (appInfo != null) {
				retVal = appInfo.m_consoleApp;
			}
		}

		return retVal;
	}

	/**
	 * Gets the ConsoleAppCfg used to construct this ConsoleApp. If no such
	 * ConsoleApp  exists at consoleAppName, then a null is returned.
	 *
	 * @param consoleAppName The name of the ConsoleApp
	 * @return The appCfg value
	 */
	public ConsoleAppCfgIfc getAppCfg(String consoleAppName) {
		ConsoleAppCfgIfc retVal = null;
		int consoleAppNum = -1;
		int index = getAppIndex(consoleAppName);

		// The config list is indexed by tab position, which holds only while every config added
		// exactly one app, in order.
		if (index >= 0) {
			retVal = (ConsoleAppCfgIfc)
					m_CfgMgr.getConsoleAppCfgs().elementAt(index);

		}

		return retVal;
	}

	/**
	 * Gets the ConsoleAppCfgMgr used to contain the configuration of
	 * all ConsoleApps.
	 *
	 * @return The configMgr value
	 */
	public ConsoleAppCfgMgrIfc getConfigMgr() {
		return m_CfgMgr;
	}

	/**
	 * Adds complete app consisting of a main line (ConsoleApp) and
	 * a graphical display component (JComponent).
	 *
	 * @param consoleApp the main line of the app
	 * @param consoleAppDisplay the display of the app, may be null
	 * @param appCfg the configuration of the app
	 */

	public void addApp(ConsoleAppIfc consoleApp,
			JComponent consoleAppDisplay,
			ExtendedConsoleAppCfgIfc appCfg) {

		ConsoleAppInfo appInfo = new ConsoleAppInfo();

		appInfo.m_consoleApp = consoleApp;
		appInfo.m_consoleAppDisplay = consoleAppDisplay;
		appInfo.m_toolBar = appCfg.getMainToolBar();
		appInfo.m_mainMenu = appCfg.getMainMenu();

		// m_appCntr is the next free index in both m_appList and the tab pane; both must grow
		// together so one index addresses the same app in each.
		m_appList.add(m_appCntr, appInfo);
		// A duplicate app name overwrites the earlier entry, leaving the earlier tab reachable
		// only through ACTIVE_APP.
		m_appNamesMap.put(consoleApp.getAppName(), new Integer(m_appCntr));

		// An app without a display still takes a tab, filled by an empty label, so that indexes
		// stay aligned.
		if (consoleAppDisplay == null) {
			m_tabbedPane.addTab(appCfg.getTitle(),
					appCfg.getIcon(),
					new JLabel(""));
		}
		else {
			m_tabbedPane.addTab(appCfg.getTitle(),
					appCfg.getIcon(),
					consoleAppDisplay);
		}
		// Incremented last, so a failure in addTab leaves the counter behind the list.
		m_appCntr++;

	}

	/**
	 * Sets the activeApp attribute of the ConsoleAppHolder object
	 *
	 * @param consoleAppName The name of the ConsoleApp to activate
	 * @return true if the app was activated
	 */

	public boolean setActiveApp(String consoleAppName) {
		ConsoleAppIfc consoleApp = null;
		ConsoleAppInfo appInfo = null;
		int index = -1;
		int consoleAppNum = -1;
		boolean deactivated = false;
		boolean success = false;

		Logger.log("Setting Active App to " + consoleAppName, Logger.GUI_LOG_LEVEL);

		consoleAppNum = getAppIndex(consoleAppName);

		// TODO: add a more general enabled/disabled flag

		if (!m_appList.isEmpty() && consoleAppNum != -1 &&
				m_tabbedPane.isEnabledAt(consoleAppNum)) {

			// remember the previously active app

			int previousIndex = m_oldAppNum;

			consoleApp = ((ConsoleAppInfo) m_appList.elementAt(consoleAppNum)).m_consoleApp;

			// does old app num = -1 mean we're just starting up?

			if (m_oldAppNum == -1) {
				Logger.log("Old App Num was -1, returning" + consoleAppName, Logger.GUI_LOG_LEVEL);
				deactivated = true;
			}
			else {
				// Choosing the already active app leaves deactivated false, so the call falls into
				// the refusal branch and returns false.
				if (consoleAppNum != m_oldAppNum) {
					Logger.log("Going to call deactivate on index:" + m_oldAppNum + " for " +
							consoleAppName, Logger.GUI_LOG_LEVEL);
					deactivated = ((ConsoleAppInfo) m_appList.elementAt(m_oldAppNum)).
							m_consoleApp.deactivate();
				}
			}

			if (deactivated) {

				addAppResources(consoleAppNum);

				// The new app's menu and toolbar are installed before activate is called, so a
				// refusal has to reinstall the previous app's resources.
				if (!consoleApp.activate()) {
					Logger.log("Reactivating old app, new app refused to activate, so now activating num:" + previousIndex, Logger.GUI_LOG_LEVEL);
					success = false;

					// roll back

					m_oldAppNum = consoleAppNum;

					if (previousIndex != -1) {
						addAppResources(previousIndex);

						m_tabbedPane.setSelectedIndex(previousIndex);
					}

				}
				else {
					Logger.log("Activating new app successfully", Logger.GUI_LOG_LEVEL);

					success = true;
					m_activeApp = consoleAppNum;
					m_tabbedPane.setSelectedIndex(m_activeApp);

					m_oldAppNum = m_activeApp;
				}
			}
			else {

				Logger.log("Old app refused to deactivate", Logger.GUI_LOG_LEVEL);

				// Selecting the old tab again fires the change listener, which calls this method
				// again for that tab.
				m_tabbedPane.setSelectedIndex(previousIndex);

				success = false;
				m_oldAppNum = previousIndex;
			}
		}

		return success;

	}

	public void setEnabled(String consoleAppName, boolean mode) {
		ConsoleAppInfo appInfo = null;
		int index = -1;
		int consoleAppNum = -1;

		Logger.log("Setting App State " + consoleAppName + " to " + mode, Logger.GUI_LOG_LEVEL);

		consoleAppNum = getAppIndex(consoleAppName);

		if (!m_appList.isEmpty() && consoleAppNum != -1) {
			m_tabbedPane.setEnabledAt(consoleAppNum, mode);
		}
	}

	/**
	 * Replaces the display of the named ConsoleApp.
	 *
	 * @param consoleAppName The name of the ConsoleApp
	 * @param display the new display
	 */

	public void setAppDisplay(String consoleAppName, JComponent display) {
		int index = -1;

		Logger.log("Setting App Display " + consoleAppName + " to " + display, Logger.GUI_LOG_LEVEL);

		int consoleAppNum = getAppIndex(consoleAppName);

		if (!m_appList.isEmpty() && consoleAppNum != -1) {
			m_tabbedPane.setComponentAt(consoleAppNum, display);
			((ConsoleAppInfo) m_appList.elementAt(consoleAppNum)).m_consoleAppDisplay = display;
		}

	}

	/**
	 * Gets a Container (JTabbedPane) that is used to contain running ConsoleApps
	 *
	 * @return The holder value
	 */

	public JComponent getHolder() {

		// Created lazily; addApp and getAppIndex need it, so getHolder must run before startup.
		if (m_tabbedPane == null) {
			m_tabbedPane = new JTabbedPane(JTabbedPane.BOTTOM);

			m_tabbedPane.addChangeListener(new AppHolderChangeListener(this));
		}
		return m_tabbedPane;
	}

	/**
	 * Installs the menu bar and toolbar of the app at the given index.
	 *
	 * @param newApp index of the app
	 */

	private void addAppResources(int newApp) {

		// add menu items for app

		ConsoleAppInfo appInfo = (ConsoleAppInfo) m_appList.elementAt(newApp);

		// TODO - should we also clear old menus?

		if (appInfo.m_mainMenu != null) {
			Logger.log("Adding new menu for app index:" + newApp, Logger.GUI_LOG_LEVEL);

			// TODO - do we want to support advanced menu stuff yet?  I think not...
			//TODO - for example, adding a JMenuItem to an existing JMenu.

			m_frame.getFrame().setJMenuBar(appInfo.m_mainMenu);

			// The returned content pane is not used.
			m_frame.getFrame().getContentPane();
		}

		if (appInfo.m_toolBar != null) {
			Logger.log("Adding new toolbar for app index:" + newApp, Logger.GUI_LOG_LEVEL);
			m_frame.setToolBar(appInfo.m_toolBar);
		}

	}

	/**
	 * Finds the tab index of the named app, or of the selected tab for ACTIVE_APP.
	 *
	 * @param consoleAppName The name of the ConsoleApp
	 * @return the index, or -1 if not found
	 */

	private int getAppIndex(String consoleAppName) {
		int index = -1;

		// if it's the active app, go find the index, and the data

		if (consoleAppName == ACTIVE_APP) {
			// For ACTIVE_APP the selected tab is used, not m_activeApp, so a tab change that was
			// refused still returns the tab shown.
			index = m_tabbedPane.getSelectedIndex();
		}
		else {
			Iterator it = m_appNamesMap.keySet().iterator();
			String appName;

			// Linear search by equals over the keys; a null name throws here instead of returning
			// -1.
			while (it.hasNext()) {
				appName = (String) it.next();
				if (consoleAppName.equals(appName)) {
					index = ((Integer) m_appNamesMap.get(appName)).intValue();
					break;
				}
			}
		}

		Logger.log("getAppIndex: asked for " + consoleAppName + " returning " +
				index, Logger.GUI_LOG_LEVEL);
		return index;
	}

	/**
	 * Returns the name of the active app
	 *
	 * @return The Active App Name
	 */

	public String getActiveAppName() {

		Object[] keys;

		String retVal = null;

		int index = -1;

		Iterator it = m_appNamesMap.keySet().iterator();

		// If no key matches m_activeApp, the last key iterated is returned; with no apps the
		// result is null.
		while (it.hasNext()) {
			retVal = (String) it.next();
			index = ((Integer) m_appNamesMap.get(retVal)).intValue();

			if (index == m_activeApp) {
				break;
			}

		}

		return retVal;

	}

	/**
	 * Per-app state kept by the holder.
	 */
	private class ConsoleAppInfo {
		public ConsoleAppIfc m_consoleApp;
		public JComponent m_consoleAppDisplay;
		public JToolBar m_toolBar;
		public JMenuBar m_mainMenu;

	}

	/**
	 * Handles the stateChange event for this
	 */
	private class AppHolderChangeListener implements ChangeListener {

		private ConsoleAppHolderIfc m_appHolder = null;
		private JTabbedPane m_tabbedPane = null;

		AppHolderChangeListener(ConsoleAppHolderIfc appHolder) {
			m_appHolder = appHolder;
		}

		/**
		 * Activates the app whose tab was selected.
		 *
		 * @param e the change event
		 */
		public void stateChanged(ChangeEvent e) {
			m_tabbedPane = (JTabbedPane) e.getSource();

			int newIndex = m_tabbedPane.getSelectedIndex();

			Logger.log("stateChange: old Tab Index is: " + m_oldAppNum + " new tab index is:" + newIndex, Logger.GUI_LOG_LEVEL);

			String name = null;
			String key;
			Iterator it = m_appNamesMap.keySet().iterator();

			// No early break, so with duplicate indexes the last matching key wins; name stays
			// null if none matches.
			while (it.hasNext()) {
				key = (String) it.next();
				if (((Integer) m_appNamesMap.get(key)).intValue() == newIndex) {
					name = key;
				}
			}

			// Tab selections made while the pane is hidden, such as the first addTab during
			// startup, do not activate apps.
			if (m_tabbedPane.isVisible()) {
				m_appHolder.setActiveApp(name);
			}
		}

	}

	/**
	 * Icons come from the plugin config of the app in the selected tab, so the tree shows icons
	 * for the active app's plugins.
	 */
	private static class TetrisTreeNodeCellRenderer extends DefaultTreeCellRenderer {
		private final ConsoleAppHolder holder;

		private TetrisTreeNodeCellRenderer( ConsoleAppHolder holder ) {
			this.holder = holder;
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
													  boolean expanded, boolean leaf, int row, boolean hasFocus)
		{
			super.getTreeCellRendererComponent( tree, value, sel, expanded, leaf, row, hasFocus);
			Object userObject = ((DefaultMutableTreeNode)value).getUserObject();
			if (userObject instanceof ConsoleAppPluginIfc) {
				ConsoleAppPluginCfgIfc pluginCfg = ((ExtendedConsoleAppCfgIfc)holder.getAppCfg(ACTIVE_APP)).getPlugInCfg(((ConsoleAppPluginIfc)userObject).getType());

				if (pluginCfg != null)
				{
					Logger.log("Exception: Got plugin Cfg...now setting icon", 6);
					this.setIcon(pluginCfg.getIcon());
				}
			}
			return this;	}
	   }

}
