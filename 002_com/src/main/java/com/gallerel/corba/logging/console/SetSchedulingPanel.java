/*
 * Edits a log's schedule: an optional start and stop time, each switched on by its own checkbox,
 * plus a week mask. A TimeInterval end of 0 means unset, so setInterval maps 0 to an unchecked,
 * disabled field and getInterval maps an unchecked field back to 0. setInterval also stores the
 * loaded interval as the baseline for hasIntervalChanged, which therefore needs setInterval to
 * have been called first. Week mask change tracking is delegated to WeekMaskPanel.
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

public final class SetSchedulingPanel extends JPanel 
{

    
    private JCheckBox startCbx_;
    private JCheckBox stopCbx_;
    private DateField start_;
    private DateField stop_;
    /**
     * Baseline interval from the last setInterval call; null until then.
     */
    private TimeInterval interval_;
    private WeekMaskPanel weekMaskPnl_;
    
    
    
    public SetSchedulingPanel()
    {
        
        super( new GridBagLayout() );

        start_ = new DateField();
        stop_ = new DateField();
        
        startCbx_ = new JCheckBox( "Enabled" );
        // Both checkboxes share this action type, and each run resyncs both date fields.
        startCbx_.addActionListener( new EnableAction( this ));
        
        stopCbx_ = new JCheckBox( "Enabled" );
        stopCbx_.addActionListener( new EnableAction( this ));
        
        // Fields stay disabled until their checkbox is ticked or setInterval loads a non-zero
        // time.
        start_.setEnabled( false );
        stop_.setEnabled( false );
        
        weekMaskPnl_ = new WeekMaskPanel( true );
        weekMaskPnl_.setPreferredSize( new Dimension( 0, 150 ));        
        
        Util.addDialogHeader( this, "Start time: " );
        Util.addDialogParameter( this, startCbx_ );
        Util.addDialogParameter( this, start_ );
        Util.addDialogHeader( this, "Stop time: " );
        Util.addDialogParameter( this, stopCbx_ );
        Util.addDialogParameter( this, stop_ );
        Util.addDialogHSpace( this );
        Util.addDialogHeader( this, "Week Mask" );
        Util.addDialogParameter( this, weekMaskPnl_ );
        Util.addDialogInfo( this, "" ); // -- Perfect to fill space at the bottom of the tab panel.
        
        
    }   // SetSchedulingPanel()
    
    // -- Business operations.
    //
    
    public boolean isInputValid()
    {
       
        // Only checked fields are validated, because getInterval ignores unchecked ones; the first
        // problem shows its message and returns false.
        if( startCbx_.isSelected() )
        {
         if( !start_.isInputValid() )
        {
            LogMessage.showBadDate();            
            return false;
            
        }  // if
        }
        if ( stopCbx_.isSelected() )
        {
         if ( !stop_.isInputValid() )
        {
            LogMessage.showBadDate();
            return false;
            
        }  // if
        }
        if ( startCbx_.isSelected() && stopCbx_.isSelected() )
        {
         // Start must be strictly earlier than stop, so equal times are rejected; this applies
         // only when both ends are enabled.
         if ( start_.getDate() >= stop_.getDate() )
        
        {
            LogMessage.showInvalidTimeIntervalMessage();
            return false;
            
        }  // if
        }
        return true;
        
    }   // isInputValid()
    
    public boolean hasWeekMaskChanged()
    {
        return weekMaskPnl_.hasChanged();
    }

    public void setWeekMask( final WeekMaskItem[] weekMask )
    {
        weekMaskPnl_.setWeekMask( weekMask );
    }
    
    public WeekMaskItem[] getWeekMask()
    {
        return weekMaskPnl_.getWeekMask();
    }
        
    public boolean hasIntervalChanged()
    {
        // Changed if either end differs from the baseline; e.g. baseline start 0, stop 500, then
        // unticking Stop gives stop 0, so this returns true.
        final TimeInterval interval = this.getInterval();
        
        return ( (interval.start != interval_.start) ||
                 (interval.stop != interval_.stop) );
        
    }  // hasIntervalChanged()
       
    public void setInterval( final TimeInterval interval )
    {
        // Example: start 0 leaves the box unticked, resets the field to its defaults and disables
        // it, while a non-zero start ticks the box and shows that time.
        if ( interval.start != 0 )
        {
            startCbx_.setSelected( true );
            start_.setDate( interval.start );
            start_.setEnabled( true );
            
        }
        else
        {
            startCbx_.setSelected( false );
            start_.setDefaults();
            start_.setEnabled( false );
            
        }  // if
            
        if ( interval.stop != 0 )
        {
            stopCbx_.setSelected( true );
            stop_.setDate( interval.stop );
            stop_.setEnabled( true );
            
        }
        else
        {
            stopCbx_.setSelected( false );
            stop_.setDefaults();
            stop_.setEnabled( false );
            
        }  // if
        
        // Kept by reference as the comparison baseline.
        interval_ = interval;
    
    }  // setInterval()
    
    public TimeInterval getInterval()
    {
        // Built fresh from the current checkbox states on each call.
        final TimeInterval interval = new TimeInterval();

        if ( startCbx_.isSelected() )
            interval.start = start_.getDate();
        else
            interval.start = 0;
        
        if ( stopCbx_.isSelected() )
            interval.stop = stop_.getDate();
        else
            interval.stop = 0;
            
        return interval;
        
    }  // getInterval()
    
    
    static class EnableAction extends AbstractAction
    {
        private final SetSchedulingPanel panel;
        
        EnableAction( final SetSchedulingPanel panel )
        {
            this.panel = panel;
        }

        public void actionPerformed( final ActionEvent e )
        {
            // Enablement simply mirrors each checkbox, whichever one fired the event.
            if ( panel.startCbx_.isSelected() )
                panel.start_.setEnabled( true );
            else
                panel.start_.setEnabled( false );
                
            if ( panel.stopCbx_.isSelected() )
                panel.stop_.setEnabled( true );
            else
                panel.stop_.setEnabled( false );
            
        }
        
    }  // class EnableAction

}  // class SetSchedulingPanel
