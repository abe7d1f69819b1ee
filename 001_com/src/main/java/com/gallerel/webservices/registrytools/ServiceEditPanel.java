/*
 * Swing panel that edits one registry service chosen by an incoming RegistryToolEvent. notify()
 * stores the event, and for a service focus refetch() copies the service's name, description, key,
 * providing organization and binding list into the form. Button presses go through IvjEventHandler
 * to the action methods. Those methods read the selected model and the next event from
 * currentEvent_, call the JAXRClient to update or delete, adjust the local models, and send a
 * follow-up event through the RegistryOperationsUI. Child components are built lazily by their
 * getters and assembled once in initialize(), and setInterface() must run before any button action
 * because it sets ui_ and client_.
 */
package com.gallerel.webservices.registrytools;

import com.gallerel.webservices.registrytools.infomodel.OrganizationModel;
import com.gallerel.webservices.registrytools.infomodel.RegistryObjectModel;
import com.gallerel.webservices.registrytools.infomodel.ServiceBindingModel;
import com.gallerel.webservices.registrytools.infomodel.ServiceModel;
import com.gallerel.webservices.registrytools.jaxr.JAXRClient;
import com.gallerel.webservices.registrytools.swing.AttributeEditorPanel;
import com.gallerel.webservices.registrytools.table.RegistryObjectTable;
import com.gallerel.webservices.registrytools.table.RegistryObjectTableModel;

import java.awt.LayoutManager;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.Service;

/**
 * Panel for editing a service, its service bindings and showing
 * its parent organization.
 */
public class ServiceEditPanel extends JPanel implements RegistryOperationsUIListener { 
  private JLabel ivjJLabel5 = null;
  private JPanel ivjJPanel5 = null;
  private RegistryObjectPropertiesPanel ivjPropertiesPanel = null;
  /**
   * Registry client taken from the UI in setInterface(). Every registry update and delete in this
   * panel goes through it, and actionApplyEditsInternal() also binds the service model to it
   * before updating.
   */
  protected JAXRClient client_;
  /**
   * Target for the wait state, error display and outgoing events. It is set by setInterface() and
   * used by every action method, so those methods need setInterface() to have run first.
   */
  protected RegistryOperationsUI ui_;
  /**
   * Last event passed to notify(), replaced on every call, including clear and action events. The
   * action methods read the selected model and the next event type and focus from it, so they act
   * on whatever notify() stored most recently.
   */
  protected RegistryToolEvent currentEvent_;
  /**
   * Set only by setParentOrganization(), which refetch() calls with the service's providing
   * organization, or with null when it has none.
   */
  protected Organization parentOrganization_;
  /**
   * One listener shared by all seven buttons; initConnections() attaches it to each.
   */
  IvjEventHandler ivjEventHandler = new IvjEventHandler();

  /**
   * Routes a press by comparing the event source with the cached button instances, so the action
   * command strings set on the buttons play no part in dispatch. The checks are separate ifs, but
   * each getter returns a distinct button, so a press reaches exactly one connEtoC method.
   */
  class IvjEventHandler implements java.awt.event.ActionListener {
    public void actionPerformed(java.awt.event.ActionEvent e) {
      if (e.getSource() == ServiceEditPanel.this.getAddServiceBindingsButton()) 
        connEtoC1();
      if (e.getSource() == ServiceEditPanel.this.getEditServiceBindingsButton()) 
        connEtoC2();
      if (e.getSource() == ServiceEditPanel.this.getDeleteServiceBindingsButton()) 
        connEtoC3();
      if (e.getSource() == ServiceEditPanel.this.getServiceApplyButton()) 
        connEtoC4();
      if (e.getSource() == ServiceEditPanel.this.getServiceCancelButton()) 
        connEtoC5();
      if (e.getSource() == ServiceEditPanel.this.getServiceDeleteButton()) 
        connEtoC6();
      if (e.getSource() == ServiceEditPanel.this.getEditOrganizationButton()) 
        connEtoC7();
    };
  };
  private JButton ivjAddServiceBindingsButton = null;
  private JButton ivjDeleteServiceBindingsButton = null;
  private JPanel ivjEditActions = null;
  private JPanel ivjEditBody = null;
  private JButton ivjEditServiceBindingsButton = null;
  private JPanel ivjEditTop = null;
  private JButton ivjServiceApplyButton = null;
  private JPanel ivjServiceBindingsActionsPanel = null;
  private JPanel ivjServiceBindingsPanel = null;
  private JLabel ivjJLabel11 = null;
  private JScrollPane ivjServiceBindingsTablePane = null;
  private JPanel ivjServiceBindingsTablePanel = null;
  private RegistryObjectTable ivjServiceBindingsTable = null;
  private JButton ivjServiceCancelButton = null;
  private AttributeEditorPanel ivjParentOrganizationDisplay = null;
  private JPanel ivjJPanel2 = null;
  private JButton ivjEditOrganizationButton = null;
  private JPanel ivjPageNavigationPanel = null;
  private JButton ivjServiceDeleteButton = null;

/**
 * Only this constructor runs initialize(), which builds the child components and attaches the
 * button listener; main() uses it.
 */
public ServiceEditPanel() {
  super();
  initialize();
}

/**
 * Passes the layout to JPanel without calling initialize(), so this constructor sets up no form
 * components or listeners.
 */
public ServiceEditPanel(LayoutManager layout) {
  super(layout);
}

/**
 * Like the layout constructor, this skips initialize().
 */
public ServiceEditPanel(LayoutManager layout, boolean isDoubleBuffered) {
  super(layout, isDoubleBuffered);
}

/**
 * Also skips initialize(); only the double-buffering flag reaches JPanel.
 */
public ServiceEditPanel(boolean isDoubleBuffered) {
  super(isDoubleBuffered);
}

/**
 * Apply button handler. It saves the form only when the current selection is a ServiceModel. It
 * moves on only when the save succeeds, by sending an event built from the current event's next
 * event type and next focus; a failed save leaves the form showing. The wait state is cleared on
 * every path, including when the selection is not a ServiceModel and nothing is saved.
 */
public void actionApplyEdits() {
  try {
    // getSelected() returns the model stored by notify(); any other model type skips the save
    // entirely.
    Object o = currentEvent_.getSelected();
    if (o instanceof ServiceModel) {
      // show wait state
      ui_.showWait(true);
      
      // perform local function and upon success notify
      boolean opresult = actionApplyEditsInternal();
      if (opresult) {
        // determine next focus and notify
        RegistryToolEvent event = new RegistryToolEvent(
          currentEvent_.getNextEventType(),
          currentEvent_.getNextFocus(), this);
        ui_.notify(event);
      }
    }
    ui_.showWait(false);
  } catch (Exception e) {
    ui_.showException(e, "ServiceEditPanel.actionApplyEdits()");
    ui_.showWait(false);
  }
}

/**
 * Copies name, description and key from the properties panel into the selected ServiceModel's
 * fields. It then binds the model to the client and pushes its Service to the registry. It returns
 * the client's result, or false after showing the error when any step throws, and callers use that
 * boolean to decide whether to move on. The cast assumes the current selection is a ServiceModel.
 */
protected boolean actionApplyEditsInternal() {
  try {
    // make changes to internal model and update on registry
    // retrieve values from form
    ServiceModel serviceM = (ServiceModel)(currentEvent_.getSelected());
    // use these values to modify ServiceModel object
    serviceM.name = getPropertiesPanel().getName();
    serviceM.description = getPropertiesPanel().getDescription();
    serviceM.key = getPropertiesPanel().getKey();
    // bind the service object model
    serviceM.bind(client_);
    // update on registry
    boolean opresult = client_.update(serviceM.getService());
    return opresult;
  } catch (Exception e) {
    ui_.showException(e, "ServiceEditPanel.actionApplyEditsInternal()");
    return false;
  }
}

/**
 * Asks for confirmation with the default Yes/No/Cancel dialog. Only a result of 0
 * (JOptionPane.YES_OPTION) sends an event with the current event's next event type and focus. No,
 * Cancel or closing the dialog keeps the panel as it is. Nothing from the form is written to the
 * model or the registry here.
 */
public void actionCancelEdits() {
  try {
    // verify cancel action
    int result = JOptionPane.showConfirmDialog(null, "Cancel edits?");
    if (result == 0) {
      // determine next focus and notify
      RegistryToolEvent event = new RegistryToolEvent(
        currentEvent_.getNextEventType(),
        currentEvent_.getNextFocus(),
        this);
      ui_.notify(event);
    }
  } catch (Exception e) {
    ui_.showException(e, "ServiceEditPanel.actionApplyEdits()");
  }
}

/**
 * Delete button handler. The registry delete runs first. Only when the client reports success is
 * the service removed from its providing OrganizationModel, a delete event sent and the form
 * cleared, so a failed delete leaves the local models and the form unchanged. Declining the
 * confirmation returns before the wait state is set.
 */
public void actionDeleteService() {
  try {
    // confirm delete action
    ServiceModel serviceM  = (ServiceModel)(currentEvent_.getSelected());
    String name = ((RegistryObject)serviceM.getService()).getName().getValue();
    String confirmation = "Are you sure you want to delete Service "
      + name + "?";
    // Option type 0 is JOptionPane.YES_NO_OPTION, and only a result of 0 (YES_OPTION) continues
    // past the check below.
    int result = JOptionPane.showConfirmDialog(null, confirmation, "Confirm delete", 0);
    if (result != 0) {
      return;
    }
    
    ui_.showWait(true);
    
    // get the parent OrganizationModel object
    OrganizationModel orgM = serviceM.getProvidingOrganizationModel();

    // call delete method of client
    boolean opresult = client_.delete(serviceM.getService());
    if (opresult) {
      // remove from parent OrganizationModel object of its children
      orgM.removeService(serviceM);
      // notify other components
      RegistryToolEvent event = RegistryToolEvent.makeDeleteEvent(serviceM,this);
      ui_.notify(event);
      // Clearing after the notify empties the text fields and the binding table, since the service
      // they showed is gone from the registry.
      clear();
    }
    ui_.showWait(false);
  } catch (Exception e) {
    ui_.showException(e, "ServiceEditPanel.actionDeleteService()");
    ui_.showWait(false);
  }
}

/**
 * Delete button of the bindings table; with no selected row it shows a reminder and returns. After
 * confirmation it deletes the binding on the registry. Only on success does it remove the binding
 * from the selected ServiceModel, drop that one row from the table model and send a delete event.
 * The current selection must be the ServiceModel that owns the binding, because that is the model
 * it is removed from.
 */
public void actionDeleteServiceBinding() {
  try {
    // get the selected row
    int selRow = getServiceBindingsTable().getSelectedRow();
    if (selRow < 0) {
      // selection has nothing
      JOptionPane.showMessageDialog(null, "Select a ServiceBinding from the table", "Reminder", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    // confirm delete
    RegistryObjectModel selRom = getServiceBindingsTable().getRegistryObjectModel(selRow);
    ServiceBindingModel serviceBindingM = (ServiceBindingModel)selRom;
    String name = ((RegistryObject)serviceBindingM.getServiceBinding()).getName().getValue();
    String confirmation = "Are you sure you want to delete Service Binding "
      + name + "?";
    // With a null name the text built above would read "Service Binding null?", and with an empty
    // one "Service Binding ?". Either case switches to a message without a name.
    if (name == null || name.equals("")) {
      confirmation = "Are you sure you want to delete this Service Binding?";
    }
    int result = JOptionPane.showConfirmDialog(null, confirmation, "Confirm delete", 0);
    if (result != 0) {
      return;
    }
    
    ui_.showWait(true);
    
    // get the parent service model object
    ServiceModel serviceM = (ServiceModel)currentEvent_.getSelected();
    
    // call delete method of client
    boolean opresult = client_.delete(serviceBindingM.getServiceBinding());
    if (opresult) {
      // remove from parent model object of its children
      serviceM.removeServiceBinding(serviceBindingM);
      RegistryObjectTableModel model =
        (RegistryObjectTableModel)getServiceBindingsTable().getModel();
      // remove just this one
      model.remove(serviceBindingM);
      // notify other components
      RegistryToolEvent event = RegistryToolEvent.makeDeleteEvent(serviceBindingM, this);
      ui_.notify(event);
    }
    ui_.showWait(false);
  } catch (Exception e) {
    ui_.showException(e, "ServiceEditPanel.actionDeleteServiceBinding()");
    ui_.showWait(false);
  }
}

/**
 * Sends an edit event for the OrganizationModel that provides the selected service, through the
 * UI. The form is not saved first, so unapplied changes to the service are not written to the
 * registry.
 */
public void actionEditOrganization() {
  try {
    // notify parent panels of edit service
    // get service and then organization model object
    ServiceModel sm = (ServiceModel)currentEvent_.getSelected();
    OrganizationModel om = sm.getProvidingOrganizationModel();
    RegistryToolEvent event = RegistryToolEvent.makeEditEvent(om, this);
    ui_.notify(event);
  } catch (Exception e) {
    ui_.showException(e, "ServiceEditPanel.actionEditOrganization()");
  }
}

/**
 * Edit button of the bindings table; without a selected row it shows a reminder and returns.
 * Otherwise it builds an edit event for the chosen ServiceBindingModel. Before sending it, it
 * calls setNextEvent with 11 and that event's own event type, so the next event stored on the
 * outgoing event replaces whatever makeEditEvent set.
 */
public void actionEditServiceBinding() {
  try {
    // get the selected row
    int selRow = getServiceBindingsTable().getSelectedRow();
    if (selRow < 0) {
      // selection has nothing
      JOptionPane.showMessageDialog(null, "Select a ServiceBinding from the table", "Reminder", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    // notify parent panel of service binding selection
    RegistryObjectModel selRom = getServiceBindingsTable().getRegistryObjectModel(selRow);
    ServiceBindingModel sm = (ServiceBindingModel)selRom;
    RegistryToolEvent event = RegistryToolEvent.makeEditEvent(sm, this);
    // specialize the next event type before notifying
    event.setNextEvent(11, event.getEventType());
    ui_.notify(event);
  } catch (Exception e) {
    ui_.showException(e, "ServiceEditPanel.actionEditServiceBinding()");
  }
}

/**
 * New button of the bindings table. It first saves the form through actionApplyEditsInternal() but
 * ignores the result, so the new binding is still created and announced if that save failed.
 * makeServiceBinding receives the client and the selected ServiceModel as its parent, and a new
 * event carrying the binding goes out through the UI.
 */
public void actionNewServiceBinding() {
  try {
    // store edits
    actionApplyEditsInternal();
    
    // notify other components
    // first determine the parent service
    ServiceModel service = (ServiceModel)currentEvent_.getSelected();
    ServiceBindingModel sm = ServiceBindingModel.makeServiceBinding(client_, service);
    RegistryToolEvent event = RegistryToolEvent.makeNewEvent(sm, this);
    ui_.notify(event);
  } catch (Exception e) {
    ui_.showException(e, "ServiceEditPanel.actionNewServiceBinding()");
  }
}

/**
 * Empties the three text fields and gives the binding table a model over an empty Vector. The
 * parent organization display and parentOrganization_ keep their values, and errors are only
 * printed to the console.
 */
public void clear() {
  try {
    getPropertiesPanel().setDescription("");
    getPropertiesPanel().setName("");
    getPropertiesPanel().setKey("");
    getServiceBindingsTable().setRegistryObjects(
      new RegistryObjectTableModel(new Vector()));
  } catch (Exception e) {
    e.printStackTrace();
  }
}

/**
 * connEtoC1:  (AddServiceBindingsButton.action.actionPerformed(java.awt.event.ActionEvent) --> ServiceEditPanel.actionNewServiceBinding()V)
 */
private void connEtoC1() {
  try {
    this.actionNewServiceBinding();
  } catch (Throwable ivjExc) {
    // Any Throwable from the action goes to handleException instead of propagating into AWT event
    // dispatch; the same holds for every connEtoC method.
    handleException(ivjExc);
  }
}

/**
 * connEtoC2:  (EditServiceBindingsButton.action.actionPerformed(java.awt.event.ActionEvent) --> ServiceEditPanel.actionEditServiceBinding()V)
 */
private void connEtoC2() {
  try {
    this.actionEditServiceBinding();
  } catch (Throwable ivjExc) {
    handleException(ivjExc);
  }
}

/**
 * connEtoC3:  (DeleteServiceBindingsButton.action.actionPerformed(java.awt.event.ActionEvent) --> ServiceEditPanel.actionDeleteServiceBinding()V)
 */
private void connEtoC3() {
  try {
    this.actionDeleteServiceBinding();
  } catch (Throwable ivjExc) {
    handleException(ivjExc);
  }
}

/**
 * connEtoC4:  (ServiceApplyButton.action.actionPerformed(java.awt.event.ActionEvent) --> ServiceEditPanel.actionApplyEdits()V)
 */
private void connEtoC4() {
  try {
    this.actionApplyEdits();
  } catch (Throwable ivjExc) {
    handleException(ivjExc);
  }
}

/**
 * connEtoC5:  (ServiceCancelButton.action.actionPerformed(java.awt.event.ActionEvent) --> ServiceEditPanel.actionCancelEdits()V)
 */
private void connEtoC5() {
  try {
    this.actionCancelEdits();
  } catch (Throwable ivjExc) {
    handleException(ivjExc);
  }
}

/**
 * connEtoC6:  (ServiceDeleteButton.action.actionPerformed(java.awt.event.ActionEvent) --> ServiceEditPanel.actionDeleteService()V)
 */
private void connEtoC6() {
  try {
    this.actionDeleteService();
  } catch (Throwable ivjExc) {
    handleException(ivjExc);
  }
}

/**
 * connEtoC7:  (EditOrganizationButton.action.actionPerformed(java.awt.event.ActionEvent) --> ServiceEditPanel.actionEditOrganization()V)
 */
private void connEtoC7() {
  try {
    this.actionEditOrganization();
  } catch (Throwable ivjExc) {
    handleException(ivjExc);
  }
}

/**
 * Return the AddServiceBindingsButton property value.
 * @return javax.swing.JButton
 */
private JButton getAddServiceBindingsButton() {
  // Created on the first call and cached in the field, as in every getter below. Later calls,
  // including the one in initConnections(), return the same instance that was placed in the
  // layout.
  if (ivjAddServiceBindingsButton == null) {
    try {
      ivjAddServiceBindingsButton = new javax.swing.JButton();
      ivjAddServiceBindingsButton.setName("AddServiceBindingsButton");
      ivjAddServiceBindingsButton.setOpaque(false);
      ivjAddServiceBindingsButton.setAlignmentX(0.5F);
      ivjAddServiceBindingsButton.setText("New");
      ivjAddServiceBindingsButton.setActionCommand("actionAddService");
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjAddServiceBindingsButton;
}

private static void getBuilderData() {

}

/**
 * Return the DeleteServiceBindingsButton property value.
 * @return javax.swing.JButton
 */
private JButton getDeleteServiceBindingsButton() {
  if (ivjDeleteServiceBindingsButton == null) {
    try {
      ivjDeleteServiceBindingsButton = new javax.swing.JButton();
      ivjDeleteServiceBindingsButton.setName("DeleteServiceBindingsButton");
      ivjDeleteServiceBindingsButton.setOpaque(false);
      ivjDeleteServiceBindingsButton.setAlignmentX(0.5F);
      ivjDeleteServiceBindingsButton.setText("Delete");
      ivjDeleteServiceBindingsButton.setActionCommand("actionDeleteService");
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjDeleteServiceBindingsButton;
}

/**
 * Return the EditActions property value.
 * @return javax.swing.JPanel
 */
private JPanel getEditActions() {
  if (ivjEditActions == null) {
    try {
      ivjEditActions = new javax.swing.JPanel();
      ivjEditActions.setName("EditActions");
      ivjEditActions.setPreferredSize(new java.awt.Dimension(0, 25));
      ivjEditActions.setOpaque(false);
      // getEditActions() is called again inside its own construction. The field is already
      // assigned, so the inner call returns the panel being built instead of recursing, and
      // BoxLayout gets the very container it lays out, as it requires.
      ivjEditActions.setLayout(new javax.swing.BoxLayout(getEditActions(), javax.swing.BoxLayout.X_AXIS));
      // Laid out left to right in add order: Apply, Cancel, Delete, then the panel holding Edit
      // Organization.
      getEditActions().add(getServiceApplyButton(), getServiceApplyButton().getName());
      getEditActions().add(getServiceCancelButton(), getServiceCancelButton().getName());
      getEditActions().add(getServiceDeleteButton(), getServiceDeleteButton().getName());
      getEditActions().add(getPageNavigationPanel(), getPageNavigationPanel().getName());
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjEditActions;
}

/**
 * Return the EditBody property value.
 * @return javax.swing.JPanel
 */
private JPanel getEditBody() {
  if (ivjEditBody == null) {
    try {
      ivjEditBody = new javax.swing.JPanel();
      ivjEditBody.setName("EditBody");
      ivjEditBody.setOpaque(false);
      // Grid rows: organization display at row 0, properties panel across rows 1 to 2, bindings
      // panel across rows 3 to 5, and the empty filler panel at row 6.
      ivjEditBody.setLayout(new java.awt.GridBagLayout());

      java.awt.GridBagConstraints constraintsParentOrganizationDisplay = 
        new java.awt.GridBagConstraints();
      constraintsParentOrganizationDisplay.gridx = 0;
      constraintsParentOrganizationDisplay.gridy = 0;
      constraintsParentOrganizationDisplay.fill = java.awt.GridBagConstraints.HORIZONTAL;
      constraintsParentOrganizationDisplay.anchor = java.awt.GridBagConstraints.NORTHWEST;
      constraintsParentOrganizationDisplay.weightx = 1.0;
      constraintsParentOrganizationDisplay.insets = new java.awt.Insets(4, 4, 4, 4);
      getEditBody().add(getParentOrganizationDisplay(), constraintsParentOrganizationDisplay);

      java.awt.GridBagConstraints constraintsPropertiesPanel = new java.awt.GridBagConstraints();
      constraintsPropertiesPanel.gridx = 0;
      constraintsPropertiesPanel.gridy = 1;
      constraintsPropertiesPanel.gridheight = 2;
      constraintsPropertiesPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
      constraintsPropertiesPanel.anchor = java.awt.GridBagConstraints.NORTHWEST;
      constraintsPropertiesPanel.weightx = 1.0;
      constraintsPropertiesPanel.insets = new java.awt.Insets(4, 4, 4, 4);
      getEditBody().add(getPropertiesPanel(), constraintsPropertiesPanel);

      java.awt.GridBagConstraints constraintsServiceBindingsPanel = new java.awt.GridBagConstraints();
      constraintsServiceBindingsPanel.gridx = 0;
      constraintsServiceBindingsPanel.gridy = 3;
      constraintsServiceBindingsPanel.gridheight = 3;
      constraintsServiceBindingsPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
      constraintsServiceBindingsPanel.anchor = java.awt.GridBagConstraints.NORTHWEST;
      constraintsServiceBindingsPanel.weightx = 1.0;
      constraintsServiceBindingsPanel.insets = new java.awt.Insets(0, 1, 1, 1);
      getEditBody().add(getServiceBindingsPanel(), constraintsServiceBindingsPanel);

      java.awt.GridBagConstraints constraintsJPanel2 = new java.awt.GridBagConstraints();
      constraintsJPanel2.gridx = 0;
      constraintsJPanel2.gridy = 6;
      constraintsJPanel2.fill = java.awt.GridBagConstraints.BOTH;
      constraintsJPanel2.anchor = java.awt.GridBagConstraints.NORTHWEST;
      constraintsJPanel2.weightx = 1.0;
      // Only this filler has vertical weight, so all extra height goes to row 6 and the form rows
      // stay packed at the top.
      constraintsJPanel2.weighty = 1.0;
      constraintsJPanel2.insets = new java.awt.Insets(4, 4, 4, 4);
      getEditBody().add(getJPanel2(), constraintsJPanel2);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjEditBody;
}

/**
 * Return the EditOrganizationButton property value.
 * @return javax.swing.JButton
 */
private JButton getEditOrganizationButton() {
  if (ivjEditOrganizationButton == null) {
    try {
      ivjEditOrganizationButton = new javax.swing.JButton();
      ivjEditOrganizationButton.setName("EditOrganizationButton");
      ivjEditOrganizationButton.setOpaque(false);
      ivjEditOrganizationButton.setText("Edit Organization");
      ivjEditOrganizationButton.setBackground(java.awt.Color.lightGray);
      ivjEditOrganizationButton.setActionCommand("actionEditOrg");
      ivjEditOrganizationButton.setAlignmentX(0.5F);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjEditOrganizationButton;
}

/**
 * Return the EditServiceBindingsButton property value.
 * @return javax.swing.JButton
 */
private JButton getEditServiceBindingsButton() {
  if (ivjEditServiceBindingsButton == null) {
    try {
      ivjEditServiceBindingsButton = new javax.swing.JButton();
      ivjEditServiceBindingsButton.setName("EditServiceBindingsButton");
      ivjEditServiceBindingsButton.setOpaque(false);
      ivjEditServiceBindingsButton.setAlignmentX(0.5F);
      ivjEditServiceBindingsButton.setText("Edit");
      ivjEditServiceBindingsButton.setActionCommand("actionEditService");
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjEditServiceBindingsButton;
}

/**
 * Return the EditTop property value.
 * @return javax.swing.JPanel
 */
private JPanel getEditTop() {
  if (ivjEditTop == null) {
    try {
      ivjEditTop = new javax.swing.JPanel();
      ivjEditTop.setName("EditTop");
      ivjEditTop.setPreferredSize(new java.awt.Dimension(0, 25));
      ivjEditTop.setOpaque(false);
      // Same self-reference as in getEditActions(): the field is assigned before BoxLayout
      // receives the panel.
      ivjEditTop.setLayout(new javax.swing.BoxLayout(getEditTop(), javax.swing.BoxLayout.X_AXIS));
      getEditTop().add(getJLabel5(), getJLabel5().getName());
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjEditTop;
}

/**
 * Return the JLabel11 property value.
 * @return javax.swing.JLabel
 */
private JLabel getJLabel11() {
  if (ivjJLabel11 == null) {
    try {
      ivjJLabel11 = new javax.swing.JLabel();
      ivjJLabel11.setName("JLabel11");
      ivjJLabel11.setText("Service Bindings");
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjJLabel11;
}

/**
 * Return the JLabel5 property value.
 * @return javax.swing.JLabel
 */
private JLabel getJLabel5() {
  if (ivjJLabel5 == null) {
    try {
      ivjJLabel5 = new javax.swing.JLabel();
      ivjJLabel5.setName("JLabel5");
      ivjJLabel5.setText("Service Editor");
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjJLabel5;
}

/**
 * Return the JPanel2 property value.
 * @return javax.swing.JPanel
 */
private JPanel getJPanel2() {
  if (ivjJPanel2 == null) {
    try {
      ivjJPanel2 = new javax.swing.JPanel();
      ivjJPanel2.setName("JPanel2");
      ivjJPanel2.setOpaque(false);
      // A null layout with no children makes this panel only a filler that takes the spare space
      // in the EditBody grid.
      ivjJPanel2.setLayout(null);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjJPanel2;
}

/**
 * Return the JPanel5 property value.
 * @return javax.swing.JPanel
 */
private JPanel getJPanel5() {
  if (ivjJPanel5 == null) {
    try {
      ivjJPanel5 = new javax.swing.JPanel();
      ivjJPanel5.setName("JPanel5");
      ivjJPanel5.setOpaque(false);
      ivjJPanel5.setPreferredSize(new java.awt.Dimension(100, 20));
      ivjJPanel5.setLayout(new java.awt.BorderLayout());
      getJPanel5().add(getJLabel11(), "North");
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjJPanel5;
}

/**
 * Return the PageNavigationPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getPageNavigationPanel() {
  if (ivjPageNavigationPanel == null) {
    try {
      ivjPageNavigationPanel = new javax.swing.JPanel();
      ivjPageNavigationPanel.setName("PageNavigationPanel");
      ivjPageNavigationPanel.setOpaque(false);
      ivjPageNavigationPanel.setLayout(new java.awt.BorderLayout());
      // Placing the button at East puts Edit Organization at the right end of the actions row,
      // after the three action buttons.
      getPageNavigationPanel().add(getEditOrganizationButton(), "East");
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjPageNavigationPanel;
}

/**
 * Return the ParentOrganizationDisplay property value.
 * @return com.gallerel.webservices.registrytools.swing.AttributeEditorPanel
 */
private AttributeEditorPanel getParentOrganizationDisplay() {
  if (ivjParentOrganizationDisplay == null) {
    try {
      ivjParentOrganizationDisplay = new com.gallerel.webservices.registrytools.swing.AttributeEditorPanel();
      ivjParentOrganizationDisplay.setName("ParentOrganizationDisplay");
      ivjParentOrganizationDisplay.setName("Parent Organization");
      // Read-only field whose value is set only by setParentOrganization().
      ivjParentOrganizationDisplay.setEditable(false);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjParentOrganizationDisplay;
}

/**
 * Return the PropertiesPanel property value.
 * @return com.gallerel.webservices.registrytools.RegistryObjectPropertiesPanel
 */
private RegistryObjectPropertiesPanel getPropertiesPanel() {
  if (ivjPropertiesPanel == null) {
    try {
      ivjPropertiesPanel = new com.gallerel.webservices.registrytools.RegistryObjectPropertiesPanel();
      ivjPropertiesPanel.setName("PropertiesPanel");
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjPropertiesPanel;
}

/**
 * Return the ServiceApplyButton property value.
 * @return javax.swing.JButton
 */
private JButton getServiceApplyButton() {
  if (ivjServiceApplyButton == null) {
    try {
      ivjServiceApplyButton = new javax.swing.JButton();
      ivjServiceApplyButton.setName("ServiceApplyButton");
      ivjServiceApplyButton.setOpaque(false);
      ivjServiceApplyButton.setText("Apply");
      ivjServiceApplyButton.setBackground(java.awt.Color.lightGray);
      ivjServiceApplyButton.setActionCommand("actionApplyServiceEdits");
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjServiceApplyButton;
}

/**
 * Return the ServiceBindingsActionsPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getServiceBindingsActionsPanel() {
  if (ivjServiceBindingsActionsPanel == null) {
    try {
      ivjServiceBindingsActionsPanel = new javax.swing.JPanel();
      ivjServiceBindingsActionsPanel.setName("ServiceBindingsActionsPanel");
      ivjServiceBindingsActionsPanel.setOpaque(false);
      // Same self-reference pattern as getEditActions(); New, Edit and Delete appear left to right
      // in add order.
      ivjServiceBindingsActionsPanel.setLayout(new javax.swing.BoxLayout(getServiceBindingsActionsPanel(), javax.swing.BoxLayout.X_AXIS));
      getServiceBindingsActionsPanel().add(getAddServiceBindingsButton(), getAddServiceBindingsButton().getName());
      getServiceBindingsActionsPanel().add(getEditServiceBindingsButton(), getEditServiceBindingsButton().getName());
      getServiceBindingsActionsPanel().add(getDeleteServiceBindingsButton(), getDeleteServiceBindingsButton().getName());
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjServiceBindingsActionsPanel;
}

/**
 * Return the ServiceBindingsPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getServiceBindingsPanel() {
  if (ivjServiceBindingsPanel == null) {
    try {
      ivjServiceBindingsPanel = new javax.swing.JPanel();
      ivjServiceBindingsPanel.setName("ServiceBindingsPanel");
      ivjServiceBindingsPanel.setOpaque(false);
      // Preferred and minimum heights are both 150, and the GridBag cell fills horizontally only,
      // so the bindings area keeps that height while its width follows the panel.
      ivjServiceBindingsPanel.setPreferredSize(new java.awt.Dimension(500, 150));
      ivjServiceBindingsPanel.setLayout(new java.awt.BorderLayout());
      ivjServiceBindingsPanel.setMinimumSize(new java.awt.Dimension(185, 150));
      // Action buttons go below the table area in this BorderLayout.
      getServiceBindingsPanel().add(getServiceBindingsActionsPanel(), "South");
      getServiceBindingsPanel().add(getServiceBindingsTablePanel(), "Center");
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjServiceBindingsPanel;
}

/**
 * Return the ServiceBindingsTable property value.
 * @return com.gallerel.webservices.registrytools.table.RegistryObjectTable
 */
private RegistryObjectTable getServiceBindingsTable() {
  if (ivjServiceBindingsTable == null) {
    try {
      ivjServiceBindingsTable = new com.gallerel.webservices.registrytools.table.RegistryObjectTable();
      ivjServiceBindingsTable.setName("ServiceBindingsTable");
      // The table and pane getters call each other, but each assigns its field before the call. If
      // the pane getter starts, the table is created and this call returns the existing pane; if
      // the table getter starts, the pane getter gets the existing table. Either order ends after
      // both exist, with the table header set as the pane's column header view.
      getServiceBindingsTablePane().setColumnHeaderView(ivjServiceBindingsTable.getTableHeader());
      getServiceBindingsTablePane().getViewport().setBackingStoreEnabled(true);
      ivjServiceBindingsTable.setBounds(0, 0, 200, 200);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjServiceBindingsTable;
}

/**
 * Return the ServiceBindingsTablePane property value.
 * @return javax.swing.JScrollPane
 */
private JScrollPane getServiceBindingsTablePane() {
  if (ivjServiceBindingsTablePane == null) {
    try {
      ivjServiceBindingsTablePane = new javax.swing.JScrollPane();
      ivjServiceBindingsTablePane.setName("ServiceBindingsTablePane");
      // Both scroll bars always show, even when the table fits.
      ivjServiceBindingsTablePane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      ivjServiceBindingsTablePane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      getServiceBindingsTablePane().setViewportView(getServiceBindingsTable());
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjServiceBindingsTablePane;
}

/**
 * Return the ServiceBindingsTablePanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getServiceBindingsTablePanel() {
  if (ivjServiceBindingsTablePanel == null) {
    try {
      ivjServiceBindingsTablePanel = new javax.swing.JPanel();
      ivjServiceBindingsTablePanel.setName("ServiceBindingsTablePanel");
      ivjServiceBindingsTablePanel.setOpaque(false);
      ivjServiceBindingsTablePanel.setLayout(new java.awt.BorderLayout());
      // The "Service Bindings" label panel sits above the scrolling table.
      getServiceBindingsTablePanel().add(getJPanel5(), "North");
      getServiceBindingsTablePanel().add(getServiceBindingsTablePane(), "Center");
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjServiceBindingsTablePanel;
}

/**
 * Return the ServiceCancelButton property value.
 * @return javax.swing.JButton
 */
private JButton getServiceCancelButton() {
  if (ivjServiceCancelButton == null) {
    try {
      ivjServiceCancelButton = new javax.swing.JButton();
      ivjServiceCancelButton.setName("ServiceCancelButton");
      ivjServiceCancelButton.setOpaque(false);
      ivjServiceCancelButton.setText("Cancel");
      ivjServiceCancelButton.setBackground(java.awt.Color.lightGray);
      ivjServiceCancelButton.setActionCommand("actionCancelServiceEdits");
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjServiceCancelButton;
}

/**
 * Return the ServiceDeleteButton property value.
 * @return javax.swing.JButton
 */
private JButton getServiceDeleteButton() {
  if (ivjServiceDeleteButton == null) {
    try {
      ivjServiceDeleteButton = new javax.swing.JButton();
      ivjServiceDeleteButton.setName("ServiceDeleteButton");
      ivjServiceDeleteButton.setOpaque(false);
      ivjServiceDeleteButton.setText("Delete");
      ivjServiceDeleteButton.setBackground(java.awt.Color.lightGray);
      ivjServiceDeleteButton.setActionCommand("actionDeleteOrg");
      ivjServiceDeleteButton.setAlignmentX(0.5F);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjServiceDeleteButton;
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
  // Each getter returns the instance already placed in the layout by initialize(), so the listener
  // lands on the visible buttons.
  getAddServiceBindingsButton().addActionListener(ivjEventHandler);
  getEditServiceBindingsButton().addActionListener(ivjEventHandler);
  getDeleteServiceBindingsButton().addActionListener(ivjEventHandler);
  getServiceApplyButton().addActionListener(ivjEventHandler);
  getServiceCancelButton().addActionListener(ivjEventHandler);
  getServiceDeleteButton().addActionListener(ivjEventHandler);
  getEditOrganizationButton().addActionListener(ivjEventHandler);
}

/**
 * Initialize the class.
 */
private void initialize() {
  try {
    // Fixed size 531 by 509, which main() reads through getSize() to size its frame.
    setName("EditPanel");
    setOpaque(false);
    setLayout(new java.awt.BorderLayout());
    setBackground(java.awt.Color.orange);
    setSize(531, 509);
    // Building EditBody, EditActions and EditTop creates every child component through its getter.
    // The buttons therefore exist before initConnections() attaches the listener on the last line.
    add(getEditBody(), "Center");
    add(getEditActions(), "South");
    add(getEditTop(), "North");
    initConnections();
  } catch (java.lang.Throwable ivjExc) {
    handleException(ivjExc);
  }
}

/**
 * main entrypoint - starts the part when it is run as an application
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
  try {
   javax.swing.JFrame frame = new javax.swing.JFrame();
   ServiceEditPanel aServiceEditPanel;
   aServiceEditPanel = new ServiceEditPanel();
   frame.setContentPane(aServiceEditPanel);
   frame.setSize(aServiceEditPanel.getSize());
   frame.addWindowListener(new java.awt.event.WindowAdapter() {
     public void windowClosing(java.awt.event.WindowEvent e) {
       System.exit(0);
     };
   });
   // Insets are known only once the frame is shown, so the size is enlarged afterwards. With the
   // panel's 531 by 509 and insets of 30 top, 4 left, 4 bottom and 4 right, the frame grows to 539
   // by 543.
   frame.show();
   java.awt.Insets insets = frame.getInsets();
   frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
   frame.setVisible(true);
  } catch (Throwable exception) {
   System.err.println("Exception occurred in main() of javax.swing.JPanel");
   exception.printStackTrace(System.out);
  }
}

/**
 * The notify method is the callback method of this class for registry tool events.
 */
public void notify(RegistryToolEvent event) {
  // Stores the event first, so even clear and action events become currentEvent_ and later button
  // actions read from them. A clear event empties the form, and an action event stops here.
  // Otherwise, an event without a next focus gets setNextEvent(10, 1) as a default. Then the form
  // is filled for a service focus or cleared for any other focus.
  try {
    // reset currentEvent
    currentEvent_ = event;
    // handle package clean request
    if (event.isClear()) {
      clear();
      return;
    }
    
    // nothing to do if this is an action event
    if (event.isActionEvent()) {
      return;
    }
    
    // acquire model object of interest from event
    RegistryObjectModel rom = event.getSelected();

    // when no next event is specified, set a default one
    if (!currentEvent_.hasNextFocus()) {
      currentEvent_.setNextEvent(10, 1);
    }
    // repaint
    if (event.isFocusService()) {
      // The cast assumes the selection of a service-focus event is a ServiceModel.
      refetch((ServiceModel)rom);
    } else {
      clear();
    }
  } catch (Exception e) {
    // Errors here are printed to the console rather than shown through ui_.
    e.printStackTrace();
  }
}

/**
 * Fill the form from the service model object
 */
public void refetch(ServiceModel serviceModel) {
  // Copies the service's name, description and key into the properties panel, using an empty
  // string whenever one of them is null. It then shows the providing organization and loads the
  // binding table from the model's binding list. Exceptions go to ui_.showException, so
  // setInterface() must have run.
  try {
    Service service = (Service)serviceModel.getRegistryObject();
    String value = new String();

    // Name
    if (((RegistryObject)service).getName() != null) {
      value = ((RegistryObject)service).getName().getValue();
      getPropertiesPanel().setName(value);
    } else {
      getPropertiesPanel().setName("");
    }

    // Description
    if (((RegistryObject)service).getDescription() != null) {
      value = ((RegistryObject)service).getDescription().getValue();
      getPropertiesPanel().setDescription(value);
    } else {
      getPropertiesPanel().setDescription("");
    }

    // Key
    if (((RegistryObject)service).getKey() != null) {
      // Shows the key's id string, the value that actionApplyEditsInternal() later copies back
      // into the model's key field.
      value = ((RegistryObject)service).getKey().getId();
      getPropertiesPanel().setKey(value);
    } else {
      getPropertiesPanel().setKey("");
    }

    // Parent Organization, or null when the service has none
    setParentOrganization(service.getProvidingOrganization());

    // Service Bindings table
    getServiceBindingsTable().setRegistryObjects(
      new RegistryObjectTableModel(serviceModel.getServiceBindingModels()));
  } catch (JAXRException e) {
    ui_.showException(e, "ServiceEditPanel.refetch()");
  } catch (Exception e) {
    ui_.showException(e, "ServiceEditPanel.refetch()");
  }
}

/**
 * Must be called before any button action. It stores the UI and fetches the JAXRClient from it,
 * and both fields stay null until then.
 */
public void setInterface(RegistryOperationsUI ui) {
  ui_ = ui;
  client_ = ui_.getJAXRClient();
}

/**
 * Set the parent organization org for
 * views to show to user.
 */
public void setParentOrganization(Organization parent) {
  // The field is set before the display, so it changes even if updating the display throws. The
  // display shows an empty string for a null organization; otherwise it shows the name, or the
  // description when the name is null, or "???" when both are null.
  parentOrganization_ = parent;
  try {
    if (parent == null) {
      getParentOrganizationDisplay().setValue("");
    } else if (((RegistryObject)parent).getName() != null) {
      getParentOrganizationDisplay().setValue(((RegistryObject)parent).getName().getValue());
    } else if (((RegistryObject)parent).getDescription() != null) {
      getParentOrganizationDisplay().setValue(((RegistryObject)parent).getDescription().getValue());
    } else {
      getParentOrganizationDisplay().setValue("???");
    }
  } catch (JAXRException e) {
    e.printStackTrace();
  } catch (Exception e) {
    e.printStackTrace();
  }
}

public void setTitle(String text) {
}
}
