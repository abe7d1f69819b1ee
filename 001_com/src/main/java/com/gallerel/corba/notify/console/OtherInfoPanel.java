package com.gallerel.corba.notify.console;

import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.Property;

/**
 * Panel implementing an other QoS options section.
 */
public final class OtherInfoPanel extends DefaultWizardPanel {	//-----------------------------------------------------------
    // constants
    //-----------------------------------------------------------

    private static final int TIMEOUT = 0;
    private static final int PRIORITY = 1;
    private static final int MAX_BATCH_SIZE = 2;
    private static final int PACING = 3;

    //-----------------------------------------------------------
    // variables
    //-----------------------------------------------------------

    /**
     * Timeout.
     */
    private NumberField timeoutFld_;

    /**
     * Priority.
     */
    private NumberField priorityFld_;

    /**
     * Maximum batch size.
     */
    private NumberField maxBatchFld_;

    /**
     * Pacing interval.
     */
    private NumberField pacingFld_;

    /**
     * Timeout pair.
     */
    private ParameterPair timeoutPair_;

    /**
     * Priority pair.
     */
    private ParameterPair priorityPair_;

    /**
     * Maximum batch size pair.
     */
    private ParameterPair maxBatchPair_;

    /**
     * Pacing pair.
     */
    private ParameterPair pacingPair_;

    /**
     * Collected properties.
     */
    private Property[] qos_ = new Property[4];

    //-----------------------------------------------------------
    // constructors
    //-----------------------------------------------------------

    /**
     * Default constructor.
     */
    public
    OtherInfoPanel()
    {
	super("Please supply the desired values for the following QoS parameters. The default values are given.");

	timeoutFld_ = new NumberField("Timeout", Util.convertHNanosToStrMillis(DefaultQoS._Timeout), 1);
	priorityFld_ = new NumberField("Priority", DefaultQoS._Priority,
				       DefaultQoS._MaxPriority,
				       DefaultQoS._MinPriority);
	maxBatchFld_ = new NumberField("Maximum Batch Size", DefaultQoS._MaximumBatchSize,
				       DefaultQoS._MaxMaximumBatchSize,
				       DefaultQoS._MinMaximumBatchSize);
	pacingFld_ = new NumberField("Pacing Interval", Util.convertHNanosToStrMillis(DefaultQoS._PacingInterval), 1);
	timeoutPair_ = new ParameterPair("Timeout (msec)", timeoutFld_);
	priorityPair_ = new ParameterPair("Priority", priorityFld_);
	maxBatchPair_ = new ParameterPair("Maximum Batch Size", maxBatchFld_);
	pacingPair_ = new ParameterPair("Pacing Interval (msec)", pacingFld_);

	super.addHSpace(this);
	super.addHeader(this, "Other QoS Settings");
	addDescription(this, description_);
	super.addHeader(this, "Enter required values:");

	super.addParameterPair(this, timeoutPair_);
	super.addParameterPair(this, priorityPair_);
	super.addParameterPair(this, maxBatchPair_);
	super.addParameterPair(this, pacingPair_);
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
	return "other_html";
    }

    /**
     * Returns the stored properties.
     * 
     * @return properties array.
     */
    public Property[]
    getQoS() {	
	ORB orb = ORB.init();
	// Each option sits in its own try block so that a bad number drops only that property and the
	// others are still returned.
	Any any = null;
	Vector qos = new Vector ();
	
	try
	    {
		// insert timeout
		if (timeoutPair_.isVisible() == true) {
		    any = orb.create_any();
		    any.insert_ulonglong(Util.convertStrMillisToHNanos(timeoutFld_.getText()));
		    qos.addElement(new Property("Timeout", any));
		}
	    }
	catch (NumberFormatException e)
	    {
		System.err.println("timeout value is not a number");
	    }

	try
	    {
		// insert priority
		if (priorityPair_.isVisible() == true) {
		    any = orb.create_any();
		    // The text must parse as a short, so values outside -32768 to 32767 are dropped with a
		    // message.
		    any.insert_short(Short.parseShort(priorityFld_.getText()));
		    qos.addElement(new Property("Priority", any));
		}
	    }
	catch (NumberFormatException e)
	    {
		System.err.println("value is not a valid short");
	    }

	try
	    {
		// insert maximum batch size
		if (maxBatchPair_.isVisible() == true) {
		    any = orb.create_any();
		    // A CORBA long is 32 bits, which matches Java's int parsing.
		    any.insert_long(Integer.parseInt(maxBatchFld_.getText()));
		    qos.addElement(new Property("MaximumBatchSize", any));
		}
	    }
	catch (NumberFormatException e)
	    {           
		System.err.println("value is not a valid long");
	    }

	try
	    {
		// insert pacing interval
		if (pacingPair_.isVisible() == true) {
		    any = orb.create_any();
		    any.insert_ulonglong(Util.convertStrMillisToHNanos(pacingFld_.getText()));
		    qos.addElement(new Property("PacingInterval", any));
		}
	    }
	catch (NumberFormatException e)
	    {
		System.err.println("pacing interval value is not a number");
	    }

	//convert qos to Property[] and return
	qos_ = new Property[qos.size()];
	qos.copyInto(qos_);
	return qos_;
    }

    /**
     * Returns true if any of the QoS options in this section can be used
     * by the current implementation.
     * 
     * @return true if any option in this section is usable.
     */
    public boolean
    isUsable() {
	return ((usable_ == true) && ((timeoutPair_.isVisible() == true) || 
		(priorityPair_.isVisible() == true) || 
		(maxBatchPair_.isVisible() == true) || 
		(pacingPair_.isVisible() == true)));
    }

    /**
     * Returns whether or not the pertinent fields in the current panel
     * are valid.
     * 
     * @return true if and only if all fields are valid.
     */
    public boolean
    isInputValid() {
	// Hidden fields are validated as well as visible ones.
	return ((timeoutFld_.isInputValid() == true) && 
		(priorityFld_.isInputValid() == true) && 
		(maxBatchFld_.isInputValid() == true) && 
		(pacingFld_.isInputValid() == true));
    }

    /**
     * Set the default values for the panel.
     */
    public void
    setDefaults() {
	timeoutFld_.setText(Util.convertHNanosToStrMillis(DefaultQoS._Timeout));
	priorityFld_.setValue(DefaultQoS._Priority);
	maxBatchFld_.setValue(DefaultQoS._MaximumBatchSize);
	pacingFld_.setText(Util.convertHNanosToStrMillis(DefaultQoS._PacingInterval));
    }

    /**
     * Set the maximum batch size field with the contents of the given property.
     * 
     * @param qos the property to set.
     */
    public void
    setMaxBatchSize(Property qos) {
	maxBatchFld_.setText(String.valueOf(qos.value.extract_long()));
    }

    /**
     * Set whether the maximum batch size option is available in the implementation.
     * 
     * @param value false if the option is not available.
     */
    public void
    setMaxBatchSizeEnabled(boolean value) {
	maxBatchPair_.setVisible(value);
    }

    /**
     * Set the pacing interval field with the contents of the given property.
     * 
     * @param qos the property to set.
     */
    public void
    setPacing(Property qos) {
	pacingFld_.setText(Util.convertHNanosToStrMillis(qos.value.extract_ulonglong()));
    }

    /**
     * Set whether the pacing interval option is available in the implementation.
     * 
     * @param value false if the option is not available.
     */
    public void
    setPacingIntervalEnabled(boolean value) {
	pacingPair_.setVisible(value);
    }

    /**
     * Set the priority field with the contents of the given property.
     * 
     * @param qos the property to set.
     */
    public void
    setPriority(Property qos) {
	priorityFld_.setText(String.valueOf(qos.value.extract_short()));
    }

    /**
     * Set the timeout field with the contents of the given property.
     * 
     * @param qos the property to set.
     */
    public void
    setTimeout(Property qos) {
	timeoutFld_.setText(Util.convertHNanosToStrMillis(qos.value.extract_ulonglong()));
    }

    /**
     * Set whether the current panel is usable in the current implementation.
     * 
     * @param value false if and only if the current panel is unusable.
     */
    public void
    setUsable(boolean value) {
	usable_ = value;
	// This overrides any earlier per-option enabled setting; priority has no separate enable
	// method.
	timeoutPair_.setVisible(value);
	priorityPair_.setVisible(value);
	maxBatchPair_.setVisible(value);
	pacingPair_.setVisible(value);
    }
}
