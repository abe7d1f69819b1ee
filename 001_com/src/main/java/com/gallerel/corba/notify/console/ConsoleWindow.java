/*
 * Runs the main Swing window of a notification-service administration console: a tree of remote
 * service objects on the left and a card-switched detail panel on the right, with a menu bar, a
 * popup menu and a toolbar whose enabled commands follow the selected node. Tree selection flows
 * through valueChanged into refreshPropertiesPanel, which sets command enablement through
 * refreshMenuItems and then picks a detail card by the node's runtime type. Each command is a
 * nested static action that holds a back-reference to its window and reads or changes that
 * window's fields directly. Remote failures go to shared handlers: ObjectNotExist walks up the
 * parent objects refreshing them, and COMM_FAILURE or TRANSIENT resets the view to a blank card. A
 * static list shared by every open window decides when Close is enabled and when the ORB is shut
 * down. The constructor's order of steps matters, because actions, help, the tree and every menu
 * must exist before the code that reads them.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_MessagingAdmin.ManagerOperations;
import com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelFactoryHelper;
import com.gallerel.corba.IT_NotifyChannelAdmin.Manager;
import com.gallerel.util.corba.gui.FileChooserFilter;
import com.gallerel.util.gui.StatusBar;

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
import javax.swing.WindowConstants;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;
import org.omg.CosNotifyChannelAdmin.EventChannelFactory;
import org.omg.CosNotifyFilter.FilterFactory;

/**
 * Implementing ExceptionHandler lets EditQoSAction pass this frame to the property dialogs, so
 * remote failures raised there can be reported back to this window.
 */
public final class ConsoleWindow
    extends JFrame
    implements TreeSelectionListener, TreeExpansionListener,
               ExceptionHandler
{
    /**
     * Always holds this window; the nested static actions use it as the parent for dialogs and
     * file choosers, and as the ExceptionHandler given to the property dialogs.
     */
    private JFrame frame_;
    /**
     * Context menu for tree nodes, shown by PopupListener; clearMenuItems and refreshMenuItems
     * keep its items' enabled state in step with the matching menu bar items.
     */
    private JPopupMenu popup_;

    /**
     * Detail panels, one per card of dynamicPnl_; refreshPropertiesPanel refreshes the chosen
     * panel with the selected object before showing its card.
     */
    private PropertiesPanel propsPnl_;
    /**
     * The two filter panels share one class and differ only in the boolean passed at construction,
     * which is true for this global one.
     */
    private FilterInfoPanel globalFilterPnl_;
    private FilterInfoPanel filterPnl_;
    private ConstraintInfoPanel constraintPnl_;
    /**
     * Feedback line at the bottom of the window; each selection refresh clears it and the actions
     * write success or cancellation text into it.
     */
    private StatusBar status_;
    private ObjectTreeModel objectTreeMdl_ ;
    /**
     * Every action reads its target from this tree's current selection, so selecting a node is
     * what gives a command its object.
     */
    private ObjectTree tree_;
    /**
     * Built after pack; CreateAction passes it to the selected object's showWizard.
     */
    private Wizard wizard_;
    /**
     * Obtained from Message after Message.initialize has been given this frame; it shows every
     * confirmation, warning and error dialog.
     */
    private Message msg_;

    /**
     * The ORB and both factories come from the constructor and are passed on unchanged by
     * newConsole, so every window opened from this one works against the same service.
     */
    private ORB orb_;
    private EventChannelFactory ecFactory_;
    private FilterFactory fFactory_;
    /**
     * Tree-node wrappers around the two factories; ShutdownAction calls shutdown on both, and
     * DestroyAction asks the filter one whether a global filter has subscribers.
     */
    private ChannelFactoryObject cFactoryObj_;
    private FilterFactoryObject fFactoryObj_;

    private JMenuBar menuBar_;

    /**
     * Menu item references are kept as fields because clearMenuItems, refreshMenuItems and
     * refreshSuspendResumeMenuItems toggle their enabled state after construction.
     */
    private JMenuItem newMenuItem_;
    private JMenuItem closeMenuItem_;
    private JMenuItem quitMenuItem_;
    private JMenuItem saveIORMenuItem_;

    private JMenuItem propertiesMenuItem_;
    private JMenuItem shutdownMenuItem_;
    private JMenuItem suspendMenuItem_;
    private JMenuItem resumeMenuItem_;
    private JMenuItem createMenuItem_;
    private JMenuItem destroyMenuItem_;
    private JMenuItem helpMenuItem_;
    private JMenuItem aboutMenuItem_;

    private JMenuItem refreshMenuItem_;
    private JMenuItem copyMenuItem_;
    private JMenuItem pasteMenuItem_;

    /**
     * Popup copies of the Edit, Control and View commands; they are wired to the same action
     * instances as the menu bar items.
     */
    private JMenuItem propertiesPopupMenuItem_;
    private JMenuItem suspendPopupMenuItem_;
    private JMenuItem resumePopupMenuItem_;
    private JMenuItem createPopupMenuItem_;
    private JMenuItem saveIORPopupMenuItem_;
    private JMenuItem destroyPopupMenuItem_;
    private JMenuItem refreshPopupMenuItem_;

    /**
     * Check items whose selected state is read by the toggle actions on every click.
     */
    private JCheckBoxMenuItem toggleToolBarMenuItem_;
    private JCheckBoxMenuItem toggleStatusBarMenuItem_;
    private JCheckBoxMenuItem refreshOptionMenuItem_;

    private JToolBar toolBar_;

    /**
     * Toolbar buttons created from the shared actions; suspendResumeToolBtn_ swaps its icon and
     * action command between suspend and resume to match the selected object.
     */
    private JButton createToolBtn_;
    private JButton destroyToolBtn_;
    private JButton refreshToolBtn_;
    private JButton suspendResumeToolBtn_;

    // The dynamicPnl_ JPanel's layout layout manager will be set to the layout
    // manager declared below
    private JPanel dynamicPnl_;
    /**
     * Shown when nothing is selected or when a factory node is selected, since factories have no
     * detail card.
     */
    private JPanel blankPnl_;
    /**
     * Card names used with this layout are filters, globalfilters, props, constraints and blank;
     * every cards_.show call must use one of these exact strings.
     */
    private CardLayout cards_;

    /**
     * One instance of each action per window; the same instance is attached to the menu item, the
     * popup item and the toolbar button for a command, so all three run the same handler.
     */
    private AbstractAction newAction_;
    private AbstractAction closeAction_;
    private AbstractAction saveIORAction_;
    private AbstractAction quitAction_;
    private AbstractAction shutdownAction_;
    private AbstractAction createAction_;
    private AbstractAction destroyAction_;
    private AbstractAction editQoSAction_;
    private AbstractAction refreshAction_;
    private AbstractAction aboutAction_;
    private AbstractAction helpAction_;
    private AbstractAction suspendResumeAction_;
    private AbstractAction toggleToolBarAction_;
    private AbstractAction toggleStatusBarAction_;
    private AbstractAction refreshOptionAction_;

    /**
     * Window listener that replaces the default close behaviour; it is registered in the
     * constructor after the default close operation is set to do nothing.
     */
    private WindowClosingAction windowClosingAction_;

    /**
     * Loaded once per window by initializeIcons, which runs before setupToolBar reads them.
     */
    private ImageIcon createIcon_;
    private ImageIcon destroyIcon_;
    private ImageIcon suspendIcon_;
    private ImageIcon resumeIcon_;
    private ImageIcon refreshIcon_;
    private ImageIcon obnotifyIcon_;
    /**
     * Created lazily on the first IOR save and then reused, so later saves in this window open in
     * the directory last used.
     */
    private JFileChooser iorFileChooser_;

    /**
     * Static and shared by every ConsoleWindow in the JVM; the constructor adds each new window,
     * and closeConsole removes it and uses the remaining count to decide between ORB shutdown and
     * disabling Close.
     */
    private static Vector consoles_ = new Vector();

    // Java Help
    private JavaHelpSingleton mHelp = null;

    /**************************************************************************
     * Constructors
     *
     *************************************************************************/
    public ConsoleWindow(ORB orb,
                         EventChannelFactory ecFactory,
                         FilterFactory fFactory)
    {
        // The frame title is fixed for every console window.
        super("Orbix E2A Notification Console");
        frame_ = this;
        orb_ = orb;
        ecFactory_ = ecFactory;
        fFactory_ = fFactory;

        // Actions must exist before setupMenuBar, setupPopupMenu and setupToolBar attach them, and
        // help must be set up before the enableHelp calls below, each of which is skipped when
        // mHelp was left null.
        initializeActions();
        initializeIcons();
        initializeHelpSet();

        // The ConsoleWindow handles closing itself with the windowClosingAction_
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // With the default close operation disabled, the title-bar close button only closes this
        // window if windowClosingAction_ calls closeConsole.
        addWindowListener(windowClosingAction_);

        status_ = new StatusBar(true);

        // Message is initialized with this frame before its instance is fetched.
        Message.initialize(frame_);
        msg_ = Message.getInstance();

        // The tree is built before setupMenuBar, which reads tree_.isExplicitRefreshMode() to set
        // the initial state of the Explicit Refresh item.
        objectTreeMdl_ = new ObjectTreeModel(new DefaultObject());
        tree_ = new ObjectTree(objectTreeMdl_);
        tree_.addTreeSelectionListener(this);
        tree_.addTreeExpansionListener(this);
        // PopupListener reads popup_ only when a mouse event arrives, so registering it before
        // setupPopupMenu creates the menu is fine.
        tree_.addMouseListener(new PopupListener(this));
        if (mHelp != null)
            mHelp.enableHelp(tree_,"objects_html");

        // The filter factory wrapper must exist before the two filter panels, which receive it.
        fFactoryObj_ = new FilterFactoryObject(fFactory_, tree_);
        cFactoryObj_ = new ChannelFactoryObject(ecFactory_, tree_);

        // Setup the Service Structure panel (i.e. the left window)
        JScrollPane objectTreeSP = new JScrollPane(tree_);
        JLabel objectTreeLbl = new JLabel("Service Structure:");
        JPanel objectTreePnl = new JPanel(new BorderLayout());
        // Preferred sizes feed pack: 300 by 440 for the tree side and 440 by 220 for each detail
        // card.
        objectTreePnl.setPreferredSize(new Dimension(300, 440));

        objectTreePnl.setBorder(BorderFactory.createEtchedBorder());
        objectTreePnl.add(objectTreeLbl, BorderLayout.NORTH);
        objectTreePnl.add(objectTreeSP, BorderLayout.CENTER);

        // Setup the dynamic panels
        propsPnl_ = new PropertiesPanel(this);
        propsPnl_.setPreferredSize(new Dimension(440, 220));
        if (mHelp != null)
            mHelp.enableHelp(propsPnl_ ,"properties_qos_html");

        filterPnl_ = new FilterInfoPanel(frame_, fFactoryObj_, false);
        filterPnl_.setPreferredSize(new Dimension(440,220));
        if (mHelp != null)
            mHelp.enableHelp(filterPnl_,"properties_filter_properties_htm");

        globalFilterPnl_ = new FilterInfoPanel(frame_, fFactoryObj_, true);
        globalFilterPnl_.setPreferredSize(new Dimension(440,220));
        if (mHelp != null)
            mHelp.enableHelp(globalFilterPnl_,"properties_filter_properties_htm");

        constraintPnl_ = new ConstraintInfoPanel();
        constraintPnl_.setPreferredSize(new Dimension(440,220));
        if (mHelp != null)
            mHelp.enableHelp(constraintPnl_,"properties_filter_constraint_properties_htm");

        // Setup menu bar and Toolbar
        menuBar_ = new JMenuBar();
        // Creates the menu item fields that clearMenuItems and refreshMenuItems toggle, so it must
        // run before those methods are first called.
        setupMenuBar(menuBar_);
        setJMenuBar(menuBar_);
        toolBar_ = new JToolBar();
        // Uses the icons loaded by initializeIcons and the actions built by initializeActions.
        setupToolBar(toolBar_);

        // Setup the popup menu
        setupPopupMenu();

        // Setup the a blank panel to be used when no object has been selected
        // Default background to white
        JPanel blankWhitePnl = new JPanel();
        blankWhitePnl.setBorder(BorderFactory.createEtchedBorder());
        blankWhitePnl.setBackground(Color.white);

        blankPnl_ = new JPanel(new BorderLayout());
        blankPnl_.setBorder(BorderFactory.createEtchedBorder());
        blankPnl_.add(new JLabel(" "), BorderLayout.NORTH);
        blankPnl_.add(blankWhitePnl, BorderLayout.CENTER);

        cards_ = new CardLayout();
        // Each panel is added once under its card name; only one card is visible at a time.
        dynamicPnl_ = new JPanel(cards_);
        dynamicPnl_.add(filterPnl_, "filters");
        dynamicPnl_.add(globalFilterPnl_, "globalfilters");
        dynamicPnl_.add(propsPnl_, "props");
        dynamicPnl_.add(constraintPnl_, "constraints");
        dynamicPnl_.add(blankPnl_, "blank");

        // Force the card layout to be re-laid out
        cards_.invalidateLayout(dynamicPnl_);
        cards_.layoutContainer(dynamicPnl_);

        // The application is broken into two sections. The object tree panel
        // (i.e. the left) and the JPanel (i.e. the right) which contains the
        // dynamic panels.
        JSplitPane sp2 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        // Removing the split pane's own border leaves only the etched borders of the two panels.
        sp2.setBorder(null);
        sp2.setLeftComponent(objectTreePnl);
        sp2.setRightComponent(dynamicPnl_);

        // Add all the components to the content pane
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(toolBar_, BorderLayout.NORTH);
        contentPane.add(sp2, BorderLayout.CENTER);
        contentPane.add(status_, BorderLayout.SOUTH);
        // Sizes the frame from the preferred sizes of the toolbar, split pane contents and status
        // bar.
        pack();

        // Setup the wizard dialog
        wizard_ = new Wizard(frame_, tree_);

        // Initialize everything.
        tree_.refresh();
        clearMenuItems();
        cards_.show(dynamicPnl_, "blank");
        status_.clear();

        // Add this console to the list of consoles. If it is only console in
        // this application, don't alow it to be close
        consoles_.addElement(this);
        if (consoles_.size() == 1) {
            setCloseEnabled(false);
        }
        // The window becomes visible only after it is fully built and registered in consoles_.
        setVisible(true);
    }

    /**
     * Sets the no-selection state: every command that needs a target object is disabled in the
     * menu bar, popup and toolbar, while Refresh stays enabled in all three because it acts on the
     * whole tree.
     */
    private void clearMenuItems() {
        saveIORMenuItem_.setEnabled(false);
        propertiesMenuItem_.setEnabled(false);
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
     * Closes windows one at a time from the head of consoles_; closeConsole removes each, so the
     * list shrinks until firstElement throws NoSuchElementException, which ends the JVM with
     * status 0 and is the loop's only exit. With windows A and B open, the first pass closes A and
     * disables B's Close, the second closes B and shuts down the ORB, and the third throws and
     * exits. Locking on the class object serializes this with any other closeAll running on
     * another thread.
     */
    public void closeAll() {
        synchronized (getClass()) {
            while (true) {
                try {
                    ConsoleWindow console =
                        (ConsoleWindow)consoles_.firstElement();
                    console.closeConsole();
                }
                catch (NoSuchElementException e) {
                    System.exit(0);
                }
            }
        }
    }

    /**
     * Removes this window before counting, so consoleCount is the number of windows still open
     * after this one goes.
     */
    public void closeConsole() {
        consoles_.removeElement(this);
        setVisible(false);
        dispose();

        //If this is the last console still open, shutdown the ORB
        int consoleCount = consoles_.size();
        if (consoleCount == 0) {
            // The false argument tells the ORB not to wait for in-progress requests to complete
            // before shutting down.
            orb_.shutdown(false);
        }
        // On the other hand, if there is only one window left, don't allow it to be
        // closed
        else if (consoleCount == 1) {
            // The one remaining window gets its Close menu item disabled, so the last window can't
            // be closed from that item.
            ConsoleWindow console = (ConsoleWindow)consoles_.elementAt(0);
            console.setCloseEnabled(false);
        }
    }

    /**
     * Shared response to COMM_FAILURE and TRANSIENT across the window and its actions: it drops
     * the selection, reloads the tree, shows the blank card and then shows the shutdown-service
     * warning.
     */
    public void handleCommFailureException() {
        tree_.clearSelection();
        tree_.refresh();
        cards_.show(dynamicPnl_, "blank");
        msg_.showShutdownServiceWarning();
    }

    /**
     * Clears the selection first, then refreshes parents through handleObjectNotExist; the warning
     * names both the object the create was attempted on and the highest object found missing.
     */
    public void handleCreateObjectNotExist(AbstractObject object,
                                           ObjectNotExist ex)  {
        tree_.clearSelection();

        ObjectNotExist finalEx = handleObjectNotExist(ex);
        msg_.showCreateObjectNotExistWarning(object, finalEx.getObject());
    }

    /**
     * Same flow as the create variant, but ends with the destroy-specific warning.
     */
    public void handleDestroyObjectNotExist(AbstractObject object,
                                            ObjectNotExist ex) {
        tree_.clearSelection();

        ObjectNotExist finalEx = handleObjectNotExist(ex);
        msg_.showDestroyObjectNotExistWarning(object, finalEx.getObject());
    }

    /**
     * Call refresh on the parent object, until we hit the topmost parent. If
     * there is no parent object, just call refresh on the tree
     */
    public ObjectNotExist handleObjectNotExist(ObjectNotExist ex) {
        if (ex.getParentObject() != null) {
            try {
                ex.getParentObject().refresh();
            } catch (ObjectNotExist ex2) {
                 // Refresh failed, call again on the parent object
                 return(handleObjectNotExist(ex2));
            }
        } else {
            tree_.refresh();
        }
        return ex;
    }

    /**
     * Used when the selected object disappeared during a selection, expansion, suspend, resume or
     * property edit; same flow as the other two variants with the selection-specific warning.
     */
    public void handleSelectedObjectNotExist(AbstractObject object,
                                             ObjectNotExist ex) {
        tree_.clearSelection();

        ObjectNotExist finalEx = handleObjectNotExist(ex);
        msg_.showSelectedObjectNotExistWarning(object, finalEx.getObject());
    }

    /**************************************************************************
     * Private Methods
     *
     *************************************************************************/
    private void initializeActions() {
        // Each action keeps a reference to this window to reach its tree, panels and dialogs.
        newAction_ = new NewAction(this);
        closeAction_ = new CloseAction(this);
        saveIORAction_ = new SaveIORAction(this);
        quitAction_ = new QuitAction(this);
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
     * Two paths leave help disabled with mHelp null: a NullPointerException, such as from a null
     * singleton instance, is dropped without a message, while a HelpSetException has its message
     * shown in a dialog first. Every later enableHelp call checks mHelp for null.
     */
    private void initializeHelpSet() {
        mHelp = JavaHelpSingleton.getInstance();

        try {
            String helpSetName ="/com/gallerel/corba/notify/console/help/notification_console.hs";
            mHelp.setHelpSet(helpSetName);
            mHelp.enableHelpKey(this);
        }
        catch (java.lang.NullPointerException e) {
            mHelp = null;
        }
        catch (javax.help.HelpSetException except) {
            JOptionPane.showMessageDialog (this,except.getMessage());
            mHelp = null;
            return;
        }
    }

    private void initializeIcons() {
        // Icons are looked up by file name through Util, relative to this window.
        createIcon_ = Util.getImageResource("create.png", this);
        destroyIcon_ = Util.getImageResource("destroy.png", this);
        suspendIcon_ = Util.getImageResource("suspend.png", this);
        resumeIcon_ = Util.getImageResource("resume.png", this);
        refreshIcon_= Util.getImageResource("refresh.png", this);
        obnotifyIcon_= Util.getImageResource("obnotify.jpg", this);
    }

    /**
     * Enables Close on this window before opening another, since at least two will then be open;
     * the new window adds itself to consoles_ in its own constructor and shares this window's ORB
     * and factories.
     */
    public void newConsole() {
        setCloseEnabled(true);
        new ConsoleWindow(orb_, ecFactory_, fFactory_);
    }

    /**
     * Sets enabled state for the selected node's type across the menu bar, popup and toolbar. The
     * type tests run in order and only the first match applies; an object matching no branch
     * leaves every item as it was. ObjectNotExist can come only from
     * refreshSuspendResumeMenuItems, which queries the remote object.
     */
    private void refreshMenuItems(AbstractObject object)
        throws ObjectNotExist
    {
        // Factories can only create children and save their IOR; properties, destroy and suspend
        // or resume are disabled.
        if ((object instanceof ChannelFactoryObject) ||
            (object instanceof FilterFactoryObject)  ) {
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
        } else if ((object instanceof ChannelObject ) ||
                   (object instanceof ConsumerAdminObject) ||
                   (object instanceof SupplierAdminObject) ||
                   (object instanceof NotifyProxyPushConsumerObject)  ||
                   (object instanceof NotifyProxyPullSupplierObject)  ) {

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
        } else if ((object instanceof NotifyProxyPushSupplierObject) ||
                   (object instanceof NotifyProxyPullConsumerObject)) {

            // These proxy kinds are cast to Suspendable, so they must implement it; the helper
            // sets the suspend and resume items and the toolbar button from the object's current
            // suspended state.
            refreshSuspendResumeMenuItems((Suspendable)object);

            propertiesMenuItem_.setEnabled(true);
            createMenuItem_.setEnabled(true);
            destroyMenuItem_.setEnabled(true);
            refreshMenuItem_.setEnabled(true);

            propertiesPopupMenuItem_.setEnabled(true);
            createPopupMenuItem_.setEnabled(true);
            destroyPopupMenuItem_.setEnabled(true);
            refreshPopupMenuItem_.setEnabled(true);

            createToolBtn_.setEnabled(true);
            destroyToolBtn_.setEnabled(true);
            refreshToolBtn_.setEnabled(true);
            suspendResumeToolBtn_.setEnabled(true);

            saveIORMenuItem_.setEnabled(true);
            saveIORPopupMenuItem_.setEnabled(true);
        } else if ((object instanceof BridgeProxyPushConsumerObject) ||
                   (object instanceof BridgeProxyPushSupplierObject)) {

            // Bridge proxies allow no create; only the push supplier supports suspend and resume,
            // through the same helper as the proxies above.
            if (object instanceof BridgeProxyPushConsumerObject) {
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
            } else {
                refreshSuspendResumeMenuItems((Suspendable)object);

                propertiesMenuItem_.setEnabled(true);
                createMenuItem_.setEnabled(false);
                destroyMenuItem_.setEnabled(true);
                refreshMenuItem_.setEnabled(true);

                propertiesPopupMenuItem_.setEnabled(true);
                createPopupMenuItem_.setEnabled(false);
                destroyPopupMenuItem_.setEnabled(true);
                refreshPopupMenuItem_.setEnabled(true);

                createToolBtn_.setEnabled(false);
                destroyToolBtn_.setEnabled(true);
                refreshToolBtn_.setEnabled(true);
                suspendResumeToolBtn_.setEnabled(true);
            }
            saveIORMenuItem_.setEnabled(true);
            saveIORPopupMenuItem_.setEnabled(true);
        } else if ((object instanceof AbstractFilterObject)) {

            // Filters have no properties command here but can have children created and can be
            // destroyed.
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
        } else if ((object instanceof ConstraintInfoObject) ||
                   (object instanceof MappingConstraintInfoObject) ) {

            // Constraints can be edited and destroyed but have no children to create and no IOR to
            // save.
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

    /**
     * Updates command enablement first, then clears the status bar and chooses the card. The type
     * tests run in order, so global filters are tested before plain filters; anything not listed
     * falls to the props card. COMM_FAILURE and TRANSIENT are caught before SystemException, of
     * which they are subclasses, so they get the communication-failure handling and other system
     * exceptions get the generic dialog. ObjectNotExist is left to the caller.
     */
    private void refreshPropertiesPanel(AbstractObject selectedObj)
        throws ObjectNotExist
    {
        try {
            refreshMenuItems(selectedObj);
            status_.clear();

            if ((selectedObj instanceof ChannelFactoryObject) ||
                (selectedObj instanceof FilterFactoryObject) ) {
                // Factories have no detail card, so the blank panel is shown.
                cards_.show(dynamicPnl_, "blank");
            } else if ((selectedObj instanceof GlobalFilterObject) ||
                       (selectedObj instanceof GlobalMappingFilterObject)) {
                globalFilterPnl_.refresh((AbstractFilterObject)selectedObj);
                cards_.show(dynamicPnl_, "globalfilters");
            } else if ((selectedObj instanceof FilterObject) ||
                       (selectedObj instanceof MappingFilterObject)) {
                filterPnl_.refresh((AbstractFilterObject)selectedObj);
                cards_.show(dynamicPnl_, "filters");
            } else if (selectedObj instanceof ConstraintInfoObject) {
                constraintPnl_.refresh((ConstraintInfoObject)selectedObj);
                cards_.show(dynamicPnl_, "constraints");
            } else if (selectedObj instanceof MappingConstraintInfoObject) {
                constraintPnl_.refresh((MappingConstraintInfoObject)
                                       selectedObj);
                cards_.show(dynamicPnl_, "constraints");
            } else {
                propsPnl_.refresh(selectedObj);
                cards_.show(dynamicPnl_, "props");
            }
        } catch (COMM_FAILURE ex) {
            handleCommFailureException();
        } catch (TRANSIENT ex) {
            handleCommFailureException();
        } catch (SystemException ex2) {
            msg_.showSystemException(ex2);
        }
    }

    /**
     * Asks the remote object whether it is suspended, which can raise ObjectNotExist. The toolbar
     * button always offers the opposite action: a suspended object gets the resume icon and the
     * resume command, a running one gets suspend, and the menu and popup items are enabled to
     * match.
     */
    private void refreshSuspendResumeMenuItems(Suspendable object)
        throws ObjectNotExist
    {
        if (object.isSuspended()) {
            suspendResumeToolBtn_.setActionCommand("resume");
            suspendResumeToolBtn_.setIcon(resumeIcon_);
            suspendMenuItem_.setEnabled(false);
            resumeMenuItem_.setEnabled(true);
            suspendPopupMenuItem_.setEnabled(false);
            resumePopupMenuItem_.setEnabled(true);
        } else {
            suspendResumeToolBtn_.setActionCommand("suspend");
            suspendResumeToolBtn_.setIcon(suspendIcon_);
            suspendMenuItem_.setEnabled(true);
            resumeMenuItem_.setEnabled(false);
            suspendPopupMenuItem_.setEnabled(true);
            resumePopupMenuItem_.setEnabled(false);
        }
    }

    /**
     * Only the File menu's Close item is affected.
     */
    public void setCloseEnabled(boolean value) {
        closeMenuItem_.setEnabled(value);
    }

    /**
     * Builds the File, Edit, Control, View and Help menus, attaching the shared actions and
     * keyboard accelerators; Ctrl with Q, N, D, P, S, U and E, plus F5 and F2 without modifiers.
     */
    private void setupMenuBar(JMenuBar menuBar) {
        JMenu menu = null;

        menuBar.add(menu = new JMenu("File"));
        if (mHelp != null)
            mHelp.enableHelp(menu, "menus_file_menu_htm");

        newMenuItem_ = new JMenuItem("New Window...");
        newMenuItem_.setActionCommand("new");
        newMenuItem_.addActionListener(newAction_);
        menu.add(newMenuItem_);

        closeMenuItem_ = new JMenuItem("Close");
        closeMenuItem_.setActionCommand("close");
        closeMenuItem_.addActionListener(closeAction_);
        menu.add(closeMenuItem_);

        menu.addSeparator();

        saveIORMenuItem_ = new JMenuItem("Save IOR...");
        saveIORMenuItem_.setActionCommand("save");
        saveIORMenuItem_.addActionListener(saveIORAction_);
        menu.add(saveIORMenuItem_);

        menu.addSeparator();

        quitMenuItem_ = new JMenuItem("Quit");
        quitMenuItem_.setActionCommand("quit");
        quitMenuItem_.addActionListener(quitAction_);
        quitMenuItem_.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q,
                                                         ActionEvent.CTRL_MASK));
        menu.add(quitMenuItem_);

        menuBar.add(menu = new JMenu("Edit"));
        if (mHelp != null)
            mHelp.enableHelp(menu, "menus_edit_menu_htm");

        createMenuItem_ = new JMenuItem("Create...");
        createMenuItem_.setActionCommand("create");
        createMenuItem_.addActionListener(createAction_);
        createMenuItem_.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,
                                                         ActionEvent.CTRL_MASK));
        menu.add(createMenuItem_);

        destroyMenuItem_ = new JMenuItem("Destroy");
        destroyMenuItem_.setActionCommand("destroy");
        destroyMenuItem_.addActionListener(destroyAction_);
        destroyMenuItem_.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,
                                                         ActionEvent.CTRL_MASK));
        menu.add(destroyMenuItem_);

        menu.addSeparator();

        propertiesMenuItem_ = new JMenuItem("Properties");
        // No action command is set on this item; EditQoSAction decides what to edit from the
        // selected object's type instead.
        propertiesMenuItem_.addActionListener(editQoSAction_);
        propertiesMenuItem_.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,
                                                         ActionEvent.CTRL_MASK));
        menu.add(propertiesMenuItem_);

        menuBar.add(menu = new JMenu("Control"));
        if (mHelp != null)
            mHelp.enableHelp(menu, "menus_control_menu_htm");

        shutdownMenuItem_ = new JMenuItem("Shutdown");
        shutdownMenuItem_.setActionCommand("shutdown");
        shutdownMenuItem_.addActionListener(shutdownAction_);
        shutdownMenuItem_.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
                                                         ActionEvent.CTRL_MASK));
        menu.add(shutdownMenuItem_);

        menu.addSeparator();

        suspendMenuItem_ = new JMenuItem("Suspend");
        // Suspend and Resume share suspendResumeAction_, which dispatches on the action command
        // string, so these strings must stay suspend and resume.
        suspendMenuItem_.setActionCommand("suspend");
        suspendMenuItem_.addActionListener(suspendResumeAction_);
        suspendMenuItem_.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,
                                                         ActionEvent.CTRL_MASK));
        menu.add(suspendMenuItem_);

        resumeMenuItem_ = new JMenuItem("Resume");
        resumeMenuItem_.setActionCommand("resume");
        resumeMenuItem_.addActionListener(suspendResumeAction_);
        resumeMenuItem_.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
                                                         ActionEvent.CTRL_MASK));
        menu.add(resumeMenuItem_);

        menuBar.add(menu = new JMenu("View"));
        if (mHelp != null)
            mHelp.enableHelp(menu, "menus_view_menu_htm");

        toggleToolBarMenuItem_ = new JCheckBoxMenuItem("Show ToolBar");
        toggleToolBarMenuItem_.addActionListener(toggleToolBarAction_);
        toggleToolBarMenuItem_.setSelected(true);
        menu.add(toggleToolBarMenuItem_);

        toggleStatusBarMenuItem_ = new JCheckBoxMenuItem("Show StatusBar");
        toggleStatusBarMenuItem_.addActionListener(toggleStatusBarAction_);
        toggleStatusBarMenuItem_.setSelected(true);
        menu.add(toggleStatusBarMenuItem_);

        menu.addSeparator();

        refreshOptionMenuItem_ = new JCheckBoxMenuItem("Explicit Refresh");
        refreshOptionMenuItem_.addActionListener(refreshOptionAction_);
        // Starts in step with the tree's current refresh mode; RefreshOptionAction pushes later
        // changes back to the tree.
        refreshOptionMenuItem_.setSelected(tree_.isExplicitRefreshMode());
        menu.add(refreshOptionMenuItem_);

        menu.addSeparator();

        refreshMenuItem_ = new JMenuItem("Refresh");
        refreshMenuItem_.setActionCommand("refresh");
        refreshMenuItem_.addActionListener(refreshAction_);
        refreshMenuItem_.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5,
                                                                       0));
        menu.add(refreshMenuItem_);

        // Glue takes up the free space, pushing the Help menu to the right end of the bar.
        menuBar.add(Box.createHorizontalGlue());

        menuBar.add(menu=new JMenu("Help"));
        if (mHelp != null)
            mHelp.enableHelp(menu, "menus_help_menu_htm");

        helpMenuItem_ = new JMenuItem("Help Contents");
        helpMenuItem_.setActionCommand("help");
        helpMenuItem_.addActionListener(helpAction_);
        menu.add(helpMenuItem_);

        aboutMenuItem_ = new JMenuItem("About...");
        aboutMenuItem_.setActionCommand("about");
        aboutMenuItem_.addActionListener(aboutAction_);
        aboutMenuItem_.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2,
                                                                     0));
        menu.add(aboutMenuItem_);
    }

    /**
     * Popup items use the same action instances and command strings as the menu bar, so both
     * behave alike; their enabled state is set by clearMenuItems and refreshMenuItems.
     */
    private void setupPopupMenu() {
        popup_ = new JPopupMenu();

        createPopupMenuItem_ = new JMenuItem("Create...");
        createPopupMenuItem_.setActionCommand("create");
        createPopupMenuItem_.addActionListener(createAction_);
        popup_.add(createPopupMenuItem_);

        saveIORPopupMenuItem_ = new JMenuItem("Save IOR...");
        saveIORPopupMenuItem_.setActionCommand("save");
        saveIORPopupMenuItem_.addActionListener(saveIORAction_);
        popup_.add(saveIORPopupMenuItem_);

        destroyPopupMenuItem_ = new JMenuItem("Destroy");
        destroyPopupMenuItem_.setActionCommand("destroy");
        destroyPopupMenuItem_.addActionListener(destroyAction_);
        popup_.add(destroyPopupMenuItem_);

        popup_.addSeparator();

        suspendPopupMenuItem_ = new JMenuItem("Suspend");
        suspendPopupMenuItem_.setActionCommand("suspend");
        suspendPopupMenuItem_.addActionListener(suspendResumeAction_);
        popup_.add(suspendPopupMenuItem_);

        resumePopupMenuItem_ = new JMenuItem("Resume");
        resumePopupMenuItem_.setActionCommand("resume");
        resumePopupMenuItem_.addActionListener(suspendResumeAction_);
        popup_.add(resumePopupMenuItem_);

        popup_.addSeparator();

        refreshPopupMenuItem_ = new JMenuItem("Refresh");
        refreshPopupMenuItem_.setActionCommand("refresh");
        refreshPopupMenuItem_.addActionListener(refreshAction_);
        popup_.add(refreshPopupMenuItem_);

        popup_.addSeparator();

        propertiesPopupMenuItem_ = new JMenuItem("Properties");
        propertiesPopupMenuItem_.setActionCommand("properties");
        propertiesPopupMenuItem_.addActionListener(editQoSAction_);
        popup_.add(propertiesPopupMenuItem_);
    }

    /**
     * JToolBar.add(Action) returns a button bound to the action; icons and tooltips are then set
     * on the button directly. The suspend or resume button starts disabled with the suspend
     * command until a suspendable object is selected.
     */
    private void setupToolBar(JToolBar toolBar) {
        toolBar.setFloatable(false);

        toolBar.addSeparator();

        createToolBtn_ = toolBar.add(createAction_);
        createToolBtn_.setIcon(createIcon_);
        createToolBtn_.setToolTipText("Create");

        destroyToolBtn_ = toolBar.add(destroyAction_);
        destroyToolBtn_.setIcon(destroyIcon_);
        destroyToolBtn_.setToolTipText("Destroy");

        suspendResumeToolBtn_ = toolBar.add(suspendResumeAction_);
        suspendResumeToolBtn_.setIcon(suspendIcon_);
        suspendResumeToolBtn_.setActionCommand("suspend");
        suspendResumeToolBtn_.setToolTipText("Suspend/Resume");
        suspendResumeToolBtn_.setEnabled(false);

        toolBar.addSeparator();

        refreshToolBtn_ = toolBar.add(refreshAction_);
        refreshToolBtn_.setIcon(refreshIcon_);
        refreshToolBtn_.setToolTipText("Refresh");

        toolBar.addSeparator();
    }

    /**
     * Collapsing needs no remote refresh, so nothing happens.
     */
    public void treeCollapsed(TreeExpansionEvent event) {}

    /**
     * In explicit refresh mode, expanding a node makes no remote call and the user must use
     * Refresh. Otherwise, with no path the whole tree is refreshed, or else only the expanded node
     * is refreshed, with its failures sent to the shared handlers.
     */
    public void treeExpanded(TreeExpansionEvent event) {
        if (tree_.isExplicitRefreshMode()) {
            return;
        }

        TreePath path = event.getPath();
        if (path == null) {
            tree_.refresh();
        } else {
            AbstractObject object = (AbstractObject)
                path.getLastPathComponent();
            if (object != null) {
                try {
                    object.refresh();
                } catch (ObjectNotExist ex) {
                    handleSelectedObjectNotExist(object, ex);
                } catch (COMM_FAILURE ex2) {
                    handleCommFailureException();
                } catch (TRANSIENT ex2) {
                    handleCommFailureException();
                } catch (SystemException ex3) {
                    msg_.showSystemException(ex3);
                }
            }
        }
    }

    /**
     * Runs on every selection change in the tree, including changes made by PopupListener on a
     * mouse press. With nothing selected it shows the no-selection state; otherwise it refreshes
     * the panels, and if the object has vanished it falls back to the parent walk in
     * handleSelectedObjectNotExist.
     */
    public void valueChanged(TreeSelectionEvent e) {
        AbstractObject selectedObj = tree_.getSelectedObject();
        if (selectedObj == null) {
            clearMenuItems();
            cards_.show(dynamicPnl_, "blank");
        } else {
            try {
                refreshPropertiesPanel(selectedObj);
            } catch (ObjectNotExist ex) {
                handleSelectedObjectNotExist(selectedObj, ex);
            }
        }
    }


    /**************************************************************************
     * Actions
     **************************************************************************/
    static class NewAction extends AbstractAction {
        private final ConsoleWindow console;
        NewAction(ConsoleWindow console) {
            this.console = console;
        }

        /**
         * Opens another console window on the same ORB and factories.
         */
        public void actionPerformed(ActionEvent e) {
            console.newConsole();
        }
    }

    static class CloseAction extends AbstractAction {
        private final ConsoleWindow console;

        CloseAction(ConsoleWindow console) {
            this.console = console;
        }

        /**
         * The window closes only if the user confirms in the close dialog.
         */
        public void actionPerformed(ActionEvent e) {
            if (console.msg_.showClose()) {
                console.closeConsole();
            }
        }
    }

    static class SaveIORAction extends AbstractAction {
        private final ConsoleWindow console;

        SaveIORAction(ConsoleWindow console) {
            this.console = console;
        }

        /**
         * Converts the selected object's remote reference to a stringified IOR and writes it to a
         * file the user picks. If the conversion throws a system exception, ior stays null and no
         * file dialog opens. The file is written only after the chooser is approved and, for an
         * existing file, after the user agrees to overwrite it.
         */
        public void actionPerformed(ActionEvent e) {
            AbstractObject selectedObj = console.tree_.getSelectedObject();
            String ior = null;

            try {
                 ior = console.orb_.object_to_string((org.omg.CORBA.Object)
                                                     selectedObj.getMyObject());
            } catch (SystemException ex) {
                console.msg_.showSystemException(ex);
            }

            if (ior != null) {
                // The chooser is stored on the window, so it is built once with an ior filter, set
                // as default, and reused on later saves.
                if (console.iorFileChooser_ == null) {
                    FileChooserFilter filter = new FileChooserFilter("IORs (*.ior)", "ior");
                    console.iorFileChooser_ = new JFileChooser();
                    console.iorFileChooser_.setDialogTitle("Save IOR to File");
                    console.iorFileChooser_.addChoosableFileFilter(filter);
                    console.iorFileChooser_.setFileFilter(filter);
                }

                int result = console.iorFileChooser_.showDialog(console.frame_,
                                                                "OK");

                // Save IOR to file here
                if (result == JFileChooser.APPROVE_OPTION) {
                    File file = console.iorFileChooser_.getSelectedFile();

                    if (file.exists()) {
                        if (!console.msg_.showConfirm("File alread exists",
                                                      "File " + file.getName() +
                                                          " already exists. " +
                                                      "Overwrite?")) {
                            return;
                        }
                    }

                    try {
                        // A file that can't be opened for writing makes the FileOutputStream
                        // constructor throw FileNotFoundException, an IOException, which is
                        // reported by the error dialog below; the IOR is written as one line.
                        PrintWriter out = new PrintWriter(new FileOutputStream(file));
                        out.println(ior);
                        out.close();
                    } catch (IOException e1) {
                        console.msg_.showError("I/O error occurred accessing file " +
                                               file.getName());
                    }
                }
            }
        }
    }

    static class QuitAction extends AbstractAction {
        private final ConsoleWindow console;

        QuitAction(ConsoleWindow console) {
            this.console = console;
        }

        /**
         * After the quit confirmation, a second warning is shown when more than one window is
         * open, since closeAll closes all of them and ends the JVM. Declining the second warning
         * returns without status text; declining the first shows Quit cancelled.
         */
        public void actionPerformed(ActionEvent e) {
            if (console.msg_.showQuit()) {
                if (consoles_.size() > 1) {
                    if (!console.msg_.showConfirm("Warning!", "There are other consoles currently\n" +
                                                  "running. Quitting now will also kill\n" +
                                                  "these consoles. Are you sure you\n" +
                                                  "want to do this?")) {
                        return;
                    }
                }
                console.closeAll();
            }
            console.status_.setText("Quit cancelled.");
        }
    }

    static class WindowClosingAction extends WindowAdapter {
        private final ConsoleWindow console;

        WindowClosingAction(ConsoleWindow console) {
            this.console = console;
        }

        /**
         * Called for the title-bar close button because the default close operation is disabled;
         * the window closes only if the user confirms.
         */
        public void windowClosing(WindowEvent e) {
            if (console.msg_.showClose()) {
                console.closeConsole();
            }
            console.status_.setText("Close cancelled.");
        }
    }

    static class ShutdownAction extends AbstractAction {
        private final ConsoleWindow console;

        ShutdownAction(ConsoleWindow console) {
            this.console = console;
        }

        /**
         * Stops the whole service rather than one object. The factory is narrowed to the extended
         * factory interface to reach its Manager, whose shutdown is called. After that the
         * selection is dropped, both local factory wrappers are shut down and the blank card is
         * shown. Failures follow the usual split: communication failures reset the view, other
         * system exceptions show a dialog.
         */
        public void actionPerformed(ActionEvent e) {
            try {
                if (!console.msg_.showShutdown()) {
                    return;
                }

                // If narrowing gives null, the initial reference isn't the extended factory type,
                // so an error is shown and nothing is shut down.
                com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelFactory itfactory = EventChannelFactoryHelper.narrow(console.ecFactory_);
                if (itfactory == null) {
                    console.msg_.showError("`NotificationService' initial reference is not an IT_NotifyChannelAdmin::EventChannelFactory interface");
                    return;
                }
                Manager manager = itfactory.manager();
                ((ManagerOperations)manager).shutdown();

                console.tree_.clearSelection();
                console.fFactoryObj_.shutdown();
                console.cFactoryObj_.shutdown();

                console.cards_.show(console.dynamicPnl_, "blank");
                console.status_.setText("Notification Service has " +
                                        "been Shutdown.");
            } catch (COMM_FAILURE ex) {
                console.handleCommFailureException();
            } catch (TRANSIENT ex) {
                console.handleCommFailureException();
            } catch (SystemException ex2) {
                console.msg_.showSystemException(ex2);
            }
        }
    }

    static class SuspendResumeAction extends AbstractAction {
        private final ConsoleWindow console;

        SuspendResumeAction(ConsoleWindow console) {
            this.console = console;
        }

        /**
         * The action command picks the operation, whether it comes from a menu item, a popup item
         * or the toolbar button, whose command refreshSuspendResumeMenuItems keeps in step. A
         * false return from suspend or resume triggers the proxy-not-connected warning. The menu
         * state is refreshed afterward in both cases, so the toolbar button and items show the
         * object's state as it now stands.
         */
        public void actionPerformed(ActionEvent e) {
            AbstractObject selectedObj = console.tree_.getSelectedObject();

            if (selectedObj != null) {
                // Only suspendable proxies enable this action, so the selected object is assumed
                // to implement Suspendable.
                Suspendable object = (Suspendable)selectedObj;

                try {
                    String source = e.getActionCommand();

                    if (source.equals("suspend")) {
                        if (object.suspend()) {
                            console.status_.setText("Suspended `" +
                                                    selectedObj.toString() + "'");
                        } else {
                            console.msg_.showProxyNotConnectedWarning();
                        }
                    } else if (source.equals("resume")) {
                        if (object.resume()) {
                            console.status_.setText("`"+ selectedObj.toString() +
                                                    "' Resuming.");
                        } else {
                            console.msg_.showProxyNotConnectedWarning();
                        }
                    }
                    console.refreshSuspendResumeMenuItems(object);
                } catch (ObjectNotExist ex) {
                    console.handleSelectedObjectNotExist(selectedObj, ex);
                } catch (COMM_FAILURE ex2) {
                    console.handleCommFailureException();
                } catch (TRANSIENT ex2) {
                    console.handleCommFailureException();
                } catch (SystemException ex3) {
                    console.msg_.showSystemException(ex3);
                }
            }
        }
    }

    static class CreateAction extends AbstractAction {
        private final ConsoleWindow console;

        CreateAction(ConsoleWindow console) {
            this.console = console;
        }

        /**
         * The selected object opens the wizard for creating its own kind of child; with nothing
         * selected the action does nothing.
         */
        public void actionPerformed(ActionEvent e) {
            AbstractObject selectedObj = console.tree_.getSelectedObject();
            if (selectedObj == null) {
                return;
            }
            selectedObj.showWizard(console.wizard_);
        }
    }
    static class DestroyAction extends AbstractAction {
        private final ConsoleWindow console;

        DestroyAction(ConsoleWindow console) {
            this.console = console;
        }

        /**
         * After a general confirmation, two special cases run before the destroy. A global filter
         * still used by other objects needs a second confirmation. An admin whose ID is 0 is the
         * channel's default admin and is refused with an error; for example, the default consumer
         * admin with ID 0 is never destroyed here, while an admin with ID 3 proceeds. On success
         * the blank card is shown, because the destroyed object's details no longer apply.
         */
        public void actionPerformed(ActionEvent e) {
            AbstractObject selectedObj = console.tree_.getSelectedObject();
            if (selectedObj == null) {
                return;
            }
            if (console.msg_.showConfirm("Confirm Destroy?",
                                             "Destroy `" +
                                             selectedObj.toString() + "'?")) {
                if (selectedObj instanceof GlobalFilterObject) {
                    if (console.fFactoryObj_.hasSubscribers((GlobalFilterObject)selectedObj)) {
                        if (!console.msg_.showConfirm("Warning!",
                                                      "This filter is currently being used by\n" +
                                                      "another object within the Notification\n" +
                                                      "Service. Are you sure you want to\n"+
                                                      "destroy it?")) {
                            return;
                        }
                    }
                } else if ((selectedObj instanceof AbstractAdminObject) &&
                           selectedObj.getMyID() == 0) {
                    console.msg_.showError("You cannot destroy an Event Channel's\n" +
                                           "Default Consumer/Supplier Admin");
                    return;
                 }

                try {
                    selectedObj.destroy();
                    console.status_.setText("Success: Destroyed `" +
                                            selectedObj.toString() + "'");
                    console.cards_.show(console.dynamicPnl_, "blank");
                } catch (ObjectNotExist ex) {
                    console.handleDestroyObjectNotExist(selectedObj, ex);
                } catch (COMM_FAILURE ex2) {
                    console.handleCommFailureException();
                } catch (TRANSIENT ex2) {
                    console.handleCommFailureException();
                } catch (SystemException ex3) {
                    console.msg_.showSystemException(ex3);
                    console.status_.setText("Failure: Attempt to destroy `" +
                                            selectedObj.toString() +
                                            "' failed");
                }
            }
        }
    }

    static class EditQoSAction extends AbstractAction {
        private final ConsoleWindow console;

        EditQoSAction(ConsoleWindow console) {
            this.console = console;
        }

        /**
         * Opens the constraint dialog for constraint objects and the general properties dialog for
         * everything else, then refreshes the matching detail panel so it shows the values the
         * dialog may have changed. With nothing selected the action does nothing.
         */
        public void actionPerformed(ActionEvent e) {
            AbstractObject selectedObj = console.tree_.getSelectedObject();
            if (selectedObj == null) {
                return;
            }

            String title = "`" + selectedObj.toString() + "' Properties";

            try {
                if (selectedObj instanceof ConstraintInfoObject) {
                    SetConstraintInfoDialog.show(console.frame_,
                                                 (ExceptionHandler)console.frame_,
                                                 title,
                                                 (ConstraintInfoObject)
                                                 selectedObj);
                    console.constraintPnl_.refresh((ConstraintInfoObject)
                                                   selectedObj);
                } else if (selectedObj instanceof MappingConstraintInfoObject) {
                    SetConstraintInfoDialog.show(console.frame_,
                                                 (ExceptionHandler)console.frame_,
                                                 title,
                                                 (MappingConstraintInfoObject)
                                                 selectedObj);
                    console.constraintPnl_.refresh((MappingConstraintInfoObject)
                                                   selectedObj);
                } else {
                    SetPropertiesDialog.show(console.frame_,
                                             (ExceptionHandler)console.frame_,
                                             console.tree_,
                                             title,
                                             selectedObj);
                    console.propsPnl_.refresh(selectedObj);
                }
            } catch (ObjectNotExist ex) {
                console.handleSelectedObjectNotExist(selectedObj, ex);
            } catch (COMM_FAILURE ex2) {
                console.handleCommFailureException();
            } catch (TRANSIENT ex2) {
                console.handleCommFailureException();
            } catch (SystemException ex3) {
                console.msg_.showSystemException(ex3);
            }
        }
    }

    static class RefreshAction extends AbstractAction {
        private final ConsoleWindow console;

        RefreshAction(ConsoleWindow console) {
            this.console = console;
        }

        /**
         * Reloads the whole tree, then the detail panel for whatever is still selected. If the
         * selected object no longer exists, the selection is cleared without a warning dialog.
         * Every system exception, including communication failures, goes to the generic
         * system-exception dialog here, and the done message is then skipped.
         */
        public void actionPerformed(ActionEvent e) {
            try {
                console.status_.setText("Refreshing...");
                console.tree_.refresh();

                AbstractObject selectedObj =
                    console.tree_.getSelectedObject();
                if (selectedObj == null) {
                    console.clearMenuItems();
                    console.cards_.show(console.dynamicPnl_, "blank");
                } else {
                    try {
                        console.refreshPropertiesPanel(selectedObj);
                    } catch (ObjectNotExist ex) {
                        console.tree_.clearSelection();
                    }
                }

                console.status_.setText("Refreshing... done.");
            } catch (SystemException ex) {
                console.msg_.showSystemException(ex);
            }
        }
    }

    static class HelpAction extends AbstractAction {
        private final ConsoleWindow console;

        HelpAction(ConsoleWindow console) {
            this.console = console;
        }

        /**
         * Uses the help singleton directly and opens it at its index entry.
         */
        public void actionPerformed(ActionEvent e) {
            JavaHelpSingleton helpSet = JavaHelpSingleton.getInstance();
            helpSet.setCurrent("index_html");
            helpSet.showHelp();
        }
    }

    static class AboutAction extends AbstractAction {
        private final ConsoleWindow console;

        AboutAction(ConsoleWindow console) {
            this.console = console;
        }

        /**
         * Shows the about dialog with the icon loaded by initializeIcons.
         */
        public void actionPerformed(ActionEvent e) {
            console.msg_.showAbout(console.obnotifyIcon_);
        }
    }

    static class ToggleToolBarAction extends AbstractAction {
        private final ConsoleWindow console;

        ToggleToolBarAction(ConsoleWindow console) {
            this.console = console;
        }

        /**
         * Shows or hides the toolbar to match the check item, then packs so the frame resizes
         * around the change.
         */
        public void actionPerformed(ActionEvent e) {
            console.toolBar_.setVisible(console.toggleToolBarMenuItem_.isSelected());
            console.frame_.pack();
        }
    }
    static class ToggleStatusBarAction extends AbstractAction {
        private final ConsoleWindow console;

        ToggleStatusBarAction(ConsoleWindow console) {
            this.console = console;
        }

        public void actionPerformed(ActionEvent e) {
            // Shows or hides the status bar to match the check item, then packs so the frame
            // resizes around the change.
            console.status_.setVisible(console.toggleStatusBarMenuItem_.isSelected());
            console.frame_.pack();
        }
    }

    static class RefreshOptionAction extends AbstractAction {
        private final ConsoleWindow console;

        RefreshOptionAction(ConsoleWindow console) {
            this.console = console;
        }

        /**
         * Switches the tree's refresh mode; treeExpanded reads it to decide whether expanding a
         * node triggers a remote refresh.
         */
        public void actionPerformed(ActionEvent e) {
            console.tree_.setExplicitRefreshMode(console.refreshOptionMenuItem_.isSelected());
        }
    }

    /**************************************************************************
     * Object tree popup listener
     *************************************************************************/
    static class PopupListener extends MouseAdapter
    {
        private final ConsoleWindow console;

        PopupListener(ConsoleWindow console) {
            this.console = console;
        }

        /**
         * Selects the node under the pointer before any popup appears, so the selection listener
         * sets the popup items' enabled state for that node.
         */
        public void mousePressed(MouseEvent e) {
            TreePath selPath = console.tree_.getPathForLocation(e.getX(),
                                                                e.getY());
            console.tree_.setSelectionPath(selPath);
            showPopup(e);
        }
        /**
         * Popup triggers are tested on both press and release because platforms differ on which of
         * the two events is the trigger.
         */
        public void mouseReleased(MouseEvent e){
            showPopup(e);
        }

        /**
         * Shows the popup at the pointer only when the event is the platform's popup trigger.
         */
        private void showPopup(MouseEvent e){
            if (e.isPopupTrigger()){
                console.popup_.show(e.getComponent(), e.getX(), e.getY());
            }
        }
    }
}
