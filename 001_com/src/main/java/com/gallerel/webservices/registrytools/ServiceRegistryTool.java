/*
 * Builds the main Swing window of a desktop tool that connects to JAXR/UDDI registries, lists
 * their entries and opens view and edit pages for organizations, services and service bindings.
 * Most sub-panels are created lazily by a getter and cached in a field. They are placed into a
 * left card panel (connect and listings tabs) and a right card panel of four tabbed containers.
 * Panels report user actions as RegistryToolEvent objects to notify, which may attach a follow-up,
 * forwards the event to the registered listeners, then switches cards and tabs through
 * managePanes. initialize must set both CardLayout fields and the listener list before events
 * arrive.
 */
package com.gallerel.webservices.registrytools;

import com.gallerel.webservices.common.swing.AbstractIonaFrame;
import com.gallerel.webservices.common.swing.action.ActionManager;
import com.gallerel.webservices.common.swing.components.IonaFrameMenuBar;
import com.gallerel.webservices.common.swing.components.IonaMenu;
import com.gallerel.webservices.common.swing.components.IonaMenuItem;
import com.gallerel.webservices.common.swing.components.StatusBar;
import com.gallerel.webservices.common.swing.resource.IonaResourceBundle;
import com.gallerel.webservices.registrytools.actions.DisableUpdatesTask;
import com.gallerel.webservices.registrytools.actions.EnableUpdatesTask;
import com.gallerel.webservices.registrytools.actions.ExitTask;
import com.gallerel.webservices.registrytools.actions.NewOrganizationTask;
import com.gallerel.webservices.registrytools.actions.NewUserTask;
import com.gallerel.webservices.registrytools.actions.ShowHelpTask;
import com.gallerel.webservices.registrytools.infomodel.OrganizationModel;
import com.gallerel.webservices.registrytools.jaxr.JAXRClient;
import com.gallerel.webservices.registrytools.jaxr.RegistryDescription;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.WindowConstants;
import javax.xml.registry.JAXRException;

/**
 * Serves as the UI object handed to each panel through setInterface, and is itself a
 * RegistryOperationsUIListener, so it can route events between panels that hold no references to
 * each other.
 */
public class ServiceRegistryTool extends AbstractIonaFrame implements RegistryOperationsUI, RegistryOperationsUIListener {
	private javax.swing.JTabbedPane ivjBrowseCardPanel = null;
	private javax.swing.JPanel ivjLeftPanel = null;
	private javax.swing.JPanel ivjMainPanel = null;
	private javax.swing.JPanel ivjRightPanel = null;
	/**
	 * Listeners that receive routed events, in insertion order. It is null until
	 * initializeUIListeners fills it; an event delivered earlier makes notifyUIListeners fail
	 * silently.
	 */
	protected Vector uiEventListeners_;
	/**
	 * Created in initialize with this frame as its UI. actionCreateOrganization and actionDebugGUI
	 * dereference it, so they need initialize to have reached that step.
	 */
	protected JAXRClient jaxrClient_ = null;
	/**
	 * Cursor captured once in initialize; showWait(false) puts it back after a wait cursor.
	 */
	protected Cursor defaultCursor_ = null;
	/**
	 * Assigned only when getStatusContainerPane first runs, from the shared StatusBar instance,
	 * and stays null before that.
	 */
	protected StatusBar statusBar_ = null;
	/**
	 * Once true, actionEnableEditors ignores its argument and enables editing; nothing in this
	 * class sets it back to false.
	 */
	protected boolean isDebugging_ = false;
	protected JMenuBar menuBar_ = null;
	private javax.swing.JPanel ivjOrganizationEditPage = null;
	private javax.swing.JPanel ivjServicePublishPage = null;
	/**
	 * Layout of the left panel, cast from getLeftPanel in initialize; managePanes calls show on
	 * it, so it must be set before the first pane switch.
	 */
	public CardLayout leftLayout_ = null;
	/**
	 * Layout of the right panel holding the four containers keyed by their component names; like
	 * leftLayout_, it is needed by every managePanes code.
	 */
	public CardLayout rightLayout_ = null;
	private javax.swing.JPanel ivjStatusContainerPane = null;
	private javax.swing.JPanel ivjRightContainerNone = null;
	private javax.swing.JPanel ivjRightContainerOrganization = null;
	private javax.swing.JPanel ivjRightContainerService = null;
	private javax.swing.JPanel ivjServicePublishPageBottom = null;
	private javax.swing.JPanel ivjServicePublishPageTop = null;
	private javax.swing.JTabbedPane ivjTabbedPaneNone = null;
	private javax.swing.JTabbedPane ivjTabbedPaneOrganization = null;
	private javax.swing.JTabbedPane ivjTabbedPaneService = null;
	private RegistryObjectViewer ivjOrganizationViewer = null;
	private javax.swing.JPanel ivjRegistryContainerPane = null;
	private RegistryObjectViewer ivjServiceDetailViewer = null;
	private ServicePublisher ivjServicePublisher = null;
	private javax.swing.JPanel ivjOrganizationViewPage = null;
	private javax.swing.JPanel ivjServiceViewPage = null;
	private javax.swing.JPanel ivjRightContainerServiceBinding = null;
	private RegistryObjectViewer ivjServiceBindingDetailViewer = null;
	private javax.swing.JPanel ivjServiceBindingViewPage = null;
	private javax.swing.JTabbedPane ivjTabbedPaneServiceBinding = null;
	private OrganizationEditPanel ivjOrganizationEditPanel = null;
	private javax.swing.JPanel ivjServiceEditPage = null;
	private ServiceEditPanel ivjServiceEditPanel = null;
	private javax.swing.JLabel ivjCurrentRegistryLabel = null;
	private RegistryObjectTreeBrowser ivjRegistryObjectTreeBrowser = null;
	private javax.swing.JPanel ivjServiceBindingEditPage = null;
	private ServiceBindingEditPanel ivjServiceBindingEditPanel = null;
	private javax.swing.JPanel ivjInternalSplashPage = null;
	private javax.swing.JPanel ivjRegistryConnectPage = null;
	private RegistryConnectPanel ivjRegistryConnectPanel = null;
	private ClassificationEditor ivjClassificationEditor = null;
	private javax.swing.JPanel ivjClassificationEditPage = null;
	private RegistryQueryPanel ivjRegistryQueryPanel = null;
	private HTMLPanel ivjHTMLPanel = null;
	/**
	 * Index of the "Registry Listings" tab, second because getBrowseCardPanel adds "Select
	 * Registry" first; reordering those tabs means changing both constants.
	 */
	private final static int LISTINGS_TAB = 1;
	/**
	 * Index of the "Select Registry" tab, the first one added to the browse tabs.
	 */
	private final static int CONNECT_TAB = 0;

/**
 * All building happens in initialize, so once construction returns the client, listeners and
 * starting panes are in place, unless its first block failed.
 */
public ServiceRegistryTool() {
	super();
	initialize();
}

/**
 * Starts a new organization. Without a live connection it shows an information dialog and returns
 * with nothing changed. Otherwise it enables the listings and view tabs, builds an organization
 * model from the client, wraps it in an edit event created with this frame and routes it through
 * notify like any panel event. Any failure, including one from makeOrganization, is reported in an
 * error dialog titled with this method's name.
 */
public void actionCreateOrganization() {
	try {
		if (!jaxrClient_.isConnected()) {
			JOptionPane.showMessageDialog(ServiceRegistryTool.this,
					"First connect to a registry",
					"",
					JOptionPane.INFORMATION_MESSAGE);			
			return;
		}
		actionEnableBrowse(true);	
		OrganizationModel org = OrganizationModel.makeOrganization(jaxrClient_);
		RegistryToolEvent event = RegistryToolEvent.makeEditEvent(org,this);
		// The follow-up pair (10, 3) matches the one notify sets itself for edit events from this
		// frame that focus an organization.
		event.setNextEvent(10,3);
		notify(event);
	} catch (Exception e) {
		showException(e,"ServiceRegistryTool.actionCreateOrganization()");
	}
}

/**
 * With debug true it stops remote updates on the client, enables every editor tab and sets
 * isDebugging_, so a later actionEnableEditors(false) cannot disable them. With false no state
 * changes. Exceptions go only to standard output, not to a dialog.
 */
public void actionDebugGUI(boolean debug) {
    try {
    	if (debug) {
    		jaxrClient_.allowUpdates(false);
        	actionEnableEditors(true);	
        	isDebugging_ = true;
    	}
    	System.out.println("FIXME: debugging. actual updates on remote registries set to false");
    } catch (Exception e) {
    	System.out.println("SRT.actionEnableUpdates() "+e.toString());
    }
}

/**
 * Enables or disables every read-only path into registry data: the listings tab on the left and
 * the view tab in each of the three right-hand tabbed panes. Tabs are found with indexOfComponent
 * rather than fixed positions, so reordering tabs in their getters does not break this method.
 */
public void actionEnableBrowse(boolean allow) {
    try {
    	getBrowseCardPanel().setEnabledAt(LISTINGS_TAB,allow);
    	getTabbedPaneOrganization().setEnabledAt(
			getTabbedPaneOrganization().indexOfComponent(getOrganizationViewPage()),allow);
    	getTabbedPaneService().setEnabledAt(
			getTabbedPaneService().indexOfComponent(getServiceViewPage()),allow);
    	getTabbedPaneServiceBinding().setEnabledAt(
			getTabbedPaneServiceBinding().indexOfComponent(getServiceBindingViewPage()),allow);
   } catch (Exception e) {
    	showException(e,"SRT.actionEnableBrowse()");
    }
}

/**
 * Enables or disables editing: the action stored under "NewOrganizationTask" (the key the Tasks
 * menu item names) and the edit tab in each right-hand tabbed pane. The classification and publish
 * tabs are not touched and keep the disabled state their getters gave them.
 */
public void actionEnableEditors(boolean allowEditing) {
    try {
    	// if debugging, editing should be allowed anyway
    	if (isDebugging_) {
    		allowEditing = true;
    	}
    	getActionManager().setEnabled("NewOrganizationTask",allowEditing);
    	getTabbedPaneOrganization().setEnabledAt(
			getTabbedPaneOrganization().indexOfComponent(getOrganizationEditPage()),allowEditing);
    	getTabbedPaneService().setEnabledAt(
    		getTabbedPaneService().indexOfComponent(getServiceEditPage()),allowEditing);
    	getTabbedPaneServiceBinding().setEnabledAt(
			getTabbedPaneServiceBinding().indexOfComponent(getServiceBindingEditPage()),allowEditing);
    } catch (Exception e) {
    	showException(e,"SRT.actionEnableEditors()");
    }
}

/**
 * Only toggles the listings tab, like the first step of actionEnableBrowse, but with no try block,
 * so an exception here reaches the caller.
 */
public void actionEnableQuery(boolean allow) {
    getBrowseCardPanel().setEnabledAt(LISTINGS_TAB,allow);
}

/**
 * The base frame's final cleanup must run first, because System.exit terminates the JVM and never
 * returns.
 */
public void actionExit() {
	doFinalCleanup();
	System.exit(0);
	return;
}

/**
 * Pane code -6 shows the registry browser on the left and the empty Introduction container on the
 * right, leaving the selected left tab as it was.
 */
public void actionNewUser() {
	managePanes(-6);
}

/**
 * Pane code -18 switches only the right side to the Introduction splash page; the page is shown
 * whatever value raise has.
 */
public void actionRaiseHelp(boolean raise) {
	try {
		managePanes(-18);
	} catch (Exception e) {
		showException(e,"ServiceRegistryTool.actionRaiseHelp()");
	}
}

/**
 * Return the BrowseCardPanel property value.
 * @return javax.swing.JTabbedPane
 */
private javax.swing.JTabbedPane getBrowseCardPanel() {
	// Adding order fixes the indexes: "Select Registry" becomes 0 (CONNECT_TAB) and "Registry
	// Listings" becomes 1 (LISTINGS_TAB).
	if (ivjBrowseCardPanel == null) {
		ivjBrowseCardPanel = new javax.swing.JTabbedPane();
		ivjBrowseCardPanel.setName("BrowseCardPanel");
		ivjBrowseCardPanel.add("Select Registry", getRegistryConnectPage() );

		// The listings tab stacks the query panel above the tree browser; initializeUIListeners
		// later gives the query panel a reference to this same browser.
		JPanel searchAndBrowsePanel = new JPanel();
		searchAndBrowsePanel.setLayout(new BorderLayout());
		searchAndBrowsePanel.add(getRegistryQueryPanel(),BorderLayout.NORTH);
		searchAndBrowsePanel.add(getRegistryObjectTreeBrowser(),BorderLayout.CENTER);
		ivjBrowseCardPanel.add("Registry Listings", searchAndBrowsePanel);
	}
	return ivjBrowseCardPanel;
}

/**
 * Return the ClassificationEditor property value.
 * @return com.gallerel.webservices.registrytools.ClassificationEditor
 */
private ClassificationEditor getClassificationEditor() {
	if (ivjClassificationEditor == null) {
		ivjClassificationEditor = new com.gallerel.webservices.registrytools.ClassificationEditor();
		ivjClassificationEditor.setName("ClassificationEditor");
	}
	return ivjClassificationEditor;
}

/**
 * Return the ClassificationEditPage property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getClassificationEditPage() {
	if (ivjClassificationEditPage == null) {
		ivjClassificationEditPage = new javax.swing.JPanel();
		ivjClassificationEditPage.setName("ClassificationEditPage");
		ivjClassificationEditPage.setLayout(new java.awt.BorderLayout());
		// The nested getter call returns the field assigned two lines above, since it is no longer
		// null, so it does not build a second page; the other page getters use the same pattern.
		getClassificationEditPage().add(getClassificationEditor(), "Center");
	}
	return ivjClassificationEditPage;
}

/**
 * Return the CurrentRegistryLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getCurrentRegistryLabel() {
	if (ivjCurrentRegistryLabel == null) {
		ivjCurrentRegistryLabel = new javax.swing.JLabel();
		ivjCurrentRegistryLabel.setName("CurrentRegistryLabel");
		// Text starts empty; writeCurrentRegistryMessage replaces it, first with "No Connection"
		// from initialize.
		ivjCurrentRegistryLabel.setPreferredSize(new java.awt.Dimension(200,25));
		ivjCurrentRegistryLabel.setText("");
	}
	return ivjCurrentRegistryLabel;
}

/**
 * Return the HTMLPanel property value.
 * @return com.gallerel.webservices.registrytools.HTMLPanel
 */
private HTMLPanel getHTMLPanel() {
	// Holds the Introduction page's HTML; initializeHelp sets its interface, title and text.
	if (ivjHTMLPanel == null) {
		ivjHTMLPanel = new com.gallerel.webservices.registrytools.HTMLPanel();
		ivjHTMLPanel.setName("HTMLPanel");
	}
	return ivjHTMLPanel;
}

/**
 * Return the InternalSplashPage property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getInternalSplashPage() {
	if (ivjInternalSplashPage == null) {
		ivjInternalSplashPage = new javax.swing.JPanel();
		ivjInternalSplashPage.setName("InternalSplashPage");
		ivjInternalSplashPage.setLayout(new java.awt.BorderLayout());
		getInternalSplashPage().add(getHTMLPanel(), "Center");
	}
	return ivjInternalSplashPage;
}

/**
 * Return a reference to the JAXRClient.
 * @return 	JAXRClient
 */
public JAXRClient getJAXRClient() {
	// Lets panels that hold this frame as their interface reach the shared client; it is null
	// until initialize has created it.
	return jaxrClient_;
}

/**
 * Return the LeftPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getLeftPanel() {
	if (ivjLeftPanel == null) {
		ivjLeftPanel = new javax.swing.JPanel();
		ivjLeftPanel.setName("LeftPanel");
		// A CardLayout with a single card, the browse tabs, registered under the component name
		// "BrowseCardPanel"; managePanes shows that card by the same name, so the name and the key
		// must stay equal.
		ivjLeftPanel.setLayout(new CardLayout());
		ivjLeftPanel.add(getBrowseCardPanel(), getBrowseCardPanel().getName());
	}
	return ivjLeftPanel;
}

/**
 * Return the MainPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getMainPanel() {
	if (ivjMainPanel == null) {
		ivjMainPanel = new javax.swing.JPanel(new BorderLayout());
		ivjMainPanel.setName("MainPanel");
		// The right card panel is added with constraint "right" and the left one with "left"
		// (JSplitPane's RIGHT and LEFT values), so placement does not depend on add order. Resize
		// weight 0.5 shares extra width equally, and the divider starts 425 pixels from the left
		// edge.
		JSplitPane split = new JSplitPane();
		split.setResizeWeight(.5);
		split.setDividerSize(2);
		split.setDividerLocation(425);
		split.add(getRightPanel(),"right");
		split.add(getLeftPanel(),"left");
		// Split area in the centre, status bar along the bottom, current-registry header along the
		// top.
		ivjMainPanel.add(split,"Center");
		ivjMainPanel.add(getStatusContainerPane(), "South");
		ivjMainPanel.add(getRegistryContainerPane(), "North");
	}
	return ivjMainPanel;
}

/**
 * Return the OrganizationEditPage property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getOrganizationEditPage() {
	if (ivjOrganizationEditPage == null) {
		ivjOrganizationEditPage = new javax.swing.JPanel(new BorderLayout());
		ivjOrganizationEditPage.setName("OrganizationEditPage");
		getOrganizationEditPage().add(getOrganizationEditPanel(), "Center");
	}
	return ivjOrganizationEditPage;
}

/**
 * Return the OrganizationEditPanel property value.
 * @return com.gallerel.webservices.registrytools.OrganizationEditPanel
 */
private OrganizationEditPanel getOrganizationEditPanel() {
	if (ivjOrganizationEditPanel == null) {
		ivjOrganizationEditPanel = new com.gallerel.webservices.registrytools.OrganizationEditPanel();
		ivjOrganizationEditPanel.setName("OrganizationEditPanel");
	}
	return ivjOrganizationEditPanel;
}

/**
 * Return the OrganizationViewer property value.
 * @return com.gallerel.webservices.registrytools.RegistryObjectViewer
 */
private RegistryObjectViewer getOrganizationViewer() {
	if (ivjOrganizationViewer == null) {
		ivjOrganizationViewer = new com.gallerel.webservices.registrytools.RegistryObjectViewer();
		ivjOrganizationViewer.setName("OrganizationViewer");
		ivjOrganizationViewer.setTitle("Organization");
	}
	return ivjOrganizationViewer;
}

/**
 * Return the OrganizationViewPage property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getOrganizationViewPage() {
	if (ivjOrganizationViewPage == null) {
		ivjOrganizationViewPage = new javax.swing.JPanel();
		ivjOrganizationViewPage.setName("OrganizationViewPage");
		ivjOrganizationViewPage.setLayout(new java.awt.BorderLayout());
		ivjOrganizationViewPage.add(getOrganizationViewer(), "Center");
	}
	return ivjOrganizationViewPage;
}

private JPanel getRegistryConnectPage() {
	if (ivjRegistryConnectPage == null) {
		ivjRegistryConnectPage = new JPanel( new BorderLayout());
		ivjRegistryConnectPage.setName("RegistryConnectPage");
		ivjRegistryConnectPage.setAlignmentY(Component.CENTER_ALIGNMENT);
		ivjRegistryConnectPage.setAlignmentX(Component.LEFT_ALIGNMENT);
		// The connect panel sits in NORTH, so it keeps its preferred height instead of stretching
		// over the whole tab.
		ivjRegistryConnectPage.add(getRegistryConnectPanel(),BorderLayout.NORTH);
	}
	return ivjRegistryConnectPage;
}
/**
 * Return the RegistryConnectPanel property value.
 * @return com.gallerel.webservices.registrytools.RegistryConnectPanel
 */
private RegistryConnectPanel getRegistryConnectPanel() {
	if (ivjRegistryConnectPanel == null) {
		ivjRegistryConnectPanel = new RegistryConnectPanel();
		ivjRegistryConnectPanel.setName("RegistryConnectPanel");
	}
	return ivjRegistryConnectPanel;
}

/**
 * Return the RegistryContainerPane property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getRegistryContainerPane() {
	if (ivjRegistryContainerPane == null) {
		ivjRegistryContainerPane = new javax.swing.JPanel();
		ivjRegistryContainerPane.setName("RegistryContainerPane");
		ivjRegistryContainerPane.setAlignmentX(0.0F);
		// Horizontal header row: a fixed "Current Registry:" label followed by the label that
		// writeCurrentRegistryMessage updates.
		ivjRegistryContainerPane.setLayout(new BoxLayout(ivjRegistryContainerPane,BoxLayout.X_AXIS));
		JLabel label = new JLabel("Current Registry:    ");
		ivjRegistryContainerPane.add(label);
		ivjRegistryContainerPane.add(getCurrentRegistryLabel(), getCurrentRegistryLabel().getName());
	}
	return ivjRegistryContainerPane;
}

/**
 * Return the RegistryObjectTreeBrowser property value.
 * @return com.gallerel.webservices.registrytools.RegistryObjectTreeBrowser
 */
private RegistryObjectTreeBrowser getRegistryObjectTreeBrowser() {
	if (ivjRegistryObjectTreeBrowser == null) {
		ivjRegistryObjectTreeBrowser = new RegistryObjectTreeBrowser();
		ivjRegistryObjectTreeBrowser.setName("RegistryObjectTreeBrowser");
	}
	return ivjRegistryObjectTreeBrowser;
}

private RegistryQueryPanel getRegistryQueryPanel() {
	if (ivjRegistryQueryPanel == null) {
		ivjRegistryQueryPanel = new RegistryQueryPanel();
		ivjRegistryQueryPanel.setName("RegistryQueryPanel");
	}
	return ivjRegistryQueryPanel;
}

/**
 * Return the RightContainerNone property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getRightContainerNone() {
	if (ivjRightContainerNone == null) {
		ivjRightContainerNone = new javax.swing.JPanel(new BorderLayout());
		ivjRightContainerNone.setName("RightContainerNone");
		// Each right-hand container wraps one tabbed pane in the BorderLayout centre so the tabs
		// fill the whole card.
		getRightContainerNone().add(getTabbedPaneNone(), "Center");
	}
	return ivjRightContainerNone;
}
/**
 * Return the RightContainerOrganization property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getRightContainerOrganization() {
	if (ivjRightContainerOrganization == null) {
		ivjRightContainerOrganization = new javax.swing.JPanel( new BorderLayout() );
		ivjRightContainerOrganization.setName("RightContainerOrganization");
		getRightContainerOrganization().add(getTabbedPaneOrganization(), "Center");
	}
	return ivjRightContainerOrganization;
}
/**
 * Return the RightContainerService property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getRightContainerService() {
	if (ivjRightContainerService == null) {
		ivjRightContainerService = new javax.swing.JPanel(new BorderLayout());
		ivjRightContainerService.setName("RightContainerService");
		getRightContainerService().add(getTabbedPaneService(), "Center");
	}
	return ivjRightContainerService;
}

/**
 * Return the RightContainerServiceBinding property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getRightContainerServiceBinding() {
	if (ivjRightContainerServiceBinding == null) {
		ivjRightContainerServiceBinding = new javax.swing.JPanel(new BorderLayout());
		ivjRightContainerServiceBinding.setName("RightContainerServiceBinding");
		getRightContainerServiceBinding().add(getTabbedPaneServiceBinding(), "Center");
	}
	return ivjRightContainerServiceBinding;
}

/**
 * Return the RightPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getRightPanel() {
	// Four cards registered under each container's name; managePanes switches them with
	// rightLayout_.show and that same name, so each name must stay unique and unchanged.
	// CardLayout shows the first card added, the empty container, until a switch happens.
	if (ivjRightPanel == null) {
		ivjRightPanel = new javax.swing.JPanel(new CardLayout());
		ivjRightPanel.setName("RightPanel");
		ivjRightPanel.add(getRightContainerNone(), getRightContainerNone().getName());
		ivjRightPanel.add(getRightContainerOrganization(), getRightContainerOrganization().getName());
		ivjRightPanel.add(getRightContainerService(), getRightContainerService().getName());
		ivjRightPanel.add(getRightContainerServiceBinding(), getRightContainerServiceBinding().getName());
	}
	return ivjRightPanel;
}
/**
 * Return the ServiceBindingDetailViewer property value.
 * @return com.gallerel.webservices.registrytools.RegistryObjectViewer
 */
private RegistryObjectViewer getServiceBindingDetailViewer() {
	if (ivjServiceBindingDetailViewer == null) {
		ivjServiceBindingDetailViewer = new com.gallerel.webservices.registrytools.RegistryObjectViewer();
		ivjServiceBindingDetailViewer.setName("ServiceBindingDetailViewer");
		ivjServiceBindingDetailViewer.setTitle("Service Binding");
	}
	return ivjServiceBindingDetailViewer;
}

/**
 * Return the ServiceBindingEditPage property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getServiceBindingEditPage() {
	if (ivjServiceBindingEditPage == null) {
		ivjServiceBindingEditPage = new javax.swing.JPanel(new BorderLayout());
		ivjServiceBindingEditPage.setName("ServiceBindingEditPage");
		getServiceBindingEditPage().add(getServiceBindingEditPanel(), "Center");
	}
	return ivjServiceBindingEditPage;
}

/**
 * Return the ServiceBindingEditPanel property value.
 * @return com.gallerel.webservices.registrytools.ServiceBindingEditPanel
 */
private ServiceBindingEditPanel getServiceBindingEditPanel() {
	if (ivjServiceBindingEditPanel == null) {
		ivjServiceBindingEditPanel = new com.gallerel.webservices.registrytools.ServiceBindingEditPanel();
		ivjServiceBindingEditPanel.setName("ServiceBindingEditPanel");
	}
	return ivjServiceBindingEditPanel;
}

/**
 * Return the ServiceBindingViewPage property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getServiceBindingViewPage() {
	if (ivjServiceBindingViewPage == null) {
		ivjServiceBindingViewPage = new javax.swing.JPanel( new BorderLayout());
		ivjServiceBindingViewPage.setName("ServiceBindingViewPage");
		getServiceBindingViewPage().add(getServiceBindingDetailViewer(), "Center");
	}
	return ivjServiceBindingViewPage;
}
/**
 * Return the ServiceDetailViewer property value.
 * @return com.gallerel.webservices.registrytools.RegistryObjectViewer
 */
private RegistryObjectViewer getServiceDetailViewer() {
	if (ivjServiceDetailViewer == null) {
		ivjServiceDetailViewer = new com.gallerel.webservices.registrytools.RegistryObjectViewer();
		ivjServiceDetailViewer.setName("ServiceDetailViewer");
		ivjServiceDetailViewer.setTitle("Service");
	}
	return ivjServiceDetailViewer;
}

/**
 * Return the ServiceEditPage property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getServiceEditPage() {
	if (ivjServiceEditPage == null) {
		ivjServiceEditPage = new javax.swing.JPanel(new BorderLayout());
		ivjServiceEditPage.setName("ServiceEditPage");
		getServiceEditPage().add(getServiceEditPanel(), "Center");
	}
	return ivjServiceEditPage;
}

/**
 * Return the ServiceEditPanel property value.
 * @return com.gallerel.webservices.registrytools.ServiceEditPanel
 */
private ServiceEditPanel getServiceEditPanel() {
	if (ivjServiceEditPanel == null) {
		ivjServiceEditPanel = new com.gallerel.webservices.registrytools.ServiceEditPanel();
		ivjServiceEditPanel.setName("ServiceEditPanel");
	}
	return ivjServiceEditPanel;
}

/**
 * Return the ServicePublisher property value.
 * @return com.gallerel.webservices.registrytools.ServicePublisher
 */
private ServicePublisher getServicePublisher() {
	if (ivjServicePublisher == null) {
		ivjServicePublisher = new com.gallerel.webservices.registrytools.ServicePublisher();
		ivjServicePublisher.setName("ServicePublisher");
	}
	return ivjServicePublisher;
}

/**
 * Return the ServicePublishPage property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getServicePublishPage() {
	if (ivjServicePublishPage == null) {
		ivjServicePublishPage = new javax.swing.JPanel(new BorderLayout());
		ivjServicePublishPage.setName("ServicePublishPage");
		getServicePublishPage().add(getServicePublishPageTop(), "North");
		getServicePublishPage().add(getServicePublishPageBottom(), "South");
		// The publisher fills the centre between the two 25-pixel strips.
		getServicePublishPage().add(getServicePublisher(), "Center");
	}
	return ivjServicePublishPage;
}

/**
 * Return the ServicePublishPageBottom property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getServicePublishPageBottom() {
	if (ivjServicePublishPageBottom == null) {
		ivjServicePublishPageBottom = new javax.swing.JPanel();
		ivjServicePublishPageBottom.setName("ServicePublishPageBottom");
		// An empty, null-layout spacer 25 pixels tall; in the BorderLayout south position the 0
		// width is ignored and the strip spans the full width.
		ivjServicePublishPageBottom.setPreferredSize(new java.awt.Dimension(0,25));
		ivjServicePublishPageBottom.setLayout(null);
	}
	return ivjServicePublishPageBottom;
}

/**
 * Return the ServicePublishPageTop property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getServicePublishPageTop() {
	if (ivjServicePublishPageTop == null) {
		ivjServicePublishPageTop = new javax.swing.JPanel();
		ivjServicePublishPageTop.setName("ServicePublishPageTop");
		// A 25-pixel header strip holding a single title label, placed north of the publisher.
		ivjServicePublishPageTop.setPreferredSize(new java.awt.Dimension(0,25));
		ivjServicePublishPageTop.setLayout(new BoxLayout(ivjServicePublishPageTop,BoxLayout.X_AXIS));
		JLabel label = new JLabel("Deployed WSDL Service Publisher");
		ivjServicePublishPageTop.add(label);
	}
	return ivjServicePublishPageTop;
}

/**
 * Return the ServiceViewPage property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getServiceViewPage() {
	if (ivjServiceViewPage == null) {
		ivjServiceViewPage = new javax.swing.JPanel(new BorderLayout());
		ivjServiceViewPage.setName("ServiceViewPage");
		getServiceViewPage().add(getServiceDetailViewer(), "Center");
	}
	return ivjServiceViewPage;
}
/**
 * Return the StatusContainerPane property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getStatusContainerPane() {
	if (ivjStatusContainerPane == null) {
		ivjStatusContainerPane = new javax.swing.JPanel(new BorderLayout());
		ivjStatusContainerPane.setName("StatusContainerPane");
		// A 25-pixel strip in the main panel's south area; the width of 82 is overridden there by
		// BorderLayout. As a side effect the shared status bar is stored in statusBar_, which
		// initializeStatus later reads.
		ivjStatusContainerPane.setPreferredSize(new java.awt.Dimension(82,25));
		ivjStatusContainerPane.setAlignmentY(BOTTOM_ALIGNMENT);
		statusBar_ = StatusBar.getStatusBar();
		ivjStatusContainerPane.add(statusBar_, "Center");
	}
	return ivjStatusContainerPane;
}

/**
 * Return the TabbedPaneNone property value.
 * @return javax.swing.JTabbedPane
 */
private javax.swing.JTabbedPane getTabbedPaneNone() {
	if (ivjTabbedPaneNone == null) {
		ivjTabbedPaneNone = new javax.swing.JTabbedPane();
		ivjTabbedPaneNone.setName("TabbedPaneNone");
		// The Introduction splash is the only tab, at index 0; pane codes 1 and -18 select it.
		ivjTabbedPaneNone.insertTab("Introduction", null, getInternalSplashPage(), null, 0);
	}
	return ivjTabbedPaneNone;
}

/**
 * Return the TabbedPaneOrganization property value.
 * @return javax.swing.JTabbedPane
 */
private javax.swing.JTabbedPane getTabbedPaneOrganization() {
	if (ivjTabbedPaneOrganization == null) {
		ivjTabbedPaneOrganization = new javax.swing.JTabbedPane();
		ivjTabbedPaneOrganization.setName("TabbedPaneOrganization");
		// Tab positions are 0 view, 1 edit, 2 classifications. The enable methods find view and
		// edit by component, but the setEnabledAt call below uses index 2 directly.
		ivjTabbedPaneOrganization.insertTab("View Organization", null, getOrganizationViewPage(), null, 0);
		ivjTabbedPaneOrganization.insertTab("Edit Organization", null, getOrganizationEditPage(), null, 1);
		ivjTabbedPaneOrganization.insertTab("Edit Classifications", null, getClassificationEditPage(), null, 2);
		// The classification tab starts disabled. actionEnableBrowse and actionEnableEditors only
		// switch the view and edit tabs, so nothing in this class enables it, though pane code -14
		// selects it.
		ivjTabbedPaneOrganization.setEnabledAt(2,false);
	}
	return ivjTabbedPaneOrganization;
}
/**
 * Return the TabbedPaneService property value.
 * @return javax.swing.JTabbedPane
 */
private javax.swing.JTabbedPane getTabbedPaneService() {
	if (ivjTabbedPaneService == null) {
		ivjTabbedPaneService = new javax.swing.JTabbedPane();
		ivjTabbedPaneService.setName("TabbedPaneService");
		ivjTabbedPaneService.insertTab("View Service", null, getServiceViewPage(), null, 0);
		ivjTabbedPaneService.insertTab("Edit Service", null, getServiceEditPage(), null, 1);
		ivjTabbedPaneService.insertTab("Publish Deployed Web Service", null, getServicePublishPage(), null, 2);
		// The publish tab likewise starts disabled; pane code -13 selects it.
		ivjTabbedPaneService.setEnabledAt(2,false);
	}
	return ivjTabbedPaneService;
}
/**
 * Return the TabbedPaneServiceBinding property value.
 * @return javax.swing.JTabbedPane
 */
private javax.swing.JTabbedPane getTabbedPaneServiceBinding() {
	if (ivjTabbedPaneServiceBinding == null) {
		ivjTabbedPaneServiceBinding = new javax.swing.JTabbedPane();
		ivjTabbedPaneServiceBinding.setName("TabbedPaneServiceBinding");
		ivjTabbedPaneServiceBinding.insertTab("Service Binding View", null, getServiceBindingViewPage(), null, 0);
		// The binding container has only view and edit tabs, both toggled by actionEnableBrowse
		// and actionEnableEditors.
		ivjTabbedPaneServiceBinding.insertTab("Edit ServiceBinding", null, getServiceBindingEditPage(), null, 1);
	}
	return ivjTabbedPaneServiceBinding;
}
/**
 * This method was created to display exception message
 */
private void handleException(Throwable e) {
	// Passes an empty string, which showException uses as the dialog title.
	showException(e,"");
}
private void initialize() {
	try {
		// Loads the tool's bundle and user properties through the base frame. Actions are
		// registered before the menu bar because the menu items refer to action keys.
		initialize("com.gallerel.webservices.registrytools.registrytool","registrytool_user.properties");
		// add the xmlbus.version.properties to the resource bundle list
		IonaResourceBundle.addResourceBundle("xmlbus.version");
		initializeActions();
		initializeMenuBar();

    	setName("ServiceRegistryTool");
    	setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    	setTitle("Orbix E2A Business Registry Manager");
    	setSize(1093, 697);
        this.setVisible(true);
    	// getMainPanel here first builds the whole component tree through the lazy getters.
    	setContentPane(getMainPanel());
    } catch (java.lang.Throwable ivjExc) {	
    	handleException(ivjExc);
    }
	// Replaces the title set above, adding the version and build number read from the bundle.
	StringBuffer titleString = new StringBuffer();
    titleString.append("Orbix E2A Business Registry Manager for JAXR/UDDIv2");
    titleString.append("     Version " + IonaResourceBundle.getString("product.version") );
    titleString.append("     Build #" + IonaResourceBundle.getString("product.build.number") );
	setTitle(titleString.toString());
    // Both casts depend on getLeftPanel and getRightPanel using CardLayout, and they must come
    // before managePanes(1) below.
    leftLayout_ = (CardLayout)getLeftPanel().getLayout();
    rightLayout_ = (CardLayout)getRightPanel().getLayout();
	defaultCursor_ = getCursor();
	// The client must exist before initializeFromProperties, which may call actionDebugGUI and so
	// jaxrClient_.allowUpdates.
	jaxrClient_ = new JAXRClient(this);
	// Listeners are registered and given this frame before any pane switching or property loading
	// that could raise events.
	initializeUIListeners();
	// Starting state: the header reads "No Connection", the listings, view and edit tabs are
	// disabled, and pane code 1 selects the Select Registry tab with the Introduction page on the
	// right. Properties are read afterwards, so a debugUI property can re-enable the editors.
	writeCurrentRegistryMessage("No Connection");
	actionEnableBrowse(false);
	actionEnableEditors(false);
	actionEnableQuery(false);
	managePanes(1);
	initializeFromProperties();
	initializeHelp();
	Image appIcon = IonaResourceBundle.getImage("image.application");
	setIconImage(appIcon);
}
/**
 * Registers each task under a string key. initializeMenuBar and actionEnableEditors refer to these
 * keys, so renaming one means changing those strings too. An exception stops registration of the
 * remaining tasks and is only printed.
 */
protected void initializeActions() {
	ActionManager am = getActionManager();
	try {
		am.addAction("NewUserTask",new NewUserTask(this));
		am.addAction("NewOrganizationTask",new NewOrganizationTask(this));
		am.addAction("ExitTask",new ExitTask(this));
		am.addAction("EnableUpdatesTask",new EnableUpdatesTask(this));
		am.addAction("DisableUpdatesTask",new DisableUpdatesTask(this));
		am.addAction("ShowHelpTask",new ShowHelpTask(this));
	} catch (Exception e) {
		e.printStackTrace();
	}
	}
protected void initializeContentPane() {
	// Hands the main panel to the base frame through setMainArea; initialize installs it with
	// setContentPane instead.
	setMainArea(getMainPanel());
}
protected void initializeFromProperties() {
	try {
        IonaResourceBundle.getString("PublishingEnabled");
        // The -Ddefault_registry_host system property wins over the bundle value. The host is then
        // joined to the port strings with no separator: host "H" and query value "Q" give query
        // URL "HQ", so the bundle values must supply any colon or slash.
        String ionaServicesContainer = System.getProperty("default_registry_host");
        if (ionaServicesContainer == null) {
            ionaServicesContainer = IonaResourceBundle.getString("default_registry_host");
        }
        // The property only has to be present; its value is not read, so -DdebugSOAP=false still
        // turns SOAP debugging on.
        String debugSOAP = System.getProperty("debugSOAP");
        if (debugSOAP != null) {
        	JAXRClient.isSOAPDebug = new Boolean(true);
        }
        // Same presence test: any value of debugUI runs actionDebugGUI(true).
        String debugUI = System.getProperty("debugUI");
        if (debugUI != null) {
        	actionDebugGUI(true);
        }

        // get the host registry information
       String ionaRegistryName = IonaResourceBundle.getString("E2ARegistryName");
       String ionaQueryURL = IonaResourceBundle.getString("E2ARegistryQueryPort");
       String ionaPublishURL = IonaResourceBundle.getString("E2ARegistryPublishPort");
       
       // The built-in registry, with user and password from the bundle, is always the first entry
       // in the list passed to the connect panel.
       RegistryDescription ionaRegistry = new RegistryDescription(ionaRegistryName,
			ionaServicesContainer + ionaQueryURL, ionaServicesContainer + ionaPublishURL,
			IonaResourceBundle.getString("E2ARegistryUser"),IonaResourceBundle.getString("E2ARegistryPassword"));
       
       Vector<RegistryDescription> registryDescs = new Vector<RegistryDescription>();
       registryDescs.add(ionaRegistry);
        
        // check if the external registries are indicated
        if (!"".equals(IonaResourceBundle.getString("Registry1Query")) &&
			!"Registry1Query".equals(IonaResourceBundle.getString("Registry1Query"))) {
        	registryDescs.add(new RegistryDescription(
        				 IonaResourceBundle.getString("Registry1Name"),
        				 IonaResourceBundle.getString("Registry1Query"),
        				 IonaResourceBundle.getString("Registry1Publish"),
        				 "",
        				 ""));
        }
        if (!"".equals(IonaResourceBundle.getString("Registry2Query")) &&
			!"Registry2Query".equals(IonaResourceBundle.getString("Registry2Query"))) {
        	registryDescs.add(new RegistryDescription(
        				 IonaResourceBundle.getString("Registry2Name"),
        				 IonaResourceBundle.getString("Registry2Query"),
        				 IonaResourceBundle.getString("Registry2Publish"),
        				 "",
        				 ""));
        }
        
        if (!"".equals(IonaResourceBundle.getString("Registry3Query")) &&
			!"Registry3Query".equals(IonaResourceBundle.getString("Registry3Query"))) {
        	registryDescs.add(new RegistryDescription( 	
				IonaResourceBundle.getString("Registry3Name"),
        				 IonaResourceBundle.getString("Registry3Query"),
        				 IonaResourceBundle.getString("Registry3Publish"),
        				 "",
        				 ""));
        }
        
        if (!"".equals(IonaResourceBundle.getString("Registry4Query")) &&
			!"Registry4Query".equals(IonaResourceBundle.getString("Registry4Query"))) {
        	registryDescs.add(new RegistryDescription(
        				 IonaResourceBundle.getString("Registry4Name"),
        				 IonaResourceBundle.getString("Registry4Query"),
        				 IonaResourceBundle.getString("Registry4Publish"),
        				 "",
        				 ""));
        }
        
        if (!"".equals(IonaResourceBundle.getString("Registry5Query")) &&
			!"Registry5Query".equals(IonaResourceBundle.getString("Registry5Query"))) {
        	registryDescs.add( new RegistryDescription(
        				 IonaResourceBundle.getString("Registry5Name"),
        				 IonaResourceBundle.getString("Registry5Query"),
        				 IonaResourceBundle.getString("Registry5Publish"),
        				 "",
        				 ""));
        }
        
        // The connect panel receives the list, then its URL-selection handler is called once so it
        // reacts to the initial list without user input.
        getRegistryConnectPanel().initializeRegistryOptions(registryDescs);
        getRegistryConnectPanel().actionRegistryURLSelected();
	} catch (Exception e) {
		showException(e,"ServiceRegistryTool.initializeFromProperties()");
	}
}

/**
 * Fills the Introduction page. The HTML panel gets this frame as its interface and an empty title.
 * Its text is a full-width table with a welcome row and a row of two list items, each built by
 * toOneCol.
 */
protected void initializeHelp() {
	try {
	getHTMLPanel().setInterface(this);
	getHTMLPanel().setTitle("");

	StringBuffer htmlText = new StringBuffer();

	htmlText.append("<table width=\"100%\" cellspacing=\"1\">");

	htmlText.append(
		toOneCol("Welcome to the IONA Orbix E2A Business Registry Manager. This is the Index Page for the application.") );

	
	htmlText.append(
		toOneCol("<li>The Business Registry Manager provides a browser that lets you query your own or third-party UDDI registries. You can also use the manager to add, update, and delete registry entries.</li>"+
		"<li>Large (\"%\") Queries against public UDDI registries may take several minutes to execute.We recommend you scope your queries more narrowly -- 'IO%', 'MI%', for example.</li>"));

	htmlText.append("</table>");

	getHTMLPanel().setText(htmlText.toString());

    } catch (Exception e) {
    	showException(e,"SeriviceRegistryTool.initializeHelp()");
    }
}
/**
 * Builds the File (Exit), Tasks (New Organization) and Help (Show Help) menus; each item's second
 * argument is an action key registered in initializeActions. Exceptions are ignored, so a failure
 * before setJMenuBar leaves the frame without a menu bar.
 */
protected void initializeMenuBar() {
	try {
		getActionManager();
		menuBar_ = new IonaFrameMenuBar(getStatusBar());
		IonaMenu menuFile = new IonaMenu("registrytool.menu.file");
		menuFile.add(new IonaMenuItem("registrytool.menuitem.file.exit","ExitTask"));
  		menuBar_.add(menuFile);
  		IonaMenu menuTasks = new IonaMenu("registrytool.menu.tasks");
  		menuTasks.add(new IonaMenuItem("registrytool.menuitem.tasks.neworganization","NewOrganizationTask"));
  		menuBar_.add(menuTasks);
		IonaMenu menuHelp = new IonaMenu("registrytool.menu.help");
		menuHelp.add(new IonaMenuItem("registrytool.menuitem.help.showhelp","ShowHelpTask"));
		menuBar_.add(menuHelp);
		setJMenuBar(menuBar_);
	} catch (Exception e) {
		// NOP
	}
}
/**
 * Passes statusBar_ to the base frame; it is null unless getStatusContainerPane has already run.
 */
protected void initializeStatus() {
	setStatusBar(statusBar_);
}
/**
 * Registers ten panels, and their order is the delivery order used by notifyUIListeners. The query
 * panel is handed the tree browser, and each listener gets setInterface(this) so it can call back
 * into this frame. The classification editor is not in the list, so it never receives routed
 * events.
 */
protected void initializeUIListeners() {
	try {
		uiEventListeners_ = new Vector<RegistryOperationsUIListener>();
		uiEventListeners_.add(getServiceDetailViewer());
		uiEventListeners_.add(getOrganizationViewer());
		uiEventListeners_.add(getServicePublisher());
		uiEventListeners_.add(getServiceBindingDetailViewer());
		uiEventListeners_.add(getServiceEditPanel());
		uiEventListeners_.add(getOrganizationEditPanel());
		uiEventListeners_.add(getRegistryObjectTreeBrowser());
		uiEventListeners_.add(getServiceBindingEditPanel());
		uiEventListeners_.add(getRegistryConnectPanel());
		uiEventListeners_.add(getRegistryQueryPanel());
		getRegistryQueryPanel().setBrowser(getRegistryObjectTreeBrowser());
		Iterator iter = uiEventListeners_.iterator(); 
		while (iter.hasNext()) {
			RegistryOperationsUIListener uil = (RegistryOperationsUIListener)iter.next();
			uil.setInterface(this);
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
}

/**
 * Creates and shows the frame.
 */
public static void main(String[] args)  {
	try {
		// Sets the JDK URL handlers' default connect and read timeouts to 30000 ms (30 seconds)
		// before any registry traffic, so an unresponsive host makes a call fail rather than wait
		// indefinitely.
		System.setProperty("sun.net.client.defaultConnectTimeout", "30000");
		System.setProperty("sun.net.client.defaultReadTimeout", "30000");
		ServiceRegistryTool aServiceRegistryTool = new ServiceRegistryTool();
		// Closing the window exits the JVM outright, on top of the DISPOSE_ON_CLOSE setting from
		// initialize.
		aServiceRegistryTool.addWindowListener( new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {System.exit(0);}
		});
		aServiceRegistryTool.show();
		// The frame is enlarged by its insets so the decorations do not reduce the area: with
		// insets of 30 at the top and 8 on the other sides, 1093 by 697 becomes 1109 by 735.
		java.awt.Insets insets = aServiceRegistryTool.getInsets();
		aServiceRegistryTool.setSize(aServiceRegistryTool.getWidth() + insets.left + insets.right,
			aServiceRegistryTool.getHeight() + insets.top + insets.bottom);
		aServiceRegistryTool.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JFrame");
		exception.printStackTrace(System.out);
	}
}
/**
 * Maps an integer pane code to a left card and tab plus a right card and tab. Codes -8, -1 and 0
 * show the organization view with listings; -7 and -9 the organization edit; -4 the service view;
 * -3 and -5 the service edit; -10 the binding view; -11 and -12 the binding edit; -14
 * classifications; -13 publish; -2 the organization view without touching the left tab; -6 the
 * browser with an empty right side; 1 the connect tab with Introduction; -18 only Introduction.
 */
protected void managePanes(int action) {
	try {	
		switch (action) {
		// Changes only the right side; the left card and tab stay as they were.
		case		-18:
				rightLayout_.show(getRightPanel(), getRightContainerNone().getName());
				getTabbedPaneNone().setSelectedComponent(getInternalSplashPage());
  			break;
		case		-14:
				// listings left | classification edit right
				leftLayout_.show(getLeftPanel(), getBrowseCardPanel().getName());
				getBrowseCardPanel().setSelectedIndex(LISTINGS_TAB);
				rightLayout_.show(getRightPanel(), getRightContainerOrganization().getName());
				getTabbedPaneOrganization().setSelectedComponent(getClassificationEditPage());
			break;
		// Leaves the selected left tab unchanged, unlike the edit and view codes below.
		case		-13:
				// right hand card is service, tab set to publish
				leftLayout_.show(getLeftPanel(), getBrowseCardPanel().getName());
				rightLayout_.show(getRightPanel(), getRightContainerService().getName());
				getTabbedPaneService().setSelectedComponent(getServicePublishPage());
			break;
		// -11 and -12 are equivalent; managePanes(event) produces -11 for edit events focused on a
		// binding.
		case		-12:
		case		-11:
			// right hand card is service binding, tab set to edit
			// left hand card is registry browser; tab set to listings
				leftLayout_.show(getLeftPanel(), getBrowseCardPanel().getName());
				getBrowseCardPanel().setSelectedIndex(LISTINGS_TAB);
				rightLayout_.show(getRightPanel(), getRightContainerServiceBinding().getName());
				getTabbedPaneServiceBinding().setSelectedComponent(getServiceBindingEditPage());
  	 		break; 
		// managePanes(event) produces -10 for view events focused on a binding.
		case		-10:
			// right hand card is service binding, tab set to view
			// left hand card is registry browser; tab set to listings
				leftLayout_.show(getLeftPanel(), getBrowseCardPanel().getName());
				getBrowseCardPanel().setSelectedIndex(LISTINGS_TAB);
				rightLayout_.show(getRightPanel(), getRightContainerServiceBinding().getName());
				getTabbedPaneServiceBinding().setSelectedComponent(getServiceBindingViewPage());
	  	 		break;
		// -7 and -9 are equivalent; -7 comes from edit events focused on an organization.
		case		-9:
		case		-7:
			// right hand card is organization, tab set to edit
			// left hand card is registry browser; tab set to listings
				leftLayout_.show(getLeftPanel(), getBrowseCardPanel().getName());
				getBrowseCardPanel().setSelectedIndex(LISTINGS_TAB);
				rightLayout_.show(getRightPanel(), getRightContainerOrganization().getName());
				getTabbedPaneOrganization().setSelectedComponent(getOrganizationEditPage());
  			break;
		// Produced for view events focused on an organization; the same panes as -1 and 0.
		case		-8:
			// right hand card is organization, tab set to view
			// left hand card is registry browser; tab set to listings
				leftLayout_.show(getLeftPanel(), getBrowseCardPanel().getName());
				getBrowseCardPanel().setSelectedIndex(LISTINGS_TAB);
				rightLayout_.show(getRightPanel(), getRightContainerOrganization().getName());
				getTabbedPaneOrganization().setSelectedComponent(getOrganizationViewPage());
  			break;
		case		-6:
			// registry browser left, nothing selected right
  			leftLayout_.show(getLeftPanel(), getBrowseCardPanel().getName());
  			rightLayout_.show(getRightPanel(), getRightContainerNone().getName());
  			break;
		// -3 and -5 are equivalent; -3 comes from edit events focused on a service.
		case		-5:
		case		-3:
			// right hand card is service, tab set to edit
			// left hand card is registry browser; tab set to listings
				leftLayout_.show(getLeftPanel(), getBrowseCardPanel().getName());
				getBrowseCardPanel().setSelectedIndex(LISTINGS_TAB);
				rightLayout_.show(getRightPanel(), getRightContainerService().getName());
				getTabbedPaneService().setSelectedComponent(getServiceEditPage());
  			break;
		// Produced for view events focused on a service.
		case		-4:
			// right hand card is service, tab set to view
			// left hand card is registry browser; tab set to listings
				leftLayout_.show(getLeftPanel(), getBrowseCardPanel().getName());
				getBrowseCardPanel().setSelectedIndex(LISTINGS_TAB);
				rightLayout_.show(getRightPanel(), getRightContainerService().getName());
				getTabbedPaneService().setSelectedComponent(getServiceViewPage());
  			break;
		// The fallback code of managePanes(event); unlike -1, it does not select the listings tab.
		case		-2:
			// default for managing right hand card layout
			// right hand card is organization, tab set to view
				leftLayout_.show(getLeftPanel(), getBrowseCardPanel().getName());
				rightLayout_.show(getRightPanel(), getRightContainerOrganization().getName());
				getTabbedPaneOrganization().setSelectedComponent(getOrganizationViewPage());
  			break;
		case		-1:
			// right hand card is organization, tab set to view
			// left hand card is registry browser; tab set to listings
				leftLayout_.show(getLeftPanel(), getBrowseCardPanel().getName());
				getBrowseCardPanel().setSelectedIndex(LISTINGS_TAB);
				rightLayout_.show(getRightPanel(), getRightContainerOrganization().getName());
				getTabbedPaneOrganization().setSelectedComponent(getOrganizationViewPage());
			break;
		case		0:
			// right hand card is organization, tab set to view
			// left hand card is registry browser; tab set to listings
				leftLayout_.show(getLeftPanel(), getBrowseCardPanel().getName());
				getBrowseCardPanel().setSelectedIndex(LISTINGS_TAB);
				rightLayout_.show(getRightPanel(), getRightContainerOrganization().getName());
				getTabbedPaneOrganization().setSelectedComponent(getOrganizationViewPage());
			break;
		// The starting state applied by initialize.
		case		1:
			// left hand card is registry browser; tab is set to connect
				leftLayout_.show(getLeftPanel(), getBrowseCardPanel().getName());
				getBrowseCardPanel().setSelectedIndex(CONNECT_TAB);
				rightLayout_.show(getRightPanel(), getRightContainerNone().getName());
				getTabbedPaneNone().setSelectedComponent(getInternalSplashPage());
  			break;
		// Unknown codes print a message and still reach the repaint below without changing any
		// pane.
		default:
			System.out.println("SRT.managePanes() unmapped selection "+action);
			break;
		}
		// Repaints the whole main panel right away so the card and tab change is drawn.
		getMainPanel().repaint(0);
	} catch (Exception e) {
		System.out.println("SRT.managePanes(int) "+e.toString());
	}
	
}
/**
 * Translates a routed event into a pane code and applies it. Example: a type 3 event focused on a
 * service is not an action event, so it gets code -3, which selects the listings tab on the left
 * and shows the service container on its Edit Service tab.
 */
protected void managePanes(RegistryToolEvent event) {
// map each event to a panel selection
	try {
		int eventType = event.getEventType();
		boolean isOrganization = event.isFocusOrganization();
		boolean isService = event.isFocusService();
		boolean isServiceBinding = event.isFocusServiceBinding();
		boolean isActionEvent = event.isActionEvent();
		// action events carry their own panel selection
		if (isActionEvent) {
			managePanes(event.getAction());
			return;
		}
		int action;
		// Type 0 opens view tabs, and types 1 and 3 open edit tabs. Focus is checked organization,
		// then service, then binding, so an event flagged for both organization and service opens
		// the organization page.
		switch (eventType) {
			case	0:
				if (isOrganization) {
					action = -8;
				} else if (isService) {
					action = -4;
				} else if (isServiceBinding) {
					action = -10;
				} else {
					// no problem but shouldn't occur
					action = -2; // pending position
				}
				break;
			case	1:
			case	3:
				if (isOrganization) {
					action = -7;
				} else if (isService) {
					action = -3;
				} else if (isServiceBinding) {
					action = -11;
				} else {
					// no problem but shouldn't occur
					action = -2; // pending position
				}
				break;
			// Type 2 leaves every pane as it is.
			case	2:
				return;
			// Type 4 goes to -2: organization view, left tab unchanged.
			case	4:
				action = -2;
				break;
			default:
				System.out.println("ServiceRegistryTool.managePanes(event) UNBOUND event");
				action = -2; // pending position
				break;
		}
		managePanes(action);
	} catch (Exception e) {
		System.out.println("SRT.managePanes(event) "+e.toString());
	}
}
/**
 * Routes events from the panels and from this frame. Depending on source, event type and focus it
 * may attach a follow-up with setNextEvent. It then delivers the event to every listener and only
 * afterwards switches panes. Sources are matched by identity against the cached panel instances.
 */
public void notify(RegistryToolEvent event) {
	
	RegistryOperationsUIListener uilSource = null;
	
	if (event.getSelected() != null) {
		event.getSelected().getRegistryObject(); 
	}
	
	int eventType = event.getEventType();
	uilSource = event.getSource();
	boolean isOrganization = event.isFocusOrganization();
	boolean isService = event.isFocusService();
	boolean isServiceBinding = event.isFocusServiceBinding();
	
	
	// branch on all the ways we know of
	if ( uilSource == this ) {
		// scenario: signal to enable edits
		if (event.isEdit()	&& event.isFocusOrganization()) {
			event.setNextEvent(10,3);
			
			// listeners are notified before the panes are switched
			notifyUIListeners(event);
			managePanes(event);
		} else if (event.isActionEvent()) {
			notifyUIListeners(event);
			managePanes(event);
		}
			
		return;
	} else if ( uilSource == getRegistryObjectTreeBrowser() ) {
		
		// Tree browser, type 2: a service or binding focus gets follow-up (11, 1) and an
		// organization focus gets (11, 4); other types pass unchanged.
		switch (eventType) {
			case 2:
				if (isService || isServiceBinding) {
					event.setNextEvent(11,1);
				} else if (isOrganization) {
					event.setNextEvent(11,4);
				}
				break;
			default	:
				break;
		}
		
	} else if ( uilSource == getOrganizationEditPanel() ) {
		
		// Organization edit panel: organization focus is checked before service, and a binding
		// focus gets no follow-up in any type.
		switch (eventType) {
			case 1:
				if (isOrganization) {
					event.setNextEvent(10,1);
				} else if (isService) {
					event.setNextEvent(11,1);
				}
				break;
			case 2:
				if (isOrganization) {
					event.setNextEvent(11,4);
				} else if (isService) {
					event.setNextEvent(11,1);
				}
				break;
			case 3:
				if (isOrganization) {
					event.setNextEvent(10,1);
				} else if (isService) {		
					event.setNextEvent(10,1);
				}
				break;
			default	:
				break;
		}
		
	} else if ( uilSource == getServiceEditPanel() ) {
		
		// Service edit panel: service focus is checked first. Type 2 sets (11, 1) for a service or
		// binding and nothing for an organization.
		switch (eventType) {
			case 1:
				if (isService) {
					event.setNextEvent(10,1);
				} else if (isServiceBinding) {
					event.setNextEvent(11,1);
				} else if (isOrganization) {
					event.setNextEvent(10,1);
				}
				break;
			case 2:
				if (isService) {
					event.setNextEvent(11,1);
				} else if (isServiceBinding) {
					event.setNextEvent(11,1);
				}
				break;
			case 3:
				if (isService) {
					event.setNextEvent(10,1);
				} else if (isServiceBinding) {		
					event.setNextEvent(10,1);
				}
				break;
			default	:
				break;
		}
		
	} else if ( uilSource == getServiceBindingEditPanel() ) {
		
		// Binding edit panel: binding focus is checked first; type 2 sets a follow-up only for a
		// binding.
		switch (eventType) {
			case 1:
				if (isServiceBinding) {
					event.setNextEvent(10,1);
				} else if (isService) {
					event.setNextEvent(11,1);
				}
				break;
			case 2:
				if ((isServiceBinding) ) {
					event.setNextEvent(11,1);
				}
				break;
			case 3:
				if ((isServiceBinding) ) {
					event.setNextEvent(10,1);
				} else if (isService) {
					event.setNextEvent(10,1);
				}
				break;
			default	:
				break;
		}
		
	} else if ( uilSource == getRegistryQueryPanel() ) {
		// no action needed for query events
	} else if ( uilSource == getRegistryConnectPanel() ) {
		// The listing is emptied before listeners hear the event, whatever its type.
		getRegistryObjectTreeBrowser().setEmptyModel();
	} else  if (uilSource != null){
		System.out.println("SRT.notify() unmapped event source");
	} else {
		System.out.println("SRT.notify() null event source");
	}
	
	// Shared tail for every source except this frame. The source panel is itself in the list, so
	// it also receives its own event.
	notifyUIListeners(event);
	managePanes(event);
}
	
/**
 * Delivers in registration order. An exception from any listener ends delivery, so later listeners
 * miss the event, and no dialog is shown.
 */
protected void notifyUIListeners(RegistryToolEvent event) {
try {
	Iterator iter = uiEventListeners_.iterator(); 
	while (iter.hasNext()) {
		RegistryOperationsUIListener uil = (RegistryOperationsUIListener)iter.next();
		uil.notify(event);
	}
} catch (Exception e) {
	// not shown at the container level
}
}
/**
 * This frame routes events itself, so it keeps no UI reference.
 */
public void setInterface(RegistryOperationsUI ui) { /* nop for the browser */}
/**
 * msg becomes the dialog title. For a JAXRException the body shows its message and its cause's
 * message, and the stack trace printed is the cause's if present, otherwise the exception's. Other
 * throwables show their message or, when it is null or blank, toString: a new
 * NullPointerException() displays "java.lang.NullPointerException".
 */
public void showException(Throwable e, String msg) {
	if (e instanceof JAXRException) {
		JAXRException jaxex = (JAXRException) e;
		String exMessage = jaxex.getMessage();
		String causeMessage = "";
		if (jaxex.getCause() != null) {
			jaxex.getCause().printStackTrace();
			causeMessage = jaxex.getCause().getMessage();
		} else {
			e.printStackTrace();
		}
		JOptionPane.showMessageDialog(this,
			"JAXRException: "+ exMessage + "\n----------------\n"+
				"cause: "+ causeMessage,
				msg,JOptionPane.ERROR_MESSAGE);

	} else {
		String errMsg = null;
		if (e != null) {
			errMsg = e.getMessage();
		}
		if (errMsg == null || errMsg.trim().equals("")) {
			errMsg = e.toString();
		}
		JOptionPane.showMessageDialog(this,
			"RegistryTool exception:\n----------------\n"+errMsg,
			msg,
			JOptionPane.ERROR_MESSAGE);
		e.printStackTrace();
	}
}
/**
 * Sets the wait cursor on the whole frame; false restores the cursor captured in initialize rather
 * than a fixed default.
 */
public void showWait(boolean raise) {
	try {
		if (raise) {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		} else {
			setCursor(defaultCursor_);
		}
	} catch (Exception e) {
		e.printStackTrace();
	}

}
/**
 * Builds one HTML table row of four equal 25% cells with the same left alignment, background
 * colour and sans-serif font; values are inserted without escaping.
 */
public String toFourCols(String col1, String col2, String col3, String col4) {
	StringBuffer tuple = new StringBuffer();
	String wrapStart = new String("<td width=\"25%\" align=\"left\" bgcolor=\"#FFE7C6\" valign=\"top\"><font face=\"sans-serif\">");
	String wrapEnd = new String("</font></td>");

	tuple.append("<tr>");
	tuple.append(wrapStart + col1 + wrapEnd);
	tuple.append(wrapStart + col2 + wrapEnd);
	tuple.append(wrapStart + col3 + wrapEnd);
	tuple.append(wrapStart + col4 + wrapEnd);
	tuple.append("</tr>");

	return tuple.toString();

}

/**
 * One row whose single cell spans four columns, so it lines up with toFourCols rows in the same
 * table. The text is inserted as-is, so callers such as initializeHelp can pass list-item markup.
 */
public String toOneCol(String text) {
	StringBuffer tuple = new StringBuffer();
	tuple.append("<tr>");
	tuple.append("<td colspan=4 width=\"100%\" align=\"left\" valign=\"top\"><font face=\"sans-serif\"><p>"+text+"</p></font></td>");
	tuple.append("</tr>");

	return tuple.toString();
}
/**
 * Updates the header label; initialize sets it to "No Connection" at start-up.
 */
public void writeCurrentRegistryMessage(String msg) {
	getCurrentRegistryLabel().setText(msg);
}
public void writeStatusMessage(String msg) {
}
}
