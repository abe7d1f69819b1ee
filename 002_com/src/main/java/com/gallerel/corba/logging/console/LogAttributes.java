/*
 * Holds one log's DsLogAdmin settings and status, read from a log by the one-argument constructor
 * or left at defaults by the empty one. Each settable value has a changed flag that only its
 * setter raises, so a caller can tell which values were edited and apply just those. The
 * constructors assign fields directly and leave every flag false. Record count, current size,
 * operational state and availability status have no setters.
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
  /**
   * Leaves object references null, numeric values 0 and every changed flag false.
   */
  LogAttributes() {
    ;
  }

  /**
   * Each get_ call reads an attribute through the CORBA reference, so every line here is a remote
   * call that can fail with a system exception.
   */
  LogAttributes(Log log) {
    short[] qos = log.get_log_qos();
    // Only the first QoS entry is kept; an empty list leaves the type at 0.
    if(qos.length > 0) {
      qosType_ = qos[0];
    }

    administrativeState_ = log.get_administrative_state();
    forwardingState_ = log.get_forwarding_state();

    interval_ = log.get_interval();
    capacityAlarmThresholds_ = log.get_capacity_alarm_thresholds();
    weekMask_ = log.get_week_mask();
    logFullAction_ = log.get_log_full_action();
    maxRecordLife_ = log.get_max_record_life();
    maxSize_ = log.get_max_size();
    currentSize_ = log.get_current_size();
    nRecords_ = log.get_n_records();

    operationalState_ = log.get_operational_state();
    availabilityStatus_ = log.get_availability_status();
  }

  public short getQoSType() {
    return qosType_;
  }
  
  /**
   * This and each setter below store the value and raise the matching flag; nothing in this class
   * clears a flag again.
   */
  public void setQoSType(short qos) {
    qosType_ = qos;
    qsChanged_ = true;
  }

  public boolean qosTypeChanged() {
    return qsChanged_;
  }

  public AdministrativeState getAdministrativeState() {
    return administrativeState_;
  }

  public void setAdministrativeState(AdministrativeState state) {
    administrativeState_ = state;
    asChanged_ = true;
  }

  public boolean administrativeStateChanged() {
    return asChanged_;
  }

  public ForwardingState getForwardingState() {
    return forwardingState_;
  }

  public void setForwardingState(ForwardingState state) {
    forwardingState_ = state;
    fsChanged_ = true;
  }

  public boolean forwardingStateChanged() {
    return fsChanged_;
  }

  public TimeInterval getInterval() {
    return interval_;
  }
  
  public void setInterval(TimeInterval interval) {
    interval_ = interval;
    iChanged_ = true;
  }
  
  public boolean intervalChanged() {
    return iChanged_;
  }

  public short[] getCapacityAlarmThresholds() {
    return capacityAlarmThresholds_;
  }
  
  /**
   * The array is stored by reference, so later changes the caller makes to it show through this
   * object.
   */
  public void setCapacityAlarmThresholds(short[] capacityAlarmThresholds) {
    capacityAlarmThresholds_ = capacityAlarmThresholds;
    catChanged_ = true;
  }
  
  public boolean capacityAlarmThresholdsChanged() {
    return catChanged_;
  }

  public WeekMaskItem[] getWeekMask() {
    return weekMask_;
  }
  
  public void setWeekMask(WeekMaskItem[] weekMask) {
    weekMask_ = weekMask;
    wmChanged_ = true;
  }
  
  public boolean weekMaskChanged() {
    return wmChanged_;
  }

  public short getLogFullAction() {
    return logFullAction_;
  }

  public void setLogFullAction(short action) {
    logFullAction_ = action;
    lfaChanged_ = true;
  }

  public boolean logFullActionChanged() {
    return lfaChanged_;
  }

  public int getMaxRecordLife() {
    return maxRecordLife_;
  }

  public void setMaxRecordLife(int life) {
    maxRecordLife_ = life;
    mrlChanged_ = true;
  }

  public boolean maxRecordLifeChanged() {
    return mrlChanged_;
  }

  public long getMaxSize() {
    return maxSize_;
  }

  public void setMaxSize(long size) {
    maxSize_ = size;
    msChanged_ = true;
  }

  public boolean maxSizeChanged() {
    return msChanged_;
  }

  public long getNRecords() {
    return nRecords_;
  }

  public long getCurrentSize() {
    return currentSize_;
  }

  public OperationalState getOperationalState() {
    return operationalState_;
  }

  public AvailabilityStatus getAvailabilityStatus() {
    return availabilityStatus_;
  }

  private short qosType_;
  
  private AdministrativeState administrativeState_;
  private ForwardingState forwardingState_;

  private TimeInterval interval_;
  private short[] capacityAlarmThresholds_;
  private WeekMaskItem[] weekMask_;
  private short logFullAction_;
  private int maxRecordLife_;
  private long maxSize_;

  private OperationalState operationalState_;
  private AvailabilityStatus availabilityStatus_;

  long currentSize_;
  long nRecords_;

  /**
   * Package-visible, so code in this package can read or reset the flags directly.
   */
  boolean qsChanged_ = false;
  boolean asChanged_ = false;
  boolean fsChanged_ = false;

  boolean iChanged_ = false;
  boolean catChanged_ = false;
  boolean wmChanged_ = false;
  boolean lfaChanged_ = false;
  boolean mrlChanged_ = false;
  boolean msChanged_ = false;
}
