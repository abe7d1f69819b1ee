/*
 * Client-side proxy for an object that answers to the EventLog, Log and EventChannel interfaces.
 * Each public operation either sends a request through the ORB or, when the target servant lives
 * in the same process, calls that servant's EventLogOperations methods directly. On the remote
 * path a method marshals its arguments with _request, sends them with _invoke, and unmarshals the
 * return value and then any out parameters. It turns declared user exceptions back into typed
 * exceptions by comparing repository ids. On the local path it brackets a plain Java call between
 * _servant_preinvoke and _servant_postinvoke. A RemarshalException or a null ServantObject
 * restarts the loop, so the choice between remote and local is made again on every pass; the
 * static _opsClass, loaded once at class initialization, is the servant type each local call asks
 * for.
 */
package org.omg.DsEventLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventChannelAdmin.ConsumerAdmin;
import org.omg.CosEventChannelAdmin.ConsumerAdminHelper;
import org.omg.CosEventChannelAdmin.EventChannel;
import org.omg.CosEventChannelAdmin.SupplierAdmin;
import org.omg.CosEventChannelAdmin.SupplierAdminHelper;
import org.omg.DsLogAdmin.AdministrativeState;
import org.omg.DsLogAdmin.AdministrativeStateHelper;
import org.omg.DsLogAdmin.AnysHelper;
import org.omg.DsLogAdmin.AvailabilityStatus;
import org.omg.DsLogAdmin.AvailabilityStatusHelper;
import org.omg.DsLogAdmin.CapacityAlarmThresholdListHelper;
import org.omg.DsLogAdmin.ConstraintHelper;
import org.omg.DsLogAdmin.ForwardingState;
import org.omg.DsLogAdmin.ForwardingStateHelper;
import org.omg.DsLogAdmin.InvalidAttribute;
import org.omg.DsLogAdmin.InvalidAttributeHelper;
import org.omg.DsLogAdmin.InvalidConstraint;
import org.omg.DsLogAdmin.InvalidConstraintHelper;
import org.omg.DsLogAdmin.InvalidGrammar;
import org.omg.DsLogAdmin.InvalidGrammarHelper;
import org.omg.DsLogAdmin.InvalidLogFullAction;
import org.omg.DsLogAdmin.InvalidLogFullActionHelper;
import org.omg.DsLogAdmin.InvalidMask;
import org.omg.DsLogAdmin.InvalidMaskHelper;
import org.omg.DsLogAdmin.InvalidParam;
import org.omg.DsLogAdmin.InvalidParamHelper;
import org.omg.DsLogAdmin.InvalidRecordId;
import org.omg.DsLogAdmin.InvalidRecordIdHelper;
import org.omg.DsLogAdmin.InvalidThreshold;
import org.omg.DsLogAdmin.InvalidThresholdHelper;
import org.omg.DsLogAdmin.InvalidTime;
import org.omg.DsLogAdmin.InvalidTimeHelper;
import org.omg.DsLogAdmin.InvalidTimeInterval;
import org.omg.DsLogAdmin.InvalidTimeIntervalHelper;
import org.omg.DsLogAdmin.IteratorHelper;
import org.omg.DsLogAdmin.IteratorHolder;
import org.omg.DsLogAdmin.Log;
import org.omg.DsLogAdmin.LogDisabled;
import org.omg.DsLogAdmin.LogDisabledHelper;
import org.omg.DsLogAdmin.LogFull;
import org.omg.DsLogAdmin.LogFullActionTypeHelper;
import org.omg.DsLogAdmin.LogFullHelper;
import org.omg.DsLogAdmin.LogHelper;
import org.omg.DsLogAdmin.LogIdAlreadyExists;
import org.omg.DsLogAdmin.LogIdAlreadyExistsHelper;
import org.omg.DsLogAdmin.LogIdHelper;
import org.omg.DsLogAdmin.LogLocked;
import org.omg.DsLogAdmin.LogLockedHelper;
import org.omg.DsLogAdmin.LogMgr;
import org.omg.DsLogAdmin.LogMgrHelper;
import org.omg.DsLogAdmin.LogOffDuty;
import org.omg.DsLogAdmin.LogOffDutyHelper;
import org.omg.DsLogAdmin.LogRecord;
import org.omg.DsLogAdmin.NVListHelper;
import org.omg.DsLogAdmin.NVPair;
import org.omg.DsLogAdmin.OperationalState;
import org.omg.DsLogAdmin.OperationalStateHelper;
import org.omg.DsLogAdmin.QoSListHelper;
import org.omg.DsLogAdmin.RecordIdHelper;
import org.omg.DsLogAdmin.RecordIdListHelper;
import org.omg.DsLogAdmin.RecordListHelper;
import org.omg.DsLogAdmin.TimeInterval;
import org.omg.DsLogAdmin.TimeIntervalHelper;
import org.omg.DsLogAdmin.TimeTHelper;
import org.omg.DsLogAdmin.UnsupportedQoS;
import org.omg.DsLogAdmin.UnsupportedQoSHelper;
import org.omg.DsLogAdmin.WeekMaskHelper;
import org.omg.DsLogAdmin.WeekMaskItem;

/**
 * Extends ObjectImpl, so _request, _invoke, _is_local, _releaseReply and the servant hooks all
 * come from the delegate the ORB installs on the stub. The stub declares no instance fields of its
 * own. All per-object state therefore lives in that delegate, and shared state lives in the static
 * fields at the bottom.
 */
public class _EventLogStub extends ObjectImpl implements EventLog, Log, EventChannel {
   /**
    * Fetches the log's factory reference, a single object reference decoded by LogMgrHelper. The
    * loop body here is the template that every other operation in the class repeats. The comments
    * inside it describe that shared machinery once; later methods only note what differs.
    */
   public LogMgr my_factory() {
		// The operation name goes on the wire and to _servant_preinvoke. It must match the name
		// the receiving side dispatches on, so it cannot be renamed independently of the Java
		// method.
		final String opName = "my_factory";
		// Held in a local so both branches use the same class object. The local branch hands it to
		// the ORB to say which servant type the cast below depends on.
		final Class servantClass = _opsClass;
		// Loops only to retry. Every way out of the body returns or throws, and the two continue
		// statements send control back to decide again between remote and colocated dispatch.
		while (true) {
			// Asked afresh on each pass, so a retry triggered by RemarshalException or a null
			// servant can switch from the remote path to the local one or back.
			if (!_is_local()) {
				// Declared outside the try so the finally block can reach them. If _request or
				// _invoke throws, _input is still null when _releaseReply receives it.
				OutputStream _output = null;
				InputStream _input = null;
				try {
					// The true flag asks for a response. The returned stream is where arguments
					// would be written; this operation has none, so it is passed straight to
					// _invoke.
					_output = _request(opName, true);
					// Sends the request and blocks for the reply. A user exception raised by the
					// target surfaces as ApplicationException, and a request that must be rebuilt
					// surfaces as RemarshalException. System exceptions are not caught here and
					// propagate to the caller unchanged.
					_input = _invoke(_output);
					// The reply must be decoded in its marshalled order: return value first, then
					// out parameters in declaration order.
					LogMgr _result = LogMgrHelper.read(_input);
					return _result;
				} catch (ApplicationException _exception) {
					// my_factory declares no user exceptions, so any repository id that arrives is
					// wrapped in the system exception UNKNOWN. The id is appended after the
					// semicolon so the caller can still see which exception the target raised.
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					// The ORB has asked for the request to be marshalled again. Looping rebuilds
					// it from scratch through _request, since the old output stream cannot be
					// reused.
					continue;
				} finally {
					// Runs on return, throw and continue alike. It hands the reply stream back to
					// the ORB before the next pass or before control leaves the method.
					_releaseReply(_input);
				}
			} else {
				// Asks the ORB for the colocated servant, checked against servantClass. A null
				// result means a direct call cannot be made on this pass, so the loop restarts and
				// re-checks _is_local().
				final ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				// The cast depends on _servant_preinvoke having matched servantClass. Arguments
				// and results pass as ordinary Java references on this path, with no marshalling.
				final EventLogOperations _self = (EventLogOperations) _so.servant;
				try {
					return _self.my_factory();
				} finally {
					// Every non-null preinvoke must be paired with this call, even when the
					// servant throws. This lets the ORB undo whatever the preinvoke set up.
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Returns the log's numeric id, decoded through LogIdHelper. The same helper reads the out
    * parameter of copy and writes the argument of copy_with_id, so all three agree on the id's
    * wire type.
    */
   public int id() {
		final String opName = "id";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_input = _invoke(_output);
					int _result = LogIdHelper.read(_input);
					return _result;
			   } catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final EventLogOperations _self = (EventLogOperations) _so.servant;
				try {
					return _self.id();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Returns the quality-of-service list as shorts decoded by QoSListHelper. What each short means
    * is defined by the DsLogAdmin module; the stub passes the values through without checking
    * them.
    */
   public short[] get_log_qos() {
		final String opName = "get_log_qos";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_input = _invoke(_output);
					short[] _result = QoSListHelper.read(_input);
					return _result;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final EventLogOperations _self = (EventLogOperations) _so.servant;
				try {
					return _self.get_log_qos();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Sends the QoS list and maps one user exception, UnsupportedQoS, recognised by comparing its
    * repository id with UnsupportedQoSHelper.id().
    */
   public void set_log_qos(final short[] qos) throws UnsupportedQoS {
		final String opName = "set_log_qos";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					// Arguments are written after _request and before _invoke. Anything written
					// after _invoke would not be part of the sent message.
					QoSListHelper.write(_output, qos);
					_input = _invoke(_output);
					// Even a void operation waits for the reply, so an exception raised by the
					// target still reaches the caller. _input is kept only so that finally can
					// release it.
					return;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					// The exception body is decoded from the ApplicationException's own stream and
					// thrown as the checked type. Remote and local callers therefore catch the
					// same exception class.
					if (_exception_id.equals(UnsupportedQoSHelper.id())) {
						throw UnsupportedQoSHelper.read(_exception.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final EventLogOperations _self = (EventLogOperations) _so.servant;
				try {
					// On the local path the servant's own exceptions propagate directly, so no id
					// comparison is needed.
					_self.set_log_qos(qos);
					return;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Reads the limit as an unsigned 32-bit value into a Java int, so wire values above 2147483647
    * come back negative. For example, 4294967295 on the wire reads as -1.
    */
   public int get_max_record_life() {
		final String opName = "get_max_record_life";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_input = _invoke(_output);
					int _result = _input.read_ulong();
					return _result;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.get_max_record_life();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * write_ulong sends the int's bits unchanged, so passing -1 puts 4294967295 on the wire. A
    * limit above 2147483647 has to be passed in that wrapped negative form.
    */
   public void set_max_record_life(final int life) {
		final String opName = "set_max_record_life";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_output.write_ulong(life);
					_input = _invoke(_output);
					return;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					_self.set_max_record_life(life);
					return;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * The maximum size travels as an unsigned 64-bit value in a Java long. Anything at or above
    * 2^63 appears negative; 18446744073709551615 on the wire reads as -1.
    */
   public long get_max_size() {
		final String opName = "get_max_size";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_input = _invoke(_output);
					long _result = _input.read_ulonglong();
					return _result;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.get_max_size();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Sends the size with write_ulonglong, bits unchanged, and decodes InvalidParam from the reply.
    * Any other user exception id becomes UNKNOWN.
    */
   public void set_max_size(final long size) throws InvalidParam {
		final String opName = "set_max_size";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_output.write_ulonglong(size);
					_input = _invoke(_output);
					return;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					if (_exception_id.equals(InvalidParamHelper.id())) {
						throw InvalidParamHelper.read(_exception.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					_self.set_max_size(size);
					return;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Decoded like get_max_size. Comparing the two results with Java's signed operators goes wrong
    * once either reaches 2^63, whereas Long.compareUnsigned keeps the unsigned order.
    */
   public long get_current_size() {
		final String opName = "get_current_size";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_input = _invoke(_output);
					long _result = _input.read_ulonglong();
					return _result;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.get_current_size();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Returns the record count as an unsigned 64-bit value. The stub caches nothing, so each call
    * is a fresh round trip or a fresh local servant call.
    */
   public long get_n_records() {
		final String opName = "get_n_records";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_input = _invoke(_output);
					long _result = _input.read_ulonglong();
					return _result;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.get_n_records();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Returns the log-full action as a short decoded by LogFullActionTypeHelper. The stub does not
    * compare the value against any list of known codes.
    */
   public short get_log_full_action() {
		final String opName = "get_log_full_action";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_input = _invoke(_output);
					short _result = LogFullActionTypeHelper.read(_input);
					return _result;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.get_log_full_action();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Any short is sent as given. If the target rejects the code, that arrives as
    * InvalidLogFullAction and is decoded from the reply.
    */
   public void set_log_full_action(final short action) throws InvalidLogFullAction {
		final String opName = "set_log_full_action";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					LogFullActionTypeHelper.write(_output, action);
					_input = _invoke(_output);
					return;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					if (_exception_id.equals(InvalidLogFullActionHelper.id())) {
						throw InvalidLogFullActionHelper.read(_exception.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					_self.set_log_full_action(action);
					return;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Decodes the reply into an AdministrativeState object with AdministrativeStateHelper; no user
    * exceptions are declared for this read.
    */
   public AdministrativeState get_administrative_state() {
		final String opName = "get_administrative_state";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_input = _invoke(_output);
					AdministrativeState _result = AdministrativeStateHelper.read(_input);
					return _result;
			   } catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.get_administrative_state();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Writes the state through AdministrativeStateHelper. Because no user exceptions are declared,
    * any ApplicationException from the target ends as UNKNOWN carrying its repository id.
    */
   public void set_administrative_state(final AdministrativeState state) {
		final String opName = "set_administrative_state";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					AdministrativeStateHelper.write(_output, state);
					_input = _invoke(_output);
					return;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					_self.set_administrative_state(state);
					return;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Reads the forwarding state through ForwardingStateHelper, the counterpart of the write used
    * by set_forwarding_state.
    */
   public ForwardingState get_forwarding_state() {
		final String opName = "get_forwarding_state";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_input = _invoke(_output);
					ForwardingState _result = ForwardingStateHelper.read(_input);
					return _result;
			   } catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.get_forwarding_state();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Encodes the new state with ForwardingStateHelper; like the other setters without declared
    * exceptions, every user exception id becomes UNKNOWN.
    */
   public void set_forwarding_state(final ForwardingState state) {
		final String opName = "set_forwarding_state";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					ForwardingStateHelper.write(_output, state);
					_input = _invoke(_output);
					return;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					_self.set_forwarding_state(state);
					return;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Read-only in this stub: there is no matching setter. The value is decoded by
    * OperationalStateHelper.
    */
   public OperationalState get_operational_state() {
		final String opName = "get_operational_state";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_input = _invoke(_output);
					OperationalState _result = OperationalStateHelper.read(_input);
					return _result;
			   } catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.get_operational_state();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Returns the log's time interval as decoded by TimeIntervalHelper; the same helper encodes the
    * argument of set_interval.
    */
   public TimeInterval get_interval() {
		final String opName = "get_interval";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_input = _invoke(_output);
					TimeInterval _result = TimeIntervalHelper.read(_input);
					return _result;
			   } catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.get_interval();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Two user exceptions are recognised. The id is compared with InvalidTime first and
    * InvalidTimeInterval second, and the first match decides which helper decodes the body.
    */
   public void set_interval(final TimeInterval interval) throws InvalidTime, InvalidTimeInterval {
		final String opName = "set_interval";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					TimeIntervalHelper.write(_output, interval);
					_input = _invoke(_output);
					return;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					if (_exception_id.equals(InvalidTimeHelper.id())) {
						throw InvalidTimeHelper.read(_exception.getInputStream());
					} else if (_exception_id.equals(InvalidTimeIntervalHelper.id())) {
						throw InvalidTimeIntervalHelper.read(_exception.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					_self.set_interval(interval);
					return;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Reads the availability status through AvailabilityStatusHelper and returns it without further
    * checks.
    */
   public AvailabilityStatus get_availability_status() {
		final String opName = "get_availability_status";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_input = _invoke(_output);
					AvailabilityStatus _result = AvailabilityStatusHelper.read(_input);
					return _result;
			   } catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.get_availability_status();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Thresholds come back as a short array through CapacityAlarmThresholdListHelper, the same
    * helper set_capacity_alarm_thresholds writes with, so the two round-trip the same layout.
    */
   public short[] get_capacity_alarm_thresholds() {
		final String opName = "get_capacity_alarm_thresholds";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_input = _invoke(_output);
					short[] _result = CapacityAlarmThresholdListHelper.read(_input);
					return _result;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.get_capacity_alarm_thresholds();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Sends the threshold array. InvalidThreshold is the only id decoded; the stub itself does not
    * check ordering or range of the values.
    */
   public void set_capacity_alarm_thresholds(final short[] threshs) throws InvalidThreshold {
		final String opName = "set_capacity_alarm_thresholds";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					CapacityAlarmThresholdListHelper.write(_output, threshs);
					_input = _invoke(_output);
					return;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					if (_exception_id.equals(InvalidThresholdHelper.id())) {
						throw InvalidThresholdHelper.read(_exception.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					_self.set_capacity_alarm_thresholds(threshs);
					return;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Decodes an array of WeekMaskItem structs. WeekMaskHelper handles both the sequence length and
    * each element.
    */
   public WeekMaskItem[] get_week_mask() {
		final String opName = "get_week_mask";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_input = _invoke(_output);
					WeekMaskItem[] _result = WeekMaskHelper.read(_input);
					return _result;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.get_week_mask();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Three exception ids are checked in the order InvalidTime, InvalidTimeInterval, InvalidMask;
    * an id matching none of them becomes UNKNOWN.
    */
   public void set_week_mask(final WeekMaskItem[] masks) throws InvalidTime, InvalidTimeInterval, InvalidMask {
		final String opName = "set_week_mask";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					WeekMaskHelper.write(_output, masks);
					_input = _invoke(_output);
					return;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					if (_exception_id.equals(InvalidTimeHelper.id())) {
						throw InvalidTimeHelper.read(_exception.getInputStream());
					} else if (_exception_id.equals(InvalidTimeIntervalHelper.id())) {
						throw InvalidTimeIntervalHelper.read(_exception.getInputStream());
					} else if (_exception_id.equals(InvalidMaskHelper.id())) {
						throw InvalidMaskHelper.read(_exception.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					_self.set_week_mask(masks);
					return;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Sends the grammar name as a plain string and the constraint through ConstraintHelper. It then
    * reads the matched records followed by an iterator reference, which is stored into the holder
    * i.
    */
   public LogRecord[] query(final java.lang.String grammar, final java.lang.String c, final IteratorHolder i) throws InvalidGrammar, InvalidConstraint {
		final String opName = "query";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					// Grammar is written before the constraint; the receiver reads them
					// positionally, so swapping these two writes would swap their meaning.
					_output.write_string(grammar);
					ConstraintHelper.write(_output, c);
					_input = _invoke(_output);
					LogRecord[] _result = RecordListHelper.read(_input);
					// The holder is filled only after the records decode, matching the reply
					// order. If decoding the records throws, i.value keeps whatever it held before
					// the call.
					i.value = IteratorHelper.read(_input);
					return _result;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					if (_exception_id.equals(InvalidGrammarHelper.id())) {
						throw InvalidGrammarHelper.read(_exception.getInputStream());
					} else if (_exception_id.equals(InvalidConstraintHelper.id())) {
						throw InvalidConstraintHelper.read(_exception.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					// The servant receives the caller's own holder object. Any iterator it stores
					// there is therefore visible to the caller without a copy step in this stub.
					return _self.query(grammar, c, i);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Writes from_time through TimeTHelper and then how_many. Like query, it returns records plus
    * an iterator delivered through the holder.
    */
   public LogRecord[] retrieve(final long from_time, final int how_many, final IteratorHolder i) {
		final String opName = "retrieve";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					TimeTHelper.write(_output, from_time);
					// write_long is the signed CORBA long, unlike the ulong fields elsewhere, so a
					// negative how_many is sent as that negative number.
					_output.write_long(how_many);
					_input = _invoke(_output);
					LogRecord[] _result = RecordListHelper.read(_input);
					// Same order rule as in query: the iterator follows the records in the reply,
					// so it is read second.
					i.value = IteratorHelper.read(_input);
					return _result;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.retrieve(from_time, how_many, i);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Same request layout as query, grammar then constraint. The result is an unsigned 32-bit count
    * in an int, so counts above 2147483647 read negative.
    */
   public int match(final java.lang.String grammar, final java.lang.String c) throws InvalidGrammar, InvalidConstraint {
		final String opName = "match";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_output.write_string(grammar);
					ConstraintHelper.write(_output, c);
					_input = _invoke(_output);
					int _result = _input.read_ulong();
					return _result;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					if (_exception_id.equals(InvalidGrammarHelper.id())) {
						throw InvalidGrammarHelper.read(_exception.getInputStream());
					} else if (_exception_id.equals(InvalidConstraintHelper.id())) {
						throw InvalidConstraintHelper.read(_exception.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				} catch (RemarshalException _exception) {
					continue;
			    } finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.match(grammar, c);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Request layout is identical to match. The reply is likewise a single ulong, decoded into an
    * int with the same sign caveat.
    */
   public int delete_records(final java.lang.String grammar, final java.lang.String c) throws InvalidGrammar, InvalidConstraint {
		final String opName = "delete_records";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_output.write_string(grammar);
					ConstraintHelper.write(_output, c);
					_input = _invoke(_output);
					int _result = _input.read_ulong();
					return _result;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					if (_exception_id.equals(InvalidGrammarHelper.id())) {
						throw InvalidGrammarHelper.read(_exception.getInputStream());
					} else if (_exception_id.equals(InvalidConstraintHelper.id())) {
						throw InvalidConstraintHelper.read(_exception.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.delete_records(grammar, c);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Sends the id list through RecordIdListHelper and reads back a ulong count. No user exceptions
    * are declared, so every ApplicationException becomes UNKNOWN.
    */
   public int delete_records_by_id(final long[] ids) {
		final String opName = "delete_records_by_id";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					RecordIdListHelper.write(_output, ids);
					_input = _invoke(_output);
					int _result = _input.read_ulong();
					return _result;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.delete_records_by_id(ids);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Sends the records as an array of Any values through AnysHelper. Four user exceptions are
    * distinguished, tested in the order LogFull, LogOffDuty, LogLocked, LogDisabled.
    */
   public void write_records(final Any[] records) throws LogFull, LogOffDuty, LogLocked, LogDisabled {
		final String opName = "write_records";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					// Each Any carries its own type code on the wire, so records of different
					// types can share one call.
					AnysHelper.write(_output, records);
					_input = _invoke(_output);
					return;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					if (_exception_id.equals(LogFullHelper.id())) {
						throw LogFullHelper.read(_exception.getInputStream());
					} else if (_exception_id.equals(LogOffDutyHelper.id())) {
						throw LogOffDutyHelper.read(_exception.getInputStream());
					} else if (_exception_id.equals(LogLockedHelper.id())) {
						throw LogLockedHelper.read(_exception.getInputStream());
					} else if (_exception_id.equals(LogDisabledHelper.id())) {
						throw LogDisabledHelper.read(_exception.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					_self.write_records(records);
					return;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Uses the same exception mapping as write_records, but the payload is LogRecord structs
    * written by RecordListHelper. query and retrieve read with that same helper.
    */
   public void write_recordlist(final LogRecord[] list) throws LogFull, LogOffDuty, LogLocked, LogDisabled {
		final String opName = "write_recordlist";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					RecordListHelper.write(_output, list);
					_input = _invoke(_output);
					return;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					if (_exception_id.equals(LogFullHelper.id())) {
						throw LogFullHelper.read(_exception.getInputStream());
					} else if (_exception_id.equals(LogOffDutyHelper.id())) {
						throw LogOffDutyHelper.read(_exception.getInputStream());
					} else if (_exception_id.equals(LogLockedHelper.id())) {
						throw LogLockedHelper.read(_exception.getInputStream());
					} else if (_exception_id.equals(LogDisabledHelper.id())) {
						throw LogDisabledHelper.read(_exception.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					_self.write_recordlist(list);
					return;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Writes the record id with RecordIdHelper and then the name-value pairs with NVListHelper. The
    * receiver reads them in that order, so the two writes must not be swapped.
    */
   public void set_record_attribute(final long id, final NVPair[] attr_list) throws InvalidRecordId, InvalidAttribute {
		final String opName = "set_record_attribute";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					RecordIdHelper.write(_output, id);
					NVListHelper.write(_output, attr_list);
					_input = _invoke(_output);
					return;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					if (_exception_id.equals(InvalidRecordIdHelper.id())) {
						throw InvalidRecordIdHelper.read(_exception.getInputStream());
					} else if (_exception_id.equals(InvalidAttributeHelper.id())) {
						throw InvalidAttributeHelper.read(_exception.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					_self.set_record_attribute(id, attr_list);
					return;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Sends three arguments in order: grammar, constraint, attribute list. The ulong result is a
    * record count, and InvalidGrammar, InvalidConstraint and InvalidAttribute are decoded by id,
    * tested in that order.
    */
   public int set_records_attribute(final java.lang.String grammar, final java.lang.String c, final NVPair[] attr_list) throws InvalidGrammar, InvalidConstraint, InvalidAttribute {
		final String opName = "set_records_attribute";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_output.write_string(grammar);
					ConstraintHelper.write(_output, c);
					NVListHelper.write(_output, attr_list);
					_input = _invoke(_output);
					int _result = _input.read_ulong();
					return _result;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					if (_exception_id.equals(InvalidGrammarHelper.id())) {
						throw InvalidGrammarHelper.read(_exception.getInputStream());
					} else if (_exception_id.equals(InvalidConstraintHelper.id())) {
						throw InvalidConstraintHelper.read(_exception.getInputStream());
					} else if (_exception_id.equals(InvalidAttributeHelper.id())) {
						throw InvalidAttributeHelper.read(_exception.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.set_records_attribute(grammar, c, attr_list);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Sends one record id and decodes the attribute list as NVPair structs; InvalidRecordId is the
    * only user exception mapped.
    */
   public NVPair[] get_record_attribute(final long id) throws InvalidRecordId {
		final String opName = "get_record_attribute";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					RecordIdHelper.write(_output, id);
					_input = _invoke(_output);
					NVPair[] _result = NVListHelper.read(_input);
					return _result;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					if (_exception_id.equals(InvalidRecordIdHelper.id())) {
						throw InvalidRecordIdHelper.read(_exception.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.get_record_attribute(id);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Puts no arguments on the wire. The reply carries a Log reference followed by its id, which is
    * stored into the IntHolder the caller passed.
    */
   public Log copy(final IntHolder id) {
		final String opName = "copy";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_input = _invoke(_output);
					Log _result = LogHelper.read(_input);
					// Reading the id before the reference would misparse the reply, because the
					// return value precedes out parameters.
					id.value = LogIdHelper.read(_input);
					return _result;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.copy(id);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Unlike copy, the caller chooses the id and sends it through LogIdHelper. A clash is reported
    * as LogIdAlreadyExists, decoded from the reply.
    */
   public Log copy_with_id(final int id) throws LogIdAlreadyExists {
		final String opName = "copy_with_id";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					LogIdHelper.write(_output, id);
					_input = _invoke(_output);
					Log _result = LogHelper.read(_input);
					return _result;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					if (_exception_id.equals(LogIdAlreadyExistsHelper.id())) {
						throw LogIdAlreadyExistsHelper.read(_exception.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.copy_with_id(id);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * Sends a bare request with no arguments and no result; UnsupportedQoS is the only user
    * exception recognised.
    */
   public void flush() throws UnsupportedQoS {
		final String opName = "flush";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_input = _invoke(_output);
					return;
			   } catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					if (_exception_id.equals(UnsupportedQoSHelper.id())) {
						throw UnsupportedQoSHelper.read(_exception.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					_self.flush();
					return;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * One of the EventChannel operations: it reads back a ConsumerAdmin reference through
    * ConsumerAdminHelper.
    */
   public ConsumerAdmin for_consumers() {
		final String opName = "for_consumers";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_input = _invoke(_output);
					ConsumerAdmin _result = ConsumerAdminHelper.read(_input);
					return _result;
			   } catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.for_consumers();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * The supplier-side counterpart of for_consumers, decoded with SupplierAdminHelper.
    */
   public SupplierAdmin for_suppliers() {
		final String opName = "for_suppliers";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_input = _invoke(_output);
					SupplierAdmin _result = SupplierAdminHelper.read(_input);
					return _result;
			   } catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					return _self.for_suppliers();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   /**
    * The stub holds no state of its own, so nothing is cleared here. Later calls on this stub
    * still run through the same loop against the same delegate.
    */
   public void destroy() {
		final String opName = "destroy";
		final Class servantClass = _opsClass;
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request(opName, true);
					_input = _invoke(_output);
					return;
				} catch (ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} catch (RemarshalException _exception) {
					continue;
				} finally {
					_releaseReply(_input);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(opName, servantClass);
				if (_so == null) {
					continue;
				}
				final org.omg.DsEventLogAdmin.EventLogOperations _self = (org.omg.DsEventLogAdmin.EventLogOperations) _so.servant;
				try {
					_self.destroy();
					return;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
   }

   // Type-specific CORBA::Object operations
   public static final String[] _interfaces = {
       "IDL:omg.org/DsEventLogAdmin/EventLog:1.0", 
       "IDL:omg.org/DsLogAdmin/Log:1.0", 
       "IDL:omg.org/CosEventChannelAdmin/EventChannel:1.0"};

   /**
    * Reports the repository ids in _interfaces, with the EventLog id first followed by the Log and
    * EventChannel ids. The ORB consults this list when asked whether the object supports a type.
    */
   public String[] _ids() {
		return _interfaces;
   }

   /**
    * During class initialization eventLogOperationsClass still holds its default null, because it
    * is declared later and has no initializer. The ternary therefore takes the loading branch and
    * stores the loaded class in both fields.
    */
   public static final Class _opsClass = (_EventLogStub.eventLogOperationsClass == null ? (_EventLogStub.eventLogOperationsClass = loadClass("org.omg.DsEventLogAdmin.EventLogOperations"))
			: _EventLogStub.eventLogOperationsClass);
   /**
    * Package-private holder for the loaded operations class; in this file it is only assigned by
    * the _opsClass initializer.
    */
   static Class eventLogOperationsClass;

   /**
    * Converts ClassNotFoundException into NoClassDefFoundError, an Error. Thrown from the static
    * initializer, it propagates as is and leaves this class unusable, so a missing operations
    * class fails at first use of the stub rather than at an individual call.
    */
   static Class loadClass(final String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
   }
}
