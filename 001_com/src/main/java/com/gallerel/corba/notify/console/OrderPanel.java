package com.gallerel.corba.notify.console;

import java.util.Vector;

import javax.swing.JComboBox;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.Property;

/**
 * Panel implementing an order policy QoS option.
 */
public final class OrderPanel extends DefaultWizardPanel {	//-----------------------------------------------------------
    // constants
    //-----------------------------------------------------------

    private static final int ANY = 0;
    private static final int FIFO = 1;
    private static final int PRIORITY = 2;
    private static final int DEADLINE = 3;

    //-----------------------------------------------------------
    // variables
    //-----------------------------------------------------------

    /**
     * Order policy box.
     */
    private JComboBox orderPolBox_;

    /**
     * Order policy pair.
     */
    private ParameterPair orderPolPair_;

    /**
     * Available options.
     */
    private String[] options_ = new String[]
    {
	"Any Order",
	"FIFO Order",
	"Priority Order",
	"Deadline Order"
    };

    /**
     * Collected properties.
     */
    private Property[] qos_ = new Property[1];

    //-----------------------------------------------------------
    // constructors
    //-----------------------------------------------------------

    /**
     * Default constructor.
     */
    public
    OrderPanel()
    {
	super("The Order Policy determines the order that events are buffered for delivery.");

	orderPolBox_ = new JComboBox(options_);
	orderPolPair_ = new ParameterPair("Order Policy", orderPolBox_);
	
	super.addHSpace(this);
	super.addHeader(this, "Order Policy");
	addDescription(this, description_);
	super.addHeader(this, "Please choose:");
	super.addParameterPair(this, orderPolPair_);
    }

    //-----------------------------------------------------------
    // public methods
    //-----------------------------------------------------------

    /**
     * Return the location within the help file containing help for the
     * current panel.
     *
     * @return helpfile location.
     */
    public String
    getHelp() {
	return "order_policy_html";
    }

    /**
     * Returns the stored properties.
     * 
     * @return properties array.
     */
    public Property[]
    getQoS() {
	ORB orb = ORB.init();
	// A single Any is created; if the selected index matches no case, the property is still added
	// with an empty Any.
	Any any = orb.create_any();
	Vector qos = new Vector ();	

	if (orderPolPair_.isVisible() == true) {
	    // The combo-box index matches the order of options_ and the short value sent.
	    switch(orderPolBox_.getSelectedIndex()) {
	    case ANY:
		any.insert_short((short) 0);
		break;
	    case FIFO:
		any.insert_short((short) 1);
		break;
	    case PRIORITY:
		any.insert_short((short) 2);
		break;
	    case DEADLINE:
		any.insert_short((short) 3);
		break;
	    default:
		break;
	    }

	    qos.addElement(new Property("OrderPolicy", any));
	}

	qos_ = new Property[qos.size()];
	qos.copyInto(qos_);
	return qos_;
    }

    /**
     * Returns true if this set of options is usable and at least one
     * option in the set is available in the implementation.
     * 
     * @return true if this set of options is usable and at least one
     * option in the set is available in the implementation.
     */
    public boolean
    isUsable() {
	return ((usable_ == true) && orderPolPair_.isVisible());
    }

    /**
     * Set the default values for the panel.
     */
    public void
    setDefaults() {
	orderPolBox_.setSelectedIndex(DefaultQoS._OrderPolicy);
    }

    /**
     * Set the order policy box using the given property.
     *
     * @param qos the property to set.
     */
    public void
    setOrderPolicy(Property qos) {
	short value = qos.value.extract_short();

	// Values outside 0 to 3 leave the current selection unchanged.
	if (value == 0) {
	    orderPolBox_.setSelectedIndex(ANY);
	}
	else if (value == 1) {
	    orderPolBox_.setSelectedIndex(FIFO);
	}
	else if (value == 2) {
	    orderPolBox_.setSelectedIndex(PRIORITY);
	}
	else if (value == 3) {
	    orderPolBox_.setSelectedIndex(DEADLINE);
	}
    }

    /**
     * Set whether the current panel is usable in the current implementation.
     * 
     * @param value false if and only if the current panel is unusable.
     */
    public void
    setUsable(boolean value)
    {
	usable_ = value;
	orderPolPair_.setVisible(value);
    }
}
