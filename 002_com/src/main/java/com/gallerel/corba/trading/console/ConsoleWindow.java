/*
 * Builds and runs one main window of a console for browsing and editing a CORBA trading service's
 * types, offers, proxies and links. A TraderModel wraps the connection. There is one controller
 * for each interface the trader supports, and each supplies the list model shown on the left; the
 * combo box, the View menu and viewList decide which controller is current. Selection, clipboard
 * and list-data events feed updateItemSensitivity, which enables or disables the menu items and
 * toolbar buttons. Cut, copy, paste, delete and mask act on the current selection through the
 * controllers or the model. A static window count, shared by every window, decides when closing a
 * window destroys the ORB and exits.
 */
package com.gallerel.corba.trading.console;

import com.gallerel.corba.trading.console.link.LinkController;
import com.gallerel.corba.trading.console.offer.OfferController;
import com.gallerel.corba.trading.console.proxy.ProxyController;
import com.gallerel.corba.trading.console.tools.AttributesDialog;
import com.gallerel.corba.trading.console.tools.ConnectDialog;
import com.gallerel.corba.trading.console.tools.QueryDialog;
import com.gallerel.corba.trading.console.tools.WithdrawDialog;
import com.gallerel.corba.trading.console.type.TypeController;
import com.gallerel.corba.trading.console.util.BaseController;
import com.gallerel.corba.trading.console.util.Connection;
import com.gallerel.corba.trading.console.util.TraderModel;
import com.gallerel.corba.trading.console.util.TraderModelAdapter;
import com.gallerel.corba.trading.console.util.TraderModelListener;
import com.gallerel.util.Clipboard;
import com.gallerel.util.ClipboardData;
import com.gallerel.util.ClipboardListener;
import com.gallerel.util.corba.ORBManager;
import com.gallerel.util.corba.gui.IORStatusBar;
import com.gallerel.util.corba.gui.MessageDialog;
import com.gallerel.util.gui.AppStandards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CosTrading.Lookup;

/**
 * 
 * The main window of the Trading Console application. Each instance of this
 * class represents a single window of the application. The class contains the
 * GUI for the application, including the menu bar, toolbar, and other controls.
 * Most of the main application logic is implemented in this class as well.
 * 
 * <p>
 * The layout of this window is:
 * 
 * <pre>
 * +-------------------------------------------------+
 * |                    menu bar                     |
 * +-------------------------------------------------+
 * |                     tool bar                    |
 * +-------------------------------------------------+
 * | +--------------+| +-------------------------+  |
 * | |   combo box  || |                         |  |
 * | +--------------+| |                         |  |
 * | |              || |                         |  |
 * | | list display || |          summary        |  |
 * | |              || |          panel          |  |
 * | |              || |                         |  |
 * | +--------------+| +-------------------------+  |
 * +-------------------------------------------------+
 * |                    IOR console                  |
 * +-------------------------------------------------+
 * </pre>
 * 
 * @see BaseController
 * @see Summary
 */

public class ConsoleWindow extends JFrame implements ActionListener,
                 ClipboardListener, ItemListener,
                 ListSelectionListener, ListDataListener
{
  /**
   * Registered on model_ by initialize. It passes each modification event for a kind of item to
   * updateSelectedItem, so the summary of a selected item is redrawn when the trader reports a
   * change. A new one replaces it on every initialize, after the model's listeners have been
   * cleared.
   */
  private TraderModelListener modelListener_;

  ///////////////////////////////////////////////////////////////////////////
  // Menu items, which need to be enabled/disabled as appropriate.
  ///////////////////////////////////////////////////////////////////////////
  private JMenuItem menuItemCut_;
  private JMenuItem menuItemCopy_;
  private JMenuItem menuItemPaste_;
  private JMenuItem menuItemClone_;
  private JMenuItem menuItemModify_;
  private JMenuItem menuItemDelete_;
  private JMenuItem menuItemViewOffers_;
  private JMenuItem menuItemViewProxies_;
  private JMenuItem menuItemViewLinks_;
  private JMenuItem menuItemNewOffer_;
  private JMenuItem menuItemNewProxy_;
  private JMenuItem menuItemNewLink_;
  private JMenuItem menuItemAttributes_;
  private JMenuItem menuItemWithdraw_;
  private JMenuItem menuItemMask_;
  private JMenuItem menuItemUnmask_;

  ///////////////////////////////////////////////////////////////////////////
  // Toolbar items, which also need to be enabled/disabled.
  ///////////////////////////////////////////////////////////////////////////
  private JButton toolBarItemCut_;
  private JButton toolBarItemCopy_;
  private JButton toolBarItemPaste_;
  private JButton toolBarItemModify_;
  private JButton toolBarItemDelete_;

  ///////////////////////////////////////////////////////////////////////////
  // Actions. Menu items and toolbar buttons are attached to the base
  // actions, which do the same thing.
  ///////////////////////////////////////////////////////////////////////////
  private Action cutAction_;
  private Action copyAction_;
  private Action pasteAction_;
  private Action modifyAction_;
  private Action deleteAction_;
  private Action queryAction_;
  
  //
  // The combo box GUI containing the controller instances.
  //
  private JComboBox combo_;

  //
  // The list showing the current offers, types, etc.
  //
  private JList list_;
  
  //
  // The summary panel showing more detail for any selected item.
  //
  private Summary summary_;
  
  //
  // The interpreted IOR string.
  //
  private IORStatusBar status_;

  //
  // references to each of the controller instances.
  //
  BaseController currentController_;
  /**
   * typeController_ is always created by initialize. The offer, proxy and link controllers are
   * null when the trader lacks the matching interface, which is why pasteItems checks each of them
   * for null before comparing item types.
   */
  TypeController typeController_;
  OfferController offerController_;
  ProxyController proxyController_;
  LinkController linkController_;

  //
  // the connection dialog, which will be brought up as necessary. We keep
  // a reference to it to handle events received from the dialog.
  //
  private ConnectDialog connectDialog_;
  
  ///////////////////////////////////////////////////////////////////////////
  // various non-modal dialogs, which will be lazily instantiated as
  // necessary.
  ///////////////////////////////////////////////////////////////////////////
  private QueryDialog queryDialog_; 
  private AttributesDialog attributesDialog_; 
  private WithdrawDialog withdrawDialog_; 

  /**
   * Boundary for batch operations in deleteImpl and pasteImpl. With 1 to 4 items, each item
   * notifies listeners on its own. With 5 or more, per-item notification is off and one
   * fireItemsDestroyed or fireItemsAdded is raised after the loop.
   */
  private static final int NOTIFY_THRESHOLD = 5;

  //
  // The underlying trader model.
  //
  private TraderModel model_;

  //
  // We keep track of how many windows are open, so that we can exit the
  // application when they are all closed.
  //
  private static int windowCount_ = 0;

  //
  // Toolbar images. These are loaded when the first ConsoleWindow instance is
  // created.
  //
  private static Icon newIcon_ = null;
  /**
   * These icons are shared by all windows through static fields. A file that getImageResource
   * cannot find leaves its icon null, and the matching button is shown with only its tooltip.
   */
  private static Icon cutIcon_ = null;
  private static Icon copyIcon_ = null;
  private static Icon pasteIcon_ = null;
  private static Icon modifyIcon_ = null;
  private static Icon deleteIcon_ = null;
  private static Icon queryIcon_ = null;
  private static Icon refreshIcon_ = null;

  /**
   * Sets up the window and other GUI elements.
   */

  public 
  ConsoleWindow(String title, Connection connection)
  {
    super(title);

    // Locks the runtime class, which for a plain ConsoleWindow is the same lock the static
    // synchronized checkForExit holds. That way the increment here and the decrement there cannot
    // interleave between windows.
    synchronized (getClass()) {
      windowCount_++;
    }

    getContentPane().setLayout (new BorderLayout());

    // A title-bar close keeps JFrame's default close operation, which hides the frame, and also
    // counts this window down, so closing the last window this way exits the application.
    addWindowListener(new WindowAdapter() {
      public void 
      windowClosing(WindowEvent e) {
	checkForExit();
      }
    });

    ///////////////////////////////////////////////////////////////////////////
    // The status bar at the bottom displays the currently connected trader.
    ///////////////////////////////////////////////////////////////////////////
    status_ = new IORStatusBar();

    getContentPane().add("South", status_);

    // The model is given the status bar, so status_ has to be built first. setConnection supplies
    // the trader interfaces that initialize later tests for null to decide which controllers and
    // menu items exist.
    model_ = new TraderModel(status_);
    model_.setConnection(connection);

    ///////////////////////////////////////////////////////////////////////////
    // Create and connect the action objects.
    ///////////////////////////////////////////////////////////////////////////
    createActions();

    ///////////////////////////////////////////////////////////////////////////
    // We create a menubar first.
    ///////////////////////////////////////////////////////////////////////////
    getContentPane().add("North", createMenu());

    ////////////////////////////////////////////////////////////////////////
    // We create a panel with the toolbar in it. Then we add more stuff
    // later.
    ////////////////////////////////////////////////////////////////////////
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());

    ///////////////////////////////////////////////////////////////////////////
    // The tool bar. Load images beforehand.
    ///////////////////////////////////////////////////////////////////////////
    loadImages();

    // createToolBar attaches the action objects made by createActions and the static icons filled
    // by loadImages, so both calls must run before it. It also assigns the toolbar button fields
    // that initialize and updateItemSensitivity enable and disable.
    panel.add("North", createToolBar());
    
    ///////////////////////////////////////////////////////////////////////////
    // The controller combo box and list.
    ///////////////////////////////////////////////////////////////////////////
    JPanel left = new JPanel();
    left.setLayout(new BorderLayout());

    // The combo box is fixed at 150 by 25 pixels and lists the controller objects themselves. This
    // window is its item listener, so choosing an entry calls viewList through itemStateChanged.
    combo_ = AppStandards.createComboBox();
    combo_.setPreferredSize(new Dimension(150, 25));
    combo_.setMaximumSize(new Dimension(150, 25));
    combo_.setAlignmentY(0.5F);
    combo_.setEditable(false); 
    combo_.addItemListener(this);
    left.add("North", combo_);

    list_ = AppStandards.createList();
    list_.addListSelectionListener(this);
    // Multiple selection lets cut, copy, delete, mask and unmask act on several items at once.
    // Modify and clone are enabled only when exactly one item is selected.
    list_.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    
    JScrollPane listScroll = AppStandards.createScrollPane(list_);
    listScroll.setPreferredSize(new Dimension(150, 25));
    listScroll.setMinimumSize(new Dimension(150, 25));
    left.add("Center", listScroll);

    ///////////////////////////////////////////////////////////////////////////
    // The summary panel.
    ///////////////////////////////////////////////////////////////////////////
    JPanel right = new JPanel();
    right.setLayout(new BorderLayout());

    summary_ = new Summary();
    right.add("Center", summary_);

    ///////////////////////////////////////////////////////////////////////////
    // Add the panels to a split pane.
    ///////////////////////////////////////////////////////////////////////////
    JSplitPane splitter = 
      new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, right);
    panel.add("Center", splitter);

    ///////////////////////////////////////////////////////////////////////////
    // And add the panel to the layout.
    ///////////////////////////////////////////////////////////////////////////
    getContentPane().add("Center", panel);

    // Registers for changes to the Clipboard returned by Clipboard.instance(), so the Paste menu
    // item and button follow whether it currently holds data.
    Clipboard.instance().addClipboardListener(this);

    ///////////////////////////////////////////////////////////////////////////
    // The call to initialize sets up all the controller objects.
    ///////////////////////////////////////////////////////////////////////////
    initialize();
  }

  /**
   * Create and return a newly instantiated window. The caller is reponsible
   * for making it visible.
   */

  public static ConsoleWindow 
  createNewWindow(Connection conn)
  {
    ConsoleWindow result = 
      new ConsoleWindow(AppStandards.getString("ConsoleTitleKey"), conn);
    // The size is set here, but the window is not shown; callers such as NewWindowAction call
    // setVisible themselves.
    result.setSize(600, 400);
    return result;
  }

  /**
   * Sets up the combo box, the list, and related GUI components. Called when
   * we first start up, and again when there is a re-connection to another
   * trader.
   */

  protected void 
  initialize()
  {
    // Resets every item to the state where nothing is selected. Selection-based items are off,
    // Paste is on only when the clipboard holds data, and trader-dependent items are on only when
    // the model has the matching interface. For example, Insert Offer and Withdraw need Register,
    // and View Links and Insert Link need Link.
    menuItemCut_.setEnabled(false);
    menuItemCopy_.setEnabled(false);
    menuItemPaste_.setEnabled(Clipboard.instance().getData() != null);
    menuItemClone_.setEnabled(false);
    menuItemModify_.setEnabled(false);
    menuItemDelete_.setEnabled(false);
    menuItemNewOffer_.setEnabled(model_.getRegister() != null);
    menuItemNewProxy_.setEnabled(model_.getProxy() != null);
    menuItemNewLink_.setEnabled(model_.getLink() != null);
    menuItemViewOffers_.setEnabled(model_.getAdmin() != null);
    menuItemViewProxies_.setEnabled(model_.getAdmin() != null);
    menuItemViewLinks_.setEnabled(model_.getLink() != null);
    menuItemAttributes_.setEnabled(model_.getAdmin() != null);
    menuItemWithdraw_.setEnabled(model_.getRegister() != null);
    menuItemMask_.setEnabled(false);
    menuItemUnmask_.setEnabled(false);
    toolBarItemCut_.setEnabled(false);
    toolBarItemCopy_.setEnabled(false);
    toolBarItemPaste_.setEnabled(Clipboard.instance().getData() != null);
    toolBarItemModify_.setEnabled(false);
    toolBarItemDelete_.setEnabled(false);

    // The item listener is detached while the combo box is emptied and refilled. removeAllItems
    // and the first addItem change the selection, and with the listener attached they would call
    // viewList on controllers being discarded or not yet added.
    combo_.removeItemListener(this);

    if (combo_.getItemCount() > 0)
      combo_.removeAllItems();

    // Runs before the controllers are rebuilt, so that registrations left from an earlier
    // initialize, including the previous modelListener_, no longer receive events.
    model_.removeAllModelListeners();

    // The old controller is emptied, but currentController_ still points to it. Because
    // typeController_ below is always a new object, the viewList call at the end sees a different
    // controller and performs the full switch.
    if (currentController_ != null) {
      currentController_.clear();
    }

    ///////////////////////////////////////////////////////////////////////////
    // The types controller is always enabled.
    ///////////////////////////////////////////////////////////////////////////
    typeController_ = new TypeController(this, model_);
    // The first item added to the empty combo box becomes its selection. No event reaches this
    // window for that, because its listener is detached.
    combo_.addItem(typeController_);

    ///////////////////////////////////////////////////////////////////////////
    // The offer controller is populated only if we're connected to a
    // trader which supports the Register interface.
    ///////////////////////////////////////////////////////////////////////////
    if (model_.getRegister() != null) {
      offerController_ = new OfferController(this, model_);
      combo_.addItem(offerController_);
    } else {
      offerController_ = null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Similarly, for the proxies.
    ///////////////////////////////////////////////////////////////////////////
    if (model_.getProxy() != null) {
      proxyController_ = new ProxyController(this, model_);
      combo_.addItem(proxyController_);
    } else {
      proxyController_ = null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Similarly, for the links.
    ///////////////////////////////////////////////////////////////////////////
    if (model_.getLink() != null) {
      linkController_ = new LinkController(this, model_);
      combo_.addItem(linkController_);
    } else {
      linkController_ = null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // create a listener for all controllers which adjusts the detail
    // pane.
    ///////////////////////////////////////////////////////////////////////////
    modelListener_ = createModelListener();
    model_.addModelListener(modelListener_);

    // The listener is reattached before viewList. When viewList selects the type controller in the
    // combo box, that controller is already the selected item, so the selection does not change.
    combo_.addItemListener(this);
    viewList(typeController_);

    // Shows in the status bar the IOR of the Lookup of the connection now in use, which after a
    // reconnect is the newly chosen trader.
    status_.displayIOR(model_.getConnection().getLookup());
  }

  public void
  actionPerformed(ActionEvent e)
  {
    // The only command handled is "connect", which createConnectDialog sets on the dialog it
    // registers this window with. The Lookup the dialog returns replaces the model's connection,
    // and initialize rebuilds controllers, menus and the list for that trader.
    if (e.getActionCommand().equals("connect")) {
      Lookup trader = connectDialog_.getTrader();
      
      model_.setConnection(new Connection(trader));
      
      initialize();
    }
  }

  /**
   * ClipboardListener interface implementation.
   */

  public void 
  clipboardChanged(ClipboardData data)
  {
    // A clipboard change can only affect Paste, but the whole item state is recomputed from the
    // current selection and clipboard together.
    updateItemSensitivity();
  }

  /**
   * ItemListener interface implementation.
   */

  public void 
  itemStateChanged(ItemEvent e)
  {
    // A selection change in a JComboBox fires DESELECTED for the old item and SELECTED for the new
    // one. Acting only on SELECTED makes each change call viewList once, with the controller the
    // user picked.
    if (e.getStateChange() == ItemEvent.SELECTED) {
      BaseController bc = (BaseController) e.getItem();
      viewList(bc);
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  // ListSelectionListener implementation.
  /////////////////////////////////////////////////////////////////////////////

  public void 
  valueChanged(ListSelectionEvent e)
  {
    // Enablement is updated before the summary, and both read the same selected values from list_.
    updateItemSensitivity();
    displaySelectedItem();
  }

  //
  // ListDataListener implementation.
  //

  public void
  contentsChanged(ListDataEvent e)
  {
  }

  public void
  intervalAdded(ListDataEvent e)
  {
    //
    // Clear the selection so the summary isn't rebuilt from a stale
    // selection after the list contents change.
    //
    list_.clearSelection();
  }

  public void
  intervalRemoved(ListDataEvent e)
  {
    list_.clearSelection();
  }

  /**
   * Derives every flag from the current selection. For example, with three offers selected, Cut,
   * Copy and Delete are on; Clone and Modify are off because they need exactly one item; Mask is
   * off because the types list is not shown. Paste depends only on the clipboard, not on the
   * selection.
   */
  protected void 
  updateItemSensitivity()
  {
    Object[] values = list_.getSelectedValues();
    boolean enabled = (values != null && values.length > 0);
    boolean modify = 
      enabled && currentController_.isEditable() && 
      values.length == 1;
    boolean clone = enabled && values.length == 1;
    boolean mask = enabled && (currentController_ == typeController_);
    boolean paste = Clipboard.instance().getData() != null;

    menuItemCut_.setEnabled(enabled);
    menuItemCopy_.setEnabled(enabled);
    menuItemPaste_.setEnabled(paste);
    menuItemClone_.setEnabled(clone);
    menuItemModify_.setEnabled(modify);
    menuItemDelete_.setEnabled(enabled);
    menuItemMask_.setEnabled(mask);
    menuItemUnmask_.setEnabled(mask);

    toolBarItemCut_.setEnabled(enabled);
    toolBarItemCopy_.setEnabled(enabled);
    toolBarItemPaste_.setEnabled(paste);
    toolBarItemModify_.setEnabled(modify);
    toolBarItemDelete_.setEnabled(enabled);
  }

  /**
   * Display the item in the list selected by the user in the detail panel.
   */

  protected void 
  displaySelectedItem()
  {
    // Details are shown only for exactly one selected item. Zero or several selected items clear
    // the panel; for example, shift-selecting two types empties it.
    Object[] values = list_.getSelectedValues();

    if (values.length == 1) {
      summary_.setValue(currentController_, values[0]);
    } else {
      summary_.clear();
    }
  }

  /**
   * Refresh the item in this window matching the given event. Called when
   * the trader model reports a modification.
   */

  protected void 
  updateSelectedItem(String name, BaseController controller)
  {
    // Events for a kind of item not currently listed are ignored. For example, offerModified while
    // types are shown does nothing. The same happens when the controller passed in is null because
    // the trader lacks that interface.
    if (controller != currentController_) {
      return;
    }

    // The summary refreshes only when exactly one item is selected and the controller's object for
    // that name is that very object, compared by identity. Otherwise nothing is redrawn.
    Object item = controller.findItem(name);
    Object[] values = list_.getSelectedValues();

    ///////////////////////////////////////////////////////////////////////////
    // the list value still corresponds to the updated item, so just
    // re-display the item.
    ///////////////////////////////////////////////////////////////////////////
    if (values != null && values.length == 1 && (item == values[0])) {
      summary_.refresh();
    }
  }

  /**
   * Creates the menu bar. Returns the new JMenuBar object.
   */

  protected JMenuBar
  createMenu()
  {
    // Menu items stored in fields are the ones initialize and updateItemSensitivity switch on and
    // off. Items kept only in the local variable stay enabled for the life of the window.
    JMenuBar result = new JMenuBar();

    JMenu menu = new JMenu(AppStandards.getString("ConsoleMenuKey"));
    menu.setMnemonic(AppStandards.getChar("ConsoleMnemKey"));
    result.add(menu);

    JMenuItem item;

    // New Window receives this window so it can open another one on this model's Lookup.
    item = createMenuItem("NewWindow");
    item.addActionListener(new NewWindowAction(this));
    menu.add(item);

    item = createMenuItem("Connect");
    item.addActionListener(new ConnectAction(this));
    menu.add(item);
    menu.addSeparator();

    item = createMenuItem("Close");
    item.addActionListener(new CloseAction());
    menu.add(item);

    ///////////////////////////////////////////////////////////////////////////
    // Exit the entire application.
    ///////////////////////////////////////////////////////////////////////////
    item = createMenuItem("Exit");
    // Exit ends the whole application directly, without counting windows down as Close does.
    item.addActionListener(new ExitAction());
    menu.add(item);

    menu = new JMenu(AppStandards.getString("EditMenuKey"));
    menu.setMnemonic(AppStandards.getChar("EditMnemKey"));
    result.add(menu);
    
    menuItemCut_ = createMenuItem("Cut");
    menuItemCut_.addActionListener(cutAction_);
    menu.add(menuItemCut_);
    
    menuItemCopy_ = createMenuItem("Copy");
    menuItemCopy_.addActionListener(copyAction_);
    menu.add(menuItemCopy_);
    
    menuItemPaste_ = createMenuItem("Paste");
    menuItemPaste_.addActionListener(pasteAction_);
    menu.add(menuItemPaste_);
    
    item = createMenuItem("SelectAll");
    // Select All, Clone, the view items and the insert items use anonymous actions. These read
    // this window's controller fields only when clicked, so after initialize they act on the newly
    // built controllers.
    item.addActionListener(new AbstractAction() { 
      public void 
      actionPerformed(ActionEvent e) {
	selectAllItems();
      }
    });
    menu.add(item);
    
    menu.addSeparator();
    
    menuItemClone_ = createMenuItem("Clone");
    menuItemClone_.addActionListener(new AbstractAction() {
      public void 
      actionPerformed(ActionEvent e) {
	cloneItem();
      }
    });
    menu.add(menuItemClone_);

    menuItemModify_ = createMenuItem("Modify");
    menuItemModify_.addActionListener(modifyAction_);
    menu.add(menuItemModify_);

    menuItemDelete_ = createMenuItem("Delete");
    menuItemDelete_.addActionListener(deleteAction_);
    menu.add(menuItemDelete_);
    
    menu = new JMenu(AppStandards.getString("ViewMenuKey"));
    menu.setMnemonic(AppStandards.getChar("ViewMnemKey"));
    result.add(menu);
    
    item = createMenuItem("ViewTypes");
    item.addActionListener(new AbstractAction() {
      public void 
      actionPerformed(ActionEvent e) {
	viewList(typeController_);
      }
    });
    menu.add(item);
    
    menuItemViewOffers_ = createMenuItem("ViewOffers");
    menuItemViewOffers_.addActionListener(new AbstractAction() {
      public void 
      actionPerformed(ActionEvent e) {
	viewList(offerController_);
      }
    });
    menu.add(menuItemViewOffers_);
    
    menuItemViewProxies_ = createMenuItem("ViewProxies");
    menuItemViewProxies_.addActionListener(new AbstractAction() {
      public void 
      actionPerformed(ActionEvent e) {
	viewList(proxyController_);
      }
    });
    menu.add(menuItemViewProxies_);
    
    menuItemViewLinks_ = createMenuItem("ViewLinks");
    menuItemViewLinks_.addActionListener(new AbstractAction() {
      public void 
      actionPerformed(ActionEvent e) {
	viewList(linkController_);
      }
    });
    menu.add(menuItemViewLinks_);
    
    menu.addSeparator();

    item = createMenuItem("Refresh");
    item.addActionListener(new AbstractAction() {
      public void 
      actionPerformed(ActionEvent e) {
	refreshList();
      }
    });
    menu.add(item);
    menu = new JMenu(AppStandards.getString("InsertMenuKey"));
    menu.setMnemonic(AppStandards.getChar("InsertMnemKey"));
    result.add(menu);

    item = createMenuItem("InsertType");
    item.addActionListener(new AbstractAction() {
      public void 
      actionPerformed(ActionEvent e) {
	// Insert Type has no field, so it is always enabled, matching the type controller that always
	// exists. The other three insert items are enabled by initialize only when the matching
	// interface is present.
	typeController_.newItem();
      }
    });
    menu.add(item);
    
    menuItemNewOffer_ = createMenuItem("InsertOffer");
    menuItemNewOffer_.addActionListener(new AbstractAction() {
      public void 
      actionPerformed(ActionEvent e) {
	offerController_.newItem();
      }
    });
    menu.add(menuItemNewOffer_);
    
    menuItemNewProxy_ = createMenuItem("InsertProxy");
    menuItemNewProxy_.addActionListener(new AbstractAction() {
      public void 
      actionPerformed(ActionEvent e) {
	proxyController_.newItem();
      }
    });
    menu.add(menuItemNewProxy_);
    
    menuItemNewLink_ = createMenuItem("InsertLink");
    menuItemNewLink_.addActionListener(new AbstractAction() {
      public void 
      actionPerformed(ActionEvent e) {
	linkController_.newItem();
      }
    });
    menu.add(menuItemNewLink_);
    
    menu = new JMenu(AppStandards.getString("ToolsMenuKey"));
    menu.setMnemonic(AppStandards.getChar("ToolsMnemKey"));
    result.add(menu);

    item = createMenuItem("Query");
    // The same queryAction_ object drives the toolbar Query button, so both open the one query
    // dialog kept by this window.
    item.addActionListener(queryAction_);
    menu.add(item);
    
    menuItemAttributes_ = createMenuItem("Attributes");
    menuItemAttributes_.addActionListener(new AbstractAction() {
      public void
      actionPerformed(ActionEvent e) {
	// The attributes and withdraw dialogs are created once per window and reused, so each click
	// shows the same dialog again.
	createAttributesDialog().setVisible(true);
      }
    });
    menu.add(menuItemAttributes_);

    menuItemWithdraw_ = createMenuItem("Withdraw");
    menuItemWithdraw_.addActionListener(new AbstractAction() {
      public void
      actionPerformed(ActionEvent e) {
	createWithdrawDialog().setVisible(true);
      }
    });
    menu.add(menuItemWithdraw_);

    ///////////////////////////////////////////////////////////////////////////
    // Mask/unmask the selected types.
    ///////////////////////////////////////////////////////////////////////////
    menu.addSeparator();
    
    // Mask and Unmask are enabled only while the types list is shown and at least one item is
    // selected. initialize turns them off on every (re)connect.
    menuItemMask_ = createMenuItem("Mask");
    menuItemMask_.addActionListener(new AbstractAction() {
      public void
      actionPerformed(ActionEvent e) {
	maskTypes();
      }
    });
    menu.add(menuItemMask_);
    
    menuItemUnmask_ = createMenuItem("Unmask");
    menuItemUnmask_.addActionListener(new AbstractAction() {
      public void
      actionPerformed(ActionEvent e) {
	unmaskTypes();
      }
    });
    menu.add(menuItemUnmask_);
    
    return result;
  }

  /**
   * Creates the toolbar. Returns the new JComponent.
   */

  protected JComponent 
  createToolBar()
  {
    // The toolbar sits in a BorderLayout panel with a 3-pixel empty border above and below.
    // setFloatable(false) keeps it from being dragged out of the window.
    Insets margin = new Insets(2, 2, 2, 2);
    JPanel result = new JPanel();
    
    result.setLayout(new BorderLayout());
    result.setBorder(BorderFactory.createEmptyBorder(3, 0, 3, 0));
    
    JToolBar toolbar = new JToolBar();
    JButton b;

    toolbar.setFloatable(false);
    
    /////////////////////////////////////////////////////////////////////////
    // New item button
    /////////////////////////////////////////////////////////////////////////
    b = toolbar.add(new AbstractAction() {
      public void 
      actionPerformed(ActionEvent e) {
	// New acts on whichever controller is current when clicked. This button is not kept in a
	// field, so neither initialize nor updateItemSensitivity disables it.
	currentController_.newItem();
      }
    });
    b.setToolTipText(AppStandards.getString("ToolBarNewKey"));
    b.setIcon(newIcon_);
    b.setMargin(margin);

    ///////////////////////////////////////////////////////////////////////////
    // Cut/Copy/Paste buttons
    ///////////////////////////////////////////////////////////////////////////
    toolbar.addSeparator();
    // toolbar.add(Action) returns the JButton it creates. The buttons are kept so they can be
    // enabled and disabled together with the matching menu items.
    toolBarItemCut_ = toolbar.add(cutAction_);
    toolBarItemCut_.setToolTipText(AppStandards.getString("ToolBarCutKey"));
    toolBarItemCut_.setIcon(cutIcon_);
    toolBarItemCut_.setMargin(margin);

    toolBarItemCopy_ = toolbar.add(copyAction_);
    toolBarItemCopy_.setToolTipText(AppStandards.getString("ToolBarCopyKey"));
    toolBarItemCopy_.setIcon(copyIcon_);
    toolBarItemCopy_.setMargin(margin);

    toolBarItemPaste_ = toolbar.add(pasteAction_);
    toolBarItemPaste_.setToolTipText(AppStandards.getString("ToolBarPasteKey"));
    toolBarItemPaste_.setIcon(pasteIcon_);
    toolBarItemPaste_.setMargin(margin);
    
    ///////////////////////////////////////////////////////////////////////////
    // Modify/delete buttons
    ///////////////////////////////////////////////////////////////////////////
    toolbar.addSeparator();
    toolBarItemModify_ = toolbar.add(modifyAction_);
    toolBarItemModify_.setToolTipText(AppStandards.getString("ToolBarModifyKey"));
    toolBarItemModify_.setIcon(modifyIcon_);
    toolBarItemModify_.setMargin(margin);

    toolBarItemDelete_ = toolbar.add(deleteAction_);
    toolBarItemDelete_.setToolTipText(AppStandards.getString("ToolBarDeleteKey"));
    toolBarItemDelete_.setIcon(deleteIcon_);
    toolBarItemDelete_.setMargin(margin);
    
    toolbar.addSeparator();
    
    /////////////////////////////////////////////////////////////////////////
    // Query button
    /////////////////////////////////////////////////////////////////////////
    b = toolbar.add(queryAction_);
    b.setToolTipText(AppStandards.getString("ToolBarQueryKey"));
    b.setIcon(queryIcon_);
    b.setMargin(margin);

    toolbar.addSeparator();

    /////////////////////////////////////////////////////////////////////////
    // Refresh button
    /////////////////////////////////////////////////////////////////////////
    b = toolbar.add(new AbstractAction() {
      public void 
      actionPerformed(ActionEvent e) {
	refreshList();
      }
    });
    b.setToolTipText(AppStandards.getString("ToolBarRefreshKey"));
    b.setIcon(refreshIcon_);
    b.setMargin(margin);

    result.add("North", toolbar);
    return result;
  }

  protected TraderModelListener
  createModelListener()
  {
    // TraderModelAdapter supplies the callbacks not overridden here, so only modification events
    // are handled. Each passes the name or id along with the controller for that kind of item,
    // read from the field when the event arrives.
    TraderModelListener result = new TraderModelAdapter() {

      public void 
      typeModified(String name) {
	updateSelectedItem(name, typeController_);
      }

      public void 
      offerModified(String id) {
	updateSelectedItem(id, offerController_);
      }

      public void 
      proxyModified(String id) {
	updateSelectedItem(id, proxyController_);
      }

      public void 
      linkModified(String name) {
	updateSelectedItem(name, linkController_);
      }
      
    };

    return result;
  }

  /**
   * Must run before createMenu and createToolBar, which attach these objects. Each action holds
   * this window and forwards to one of its methods.
   */
  private void 
  createActions()
  {
    //////////////////////////////////////////////////////////////////////////
    // Create and connect the action objects. Menu items and toolbar buttons
    // are attached to the base actions, which do the same thing.
    //////////////////////////////////////////////////////////////////////////
    cutAction_   = new CutAction(this); 
    copyAction_  = new CopyAction(this); 
    pasteAction_ = new PasteAction(this); 
    modifyAction_ = new ModifyAction(this); 
    deleteAction_ = new DeleteAction(this);
    queryAction_ = new QueryAction(this);
  }

  private JMenuItem 
  createMenuItem(String key)
  {
    // Builds resource keys from one base name. For example, "Cut" reads its label from "CutKey"
    // and its mnemonic from "CutMnemKey" through AppStandards.
    JMenuItem item = 
      new JMenuItem(AppStandards.getString(key + "Key"));
    item.setMnemonic(AppStandards.getChar(key + "MnemKey"));

    return item;
  }

  private void 
  loadImages()
  {
    // newIcon_ alone guards the load. If new.png is not found, it stays null and the next window
    // loads all eight images again.
    if (newIcon_ == null) {
      newIcon_     = getImageResource("new.png");
      cutIcon_     = getImageResource("cut.png");
      copyIcon_    = getImageResource("copy.png");
      pasteIcon_   = getImageResource("paste.png");
      modifyIcon_  = getImageResource("edit.png");
      deleteIcon_  = getImageResource("delete.png");
      refreshIcon_ = getImageResource("refresh.png");
      queryIcon_   = getImageResource("query.png");
    }
  }

  private Icon
  getImageResource(String imageFile)
  {
    Icon result = null;
    
    // Class.getResource resolves the relative name against this class's package. A missing file
    // gives a null URL, and the method then returns null instead of an icon.
    URL url = getClass().getResource("images/" + imageFile);
    if (url != null) {
      result = new ImageIcon(url);
    }

    return result;
  }

  /**
   * NewWindowAction opens a window on a new Connection built from this model's Lookup. That
   * window's constructor counts it in windowCount_.
   */
  static class NewWindowAction extends AbstractAction {
    private final ConsoleWindow window;

    NewWindowAction(ConsoleWindow window) {
      this.window = window;
    }

    public void 
    actionPerformed(ActionEvent e) {
      Lookup lookup = window.model_.getLookup();
      ConsoleWindow win = createNewWindow(new Connection(lookup));
      win.setVisible(true);
    }
  }


  /**
   * Shows the one connect dialog this window keeps. The chosen trader comes back later through
   * this window's actionPerformed with the "connect" command.
   */
  static class ConnectAction extends AbstractAction {
    private final ConsoleWindow window;

    ConnectAction(ConsoleWindow window) {
      this.window = window;
    }

    public void 
    actionPerformed(ActionEvent e) {
      JDialog dialog = window.createConnectDialog();
      dialog.setVisible(true);
    }
  }
  
  /**
   * CloseAction and ExitAction are inner classes, so they call this window's closeWindow and the
   * static exit directly.
   */
  class CloseAction implements ActionListener {
    public void 
    actionPerformed(ActionEvent e) {
      closeWindow();
    }
  }

  class ExitAction implements ActionListener {
    public void 
    actionPerformed(ActionEvent e) {
      exit();
    }
  }

  /**
   * The cut, copy, paste, modify, delete and query actions are each created once in createActions
   * and attached to both a menu item and a toolbar button. Each holds its window explicitly and
   * forwards to one of the window's methods.
   */
  static class CutAction extends AbstractAction {
    private final ConsoleWindow window;

    CutAction(ConsoleWindow window) {
      this.window = window;
    }

    public void 
    actionPerformed(ActionEvent e) {
      window.cutItems();
    }
  }

  static class CopyAction extends AbstractAction {
    private final ConsoleWindow window;

    CopyAction(ConsoleWindow window) {
      this.window = window;
    }

    public void 
    actionPerformed(ActionEvent e) {
      window.copyItems();
    }
  }
  
  static class PasteAction extends AbstractAction {
    private final ConsoleWindow window;

    PasteAction(ConsoleWindow window) {
      this.window = window;
    }

    public void 
    actionPerformed(ActionEvent e) {
      window.pasteItems();
    }
  }

  static class ModifyAction extends AbstractAction {
    private final ConsoleWindow window;

    ModifyAction(ConsoleWindow window) {
      this.window = window;
    }

    public void 
    actionPerformed(ActionEvent e) {
      window.modifyItem();
    }
  }

  static class DeleteAction extends AbstractAction {
    private final ConsoleWindow window;

    DeleteAction(ConsoleWindow window) {
      this.window = window;
    }

    public void 
    actionPerformed(ActionEvent e) {
      window.deleteItems();
    }
  }

  static class QueryAction extends AbstractAction {
    private final ConsoleWindow window;
    
    QueryAction(ConsoleWindow window) {
      this.window = window;
    }
    
    public void 
    actionPerformed(ActionEvent e) {
      window.createQueryDialog().setVisible(true);
    }
  }
  
  ///////////////////////////////////////////////////////////////////////////
  // Various implementation methods.
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Exit the app if the window count is zero.
   */
  
  static synchronized void
  checkForExit()
  {
    // Called from closeWindow and from the windowClosing handler. With two windows open the count
    // goes from 2 to 1 and nothing else happens; closing the other goes from 1 to 0 and exits.
    --windowCount_;
    
    if (windowCount_ == 0) {
      exit();
    }
  }

  /**
   * Destroy the ORB and exit the application.
   */

  static void
  exit()
  {
    // The ORB from ORBManager is destroyed before System.exit(0), so it is shut down while the JVM
    // is still running.
    ORB orb = ORBManager.ORB();
    orb.destroy();
    System.exit(0);
  }

  /**
   * Close the window. If this is the last window, exit the app.
   */
  
  void
  closeWindow()
  {
    // dispose releases the frame's native resources. It does not fire windowClosing, so this path
    // counts the window down once, through the explicit checkForExit call.
    setVisible(false);
    dispose();
    checkForExit();
  }

  synchronized JDialog 
  createConnectDialog()
  {
    // This window is passed in as the dialog's action listener. The "connect" command is the one
    // actionPerformed tests for.
    if (connectDialog_ == null) {
      connectDialog_ = new ConnectDialog(this, model_, this);
      connectDialog_.setActionCommand("connect");
    }
    
    return connectDialog_;
  }

  void
  cutItems()
  {
    // The controller and selection are captured once, so the copy and the delete below act on the
    // same items of the same controller.
    BaseController controller = currentController_;
    Object values[] = list_.getSelectedValues();

    if (values == null || values.length == 0) {
      MessageDialog.showError(this, AppStandards.getString("NothingSelectedKey"));
      return;
    }
    
    // A cut means confirm, then copy every item, then delete. If any item cannot be copied,
    // copyImpl returns false, nothing is deleted and the clipboard keeps its earlier contents.
    if (confirmDelete(values)) {
      if (copyImpl(controller, values)) {
	list_.clearSelection(); // avoids re-selection after delete
	deleteImpl(controller, values);
      }
    }
  }

  void
  copyItems()
  {
    BaseController controller = currentController_;
    Object values[] = list_.getSelectedValues();

    if (values == null || values.length == 0) {
      MessageDialog.showError(this, AppStandards.getString("NothingSelectedKey"));
      return;
    }

    // The boolean result is not needed here, because copyImpl shows its own error for an item that
    // cannot be copied.
    copyImpl(controller, values);
  }

  boolean
  copyImpl(BaseController controller, Object[] values)
  {
    boolean result = true;
    // The map is keyed by each value's toString. Two selected values with the same text keep only
    // the later value's data.
    Hashtable hash = new Hashtable();

    for (int i = 0; i < values.length; i++) {
      StringBuffer msg = new StringBuffer();

      Object obj = controller.getItemData(values[i], msg);
      
      // The first item whose data the controller cannot supply stops the loop. Items after it are
      // not read.
      if (obj == null) {
	MessageDialog.showError(this, AppStandards.getFormattedString("CannotCopyKey", values[i].toString()));
	result = false;
	break;
      }

      hash.put(values[i].toString(), obj);
    }

    // The clipboard is replaced only when every item was copied. The data is tagged with the
    // controller's item type so that pasteItems can choose the controller that understands it.
    if (result) {
      Clipboard.instance().setData(new ClipboardData(controller.getItemType(),
						     hash));
    }

    return result;
  }

  void
  pasteItems()
  {
    ClipboardData clipData = Clipboard.instance().getData();

    if (clipData == null) {
      MessageDialog.showError(this, AppStandards.getString("ClipboardEmptyKey"));
      return;
    }

    // The tag is compared with equals against each controller's item type: the type controller
    // first, the others only when they exist. For example, offers copied from a trader with
    // Register and pasted where the current model has no Register find no controller and report
    // CannotPasteTraderKey.
    Object dataType = clipData.type;

    BaseController controller = null;
      
    if (dataType.equals(typeController_.getItemType())) {
      controller = typeController_;
    } else if (offerController_ != null && 
	       dataType.equals(offerController_.getItemType())) {
      controller = offerController_;
    } else if (proxyController_ != null && 
	       dataType.equals(proxyController_.getItemType())) {
      controller = proxyController_;
    } else if (linkController_ != null && 
	       dataType.equals(linkController_.getItemType())) {
      controller = linkController_;
    }

    if (controller == null) {
      MessageDialog.showError(this, AppStandards.getString("CannotPasteTraderKey"));
      return;
    }

    Hashtable hash = (Hashtable) clipData.data;
      
    pasteImpl(controller, hash);
  }

  void
  pasteImpl(BaseController controller, Hashtable hash)
  {
    int len = hash.size();
    // For example, 3 entries give notify true, and each addItem notifies on its own. 7 entries
    // give notify false, and a single fireItemsAdded follows the loop if at least one was added.
    boolean notify = len < NOTIFY_THRESHOLD;
    int count = 0;
    int i = 0;

    // Hashtable enumeration order is unspecified, so items may be added in a different order from
    // the one in which they were copied. i counts positions so a failure can tell whether entries
    // remain.
    Enumeration e = hash.keys();
 
    while (e.hasMoreElements()) {
      String key = (String) e.nextElement();
      Object itemData = hash.get(key);
      StringBuffer msg = new StringBuffer();
	
      boolean ok = controller.addItem(key, itemData, notify, msg);
	
      if (ok) {
	count++;
      } else {
	// A failure with entries still left asks whether to go on. NO stops and leaves the rest
	// unpasted, while items already added stay. A failure on the last entry just shows an error.
	if (i < len - 1) {
	  String errMsg = 
	    AppStandards.getFormattedString("CannotPasteContKey", 
					    msg.toString());
	    
	  int yesNo = MessageDialog.showConfirm(this, errMsg);
	    
	  if (yesNo == JOptionPane.NO_OPTION) {
	    break;
	  }
	} else {
	  MessageDialog.showError(this, 
				  AppStandards.getFormattedString("CannotPasteKey", msg.toString()));
	}
      }

      i++;
    }

    // The selection is cleared only when the paste went into the list this window is showing.
    if (count > 0) {
      if (controller == currentController_) {
	list_.clearSelection();
      }
    }

    if (count > 0 && !notify) {
      controller.fireItemsAdded();
    }
  }

  void
  selectAllItems()
  {
    // Selects from index 0 to the last index of the current controller's list model, which is the
    // model list_ displays.
    int size = currentController_.getListModel().getSize();
    list_.setSelectionInterval(0, size - 1);
  }

  void
  cloneItem()
  {
    // getSelectedValue returns the first selected item, so with several selected the first one is
    // cloned. The Clone item itself is enabled only for exactly one selection. On failure the
    // controller fills the buffer with the message to show.
    Object value = list_.getSelectedValue();
    if (value == null) {
      MessageDialog.showError(this, AppStandards.getString("NothingSelectedKey"));
      return;
    }

    StringBuffer message = new StringBuffer();
    
    if (!currentController_.cloneItem(value, message)) {
      MessageDialog.showError(this, message.toString());
      return;
    }
  }

  void
  modifyItem()
  {
    Object value = list_.getSelectedValue();
    if (value == null) {
      MessageDialog.showError(this, AppStandards.getString("NothingSelectedKey"));
      return;
    }

    StringBuffer message = new StringBuffer();
    
    // Same pattern as cloneItem: the first selected value is edited, and a failed edit shows the
    // controller's message from the buffer.
    if (!currentController_.editItem(value, message)) {
      MessageDialog.showError(this, message.toString());
      return;
    }
  }

  void
  deleteItems()
  {
    BaseController controller = currentController_;
    Object values[] = list_.getSelectedValues();

    if (values == null || values.length == 0) {
      MessageDialog.showError(this, AppStandards.getString("NothingSelectedKey"));
      return;
    }

    if (confirmDelete(values)) {
      deleteImpl(controller, values);
    }
  }

  void
  deleteImpl(BaseController controller, Object[] values)
  {
    // Items are deleted in selection order. For example, deleting 5 items sets notify false, so
    // listeners get one fireItemsDestroyed after the loop rather than one event per item.
    boolean notify = values.length < NOTIFY_THRESHOLD;
    int count = 0;
    
    for (int i = 0; i < values.length; i++) {
      StringBuffer msg = new StringBuffer();
      
      boolean ok = controller.destroyItem(values[i], notify, msg);
      
      if (ok) {
	count++;
      } else {
	// A failure with items still left asks whether to continue. NO stops, and items already
	// destroyed stay destroyed. A failure on the last item only shows an error.
	if (i < values.length - 1) {
	  String errMsg = 
	    AppStandards.getFormattedString("CannotDeleteContKey", 
					    msg.toString());
	  
	  int yesNo = MessageDialog.showConfirm(this, errMsg);
	  
	  if (yesNo == JOptionPane.NO_OPTION) {
	    break;
	  }
	} else {
	  MessageDialog.showError(this, 
				  AppStandards.getFormattedString("CannotDeleteKey", msg.toString()));
	}
      }
    }
    
    // Clearing the selection when items went from the shown list keeps the summary and enablement
    // from pointing at destroyed items.
    if (count > 0) {
      if (controller == currentController_) {
	list_.clearSelection();
      }
    }
    
    if (count > 0 && !notify) {
      controller.fireItemsDestroyed();
    } 
  }

  boolean
  confirmDelete(Object[] values)
  {
    String message;
    
    // One item is named in the question; several are counted. For example, three selected items
    // format ConfirmMultDeleteKey with 3. Any answer other than YES_OPTION counts as a refusal.
    if (values.length == 1) {
      message = AppStandards.getFormattedString("ConfirmDeleteKey", 
						values[0].toString());
    } else {
      message = AppStandards.getFormattedString("ConfirmMultDeleteKey",
						new Integer(values.length));
    }
    
    int answer = MessageDialog.showConfirm(this, message);
    return answer == JOptionPane.YES_OPTION;
  }

  void
  viewList(BaseController controller)
  {
    try {
      // Choosing the controller already shown does nothing, so there is no clear and no refetch.
      if (controller != currentController_) {
	if (currentController_ != null) {
	  // The old model is detached and its controller cleared before the switch, so later changes
	  // in it no longer clear this window's selection.
	  currentController_.getListModel().removeListDataListener(this);
	  currentController_.clear();
	}

	// currentController_ is set before setSelectedItem. The combo box then fires itemStateChanged,
	// which calls viewList with the same controller and returns at once instead of recursing.
	currentController_ = controller;
	combo_.setSelectedItem(currentController_);
	ListModel listModel = currentController_.getListModel(); 
	list_.setModel(listModel);
	currentController_.refresh();
	// The list-data listener is attached only after refresh, so events raised while refresh fills
	// the model do not reach the interval handlers here.
	listModel.addListDataListener(this);
	summary_.clear();
      }
    } catch (SystemException e) {
      // A CORBA SystemException is shown in a dialog. Any fields already switched before the
      // failure stay switched.
      MessageDialog.showSystemError(this, e);
    }
  }

  void
  refreshList()
  {
    try {
      if (currentController_ != null) {
	// Empties the current controller and fetches its items again from the trader. Remote failures
	// are shown in a dialog rather than propagated.
	currentController_.clear();
	currentController_.refresh();
      }
    } catch (SystemException e) {
      MessageDialog.showSystemError(this, e);
    }
  }

  synchronized JDialog
  createQueryDialog()
  {
    // Created on first use and reused afterwards. The synchronized methods lock this window, so
    // concurrent calls cannot create two dialogs.
    if (queryDialog_ == null) {
      queryDialog_ = new QueryDialog(this, model_);
    }
    
    return queryDialog_;
  }

  synchronized JDialog
  createAttributesDialog()
  {
    if (attributesDialog_ == null) {
      attributesDialog_ = new AttributesDialog(this, model_);
    }
    
    return attributesDialog_;
  }

  synchronized JDialog
  createWithdrawDialog()
  {
    if (withdrawDialog_ == null) {
      withdrawDialog_ = new WithdrawDialog(this, model_);
    }
    
    return withdrawDialog_;
  }

  void 
  maskTypes()
  {
    // The Mask item calls this; an empty selection reports NothingSelectedKey before any call
    // reaches the model.
    Object values[] = list_.getSelectedValues();
    
    if (values == null || values.length == 0) {
      MessageDialog.showError(this, AppStandards.getString("NothingSelectedKey"));
      return;
    }

    maskImpl(values, true);
  }

  void
  unmaskTypes()
  {
    Object values[] = list_.getSelectedValues();
    
    if (values == null || values.length == 0) {
      MessageDialog.showError(this, AppStandards.getString("NothingSelectedKey"));
      return;
    }

    maskImpl(values, false);
  }

  void 
  maskImpl(Object[] values, boolean value)
  {
    // Each selected item's name goes to model_.modifyType, with value true to mask and false to
    // unmask. A failure shows the model's message, but the loop continues with the remaining
    // types.
    boolean notify = true;
    Integer counts[] = new Integer[2];
    
    counts[1] = new Integer(values.length);
    int count = 0;
    
    for (int i = 0; i < values.length; i++) {
      counts[0] = new Integer(i + 1);
      StringBuffer msg = new StringBuffer();
      
      if (!model_.modifyType(values[i].toString(), value, notify, msg)) {
	MessageDialog.showError(this, msg.toString());
      }
    
      count++;
    }
  }
}
