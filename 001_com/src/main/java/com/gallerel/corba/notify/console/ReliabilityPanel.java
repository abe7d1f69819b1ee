package com.gallerel.corba.notify.console;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.Property;

/**
 * This class represents the panel used by the event channel wizard
 * to display the qos reliability panel.
 * @see ReliabilityDlg
 * @see EventChannelWizard
 */ 
public final class ReliabilityPanel extends DefaultWizardPanel {

	/**
	 * EVENT and CONNECTION index qos_. BEST_EFFORT and PERSISTENT are combo indices in options_
	 * order and equal the short codes sent.
	 */
	private static final int	EVENT      		= 0;
	private static final int	CONNECTION 		= 1; 

	private static final int	BEST_EFFORT 	= 0;
	private static final int	PERSISTENT 		= 1; 

	private JComboBox 			eventRelBox_;
	private JComboBox 			connectionRelBox_;

	private ParameterPair		eventRelPair_;
	private ParameterPair		connectionRelPair_;

	private ReliabilityUpdateAction reliabilityUpdateAction_;

	private String[] options_ = {"Best Effort", "Persistent"};
	/**
	 * getQoS refills and returns this same array on each call, so an earlier result changes when
	 * it is called again.
	 */
	private Property[] qos_		 = new Property[2];

	/*
	 * Action to update the panel's fields based on the choice
	 * made by the user.
	 */
	static class ReliabilityUpdateAction extends AbstractAction {

		private final ReliabilityPanel panel;
	
		ReliabilityUpdateAction(ReliabilityPanel panel) {
			this.panel = panel;
		}
		public void actionPerformed(ActionEvent e) {
	
			// The comparison uses the option text, so it must match options_. Persistent events
			// force and lock Persistent connections; Best Effort unlocks the box and resets it to
			// Best Effort.
			String selection = (String)panel.eventRelBox_.getSelectedItem();
			if (selection.equals("Persistent")) {
				panel.connectionRelBox_.setSelectedIndex(PERSISTENT);
				panel.connectionRelBox_.setEnabled(false);
			} else {
				panel.connectionRelBox_.setSelectedIndex(BEST_EFFORT);
				panel.connectionRelBox_.setEnabled(true);
			}
		}
	}

	/**
     * Public constructor.  Creates a new reliability panel.
     */
	public ReliabilityPanel() {
		super("The reliability of specific events and the reliability of "
				+"connections between channels and clients can be "
				+"controlled separately. A separate QoS parameter for "
				+"connections controls whether notification service "
				+"objects are persistent.");
		        
		eventRelBox_		= new JComboBox(options_);
		reliabilityUpdateAction_ = new ReliabilityUpdateAction(this);
		eventRelBox_.addActionListener(reliabilityUpdateAction_);

		connectionRelBox_ 		= new JComboBox(options_);
				
		eventRelPair_ 		= new ParameterPair("Event Reliability", eventRelBox_);
		connectionRelPair_  = new ParameterPair("Connection Reliability", connectionRelBox_);

		super.addHSpace(this);
		super.addHeader(this, "Reliability Model");
		DefaultWizardPanel.addDescription(this, description_);
		super.addHeader(this, "Please choose:");
		super.addParameterPair(this, eventRelPair_);
		super.addParameterPair(this, connectionRelPair_);
	}
	/**
 	 * Returns the name of the html help file
	 * associated with a particular qos panel.
	 * return the name of the html help file.
	 */
	public String getHelp() {
		return "reliability_html";
	}
	/**
	 * Transmits the data represented by this panel.
	 * @return the qos.
	 */
	 public Property[] getQoS() {

		// The no-argument ORB.init() returns the singleton ORB, which is enough for creating Any
		// values.
		ORB orb = ORB.init();
		Any any = orb.create_any();
	
		// Codes 0 and 1 are the ones QoSPropsTableModel reads back as BestEffort and Persistent.
		switch(eventRelBox_.getSelectedIndex()) {
	 		case BEST_EFFORT :
			 		any.insert_short((short) 0);
	 			break;
	 		case PERSISTENT :
			 		any.insert_short((short) 1);
	 			break;
	 	}
		qos_[EVENT] = new Property("EventReliability", any);

		// A fresh Any is needed because the first Property keeps a reference to the previous one;
		// reusing it would change EventReliability too.
		any = orb.create_any();

		switch(connectionRelBox_.getSelectedIndex()) {
	 		case BEST_EFFORT :
			 		any.insert_short((short) 0);
	 			break;
	 		case PERSISTENT :
			 		any.insert_short((short) 1);
	 			break;
	 	}
		qos_[CONNECTION] = new Property("ConnectionReliability", any);
		return qos_;
	}
	/**
	 *	This method sets the user interface to the connection
	 *  reliability value. 
	 * @param 	qos the qos property to be set.
	 */
	public void setConnectionReliability(Property qos) {

		// Any non-zero value selects Persistent. The Any must hold a short, or extract_short
		// throws BAD_OPERATION.
		short value = qos.value.extract_short();
		if(value == 0) {
					connectionRelBox_.setSelectedIndex(BEST_EFFORT);
		} else {
					 connectionRelBox_.setSelectedIndex(PERSISTENT); 
		}
	}
	// javadoc inherited from WizardPanel parent
	public void setDefaults() {
		// Event is set first because its action listener rewrites the connection box; the
		// connection default is applied afterwards. Both constants are used directly as combo
		// indices, so they must be 0 or 1.
		eventRelBox_.setSelectedIndex(DefaultQoS._EventReliability);  
		connectionRelBox_.setSelectedIndex(DefaultQoS._ConnectionReliability);	  
	}
	/**
	 *	This method sets the user interface to the event
	 *  reliability value.
	 * @param qos the qos property to be set
	 */
	public void setEventReliability(Property qos) {

	 	// Selecting an event index fires ReliabilityUpdateAction, which also resets the connection
	 	// box, so restore event reliability before connection reliability.
	 	short value = qos.value.extract_short();
		if (value == 0) {
					eventRelBox_.setSelectedIndex(BEST_EFFORT);
		} else {
					 eventRelBox_.setSelectedIndex(PERSISTENT); 
		}
	}
}
