/*
 * Swing editor for one registry organization: it edits the organization's name, description, key
 * and contact email, lists the organization's services in a table, and holds a classifications
 * table that starts hidden. The owning UI first calls setInterface, which supplies the
 * RegistryOperationsUI and the JAXRClient taken from it; until then ui_ and client_ are null and
 * every action fails. Incoming RegistryToolEvents reach notify, which keeps the event in
 * currentEvent_ and, for organization focus, calls refetch to copy the organization's fields into
 * the widgets. All nine buttons share one ActionListener that dispatches to the action methods.
 * Each action reads currentEvent_'s selected model, calls the client to update or delete in the
 * registry, and then sends follow-up events back through ui_.notify. Child components are built
 * lazily by private getters and assembled once by initialize.
 */
package com.gallerel.webservices.registrytools;

import com.gallerel.webservices.registrytools.infomodel.OrganizationModel;
import com.gallerel.webservices.registrytools.infomodel.RegistryObjectModel;
import com.gallerel.webservices.registrytools.infomodel.ServiceModel;
import com.gallerel.webservices.registrytools.jaxr.JAXRClient;
import com.gallerel.webservices.registrytools.swing.AttributeEditorPanel;
import com.gallerel.webservices.registrytools.table.RegistryObjectTable;
import com.gallerel.webservices.registrytools.table.RegistryObjectTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.RegistryObject;

/**
 * Only the no-argument constructor builds and wires the child components; the other constructors
 * leave an empty JPanel. The notify method is how this class receives events as a
 * RegistryOperationsUIListener.
 */
public class OrganizationEditPanel extends JPanel implements com.gallerel.webservices.registrytools.RegistryOperationsUIListener {
	/**
	 * Each component field stays null until its matching get method first runs; that getter then
	 * creates, configures and caches the component, so code should always go through the getter
	 * and not read the field directly.
	 */
	private JButton ivjAddServiceButton = null;
	private JButton ivjDeleteServiceButton = null;
	private JPanel ivjEditBodyFillerPanel = null;
	private JButton ivjEditServiceButton = null;
	private JLabel ivjJLabel1 = null;
	private JLabel ivjJLabel5 = null;
	private JPanel ivjJPanel5 = null;
	private JButton ivjOrganizationApplyButton = null;
	private JPanel ivjOrganizationEditActions = null;
	private JPanel ivjOrganizationEditBody = null;
	private JPanel ivjOrganizationEditTop = null;
	private com.gallerel.webservices.registrytools.RegistryObjectPropertiesPanel ivjPropertiesPanel = null;
	private JPanel ivjServicesActionsPanel = null;
	private JPanel ivjServicesPanel = null;
    /**
     * Assigned only in setInterface, from ui_.getJAXRClient(). It is used to create organizations,
     * update them and delete organizations or services.
     */
    protected JAXRClient client_;
    /**
     * Receives the wait-cursor toggles, error dialogs and outgoing events for every action method.
     */
    protected RegistryOperationsUI ui_;
    /**
     * Holds the last event accepted by notify, or the edit event that actionApplyEdits makes when
     * none exists yet. The selected model of this event is the organization that every action
     * edits, deletes or attaches services to.
     */
    protected RegistryToolEvent currentEvent_;

	/**
	 * This one listener serves all nine buttons and matches the event source against each getter's
	 * cached button by identity. That works only because the getters return the same instance
	 * every time. Each test is a separate if rather than an else chain, but a source can equal at
	 * most one button, so at most one action runs per click.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == OrganizationEditPanel.this.getAddServiceButton()) 
				connEtoC1();
			if (e.getSource() == OrganizationEditPanel.this.getEditServiceButton()) 
				connEtoC2();
			if (e.getSource() == OrganizationEditPanel.this.getDeleteServiceButton()) 
				connEtoC3();
			if (e.getSource() == OrganizationEditPanel.this.getOrganizationApplyButton()) 
				connEtoC4();
			if (e.getSource() == OrganizationEditPanel.this.getOrganizationCancelButton()) 
				connEtoC5();
			if (e.getSource() == OrganizationEditPanel.this.getOrganizationDeleteButton()) 
				connEtoC6();
			if (e.getSource() == OrganizationEditPanel.this.getAddClassificationButton()) 
				connEtoC7();
			if (e.getSource() == OrganizationEditPanel.this.getEditClassificationButton()) 
				connEtoC8();
			if (e.getSource() == OrganizationEditPanel.this.getDeleteClassificationButton()) 
				connEtoC9();
		}
	};
	/**
	 * Created as the panel is constructed and before the constructor body runs, so the handler
	 * already exists when initialize calls initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private RegistryObjectTable ivjServicesTable = null;
	private JPanel ivjServicesTablePanel = null;
	private JScrollPane ivjServicesTablePane = null;
	private JButton ivjOrganizationCancelButton = null;
	private com.gallerel.webservices.registrytools.swing.AttributeEditorPanel ivjUserEmailEditor = null;
	private JPanel ivjUserPropertiesPanel = null;
	private javax.swing.BoxLayout ivjUserPropertiesPanelBoxLayout = null;
	private JButton ivjOrganizationDeleteButton = null;
	private JButton ivjAddClassificationButton = null;
	private JPanel ivjClassificationsActionPanel = null;
	private JPanel ivjClassificationsPanel = null;
	private RegistryObjectTable ivjClassificationsTable = null;
	private JScrollPane ivjClassificationsTablePane = null;
	private JPanel ivjClassificationsTablePanel = null;
	private JButton ivjDeleteClassificationButton = null;
	private JButton ivjEditClassificationButton = null;
	private JLabel ivjJLabel11 = null;
	private JPanel ivjJPanel51 = null;
	private JPanel ivjJPanel1 = null;


/**
 * The only constructor that calls initialize, so it is the only one that produces a usable editor
 * with layout and button listeners.
 */
public OrganizationEditPanel() {
	super();
	initialize();
}


/**
 * Passes the layout to JPanel and does nothing else, so no child components are added and no
 * listeners are registered.
 */
public OrganizationEditPanel(java.awt.LayoutManager layout) {
	super(layout);
}


public OrganizationEditPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}


public OrganizationEditPanel(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}

	/**
	 * Saves the on-screen edits. If no event has arrived yet, it first creates a fresh
	 * organization through the client, wraps it in an edit event with next-event codes 10 and 3,
	 * and adopts that event. If the selection is an OrganizationModel, it then writes the fields
	 * back through actionApplyEditsInternal. Only when that succeeds does it send two events to
	 * ui_: one built from the stored next-event data, and a second edit event for the same
	 * organization.
	 */
	public void actionApplyEdits() 
	{
		try 
		{
			// The wait indicator goes on here, and every exit turns it off again, both the normal
			// end and the catch block.
			ui_.showWait(true);
			
			// check to make sure that the current event represents an Organization
			// this catches the case where a New Organization was created but not yet applied
			OrganizationModel orgM = null;
			
			if ( currentEvent_==null ) 
			{
				// Runs only when notify has never accepted an event, so a save from a blank panel
				// creates a new registry organization instead of failing on a null currentEvent_.
				OrganizationModel org = OrganizationModel.makeOrganization(client_);
				RegistryToolEvent event = RegistryToolEvent.makeEditEvent(org, this);
				// The two codes stored here are read back through getNextEventType and
				// getNextFocus when the follow-up event is built after a successful save.
				event.setNextEvent(10, 3);
				currentEvent_ = event;
				orgM = org;
			}
			
			// normal path
			if ( currentEvent_.getSelected() instanceof OrganizationModel ) 
			{
				orgM = (OrganizationModel)currentEvent_.getSelected();
				
				// apply name, description and email
				boolean result = actionApplyEditsInternal();
				
				// fire an event to update the browse panel
				if ( result ) 
				{
					// The follow-up event takes its type and focus from whatever setNextEvent
					// stored on currentEvent_. That is either the pair 10 and 3 set above for a
					// newly created organization, or the default 10 and 1 that notify sets when an
					// event arrives without a next focus.
					RegistryToolEvent event = new RegistryToolEvent(currentEvent_.getNextEventType(),
																	currentEvent_.getNextFocus(),
																	this);
					ui_.notify(event);
					// and we need to send ourselves an Edit event in order to
					// reset ourselves
					RegistryToolEvent event2 = RegistryToolEvent.makeEditEvent(orgM, this);
					ui_.notify(event2);
				}
			}
			
			ui_.showWait(false);
		} 
		catch ( Exception e ) 
		{
			// A failed save normally does not reach here, because actionApplyEditsInternal catches
			// its own exceptions, reports them and returns false. In that case no events are sent
			// and only the wait indicator is cleared.
			ui_.showException(e, "OrganizationEditPanel.actionApplyEdits()");
			ui_.showWait(false);
		}
	}
	/**
	 * Applies name, description, key and email to the selected organization
	 * and updates it in the registry.
	 * 
	 * @return boolean
	 */
	public boolean actionApplyEditsInternal() 
	{
		// Copies the properties panel's name, description and key and the email editor's value
		// onto the model's public fields, then calls bind with the client before update sends
		// getOrganization() to the registry. The boolean from update is returned unchanged.
		try 
		{
			// A null currentEvent_ or a selection that is not an OrganizationModel throws here.
			// The catch below reports it through ui_ and the method returns false.
			OrganizationModel orgM = (OrganizationModel)currentEvent_.getSelected();
			orgM.name        = getPropertiesPanel().getName();
			orgM.description = getPropertiesPanel().getDescription();
			orgM.key         = getPropertiesPanel().getKey();
			// The email comes from the editor inside the user-properties panel. That panel is
			// created hidden, and refetch never fills this editor.
			orgM.email		 = getUserEmailEditor().getAttributeValue();
			orgM.bind(client_);
			boolean result = client_.update(orgM.getOrganization());
			return result;
		} 
		catch( Exception e ) 
		{
			ui_.showException(e, "OrganizationEditPanel.actionApplyEditsInternal()");
		}
		return false;
	}
	/**
	 * Asks for confirmation and, on Yes, sends a browse event for the selected organization
	 * without writing anything to the registry. The panel's own fields are left as they are.
	 */
	public void actionCancelEdits() 
	{
		int result = javax.swing.JOptionPane.showConfirmDialog(null, "Cancel edits?");
		// showConfirmDialog with only a message offers Yes, No and Cancel, which return 0, 1 and
		// 2, or -1 if the dialog is closed. Only 0, which is Yes, discards the edits.
		if ( result ==  0 ) 
		{
			OrganizationModel orgM = (OrganizationModel)currentEvent_.getSelected();
			RegistryToolEvent event = RegistryToolEvent.makeBrowseEvent(orgM, this);
			ui_.notify(event);
		}
	}
	public void actionDeleteClassification() 
	{
		
	}
	/**
	 * Deletes the selected organization from the registry after a Yes/No confirmation. On success
	 * it sends a delete event and blanks the fields; when the client returns false, the screen is
	 * left as it was.
	 */
	public void actionDeleteOrganization() 
	{
		try 
		{
			OrganizationModel orgM = (OrganizationModel)currentEvent_.getSelected();
			// The organization's name is read before the dialog appears, so an organization with
			// no name object throws here. The catch then reports the error and no confirmation is
			// shown.
			String name = orgM.getOrganization().getName().getValue();
			int result = javax.swing.JOptionPane.showConfirmDialog(null, 
					"Are you sure you want to delete Organization "+name+"?", 
					"Confirm delete", javax.swing.JOptionPane.YES_NO_OPTION);
			// Any answer other than Yes, including closing the dialog, returns before the wait
			// indicator is switched on, so no matching showWait(false) is needed.
			if( result != javax.swing.JOptionPane.YES_OPTION ) return;
			
			ui_.showWait(true);
			
			boolean opresult = client_.delete(orgM.getOrganization());
			
			if ( opresult ) 
			{
				// update the ui_
				RegistryToolEvent event = RegistryToolEvent.makeDeleteEvent(orgM, this);
				ui_.notify(event);
				// clear out current screen
				
				clear();
			}
			
			ui_.showWait(false);
		} 
		catch ( Exception e ) 
		{
			ui_.showException(e, "OrganizationEditPanel.actionDeleteOrganization()");
			ui_.showWait(false);
		}
		return;
	}
	/**
	 * Deletes the service selected in the services table after confirmation. The registry delete
	 * comes first, and the organization model, the table model and other listeners are updated
	 * only if it succeeds, so a failed delete leaves all local state as it was.
	 */
	public void actionDeleteService() 
	{
		try 
		{
			// IS SERVICE SELECTED?
			int selRow = getServicesTable().getSelectedRow();
			// A table with no selection reports a negative row, here -1. That case shows a
			// reminder and returns before any dialog or wait indicator.
			if ( selRow<0 )
			{
				javax.swing.JOptionPane.showMessageDialog(null, "Select a Service from the table", 
								"Reminder", javax.swing.JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			RegistryObjectModel selRom = getServicesTable().getRegistryObjectModel(selRow);
			// A row that does not hold a ServiceModel throws ClassCastException here, and the
			// catch below reports it.
			ServiceModel serviceM = (ServiceModel)selRom;
			String name = serviceM.getService().getName().getValue();
			int result = javax.swing.JOptionPane.showConfirmDialog(null, 
					"Are you sure you want to delete Service "+name+"?", 
					"Confirm delete", javax.swing.JOptionPane.YES_NO_OPTION);
			if( result != javax.swing.JOptionPane.YES_OPTION ) return;
			
			ui_.showWait(true);
			
			// The organization is read only after the user confirms. A bad selection therefore
			// throws while the wait indicator is on, and the catch turns it off.
			OrganizationModel orgM = (OrganizationModel)currentEvent_.getSelected();
		
			boolean opresult = client_.delete(serviceM.getService());
			
			if ( opresult ) 
			{
				// update the ui_
				orgM.removeService(serviceM);
				RegistryObjectTableModel model = (RegistryObjectTableModel)getServicesTable().getModel();
				model.remove(serviceM);
				RegistryToolEvent event = RegistryToolEvent.makeDeleteEvent(serviceM, this);
				ui_.notify(event);
			}
			
			ui_.showWait(false);
		} 
		catch ( Exception e ) 
		{
			ui_.showException(e, "OrganizationEditPanel.actionDeleteService()");
			ui_.showWait(false);
		}
		return;
	}
	public void actionEditClassification() 
	{
		
	}
	/**
	 * Opens the selected service for editing by sending an edit event for it to ui_. The event's
	 * next-event codes are 11 and the edit event's own type. This panel's fields and currentEvent_
	 * are not changed.
	 */
	public void actionEditService() 
	{
		try 
		{
			// IS A SERVICE SELECTED?
			int selRow = getServicesTable().getSelectedRow();
			if ( selRow<0 )
			{
				javax.swing.JOptionPane.showMessageDialog(null, "Select a Service from the table", 
								"Reminder", javax.swing.JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			
			RegistryObjectModel selRom = getServicesTable().getRegistryObjectModel(selRow);
			ServiceModel sm = (ServiceModel)selRom;
			RegistryToolEvent event = RegistryToolEvent.makeEditEvent(sm, this);
			// getEventType is read from the event just made by makeEditEvent, so the second code
			// is always that edit event's own type.
			event.setNextEvent(11, 
								event.getEventType());
			
			// send an Edit event
			ui_.notify(event);
		} 
		catch( Exception e ) 
		{
			ui_.showException(e, "OrganizationEditPanel.actionEditService()");
		}
	}
	public void actionNewClassification() 
	{
		
	}
	/**
	 * Saves the organization's current fields first, so a newly typed organization is written
	 * before a service is attached to it. The boolean result is not checked: if the save fails,
	 * its error dialog appears and the new service is still created and announced.
	 */
	public void actionNewService() 
	{
		try 
		{
			// apply name and description to new org
			actionApplyEditsInternal();
			// get the current model
			OrganizationModel org = (OrganizationModel)currentEvent_.getSelected();
			// create the new service model
			ServiceModel sm = ServiceModel.makeService(client_, org);
			// create an event
			RegistryToolEvent event = RegistryToolEvent.makeNewEvent(sm, this);
			// send new event
			ui_.notify(event);
		} 
		catch( Exception e ) 
		{
			ui_.showException(e, "OrganizationEditPanel.actionNewService()");
		}
	}
	/**
	 * Null out all values. Important for when screen holds an edit for partially
	 * formed org
	 */
	public void clear() 
	{
		// Resets name, description, key and the services table only. The email editor and the
		// classifications table keep their contents, and currentEvent_ is not touched. Errors are
		// printed to the console instead of going through ui_, so clear also works before
		// setInterface.
		try 
		{
			getPropertiesPanel().setDescription("");
			getPropertiesPanel().setName("");
			getPropertiesPanel().setKey("");
			// An empty Vector gives the table a model with no rows, rather than leaving it with a
			// null model.
			getServicesTable().setRegistryObjects(new RegistryObjectTableModel(new Vector()));
		} 
		catch( Exception e ) 
		{
			e.printStackTrace();
		}
	}
/**
 * connEtoC1:  (AddServiceButton.action.actionPerformed(java.awt.event.ActionEvent) --> OrganizationEditPanel.actionNewService()V)
 */
private void connEtoC1() {
	// Each connEtoC wrapper calls one action method and catches every Throwable, handing it to
	// handleException, so nothing thrown by an action propagates out of actionPerformed into the
	// Swing event thread.
	try {
		this.actionNewService();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (EditServiceButton.action.actionPerformed(java.awt.event.ActionEvent) --> OrganizationEditPanel.actionEditService()V)
 */
private void connEtoC2() {
	try {
		this.actionEditService();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC3:  (DeleteServiceButton.action.actionPerformed(java.awt.event.ActionEvent) --> OrganizationEditPanel.actionDeleteService()V)
 */
private void connEtoC3() {
	try {
		this.actionDeleteService();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC4:  (OrganizationApplyButton.action.actionPerformed(java.awt.event.ActionEvent) --> OrganizationEditPanel.actionApplyEdits()V)
 */
private void connEtoC4() {
	try {
		// Called without the this qualifier used by the first three wrappers; the two forms behave
		// the same.
		actionApplyEdits();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC5:  (OrganizationCancelButton.action.actionPerformed(java.awt.event.ActionEvent) --> OrganizationEditPanel.actionCancelEdits()V)
 */
private void connEtoC5() {
	try {
		actionCancelEdits();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC6:  (OrganizationDeleteButton.action.actionPerformed(java.awt.event.ActionEvent) --> OrganizationEditPanel.actionDeleteOrganization()V)
 */
private void connEtoC6() {
	try {
		actionDeleteOrganization();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC7:  (AddClassificationButton.action.actionPerformed(java.awt.event.ActionEvent) --> OrganizationEditPanel.actionNewClassification()V)
 */
private void connEtoC7() {
	try {
		actionNewClassification();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC8:  (EditClassificationButton.action.actionPerformed(java.awt.event.ActionEvent) --> OrganizationEditPanel.actionEditClassification()V)
 */
private void connEtoC8() {
	try {
		actionEditClassification();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC9:  (DeleteClassificationButton.action.actionPerformed(java.awt.event.ActionEvent) --> OrganizationEditPanel.actionDeleteClassification()V)
 */
private void connEtoC9() {
	try {
		actionDeleteClassification();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Return the AddClassificationButton property value.
 * @return JButton
 */
private JButton getAddClassificationButton() {
	// Same lazy pattern as every component getter: the button is built on the first call and the
	// cached instance is returned afterwards. The event handler's identity comparison depends on
	// getting that same instance.
	if (ivjAddClassificationButton == null) {
		try {
			ivjAddClassificationButton = new JButton();
			ivjAddClassificationButton.setName("AddClassificationButton");
			ivjAddClassificationButton.setOpaque(false);
			ivjAddClassificationButton.setAlignmentX(0.5f);
			ivjAddClassificationButton.setText("New");
			// Action command strings are set on each button, but the shared handler compares event
			// sources, so it never reads these strings.
			ivjAddClassificationButton.setActionCommand("actionAddClassification");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAddClassificationButton;
}
/**
 * Return the AddServiceButton property value.
 * @return JButton
 */
private JButton getAddServiceButton() {
	if (ivjAddServiceButton == null) {
		try {
			ivjAddServiceButton = new JButton();
			ivjAddServiceButton.setName("AddServiceButton");
			ivjAddServiceButton.setOpaque(false);
			ivjAddServiceButton.setAlignmentX(0.5f);
			ivjAddServiceButton.setText("New");
			ivjAddServiceButton.setActionCommand("actionAddService");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAddServiceButton;
}

private static void getBuilderData() {
}

/**
 * Return the ClassificationsActionPanel property value.
 * @return JPanel
 */
private JPanel getClassificationsActionPanel() {
	if (ivjClassificationsActionPanel == null) {
		try {
			ivjClassificationsActionPanel = new JPanel();
			ivjClassificationsActionPanel.setName("ClassificationsActionPanel");
			ivjClassificationsActionPanel.setOpaque(false);
			// BoxLayout needs its target container. The getter called here returns the field
			// already assigned above, so it does not recurse and the layout gets this same panel.
			ivjClassificationsActionPanel.setLayout(new javax.swing.BoxLayout(getClassificationsActionPanel(), javax.swing.BoxLayout.X_AXIS));
			// BoxLayout ignores string constraints, so passing the button name only labels the add
			// call; the buttons are laid out left to right in the order they are added.
			getClassificationsActionPanel().add(getAddClassificationButton(), getAddClassificationButton().getName());
			getClassificationsActionPanel().add(getEditClassificationButton(), getEditClassificationButton().getName());
			getClassificationsActionPanel().add(getDeleteClassificationButton(), getDeleteClassificationButton().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjClassificationsActionPanel;
}
/**
 * Return the ClassificationsPanel property value.
 * @return JPanel
 */
private JPanel getClassificationsPanel() {
	if (ivjClassificationsPanel == null) {
		try {
			ivjClassificationsPanel = new JPanel();
			ivjClassificationsPanel.setName("ClassificationsPanel");
			ivjClassificationsPanel.setOpaque(false);
			// Preferred size 500 by 100 sets the height of the classifications row in the edit
			// body's grid.
			ivjClassificationsPanel.setPreferredSize(new java.awt.Dimension(500, 100));
			ivjClassificationsPanel.setLayout(new java.awt.BorderLayout());
			getClassificationsPanel().add(getClassificationsTablePanel(), "Center");
			getClassificationsPanel().add(getClassificationsActionPanel(), "South");
			// The classifications panel starts hidden, and no code in this class calls
			// setVisible(true) on it, so the panel is not displayed while refetch keeps its table
			// empty.
			ivjClassificationsPanel.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjClassificationsPanel;
}
/**
 * Return the ClassificationsTable property value.
 * @return RegistryObjectTable
 */
private RegistryObjectTable getClassificationsTable() {
	if (ivjClassificationsTable == null) {
		try {
			// This getter and getClassificationsTablePane call each other. Each assigns its field
			// before making the other call, so whichever runs first, the nested call returns the
			// cached object instead of building a second one.
			ivjClassificationsTable = new RegistryObjectTable();
			ivjClassificationsTable.setName("ClassificationsTable");
			getClassificationsTablePane().setColumnHeaderView(ivjClassificationsTable.getTableHeader());
			getClassificationsTablePane().getViewport().setBackingStoreEnabled(true);
			ivjClassificationsTable.setBounds(0, 0, 200, 200);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjClassificationsTable;
}
/**
 * Return the ClassificationsTablePane property value.
 * @return JScrollPane
 */
private JScrollPane getClassificationsTablePane() {
	if (ivjClassificationsTablePane == null) {
		try {
			ivjClassificationsTablePane = new JScrollPane();
			ivjClassificationsTablePane.setName("ClassificationsTablePane");
			// Both scroll bars are always visible, even when the table fits.
			ivjClassificationsTablePane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			ivjClassificationsTablePane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			getClassificationsTablePane().setViewportView(getClassificationsTable());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjClassificationsTablePane;
}
/**
 * Return the ClassificationsTablePanel property value.
 * @return JPanel
 */
private JPanel getClassificationsTablePanel() {
	if (ivjClassificationsTablePanel == null) {
		try {
			ivjClassificationsTablePanel = new JPanel();
			ivjClassificationsTablePanel.setName("ClassificationsTablePanel");
			ivjClassificationsTablePanel.setOpaque(false);
			ivjClassificationsTablePanel.setLayout(new java.awt.BorderLayout());
			// The west cell holds the Classifications label with a preferred width of 100, to the
			// left of the table.
			getClassificationsTablePanel().add(getJPanel51(), "West");
			getClassificationsTablePanel().add(getClassificationsTablePane(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjClassificationsTablePanel;
}
/**
 * Return the DeleteClassificationButton property value.
 * @return JButton
 */
private JButton getDeleteClassificationButton() {
	if (ivjDeleteClassificationButton == null) {
		try {
			ivjDeleteClassificationButton = new JButton();
			ivjDeleteClassificationButton.setName("DeleteClassificationButton");
			ivjDeleteClassificationButton.setOpaque(false);
			ivjDeleteClassificationButton.setAlignmentX(0.5f);
			ivjDeleteClassificationButton.setText("Delete");
			ivjDeleteClassificationButton.setActionCommand("actionDeleteClassification");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDeleteClassificationButton;
}
/**
 * Return the DeleteServiceButton property value.
 * @return JButton
 */
private JButton getDeleteServiceButton() {
	if (ivjDeleteServiceButton == null) {
		try {
			ivjDeleteServiceButton = new JButton();
			ivjDeleteServiceButton.setName("DeleteServiceButton");
			ivjDeleteServiceButton.setOpaque(false);
			ivjDeleteServiceButton.setAlignmentX(0.5f);
			ivjDeleteServiceButton.setText("Delete");
			ivjDeleteServiceButton.setActionCommand("actionDeleteService");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDeleteServiceButton;
}
/**
 * Return the EditBodyFillerPanel property value.
 * @return JPanel
 */
private JPanel getEditBodyFillerPanel() {
	// The filler has no layout and no children. It exists to take up space in the grid, and its
	// lightGray background is not painted because the panel is not opaque.
	if (ivjEditBodyFillerPanel == null) {
		try {
			ivjEditBodyFillerPanel = new JPanel();
			ivjEditBodyFillerPanel.setName("EditBodyFillerPanel");
			ivjEditBodyFillerPanel.setOpaque(false);
			ivjEditBodyFillerPanel.setLayout(null);
			ivjEditBodyFillerPanel.setBackground(java.awt.Color.lightGray);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEditBodyFillerPanel;
}
/**
 * Return the EditClassificationButton property value.
 * @return JButton
 */
private JButton getEditClassificationButton() {
	if (ivjEditClassificationButton == null) {
		try {
			ivjEditClassificationButton = new JButton();
			ivjEditClassificationButton.setName("EditClassificationButton");
			ivjEditClassificationButton.setOpaque(false);
			ivjEditClassificationButton.setAlignmentX(0.5f);
			ivjEditClassificationButton.setText("Edit");
			ivjEditClassificationButton.setActionCommand("actionEditClassification");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEditClassificationButton;
}
/**
 * Return the EditServiceButton property value.
 * @return JButton
 */
private JButton getEditServiceButton() {
	if (ivjEditServiceButton == null) {
		try {
			ivjEditServiceButton = new JButton();
			ivjEditServiceButton.setName("EditServiceButton");
			ivjEditServiceButton.setOpaque(false);
			ivjEditServiceButton.setAlignmentX(0.5f);
			ivjEditServiceButton.setText("Edit");
			ivjEditServiceButton.setActionCommand("actionEditService");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEditServiceButton;
}
/**
 * Return the JLabel1 property value.
 * @return JLabel
 */
private JLabel getJLabel1() {
	if (ivjJLabel1 == null) {
		try {
			ivjJLabel1 = new JLabel();
			ivjJLabel1.setName("JLabel1");
			ivjJLabel1.setAlignmentY(0.0f);
			ivjJLabel1.setText("Services");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel1;
}
/**
 * Return the JLabel11 property value.
 * @return JLabel
 */
private JLabel getJLabel11() {
	if (ivjJLabel11 == null) {
		try {
			ivjJLabel11 = new JLabel();
			ivjJLabel11.setName("JLabel11");
			ivjJLabel11.setText("Classifications");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel11;
}
/**
 * Return the JLabel5 property value.
 * @return JLabel
 */
private JLabel getJLabel5() {
	if (ivjJLabel5 == null) {
		try {
			ivjJLabel5 = new JLabel();
			ivjJLabel5.setName("JLabel5");
			ivjJLabel5.setText("Organization Editor");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel5;
}
/**
 * Return the JPanel1 property value.
 * @return JPanel
 */
private JPanel getJPanel1() {
	if (ivjJPanel1 == null) {
		try {
			ivjJPanel1 = new JPanel();
			ivjJPanel1.setName("JPanel1");
			ivjJPanel1.setOpaque(false);
			ivjJPanel1.setLayout(new java.awt.BorderLayout());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel1;
}
/**
 * Return the JPanel5 property value.
 * @return JPanel
 */
private JPanel getJPanel5() {
	if (ivjJPanel5 == null) {
		try {
			ivjJPanel5 = new JPanel();
			ivjJPanel5.setName("JPanel5");
			ivjJPanel5.setOpaque(false);
			// Preferred size 100 by 20: placed North in a BorderLayout, only the 20-pixel height
			// is used, and the width stretches to the container.
			ivjJPanel5.setPreferredSize(new java.awt.Dimension(100, 20));
			ivjJPanel5.setLayout(new java.awt.BorderLayout());
			getJPanel5().add(getJLabel1(), "North");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel5;
}
/**
 * Return the JPanel51 property value.
 * @return JPanel
 */
private JPanel getJPanel51() {
	if (ivjJPanel51 == null) {
		try {
			ivjJPanel51 = new JPanel();
			ivjJPanel51.setName("JPanel51");
			ivjJPanel51.setOpaque(false);
			ivjJPanel51.setPreferredSize(new java.awt.Dimension(100, 20));
			ivjJPanel51.setLayout(new java.awt.BorderLayout());
			getJPanel51().add(getJLabel11(), "North");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel51;
}
/**
 * Return the OrganizationApplyButton property value.
 * @return JButton
 */
private JButton getOrganizationApplyButton() {
	if (ivjOrganizationApplyButton == null) {
		try {
			ivjOrganizationApplyButton = new JButton();
			ivjOrganizationApplyButton.setName("OrganizationApplyButton");
			ivjOrganizationApplyButton.setOpaque(false);
			ivjOrganizationApplyButton.setText("Apply");
			ivjOrganizationApplyButton.setBackground(java.awt.Color.lightGray);
			ivjOrganizationApplyButton.setActionCommand("actionApplyOrganizationEdits");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOrganizationApplyButton;
}
/**
 * Return the OrganizationCancelButton property value.
 * @return JButton
 */
private JButton getOrganizationCancelButton() {
	if (ivjOrganizationCancelButton == null) {
		try {
			ivjOrganizationCancelButton = new JButton();
			ivjOrganizationCancelButton.setName("OrganizationCancelButton");
			ivjOrganizationCancelButton.setOpaque(false);
			ivjOrganizationCancelButton.setText("Cancel");
			ivjOrganizationCancelButton.setBackground(java.awt.Color.lightGray);
			ivjOrganizationCancelButton.setActionCommand("actionCancelOrganizationEdits");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOrganizationCancelButton;
}
/**
 * Return the OrganizationDeleteButton property value.
 * @return JButton
 */
private JButton getOrganizationDeleteButton() {
	if (ivjOrganizationDeleteButton == null) {
		try {
			ivjOrganizationDeleteButton = new JButton();
			ivjOrganizationDeleteButton.setName("OrganizationDeleteButton");
			ivjOrganizationDeleteButton.setOpaque(false);
			ivjOrganizationDeleteButton.setText("Delete");
			ivjOrganizationDeleteButton.setBackground(java.awt.Color.lightGray);
			ivjOrganizationDeleteButton.setActionCommand("actionDeleteOrg");
			ivjOrganizationDeleteButton.setAlignmentX(0.5f);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOrganizationDeleteButton;
}
/**
 * Return the OrganizationEditActions property value.
 * @return JPanel
 */
private JPanel getOrganizationEditActions() {
	if (ivjOrganizationEditActions == null) {
		try {
			ivjOrganizationEditActions = new JPanel();
			ivjOrganizationEditActions.setName("OrganizationEditActions");
			// Preferred size 0 by 25: the South region of the outer BorderLayout stretches the
			// width, so only the 25-pixel height matters.
			ivjOrganizationEditActions.setPreferredSize(new java.awt.Dimension(0, 25));
			ivjOrganizationEditActions.setOpaque(false);
			// As with the other BoxLayout panels, the self-call returns the field already
			// assigned, so the layout targets this panel.
			ivjOrganizationEditActions.setLayout(new javax.swing.BoxLayout(getOrganizationEditActions(), javax.swing.BoxLayout.X_AXIS));
			ivjOrganizationEditActions.setBackground(java.awt.Color.lightGray);
			getOrganizationEditActions().add(getOrganizationApplyButton(), getOrganizationApplyButton().getName());
			getOrganizationEditActions().add(getOrganizationCancelButton(), getOrganizationCancelButton().getName());
			getOrganizationEditActions().add(getOrganizationDeleteButton(), getOrganizationDeleteButton().getName());
			// An empty BorderLayout panel is added after the three buttons in the row.
			getOrganizationEditActions().add(getJPanel1(), getJPanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOrganizationEditActions;
}
/**
 * Return the OrganizationEditBody property value.
 * @return JPanel
 */
private JPanel getOrganizationEditBody() {
	if (ivjOrganizationEditBody == null) {
		try {
			ivjOrganizationEditBody = new JPanel();
			ivjOrganizationEditBody.setName("OrganizationEditBody");
			ivjOrganizationEditBody.setOpaque(false);
			// Grid rows are set explicitly with gridy, so the order of the add calls does not
			// matter. Properties occupy rows 0 and 1, user properties row 2, services rows 3 to 5,
			// classifications rows 7 to 9, and the filler row 10. Empty rows such as row 6 take no
			// height.
			ivjOrganizationEditBody.setLayout(new java.awt.GridBagLayout());

			java.awt.GridBagConstraints constraintsPropertiesPanel = new java.awt.GridBagConstraints();
			constraintsPropertiesPanel.gridx = 0; constraintsPropertiesPanel.gridy = 0;
			constraintsPropertiesPanel.gridheight = 2;
			constraintsPropertiesPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsPropertiesPanel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsPropertiesPanel.weightx = 1.0;
			constraintsPropertiesPanel.insets = new java.awt.Insets(4, 4, 4, 4);
			getOrganizationEditBody().add(getPropertiesPanel(), constraintsPropertiesPanel);

			java.awt.GridBagConstraints constraintsUserPropertiesPanel = new java.awt.GridBagConstraints();
			constraintsUserPropertiesPanel.gridx = 0; constraintsUserPropertiesPanel.gridy = 2;
			constraintsUserPropertiesPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsUserPropertiesPanel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsUserPropertiesPanel.weightx = 1.0;
			constraintsUserPropertiesPanel.insets = new java.awt.Insets(4, 4, 4, 4);
			getOrganizationEditBody().add(getUserPropertiesPanel(), constraintsUserPropertiesPanel);

			java.awt.GridBagConstraints constraintsServicesPanel = new java.awt.GridBagConstraints();
			constraintsServicesPanel.gridx = 0; constraintsServicesPanel.gridy = 3;
			constraintsServicesPanel.gridheight = 3;
			// Services fill both ways, but only the filler has weighty, so extra vertical space
			// goes to the filler at the bottom and the services area keeps its 150-pixel preferred
			// height.
			constraintsServicesPanel.fill = java.awt.GridBagConstraints.BOTH;
			constraintsServicesPanel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsServicesPanel.weightx = 1.0;
			// The services panel uses 0,1,1,1 insets instead of the 4-pixel insets of its
			// neighbours, so it sits almost flush against the properties above it.
			constraintsServicesPanel.insets = new java.awt.Insets(0, 1, 1, 1);
			getOrganizationEditBody().add(getServicesPanel(), constraintsServicesPanel);

			java.awt.GridBagConstraints constraintsEditBodyFillerPanel = new java.awt.GridBagConstraints();
			constraintsEditBodyFillerPanel.gridx = 0; constraintsEditBodyFillerPanel.gridy = 10;
			constraintsEditBodyFillerPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsEditBodyFillerPanel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsEditBodyFillerPanel.weightx = 1.0;
			// As the only cell with weighty 1.0, the filler receives all extra height when the
			// editor is taller than its contents, which pushes the other rows to the top.
			constraintsEditBodyFillerPanel.weighty = 1.0;
			constraintsEditBodyFillerPanel.insets = new java.awt.Insets(4, 4, 4, 4);
			getOrganizationEditBody().add(getEditBodyFillerPanel(), constraintsEditBodyFillerPanel);

			java.awt.GridBagConstraints constraintsClassificationsPanel = new java.awt.GridBagConstraints();
			constraintsClassificationsPanel.gridx = 0; constraintsClassificationsPanel.gridy = 7;
			constraintsClassificationsPanel.gridheight = 3;
			constraintsClassificationsPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsClassificationsPanel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsClassificationsPanel.weightx = 1.0;
			constraintsClassificationsPanel.insets = new java.awt.Insets(4, 4, 4, 4);
			getOrganizationEditBody().add(getClassificationsPanel(), constraintsClassificationsPanel);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOrganizationEditBody;
}
/**
 * Return the OrganizationEditTop property value.
 * @return JPanel
 */
private JPanel getOrganizationEditTop() {
	if (ivjOrganizationEditTop == null) {
		try {
			ivjOrganizationEditTop = new JPanel();
			ivjOrganizationEditTop.setName("OrganizationEditTop");
			// Preferred size 0 by 25: in the North region only the 25-pixel height is used, and
			// the width follows the container.
			ivjOrganizationEditTop.setPreferredSize(new java.awt.Dimension(0, 25));
			ivjOrganizationEditTop.setOpaque(false);
			ivjOrganizationEditTop.setLayout(new javax.swing.BoxLayout(getOrganizationEditTop(), javax.swing.BoxLayout.X_AXIS));
			getOrganizationEditTop().add(getJLabel5(), getJLabel5().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOrganizationEditTop;
}
/**
 * Return the PropertiesPanel property value.
 * @return RegistryObjectPropertiesPanel
 */
private RegistryObjectPropertiesPanel getPropertiesPanel() {
	if (ivjPropertiesPanel == null) {
		try {
			// This panel provides the name, description and key fields that refetch fills and
			// actionApplyEditsInternal and clear read or reset.
			ivjPropertiesPanel = new RegistryObjectPropertiesPanel();
			ivjPropertiesPanel.setName("PropertiesPanel");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPropertiesPanel;
}
/**
 * Return the ServicesActionsPanel property value.
 * @return JPanel
 */
private JPanel getServicesActionsPanel() {
	if (ivjServicesActionsPanel == null) {
		try {
			ivjServicesActionsPanel = new JPanel();
			ivjServicesActionsPanel.setName("ServicesActionsPanel");
			ivjServicesActionsPanel.setOpaque(false);
			ivjServicesActionsPanel.setLayout(new javax.swing.BoxLayout(getServicesActionsPanel(), javax.swing.BoxLayout.X_AXIS));
			getServicesActionsPanel().add(getAddServiceButton(), getAddServiceButton().getName());
			getServicesActionsPanel().add(getEditServiceButton(), getEditServiceButton().getName());
			getServicesActionsPanel().add(getDeleteServiceButton(), getDeleteServiceButton().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjServicesActionsPanel;
}
/**
 * Return the ServicesPanel property value.
 * @return JPanel
 */
private JPanel getServicesPanel() {
	if (ivjServicesPanel == null) {
		try {
			ivjServicesPanel = new JPanel();
			ivjServicesPanel.setName("ServicesPanel");
			ivjServicesPanel.setOpaque(false);
			ivjServicesPanel.setLayout(new java.awt.BorderLayout());
			ivjServicesPanel.setPreferredSize(new java.awt.Dimension(500, 150));
			// A minimum size of 185 by 150 keeps the services table and its buttons from
			// collapsing when the grid is short of space.
			ivjServicesPanel.setMinimumSize(new java.awt.Dimension(185, 150));
			getServicesPanel().add(getServicesTablePanel(), "Center");
			getServicesPanel().add(getServicesActionsPanel(), "South");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjServicesPanel;
}
/**
 * Return the ServicesTable property value.
 * @return RegistryObjectTable
 */
private RegistryObjectTable getServicesTable() {
	if (ivjServicesTable == null) {
		try {
			ivjServicesTable = new RegistryObjectTable();
			ivjServicesTable.setName("ServicesTable");
			// The same mutual-recursion rule as the classifications getters applies: each field is
			// assigned before the other getter is called.
			getServicesTablePane().setColumnHeaderView(ivjServicesTable.getTableHeader());
			getServicesTablePane().getViewport().setBackingStoreEnabled(true);
			ivjServicesTable.setBounds(0, 0, 200, 200);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjServicesTable;
}
/**
 * Return the ServicesTablePane property value.
 * @return JScrollPane
 */
private JScrollPane getServicesTablePane() {
	if (ivjServicesTablePane == null) {
		try {
			ivjServicesTablePane = new JScrollPane();
			ivjServicesTablePane.setName("ServicesTablePane");
			ivjServicesTablePane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			ivjServicesTablePane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			ivjServicesTablePane.setAlignmentX(0.0f);
			ivjServicesTablePane.setAlignmentY(0.0f);
			getServicesTablePane().setViewportView(getServicesTable());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjServicesTablePane;
}
/**
 * Return the ServicesTablePanel property value.
 * @return JPanel
 */
private JPanel getServicesTablePanel() {
	if (ivjServicesTablePanel == null) {
		try {
			ivjServicesTablePanel = new JPanel();
			ivjServicesTablePanel.setName("ServicesTablePanel");
			ivjServicesTablePanel.setOpaque(false);
			ivjServicesTablePanel.setLayout(new java.awt.BorderLayout());
			getServicesTablePanel().add(getJPanel5(), "North");
			getServicesTablePanel().add(getServicesTablePane(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjServicesTablePanel;
}
/**
 * Return the UserEmailEditor property value.
 * @return com.gallerel.webservices.registrytools.swing.AttributeEditorPanel
 */
private com.gallerel.webservices.registrytools.swing.AttributeEditorPanel getUserEmailEditor() {
	if (ivjUserEmailEditor == null) {
		try {
			// This is the editor whose value actionApplyEditsInternal copies into the model's
			// email field.
			ivjUserEmailEditor = new com.gallerel.webservices.registrytools.swing.AttributeEditorPanel();
			ivjUserEmailEditor.setName("UserEmailEditor");
			ivjUserEmailEditor.setLabel("Contact Email");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUserEmailEditor;
}
/**
 * Return the UserPropertiesPanel property value.
 * @return JPanel
 */
private JPanel getUserPropertiesPanel() {
	if (ivjUserPropertiesPanel == null) {
		try {
			ivjUserPropertiesPanel = new JPanel();
			ivjUserPropertiesPanel.setName("UserPropertiesPanel");
			ivjUserPropertiesPanel.setOpaque(false);
			// getUserPropertiesPanelBoxLayout calls back into this getter. The field is already
			// assigned at that point, so the callback returns this panel and the Y-axis layout
			// targets it.
			ivjUserPropertiesPanel.setLayout(getUserPropertiesPanelBoxLayout());
			// The panel holding the email editor starts hidden, and nothing in this class shows
			// it.
			ivjUserPropertiesPanel.setVisible(false);
			getUserPropertiesPanel().add(getUserEmailEditor(), getUserEmailEditor().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUserPropertiesPanel;
}
/**
 * Return the UserPropertiesPanelBoxLayout property value.
 * @return javax.swing.BoxLayout
 */
private javax.swing.BoxLayout getUserPropertiesPanelBoxLayout() {
	// A new BoxLayout is built on each call and held in a local variable with the same name as the
	// field. This getter is called once, from getUserPropertiesPanel.
	javax.swing.BoxLayout ivjUserPropertiesPanelBoxLayout = null;
	try {
		ivjUserPropertiesPanelBoxLayout = new javax.swing.BoxLayout(getUserPropertiesPanel(), javax.swing.BoxLayout.Y_AXIS);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	;
	return ivjUserPropertiesPanelBoxLayout;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {

}
/**
 * Initializes connections
 */
private void initConnections() throws java.lang.Exception {
	// Registers the one shared handler on all nine buttons; each getter creates its button if
	// needed. The method runs once from initialize. A second call would add the handler again and
	// make every click run its action twice.
	getAddServiceButton().addActionListener(ivjEventHandler);
	getEditServiceButton().addActionListener(ivjEventHandler);
	getDeleteServiceButton().addActionListener(ivjEventHandler);
	getOrganizationApplyButton().addActionListener(ivjEventHandler);
	getOrganizationCancelButton().addActionListener(ivjEventHandler);
	getOrganizationDeleteButton().addActionListener(ivjEventHandler);
	getAddClassificationButton().addActionListener(ivjEventHandler);
	getEditClassificationButton().addActionListener(ivjEventHandler);
	getDeleteClassificationButton().addActionListener(ivjEventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	// Sets up the outer BorderLayout with the body in the center, the Apply/Cancel/Delete row at
	// the bottom and the title row at the top, and wires the buttons last. The 531 by 349 size is
	// what main uses to size its frame.
	try {
		setName("OrganizationEditPanel");
		setOpaque(false);
		setLayout(new java.awt.BorderLayout());
		// The orange background is not painted, because the panel was just made non-opaque.
		setBackground(java.awt.Color.orange);
		setSize(531, 349);
		add(getOrganizationEditBody(), "Center");
		add(getOrganizationEditActions(), "South");
		add(getOrganizationEditTop(), "North");
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * main entrypoint - starts the panel 
 * @param String[] args
 */
public static void main(java.lang.String[] args) {
	// Shows the panel in a frame for a visual check. setInterface is never called, so ui_ and
	// client_ stay null and the buttons cannot complete their actions.
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		OrganizationEditPanel aOrganizationEditPanel;
		aOrganizationEditPanel = new OrganizationEditPanel();
		frame.setContentPane(aOrganizationEditPanel);
		// The frame is sized to the panel first and then enlarged by its insets once shown, when
		// the insets are known. For example, with insets of 30 at the top and 4 on the other
		// sides, the frame becomes 539 by 383.
		frame.setSize(aOrganizationEditPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				// Closing the window ends the whole JVM.
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}

    /**
     * Clear events blank the panel and return without changing currentEvent_, and action events
     * are ignored. Every other event becomes currentEvent_. When the event has no next focus, it
     * is given next-event codes 10 and 1 before the organization is loaded, or the fields are
     * cleared when the focus is not an organization.
     */
    public void notify(RegistryToolEvent event){ 

      try {
	  if ( event.isClear() ) 
	  {
          clear();
          return;
      }
      else if ( event.isActionEvent() ) 
      {
          return;
      }
      RegistryObjectModel rom = event.getSelected();
      currentEvent_ = event;
      // setNextEvent modifies the incoming event object itself, so the sender sees the added codes
      // too.
      if ( !currentEvent_.hasNextFocus() ) 
      {
          currentEvent_.setNextEvent(10, 1);
      }
      if ( event.isFocusOrganization() ) 
      {
          // The cast assumes that an organization-focus event always selects an OrganizationModel.
          // Otherwise it throws, and the catch below only prints the stack trace.
          refetch((OrganizationModel)rom);
      }
      else 
      {
          clear();
      }
      }
      catch ( Exception e ) 
      {
          // Failures here go to the console, not to ui_, so notify can run before setInterface
          // without a second failure inside the handler.
          e.printStackTrace();
      }
  }
    /**
     * Copies the organization's name, description and key into the properties panel, using an
     * empty string for any that is null. It then rebuilds the services table from the model's
     * service list and always empties the classifications table. The email editor is not touched.
     */
    public void refetch(OrganizationModel orgModel){
        try 
		{
			Organization org = (Organization)orgModel.getRegistryObject();
			// This starting value is always overwritten before it is used, because each field
			// either assigns value or writes an empty string directly.
			String value = new String();
			// name
			if ( org.getName()!=null ) 
			{
				value = org.getName().getValue();
				getPropertiesPanel().setName(value);
			}
			else
			{
				getPropertiesPanel().setName("");
			}
			// description
			if ( org.getDescription() != null ) 
			{
				value = org.getDescription().getValue();
				getPropertiesPanel().setDescription(value);
			}
			else 
			{
				getPropertiesPanel().setDescription("");
			}
			// key
			if ( org.getKey() != null ) 
			{
				// The key is shown through its id string, which is the value
				// actionApplyEditsInternal later reads back as the model's key.
				value = org.getKey().getId();
				getPropertiesPanel().setKey(value);
			}
			else 
			{
				getPropertiesPanel().setKey("");
			}
			// servicesTable data
			getServicesTable().setRegistryObjects(new RegistryObjectTableModel(orgModel.getServiceModels()));
			// classificationTable data
			getClassificationsTable().setRegistryObjects(new RegistryObjectTableModel(new Vector()));
        }
		catch ( JAXRException e ) 
		{
			// JAXRException has to be caught before Exception, because Java rejects a catch for a
			// subclass placed after its superclass. Both branches report the error the same way.
			ui_.showException(e, "OrganizationEditPanel.refetch()");
		}
		catch ( Exception e ) 
		{
			ui_.showException(e, "OrganizationEditPanel.refetch()");
		}
	}
	public void setInterface(RegistryOperationsUI ui) 
	{
		// IMPORTANT:  setInterface method is where the internal reference to JAXRClient is assigned
		// ASSUMPTIONS:  RegistryOperationsUI holds a valid JAXRClient
		
		ui_ = ui;
		// The client is read once here. If the UI later holds a different JAXRClient, this panel
		// keeps using the old one until setInterface is called again.
		client_ = ui_.getJAXRClient();
    }
	public void setTitle(String text) 
	{
		
	}
}
