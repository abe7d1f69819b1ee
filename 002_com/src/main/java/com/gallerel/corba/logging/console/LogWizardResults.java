package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.GlobalFilterObject;
import com.gallerel.corba.notify.console.WizardResults;

/**
 * LogWizardResults wraps result data used by the log
 * wizards.
 */
public final class LogWizardResults {
  /**
   * Values 1 to 5 name the action a wizard finished with; getAction is package-private, so only
   * this package reads it.
   */
  public static final int SET_NOTIFYLOG_NEW_FILTER = 1;
  public static final int SET_NOTIFYLOG_USE_EXISTING_FILTER = 2;
  public static final int CREATE_BASIC_LOG = 3;
  public static final int CREATE_EVENT_LOG = 4;
  public static final int CREATE_NOTIFY_LOG = 5;

  private int action_;
  private GlobalFilterObject filter_;
  /**
   * Attributes start non-null, so wizard panels can call setters on them without a check.
   */
  private LogAttributes attributes_ = new LogAttributes();
  private WizardResults results_;
  
  /**
   * Return the attributes
   */
  public LogAttributes getAttributes() {
  	return attributes_;
  }
  
  /**
   * Return the wizard results
   */
  public WizardResults getResults() {
    return results_;
  }

  /**
   * Set the wizard results
   */
  public void setResults(WizardResults res) {
    results_ = res;
  }
  
  /**
   * Set the action
   */
  public void setAction(int action) {
    action_ = action;
  }

  /**
   * Get the action
   */
  int getAction() {
    return action_;
  }

  /**
   * Set the filter
   */
  public void setGlobalFilter(GlobalFilterObject filter) {
    filter_ = filter;
  }
  
  /**
   * Get the filter
   */
  public GlobalFilterObject getGlobalFilter() {
    return filter_;
  }
}
