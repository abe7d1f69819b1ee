package com.gallerel.common.gui;

import com.gallerel.common.gui.actions.ITAboutAction;
import com.gallerel.common.gui.actions.ITAction;
import com.gallerel.common.gui.actions.ITExitAction;
import com.gallerel.common.gui.actions.ITKnowledgeBaseAction;
import com.gallerel.common.gui.actions.ITLogWindowAction;
import com.gallerel.common.gui.actions.ITStatusBarAction;
import com.gallerel.common.gui.actions.ITUpdateToolBarAction;
import com.gallerel.common.gui.actions.SmallIconsAction;
import com.gallerel.common.gui.components.ITLogWindow;
import com.gallerel.common.gui.components.ITMenuBar;
import com.gallerel.common.gui.components.ITStatusBar;
import com.gallerel.common.gui.components.ITToolBar;
import com.gallerel.common.gui.laf.ITLookAndFeelManager;
import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Base class for creating a JFrame-based application with a
 * menu bar and optional toolbar(s). After construction, init()
 * has to be called to build the frame's contents
 * (see <a href="ITApp.html">ITApp</a>).
 */
public class ITFrame extends JFrame
{
  private static ITFrame FRAME;
  private String defaultTitle;
  private ITMenuBar menuBar;
  private ITStatusBar statusBar;
  private ITLookAndFeelManager lafManager;
  private Hashtable actions;
  private Vector toolBars;
  private JPanel toolbarPanel;
  private ITLogWindow logWindow;
  private JSplitPane splitPane;
  private JPanel contentPanel;
  private JSplitPane logWindowSplit;
  private JSplitPane centerSplit;
  private JPanel logPanel;
  private JPanel center;
  
  /**
   * Constructor
   */
  public ITFrame()
  {
    // Each new frame replaces the static handle, so getFrame returns the most recently constructed
    // one.
    FRAME = this;
    lafManager = new ITLookAndFeelManager();
    
    ITResourceManager rm = ITResourceManager.getResourceManager();
    ResourceBundle bundle =
      ResourceBundle.getBundle(ITFrame.class.getName());
    rm.registerResourceBundle(bundle);
    rm.registerImageResource(ITFrame.class);
    rm.registerDocumentResource(ITFrame.class);
    toolBars = new Vector();
  }
  
  /**
   * Returns a handle to the most recently constructed ITFrame.
   * This allows other components to hook in to the ITFrame's methods
   * for enabling and disabling buttons on toolbars.
   */
  public final static ITFrame getFrame()
  {
    return FRAME;
  }
  
  /**
   * Returns the registered action with the given ID.
   *
   *@param actionId the ID of the Action instance to return
   */
  public final AbstractAction getAction(String actionId)
  {
    // The actions table is created in registerActions, so this throws until init has been called.
    return (AbstractAction) this.actions.get(actionId);
  }
  
  /**
   * Returns the collection of all the actions. This collection
   * is used by various components to determine which ITAction
   * to update with the state change.
   *
   * @return collection of all the ITActions
   */
  public Collection getActions()
  {
    return actions.values();
  }
  
  /**
   * Disables temporarily all actions. This method should be called
   * if the action is performing an operation which prevents any focus
   * change or any kind of action to be performed at all on the state
   * of the ITFrame.
   */
  public void temporarilyDisableAllActions()
  {
    // Works on the static frame, which is the most recently constructed one and not necessarily
    // this one.
    Collection allActions = ITFrame.getFrame().getActions();
    Iterator allActionsIter = allActions.iterator();
    while(allActionsIter.hasNext())
    {
      // Every registered value must be an ITAction, or this cast fails.
      ITAction a = (ITAction) allActionsIter.next();
      a.disableTemporarily();
    }
  }
    
  /**
   * Reenables all disabled actions. This should be called to reinstate
   * the ITFrame's actions after temporarilyDisableAllActions() was called.
   */
  public void reenableAllActions()
  {
    Collection allActions = ITFrame.getFrame().getActions();
    Iterator allActionsIter = allActions.iterator();
    while(allActionsIter.hasNext())
    {
      ITAction a = (ITAction) allActionsIter.next();
      a.reeanble();
    }
  }
    
  /**
   * Enables or Disables actions based on whether or not 
   * there is an active component.
   */
  public void enableActionsForActiveDocument()
  {
    Iterator iter = actions.values().iterator();
    while(iter.hasNext())
    {
      ITAction a = (ITAction) iter.next();
      a.enableForActiveDocument();
    }
  }
  
  /**
   * Returns a handle to the LogPane. The LogPane is the window through
   * which we can place messages during various status updates in the 
   * application where stating these statuses on the status bar is either
   * not feasable or is not the ideal solution.
   */
  public final JSplitPane getLogPane()
  {
    return this.logWindowSplit;
  }
  
  public JSplitPane getSplitPane()
  {
    return splitPane;
  }

  public JSplitPane getCenterSplit() 
  { 
    return centerSplit; 
  }
 
  /**
   * Returns the main menu bar for this particular ITFrame.
   *
   */
  public final ITMenuBar getITMenuBar()
  {
    return this.menuBar;
  }
  
  /**
   * Returns all the toolbars that exist on the ITFrame. 
   */
  public final Collection getToolBars()
  {
    return toolBars;
  }
  
  /** 
   * Returns a specific toolbar, indexed by the id which was passed in 
   * from its declaration in the resource file.
   *
   * @return the specific toolbar
   */
  public final ITToolBar getToolBar(String id)
  {
    // Iterate through the toolbars until one matches the id
    for (int i=0; i<toolBars.size();i++)
    {
      ITToolBar tb = (ITToolBar) toolBars.get(i);
      if (tb.getId().equals(id))
      {
        return tb;
      }
    }
    return null;  // didn't find 
  }
  
  public final JPanel getToolbarPanel()
  {
    return toolbarPanel;
  }
  
  public final ITLogWindow getLogWindow()
  {
    return logWindow;
  }
  
  /**
   * Returns the Status Bar for this particular ITFrame.
   */
  public final ITStatusBar getStatusBar()
  {
    return statusBar;
  }
  
  /**
   * Returns a reference to the Look And Feel Manager for this
   * particular ITFrame.
   */
  public final ITLookAndFeelManager getLookAndFeelManager()
  {
    return lafManager;
  }
  
  /**
   * Registers an ITAction for the purpose of being kept in sync with
   * whatever state changes others will be observing from the ITAction.
   * This variant creates a plain ITAction with the given id.
   *
   * @param actionId the id of the <code>ITAction</code> to create and register
   */
  public final void registerAction(String actionId)
  {
    ITAction a = new ITAction(actionId);
    this.actions.put(actionId, a);  
  }
  
  /**
   * Registers an ITAction for the purpose of being kept in sync with
   * whatever state changes others will be observing from the ITAction.
   * This variant takes in an explicit instance of the action.
   * 
   * @param actionId the id of the <code>ITAction</code> to register
   * @param a the action to register
   */
  public final void registerAction(String actionId, ITAction a)
  {
    this.actions.put(actionId, a); 
  }
  
  // ---------------------------------------------------------
  //                    CALLBACK METHODS
  // ---------------------------------------------------------
  public void init()
  {
    // Actions must exist first, because toolbars and menu built below look them up.
    registerActions();
    setDefaults();
    
    center = new JPanel();
    center.setLayout(new BorderLayout());
    
    centerSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    // A resize weight of 1.0 gives all extra height to the content area, leaving the log panel at
    // its size.
    centerSplit.setResizeWeight(1.0);
    
    contentPanel = new JPanel();
    contentPanel.setLayout(new BorderLayout());
    
    logPanel = new JPanel();
    logPanel.setLayout(new BorderLayout());
    
    toolbarPanel = new JPanel();
    toolbarPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    getContentPane().add(toolbarPanel, BorderLayout.NORTH);
    
    splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    contentPanel.add(splitPane, BorderLayout.CENTER);
    
    logWindowSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    logPanel.add(logWindowSplit, BorderLayout.CENTER);
    
    centerSplit.add(contentPanel);
    centerSplit.add(logPanel);
    center.add(centerSplit, BorderLayout.CENTER);
    
    getContentPane().add(center, BorderLayout.CENTER);
  
    // Toolbars are added after the toolbar panel is placed in the content pane.
    addToolBars();
    addMenuBar();
    addStatusBar();
    addLogWindow();
    
    addWindowListener(new ITWindowAdapter(this));
    // Runs last so every action sees the finished frame when it sets its enabled state.
    enableActionsForActiveDocument();
  }
  
  static class ITWindowAdapter extends WindowAdapter
  {
    private final ITFrame frame;
    
    ITWindowAdapter(ITFrame frame)
    {
      this.frame = frame;
    }
    
    public void windowClosing(WindowEvent event)
    {
      frame.onClose();
    }
    
    public void windowOpened(WindowEvent event)
    {
      frame.onOpen();
    }
  }
  
  /**
   * Sets the menu bar for the window. 
   */
  public final void setMenuBar(ITMenuBar bar)
  {
    menuBar = bar;
    // The menu bar is initialized before it is installed on the frame.
    menuBar.init();
    setJMenuBar(bar);
  }
  
  /**
   * Sets the status bar for the window.
   */
  public final void setStatusBar(ITStatusBar b)
  { 
    this.statusBar = b;
    getContentPane().add(statusBar, BorderLayout.SOUTH);
  }
  
  /**
   * Callback method that is called as soon as the user attempts to X out
   * the window from the UI. Hides the window and exits the application.
   *
   */
  public void onClose()
  {
    setVisible(false);
    // Closing the window ends the whole JVM, not just this frame.
    System.exit(0);
  }
  
  public void onOpen()
  {
    ;
  }
  
  /**
   * Expects you to override this method (<code>super.registerActions()</code>) and 
   * register all the actions in order to get the behavior that you want
   * in the specific implementation class that you have subclassed from 
   * ITFrame.
   */
  public void registerActions()
  {
    // Replaces any previous table, so subclasses should call this first and register their own
    // actions after it.
    this.actions = new Hashtable();
    registerAction("exit", new ITExitAction());
    registerAction("logwindow", new ITLogWindowAction());
    registerAction("statusbar", new ITStatusBarAction());
    registerAction("knowledgebase", new ITKnowledgeBaseAction());
    registerAction("about", new ITAboutAction());
    registerAction("smallicons", new SmallIconsAction());
    // Toolbar actions must be registered before the toolbars are built.
    registerToolBarActions();
  }
  
  /**
   * Adds the menu bar to the frame.
   */
  public void addMenuBar()
  {
    setMenuBar(new ITMenuBar(this));
  }
  
  /** 
   * Adds the status bar to the bottom of the frame.
   */
  public void addStatusBar()
  {
    setStatusBar(new ITStatusBar());
  }
  
  /**
   * Updates the title of the frame to show the given object
   * (for example the document being viewed) before the default title.
   * 
   */
  public void updateTitle(Object source)
  {
    // Example: source "a.xml" with default title "Editor" gives "a.xml - Editor"; a null or empty
    // name shows only the default.
    String newTitle = defaultTitle;
    if (source != null)
    {
      String docName = source.toString();
      if (docName != null && docName.length() > 0)
      {
        newTitle = docName + " - " + newTitle;
      }
    }
    setTitle(newTitle);
  }
  
  /**
   * Sets the default title, icon, size and location of the frame.
   */
  public void setDefaults()
  {
    ITResourceManager rm = ITResourceManager.getResourceManager();
    // defaultTitle stays null until setDefaults runs, and init never calls it.
    defaultTitle = rm.get("frame.title");
    updateTitle(null);
    
    String img = rm.getOptional("frame.image_file");
    if(null != img)
    {
      String imgFile = "16x16" + "/" + img + "_bright.png";
      URL img16 = rm.getImageURL(imgFile);
      if (img16 == null)
      {
        // A GIF is tried when no PNG with that name exists.
        img16 = rm.getImageURL("16x16" + "/" + img + "_bright.gif");
      }
      if(null != img16)
      {
        ImageIcon icon = new ImageIcon(img16);
        setIconImage(icon.getImage());
      }
    }
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    // Example: a 1920x1080 screen gives a 1536x864 frame, centered at (192, 108).
    setSize ((int)(dim.getWidth() * 0.80), (int)(dim.getHeight() * 0.80));
    setLocation(
      (int)((dim.getWidth() / 2.0) - (this.getWidth() / 2)),
      (int)((dim.getHeight() / 2.0) - (this.getHeight()/ 2)));
  }
  
  /**
   * Sets the Log Window for the application
   */
  private void addLogWindow()
  {
    setLogWindow(new ITLogWindow());
  }
  
  private void setLogWindow(ITLogWindow l)
  {
    this.logWindow = l;
    logWindow.setVisible(false);
  }
  
  /**
   * Registers an action for each toolbar, since the actions must
   * already be registered when the toolbars are built.
   */
  private void registerToolBarActions()
  {
    ITResourceManager rm = ITResourceManager.getResourceManager();
    // As in addToolBars, a missing toolbars entry registers no toolbar actions.
    String[] tbs = rm.getOptionalArray("toolbars");
    for(int i=0;tbs != null && i<tbs.length;i++)
    {
      // Each toolbar name doubles as the id of its update action.
      registerAction(tbs[i], new ITUpdateToolBarAction(tbs[i]));
    }
  }
  
  private final void addToolBars()
  {
    ITResourceManager rm = ITResourceManager.getResourceManager();
    String[] toolBars = rm.getOptionalArray("toolbars");
    if (toolBars != null)
    {
      for(int i=0;i<toolBars.length;i++)
      {
        addToolBar(toolBars[i]);
      }
    }
  }
  
  private void addToolBar(String tbName)
  {
    ITToolBar tb = new ITToolBar(this, tbName);
    tb.init();
    toolBars.add(tb);
    // The panel uses FlowLayout, so the constraint is ignored and toolbars line up left to right
    // in resource order.
    toolbarPanel.add(tb, BorderLayout.NORTH);
  }
  
 }
