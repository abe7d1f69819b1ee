/*
 * Wizard page that lets the user pick a log's administrative state and, optionally, its forwarding
 * state, then copies the choice into a LogAttributes object. The radio buttons are grouped so that
 * at most one per state can be selected. Until setDefaults runs no button is selected, and
 * setAttributes treats that as Unlocked and Off.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.DefaultWizardPanel;
import com.gallerel.corba.notify.console.Wizardable;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import org.omg.DsLogAdmin.AdministrativeState;
import org.omg.DsLogAdmin.ForwardingState;

/**
 * LogStatePanel is a wizard panel which reports log state
 * attributes. This includes the administrative and forwarding
 * state attributes.
 */
public final class LogStatePanel extends DefaultWizardPanel implements Wizardable {
  private static final int FORWARDING_STATE = 0;
  private static final int ADMINISTRATIVE_STATE = 1;
  
  private ButtonGroup asGrp_ = new ButtonGroup();
  private JRadioButton lockedAsBtn_ = new JRadioButton("Locked");
  private JRadioButton unlockedAsBtn_;
  
  private ButtonGroup fsGrp_;
  private JRadioButton offFsBtn_;
  private JRadioButton onFsBtn_;
    
  /**
   * Default constructor
   */
  public LogStatePanel(boolean forward) {
    super("Specify the log state attributes.");

    asGrp_.add(lockedAsBtn_);    
    unlockedAsBtn_ = new JRadioButton("Unlocked");
    asGrp_.add(unlockedAsBtn_);

    fsGrp_ = new ButtonGroup();
    offFsBtn_ = new JRadioButton("Off");
    fsGrp_.add(offFsBtn_);
    onFsBtn_ = new JRadioButton("On");
    fsGrp_.add(onFsBtn_);

	// layout the ui
    super.addHSpace(this);
    super.addHeader(this, "Log State Attributes");
    DefaultWizardPanel.addDescription(this, description_);
    super.addHeader(this, "Please choose the administrative state:");
    super.addParameter(this, unlockedAsBtn_);
    super.addParameter(this, lockedAsBtn_);
    super.addHSpace(this);
  	// The forwarding buttons are always created and read by setAttributes. When forward is false
  	// they are only hidden, so the forwarding state comes from whatever they hold, which is Off
  	// after setDefaults.
  	if (forward) {
	    super.addHeader(this, "Please choose the forwarding state:");
	    super.addParameter(this, offFsBtn_);
    	super.addParameter(this, onFsBtn_);
    }
  }
   
  /**
   * Set the log attributes
   */
  public void setAttributes(LogAttributes attrs) {
  	// If neither button is selected the log is written as unlocked; the same fallback makes
  	// forwarding off below.
  	if (lockedAsBtn_.isSelected()) {
  		attrs.setAdministrativeState(AdministrativeState.locked);
  	} else {
  		attrs.setAdministrativeState(AdministrativeState.unlocked);
  	}
  	
  	if (onFsBtn_.isSelected()) {
  		attrs.setForwardingState(ForwardingState.on);
  	} else {
  		attrs.setForwardingState(ForwardingState.off);
  	}
  }
  
  /**
   * Set the default values
   */
  public void setDefaults() {
    lockedAsBtn_.setSelected(false);
    unlockedAsBtn_.setSelected(true);
    offFsBtn_.setSelected(true);
    onFsBtn_.setSelected(false);
  }
  
  /**
   * Is the panel valid
   */
  public boolean isInputValid() {
  	// Always valid, since every combination of buttons maps to a state in setAttributes.
  	return true;
  }
  
  /**
   * Return the help reference
   */
  public String getHelp() {
  	return "log_state_attributes_htm";
  }
}
