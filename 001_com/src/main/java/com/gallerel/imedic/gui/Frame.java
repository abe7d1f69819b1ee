/*
 * The application's main window. It builds the toolbar, the menu bar and a content area that
 * switches between the diagnostic explorer, customer-support, user-details and options panes,
 * using toggle buttons and check-box menu items kept in step. It also records which product is
 * selected and persists that choice through GUIUtils properties. It saves and loads test results
 * as an XML log and keeps a per-product snapshot of test results in memory while the user switches
 * products. Construction order matters: the first-run product prompt runs first and may block,
 * then the toolbar, then the menu bar, then the content pane, because each later step adds
 * components to containers created by the earlier ones. Product switches run on background threads
 * that are chained in event order and serialised on syncObj.
 */
package com.gallerel.imedic.gui;

import com.gallerel.imedic.engine.DiagnosticHelper;
import com.gallerel.imedic.engine.EngineControlUnit;
import com.gallerel.imedic.engine.definition.KnownProduct;
import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.gui.util.GUIImages;
import com.gallerel.imedic.gui.util.GUIUtils;
import com.gallerel.imedic.gui.util.XMLParserUtils;
import com.gallerel.imedic.lib.CommonUtils;
import com.gallerel.imedic.lib.customtest.AbstractTestClass;
import com.gallerel.laf.LookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.ButtonUI;
import javax.swing.text.DefaultEditorKit;

import org.w3c.dom.Element;

/**
 * Top-level frame that owns every pane and menu. Its anonymous listeners reach back to it through
 * m_this and the fields below.
 */
public class Frame extends JFrame
{

  /**
   * Points at this frame so anonymous listeners, where `this` means the listener, can use the
   * frame as a dialog parent and call setTitle and repaint. It is assigned only after
   * checkFirstRun returns.
   */
  JFrame                m_this;
  /**
   * Holds the pane currently on display. A null getPane() means nothing has been shown yet, and
   * addButton uses that to pick the initial view.
   */
  private ContentPane   m_contentPane;
  private OptionPane    m_optionPane;
  CSPane                m_csPane;
  private UserDetailsPane m_userPane;
  ExplorerPane          m_explorerPane;
  private JToolBar      m_toolBar;
  /**
   * Right-aligned flow panel holding, in order, the tool label, the pane toggle buttons, a spacer
   * and the knowledge-base button, and the online-help button.
   */
  private JPanel        m_rightAlignToolBar;
  /**
   * Carries the explorer pane's control panel in its West slot only while the explorer pane is
   * displayed. addButton's listener adds and removes it.
   */
  private JPanel        m_controlPanelContainer;
  private JMenu         m_helpMenu;
  private JMenu         m_fileMenu;
  private JMenu         m_toolMenu;
  /**
   * Check-box menu items for the switchable panes. Items enter this group in the same order that
   * their toggle buttons enter m_toggleButtonGroup, so position N in one group matches position N
   * in the other.
   */
  private ButtonGroup   m_checkBoxMenuItemGroup;
  /**
   * Toggle buttons matching m_checkBoxMenuItemGroup position for position: 0 diagnostics, 1
   * customer support, 2 login, 3 options. selectRadioButton depends on this order.
   */
  private ButtonGroup   m_toggleButtonGroup;
  private ButtonUI      m_toggleButtonUI;
  /**
   * The XML log file last chosen in Open or Save As. While it is null, Save falls through to Save
   * As.
   */
  private File          m_logfile;
  /**
   * Cut, copy and paste menu items and their toolbar buttons. They are enabled together, and only
   * while a pane other than the explorer is shown.
   */
  private Vector        m_editButtons;
  /**
   * Open, Save, Save As and Print menu items plus the Open, Save and Print toolbar buttons. They
   * are enabled only while the explorer pane is shown.
   */
  private Vector        m_fileButtons;
  //list of JCheckBoxMenuItem
  private Vector                    m_productList;
  /**
   * Created on the first About request and then reused.
   */
  private JDialog       m_aboutDialog;
  /**
   * Maps a product id to the XML test log captured when that product was last deselected. The log
   * is replayed into the test objects when the product is selected again.
   */
  Hashtable             m_savedProductDetails;
  private SplashScreen  m_splashScreen;
  /**
   * Radio buttons of the most recently built product selection panel. The array starts empty and
   * is replaced on every call to createProductSelectionPanel.
   */
  private JRadioButton[]            m_productButtons = new JRadioButton[0];
  private JMenuItem                 m_helpItem;
  private JMenu                     m_editMenu;
  private JMenuItem                 m_refreshItem;
  private JMenuItem                 m_selectAllItem;
  private JMenuItem                 m_unselectAllItem;
  /**
   * Modal product chooser, built on first use by showProductFrame and reused afterwards.
   */
  private JDialog                   m_productFrame;
  /**
   * Lock held by each product switch thread while it saves the property and swaps test state.
   */
  Object                    syncObj = new Object();
  /**
   * The most recently started product switch thread. The next switch joins it before doing its own
   * work.
   */
  private Thread                    m_lastProductSwitch;
  /**
   * Shortcut to the pane buttons by fixed index: 0 diagnostics, 1 customer support, 2 login, 3
   * options. The switch2 methods click these to simulate a user choice.
   */
  private AbstractButton[]          m_toolButtons;
  /**
   * Online helper wizard menu item, kept so setEnabledWizardItem can toggle it.
   */
  private JMenuItem                 m_wizardItem;
  
  
  /////////////////////////////////////////////////////////////////////

  public Frame()
  {
    // The initial title has no product suffix. populateProductMenu and the product switch threads
    // later append the selected product's name in parentheses.
    super(Constants.PRODUCT_NAME
          + " - "
          + Constants.getCurrentVersion());
    // If the custom look and feel is unsupported, the exception is swallowed and the Swing default
    // stays in use.
    try
    {
      LookAndFeel lookAndFeel = new LookAndFeel();
      lookAndFeel.enableLookAndFeel();
    }
    catch(UnsupportedLookAndFeelException e)
    {
      //use default
    }
    
    //setup splash screen.
    m_splashScreen = new SplashScreen(GUIImages.SPLASH_ICON);
    m_splashScreen.start();

    //check first time run
    m_splashScreen.setMessage(Constants.RESOURCE.getString("splash.checkFirstRun"));
    // Runs before m_this and the other fields are initialised, so it must not depend on them. When
    // no product has been chosen yet, it shows a separate frame and waits until that frame closes.
    checkFirstRun();

    m_savedProductDetails = new Hashtable();
    m_this = this;
    m_logfile = null;
    m_aboutDialog = null;
    m_checkBoxMenuItemGroup = new ButtonGroup();
    m_toggleButtonGroup = new ButtonGroup();
    // One shared UI instance is applied to every pane toggle button that addButton creates.
    m_toggleButtonUI = GUIUtils.createToggleButtonUI();
    this.setIconImage(GUIImages.FRAME_ICON.getImage());

    //set App close event
    m_splashScreen.setMessage(Constants.RESOURCE.getString("splash.setWindowListener"));

    // Closing the window stores its position and size, then ends the JVM.
    this.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        GUIUtils.savePosn(m_this);
        System.exit(0);
      }

    });

    //create main panes
    m_splashScreen.setMessage(Constants.RESOURCE.getString("splash.mainPanel"));
    // Order is required here. createToolBar creates m_toolBar and the two inner panels that
    // createMenuBar fills with file and edit buttons. createMenuBar creates m_toolMenu and
    // m_helpMenu, which addButton inside createContentPane writes to.
    this.getContentPane().setLayout(new BorderLayout());
    this.getContentPane().add("North", m_toolBar = createToolBar());
    this.setJMenuBar(createMenuBar());
    this.getContentPane().add("Center", createContentPane());

    //Initialise first product so that we always have
    //one product selected
    if(this.getProductList().size() == 0)
    {
      // No product item is checked, so the first known product is checked. setState fires the item
      // listener installed in populateProductMenu, which saves the choice and loads that product's
      // tests on a background thread.
      if(m_productList.size() > 0)
      {
        final JCheckBoxMenuItem menuItem =
          (JCheckBoxMenuItem)m_productList.firstElement();
        menuItem.setState(true);
      }
    }

    // pack gives the frame a preferred size first. That size is used for centering when no saved
    // position can be restored.
    this.pack ();
    //load last saved posn and size
    if(!GUIUtils.loadPosn(this))
    {
      GUIUtils.setScreenCenter(this);
    }
    
    // Minimum window size is 800 by 600. The listener pushes any smaller resize back up, one
    // dimension at a time.
    final int minHeight = 600;
    final int minWidth = 800;
    this.addComponentListener(new ComponentAdapter()
    {
      public void componentResized(ComponentEvent e)
      {
        if(e.getComponent() == m_this)
        {
          if(m_this.getWidth() < minWidth)
          {
            m_this.setSize(minWidth, m_this.getHeight());
          }
          if(m_this.getHeight() < minHeight)
          {
            m_this.setSize(m_this.getWidth(), minHeight);
          }
        }
      }
    
    
    });
    
    // Applies the same minimum to the initial size, after a saved size may have been restored. For
    // a restored 700 by 500, the first check sets 800 by 500 and the second sets 800 by 600.
    if(this.getWidth() < minWidth)
    {
      this.setSize(minWidth, this.getHeight());
    }
    if(this.getHeight() < minHeight)
    {
      this.setSize(this.getWidth(), minHeight);
    }
    
    m_splashScreen.setMessage(Constants.RESOURCE.getString("splash.done"));
    m_splashScreen.finish();
  }

  /////////////////////////////////////////////////////////////////////

  public SplashScreen getSplashScreen()
  {
    return m_splashScreen;
  }

  /////////////////////////////////////////////////////////////////////

  public Vector getJarList()
  {
    // Delegates to the options pane, which owns the jar list.
    return m_optionPane.getJarList();
  }

  /////////////////////////////////////////////////////////////////////

  public Vector getProductList()
  {
    // Collects the action commands, which are product ids and not display names, of checked
    // product items in menu order. All items share one ButtonGroup, so the result normally holds
    // zero or one id. Callers that take firstElement throw NoSuchElementException when it is
    // empty.
    Vector result = new Vector();
    for(int i = 0; i < m_productList.size(); i++)
    {
      final JCheckBoxMenuItem menuItem =
        (JCheckBoxMenuItem)m_productList.elementAt(i);
      if(menuItem.getState())
      {
        result.addElement(menuItem.getActionCommand());
      }

    }
    return result;
  }

  /////////////////////////////////////////////////////////////////////

  public String getCurrentProduct()
  {
    // Unlike getProductList, this returns the display text of the first checked item. It returns
    // an empty string when none is checked.
    for(int i = 0; i < m_productList.size(); i++)
    {
      final JCheckBoxMenuItem menuItem =
        (JCheckBoxMenuItem)m_productList.elementAt(i);
      if(menuItem.getState())
      {
        return menuItem.getText();
      }

    }
    return new String();
  }

  /////////////////////////////////////////////////////////////////////

  public OptionPane getOptionPane()
  {
    return m_optionPane;
  }

  /////////////////////////////////////////////////////////////////////

  public void addButton(final String item,
       ImageIcon image,
                        final JPanel displayPane,
                        String toolTipText)
  {
    // Icons that are not exactly 16 by 16 are smoothly rescaled so that every toolbar and menu
    // icon has the same size.
    if((image.getIconHeight() != 16) ||
       (image.getIconWidth() != 16))
    {
      image = new ImageIcon(image.getImage().
                            getScaledInstance(16, 16, Image.SCALE_SMOOTH));
    }
    final AbstractButton button;
    JCheckBoxMenuItem menuItem;
    // The knowledge-base entry is an action rather than a view. It gets a plain JButton, no
    // check-box menu item and no group membership. Every other entry gets a toggle button and a
    // check-box item, added to both groups in call order.
    if(!item.equals(Constants.RESOURCE.getString("func.kb")))
    {
      button = new JToggleButton(image);
      button.setUI(m_toggleButtonUI);
      menuItem = new JCheckBoxMenuItem(item, image);
      // The mnemonic is the first character of the label, so an empty label would throw here.
      menuItem.setMnemonic(item.charAt(0));
      menuItem.setToolTipText(toolTipText);
      m_checkBoxMenuItemGroup.add(menuItem);
      m_toggleButtonGroup.add(button);
    }
    else
    {
      button = new JButton(image);
      menuItem = null;
    }

    button.setToolTipText(item + " - " + toolTipText);
    // Final copy so the anonymous listener below can reach the menu item. It is null only for the
    // knowledge-base entry, whose listener never uses it.
    final JCheckBoxMenuItem finalMenuItem = menuItem;
    //store reference for selection convenience
    if(item.equals(Constants.RESOURCE.getString("func.diag")))
    {
      // Buttons are recorded by comparing labels with resource strings, so each of the four known
      // labels must reach addButton only once.
      m_toolButtons[0] = button;
    }
    else if(item.equals(Constants.RESOURCE.getString("func.cs")))
    {
      m_toolButtons[1] = button;
    }
    else if(item.equals(Constants.RESOURCE.getString("func.login")))
    {
      m_toolButtons[2] = button;
    }
    else if(item.equals(Constants.RESOURCE.getString("func.option")))
    {
      m_toolButtons[3] = button;
    }

    ActionListener actionListener = null;
    final AbstractButton finalButton = button;
    // The same listener instance is attached to the toolbar button and, for pane entries, to the
    // menu item. Both paths therefore behave the same.
    button.addActionListener(actionListener = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(!item.equals(Constants.RESOURCE.getString("func.kb")))
        {
          // Only the customer-support pane is gated. If the login check fails, checkValidOptions
          // has already moved the user to the login pane and nothing here switches.
          boolean validOptions = true;
          if(item.equals(Constants.RESOURCE.getString("func.cs")))
          {
            validOptions = checkValidOptions();
          }
          if(validOptions)
          {
            // Shows the pane, then sets both the check-box item and the toggle button so the menu
            // and the toolbar agree whichever one was clicked.
            m_contentPane.setPane(displayPane);
            finalMenuItem.setState(true);
            finalButton.setSelected(true);

            //refresh data before display
            if(displayPane instanceof CSPane)
            {
              ((CSPane)displayPane).populateFromOption(m_optionPane);
            }
            if(displayPane instanceof OptionPane)
            {
              // The options pane's wizard selection follows the NoStartupWizard property. Only the
              // exact value "true" turns it off, and anything else turns it on.
              if(GUIUtils.getProp("NoStartupWizard").equals("true"))
              {
                ((OptionPane)displayPane).setSelectedWizard(false);
              }
              else
              {
                ((OptionPane)displayPane).setSelectedWizard(true);
              }
            }

            // Edit actions are off for the explorer pane and on for every other pane. File
            // actions, handled next, follow the opposite rule.
            if(displayPane instanceof ExplorerPane)
            {
              enableEditButtons(false);
            }
            else
            {
              enableEditButtons(true);
            }

            if(displayPane instanceof ExplorerPane)
            {
              enableFileButtons(true);
              //add controlPanel dynamically
              if(!m_controlPanelContainer.
                  equals(m_explorerPane.getControlPanel().getParent()))
              {
                // The control panel is added only if it is not already parented to the container,
                // and the selection menu items are enabled only in that case, so repeated clicks
                // on the explorer do not re-add it.
                m_controlPanelContainer.
                  add("West", m_explorerPane.getControlPanel());
                m_toolBar.validate();
                m_toolBar.repaint();
                setSelectionsEnabled(true);
              }
            }
            else
            {
              enableFileButtons(false);
              //remove controlPanel dynamically
              if(m_controlPanelContainer.
                  equals(m_explorerPane.getControlPanel().getParent()))
              {
                // Mirror case: the control panel is removed and the refresh and select items are
                // disabled only when the panel is currently in the container.
                m_controlPanelContainer.
                  remove(m_explorerPane.getControlPanel());
                m_toolBar.validate();
                m_toolBar.repaint();
                setSelectionsEnabled(false);
              }
            }
          }
        }
        else
        {
          // Knowledge-base action. An empty browser path means the system default browser is used.
          // Otherwise the configured path is passed unchecked, together with the product-specific
          // page from getProductKbURL.
          boolean launchResult = false;
          String browserPath = m_optionPane.getBrowserPath();
          
          //don't bother checking if the specified path is valid
          if(browserPath.length() < 1)
          {
            //use default browser
            launchResult = CommonUtils.displayURL(getProductKbURL());
          }
          else
          {
            launchResult = CommonUtils.displayURL(browserPath, getProductKbURL()); 
          }
          // On launch failure the error is shown and the view moves to the options pane.
          // selectRadioButton(3) marks options because it is the fourth grouped entry; the
          // knowledge-base entry is not in the groups.
          if(!launchResult)
          {
            JOptionPane.showMessageDialog(m_this,
              Constants.RESOURCE.getString("error.kb.message.1") + '\n' +
              Constants.RESOURCE.getString("error.kb.message.2") + '\n' +
              "  " + Constants.RESOURCE.getString("error.kb.message.3") + '\n' +
              Constants.RESOURCE.getString("error.kb.message.4"),
              Constants.RESOURCE.getString("error.kb.title"),
              JOptionPane.ERROR_MESSAGE,
              GUIImages.ERROR_ICON);
            m_contentPane.setPane(m_optionPane);
            enableFileButtons(false);
            enableEditButtons(true);
            selectRadioButton(3);

          }
        }
      }
    });

    // Pane entries go to the Tool menu. The knowledge-base entry gets a plain item in the Help
    // menu, sharing the button's listener, plus a 10-pixel spacer before its toolbar button.
    if(!item.equals(Constants.RESOURCE.getString("func.kb")))
    {
      menuItem.addActionListener(actionListener);
    }
    //create menu
    if(!item.equals(Constants.RESOURCE.getString("func.kb")))
    {
      m_toolMenu.add(menuItem);
    }
    else
    {
      JMenuItem plainMenuItem = new JMenuItem(item, image);
      plainMenuItem.setMnemonic(item.charAt(0));
      plainMenuItem.addActionListener(actionListener);
      plainMenuItem.setToolTipText(toolTipText);
      m_helpMenu.add(plainMenuItem);
      //add space for the right align
      m_rightAlignToolBar.add(Box.createRigidArea(new Dimension(10, 1)));
    }

    
    //right align toolbars
    m_rightAlignToolBar.add(button);

    //display default contents
    if(m_contentPane.getPane() == null)
    {
      // Reached by the first addButton call, diagnostics, while the content pane is still empty.
      // The explorer becomes the initial view, with file actions on and edit actions off. Later
      // calls skip this block.
      menuItem.setState(true);
      button.setSelected(true);
      m_contentPane.setPane(displayPane);
      enableEditButtons(false);
      enableFileButtons(true);
    }
  }

  

  /////////////////////////////////////////////////////////////////////

  public synchronized void reloadTests()
  {
    // Synchronised on the frame itself, not on syncObj, so it does not wait for a running product
    // switch.
    m_explorerPane.loadTests();
  }

  /////////////////////////////////////////////////////////////////////
  
  public void runDiagnostic()
  {
    // Switches views first so that the explorer pane is on screen when the run starts.
    switch2Diag();
    m_explorerPane.runDiagnostic();
  }

  /////////////////////////////////////////////////////////////////////

  public void switch2Diag()
  {
    // A null parent is taken to mean the explorer is not the displayed pane. doClick then runs the
    // same listener as a real click, including the toolbar and menu updates.
    if(m_explorerPane.getParent() == null)
    {
      //simulate user click
      m_toolButtons[0].doClick();
    }
  }

  /////////////////////////////////////////////////////////////////////

  public void switch2Option()
  {
    // Same pattern as switch2Diag, using the options button at index 3.
    if(m_optionPane.getParent() == null)
    {
      m_toolButtons[3].doClick();
    }
  }

  /////////////////////////////////////////////////////////////////////

  public void selectRadioButton(int buttonNum)
  {
    // Walks both groups in step to the entry at buttonNum and selects it in each. For buttonNum 3,
    // the first nextElement gives diagnostics and three more steps reach options. An index of 4 or
    // more runs off the end and throws NoSuchElementException. Selecting the items does not change
    // the displayed pane.
    Enumeration buttons = m_checkBoxMenuItemGroup.getElements();
    JCheckBoxMenuItem button = (JCheckBoxMenuItem)buttons.nextElement();
    for(int i = 0; i < buttonNum; i++)
    {
      button = (JCheckBoxMenuItem)buttons.nextElement();
    }

    button.setSelected(true);
    button.setState(true);

    // The toggle-button group is walked separately with the same index. This relies on both groups
    // having been filled in the same order by addButton.
    buttons = m_toggleButtonGroup.getElements();
    JToggleButton toggleButton = (JToggleButton)buttons.nextElement();
    for(int i = 0; i < buttonNum; i++)
    {
      toggleButton = (JToggleButton)buttons.nextElement();
    }
    toggleButton.setSelected(true);    
  }

  /////////////////////////////////////////////////////////////////////

  public Hashtable getTestGroupTable()
  {
    // This getter and the two below delegate to the explorer pane, which owns the test data.
    return m_explorerPane.getTestGroupTable();
  }

  /////////////////////////////////////////////////////////////////////
  
  public Vector getTestList()
  {
    return m_explorerPane.getTestList();
  }

  /////////////////////////////////////////////////////////////////////

  public Hashtable getTestEnabledTable()
  {
    return m_explorerPane.getTestEnabledTable();
  }

  /////////////////////////////////////////////////////////////////////

  public void switch2UserPane()
  {
    // Clicks the login button only when the user pane is not already parented, so calling this
    // while it is shown does nothing.
    if(m_userPane.getParent() == null)
    {
      //simulate user click
      m_toolButtons[2].doClick();
    }
  }

  /////////////////////////////////////////////////////////////////////

  public void switch2CSPane()
  {
    // Clicking goes through the customer-support listener, so the login check in checkValidOptions
    // still applies.
    if(m_csPane.getParent() == null)
    {
      //simulate user click
      m_toolButtons[1].doClick();
    }

  }

  /////////////////////////////////////////////////////////////////////

  public void showProductFrame()
  {
    // The dialog is built once. Building it also rebuilds m_productButtons through
    // createProductSelectionPanel.
    if(m_productFrame == null)
    {
      m_productFrame = createProductDialog();
    }
    boolean selectionFound = false;
    // Preselects the first product whose stored property is exactly "true". If none matches, the
    // first button stays the default.
    for(int i = 0; i < m_productButtons.length; i++)
    {
      if(GUIUtils.getProp(m_productButtons[i].getActionCommand()).
         equals("true"))
      {
        m_productButtons[i].setSelected(true);
        selectionFound = true;
        break;
      }
    }
    //use default first
    if(!selectionFound)
    {
      m_productButtons[0].setSelected(true);
    }
    // The dialog is modal, so this call returns only after OK, Cancel or ESC hides it.
    m_productFrame.show();

  }

  /////////////////////////////////////////////////////////////////////

  public void setEnabledWizardItem(boolean enable)
  {
    // Used by other code to grey out the wizard entry, for example while a wizard is already
    // running.
    m_wizardItem.setEnabled(enable);
  }
  
  //////////////////////////////////////////////////////////////////////

  private JPanel createContentPane()
  {
    // Must be allocated before the addButton calls below, which write into indices 0 to 3.
    m_toolButtons = new AbstractButton[4];
    JPanel pane = new JPanel(new BorderLayout());
    pane.add("Center", m_contentPane = new ContentPane());

    //create option and explorer panes
    m_splashScreen.setMessage(Constants.RESOURCE.getString("splash.createOptions"));
    // The option, explorer and user panes must exist before addButton runs. The customer-support
    // pane is created inline and receives the user pane.
    m_optionPane = new OptionPane(this);

    m_explorerPane = new ExplorerPane(this);

    //create user details pane
    m_userPane = new UserDetailsPane(this);

    //create panels
    m_splashScreen.setMessage(Constants.RESOURCE.getString("splash.addPanel"));

    // The order of these calls fixes the group positions used by selectRadioButton: diagnostics 0,
    // customer support 1, login 2, options 3. The knowledge-base entry comes last and is outside
    // the groups.
    this.addButton(Constants.RESOURCE.getString("func.diag"),
                   GUIImages.SMALL_DIAG_ICON,
                   m_explorerPane,
                   Constants.RESOURCE.getString("func.diag.tooltip"));

    this.addButton(Constants.RESOURCE.getString("func.cs"),
                   GUIImages.SMALL_MAIL_ICON,
                   m_csPane = new CSPane(this, m_userPane),
                   Constants.RESOURCE.getString("func.cs.tooltip"));

    this.addButton(Constants.RESOURCE.getString("func.login"),
                   GUIImages.USER_ICON,
      m_userPane,
                   Constants.RESOURCE.getString("func.login.tooltip"));

    //add options button
    this.addButton(Constants.RESOURCE.getString("func.option"),
                   GUIImages.SMALL_OPTIONS_ICON,
      m_optionPane,
                   Constants.RESOURCE.getString("func.option.tooltip"));

    this.addButton(Constants.RESOURCE.getString("func.kb"),
                   GUIImages.SMALL_KB_ICON,
      null,
                   Constants.RESOURCE.getString("func.kb.tooltip"));

    //create online help item, add is right after the Knowledge Base button
    ActionListener onlineHelpActionListener = createOnlineHelpActionListener();
    // The Help menu item and its toolbar button share one listener. The button copies the item's
    // icon and tooltip, so the item must be fully built first.
    m_helpItem = createOnlineHelpItem();
    m_helpItem.addActionListener(onlineHelpActionListener);
    m_helpMenu.add(m_helpItem);
    JButton button = new JButton(m_helpItem.getIcon());
    button.setToolTipText(m_helpItem.getToolTipText());
    button.addActionListener(onlineHelpActionListener);
    m_rightAlignToolBar.add(button);

    m_helpMenu.add(createHelperWizardItem());


    //create common explorer buttons
    m_controlPanelContainer.add("West", m_explorerPane.getControlPanel());
    // The control-panel container is placed before the right-aligned panel. The explorer is the
    // initial view, so its control panel starts inside the container.
    m_toolBar.add(m_controlPanelContainer);
    m_toolBar.add(m_rightAlignToolBar);

    //create application exit _file menu
    JMenuItem exitButton = new JMenuItem(Constants.RESOURCE.getString("menu.exit"),
                                         GUIImages.BLANK_ICON);
    exitButton.setMnemonic(Constants.RESOURCE.getString("menu.exit.mnemonic").
                           charAt(0));
    exitButton.setToolTipText(Constants.RESOURCE.getString("menu.exit.tooltip"));
    // Exiting from the menu stores the window position, like closing the window, before ending the
    // JVM.
    exitButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        GUIUtils.savePosn(m_this);
        System.exit(0);
      }

    });
    m_fileMenu.add(exitButton);

    //add help about
    m_helpMenu.addSeparator();
    m_helpMenu.add(createAboutMenuItem());

    //return the generated component
    return pane;
  }

  //////////////////////////////////////////////////////////////////////

  private void setSelectionsEnabled(boolean enable)
  {
    // These three explorer-only items are toggled together, separately from the edit buttons.
    m_refreshItem.setEnabled(enable);
    m_selectAllItem.setEnabled(enable);
    m_unselectAllItem.setEnabled(enable);
  }

  //////////////////////////////////////////////////////////////////////

  private boolean checkValidOptions()
  {
    boolean result = true;
    // Customer support requires a completed login. When it is missing, the user is told, the login
    // entry is marked in both groups, edit actions are enabled, file actions are disabled, and the
    // login pane is shown. The method returns false so the caller does not switch.
    if(!m_csPane.isLoginCompleted())
    {
      JOptionPane.showMessageDialog(m_this,
                                    Constants.RESOURCE.getString("error.login.message.1") + "\n" +
                                    Constants.RESOURCE.getString("error.login.message.2") + "\n" +
                                    Constants.RESOURCE.getString("error.login.message.3"),
                                    Constants.RESOURCE.getString("error.login.title"),
                                    JOptionPane.ERROR_MESSAGE,
                                    GUIImages.ERROR_ICON);
      selectRadioButton(2);
      enableEditButtons(true);
      enableFileButtons(false);
      switch2UserPane();
      result = false;
    }
    return result;
  }

  //////////////////////////////////////////////////////////////////////

  private JMenuBar createMenuBar()
  {
    // Builds the File, Edit, Tool, product and Help menus in that order. It also adds the file and
    // edit toolbar buttons to m_toolBar, so createToolBar must have run first.
    JMenuBar menuBar = new JMenuBar();

    //_file menu
    m_fileMenu = new JMenu(Constants.RESOURCE.getString("menu.file"));
    m_fileMenu.setMnemonic(Constants.RESOURCE.getString("menu.file.mnemonic").
                           charAt(0));
    menuBar.add(m_fileMenu);
    // Every file action is registered here twice, once as a menu item and once as a button where
    // one exists, so enableFileButtons reaches both.
    m_fileButtons = new Vector();

    //create _file open
    JMenuItem openItem = new JMenuItem(Constants.RESOURCE.getString("menu.open"),
                                       GUIImages.SMALL_OPEN_ICON);

    openItem.setMnemonic(Constants.RESOURCE.getString("menu.open.mnemonic").
                         charAt(0));
    // Accelerators come from resource strings parsed by KeyStroke.getKeyStroke.
    openItem.setAccelerator(KeyStroke.
                            getKeyStroke(Constants.RESOURCE.
                                         getString("menu.open.keystroke")));
    openItem.setToolTipText(Constants.RESOURCE.
                            getString("menu.open.tooltip"));
    ActionListener openAction = null;
    // The listener is kept so the Open toolbar button can share it.
    openItem.addActionListener(openAction = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        performLoad();
      }

    });

    m_fileMenu.add(openItem);
    JButton button = new JButton(GUIImages.SMALL_OPEN_ICON);
    button.addActionListener(openAction);
    button.setToolTipText(openItem.getText());
    m_toolBar.add(button);
    m_fileButtons.addElement(openItem);
    m_fileButtons.addElement(button);

    //create _file save
    JMenuItem saveItem = new JMenuItem(Constants.RESOURCE.getString("menu.save"),
                                       GUIImages.SMALL_SAVE_ICON);
    saveItem.setMnemonic(Constants.RESOURCE.getString("menu.save.mnemonic").
                         charAt(0));
    saveItem.setAccelerator(KeyStroke.
                            getKeyStroke(Constants.RESOURCE.
                                         getString("menu.save.keystroke")));
    saveItem.setToolTipText(Constants.RESOURCE.
                            getString("menu.save.tooltip"));
    m_fileMenu.add(saveItem);
    final ActionListener saveAction;
    saveItem.addActionListener(saveAction = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        performSave();
      }
    });

    button = new JButton(GUIImages.SMALL_SAVE_ICON);
    button.addActionListener(saveAction);
    button.setToolTipText(saveItem.getText());
    m_toolBar.add(button);
    m_fileButtons.addElement(saveItem);
    m_fileButtons.addElement(button);

    //create _file save as
    JMenuItem saveAsItem = new JMenuItem(Constants.RESOURCE.getString("menu.saveas"),
                                         GUIImages.BLANK_ICON);
    saveAsItem.setMnemonic(Constants.RESOURCE.getString("menu.saveas.mnemonic").charAt(0));
    saveAsItem.setToolTipText(Constants.RESOURCE.
                              getString("menu.saveas.tooltip"));
    m_fileMenu.add(saveAsItem);
    saveAsItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        performSaveAs();
      }

    });
    // Save As has a menu item only. It is still registered so it is enabled and disabled with the
    // other file actions.
    m_fileButtons.addElement(saveAsItem);

    //create print
    JMenuItem printItem = new JMenuItem(Constants.RESOURCE.getString("menu.print"),
                                        GUIImages.SMALL_PRINT_ICON);
    printItem.setMnemonic(Constants.RESOURCE.getString("menu.print.mnemonic").
                          charAt(0));
    printItem.setAccelerator(KeyStroke.
                             getKeyStroke(Constants.RESOURCE.
                                          getString("menu.print.keystroke")));
    printItem.setToolTipText(Constants.RESOURCE.
                             getString("menu.print.tooltip"));
    m_fileMenu.add(printItem);
    ActionListener printAction = null;
    printItem.addActionListener(printAction = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        //run the print job on a separate thread
        final PrinterJob printJob = PrinterJob.getPrinterJob();
        // The printable is fetched from the explorer pane inside the new thread at the moment of
        // printing. If the print dialog is cancelled, nothing is printed. Print errors are only
        // written to standard error.
        new Thread()
        {
          public void run()
          {
            printJob.setPrintable(m_explorerPane.getPrintable());
            if(printJob.printDialog())
            {
              try
              {
                printJob.print();
              }
              catch(Exception ex)
              {
                ex.printStackTrace();
              }
            }
          }
        }
        .start();
      }

    });
    button = new JButton(GUIImages.SMALL_PRINT_ICON);
    button.addActionListener(printAction);
    button.setToolTipText(printItem.getText());
    m_toolBar.add(button);
    m_fileButtons.addElement(printItem);
    m_fileButtons.addElement(button);


    // Separators divide the file group from the edit group in both the menu and the toolbar.
    m_fileMenu.addSeparator();
    m_toolBar.addSeparator();

    //_edit menu
    m_editMenu = new JMenu(Constants.RESOURCE.getString("menu.edit"));
    m_editMenu.setMnemonic(Constants.RESOURCE.getString("menu.edit.mnemonic").
                         charAt(0));
    menuBar.add(m_editMenu);
    // The refresh and selection items go at the top of the Edit menu. They are not added to
    // m_editButtons, so enableEditButtons does not affect them.
    createDiagnosticSpecificEntries();
    
    m_editButtons = new Vector();
    //create _edit cut
    JMenuItem cutItem = new JMenuItem(Constants.RESOURCE.getString("menu.cut"),
                                      GUIImages.SMALL_CUT_ICON);
    cutItem.setMnemonic(Constants.RESOURCE.getString("menu.cut.mnemonic").
                        charAt(0));
    cutItem.setAccelerator(KeyStroke.
                           getKeyStroke(Constants.RESOURCE.
                                        getString("menu.cut.keystroke")));
    m_editMenu.add(cutItem);
    // Each wrapper holds its own DefaultEditorKit action. Those actions work on the text component
    // the event comes from or the one that last had focus, so one toolbar button serves every text
    // field.
    final ActionListener cutAction = new ActionListener()
    {
      DefaultEditorKit.CutAction cutAction =
        new DefaultEditorKit.CutAction();
      public void actionPerformed(ActionEvent e)
      {
        cutAction.actionPerformed(e);
      }

    };
    cutItem.addActionListener(cutAction);
    button = new JButton(GUIImages.SMALL_CUT_ICON);
    button.addActionListener(cutAction);
    button.setToolTipText(cutItem.getText());
    m_toolBar.add(button);
    m_editButtons.addElement(cutItem);
    m_editButtons.addElement(button);

    //create _edit copy
    JMenuItem copyItem = new JMenuItem(Constants.RESOURCE.getString("menu.copy"),
                                       GUIImages.SMALL_COPY_ICON);
    copyItem.setMnemonic(Constants.RESOURCE.getString("menu.copy.mnemonic").
                         charAt(0));
    copyItem.setAccelerator(KeyStroke.
                            getKeyStroke(Constants.RESOURCE.
                                         getString("menu.copy.keystroke")));
    m_editMenu.add(copyItem);
    final ActionListener copyAction = new ActionListener()
    {
      DefaultEditorKit.CopyAction copyAction =
        new DefaultEditorKit.CopyAction();

      public void actionPerformed(ActionEvent e)
      {
        copyAction.actionPerformed(e);
      }

    };
    copyItem.addActionListener(copyAction);
    button = new JButton(GUIImages.SMALL_COPY_ICON);
    button.addActionListener(copyAction);
    button.setToolTipText(copyItem.getText());
    m_toolBar.add(button);
    m_editButtons.addElement(copyItem);
    m_editButtons.addElement(button);


    //create _edit paste
    JMenuItem pasteItem = new JMenuItem(Constants.RESOURCE.getString("menu.paste"),
                                        GUIImages.SMALL_PASTE_ICON);
    pasteItem.setMnemonic(Constants.RESOURCE.getString("menu.paste.mnemonic").
                          charAt(0));
    pasteItem.setAccelerator(KeyStroke.
                             getKeyStroke(Constants.RESOURCE.
                                          getString("menu.paste.keystroke")));
    m_editMenu.add(pasteItem);
    final ActionListener pasteAction = new ActionListener()
    {
      DefaultEditorKit.PasteAction pasteAction =
        new DefaultEditorKit.PasteAction();

      public void actionPerformed(ActionEvent e)
      {
        pasteAction.actionPerformed(e);
      }

    };
    pasteItem.addActionListener(pasteAction);
    button = new JButton(GUIImages.SMALL_PASTE_ICON);
    button.addActionListener(pasteAction);
    button.setToolTipText(pasteItem.getText());
    m_toolBar.add(button);
    m_editButtons.addElement(pasteItem);
    m_editButtons.addElement(button);
    m_toolBar.addSeparator();

    //create Tool menu
    m_rightAlignToolBar.add(new JLabel(Constants.RESOURCE.
                                       getString("menu.tool") + ": "));
    // The Tool menu is filled later by addButton. The Tool label has just been added to the
    // right-aligned panel, ahead of the pane buttons.
    m_toolMenu = new JMenu(Constants.RESOURCE.getString("menu.tool"));
    m_toolMenu.setMnemonic(Constants.RESOURCE.getString("menu.tool.mnemonic").
                           charAt(0));
    menuBar.add(m_toolMenu);

    //create product menu
    JMenu productMenu = new JMenu(Constants.RESOURCE.getString("menu.config"));
    productMenu.setMnemonic(Constants.RESOURCE.getString("menu.config.mnemonic").
                           charAt(0));
    // The product menu is filled from the engine's known product list, and its items are kept in
    // m_productList.
    populateProductMenu(productMenu);
    menuBar.add(productMenu);

    //create _help menu
    m_helpMenu = new JMenu(Constants.RESOURCE.getString ("menu.help"));
    m_helpMenu.setMnemonic(Constants.RESOURCE.getString("menu.help.mnemonic").charAt(0));
    menuBar.add(m_helpMenu);

    //return created menubar
    enableEditButtons(false);
    return menuBar;
  }
  
  //////////////////////////////////////////////////////////////////////
  
  private void createDiagnosticSpecificEntries()
  {
    // Refresh, Select All and Unselect All forward to the explorer pane. setSelectionsEnabled
    // enables them only while the explorer's control panel is in the toolbar.
    m_refreshItem = new JMenuItem(Constants.RESOURCE.getString("menu.refresh"),
                                      GUIImages.BLANK_ICON);
    m_refreshItem.setMnemonic(Constants.RESOURCE.getString("menu.refresh.mnemonic").
                        charAt(0));
    m_refreshItem.setToolTipText(Constants.RESOURCE.
                             getString("menu.refresh.tooltip"));
    m_refreshItem.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          m_explorerPane.refreshAction();
        }
      });
    
    
    m_selectAllItem =
      new JMenuItem(Constants.RESOURCE.getString("menu.selectall"),
                                      GUIImages.BLANK_ICON);
    m_selectAllItem.setMnemonic(Constants.RESOURCE.getString("menu.selectall.mnemonic").
                        charAt(0));
    m_selectAllItem.setToolTipText(Constants.RESOURCE.
                             getString("menu.selectall.tooltip"));
    m_selectAllItem.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          m_explorerPane.selectAllAction();
        }
      });
    
    m_unselectAllItem =
      new JMenuItem(Constants.RESOURCE.getString("menu.unselectall"),
                                      GUIImages.BLANK_ICON);
    m_unselectAllItem.setMnemonic(Constants.RESOURCE.getString("menu.unselectall.mnemonic").
                        charAt(0));
    m_unselectAllItem.setToolTipText(Constants.RESOURCE.
                             getString("menu.unselectall.tooltip"));
    m_unselectAllItem.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          m_explorerPane.unselectAllAction();
        }
      });
    
    // Separators isolate these explorer items from the cut, copy and paste items added after them.
    m_editMenu.add(m_refreshItem);
    m_editMenu.addSeparator();
    m_editMenu.add(m_selectAllItem);
    m_editMenu.add(m_unselectAllItem);
    m_editMenu.addSeparator();
  }

  //////////////////////////////////////////////////////////////////////

  private JMenuItem createAboutMenuItem()
  {
    JMenuItem menuItem =
      new JMenuItem(Constants.RESOURCE.getString("menu.about") + "...",
                    GUIImages.BLANK_ICON);
    menuItem.setMnemonic(Constants.RESOURCE.getString("menu.about.mnemonic").
                         charAt(0));
    menuItem.setToolTipText(Constants.RESOURCE.getString(
      "menu.about.tooltip"));
    menuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // The About dialog is built on first use and only shown again afterwards.
        if(m_aboutDialog == null)
        {
          m_aboutDialog = createAboutDialog();
        }
        m_aboutDialog.show();
      }
    });

    return menuItem;
  }

  //////////////////////////////////////////////////////////////////////

  private ActionListener createOnlineHelpActionListener()
  {
    return new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        //get the local documentation file
        String helpFile = null;
        try{
          // Looks up the bundled help page on the class path. If the resource is missing,
          // getSystemResource returns null and getFile throws. The catch leaves helpFile null,
          // which leads to the "no help" message below.
          helpFile = ClassLoader.
                               getSystemResource("doc/medic/imedic.htm").
                    getFile();
          if(CommonUtils.isPlatformWindows())
          {
            //prepare the windows \ path
            helpFile = helpFile.replace('/', '\\');
            while(helpFile.startsWith("\\") &&
                  (helpFile.indexOf(":") > 0))

            {
              helpFile = helpFile.substring(1);
            }
          }
        }
        catch(Exception ex)
        {
          //do nothing
        }
        
        // Browser selection works as in the knowledge-base action: an empty path uses the system
        // default browser, and otherwise the configured browser is launched.
        if(helpFile != null)
        {
          boolean launchResult = false;
          String browserPath = m_optionPane.getBrowserPath();

          //don't bother checking if the specified path is valid
          if(browserPath.length() < 1)
          {
            launchResult = CommonUtils.displayURL(helpFile);
          }
          else
          {                           
            launchResult = CommonUtils.displayURL(browserPath, helpFile);
          }
          
          if(!launchResult)
          {
            // The first line comes from a help-specific resource. The remaining lines and the
            // title reuse the knowledge-base error resources, followed by the same switch to the
            // options pane.
            JOptionPane.showMessageDialog(m_this,
              Constants.RESOURCE.getString("error.help.message.1") + '\n' +
              Constants.RESOURCE.getString("error.kb.message.2") + '\n' +
              "  " + Constants.RESOURCE.getString("error.kb.message.3") + '\n' +
              Constants.RESOURCE.getString("error.kb.message.4"),
              Constants.RESOURCE.getString("error.kb.title"),
              JOptionPane.ERROR_MESSAGE,
              GUIImages.ERROR_ICON);
            m_contentPane.setPane(m_optionPane);
            enableFileButtons(false);
            enableEditButtons(true);
            selectRadioButton(3);
          }
        }
        else
        {
          JOptionPane.showMessageDialog(
            m_this,
            Constants.RESOURCE.getString("error.nohelp.message.1"),
            Constants.RESOURCE.getString("error.nohelp.title"),
            JOptionPane.ERROR_MESSAGE,
            GUIImages.ERROR_ICON);
        }
      }
    };
  }

  //////////////////////////////////////////////////////////////////////

  private JMenuItem createOnlineHelpItem()
  {
    JMenuItem menuItem = new JMenuItem(Constants.RESOURCE.
                                       getString("menu.onlinehelp"),
                                       GUIImages.SMALL_HELP_ICON);
    menuItem.setMnemonic(Constants.RESOURCE.getString("menu.onlinehelp.mnemonic").
                         charAt(0));
    menuItem.setToolTipText(Constants.RESOURCE.getString(
      "menu.onlinehelp.tooltip"));
    return menuItem;
  }

  //////////////////////////////////////////////////////////////////////

  private JMenuItem createHelperWizardItem()
  {
    final JMenuItem menuItem = new JMenuItem(Constants.RESOURCE.
        getString("menu.wiz"),
        GUIImages.BLANK_ICON);
    menuItem.setMnemonic(Constants.RESOURCE.getString("menu.wiz.mnemonic").
                         charAt(0));
    menuItem.setToolTipText(Constants.RESOURCE.getString(
        "menu.wiz.tooltip"));
    menuItem.addActionListener(new ActionListener()
    {
            public void actionPerformed(ActionEvent e)
            {
              // The helper wizard runs on its own thread, so the menu event returns immediately.
              new Thread(){
                  public void run()
                  {
                Main.runHelperWizard((Frame)m_this);
                  }
                }.start();
            }
        });
    m_wizardItem = menuItem;
    return menuItem;
  }

  //////////////////////////////////////////////////////////////////////

  private JDialog createAboutDialog()
  {
    JDialog dialog = new JDialog(m_this, Constants.RESOURCE.
                                 getString("menu.about") + " " +
                                 Constants.PRODUCT_NAME);
    final JDialog finalDialog = dialog;
    // ESC hides the dialog when the key event reaches the dialog itself. The dialog is kept for
    // reuse rather than disposed.
    dialog.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        //close when user presses ESC
        if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
          if(e.getSource() instanceof JDialog)
          {
            JDialog source = (JDialog)e.getSource();
            source.hide();
          }
        }
      }
    });
    
    // Layout: a banner on a white, black-bordered panel at the top, text lines in the centre, and
    // an OK button at the bottom.
    JPanel pane = new JPanel(new BorderLayout());
    pane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    dialog.getContentPane().add(pane);

    JLabel titleBanner = new JLabel(GUIImages.MEDIC_BANNER);
    JPanel bannerPane = new JPanel();
    bannerPane.setBorder(BorderFactory.createLineBorder(Color.black));
    bannerPane.setBackground(Color.white);
    bannerPane.add(titleBanner);
    pane.add("North", bannerPane);

    JPanel textPane = new JPanel();
    textPane.setLayout(new BoxLayout(textPane, BoxLayout.Y_AXIS));
    textPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    pane.add("Center", textPane);

    JLabel label;
    label = new JLabel(Constants.PRODUCT_NAME + " - " +
                       Constants.getCurrentVersion());
    label.setAlignmentX(Component.LEFT_ALIGNMENT);
    textPane.add(label);
    label = new JLabel(Constants.RESOURCE.getString("copyright.message.1"));
    label.setAlignmentX(Component.LEFT_ALIGNMENT);
    textPane.add(label);
    textPane.add(Box.createRigidArea(new Dimension(1, 5)));
    for(int i = 2; i < 6; i++)
    {
      label = new JLabel(Constants.RESOURCE.
                         getString("copyright.message." + i));
      label.setAlignmentX(Component.LEFT_ALIGNMENT);
      textPane.add(label);
    }

    JButton okButton = new JButton(Constants.RESOURCE.getString("button.ok"));
    okButton.setPreferredSize(new Dimension(60, 25));
    okButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        finalDialog.hide();
        m_this.repaint();
      }
    });

    JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.CENTER));
    buttonPane.add(okButton);
    pane.add("South", buttonPane);
    // OK is the default button, so Enter also closes the dialog.
    dialog.getRootPane().setDefaultButton(okButton);
    dialog.setResizable(false);
    dialog.pack();
    GUIUtils.setScreenCenter(m_this, dialog);
    GUIUtils.sleep(100);
    return dialog;
  }

  //////////////////////////////////////////////////////////////////////

  private void populateProductMenu(JMenu productMenu)
  {

    // Sharing one ButtonGroup keeps at most one product checked. Checking a new product first
    // fires DESELECTED on the old item and then SELECTED on the new one, and each event starts its
    // own switch thread.
    ButtonGroup buttonGroup = new ButtonGroup();
    m_productList =  new Vector();

    for(Iterator iterator = EngineControlUnit.getKnownProductList().iterator(); 
        iterator.hasNext();)
    {
      KnownProduct product = (KnownProduct)iterator.next();
      JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem(product.getName());
      menuItem.setActionCommand(product.getId());
      // The initial state is set before the item listener is attached, so reflecting a stored
      // "true" at build time starts no switch thread. Such an item also puts its product name in
      // the frame title.
      if(GUIUtils.getProp(product.getId()).equals("true"))
      {
        menuItem.setState(true);
        m_this.setTitle(Constants.PRODUCT_NAME + " - " +
                        Constants.getCurrentVersion() +
                        " (" + product.getName() + ")");
      }
      else
      {
        menuItem.setState(false);
      }
      menuItem.addItemListener(new ItemListener()
      {
        public void itemStateChanged(ItemEvent e)
        {
          final JCheckBoxMenuItem source =
            (JCheckBoxMenuItem)e.getSource();
          final boolean selected = (e.getStateChange() == ItemEvent.SELECTED);
          // Captures the switch thread that was latest when this event arrived. The one-element
          // array lets the new thread read the reference and clear it after joining.
          final Thread[] previous = {m_lastProductSwitch};
          // Each item event gets its own thread, chained to the previous one. The snapshot of a
          // deselected product is therefore taken before the next product's tests are loaded and
          // restored.
          m_lastProductSwitch = new Thread()
          {
            public void run()
            {
              // Waits for the previous switch so deselect and select are handled in event order.
              if(previous[0] != null)
              {
                // An interrupted join is ignored, and the switch proceeds anyway.
                try
                {
                  previous[0].join();
                }
                catch(InterruptedException ex)
                {}
                previous[0] = null;
              }
              synchronized(syncObj)
              {
                try
                {
                  // Persists "true" or "false" under the product id. Failures are swallowed, so
                  // the menu can differ from the stored properties.
                  GUIUtils.saveProp(source.getActionCommand(), "" +
                    (selected));
                }
                catch(Exception ex)
                {}
                // Selecting a product reloads its tests, updates the title and marks the
                // customer-support pane dirty. If a snapshot was saved when this product was last
                // deselected, it is then replayed onto the freshly loaded tests.
                if(selected)
                {
                  //load new list of tests
                  m_explorerPane.loadTests();
                  m_this.setTitle(Constants.PRODUCT_NAME + " - " +
                                  Constants.getCurrentVersion() +
                                  " (" + source.getText() + ")");
                  //notify CSPane for changes in product
                  m_csPane.setDirtyFlag();

                  //read from saved product details
                  String xmlStr = (String)m_savedProductDetails.get(source.getActionCommand());
                  // The replay passes through populateTestObjs(String), which ignores the snapshot
                  // unless its product id matches the now-checked product.
                  if(xmlStr != null)
                  {
                    populateTestObjs(xmlStr);
                  }

                  // A short-lived thread repaints the frame after half a second, once the new test
                  // state has had time to settle.
                  new Thread()
                  {
                    public void run()
                    {
                      GUIUtils.sleep(500);
                      m_this.repaint();
                    }

                  }.start();
                }
                else
                {
                  // On deselection, the current test list is serialised under the product being
                  // left. This overwrites any earlier snapshot for that id.
                  String xmlStr = formTestLog(getTestList(), source.getActionCommand());
                  m_savedProductDetails.put(source.getActionCommand(), xmlStr);
                }
              }//end synchronized
            }
          };
          m_lastProductSwitch.start();

        }

      });
      productMenu.add(menuItem);
      m_productList.add(menuItem);
      buttonGroup.add(menuItem);
    }
  }
  
  //////////////////////////////////////////////////////////////////////

  private void enableEditButtons(boolean enable)
  {
    // This method and enableFileButtons below only toggle the enabled state of the stored items.
    // They do not change which pane is shown.
    for(int i = 0; i < m_editButtons.size(); i++)
    {
      AbstractButton button = (AbstractButton)m_editButtons.elementAt(i);
      button.setEnabled(enable);
    }
  }

  //////////////////////////////////////////////////////////////////////

  private void enableFileButtons(boolean enable)
  {
    for(int i = 0; i < m_fileButtons.size(); i++)
    {
      AbstractButton button = (AbstractButton)m_fileButtons.elementAt(i);
      button.setEnabled(enable);
    }
  }

  //////////////////////////////////////////////////////////////////////

  private JToolBar createToolBar()
  {
    // The toolbar is fixed in place. The two panels created here stay empty until createMenuBar
    // and createContentPane fill them, and they are attached to the toolbar only at the end of
    // createContentPane, after the file and edit buttons.
    JToolBar toolBar = new JToolBar();
    toolBar.setFloatable(false);
    m_rightAlignToolBar =
      new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    m_controlPanelContainer = new JPanel(new BorderLayout());
    return toolBar;
  }

  //////////////////////////////////////////////////////////////////////

  private void performSave()
  {
    // With no file chosen yet, Save behaves as Save As. Save As then sets m_logfile and calls back
    // into this method, so the cancelled case writes nothing.
    if(m_logfile == null)
    {
      performSaveAs();
    }
    else   //if the log file has been selected we save it automatically
    {
      //perform save operation
      String xmlString = formTestLog(getTestList());
      
      // The whole log is written in one call, replacing any previous contents of the file.
      try
      {
        // Write failures are reported to the user. The bytes use the platform default charset.
        FileOutputStream fos = new FileOutputStream(m_logfile);
        fos.write(xmlString.getBytes());
        fos.close();
      }
      catch(Exception ex)
      {
        //file could not be created
        JOptionPane.showMessageDialog(m_this,
                                      ex.toString(),
                                      Constants.RESOURCE.getString("text.saving"),
                                      JOptionPane.ERROR_MESSAGE,
                                      GUIImages.ERROR_ICON);
      }
    }

  }

  //////////////////////////////////////////////////////////////////////

  private void performSaveAs()
  {
    JFileChooser chooser;
    // The chooser opens in the folder of the previous file with that file preselected, or at the
    // default location if there is none.
    if(m_logfile != null)
    {
      //reuse file name
      chooser = new JFileChooser(m_logfile.getParent());
      chooser.setSelectedFile(m_logfile);
    }
    else
    {
      chooser = new JFileChooser();
    }
    chooser.setFileFilter(createXMLFilter());
    chooser.setDialogTitle(Constants.RESOURCE.getString("text.saving") +
      "...");
    // Only an approved choice changes m_logfile. Cancelling keeps the previous file.
    int returnVal = chooser.showSaveDialog(this);
    if(returnVal == JFileChooser.APPROVE_OPTION)
    {
      //add .xml extension to file if not present
      m_logfile = chooser.getSelectedFile();
      // The extension test is case-sensitive on the two forms shown. For example, report becomes
      // report.xml, report.XML is kept, and report.Xml becomes report.Xml.xml.
      if (!m_logfile.toString().endsWith(".xml") && 
          !m_logfile.toString().endsWith(".XML"))
      {
        m_logfile = new File(m_logfile.toString() + ".xml");
      }
      
      //reuse code
      performSave();
    }
  }

  //////////////////////////////////////////////////////////////////////

  private String formTestLog(Vector testList)
  {
    // Uses the id of the checked product. With no product checked, firstElement throws
    // NoSuchElementException.
    Vector productList = getProductList();
    String productName = (String)productList.firstElement();
    return formTestLog(testList, productName);
  }

  //////////////////////////////////////////////////////////////////////

  public static String formTestLog(Vector testList, String productName)
  {
    // Builds the log by string concatenation: a marker comment, a TESTLOG root, the PRODUCTID,
    // then one TESTOBJ per test. Name, output and text-area content go through
    // replaceSpecialChars. The product id and the integer status are written as they are.
    String result = "<!-- generated by Example Medic -->\n";
    result = result + "<TESTLOG>\n";
    result = result + "  <PRODUCTID>" + productName + "</PRODUCTID>\n\n";
    AbstractTestClass testObj;
    // Entries that are not AbstractTestClass instances, such as group nodes, are skipped. The log
    // therefore lists only concrete tests, in test-list order.
    for(int i = 0; i < testList.size(); i++)
    {
      if(testList.elementAt(i) instanceof AbstractTestClass)
      {
        result = result + "  <TESTOBJ>\n";
        testObj = (AbstractTestClass)testList.elementAt(i);
        result = result + "    <NAME>" +
          XMLParserUtils.replaceSpecialChars(testObj.toString()) +
          "</NAME>\n";
        result = result + "    <STATUS>" + testObj.getStatus() +
          "</STATUS>\n";
        result = result + "    <OUTPUT>" +
          XMLParserUtils.replaceSpecialChars(testObj.getOutput()) +
          "</OUTPUT>\n";
        String textArea = "";
        // A test without a text area still gets an empty TEXTAREA element, so each TESTOBJ always
        // has all four children.
        if(testObj.getTextArea() != null)
        {
          textArea = XMLParserUtils.
            replaceSpecialChars(testObj.getTextArea().getText());
        }
        result = result + "    <TEXTAREA>" +
          textArea +
          "</TEXTAREA>\n";
        result = result + "  </TESTOBJ>\n";
      }
    }
    result = result + "</TESTLOG>\n";

    return result;
  }

  //////////////////////////////////////////////////////////////////////

  private void performLoad()
  {
    JFileChooser chooser;
    // Mirrors Save As, but with an open dialog. The chosen file becomes m_logfile, so a later Save
    // writes back to the file that was loaded.
    if(m_logfile != null)
    {
      //reuse file name
      chooser = new JFileChooser(m_logfile.getParent());
      chooser.setSelectedFile(m_logfile);
    }
    else
    {
      chooser = new JFileChooser();
    }
    chooser.setFileFilter(createXMLFilter());
    chooser.setDialogTitle(Constants.RESOURCE.
                           getString("text.load"));
    int returnVal = chooser.showOpenDialog(this);
    if(returnVal == JFileChooser.APPROVE_OPTION)
    {
      m_logfile = chooser.getSelectedFile();
      populateTestObjs(m_logfile);
    }
  }

  //////////////////////////////////////////////////////////////////////

    private void populateTestObjs(File file)
    {
        //key: String - test name, value: Element - XMLnode
        Hashtable elementTable = new Hashtable();
        try
        {
            // The file is parsed through its URL form, once for the product id and once for the
            // test elements.
            URL url = file.toURL();
            //check product ID
            Vector productList = getProductList();
            // The log applies only to the checked product. A missing PRODUCTID compares as an
            // empty string. If the ids differ, the early return skips the final populate step, so
            // nothing changes and no message is shown.
            String productName = (String)productList.firstElement();
            
            Vector saveProdList = XMLParserUtils.getValuesByTag(url,
                                                                "PRODUCTID");
            
            String saveProd = new String();
            if(saveProdList.size() > 0)
            {
                saveProd = (String)saveProdList.firstElement();
            }
            if(!saveProd.equals(productName))
            {
                return;
            }
      
            // Each TESTOBJ is indexed by its NAME text. A later duplicate name replaces an earlier
            // one.
            Vector elementList = XMLParserUtils.getElementsByTag(url,
                "TESTOBJ");
            //store elements into Hashtable
            for(int i = 0; i < elementList.size(); i++)
            {
                String key = (String)XMLParserUtils.
                             getValuesByTag((Element)
                                            elementList.elementAt(i),
                                            "NAME").
                             firstElement();
                elementTable.put(key, elementList.elementAt(i));
            }
        }
        catch(Exception ex)
        {
            // A parse failure or a TESTOBJ without NAME stops indexing. Entries gathered so far
            // are still applied below, followed by the repaint.
            ex.printStackTrace();
        }

        // Reached after the try completes or after a caught exception, but not after the product
        // mismatch return.
        populateTestObjs(elementTable);
    }

  //////////////////////////////////////////////////////////////////////

    private void populateTestObjs(String xmlString)
    {
        //key: String - test name, value: Element - XMLnode
        Hashtable elementTable = new Hashtable();
        // Same flow as the File overload, applied to an in-memory snapshot from
        // m_savedProductDetails instead of a file.
        try
        {
            //check product ID
            Vector productList = getProductList();
            String productName = (String)productList.firstElement();
            
            Vector saveProdList = XMLParserUtils.getValuesByTag(xmlString,
                                                                "PRODUCTID");
            
            String saveProd = new String();
            if(saveProdList.size() > 0)
            {
                saveProd = (String)saveProdList.firstElement();
            }
            // A snapshot is stored under the id it was taken for, and this check uses the id that
            // is now checked. The two differ only if another switch has happened in between.
            if(!saveProd.equals(productName))
            {
                return;
            }
      
            Vector elementList = XMLParserUtils.getElementsByTag(xmlString,
                "TESTOBJ");
            //store elements into Hashtable
            for(int i = 0; i < elementList.size(); i++)
            {
                String key = (String)XMLParserUtils.
                             getValuesByTag((Element)
                                            elementList.elementAt(i),
                                            "NAME").
                             firstElement();
                elementTable.put(key, elementList.elementAt(i));
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        populateTestObjs(elementTable);
    }
  
  //////////////////////////////////////////////////////////////////////

  private void populateTestObjs(Hashtable elementTable)
  {
    // Each concrete test is matched by its toString() against the NAME keys. Tests with no
    // matching element keep their current state.
    Vector testList = this.getTestList();
    for(int j = 0; j < testList.size(); j++)
    {
      if(testList.elementAt(j) instanceof AbstractTestClass)
      {
        AbstractTestClass testObj = (AbstractTestClass)testList.
          elementAt(j);
        Element element = (Element)elementTable.get(testObj.toString());
        if(element != null)
        {
          // STATUS is required. Its firstElement and parseInt sit outside any try here, so a
          // missing or non-numeric value throws out of this method before any later tests are
          // updated.
          int status = Integer.parseInt((String)XMLParserUtils.
                                        getValuesByTag(element,
              "STATUS").
                                        firstElement());
          String output = "";
          // OUTPUT and TEXTAREA are optional. A missing element leaves an empty string.
          try
          {
            output = (String)XMLParserUtils.
              getValuesByTag(element, "OUTPUT").firstElement();
          }
          catch(Exception ex)
          {
            //do nothing
          }
          String textArea = "";

          try
          {
            textArea = (String)XMLParserUtils.
              getValuesByTag(element, "TEXTAREA").
              firstElement();
          }
          catch(Exception ex)
          {
            //do nothing
          }

          // Status, output and text are applied together only after all three have been read.
          testObj.setStatus(status);
          testObj.setOutput(output);
          testObj.setTextAreaContent(textArea);
        } //end if statement
      }
    }
    //explicit repaint
    m_explorerPane.repaint();
    // The explorer is repainted and its detail pane refreshed so the restored results become
    // visible.
    m_explorerPane.refreshDetailPane();
  }

  //////////////////////////////////////////////////////////////////////

  public String getProductKbURL()
  {
    //pick the kb page for the current product
    Vector productList = getProductList();
    // Chooses the help page from the checked product's id, which must exist; otherwise
    // firstElement throws.
    String productName = (String)productList.firstElement();

    // The match is by substring, tested in order. An id containing IPAS gets the first category
    // page, an id containing O2K gets the second, and any other id gets the general page.
    if(productName.indexOf("IPAS") >= 0)
    {
      return
        "http://kb.vendor.example/MinervaRoot/index.jsp?action=" +
        "browse_cat&catId=_100008";
    }
    else if(productName.indexOf("O2K") >= 0)
    {
      return
        "http://kb.vendor.example/MinervaRoot/index.jsp?action=" +
        "browse_cat&catId=_100007";
    }
    //general kb
    return "http://www.vendor.example/support/knowledge_base/index.xml";
  }

  //////////////////////////////////////////////////////////////////////

  private FileFilter createXMLFilter()
  {
    return new FileFilter()
    {
      // Anything that is not a regular file, such as a directory, is always accepted so the user
      // can browse. Files must end in .xml or .XML, so a.Xml is hidden.
      public boolean accept(File f)
      {
        boolean result = true;
        if(f.isFile())
        {
          if(!f.getName().endsWith(".xml") && !f.getName().endsWith(".XML"))
          {
            result = false;
          }
        }
        return result;
      }

      public String getDescription()
      {
        return "Example Medic test descriptor (*.xml)";
      }

    };
  }

  //////////////////////////////////////////////////////////////////////

  private void checkFirstRun()
  {
    
    // The medic.test.suite environment value can preselect a product. It is honoured only if it
    // matches a known product id exactly; otherwise it is ignored.
    String initialSuite = DiagnosticHelper.getEnvironment("medic.test.suite");
    if(initialSuite != null && initialSuite.length() > 0)
    { 
      boolean validProductID = false;
      for(Iterator products = EngineControlUnit.getKnownProductList().iterator(); 
          products.hasNext();)
      {
        KnownProduct product = (KnownProduct)products.next();
        String id = product.getId();
        if(initialSuite.equals(id))
        {
          validProductID = true;
          break;
        }
      }
      if(validProductID)
      {
        // The matching id is stored as "true" and every other known id as "false". This also means
        // the first-run check below finds a selection.
        for(Iterator products = EngineControlUnit.getKnownProductList().iterator(); 
            products.hasNext();)
        {
          KnownProduct product = (KnownProduct)products.next();
          String id = product.getId();
          try
          {
            if(id.equals(initialSuite))
            {
              GUIUtils.saveProp(id, "true");
            }
            else
            {
              GUIUtils.saveProp(id, "false");
            }
          }
          catch(Exception ex)
          {
            ex.printStackTrace();
          }
        }
      }
    }

    // It counts as a first run when no known product's property equals "true", ignoring case.
    // Elsewhere in this class an exact "true" is required.
    boolean firstRun = true;
    //first run if no product has been selected yet
    for(Iterator iterator = EngineControlUnit.getKnownProductList().iterator(); 
        iterator.hasNext();)
    {
      KnownProduct product = (KnownProduct)iterator.next();
      String id = product.getId();
      if(GUIUtils.getProp(id).equalsIgnoreCase("true"))
      {
        firstRun = false;
        break;
      }
    }
    if(firstRun)
    {
      // Blocks the constructor, polling every 500 ms, until the product frame is no longer
      // showing. OK disposes the frame and continues start-up. Close, ESC or Exit end the JVM.
      final JFrame frame = createProductFrame();
      frame.show();
      while(frame.isShowing())
      {
        GUIUtils.sleep(500);
      }
      return;
    }  
  }

  //////////////////////////////////////////////////////////////////////

  private JFrame createProductFrame()
  {
    // A plain frame is used here because the main window does not exist yet to own a dialog.
    // Leaving it without OK ends the application.
    final JFrame frame = new JFrame(Constants.PRODUCT_NAME + " - " +
                                   Constants.getCurrentVersion());
    frame.setIconImage(GUIImages.FRAME_ICON.getImage());
    frame.getContentPane().add(createProductPane(frame));

    // Closing the first-run frame ends the JVM, because start-up cannot continue without a chosen
    // product.
    frame.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        System.exit(0);
      }

    });
    
    frame.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        //exit when user presses ESC
        if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
          System.exit(0);
        }
      }
    });
    frame.pack();
    GUIUtils.setScreenCenter(frame);
    return frame;
  }

  //////////////////////////////////////////////////////////////////////

  private JDialog createProductDialog()
  {
    // A modal dialog owned by the main frame, used after start-up. Unlike the first-run frame, ESC
    // and Cancel only hide it.
    final JDialog dialog = new JDialog(this, Constants.PRODUCT_NAME + " - " +
                                   Constants.getCurrentVersion(), true);

    dialog.getContentPane().add(createProductPane(dialog));
    dialog.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        //close when user presses ESC
        if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
          dialog.setVisible(false);
        }
      }
    });
    dialog.pack();
    GUIUtils.setScreenCenter(this, dialog);
    return dialog;
  }

  //////////////////////////////////////////////////////////////////////

  private JPanel createProductPane(final JDialog frame)
  {

    // Dialog variant. OK saves every radio button's state and also checks the matching product
    // menu item. Cancel hides the dialog without saving.
    JPanel pane = new JPanel(new BorderLayout());
    pane.add("North", new JLabel(GUIImages.MEDIC_BANNER));
    pane.add("Center", createProductSelectionPanel());

    JButton okButton = new JButton(Constants.RESOURCE.getString("button.ok"));
    okButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        //save properties
        for(int i = 0; i < m_productButtons.length; i++)
        {
          try
          {
            GUIUtils.saveProp(m_productButtons[i].getActionCommand(), "" +
              (m_productButtons[i].isSelected()));
            //synch product menu
            if(m_productButtons[i].isSelected())
            {
              // Checking the menu item fires its item listener, which starts the normal product
              // switch, and the ButtonGroup unchecks the previous product.
              for(int j = 0; j < m_productList.size(); j++)
              {
                JCheckBoxMenuItem item = (JCheckBoxMenuItem)m_productList.elementAt(j);
                if(item.getActionCommand().equals(m_productButtons[i].getActionCommand()))
                {
                  item.setSelected(true);
                  break;
                }
              }
            }
          }
          catch(Exception ex)
          {}
          
        }
        frame.setVisible(false);
      }

    });
    JButton exitButton = new JButton(Constants.RESOURCE.getString(
      "button.cancel"));
    // Cancel leaves both the stored properties and the product menu unchanged.
    exitButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        //close frame
        frame.setVisible(false);
      }

    });

    JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,
      10, 10));
    buttonPane.setBorder(BorderFactory.createEtchedBorder());
    GUIUtils.resizeButton(exitButton, okButton);

    buttonPane.add(okButton);
    buttonPane.add(exitButton);
    pane.add("South", buttonPane);

    frame.getRootPane().setDefaultButton(okButton);
    return pane;
  }

  //////////////////////////////////////////////////////////////////////

  private JPanel createProductPane(final JFrame frame)
  {

    // First-run variant. OK only saves the properties, because the product menu does not exist
    // yet. populateProductMenu later reads these properties to set the initial check.
    JPanel pane = new JPanel(new BorderLayout());
    pane.add("North", new JLabel(GUIImages.MEDIC_BANNER));
    pane.add("Center", createProductSelectionPanel());


    JButton okButton = new JButton(Constants.RESOURCE.getString("button.ok"));
    okButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        //save properties
        for(int i = 0; i < m_productButtons.length; i++)
        {
          try
          {
            GUIUtils.saveProp(m_productButtons[i].getActionCommand(), "" +
              (m_productButtons[i].isSelected()));
          }
          catch(Exception ex)
          {}
        }
        // Disposing the frame ends the isShowing polling loop in checkFirstRun.
        frame.dispose();
      }

    });
    JButton exitButton = new JButton(Constants.RESOURCE.getString(
      "menu.exit"));
    exitButton.setMnemonic(Constants.RESOURCE.getString(
      "menu.exit.mnemonic").charAt (0));

    // With no product chosen at first run, Exit ends the application instead of just closing.
    exitButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        //exit application
        System.exit(0);
      }

    });

    JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,
      10, 10));
    buttonPane.setBorder(BorderFactory.createEtchedBorder());
    GUIUtils.resizeButton(exitButton, okButton);

    buttonPane.add(okButton);
    buttonPane.add(exitButton);
    pane.add("South", buttonPane);

    frame.getRootPane().setDefaultButton(okButton);
    return pane;
  }

  //////////////////////////////////////////////////////////////////////

  private JPanel createProductSelectionPanel()
  {
    JPanel pane = new JPanel(new BorderLayout());
    // The BorderLayout given to the constructor is replaced here by a vertical BoxLayout.
    pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
    pane.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(
      5, 5, 5, 5)));

    JLabel label = new JLabel(Constants.RESOURCE.getString("psp.intro"));
    label.setAlignmentX(Component.LEFT_ALIGNMENT);
    pane.add(label);

    label = new JLabel(Constants.RESOURCE.getString("psp.select"));
    label.setAlignmentX(Component.LEFT_ALIGNMENT);
    pane.add(label);
    pane.add(Box.createRigidArea(new Dimension(1, 10)));

    ButtonGroup buttonGroup = new ButtonGroup();

    JPanel selectionPanel = new JPanel();
    selectionPanel.setLayout(new BoxLayout(selectionPanel, BoxLayout.Y_AXIS));
    selectionPanel.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
    Vector buttonList = new Vector();

    // One radio button per known product, in engine order. The action command holds the product id
    // that is used as the property key.
    for(Iterator iterator = EngineControlUnit.getKnownProductList().iterator(); 
        iterator.hasNext();)
    {
      KnownProduct product = (KnownProduct)iterator.next();
      JRadioButton button = new JRadioButton(product.getName());
      button.setActionCommand(product.getId());
      buttonGroup.add(button);
      button.setAlignmentX(Component.LEFT_ALIGNMENT);
      selectionPanel.add(button);
      buttonList.addElement(button);
    }

    JScrollPane scroller = new JScrollPane(selectionPanel);
    scroller.setPreferredSize(new Dimension(300, 150));
    scroller.setAlignmentX(Component.LEFT_ALIGNMENT);
    scroller.setBorder(BorderFactory.createEtchedBorder());
    pane.add(scroller);

    // Replaces m_productButtons with this panel's buttons, so the OK handlers read the latest
    // panel. The first product is preselected, which requires at least one known product.
    m_productButtons = new JRadioButton[buttonList.size()];
    for(int i = 0; i < buttonList.size(); i++)
    {
      m_productButtons[i] = (JRadioButton)buttonList.elementAt(i);
    }
    //select default button
    m_productButtons[0].setSelected(true);

    return pane;
  }
}
