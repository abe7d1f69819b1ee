/*
 * Wizard page that lets the user give an optional start time and an optional stop time for a log.
 * Each time has a check box that enables its date field. isInputValid checks only the enabled
 * times and their order. setAttributes turns the chosen times into a TimeInterval on the shared
 * LogAttributes, with 0 for a side left off; it does no checking of its own, so it relies on
 * isInputValid having passed first.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.DefaultWizardPanel;
import com.gallerel.corba.notify.console.Wizardable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;

import org.omg.DsLogAdmin.TimeInterval;

public final class LogIntervalPanel
    extends DefaultWizardPanel
    implements Wizardable
{

    // Enables each date field only while its check box is selected.
    static class EnableAction extends AbstractAction {

        private final LogIntervalPanel panel;

        EnableAction(LogIntervalPanel panel)
        {
            this.panel = panel;
        }

		/**
		 * Both fields are recomputed on every click, so one action type serves both boxes,
		 * although each box gets its own instance.
		 */
		public void actionPerformed(ActionEvent event) {
			if (panel.startCbx_.isSelected()) {
				panel.start_.setEnabled(true);
			} else {
				panel.start_.setEnabled(false);
			}

			if (panel.stopCbx_.isSelected()) {
				panel.stop_.setEnabled(true);
			} else {
				panel.stop_.setEnabled(false);
			}
		}
    }

    // Instance variables

    private DateField start_ = new DateField();
    private DateField stop_  = new DateField();
    private JCheckBox startCbx_;
    private JCheckBox stopCbx_;

    public LogIntervalPanel()
    {
        super("Set the start and top time of the log object.");
        startCbx_ = new JCheckBox("Enable start time");
        startCbx_.addActionListener(new EnableAction(this));
        stopCbx_  = new JCheckBox("Enable stop time");
        stopCbx_.addActionListener(new EnableAction(this));

        // Both fields start disabled to match the two boxes, which start cleared.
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

    public String getHelp()
    {
        return "log_interval_htm";
    }

    public boolean isInputValid()
    {
       // A field whose box is cleared is not checked at all, so an unreadable date there does not
       // block the page.
       if (startCbx_.isSelected()){
            if(!start_.isInputValid()) {
                LogMessage.showBadDate();
                return false;
            }
        }

        if (stopCbx_.isSelected()) {
            if (!stop_.isInputValid()) {
                LogMessage.showBadDate();
                return false;
            }
        }

        if (startCbx_.isSelected() && stopCbx_.isSelected()){
            // Equal times are rejected too: start and stop both at 1000 give 1000 >= 1000, so the
            // interval message is shown.
            if(start_.getDate() >= stop_.getDate()) {
                LogMessage.showInvalidTimeIntervalMessage();
                return false;
            }
        }
        return true;
    }

    public void setAttributes(LogAttributes attrs)
    {
        // With both boxes cleared the interval is not set and its flag stays false, so the log
        // keeps its current interval.
        if(startCbx_.isSelected() || stopCbx_.isSelected()) {

            TimeInterval interval = new TimeInterval();
            if (startCbx_.isSelected()) {
                interval.start = start_.getDate();
            } else {
                // Example: start checked at 5000 with stop cleared gives an interval with start
                // 5000 and stop 0.
                interval.start = (long)0; // unset
            }
            if (stopCbx_.isSelected()) {
                interval.stop = stop_.getDate();
            } else {
                interval.stop = (long)0; // unset
            }
            attrs.setInterval(interval);
        }
    }

    public void setDefaults()
    {
        startCbx_.setSelected(false);
        start_.setDefaults();
        stopCbx_.setSelected(false);
        stop_.setDefaults();
    }

}
