/*
 * Holds a copy of a log's administrative settings and read-only status, with one change flag for
 * each settable attribute. Built from a Log, it takes a snapshot of every attribute with all flags
 * clear. Each setter stores a value and raises its flag, and LogObject.setAttributes later reads
 * those flags so that only the attributes a wizard panel touched are sent back to the log. No flag
 * is ever cleared, so one instance describes one round of edits.
 */
package com.gallerel.corba.logging.console;

import org.omg.DsLogAdmin.AdministrativeState;
import org.omg.DsLogAdmin.AvailabilityStatus;
import org.omg.DsLogAdmin.ForwardingState;
import org.omg.DsLogAdmin.Log;
import org.omg.DsLogAdmin.OperationalState;
import org.omg.DsLogAdmin.TimeInterval;
import org.omg.DsLogAdmin.WeekMaskItem;

public final class LogAttributes {

    private short                 qosType_;
    private AdministrativeState   administrativeState_;
    private ForwardingState       forwardingState_;
    private TimeInterval          interval_;
    private short[]               capacityAlarmThresholds_;
    private WeekMaskItem[]        weekMask_;
    private short                 logFullAction_;
    private int                   maxRecordLife_;
    private long                  maxSize_;

    /**
     * These four values have no setters and no flags; they come only from the Log constructor, and
     * setAttributes never sends them back.
     */
    private OperationalState      operationalState_;
    private AvailabilityStatus    availabilityStatus_;
    long                          currentSize_;
    long                          nRecords_;

    /**
     * Each flag is raised by its setter and read by the matching Changed method; none is reset
     * once set.
     */
    boolean qsChanged_ = false;
    boolean asChanged_ = false;
    boolean fsChanged_ = false;
    boolean iChanged_  = false;
    boolean catChanged_= false;
    boolean wmChanged_ = false;
    boolean lfaChanged_= false;
    boolean mrlChanged_= false;
    boolean msChanged_ = false;


    /**
     * Used when attributes are gathered from wizard panels rather than read from a log: every
     * value starts at its Java default and every flag is false, so nothing is sent unless a setter
     * runs.
     */
    LogAttributes()
    {
    }

    /**
     * Makes one remote call per attribute; a failing call such as OBJECT_NOT_EXIST propagates out
     * of the constructor, and LogObject.getAttributes turns it into ObjectNotExist.
     */
    LogAttributes(Log log)
    {
        // Only the first QoS value is kept.
        short[] tempQoS = log.get_log_qos();
        // An empty QoS list leaves qosType_ at its default of 0.
        if (tempQoS.length > 0) {
            qosType_ = tempQoS[0];
        }
        administrativeState_   = log.get_administrative_state();
        forwardingState_       = log.get_forwarding_state();
        interval_              = log.get_interval();
        capacityAlarmThresholds_   = log.get_capacity_alarm_thresholds();
        weekMask_              = log.get_week_mask();
        logFullAction_         = log.get_log_full_action();
        maxRecordLife_         = log.get_max_record_life();
        maxSize_               = log.get_max_size();
        currentSize_           = log.get_current_size();
        nRecords_              = log.get_n_records();
        operationalState_      = log.get_operational_state();
        availabilityStatus_    = log.get_availability_status();

    }

    public boolean administrativeStateChanged()
    {
        return asChanged_;
    }

    public boolean capacityAlarmThresholdsChanged()
    {
        return catChanged_;
    }

    public boolean forwardingStateChanged()
    {
        return fsChanged_;
    }

    public AdministrativeState getAdministrativeState()
    {
        return administrativeState_;
    }

    public AvailabilityStatus getAvailabilityStatus()
    {
        return availabilityStatus_;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this object
     * too.
     */
    public short[] getCapacityAlarmThresholds()
    {
        return capacityAlarmThresholds_;
    }

    public long getCurrentSize()
    {
        return currentSize_;
    }

    public ForwardingState getForwardingState()
    {
        return forwardingState_;
    }

    public TimeInterval getInterval()
    {
        return interval_;
    }

    public short getLogFullAction()
    {
        return logFullAction_;
    }

    public int getMaxRecordLife()
    {
        return maxRecordLife_;
    }

    public long getMaxSize()
    {
        return maxSize_;
    }

    public long getNRecords()
    {
        return nRecords_;
    }

    public OperationalState getOperationalState()
    {
        return operationalState_;
    }

    public short getQoSType()
    {
        return qosType_;
    }


    public WeekMaskItem[] getWeekMask()
    {
        return weekMask_;
    }

    public boolean intervalChanged()
    {
        return iChanged_;
    }

    public boolean logFullActionChanged()
    {
         return lfaChanged_;
    }

    public boolean maxRecordLifeChanged()
    {
         return mrlChanged_;
    }

    public boolean maxSizeChanged()
    {
         return msChanged_;
    }

    public boolean qosTypeChanged()
    {
        return qsChanged_;
    }

    public void setAdministrativeState(AdministrativeState new_state)
    {
        administrativeState_ = new_state;
        // The flag is raised even when the new state equals the old one, so the value is still
        // sent to the log.
        asChanged_ = true;
    }

    /**
     * The caller's array is stored without copying; a later change to it also changes what
     * setAttributes will send.
     */
    public void setCapacityAlarmThresholds(short[] catList)
    {
        capacityAlarmThresholds_ = catList;
        catChanged_ = true;
    }

    public void setForwardingState(ForwardingState new_state)
    {
        forwardingState_ = new_state;
        fsChanged_ = true;
    }

    public void setInterval(TimeInterval new_int)
    {
        interval_ = new_int;
        iChanged_ = true;
    }

    public void setLogFullAction(short lfa)
    {
        logFullAction_ = lfa;
        lfaChanged_ = true;
    }

    public void setMaxRecordLife(int new_mrl)
    {
        maxRecordLife_ = new_mrl;
        mrlChanged_ = true;
    }

    public void setMaxSize(long ms)
    {
        maxSize_ = ms;
        msChanged_ = true;
    }

    public void setQoSType(short qos)
    {
        qosType_ = qos;
        qsChanged_ = true;
    }

    public void setWeekMask(WeekMaskItem[] wm)
    {
        weekMask_ = wm;
        wmChanged_ = true;
    }

    public boolean weekMaskChanged()
    {
        return wmChanged_;
    }
}
