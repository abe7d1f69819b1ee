/*
 * A wizard page for the consumer discard settings: the discard policy and the maximum number of
 * queued events per consumer. It reads both from Property values and writes them back as
 * CosNotification QoS properties. Only the parameter rows that are visible contribute properties,
 * and setUsable shows or hides both rows together. The combo-box order differs from the standard
 * order codes, so getQoS and setDiscardPolicy translate in both directions.
 */
package com.gallerel.corba.notify.console;

import java.util.Vector;

import javax.swing.JComboBox;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.Property;

final public class DiscardPanel extends DefaultWizardPanel {	

    private final static int 	ANY	= 0;
    private final static int	FIFO	= 1;
    private final static int	LIFO	= 2;
    private final static int	PRIORITY= 3;
    private final static int	DEADLINE= 4;
    private final static int	DISCARD_POLICY	= 0;
    private final static int	MAX_EVENTS		= 1;

    private JComboBox		discardPolBox_;
    private NumberField		maxEventsFld_;
    private ParameterPair	discardPolPair_;
    private ParameterPair	maxEventsPair_;
    private String[]		options_ = new String[5];
    /**
     * Replaced with a new array on every getQoS call, sized to the number of properties actually
     * produced.
     */
    private Property[] 		qos_;

    public DiscardPanel() {
	super("Discard Policy determines the order in which events are discarded when the number of queued events exceeds `MaxEventsPerConsumer'.");

	options_[0] = "Any Order";
	options_[1] = "FIFO Order";
	options_[2] = "LIFO Order";
	options_[3] = "Priority Order";
	options_[4] = "Deadline Order";
	qos_ = new Property[2];

	discardPolBox_ = new JComboBox(options_);

	maxEventsFld_ = new NumberField("Max Events per Consumer",
					DefaultQoS._MaxEventsPerConsumer,
					DefaultQoS._MaxMaxEventsPerConsumer,
					DefaultQoS._MinMaxEventsPerConsumer);

	discardPolPair_ = new ParameterPair("Discard Policy", discardPolBox_);
	maxEventsPair_ = new ParameterPair("Max Events per Consumer", maxEventsFld_);

	// Formatting & Layout
	super.addHSpace(this);
	super.addHeader(this, "Discard Policy");
	addDescription(this, description_);
	super.addHeader(this, "Please choose:");
	super.addParameterPair(this, discardPolPair_);
	super.addParameterPair(this, maxEventsPair_);
    }

    public String getHelp() {
	return "discard_policy_html";
    }
	
    public Property[] getQoS() {
	// The ORB is used here only as a factory for the Any values.
	ORB orb = ORB.init();
	Any any = orb.create_any();

	Vector tmp = new Vector();

	// Discard Policy: maps the box index to the CosNotification order value
	if(discardPolPair_.isVisible()) {
	    // For example, choosing "LIFO Order" gives index 2, which is stored as 4, the standard
	    // LIFO code; "Priority Order" at index 3 becomes 2.
	    switch(discardPolBox_.getSelectedIndex()) {
	    case ANY:
		any.insert_short((short)0);
		break;
	    case FIFO:
		any.insert_short((short)1);
		break;
	    case LIFO:
		any.insert_short((short)4);
		break;
	    case PRIORITY:
		any.insert_short((short)2);
		break;
	    case DEADLINE:
		any.insert_short((short)3);
		break;
	    }
	    tmp.addElement(new Property("DiscardPolicy",any));
	}
			
	// Max Events Per Consumer
	try	{
	    if(maxEventsPair_.isVisible()) {
		any = orb.create_any();
		// The field text is parsed and stored with insert_long, which is the 32-bit IDL long that
		// matches a Java int.
		any.insert_long(Integer.parseInt(maxEventsFld_.getText()));
		tmp.addElement(new Property("MaxEventsPerConsumer",any)); 
	    }
	}
	catch(NumberFormatException e) {
	    // When the text does not parse, the MaxEventsPerConsumer property is left out, and the
	    // result holds at most the discard policy.
	    System.err.println("value is not a valid long");
	}

	// Hand off the results
	qos_ = new Property[tmp.size()];
	tmp.copyInto(qos_);

	return qos_;
    }

    public boolean isUsable() {
	// Is usable if one of the two parameters are displayed
	return usable_ && (discardPolPair_.isVisible() || maxEventsPair_.isVisible());
    }
	
    public boolean isInputValid() {
	// Valid if the max events field contains a valid value
	return maxEventsFld_.isInputValid();
    }

    public void setDefaults() {
	// DefaultQoS._DiscardPolicy is used directly as a combo-box index, not run through the
	// order-code translation.
	discardPolBox_.setSelectedIndex(DefaultQoS._DiscardPolicy);
	maxEventsFld_.setValue(DefaultQoS._MaxEventsPerConsumer);
    }
	
    public void setDiscardPolicy(Property qos) {
	// The inverse of the mapping in getQoS. Order code 4 selects "LIFO Order" at index 2, and any
	// code outside 0 to 4 leaves the selection unchanged.
	short value = qos.value.extract_short();

	if(value == 0) {
	    discardPolBox_.setSelectedIndex(ANY);
	}
	else if(value == 1) {
	    discardPolBox_.setSelectedIndex(FIFO);
	}
	else if(value == 4) {
	    discardPolBox_.setSelectedIndex(LIFO);
	}
	else if(value == 2) {
	    discardPolBox_.setSelectedIndex(PRIORITY);
	}
	else if(value == 3) {
	    discardPolBox_.setSelectedIndex(DEADLINE);
	}
    }

    public void setMaxEvents(Property qos) {
	// The IDL long is extracted as a Java int and shown as plain decimal text.
	maxEventsFld_.setText(String.valueOf(qos.value.extract_long()));
    }	

    public void setUsable(boolean flag) {
	usable_ =  flag;
	// Hiding both rows also makes isUsable false and makes getQoS return an empty array.
	discardPolPair_.setVisible(flag);
	maxEventsPair_.setVisible(flag);
    }

}
