/*
 * Turns a LogAttributes snapshot into a two-column table of attribute names and display values.
 * setData appends each name followed by its formatted value to one flat Vector, then passes that
 * vector to the parent model. Enum codes become words, times become locale-formatted dates, and
 * numbers are boxed.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.OBNotifyTableModel;
import com.gallerel.util.corba.TimeHelper;

import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

import org.omg.DsLogAdmin.AvailabilityStatus;
import org.omg.DsLogAdmin.TimeInterval;

/**
 * Custom TableModel for use with the AttributesPanel.
 * Doesn't allow editing.
 * Formats the log attributes as attribute/value rows.
 */

public final class AttributesTableModel extends OBNotifyTableModel
{

    /**
     * Constructor.
     */
    public AttributesTableModel()
    {
        super(false);
        // Column order matches the vector layout: each name entry is followed by its value entry.
        this.addColumn("Attribute");
        this.addColumn("Value");
    }
    
    /**
     * Set the data to be displayed in the table.
     * Formats the data for display and then calls super.
     * @param p_attributes the log attributes.
     */
    public void setData(LogAttributes  p_attributes)
    {
        // Thirteen attributes produce 26 entries, so the vector grows past its initial capacity of
        // 24.
        Vector          attributesData = new Vector(24);

        attributesData.addElement("Administrative State");
        // value() gives the enum's integer code: 0 maps to Locked and 1 to Unlocked.
        switch( p_attributes.getAdministrativeState().value() )
        {
            case 0:
                attributesData.addElement("Locked"); 
                break;
            case 1:
                attributesData.addElement("Unlocked"); 
                break;
        }
        attributesData.addElement("Forwarding State");
        switch( p_attributes.getForwardingState().value() )
        {
            case 0:
                attributesData.addElement("On"); 
                break;
            case 1:
                attributesData.addElement("Off"); 
                break;
        }
        
        // Construct the date
        
        DateFormat    dateFormat  = DateFormat.getDateTimeInstance();
        TimeInterval  interval    = p_attributes.getInterval();
        long          milliTime;
        
        attributesData.addElement("Start Time");
        milliTime = TimeHelper.toJavaMillis( interval.start );
        // A converted time of zero is shown as "None" rather than as a date. The conversion is
        // repeated when the date is built.
        if( milliTime != 0 )
            attributesData.addElement( dateFormat.format( new Date( 
                                       TimeHelper.
                                        toJavaMillis(interval.start) )));
        else
            attributesData.addElement( "None" );
        
        attributesData.addElement("Stop Time");
        milliTime = TimeHelper.toJavaMillis( interval.stop );
        if( milliTime != 0 )
            attributesData.addElement( dateFormat.format( new Date( 
                                       TimeHelper.
                                        toJavaMillis(interval.stop) )));
        else
            attributesData.addElement( "None" );
        
        attributesData.addElement("Capacity Alarm Thresholds");
        short[]       thresholds  = p_attributes.getCapacityAlarmThresholds();
        String        newThres    = "";
        // Each threshold gets "% " appended. For example, {50, 90} becomes "50% 90% " with a
        // trailing space, and an empty array gives "".
        for( int index = 0; index < thresholds.length; index ++ )
            newThres += thresholds[index] + "% ";
        attributesData.addElement( newThres );
        
        attributesData.addElement("Log Full Action");
        // The full action is a plain integer code: 0 is Wrap and 1 is Halt.
        switch( p_attributes.getLogFullAction() )
        {
            case 0:
                attributesData.addElement("Wrap"); 
                break;
            case 1:
                attributesData.addElement("Halt"); 
                break;
        }
        
        attributesData.addElement("Quality of Service");
        // QoS codes: 0 is None, 1 is Flush and 2 is Reliability.
        switch( p_attributes.getQoSType() )
        {
            case 0:
                attributesData.addElement("None"); 
                break;
            case 1:
                attributesData.addElement("Flush"); 
                break;
            case 2:
                attributesData.addElement("Reliability"); 
                break;
        }
        
        attributesData.addElement("Max Record Life");
        // Numeric values are boxed, because the vector holds objects only.
        attributesData.addElement(new Integer( p_attributes.getMaxRecordLife() ));
        
        attributesData.addElement("Max Size");
        attributesData.addElement(new Long( p_attributes.getMaxSize() ));
        
        attributesData.addElement("Current Size");
        attributesData.addElement(new Long( p_attributes.getCurrentSize() ));
        
        attributesData.addElement("Record Number");
        attributesData.addElement(new Long( p_attributes.getNRecords() ));
        
        attributesData.addElement("Operational State");
        // Operational state codes: 0 is Disabled and 1 is Enabled.
        switch( p_attributes.getOperationalState().value() )
        {
            case 0:
                attributesData.addElement("Disabled"); 
                break;
            case 1:
                attributesData.addElement("Enabled"); 
                break;
        }
        
        // Build availability status
        
        attributesData.addElement("Availability Status");
        AvailabilityStatus   status = p_attributes.getAvailabilityStatus();
        // The combined case is tested first; otherwise a single-flag branch would match and hide
        // the second flag. With neither flag set, "On Duty" is shown.
        if( status.off_duty && status.log_full )
            attributesData.addElement("Off Duty, Log Full");
        else if( status.off_duty )
            attributesData.addElement("Off Duty");
        else if( status.log_full )
            attributesData.addElement("Log Full");
        else
            attributesData.addElement("On Duty");
        
        // The parent model receives the finished name/value sequence.
        super.setData( attributesData );
    }
}
