/*
 * Provides a Swing form for viewing and editing one service binding taken from a registry, with an
 * Apply, Cancel and Delete button plus a button that jumps to the parent service. Events from the
 * surrounding UI arrive through notify, which stores the event as currentEvent_ and either clears
 * the form or loads the selected ServiceBindingModel through refetch. The button handlers read
 * currentEvent_ for the selected model and for the follow-up event to send. They use client_ to
 * update or delete the binding and report back through ui_.notify. setInterface must be called
 * before any button action, because every action uses ui_ and client_, and notify must have
 * delivered an event so currentEvent_ is set.
 */
package com.gallerel.webservices.registrytools;

import com.gallerel.webservices.registrytools.infomodel.RegistryObjectModel;
import com.gallerel.webservices.registrytools.infomodel.ServiceBindingModel;
import com.gallerel.webservices.registrytools.infomodel.ServiceModel;
import com.gallerel.webservices.registrytools.jaxr.JAXRClient;
import com.gallerel.webservices.registrytools.swing.AttributeEditorPanel;

import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.Service;
import javax.xml.registry.infomodel.ServiceBinding;

/**
 * Panel for editing a service binding model
 *
 */
public class ServiceBindingEditPanel
	extends JPanel
	implements RegistryOperationsUIListener {
	private javax.swing.JLabel ivjJLabel5 = null;
	private RegistryObjectPropertiesPanel ivjPropertiesPanel = null;

	/**
	 * Registry client taken from ui_ in setInterface; the apply and delete actions use it.
	 */
	protected JAXRClient client_;
	/**
	 * Host UI that shows the wait state and exceptions and receives every event this panel raises;
	 * it is null until setInterface runs.
	 */
	protected RegistryOperationsUI ui_;
	/**
	 * Last event passed to notify, including clear and action events; the actions read the
	 * selected model and the next event type and focus from it.
	 */
	protected RegistryToolEvent currentEvent_;
	/**
	 * Last service passed to setParentService; clear resets it to null.
	 */
	protected Service parentService_;

	/**
	 * One shared listener for all four buttons; initConnections registers it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private JPanel ivjEditActions = null;
	private JPanel ivjEditBody = null;
	private JPanel ivjEditTop = null;
	private JButton ivjServiceApplyButton = null;
	private JButton ivjServiceBindingCancelButton = null;
	private JButton ivjServiceBindingDeleteButton = null;
	private JPanel ivjJPanel1 = null;
	private JPanel ivjJPanel2 = null;

	private AttributeEditorPanel ivjAccessURLEditor = null;

	/**
	 * Dispatches a button press by comparing the event source with each lazily built button. The
	 * action command strings set on the buttons play no part in choosing the handler.
	 */
	class IvjEventHandler implements ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == ServiceBindingEditPanel.this.getServiceApplyButton())
				connEtoC4();
			if (e.getSource() == ServiceBindingEditPanel.this.getServiceBindingCancelButton())
				connEtoC1();
			if (e.getSource() == ServiceBindingEditPanel.this.getServiceBindingDeleteButton())
				connEtoC2();
			if (e.getSource() == ServiceBindingEditPanel.this.getEditServiceButton())
				connEtoC3();
		};
	};
	/**
	 * Editor for the endpoint description; it is built hidden but is still filled by refetch and
	 * read by apply.
	 */
	private AttributeEditorPanel ivjEndpointDescriptionEditor = null;
	private AttributeEditorPanel ivjEndpointNameEditor = null;
	private AttributeEditorPanel ivjEndpointSpecificationURLEditor = null;
	/**
	 * Read-only field that shows the name of the binding's parent service.
	 */
	private AttributeEditorPanel ivjParentServiceDisplay = null;
	private JButton ivjEditServiceButton = null;
	private JPanel ivjPageNavigationPanel = null;
	/**
	 * ServiceBindingEditPanel constructor comment.
	 */
	public ServiceBindingEditPanel() {
		super();
		// Builds the whole component tree and attaches the button listener; without this call the
		// panel would be empty.
		initialize();
	}
	/**
	 * ServiceBindingEditPanel constructor comment.
	 * @param layout java.awt.LayoutManager
	 */
	public ServiceBindingEditPanel(java.awt.LayoutManager layout) {
		// Unlike the no-argument constructor, this one does not call initialize, so no child
		// components or listeners are created.
		super(layout);
	}
	/**
	 * ServiceBindingEditPanel constructor comment.
	 * @param layout java.awt.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public ServiceBindingEditPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		// Also skips initialize, leaving the panel without child components.
		super(layout, isDoubleBuffered);
	}
	/**
	 * ServiceBindingEditPanel constructor comment.
	 * @param isDoubleBuffered boolean
	 */
	public ServiceBindingEditPanel(boolean isDoubleBuffered) {
		// Also skips initialize, leaving the panel without child components.
		super(isDoubleBuffered);
	}
	/**
	 * Apply service binding edits.
	 */
	protected void actionApplyEdits() {
		// The wait indicator is switched off on both the normal path and the exception path, so a
		// failure cannot leave it on.
		try {
			ui_.showWait(true);
			// A false result covers both a refused update and any exception, because
			// actionApplyEditsInternal shows its own exceptions and returns false.
			boolean opresult = actionApplyEditsInternal();
			// The follow-up event is sent only after a successful update, using the next type and
			// focus carried by the current event; notify fills these in with defaults when the
			// incoming event has none.
			if (opresult) {
				// create and send an event to inform the UI and other panels that an
				// edit really happened
			    RegistryToolEvent event = 			
				  new RegistryToolEvent(
				  	currentEvent_.getNextEventType(), 
				  	currentEvent_.getNextFocus(), 
				  	this);
			    ui_.notify(event);
			}
			ui_.showWait(false);
		}
		catch (Exception e) {
			ui_.showException(e, "ServiceBindingEditPanel.actionApplyEdits()");
			ui_.showWait(false);
		}
	}
	/**
	 * Apply service binding edits.
	 * @returns boolean true if opresult true;
	 */
	protected boolean actionApplyEditsInternal() {

		try {
			// Requires the current selection to be a ServiceBindingModel; any other model throws
			// ClassCastException here, which is caught below and reported, and the method returns
			// false.
			ServiceBindingModel serviceBindingM = (ServiceBindingModel) currentEvent_.getSelected();

			// apply edits
			serviceBindingM.name = getPropertiesPanel().getName();
			// Name, description and key are copied from the properties panel into the model's
			// public fields, and the four endpoint editors are then passed to setEndpointInfo in
			// the order access URL, specification URL, name, description.
			serviceBindingM.description = getPropertiesPanel().getDescription();
			serviceBindingM.key = getPropertiesPanel().getKey();
			serviceBindingM.setEndpointInfo(
				getAccessURLEditor().getAttributeValue(),
				getEndpointSpecificationURLEditor().getAttributeValue(),
				getEndpointNameEditor().getAttributeValue(),
				getEndpointDescriptionEditor().getAttributeValue());

			// bind service binding content
			serviceBindingM.bind(client_);
			// update 
			boolean opresult = client_.update(serviceBindingM.getServiceBinding());
			// The client's boolean is returned as is, so the caller notifies the UI only when
			// update reports success.
			return opresult;
		}
		catch (Exception e) {
			ui_.showException(e, "ServiceBindingEditPanel.actionApplyEditsInternal()");
			return false;
		}
	}
	/**
	 * Delete service binding
	 */
	public void actionDeleteServiceBinding() {
		try {
			ServiceBindingModel serviceBindingM = (ServiceBindingModel) currentEvent_.getSelected();
			// Reads the display name from the registry object; if getName returns null, the
			// exception lands in the catch below and the dialog never opens.
			String name = ((RegistryObject) serviceBindingM.getServiceBinding()).getName().getValue();
			String confirmation = "Are you sure you want to delete Service Binding " + name + "?";
			// A null or empty name falls back to the generic question, so a binding named Quote
			// gives "...delete Service Binding Quote?" while an unnamed one gives "...delete this
			// Service Binding?".
			if (name == null || name.equals("")) confirmation = "Are you sure you want to delete this Service Binding?";
			int result =
				JOptionPane.showConfirmDialog(
					null,
					confirmation,
					"Confirm delete",
					JOptionPane.YES_NO_OPTION);
			// Any answer other than Yes, including closing the dialog, returns before the wait
			// state is turned on, so there is nothing to undo.
			if (result != JOptionPane.YES_OPTION) return;
			ui_.showWait(true);
			// The local model is changed only after the registry delete succeeds. The binding is
			// then removed from its parent ServiceModel, a delete event is broadcast and the form
			// is emptied.
			boolean opresult = client_.delete(serviceBindingM.getServiceBinding());
			if (opresult) {
				// notify parent service of delete 
				ServiceModel serviceM = serviceBindingM.getServiceModel();
				serviceM.removeServiceBinding(serviceBindingM);
				// send delete event
				RegistryToolEvent event = RegistryToolEvent.makeDeleteEvent(serviceBindingM, this);
			    ui_.notify(event);
				// clear panel
				clear();
			 }
			// Runs on success and on a refused delete alike.
			ui_.showWait(false);
		} catch (Exception e) {
			ui_.showException(e, "ServiceBindingEditPanel.actionDeleteServiceBinding()");
			ui_.showWait(false);
		}
	}
	/**
	 * Cancel edits 
	 */
	public void actionEditCancel() {
		try {
			// This dialog uses the default Yes/No/Cancel options, and only Yes continues; the form
			// itself is not reset here, it only sends the follow-up event taken from the current
			// event.
			int result = JOptionPane.showConfirmDialog(null, "Cancel edits?");
			if (result == JOptionPane.YES_OPTION) {
		        RegistryToolEvent event = 			
			       new RegistryToolEvent(
					  currentEvent_.getNextEventType(), 
					  currentEvent_.getNextFocus(), 
					  this);
		        ui_.notify(event);
			}
		} catch (Exception e) {
			ui_.showException(e, "ServiceBindingEditPanel.actionEditCancel()");
		}
	}
	/* ----------------------------------------------------------*/
	/* Action Handling													  */
	/* ----------------------------------------------------------*/

	/**
	 * Edit service
	 */
	public void actionEditService() {
		try {
			// Looks up the owning ServiceModel of the selected binding and asks the UI to open it
			// for editing through an edit event.
			ServiceBindingModel sbm = 
				(ServiceBindingModel) currentEvent_.getSelected();
			ServiceModel sm = sbm.getServiceModel();
			RegistryToolEvent event = 
				RegistryToolEvent.makeEditEvent(sm, this);
				ui_.notify(event);
		}
		catch (Exception e) {
			ui_.showException(e, "ServiceBindingEditPanel.actionEditService()");
		}
	}

	/**
	 * Clear panel
	 */
	public void clear() {
		// Blanks every field and the parent display, and sets parentService_ to null. refetch
		// calls this first so that values absent from a newly loaded binding do not survive from
		// the last one.
		try {
			getPropertiesPanel().setDescription("");
			getPropertiesPanel().setName("");
			getPropertiesPanel().setKey("");
			getAccessURLEditor().setValue("");
			getEndpointDescriptionEditor().setValue("");
			getEndpointNameEditor().setValue("");
			getEndpointSpecificationURLEditor().setValue("");
			setParentService(null);
		}
		catch (Exception e) {
			// Failures here are only printed, so a partial clear is not reported to the user.
			e.printStackTrace();
		}
	}
	/**
	 * connEtoC1:  (ServiceBindingCancelButton.action.actionPerformed(java.awt.event.ActionEvent) --> ServiceBindingEditPanel.actionEditCancel()V)
	 */
	private void connEtoC1() {
		// Each connEtoC method wraps one action and passes any Throwable to handleException, so
		// the listener itself never throws.
		try {
			this.actionEditCancel();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC2:  (ServiceBindingDeleteButton.action.actionPerformed(java.awt.event.ActionEvent) --> ServiceBindingEditPanel.actionDeleteServiceBinding()V)
	 */
	private void connEtoC2() {
		try {
			this.actionDeleteServiceBinding();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC3:  (EditServiceButton.action.actionPerformed(java.awt.event.ActionEvent) --> ServiceBindingEditPanel.actionEditService()V)
	 */
	private void connEtoC3() {
		try {
			this.actionEditService();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC4:  (ServiceApplyButton.action.actionPerformed(java.awt.event.ActionEvent) --> ServiceBindingEditPanel.actionApplyEdits()V)
	 */
	private void connEtoC4() {
		try {
			this.actionApplyEdits();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Return the AccessURLEditor property value.
	 * @return com.gallerel.webservices.registrytools.swing.AttributeEditorPanel
	 */
	private AttributeEditorPanel getAccessURLEditor() {
		// Each component getter below builds its component on the first call and returns the same
		// instance afterwards; layout code and the event handler rely on getting that same
		// instance.
		if (ivjAccessURLEditor == null) {
			try {
				ivjAccessURLEditor = new com.gallerel.webservices.registrytools.swing.AttributeEditorPanel();
				ivjAccessURLEditor.setName("AccessURLEditor");
				// The second setName call replaces the name set one line above.
				ivjAccessURLEditor.setName("Service Invocation URL (URL for Web Service)");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccessURLEditor;
	}
	/**
	 * Return the EditActions property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getEditActions() {
		// The field is assigned before the nested getEditActions() calls below, so they return
		// this same panel instead of recursing again.
		if (ivjEditActions == null) {
			try {
				ivjEditActions = new javax.swing.JPanel();
				ivjEditActions.setName("EditActions");
				ivjEditActions.setPreferredSize(new java.awt.Dimension(0, 25));
				ivjEditActions.setOpaque(false);
				// BoxLayout has to be given the same container it lays out, which is why the panel
				// is passed to its own layout.
				ivjEditActions.setLayout(new BoxLayout(getEditActions(), BoxLayout.X_AXIS));
				getEditActions().add(getServiceApplyButton(), getServiceApplyButton().getName());
				getEditActions().add(getServiceBindingCancelButton(), getServiceBindingCancelButton().getName());
				getEditActions().add(getServiceBindingDeleteButton(), getServiceBindingDeleteButton().getName());
				// Buttons run left to right as Apply, Cancel, Delete, then the navigation panel
				// that holds Edit Service.
				getEditActions().add(
					getPageNavigationPanel(),
					getPageNavigationPanel().getName());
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
		// Stacks the editors in column 0. The parent service display is in row 0, the properties
		// panel spans rows 1 to 3, and the access URL, specification URL, endpoint name and
		// endpoint description editors take rows 4 to 7.
		if (ivjEditBody == null) {
			try {
				ivjEditBody = new javax.swing.JPanel();
				ivjEditBody.setName("EditBody");
				ivjEditBody.setOpaque(false);
				ivjEditBody.setLayout(new GridBagLayout());
				java.awt.GridBagConstraints constraintsParentServiceDisplay = new java.awt.GridBagConstraints();
				constraintsParentServiceDisplay.gridx = 0;
				constraintsParentServiceDisplay.gridy = 0;
				constraintsParentServiceDisplay.gridheight = 1;
				constraintsParentServiceDisplay.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsParentServiceDisplay.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsParentServiceDisplay.weightx = 1.0;
				// Each row fills the width (weightx 1.0) with a 4-pixel margin on every side.
				constraintsParentServiceDisplay.insets = new java.awt.Insets(4, 4, 4, 4);
				getEditBody().add(getParentServiceDisplay(), constraintsParentServiceDisplay);
				java.awt.GridBagConstraints constraintsPropertiesPanel = new java.awt.GridBagConstraints();
				constraintsPropertiesPanel.gridx = 0;
				constraintsPropertiesPanel.gridy = 1;
				constraintsPropertiesPanel.gridheight = 3;
				constraintsPropertiesPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsPropertiesPanel.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsPropertiesPanel.weightx = 1.0;
				constraintsPropertiesPanel.insets = new java.awt.Insets(4, 4, 4, 4);
				getEditBody().add(getPropertiesPanel(), constraintsPropertiesPanel);
				java.awt.GridBagConstraints constraintsAccessURLEditor = new java.awt.GridBagConstraints();
				constraintsAccessURLEditor.gridx = 0;
				constraintsAccessURLEditor.gridy = 4;
				constraintsAccessURLEditor.gridheight = 1;
				constraintsAccessURLEditor.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsAccessURLEditor.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsAccessURLEditor.weightx = 1.0;
				constraintsAccessURLEditor.insets = new java.awt.Insets(4, 4, 4, 4);
				getEditBody().add(getAccessURLEditor(), constraintsAccessURLEditor);
				java.awt.GridBagConstraints constraintsEndpointSpecificationURLEditor = new java.awt.GridBagConstraints();
				constraintsEndpointSpecificationURLEditor.gridx = 0;
				constraintsEndpointSpecificationURLEditor.gridy = 5;
				constraintsEndpointSpecificationURLEditor.gridheight = 1;
				constraintsEndpointSpecificationURLEditor.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsEndpointSpecificationURLEditor.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsEndpointSpecificationURLEditor.weightx = 1.0;
				constraintsEndpointSpecificationURLEditor.insets = new java.awt.Insets(4, 4, 4, 4);
				getEditBody().add(
					getEndpointSpecificationURLEditor(),
					constraintsEndpointSpecificationURLEditor);
				java.awt.GridBagConstraints constraintsEndpointNameEditor = new java.awt.GridBagConstraints();
				constraintsEndpointNameEditor.gridx = 0;
				constraintsEndpointNameEditor.gridy = 6;
				constraintsEndpointNameEditor.gridheight = 1;
				constraintsEndpointNameEditor.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsEndpointNameEditor.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsEndpointNameEditor.weightx = 1.0;
				constraintsEndpointNameEditor.insets = new java.awt.Insets(4, 4, 4, 4);
				getEditBody().add(getEndpointNameEditor(), constraintsEndpointNameEditor);
				java.awt.GridBagConstraints constraintsEndpointDescriptionEditor = new java.awt.GridBagConstraints();
				constraintsEndpointDescriptionEditor.gridx = 0;
				constraintsEndpointDescriptionEditor.gridy = 7;
				constraintsEndpointDescriptionEditor.gridheight = 1;
				constraintsEndpointDescriptionEditor.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsEndpointDescriptionEditor.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsEndpointDescriptionEditor.weightx = 1.0;
				constraintsEndpointDescriptionEditor.insets = new java.awt.Insets(4, 4, 4, 4);
				getEditBody().add(
					getEndpointDescriptionEditor(),
					constraintsEndpointDescriptionEditor);
				// The filler in row 8 is the only cell with weighty 1.0. It takes all spare
				// height, so the editors stay packed at the top when the panel grows.
				java.awt.GridBagConstraints constraintsFillerPanel = new java.awt.GridBagConstraints();
				constraintsFillerPanel.gridx = 0;
				constraintsFillerPanel.gridy = 8;
				constraintsFillerPanel.fill = java.awt.GridBagConstraints.BOTH;
				constraintsFillerPanel.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintsFillerPanel.weightx = 1.0;
				constraintsFillerPanel.weighty = 1.0;
				constraintsFillerPanel.insets = new java.awt.Insets(4, 4, 4, 4);
				getEditBody().add(getJPanel2(), constraintsFillerPanel);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEditBody;
	}
	/**
	 * Return the EditServiceButton property value.
	 * @return javax.swing.JButton
	 */
	private JButton getEditServiceButton() {
		if (ivjEditServiceButton == null) {
			try {
				ivjEditServiceButton = new javax.swing.JButton();
				ivjEditServiceButton.setName("getEditServiceButton");
				ivjEditServiceButton.setOpaque(false);
				ivjEditServiceButton.setText("Edit Service");
				ivjEditServiceButton.setBackground(java.awt.Color.lightGray);
				// As with the other buttons, this command string is not read by IvjEventHandler,
				// which dispatches by source.
				ivjEditServiceButton.setActionCommand("actionEditService");
				ivjEditServiceButton.setAlignmentX(0.5f);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEditServiceButton;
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
				// The header bar holds only the title label, laid out horizontally with a
				// preferred height of 25.
				ivjEditTop.setLayout(new BoxLayout(getEditTop(), BoxLayout.X_AXIS));
				getEditTop().add(getJLabel5(), getJLabel5().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEditTop;
	}
	/**
	 * Return the EndpointDescriptionEditor property value.
	 * @return com.gallerel.webservices.registrytools.swing.AttributeEditorPanel
	 */
	private AttributeEditorPanel getEndpointDescriptionEditor() {
		if (ivjEndpointDescriptionEditor == null) {
			try {
				ivjEndpointDescriptionEditor = new com.gallerel.webservices.registrytools.swing.AttributeEditorPanel();
				ivjEndpointDescriptionEditor.setName("EndpointDescriptionEditor");
				// Hidden from view, but clear, refetch and apply still reach this editor, so its
				// value keeps moving between model and registry.
				ivjEndpointDescriptionEditor.setVisible(false);
				ivjEndpointDescriptionEditor.setName("Endpoint Description");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEndpointDescriptionEditor;
	}
	/**
	 * Return the EndpointNameEditor property value.
	 * @return com.gallerel.webservices.registrytools.swing.AttributeEditorPanel
	 */
	private AttributeEditorPanel getEndpointNameEditor() {
		if (ivjEndpointNameEditor == null) {
			try {
				ivjEndpointNameEditor = new com.gallerel.webservices.registrytools.swing.AttributeEditorPanel();
				ivjEndpointNameEditor.setName("EndpointNameEditor");
				ivjEndpointNameEditor.setName("Endpoint Name");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEndpointNameEditor;
	}
	/**
	 * Return the EndpointSpecificationURLEditor property value.
	 * @return com.gallerel.webservices.registrytools.swing.AttributeEditorPanel
	 */
	private AttributeEditorPanel getEndpointSpecificationURLEditor() {
		if (ivjEndpointSpecificationURLEditor == null) {
			try {
				ivjEndpointSpecificationURLEditor = new com.gallerel.webservices.registrytools.swing.AttributeEditorPanel();
				ivjEndpointSpecificationURLEditor.setName("EndpointSpecificationURLEditor");
				ivjEndpointSpecificationURLEditor.setName("Endpoint SpecificationURL (WSDL URL)");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEndpointSpecificationURLEditor;
	}
	/**
	 * Return the JLabel property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getJLabel5() {
		// Fixed header text; setTitle does not change it.
		if (ivjJLabel5 == null) {
			try {
				ivjJLabel5 = new javax.swing.JLabel();
				ivjJLabel5.setName("JLabel5");
				ivjJLabel5.setText("ServiceBinding Editor");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel5;
	}
	/**
	 * Return the JPanel1 property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		// Holds the Edit Service button on its east side.
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new javax.swing.JPanel();
				ivjJPanel1.setName("JPanel1");
				ivjJPanel1.setOpaque(false);
				ivjJPanel1.setLayout(new java.awt.BorderLayout());
				getJPanel1().add(getEditServiceButton(), "East");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}
	/**
	 * Return the JPanel2 property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel2() {
		// Empty filler placed in the last grid row of the edit body to absorb extra height.
		if (ivjJPanel2 == null) {
			try {
				ivjJPanel2 = new javax.swing.JPanel();
				ivjJPanel2.setName("JPanel2");
				ivjJPanel2.setOpaque(false);
				ivjJPanel2.setLayout(new java.awt.BorderLayout());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel2;
	}
	/**
	 * Return the PageNavigationPanel property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getPageNavigationPanel() {
		// Places the Edit Service button at the east edge of the action bar.
		if (ivjPageNavigationPanel == null) {
			try {
				ivjPageNavigationPanel = new javax.swing.JPanel();
				ivjPageNavigationPanel.setName("PageNavigationPanel");
				ivjPageNavigationPanel.setOpaque(false);
				ivjPageNavigationPanel.setLayout(new java.awt.BorderLayout());
				getPageNavigationPanel().add(getEditServiceButton(), "East");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPageNavigationPanel;
	}
	/**
	 * Return the ParentServiceDisplay property value.
	 * @return com.gallerel.webservices.registrytools.swing.AttributeEditorPanel
	 */
	private AttributeEditorPanel getParentServiceDisplay() {
		if (ivjParentServiceDisplay == null) {
			try {
				ivjParentServiceDisplay = new com.gallerel.webservices.registrytools.swing.AttributeEditorPanel();
				ivjParentServiceDisplay.setName("ParentServiceDisplay");
				ivjParentServiceDisplay.setName("Service");
				// Read-only because setParentService, not the user, supplies its text.
				ivjParentServiceDisplay.setEditable(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjParentServiceDisplay;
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
				// The command string is not used for dispatch, which goes by button identity in
				// IvjEventHandler.
				ivjServiceApplyButton.setActionCommand("actionApplyOrganizationEdits");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjServiceApplyButton;
	}
	/**
	 * Return the ServiceBindingCancelButton property value.
	 * @return javax.swing.JButton
	 */
	private JButton getServiceBindingCancelButton() {
		if (ivjServiceBindingCancelButton == null) {
			try {
				ivjServiceBindingCancelButton = new javax.swing.JButton();
				ivjServiceBindingCancelButton.setName("ServiceBindingCancelButton");
				ivjServiceBindingCancelButton.setOpaque(false);
				ivjServiceBindingCancelButton.setText("Cancel");
				ivjServiceBindingCancelButton.setBackground(java.awt.Color.lightGray);
				// Not used for dispatch; IvjEventHandler matches the button object.
				ivjServiceBindingCancelButton.setActionCommand("actionCancelServiceBindingEdits");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjServiceBindingCancelButton;
	}
	/**
	 * Return the ServiceBindingDeleteButton property value.
	 * @return javax.swing.JButton
	 */
	private JButton getServiceBindingDeleteButton() {
		if (ivjServiceBindingDeleteButton == null) {
			try {
				ivjServiceBindingDeleteButton = new javax.swing.JButton();
				ivjServiceBindingDeleteButton.setName("ServiceBindingDeleteButton");
				ivjServiceBindingDeleteButton.setOpaque(false);
				ivjServiceBindingDeleteButton.setText("Delete");
				ivjServiceBindingDeleteButton.setBackground(java.awt.Color.lightGray);
				// Not used for dispatch; IvjEventHandler matches the button object.
				ivjServiceBindingDeleteButton.setActionCommand("actionDeleteServiceBinding");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjServiceBindingDeleteButton;
	}
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	/**
	 * Initialize connections
	 */
	private void initConnections() throws java.lang.Exception {
		// Registers the same handler on all four buttons; a second call would register it twice
		// and run each action twice per press.
		this.getServiceApplyButton().addActionListener(ivjEventHandler);
		this.getServiceBindingCancelButton().addActionListener(ivjEventHandler);
		this.getServiceBindingDeleteButton().addActionListener(ivjEventHandler);
		this.getEditServiceButton().addActionListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			// The panel is non-opaque, so the orange background set below is not painted by the
			// panel itself.
			setName("EditPanel");
			setOpaque(false);
			setLayout(new java.awt.BorderLayout());
			setBackground(java.awt.Color.orange);
			// The 531 by 509 size is what main copies to its test frame.
			setSize(531, 509);
			// Body in the center, buttons at the bottom and title at the top; listeners are
			// attached only after all components exist.
			add(getEditBody(), "Center");
			add(getEditActions(), "South");
			add(getEditTop(), "North");
			initConnections();
			// Hides the properties panel's name field, while apply still reads a name from it.
			getPropertiesPanel().setNameVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * main entrypoint - starts the part when it is run as an application
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		// Standalone test harness: no UI is attached through setInterface, so ui_ and client_ stay
		// null and the button actions fail inside their handlers.
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			ServiceBindingEditPanel aServiceBindingEditPanel;
			aServiceBindingEditPanel = new com.gallerel.webservices.registrytools.ServiceBindingEditPanel();
			frame.setContentPane(aServiceBindingEditPanel);
			frame.setSize(aServiceBindingEditPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// Once shown, the frame grows by its border insets so the content area matches the
			// panel size. For example, insets of 30 top and 8 elsewhere turn a 531 by 509 frame
			// into 547 by 547.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 *  Handle RegistryToolEvent. Clear form or load from event content
	 */
	public void notify(RegistryToolEvent event) {
		try {
			// The event is stored before any checks, so clear and action events also replace
			// currentEvent_.
			currentEvent_ = event;
			// if clear event, clear panel
			if (event.isClear()) {
				clear();
				return;
			}
			// if action event, ignore
			if (event.isActionEvent()) return;
			RegistryObjectModel rom = event.getSelected();
			// set next event if none provided
			if (!currentEvent_.hasNextFocus()) {
			  currentEvent_.setNextEvent(10, 1);
			}

			// load the binding if focused, otherwise clear
			if (event.isFocusServiceBinding())
				refetch((ServiceBindingModel) rom);
			else
				clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *  Refresh 
	 */
	public void refetch(ServiceBindingModel serviceBindingModel) {
		// Requires the model's registry object to be a ServiceBinding. The form is cleared first,
		// and each field is then set only when its source value is non-null, so missing values
		// stay blank.
		try {
			ServiceBinding serviceBinding =
				(ServiceBinding) serviceBindingModel.getRegistryObject();
			clear();
			String value = new String();
			// populate properties panel
			if (((RegistryObject) serviceBinding).getName() != null) {
				value = ((RegistryObject) serviceBinding).getName().getValue();
				getPropertiesPanel().setName(value);
			}
			if (((RegistryObject) serviceBinding).getDescription() != null) {
				value = ((RegistryObject) serviceBinding).getDescription().getValue();
				getPropertiesPanel().setDescription(value);
			}
			if (((RegistryObject) serviceBinding).getKey() != null) {
				value = ((RegistryObject) serviceBinding).getKey().getId();
				getPropertiesPanel().setKey(value);
			}
			// show endpoint info
			if (serviceBindingModel.getAccessURI() != null) {
				value = serviceBindingModel.getAccessURI();
				getAccessURLEditor().setValue(value);
			}
			if (serviceBindingModel.getEndpointDefinition() != null) {
				value = serviceBindingModel.getEndpointDefinition();
				getEndpointSpecificationURLEditor().setValue(value);
			}
			if (serviceBindingModel.getEndpointDescription() != null) {
				value = serviceBindingModel.getEndpointDescription();
				getEndpointDescriptionEditor().setValue(value);
			}
			if (serviceBindingModel.getEndpointName() != null) {
				value = serviceBindingModel.getEndpointName();
				getEndpointNameEditor().setValue(value);
			}
			// show parent service
			if (serviceBinding.getService() != null) {
				setParentService(serviceBinding.getService());
			}
		} catch (JAXRException e) {
			ui_.showException(e, "ServiceBindingEditPanel.refetch()");
		} catch (Exception e) {
			ui_.showException(e, "ServiceBindingEditPanel.refetch()");
		}
	}

	/**
	 * inherited RegistryOperationsUIListener interface
	 */
	public void setInterface(RegistryOperationsUI ui) {
		// Must run before any action or refetch error, because it supplies ui_ and takes client_
		// from it.
		ui_ = ui;
		client_ = ui_.getJAXRClient();
	}

	/**
		 *  Set parent service text
		 */
	public void setParentService(Service parent) {
		// The parent is stored before any lookups, so it stays set even if reading its name fails.
		parentService_ = parent;
		try {
			// Display text falls back from name to description to "???". A null parent blanks the
			// field.
			if (parent == null) {
				getParentServiceDisplay().setValue("");
			} else if (((RegistryObject) parent).getName() != null)
				getParentServiceDisplay().setValue(((RegistryObject) parent).getName().getValue());
			else if (((RegistryObject) parent).getDescription() != null)
				getParentServiceDisplay().setValue(
					((RegistryObject) parent).getDescription().getValue());
			else
				getParentServiceDisplay().setValue("???");

		} catch (JAXRException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Accepts a title but does nothing with it; the header label keeps its fixed text.
	 */
	public void setTitle(String text) {
	}
}
