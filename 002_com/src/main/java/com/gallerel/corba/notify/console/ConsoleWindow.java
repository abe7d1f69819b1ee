/*
 * Builds one management window for a CORBA notification service. A tree on the left holds
 * channels, admins, proxies, filters and constraints, and a card panel on the right shows details
 * for whatever is selected in the tree. Tree selection and expansion events drive
 * refreshPropertiesPanel and refreshMenuItems, which choose the card and enable menu items, popup
 * items and tool buttons according to the selected object's type. Small nested action classes each
 * hold this window and call back into it, and remote failures go to shared handlers that refresh
 * the tree and show a warning. A static list, shared by every window, counts the open consoles:
 * closing the last one shuts the ORB down, and the Close item is disabled while only one remains.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.Manager;
import com.gallerel.util.corba.gui.FileChooserFilter;
import com.gallerel.util.gui.StatusBar;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.help.HelpSetException;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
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
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CosNotifyChannelAdmin.EventChannelFactory;
import org.omg.CosNotifyFilter.FilterFactory;

/**
 * This class provides the main Event Channel management window.
 */
public final class ConsoleWindow extends JFrame
    implements TreeSelectionListener, TreeExpansionListener,ExceptionHandler {

  //++++++++++++++++++++++++++++++++++++++
  // Main window components.
  //++++++++++++++++++++++++++++++++++++++
  private JFrame            frame_;
  /**
   * PopupListener shows this popup on a platform popup trigger. Its items share their action
   * instances with the matching menu bar items, so the popup and the menus always run the same
   * code.
   */
  private JPopupMenu        popup_;
  /**
   * The "props" card. refreshPropertiesPanel uses it for every selected type that no other branch
   * claims, such as channels, admins and proxies.
   */
  private PropertiesPanel   propsPnl_;
  /**
   * The "globalfilters" card. It is built with the flag set to true and is shown for
   * GlobalFilterObject and GlobalMappingFilterObject selections.
   */
  private FilterInfoPanel   globalFilterPnl_;
  /**
   * The "filters" card. It is built with the flag set to false and is shown for FilterObject and
   * MappingFilterObject selections; both filter panels share fFactoryObj_.
   */
  private FilterInfoPanel   filterPnl_;
  /**
   * The "constraints" card. It serves both ConstraintInfoObject and MappingConstraintInfoObject
   * selections, and EditQoSAction refreshes it after the constraint dialog returns.
   */
  private ConstraintInfoPanel constraintPnl_;
  /**
   * Created with the flag set to true. It is cleared on every properties refresh, written to by
   * the actions for success and progress text, and hidden or shown from the View menu.
   */
  private StatusBar         status_;
  /**
   * The tree model is rooted at a DefaultObject; the factory wrappers built later fill the tree
   * below that root.
   */
  private ObjectTreeModel   objectTreeMdl_;
  /**
   * The single source of the current selection. Every action reads the selection through
   * getSelectedObject instead of keeping its own copy, so the actions always act on what the tree
   * shows as selected.
   */
  private ObjectTree        tree_;
  /**
   * Built only after pack so that it gets the finished frame. CreateAction hands it to the
   * selected object's showWizard.
   */
  private Wizard            wizard_;
  /**
   * Taken from Message.getInstance right after Message.initialize has been given this frame. Every
   * confirmation, warning and error dialog in this class goes through it.
   */
  private Message           msg_;

  //++++++++++++++++++++++++++++++++++++++
  // CORBA objects.
  //++++++++++++++++++++++++++++++++++++++
  private ORB                      orb_;
  /**
   * Kept so that newConsole can open another window on the same factory. ShutdownAction narrows it
   * to reach the service manager.
   */
  private EventChannelFactory      ecFactory_;
  /**
   * Kept only so that newConsole can pass it on; the tree itself works through fFactoryObj_.
   */
  private FilterFactory            fFactory_;
  /**
   * Wraps ecFactory_ for the tree. ShutdownAction calls its shutdown after the service has been
   * told to stop.
   */
  private ChannelFactoryObject     cFactoryObj_;
  /**
   * Wraps fFactory_ for the tree and both filter panels. DestroyAction asks it whether a global
   * filter still has subscribers before destroying that filter.
   */
  private FilterFactoryObject      fFactoryObj_;

  //++++++++++++++++++++++++++++++++++++++
  // The top level menu bar and popup menu components.
  //++++++++++++++++++++++++++++++++++++++
  private JMenuBar          menuBar_;
  /**
   * New, Close, Quit, Shutdown, Help and About are never changed by clearMenuItems or
   * refreshMenuItems, so they stay usable whatever is selected. Close is changed only through
   * setCloseEnabled.
   */
  private JMenuItem         newMenuItem_;
  private JMenuItem         closeMenuItem_;
  private JMenuItem         quitMenuItem_;
  private JMenuItem         saveIORMenuItem_;
  private JMenuItem         propertiesMenuItem_;
  private JMenuItem         shutdownMenuItem_;
  /**
   * Suspend and resume are enabled opposite to each other only for suspendable proxies, through
   * refreshSuspendResumeMenuItems. For every other selection both are disabled.
   */
  private JMenuItem         suspendMenuItem_;
  private JMenuItem         resumeMenuItem_;
  private JMenuItem         createMenuItem_;
  private JMenuItem         destroyMenuItem_;
  private JMenuItem         helpMenuItem_;
  private JMenuItem         aboutMenuItem_;
  private JMenuItem         refreshMenuItem_;
  private JMenuItem         copyMenuItem_;
  private JMenuItem         pasteMenuItem_;
  /**
   * Each popup item below mirrors a menu bar item. clearMenuItems and every branch of
   * refreshMenuItems set the menu item and its popup twin to the same value, and a new item must
   * be added to those same places.
   */
  private JMenuItem         propertiesPopupMenuItem_;
  private JMenuItem         suspendPopupMenuItem_;
  private JMenuItem         resumePopupMenuItem_;
  private JMenuItem         createPopupMenuItem_;
  private JMenuItem         saveIORPopupMenuItem_;
  private JMenuItem         destroyPopupMenuItem_;
  private JMenuItem         refreshPopupMenuItem_;
  /**
   * These check boxes hold the View menu state; their actions read isSelected after the click has
   * already flipped it.
   */
  private JCheckBoxMenuItem toggleToolBarMenuItem_;
  private JCheckBoxMenuItem toggleStatusBarMenuItem_;
  private JCheckBoxMenuItem refreshOptionMenuItem_;

  //++++++++++++++++++++++++++++++++++++++
  // The tool bar and its buttons.
  //++++++++++++++++++++++++++++++++++++++
  private JToolBar          toolBar_;
  /**
   * Tool buttons are created with JToolBar.add(Action), so each button fires the same action as
   * its menu item, while enabling is still set on each button separately.
   */
  private JButton           createToolBtn_;
  private JButton           destroyToolBtn_; 
  private JButton           refreshToolBtn_;
  /**
   * One button serves both suspend and resume. Its action command and icon are swapped by
   * refreshSuspendResumeMenuItems, and SuspendResumeAction reads that command to decide what to
   * do.
   */
  private JButton           suspendResumeToolBtn_;

  //++++++++++++++++++++++++++++++++++++++
  // Anything that changes on the right hand side of the window
  // is displayed using the card layout.
  //++++++++++++++++++++++++++++++++++++++
  private JPanel            dynamicPnl_;
  private JPanel            blankPnl_;
  private CardLayout        cards_;

  //++++++++++++++++++++++++++++++++++++++
  // Menu actions.
  //++++++++++++++++++++++++++++++++++++++
  private AbstractAction newAction_;
  /**
   * Each action object is created once per window in initializeActions and keeps a reference back
   * to this window, which it uses to reach its private fields.
   */
  private AbstractAction closeAction_;
  private AbstractAction saveIORAction_;
  private AbstractAction quitAction_;
  private AbstractAction shutdownAction_;
  private AbstractAction createAction_;
  private AbstractAction destroyAction_;
  /**
   * Serves both the Properties menu item and its popup twin. It picks a constraint dialog or a
   * properties dialog by the selected object's type.
   */
  private AbstractAction editQoSAction_;
  private AbstractAction refreshAction_;
  private AbstractAction aboutAction_;
  private AbstractAction helpAction_;
  /**
   * Shared by two menu items, two popup items and the tool button. Only the action command of the
   * event tells it whether to suspend or resume.
   */
  private AbstractAction suspendResumeAction_;
  private AbstractAction toggleToolBarAction_;
  private AbstractAction toggleStatusBarAction_;
  /**
   * Toggles the tree's explicit refresh mode. In that mode treeExpanded no longer refreshes nodes
   * as they open.
   */
  private AbstractAction refreshOptionAction_;

  //++++++++++++++++++++++++++++++++++++++
  // Window listener that handles closing by the native window manager
  // (e.g. clicking on the X).
  //++++++++++++++++++++++++++++++++++++++
  private WindowClosingAction windowClosingAction_;

  //++++++++++++++++++++++++++++++++++++++
  // Icons for buttons.
  //++++++++++++++++++++++++++++++++++++++
  private ImageIcon createIcon_;
  /**
   * The suspend and resume icons are swapped on the one tool button, and obnotifyIcon_ is used
   * only in the About dialog.
   */
  private ImageIcon destroyIcon_;
  private ImageIcon suspendIcon_;
  private ImageIcon resumeIcon_;
  private ImageIcon refreshIcon_;
  private ImageIcon obnotifyIcon_;

  //++++++++++++++++++++++++++++++++++++++
  // The file chooser for saving IOR's to disk.
  //++++++++++++++++++++++++++++++++++++++
  private JFileChooser iorFileChooser_;

  //++++++++++++++++++++++++++++++++++++++
  // We keep track of all the open consoles here.
  // There is one ConsoleWindow per open console.
  //++++++++++++++++++++++++++++++++++++++
  private static Vector consoles_ = new Vector();
  
  //Help System
  private JavaHelpSingleton mHelp = null;
   
  //===================================================
  // ctor
  //===================================================
  public ConsoleWindow (ORB orb, EventChannelFactory ecFactory, FilterFactory fFactory) {
    // The title is fixed. Every console, including those opened by newConsole, gets the same
    // title.
    super ("Orbix Notification Console");
    // The nested actions use this alias as the dialog parent, and EditQoSAction casts it to
    // ExceptionHandler, which works because this class implements that interface.
    frame_ = this;

    // The object references are cached locally.
    orb_ = orb;
    // The ORB and both factories are stored here so that newConsole and closeConsole can reuse
    // them: a new window gets the same three references, and closing the last window shuts down
    // this ORB.
    ecFactory_ = ecFactory;
    fFactory_ = fFactory;

    // Actions must exist before setupMenuBar, setupToolBar and setupPopupMenu attach them as
    // listeners, and windowClosingAction_ must exist before it is registered below; with the order
    // reversed, null listeners would be added.
    initializeActions();
    // Icons must be loaded before setupToolBar puts them on the buttons.
    initializeIcons();
    
    // initialize Help System
    initializeHelpSet();

    //++++++++++++++++++++++++++++++++++++++
    // We use a window listener which is attached to the 
    // native window close event.
    //++++++++++++++++++++++++++++++++++++++
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    // With DO_NOTHING_ON_CLOSE the frame stays open until WindowClosingAction has the user's
    // answer and calls closeConsole; without it Swing would hide the frame whatever the answer
    // was.
    addWindowListener (windowClosingAction_);

    //++++++++++++++++++++++++++++++++++++++
    // We will show message on the status bar.
    //++++++++++++++++++++++++++++++++++++++
    status_ = new StatusBar (true);

    //++++++++++++++++++++++++++++++++++++++
    // Initialize the Message helper with this frame
    // and keep a reference to it.
    //++++++++++++++++++++++++++++++++++++++
    Message.initialize (frame_);
    // Message is initialized with this frame before the tree and panels are built, so any dialog
    // raised during construction already has a parent.
    msg_ = Message.getInstance();

    //++++++++++++++++++++++++++++++++++++++
    // Load the initial tree model and setup the tree.
    // Then add the listeners to catch mouse and tree related events.
    //++++++++++++++++++++++++++++++++++++++
    objectTreeMdl_ = new ObjectTreeModel (new DefaultObject());
    // The tree starts from a bare root; its content appears only after tree_.refresh runs near the
    // end of the constructor.
    tree_ = new ObjectTree (objectTreeMdl_);
    // This window handles selection changes (valueChanged) and expansions (treeExpanded), and
    // PopupListener moves the selection under a pressed mouse before any popup opens, so the
    // popup's enabled items match the node under the pointer.
    tree_.addTreeSelectionListener (this);
    tree_.addTreeExpansionListener (this);
    tree_.addMouseListener (new PopupListener (this));
    
    //++++++++++++++++++++++++++++++++++++++
    // Enable help on the Object Tree.
    //++++++++++++++++++++++++++++++++++++++
    if (mHelp != null)
        	mHelp.enableHelp (tree_, "objects_html");

    //++++++++++++++++++++++++++++++++++++++
    // The FilterFactoryObject and ChannelFactoryObject manage all the
    // filters and channels shown in this console's tree.
    //++++++++++++++++++++++++++++++++++++++
    fFactoryObj_ = new FilterFactoryObject (fFactory, tree_);
    // The factory wrappers are created before the panels because the filter panels take
    // fFactoryObj_ in their constructors.
    cFactoryObj_ = new ChannelFactoryObject (ecFactory, tree_);

    //++++++++++++++++++++++++++++++++++++++
    // The tree and service panel on the left hand side.
    //++++++++++++++++++++++++++++++++++++++
    JScrollPane objectTreeSP = new JScrollPane (tree_);
    JLabel objectTreeLbl = new JLabel ("Service Structure:");
    JPanel objectTreePnl = new JPanel (new BorderLayout());
    // pack uses the preferred sizes, 300 by 440 on the left and 440 by 220 for every card, so the
    // initial frame is roughly 740 pixels of content wide plus the split divider.
    objectTreePnl.setPreferredSize (new Dimension (300, 440));
    objectTreePnl.setBorder (BorderFactory.createEtchedBorder());
    objectTreePnl.add (objectTreeLbl, BorderLayout.NORTH);
    objectTreePnl.add (objectTreeSP, BorderLayout.CENTER);

    //++++++++++++++++++++++++++++++++++++++
    // The first card is for properties.
    //++++++++++++++++++++++++++++++++++++++
    propsPnl_ = new PropertiesPanel (this);
    // The panel is given this window. EditQoSAction refreshes it after the properties dialog
    // closes, so the card shows the values that were just written.
    propsPnl_.setPreferredSize (new Dimension (440, 220));
        
    // mHelp is null when initializeHelpSet could not load the help set, so every enableHelp call
    // in this class is guarded the same way.
    if (mHelp != null)
    		mHelp.enableHelp (propsPnl_,"properties_qos_html");
    
    //++++++++++++++++++++++++++++++++++++++
    // The second card is for filters.
    //++++++++++++++++++++++++++++++++++++++
    filterPnl_ = new FilterInfoPanel (frame_, fFactoryObj_, false);
    filterPnl_.setPreferredSize (new Dimension (440, 220));
        
    if (mHelp != null)
    		mHelp.enableHelp (filterPnl_,"properties_filter_properties_htm");
    
    //++++++++++++++++++++++++++++++++++++++
    // The third card is for global filters.
    //++++++++++++++++++++++++++++++++++++++
    globalFilterPnl_ = new FilterInfoPanel (frame_, fFactoryObj_, true);
    globalFilterPnl_.setPreferredSize (new Dimension (440, 220));
   
    if (mHelp != null)
    		mHelp.enableHelp (globalFilterPnl_,"properties_filter_properties_htm");
    
    //++++++++++++++++++++++++++++++++++++++
    // The fourth card is for constraints.
    //++++++++++++++++++++++++++++++++++++++
    constraintPnl_ = new ConstraintInfoPanel();
    constraintPnl_.setPreferredSize (new Dimension (440, 220));
        
    if (mHelp != null)
    		mHelp.enableHelp (constraintPnl_,"properties_filter_constraint_properties_htm");
    

    //++++++++++++++++++++++++++++++++++++++
    // Setup the menu.
    //++++++++++++++++++++++++++++++++++++++
    menuBar_ = new JMenuBar();
    // The menus are built before setJMenuBar, and setupMenuBar reads tree_.isExplicitRefreshMode,
    // so tree_ must already exist at this point.
    setupMenuBar (menuBar_);
    setJMenuBar (menuBar_);

    //++++++++++++++++++++++++++++++++++++++
    // Setup the tool bar.
    //++++++++++++++++++++++++++++++++++++++
    toolBar_ = new JToolBar();
    // The tool bar is filled before it is added to the content pane; its suspend/resume button
    // starts disabled.
    setupToolBar (toolBar_);

    //++++++++++++++++++++++++++++++++++++++
    // Setup popup menu.
    //++++++++++++++++++++++++++++++++++++++
    setupPopupMenu();

    //++++++++++++++++++++++++++++++++++++++
    // Initially we display an almost blank screen.
    // Eventually one of the panels is shown here.
    //++++++++++++++++++++++++++++++++++++++
    JPanel blankWhitePnl = new JPanel();
    // The blank card is an etched panel holding a one-space label on top and a white area beneath.
    // It is shown when nothing is selected, when a factory is selected, and after destroy,
    // shutdown or a communication failure.
    blankWhitePnl.setBorder (BorderFactory.createEtchedBorder());
    blankWhitePnl.setBackground (Color.white);

    blankPnl_ = new JPanel (new BorderLayout());
    blankPnl_.setBorder (BorderFactory.createEtchedBorder());
    blankPnl_.add (new JLabel (" "), BorderLayout.NORTH);
    blankPnl_.add (blankWhitePnl,  BorderLayout.CENTER);

    //++++++++++++++++++++++++++++++++++++++
    // Main container for using the card layout.
    //++++++++++++++++++++++++++++++++++++++
    cards_ = new CardLayout();
    // Each card is added under a name; the order of adding does not matter because every display
    // goes through cards_.show by name.
    dynamicPnl_ = new JPanel (cards_);
    dynamicPnl_.add (filterPnl_, "filters");
    dynamicPnl_.add (globalFilterPnl_, "globalfilters");
    dynamicPnl_.add (propsPnl_, "props");
    dynamicPnl_.add (constraintPnl_, "constraints");
    dynamicPnl_.add (blankPnl_, "blank");
    // Invalidating and then laying out the card container makes it size its cards before the split
    // pane and pack take its preferred size.
    cards_.invalidateLayout (dynamicPnl_);
    cards_.layoutContainer (dynamicPnl_);
    
    //++++++++++++++++++++++++++++++++++++++
    // Split pane to hold the tree and main cards.
    //++++++++++++++++++++++++++++++++++++++
    JSplitPane sp2 = new JSplitPane (JSplitPane.HORIZONTAL_SPLIT);
    // The split pane's own border is removed because both sides already draw etched borders.
    sp2.setBorder (null);
    sp2.setLeftComponent (objectTreePnl);
    sp2.setRightComponent (dynamicPnl_);
    
    //++++++++++++++++++++++++++++++++++++++
    // Finally add all the components to the frame's contentpane.
    //++++++++++++++++++++++++++++++++++++++
    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.add (toolBar_, BorderLayout.NORTH);
    contentPane.add (sp2, BorderLayout.CENTER);
    contentPane.add (status_, BorderLayout.SOUTH);
    // pack runs after every component is in place, so the frame takes the combined preferred size
    // of tool bar, split pane and status bar.
    pack();
    
    //++++++++++++++++++++++++++++++++++++++
    // The Wizard needs a reference to the open frame.
    //++++++++++++++++++++++++++++++++++++++
    wizard_ = new Wizard (frame_, tree_);

    //++++++++++++++++++++++++++++++++++++++
    // Initial display of objects in the tree.
    //++++++++++++++++++++++++++++++++++++++
    tree_.refresh();
    
    //++++++++++++++++++++++++++++++++++++++
    // Called now since the current selection is null.
    //++++++++++++++++++++++++++++++++++++++
    clearMenuItems();
    
    //++++++++++++++++++++++++++++++++++++++
    // Initially the right hand side card layout
    // displays only a blank panel.
    //++++++++++++++++++++++++++++++++++++++
    cards_.show (dynamicPnl_, "blank");
    
    //++++++++++++++++++++++++++++++++++++++
    // Clear status messages.
    //++++++++++++++++++++++++++++++++++++++
    status_.clear();
        
    //++++++++++++++++++++++++++++++++++++++
    // Add the console to our list of consoles.
    // If there is only one console we need to disable
    // the close menu item.
    //++++++++++++++++++++++++++++++++++++++
    consoles_.addElement (this);
    // The close item is disabled only on the first window. For example, the first console sees
    // size 1 and disables Close; a second console sees size 2 and keeps its Close enabled, while
    // newConsole has already enabled Close on the window that opened it.
    if (consoles_.size() == 1) {
      setCloseEnabled(false);
    }
    
    // The window is shown only after the tree has been refreshed, every item disabled, the blank
    // card chosen and the console registered, so the user never sees a half-built state.
    setVisible (true);
  }
  
  //===================================================
  // Initialize the Actions.
  //===================================================
  private void initializeActions() {
    // Each action receives this window and reaches its private fields through that reference, so
    // no action can run before this method has finished.
    newAction_ =           new NewAction (this);
    closeAction_ =         new CloseAction (this);
    saveIORAction_ =       new SaveIORAction (this);
    quitAction_ =          new QuitAction (this);
    // Unlike the others, this is a WindowAdapter, not an AbstractAction; it is registered in the
    // constructor, not on a menu item.
    windowClosingAction_ = new WindowClosingAction (this);
    shutdownAction_ =      new ShutdownAction (this);
    createAction_ =        new CreateAction (this);
    destroyAction_ =       new DestroyAction (this);
    editQoSAction_ =       new EditQoSAction (this);
    toggleToolBarAction_ = new ToggleToolBarAction (this);
    toggleStatusBarAction_ = new ToggleStatusBarAction (this);
    refreshAction_ =       new RefreshAction (this);
    helpAction_ =          new HelpAction (this);
    aboutAction_ =         new AboutAction (this);
    suspendResumeAction_ = new SuspendResumeAction (this);
    refreshOptionAction_ = new RefreshOptionAction (this);
  }
  
  //===================================================
  // Initialize the required icons for the tool bar.
  //===================================================
  private void initializeIcons() {
    // Each image is loaded by name through Util.getImageResource with this window passed in. The
    // toolbar uses five of them, and the About dialog uses obnotifyIcon_.
    createIcon_  = Util.getImageResource ("create.png", this);
    destroyIcon_ = Util.getImageResource ("destroy.png", this);
    suspendIcon_ = Util.getImageResource ("suspend.png", this);
    resumeIcon_  = Util.getImageResource ("resume.png", this);
    refreshIcon_ = Util.getImageResource ("refresh.png", this);
    obnotifyIcon_ = Util.getImageResource ("obnotify.jpg", this);
  }

  //===================================================
  // Creates all menu items and adds them
  // to the supplied menu bar.
  //===================================================
  private void setupMenuBar (JMenuBar menuBar) {
    //++++++++++++++++++++++++++++++++++++++
    // The first menu.
    //++++++++++++++++++++++++++++++++++++++
    JMenu menu = null;
    // The one local menu variable is reused for each of the five menus; each menu is added to the
    // bar as it is created, so the order of the code is the left-to-right order of the menus.
    menuBar.add (menu = new JMenu ("File"));
    if (mHelp != null)
    	mHelp.enableHelp (menu,"menus_file_menu_htm");
    
    newMenuItem_ = new JMenuItem ("New Window...");
    // Action commands are set on these items, but NewAction, CloseAction and the other actions
    // shown here ignore them; only SuspendResumeAction reads the command.
    newMenuItem_.setActionCommand ("new");
    newMenuItem_.addActionListener (newAction_);
    menu.add (newMenuItem_);

    closeMenuItem_ = new JMenuItem ("Close");
    closeMenuItem_.setActionCommand ("close");
    closeMenuItem_.addActionListener (closeAction_);
    menu.add (closeMenuItem_);
    
    menu.addSeparator(); 
    
    saveIORMenuItem_ = new JMenuItem ("Save IOR...");
    saveIORMenuItem_.setActionCommand ("save");
    saveIORMenuItem_.addActionListener (saveIORAction_);
    menu.add (saveIORMenuItem_);
   
    menu.addSeparator(); 
    
    quitMenuItem_ = new JMenuItem ("Quit");
    quitMenuItem_.setActionCommand ("quit");
    quitMenuItem_.addActionListener (quitAction_);
    // Shortcuts with Ctrl: Q quits, N creates, D destroys, P opens properties, S shuts down, U
    // suspends and E resumes. F5 refreshes and F2 opens About, both with no modifier.
    quitMenuItem_.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_Q, InputEvent.CTRL_MASK));
    menu.add (quitMenuItem_);
   
    //++++++++++++++++++++++++++++++++++++++
    // The second menu.
    //++++++++++++++++++++++++++++++++++++++
    menuBar.add (menu = new JMenu ("Edit"));
    if (mHelp != null)
    	mHelp.enableHelp (menu,"menus_edit_menu_htm");
    
    createMenuItem_ = new JMenuItem ("Create...");
    createMenuItem_.setActionCommand ("create");
    createMenuItem_.addActionListener (createAction_);
    createMenuItem_.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_N, 
						      InputEvent.CTRL_MASK));
    menu.add (createMenuItem_);
    
    destroyMenuItem_ = new JMenuItem ("Destroy");
    destroyMenuItem_.setActionCommand ("destroy");
    destroyMenuItem_.addActionListener (destroyAction_);
    destroyMenuItem_.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_D, 
    						InputEvent.CTRL_MASK));
    menu.add (destroyMenuItem_);
    
    menu.addSeparator();
    
    propertiesMenuItem_ = new JMenuItem ("Properties");
    // No action command is set here, unlike the popup twin, which uses "properties"; EditQoSAction
    // never reads the command, so both behave the same.
    propertiesMenuItem_.addActionListener (editQoSAction_);
    propertiesMenuItem_.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_P, 
    						InputEvent.CTRL_MASK));
    menu.add (propertiesMenuItem_);
    
    //++++++++++++++++++++++++++++++++++++++
    // The third menu.
    //++++++++++++++++++++++++++++++++++++++
    menuBar.add (menu = new JMenu ("Control"));
    if (mHelp != null)
    	mHelp.enableHelp (menu,"menus_control_menu_htm");
    
    shutdownMenuItem_ = new JMenuItem ("Shutdown");
    shutdownMenuItem_.setActionCommand ("shutdown");
    shutdownMenuItem_.addActionListener (shutdownAction_);
    // Shutdown stays enabled in every selection state, because ShutdownAction works on the channel
    // factory, not on the selection.
    shutdownMenuItem_.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_S, 					InputEvent.CTRL_MASK));
    menu.add (shutdownMenuItem_);
    
    menu.addSeparator();
    
    suspendMenuItem_ = new JMenuItem ("Suspend");
    suspendMenuItem_.setActionCommand ("suspend");
    // Suspend and Resume share one listener, and the commands "suspend" and "resume" set here are
    // the only thing SuspendResumeAction uses to tell them apart.
    suspendMenuItem_.addActionListener (suspendResumeAction_);
    suspendMenuItem_.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_U, InputEvent.CTRL_MASK));
    menu.add (suspendMenuItem_);
    
    resumeMenuItem_ = new JMenuItem ("Resume");
    resumeMenuItem_.setActionCommand ("resume");
    resumeMenuItem_.addActionListener (suspendResumeAction_);
    resumeMenuItem_.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_E, InputEvent.CTRL_MASK));
    menu.add (resumeMenuItem_);
 
    //++++++++++++++++++++++++++++++++++++++
    // The fourth menu.
    //++++++++++++++++++++++++++++++++++++++
    menuBar.add (menu = new JMenu ("View"));
    if (mHelp != null)
    	mHelp.enableHelp (menu,"menus_view_menu_htm");
    
    toggleToolBarMenuItem_ = new JCheckBoxMenuItem ("Show ToolBar");
    toggleToolBarMenuItem_.addActionListener (toggleToolBarAction_);
    // Both check boxes start checked because the tool bar and the status bar start visible; if
    // these defaults changed, the bars and the check marks would disagree until the first toggle.
    toggleToolBarMenuItem_.setSelected (true);
    menu.add (toggleToolBarMenuItem_);
    
    toggleStatusBarMenuItem_ = new JCheckBoxMenuItem ("Show StatusBar");
    toggleStatusBarMenuItem_.addActionListener (toggleStatusBarAction_);
    toggleStatusBarMenuItem_.setSelected (true);
    menu.add (toggleStatusBarMenuItem_);
    
    menu.addSeparator(); 
    
    refreshOptionMenuItem_ = new JCheckBoxMenuItem ("Explicit Refresh");
    refreshOptionMenuItem_.addActionListener (refreshOptionAction_);
    // The check box starts from the tree's current mode, so the first click flips the mode the
    // tree really has.
    refreshOptionMenuItem_.setSelected (tree_.isExplicitRefreshMode());
    menu.add (refreshOptionMenuItem_);
    
    menu.addSeparator(); 
    
    refreshMenuItem_ = new JMenuItem ("Refresh");
    refreshMenuItem_.setActionCommand ("refresh");
    refreshMenuItem_.addActionListener (refreshAction_);
    // F5 and, below, F2 use a modifier mask of 0, so the plain key triggers them.
    refreshMenuItem_.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_F5, 0));
    menu.add (refreshMenuItem_);
    
    //++++++++++++++++++++++++++++++++++++++
    // The fifth menu.
    //++++++++++++++++++++++++++++++++++++++
    menuBar.add (Box.createHorizontalGlue());
    menuBar.add (menu = new JMenu ("Help"));
    if (mHelp != null)
    	mHelp.enableHelp (menu,"menus_help_menu_htm");
   
    helpMenuItem_ = new JMenuItem ("Help Contents");
    helpMenuItem_.setActionCommand ("help");
    helpMenuItem_.addActionListener (helpAction_);
    menu.add (helpMenuItem_);
    
    aboutMenuItem_ = new JMenuItem ("About...");
    aboutMenuItem_.setActionCommand ("about");
    aboutMenuItem_.addActionListener (aboutAction_);
    aboutMenuItem_.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_F2, 0));
    menu.add (aboutMenuItem_);
  }

  //===================================================
  // Setup the tool bar.
  //===================================================
  private void setupToolBar (JToolBar toolBar) {
    // The tool bar cannot be dragged out of the frame, so ToggleToolBarAction only has to change
    // its visibility and pack.
    toolBar.setFloatable (false);
    toolBar.addSeparator();
  
    // JToolBar.add(Action) returns the JButton it created for that action; the icon and tooltip
    // are then set on the button, not on the shared action.
    createToolBtn_ = toolBar.add (createAction_);
    createToolBtn_.setIcon (createIcon_);
    createToolBtn_.setToolTipText ("Create");
    
    destroyToolBtn_ = toolBar.add (destroyAction_);
    destroyToolBtn_.setIcon (destroyIcon_);
    destroyToolBtn_.setToolTipText ("Destroy");

    // start by displaying the suspend button
    suspendResumeToolBtn_ = toolBar.add (suspendResumeAction_);
    suspendResumeToolBtn_.setIcon (suspendIcon_);
    // The button starts as a suspend button and disabled; refreshMenuItems enables it only when a
    // suspendable proxy is selected.
    suspendResumeToolBtn_.setActionCommand ("suspend");
    suspendResumeToolBtn_.setToolTipText ("Suspend/Resume");
    suspendResumeToolBtn_.setEnabled (false);

    toolBar.addSeparator();
    
    refreshToolBtn_ = toolBar.add (refreshAction_);
    refreshToolBtn_.setIcon (refreshIcon_);
    refreshToolBtn_.setToolTipText ("Refresh");

    toolBar.addSeparator();
  }
  

  //===================================================
  // Create all popup menu items and add them
  // to the popup menu.
  //===================================================
  private void setupPopupMenu() {
    // The popup holds create, save IOR, destroy, suspend, resume, refresh and properties, in
    // groups split by separators, and each item uses the same action instance as its menu bar
    // twin.
    popup_ = new JPopupMenu();

    // Popup menu.
    createPopupMenuItem_ = new JMenuItem ("Create...");
    createPopupMenuItem_.setActionCommand ("create");
    createPopupMenuItem_.addActionListener (createAction_);
    popup_.add (createPopupMenuItem_);

    saveIORPopupMenuItem_ = new JMenuItem ("Save IOR...");
    saveIORPopupMenuItem_.setActionCommand ("save");
    saveIORPopupMenuItem_.addActionListener (saveIORAction_);
    popup_.add (saveIORPopupMenuItem_);

    destroyPopupMenuItem_ = new JMenuItem ("Destroy");
    destroyPopupMenuItem_.setActionCommand ("destroy");
    destroyPopupMenuItem_.addActionListener (destroyAction_);
    popup_.add (destroyPopupMenuItem_);

    popup_.addSeparator();

    suspendPopupMenuItem_ = new JMenuItem ("Suspend");
    suspendPopupMenuItem_.setActionCommand ("suspend");
    suspendPopupMenuItem_.addActionListener (suspendResumeAction_);
    popup_.add (suspendPopupMenuItem_);

    resumePopupMenuItem_ = new JMenuItem ("Resume");
    resumePopupMenuItem_.setActionCommand ("resume");
    resumePopupMenuItem_.addActionListener (suspendResumeAction_);
    popup_.add (resumePopupMenuItem_);

    popup_.addSeparator();

    refreshPopupMenuItem_ = new JMenuItem ("Refresh");
    refreshPopupMenuItem_.setActionCommand ("refresh");
    refreshPopupMenuItem_.addActionListener (refreshAction_);
    popup_.add (refreshPopupMenuItem_);

    popup_.addSeparator();

    propertiesPopupMenuItem_ = new JMenuItem ("Properties");
    // This command is set but not read by EditQoSAction, which acts on the tree selection alone.
    propertiesPopupMenuItem_.setActionCommand ("properties");
    propertiesPopupMenuItem_.addActionListener (editQoSAction_);
    popup_.add (propertiesPopupMenuItem_);
  }


  //===================================================
  // Updates the suspend/resume menu items and tool
  // bar button to match the state of the supplied object.
  //===================================================
  private void refreshSuspendResumeMenuItems (Suspendable object)
    throws ObjectNotExist
  {
    //++++++++++++++++++++++++++++++++++++++
    // The suspend/resume buttons/menu items
    // toggle depending on the state of that
    // particular object.
    //++++++++++++++++++++++++++++++++++++++
    if (object.isSuspended() == true) {
      // A suspended object gets the resume command and icon on the tool button, and only the
      // Resume items are enabled. For example, a suspended proxy yields command "resume",
      // resumeIcon_, Resume enabled and Suspend disabled in both menus. The button's enabled state
      // is left to the caller; if isSuspended throws ObjectNotExist, none of these items change.
      suspendResumeToolBtn_.setActionCommand  ("resume");
      suspendResumeToolBtn_.setIcon (resumeIcon_);
      suspendMenuItem_.setEnabled(false);
      resumeMenuItem_.setEnabled(true);
      suspendPopupMenuItem_.setEnabled(false);
      resumePopupMenuItem_.setEnabled(true);
    }
    else {
      // A running object gets the mirror image: the tool button becomes a suspend button and only
      // the Suspend items are enabled.
      suspendResumeToolBtn_.setActionCommand ("suspend");
      suspendResumeToolBtn_.setIcon (suspendIcon_);
      suspendMenuItem_.setEnabled(true);
      resumeMenuItem_.setEnabled(false);
      suspendPopupMenuItem_.setEnabled(true);
      resumePopupMenuItem_.setEnabled(false);
    }
  }


  //===================================================
  // This should be called when nothing is selected
  // on the object tree.
  // Mostly we just disable all the menu and toolbar items.
  //===================================================
  private void clearMenuItems() {
    // Everything that needs a selection is disabled here, while the three refresh entries are
    // enabled because refreshing works on the whole tree. The Close, New, Quit, Shutdown, Help and
    // About items are left as they are.
    saveIORMenuItem_.setEnabled (false);
    propertiesMenuItem_.setEnabled (false);
    suspendMenuItem_.setEnabled (false);
    resumeMenuItem_.setEnabled (false);
    createMenuItem_.setEnabled (false);
    destroyMenuItem_.setEnabled(false);
    refreshMenuItem_.setEnabled(true);
    propertiesPopupMenuItem_.setEnabled (false);
    suspendPopupMenuItem_.setEnabled (false);
    resumePopupMenuItem_.setEnabled (false);
    createPopupMenuItem_.setEnabled (false);
    saveIORPopupMenuItem_.setEnabled (false);
    destroyPopupMenuItem_.setEnabled(false);
    refreshPopupMenuItem_.setEnabled(true);
    createToolBtn_.setEnabled (false);
    destroyToolBtn_.setEnabled(false);
    refreshToolBtn_.setEnabled(true);
    suspendResumeToolBtn_.setEnabled (false);
  }


  //===================================================
  // Update the menu items based on the supplied object.
  //===================================================
  private void refreshMenuItems (AbstractObject object)
    throws ObjectNotExist
  {
    // Each branch sets the same group of items for one family of types. Factories allow create and
    // save IOR but not destroy or properties. A type that matches no branch leaves every item as
    // it was.
    if (object instanceof ChannelFactoryObject || object instanceof FilterFactoryObject) {
      propertiesMenuItem_.setEnabled(false);
      suspendMenuItem_.setEnabled(false);
      resumeMenuItem_.setEnabled(false);
      createMenuItem_.setEnabled(true);
      destroyMenuItem_.setEnabled(false);
      refreshMenuItem_.setEnabled(true);
      propertiesPopupMenuItem_.setEnabled(false);
      suspendPopupMenuItem_.setEnabled(false);
      resumePopupMenuItem_.setEnabled(false);
      createPopupMenuItem_.setEnabled(true);
      destroyPopupMenuItem_.setEnabled(false);
      refreshPopupMenuItem_.setEnabled(true);
      createToolBtn_.setEnabled(true);
      destroyToolBtn_.setEnabled(false);
      refreshToolBtn_.setEnabled(true);
      suspendResumeToolBtn_.setEnabled(false);
      saveIORMenuItem_.setEnabled(true);
      saveIORPopupMenuItem_.setEnabled(true);
    }
    else if (object instanceof ChannelObject ||
             object instanceof ConsumerAdminObject ||
             object instanceof SupplierAdminObject ||
             object instanceof NotifyProxyPushConsumerObject ||
             object instanceof NotifyProxyPullSupplierObject) {
      // Channels, admins, proxy push consumers and proxy pull suppliers allow properties, create,
      // destroy and save IOR, but neither suspend nor resume.
      propertiesMenuItem_.setEnabled(true);
      suspendMenuItem_.setEnabled(false);
      resumeMenuItem_.setEnabled(false);
      createMenuItem_.setEnabled(true);
      destroyMenuItem_.setEnabled(true);
      refreshMenuItem_.setEnabled(true);
      propertiesPopupMenuItem_.setEnabled(true);
      suspendPopupMenuItem_.setEnabled(false);
      resumePopupMenuItem_.setEnabled(false);
      createPopupMenuItem_.setEnabled(true);
      destroyPopupMenuItem_.setEnabled(true);
      refreshPopupMenuItem_.setEnabled(true);
      createToolBtn_.setEnabled(true);
      destroyToolBtn_.setEnabled(true);
      refreshToolBtn_.setEnabled(true);
      suspendResumeToolBtn_.setEnabled(false);
      saveIORMenuItem_.setEnabled(true);
      saveIORPopupMenuItem_.setEnabled(true);
    }
    else if (object instanceof NotifyProxyPushSupplierObject
             || object instanceof NotifyProxyPullConsumerObject) 
    {
      // The suspend/resume items are set by the helper, which asks the object for its state first.
      // If that query throws ObjectNotExist, the rest of this branch does not run and the
      // exception reaches the caller.
      refreshSuspendResumeMenuItems ((Suspendable)object);
      propertiesMenuItem_.setEnabled (true);
      createMenuItem_.setEnabled (true);
      destroyMenuItem_.setEnabled(true);
      refreshMenuItem_.setEnabled(true);
      propertiesPopupMenuItem_.setEnabled (true);
      createPopupMenuItem_.setEnabled (true);
      destroyPopupMenuItem_.setEnabled(true);
      refreshPopupMenuItem_.setEnabled(true);
      createToolBtn_.setEnabled (true);
      destroyToolBtn_.setEnabled(true);
      refreshToolBtn_.setEnabled(true);
      suspendResumeToolBtn_.setEnabled(true);
      saveIORMenuItem_.setEnabled(true);
      saveIORPopupMenuItem_.setEnabled(true);
    }
    else if (object instanceof AbstractFilterObject) {
      // Filters allow create and destroy but not properties, because a filter's details are shown
      // on its own filter card instead of through the properties dialog.
      propertiesMenuItem_.setEnabled(false);
      suspendMenuItem_.setEnabled(false);
      resumeMenuItem_.setEnabled(false);
      createMenuItem_.setEnabled(true);
      destroyMenuItem_.setEnabled(true);
      refreshMenuItem_.setEnabled(true);
      propertiesPopupMenuItem_.setEnabled(false);
      suspendPopupMenuItem_.setEnabled(false);
      resumePopupMenuItem_.setEnabled(false);
      createPopupMenuItem_.setEnabled(true);
      destroyPopupMenuItem_.setEnabled(true);
      refreshPopupMenuItem_.setEnabled(true);
      createToolBtn_.setEnabled(true);
      destroyToolBtn_.setEnabled(true);
      refreshToolBtn_.setEnabled(true);
      suspendResumeToolBtn_.setEnabled(false);
      saveIORMenuItem_.setEnabled(true);
      saveIORPopupMenuItem_.setEnabled(true);
    }
    else if (object instanceof ConstraintInfoObject ||
             object instanceof MappingConstraintInfoObject) {
      // Constraints allow properties and destroy, but not create or save IOR, and they get the
      // constraint dialog through EditQoSAction.
      propertiesMenuItem_.setEnabled(true);
      suspendMenuItem_.setEnabled(false);
      resumeMenuItem_.setEnabled(false);
      createMenuItem_.setEnabled(false);
      destroyMenuItem_.setEnabled(true);
      refreshMenuItem_.setEnabled(true);
      propertiesPopupMenuItem_.setEnabled(true);
      suspendPopupMenuItem_.setEnabled(false);
      resumePopupMenuItem_.setEnabled(false);
      createPopupMenuItem_.setEnabled(false);
      destroyPopupMenuItem_.setEnabled(true);
      refreshPopupMenuItem_.setEnabled(true);
      createToolBtn_.setEnabled(false);
      destroyToolBtn_.setEnabled(true);
      refreshToolBtn_.setEnabled(true);
      suspendResumeToolBtn_.setEnabled(false);
      saveIORMenuItem_.setEnabled(false);
      saveIORPopupMenuItem_.setEnabled(false);
    }
  }

  
  //===================================================
  // Refresh the properties panel resulting in showing
  // updated configuration.  This method decides what 
  // panel is shown on the right hand side of the window
  // depending on the type of the parameter.
  //===================================================
  private void refreshPropertiesPanel (AbstractObject selectedObj)
    throws ObjectNotExist
  {
    // The items are set before the card is chosen, so an ObjectNotExist from refreshMenuItems
    // leaves the right hand side unchanged and is passed on to the caller, which catches it.
    try {
      refreshMenuItems (selectedObj);
      status_.clear();
    
      //++++++++++++++++++++++++++++++++++++++
      // Channel and Filter Factories are just shown as a blank panel.
      //++++++++++++++++++++++++++++++++++++++
      if (selectedObj instanceof ChannelFactoryObject || 
          selectedObj instanceof FilterFactoryObject)
        cards_.show (dynamicPnl_, "blank");
      else if (selectedObj instanceof GlobalFilterObject ||
				selectedObj instanceof GlobalMappingFilterObject) 
      {
        // Global filter types are tested before plain filter types, so a global filter always goes
        // to the global filter card.
        globalFilterPnl_.refresh ((AbstractFilterObject)selectedObj);
        cards_.show (dynamicPnl_, "globalfilters");
      }
      else if (selectedObj instanceof FilterObject ||
				selectedObj instanceof MappingFilterObject) 
      {
        filterPnl_.refresh ((AbstractFilterObject)selectedObj);
        cards_.show (dynamicPnl_, "filters");
      }
      else if (selectedObj instanceof ConstraintInfoObject) {
        constraintPnl_.refresh ((ConstraintInfoObject)selectedObj);
        cards_.show (dynamicPnl_, "constraints");
      }
      else if (selectedObj instanceof MappingConstraintInfoObject) {
        constraintPnl_.refresh ((MappingConstraintInfoObject)selectedObj);
        cards_.show (dynamicPnl_, "constraints");
      }
      else {
        // Every type not matched above falls through to the properties card, including channels,
        // admins and proxies.
        propsPnl_.refresh (selectedObj);
        cards_.show (dynamicPnl_, "props");
      }
    }
    catch (org.omg.CORBA.COMM_FAILURE ex) { handleCommFailureException(); }
    catch (org.omg.CORBA.TRANSIENT ex) { handleCommFailureException(); }
    catch (SystemException ex) { msg_.showSystemException(ex); }
  }


  //===================================================
  // This will create a new console sharing this
  // console's ORB and factories.
  //===================================================
  public void newConsole() {
    //++++++++++++++++++++++++++++++++++++++
    // When we create a second console we need 
    // to enable the close menu item.
    //++++++++++++++++++++++++++++++++++++++
    setCloseEnabled (true);
    // The new window registers itself in the shared list from its own constructor. Close is
    // enabled here first because there will then be at least two consoles.
    new ConsoleWindow (orb_, ecFactory_, fFactory_);
  }


  //===================================================
  // Close this console. If we are closing the
  // last console we shut down the ORB.
  //===================================================
  public void closeConsole() {
    // The console leaves the shared list before the count is taken. With three open, closing one
    // leaves 2 and nothing else changes; with two open, the survivor has its Close disabled; with
    // one open, the count reaches 0 and the ORB is shut down.
    consoles_.removeElement (this);
    setVisible (false);
    dispose();
    int consoleCount = consoles_.size();

    //++++++++++++++++++++++++++++++++++++++
    // If there are no consoles left we shut down the ORB.
    //++++++++++++++++++++++++++++++++++++++
    if (consoleCount == 0) {
      // The argument false tells the ORB not to wait for requests in progress to finish before it
      // shuts down.
      orb_.shutdown (false);
    }
    else if (consoleCount == 1) {
      //++++++++++++++++++++++++++++++++++++++
      // There is only one console left so we don't
      // want to allow this console to be closed.
      //++++++++++++++++++++++++++++++++++++++
      ConsoleWindow console = (ConsoleWindow)consoles_.elementAt (0);
      // Only one console is left, so it is the element at index 0 and has its Close item disabled.
      console.setCloseEnabled (false);
    }
  }


  //===================================================
  // Closes all the consoles and then exits the process.
  //
  // We synchronize on the class so we protect ourselves
  // from people making multiple consoles and calling this at
  // the same time.
  //===================================================
  public void closeAll() {
    // The loop always closes the first remaining console. Once the Vector is empty, firstElement
    // throws NoSuchElementException and the process exits with status 0. The loop has no other way
    // out, and the last closeConsole has already shut the ORB down by then.
    synchronized (ConsoleWindow.class) {
      while (true) {
        try {
          ConsoleWindow console = (ConsoleWindow)consoles_.firstElement();
          console.closeConsole();
        }
        catch (NoSuchElementException ex) {
          System.exit(0);
        }
      }
    }
  }
  
  
  //===================================================
  // The Close menu needs to be disabled whenever 
  // there is only one console left. These ConsoleWindow
  // objects are not aware of any other so we call
  // this during Window open and close.
  //===================================================
  public void setCloseEnabled (boolean value) {
    // Only the Close menu item is changed; the window manager's close button still goes through
    // WindowClosingAction.
    closeMenuItem_.setEnabled (value);
  }


  //===================================================
  // Implementation of TreeSelectionListener's valueChanged.
  // Since the selection changed we need to display a new
  // Properties Panel on the right hand side.
  //===================================================
  public void valueChanged (TreeSelectionEvent e) {
    // A null selection occurs when the selection is cleared, for instance by the error handlers or
    // by a right click on empty space; the items are then disabled and the blank card is shown.
    AbstractObject selectedObj = tree_.getSelectedObject();
    if (selectedObj == null) {
      clearMenuItems();
      cards_.show (dynamicPnl_, "blank");
      return;
    }

    try {
      refreshPropertiesPanel (selectedObj);
    }
    catch (ObjectNotExist ex) {
      // The selected node has gone from the service, so the handler clears the selection,
      // refreshes the nearest parent that still exists and warns the user.
      handleSelectedObjectNotExist (selectedObj, ex);
    }
  }


  //===================================================
  // Implementation of TreeExpansionListener's treeExpanded.
  // We use the TreeExpansionEvent to retrieve the path
  // that is being expanded.  We call its refresh method
  // that causes it to refresh itself as necessary.
  //===================================================
  public void treeExpanded (TreeExpansionEvent event) {
    // do nothing if explicit refresh mode is on
    if (tree_.isExplicitRefreshMode() == true)
      return;

    // A null path means the event has no node, so the whole tree is refreshed instead.
    TreePath path = event.getPath();
    if (path == null) {
      tree_.refresh();
      return;
    }

    // Nodes of this tree are AbstractObjects, so the last path element is the node being expanded,
    // and refreshing it reloads its children as it opens.
    AbstractObject object = (AbstractObject)path.getLastPathComponent();
    if (object != null) {
      try {
        object.refresh();
      }
      catch (ObjectNotExist ex) {
        handleSelectedObjectNotExist (object, ex);
      }
      catch (org.omg.CORBA.COMM_FAILURE ex) {
        // COMM_FAILURE and TRANSIENT are subclasses of SystemException, so they must be caught
        // before it; otherwise they would reach the general dialog instead of the service-lost
        // handler.
        handleCommFailureException();
      }
      catch (org.omg.CORBA.TRANSIENT ex) {
        handleCommFailureException();
      }
      catch (org.omg.CORBA.SystemException ex) {
        msg_.showSystemException(ex);
      }
    }
  }


  //===================================================
  // Implementation of TreeExpansionListener's treeCollapsed.
  // Nothing needs to be done.
  //===================================================
  public void treeCollapsed (TreeExpansionEvent event) {
  }

  
  //===================================================
  // Handle Object Non Existent exceptions. 
  //===================================================
  public ObjectNotExist handleObjectNotExist (ObjectNotExist ex) {


    // The method walks up through the parents until one refreshes without error. Example: a proxy
    // is missing; refreshing its admin throws again with the channel as parent; the recursion then
    // refreshes the channel, which succeeds, and the exception about the admin is returned. With
    // no parent at all, the whole tree is refreshed.
    if (ex.getParentObject() != null) {
      try {

        // Refreshing the parent rebuilds its children, so the missing node disappears from the
        // tree.
        ex.getParentObject().refresh();
      }
      catch (ObjectNotExist ex1) {

        //++++++++++++++++++++++++++++++++++++++
        // This should recursively work its way up the tree
        // through the parentage. If the topobject is then removed
        // before the right hand side is refreshed we break out of
        // the recursive call here (topobject does not have a parent object).
        //++++++++++++++++++++++++++++++++++++++
        return handleObjectNotExist (ex1);
      }
    }
    else {
      //++++++++++++++++++++++++++++++++++++++
      // Need to refresh the tree here since all object/
      // channels/ConsumerAdmins, etc. (i.e. weveything) was
      // probably destroyed.  So we just refresh everything
      // and this leaves an empty tree.
      //++++++++++++++++++++++++++++++++++++++
      tree_.refresh();
    }

    // The returned exception is the last one in the chain, the one whose parent refreshed or which
    // had no parent; callers read getObject from it to name what vanished.
    return ex;
  }


  //===================================================
  // This should only be called if the user is refreshing
  // a selected object. If so the selected object did not
  // not exist, so we refresh the first live parent.
  //===================================================
  public void handleSelectedObjectNotExist (AbstractObject object, ObjectNotExist ex) {
    // Clearing the selection first fires valueChanged with nothing selected, which disables the
    // items and shows the blank card before the tree is repaired.
    tree_.clearSelection();
    ObjectNotExist finalEx = handleObjectNotExist (ex);
    // The warning names both the object the user acted on and the highest missing object found
    // while walking up.
    msg_.showSelectedObjectNotExistWarning (object, finalEx.getObject());
  }


  //===================================================
  // This should only be called if the user has just created an object.
  // If so a new object did not not exist, so we refresh the first live parent.
  //===================================================
  public void handleCreateObjectNotExist (AbstractObject object, ObjectNotExist ex) {

    // This handler matches the selected-object case and differs only in the warning it shows for a
    // failed create.
    tree_.clearSelection();
    ObjectNotExist finalEx = handleObjectNotExist (ex);
    msg_.showCreateObjectNotExistWarning (object, finalEx.getObject());
  }


  //===================================================
  // This should only be called if the user has just destroyed an object.
  // We refresh the first live parent.
  //===================================================
  public void handleDestroyObjectNotExist (AbstractObject object, ObjectNotExist ex) {

    // Same repair sequence as the other handlers, ending in the destroy-specific warning.
    tree_.clearSelection();
    ObjectNotExist finalEx = handleObjectNotExist (ex);
    msg_.showDestroyObjectNotExistWarning (object, finalEx.getObject());
  } 


  //===================================================
  // This should be called when we get CommFailureExceptions
  // that could mean the service has gone away.  In this case 
  // everything should be in an unselectable state.
  //===================================================  
  public void handleCommFailureException() {
    // The selection is cleared and the whole tree refreshed, so nothing stale stays selectable;
    // then the blank card is shown and a shutdown-service warning appears.
    tree_.clearSelection();
    tree_.refresh();
    cards_.show (dynamicPnl_, "blank");
    msg_.showShutdownServiceWarning ();
  }
    

  //===================================================
  // Handles 'new console' pressed.
  //===================================================
  static class NewAction extends AbstractAction {
    /**
     * Each action holds its window for its whole life; the classes are static, so this reference
     * is their only link to the window's state.
     */
    private final ConsoleWindow console;
    
    NewAction (ConsoleWindow console) {
      this.console = console;
    }

    public void actionPerformed (ActionEvent e) {
      // Opens another console sharing this window's ORB and factories.
      console.newConsole();
    }
  }


  //===================================================
  // Handles 'close' pressed.
  //===================================================
  static class CloseAction extends AbstractAction {
    private final ConsoleWindow console;
    
    CloseAction (ConsoleWindow console) {
      this.console = console;
    }

    public void actionPerformed (ActionEvent e) {
      // The console is closed only when the user confirms the Close dialog.
      if (console.msg_.showClose()) {
        console.closeConsole();
      }
    }
  }


  //===================================================
  // Handles 'save IOR' pressed.
  //===================================================
  static class SaveIORAction extends AbstractAction {
    private final ConsoleWindow console;
    
    SaveIORAction (ConsoleWindow console) {
      this.console = console;
    }

    public void actionPerformed (ActionEvent e) {
      AbstractObject selectedObj = console.tree_.getSelectedObject();
      // The IOR stays null when the reference cannot be turned into a string; the error is shown
      // and no file dialog opens.
      String ior = null;
      try {
        // object_to_string gives the stringified IOR of the CORBA object behind the selected node.
        ior = console.orb_.object_to_string ((org.omg.CORBA.Object)selectedObj.getMyObject());
      }
      catch (org.omg.CORBA.SystemException ex) { 
        console.msg_.showSystemException (ex); 
      }

      if (ior != null) {
        // The chooser is created once per window and reused, so it keeps the directory of the last
        // save between uses.
        if (console.iorFileChooser_ == null) {
          //++++++++++++++++++++++++++++++++++++++
          // The filter only affects what is visible in the dialog.
          //++++++++++++++++++++++++++++++++++++++
          FileChooserFilter filter = new FileChooserFilter ("IORs (*.ior)", "ior");
          // The IOR filter is both added to the choosable filters and selected, so the dialog
          // first lists only files matching that filter.
          console.iorFileChooser_ = new JFileChooser();
          console.iorFileChooser_.setDialogTitle ("Save IOR to File");
          console.iorFileChooser_.addChoosableFileFilter (filter);
          console.iorFileChooser_.setFileFilter (filter);
        }

        // showDialog uses "OK" as the approve button text; cancelling or closing the dialog skips
        // the save.
        int result = console.iorFileChooser_.showDialog (console.frame_, "OK");
        if (result == JFileChooser.APPROVE_OPTION) {
          File file = console.iorFileChooser_.getSelectedFile();
          if (file.exists()) {
            // An existing file is overwritten only after the user confirms; declining returns
            // without writing anything.
            boolean overwrite = console.msg_.showConfirm ("File alread exists",
							  "File " + file.getName() + " already exists. " + "Overwrite?");
            if (overwrite == false)
              return;
          }
                 
          try {
            // The IOR is written as a single line followed by the line separator. The catch
            // receives failures from opening the file, since FileNotFoundException is an
            // IOException; PrintWriter itself reports write errors only through checkError.
            PrintWriter out = new PrintWriter (new FileOutputStream (file));
            out.println (ior);
            out.close();
          }
          catch (IOException ex) {
            console.msg_.showError ("I/O error occurred accessing file " + file.getName());
          }
        }
      }
    }
  }


  /**
   * Handles Quit, asking first and then asking again when other consoles would close too.
   */
  static class QuitAction extends AbstractAction {
    private final ConsoleWindow console;
    
    QuitAction (ConsoleWindow console) {
      this.console = console;
    }
    
    public void actionPerformed (ActionEvent e) {
      if (console.msg_.showQuit()) {

        //++++++++++++++++++++++++++++++++++++++
        // Make sure that the user wants to do this if there
        // are other consoles currently running.
        //++++++++++++++++++++++++++++++++++++++
        if (consoles_.size() > 1) {
          // The second question appears only when more than one console is registered; answering
          // no returns without any status text.
          boolean ok = console.msg_.showConfirm ("Warning!", 
					   "There are other consoles currently\n" +
					   "running. Quitting now will also kill\n" +
					   "these consoles. Are you sure you\n" +
					   "want to do this?");
          if (ok == false) return;
        }

        // closeAll ends in System.exit, so the status line after it runs only when the first Quit
        // dialog was answered no.
        console.closeAll();
      }

      console.status_.setText ("Quit cancelled.");
    }
  }


  //===================================================
  // Handles 'Close' when the native window manager
  // close button is clicked.
  //===================================================
  static class WindowClosingAction extends WindowAdapter {
    private final ConsoleWindow console;
    
    WindowClosingAction (ConsoleWindow console) {
      this.console = console;
    }

    /**
     * Invoked by the window manager's close request, which has no effect by itself because of
     * DO_NOTHING_ON_CLOSE; the console closes only when showClose returns true.
     */
    public void windowClosing (WindowEvent e) {
      if (console.msg_.showClose()) {
	  console.closeConsole();
      }

      console.status_.setText ("Close cancelled.");
    }
  }


  //===================================================
  // Handles 'shutdown' pressed.
  //===================================================
  static class ShutdownAction extends AbstractAction {
    private final ConsoleWindow console;
    
    ShutdownAction (ConsoleWindow console) {
      this.console = console;
    }

    public void actionPerformed (ActionEvent e) {
      try {
        // Nothing is sent to the service unless the user confirms the shutdown.
        if (console.msg_.showShutdown() == false)
          return;

        //++++++++++++++++++++++++++++++++++++++
        // The Manager Interface has a shutdown member that
        // we can call which will shut down the Notification Service.
        // For this operation we need to get the manager from IT's factory.
        //++++++++++++++++++++++++++++++++++++++
        com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelFactory itfactory = 
          com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelFactoryHelper.narrow (console.ecFactory_);
        // Under the standard IDL-to-Java helper mapping, narrow returns null only for a null
        // reference; a reference of another type raises BAD_PARAM, which the SystemException
        // handler below reports.
        if (itfactory == null) {
          console.msg_.showError ("`NotificationService' initial reference is not an " +
				"IT_NotifyChannelAdmin::EventChannelFactory interface");
          return;
        }
        // The service is shut down first; only then are the selection cleared, both factory
        // wrappers shut down, and the blank card shown, so an exception from the remote calls
        // leaves the tree as it was.
        Manager manager = itfactory.manager();
        manager.shutdown();
        console.tree_.clearSelection();
        console.fFactoryObj_.shutdown();
        console.cFactoryObj_.shutdown();
        console.cards_.show (console.dynamicPnl_, "blank");
        console.status_.setText ("Notification Service has been Shutdown.");
      }
      catch (org.omg.CORBA.COMM_FAILURE ex) { console.handleCommFailureException(); }
      catch (org.omg.CORBA.TRANSIENT ex) { console.handleCommFailureException(); }
      catch (org.omg.CORBA.SystemException ex) { console.msg_.showSystemException (ex); }
    }
  }


  //===================================================
  // Handles 'suspend/resume' pressed.
  //===================================================
  static class SuspendResumeAction extends AbstractAction {
    private final ConsoleWindow console;
    
    SuspendResumeAction (ConsoleWindow console) {
      this.console = console;
    }

    public void actionPerformed (ActionEvent e) {
      // This action runs only from items that refreshMenuItems enables for suspendable proxies, so
      // the cast below matches the selection those items are enabled for.
      AbstractObject selectedObj = console.tree_.getSelectedObject();
      
      if (selectedObj != null) {
        Suspendable object = (Suspendable)selectedObj;

        try {
          // The command comes either from a menu or popup item ("suspend" or "resume") or from the
          // tool button, whose command was last set by refreshSuspendResumeMenuItems.
          String source = e.getActionCommand();
          if (source.equals ("suspend")) {
            if (object.suspend()) {
              console.status_.setText ("Suspended `" + selectedObj.toString() + "'");
            }
            else { 
              //++++++++++++++++++++++++++++++++++++++
              // Returns false if not connected so the 
              // SuspendableProxy cannot yet be operated on.
              //++++++++++++++++++++++++++++++++++++++
              console.msg_.showProxyNotConnectedWarning(); 
            }
          }
          else if (source.equals ("resume")) {
            if (object.resume()) {
              console.status_.setText ("`" + selectedObj.toString() + "' Resuming.");
            }
            else {
              //++++++++++++++++++++++++++++++++++++++
              // Returns false if not connected so the 
              // SuspendableProxy cannot yet be operated on.
              //++++++++++++++++++++++++++++++++++++++
              console.msg_.showProxyNotConnectedWarning(); 
            }
          }
          // The items are re-synchronised after either outcome, so a failed or successful call
          // leaves the menus and tool button matching the proxy's state as queried again.
          console.refreshSuspendResumeMenuItems (object);
        }
        catch (ObjectNotExist ex) {
          console.handleSelectedObjectNotExist (selectedObj, ex);
        }
        catch (org.omg.CORBA.COMM_FAILURE ex) { console.handleCommFailureException(); }
        catch (org.omg.CORBA.TRANSIENT ex) { console.handleCommFailureException(); }
        catch (org.omg.CORBA.SystemException ex) { console.msg_.showSystemException (ex); }
      }
    }
  }


  //===================================================
  // Shows the creation Wizard for the selected object.
  //===================================================
  static class CreateAction extends AbstractAction {
    private final ConsoleWindow console;
    
    CreateAction (ConsoleWindow console) {
      this.console = console;
    }

    public void actionPerformed (ActionEvent e) {
      AbstractObject selectedObj = console.tree_.getSelectedObject();
      if (selectedObj == null) return;
      // The selected object decides what the shared wizard offers to create beneath it.
      selectedObj.showWizard (console.wizard_);
    }
  }


  //===================================================
  // Handles 'destroy' pressed on the currently selected object.
  //===================================================
  static class DestroyAction extends AbstractAction {
    private final ConsoleWindow console;
    
    DestroyAction (ConsoleWindow console) {
      this.console = console;
    }

    public void actionPerformed (ActionEvent e) {
      AbstractObject selectedObj = console.tree_.getSelectedObject();
      if (selectedObj == null) return;
  
      // Destroy needs a first confirmation; global filters still in use need a second one, and
      // default admins are refused outright.
      if (console.msg_.showConfirm ("Confirm Destroy?", 
				 "Destroy `" + selectedObj.toString() + "'?")) {
        if (selectedObj instanceof GlobalFilterObject) {
          if (console.fFactoryObj_.hasSubscribers ((GlobalFilterObject)selectedObj)) {
            boolean ok = console.msg_.showConfirm ("Warning!", 
					     "This filter is currently being used by\n" +
					     "another object within the Notification\n" +
					     "Service. Are you sure you want to\n" +
					     "destroy it?");
            if (ok == false) return;
          }
        }
        else if (selectedObj instanceof AbstractAdminObject) {
          //++++++++++++++++++++++++++++++++++++++
          // Cannot destroy the default Consumer/Supplier Admin.
          //++++++++++++++++++++++++++++++++++++++
          long id = selectedObj.getMyID();
          // An admin whose getMyID is 0 is refused with an error, and destroy is never called; any
          // other id continues to the destroy below.
          if (id == 0) {
            console.msg_.showError ("You cannot destroy an Event Channel's\n" +
								  "Default Consumer/Supplier Admin");
            return;
          }
        }

        try {
          // On success the blank card is shown, because the destroyed object's details no longer
          // apply.
          selectedObj.destroy();
          console.status_.setText ("Success: Destroyed `" + selectedObj.toString() + "'");
          console.cards_.show (console.dynamicPnl_, "blank");
        }
        catch (ObjectNotExist ex) {
          console.handleDestroyObjectNotExist (selectedObj, ex);
        }
        catch (org.omg.CORBA.COMM_FAILURE ex) { console.handleCommFailureException(); }
        catch (org.omg.CORBA.TRANSIENT ex) { console.handleCommFailureException(); }
        catch (org.omg.CORBA.SystemException ex) {
          console.msg_.showSystemException (ex);
	  // For other system errors the status bar also records the failure after the dialog, which
	  // the communication-failure paths do not do.
	  console.status_.setText ("Failure: Attempt to destroy `" + selectedObj.toString() + "' failed");
        }
      }
    }
  }


  //===================================================
  // Handles 'properties' pressed.
  //===================================================
  static class EditQoSAction extends AbstractAction {
    private final ConsoleWindow console;
    
    EditQoSAction (ConsoleWindow console) {
      this.console = console;
    }

    /**
     * Constraint selections get SetConstraintInfoDialog and everything else gets
     * SetPropertiesDialog. After the dialog call returns, the matching panel is refreshed so the
     * card shows the new values.
     */
    public void actionPerformed (ActionEvent e) {
      AbstractObject selectedObj = console.tree_.getSelectedObject();
      if (selectedObj == null) 
	  return;

      // The dialog title quotes the object's toString, for example `name' Properties for an object
      // whose toString is name.
      String title = "`" + selectedObj.toString() + "' Properties";
      
      try {
        if (selectedObj instanceof ConstraintInfoObject) {
          SetConstraintInfoDialog.show (console.frame_, 
					(ExceptionHandler)console.frame_,
					title, 
					(ConstraintInfoObject)selectedObj);
          console.constraintPnl_.refresh ((ConstraintInfoObject)selectedObj);
        }
        else if (selectedObj instanceof MappingConstraintInfoObject) {
          SetConstraintInfoDialog.show (console.frame_, 
					(ExceptionHandler)console.frame_,
					title, 
					(MappingConstraintInfoObject)selectedObj);
          console.constraintPnl_.refresh ((MappingConstraintInfoObject)selectedObj);
        }
        else {
	    SetPropertiesDialog.show (console.frame_, 
				      (ExceptionHandler)console.frame_, 
				      console.tree_, title, selectedObj);
          console.propsPnl_.refresh (selectedObj);
        }
      }
      catch (ObjectNotExist ex) {
        console.handleSelectedObjectNotExist (selectedObj, ex);
      }
      catch (org.omg.CORBA.COMM_FAILURE ex) { console.handleCommFailureException(); }
      catch (org.omg.CORBA.TRANSIENT ex) { console.handleCommFailureException(); }
      catch (org.omg.CORBA.SystemException ex) { console.msg_.showSystemException (ex); }
    }
  }


  //===================================================
  // Handles 'refresh' pressed.
  //===================================================
  static class RefreshAction extends AbstractAction {
    private final ConsoleWindow console;
    
    RefreshAction (ConsoleWindow console) {
      this.console = console;
    }

    /**
     * The whole tree is refreshed and then the menus and card are brought back in line with
     * whatever is still selected.
     */
    public void actionPerformed (ActionEvent e) {
      try {
        console.status_.setText ("Refreshing...");
        console.tree_.refresh();

        // need to enforce state
        AbstractObject selectedObj = console.tree_.getSelectedObject();
        if (selectedObj == null) {
          console.clearMenuItems();
          console.cards_.show (console.dynamicPnl_, "blank");
        }
        else {
          // If the selected object vanished during the refresh, the selection is only cleared,
          // without the warning the other paths show.
          try { console.refreshPropertiesPanel (selectedObj); }
          catch (ObjectNotExist ex) {
            console.tree_.clearSelection();
          }
        }

        console.status_.setText ("Refreshing... done.");
      }
      catch (org.omg.CORBA.SystemException ex) {
        console.msg_.showSystemException (ex);
      }
    }
  }


  //===================================================
  // Handles 'help' pressed.
  //===================================================
  static class HelpAction extends AbstractAction {
    private final ConsoleWindow console;
    
    HelpAction (ConsoleWindow console) {
      this.console = console;
    }

    /**
     * Help is shown through JavaHelpSingleton.getInstance directly, not through mHelp, so this
     * action still runs when initializeHelpSet has set mHelp to null.
     */
    public void actionPerformed (ActionEvent e) {
    	//++++++++++++++++++++++++++++++++++++++
        // Show HelpSet on selected Help Item
        //++++++++++++++++++++++++++++++++++++++
        JavaHelpSingleton helpSet = JavaHelpSingleton.getInstance();
        // "index_html" is the help topic shown for Help Contents.
        helpSet.setCurrent("index_html");
        helpSet.showHelp();
    }
  }


  //===================================================
  // Handles 'about' pressed.
  //===================================================
  static class AboutAction extends AbstractAction {
    private final ConsoleWindow console;
    
    AboutAction (ConsoleWindow console) {
      this.console = console;
    }

    public void actionPerformed (ActionEvent e) {
      // The About dialog shows the image loaded in initializeIcons.
      console.msg_.showAbout (console.obnotifyIcon_);
    }
  }


  //===================================================
  // Handles 'show/hide toolbar' pressed.
  //===================================================
  static class ToggleToolBarAction extends AbstractAction {
    private final ConsoleWindow console;
    
    ToggleToolBarAction (ConsoleWindow console) {
      this.console = console;
    }

    public void actionPerformed (ActionEvent e) {
      // The bar's visibility follows the check box, and pack resizes the frame so the space the
      // bar used is given back or taken again.
      console.toolBar_.setVisible (console.toggleToolBarMenuItem_.isSelected());
      console.frame_.pack();
    }
  }


  //===================================================
  // Handles 'show/hide statusbar' pressed.
  //===================================================
  static class ToggleStatusBarAction extends AbstractAction {
    private final ConsoleWindow console;
    
    ToggleStatusBarAction (ConsoleWindow console) {
      this.console = console;
    }

    public void actionPerformed (ActionEvent e) {
      // The status bar follows the same pattern as the tool bar toggle: visibility from the check
      // box, then pack.
      console.status_.setVisible (console.toggleStatusBarMenuItem_.isSelected());
      console.frame_.pack();
    }
  }


  //===================================================
  // Handles 'explicit refresh' toggled.
  //===================================================
  static class RefreshOptionAction extends AbstractAction {
    private final ConsoleWindow console;
    
    RefreshOptionAction (ConsoleWindow console) {
      this.console = console;
    }

    public void actionPerformed (ActionEvent e) {
      // The tree's mode follows the check box; treeExpanded tests this mode before it refreshes
      // anything.
      console.tree_.setExplicitRefreshMode (console.refreshOptionMenuItem_.isSelected());
    }
  }


  //===================================================
  // All PopupListeners are of this class.
  //===================================================
  static class PopupListener extends MouseAdapter {
    private final ConsoleWindow console;
    
    PopupListener (ConsoleWindow console) {
      this.console = console;
    }

    /**
     * The pressed location picks the path under the pointer; over empty space the path is null,
     * which clears the selection and so disables the selection items before the popup shows.
     */
    public void mousePressed (MouseEvent e) {
      // Select object under the current click point.
      TreePath selPath = console.tree_.getPathForLocation (e.getX(), e.getY());
      // Selecting before showing the popup makes valueChanged set the popup items for this node.
      console.tree_.setSelectionPath (selPath);
      showPopup(e);
    }

    public void mouseReleased (MouseEvent e) {
      // Platforms differ in whether the popup trigger arrives on press or release, so both
      // handlers check it.
      showPopup(e);
    }

    private void showPopup (MouseEvent e) {
      if (e.isPopupTrigger()) {
        // The popup opens at the click point in the tree's coordinates.
        console.popup_.show (e.getComponent(), e.getX(), e.getY());
      }
    }
  }
  
  /**
   * Initializes JavaHelpSingleton
   * by reading and parsing the HelpSet and it's Map.<br>
   */
   private void initializeHelpSet() {
  	
  	//Access JavaHelpSingleton
  	mHelp = JavaHelpSingleton.getInstance();
  	// Runs before any widget is built, so every later enableHelp call can test mHelp. A
  	// NullPointerException while loading leaves mHelp null, and so does a HelpSetException, which
  	// is also reported in a dialog.
  	try {
  		//Set HelpSet and add associated Java Helps
  		mHelp.setHelpSet("/com/gallerel/corba/notify/console/help/notification_console.hs");
  	    // Registers this frame with the help system's help key.
  	    mHelp.enableHelpKey(this);
  	   } 
  	   catch(java.lang.NullPointerException except) {
  	  		//This will occur if a Helpset is not accessible
  	  		mHelp= null;
  	   	} 
  	   	catch (HelpSetException except) {
  	  		// The dialog appears during construction, before the frame is visible, with this frame
  	  		// as its parent.
  	  		JOptionPane.showMessageDialog (this, except.getMessage ());
  	  		mHelp= null;
  	  		return;
  	   	}
  }
}
