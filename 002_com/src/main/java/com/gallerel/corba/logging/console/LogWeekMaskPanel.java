package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.DefaultWizardPanel;
import com.gallerel.corba.notify.console.Wizardable;

import org.omg.DsLogAdmin.WeekMaskItem;

/**
 * LogWeekMaskPanel controls the week mask during creation.
 */
public final class LogWeekMaskPanel extends DefaultWizardPanel implements Wizardable {
  private WeekMaskPanel weekMask_;
  
  /**
   * Constructor
   */
  public LogWeekMaskPanel() {
    super("Set the week mask of the log object.");
	// The true flag makes this panel editable, unlike the one in the properties panel built with
	// false.
	weekMask_ = new WeekMaskPanel(true);
    
    // layout the UI
    super.addHSpace(this);
    super.addHeader(this, "Log Week Mask");
    DefaultWizardPanel.addDescription(this, description_);
    super.addParameter(this, weekMask_);
  }

  /**
   * Set the attributes for the log
   */
  public void setAttributes(LogAttributes attrs) {
  	attrs.setWeekMask(weekMask_.getWeekMask());
  }

  /**
   * Set the default parameters
   */
  public void setDefaults() {
  	// An empty array clears the mask rather than leaving a null.
  	weekMask_.setWeekMask(new WeekMaskItem[0]);
  }
    
  /**
   * Is the current state of the UI valid?
   */
  public boolean isInputValid() {
  	return true;
  }
  
  /**
   * Return a JavaHelp target.
   */
  public String getHelp() {
  	return "log_week_mask_htm";
  }
}
