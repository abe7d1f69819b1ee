package com.gallerel.corba.notify.console;

import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.Property;

/**
 * Dialog box to collect and manage the QoS properties for a channel, admin
 * or proxy.
 */

public final class OBQoSPanel extends DefaultWizardPanel
{
  // class data
  private final static int PULL_INTERVAL = 0;
  private final static int RETRY_TIMEOUT = 1;
  private final static int RETRY_MULTIPLIER = 2;
  private final static int MAX_RETRIES = 3;
  private final static int MAX_RETRY_TIMEOUT = 4;
  /**
   * REQUEST_TIMEOUT has the same value as MAX_RETRY_TIMEOUT.
   */
  private final static int REQUEST_TIMEOUT = 4;

  // instance data
  private NumberField pullIntervalFld_;
  private NumberField retryTimeoutFld_;
  private NumberField retryMultFld_;
  private NumberField maxRetriesFld_;
  private NumberField maxRetryFld_;
  private NumberField requestFld_;
  private ParameterPair pullIntervalPair_;
  private ParameterPair retryTimeoutPair_;
  private ParameterPair retryMultPair_;
  private ParameterPair maxRetriesPair_;
  private ParameterPair maxRetryPair_;
  private ParameterPair requestPair_;
  /**
   * getQoS replaces this array with one sized to the visible fields, so the initial length of 5 is
   * not kept.
   */
  private Property[] qos_ = new Property[5];

  /**
   * Constructor.
   */
  public OBQoSPanel()
  {
    super("Please supply the desired values for the following QoS parameters. " +
          "The default values are given.");

    // create the UI widgets
    pullIntervalFld_  = new NumberField("Pull Interval", 
                                        Util.convertHNanosToStrMillis(DefaultQoS._PullInterval), 
                                        NumberField.FLOAT);
    retryTimeoutFld_  = new NumberField("Retry Timeout", 
                                        Util.convertHNanosToStrMillis(DefaultQoS._RetryTimeout), 
                                        NumberField.FLOAT);
    // This constructor is chosen by the Java type of the DefaultQoS constants, which also fixes
    // the field type used by doubleValue and longValue below.
    retryMultFld_     = new NumberField("Retry Multiplier", 
                                        DefaultQoS._RetryMultiplier,
                                        DefaultQoS._MaxRetryMultiplier,
                                        DefaultQoS._MinRetryMultiplier);    
    maxRetriesFld_    = new NumberField("Max Retries", 
                                        DefaultQoS._MaxRetries,
                                        DefaultQoS._MaxMaxRetries,
                                        DefaultQoS._MinMaxRetries);
    maxRetryFld_      = new NumberField("Max Retry Timeout", 
                                        Util.convertHNanosToStrMillis(DefaultQoS._MaxRetryTimeout), 
                                        NumberField.FLOAT);
    requestFld_       = new NumberField("Request Timeout", 
                                        Util.convertHNanosToStrMillis(DefaultQoS._RequestTimeout), 
                                        NumberField.FLOAT);
    pullIntervalPair_ = new ParameterPair("Pull Interval (msec)", pullIntervalFld_);
    retryTimeoutPair_ = new ParameterPair("Retry Timeout (msec)", retryTimeoutFld_);
    retryMultPair_    = new ParameterPair("Retry Multiplier", retryMultFld_);
    maxRetriesPair_   = new ParameterPair("Max Retries", maxRetriesFld_);
    maxRetryPair_     = new ParameterPair("Max Retry Timeout (msec)", maxRetryFld_);
    requestPair_      = new ParameterPair("Request Timeout (msec)", requestFld_);

    // create the UI components for the console
    super.addHSpace(this);
    super.addHeader(this, "Proprietary QoS Settings");
    DefaultWizardPanel.addDescription(this, description_);
    super.addHeader(this, "Enter required values:");
    // The order added here sets the display order, which differs from the field declaration order.
    super.addParameterPair(this, retryTimeoutPair_);
    super.addParameterPair(this, pullIntervalPair_);
    super.addParameterPair(this, maxRetriesPair_);
    super.addParameterPair(this, maxRetryPair_);
    super.addParameterPair(this, retryMultPair_);
    super.addParameterPair(this, requestPair_);
  }

  /**
   * Only visible pairs produce properties, so hidden parameters are left out and the result may be
   * empty.
   */
  public Property[] getQoS()
  {
    ORB orb = ORB.init();
    Vector qos = new Vector();

    if (pullIntervalPair_.isVisible()) {
      Any any = orb.create_any();
      any.insert_ulonglong(Util.convertStrMillisToHNanos(pullIntervalFld_.getText()));
      qos.addElement(new Property("PullInterval", any));
    }
    if (retryTimeoutPair_.isVisible()) {
      Any any = orb.create_any();
      any.insert_ulonglong(Util.convertStrMillisToHNanos(retryTimeoutFld_.getText()));
      qos.addElement(new Property("RetryTimeout", any));
    }
    if (retryMultPair_.isVisible()) {
      Any any = orb.create_any();
      // doubleValue returns 0.0 unless the field was built as DOUBLE, so the multiplier
      // constructor must take double arguments.
      any.insert_double(retryMultFld_.doubleValue());
      qos.addElement(new Property("RetryMultiplier", any));
    }
    if (maxRetriesPair_.isVisible()) {
      Any any = orb.create_any();
      // longValue returns a long; the field's int bounds keep a valid value within the int that
      // insert_ulong takes, and unparsable text is sent as 0.
      any.insert_ulong((int) maxRetriesFld_.longValue());
      qos.addElement(new Property("MaxRetries", any));
    }
    if (maxRetryPair_.isVisible()) {
      Any any = orb.create_any();
      any.insert_ulonglong(Util.convertStrMillisToHNanos(maxRetryFld_.getText()));
      qos.addElement(new Property("MaxRetryTimeout", any));
    }
    if (requestPair_.isVisible()) {
      Any any = orb.create_any();
      any.insert_ulonglong(Util.convertStrMillisToHNanos(requestFld_.getText()));
      qos.addElement(new Property("RequestTimeout", any));
    }

    qos_ = new Property[qos.size()];
    qos.copyInto(qos_);
    return qos_;
  }

  /**
   * Set the pull interval parameter. 
   * @param qos The interval used in the QoS request
   */
  public void setPullInterval(Property qos)
  {
    // Each setter expects the Any to hold the type inserted by getQoS; extracting any other type
    // throws.
    pullIntervalFld_.setText(Util.convertHNanosToStrMillis(qos.value.extract_ulonglong()));
  }

  /**
   * Set the retry timeout parameter. 
   * @param qos The timeout used in the QoS request
   */
  public void setRetryTimeout(Property qos)
  {
    retryTimeoutFld_.setText(Util.convertHNanosToStrMillis(qos.value.extract_ulonglong()));
  }

  /**
   * Set the retry multiplier parameter. 
   * @param qos The multiplier used in the QoS request
   */
  public void setRetryMultiplier(Property qos)
  {
    retryMultFld_.setText(String.valueOf(qos.value.extract_double()));
  }

  /**
   * Set the max retries parameter. 
   * @param qos The maximum number of retries used in the QoS request
   */
  public void setMaxRetries(Property qos)
  {
    maxRetriesFld_.setText(String.valueOf(qos.value.extract_ulong()));
  }

  /**
   * Set the max retry timeout parameter. 
   * @param qos The maximum retry timeout used in the QoS request
   */
  public void setMaxRetryTimeout(Property qos)
  {
    maxRetryFld_.setText(Util.convertHNanosToStrMillis(qos.value.extract_ulonglong()));
  }

  /**
   * Set the request timeout parameter. 
   * @param qos The timeout used in the QoS request
   */
  public void setRequestTimeout(Property qos)
  {
    requestFld_.setText(Util.convertHNanosToStrMillis(qos.value.extract_ulonglong()));
  }

  /**
   * Set the pull interval parameter enabled or disabled. 
   * @param value Show the field if true
   */
  public void setPullIntervalEnabled(boolean value)
  {
    pullIntervalPair_.setVisible(value);
  }

  /**
   * Set the retry timeout parameter enabled or disabled. 
   * @param value Show the field if true
   */
  public void setRetryTimeoutEnabled(boolean value)
  {
    retryTimeoutPair_.setVisible(value);
  }

  /**
   * Set the retry multiplier parameter enabled or disabled. 
   * @param value Show the field if true
   */
  public void setRetryMultiplierEnabled(boolean value)
  {
    retryMultPair_.setVisible(value);
  }

  /**
   * Set the max retries parameter enabled or disabled. 
   * @param value Show the field if true
   */
  public void setMaxRetriesEnabled(boolean value)
  {
    maxRetriesPair_.setVisible(value);
  }

  /**
   * Set the max retry timeout parameter enabled or disabled. 
   * @param value Show the field if true
   */
  public void setMaxRetryTimeoutEnabled(boolean value)
  {
    maxRetryPair_.setVisible(value);
  }

  /**
   * Set the request timeout parameter enabled or disabled. 
   * @param value Show the field if true
   */
  public void setRequestTimeoutEnabled(boolean value)
  {
    requestPair_.setVisible(value);
  }

  /**
   * Check if the content of the dialog is valid.
   */
  public boolean isInputValid()
  {
    // Hidden fields are checked too, so a hidden field with bad text still blocks the panel and
    // shows a message.
    return (pullIntervalFld_.isInputValid() &&
            retryTimeoutFld_.isInputValid() &&
            retryMultFld_.isInputValid() &&
            maxRetriesFld_.isInputValid() &&
            maxRetryFld_.isInputValid() &&
            requestFld_.isInputValid());
  }

  /**
   * Check if the content of the dialog is usable.
   */
  public boolean isUsable()
  {
    // A panel is usable only when it is enabled and has at least one visible parameter, because
    // otherwise getQoS would return nothing.
    return (usable_ &&
            (pullIntervalPair_.isVisible() ||
             retryTimeoutPair_.isVisible() ||
             retryMultPair_.isVisible() ||
             maxRetriesPair_.isVisible()||
             maxRetryPair_.isVisible() ||
             requestPair_.isVisible()));
  }

  /**
   * Set whether the panel is usable and show or hide all fields accordingly.
   */
  public void setUsable(boolean usable)
  {
    // Disabling hides every pair; enabling again shows all of them and ignores earlier per-field
    // settings.
    usable_ = usable;

    pullIntervalPair_.setVisible(usable);
    retryTimeoutPair_.setVisible(usable);
    retryMultPair_.setVisible(usable);
    maxRetriesPair_.setVisible(usable);
    maxRetryPair_.setVisible(usable);
    requestPair_.setVisible(usable);
  }

  /**
   * Set the QoS fields to their default values. 
   */
  public void setDefaults()
  {
    pullIntervalFld_.setText(Util.convertHNanosToStrMillis(DefaultQoS._PullInterval));
    retryTimeoutFld_.setText(Util.convertHNanosToStrMillis(DefaultQoS._RetryTimeout));
    retryMultFld_.setValue(DefaultQoS._RetryMultiplier);
    maxRetriesFld_.setValue(DefaultQoS._MaxRetries);
    maxRetryFld_.setText(Util.convertHNanosToStrMillis(DefaultQoS._MaxRetryTimeout));
    requestFld_.setText(Util.convertHNanosToStrMillis(DefaultQoS._RequestTimeout));
  }

  /**
   * Return the location of the help file for this class.
   */
  public String getHelp() {
    return "it_qos_html";
  }
}
