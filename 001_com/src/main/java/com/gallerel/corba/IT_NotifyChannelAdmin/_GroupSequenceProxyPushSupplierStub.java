/*
 * Client-side proxy for a notification-channel proxy supplier that runs each operation either over
 * the ORB or directly on a colocated servant. Each operation loops. When _is_local() is false, it
 * writes the arguments into a request, invokes it, reads the result, maps declared user exceptions
 * by repository id and retries on RemarshalException. Otherwise it gets the servant through
 * _servant_preinvoke, casts it to the operations type held in _opsClass and calls it, retrying if
 * none is returned. All instances share the static _opsClass and _interfaces, and reply streams
 * and preinvoked servants are released in finally blocks.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import com.gallerel.corba.IT_NotifyComm.GroupSequencePushConsumer;
import com.gallerel.corba.IT_NotifyComm.GroupSequencePushConsumerHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventChannelAdmin.TypeError;
import org.omg.CosEventChannelAdmin.TypeErrorHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActive;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActiveHelper;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactive;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactiveHelper;
import org.omg.CosNotifyChannelAdmin.NotConnected;
import org.omg.CosNotifyChannelAdmin.NotConnectedHelper;
import org.omg.CosNotifyChannelAdmin.ObtainInfoMode;
import org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper;
import org.omg.CosNotifyChannelAdmin.ProxyType;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyComm.SequencePushConsumer;
import org.omg.CosNotifyComm.SequencePushConsumerHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;

/**
 * Extends ObjectImpl, which supplies _is_local, _request, _invoke, _releaseReply and the servant
 * pre- and post-invoke hooks, all routed through the delegate the ORB sets on the reference. That
 * delegate must be in place before any operation here is called, because without one the
 * ObjectImpl calls fail.
 */
public class _GroupSequenceProxyPushSupplierStub extends ObjectImpl implements
		GroupSequenceProxyPushSupplier, SequenceProxyPushSupplier {

	/**
	 * Reads the attribute through the operation name "_get_MyAdmin", the CORBA convention for
	 * attribute getters, and decodes the returned object reference with ConsumerAdminHelper.
	 */
	public org.omg.CosNotifyChannelAdmin.ConsumerAdmin MyAdmin() {
		// The loop ends only by returning or throwing. Each continue restarts the whole attempt
		// and checks locality again, after a remarshal request or when no local servant is handed
		// back.
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					// The true argument asks for a response, so _invoke waits for the reply or an
					// exception instead of sending one-way.
					$out = _request("_get_MyAdmin", true);
					$in = _invoke($out);
					org.omg.CosNotifyChannelAdmin.ConsumerAdmin $result = org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper
							.read($in);
					return $result;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					// An ApplicationException means the target replied with a user exception. This
					// getter declares none, so whatever id arrives is reported inside the UNKNOWN
					// system exception.
					String $exception_id = $ax.getId();
					throw new UNKNOWN("Unexpected UserException : "
							+ $exception_id);
				} finally {
					// Runs on every exit path, including returns and thrown exceptions. When
					// _invoke itself threw, $in is still null and is passed as null.
					_releaseReply($in);
				}
			} else {
				// Local path: the operation name and the expected operations class go to the ORB.
				// A null result means the servant cannot serve this call in-process, so the loop
				// goes round and follows whichever path _is_local reports next.
				ServantObject $so = _servant_preinvoke("MyAdmin", _opsClass);
				if ($so == null) {
					continue;
				}
				// The cast relies on the servant implementing the operations type that was passed
				// to _servant_preinvoke as _opsClass.
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					return $self.MyAdmin();
				} finally {
					// Pairs with the successful preinvoke above and runs even when the servant
					// throws, so the ORB's per-call state is always released.
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * Same getter pattern as MyAdmin, but decodes the enum with the standard CosNotifyChannelAdmin
	 * ProxyTypeHelper. Compare proxy_type, which reads a short with this package's own
	 * ProxyTypeHelper.
	 */
	public ProxyType MyType() {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("_get_MyType", true);
					$in = _invoke($out);
					ProxyType $result = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper
							.read($in);
					return $result;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					throw new UNKNOWN("Unexpected UserException : "
							+ $exception_id);
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("MyType", _opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					return $self.MyType();
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * Returns the shared static array itself, not a copy, so callers must not modify it; a change
	 * would affect every instance.
	 */
	public String[] _ids() {
		return _interfaces;
	}

	/**
	 * Sends the filter reference and returns the numeric id the target assigns. That id has the
	 * FilterID encoding that get_filter and remove_filter write and that get_all_filters returns
	 * as a sequence.
	 */
	public int add_filter(Filter new_filter) {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("add_filter", true);
					// Arguments must be written after _request and before _invoke, because _invoke
					// sends whatever the stream holds at that point.
					FilterHelper.write($out, new_filter);
					$in = _invoke($out);
					int $result = FilterIDHelper.read($in);
					return $result;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					throw new UNKNOWN("Unexpected User Exception;"
							+ $exception_id);
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("add_filter", _opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					return $self.add_filter(new_filter);
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * Resolves the named class with Class.forName and turns a missing class into
	 * NoClassDefFoundError. Because that is an Error, not a checked exception, a failure inside
	 * the _opsClass initializer propagates out of class initialization.
	 */
	static Class loadClass(String $s) {
		try {
			return Class.forName($s);
		} catch (ClassNotFoundException $ex) {
			throw new NoClassDefFoundError($ex.getMessage());
		}
	}

	/**
	 * Registers a group sequence push consumer with this supplier.
	 * 
	 * Raises: throws AlreadyConnected if the supplier is already connected to a
	 * consumer. throws TypeError if the consumer does not support the
	 * GroupSequencePushConsumer IDL interface.
	 */
	public void connect_group_sequence_push_consumer(
			GroupSequencePushConsumer group_push_consumer)
			throws AlreadyConnected, TypeError {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					// The only argument is the consumer reference. The reply carries no result, so
					// a normal return from _invoke means the target completed the call without
					// raising an exception.
					$out = _request("connect_group_sequence_push_consumer",
							true);
					GroupSequencePushConsumerHelper.write($out,
							group_push_consumer);
					$in = _invoke($out);
					return;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					// Each declared user exception is recognised by comparing the reply's
					// repository id with its helper's id. It is then decoded from the exception's
					// own input stream and thrown as its typed Java exception. Any other id is
					// wrapped in UNKNOWN.
					if ($exception_id.equals(AlreadyConnectedHelper.id())) {
						throw AlreadyConnectedHelper.read($ax.getInputStream());
					} else if ($exception_id.equals(TypeErrorHelper.id())) {
						throw TypeErrorHelper.read($ax.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;"
								+ $exception_id);
					}
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke(
						"connect_group_sequence_push_consumer", _opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					// A local servant may throw AlreadyConnected or TypeError directly; these
					// propagate unchanged, and postinvoke still runs.
					$self.connect_group_sequence_push_consumer(group_push_consumer);
					return;
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * Same flow as connect_group_sequence_push_consumer, but marshals a plain
	 * SequencePushConsumer. Both connect operations map AlreadyConnected and TypeError the same
	 * way.
	 */
	public void connect_sequence_push_consumer(SequencePushConsumer push_consumer)
			throws AlreadyConnected, TypeError {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("connect_sequence_push_consumer", true);
					SequencePushConsumerHelper.write($out, push_consumer);
					$in = _invoke($out);
					return;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					if ($exception_id.equals(AlreadyConnectedHelper.id())) {
						throw AlreadyConnectedHelper.read($ax.getInputStream());
					} else if ($exception_id.equals(TypeErrorHelper.id())) {
						throw TypeErrorHelper.read($ax.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;"
								+ $exception_id);
					}
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke(
						"connect_sequence_push_consumer", _opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					$self.connect_sequence_push_consumer(push_consumer);
					return;
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * The request has no arguments and no result. It still waits for the reply because _request is
	 * called with true, so a normal return means the target finished the call.
	 */
	public void disconnect_sequence_push_supplier() {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("disconnect_sequence_push_supplier", true);
					$in = _invoke($out);
					return;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					throw new UNKNOWN("Unexpected User Exception;"
							+ $exception_id);
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke(
						"disconnect_sequence_push_supplier", _opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					$self.disconnect_sequence_push_supplier();
					return;
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * Decodes the reply with FilterIDSeqHelper into an int array whose elements use the same id
	 * encoding that add_filter returns.
	 */
	public int[] get_all_filters() {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("get_all_filters", true);
					$in = _invoke($out);
					int[] $result = FilterIDSeqHelper.read($in);
					return $result;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					throw new UNKNOWN("Unexpected User Exception;"
							+ $exception_id);
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("get_all_filters",
						_opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					return $self.get_all_filters();
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * Only FilterNotFound is mapped to a typed exception here. The id is written with
	 * FilterIDHelper, the encoding add_filter reads its result with.
	 */
	public Filter get_filter(int filter) throws FilterNotFound {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("get_filter", true);
					FilterIDHelper.write($out, filter);
					$in = _invoke($out);
					Filter $result = FilterHelper.read($in);
					return $result;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					if ($exception_id.equals(FilterNotFoundHelper.id())) {
						throw FilterNotFoundHelper.read($ax.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;"
								+ $exception_id);
					}
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("get_filter", _opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					return $self.get_filter(filter);
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * Returns the QoS settings as a Property array decoded by QoSPropertiesHelper. set_qos,
	 * validate_qos and validate_event_qos use the same helper to write their property arguments.
	 */
	public Property[] get_qos() {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("get_qos", true);
					$in = _invoke($out);
					Property[] $result = QoSPropertiesHelper.read($in);
					return $result;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					throw new UNKNOWN("Unexpected User Exception;"
							+ $exception_id);
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("get_qos", _opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					return $self.get_qos();
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * Attribute getter sent remotely as "_get_lifetime_filter". The local path passes the bare
	 * name "lifetime_filter" instead, which the setter below also uses.
	 */
	public MappingFilter lifetime_filter() {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("_get_lifetime_filter", true);
					$in = _invoke($out);
					MappingFilter $result = MappingFilterHelper.read($in);
					return $result;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					throw new UNKNOWN("Unexpected UserException : "
							+ $exception_id);
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("lifetime_filter",
						_opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					return $self.lifetime_filter();
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * Attribute setter: the new value is the only argument of "_set_lifetime_filter" and no result
	 * is read, so the reply matters only when it carries an error.
	 */
	public void lifetime_filter(MappingFilter _val) {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("_set_lifetime_filter", true);
					MappingFilterHelper.write($out, _val);
					$in = _invoke($out);
					return;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					throw new UNKNOWN("Unexpected UserException : "
							+ $exception_id);
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("lifetime_filter",
						_opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					$self.lifetime_filter(_val);
					return;
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * The mode argument is written before the call, and the offered event types come back as an
	 * EventType sequence decoded by EventTypeSeqHelper.
	 */
	public EventType[] obtain_offered_types(ObtainInfoMode mode) {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("obtain_offered_types", true);
					ObtainInfoModeHelper.write($out, mode);
					$in = _invoke($out);
					EventType[] $result = EventTypeSeqHelper.read($in);
					return $result;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					throw new UNKNOWN("Unexpected User Exception;"
							+ $exception_id);
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("obtain_offered_types",
						_opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					return $self.obtain_offered_types(mode);
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * Takes no arguments and decodes the same EventType sequence format as obtain_offered_types.
	 */
	public EventType[] obtain_subscription_types_for_proxy() {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("obtain_subscription_types_for_proxy", true);
					$in = _invoke($out);
					EventType[] $result = EventTypeSeqHelper.read($in);
					return $result;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					throw new UNKNOWN("Unexpected User Exception;"
							+ $exception_id);
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke(
						"obtain_subscription_types_for_proxy", _opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					return $self.obtain_subscription_types_for_proxy();
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * Mirrors lifetime_filter: remotely the getter and setter differ only by their _get_ and _set_
	 * prefixes, while both use the local name "priority_filter".
	 */
	public MappingFilter priority_filter() {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("_get_priority_filter", true);
					$in = _invoke($out);
					MappingFilter $result = MappingFilterHelper.read($in);
					return $result;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					throw new UNKNOWN("Unexpected UserException : "
							+ $exception_id);
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("priority_filter",
						_opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					return $self.priority_filter();
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * Setter counterpart of priority_filter, following the same pattern as the lifetime_filter
	 * setter.
	 */
	public void priority_filter(MappingFilter _val) {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("_set_priority_filter", true);
					MappingFilterHelper.write($out, _val);
					$in = _invoke($out);
					return;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					throw new UNKNOWN("Unexpected UserException : "
							+ $exception_id);
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("priority_filter",
						_opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					$self.priority_filter(_val);
					return;
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * Decodes the reply with this package's ProxySupplierInfoHelper. Like the other attribute
	 * getters, it declares no user exceptions, so every ApplicationException becomes UNKNOWN.
	 */
	public ProxySupplierInfo proxy_info() {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("_get_proxy_info", true);
					$in = _invoke($out);
					ProxySupplierInfo $result = ProxySupplierInfoHelper
							.read($in);
					return $result;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					throw new UNKNOWN("Unexpected UserException : "
							+ $exception_id);
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("proxy_info", _opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					return $self.proxy_info();
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * The result is read directly with read_string, because a plain IDL string needs no helper
	 * class.
	 */
	public String proxy_name() {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("_get_proxy_name", true);
					$in = _invoke($out);
					String $result = $in.read_string();
					return $result;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					throw new UNKNOWN("Unexpected UserException : "
							+ $exception_id);
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("proxy_name", _opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					return $self.proxy_name();
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * Returns the proxy type as a short read by this package's ProxyTypeHelper, unlike MyType,
	 * which returns the standard ProxyType enum.
	 */
	public short proxy_type() {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("_get_proxy_type", true);
					$in = _invoke($out);
					short $result = ProxyTypeHelper.read($in);
					return $result;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					throw new UNKNOWN("Unexpected UserException : "
							+ $exception_id);
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("proxy_type", _opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					return $self.proxy_type();
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * No arguments, no result and no declared user exceptions; a normal return means the target
	 * completed the call.
	 */
	public void remove_all_filters() {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("remove_all_filters", true);
					$in = _invoke($out);
					return;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					throw new UNKNOWN("Unexpected User Exception;"
							+ $exception_id);
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("remove_all_filters",
						_opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					$self.remove_all_filters();
					return;
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * Writes the id with FilterIDHelper. When the target rejects it, FilterNotFound is decoded
	 * from the reply; on the local path the servant throws it directly.
	 */
	public void remove_filter(int filter) throws FilterNotFound {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("remove_filter", true);
					FilterIDHelper.write($out, filter);
					$in = _invoke($out);
					return;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					if ($exception_id.equals(FilterNotFoundHelper.id())) {
						throw FilterNotFoundHelper.read($ax.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;"
								+ $exception_id);
					}
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("remove_filter",
						_opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					$self.remove_filter(filter);
					return;
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * Maps NotConnected and ConnectionAlreadyActive by repository id. It is the counterpart of
	 * suspend_connection, which maps ConnectionAlreadyInactive in place of
	 * ConnectionAlreadyActive.
	 */
	public void resume_connection() throws NotConnected,
			ConnectionAlreadyActive {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("resume_connection", true);
					$in = _invoke($out);
					return;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					if ($exception_id.equals(NotConnectedHelper.id())) {
						throw NotConnectedHelper.read($ax.getInputStream());
					} else if ($exception_id.equals(ConnectionAlreadyActiveHelper
							.id())) {
						throw ConnectionAlreadyActiveHelper.read($ax
								.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;"
								+ $exception_id);
					}
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("resume_connection",
						_opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					$self.resume_connection();
					return;
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * Writes the whole property array in one argument. If the target raises UnsupportedQoS, that
	 * exception is decoded and thrown; any other user exception becomes UNKNOWN.
	 */
	public void set_qos(Property[] qos) throws UnsupportedQoS {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("set_qos", true);
					QoSPropertiesHelper.write($out, qos);
					$in = _invoke($out);
					return;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					if ($exception_id.equals(UnsupportedQoSHelper.id())) {
						throw UnsupportedQoSHelper.read($ax.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;"
								+ $exception_id);
					}
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("set_qos", _opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					$self.set_qos(qos);
					return;
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	public void subscription_change(EventType[] added, EventType[] removed)
			throws InvalidEventType {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("subscription_change", true);
					// added is written before removed. The receiver decodes arguments in
					// declaration order, so swapping these two writes would swap their meaning on
					// the target.
					EventTypeSeqHelper.write($out, added);
					EventTypeSeqHelper.write($out, removed);
					$in = _invoke($out);
					return;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					if ($exception_id.equals(InvalidEventTypeHelper.id())) {
						throw InvalidEventTypeHelper.read($ax.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;"
								+ $exception_id);
					}
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("subscription_change",
						_opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					$self.subscription_change(added, removed);
					return;
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * Maps NotConnected and ConnectionAlreadyInactive the same way resume_connection maps its
	 * pair.
	 */
	public void suspend_connection() throws NotConnected,
			ConnectionAlreadyInactive {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("suspend_connection", true);
					$in = _invoke($out);
					return;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					if ($exception_id.equals(NotConnectedHelper.id())) {
						throw NotConnectedHelper.read($ax.getInputStream());
					} else if ($exception_id
							.equals(ConnectionAlreadyInactiveHelper.id())) {
						throw ConnectionAlreadyInactiveHelper.read($ax
								.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;"
								+ $exception_id);
					}
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("suspend_connection",
						_opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					$self.suspend_connection();
					return;
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * Takes no arguments and decodes the result with ObtainInfoModeHelper, the same helper
	 * obtain_offered_types uses to write its mode argument.
	 */
	public ObtainInfoMode update_mode() {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("update_mode", true);
					$in = _invoke($out);
					ObtainInfoMode $result = ObtainInfoModeHelper.read($in);
					return $result;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					throw new UNKNOWN("Unexpected User Exception;"
							+ $exception_id);
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("update_mode", _opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					return $self.update_mode();
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * available_qos is an out parameter. The remote path fills its value from the reply, and the
	 * local path hands the holder to the servant to fill, so callers must pass a non-null holder,
	 * which the remote path dereferences.
	 */
	public void validate_event_qos(Property[] required_qos,
			NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("validate_event_qos", true);
					QoSPropertiesHelper.write($out, required_qos);
					$in = _invoke($out);
					// Reached only when the call raised no exception. On UnsupportedQoS the holder
					// keeps whatever value it had before the call.
					available_qos.value = NamedPropertyRangeSeqHelper.read($in);
					return;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					if ($exception_id.equals(UnsupportedQoSHelper.id())) {
						throw UnsupportedQoSHelper.read($ax.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;"
								+ $exception_id);
					}
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("validate_event_qos",
						_opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					$self.validate_event_qos(required_qos, available_qos);
					return;
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * Same marshalling, holder handling and UnsupportedQoS mapping as validate_event_qos; only the
	 * operation name differs.
	 */
	public void validate_qos(Property[] required_qos,
			NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
		while (true) {
			if (!_is_local()) {
				OutputStream $out = null;
				InputStream $in = null;
				try {
					$out = _request("validate_qos", true);
					QoSPropertiesHelper.write($out, required_qos);
					$in = _invoke($out);
					available_qos.value = NamedPropertyRangeSeqHelper.read($in);
					return;
				} catch (RemarshalException $rx) {
					continue;
				} catch (ApplicationException $ax) {
					String $exception_id = $ax.getId();
					if ($exception_id.equals(UnsupportedQoSHelper.id())) {
						throw UnsupportedQoSHelper.read($ax.getInputStream());
					} else {
						throw new UNKNOWN("Unexpected User Exception;"
								+ $exception_id);
					}
				} finally {
					_releaseReply($in);
				}
			} else {
				ServantObject $so = _servant_preinvoke("validate_qos",
						_opsClass);
				if ($so == null) {
					continue;
				}
				GroupSequenceProxyPushSupplierOperations $self = (GroupSequenceProxyPushSupplierOperations) $so.servant;
				try {
					$self.validate_qos(required_qos, available_qos);
					return;
				} finally {
					_servant_postinvoke($so);
				}
			}
		}
	}

	/**
	 * Static fields initialise in textual order, so when this runs the cache field declared below
	 * is still null and loadClass is called. The result is stored in both fields, and every local
	 * call passes this class to _servant_preinvoke.
	 */
	public final static Class _opsClass = (_GroupSequenceProxyPushSupplierStub.groupSequenceProxyPushSupplierOperationsClass != null) ? _GroupSequenceProxyPushSupplierStub.groupSequenceProxyPushSupplierOperationsClass
			: (_GroupSequenceProxyPushSupplierStub.groupSequenceProxyPushSupplierOperationsClass = loadClass("com.gallerel.corba.IT_NotifyChannelAdmin.GroupSequenceProxyPushSupplierOperations"));

	/**
	 * Ten repository ids, covering standard notification-service interfaces and this package's own
	 * interfaces, which _ids returns. Editing this list changes which types the reference reports
	 * it supports.
	 */
	public final static String[] _interfaces = {
			"IDL:iona.com/IT_NotifyChannelAdmin/SequenceProxyPushSupplier:1.0",
			"IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxySupplier:1.0",
			"IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxySupplier:1.0",
			"IDL:omg.org/CosNotification/QoSAdmin:1.0",
			"IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPushSupplier:1.0",
			"IDL:omg.org/CosNotifyComm/SequencePushSupplier:1.0",
			"IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0",
			"IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0",
			"IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0",
			"IDL:iona.com/IT_NotifyChannelAdmin/GroupSequenceProxyPushSupplier:1.0" };

	/**
	 * Cache read and assigned by the _opsClass initializer. It has no initializer of its own, so
	 * the value assigned there is never overwritten.
	 */
	static Class groupSequenceProxyPushSupplierOperationsClass;
}
