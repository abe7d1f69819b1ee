/*
 * A wizard panel for a log's time interval: two check boxes enable a start DateField and a stop
 * DateField, and both start disabled. isInputValid checks each enabled date and, when both are on,
 * that start comes before stop. setAttributes writes a TimeInterval into the LogAttributes only if
 * at least one box is ticked, using 0 for an unticked end.
 */
package com.gallerel.corba.logging.console;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;

import org.omg.DsLogAdmin.TimeInterval;

public final class LogIntervalPanel extends com.gallerel.corba.notify.console.DefaultWizardPanel implements com.gallerel.corba.notify.console.Wizardable {
  public LogIntervalPanel() {
    super("Set the start and top time of the log object.");

    start_ = new DateField();
    stop_ = new DateField();

    startCbx_ = new JCheckBox("Enable start time");
    startCbx_.addActionListener(new EnableAction(this));
    stopCbx_ = new JCheckBox("Enable stop time");
    stopCbx_.addActionListener(new EnableAction(this));

    start_.setEnabled(false);
    stop_.setEnabled(false);

    super.addHSpace(this);

    super.addHeader(this, "Log Interval");

    addDescription(this, description_);

    super.addHeader(this, "Set the start date and time:");
    super.addParameter(this, startCbx_);
    super.addParameter(this, start_);

    super.addHSpace(this);
    super.addHeader(this, "Set the stop date and time:");
    super.addParameter(this, stopCbx_);
    super.addParameter(this, stop_);
  }

  public void setAttributes(LogAttributes attrs) {
    // With neither box ticked, the attributes are left alone and their interval changed flag stays
    // false.
    if(startCbx_.isSelected() || stopCbx_.isSelected()) {
      TimeInterval interval = new TimeInterval();
    
      if(startCbx_.isSelected()) {
        // For example, with start ticked and stop unticked, start comes from its field and stop is
        // 0.
        interval.start = start_.getDate();
      } else {
        interval.start = 0;
      }
    
      if(stopCbx_.isSelected()) {
        interval.stop = stop_.getDate();
      } else {
        interval.stop = 0;
      }
    
      attrs.setInterval(interval);
    }
  }
  
  public void setDefaults() {
    startCbx_.setSelected(false);
    // Unticks each box and fills each date from DateField.setDefaults.
    start_.setDefaults();
    stopCbx_.setSelected(false);
    stop_.setDefaults();
  }

  /**
   * Requires start strictly before stop when both are enabled; 0 or -1 from getDate on a pre-epoch
   * date is already rejected by isInputValid above.
   */
  public boolean isInputValid() {
    if(startCbx_.isSelected() && !start_.isInputValid()) {
      LogMessage.showBadDate();
      return false;
    }

    if(stopCbx_.isSelected() && !stop_.isInputValid()) {
      LogMessage.showBadDate();
      return false;
    }
    if(startCbx_.isSelected() && stopCbx_.isSelected()) {
      if(start_.getDate() >= stop_.getDate()) {
        LogMessage.showInvalidTimeIntervalMessage();
        return false;
      }
    }

    return true;
  }

  public String getHelp() {
    return LogHelp.INTERVAL;
  }

  /**
   * Shared by both check boxes: on any click it sets each DateField's enabled state from its own
   * box, so one handler serves either box.
   */
  static class EnableAction extends AbstractAction {
    EnableAction(LogIntervalPanel panel) {
      this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
      if(panel.startCbx_.isSelected()) {
        panel.start_.setEnabled(true);
      } else {
        panel.start_.setEnabled(false);
      }

      if(panel.stopCbx_.isSelected()) {
        panel.stop_.setEnabled(true);
      } else {
        panel.stop_.setEnabled(false);
      }
    }

    private final LogIntervalPanel panel;
  }

  private DateField start_;
  private DateField stop_;
  private JCheckBox startCbx_;
  private JCheckBox stopCbx_;
}
