/*
 * Fills a two-column Attribute/Value table from one LogAttributes object. setData reads each
 * attribute, turns enum codes, times, thresholds and availability flags into display text, and
 * appends label and value alternately to one flat Vector. It then hands that Vector to the
 * superclass in a single call.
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
 *  A model for displaying log attributes
 */
final public class AttributesTableModel extends OBNotifyTableModel
{

    public AttributesTableModel()
    {
        super( false );
        addColumn( "Attribute" );
        addColumn( "Value" );
    }

    /**
     * Sets the data model.
     */
    public void setData( LogAttributes attrs )
    {
        // The capacity of 24 is only a starting size: thirteen label/value pairs (26 elements) are
        // appended below, and the Vector grows as needed.
        Vector row = new Vector( 24 );

	// Administrative state.

	row.addElement( "Administrative State" );

        switch ( attrs.getAdministrativeState().value() )
        {
	case 0:
            row.addElement( "Locked" );
	    break;

	case 1:
            row.addElement( "Unlocked" );
	    break;
        }

	// Forwarding state.

	row.addElement( "Forwarding State" );

        switch ( attrs.getForwardingState().value() )
        {
	case 0:
            row.addElement( "On" );
	    break;

	case 1:
            row.addElement( "Off" );
	    break;
        }

	// Start and Stop times.

	DateFormat formatter = DateFormat.getDateTimeInstance();
        long millis;

	TimeInterval interval = attrs.getInterval();

	row.addElement( "Start Time" );

	// A converted value of 0 is shown as "None" instead of being formatted as a date.
	millis = TimeHelper.toJavaMillis( interval.start );

        if ( millis != 0 )
	    row.addElement( formatter.format( new Date( millis ) ) );
	else
	    row.addElement( "None" );

	row.addElement( "Stop Time" );

	millis = TimeHelper.toJavaMillis( interval.stop );

        if ( millis != 0 )
	    row.addElement( formatter.format( new Date( millis ) ) );
	else
	    row.addElement( "None" );

	// Capacity alarm thresholds.

	row.addElement( "Capacity Alarm Thresholds" );

	short[] thresholds = attrs.getCapacityAlarmThresholds();

	String s = "";

	// Each threshold is followed by "% ", so {80, 95} becomes "80% 95% " with a trailing space,
	// and an empty array leaves an empty string.
	for ( int i = 0; i < thresholds.length; i++ )
	    s += thresholds[ i ] + "% ";

	row.addElement( s );

	// Log full action.

	row.addElement( "Log Full Action" );

	// getLogFullAction and getQoSType give plain numeric codes that are switched on directly,
	// while the state getters above and below go through value().
	switch ( attrs.getLogFullAction() )
	{
	case 0:
	    row.addElement( "Wrap" );
	    break;

	case 1:
	    row.addElement( "Halt" );
	    break;
        }

	// Quality of Service
	row.addElement( "Quality of Service" );

	switch ( attrs.getQoSType() )
	{
	case 0:
	    row.addElement( "None" );
	    break;

	case 1:
	    row.addElement( "Flush" );
	    break;

	case 2:
	    row.addElement( "Reliability" );
	    break;
	}

	// Max record life.
	row.addElement( "Max Record Life" );
	// The numbers are boxed because the Vector holds objects.
	row.addElement( new Integer( attrs.getMaxRecordLife() ) );

	// Max size.
	row.addElement( "Max Size" );
	row.addElement( new Long( attrs.getMaxSize() ) );

	// Current size.
	row.addElement( "Current Size" );
	row.addElement( new Long( attrs.getCurrentSize() ) );

	// Number of records.
	row.addElement( "Record Number" );
	row.addElement( new Long( attrs.getNRecords() ) );

	// Operational State

	row.addElement( "Operational State" );

	switch ( attrs.getOperationalState().value() )
	{
	case 0:
            row.addElement( "Disabled" );
	    break;

	case 1:
            row.addElement( "Enabled" );
	    break;
        }

	// Availability Status

	row.addElement( "Availability Status" );

	AvailabilityStatus availability = attrs.getAvailabilityStatus();

	// The combined case is tested first, because either single-flag test would match it as well;
	// "On Duty" appears only when both flags are false.
	if ( availability.off_duty && availability.log_full )
	    row.addElement( "Off Duty, Log Full" );
	else if ( availability.off_duty )
	    row.addElement( "Off Duty" );
	else if ( availability.log_full )
	    row.addElement( "Log Full" );
	else
	    row.addElement( "On Duty" );

        super.setData( row );
    }
}
