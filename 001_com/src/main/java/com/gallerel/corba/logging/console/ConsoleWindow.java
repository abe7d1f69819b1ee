/*
 * Runs a Swing administration window for CORBA logging-service factories and a notification filter
 * factory. The left side shows their objects as a tree, and the right side holds a detail panel
 * that switches according to the type of the selected node. Each selection change goes through
 * valueChanged into refreshPropertiesPanel, which enables the menu, popup and toolbar controls
 * that suit that type and shows the matching card. The nested action classes read the current
 * selection from the tree and call back into the window. All open windows share one static list,
 * which decides whether Close is offered and when the ORB is shut down. Remote failures are
 * handled in three ways: a vanished object triggers a refresh from its nearest surviving ancestor,
 * a communication failure resets the whole tree, and any other system exception is shown in a
 * dialog.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.IT_BasicLogAdmin.BasicLogFactoryHelper;
import com.gallerel.corba.IT_EventLogAdmin.EventLogFactoryHelper;
import com.gallerel.corba.IT_MessagingAdmin.Manager;
import com.gallerel.corba.IT_MessagingAdmin.ManagerOperations;
import com.gallerel.corba.IT_NotifyLogAdmin.NotifyLogFactoryHelper;
import com.gallerel.corba.notify.console.AbstractAdminObject;
import com.gallerel.corba.notify.console.AbstractFilterObject;
import com.gallerel.corba.notify.console.AbstractObject;
import com.gallerel.corba.notify.console.BridgeProxyPushConsumerObject;
import com.gallerel.corba.notify.console.BridgeProxyPushSupplierObject;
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
 * Top-level console window. It is the selection listener for its own tree, and it is the exception
 * handler passed to the dialogs that take one. Each instance owns its own widgets but shares the
 * ORB and factory references given to its constructor. newConsole hands those same references on
 * to each further window it opens.
 */
public final 
class ConsoleWindow
    extends    JFrame
    implements TreeSelectionListener, ExceptionHandler
{
    //
    // Application Frames / Dialogs
    //
    private JFrame						  frame_;
    
    //
    // Popup Menu
    //
    private JPopupMenu                    popup_;
    
    
    // Panels
    //
    private LogPropertiesPanel            			logPropsPnl_;
    /**
     * Generic QoS properties card. refreshPropertiesPanel uses it for any selected object that
     * none of its more specific branches claims.
     */
    private PropertiesPanel                         propsPnl_;
    /**
     * Both filter panels are built over the same filter factory object. The boolean passed at
     * construction is false for per-object filters and true for global ones. Both stay null when
     * no filter factory reference was supplied.
     */
    private FilterInfoPanel                         filterPnl_, globalFilterPnl_;
    /**
     * Card for RecordFilterObject nodes. Like the other filter panels, it is created only when a
     * filter factory was supplied.
     */
    private RecordFilterInfoPanel					recordFilterPnl_;
    /**
     * Shared by plain and mapping constraint nodes; refreshPropertiesPanel and EditQoSAction
     * refresh it with either kind, and both kinds show the "constraints" card.
     */
    private ConstraintInfoPanel 					constraintPnl_;
    /**
     * Shows the stringified reference of a selected factory through displayIOR. It also shows the
     * short progress and result texts that the actions set.
     */
    private IORStatusBar                  	status_;
    private ObjectTreeModel               	objectTreeMdl_;
    /**
     * Holds the current selection. Every action reads tree_.getSelectedObject() at the moment it
     * fires instead of caching a node, so it always acts on whatever is selected now.
     */
    private ObjectTree                    	tree_;
    /**
     * Holds the instance returned by Message.getInstance after the constructor has initialized it
     * with this frame. Its dialogs are used for confirmations, errors and system exceptions.
     */
    private Message                       	msg_;
    /**
     * Handed to a node's showWizard by CreateAction. It is built after the tree because its
     * constructor takes the tree.
     */
    private Wizard                        wizard_;
    
    //
    // Logging Service ORB
    //
    private ORB                           	orb_;
    
    //
    // Object Factories
    //
    private BasicLogFactory               	basicLogFactory_;
    /**
     * Any factory reference may be null. A null reference gets no tree wrapper in the constructor,
     * so the matching *Obj_ field below also stays null.
     */
    private EventLogFactory               	eventLogFactory_;
    private NotifyLogFactory              	notifyLogFactory_;
    private FilterFactory                 	filterFactory_;
    
    /**
     * Tree wrappers around the non-null factory references. ShutdownAction calls shutdown on one
     * of them after it has asked the remote manager to stop.
     */
    private BasicLogFactoryObject         	basicLogFactoryObj_;
    private EventLogFactoryObject         	eventLogFactoryObj_;
    private NotifyLogFactoryObject        	notifyLogFactoryObj_;
    /**
     * When this is null, the four filter-related panels and their cards are never created, and the
     * window handles only log-side objects.
     */
    private FilterFactoryObject           	fFactoryObj_;

    
    // Menus and Menu Items
    //
    private JMenuBar                      	menuBar_;
    /**
     * Menu items are kept as fields so that clearMenuItems, refreshMenuItems and
     * refreshSuspendResumeMenuItems can enable and disable them as the selection changes. Other
     * windows can also switch closeMenuItem_ through setCloseEnabled.
     */
    private JMenuItem                     	newMenuItem_;
    private JMenuItem                     	closeMenuItem_;
    private JMenuItem                     	quitMenuItem_;
    private JMenuItem                     	saveIORMenuItem_;
    private JMenuItem                     	propertiesMenuItem_;
    private JMenuItem                     	shutdownMenuItem_;
    private JMenuItem                     	suspendMenuItem_;
    private JMenuItem                     	resumeMenuItem_;
    private JMenuItem                     	createMenuItem_;
    private JMenuItem                     	destroyMenuItem_;
    private JMenuItem                     	helpMenuItem_;
    private JMenuItem                     	aboutMenuItem_;
    private JMenuItem                     	refreshMenuItem_;
    private JMenuItem                     	copyMenuItem_;
    private JMenuItem                     	pasteMenuItem_;
    
    // Popup Menu
    //
    private JMenuItem						propertiesPopupMenuItem_;
    /**
     * Popup counterparts of the menu items. They share the same action objects and are enabled and
     * disabled in step with the menu bar.
     */
    private JMenuItem   					suspendPopupMenuItem_;
    private JMenuItem   					resumePopupMenuItem_;
    private JMenuItem   					createPopupMenuItem_;
    private JMenuItem						saveIORPopupMenuItem_;
    private JMenuItem						destroyPopupMenuItem_;
    private JMenuItem   					refreshPopupMenuItem_;
        
    // CheckBox-Menu Items
    //
    private JCheckBoxMenuItem                 	toggleToolBarMenuItem_;
    /**
     * Check boxes whose selected state their actions read when fired. The first two show or hide
     * the toolbar and status bar; the last one sets the tree's explicit refresh mode.
     */
    private JCheckBoxMenuItem                 	toggleStatusBarMenuItem_;
    private JCheckBoxMenuItem            		refreshOptionMenuItem_;
    
    //
    // Tool Bar
    //
    private JToolBar                      	toolBar_;
    /**
     * Buttons returned by JToolBar.add for the shared actions. They are kept so that their enabled
     * state, icon and action command can change with each selection.
     */
    private JButton                       	createToolBtn_;
    private JButton                       	destroyToolBtn_;
    private JButton                       	refreshToolBtn_;
    /**
     * refreshSuspendResumeMenuItems switches this button's action command between "suspend" and
     * "resume". That command is how the single SuspendResumeAction tells which operation a toolbar
     * click means.
     */
    private JButton                       	suspendResumeToolBtn_;
    
    //
    // Panels
    //
    private JPanel                        	dynamicPnl_;
    /**
     * Card shown when nothing is selected, when a factory is selected, and after destroy or
     * shutdown. It holds an empty label above a white etched panel.
     */
    private JPanel                        	blankPnl_;
    /**
     * Switches dynamicPnl_ between named cards. A name passed to show must match one registered in
     * the constructor; CardLayout does nothing for an unknown name, so the previous card would
     * stay visible.
     */
    private CardLayout                    	cards_;
    
    //
    // Actions
    //
    private AbstractAction                	newAction_;
    /**
     * Actions are created once in initializeActions and shared by the menu bar, the popup and the
     * toolbar. They must exist before any of those three are built.
     */
    private AbstractAction                	closeAction_;
    private AbstractAction        		  	saveIORAction_;
    private AbstractAction                	quitAction_;
    private AbstractAction                	shutdownAction_;
    private AbstractAction                	createAction_;
    private AbstractAction                	destroyAction_;
    private AbstractAction              	editQoSAction_;
    private AbstractAction                	refreshAction_;
    private AbstractAction                	helpAction_;
    private AbstractAction                	aboutAction_;
    private AbstractAction                	suspendResumeAction_;
    private AbstractAction                	toggleToolBarAction_;
    private AbstractAction                	toggleStatusBarAction_;
    private AbstractAction            		refreshOptionAction_;
    private WindowClosingAction           	windowClosingAction_;
    
    //
    // Icons
    //
    private ImageIcon                     	createIcon_;
    private ImageIcon                     	destroyIcon_;
    private ImageIcon                     	suspendIcon_;
    private ImageIcon                     	resumeIcon_;
    private ImageIcon                     	refreshIcon_;
    private ImageIcon			       		oblogIcon_;
    
    //
    // Other
    //
    private JFileChooser                  iorFileChooser_;
    /**
     * Static registry of every console open in this JVM. The constructor adds to it and
     * closeConsole removes from it. Its size decides whether Close is enabled and whether the ORB
     * is shut down. Example: with two windows open, closing one leaves a size of 1, so the
     * survivor's Close item is disabled.
     */
    private static Vector         		  consoles_ = new Vector();
    
    // JavaHelp
    //
    private JavaHelpSingleton mHelp = null;
    
    /**
     * Builds the window in a fixed order. Actions come before the menus and toolbar that attach
     * them, and the help set comes before any enableHelp call. The tree comes before
     * initializeIcons and before setupMenuBar, which reads its refresh mode. Icons come before
     * setupToolBar, and every menu item exists before clearMenuItems touches it. Any null factory
     * argument simply leaves its branch of the tree out.
     */
    public
    ConsoleWindow( ORB               orb,
                   BasicLogFactory   basicLogFactory,
                   EventLogFactory   eventLogFactory,
                   NotifyLogFactory  notifyLogFactory,
                   FilterFactory     filterFactory
                 )
    {
        super( "Orbix E2A Telecom Logging Console" );

        // The nested action classes and the dialogs reach the window through frame_, which is
        // simply this window.
        frame_ = this;
        
        orb_ = orb;
        
        //
        // Initialize logging service object factory references
        //
        basicLogFactory_ = basicLogFactory;
        eventLogFactory_ = eventLogFactory;
        notifyLogFactory_ = notifyLogFactory;
        filterFactory_ = filterFactory;
        
        //
        // Initialize all Messages which will be shown to the user
        //
        Message.initialize( frame_ );
        // Message.initialize must run before getInstance. Each new console calls it again with its
        // own frame, so the dialogs are parented to the most recently constructed window.
        msg_ = Message.getInstance();
        
        // Initializes the logging-specific message helper used for the shutdown, about and
        // service-failure dialogs, parented to this frame.
        LogMessage.initialize( frame_ );
        
        //
        // Initialize Actions
        //
        initializeActions();
        
        //
        // Customize JavaHelp
        //
        initializeHelpSet();
        
        //
        // Setup frame for closing
        //
        setDefaultCloseOperation( JFrame.DO_NOTHING_ON_CLOSE );
        // The default close operation is disabled on the line above, so the title-bar close button
        // does nothing by itself. It goes only through WindowClosingAction, which asks for
        // confirmation before it closes the console.
        addWindowListener( windowClosingAction_ );
        
        //
        // Status Bar
        //
        status_ = new IORStatusBar(true);
        
        //
        // Object Model Tree
        //
        objectTreeMdl_ = new ObjectTreeModel(new DefaultObject());
        // The tree is rooted at a DefaultObject. The factory wrappers created below receive tree_
        // in their constructors.
        tree_ = new ObjectTree(objectTreeMdl_);
        tree_.addTreeSelectionListener(this);
        // This listener selects the node under the mouse before it shows the popup, so popup
        // actions act on the clicked node rather than on an earlier selection.
        tree_.addMouseListener( new PopupListener(this) );
        
        // mHelp is null when initializeHelpSet could not load the help set, so every help binding
        // in this constructor is guarded.
        if (mHelp != null)
            mHelp.enableHelp(tree_, "objects_html");
        
        //
        // Alias Icons
        //
        initializeIcons();

        //
        // Initialize factory objects
        //
        if (basicLogFactory_ != null)
            basicLogFactoryObj_ = new BasicLogFactoryObject( basicLogFactory, tree_ );
        // Each factory is optional. Only a non-null reference gets a wrapper, and so a node that
        // the user can select.
        if (eventLogFactory_ != null)
            eventLogFactoryObj_ = new EventLogFactoryObject( eventLogFactory, tree_ );
        if (notifyLogFactory_ != null)
            notifyLogFactoryObj_ = new NotifyLogFactoryObject( notifyLogFactory, tree_ );
        if (filterFactory_ != null)
            fFactoryObj_ = new FilterFactoryObject( filterFactory_, tree_ );

        //
        // Object Tree Panel
        //
        JScrollPane objectTreeSP    =
	        new JScrollPane( tree_ );
        JLabel      objectTreeLbl   =
	        new JLabel( "Service Structure:" );
        JPanel      objectTreePnl   =
	        new JPanel( new BorderLayout() );
        // The fixed preferred sizes feed the pack() call below: 300x450 for the tree panel and
        // 450x220 for each detail card.
        objectTreePnl.setPreferredSize( new Dimension( 300, 450 ) );
        objectTreePnl.setBorder( BorderFactory.createEtchedBorder() );
        objectTreePnl.add( objectTreeLbl, BorderLayout.NORTH );
        objectTreePnl.add( objectTreeSP, BorderLayout.CENTER );

        //
        // Log properties and QoS panels
        //
		logPropsPnl_ = new LogPropertiesPanel(this);
        logPropsPnl_.setPreferredSize( new Dimension( 450, 220 ) );
        
        if (mHelp != null)
           	mHelp.enableHelp(logPropsPnl_, "properties_log_attributes_htm");

        propsPnl_ = new PropertiesPanel(this);
        propsPnl_.setPreferredSize( new Dimension( 450, 220 ) );

        if (mHelp != null)
           	mHelp.enableHelp(propsPnl_, "properties_qos_html");
        
        //
        // Filters info panels
        //

        if (fFactoryObj_ != null)
        {
            // The false flag marks this panel as the one for per-object filters; the panel built
            // next with true serves global filters.
            filterPnl_ = new FilterInfoPanel(frame_, fFactoryObj_, false);
            filterPnl_.setPreferredSize( new Dimension( 450, 220 ) );
        
            if (mHelp != null)
                mHelp.enableHelp(filterPnl_, "properties_filter_properties_htm");
        
            globalFilterPnl_ = new FilterInfoPanel(frame_, fFactoryObj_, true);
            globalFilterPnl_.setPreferredSize( new Dimension( 450, 220 ) );
        
            if (mHelp != null)
                mHelp.enableHelp(globalFilterPnl_, "properties_filter_properties_htm");
            
            // Unlike the two filter panels, this one takes only the frame and no filter factory
            // object.
            recordFilterPnl_ = new RecordFilterInfoPanel(frame_);
            recordFilterPnl_.setPreferredSize( new Dimension( 450, 220 ) );
        
            if (mHelp != null)
                mHelp.enableHelp(recordFilterPnl_, "properties_filter_properties_htm");
            
            constraintPnl_ = new ConstraintInfoPanel();
            constraintPnl_.setPreferredSize( new Dimension( 450, 220 ) );
        
            if (mHelp != null)
                mHelp.enableHelp(constraintPnl_, "properties_filter_constraint_properties_htm");
        }

        //
        // Menu Bar
        //
        menuBar_ = new JMenuBar();
        // setupMenuBar creates closeMenuItem_, which the setCloseEnabled call at the end of the
        // constructor relies on.
        setupMenuBar( menuBar_ );

        //
        // Menu Bar
        //
        setJMenuBar( menuBar_ );
        
        //
        // ToolBar
        //
        toolBar_ = new JToolBar();
        // setupToolBar reads the icons that initializeIcons loaded above, so those calls must keep
        // this order.
        setupToolBar( toolBar_ );

        if (mHelp != null)
          	mHelp.enableHelp(toolBar_, "menus_toolbar_htm");
        
        //
        // Popup Menu
        //
        setupPopupMenu();
        
        // White filler placed inside blankPnl_, so the "blank" card shows an etched white area
        // instead of an empty space.
        JPanel blankWhitePnl = new JPanel();
        blankWhitePnl.setBorder(BorderFactory.createEtchedBorder());
        blankWhitePnl.setBackground(Color.white);

        blankPnl_ = new JPanel(new BorderLayout());
        blankPnl_.setBorder(BorderFactory.createEtchedBorder());
        blankPnl_.add(new JLabel(" "), BorderLayout.NORTH);
        blankPnl_.add(blankWhitePnl, BorderLayout.CENTER);

        cards_ = new CardLayout();
        
        dynamicPnl_ = new JPanel(cards_);
        

        // The filter cards are added only when their panels exist; without a filter factory those
        // fields are null.
        if (fFactoryObj_ != null)
        {
            dynamicPnl_.add(filterPnl_, "filters");
            dynamicPnl_.add(globalFilterPnl_, "globalfilters");
            dynamicPnl_.add(recordFilterPnl_, "recordfilters");
            dynamicPnl_.add(constraintPnl_, "constraints");
        }

        dynamicPnl_.add(logPropsPnl_, "logprops" );
        dynamicPnl_.add(propsPnl_, "props");
        dynamicPnl_.add(blankPnl_, "blank");

        // Lays out the card container once every card is added, before pack() measures the frame.
        cards_.invalidateLayout(dynamicPnl_);
        cards_.layoutContainer(dynamicPnl_);

        //
        // Main JSplit Pane
        //
        JSplitPane sp2 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

        sp2.setBorder( null );
        // The tree panel goes on the left and the card panel on the right, with the split pane's
        // border removed.
        sp2.setLeftComponent( objectTreePnl );
        sp2.setRightComponent( dynamicPnl_ );

        //
        // Layout Components
        //
		Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(toolBar_, BorderLayout.NORTH);
        contentPane.add(sp2, BorderLayout.CENTER);
        contentPane.add(status_, BorderLayout.SOUTH);
        // pack() sizes the frame from the preferred sizes of the toolbar, the split pane and the
        // status bar.
        pack();

        //
        // Wizard
        //
        wizard_ = new LogWizard( frame_, tree_ );

        //
        // Initialize Tree with default Object Factories
        //
        tree_.refresh();
        // Starts with no selection. Every control that needs a target is disabled, the blank card
        // is shown and the status text is empty.
        clearMenuItems();
        cards_.show( dynamicPnl_, "blank" );
        status_.setText( "" );

        //
        // Show window
        //
        consoles_.addElement( this );
        // The first console cannot be closed through the menu. Example: the first window sees a
        // size of 1 and disables Close. After New Window the size is 2, and newConsole has already
        // re-enabled Close on the opener.
        if ( consoles_.size() == 1 )
            setCloseEnabled( false );
        // Shown only after all components, menus and state are set up.
        setVisible( true );
    }

    /**
     * Baseline "no selection" state. Everything that needs a target is disabled in the menu bar,
     * popup and toolbar, while Refresh stays enabled in all three. It is used at startup, on an
     * empty selection, and after a refresh that leaves nothing selected.
     */
    private void
    clearMenuItems()
    {
        saveIORMenuItem_.setEnabled( false );
        propertiesMenuItem_.setEnabled( false );
        shutdownMenuItem_.setEnabled( false );
        suspendMenuItem_.setEnabled( false );
        resumeMenuItem_.setEnabled( false );
        createMenuItem_.setEnabled( false );
        destroyMenuItem_.setEnabled( false );
        refreshMenuItem_.setEnabled( true );

        propertiesPopupMenuItem_.setEnabled( false );
        suspendPopupMenuItem_.setEnabled( false );
        resumePopupMenuItem_.setEnabled( false );
        createPopupMenuItem_.setEnabled( false );
        saveIORPopupMenuItem_.setEnabled( false );
        destroyPopupMenuItem_.setEnabled( false );
        refreshPopupMenuItem_.setEnabled( true );
        
        createToolBtn_.setEnabled( false );
        destroyToolBtn_.setEnabled( false );
        refreshToolBtn_.setEnabled( true );
        suspendResumeToolBtn_.setEnabled( false );
    }

    /**
     * Closes every registered console. Each closeConsole call removes its window from consoles_,
     * so taking the first element again and again shrinks the list. Once the list is empty,
     * firstElement throws NoSuchElementException, which ends the loop. The last close also shuts
     * down the ORB. The loop holds the class object's monitor while it runs.
     */
    public void
    closeAll()
    {
        // close consoles until none is left
        synchronized ( this.getClass() )
        {
            try
            {
                for ( ;; )
                {
                    ConsoleWindow console =
                        ( ConsoleWindow )consoles_.firstElement();
                    console.closeConsole();
                }
            }
            catch ( NoSuchElementException e ) {}
        }
    }

    /**
     * Unregisters, hides and disposes this window. If no consoles remain, the ORB is shut down
     * with wait_for_completion false, so the call does not wait for requests in progress. If
     * exactly one console remains, its Close menu item is disabled to match the constructor's rule
     * for a single window.
     */
    public void
    closeConsole()
    {
        consoles_.removeElement( this );

        setVisible( false );
        dispose();

        int consoleCount = consoles_.size();
        if ( consoleCount == 0 )
          	orb_.shutdown( false );

        if ( consoles_.size() == 1 )
        {
            ConsoleWindow console =
            	( ConsoleWindow )consoles_.elementAt( 0 );
            console.setCloseEnabled( false );
        }
    }

    /**
     * Handles COMM_FAILURE and TRANSIENT, which are taken to mean the service is unreachable. It
     * shows the service-down warning, rebuilds the tree and shows the blank card.
     */
    public void
    handleCommFailureException()
    {
        LogMessage.showShutdownServiceWarning();
        // clear out tree and reset components' states
        tree_.refresh();
        cards_.show( dynamicPnl_, "blank" );
    }

    /**
     * Used when a create fails because an object vanished. It drops the selection, refreshes from
     * the nearest surviving ancestor, and warns about both the object the operation targeted and
     * the object found missing.
     */
    public void
    handleCreateObjectNotExist( AbstractObject object,
                                ObjectNotExist ex )
    {
        // clear out tree
        tree_.clearSelection();

        ex = handleObjectNotExist( ex );

        msg_.showCreateObjectNotExistWarning( object, ex.getObject() );
    }

    /**
     * Same steps as the create case, but with the destroy-specific warning. DestroyAction calls it
     * when destroy raises ObjectNotExist.
     */
    public void
    handleDestroyObjectNotExist( AbstractObject object,
                                 ObjectNotExist ex )
    {
        // clear out tree
        tree_.clearSelection();

        ex = handleObjectNotExist( ex );

        msg_.showDestroyObjectNotExistWarning( object, ex.getObject() );
    }

    /**
     * Climbs toward the root until a refresh succeeds. If the exception names a parent, that
     * parent is refreshed. If the parent is gone as well, its refresh throws a new ObjectNotExist,
     * and the method recurses on that exception. If there is no parent, the whole tree is
     * refreshed. It returns the exception it stopped at. Example: a log is missing and its parent
     * factory refresh throws with a null parent. The tree is refreshed, and the returned exception
     * names the factory's object, not the log.
     */
    public ObjectNotExist
    handleObjectNotExist( ObjectNotExist ex )
    {
        if ( ex.getParentObject() != null )
        {
            try
            {
                ( ex.getParentObject() ).refresh();
            }
            catch ( ObjectNotExist ex1 )
            {
                return handleObjectNotExist( ex1 );
            }
        }
        else
            tree_.refresh();

        return ex;
    }

    /**
     * Used when the selected node turns out to be gone, whether during a properties refresh, a
     * suspend or resume, or a properties edit. It clears the selection, refreshes the nearest
     * surviving ancestor, and warns.
     */
    public void
    handleSelectedObjectNotExist( AbstractObject object,
                                  ObjectNotExist ex )
    {
        // clear out tree
        tree_.clearSelection();
        // handle object not exist
        ex = handleObjectNotExist( ex );
        // show warning
        msg_.showSelectedObjectNotExistWarning( object, ex.getObject() );
    }

    /**
     * Creates one instance of each action. Each receives this window, so the static nested classes
     * can reach its fields.
     */
    private void
    initializeActions()
    {
        newAction_                    = new NewAction(this);
        closeAction_                  = new CloseAction(this);
        quitAction_                   = new QuitAction(this);
        saveIORAction_                = new SaveIORAction(this);
        windowClosingAction_          = new WindowClosingAction(this);
        shutdownAction_               = new ShutdownAction(this);
        createAction_                 = new CreateAction(this);
        destroyAction_                = new DestroyAction(this);
        editQoSAction_                = new EditQoSAction(this);
        toggleToolBarAction_          = new ToggleToolBarAction(this);
        toggleStatusBarAction_        = new ToggleStatusBarAction(this);
        refreshAction_                = new RefreshAction(this);
        helpAction_                   = new HelpAction(this);
        aboutAction_                  = new AboutAction(this);
        suspendResumeAction_          = new SuspendResumeAction(this);
        refreshOptionAction_          = new RefreshOptionAction(this);
    }
    
    /**
     * Loads the help set resource and binds the help key to this frame. A NullPointerException
     * while loading is treated as help being unavailable. A HelpSetException is shown to the user.
     * In both cases mHelp is set to null, and every later enableHelp call checks for that.
     */
    private void
    initializeHelpSet()
    {
        mHelp = JavaHelpSingleton.getInstance();
        try {
            mHelp.setHelpSet("/com/gallerel/corba/logging/console/help/logging_console.hs");
            mHelp.enableHelpKey(this);
        } catch (NullPointerException e) {
            mHelp = null;
        } catch (HelpSetException except) {
            JOptionPane.showMessageDialog(this, except.getMessage());
            mHelp = null;
        }
    }
    
    /**
     * Loads the toolbar icons and the about image through Util.getImageResource. The toolbar icons
     * are passed the tree model as the second argument, and the about image is passed this window.
     * This method must run before setupToolBar.
     */
    private void
    initializeIcons()
    {
        createIcon_  = Util.getImageResource( "create.png", objectTreeMdl_ );
        destroyIcon_ = Util.getImageResource( "destroy.png", objectTreeMdl_ );
        suspendIcon_ = Util.getImageResource( "suspend.png", objectTreeMdl_ );
        resumeIcon_  = Util.getImageResource( "resume.png", objectTreeMdl_ );
        refreshIcon_ = Util.getImageResource( "refresh.png", objectTreeMdl_ );
        oblogIcon_ = Util.getImageResource( "obtlog.jpg", this );
    }

    /**
     * Enables Close on this window before creating the new one, because the list will then hold at
     * least two consoles. The new window's constructor sees a size above 1 and leaves its own
     * Close enabled. The new window shares this window's ORB and factory references.
     */
    public void
    newConsole()
    {
        setCloseEnabled( true );
        new ConsoleWindow( orb_, basicLogFactory_, eventLogFactory_,
                            notifyLogFactory_, filterFactory_ );
    }

    /**
     * Sets the enabled state of every target-dependent control for the selected node's type. The
     * first block enables Save IOR for any non-null object, because instanceof is false for null.
     * Then the first matching branch sets the rest. For suspendable types,
     * refreshSuspendResumeMenuItems asks the remote object whether it is suspended, and any
     * ObjectNotExist passes up to the caller. Example: a NotifyLogObject takes the LogObject
     * branch, and it is the only log type with Create enabled.
     */
    private void
    refreshMenuItems( AbstractObject object )
        throws ObjectNotExist
    {
        if ( object instanceof AbstractObject )
        {
            saveIORMenuItem_.setEnabled( true );
            saveIORPopupMenuItem_.setEnabled( true );

        }

        // Log managers and the filter factory allow Create and Refresh but not Properties, Destroy
        // or Suspend. Shutdown is enabled only for a LogMgrObject.
        if( object instanceof LogMgrObject
        	|| object instanceof FilterFactoryObject)
        {
            propertiesMenuItem_.setEnabled( false );
            suspendMenuItem_.setEnabled( false );
            resumeMenuItem_.setEnabled( false );
            createMenuItem_.setEnabled( true );
            destroyMenuItem_.setEnabled( false );
            refreshMenuItem_.setEnabled( true );

            if (object instanceof LogMgrObject)
            	shutdownMenuItem_.setEnabled( true );
            else
            	shutdownMenuItem_.setEnabled( false );

            propertiesPopupMenuItem_.setEnabled( false );
            suspendPopupMenuItem_.setEnabled( false );
            resumePopupMenuItem_.setEnabled( false );
            createPopupMenuItem_.setEnabled( true );
            destroyPopupMenuItem_.setEnabled( false );
            refreshPopupMenuItem_.setEnabled( true );

            createToolBtn_.setEnabled( true );
            destroyToolBtn_.setEnabled( false );
            refreshToolBtn_.setEnabled( true );
            suspendResumeToolBtn_.setEnabled( false );
        }

        else if (object instanceof ConsumerAdminObject
        		|| object instanceof SupplierAdminObject
        		|| object instanceof NotifyProxyPushConsumerObject
        		|| object instanceof NotifyProxyPullSupplierObject)
        {
            // Admin objects and these two proxy kinds have properties and can be created under or
            // destroyed, but they cannot be suspended or shut down.
            propertiesMenuItem_.setEnabled( true );
            suspendMenuItem_.setEnabled( false );
            resumeMenuItem_.setEnabled( false );
            createMenuItem_.setEnabled( true );
            destroyMenuItem_.setEnabled( true );
            refreshMenuItem_.setEnabled( true );
            shutdownMenuItem_.setEnabled( false );

            propertiesPopupMenuItem_.setEnabled( true );
            suspendPopupMenuItem_.setEnabled( false );
            resumePopupMenuItem_.setEnabled( false );
            createPopupMenuItem_.setEnabled( true );
            destroyPopupMenuItem_.setEnabled( true );
            refreshPopupMenuItem_.setEnabled( true );

            createToolBtn_.setEnabled( true );
            destroyToolBtn_.setEnabled( true );
            refreshToolBtn_.setEnabled( true );
            suspendResumeToolBtn_.setEnabled( false );
        }

        else if (object instanceof LogObject)
        {
            // This cast requires every LogObject to implement Suspendable. The Suspend and Resume
            // items are set from the object's current remote state instead of being fixed here.
            refreshSuspendResumeMenuItems( ( Suspendable )object );
            propertiesMenuItem_.setEnabled( true );
            
            if (object instanceof NotifyLogObject)
            	createMenuItem_.setEnabled( true );
            else
            	createMenuItem_.setEnabled( false );
            
            destroyMenuItem_.setEnabled( true );
            refreshMenuItem_.setEnabled( true );
            shutdownMenuItem_.setEnabled( false );

            propertiesPopupMenuItem_.setEnabled( true );
            
            if (object instanceof NotifyLogObject)
            	createPopupMenuItem_.setEnabled( true );
            else
            	createPopupMenuItem_.setEnabled( false );
            
            destroyPopupMenuItem_.setEnabled( true );
            refreshPopupMenuItem_.setEnabled( true );
            
            if (object instanceof NotifyLogObject)
            	createToolBtn_.setEnabled( true );
            else
            	createToolBtn_.setEnabled( false );
            
            destroyToolBtn_.setEnabled( true );
            refreshToolBtn_.setEnabled( true );
            suspendResumeToolBtn_.setEnabled( true );
        }
        else if ( object instanceof NotifyProxyPushSupplierObject
        	|| object instanceof NotifyProxyPullConsumerObject)
        {
            // The remaining proxy kinds are suspendable, so Suspend and Resume follow their live
            // state just as they do for logs.
            refreshSuspendResumeMenuItems( ( Suspendable )object );
            propertiesMenuItem_.setEnabled( true );
            createMenuItem_.setEnabled( true );
            destroyMenuItem_.setEnabled( true );
            refreshMenuItem_.setEnabled( true );
            shutdownMenuItem_.setEnabled( false );

            propertiesPopupMenuItem_.setEnabled( true );
            createPopupMenuItem_.setEnabled( true );
            destroyPopupMenuItem_.setEnabled( true );
            refreshPopupMenuItem_.setEnabled( true );

            createToolBtn_.setEnabled( true );
            destroyToolBtn_.setEnabled( true );
            refreshToolBtn_.setEnabled( true );
            suspendResumeToolBtn_.setEnabled( true );
        }
        else if (object instanceof BridgeProxyPushConsumerObject)
        {
            // Bridge push consumers allow Properties, Destroy, Refresh and Save IOR, but not
            // Create or Suspend.
            propertiesMenuItem_.setEnabled( true );
            suspendMenuItem_.setEnabled( false );
            resumeMenuItem_.setEnabled( false );
            createMenuItem_.setEnabled( false );
            destroyMenuItem_.setEnabled( true );
            refreshMenuItem_.setEnabled( true );

            propertiesPopupMenuItem_.setEnabled( true );
            suspendPopupMenuItem_.setEnabled( false );
            resumePopupMenuItem_.setEnabled( false );
            createPopupMenuItem_.setEnabled( false );
            destroyPopupMenuItem_.setEnabled( true );
            refreshPopupMenuItem_.setEnabled( true );

            createToolBtn_.setEnabled( false );
            destroyToolBtn_.setEnabled( true );
            refreshToolBtn_.setEnabled( true );
            suspendResumeToolBtn_.setEnabled( false );

            // Save IOR is set again here with the same result as the first block.
            saveIORMenuItem_.setEnabled( true );
            saveIORPopupMenuItem_.setEnabled( true );
        }
        else if (object instanceof BridgeProxyPushSupplierObject)
        {
            // Bridge push suppliers can be suspended, so they query the remote state, but they
            // offer no Create.
            refreshSuspendResumeMenuItems( ( Suspendable )object );
            propertiesMenuItem_.setEnabled( true );
            createMenuItem_.setEnabled( false );
            destroyMenuItem_.setEnabled( true );
            refreshMenuItem_.setEnabled( true );

            propertiesPopupMenuItem_.setEnabled( true );
            createPopupMenuItem_.setEnabled( false );
            destroyPopupMenuItem_.setEnabled( true );
            refreshPopupMenuItem_.setEnabled( true );

            createToolBtn_.setEnabled( false );
            destroyToolBtn_.setEnabled( true );
            refreshToolBtn_.setEnabled( true );
            suspendResumeToolBtn_.setEnabled( true );

            saveIORMenuItem_.setEnabled( true );
            saveIORPopupMenuItem_.setEnabled( true );
        }
        else if (object instanceof AbstractFilterObject)
        {
            // Filters allow Create and Destroy but not the Properties item, because their details
            // appear in the filter cards.
            propertiesMenuItem_.setEnabled( false );
            suspendMenuItem_.setEnabled( false );
            resumeMenuItem_.setEnabled( false );
            createMenuItem_.setEnabled( true );
            destroyMenuItem_.setEnabled( true );
            refreshMenuItem_.setEnabled( true );
            shutdownMenuItem_.setEnabled( false );

            propertiesPopupMenuItem_.setEnabled( false );
            suspendPopupMenuItem_.setEnabled( false );
            resumePopupMenuItem_.setEnabled( false );
            createPopupMenuItem_.setEnabled( true );
            destroyPopupMenuItem_.setEnabled( true );
            refreshPopupMenuItem_.setEnabled( true );

            createToolBtn_.setEnabled( true );
            destroyToolBtn_.setEnabled( true );
            refreshToolBtn_.setEnabled( true );
            suspendResumeToolBtn_.setEnabled( false );
        }
        else if (object instanceof ConstraintInfoObject
        	|| object instanceof MappingConstraintInfoObject)
        {
            // Constraints allow Properties and Destroy but no Create; they are leaf entries under
            // a filter.
            propertiesMenuItem_.setEnabled( true );
            suspendMenuItem_.setEnabled( false );
            resumeMenuItem_.setEnabled( false );
            createMenuItem_.setEnabled( false );
            destroyMenuItem_.setEnabled( true );
            refreshMenuItem_.setEnabled( true );
            shutdownMenuItem_.setEnabled( false );

            propertiesPopupMenuItem_.setEnabled( true );
            suspendPopupMenuItem_.setEnabled( false );
            resumePopupMenuItem_.setEnabled( false );
            createPopupMenuItem_.setEnabled( false );
            destroyPopupMenuItem_.setEnabled( true );
            refreshPopupMenuItem_.setEnabled( true );

            createToolBtn_.setEnabled( false );
            destroyToolBtn_.setEnabled( true );
            refreshToolBtn_.setEnabled( true );
            suspendResumeToolBtn_.setEnabled( false );
        }
    }

    /**
     * Updates the controls, then chooses the right-hand card from the node's type. A factory shows
     * its reference in the status bar with the blank card. Every other type refreshes its panel
     * with the node before the card is shown, so the panel holds current data. The branches are
     * tested in order: global filters before plain filters, constraints, then logs, with the
     * generic properties card last. ObjectNotExist is not caught here and reaches the caller.
     */
    private void
    refreshPropertiesPanel( AbstractObject selectedObj )
        throws ObjectNotExist
    {
        try
        {
            // menu items
            refreshMenuItems( selectedObj );

            if ( selectedObj instanceof BasicLogFactoryObject )
            {
                status_.displayIOR( basicLogFactory_ );
                cards_.show( dynamicPnl_, "blank" );
            }
            else if ( selectedObj instanceof EventLogFactoryObject )
            {
                status_.displayIOR( eventLogFactory_ );
                cards_.show( dynamicPnl_, "blank" );
            }
            else if ( selectedObj instanceof NotifyLogFactoryObject )
            {
                status_.displayIOR( notifyLogFactory_ );
                cards_.show( dynamicPnl_, "blank" );
            }
            else if ( selectedObj instanceof FilterFactoryObject )
            {
                status_.displayIOR( filterFactory_ );
                cards_.show( dynamicPnl_, "blank" );
            }
            else if (selectedObj instanceof GlobalFilterObject
                     || selectedObj instanceof GlobalMappingFilterObject )
            {
                globalFilterPnl_.refresh( ( AbstractFilterObject )selectedObj );
                cards_.show( dynamicPnl_, "globalfilters" );
            }
            else if (selectedObj instanceof FilterObject
                     || selectedObj instanceof MappingFilterObject )
            {
                filterPnl_.refresh( ( AbstractFilterObject )selectedObj );
                cards_.show( dynamicPnl_, "filters" );
            }
            else if (selectedObj instanceof RecordFilterObject)
            {
                recordFilterPnl_.refresh( selectedObj );
                cards_.show( dynamicPnl_, "recordfilters" );
            }
            else if (selectedObj instanceof ConstraintInfoObject )
            {
                constraintPnl_.refresh( ( ConstraintInfoObject )selectedObj );
                cards_.show( dynamicPnl_, "constraints" );
            }
            else if (selectedObj instanceof MappingConstraintInfoObject)
            {
                constraintPnl_.refresh( ( MappingConstraintInfoObject )selectedObj );
                cards_.show( dynamicPnl_, "constraints" );
            }
            else if (selectedObj instanceof LogObject )
            {
                logPropsPnl_.refresh( selectedObj );
                cards_.show( dynamicPnl_, "logprops" );
            }
            else
            {
                propsPnl_.refresh( selectedObj );
                cards_.show( dynamicPnl_, "props" );
            }
        }
        catch ( COMM_FAILURE e1 )
        {
            // COMM_FAILURE and TRANSIENT are subclasses of SystemException, so their handlers must
            // come before the general one below, or they would be shown as plain errors.
            handleCommFailureException();
        }
        catch ( TRANSIENT e1 )
        {
            handleCommFailureException();
        }
        catch( SystemException ex )
        {
            msg_.showSystemException( ex );
        }
    }

    /**
     * Reads the remote suspended flag and points the controls at the opposite operation. Example:
     * if the object is suspended, the toolbar button gets the "resume" command and the resume
     * icon, Resume is enabled and Suspend is disabled in the menu and popup. The reverse holds
     * when it is not suspended.
     */
    private void
    refreshSuspendResumeMenuItems( Suspendable object )
        throws ObjectNotExist
    {
        // since Suspendable represents an AbstractObject
        if ( object.isSuspended() )
        {
            suspendResumeToolBtn_.setActionCommand( "resume" );
            suspendResumeToolBtn_.setIcon( resumeIcon_ );
            suspendMenuItem_.setEnabled( false );
            resumeMenuItem_.setEnabled( true );
            suspendPopupMenuItem_.setEnabled( false );
            resumePopupMenuItem_.setEnabled( true );
        }
        else
        {
            suspendResumeToolBtn_.setActionCommand( "suspend" );
            suspendResumeToolBtn_.setIcon( suspendIcon_ );
            suspendMenuItem_.setEnabled( true );
            resumeMenuItem_.setEnabled( false );
            suspendPopupMenuItem_.setEnabled( true );
            resumePopupMenuItem_.setEnabled( false );
        }
    }

    /**
     * Affects only the File > Close menu item. The constructor calls it, newConsole calls it, and
     * closeConsole calls it on the last window that remains.
     */
    public void
    setCloseEnabled( boolean value )
    {
        closeMenuItem_.setEnabled( value );
    }

    /**
     * Builds the File, Edit, Control, View and Help menus in that order. Each item is wired to its
     * shared action, and most get an action command and a Ctrl or function-key accelerator. Each
     * menu is bound to its help topic when help is available. The Properties item gets no action
     * command; EditQoSAction chooses its dialog from the selected node's type.
     */
    private void
    setupMenuBar( JMenuBar menuBar )
    {
        JMenu menu = null;
        menuBar.add( menu = new JMenu( "File" ) );

        if (mHelp != null)
            mHelp.enableHelp(menu, "menus_file_menu_htm");
        
        newMenuItem_ = new JMenuItem( "New Window..." );
        newMenuItem_.setActionCommand( "new" );
        newMenuItem_.addActionListener( newAction_ );
        menu.add( newMenuItem_ );

        closeMenuItem_ = new JMenuItem( "Close" );
        closeMenuItem_.setActionCommand( "close" );
        closeMenuItem_.addActionListener( closeAction_ );
        menu.add( closeMenuItem_ );

        menu.addSeparator();
        saveIORMenuItem_ = new JMenuItem( "Save IOR..." );
        saveIORMenuItem_.setActionCommand( "save" );
        saveIORMenuItem_.addActionListener( saveIORAction_ );
        menu.add( saveIORMenuItem_ );

        menu.addSeparator();
        quitMenuItem_ = new JMenuItem( "Quit" );
        quitMenuItem_.setActionCommand( "quit" );
        quitMenuItem_.addActionListener( quitAction_ );
        // Ctrl+Q reaches QuitAction, which asks for confirmation before it closes every console
        // and exits the JVM.
        quitMenuItem_.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_Q, InputEvent.CTRL_MASK ) );
        menu.add( quitMenuItem_ );

        menuBar.add( menu = new JMenu( "Edit" ) );
        
        if (mHelp != null)
            mHelp.enableHelp(menu, "menus_edit_menu_htm");
        
        createMenuItem_ = new JMenuItem( "Create..." );
        createMenuItem_.setActionCommand( "create" );
        createMenuItem_.addActionListener( createAction_ );
        createMenuItem_.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_N, InputEvent.CTRL_MASK ) );
        menu.add( createMenuItem_ );

        destroyMenuItem_ = new JMenuItem( "Destroy" );
        destroyMenuItem_.setActionCommand( "destroy" );
        destroyMenuItem_.addActionListener( destroyAction_ );
        destroyMenuItem_.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_D, InputEvent.CTRL_MASK ) );
        menu.add( destroyMenuItem_ );
        
        menu.addSeparator();
        propertiesMenuItem_ = new JMenuItem( "Properties" );
        propertiesMenuItem_.addActionListener( editQoSAction_ );
        propertiesMenuItem_.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_P, InputEvent.CTRL_MASK ) );
        menu.add( propertiesMenuItem_ );

        menuBar.add( menu = new JMenu( "Control" ) );

        if (mHelp != null)
          	mHelp.enableHelp(menu, "menus_control_menu_htm");
        
        shutdownMenuItem_ = new JMenuItem( "Shutdown" );
        shutdownMenuItem_.setActionCommand( "shutdown" );
        shutdownMenuItem_.addActionListener( shutdownAction_ );
        shutdownMenuItem_.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_S, InputEvent.CTRL_MASK ) );
        menu.add( shutdownMenuItem_ );

        menu.addSeparator();
        suspendMenuItem_ = new JMenuItem( "Suspend" );
        suspendMenuItem_.setActionCommand( "suspend" );
        suspendMenuItem_.addActionListener( suspendResumeAction_ );
        suspendMenuItem_.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_U, InputEvent.CTRL_MASK ) );
        menu.add( suspendMenuItem_ );
        resumeMenuItem_ = new JMenuItem( "Resume" );
        resumeMenuItem_.setActionCommand( "resume" );
        resumeMenuItem_.addActionListener( suspendResumeAction_ );
        resumeMenuItem_.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_E, InputEvent.CTRL_MASK ) );
        menu.add( resumeMenuItem_ );

        menuBar.add( menu = new JMenu( "View" ) );
        
        if (mHelp != null)
          	mHelp.enableHelp(menu, "menus_view_menu_htm");
        
        toggleToolBarMenuItem_ = new JCheckBoxMenuItem( "Show ToolBar" );
        toggleToolBarMenuItem_.addActionListener( toggleToolBarAction_ );
        toggleToolBarMenuItem_.setSelected( true );
        menu.add( toggleToolBarMenuItem_ );

        toggleStatusBarMenuItem_ = new JCheckBoxMenuItem( "Show StatusBar" );
        toggleStatusBarMenuItem_.addActionListener( toggleStatusBarAction_ );
        toggleStatusBarMenuItem_.setSelected( true );
        menu.add( toggleStatusBarMenuItem_ );
        
        menu.addSeparator();
        refreshOptionMenuItem_ = new JCheckBoxMenuItem( "Explicit Refresh" );
        refreshOptionMenuItem_.addActionListener( refreshOptionAction_ );
        // The check box starts from the tree's current refresh mode, which is why tree_ must be
        // built before this method runs.
        refreshOptionMenuItem_.setSelected( tree_.isExplicitRefreshMode() );
        menu.add( refreshOptionMenuItem_ );
        
        menu.addSeparator();
        refreshMenuItem_ = new JMenuItem( "Refresh" );
        refreshMenuItem_.setActionCommand( "refresh" );
        refreshMenuItem_.addActionListener( refreshAction_ );
        // F5 with no modifier refreshes the tree, and Refresh stays enabled even when nothing is
        // selected.
        refreshMenuItem_.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_F5, 0 ) );
        menu.add( refreshMenuItem_ );

        // The horizontal glue pushes the Help menu to the right edge of the menu bar.
        menuBar.add( Box.createHorizontalGlue() );
        menuBar.add( menu = new JMenu( "Help" ) );
        
        if (mHelp != null)
          	mHelp.enableHelp(menu, "menus_help_menu_htm");
        
        helpMenuItem_ = new JMenuItem( "Help Contents" );
        helpMenuItem_.setActionCommand( "help" );
        helpMenuItem_.addActionListener( helpAction_ );
        helpMenuItem_.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_F1, 0 ) );
        menu.add( helpMenuItem_ );

        aboutMenuItem_ = new JMenuItem( "About..." );
        aboutMenuItem_.setActionCommand( "about" );
        aboutMenuItem_.addActionListener( aboutAction_ );
        aboutMenuItem_.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_F2, 0 ) );
        menu.add( aboutMenuItem_ );
    }

    /**
     * Builds the right-click menu from the same action objects and action commands as the menu
     * bar. This lets the Suspend and Resume items deliver "suspend" and "resume" to the one
     * SuspendResumeAction. The window's popup item fields are assigned here.
     */
    private void setupPopupMenu()
    {
        popup_ = new JPopupMenu();

        createPopupMenuItem_ = new JMenuItem( "Create..." );
        createPopupMenuItem_.setActionCommand( "create" );
        createPopupMenuItem_.addActionListener( createAction_ );
        popup_.add( createPopupMenuItem_ );

        saveIORPopupMenuItem_ = new JMenuItem( "Save IOR..." );
        saveIORPopupMenuItem_.setActionCommand( "save" );
        saveIORPopupMenuItem_.addActionListener( saveIORAction_ );
        popup_.add( saveIORPopupMenuItem_ );

        destroyPopupMenuItem_ = new JMenuItem( "Destroy" );
        destroyPopupMenuItem_.setActionCommand( "destroy" );
        destroyPopupMenuItem_.addActionListener( destroyAction_ );
        popup_.add( destroyPopupMenuItem_ );

        popup_.addSeparator();
        suspendPopupMenuItem_ = new JMenuItem( "Suspend" );
        suspendPopupMenuItem_.setActionCommand( "suspend" );
        suspendPopupMenuItem_.addActionListener( suspendResumeAction_ );
        popup_.add( suspendPopupMenuItem_ );

        resumePopupMenuItem_ = new JMenuItem( "Resume" );
        resumePopupMenuItem_.setActionCommand( "resume" );
        resumePopupMenuItem_.addActionListener( suspendResumeAction_ );
        popup_.add( resumePopupMenuItem_ );

        popup_.addSeparator();
        refreshPopupMenuItem_ = new JMenuItem( "Refresh" );
        refreshPopupMenuItem_.setActionCommand( "refresh" );
        refreshPopupMenuItem_.addActionListener( refreshAction_ );
        popup_.add( refreshPopupMenuItem_ );

        popup_.addSeparator();
        propertiesPopupMenuItem_ =
            new JMenuItem( "Properties" );
        propertiesPopupMenuItem_.setActionCommand( "properties" );
        propertiesPopupMenuItem_.addActionListener( editQoSAction_ );
        popup_.add( propertiesPopupMenuItem_ );
    }

    /**
     * Creates the toolbar buttons from the shared actions and then overrides their icons and
     * tooltips. The toolbar cannot be undocked. The suspend/resume button starts disabled, with
     * the "suspend" command and icon, until a suspendable node is selected.
     */
    private void
    setupToolBar( JToolBar toolBar )
    {
        toolBar.setFloatable( false );
        toolBar.addSeparator();

        createToolBtn_ = toolBar.add( createAction_ );
        createToolBtn_.setIcon( createIcon_ );
        createToolBtn_.setToolTipText( "Create" );

        destroyToolBtn_ = toolBar.add( destroyAction_ );
        destroyToolBtn_.setIcon( destroyIcon_ );
        destroyToolBtn_.setToolTipText( "Destroy" );

        suspendResumeToolBtn_ = toolBar.add( suspendResumeAction_ );
        suspendResumeToolBtn_.setIcon( suspendIcon_ );
        // Initial command; refreshSuspendResumeMenuItems rewrites it whenever a suspendable node
        // is selected.
        suspendResumeToolBtn_.setActionCommand( "suspend" );
        suspendResumeToolBtn_.setToolTipText( "Suspend/Resume" );
        suspendResumeToolBtn_.setEnabled( false );

        toolBar.addSeparator();
        refreshToolBtn_ = toolBar.add( refreshAction_ );
        refreshToolBtn_.setIcon( refreshIcon_ );
        refreshToolBtn_.setToolTipText( "Refresh" );
        toolBar.addSeparator();
    }
    
    //
    // Tree Selection Listener methods. Catches Tree object selections.
    //

    public void
    valueChanged( TreeSelectionEvent e )
    {
        // retrieve selected object
        AbstractObject selectedObj = tree_.getSelectedObject();

        // nothing selected: reset menus and show the blank panel
        if ( selectedObj == null )
        {
            clearMenuItems();
            cards_.show( dynamicPnl_, "blank" );
            return;
        }
        
        try
        {
            // Refreshing the panel queries remote objects. If the selected object no longer
            // exists, the handler refreshes its nearest surviving ancestor and warns the user.
            refreshPropertiesPanel( selectedObj );
        }
        catch ( ObjectNotExist ex )
        {
            handleSelectedObjectNotExist( selectedObj, ex );
        }
    }

    /*---------------------------------------------------------------------*
    * Logging Console Popup Menu
    *---------------------------------------------------------------------*/

	static 
    class PopupListener extends MouseAdapter
    {
        /**
         * The window whose tree and popup this listener drives. Because the class is static, it is
         * reached through this field rather than an enclosing instance.
         */
        private final ConsoleWindow  console;
        
        PopupListener(ConsoleWindow  console)
        {
            this.console = console;
        }
            
        /**
         * Selects the node under the pointer before the popup check, so a right-click acts on the
         * node that was clicked. On empty space, getPathForLocation returns null and that null
         * path is passed on to setSelectionPath.
         */
        public void
        mousePressed(MouseEvent e)
        {
            TreePath selPath = console.tree_.getPathForLocation( e.getX(), e.getY() );
            console.tree_.setSelectionPath( selPath );
            showPopup( e );
        }

        /**
         * The popup is checked on both press and release, because Swing reports isPopupTrigger on
         * press on some platforms and on release on others.
         */
        public void
        mouseReleased(MouseEvent e)
        {
            showPopup( e );
        }

        /**
         * Shows the popup at the pointer, using coordinates relative to the component that
         * received the event.
         */
        private void
        showPopup(MouseEvent e)
        {
            if ( e.isPopupTrigger() )
                console.popup_.show( e.getComponent(), e.getX(), e.getY() );
        }
    }

    /*---------------------------------------------------------------------*
    * Logging Console Actions
    *---------------------------------------------------------------------*/

	static 
    class NewAction extends AbstractAction
    {
    	/**
    	 * The window this action acts on, set once in the constructor.
    	 */
    	private final ConsoleWindow  console;
    	
    	NewAction(ConsoleWindow  console)
    	{
    		this.console = console;
    	}
    	
        public void
        actionPerformed( ActionEvent e )
        {
            console.newConsole();
        }
    }
    
	/**
	 * Asks for confirmation through showClose, and on yes closes only this console. The ORB stops
	 * only if it was the last one.
	 */
	static 
    class CloseAction extends AbstractAction
    {
    	private final ConsoleWindow  console;
    	
    	CloseAction(ConsoleWindow  console)
    	{
    		this.console = console;
    	}
    	
        public void
        actionPerformed( ActionEvent e )
        {
            if ( console.msg_.showClose() )
                console.closeConsole();
        }
    }

	/**
	 * Converts the selected node's CORBA reference to a string with ORB.object_to_string, asks for
	 * a target file, confirms any overwrite, and writes the string followed by a line break. If
	 * the conversion raises a SystemException, the error is shown, ior stays null and nothing
	 * further happens.
	 */
	static 
    class SaveIORAction extends AbstractAction
    {
    	private final ConsoleWindow  console;
    	
    	SaveIORAction(ConsoleWindow  console)
    	{
    		this.console = console;
    	}
    	
        public void
        actionPerformed( ActionEvent e )
        {
            // get selected object
            AbstractObject selectedObj = console.tree_.getSelectedObject();
            String ior = null;

            try
            {
                ior = console.orb_.object_to_string
                      ( ( org.omg.CORBA.Object )selectedObj.getMyObject() );
            }
            catch ( SystemException ex )
            {
                console.msg_.showSystemException( ex );
            }
            
            if ( ior != null )
            {
                // The chooser is built on first use and kept on the window. Later saves from this
                // console reuse it, with its ".ior" filter and last directory.
                if ( console.iorFileChooser_ == null )
                {
                    FileChooserFilter filter =
                    	new FileChooserFilter( "IORs (*.ior)", "ior" );
                    console.iorFileChooser_ = new JFileChooser();
                    console.iorFileChooser_.setDialogTitle( "Save IOR to File" );
                    console.iorFileChooser_.addChoosableFileFilter( filter );
                    console.iorFileChooser_.setFileFilter( filter );
                }

                int result =
                    console.iorFileChooser_.showDialog( console.frame_, "OK" );

                // Cancelling the dialog, or a chooser error, leaves the file untouched.
                if ( result == JFileChooser.APPROVE_OPTION )
                {
                    File file =
                    	console.iorFileChooser_.getSelectedFile();

                    if ( file.exists() )
                    {
                        // Declining the overwrite prompt abandons the save without writing
                        // anything.
                        if ( console.msg_.showConfirm( "File alread exists",
                                                       new StringBuffer( "File " ).append( file.getName() ).append
                                                       ( " already exists. " ).append
                                                       ( "Overwrite?" ).toString() ) == false )
                        {
                            return;
                        }
                    }
                    try
                    {
                        // FileOutputStream truncates an existing file before the string is
                        // written. An IOException opening the file produces an error dialog that
                        // names the file.
                        PrintWriter out =
                            new PrintWriter( new FileOutputStream( file ) );
                        out.println( ior );
                        out.close();
                    }
                    catch ( IOException e1 )
                    {
                        console.msg_.showError( new StringBuffer(
                        						"I/O error occurred accessing file " ).
                        						append( file.getName() ).toString() );
                    }
                }
            }
        }
    }

	/**
	 * Confirms through showQuit, and confirms again when other consoles are open. It then closes
	 * every console and ends the JVM with status 0. "Quit cancelled." appears only when the first
	 * prompt is declined; declining the second prompt returns without any status text.
	 */
	static 
    class QuitAction extends AbstractAction
    {
    	private final ConsoleWindow  console;
    	
    	QuitAction(ConsoleWindow  console)
    	{
    		this.console = console;
    	}
    	
        public void
        actionPerformed( ActionEvent e )
        {
            if ( console.msg_.showQuit() )
            {
                if ( consoles_.size() > 1 )
                {
                    if ( console.msg_.showConfirm( "Warning!",
                                                   "There are other consoles currently\n" +
                                                   "running. Quitting now will also kill\n" +
                                                   "these consoles. Are you sure you\n" +
                                                   "want to do this?" ) == false )
                    {
                        return;
                    }
                }

                // closeAll runs before exit, so closing the last console shuts down the ORB first.
                console.closeAll();
                System.exit( 0 );
            }
            console.status_.setText( "Quit cancelled." );
        }
    }

	/**
	 * Receives the title-bar close request, which the frame otherwise ignores because of
	 * DO_NOTHING_ON_CLOSE. It uses the same showClose confirmation as the Close menu item, then
	 * sets the status text.
	 */
	static 
    class WindowClosingAction extends WindowAdapter
    {
    	private final ConsoleWindow  console;
    	
    	WindowClosingAction(ConsoleWindow  console)
    	{
    		this.console = console;
    	}
    	
        public void
        windowClosing( WindowEvent e )
        {
            if ( console.msg_.showClose() )
                console.closeConsole();
            console.status_.setText( "Close cancelled." );
        }
    }

	/**
	 * Stops the logging service behind a selected factory. After confirmation, the reference is
	 * narrowed to the extended factory interface for that service, its manager is fetched, and
	 * shutdown is called on the manager. Then the local tree wrapper is shut down, the blank card
	 * is shown and the status text is set. For any other node type, a message is printed to
	 * standard error.
	 */
	static 
    class ShutdownAction extends AbstractAction
    {
    	private final ConsoleWindow  console;
    	
    	ShutdownAction(ConsoleWindow  console)
    	{
    		this.console = console;
    	}
    	
        public void
        actionPerformed( ActionEvent e )
        {
            try
            {
                // retrieve selected object
                AbstractObject selectedObj = console.tree_.getSelectedObject();
                
                // show shutdown confirm dialog box
                if (!LogMessage.showShutdown(selectedObj))
                	return;
                
                // get selected object
                LogMgr logmgr = (LogMgr)selectedObj.getMyObject();
                
                // Only the three factory wrapper types are handled below. The cast to LogMgr above
                // applies before the type is tested.
                if (selectedObj instanceof BasicLogFactoryObject)
                {
                	
                	// A generated Helper.narrow returns null only for a null reference. A
                	// reference of another type raises BAD_PARAM, and the SystemException handler
                	// at the end shows it.
                	com.gallerel.corba.IT_BasicLogAdmin.BasicLogFactory factory =
                		BasicLogFactoryHelper.narrow(logmgr);
                	if (factory == null)
                	{
                		console.msg_.showError("`BasicLoggingService' initial reference is not an IT_BasicLogAdmin::BasicLogFactory interface");
                		return;
                	}
                	// try to get the manager reference
                	Manager mgr = factory.manager();
                	// If the manager reference is null, no remote shutdown is requested. The local
                	// wrapper is still shut down and the status text is still set.
                	if (mgr != null)
                		((ManagerOperations)mgr).shutdown();
                	
                    console.tree_.clearSelection();
                    console.basicLogFactoryObj_.shutdown();
                    console.cards_.show( console.dynamicPnl_, "blank" );
                    console.status_.setText( "Basic Logging Service has been Shutdown." );
                } 
                else if (selectedObj instanceof EventLogFactoryObject)
                {
                	com.gallerel.corba.IT_EventLogAdmin.EventLogFactory factory =
                		EventLogFactoryHelper.narrow(logmgr);
                	if (factory == null)
                	{
                		console.msg_.showError("`EventLoggingService' initial reference is not an IT_EventLogAdmin::EventLogFactory interface");
                		return;
                	}
                	// try to get the manager reference
                	Manager mgr = factory.manager();
                	if (mgr != null)
                		((ManagerOperations)mgr).shutdown();
                	
                    console.tree_.clearSelection();
                    console.eventLogFactoryObj_.shutdown();
                    console.cards_.show( console.dynamicPnl_, "blank" );
                    console.status_.setText( "Event Logging Service has been Shutdown." );
                } 
                else if (selectedObj instanceof NotifyLogFactoryObject)
                {
                	com.gallerel.corba.IT_NotifyLogAdmin.NotifyLogFactory factory =
                		NotifyLogFactoryHelper.narrow(logmgr);
                	if (factory == null)
                	{
                		console.msg_.showError("`NotifyLoggingService' initial reference is not an IT_NotifyLogAdmin::NotifyLogFactory interface");
                		return;
                	}
                	// try to get the manager reference
                	Manager mgr = factory.manager();
                	if (mgr != null)
                		((ManagerOperations)mgr).shutdown();
                	
                    console.tree_.clearSelection();
                    // Shutting down the notify logging service also shuts down the filter factory
                    // wrapper, when one exists.
                    if (console.fFactoryObj_ != null)
                        console.fFactoryObj_.shutdown();
                    console.notifyLogFactoryObj_.shutdown();
                    console.cards_.show( console.dynamicPnl_, "blank" );
                    console.status_.setText( "Notify Logging Service has been Shutdown." );
                } 
                else
                	System.err.println( "Can't shutdown this object" );
            }
            catch ( COMM_FAILURE e1 )
            {
                // Communication failures during shutdown reset the tree in the same way as in
                // refreshPropertiesPanel.
                console.handleCommFailureException();
            }
            catch ( TRANSIENT e1 )
            {
                console.handleCommFailureException();
            }
            catch( SystemException ex )
            {
                console.msg_.showSystemException( ex );
            }
        }
    }

	/**
	 * Applies suspend or resume to the selected node, depending on the action command delivered by
	 * the menu item, popup item or toolbar button. The cast assumes the node is Suspendable;
	 * refreshMenuItems enables these controls only for such types. On success, the status line
	 * and, for logs, the log properties card are updated. The controls are then recomputed from
	 * the live state, even when the operation reports failure.
	 */
	static 
    class SuspendResumeAction extends AbstractAction
    {
    	private final ConsoleWindow  console;
    	
    	SuspendResumeAction(ConsoleWindow  console)
    	{
    		this.console = console;
    	}
    	
        public void
        actionPerformed( ActionEvent e )
        {
            // get selected object
            AbstractObject selectedObj = console.tree_.getSelectedObject();
            
            if ( selectedObj != null )
            {
                // since Suspendable represents an AbstractObject
                Suspendable object = ( Suspendable )selectedObj;
                
                try
                {
                    String source = e.getActionCommand();

                    // Suspend or Resume the selected object
                    if ( source.equals( "suspend" ) )
                    {
                        if ( object.suspend() )
                        {
                            console.status_.setText( new StringBuffer( "Suspended `" ).
                            						append( selectedObj.toString() ).
                            						append( "'" ).toString() );
                            
                            if (object instanceof LogObject)
                            	console.logPropsPnl_.refresh( selectedObj );
                        }
                    }
                    else if ( source.equals( "resume" ) )
                    {
                        if ( object.resume() )
                        {
                            console.status_.setText( new StringBuffer( "`" ).
                            						append( selectedObj.toString() ).
                            						append( "' Resuming.").toString() );
                            
                            if (object instanceof LogObject)
                            	console.logPropsPnl_.refresh( selectedObj );
                        }
                    }
                    
                    // Re-reads the remote state, so the toolbar command and the menu items match
                    // whatever state the object actually ended in.
                    console.refreshSuspendResumeMenuItems( object );
                }
                catch ( ObjectNotExist ex )
                {
                    console.handleSelectedObjectNotExist( selectedObj, ex );
                }
                catch ( COMM_FAILURE e1 )
                {
                    console.handleCommFailureException();
                }
                catch ( TRANSIENT e1 )
                {
                    console.handleCommFailureException();
                }
                catch( SystemException ex )
                {
                    console.msg_.showSystemException( ex );
                }
            }
        }
    }

	/**
	 * Delegates creation to the selected node's showWizard, passing the console's shared wizard.
	 * Nothing happens when no node is selected.
	 */
	static 
    class CreateAction extends AbstractAction
    {
    	private final ConsoleWindow  console;
    	
    	CreateAction(ConsoleWindow  console)
    	{
    		this.console = console;
    	}
    	
        public void
        actionPerformed( ActionEvent e )
        {
            // get selected object
            AbstractObject selectedObj = console.tree_.getSelectedObject();

            if ( selectedObj == null )
            	return;

            // show Wizard
            selectedObj.showWizard( console.wizard_ );
        }
    }

	/**
	 * Destroys the selected node after confirmation. A global filter gets a second prompt when the
	 * filter factory reports subscribers. An admin with ID 0 is refused outright. Success shows
	 * the blank card and a status message. ObjectNotExist is handled through
	 * handleDestroyObjectNotExist. Any other SystemException is shown and recorded as a failure in
	 * the status line.
	 */
	static 
    class DestroyAction extends AbstractAction
    {
    	private final ConsoleWindow  console;
    	
    	DestroyAction(ConsoleWindow  console)
    	{
    		this.console = console;
    	}
    	
        public void
        actionPerformed( ActionEvent e )
        {
            AbstractObject selectedObj = console.tree_.getSelectedObject();

            if ( selectedObj == null )
            	return;

            boolean ok = console.msg_.showConfirm(
                    "Confirm Destroy?", new StringBuffer( "Destroy `" ).append
                    ( selectedObj.toString() ).append( "'?" ).toString() );

            if ( ok )
            {
                if ( selectedObj instanceof GlobalFilterObject )
                {
                    GlobalFilterObject filterObj = ( GlobalFilterObject )selectedObj;
                    
                    if ( console.fFactoryObj_.hasSubscribers( filterObj ) )
                    {
                        if ( console.msg_.showConfirm( "Warning!",
                                                       "This filter is currently being used by\n" +
                                                       "another object within the Notification\n" +
                                                       "Service. Are you sure you want to\n" +
                                                       "destroy it?") == false )
                        {
                            return;
                        }
                    }
                }
                else if ( selectedObj instanceof AbstractAdminObject )
                {
                    // According to the error text below, ID 0 identifies an event channel's
                    // default consumer or supplier admin.
                    if ( selectedObj.getMyID() == 0 )
                    {
                        console.msg_.showError( "You cannot destroy an Event Channel's\n" +
                                                "Default Consumer/Supplier Admin");
                        return;
                    }
                }

                try
                {
                    selectedObj.destroy();

                    console.status_.setText( new StringBuffer( "Success: Destroyed `" ).
                    						append( selectedObj.toString() ).
                    						append( "'" ).toString() );
                    console.cards_.show( console.dynamicPnl_, "blank");
                }
                catch ( ObjectNotExist ex )
                {
                    console.handleDestroyObjectNotExist( selectedObj, ex );
                }
                catch ( COMM_FAILURE e1 )
                {
                    console.handleCommFailureException();
                }
                catch ( TRANSIENT e1 )
                {
                    console.handleCommFailureException();
                }
                catch( SystemException ex )
                {
                    console.msg_.showSystemException( ex );
                    console.status_.setText( new StringBuffer( "Failure: Attempt to destroy `" ).
                    						append( selectedObj.toString() ).
                    						append( "' failed" ).toString() );
                }
            }
        }
    }

	/**
	 * Opens the edit dialog that matches the node's type: the log dialog for logs, the constraint
	 * dialog for either constraint kind, and the generic properties dialog otherwise. When the
	 * dialog's show call returns, the matching panel is refreshed so it reflects any change.
	 * Errors are routed as in the other actions.
	 */
	static 
    class EditQoSAction extends AbstractAction
    {
    	private final ConsoleWindow  console;
    	
    	EditQoSAction(ConsoleWindow  console)
    	{
    		this.console = console;
    	}
    	
        public void
        actionPerformed( ActionEvent e )
        {
            AbstractObject selectedObj = console.tree_.getSelectedObject();

            if ( selectedObj == null )
            	return;

            String title =
                new StringBuffer( "`" ).append( selectedObj.toString() ).append( "' Properties" ).toString();

            try
            {
                if ( selectedObj instanceof LogObject )
                {
                    SetLogDialog.show(console.frame_, console.tree_, title, ( LogObject )selectedObj );
            		
                    console.logPropsPnl_.refresh( selectedObj );
                }
                else if (selectedObj instanceof ConstraintInfoObject)
                {
                    SetConstraintInfoDialog.show( console.frame_, console, title, ( ConstraintInfoObject )selectedObj );
                    console.constraintPnl_.refresh( ( ConstraintInfoObject )selectedObj );
                }
                else if (selectedObj instanceof MappingConstraintInfoObject)
                {
                    SetConstraintInfoDialog.show(console.frame_, console, title, ( MappingConstraintInfoObject )selectedObj );
                    console.constraintPnl_.refresh( ( MappingConstraintInfoObject )selectedObj );
                }
                else
                {
                    SetPropertiesDialog.show(console.frame_, console, console.tree_, title, selectedObj );
                    console.propsPnl_.refresh( selectedObj );
                }
            }
            catch ( ObjectNotExist ex )
            {
                console.handleSelectedObjectNotExist( selectedObj, ex );
            }
            catch ( COMM_FAILURE e1 )
            {
                console.handleCommFailureException();
            }
            catch ( TRANSIENT e1 )
            {
                console.handleCommFailureException();
            }
            catch( SystemException ex )
            {
                console.msg_.showSystemException( ex );
            }
        }
    }

	/**
	 * Rebuilds the tree and then re-resolves the selection. If nothing is selected, the controls
	 * are reset and the blank card is shown. If the selected object has vanished, the selection is
	 * simply cleared, with no warning. A SystemException from the tree refresh is shown as a
	 * general error, so the status line keeps "Refreshing..." in that case.
	 */
	static 
    class RefreshAction extends AbstractAction
    {
    	private final ConsoleWindow  console;
    	
    	RefreshAction(ConsoleWindow  console)
    	{
    		this.console = console;
    	}
    	
        public void
        actionPerformed( ActionEvent e )
        {
            try
            {
                console.status_.setText( "Refreshing..." );
                
                // refresh tree
                console.tree_.refresh();
                
                AbstractObject selectedObj =
                	console.tree_.getSelectedObject();

                if ( selectedObj == null )
                {
                    console.clearMenuItems();
                    console.cards_.show( console.dynamicPnl_, "blank" );
                    
                }
                else
                {
                    try
                    {

						console.refreshPropertiesPanel( selectedObj );
                    }
                    catch ( ObjectNotExist ex )
                    {
                        console.tree_.clearSelection();
                    }
                }

                console.status_.setText( "Refreshing... done." );

            }
            catch( SystemException ex )
            {
                console.msg_.showSystemException( ex );
            }
        }
    }

	/**
	 * Uses the help singleton directly to open the help viewer at the "index_html" topic.
	 */
	static 
    class HelpAction extends AbstractAction
    {
    	private final ConsoleWindow  console;
    	
    	HelpAction(ConsoleWindow  console)
    	{
    		this.console = console;
    	}
    	
        public void
        actionPerformed( ActionEvent e )
        {
            JavaHelpSingleton helpSet =
            	JavaHelpSingleton.getInstance();
            
            helpSet.setCurrent("index_html");
            helpSet.showHelp();
        }
    }

	/**
	 * Shows the about dialog with the image that initializeIcons loaded.
	 */
	static 
    class AboutAction extends AbstractAction
    {
    	private final ConsoleWindow  console;
    	
    	AboutAction(ConsoleWindow  console)
    	{
    		this.console = console;
    	}
    	
        public void
        actionPerformed(ActionEvent e )
        {
            LogMessage.showAbout(console.oblogIcon_);
        }
    }

	/**
	 * Shows or hides the toolbar to match the check box, then repacks the frame to its new
	 * preferred size.
	 */
	static 
    class ToggleToolBarAction extends AbstractAction
    {
    	private final ConsoleWindow  console;
    	
    	ToggleToolBarAction(ConsoleWindow  console)
    	{
    		this.console = console;
    	}
    	
        public void
        actionPerformed(ActionEvent e )
        {
            console.toolBar_.setVisible( console.toggleToolBarMenuItem_.isSelected() );
            console.frame_.pack();
        }
    }

	/**
	 * Same as the toolbar toggle, but for the status bar.
	 */
	static 
    class ToggleStatusBarAction extends AbstractAction
    {
    	private final ConsoleWindow  console;
    	
    	ToggleStatusBarAction(ConsoleWindow  console)
    	{
    		this.console = console;
    	}
    	
        public void
        actionPerformed( ActionEvent e )
        {
            console.status_.setVisible( console.toggleStatusBarMenuItem_.isSelected() );
            console.frame_.pack();
        }
    }
    
	/**
	 * Passes the check box state to the tree as its explicit refresh mode; the check box started
	 * from the tree's own mode in setupMenuBar.
	 */
	static 
    class RefreshOptionAction extends AbstractAction
    {
    	private final ConsoleWindow  console;
    	
    	RefreshOptionAction(ConsoleWindow  console)
    	{
    		this.console = console;
    	}
    	
        public void
        actionPerformed( ActionEvent e )
        {
            console.tree_.setExplicitRefreshMode( console.refreshOptionMenuItem_.isSelected() );
        }
    }
}
