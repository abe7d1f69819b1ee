/*
 * Edits a log's schedule: optional start and stop times, each gated by a checkbox, plus a week
 * mask. setInterval loads a TimeInterval and keeps it as the baseline that hasIntervalChanged
 * compares against a fresh getInterval, so setInterval must run before hasIntervalChanged. In both
 * directions a zero bound means "not set". isInputValid checks that enabled dates parse and that
 * start comes before stop.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.Util;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.omg.DsLogAdmin.TimeInterval;
import org.omg.DsLogAdmin.WeekMaskItem;

public final class SetSchedulingPanel
    extends JPanel
{
    // data
    private JCheckBox startCbx_;
    private JCheckBox stopCbx_;

    private DateField start_ = new DateField(); 
    private DateField stop_ = new DateField(); 
    
    // store a copy of the current interval...
    private TimeInterval interval_;
    private WeekMaskPanel weekMaskPnl_;
    
    //
    //  Constructor: sets up panel
    //
    public SetSchedulingPanel()
    {
        // call base
        super(new GridBagLayout());

	// Enable action
	startCbx_ = new JCheckBox("Enabled");
        // Each checkbox gets its own EnableAction, and each action resyncs both date fields, so a
        // click on either box refreshes both.
        startCbx_.addActionListener(new EnableAction(this));
	
	stopCbx_ = new JCheckBox("Enabled");
        stopCbx_.addActionListener(new EnableAction(this));

	// default to disabled (same as checkbox's)
	start_.setEnabled(false);
	stop_.setEnabled(false);

	// creates week mask panel
	weekMaskPnl_ = new WeekMaskPanel(true);
        weekMaskPnl_.setPreferredSize(new Dimension(0, 150));
	
        // set up scheduling panel
        Util.addDialogHeader(this, "Start time: ");
        Util.addDialogParameter(this, startCbx_);
        Util.addDialogParameter(this, start_);
        Util.addDialogHeader(this, "Stop time: ");
        Util.addDialogParameter(this, stopCbx_);
        Util.addDialogParameter(this, stop_);   
        Util.addDialogHSpace(this);        

        Util.addDialogHeader(this, "Week Mask");
        Util.addDialogParameter(this, weekMaskPnl_);
        Util.addDialogInfo (this, ""); 
    }

    public TimeInterval getInterval()
    {
        TimeInterval interval = new TimeInterval();

        // An unticked box yields 0 whatever its field holds. For example, start ticked with date D
        // and stop unticked gives {start D, stop 0}.
        if (startCbx_.isSelected())
            interval.start = start_.getDate();
        else
	    // disabled start date
	    interval.start = (long)0;
	    
	
        if (stopCbx_.isSelected())
            interval.stop = stop_.getDate();
        else
	    // disabled stop date
	    interval.stop = (long)0;


        return interval;
    }

    public WeekMaskItem[] getWeekMask()
    {
	return weekMaskPnl_.getWeekMask();
    }
    
    public boolean hasIntervalChanged()
    { 
	TimeInterval interval = getInterval();
	// Compares field values against the interval passed to setInterval. interval_ starts null, so
	// setInterval must have been called first. For example, loading {0, 500} and then unticking
	// stop rebuilds {0, 0}, and this returns true.
	return ((interval.start != interval_.start)||
	        (interval.stop != interval_.stop));
    }

    public boolean hasWeekMaskChanged()
    {
	return weekMaskPnl_.hasChanged();
    }
    
    public boolean isInputValid()
    {
        // check that an enabled start/stop
        // field holds a correct date/time
        if((startCbx_.isSelected()) && (!start_.isInputValid()))
        {
            // notify user
            LogMessage.showBadDate();
             return false;
        }
        
        else
        if((stopCbx_.isSelected()) && (!stop_.isInputValid()))
        {
            // notify user
            LogMessage.showBadDate();
            return false;
        }
        
        // check if the following is not true: start < end 
	if(startCbx_.isSelected() &&
           stopCbx_.isSelected() &&
	   start_.getDate() >= stop_.getDate())
        {
            LogMessage.showInvalidTimeIntervalMessage();
            return false;
        }

	return true;
    }
    
    public void setInterval(TimeInterval interval)
    {
        // A zero bound leaves its box unticked and resets its field to defaults, so stale text
        // from the previous log does not carry over.
        if (interval.start != (long)0){
            startCbx_.setSelected(true);
            start_.setDate(interval.start);
            start_.setEnabled(true);
        }
        else{
            startCbx_.setSelected(false);
            start_.setDefaults();
            start_.setEnabled(false);
        }
            
            
        if (interval.stop != (long)0){
            stopCbx_.setSelected(true);
            stop_.setDate(interval.stop);
            stop_.setEnabled(true);
        }
        else{
            stopCbx_.setSelected(false);
            stop_.setDefaults();
            stop_.setEnabled(false);
        }
     
	// Kept as the baseline for hasIntervalChanged.
	interval_ = interval;
    }
    
    public void setWeekMask(WeekMaskItem[] weekMask) 
    {
	weekMaskPnl_.setWeekMask(weekMask);    
    }
    
    //
    // local observer objects
    //    
    static class EnableAction extends AbstractAction 
    {
	EnableAction(SetSchedulingPanel owner)
	{
	    this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
            // Each date field's enabled state mirrors its own checkbox.
            if (owner.startCbx_.isSelected())
                owner.start_.setEnabled(true);
            else
                owner.start_.setEnabled(false);
            
            if (owner.stopCbx_.isSelected())
                owner.stop_.setEnabled(true);
            else
                owner.stop_.setEnabled(false);
	}
        private final SetSchedulingPanel owner;
    }
}
