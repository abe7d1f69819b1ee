/*
 * Runs the graphical wizard for an install or uninstall. It builds the frame and a card panel,
 * then walks the pre-install pieces one at a time: panel actions show their panels, and other
 * actions either run inline or run behind a shared generic panel. After that it shows a progress
 * panel, or goes straight to post-install, walks the post-install pieces, and finally disposes the
 * frame and exits. One instance is created when the class loads. `activeActions` points at
 * whichever list is running, and `currentPiece` is the anchor from which Next and Previous find
 * their targets by index. The expected call order is `initialize`, then `startPreInstall`, then
 * `finishPostInstall`, which records the outcome and starts the post-install list.
 */
package com.zerog.ia.installer;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.CheckDiskSpace;
import com.zerog.ia.installer.actions.CustomizeBundles;
import com.zerog.ia.installer.actions.InstallConsoleAction;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.ProductRegistryLoader;
import com.zerog.ia.installer.actions.ProgressPanelAction;
import com.zerog.ia.installer.installpanels.CheckDiskSpacePanel;
import com.zerog.ia.installer.installpanels.CustomizeBundlesPanel;
import com.zerog.ia.installer.installpanels.ProgressActionPanel;
import com.zerog.ia.installer.util.ExitDialog;
import com.zerog.ia.installer.util.GenericInstallPanel;
import com.zerog.ia.installer.util.PleaseWaitPanelUser;
import com.zerog.ia.installer.util.ProgressMonitor;
import com.zerog.ia.installer.util.iJumpAction;
import com.zerog.ui.gui.iStandardDialog;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import unnamed.AssertUtil;
import unnamed.ButtonBar;
import unnamed.CardPanel;
import unnamed.CustomCodeGuiAccess;
import unnamed.CustomCodeInstallerAccess;
import unnamed.CustomCodeResourceAccess;
import unnamed.CustomCodeVariableAccess;
import unnamed.DialogFactory;
import unnamed.GlobalEventDispatcher;
import unnamed.GlobalEventListener;
import unnamed.ImageLoader;
import unnamed.InstallFrame;
import unnamed.InstallFrameFactory;
import unnamed.InstallMode;
import unnamed.JumpLabel;
import unnamed.LaunchDialog;
import unnamed.LocalizedStrings;
import unnamed.ManagerRegistry;
import unnamed.ProxyWizardPanel;
import unnamed.QuitApprovalListener;
import unnamed.SystemInfo;
import unnamed.UIColors;
import unnamed.UIComponent;
import unnamed.VariableManager;
import unnamed.VersionDialogActionListener;
import unnamed.VersionDialogWindowListener;
import unnamed.WizardButton;
import unnamed.WizardPanel;

/**
 * Listens to the frame's buttons, window, keys and mouse, and to the global event dispatcher, so
 * every user gesture routes through this one object.
 */
public final class AAMgr implements ActionListener, WindowListener, MouseListener, KeyListener, GlobalEventListener {
  /**
   * Scaled side image for the current panel. It is static and shared across panels, so a panel
   * that inherits the image reuses this object instead of loading it again.
   */
  private static Image panelImage;
  /**
   * Image that was shown for the previous panel. `showPanel` compares it with `panelImage` to
   * detect a switch between having an image and having none.
   */
  private static Image previousPanelImage;
  /**
   * Path that `panelImage` was loaded from. A new image is loaded only when a requested path
   * differs from this one, or when no image is loaded. It starts at the installer's default image.
   */
  private static String panelImagePath;
  /**
   * Last label index applied to the frame, or -1 when none has been applied. Actions whose label
   * option inherits the label reuse this value.
   */
  private static int labelIndex;
  private Vector preInstallActions;
  private Vector postInstallActions;
  /**
   * Always aliases `preInstallActions`, `postInstallActions` or null, and is compared by
   * reference. Null means the install (progress) phase, where Next and Previous do nothing.
   */
  private Vector activeActions;
  private CardPanel cardPanel;
  /**
   * One panel reused to display any non-panel action that needs visible feedback.
   * `showActionPanel` sets its action field before showing it.
   */
  private final GenericInstallPanel genericInstallPanel;
  /**
   * Set only while the progress panel is up. `requestQuit` forwards to it when no action list is
   * active, and `startPostInstall` clears it.
   */
  private ProgressActionPanel progressPanel;
  private CustomCodePanelProxy customPanelProxy;
  private CheckDiskSpace diskSpaceAction;
  private InstallFrame installFrame;
  /**
   * Piece being shown or run. `runNext` and `runPrevious` locate their target relative to it by
   * `indexOf` in `activeActions`.
   */
  private InstallPiece currentPiece;
  private Installer installer;
  private static final AAMgr instance;
  /**
   * Launch dialog kept open until the frame is first shown, then disposed by `showPanel`.
   */
  private LaunchDialog preInstallDialog;
  /**
   * Cleared by `checkVisibleChildren`. When false in an installer, `finishPreInstall` skips the
   * progress panel and goes straight to post-install.
   */
  private boolean hasVisiblePanels;
  // An action fired on this button advances to the next install piece.
  public static Button dummyButton;
  /**
   * Button that receives focus after each panel is shown. It is set to Next or Previous depending
   * on which way the user last moved.
   */
  public WizardButton lastButton;
  private ProductRegistryLoader registryLoader;
  private Container container;
  /**
   * First panel shown in each phase, remembered by `canShowPanel` so Previous can be disabled on
   * it.
   */
  private WizardPanel firstPreInstallPanel;
  private WizardPanel firstPostInstallPanel;
  /**
   * True while `requestExit` runs. Exit clicks and quit requests that arrive meanwhile are ignored
   * or beeped.
   */
  public boolean navigating;
  private Vector quitListeners;
  private boolean windowActive;
  /**
   * Ensures the version dialog opens only once until `setCopyrightShown(false)` is called.
   */
  private static boolean copyrightShown;
  private boolean ctrlDown;
  private boolean shiftDown;
  
  static {
    copyrightShown = false;
    labelIndex = -1;
    panelImage = null;
    previousPanelImage = null;
    panelImagePath = Installer.defaultPanelImagePath + Installer.defaultPanelImageName;
    dummyButton = new Button();
    instance = new AAMgr();
    ManagerRegistry.register(instance);
  }
  
  /**
   * Only sets defaults. The frame, the lists and the installer are all set up later by
   * `initialize`.
   */
  private AAMgr() {
    this.genericInstallPanel = new GenericInstallPanel();
    this.preInstallDialog = null;
    this.hasVisiblePanels = true;
    this.lastButton = null;
    this.registryLoader = null;
    this.container = null;
    this.firstPreInstallPanel = null;
    this.firstPostInstallPanel = null;
    this.navigating = false;
    this.quitListeners = null;
    this.windowActive = true;
    this.ctrlDown = false;
    this.shiftDown = false;
  }
  
  public static AAMgr getInstance() {
    return instance;
  }
  
  /**
   * Calls `ProgressMonitor.updateScriptIncrement` twenty times. `initialize` calls this seven
   * times, for 140 increments across its stages.
   */
  private void pumpProgress() {
    for (int i = 0; i < 20; i++)
      ProgressMonitor.updateScriptIncrement(); 
  }
  
  /**
   * Order matters here. The registry loader and disk-space check must exist before `setupActions`
   * appends them, and the card panel must exist before any action panel is added to it. An
   * uninstaller leaves both actions null.
   */
  public void initialize(Installer paramInstaller) {
    this.installer = paramInstaller;
    if (!InstallMode.isUninstaller()) {
      this.diskSpaceAction = new CheckDiskSpace();
      this.diskSpaceAction.setInstaller(paramInstaller);
      this.registryLoader = new ProductRegistryLoader();
      this.registryLoader.setInstaller(paramInstaller);
    } 
    pumpProgress();
    // The frame title is the `$PRODUCT_NAME$` variable after substitution.
    this.installFrame = InstallFrameFactory.createFrame(VariableManager.getInstance().substitute("$PRODUCT_NAME$"), paramInstaller.getInstallFrameConfigurator());
    this.installFrame.setController(this);
    this.installFrame.setIconImage(ImageLoader.loadIcon("com/zerog/ia/installer/images/installIcon.gif", (Frame)this.installFrame));
    this.installFrame.setInstallLabels(paramInstaller.getInstallLabels());
    this.installFrame.setBackground(UIColors.getFrameBackground());
    // Focus goes to Next by default until the user presses Previous.
    this.lastButton = this.installFrame.getButtonBar().getNextButton();
    pumpProgress();
    addButtonListeners();
    pumpProgress();
    // Two fixed cards are registered first. "GenericInstallPanel" holds the shared action panel.
    // "EmptyInstallPanel" is a blank card shown briefly when the side image appears or disappears.
    this.cardPanel = new CardPanel();
    this.cardPanel.setBackground(UIColors.getPanelBackground());
    this.cardPanel.add("GenericInstallPanel", (Component)this.genericInstallPanel.getPanel());
    // When `getGuiMode()` returns 2 a Swing `JPanel` is used, otherwise an AWT `Panel`. This
    // matches the blank card's toolkit to the rest of the panels.
    Component panel = (InstallMode.getGuiMode() == 2) ? new JPanel() : new Panel();
    panel.setBackground(UIColors.getPanelBackground());
    this.cardPanel.add("EmptyInstallPanel", panel);
    pumpProgress();
    setupActions(paramInstaller.getPreInstallActions());
    pumpProgress();
    // Only the main install actions are checked, to decide whether a progress panel is worth
    // showing.
    checkVisibleChildren(paramInstaller.getActions());
    pumpProgress();
    setupPostInstallActions(paramInstaller.getPostInstallActions());
    pumpProgress();
  }
  
  /**
   * Installs the pre-install list and adds cards for its panels. A null list is replaced by a new
   * one and handed back to the installer, so both keep the same `Vector`. A given list is modified
   * in place.
   */
  private void setupActions(Vector paramVector) {
    if (paramVector == null) {
      paramVector = new Vector();
      if (!InstallMode.isUninstaller()) {
        paramVector.addElement(this.registryLoader);
        paramVector.addElement(this.diskSpaceAction);
      } 
      this.installer.setPreInstallActions(paramVector);
    } else if (!InstallMode.isUninstaller()) {
      // In installer mode the registry loader and disk-space check are appended last, so they run
      // after every user pre-install piece. `addPiece` keeps the disk-space check last as well.
      paramVector.addElement(this.registryLoader);
      paramVector.addElement(this.diskSpaceAction);
    } 
    if (paramVector != null) {
      setActions(paramVector, 1);
      for (int i = 0; i < paramVector.size(); i++) {
        InstallPiece installPiece = (InstallPiece)paramVector.elementAt(i);
        // Only subclasses get their card now. Panels of plain `InstallPanelAction` pieces are
        // added by `showPanel` when they are displayed.
        if (installPiece instanceof InstallPanelAction && installPiece.getClass() != InstallPanelAction.class) {
          WizardPanel panel = ((InstallPanelAction)installPiece).getInstallPanel();
          if (panel != null)
            this.cardPanel.add(panel.getName(), (Component)panel); 
        } 
      } 
    } 
  }
  
  // Clears hasVisiblePanels when there is nothing to install or the only piece has no visual children.
  private void checkVisibleChildren(Enumeration paramEnumeration) {
    if (paramEnumeration == null || !paramEnumeration.hasMoreElements()) {
      this.hasVisiblePanels = false;
      return;
    } 
    InstallPiece installPiece = (InstallPiece)paramEnumeration.nextElement();
    // Only a single-piece list is inspected. For example, one piece with no visual children clears
    // the flag, while a two-piece list leaves it true whatever the pieces contain.
    if (!paramEnumeration.hasMoreElements()) {
      Enumeration enumeration = installPiece.getVisualChildren();
      if (enumeration == null || !enumeration.hasMoreElements())
        this.hasVisiblePanels = false; 
    } 
  }
  
  /**
   * Same as `setupActions` for the post-install list, stored with mode 2. Nothing is appended to
   * this list.
   */
  private void setupPostInstallActions(Vector paramVector) {
    if (paramVector != null) {
      setActions(paramVector, 2);
      for (int i = 0; i < paramVector.size(); i++) {
        InstallPiece installPiece = (InstallPiece)paramVector.elementAt(i);
        if (installPiece instanceof InstallPanelAction && installPiece.getClass() != InstallPanelAction.class) {
          WizardPanel panel = ((InstallPanelAction)installPiece).getInstallPanel();
          this.cardPanel.add(panel.getName(), (Component)panel);
        } 
      } 
    } 
  }
  
  /**
   * Wires the frame's buttons to this object. Key listeners on all three buttons track the
   * modifier keys. The mouse listener goes only on Exit, so the version dialog can be triggered
   * only from that button.
   */
  private void addButtonListeners() {
    this.installFrame.getButtonBar().getExitButton().addActionListener(this);
    this.installFrame.getButtonBar().getPreviousButton().addActionListener(this);
    this.installFrame.getButtonBar().getNextButton().addActionListener(this);
    dummyButton.addActionListener(this);
    // The window listener is skipped when `SystemInfo.isAffectedPlatform` is set and the Java
    // version is exactly "1.3.0". In that case closing the window does not reach `requestExit`.
    if (!SystemInfo.isAffectedPlatform || !"1.3.0".equals(SystemInfo.javaVersion))
      this.installFrame.addWindowListener(this); 
    ((Component)this.installFrame.getButtonBar().getExitButton()).addKeyListener(this);
    ((Component)this.installFrame.getButtonBar().getPreviousButton()).addKeyListener(this);
    ((Component)this.installFrame.getButtonBar().getNextButton()).addKeyListener(this);
    ((Component)this.installFrame.getButtonBar().getExitButton()).addMouseListener(this);
  }
  
  /**
   * Mode 1 stores the pre-install list, and any other value stores the post-install list. A null
   * or empty list leaves the field as it was, so an empty pre-install list keeps
   * `preInstallActions` null.
   */
  private void setActions(Vector paramVector, int paramInt) {
    if (paramVector == null || paramVector.size() == 0)
      return; 
    switch (paramInt) {
      case 1:
        this.preInstallActions = paramVector;
        break;
      default:
        this.postInstallActions = paramVector;
        break;
    } 
  }
  
  public Installer getInstaller() {
    return this.installer;
  }
  
  /**
   * Adds a piece at runtime. In installer mode a pre-install piece goes just before the disk-space
   * check. For example, [A, registry, disk] gives index 2 and becomes [A, registry, P, disk].
   * Post-install pieces are appended at the end.
   */
  public void addPiece(InstallPiece paramInstallPiece, int paramInt) {
    switch (paramInt) {
      case 1:
        if (this.preInstallActions == null)
          this.preInstallActions = new Vector(1, 1); 
        paramInstallPiece.setInstaller(this.installer);
        if (!InstallMode.isUninstaller()) {
          Vector vector = this.preInstallActions;
          vector.insertElementAt(paramInstallPiece, vector.indexOf(this.diskSpaceAction));
        } 
        break;
      default:
        if (this.postInstallActions == null)
          this.postInstallActions = new Vector(1, 1); 
        paramInstallPiece.setInstaller(this.installer);
        this.postInstallActions.addElement(paramInstallPiece);
        break;
    } 
    // Unlike setup, this adds a card for plain `InstallPanelAction` pieces too.
    if (paramInstallPiece instanceof InstallPanelAction) {
      WizardPanel panel = ((InstallPanelAction)paramInstallPiece).getInstallPanel();
      this.cardPanel.add(panel.getName(), (Component)panel);
    } 
  }
  
  /**
   * Inserts the second piece right after the first, searching the pre-install list first and then
   * the post-install list. For example, if the first piece sits at index 1, the new piece lands at
   * index 2. The updated list is handed back to the installer.
   */
  public void insertPieceAfter(InstallPiece paramInstallPiece1, InstallPiece paramInstallPiece2) {
    int i = -1;
    int j = -1;
    if (this.preInstallActions != null && (i = this.preInstallActions.indexOf(paramInstallPiece1)) >= 0) {
      // `Vector.equals` compares contents. If this list was the active one, `activeActions` is
      // pointed at it again afterwards, so the reference comparisons elsewhere still match.
      boolean bool = this.preInstallActions.equals(this.activeActions) ? true : false;
      this.preInstallActions.ensureCapacity(this.preInstallActions.size() + 1);
      this.preInstallActions.insertElementAt(paramInstallPiece2, i + 1);
      if (bool)
        this.activeActions = this.preInstallActions; 
      this.installer.setPreInstallActions(this.preInstallActions);
    } else if ((j = this.postInstallActions.indexOf(paramInstallPiece1)) >= 0) {
      boolean bool = this.postInstallActions.equals(this.activeActions) ? true : false;
      this.postInstallActions.ensureCapacity(this.postInstallActions.size() + 1);
      this.postInstallActions.insertElementAt(paramInstallPiece2, j + 1);
      if (bool)
        this.activeActions = this.postInstallActions; 
      this.installer.setPostInstallActions(this.postInstallActions);
    } 
    // A card is added for the new piece's panel whichever list received it.
    if (paramInstallPiece2 instanceof InstallPanelAction) {
      WizardPanel panel = ((InstallPanelAction)paramInstallPiece2).getInstallPanel();
      this.cardPanel.add(panel.getName(), (Component)panel);
    } 
  }
  
  /**
   * Installer rules and the default install set are evaluated before the list is read. The launch
   * dialog stays visible until the first panel shows the frame. With no pieces, the dialog is
   * disposed here and the flow moves straight to `finishPreInstall`.
   */
  public void startPreInstall(LaunchDialog paramLaunchDialog) {
    this.installFrame.setContentPanel(this.cardPanel);
    this.installer.checkInstallerRules();
    this.installer.checkRulesAndSetDefaultInstallSet();
    this.activeActions = this.preInstallActions;
    IAStatusLog.getStatusLog().setPreInstallWasStarted(true);
    if (this.activeActions != null && this.activeActions.size() != 0) {
      this.preInstallDialog = paramLaunchDialog;
      this.installFrame.getButtonBar().getNextButton().requestFocus();
      // `runPiece` may show a panel and reset focus, so focus on Next is requested both before and
      // after it.
      runPiece((InstallPiece)this.activeActions.elementAt(0));
      this.installFrame.getButtonBar().getNextButton().requestFocus();
    } else {
      if (paramLaunchDialog != null) {
        paramLaunchDialog.setVisible(false);
        paramLaunchDialog.dispose();
      } 
      finishPreInstall();
    } 
  }
  
  /**
   * Clearing `progressPanel` stops `requestQuit` from forwarding to it. An empty or null list goes
   * straight to `finishInstall`, which exits.
   */
  public void startPostInstall() {
    this.activeActions = this.postInstallActions;
    this.progressPanel = null;
    IAStatusLog.getStatusLog().setPostInstallWasStarted(true);
    if (this.activeActions != null && this.activeActions.size() != 0) {
      runPiece((InstallPiece)this.activeActions.elementAt(0));
    } else {
      finishInstall();
    } 
  }
  
  private void runCustomize() {
    CustomizeBundlesPanel customizeBundlesPanel = getCustomizeBundlesPanel();
    if (customizeBundlesPanel != null)
      customizeBundlesPanel.commitSelection(); 
  }
  
  /**
   * Looks in this manager's list first and then in the installer's pre-install list, returning the
   * first match found.
   */
  public CustomizeBundlesPanel getCustomizeBundlesPanel() {
    CustomizeBundlesPanel customizeBundlesPanel = findCustomizeBundlesPanel(this.preInstallActions);
    if (customizeBundlesPanel == null)
      customizeBundlesPanel = findCustomizeBundlesPanel(this.installer.getPreInstallActions()); 
    return customizeBundlesPanel;
  }
  
  /**
   * Returns the panel of the first enabled `CustomizeBundles` action, asserting that it is wrapped
   * in a `ProxyWizardPanel` whose proxy is a `CustomizeBundlesPanel`. Disabled ones are skipped.
   * Returns null for a null list or when nothing matches.
   */
  private CustomizeBundlesPanel findCustomizeBundlesPanel(Vector paramVector) {
    if (paramVector == null)
      return null; 
    Enumeration enumeration = paramVector.elements();
    while (enumeration.hasMoreElements()) {
      Object object = enumeration.nextElement();
      if (object instanceof CustomizeBundles) {
        CustomizeBundles customizeBundles = (CustomizeBundles)object;
        if (customizeBundles.isEnabled()) {
          WizardPanel panel = ((InstallPanelAction)customizeBundles).getInstallPanel();
          AssertUtil.check(panel instanceof ProxyWizardPanel);
          ZGInstallPanelProxy zGInstallPanelProxy = ((ProxyWizardPanel)panel).getPanelProxy();
          AssertUtil.check(zGInstallPanelProxy instanceof CustomizeBundlesPanel);
          return (CustomizeBundlesPanel)zGInstallPanelProxy;
        } 
      } 
    } 
    return null;
  }
  
  /**
   * Ends the pre-install phase. The bundle selection is committed before the lists are emptied,
   * because `getCustomizeBundlesPanel` finds the panel through those lists. Setting
   * `activeActions` to null marks the install phase for `showPanel`, `runNextPiece` and
   * `requestQuit`.
   */
  private void finishPreInstall() {
    ButtonBar buttonBar = this.installFrame.getButtonBar();
    buttonBar.getNextButton().setEnabled(false);
    buttonBar.getPreviousButton().setEnabled(false);
    runCustomize();
    if (this.preInstallActions != null) {
      this.preInstallActions.removeAllElements();
      this.preInstallActions = null;
    } 
    if (this.installer.getPreInstallActions() != null) {
      this.installer.getPreInstallActions().removeAllElements();
      // The installer gets a new empty `Vector` rather than null, so later calls to
      // `getPreInstallActions` still return a list.
      this.installer.setPreInstallActions(new Vector());
    } 
    this.activeActions = null;
    // An uninstaller always gets a progress panel. An installer without visible panels skips it
    // and starts post-install directly.
    if (this.hasVisiblePanels || InstallMode.isUninstaller()) {
      buttonBar.setupProgressButtons();
      ProgressPanelAction progressPanelAction = createProgressAction();
      if (progressPanelAction != null)
        setupProgressPanel(progressPanelAction); 
    } else {
      startPostInstall();
    } 
  }
  
  /**
   * Picks the action by class name depending on the mode and creates it through
   * `Action.createInstance`. A null result leaves the progress phase without a panel.
   */
  private ProgressPanelAction createProgressAction() {
    String str;
    if (InstallMode.isUninstaller()) {
      str = "UninstallProgressAction";
    } else {
      str = "InstallProgressAction";
    } 
    return (ProgressPanelAction)Action.createInstance(str);
  }
  
  /**
   * Shows the progress panel, choosing its side image and label the same way `runPiece` does for
   * ordinary panels.
   */
  private void setupProgressPanel(ProgressPanelAction paramProgressPanelAction) {
    ((InstallPanelAction)paramProgressPanelAction).setInstaller(this.installer);
    ProxyWizardPanel proxyPanel = (ProxyWizardPanel)((InstallPanelAction)paramProgressPanelAction).getInstallPanel();
    this.progressPanel = (ProgressActionPanel)proxyPanel.getPanelProxy();
    String str = null;
    // An image is chosen only for decoration type 1, and not on platform 1 when the option is 0.
    // Option 1 uses the installer's panel image, 2 the dedicated progress image, 3 keeps the
    // current path, and any other value means no image.
    if (this.installer.getInstallFrameConfigurator().getDecorationType() == 1 && (InstallMode.getPlatform() != 1 || this.installer.getInstallProgressImageOption() != 0))
      switch (this.installer.getInstallProgressImageOption()) {
        case 1:
          str = SystemInfo.joinPath(this.installer.getPanelImagePath(), this.installer.getPanelImageName());
          break;
        case 2:
          str = SystemInfo.joinPath(this.installer.getInstallProgressImagePath(), this.installer.getInstallProgressImageName());
          break;
        case 3:
          str = panelImagePath;
          break;
      }  
    if (str != null) {
      // A scaled 170 by 305 image is loaded only when the path changed. For example, option 3
      // returns the current path and reuses the loaded image.
      if (!str.equals(panelImagePath))
        panelImage = ImageLoader.loadScaledImage(str, this.installFrame.getImageComponent(), 170, 305); 
    } else {
      str = null;
      panelImage = null;
    } 
    panelImagePath = str;
    int i = -1;
    // For decoration type 2, option 2 uses the configured progress label index. Every other option
    // keeps the last index applied, and other decoration types apply -1.
    if (this.installer.getInstallFrameConfigurator().getDecorationType() == 2)
      switch (this.installer.getInstallProgressLabelOption()) {
        case 2:
          i = this.installer.getInstallProgressLabelIndex();
          break;
        case 3:
          i = labelIndex;
          break;
        default:
          i = labelIndex;
          break;
      }  
    this.installFrame.setLabelIndex(i);
    this.cardPanel.add(((WizardPanel)proxyPanel).getName(), (Component)proxyPanel);
    // `activeActions` is null here, so `showPanel` takes its progress-button branch.
    showPanel(proxyPanel);
  }
  
  /**
   * Hides and disposes the frame, empties the action, bundle, set and billboard lists on the
   * installer and drops them, then requests garbage collection. It always exits with status 0.
   */
  private void finishInstall() {
    this.installFrame.setVisible(false);
    this.installFrame.dispose();
    if (this.postInstallActions != null) {
      this.postInstallActions.removeAllElements();
      this.postInstallActions = null;
    } 
    if (this.installer.getPostInstallActions() != null) {
      this.installer.getPostInstallActions().removeAllElements();
      this.installer.setPostInstallActions(new Vector());
    } 
    Installer installer = this.installer;
    if (installer.installSets != null) {
      installer.installSets.removeAllElements();
      installer.installSets = null;
    } 
    if (installer.installBundles != null) {
      installer.installBundles.removeAllElements();
      installer.installBundles = null;
    } 
    if (installer.billboards != null) {
      installer.billboards.removeAllElements();
      installer.billboards = null;
    } 
    if (installer.actions != null) {
      installer.actions.removeAllElements();
      installer.actions = null;
    } 
    System.gc();
    this.installer.exit(0);
  }
  
  /**
   * Prepares the buttons, title and side image for a panel and brings its card to the front. A
   * panel that declines in `setupUI`, or throws while being shown, is skipped by moving on to the
   * next piece.
   */
  private void showPanel(WizardPanel panel) {
    try {
      if (panel != null && panel.setupUI(getCustomCodePanelProxy())) {
        // Plain `InstallPanelAction` pieces were not given a card during setup, so the card is
        // added on first display. The check is on the current piece, not on the panel.
        if (this.currentPiece.getClass() == InstallPanelAction.class)
          this.cardPanel.add(panel.getName(), (Component)panel); 
        // The generic action panel keeps navigation disabled and the wait cursor set while its
        // action runs. Other panels get the buttons back and a default cursor.
        if (!(panel instanceof ProxyWizardPanel && ((ProxyWizardPanel)panel).getPanelProxy() instanceof GenericInstallPanel)) {
          setNavigationEnabled(true);
          this.installFrame.setCursor(new Cursor(0));
        } 
        this.installFrame.setPanelTitle(panel.getTitle());
        // On the last pre-install panel, or the disk-space panel, Next reads Uninstall in
        // uninstaller mode, or Install when there are visible panels. Without visible panels it
        // reads Next if post-install pieces remain, and otherwise Done with Exit disabled.
        if (this.activeActions == this.preInstallActions && (isActiveInstallPanel(panel, this.activeActions) || panel instanceof CheckDiskSpacePanel)) {
          if (InstallMode.isUninstaller()) {
            this.installFrame.getButtonBar().getNextButton().setLabel(ButtonBar.UNINSTALL_LABEL);
          } else if (this.hasVisiblePanels) {
            this.installFrame.getButtonBar().getNextButton().setLabel(ButtonBar.INSTALL_LABEL);
          } else if (this.postInstallActions != null && this.postInstallActions.size() != 0) {
            this.installFrame.getButtonBar().getNextButton().setLabel(ButtonBar.NEXT_LABEL);
          } else {
            stopGlobalListening();
            this.installFrame.getButtonBar().getExitButton().setEnabled(false);
            this.installFrame.getButtonBar().getNextButton().setLabel(ButtonBar.DONE_LABEL);
            this.installFrame.getButtonBar().getNextButton().requestFocus();
          } 
        } else if (this.activeActions == this.postInstallActions && isActiveInstallPanel(panel, this.activeActions)) {
          stopGlobalListening();
          this.installFrame.getButtonBar().getExitButton().setEnabled(false);
          this.installFrame.getButtonBar().getNextButton().setLabel(ButtonBar.DONE_LABEL);
          this.installFrame.getButtonBar().getNextButton().requestFocus();
        } else if (this.activeActions != null) {
          this.installFrame.getButtonBar().getNextButton().setLabel(ButtonBar.NEXT_LABEL);
        } 
        // Previous is disabled on the first panel of either phase. `canShowPanel` also records
        // that first panel on its first call, so calling it for every panel shown is what fixes
        // the first one.
        if ((this.activeActions == this.preInstallActions && canShowPanel(panel, this.activeActions)) || (this.activeActions == this.postInstallActions && canShowPanel(panel, this.activeActions))) {
          this.installFrame.getButtonBar().getPreviousButton().setEnabled(false);
        } else if (this.activeActions != null && !(panel instanceof ProxyWizardPanel && ((ProxyWizardPanel)panel).getPanelProxy() instanceof GenericInstallPanel)) {
          this.installFrame.getButtonBar().getPreviousButton().setEnabled(true);
        } 
        // Null means the progress phase, which has its own button set. For GUI mode 1 and
        // decoration type 1 with no image, the side image area is hidden.
        if (this.activeActions == null) {
          this.installFrame.getButtonBar().refreshProgressButtons();
          if (InstallMode.getGuiMode() == 1 && panelImage == null && this.installer.getInstallFrameConfigurator().getDecorationType() == 1) {
            this.cardPanel.showCard("EmptyInstallPanel");
            this.installFrame.setImagePanelVisible(false);
          } 
        } else if (InstallMode.getGuiMode() == 1 && this.installer.getInstallFrameConfigurator().getDecorationType() == 1 && ((panelImage == null && previousPanelImage != null) || (panelImage != null && previousPanelImage == null))) {
          this.cardPanel.showCard("EmptyInstallPanel");
        } 
        previousPanelImage = panelImage;
        this.installFrame.setPanelImage(panelImage);
        // The generic panel always lives under the fixed card name, so it is invalidated to lay
        // out the new action's content.
        if (panel instanceof ProxyWizardPanel && ((ProxyWizardPanel)panel).getPanelProxy() instanceof GenericInstallPanel) {
          panel.invalidate();
          this.cardPanel.showCard("GenericInstallPanel");
        } else {
          this.cardPanel.showCard(panel.getName());
          // In GUI mode 1, panels that are not proxies are laid out again explicitly after the
          // card switch.
          if (InstallMode.getGuiMode() == 1 && !(panel instanceof ProxyWizardPanel)) {
            panel.invalidate();
            panel.validate();
            panel.doLayout();
          } 
        } 
        // The frame becomes visible on the first panel shown. Global listening starts then, and
        // the launch dialog is disposed once the frame is up.
        if (!this.installFrame.isVisible()) {
          this.installFrame.showFrame();
          setGlobalListening(true);
          Thread.yield();
          if (this.preInstallDialog != null) {
            this.preInstallDialog.setVisible(false);
            this.preInstallDialog.dispose();
            this.preInstallDialog = null;
          } 
        } 
        Thread.yield();
        this.lastButton.requestFocus();
        // The panel is told it is displayed only after the card switch and the focus request.
        panel.panelIsDisplayed();
      } else {
        runNext();
      } 
    } catch (RuntimeException runtimeException) {
      // Runtime errors while showing a panel are logged and the wizard moves on instead of
      // stopping.
      System.err.println("Error running install panel: " + panel.getTitle() + "\n    " + runtimeException);
      runtimeException.printStackTrace();
      runNext();
    } 
  }
  
  /**
   * Resolves the side-image path for a panel action. Option 1 uses the installer's image, 2 the
   * action's own image, and 3 inherits the current path. Any other option returns null.
   */
  public static String getPanelImagePath2(InstallPanelAction paramInstallPanelAction) {
    String str = null;
    switch (paramInstallPanelAction.getImageOption()) {
      case 1:
        str = SystemInfo.joinPath(paramInstallPanelAction.getInstaller().getPanelImagePath(), paramInstallPanelAction.getInstaller().getPanelImageName());
        break;
      case 2:
        str = SystemInfo.joinPath(paramInstallPanelAction.getImagePath(), paramInstallPanelAction.getImageName());
        break;
      case 3:
        // Inheritance is frozen into the action: it becomes option 2 with the current path and an
        // empty name, so revisiting the panel with Previous shows the same image even if the
        // shared path changed meanwhile. With no current image it becomes option 0.
        if (panelImagePath != null) {
          paramInstallPanelAction.setImageOption(2);
          paramInstallPanelAction.setImagePath(panelImagePath);
          paramInstallPanelAction.setImageName("");
        } else {
          paramInstallPanelAction.setImageOption(0);
        } 
        str = panelImagePath;
        break;
    } 
    return str;
  }
  
  /**
   * Resolves the label index. Option 2 uses the action's own index, and any other option returns
   * the last index applied. Option 3 is also frozen into option 2 with that index, so a revisit
   * keeps the same label.
   */
  public static int getLabelIndex(InstallPanelAction paramInstallPanelAction) {
    int i = -1;
    switch (paramInstallPanelAction.getLabelOption()) {
      case 2:
        i = paramInstallPanelAction.getLabelIndex();
        break;
      case 3:
        i = labelIndex;
        paramInstallPanelAction.setLabelOption(2);
        paramInstallPanelAction.setLabelIndex(i);
        break;
      default:
        i = labelIndex;
        break;
    } 
    return i;
  }
  
  /**
   * Runs one piece and decides how the wizard moves on. Panels whose rules pass are shown. Console
   * actions are skipped. Other actions are dispatched by exact class name, running inline and
   * advancing, or showing the generic panel.
   */
  private void runPiece(InstallPiece paramInstallPiece) {
    this.currentPiece = paramInstallPiece;
    if (this.currentPiece instanceof InstallPanelAction) {
      if (((Action)this.currentPiece).checkRulesSelf(null)) {
        // Decoration type 1 drives a side image, and type 2 drives a label index. For type 2 the
        // image path is cleared so a later type 1 panel reloads its image.
        if (this.installer.getInstallFrameConfigurator().getDecorationType() == 1) {
          Object object = null;
          String str = getPanelImagePath2((InstallPanelAction)this.currentPiece);
          if (str != null) {
            if (!str.equals(panelImagePath) || panelImage == null)
              panelImage = ImageLoader.loadScaledImage(str, this.installFrame.getImageComponent(), 170, 305); 
          } else {
            panelImage = null;
          } 
          panelImagePath = str;
        } else if (this.installer.getInstallFrameConfigurator().getDecorationType() == 2) {
          panelImagePath = null;
          labelIndex = getLabelIndex((InstallPanelAction)this.currentPiece);
          this.installFrame.setLabelIndex(labelIndex);
        } 
        WizardPanel panel = ((InstallPanelAction)this.currentPiece).getInstallPanel();
        if (panel != null) {
          showPanel(panel);
        } else {
          runNext();
        } 
      } else {
        runNext();
      } 
    } else if (this.currentPiece instanceof InstallConsoleAction) {
      runNext();
    } else if (this.currentPiece instanceof Action) {
      Action action = (Action)this.currentPiece;
      if (!action.checkRulesSelf(null)) {
        runNext();
      } else {
        setNavigationEnabled(false);
        String str = this.currentPiece.getClass().getName();
        // `ShowDialogAction` and `JumpAction` are not followed by `runNext` here. The wizard
        // advances only when something later calls `runNext`, `runJump` or fires `dummyButton`.
        if (str.equals("com.zerog.ia.installer.actions.ShowDialogAction")) {
          runAction(action, true);
        } else if (str.equals("com.zerog.ia.installer.actions.JumpAction")) {
          System.err.println("AAMgr: running jump action");
          runAction(action, false);
        } else if (str.equals("com.zerog.ia.installer.actions.EditVariableTable") || str.equals("com.zerog.ia.installer.actions.EditMultipleVariables") || str.equals("com.zerog.ia.installer.actions.GetRegEntry")) {
          runAction(action, false);
          runNext();
        } else if (str.equals("com.zerog.ia.installer.actions.Exec") || str.equals("com.zerog.ia.installer.actions.ExecFile") || str.equals("com.zerog.ia.installer.actions.ExecuteScript") || str.equals("com.zerog.ia.installer.actions.NTServiceController")) {
          if (action.getWaitForProcess()) {
            showActionPanel(action);
          } else if (((PleaseWaitPanelUser)action).getShowPleaseWaitPanel()) {
            showActionPanel(action);
          } else {
            runAction(action, false);
            runNext();
          } 
        } else if (action instanceof PleaseWaitPanelUser) {
          if (((PleaseWaitPanelUser)action).getShowPleaseWaitPanel()) {
            showActionPanel(action);
          } else {
            runAction(action, false);
            runNext();
          } 
        } else {
          showActionPanel(action);
        } 
      } 
    } 
  }
  
  /**
   * True calls `installSelf(false)` and false calls `installSelf()`. Exceptions are logged and
   * swallowed, so callers that advance afterwards still do.
   */
  private void runAction(Action paramAction, boolean paramBoolean) {
    try {
      if (paramBoolean) {
        paramAction.installSelf(false);
      } else {
        paramAction.installSelf();
      } 
    } catch (Exception exception) {
      System.err.println("Exception occurred while attempting to run:\n    " + paramAction);
      exception.printStackTrace();
    } 
  }
  
  /**
   * Shows the generic panel for an action with a wait cursor. If the first piece of a list has no
   * image under decoration type 1, the default image is loaded so the first screen has a side
   * image.
   */
  private void showActionPanel(Action paramAction) {
    this.installFrame.setCursor(new Cursor(3));
    this.genericInstallPanel.action = paramAction;
    if (panelImage == null && this.activeActions != null && this.activeActions.indexOf(this.currentPiece) == 0 && this.installer.getInstallFrameConfigurator().getDecorationType() == 1) {
      panelImagePath = Installer.defaultPanelImagePath + Installer.defaultPanelImageName;
      panelImage = ImageLoader.loadScaledImage(panelImagePath, this.installFrame.getImageComponent(), 170, 305);
    } 
    showPanel(this.genericInstallPanel.getPanel());
  }
  
  /**
   * Runs the piece after the given one. For example, in a list of size 3, the piece at index 2
   * gives index 3, which finishes the phase. A piece not in the list gives `indexOf` -1 and so
   * index 0. Does nothing during the progress phase.
   */
  private void runNextPiece(InstallPiece paramInstallPiece) {
    if (this.activeActions == null)
      return; 
    int i = this.activeActions.indexOf(paramInstallPiece) + 1;
    if (i < this.activeActions.size()) {
      runPiece((InstallPiece)this.activeActions.elementAt(i));
    } else if (this.activeActions == this.preInstallActions) {
      finishPreInstall();
    } else if (this.activeActions == this.postInstallActions) {
      finishInstall();
    } 
  }
  
  /**
   * Walks backward from the given piece. Non-panel actions are skipped. The first panel whose
   * rules pass and whose `setupUI` returns true is run again. For example, in [P1, A, P2] from P2,
   * A is skipped and P1 runs.
   */
  private void runPreviousPiece(InstallPiece paramInstallPiece) {
    int i = this.activeActions.indexOf(paramInstallPiece) - 1;
    while (i >= 0) {
      Object object = this.activeActions.elementAt(i);
      if (object instanceof InstallPanelAction) {
        if (((InstallPanelAction)object).checkRulesSelf(null)) {
          WizardPanel panel = ((InstallPanelAction)object).getInstallPanel();
          if (panel != null && panel.setupUI(getCustomCodePanelProxy())) {
            runPiece((InstallPiece)object);
            break;
          } 
        } 
      } else if (object instanceof iJumpAction && ((InstallPiece)object).checkRulesSelf(null)) {
        JumpLabel jumpLabel = ((iJumpAction)object).getPreviousJumpLabel();
        if (jumpLabel != null && this.activeActions != null && this.activeActions.contains(jumpLabel)) {
          runJump(jumpLabel);
          break;
        } 
      } 
      i--;
    } 
    // Running off the start advances instead when the current piece is a `ShowDialogAction`.
    // Otherwise it logs a warning with a stack trace and leaves the wizard where it is.
    if (i < 0)
      if (paramInstallPiece.getClass().getName().equals("com.zerog.ia.installer.actions.ShowDialogAction")) {
        runNextPiece(paramInstallPiece);
      } else if (this.activeActions == this.preInstallActions) {
        System.err.println("WARNING: runPreviousInstallPiece exceeded PREINSTALL bounds");
        Thread.dumpStack();
      } else if (this.activeActions == this.postInstallActions) {
        System.err.println("WARNING: runPreviousInstallPiece exceeded POSTINSTALL bounds");
        Thread.dumpStack();
      }  
  }
  
  /**
   * Continues with the piece after the label. An unknown or null label just advances from the
   * current piece, and nothing happens while no list is active.
   */
  public void runJump(JumpLabel paramJumpLabel) {
    if (paramJumpLabel == null || this.activeActions == null || !this.activeActions.contains(paramJumpLabel)) {
      if (this.activeActions == null)
        return; 
      runNext();
    } else {
      runNextPiece((InstallPiece)(Object)paramJumpLabel);
    } 
  }
  
  public void runNext() {
    runNextPiece(this.currentPiece);
  }
  
  public void runPrevious() {
    runPreviousPiece(this.currentPiece);
  }
  
  /**
   * Maps the status log's installation status to a word: 98 gives WARNING, 97 NONFATAL_ERROR, 96
   * FATAL_ERROR, and any other value SUCCESS. `$INSTALL_SUCCESS$` is set before post-install
   * starts, so post-install panels can substitute it.
   */
  public void finishPostInstall() {
    String str2;
    int i = IAStatusLog.getStatusLog().getInstallationStatus();
    String str1 = "";
    switch (i) {
      case 98:
        str2 = "WARNING";
        break;
      case 97:
        str2 = "NONFATAL_ERROR";
        break;
      case 96:
        str2 = "FATAL_ERROR";
        break;
      default:
        str2 = "SUCCESS";
        break;
    } 
    if (!InstallMode.isUninstaller())
      System.err.println("Setting $INSTALL_SUCCESS$ to " + str2); 
    VariableManager.getInstance().setVariable("INSTALL_SUCCESS", str2);
    startPostInstall();
  }
  
  public void setNextButtonEnabled(boolean paramBoolean) {
    this.installFrame.getButtonBar().getNextButton().setEnabled(paramBoolean);
  }
  
  public void setPreviousButtonEnabled(boolean paramBoolean) {
    this.installFrame.getButtonBar().getPreviousButton().setEnabled(paramBoolean);
  }
  
  public void setExitButtonEnabled(boolean paramBoolean) {
    this.installFrame.getButtonBar().getExitButton().setEnabled(paramBoolean);
  }
  
  // True if the panel belongs to the last enabled panel action in the list.
  private boolean isActiveInstallPanel(WizardPanel paramPanel, Vector paramVector) {
    if (paramVector == null)
      return false; 
    if (paramPanel instanceof ProxyWizardPanel && ((ProxyWizardPanel)paramPanel).getPanelProxy() instanceof GenericInstallPanel)
      return false; 
    WizardPanel lastPanel = null;
    Enumeration enumeration = paramVector.elements();
    while (enumeration.hasMoreElements()) {
      Object object = enumeration.nextElement();
      if (object instanceof InstallPanelAction && !(object instanceof CheckDiskSpace) && ((InstallPanelAction)object).checkRulesSelf(null))
        try {
          lastPanel = ((InstallPanelAction)object).getInstallPanel();
        } catch (Throwable throwable) {} 
    } 
    return (lastPanel != null && lastPanel == paramPanel);
  }
  
  // True if the panel is the first one shown in its phase; remembers that panel on first call.
  private boolean canShowPanel(WizardPanel paramPanel, Vector paramVector) {
    if (paramVector == null)
      return true; 
    if (paramPanel instanceof ProxyWizardPanel && ((ProxyWizardPanel)paramPanel).getPanelProxy() instanceof GenericInstallPanel)
      return false; 
    if (paramVector == this.preInstallActions) {
      if (this.firstPreInstallPanel == null) {
        this.firstPreInstallPanel = paramPanel;
        return true;
      } 
      if (this.firstPreInstallPanel == paramPanel)
        return true; 
      return false;
    } 
    if (this.firstPostInstallPanel == null) {
      this.firstPostInstallPanel = paramPanel;
      this.installFrame.getButtonBar().setupPostInstallButtons();
      this.installFrame.getButtonBar().validate();
      this.installFrame.getButtonBar().repaint();
      this.installFrame.getButtonBar().getNextButton().requestFocus();
      if (previousPanelImage == null && InstallMode.getPlatform() == 1 && this.installer.getInstallFrameConfigurator().getDecorationType() == 1) {
        this.cardPanel.showCard("EmptyInstallPanel");
        this.installFrame.setImagePanelVisible(true);
      } 
      return true;
    } 
    if (this.firstPostInstallPanel == paramPanel)
      return true; 
    return false;
  }
  
  /**
   * The current panel can veto moving on through `okToContinue`. Focus will return to Next. If an
   * exception occurs, navigation is re-enabled and the wizard still advances.
   */
  public synchronized void next() {
    try {
      if (!(this.currentPiece instanceof InstallPanelAction) || ((InstallPanelAction)this.currentPiece).getInstallPanel().okToContinue()) {
        setNavigationEnabled(false);
        this.lastButton = this.installFrame.getButtonBar().getNextButton();
        runNext();
      } 
    } catch (RuntimeException runtimeException) {
      System.err.println("Error during installer execution (NEXT):\n    " + runtimeException);
      runtimeException.printStackTrace();
      setNavigationEnabled(true);
      runNext();
    } 
  }
  
  /**
   * Mirror of `next`, using `okToGoPrevious` and moving backward.
   */
  public synchronized void previous() {
    try {
      if (!(this.currentPiece instanceof InstallPanelAction) || ((InstallPanelAction)this.currentPiece).getInstallPanel().okToGoPrevious()) {
        setNavigationEnabled(false);
        this.lastButton = this.installFrame.getButtonBar().getPreviousButton();
        runPrevious();
      } 
    } catch (RuntimeException runtimeException) {
      System.err.println("Error during installer execution (PREV):\n    " + runtimeException);
      runtimeException.printStackTrace();
      setNavigationEnabled(true);
      runPrevious();
    } 
  }
  
  /**
   * Enables or disables Next, Previous and Exit together.
   */
  public void setNavigationEnabled(boolean paramBoolean) {
    this.installFrame.getButtonBar().getNextButton().setEnabled(paramBoolean);
    this.installFrame.getButtonBar().getPreviousButton().setEnabled(paramBoolean);
    this.installFrame.getButtonBar().getExitButton().setEnabled(paramBoolean);
  }
  
  public InstallFrame getAAFrame() {
    return this.installFrame;
  }
  
  /**
   * Only GUI modes 1 and 2 change the cursor. True shows the AWT wait cursor, and false shows the
   * default cursor.
   */
  public void setWaitCursor(boolean paramBoolean) {
    if (InstallMode.getGuiMode() == 1 || InstallMode.getGuiMode() == 2)
      if (paramBoolean) {
        this.installFrame.setCursor(Cursor.getPredefinedCursor(3));
      } else {
        this.installFrame.setCursor(Cursor.getPredefinedCursor(0));
      }  
  }
  
  /**
   * Created once and shared by every panel's `setupUI` call.
   */
  private CustomCodePanelProxy getCustomCodePanelProxy() {
    if (this.customPanelProxy == null) {
      this.customPanelProxy = new CustomCodePanelProxy(new CustomCodeResourceAccess(), new CustomCodeVariableAccess(), new CustomCodeGuiAccess(), new CustomCodeInstallerAccess(this.installer));
    }
    return this.customPanelProxy;
  }
  
  /**
   * Events from disabled buttons are ignored. Exit during another exit request only beeps.
   * `dummyButton` advances without asking the panel through `okToContinue`.
   */
  public synchronized void actionPerformed(ActionEvent paramActionEvent) {
    Component component = (Component)paramActionEvent.getSource();
    UIComponent exitButton = this.installFrame.getButtonBar().getExitButton();
    UIComponent previousButton = this.installFrame.getButtonBar().getPreviousButton();
    UIComponent nextButton = this.installFrame.getButtonBar().getNextButton();
    if (component == exitButton && exitButton.isEnabled()) {
      if (!this.navigating) {
        requestExit();
      } else {
        Toolkit.getDefaultToolkit().beep();
      } 
    } else if (component == previousButton && previousButton.isEnabled()) {
      previous();
    } else if (component == nextButton && nextButton.isEnabled()) {
      next();
    } else if (component == dummyButton) {
      runNext();
    } 
  }
  
  /**
   * `navigating` blocks a second exit or quit request while this one runs. When Next reads Done,
   * Exit behaves as Next. During the progress phase (no active list) nothing is shown. Otherwise
   * an exit dialog opens, with a beep first when the window is inactive, hidden or not showing.
   */
  private void requestExit() {
    this.navigating = true;
    if (this.activeActions != null) {
      WizardButton nextButton = this.installFrame.getButtonBar().getNextButton();
      if (nextButton != null && nextButton.getLabel().equals(ButtonBar.DONE_LABEL)) {
        next();
      } else {
        if (!this.windowActive || !this.installFrame.isVisible() || !this.installFrame.isShowing())
          Toolkit.getDefaultToolkit().beep(); 
        ExitDialog exitDialog = new ExitDialog();
        exitDialog.setVisible(true);
      } 
    } 
    this.navigating = false;
  }
  
  /**
   * The global file and update events need no handling here.
   */
  public void onUpdate() {}
  
  public void onFileAdded(File paramFile) {}
  
  public void onFileRemoved(File paramFile) {}
  
  /**
   * Every registered listener must approve. The first refusal, or any exception, beeps and stops
   * the quit. During the progress phase the request goes to the progress panel, and otherwise it
   * takes the Exit path.
   */
  public void requestQuit() {
    if (this.quitListeners != null) {
      int i = this.quitListeners.size();
      for (int j = 0; j < i; j++) {
        try {
          QuitApprovalListener listener = (QuitApprovalListener)this.quitListeners.elementAt(j);
          if (!listener.quitApprovalRequested()) {
            Toolkit.getDefaultToolkit().beep();
            return;
          } 
        } catch (Exception exception) {
          exception.printStackTrace();
          Toolkit.getDefaultToolkit().beep();
          return;
        } 
      } 
    } 
    if (this.activeActions == null && this.progressPanel != null) {
      this.progressPanel.handleQuitRequest();
    } else if (!this.navigating) {
      requestExit();
    } 
  }
  
  /**
   * Created lazily. A listener already registered is not added twice.
   */
  public synchronized void addQuitListener(QuitApprovalListener paramListener) {
    if (this.quitListeners == null)
      this.quitListeners = new Vector(); 
    if (!this.quitListeners.contains(paramListener))
      this.quitListeners.addElement(paramListener); 
  }
  
  public void removeQuitListener(QuitApprovalListener paramListener) {
    if (this.quitListeners != null)
      this.quitListeners.removeElement(paramListener); 
  }
  
  public void stopGlobalListening() {
    setGlobalListening(false);
  }
  
  /**
   * Registers with or unregisters from the global dispatcher. It starts when the frame first shows
   * and stops when Next becomes Done.
   */
  private void setGlobalListening(boolean paramBoolean) {
    if (paramBoolean) {
      GlobalEventDispatcher.getInstance().addListener(this);
    } else {
      GlobalEventDispatcher.getInstance().removeListener(this);
    } 
  }
  
  /**
   * `windowActive` follows activation and iconify state, and `requestExit` uses it to decide
   * whether to beep.
   */
  public void windowActivated(WindowEvent paramWindowEvent) {
    this.windowActive = true;
  }
  
  public void windowDeactivated(WindowEvent paramWindowEvent) {
    this.windowActive = false;
  }
  
  public void windowDeiconified(WindowEvent paramWindowEvent) {
    this.windowActive = true;
  }
  
  public void windowIconified(WindowEvent paramWindowEvent) {
    this.windowActive = false;
  }
  
  /**
   * Closing the window goes through the same path as the Exit button.
   */
  public void windowClosing(WindowEvent paramWindowEvent) {
    requestExit();
  }
  
  public void windowClosed(WindowEvent paramWindowEvent) {}
  
  public void windowOpened(WindowEvent paramWindowEvent) {}
  
  public void mousePressed(MouseEvent paramMouseEvent) {}
  
  public void mouseReleased(MouseEvent paramMouseEvent) {}
  
  public void mouseClicked(MouseEvent paramMouseEvent) {}
  
  public void mouseExited(MouseEvent paramMouseEvent) {}
  
  // Ctrl or Alt together with Shift while the pointer enters the Exit button opens the version dialog.
  public void mouseEntered(MouseEvent paramMouseEvent) {
    if (this.ctrlDown && this.shiftDown)
      showVersionInfo(); 
  }
  
  public void keyTyped(KeyEvent paramKeyEvent) {}
  
  /**
   * AWT key codes 17 (Control) and 18 (Alt) both set `ctrlDown`, and 16 sets `shiftDown`. Keys are
   * seen only while one of the three buttons has focus.
   */
  public void keyPressed(KeyEvent paramKeyEvent) {
    int i = paramKeyEvent.getKeyCode();
    if (i == 17 || i == 18) {
      this.ctrlDown = true;
    } else if (i == 16) {
      this.shiftDown = true;
    } 
  }
  
  public void keyReleased(KeyEvent paramKeyEvent) {
    int i = paramKeyEvent.getKeyCode();
    if (i == 17 || i == 18) {
      this.ctrlDown = false;
    } else if (i == 16) {
      this.shiftDown = false;
    } 
  }
  
  private void showVersionInfo() {
    if (copyrightShown)
      return; 
    copyrightShown = true;
    String str = System.getProperty("line.separator");
    String str1 = Installer.getIACopyright();
    String str2 = "This installer was built using:\nInstallAnywhere " + Installer.getScriptBuildInfo() + "\n" + "Date: " + Installer.getDateString() + "\n" + "License ID: " + ProgressMonitor.getScriptIdentifier() + "\n" + "Build ID: " + ProgressMonitor.getBuildIdentifier();
    iStandardDialog iStandardDialog = DialogFactory.createStandardDialog((Frame)this.installFrame, "InstallAnywhere Version Info", str1, str2);
    iStandardDialog.setAlertLevel(2);
    iStandardDialog.setDefaultButtonLabel(LocalizedStrings.getString("FolderSelectDialog.okStr"));
    iStandardDialog.setCancelButtonLabel(LocalizedStrings.getString("FolderSelectDialog.cancelStr"));
    iStandardDialog.addWindowListener(new VersionDialogWindowListener(this, iStandardDialog));
    iStandardDialog.addActionListener(new VersionDialogActionListener(this, iStandardDialog));
    ((UIComponent)iStandardDialog).setVisible(true);
  }
  
  /**
   * These setters return the value they store, so callers can use them inside an expression.
   */
  public static boolean setCopyrightShown(boolean paramBoolean) {
    copyrightShown = paramBoolean;
    return paramBoolean;
  }
  
  public static boolean setCtrlDown(AAMgr paramMgr, boolean paramBoolean) {
    paramMgr.ctrlDown = paramBoolean;
    return paramBoolean;
  }
  
  public static boolean setShiftDown(AAMgr paramMgr, boolean paramBoolean) {
    paramMgr.shiftDown = paramBoolean;
    return paramBoolean;
  }
}
