/*
 * Builds and drives one window of a Swing console for administering CORBA logging services. The
 * window has a tree of service objects on the left, a card panel of properties on the right, and
 * menus, a toolbar, a popup menu and a status bar that shows IORs. Selecting a tree node calls
 * valueChanged, which hands the selected wrapper to refreshPropertiesPanel; that method first sets
 * which menu items and buttons are enabled, then fills and shows the card that matches the
 * object's type. Each user command is a small nested action class that holds a back reference to
 * its window and works directly on its fields. All open windows share the static consoles_ list,
 * and closing the last one shuts down the ORB.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.AbstractAdminObject;
import com.gallerel.corba.notify.console.AbstractFilterObject;
import com.gallerel.corba.notify.console.AbstractObject;
import com.gallerel.corba.notify.console.ConstraintInfoObject;
import com.gallerel.corba.notify.console.ConstraintInfoPanel;
import com.gallerel.corba.notify.console.ConsumerAdminObject;
import com.gallerel.corba.notify.console.DefaultObject;
import com.gallerel.corba.notify.console.ExceptionHandler;
import com.gallerel.corba.notify.console.FilterFactoryObject;
import com.gallerel.corba.notify.console.FilterInfoPanel;
import com.gallerel.corba.notify.console.FilterObject;
import com.gallerel.corba.notify.console.GlobalFilterObject;
import com.gallerel.corba.notify.console.GlobalMappingFilterObject;
import com.gallerel.corba.notify.console.JavaHelpSingleton;
import com.gallerel.corba.notify.console.MappingConstraintInfoObject;
import com.gallerel.corba.notify.console.MappingFilterObject;
import com.gallerel.corba.notify.console.Message;
import com.gallerel.corba.notify.console.NotifyProxyPullConsumerObject;
import com.gallerel.corba.notify.console.NotifyProxyPullSupplierObject;
import com.gallerel.corba.notify.console.NotifyProxyPushConsumerObject;
import com.gallerel.corba.notify.console.NotifyProxyPushSupplierObject;
import com.gallerel.corba.notify.console.ObjectNotExist;
import com.gallerel.corba.notify.console.ObjectTree;
import com.gallerel.corba.notify.console.ObjectTreeModel;
import com.gallerel.corba.notify.console.PropertiesPanel;
import com.gallerel.corba.notify.console.SetConstraintInfoDialog;
import com.gallerel.corba.notify.console.SetPropertiesDialog;
import com.gallerel.corba.notify.console.SupplierAdminObject;
import com.gallerel.corba.notify.console.Suspendable;
import com.gallerel.corba.notify.console.Util;
import com.gallerel.corba.notify.console.Wizard;
import com.gallerel.util.corba.gui.FileChooserFilter;
import com.gallerel.util.corba.gui.IORStatusBar;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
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
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;
import org.omg.CosNotifyFilter.FilterFactory;
import org.omg.DsEventLogAdmin.EventLogFactory;
import org.omg.DsLogAdmin.BasicLogFactory;
import org.omg.DsLogAdmin.LogMgr;
import org.omg.DsNotifyLogAdmin.NotifyLogFactory;

/**
 * Serves as its own tree selection listener and as the ExceptionHandler given to the edit dialogs,
 * which is why EditQoSAction can cast frame_ to ExceptionHandler.
 */
public final class ConsoleWindow extends JFrame
    implements TreeSelectionListener, ExceptionHandler
{
    //
    // variables
    //
    private JFrame             frame_;
    /**
     * Context menu shown by PopupListener; its items repeat the Create, Save IOR, Destroy,
     * Suspend, Resume, Refresh and Properties commands, and refreshMenuItems enables them in step
     * with their menu bar counterparts.
     */
    private JPopupMenu         popup_;
    /**
     * Card shown for LogObject selections; propsPnl_ is the fallback card for every selection that
     * has no dedicated card.
     */
    private LogPropertiesPanel logPropsPnl_;
    private PropertiesPanel    propsPnl_;
    /**
     * filterPnl_ and globalFilterPnl_ are built only when a filter factory wrapper exists; the
     * boolean given to FilterInfoPanel is false for ordinary filters and true for global ones.
     */
    private FilterInfoPanel    filterPnl_;
    private FilterInfoPanel    globalFilterPnl_;
    private RecordFilterInfoPanel recordFilterPnl_;
    /**
     * One panel serves both ConstraintInfoObject and MappingConstraintInfoObject selections;
     * refreshPropertiesPanel and EditQoSAction pass it whichever of the two is selected.
     */
    private ConstraintInfoPanel    constraintPnl_;
    /**
     * Shows the stringified reference of a selected factory, plus progress and result messages
     * from the actions; it may be hidden through the View menu.
     */
    private IORStatusBar       status_;
    private ObjectTreeModel    objectTreeMdl_;
    private ObjectTree         tree_;
    /**
     * Shared dialog helper, valid only after Message.initialize has been given this frame in the
     * constructor.
     */
    private Message            msg_;
    /**
     * Passed to AbstractObject.showWizard by CreateAction, so the selected node decides what the
     * wizard creates.
     */
    private Wizard             wizard_;

    /**
     * Used to stringify object references for Save IOR, and shut down once the last console window
     * closes.
     */
    private ORB orb_;

    // Logging service object references.
    private BasicLogFactory basicLogFactory_;
    private EventLogFactory eventLogFactory_;
    private NotifyLogFactory notifyLogFactory_;
    /**
     * Any of these four references may be null; for each null one the constructor builds no
     * wrapper, and for a null filter factory no filter cards either.
     */
    private FilterFactory     filterFactory_;

    // Logging service wrapper objects.
    private BasicLogFactoryObject  basicLogFactoryObj_;
    private EventLogFactoryObject  eventLogFactoryObj_;
    private NotifyLogFactoryObject notifyLogFactoryObj_;
    /**
     * Stays null without a filter factory; the filter cards, DestroyAction's subscriber check and
     * the notify-log shutdown step all depend on it.
     */
    private FilterFactoryObject    fFactoryObj_;

    //
    // menu items
    //
    private JMenuBar       menuBar_;
    private JMenuItem      newMenuItem_;
    private JMenuItem      closeMenuItem_;
    private JMenuItem      quitMenuItem_;
    private JMenuItem      saveIORMenuItem_;
    private JMenuItem      propertiesMenuItem_;
    private JMenuItem      shutdownMenuItem_;
    /**
     * Suspend and Resume share one action; the action command on each item tells
     * SuspendResumeAction which operation to run.
     */
    private JMenuItem      suspendMenuItem_;
    private JMenuItem      resumeMenuItem_;
    private JMenuItem      createMenuItem_;
    private JMenuItem      destroyMenuItem_;
    private JMenuItem      helpMenuItem_;
    private JMenuItem      aboutMenuItem_;
    /**
     * Refresh items and the refresh button are the only commands that clearMenuItems leaves
     * enabled.
     */
    private JMenuItem      refreshMenuItem_;
    private JMenuItem      copyMenuItem_;
    private JMenuItem      pasteMenuItem_;

    //
    // popup menu items
    //
    private JMenuItem      propertiesPopupMenuItem_;
    private JMenuItem      suspendPopupMenuItem_;
    private JMenuItem      resumePopupMenuItem_;
    private JMenuItem      createPopupMenuItem_;
    private JMenuItem      saveIORPopupMenuItem_;
    private JMenuItem      destroyPopupMenuItem_;
    private JMenuItem      refreshPopupMenuItem_;

    //
    // view menu options
    //
    private JCheckBoxMenuItem toggleToolBarMenuItem_;
    private JCheckBoxMenuItem toggleStatusBarMenuItem_;
    /**
     * Checked state starts from the tree's current explicit-refresh mode and is written back to
     * the tree by RefreshOptionAction.
     */
    private JCheckBoxMenuItem refreshOptionMenuItem_;

    //
    // toolbar buttons
    //
    private JToolBar       toolBar_;
    private JButton        createToolBtn_;
    private JButton        destroyToolBtn_;
    private JButton        refreshToolBtn_;
    /**
     * A single button that serves both Suspend and Resume; refreshSuspendResumeMenuItems flips its
     * action command and icon to match the selected object's state.
     */
    private JButton        suspendResumeToolBtn_;

    //
    // cards
    private JPanel         dynamicPnl_;
    private JPanel         blankPnl_;
    /**
     * Card names used with this layout are filters, globalfilters, recordfilters, constraints,
     * logprops, props and blank; the first four exist only when fFactoryObj_ is not null.
     */
    private CardLayout     cards_;

    //
    // actions
    //
    private AbstractAction newAction_;
    private AbstractAction closeAction_;
    private AbstractAction saveIORAction_;
    private AbstractAction quitAction_;
    private AbstractAction shutdownAction_;
    private AbstractAction createAction_;
    private AbstractAction destroyAction_;
    private AbstractAction editQoSAction_;
    private AbstractAction refreshAction_;
    private AbstractAction helpAction_;
    private AbstractAction aboutAction_;
    private AbstractAction suspendResumeAction_;
    private AbstractAction toggleToolBarAction_;
    private AbstractAction toggleStatusBarAction_;
    private AbstractAction refreshOptionAction_;

    /**
     * Kept apart from the AbstractAction fields because it is a WindowAdapter registered as a
     * window listener, not attached to a widget.
     */
    private WindowClosingAction windowClosingAction_;

    //
    // icons
    //
    private ImageIcon createIcon_;
    private ImageIcon destroyIcon_;
    private ImageIcon suspendIcon_;
    private ImageIcon resumeIcon_;
    private ImageIcon refreshIcon_;
    /**
     * Loaded relative to this class rather than the tree model, and shown only by the About
     * dialog.
     */
    private ImageIcon oblogIcon_;

    /**
     * Created lazily on the first IOR save and then reused, so later saves keep the same .ior
     * filter and whatever directory the chooser last used.
     */
    private JFileChooser iorFileChooser_;

    /**
     * All open console windows.
     */
    private static Vector consoles_ = new Vector();

    //
    // Constructors:
    //

    public ConsoleWindow(ORB orb, 
                         BasicLogFactory basicLogFactory,
                         EventLogFactory eventLogFactory,
                         NotifyLogFactory notifyLogFactory,
                         FilterFactory filterFactory)
    {
        // The steps below run in a fixed order because later steps read fields set by earlier
        // ones: actions before menus, icons before the toolbar, the tree before the menu bar, and
        // all widgets before clearMenuItems.
        super("Orbix Telecom Logging Console");

        // Kept as a field so the nested action classes can pass this window as a dialog parent and
        // as an ExceptionHandler.
        frame_ = this;

        orb_               = orb;
        basicLogFactory_   = basicLogFactory;
        eventLogFactory_   = eventLogFactory;
        notifyLogFactory_  = notifyLogFactory;
        filterFactory_     = filterFactory;

        // Initialize Message and Error Dialog's
        Message.initialize(frame_);
        // getInstance returns the helper configured by the initialize call just above, so these
        // two lines must stay in this order.
        msg_ = Message.getInstance();

        // Initialize Message and Error Dialog's
        LogMessage.initialize(frame_);

        // Every action holds this window and must exist before setupMenuBar, setupToolBar and
        // setupPopupMenu attach them; windowClosingAction_ must exist before addWindowListener
        // below.
        initializeActions();

        // initialize javaHelp
        initializeHelpSet();
 
        // With the default close disabled, the title-bar close button goes through
        // WindowClosingAction, which asks for confirmation and then calls closeConsole.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(windowClosingAction_);

        status_ = new IORStatusBar(true);

        // A DefaultObject forms the tree root; the factory wrappers built below attach to tree_
        // and appear after tree_.refresh near the end.
        objectTreeMdl_ = new ObjectTreeModel(new DefaultObject());
        tree_  = new ObjectTree(objectTreeMdl_);
        tree_.addTreeSelectionListener(this);
        // The popup listener also moves the selection to the node under the mouse, so the menu
        // items are refreshed before the popup appears.
        tree_.addMouseListener(new PopupListener(this));

        // mHelp is null when no help set could be loaded, so every enableHelp call in this class
        // is guarded by this null check.
        if (mHelp != null) {
            mHelp.enableHelp(tree_, "objects_html");
        }
        
        // Must follow creation of objectTreeMdl_, which initializeIcons passes to
        // Util.getImageResource for the toolbar icons, and must precede setupToolBar, which
        // installs those icons.
        initializeIcons();

        // A wrapper is built only for a factory that was actually supplied; the shutdown code
        // later calls shutdown on these wrappers.
        if (basicLogFactory_ != null) {
            basicLogFactoryObj_ =
                new BasicLogFactoryObject(basicLogFactory, tree_);
        }

        if (eventLogFactory_ != null) {
            eventLogFactoryObj_ =
                new EventLogFactoryObject(eventLogFactory, tree_);
        }

        if (notifyLogFactory_ != null) {
            notifyLogFactoryObj_ =
                new NotifyLogFactoryObject(notifyLogFactory, tree_);
        }

        if (filterFactory_ != null) {
            fFactoryObj_ = new FilterFactoryObject(filterFactory_, tree_);
        }

        JScrollPane    objectTreeSP = new JScrollPane(tree_);
        
        JLabel objectTreeLbl = new JLabel("Service Structure:");
        JPanel objectTreePnl = new JPanel(new BorderLayout());
        objectTreePnl.setPreferredSize(new Dimension(300, 450));
        objectTreePnl.setBorder(BorderFactory.createEtchedBorder());
        objectTreePnl.add(objectTreeLbl,"North");
        objectTreePnl.add(objectTreeSP,"Center");

        
        logPropsPnl_ = new LogPropertiesPanel(this);
        logPropsPnl_.setPreferredSize(new Dimension(450, 220));

        if (mHelp != null) {
            mHelp.enableHelp(logPropsPnl_, "properties_log_attributes_htm");
        }
        
        propsPnl_ = new PropertiesPanel(this);
        propsPnl_.setPreferredSize(new Dimension(450, 220));

        if (mHelp != null) {
            mHelp.enableHelp(propsPnl_, "properties_qos_html");
        }
       
        // The three filter cards and the constraint card are created only with a filter factory;
        // without one they stay null and are never added to dynamicPnl_.
        if (fFactoryObj_ != null) {
            filterPnl_ = new FilterInfoPanel(frame_, fFactoryObj_, false);
            filterPnl_.setPreferredSize(new Dimension(450, 220));

            if (mHelp != null) {
                mHelp.enableHelp(filterPnl_,
                                 "properties_filter_properties_htm");
            }
            globalFilterPnl_ = new FilterInfoPanel(frame_, fFactoryObj_, true);
            globalFilterPnl_.setPreferredSize(new Dimension(450, 220));

            if (mHelp != null) {
                mHelp.enableHelp(globalFilterPnl_,
                                 "properties_filter_properties_htm");
            }

            recordFilterPnl_ = new RecordFilterInfoPanel(frame_);
            recordFilterPnl_.setPreferredSize(new Dimension(450, 220));

            if (mHelp != null) {
                mHelp.enableHelp(recordFilterPnl_,
                                 "properties_filter_properties_htm");
            }
            
            constraintPnl_ = new ConstraintInfoPanel();
            constraintPnl_.setPreferredSize(new Dimension(450, 220));

            if (mHelp != null) {
                mHelp.enableHelp(constraintPnl_,
                                 "properties_filter_constraint_properties_htm");
            }
        }

        // setupMenuBar reads tree_.isExplicitRefreshMode, so the tree must already exist at this
        // point.
        menuBar_ = new JMenuBar();
        setupMenuBar(menuBar_);
        setJMenuBar(menuBar_);

        toolBar_ = new JToolBar();
        // The toolbar buttons take their icons from initializeIcons and their behaviour from the
        // actions built in initializeActions.
        setupToolBar(toolBar_);
        
        if (mHelp != null) {
            mHelp.enableHelp(toolBar_, "menus_toolbar_htm");
        }
        
        // Builds the popup before clearMenuItems runs, since that method sets the enabled state of
        // the popup items too.
        setupPopupMenu();

        // White panel shown as the body of the blank card when nothing with properties is
        // selected.
        JPanel blankWhitePnl = new JPanel();
        blankWhitePnl.setBorder(BorderFactory.createEtchedBorder());
        blankWhitePnl.setBackground(Color.white);

        blankPnl_ = new JPanel(new BorderLayout());
        blankPnl_.setBorder(BorderFactory.createEtchedBorder());
        blankPnl_.add(new JLabel(" "),"North");
        blankPnl_.add(blankWhitePnl,"Center");

        // Cards are added under names that refreshPropertiesPanel and the actions later pass to
        // cards_.show.
        cards_      = new CardLayout();
        dynamicPnl_ = new JPanel(cards_);
        if (fFactoryObj_ != null) {
            dynamicPnl_.add(filterPnl_, "filters");
            dynamicPnl_.add(globalFilterPnl_, "globalfilters");
            dynamicPnl_.add(recordFilterPnl_, "recordfilters");
            dynamicPnl_.add(constraintPnl_, "constraints");
        }
        dynamicPnl_.add(logPropsPnl_,"logprops");
        dynamicPnl_.add(propsPnl_,"props");
        dynamicPnl_.add(blankPnl_,"blank");


        // Lay out the cards to set the initial size.
        cards_.invalidateLayout(dynamicPnl_);
        cards_.layoutContainer(dynamicPnl_);


        // Tree panel on the left, card panel on the right, with toolbar above and status bar
        // below.
        JSplitPane sp2
            = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        sp2.setBorder(null);
        sp2.setLeftComponent(objectTreePnl);
        sp2.setRightComponent(dynamicPnl_);

        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(toolBar_, BorderLayout.NORTH);
        contentPane.add(sp2, BorderLayout.CENTER);
        contentPane.add(status_, BorderLayout.SOUTH);

        // layout components
        pack();

        // initialize wizard
	wizard_ = new LogWizard(frame_, tree_);

        // set logging service tree node
        tree_.refresh();
       
        // Starts with only the refresh commands enabled, since nothing is selected yet.
        clearMenuItems();

        // The blank card is shown explicitly so the window does not open on whichever card was
        // added first.
        cards_.show(dynamicPnl_, "blank");
        status_.setText("");

        // When this is the only open window its Close item is disabled; newConsole enables it
        // again before opening another window.
        consoles_.addElement(this);
        if (consoles_.size() == 1) {
            setCloseEnabled(false);
        }
        // Showing the window comes last, after layout, tree loading and menu state are complete.
        setVisible(true);
    }

    //
    // private methods:
    //

    private void initializeActions()
    {
        // Each action keeps a reference to this window and reaches into its fields when fired.
        newAction_ = new NewAction(this);
        closeAction_ = new CloseAction(this);
        quitAction_ = new QuitAction(this);
        saveIORAction_ = new SaveIORAction(this);
        windowClosingAction_ = new WindowClosingAction(this);
        shutdownAction_ = new ShutdownAction(this);
        createAction_ = new CreateAction(this);
        destroyAction_ = new DestroyAction(this);
        editQoSAction_ = new EditQoSAction(this);
        toggleToolBarAction_ = new ToggleToolBarAction(this);
        toggleStatusBarAction_ = new ToggleStatusBarAction(this);
        refreshAction_ = new RefreshAction(this);
        helpAction_ = new HelpAction(this);
        aboutAction_ = new AboutAction(this);
        suspendResumeAction_ = new SuspendResumeAction(this);
        refreshOptionAction_ = new RefreshOptionAction(this);
    }

    /**
     * Initialize any icons
     */
    private void initializeIcons() {

        // tool bar buttons
        createIcon_    = Util.getImageResource("create.png", objectTreeMdl_);
        // All toolbar icons are loaded relative to the tree model; the about image below is loaded
        // relative to this window.
        destroyIcon_   = Util.getImageResource("destroy.png", objectTreeMdl_);
        suspendIcon_   =
            Util.getImageResource("suspend.png", objectTreeMdl_);
        resumeIcon_    = Util.getImageResource("resume.png", objectTreeMdl_);
        refreshIcon_   = Util.getImageResource("refresh.png", objectTreeMdl_);

        // about dialog
        oblogIcon_ = Util.getImageResource("obtlog.jpg", this);
    }

    /**
     * Sets up the menu bar for this GUI.
     */
    private void setupMenuBar(JMenuBar menuBar) {

        // One JMenu variable is reused for each top-level menu in turn, so the help-enable calls
        // refer to the menu added just before them.
        JMenu menu = null;

        //
        // File :
        //
        menuBar.add(menu = new JMenu("File"));
        if (mHelp != null) {
            mHelp.enableHelp(menu, "menus_file_menu_htm");
        }
        
        // 'New'
        newMenuItem_ = new JMenuItem("New Window...");
	// Action commands let actions shared between several widgets tell which widget fired them;
	// SuspendResumeAction is the action here that reads its command.
	newMenuItem_.setActionCommand("new");
	newMenuItem_.addActionListener(newAction_);
	menu.add(newMenuItem_);

        closeMenuItem_ = new JMenuItem("Close");
	closeMenuItem_.setActionCommand("close");
	closeMenuItem_.addActionListener(closeAction_);
	menu.add(closeMenuItem_);
      
        menu.addSeparator();

        // 'Save IOR...'
        saveIORMenuItem_ = new JMenuItem("Save IOR...");
	saveIORMenuItem_.setActionCommand("save");
	saveIORMenuItem_.addActionListener(saveIORAction_);
	menu.add(saveIORMenuItem_);
      
        menu.addSeparator();

        // 'Quit'
        quitMenuItem_ = new JMenuItem("Quit");
	quitMenuItem_.setActionCommand("quit");
	quitMenuItem_.addActionListener(quitAction_);
        // Ctrl+Q reaches the same quit action as the menu item, including both confirmation
        // prompts.
        quitMenuItem_.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q,
                                                            ActionEvent.CTRL_MASK));
	menu.add(quitMenuItem_);
      
        //
        // Edit :
        //
        menuBar.add(menu = new JMenu("Edit"));

        if (mHelp != null) {
            mHelp.enableHelp(menu, "menus_edit_menu_htm");
        }
        
        // 'Create...'
        createMenuItem_ = new JMenuItem("Create...");
	createMenuItem_.setActionCommand("create");
	createMenuItem_.addActionListener(createAction_);
        createMenuItem_.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,
                                                              ActionEvent.CTRL_MASK));
	menu.add(createMenuItem_);
      
        // 'Destroy'
        destroyMenuItem_ = new JMenuItem("Destroy");
	destroyMenuItem_.setActionCommand("destroy");
	destroyMenuItem_.addActionListener(destroyAction_);
        destroyMenuItem_.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,
                                                               ActionEvent.CTRL_MASK));
	menu.add(destroyMenuItem_);

        menu.addSeparator();

        // 'QoS'
        propertiesMenuItem_ = new JMenuItem("Properties");
	// This item sets no action command, unlike its popup counterpart; EditQoSAction decides only
	// from the selected object, so both behave alike.
	propertiesMenuItem_.addActionListener(editQoSAction_);
        propertiesMenuItem_.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,
                                                                  ActionEvent.CTRL_MASK));
	menu.add(propertiesMenuItem_);

        //
        // Control :
        //

        menuBar.add(menu = new JMenu("Control"));

        if (mHelp != null) {
            mHelp.enableHelp(menu, "menus_control_menu_htm");
        }
        
        // 'Shutdown'
        shutdownMenuItem_ = new JMenuItem("Shutdown");
	shutdownMenuItem_.setActionCommand("shutdown");
	shutdownMenuItem_.addActionListener(shutdownAction_);
        shutdownMenuItem_.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
                                                                ActionEvent.CTRL_MASK));
	menu.add(shutdownMenuItem_);

        menu.addSeparator();

        // 'Suspend'
        suspendMenuItem_ = new JMenuItem("Suspend");
	suspendMenuItem_.setActionCommand("suspend");
	// Both Suspend and Resume go to suspendResumeAction_, which branches on the suspend or resume
	// command set on each item.
	suspendMenuItem_.addActionListener(suspendResumeAction_);
        suspendMenuItem_.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,
                                                               ActionEvent.CTRL_MASK));
	menu.add(suspendMenuItem_);

        // 'resume'
        resumeMenuItem_ = new JMenuItem("Resume");
	resumeMenuItem_.setActionCommand("resume");
	resumeMenuItem_.addActionListener(suspendResumeAction_);
        resumeMenuItem_.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
                                                              ActionEvent.CTRL_MASK));
	menu.add(resumeMenuItem_);

        //
        // View :
        //
        menuBar.add(menu = new JMenu("View"));

        if (mHelp != null) {
            mHelp.enableHelp(menu, "menus_view_menu_htm");
        }
        
        // Show ToolBar, StatusBar
        toggleToolBarMenuItem_ = new JCheckBoxMenuItem("Show ToolBar");
        toggleToolBarMenuItem_.addActionListener(toggleToolBarAction_);
        // Checked by default because the toolbar and status bar start out visible; the toggle
        // actions read this state when clicked.
        toggleToolBarMenuItem_.setSelected(true);
        menu.add(toggleToolBarMenuItem_);

        toggleStatusBarMenuItem_ = new JCheckBoxMenuItem("Show StatusBar");
        toggleStatusBarMenuItem_.addActionListener(toggleStatusBarAction_);
        toggleStatusBarMenuItem_.setSelected(true);
        menu.add(toggleStatusBarMenuItem_);

        menu.addSeparator();

        refreshOptionMenuItem_ = new JCheckBoxMenuItem("Explicit Refresh");
        refreshOptionMenuItem_.addActionListener(refreshOptionAction_);
        // Explicit Refresh mirrors the tree's own refresh mode at window creation.
        refreshOptionMenuItem_.setSelected(tree_.isExplicitRefreshMode());
        menu.add(refreshOptionMenuItem_);

        menu.addSeparator();

        // 'Refresh'
        refreshMenuItem_ = new JMenuItem("Refresh");
	refreshMenuItem_.setActionCommand("refresh");
	refreshMenuItem_.addActionListener(refreshAction_);
        // F5 refreshes without a modifier key, as do F1 for help and F2 for About below.
        refreshMenuItem_.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5,
                                                              0));
	menu.add(refreshMenuItem_);

        //
        // Help
        //
        menuBar.add(Box.createHorizontalGlue());
        menuBar.add(menu = new JMenu("Help"));

        if (mHelp != null) {
            mHelp.enableHelp(menu, "menus_help_menu_htm");
        }
        
        // 'HelpTopics'
        helpMenuItem_ = new JMenuItem("Help Contents");
	helpMenuItem_.setActionCommand("help");
	helpMenuItem_.addActionListener(helpAction_);
        helpMenuItem_.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1,
                                                            0));
	menu.add(helpMenuItem_);

        // 'About'
        aboutMenuItem_ = new JMenuItem("About...");
	aboutMenuItem_.setActionCommand("about");
	aboutMenuItem_.addActionListener(aboutAction_);
        aboutMenuItem_.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2,
                                                             0));
	menu.add(aboutMenuItem_);
    }

    /**
     * Sets up the toolbar for this GUI.
     */
    private void setupToolBar(JToolBar toolBar) {

        toolBar.setFloatable(false);
        toolBar.addSeparator();

        // 'Create'
        createToolBtn_ = toolBar.add(createAction_);
        createToolBtn_.setIcon(createIcon_);
        createToolBtn_.setToolTipText("Create");

        // 'Destroy'
        destroyToolBtn_ = toolBar.add(destroyAction_);
        destroyToolBtn_.setIcon(destroyIcon_);
        destroyToolBtn_.setToolTipText("Destroy");

        // 'Suspend/Resume'
        suspendResumeToolBtn_ = toolBar.add(suspendResumeAction_);
        suspendResumeToolBtn_.setIcon(suspendIcon_);
        // The button starts in suspend mode and disabled; refreshSuspendResumeMenuItems sets its
        // real mode once a suspendable object is selected.
        suspendResumeToolBtn_.setActionCommand("suspend");
        suspendResumeToolBtn_.setToolTipText("Suspend/Resume");
        suspendResumeToolBtn_.setEnabled(false);

        toolBar.addSeparator();
        
        // 'Refresh'
        refreshToolBtn_ = toolBar.add(refreshAction_);
        refreshToolBtn_.setIcon(refreshIcon_);
        refreshToolBtn_.setToolTipText("Refresh");

        toolBar.addSeparator();
    }

    /**
     * Sets up the popup menu for this GUI.
     */
    private void setupPopupMenu() {
        // Popup items share the menu bar's action objects, so each command behaves the same from
        // either place.
        popup_ = new JPopupMenu();

        // 'Create'
        createPopupMenuItem_ = new JMenuItem("Create...");
	createPopupMenuItem_.setActionCommand("create");
	createPopupMenuItem_.addActionListener(createAction_);
	popup_.add(createPopupMenuItem_);
      
        // 'Save IOR...'
        saveIORPopupMenuItem_ = new JMenuItem("Save IOR...");
	saveIORPopupMenuItem_.setActionCommand("save");
	saveIORPopupMenuItem_.addActionListener(saveIORAction_);
	popup_.add(saveIORPopupMenuItem_);
      
        // 'Destroy'
        destroyPopupMenuItem_ = new JMenuItem("Destroy");
	destroyPopupMenuItem_.setActionCommand("destroy");
	destroyPopupMenuItem_.addActionListener(destroyAction_);
	popup_.add(destroyPopupMenuItem_);
      
        popup_.addSeparator();

        // 'Suspend'
        suspendPopupMenuItem_ = new JMenuItem("Suspend");
	suspendPopupMenuItem_.setActionCommand("suspend");
	suspendPopupMenuItem_.addActionListener(suspendResumeAction_);
	popup_.add(suspendPopupMenuItem_);
      
        // 'Resume'
        resumePopupMenuItem_ = new JMenuItem("Resume");
	resumePopupMenuItem_.setActionCommand("resume");
	resumePopupMenuItem_.addActionListener(suspendResumeAction_);
	popup_.add(resumePopupMenuItem_);

        popup_.addSeparator();

        // 'Refresh'
        refreshPopupMenuItem_ = new JMenuItem("Refresh");
	refreshPopupMenuItem_.setActionCommand("refresh");
	refreshPopupMenuItem_.addActionListener(refreshAction_);
	popup_.add(refreshPopupMenuItem_);

        popup_.addSeparator();

        // 'Properties'
        propertiesPopupMenuItem_ = new JMenuItem("Properties");
	propertiesPopupMenuItem_.setActionCommand("properties");
	propertiesPopupMenuItem_.addActionListener(editQoSAction_);
	popup_.add(propertiesPopupMenuItem_);

    }
    
    /**
     * JavaHelp access; null when no help set could be loaded.
     */
    private JavaHelpSingleton mHelp = null;

    /**
     * Initialize the JavaHelp contents (using a predefined help set)
     */
    private void initializeHelpSet() {

        // create the helpset
        mHelp = JavaHelpSingleton.getInstance();

        // open help file and load it into the help view
        try {

            // initializeHelpSet runs from the constructor after the mHelp field initializer, so
            // the null from that initializer does not overwrite the instance obtained here.
            mHelp.setHelpSet(
              "/com/gallerel/corba/logging/console/help/logging_console.hs");
            // Enables the help key for the whole frame; the constructor adds context topics to
            // single components afterwards.
            mHelp.enableHelpKey(this);

        } catch (NullPointerException except) {
            // no JavaHelp available
            mHelp = null;
        } catch (HelpSetException except) {
            // A help set that fails to load is reported in a dialog and mHelp is cleared, so the
            // console still runs with every help hook skipped.
            JOptionPane.showMessageDialog(this, except.getMessage());
            mHelp = null;
            return;
        }
    }

    /**
     * Calls isSuspended before touching any widget, so if the object no longer exists
     * ObjectNotExist propagates and leaves these items unchanged.
     */
    private void refreshSuspendResumeMenuItems(Suspendable object)
        throws ObjectNotExist
    {

        if (object.isSuspended()) {
            // While suspended the shared toolbar button becomes a resume button, and only the
            // Resume menu and popup items stay enabled.
            suspendResumeToolBtn_.setActionCommand("resume");
            suspendResumeToolBtn_.setIcon(resumeIcon_);
            suspendMenuItem_.setEnabled(false);
            resumeMenuItem_.setEnabled(true);
            suspendPopupMenuItem_.setEnabled(false);
            resumePopupMenuItem_.setEnabled(true);
        }
        else {
            suspendResumeToolBtn_.setActionCommand("suspend");
            suspendResumeToolBtn_.setIcon(suspendIcon_);
            suspendMenuItem_.setEnabled(true);
            resumeMenuItem_.setEnabled(false);
            suspendPopupMenuItem_.setEnabled(true);
            resumePopupMenuItem_.setEnabled(false);
        }
    }
    
    /**
     * Resets every command to disabled except refresh, for use when nothing is selected; the Close
     * item is not touched.
     */
    private void clearMenuItems()
    {
        saveIORMenuItem_.setEnabled(false);

        propertiesMenuItem_.setEnabled(false);
        shutdownMenuItem_.setEnabled(false);
        suspendMenuItem_.setEnabled(false);
        resumeMenuItem_.setEnabled(false);
        createMenuItem_.setEnabled(false);
        destroyMenuItem_.setEnabled(false);
        refreshMenuItem_.setEnabled(true);

        propertiesPopupMenuItem_.setEnabled(false);
        suspendPopupMenuItem_.setEnabled(false);
        resumePopupMenuItem_.setEnabled(false);
        createPopupMenuItem_.setEnabled(false);
        saveIORPopupMenuItem_.setEnabled(false);
        destroyPopupMenuItem_.setEnabled(false);
        refreshPopupMenuItem_.setEnabled(true);

        createToolBtn_.setEnabled(false);
        destroyToolBtn_.setEnabled(false);
        refreshToolBtn_.setEnabled(true);
        suspendResumeToolBtn_.setEnabled(false);
    }

    /**
     * Sets the enabled state of each menu item, popup item and toolbar button from the runtime
     * type of the selected object, testing types in a fixed order so the first matching branch
     * wins.
     */
    private void refreshMenuItems(AbstractObject object)
        throws ObjectNotExist
    {
        // True for any non-null object, so Save IOR is enabled for every selection.
        if(object instanceof AbstractObject)
            {
                saveIORMenuItem_.setEnabled(true);
                saveIORPopupMenuItem_.setEnabled(true);
            }

        // Log managers and the filter factory can only create children; Shutdown is enabled for
        // the log manager only.
        if(object instanceof LogMgrObject
           || object instanceof FilterFactoryObject
           )
            {
                propertiesMenuItem_.setEnabled(false);
                suspendMenuItem_.setEnabled(false);
                resumeMenuItem_.setEnabled(false);
                createMenuItem_.setEnabled(true);
                destroyMenuItem_.setEnabled(false);
                refreshMenuItem_.setEnabled(true);
        
                if (object instanceof LogMgrObject)
                    shutdownMenuItem_.setEnabled(true);
                else
                    shutdownMenuItem_.setEnabled(false);
                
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
            }
        else if(object instanceof ConsumerAdminObject
                || object instanceof SupplierAdminObject
                || object instanceof NotifyProxyPushConsumerObject
                || object instanceof NotifyProxyPullSupplierObject
                )
            {
                // Admins and these proxies can be edited, created under and destroyed, but cannot
                // be suspended.
                propertiesMenuItem_.setEnabled(true);
                suspendMenuItem_.setEnabled(false);
                resumeMenuItem_.setEnabled(false);
                createMenuItem_.setEnabled(true);
                destroyMenuItem_.setEnabled(true);
                refreshMenuItem_.setEnabled(true);
                shutdownMenuItem_.setEnabled(false);
        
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
            }
        else        
            if ( object instanceof LogObject)
                {
                    // Runs first so an object that no longer exists stops the method before the
                    // other items in this branch change.
                    refreshSuspendResumeMenuItems((Suspendable)object);
                    propertiesMenuItem_.setEnabled(true);
                    // Among logs only a NotifyLogObject can create children, so Create is enabled
                    // only for that subtype in the menu, the popup and the toolbar.
                    if(object instanceof NotifyLogObject )
                        createMenuItem_.setEnabled(true);
                    else
                        createMenuItem_.setEnabled(false);
                    destroyMenuItem_.setEnabled(true);
                    refreshMenuItem_.setEnabled(true);
                    shutdownMenuItem_.setEnabled(false);
        
                    propertiesPopupMenuItem_.setEnabled(true);
                    if(object instanceof NotifyLogObject )
                        createPopupMenuItem_.setEnabled(true);
                    else
                        createPopupMenuItem_.setEnabled(false);
                    destroyPopupMenuItem_.setEnabled(true);
                    refreshPopupMenuItem_.setEnabled(true);
        
                    if(object instanceof NotifyLogObject )
                        createToolBtn_.setEnabled(true);
                    else
                        createToolBtn_.setEnabled(false);
                    destroyToolBtn_.setEnabled(true);
                    refreshToolBtn_.setEnabled(true);
                    suspendResumeToolBtn_.setEnabled(true);
                }
            else if (object instanceof NotifyProxyPushSupplierObject
                     || object instanceof NotifyProxyPullConsumerObject)
                {
                    // These proxy types support suspend and resume, so the toggle button is
                    // enabled and the suspend and resume items follow the proxy's state.
                    refreshSuspendResumeMenuItems((Suspendable)object);
                    propertiesMenuItem_.setEnabled(true);
                    createMenuItem_.setEnabled(true);
                    destroyMenuItem_.setEnabled(true);
                    refreshMenuItem_.setEnabled(true);
                    shutdownMenuItem_.setEnabled(false);
        
                    propertiesPopupMenuItem_.setEnabled(true);
                    createPopupMenuItem_.setEnabled(true);
                    destroyPopupMenuItem_.setEnabled(true);
                    refreshPopupMenuItem_.setEnabled(true);
        
                    createToolBtn_.setEnabled(true);
                    destroyToolBtn_.setEnabled(true);
                    refreshToolBtn_.setEnabled(true);
                    suspendResumeToolBtn_.setEnabled(true);
                }
            else if ( object instanceof AbstractFilterObject )
                {
                    // Filters allow create and destroy but have no editable properties and cannot
                    // be suspended.
                    propertiesMenuItem_.setEnabled(false);
                    suspendMenuItem_.setEnabled(false);
                    resumeMenuItem_.setEnabled(false);
                    createMenuItem_.setEnabled(true);
                    destroyMenuItem_.setEnabled(true);
                    refreshMenuItem_.setEnabled(true);
                    shutdownMenuItem_.setEnabled(false);
        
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
                }
            else if ( object instanceof ConstraintInfoObject
                      || object instanceof MappingConstraintInfoObject
                      )
                {
                    // Constraints can be edited and destroyed but have no children, so Create is
                    // disabled; an object matching no branch keeps whatever states were set
                    // before, apart from Save IOR.
                    propertiesMenuItem_.setEnabled(true);
                    suspendMenuItem_.setEnabled(false);
                    resumeMenuItem_.setEnabled(false);
                    createMenuItem_.setEnabled(false);
                    destroyMenuItem_.setEnabled(true);
                    refreshMenuItem_.setEnabled(true);
                    shutdownMenuItem_.setEnabled(false);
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
                }
    }
    
    /**
     * refreshPropertiesPanel()
     */
    private void refreshPropertiesPanel(AbstractObject selectedObj)
        throws ObjectNotExist
    {
        // ObjectNotExist is not caught here and passes to the caller, which decides whether to
        // clear the selection quietly or warn the user.
        try {

            // Menu state is updated before the card changes, so a selection whose object has gone
            // fails before any panel is refreshed.
            refreshMenuItems(selectedObj);

            if (selectedObj instanceof BasicLogFactoryObject)
                {
                    // Factories have no property card; selecting one shows its stringified
                    // reference in the status bar and the blank card.
                    status_.displayIOR(basicLogFactory_);
                    cards_.show(dynamicPnl_, "blank");
                }
            else
                if (selectedObj instanceof EventLogFactoryObject)
                    {
                        status_.displayIOR(eventLogFactory_);
                        cards_.show(dynamicPnl_, "blank");
                    }
                else
                    if (selectedObj instanceof NotifyLogFactoryObject)
                        {
                            status_.displayIOR(notifyLogFactory_);
                            cards_.show(dynamicPnl_, "blank");
                        }
                    else
                        if (selectedObj instanceof FilterFactoryObject)
                            {
                                status_.displayIOR(filterFactory_);
                                cards_.show(dynamicPnl_, "blank");
                            }
                        else
                            if (selectedObj instanceof GlobalFilterObject  || selectedObj instanceof GlobalMappingFilterObject )
                                {
                                    // Global filters are tested before ordinary filters, so they
                                    // go to the global filter card even if a later test would also
                                    // match them.
                                    globalFilterPnl_.refresh((AbstractFilterObject) selectedObj);
                                    cards_.show(dynamicPnl_, "globalfilters");
                                }
                            else
                                if (selectedObj instanceof FilterObject || selectedObj instanceof MappingFilterObject )
                                    {
                                        filterPnl_.refresh((AbstractFilterObject) selectedObj);
                                        cards_.show(dynamicPnl_, "filters");
                                    }
                                else
                                    if (selectedObj instanceof RecordFilterObject)
                                        { 
                                            // The record filter card is refreshed with the object
                                            // as an AbstractObject, without a cast to a filter
                                            // type.
                                            recordFilterPnl_.refresh(selectedObj);// display record filter page
                                            cards_.show(dynamicPnl_, "recordfilters");
                                        } 
                                    else
                                        if (selectedObj instanceof ConstraintInfoObject)
                                            {
                                                // Both constraint kinds share one card; the cast
                                                // picks the refresh overload for each kind.
                                                constraintPnl_.refresh((ConstraintInfoObject) selectedObj);
                                                cards_.show(dynamicPnl_, "constraints");
                                            }
                                        else
                                            if (selectedObj instanceof MappingConstraintInfoObject)
                                                {
                                                    constraintPnl_.refresh((MappingConstraintInfoObject) selectedObj);
                                                    cards_.show(dynamicPnl_, "constraints");
                                                }
                                            else
                                                    if (selectedObj instanceof LogObject)
                                                        {
                                                            // Logs get their own attribute card, tested after
                                                            // the filter and constraint types.
                                                            logPropsPnl_.refresh(selectedObj);
                                                            cards_.show(dynamicPnl_,"logprops");
                                                        }
                                                    else
                                                        {
                                                            // Any remaining object type, such as an admin or
                                                            // proxy, falls through to the generic properties
                                                            // card.
                                                            propsPnl_.refresh(selectedObj);
                                                            cards_.show(dynamicPnl_, "props");
                                                        }
        } catch (COMM_FAILURE ex) {
            // COMM_FAILURE and TRANSIENT are subclasses of SystemException and are caught first,
            // so a lost connection triggers the service-shutdown warning instead of the generic
            // exception dialog.
            handleCommFailureException();
        } catch (TRANSIENT ex) {
            handleCommFailureException();
        } catch (SystemException ex) {
            msg_.showSystemException(ex);
        }
    }

    //
    // Inner Classes:
    //

    static class NewAction extends AbstractAction
    {
        private final ConsoleWindow console;

        //
        // Constructors:
        //
        NewAction(ConsoleWindow console)
        {
            this.console = console;
        }

        //
        //
        // ActionListener interface:
        //
        public void actionPerformed(ActionEvent e)
        {
            // newConsole opens a further window on the same ORB and service references.
            console.newConsole();
        }
    }
    
    static class CloseAction extends AbstractAction
    {
        private final ConsoleWindow console;

        //
        // Constructors:
        //
        CloseAction(ConsoleWindow console)
        {
            this.console = console;
        }

        //
        //
        // ActionListener interface:
        //
        public void actionPerformed(ActionEvent e)
        {
            // The window closes only after the user confirms.
            if (console.msg_.showClose())
            {
                console.closeConsole();
            }
        }
    }

    static class SaveIORAction extends AbstractAction 
    {
        private final ConsoleWindow console;

        //
        // Constructors:
        //
        SaveIORAction(ConsoleWindow console)
        {
            this.console = console;
        }

        //
        //
        // ActionListener interface:
        //
        public void actionPerformed(ActionEvent e)
        {
            // Stays null when stringifying the reference fails, which skips the file dialog
            // entirely.
            String ior = null;
            
            AbstractObject selectedObj = console.tree_.getSelectedObject();
            try
            {
                // The wrapped CORBA object is turned into its stringified IOR by the ORB held by
                // this window.
                ior = console.orb_.object_to_string((org.omg.CORBA.Object)selectedObj.getMyObject());
            }
            catch(SystemException ex)
            {
                console.msg_.showSystemException(ex);
            }
                          
            if (ior != null)
            {
                // The chooser is built once, with an .ior filter preselected, and kept on the
                // window for later saves.
                if (console.iorFileChooser_ == null)
                {
                    FileChooserFilter filter
                        = new FileChooserFilter("IORs (*.ior)", "ior");
                    console.iorFileChooser_ = new JFileChooser();
                    console.iorFileChooser_.setDialogTitle("Save IOR to File");
                    console.iorFileChooser_.addChoosableFileFilter(filter);
                    console.iorFileChooser_.setFileFilter(filter);
                }
                      
                // The dialog's approve button is labelled OK instead of Save or Open.
                int result = console.iorFileChooser_.showDialog(console.frame_, "OK");
                if (result == JFileChooser.APPROVE_OPTION)
                {
                    File file = console.iorFileChooser_.getSelectedFile();
                    // Because of the short-circuit, the overwrite prompt appears only when the
                    // chosen file already exists.
                    if ((!file.exists())
                        || console.msg_.showConfirm("File alread exists",
                                              "File " + file.getName()
                                              + " already exists. "
                                              + "Overwrite?"))
                    {
                        try
                        {
                            // The file receives the IOR followed by a line separator; an existing
                            // file is replaced.
                            PrintWriter out = new PrintWriter(
                                          new FileOutputStream(file));
                            out.println(ior);
                            out.close();
                        }
                        catch(IOException ex)
                        {
                            // A failed write is reported with the file name only, and nothing else
                            // in the window changes.
                            console.msg_.showError("I/O error occurred "
                                             + "accessing file "
                                             + file.getName());
                        }
                    }
                }
            }
        }
    }

    static class QuitAction extends AbstractAction
    {
        private final ConsoleWindow console;

        //
        // Constructor:
        //
        QuitAction(ConsoleWindow console)
        {
            this.console = console;
        }

        //
        // ActionListener interface:
        //
        public void actionPerformed(ActionEvent e)
        {
            // The status text below is reached only when the user declines the first quit prompt.
            if (console.msg_.showQuit())
            {
                
                // With more than one window open, a second prompt warns that quitting ends every
                // window; declining returns without any change.
                if (consoles_.size() > 1
                    && !console.msg_.showConfirm("Warning!", "There are other consoles currently\n"
                                                       + "running. Quitting now will also kill\n"
                                                       + "these consoles. Are you sure you\n"
                                                       + "want to do this?"))
                {
                    return;
                }

                // Every window is closed, which also shuts down the ORB, before the process exits
                // with status zero.
                console.closeAll();
                System.exit(0);
            }

            console.status_.setText("Quit cancelled.");
        }
    }
   
    static class WindowClosingAction extends WindowAdapter
    {
        private final ConsoleWindow console;

        //
        // Constructor:
        //
        WindowClosingAction(ConsoleWindow console)
        {
            this.console = console;
        }

        //
        // WindowListener interface:
        //
        public void windowClosing(WindowEvent e)
        {
            // Mirrors CloseAction, but fires from the window system's close request instead of the
            // File menu.
            if (console.msg_.showClose())
            {
                console.closeConsole();
            }
   
            console.status_.setText("Close cancelled.");
        }
    }

    static class ShutdownAction extends AbstractAction
    {
        private final ConsoleWindow console;

        //
        // Constructors:
        //
        ShutdownAction(ConsoleWindow console)
        {
            this.console = console;
        }

        //
        //
        // ActionListener interface:
        //
        public void actionPerformed(ActionEvent e)
        {
            try {

                // The shutdown confirmation is given the selected object, and nothing happens if
                // the user declines.
                AbstractObject selectedObj = console.tree_.getSelectedObject();

                if (!LogMessage.showShutdown(selectedObj)) {
                    return;
                }


                // The selection is treated as a LogMgr and then narrowed to the extended factory
                // interface that exposes a manager object.
                LogMgr logmgr = ((LogMgr) selectedObj.getMyObject());
                // Each of the three factory kinds follows the same steps: narrow, stop if the
                // narrow gives null, shut down the manager, then mark the tree node as shut down.
                if (selectedObj instanceof BasicLogFactoryObject) {
                    com.gallerel.corba.IT_BasicLogAdmin.BasicLogFactory factory =
                        com.gallerel.corba.IT_BasicLogAdmin.BasicLogFactoryHelper.narrow(logmgr);
                    // A null narrow result means the reference lacks the extended interface, so an
                    // error is shown and nothing is shut down.
                    if (factory == null) {
                        console.msg_.showError("`BasicLoggingService' initial "
                                               + "reference is not an "
                                               + "IT_BasicLogAdmin::BasicLogFactory "
                                               + "interface");
                        return;
                    }

                    // The manager may be null, in which case only the tree node is marked as shut
                    // down.
                    com.gallerel.corba.IT_MessagingAdmin.Manager mgr = factory.manager();
                    if (mgr != null) {
                        mgr.shutdown();
                    }

                    // The selection is cleared before the wrapper is shut down, so the panel and
                    // menu state no longer refer to the stopped service.
                    console.tree_.clearSelection();
                    console.basicLogFactoryObj_.shutdown();
                    console.cards_.show(console.dynamicPnl_, "blank");
                    console.status_.setText("Basic Logging Service has been" +
                                            " Shutdown.");
                    
                } else if (selectedObj instanceof EventLogFactoryObject) {
                    com.gallerel.corba.IT_EventLogAdmin.EventLogFactory factory =
                        com.gallerel.corba.IT_EventLogAdmin.EventLogFactoryHelper.narrow(logmgr);
                    if (factory == null) {
                        console.msg_.showError("`EventLoggingService' initial "
                                               + "reference is not an "
                                               + "IT_EventLogAdmin::EventLogFactory "
                                               + "interface");
                        return;
                    }

                    com.gallerel.corba.IT_MessagingAdmin.Manager mgr = factory.manager();
                    if (mgr != null) {
                        mgr.shutdown();
                    }

                    console.tree_.clearSelection();
                    console.eventLogFactoryObj_.shutdown();
                    console.cards_.show(console.dynamicPnl_, "blank");
                    console.status_.setText("Event Logging Service has been" +
                                            " Shutdown.");

                } else if (selectedObj instanceof NotifyLogFactoryObject) {
                    com.gallerel.corba.IT_NotifyLogAdmin.NotifyLogFactory factory =
                        com.gallerel.corba.IT_NotifyLogAdmin.NotifyLogFactoryHelper.narrow(logmgr);
                    // The notify branch tests for a non-null factory instead of returning early,
                    // but reports the same kind of error.
                    if (factory != null) {
                        com.gallerel.corba.IT_MessagingAdmin.Manager mgr = factory.manager();
                        if (mgr != null) {
                            mgr.shutdown();
                        }

                        console.tree_.clearSelection();
                        // The notify logging service shuts down both the filter factory node and
                        // its own node, if a filter factory was supplied.
                        if (console.fFactoryObj_ != null)
                            console.fFactoryObj_.shutdown();
                        console.notifyLogFactoryObj_.shutdown();
                        console.cards_.show(console.dynamicPnl_, "blank");
                        console.status_.setText("Notify Logging Service has been" +
                                                " Shutdown.");
                    } else {
                        console.msg_.showError("`NotifyLoggingService' initial "
                                               + "reference is not an "
                                               + "IT_NotifyLogAdmin::NotifyLogFactory "
                                               + "interface");
                    }
                } else {
                    // Selections that are not one of the three log factories are only reported on
                    // standard error.
                    System.err.println("Can't shutdown this object");
                }

              
            } catch (COMM_FAILURE ex) {
                // A communication failure during shutdown is expected once the service has
                // stopped, and is routed to the shared shutdown warning.
                console.handleCommFailureException();
            } catch (TRANSIENT ex) {
                console.handleCommFailureException();
            } catch ( SystemException ex) { 
                console.msg_.showSystemException(ex);
            }
        }
    }

    static class SuspendResumeAction extends AbstractAction
    {
        private final ConsoleWindow console;

        //
        // Constructors:
        //
        SuspendResumeAction(ConsoleWindow console)
        {
            this.console = console;
        }

        //
        //
        // ActionListener interface:
        //
        public void actionPerformed(ActionEvent e)
        {
            // Nothing happens without a selection.
            AbstractObject selectedObj = console.tree_.getSelectedObject();

	    if (selectedObj != null) {

                // The cast assumes the selection is suspendable, which holds for the types for
                // which refreshMenuItems enables suspend and resume.
                Suspendable object = (Suspendable)selectedObj;

                try {
                    // The command comes from the menu item, popup item or toolbar button that
                    // fired; the toolbar button's command is switched by
                    // refreshSuspendResumeMenuItems.
                    String source = e.getActionCommand();

                    if (source.equals("suspend")) {

                        // Status and log panel change only when suspend reports success; a log's
                        // attributes are refreshed to show its new state.
                        if (object.suspend()) {
                            console.status_.setText("Suspended `" +
                                                    selectedObj.toString() + 
                                                    "'");
                            if (object instanceof  LogObject) {
                                console.logPropsPnl_.refresh(selectedObj);
                            }
                        }
                    } else if (source.equals("resume")) {

                        // Resume mirrors suspend, updating the status text and log panel only on
                        // success.
                        if (object.resume()) {
                            console.status_.setText("`" +
                                                    selectedObj.toString() +
                                                    "' Resuming.");

                            if (object instanceof LogObject) {
                                console.logPropsPnl_.refresh(selectedObj);
                            }
                        }
                    }

                    // Runs after either command, so the toggle button and the paired menu items
                    // match the object's new state even when the call reported no success.
                    console.refreshSuspendResumeMenuItems(object);
	        } catch (ObjectNotExist ex) {
                    // An object that vanished is removed from the selection, its ancestors are
                    // refreshed, and the user is warned.
                    console.handleSelectedObjectNotExist(selectedObj, ex);
                } catch (COMM_FAILURE ex) {
                    console.handleCommFailureException();
                } catch (TRANSIENT ex) {
                    console.handleCommFailureException();
                } catch (SystemException ex) {
                    console.msg_.showSystemException(ex);
                }
            }
        }
    }

    static class CreateAction extends AbstractAction
    {
        private final ConsoleWindow console;

        //
        // Constructors:
        //
        CreateAction(ConsoleWindow console)
        {
            this.console = console;
        }

        //
        //
        // ActionListener interface:
        //
        public void actionPerformed(ActionEvent e)
        {
            AbstractObject selectedObj = console.tree_.getSelectedObject();
            // Nothing happens without a selection; otherwise the selected node drives the shared
            // wizard for whatever it can create.
            if(selectedObj == null)return;
            selectedObj.showWizard(console.wizard_);
        }
    }
    

    static class DestroyAction extends AbstractAction
    {
        private final ConsoleWindow console;

        //
        // Constructors:
        //

        DestroyAction(ConsoleWindow console)
        {
            this.console = console;
        }

        //
        //
        // ActionListener interface:
        //

        public void actionPerformed(ActionEvent ev)
        {
            AbstractObject selectedObj = console.tree_.getSelectedObject();
            if(selectedObj == null)return;
            // Destruction always needs an initial confirmation, and some cases below add a further
            // check.
            if (console.msg_.showConfirm("Confirm Destroy?",
                                      "Destroy `" +
                                      selectedObj.toString() + "'?"))
            {
                // A global filter that the filter factory reports as having subscribers needs a
                // second confirmation before it is destroyed.
                if (selectedObj instanceof GlobalFilterObject) {
                    if (console.fFactoryObj_.hasSubscribers((GlobalFilterObject)selectedObj) &&
                        !console.msg_.showConfirm("Warning!",
                                                  "This filter is currently being used by\n"
                                                  + "another object within the Notification\n"
                                                  + "Service. Are you sure you want to\n"
                                                  + "destroy it?")) {
                        return;
                    }
                } else if (selectedObj instanceof AbstractAdminObject
                           && ((AbstractAdminObject) selectedObj).getMyID() == 0) {
                    // An admin whose ID is zero is refused outright, with an error naming it as
                    // the channel's default admin.
                    console.msg_.showError("You cannot destroy an Event Channel's\n"
                                           + "Default Consumer/Supplier Admin");
                    return;
                }

                try {
                    // After a successful destroy the blank card is shown, since the destroyed
                    // object's properties no longer apply.
                    selectedObj.destroy();
                    console.status_.setText("Success: Destroyed `" +
                                     selectedObj.toString() + "'");
                    console.cards_.show(console.dynamicPnl_, "blank");
                } catch (ObjectNotExist ex) {
                    // If the object was already gone, the shared handler clears the selection,
                    // refreshes its ancestors and warns.
                    console.handleDestroyObjectNotExist(selectedObj, ex);
                } catch ( org.omg.CORBA.COMM_FAILURE ex )
                    { 
                        console.handleCommFailureException(); 
                    }
                catch ( org.omg.CORBA.TRANSIENT ex )
                    { // tried to call method on object and failed
                        console.handleCommFailureException(); 
                    }
                catch ( SystemException ex ) { 
                    // Other system exceptions are shown and also reported as a failed destroy in
                    // the status bar.
                    console.msg_.showSystemException(ex);
                    console.status_.setText("Failure: Attempt to destroy `" +
                                     selectedObj.toString() + "' failed");
                }
            }
        }

    }

    static class EditQoSAction extends AbstractAction
    {
        private final ConsoleWindow console;

        //
        // Constructors:
        //
        EditQoSAction(ConsoleWindow console)
        {
            this.console = console;
        }

        //
        //
        // ActionListener interface:
        //
        public void actionPerformed(ActionEvent e)
        {
            AbstractObject selectedObj = console.tree_.getSelectedObject();
            if(selectedObj == null)return;
            // The dialog title quotes the object's display name, as in `name' Properties.
            String title =  "`" + selectedObj.toString() + "' Properties";
            
            try {

                // Each object type gets its own dialog, and the matching card is refreshed
                // afterwards so it shows the values just set.
                if (selectedObj instanceof LogObject)
                    {
                        SetLogDialog.show(console.frame_, console.tree_, title, (LogObject)selectedObj);
                        console.logPropsPnl_.refresh(selectedObj);
                    }
                else if (selectedObj instanceof ConstraintInfoObject)
                    {
                        // frame_ is this window, which implements ExceptionHandler, so the dialog
                        // reports errors back through the handlers below.
                        SetConstraintInfoDialog.show(console.frame_, (ExceptionHandler) console.frame_, title,
                                               (ConstraintInfoObject) selectedObj);
                        console.constraintPnl_.refresh((ConstraintInfoObject)selectedObj);
                    }
                else if (selectedObj instanceof MappingConstraintInfoObject)
                    {
                        SetConstraintInfoDialog.show(console.frame_, (ExceptionHandler) console.frame_, title,
                                                     (MappingConstraintInfoObject) selectedObj);
                        console.constraintPnl_.refresh((MappingConstraintInfoObject)selectedObj);
                    }
                else 
                    {
                        // Every other object type uses the generic properties dialog, which also
                        // receives the tree.
                        SetPropertiesDialog.show(console.frame_, (ExceptionHandler) console.frame_, console.tree_, title, selectedObj);
                        console.propsPnl_.refresh(selectedObj);
                    }
            } catch (ObjectNotExist ex) {
                console.handleSelectedObjectNotExist(selectedObj, ex);
            } catch ( org.omg.CORBA.COMM_FAILURE ex ) { 
                console.handleCommFailureException(); 
            } catch ( org.omg.CORBA.TRANSIENT ex ) 
                { // tried to call method on object and failed
                    console.handleCommFailureException(); 
                }
            catch ( SystemException ex )
                { 
                    console.msg_.showSystemException(ex);
                }
        }
    }

    static class RefreshAction extends AbstractAction
    {
        private final ConsoleWindow console;

        //
        // Constructors:
        //
        RefreshAction(ConsoleWindow console)
        {
            this.console = console;
        }

        //
        //
        // ActionListener interface:
        //
        public void actionPerformed(ActionEvent e)
        {
	    try {

                // The status text brackets the refresh so the user sees it start and finish.
                console.status_.setText("Refreshing...");

                // Reloading the tree may drop the current selection, so the selection is read only
                // after the refresh.
                console.tree_.refresh();

                AbstractObject selectedObj = console.tree_.getSelectedObject();

                // With no selection left the window returns to its idle state: only refresh
                // enabled and the blank card shown.
                if(selectedObj == null)
                    {
                        console.clearMenuItems();
                        console.cards_.show(console.dynamicPnl_, "blank");
                    }
                else
                    {
                        try
                            {
                                // Refreshes the menus and card for the object still selected after
                                // the reload.
                                console.refreshPropertiesPanel(selectedObj);
                            } catch (ObjectNotExist ex) {
                                // A selected object that has gone is dropped quietly, without the
                                // warning other actions give; clearing the selection fires
                                // valueChanged, which resets the menus.
                                console.tree_.clearSelection();
                            }
                    }

                console.status_.setText("Refreshing... done.");
 	    } catch (SystemException ex) {
                // Communication failures during refresh are shown as generic system exceptions,
                // without the shutdown warning.
                console.msg_.showSystemException(ex);
            }
        }
    }

    static class HelpAction extends AbstractAction
    {
        private final ConsoleWindow console;

        //
        // Constructors:
        //

        HelpAction(ConsoleWindow console)
        {
            this.console = console;
        }

        //
        //
        // ActionListener interface:
        //
        public void actionPerformed(ActionEvent ev)
        {
            // Fetches the help singleton directly instead of using mHelp, so this action does not
            // check whether a help set was loaded.
            JavaHelpSingleton helpSet = JavaHelpSingleton.getInstance();

            helpSet.setCurrent("index_html");
            helpSet.showHelp();
        }
    }
    
    static class AboutAction extends AbstractAction
    {
        private final ConsoleWindow console;

        //
        // Constructors:
        //
        AboutAction(ConsoleWindow console)
        {
            this.console = console;
        }

        //
        //
        // ActionListener interface:
        //
        public void actionPerformed(ActionEvent e)
        {
            // The About dialog receives the image loaded in initializeIcons.
            LogMessage.showAbout(console.oblogIcon_);
        }
    }

    static class ToggleToolBarAction extends AbstractAction
    {
        private final ConsoleWindow console;

        //
        // Constructors:
        //
        ToggleToolBarAction(ConsoleWindow console)
        {
            this.console = console;
        }

        //
        //
        // ActionListener interface:
        //
        public void actionPerformed(ActionEvent e)
        {
            // The toolbar's visibility follows the check box, and pack resizes the frame to the
            // changed content.
            console.toolBar_.setVisible(console.toggleToolBarMenuItem_.isSelected());
            console.frame_.pack();
        }
    }
  
    static class ToggleStatusBarAction extends AbstractAction
    {
        private final ConsoleWindow console;

        //
        // Constructors:
        //
        ToggleStatusBarAction(ConsoleWindow console)
        {
            this.console = console;
        }

        //
        //
        // ActionListener interface:
        //
        public void actionPerformed(ActionEvent e)
        {
            // Same pattern as the toolbar toggle, applied to the status bar.
            console.status_.setVisible( console.toggleStatusBarMenuItem_.isSelected());
            console.frame_.pack();
        }
    }

    static class RefreshOptionAction extends AbstractAction
    {
        private final ConsoleWindow console;

        //
        // Constructors:
        //
        RefreshOptionAction(ConsoleWindow console)
        {
            this.console = console;
        }

        //
        //
        // ActionListener interface:
        //
        public void actionPerformed(ActionEvent e)
        {
            // Only the tree's refresh mode changes; the tree is not reloaded here.
            console.tree_.setExplicitRefreshMode( console.refreshOptionMenuItem_.isSelected());
        }

    }

    /**
     * Close is enabled on this window first, because once a second window exists this one may be
     * closed; the new window registers itself in consoles_ from its constructor.
     */
    public void newConsole() {
        setCloseEnabled(true);
        new ConsoleWindow(orb_, basicLogFactory_, eventLogFactory_,
                          notifyLogFactory_, filterFactory_);
    }
        
    public void closeConsole() {

        // The window leaves the shared list before disposal, so the counts below no longer include
        // it.
        consoles_.removeElement(this);
        setVisible(false);
        dispose();

        int consoleCount = consoles_.size();

        if (consoleCount == 0) {
            // The ORB is shut down without waiting for completion once no console window remains.
            orb_.shutdown(false);
        } 

        // If exactly one window remains, its Close item is disabled so File > Close cannot remove
        // the last window.
        if (consoles_.size() == 1) {
            ConsoleWindow console = (ConsoleWindow)consoles_.elementAt(0);
            console.setCloseEnabled(false);
        }
    }
        
    public void closeAll() {

        // Locks on the ConsoleWindow class object while draining the shared list.
        synchronized(getClass()) {
            try {
                // Each closeConsole removes the first window from consoles_; once the list is
                // empty, firstElement throws NoSuchElementException, which ends the loop, and the
                // last close has shut down the ORB.
                while (true) {
                    ConsoleWindow console = 
                        (ConsoleWindow)consoles_.firstElement();
                    console.closeConsole();
                }
            } catch (NoSuchElementException ex) {
                // Loop while there are elements
            }
        }
    }

    /**
     * Affects only the File > Close item; closing through the window system stays available.
     */
    public void setCloseEnabled(boolean value) {
        closeMenuItem_.setEnabled(value);
    }

    /**
     * Action taken as a selection is made in the object tree
     */
    public void valueChanged(TreeSelectionEvent e) {

        // A cleared selection resets the menus to refresh-only and shows the blank card.
        AbstractObject selectedObj = tree_.getSelectedObject();
        if (selectedObj == null) {
            clearMenuItems();
            cards_.show(dynamicPnl_, "blank");            
            return;
        }

        try {
            // A selected object that no longer exists clears the selection, refreshes its
            // ancestors and warns the user.
            refreshPropertiesPanel(selectedObj);
        } catch (ObjectNotExist ex) {
            handleSelectedObjectNotExist(selectedObj, ex);
        }
    }

    /**
     * Climbs the parent chain until a refresh succeeds: if parent P's refresh fails because P
     * itself is gone, the method recurses with P's exception, and so on upward. A missing object
     * with no parent refreshes the whole tree. The exception returned is the one for the highest
     * missing object reached, which the warning dialogs below receive.
     */
    public ObjectNotExist handleObjectNotExist(ObjectNotExist ex) {

        if (ex.getParentObject() != null) {
            // refresh the parent; if it is gone as well, handle that instead
            try {
                ex.getParentObject().refresh();
            } catch (ObjectNotExist parentEx) {
                return handleObjectNotExist(parentEx);
            }
        } else {
            tree_.refresh();
        }

        return ex;
    }

    /**
     * called when an object is selected, but no longer exists on the server
     * side
     */
    public void handleSelectedObjectNotExist(AbstractObject object,
                                             ObjectNotExist ex)
    {
        // The selection is cleared before the refresh so the panels stop showing the vanished
        // object.
        tree_.clearSelection();

        ObjectNotExist finalEx = handleObjectNotExist(ex);

        // The warning names both the object the user selected and the highest object found
        // missing.
        msg_.showSelectedObjectNotExistWarning(object, finalEx.getObject());
    }

    /**
     * called when an object is created, but no longer exists on the server
     * side
     */
    public void handleCreateObjectNotExist(AbstractObject object,
                                           ObjectNotExist ex)
    {
        // Same steps as for a selected object, with the warning worded for creation.
        tree_.clearSelection();

        ObjectNotExist finalEx = handleObjectNotExist(ex);

        msg_.showCreateObjectNotExistWarning(object, finalEx.getObject());
    }

    /**
     * called when an object is destroy, but no longer exists on the server
     * side
     */
    public void handleDestroyObjectNotExist(AbstractObject object,
                                            ObjectNotExist ex)
    {
        // Same steps again, with the warning worded for destruction.
        tree_.clearSelection();

        ObjectNotExist finalEx = handleObjectNotExist(ex);
        
        msg_.showDestroyObjectNotExistWarning(object, finalEx.getObject());
    }

    /**
     * called when a commfailure/transient exception is thrown, most likely
     * because a logging service was shutdown
     */
    public void handleCommFailureException()
    {
        // Warns that a service appears to be shut down, then reloads the tree and shows the blank
        // card, since the selected object's data is no longer reliable.
        LogMessage.showShutdownServiceWarning();

        tree_.refresh();
        cards_.show(dynamicPnl_, "blank");            
    }

    /**
     * Right-clicking selects the node under the mouse and shows the shared popup menu.
     */
    static class PopupListener extends MouseAdapter
    {
        private final ConsoleWindow console;

        //
        // Constructors:
        //
        PopupListener(ConsoleWindow console)
        {
            this.console = console;
        }

        //
        //
        // MouseAdapter interface:
        //
        public void mousePressed(MouseEvent e) {
            // The selection moves to the node under the mouse on any button press, which fires
            // valueChanged and updates the popup's enabled items before it opens.
            TreePath selPath =
                console.tree_.getPathForLocation(e.getX(), e.getY());
            console.tree_.setSelectionPath(selPath);
            showPopup(e);
        }

        /**
         * The popup trigger is checked on both press and release because platforms differ in which
         * event reports it.
         */
        public void mouseReleased(MouseEvent e) {
            showPopup(e);
        }

        //
        // Private Methods:
        //
        private void showPopup(MouseEvent e) {
            // Only a popup-trigger event opens the menu, at the mouse position within the tree.
            if (e.isPopupTrigger()) {
                console.popup_.show(e.getComponent(), e.getX(), e.getY());
            }
        }
    }
}
