/*
 * Builds a console application's Swing parts from an XML configuration node. init loads the
 * mainline class named in the node, the main resource bundle, the icon and the title, and then
 * builds the menu bar. Menus, popup menus and the toolbar are built from menu and toolbar nodes.
 * Each entry names an action, which createAction instantiates from a handler class and caches by
 * name, so one AbstractAction instance serves every menu item and button that uses that name.
 * Built menus and items are recorded in the master menu map, and display strings are resource keys
 * resolved through a resource bundle. init must run first, since the builders read the node, maps
 * and bundle it sets.
 */
package com.gallerel.management.tetris.config;

import com.gallerel.management.tetris.consoleapp.ConsoleActionIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;
import com.gallerel.management.tetris.main.ConsoleMain;
import com.gallerel.management.tetris.main.Logger;
import com.gallerel.management.tetris.main.XMLUtils;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** The ExtendedConsoleAppCfg class implements ExtendedConsoleAppCfgIfc
 * and has the ability to be configured by an XML file.
 *
 * <P><B>Description</B></P><P>
 * The following methods basically return GUI components. These GUI components can be
 * used without modification within the ConsoleApp and/or ConsoleMain classes.</P>
 * <UL>
 *
 * <LI><a href="#init(Node)">init</a></LI>
 * <LI><a href="#getTitle()">getTitle</a></LI>
 * <LI><a href="#getIcon()">getIcon</a></LI>
 * <LI><a href="#getMainLine()">getMainLine</a></LI>
 * <LI><a href="#getPlugInTypes()">getPlugInTypes</a></LI>
 * <LI><a href="#getPlugInCfg(String)">getPlugInCfg</a></LI>
 * <LI><a href="#getMenuItem(String)">getMenuItem</a></LI>
 * <LI><a href="#getPopupMenu(String)">getPopupMenu</a></LI>
 * <LI><a href="#getMainMenu()">getMainMenu</a></LI>
 * <LI><a href="#getMainToolBar()">getMainToolBar</a></LI>
 * </UL>
 */
public class ExtendedConsoleAppCfg implements ExtendedConsoleAppCfgIfc {
    /**
     * Loaded in init from the icon path in the node through the system class loader; stays null
     * when that path finds no resource.
     */
    private ImageIcon m_icon = null;
	  /**
	   * Title text resolved from the main bundle using the key held in the node's title element;
	   * null until init gets that far.
	   */
	  private String m_title = null;
	  /**
	   * Value of the node's name element; prefixes the error messages and is returned by getName.
	   */
	  private String m_consoleAppName = null;
	  private JMenu m_menu = null;
	  /**
	   * Built lazily by getMainMenu, which init calls, so later calls return the same bar.
	   */
	  private JMenuBar m_menuBar = null;
	  /**
	   * Built lazily by getMainToolBar; stays null while the node has no toolbar set, so each call
	   * looks for one again.
	   */
	  private JToolBar m_toolbar = null;
	  /**
	   * Instance of the mainline class; createAction passes it to the init of each
	   * ConsoleActionIfc action, so it must be set before any action is created.
	   */
	  private ConsoleAppIfc m_consoleApp = null;
	  /**
	   * Class loaded from the mainline value; used in the instantiation error messages.
	   */
	  private Class m_classType = null;
    /**
     * Bundle named by the node's resource value; the default for menus that give none, and the
     * only bundle the toolbar uses.
     */
    private ResourceBundle m_mainResources = null;
    /**
     * Root configuration node that every menu, toolbar and action lookup searches.
     */
    private Node m_consoleAppNode = null;
    /**
     * One key space shared by menu names (mapped to JMenu) and action names (mapped to the
     * JMenuItem built for them), so an equal menu and action name replace each other's entry.
     */
    private Hashtable m_masterMenuMap = null;
    /**
     * Action name to AbstractAction; keeps a single instance per name, so a menu item and a
     * toolbar button bound to the same action share its enabled state.
     */
    private Hashtable m_masterActionMap = null;

    /**
     * Steps run in a fixed order: name, mainline instance, main bundle, icon, title, then the menu
     * bar, which needs the mainline instance and bundle already set. Failures are printed and
     * rethrown, so a caller gets either a fully set up object or an exception.
     */
    public void init(Node consoleAppNode) throws Exception {
        try {
            // Fresh maps for this configuration; getMainMenu at the end fills both.
            m_masterMenuMap = new Hashtable();
            m_masterActionMap = new Hashtable();
            Logger.log("In init for ExtendedConsoleAppCfg\n",Logger.CONFIG_LOG_LEVEL);
            m_consoleAppNode = consoleAppNode;
            m_consoleAppName = XMLUtils.getNodeValue(consoleAppNode,"name");
            Logger.log("Name string is:" + m_consoleAppName + "\n",Logger.CONFIG_LOG_LEVEL);
            String sMainLine = XMLUtils.getNodeValue(m_consoleAppNode,"mainline");
            Logger.log("Mainline string is:" + sMainLine + "\n",Logger.CONFIG_LOG_LEVEL);
            // An unknown class name throws ClassNotFoundException, reported by the outer handler
            // below.
            m_classType = Class.forName(sMainLine);
            try {
                // newInstance needs an accessible no-argument constructor; a class that does not
                // implement ConsoleAppIfc fails the cast with ClassCastException, which the
                // generic catch reports.
                m_consoleApp = (ConsoleAppIfc)m_classType.newInstance();
            } catch (InstantiationException t) {
			          System.out.println("**" + m_consoleAppName + "Exception: Could not instantiate Class Object for " + m_classType);
			          throw t;
		        } catch (IllegalAccessException t) {
			          System.out.println("**" + m_consoleAppName  + "Exception: Could not access Class Object for " + m_classType);
			          throw t;
		        } catch (NoClassDefFoundError t) {
			          System.out.println("**" + m_consoleAppName  + "Exception: Could not find Class Object for " + m_classType);
			          throw t;
		        }
            catch (Exception t) {
			          System.out.println("**" + m_consoleAppName  + " Generic Exception attempting to load the following mainline class " + m_classType);
                throw t;
            }
            Logger.log("ExtendedConsoleAppCfg, getting resource bundle node val\n",Logger.CONFIG_LOG_LEVEL);
            // The node's resource value is the base name handed to ResourceBundle.getBundle.
            String resourceVal = XMLUtils.getNodeResourceValue(m_consoleAppNode);
            try {
                Logger.log("ExtendedConsoleAppCfg, getting resource bundle\n",Logger.CONFIG_LOG_LEVEL);
                // MissingResourceException is unchecked; it is reported here and rethrown past the
                // outer handler's stack-trace print as well.
                m_mainResources = ResourceBundle.getBundle(resourceVal);
            } catch (MissingResourceException t) {
                System.out.println("\n" + ConsoleMain.getConsoleDesc() + ":**Configuration file parsing error**."
                                   + "Cannot find following resource file:" + resourceVal);
                throw t;
            }
            try {
                Logger.log("ExtendedConsoleAppCfg, getting icon:" + XMLUtils.getNodeValue(m_consoleAppNode, XMLUtils.iconNode) + "\n",Logger.CONFIG_LOG_LEVEL);
                // The icon value is a class-path resource name; a null URL leaves m_icon null
                // without any error.
                URL url = ClassLoader.getSystemResource(XMLUtils.getNodeValue(m_consoleAppNode, XMLUtils.iconNode));
                if( url != null ) {
                    m_icon = new ImageIcon( url );
                }
                // The title element holds a bundle key, not the title itself; with a key whose
                // bundle value is "Tetris", m_title becomes "Tetris".
                Node node = XMLUtils.findTitleNode(m_consoleAppNode);
                Logger.log("ExtendedConsoleAppCfg, getting resource title string for:" + XMLUtils.getNodeValue(node, XMLUtils.textNode) + "\n",Logger.RESOURCE_LOG_LEVEL);
                // A key missing from the main bundle throws MissingResourceException, reported
                // below as vital resources missing.
                m_title =  m_mainResources.getString(XMLUtils.getNodeValue(node, XMLUtils.textNode));
            } catch (MissingResourceException t) {
                System.out.println("\n" + ConsoleMain.getConsoleDesc() + ":**Resource file error**."
                                   + "Cannot find vital Console Resources in: " + resourceVal);
                throw t;
			      }
            // build the main menu bar up front
            getMainMenu();
        } catch (ClassNotFoundException t) {
            // Only the Class.forName call for the mainline can raise this checked exception here.
            System.out.println("**" + m_consoleAppName + " Exception: Could not find mainline class ");
            throw t;
        }

        catch (Exception t) {
            // Every other Exception, including those rethrown by the inner handlers, also gets a
            // stack trace here before being rethrown; NoClassDefFoundError is an Error and passes
            // through without one.
            System.err.print(ConsoleMain.getConsoleDesc() + ":Stack Trace:");
            t.printStackTrace();
            throw t;
        }
    }

    public String getTitle() {
        return m_title;
    }

	  public Icon getIcon() {
        return m_icon;
    }

	  public ConsoleAppIfc getMainLine() {
        return m_consoleApp;
    }

	  public String[] getPlugInTypes() {
        return null;
    }

	  public ConsoleAppPluginCfgIfc getPlugInCfg(String name) {
        return null;
    }


    /**
     * Finds items recorded by createMenuFromNode under their action name; since JMenu extends
     * JMenuItem, a menu name also returns its JMenu. Returns null for unknown names.
     */
    public JMenuItem getMenuItem(String cmd) {
        JMenuItem jMenu = null;
        if (this.m_masterMenuMap.containsKey(cmd)) {
            jMenu = (JMenuItem) this.m_masterMenuMap.get(cmd);
        }
        return jMenu;
    }

    /**
     * Returns a cached entry for the name if one exists; otherwise finds the named menu node and
     * builds a popup from it with the menu's own bundle or the main one. Returns null when there
     * is no node or the node is not flagged as a popup.
     */
    public JPopupMenu getPopupMenu(String menuName) {
        JPopupMenu jPopupMenu = null;
        // The cast expects whatever is stored under this name to be a JPopupMenu.
        if (m_masterMenuMap.containsKey(menuName)) {
            jPopupMenu = (JPopupMenu)m_masterMenuMap.get(menuName);
        }
        else {
            Logger.log("In getPopupMenu, looking for non-default",Logger.RESOURCE_LOG_LEVEL);
            Node menuNameNode = XMLUtils.findMenuNode(m_consoleAppNode, menuName, false);
            ResourceBundle bundle = null;
            // no menu node, no popup menu
            if( menuNameNode == null ) {
                return null;
            }
            // A found node that XMLUtils does not flag as a popup builds nothing, and null is
            // returned.
            if( XMLUtils.isMenuNodeAPopupMenu(menuNameNode ) ) {
                Logger.log("Looking for a popup menu",Logger.GUI_LOG_LEVEL);
                String resourceValue = null;
                // A menu may name its own bundle; when it gives no resource value, the main bundle
                // is used.
                resourceValue = XMLUtils.getMenuNodeResourceValue(menuNameNode);
                // a menu with its own resource value uses its own bundle
                Logger.log("Got menu res value of: " + resourceValue,Logger.GUI_LOG_LEVEL);
                if( resourceValue !=  null ) {
                    try {
                        Logger.log("ExtendedConsoleAppCfg, getting resource bundle for " + resourceValue + "\n",Logger.RESOURCE_LOG_LEVEL);
                        bundle =  ResourceBundle.getBundle(resourceValue);
                        Logger.log("ExtendedConsoleAppCfg, using alternative resource bundle for " + resourceValue + "\n",Logger.RESOURCE_LOG_LEVEL);
                    } catch (MissingResourceException t) {
                        System.out.println("\n" + m_consoleAppName + ":**Configuration file parsing error**."
                                           + "Cannot find following resource file:" + resourceValue);
                        // Rethrown unchecked to the caller of getPopupMenu.
                        throw t;
                    }
                }
                else {
                    Logger.log("Use default resources for menu\n",6);
                    bundle = m_mainResources;
                }
                // The cast holds when the node has no text element, because that is the case in
                // which createMenuFromNode builds a JPopupMenu; the popup's items are recorded in
                // the master menu map by action name.
                jPopupMenu = (JPopupMenu) createMenuFromNode(menuNameNode, bundle);
            }
        }
        return jPopupMenu;
    }
    /**
     * Built once: each menu child of the default menu set becomes a JMenu on the bar. Texts are
     * resolved with the set's own bundle when it names one, otherwise with the main bundle.
     */
    public JMenuBar getMainMenu() {
        if( m_menuBar == null ) {
            m_menuBar = new JMenuBar();
            // Without a default menu set node the method returns null.
            Node menuBarNode = XMLUtils.findDefaultMenuSetNode(m_consoleAppNode);
            ResourceBundle bundle = null;
            // no menu set node, no menu bar
            if( menuBarNode == null ) {
                return null;
            }
            String resourceValue = null;
            resourceValue = XMLUtils.getNodeResourceValue(menuBarNode);
            // a menu set with its own resource value uses its own bundle
            if( resourceValue !=  null ) {
                try {
                    Logger.log("ExtendedConsoleAppCfg, getting resource bundle for " + resourceValue + "\n",Logger.RESOURCE_LOG_LEVEL);
                    bundle =  ResourceBundle.getBundle(resourceValue);
                    Logger.log("ExtendedConsoleAppCfg, using alternative resource bundle for " + resourceValue + "\n",Logger.RESOURCE_LOG_LEVEL);
                } catch (MissingResourceException t) {
                    System.out.println("\n" + m_consoleAppName + ":**Configuration file parsing error**."
                                       + "Cannot find following resource file:" + resourceValue);
                    throw t;
                }
            }
            else {
                Logger.log("Use default resources for menu\n",6);
                bundle = m_mainResources;
            }
            // The DOM child list also holds text and whitespace nodes, so children are filtered by
            // element name.
            NodeList nl = menuBarNode.getChildNodes();
            Logger.log("Iterating thru menuset contents:" + nl.getLength()+"\n",Logger.RESOURCE_LOG_LEVEL);
            for (int i = 0; i < nl.getLength(); i++) {
                Node n = nl.item(i);
                if (n.getNodeName().trim().equals(XMLUtils.menuNode)) {
                    Logger.log("Found menu node. About to Construct \n",Logger.RESOURCE_LOG_LEVEL);
                    JComponent jComp;
                    try {
                        // A missing text or mnemonic resource throws out of createMenuFromNode;
                        // the catch below skips just that menu, and the remaining menus are still
                        // added.
                        jComp = createMenuFromNode(n, bundle);
                        // A node without text yields a JPopupMenu, which is not a JMenu and is
                        // left off the bar.
                        if( jComp != null && jComp instanceof JMenu ) {
                            m_menuBar.add((JMenu) jComp);
                        }
                        else {
                            Logger.log("Cannot add menu to menu bar for some reason",Logger.RESOURCE_LOG_LEVEL);
                        }
                    } catch (Exception e) {
                        Logger.log("Exception caught whilst constructing menu from node\n",Logger.RESOURCE_LOG_LEVEL);
                    }
                }
            }
        }
        return m_menuBar;
    }
	  /**
	   * Built once from the toolbar set node: a non-floating JToolBar with one button per toolbar
	   * action and a separator for each separator entry, all resolved with the main bundle.
	   */
	  public JToolBar getMainToolBar()
    {
        AbstractAction action = null;
        if( m_toolbar == null ) {
            Node toolbarSetNode = XMLUtils.findToolbarSetNode(m_consoleAppNode,true);
            if( toolbarSetNode == null ) {
                // Returns null while no toolbar set exists; the next call looks again.
                return m_toolbar;
            }
            // This local holds the same main bundle as the field of that name.
            ResourceBundle m_mainResources = null;
            m_mainResources = this.m_mainResources;
            m_toolbar = new JToolBar();
            m_toolbar.setFloatable(false);
            try {
                // The toolbar name comes from the set's title key; any failure, such as no title
                // node or a missing key, leaves the toolbar unnamed.
                String toolbarName = m_mainResources.getString(XMLUtils.getNodeValue(XMLUtils.findTitleNode(toolbarSetNode),XMLUtils.textNode));
                m_toolbar.setName(toolbarName);
            }
            catch( Exception t ) {
                Logger.log("Found no title for toolbar",Logger.RESOURCE_LOG_LEVEL);
            }
            NodeList nl = toolbarSetNode.getChildNodes();
            Logger.log("Iterating thru toolbarset contents:" + nl.getLength()+"\n",Logger.RESOURCE_LOG_LEVEL);
            for (int i = 0; i < nl.getLength(); i++) {
                Node n = nl.item(i);
                if (n.getNodeName().trim().equals(XMLUtils.toolbarActionNode)) {
                    // The element's first child is read as a text node holding the action name,
                    // taken as written with no trimming.
                    String actionName = n.getChildNodes().item(0).getNodeValue();
                    Logger.log("Found toolbar action node with name:" + actionName + " \n",Logger.CONFIG_LOG_LEVEL);
                    // A name equal to XMLUtils.separatorNode adds a separator instead of a button.
                    if( actionName.equals(XMLUtils.separatorNode) ) {
                        Logger.log("Adding separator:" + actionName + " \n",Logger.CONFIG_LOG_LEVEL);
                        m_toolbar.addSeparator();
                    }
                    else {
                        Logger.log("Adding toolbar action:" + actionName + " \n",Logger.CONFIG_LOG_LEVEL);
                        // createAction returns the cached instance when a menu already made this
                        // action; null means creation failed and no button is added.
                        action = createAction(actionName, m_mainResources);
                        if( action != null ) {
                            // JToolBar.add(Action) returns a JButton bound to the action, so it
                            // follows the action's enabled state and icon.
                            JButton button = m_toolbar.add(action);
                            setToolBarButtonProperties(m_toolbar, button, action, m_mainResources);
                        }
                    }
                }
            }
        }
			  return m_toolbar;
    }

	  public String getName() {
        return m_consoleAppName;
    }

    /**
     * Copies the action's ShortDescription, which createAction sets from the tooltip resource,
     * onto the button as its tooltip; a failure is printed and the button is left without a
     * tooltip.
     */
    private boolean setToolBarButtonProperties(JToolBar toolbar, JButton jButton, AbstractAction action, ResourceBundle bundle) {
        boolean rtnVal = true;
        try {
            if( action != null )
                jButton.setToolTipText((String)action.getValue("ShortDescription"));
        }
        catch (Exception t) {
            System.out.println(m_consoleAppName  +  " Cannot find tooltip text");
        }
        return rtnVal;
    }


    /**
     * A node with a text element becomes a JMenu with resolved text and mnemonic, stored under its
     * name; a node without one becomes a JPopupMenu. Each menu action child then adds a separator
     * or an item bound to a shared action. Missing text or mnemonic resources throw to the caller,
     * while a failing item is skipped.
     */
    private JComponent createMenuFromNode(Node menuNameNode, ResourceBundle bundle) {
        JMenu jMenu = null;
        JPopupMenu jPopupMenu = null;
        JMenuItem jMenuItem = null;
        AbstractAction action = null;
        boolean popup = false;

        Logger.log("Trying to find menu name",Logger.RESOURCE_LOG_LEVEL);
        // The name element is the key under which a JMenu is stored in the master menu map.
        String menuName = XMLUtils.getNodeValue(menuNameNode, XMLUtils.nameNode);
        Logger.log("Trying to find menu text name",Logger.RESOURCE_LOG_LEVEL);
        String menuTextResource = XMLUtils.getNodeValue(menuNameNode, XMLUtils.textNode);
        if( menuTextResource != null ) {
            Logger.log("Found menu name, about to load text",Logger.RESOURCE_LOG_LEVEL);
            // getString throws MissingResourceException for a missing key, ending this menu's
            // construction.
            String menuText = bundle.getString(menuTextResource);
            Logger.log("Found menu , about to load mnemonic",Logger.RESOURCE_LOG_LEVEL);
            // The mnemonic element is also a bundle key; its value's first character is used, so
            // "F" gives 'F' and an empty value throws StringIndexOutOfBoundsException.
            String mnemonicResourceValue = bundle.getString(XMLUtils.getNodeValue(menuNameNode, XMLUtils.mnemonicNode));
            jMenu = new JMenu(menuText);
            jMenu.setMnemonic(mnemonicResourceValue.charAt(0));
            this.m_masterMenuMap.put(menuName, jMenu);
        }
        else {
            // a menu without text is built as a popup menu
            Logger.log("About to make popup menu",Logger.RESOURCE_LOG_LEVEL);
            // A popup is returned to the caller and not stored in the master menu map here.
            popup = true;
            jPopupMenu = new JPopupMenu();
        }
        Node menuActionsNode = XMLUtils.getNodeFromParent(menuNameNode,XMLUtils.menuActionsNode);
        NodeList nl = menuActionsNode.getChildNodes();
        Logger.log("Found menu action nodes:" + nl.getLength()+" \n",Logger.CONFIG_LOG_LEVEL);
        for (int i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            if (n.getNodeName().trim().equals(XMLUtils.menuActionNode)) {
                // As in the toolbar, the first child text is the action name, compared untrimmed.
                String actionName = n.getChildNodes().item(0).getNodeValue();
                Logger.log("Found menu action node with name:" + actionName + " \n",Logger.CONFIG_LOG_LEVEL);
                // The separator goes to whichever of the two containers this call built.
                if( actionName.equals(XMLUtils.separatorNode) ) {
                    if (popup) {
                        jPopupMenu.addSeparator();
                    }
                    else {
                        jMenu.addSeparator();
                    }
                }
                else {
                    try {
                        Logger.log("Adding menu action:" + actionName + " \n",Logger.CONFIG_LOG_LEVEL);
                        // reuses an action already in the master action list
                        action = createAction(actionName, bundle);
                        // The item's text, mnemonic and accelerator come from the action node
                        // through the bundle passed in.
                        Logger.log("Creating menu item:" + actionName + " \n",Logger.CONFIG_LOG_LEVEL);
                        if (popup) {
                            jMenuItem = createMenuItemForPopup(jPopupMenu, action, actionName, bundle);
                        }
                        else {
                            jMenuItem = createMenuItem(jMenu, action, actionName, bundle);
                        }
                        // A null item, from a missing action node, is not recorded.
                        if (jMenuItem != null) {
                            Logger.log("Adding menu item to master list:" + actionName + " \n",Logger.CONFIG_LOG_LEVEL);
                            // An action used in several menus is recorded under one key, so the
                            // last item built for it is the one getMenuItem returns.
                            m_masterMenuMap.put(actionName, jMenuItem);
                        }
                    }
                    catch (Exception t) {
                       // A failure affects only this item; the loop carries on with the remaining
                       // actions.
                       Logger.log("Exception generated whilst getting menu item\n",Logger.CONFIG_LOG_LEVEL);
                    }


                }

            }
        }
        if( popup ) {
            return jPopupMenu;
        }
        if (jMenu != null) {
            Logger.log("Returning a valid menu",Logger.CONFIG_LOG_LEVEL);
        }
        return jMenu;
    }
// gets the action from the master list of action maps

    public AbstractAction getAction(String key) {
        AbstractAction jAction = null;
        if( m_masterActionMap.containsKey(key) ) {
            jAction = (AbstractAction) m_masterActionMap.get(key);
        }
	      return jAction;
    }


    /**
     * Returns the cached action when the name is known, so rb matters only for the first request;
     * the tooltip is resolved from the bundle of whichever menu or toolbar asked first. Otherwise
     * it instantiates the handler class, applies the enabled attribute, calls init on
     * ConsoleActionIfc actions and adds icon and tooltip. Returns null when the class cannot be
     * loaded, instantiated or initialised, and also when no action node exists.
     */
    public AbstractAction createAction(String nodeName, ResourceBundle rb) {
        AbstractAction newAction = null;
        ResourceBundle bundle = null;
        boolean enabledAction = true;
        Class classFileToLoad = null;
        // Check the master list of action maps
        if( m_masterActionMap.containsKey(nodeName) ) {
            newAction = (AbstractAction) m_masterActionMap.get(nodeName);
            return newAction;
        }
        Node actionNode = XMLUtils.findActionNode(m_consoleAppNode, nodeName);
        if( actionNode != null ) {
            Logger.log("Found the actual menu action node with name:" + nodeName + " \n",Logger.CONFIG_LOG_LEVEL);
            bundle = rb;
            Logger.log("About to load action handler for " + nodeName,Logger.CONFIG_LOG_LEVEL);
            // Names the AbstractAction subclass to instantiate.
            String handlerClassName = XMLUtils.getNodeValue(actionNode, XMLUtils.handlerNode);
            if( handlerClassName == null ) {
                Logger.log("Action named " + nodeName + " has NO valid handler class value...returning",Logger.CONFIG_LOG_LEVEL);
            }
            else {
                Logger.log("Action named " + nodeName + " has a valid handler class value",Logger.CONFIG_LOG_LEVEL);
            }

            try {
                Logger.log("Generating class from name for action:" + nodeName,Logger.CONFIG_LOG_LEVEL);
                // A null name makes Class.forName throw NullPointerException, which the generic
                // catch below turns into a null return.
                classFileToLoad=Class.forName(handlerClassName);
            }
            catch (ClassNotFoundException e) {
                System.out.println("**" + m_consoleAppName + " Exception: Could not find " + handlerClassName + " class ");
                return null;
            }
            catch (Exception e) {
                System.out.println("**" + m_consoleAppName + " Exception: generated whilst attempting to get class " + handlerClassName + " class ");
                return null;
            }
            try {
                Logger.log("Generating new class instance for action:" + nodeName,Logger.CONFIG_LOG_LEVEL);
                // A class that is not an AbstractAction fails the cast, and the generic catch
                // returns null.
                newAction = (AbstractAction) classFileToLoad.newInstance();
                // Cached straight after instantiation, before init, icon and tooltip; when init
                // fails below, this call returns null but later calls for the name return the
                // stored instance.
                m_masterActionMap.put(nodeName, newAction);
            }
            catch (InstantiationException t) {
                System.out.println("**" + m_consoleAppName  + " Exception: Could not instantiate Class Object for " + classFileToLoad);
                return null;
            }
            catch (IllegalAccessException t) {
                System.out.println("**" + m_consoleAppName  + " Exception: Could not access Class Object for " + classFileToLoad);
                return null;
            }
            catch (NoClassDefFoundError t) {
                System.out.println("**" + m_consoleAppName  + " Exception: Could not find Class Object for " + classFileToLoad);
                return null;
            }
            catch (Exception e) {
                System.out.println("**" + m_consoleAppName + " Exception: generated whilst attempting to instantiate class " + handlerClassName + " class ");
                return null;
            }
            // Get the enabled state from the action node
            if (XMLUtils.getNodeAttributeValue(actionNode, XMLUtils.enabledAttribute ).equals("false" )) {
                enabledAction = false;
            }
            // Set the enabled attribute
            newAction.setEnabled(enabledAction);
            try {
                // m_consoleApp is the mainline instance that init sets before building menus, so
                // actions receive the running application.
                if( newAction instanceof ConsoleActionIfc ) {
                    Logger.log("Initialising action class:" + nodeName,Logger.CONFIG_LOG_LEVEL);
                    ((ConsoleActionIfc)newAction).init(m_consoleApp);
                }
            }
            catch (Exception e) {
                Logger.log(m_consoleAppName + " Exception: generated whilst attempting to init action named:" + nodeName,Logger.CONFIG_LOG_LEVEL);
                e.printStackTrace();
                return null;
            }
            String tooltipVal = null;
            // Get the small icon
            try {
                Logger.log("Looking for Icon node for action "  + nodeName,Logger.RESOURCE_LOG_LEVEL);
                // The icon value is resolved as a class-path resource; when nothing is found a
                // message is printed and the action has no icon.
                URL url = ClassLoader.getSystemResource(XMLUtils.getNodeValue(actionNode, XMLUtils.iconNode));
		            if(  url != null ) {
                    Logger.log("Loading Toolbar Icon " + url,Logger.RESOURCE_LOG_LEVEL);
                    ImageIcon small = new ImageIcon( url );
                    if( small == null ) {
                        System.out.println(ConsoleMain.getConsoleDesc() + " "  +  m_consoleAppName  + ":Could not load Icon for action "  + nodeName);
                    } else {
                        // "SmallIcon" is the Action.SMALL_ICON key, which buttons and menu items
                        // bound to the action display.
                        newAction.putValue( "SmallIcon",small );
                    }
                }
                else {
                    System.out.println(ConsoleMain.getConsoleDesc() + "" + m_consoleAppName  + ":Could not load Icon " + XMLUtils.getNodeValue(actionNode, XMLUtils.iconNode) + " for action "  + nodeName);

                }
            }
            catch (Exception e) {
                Logger.log("Exception generated whilst getting icon for action \n",Logger.CONFIG_LOG_LEVEL);
            }

            //Get the tooltip
            try {
                Logger.log("Looking for tooltip node for action "  + nodeName,Logger.RESOURCE_LOG_LEVEL);
                // The tooltip element holds a bundle key, looked up in the first requester's
                // bundle.
                String val = XMLUtils.getNodeValue(actionNode, XMLUtils.tooltipNode);
                try {
        			      tooltipVal = bundle.getString(val);
                    Logger.log("Action named " + nodeName + "has tooltip of " + tooltipVal,Logger.RESOURCE_LOG_LEVEL);
		                if( tooltipVal != null ) {
    			              // "ShortDescription" is the Action.SHORT_DESCRIPTION key; the
    			              // toolbar and menu item builders copy it into tooltips.
    			              newAction.putValue("ShortDescription", tooltipVal);
                    }
                } catch (MissingResourceException t) {
                    System.out.println("\n" + m_consoleAppName  + ":**Resource loading error**."
                                       + "Cannot find tooltip resource for:" + nodeName);
                }
            }
            catch (Exception e) {
                Logger.log("Exception generated whilst getting tooltip for for action " + nodeName,Logger.CONFIG_LOG_LEVEL);
            }
        }
        else {
            Logger.log("ExtendedConsoleAppCfg: cannot find action node named " + nodeName,Logger.CONFIG_LOG_LEVEL);
        }
        // Null when no action node with this name exists.
        return newAction;
    }

    /**
     * Adds an item for the action to jMenu, with text, mnemonic and accelerator taken from the
     * action node's keys in bundle. A checkbox attribute of "true" gives a JCheckBoxMenuItem;
     * otherwise the item is bound to the action. Returns null when there is no action node.
     */
    private JMenuItem createMenuItem(JMenu jMenu, AbstractAction action, String key, ResourceBundle bundle)
            throws Exception {
        JMenuItem jItem = null;
        String text = null;
        String mnemonic = null;
        Node actionNode = XMLUtils.findActionNode(m_consoleAppNode, key);
        if( actionNode != null ) {
            String acceleratorVal = null;
            String acceleratorString = null;
            String tooltipVal = null;
            boolean checkBox = false;
            boolean rc = true;
    			      // A missing text key is printed and rethrown; createMenuFromNode then skips
    			      // the item, though the action is already built and cached.
    			      String val = XMLUtils.getNodeValue(actionNode,XMLUtils.textNode);
                try {
			              text = bundle.getString(val);
                } catch (MissingResourceException t) {
                    System.out.println("\n" + m_consoleAppName  + ":**Resource loading error**."
                                       + "Cannot find following resource:" + text);
                    throw t;
				        }
    			      if( text == null ) {
                    Logger.log("Action named " + key + " has NO text value...returning",Logger.RESOURCE_LOG_LEVEL);
                    return null;
    			      }
			          Logger.log("Action named " + key + " has text value of " + text,Logger.RESOURCE_LOG_LEVEL);
                String val1 = XMLUtils.getNodeValue(actionNode,XMLUtils.mnemonicNode);
                try {
			              // A missing mnemonic is only printed, and the item is built without one.
			              mnemonic = bundle.getString(val1);
                } catch (MissingResourceException t) {
                    System.out.println("\n" + m_consoleAppName  + ":**Resource loading error**."
                                       + "Cannot find following resource:" + mnemonic);
				        }
			          Logger.log("Action named " + key + " has mnemonic of " + mnemonic,Logger.RESOURCE_LOG_LEVEL);
                // Determine if there is an accelerator attached to this menu item
				        try {
			              // The accelerator is optional; its bundle value is a KeyStroke string
			              // such as "control S".
			              acceleratorVal = XMLUtils.getNodeValue(actionNode,XMLUtils.acceleratorNode);
                    if( acceleratorVal != null ) {
			                  acceleratorString = bundle.getString(acceleratorVal);
				                Logger.log("Action named " + key + " has accelerator of " + acceleratorString,Logger.RESOURCE_LOG_LEVEL);
                    }
				        } catch (MissingResourceException t) {
                    System.out.println("\n" + m_consoleAppName  + ":**Accelerator Resource loading error detected for " + key + "**");
				        }
				        catch (Exception e) {
                    Logger.log("\n" + m_consoleAppName  + ":**Exception generated whilst loading accelerator for "
                               + key + "**:Stack Trace:");
                    e.printStackTrace();
				        }
    			      Logger.log("Getting enabled attribute",Logger.RESOURCE_LOG_LEVEL);
                if (!(XMLUtils.getNodeAttributeValue(actionNode, XMLUtils.enabledAttribute ).equals("false" )) ) {
                }
                else {
                    rc = false;
                }
    			      Logger.log("Getting checkbox attribute",Logger.RESOURCE_LOG_LEVEL);
                // Only the exact value "true" makes a check box item.
                if (XMLUtils.getNodeAttributeValue(actionNode, XMLUtils.checkboxItemAttribute ).equals("true" )) {
                    checkBox = true;
                }
			      Logger.log("Now making menu",Logger.RESOURCE_LOG_LEVEL);
				        if( checkBox ) {
                    // The check box is not bound to the action, so choosing it fires no
                    // actionPerformed; it starts unselected.
                    final JCheckBoxMenuItem messageItem = new JCheckBoxMenuItem(text);
                    // Shows the icon createAction stored on the action, when there is one.
                    ImageIcon currentIcon = (ImageIcon)action.getValue("SmallIcon");
                    if( currentIcon != null )
                        messageItem.setIcon(currentIcon);
                    // the check box state drives the action's enabled state
                    messageItem.addItemListener(new ItemListener() {
                        public void itemStateChanged(ItemEvent e) {
                            JCheckBoxMenuItem source = (JCheckBoxMenuItem) e.getSource();
                            final boolean selected = (e.getStateChange()==ItemEvent.SELECTED);
            					      // Selecting enables the shared action and clearing disables
            					      // it, which also greys every other component bound to that
            					      // action.
            					      action.setEnabled(selected);
                        }
                    });
                    jMenu.add(messageItem);
                    jItem = messageItem;
			          }
                else {
                    // JMenu.add(Action) returns the bound item; setText replaces the action's name
                    // with the resolved menu text.
                    jItem = jMenu.add(action);
                    jItem.setText(text);
                }
                if (mnemonic != null) {
                    jItem.setMnemonic(mnemonic.charAt(0));
                }
                // Tooltip text comes from the action, so it is the text resolved when the action
                // was first created.
                tooltipVal = (String)action.getValue("ShortDescription");
                if( tooltipVal != null )
				            jItem.setToolTipText(tooltipVal);
                if( acceleratorString != null ) {
                    try {
                        // KeyStroke.getKeyStroke returns null for a string it cannot parse, in
                        // which case the item gets no accelerator.
                        jItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(acceleratorString));
                    }
                    catch (Exception e) {
                        Logger.log("Could not load accelerator " + acceleratorVal + " for action named " + key + "\n",Logger.RESOURCE_LOG_LEVEL);
                    }
                }
		    }
        else {
            Logger.log("ExtendedConsoleAppCfg: cannot find action node named " + key,Logger.RESOURCE_LOG_LEVEL);
        }
		    if( jItem == null ) {
            Logger.log("Returning an invalid value for action named " + key,Logger.RESOURCE_LOG_LEVEL);
        }
        return jItem;
    }


     /**
      * Same steps as createMenuItem, but the item goes into a JPopupMenu and the action's tooltip
      * is read before the item is built.
      */
     private JMenuItem createMenuItemForPopup(JPopupMenu jMenu, AbstractAction action, String key, ResourceBundle bundle)        throws Exception {
        JMenuItem jItem = null;
        String text = null;
        String mnemonic = null;
        Node actionNode = XMLUtils.findActionNode(m_consoleAppNode, key);
        if( actionNode != null ) {
            String acceleratorVal = null;
            String acceleratorString = null;
            String tooltipVal = null;
            boolean checkBox = false;
            boolean rc = true;
    			      String val = XMLUtils.getNodeValue(actionNode,XMLUtils.textNode);
                try {
			              text = bundle.getString(val);
                } catch (MissingResourceException t) {
                    System.out.println("\n" + m_consoleAppName  + ":**Resource loading error**."
                                       + "Cannot find following resource:" + text);
                    throw t;
				        }
    			      if( text == null ) {
                    Logger.log("Action named " + key + " has NO text value...returning",Logger.RESOURCE_LOG_LEVEL);
                    return null;
    			      }
			          Logger.log("Action named " + key + " has text value of " + text,Logger.RESOURCE_LOG_LEVEL);
                String val1 = XMLUtils.getNodeValue(actionNode,XMLUtils.mnemonicNode);
                try {
			              mnemonic = bundle.getString(val1);
                } catch (MissingResourceException t) {
                    System.out.println("\n" + m_consoleAppName  + ":**Resource loading error**."
                                       + "Cannot find following resource:" + mnemonic);
				        }
			          Logger.log("Action named " + key + " has mnemonic of " + mnemonic,Logger.RESOURCE_LOG_LEVEL);
                // Determine if there is an accelerator attached to this menu item
				        try {
			              acceleratorVal = XMLUtils.getNodeValue(actionNode,XMLUtils.acceleratorNode);
                    if( acceleratorVal != null ) {
			                  acceleratorString = bundle.getString(acceleratorVal);
				                Logger.log("Action named " + key + " has accelerator of " + acceleratorString,Logger.RESOURCE_LOG_LEVEL);
                    }
				        } catch (MissingResourceException t) {
                    System.out.println("\n" + m_consoleAppName  + ":**Accelerator Resource loading error detected for " + key + "**");
				        }
				        catch (Exception e) {
                    Logger.log("\n" + m_consoleAppName  + ":**Exception generated whilst loading accelerator for "
                               + key + "**:Stack Trace:");
                    e.printStackTrace();
				        }
                // The tooltip is taken from the action
				            try {
        					      // The tooltip is the ShortDescription stored by createAction; it
        					      // is applied once the item exists.
        					      tooltipVal = (String)action.getValue("ShortDescription");
                        if( tooltipVal != null ) {
                            Logger.log("Action named " + key + " has tooltip of " + tooltipVal,Logger.RESOURCE_LOG_LEVEL);
                        }
                    }
                    catch (Exception e) {
                        Logger.log("Exception generated whilst trying to load tooltip for:" + key,Logger.RESOURCE_LOG_LEVEL);
                    }
    			      Logger.log("Getting enabled attribute",Logger.RESOURCE_LOG_LEVEL);
                if (!(XMLUtils.getNodeAttributeValue(actionNode, XMLUtils.enabledAttribute ).equals("false" )) ) {
                }
                else {
                    rc = false;
                }
    			      Logger.log("Getting checkbox attribute",Logger.RESOURCE_LOG_LEVEL);
                if (XMLUtils.getNodeAttributeValue(actionNode, XMLUtils.checkboxItemAttribute ).equals("true" )) {
                    checkBox = true;
                }
			      Logger.log("Now making menu",Logger.RESOURCE_LOG_LEVEL);
				        if( checkBox ) {
                    // Check box item tied to the action's enabled state through the listener
                    // below; it starts unselected.
                    final JCheckBoxMenuItem messageItem = new JCheckBoxMenuItem(text);
                    ImageIcon currentIcon = (ImageIcon)action.getValue("SmallIcon");
                    if( currentIcon != null )
                        messageItem.setIcon(currentIcon);
                    // the check box state drives the action's enabled state
                    messageItem.addItemListener(new ItemListener() {
                        public void itemStateChanged(ItemEvent e) {
                            JCheckBoxMenuItem source = (JCheckBoxMenuItem) e.getSource();
                            final boolean selected = (e.getStateChange()==ItemEvent.SELECTED);
            					      action.setEnabled(selected);
                        }
                    });
                    jMenu.add(messageItem);
                    jItem = messageItem;
			          }
                else {
                    // JPopupMenu.add(Action) returns a JMenuItem bound to the action; its text is
                    // then replaced with the resolved text.
                    jItem = jMenu.add(action);
                    jItem.setText(text);
                }
                if (mnemonic != null) {
                    jItem.setMnemonic(mnemonic.charAt(0));
                }
                if( acceleratorString != null ) {
                    try {
                        jItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(acceleratorString));
                    }
                    catch (Exception e) {
                        Logger.log("Could not load accelerator " + acceleratorVal + " for action named " + key + "\n",Logger.RESOURCE_LOG_LEVEL);
                    }
                }
                if( tooltipVal != null )
                    jItem.setToolTipText(tooltipVal);
		    }
        else {
            Logger.log("ExtendedConsoleAppCfg: cannot find action node named " + key,Logger.RESOURCE_LOG_LEVEL);
        }
		    if( jItem == null ) {
            Logger.log("Returning an invalid value for action named " + key,Logger.RESOURCE_LOG_LEVEL);
        }
        return jItem;
    }

}
