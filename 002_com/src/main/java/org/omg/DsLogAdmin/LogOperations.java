package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;

/**
 * Operations of the IDL interface Log, as the stub and skeleton carry them.
 */
public interface LogOperations {
  LogMgr my_factory();

  int id();

  short[] get_log_qos();

  void set_log_qos(short[] qos) throws UnsupportedQoS;

  int get_max_record_life();

  void set_max_record_life(int life);

  /**
   * Sizes are Java long, in both the getter and set_max_size.
   */
  long get_max_size();

  void set_max_size(long size) throws InvalidParam;

  long get_current_size();

  long get_n_records();

  short get_log_full_action();

  void set_log_full_action(short action) throws InvalidLogFullAction;

  AdministrativeState get_administrative_state();

  void set_administrative_state(AdministrativeState state);

  ForwardingState get_forwarding_state();

  void set_forwarding_state(ForwardingState state);

  OperationalState get_operational_state();

  TimeInterval get_interval();

  void set_interval(TimeInterval interval) throws InvalidTime, InvalidTimeInterval;

  AvailabilityStatus get_availability_status();

  short[] get_capacity_alarm_thresholds();

  void set_capacity_alarm_thresholds(short[] threshs) throws InvalidThreshold;

  WeekMaskItem[] get_week_mask();

  void set_week_mask(WeekMaskItem[] masks) throws InvalidTime, InvalidTimeInterval, InvalidMask;

  /**
   * The holder is an out parameter for an Iterator, set alongside the returned records.
   */
  LogRecord[] query(String grammar, String c, org.omg.DsLogAdmin.IteratorHolder i) throws InvalidGrammar, InvalidConstraint;

  /**
   * from_time is a long, the same type as LogRecord.time.
   */
  LogRecord[] retrieve(long from_time, int how_many, org.omg.DsLogAdmin.IteratorHolder i);

  int match(String grammar, String c) throws InvalidGrammar, InvalidConstraint;

  int delete_records(String grammar, String c) throws InvalidGrammar, InvalidConstraint;

  /**
   * Record ids are long, matching LogRecord.id, and the result is an int count.
   */
  int delete_records_by_id(long[] ids);

  /**
   * Takes bare Any payloads, while write_recordlist takes whole LogRecord structs; both throw the
   * same four exceptions.
   */
  void write_records(Any[] records) throws LogFull, LogOffDuty, LogLocked, LogDisabled;

  void write_recordlist(LogRecord[] list) throws LogFull, LogOffDuty, LogLocked, LogDisabled;

  void set_record_attribute(long id, NVPair[] attr_list) throws InvalidRecordId, InvalidAttribute;

  int set_records_attribute(String grammar, String c, NVPair[] attr_list) throws InvalidGrammar, InvalidConstraint, InvalidAttribute;

  NVPair[] get_record_attribute(long id) throws InvalidRecordId;

  /**
   * Like the factory create, the new id comes back through the holder.
   */
  Log copy(org.omg.CORBA.IntHolder id);

  Log copy_with_id(int id) throws LogIdAlreadyExists;

  void flush() throws UnsupportedQoS;
}
