package com.gallerel.corba.notify.console;

import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.Property;

/**
 * Panel implementing a proprietary QoS options section.
 */
public final class OBQoSPanel extends DefaultWizardPanel {	//-----------------------------------------------------------
    // constants
    //-----------------------------------------------------------

    private static final int PULL_INTERVAL = 0;
    private static final int RETRY_TIMEOUT = 1;
    private static final int RETRY_MULTIPLIER = 2;
    private static final int MAX_RETRIES = 3;
    private static final int MAX_RETRY_TIMEOUT = 4;
    /**
     * Shares the value 4 with MAX_RETRY_TIMEOUT, so these indices cannot tell the two options
     * apart if used together.
     */
    private static final int REQUEST_TIMEOUT = 4;

    //-----------------------------------------------------------
    // variables
    //-----------------------------------------------------------

    /**
     * Pull interval field.
     */
    private NumberField pullIntervalFld_;

    /**
     * Retry timeout field.
     */
    private NumberField retryTimeoutFld_;

    /**
     * Retry multiplier field.
     */
    private NumberField retryMultFld_;

    /**
     * Maximum retries field.
     */
    private NumberField maxRetriesFld_;

    /**
     * Maximum retry timeout field.
     */
    private NumberField maxRetryFld_;

    /**
     * Request timeout field.
     */
    private NumberField requestFld_;

    /**
     * Pull interval pair.
     */
    private ParameterPair pullIntervalPair_;

    /**
     * Retry timeout pair.
     */
    private ParameterPair retryTimeoutPair_;

    /**
     * Retry multiplier pair.
     */
    private ParameterPair retryMultPair_;

    /**
     * Maximum retries pair.
     */
    private ParameterPair maxRetriesPair_;

    /**
     * Maximum retry timeout pair.
     */
    private ParameterPair maxRetryPair_;

    /**
     * Request timeout pair.
     */
    private ParameterPair requestPair_;

    /**
     * Collected properties.
     */
    private Property[] qos_ = new Property[5];

    //-----------------------------------------------------------
    // constructors
    //-----------------------------------------------------------

    /**
     * Default constructor.
     */
    public
    OBQoSPanel()
    {
	super("Please supply the desired values for the following QoS parameters. The default values are given.");

	// The default is stored in hundred-nanosecond units but the field shows milliseconds, so it is
	// converted for display and converted back in getQoS.
	pullIntervalFld_ = new NumberField("Pull Interval", Util.convertHNanosToStrMillis(DefaultQoS._PullInterval), 1);
	retryTimeoutFld_ = new NumberField("Retry Timeout", Util.convertHNanosToStrMillis(DefaultQoS._RetryTimeout), 1);
	// Unlike the timeout fields, this field takes a default with a maximum and a minimum bound
	// rather than text and a single trailing argument.
	retryMultFld_ = new NumberField("Retry Multiplier",
					DefaultQoS._RetryMultiplier,
					DefaultQoS._MaxRetryMultiplier,
					DefaultQoS._MinRetryMultiplier);
	maxRetriesFld_ = new NumberField("Max Retries", DefaultQoS._MaxRetries,
					 DefaultQoS._MaxMaxRetries,
					 DefaultQoS._MinMaxRetries);
	maxRetryFld_ = new NumberField("Max Retry Timeout", Util.convertHNanosToStrMillis(DefaultQoS._MaxRetryTimeout), 1);
	requestFld_ = new NumberField("Request Timeout", Util.convertHNanosToStrMillis(DefaultQoS._RequestTimeout), 1);

	pullIntervalPair_ = new ParameterPair("Pull Interval (msec)", pullIntervalFld_);
	retryTimeoutPair_ = new ParameterPair("Retry Timeout (msec)", retryTimeoutFld_);
	retryMultPair_ = new ParameterPair("Retry Multiplier", retryMultFld_);
	maxRetriesPair_ = new ParameterPair("Max Retries", maxRetriesFld_);
	maxRetryPair_ = new ParameterPair("Max Retry Timeout (msec)", maxRetryFld_);
	requestPair_ = new ParameterPair("Request Timeout (msec)", requestFld_);

	super.addHSpace(this);
	super.addHeader(this, "Proprietary QoS Settings");
	addDescription(this, description_);
	super.addHeader(this, "Enter required values:");

	// Rows are added in this order, which differs from the order getQoS builds properties;
	// changing it only moves rows on screen.
	super.addParameterPair(this, retryTimeoutPair_);
	super.addParameterPair(this, pullIntervalPair_);
	super.addParameterPair(this, maxRetriesPair_);
	super.addParameterPair(this, maxRetryPair_);
	super.addParameterPair(this, retryMultPair_);
	super.addParameterPair(this, requestPair_);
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
	return "it_qos_html";
    }

    /**
     * Returns the stored properties.
     * 
     * @return properties array.
     */
    public Property[]
    getQoS() {
	// Each call builds a fresh array; only visible rows contribute, so the result may be empty
	// when every option is hidden.
	ORB orb = ORB.init();
	Vector qos = new Vector ();

	// insert pull interval
	if (pullIntervalPair_.isVisible() == true) {
	    Any any = orb.create_any();
	    // Text in milliseconds goes back to hundred-nanosecond units, for example "5" becomes
	    // 50000.
	    any.insert_ulonglong(Util.convertStrMillisToHNanos(pullIntervalFld_.getText()));
	    qos.addElement(new Property("PullInterval", any));
	}

	// insert retry timeout
	if (retryTimeoutPair_.isVisible() == true) {
	    Any any = orb.create_any();
	    any.insert_ulonglong(Util.convertStrMillisToHNanos(retryTimeoutFld_.getText()));
	    qos.addElement(new Property("RetryTimeout", any));
	}

	// insert retry multiplier
	if (retryMultPair_.isVisible() == true) {
	    Any any = orb.create_any();
	    any.insert_double(retryMultFld_.doubleValue());
	    qos.addElement(new Property("RetryMultiplier", any));
	}

	// insert maximum retries
	if (maxRetriesPair_.isVisible() == true) {
	    Any any = orb.create_any();
	    // The field's long value goes in as a CORBA unsigned long, so the number must fit that
	    // range.
	    any.insert_ulong((int) maxRetriesFld_.longValue());
	    qos.addElement(new Property("MaxRetries", any));
	}

 	// insert maximum retry timeout
	if (maxRetryPair_.isVisible() == true) {
	    Any any = orb.create_any();
	    any.insert_ulonglong(Util.convertStrMillisToHNanos(maxRetryFld_.getText()));
	    qos.addElement(new Property("MaxRetryTimeout", any));
	}

	// insert request timeout
	if (requestPair_.isVisible() == true) {
	    Any any = orb.create_any();
	    any.insert_ulonglong(Util.convertStrMillisToHNanos(requestFld_.getText()));
	    qos.addElement(new Property("RequestTimeout", any));
	}

	// convert collected QoS to array and return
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
	// The panel counts as usable only if it is enabled and at least one option row is still shown.
	return ((usable_ == true) && ((pullIntervalPair_.isVisible() == true) ||
				      (retryTimeoutPair_.isVisible() == true) ||
				      (retryMultPair_.isVisible() == true) ||
				      (maxRetriesPair_.isVisible() == true) ||
				      (maxRetryPair_.isVisible() == true) ||
				      (requestPair_.isVisible() == true)));
    }

    /**
     * Returns whether or not the pertinent fields in the current panel
     * are valid.
     * 
     * @return true if and only if all fields are valid.
     */
    public boolean
    isInputValid() {
	// All fields are checked, including those whose rows are hidden, so a hidden invalid field
	// still fails validation.
	return ((pullIntervalFld_.isInputValid() == true) &&
		(retryTimeoutFld_.isInputValid() == true) &&
		(retryMultFld_.isInputValid() == true) &&
		(maxRetriesFld_.isInputValid() == true) &&
		(maxRetryFld_.isInputValid() == true) &&
		(requestFld_.isInputValid() == true));
    }

    /**
     * Set the default values for the panel.
     */
    public void
    setDefaults()
    {
	pullIntervalFld_.setText(Util.convertHNanosToStrMillis(DefaultQoS._PullInterval));
	retryTimeoutFld_.setText(Util.convertHNanosToStrMillis(DefaultQoS._RetryTimeout));
	retryMultFld_.setValue(DefaultQoS._RetryMultiplier);
	maxRetriesFld_.setValue(DefaultQoS._MaxRetries);
	maxRetryFld_.setText(Util.convertHNanosToStrMillis(DefaultQoS._MaxRetryTimeout));
	requestFld_.setText(Util.convertHNanosToStrMillis(DefaultQoS._RequestTimeout));
    }

    /**
     * Set the max retries field with the contents of the given property.
     * 
     * @param qos the property to set.
     */
    public void
    setMaxRetries(Property qos) {
	// The property must hold an unsigned long; other contents make the extract call fail.
	maxRetriesFld_.setText(String.valueOf(qos.value.extract_ulong()));
    }

    /**
     * Set whether the maximum retries option is available in the implementation.
     * 
     * @param value false if the option is not available.
     */
    public void
    setMaxRetriesEnabled(boolean value) {
	maxRetriesPair_.setVisible(value);
    }

    /**
     * Set the maximum retry timeout field with the contents of the given property.
     * 
     * @param qos the property to set.
     */
    public void
    setMaxRetryTimeout(Property qos) {
	maxRetryFld_.setText(Util.convertHNanosToStrMillis(qos.value.extract_ulonglong()));
    }

    /**
     * Set whether the maximum retry timeout option is available in the implementation.
     * 
     * @param value false if the option is not available.
     */
    public void
    setMaxRetryTimeoutEnabled(boolean value) {
	maxRetryPair_.setVisible(value);
    }

    /**
     * Set the pull interval field with the contents of the given property.
     * 
     * @param qos the property to set.
     */
    public void
    setPullInterval(Property qos) {
	pullIntervalFld_.setText(Util.convertHNanosToStrMillis(qos.value.extract_ulonglong()));
    }

    /**
     * Set whether the pull interval option is available in the implementation.
     * 
     * @param value false if the option is not available.
     */
    public void
    setPullIntervalEnabled(boolean value) {
	pullIntervalPair_.setVisible(value);
    }

    /**
     * Set the request timeout field with the contents of the given property.
     * 
     * @param qos the property to set.
     */
    public void
    setRequestTimeout(Property qos) {
	requestFld_.setText(Util.convertHNanosToStrMillis(qos.value.extract_ulonglong()));
    }

    /**
     * Set whether the request timeout option is available in the implementation.
     * 
     * @param value false if the option is not available.
     */
    public void
    setRequestTimeoutEnabled(boolean value) {
	requestPair_.setVisible(value);
    }

    /**
     * Set the retry multiplier field with the contents of the given property.
     * 
     * @param qos the property to set.
     */
    public void
    setRetryMultiplier(Property qos) {
	retryMultFld_.setText(String.valueOf(qos.value.extract_double()));
    }

    /**
     * Set whether the retry multiplier option is available in the implementation.
     * 
     * @param value false if the option is not available.
     */
    public void
    setRetryMultiplierEnabled(boolean value) {
	retryMultPair_.setVisible(value);
    }

    /**
     * Set the retry timeout field with the contents of the given property.
     * 
     * @param qos the property to set.
     */
    public void
    setRetryTimeout(Property qos) {
	retryTimeoutFld_.setText(Util.convertHNanosToStrMillis(qos.value.extract_ulonglong()));
    }

    /**
     * Set whether the retry timeout option is available in the implementation.
     * 
     * @param value false if the option is not available.
     */
    public void
    setRetryTimeoutEnabled(boolean value) {
	retryTimeoutPair_.setVisible(value);
    }

    /**
     * Set whether the current panel is usable in the current implementation.
     * 
     * @param value false if and only if the current panel is unusable.
     */
    public void
    setUsable(boolean value) {
	// Showing or hiding every row here overrides any earlier per-option enabled setting.
	usable_ = value;
	pullIntervalPair_.setVisible(value);
	retryTimeoutPair_.setVisible(value);
	retryMultPair_.setVisible(value);
	maxRetriesPair_.setVisible(value);
	maxRetryPair_.setVisible(value);
	requestPair_.setVisible(value);
    }
}
