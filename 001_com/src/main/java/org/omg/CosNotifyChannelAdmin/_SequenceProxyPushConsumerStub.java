/*
 * Client-side proxy for a remote notification-channel consumer that accepts batches of structured
 * events from a supplier, and also manages its filters and QoS settings. Each public operation
 * runs the same loop. If the target is not in this process, it marshals the arguments into a
 * request, invokes it and unmarshals the reply. If the target is in this process, it asks the ORB
 * for the servant and calls it directly. A RemarshalException restarts the loop. A user exception
 * is rebuilt as the declared Java exception when its repository id matches, and becomes CORBA
 * UNKNOWN otherwise. The only shared state is the static operations class and repository id list,
 * both set once when the class initializes.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosNotification.EventBatchHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyComm.SequencePushConsumer;
import org.omg.CosNotifyComm.SequencePushSupplier;
import org.omg.CosNotifyComm.SequencePushSupplierHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;

/**
 * Every operation loops until it returns or throws, so a retry happens only through an explicit
 * continue or a null servant from preinvoke.
 */
public class _SequenceProxyPushConsumerStub extends ObjectImpl implements SequenceProxyPushConsumer, ProxyConsumer, SequencePushConsumer {
   /**
    * Operations interface that _servant_preinvoke checks the collocated servant against; the local
    * branches cast the servant to this type.
    */
   public static final Class _opsClass;
   /**
    * Repository ids this reference reports through _ids; the static array itself is returned, so
    * changing an element would change it for every instance.
    */
   public static final String[] _interfaces;
   /**
    * Cache for the loaded operations class; the static initializer reads it before loading, so
    * loadClass runs only while it is still null.
    */
   static Class sequenceProxyPushConsumerOperationsClass;

   /**
    * Reads the MyAdmin attribute. The remote path sends the conventional _get_ attribute request
    * with no arguments and reads a SupplierAdmin reference from the reply. The local path calls
    * the servant's MyAdmin directly, with no marshalling.
    */
   public SupplierAdmin MyAdmin() {
      // The loop lets a remarshal, or a null ServantObject from preinvoke, retry from the top,
      // where _is_local is checked again.
      while(true) {
         // False when the ORB cannot route the call to a servant in this process, so the request
         // must be marshalled and sent.
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            SupplierAdmin admin;
            try {
               try {
                  // The true argument asks for a reply, which _invoke needs in order to return a
                  // stream to read the result from.
                  _output = this._request("_get_MyAdmin", true);
                  // Sends the request and blocks for the reply. User exceptions arrive as
                  // ApplicationException and location changes as RemarshalException, so the read
                  // below runs only on a normal reply.
                  _input = this._invoke(_output);
                  SupplierAdmin _result = SupplierAdminHelper.read(_input);
                  admin = _result;
               } catch (RemarshalException remarshal) {
                  // Leaving through continue still runs the finally block, so the old reply is
                  // released before the request is rebuilt and resent.
                  continue;
               } catch (ApplicationException _exception) {
                  // This attribute declares no user exceptions, so any id ends up in UNKNOWN. For
                  // example, an id "IDL:x/Y:1.0" gives the message "Unexpected UserException :
                  // IDL:x/Y:1.0".
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected UserException : " + _exception_id);
               }

               return admin;
            } finally {
               // Runs on return, continue and throw alike. On failures before _invoke assigns it,
               // _input is still null when it is released.
               this._releaseReply(_input);
            }
         }

         // Reached only when _is_local was true. The ORB may still return null, for example when
         // the servant cannot serve this call in-process, and then the loop goes back to the
         // remote check.
         ServantObject _so = this._servant_preinvoke("MyAdmin", _opsClass);
         // When null, the while loop repeats instead of falling through, so a call never returns
         // without a result.
         if (_so != null) {
            SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations)_so.servant;

            SupplierAdmin admin;
            try {
               SupplierAdmin _result = _self.MyAdmin();
               admin = _result;
            } finally {
               // Must pair with every successful preinvoke, even if the servant throws, so the ORB
               // can release whatever it set up for the local call.
               this._servant_postinvoke(_so);
            }

            return admin;
         }
      }
   }

   /**
    * Reads the MyType attribute in the same two ways as MyAdmin. The _get_MyType request carries
    * no arguments and the reply holds one ProxyType read through its helper.
    */
   public ProxyType MyType() {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            ProxyType type;
            try {
               try {
                  // Attribute reads use the _get_ prefix with the IDL attribute name; operations
                  // below use the bare operation name.
                  _output = this._request("_get_MyType", true);
                  _input = this._invoke(_output);
                  ProxyType _result = ProxyTypeHelper.read(_input);
                  type = _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected UserException : " + _exception_id);
               }

               return type;
            } finally {
               this._releaseReply(_input);
            }
         }

         // The operation name given to preinvoke is the attribute name without the _get_ prefix,
         // unlike the wire request above.
         ServantObject _so = this._servant_preinvoke("MyType", _opsClass);
         if (_so != null) {
            SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations)_so.servant;

            ProxyType type;
            try {
               ProxyType _result = _self.MyType();
               type = _result;
            } finally {
               this._servant_postinvoke(_so);
            }

            return type;
         }
      }
   }

   /**
    * Reports the six repository ids in _interfaces, starting with QoSAdmin and including the
    * sequence push consumer and filter admin ids.
    */
   public String[] _ids() {
      return _interfaces;
   }

   /**
    * Attaches a filter and returns the integer id the proxy assigns to it. That id is what
    * get_filter and remove_filter later take, and what get_all_filters lists.
    */
   public int add_filter(Filter new_filter) {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("add_filter", true);
                  // The filter reference is written before _invoke, so a remarshal rebuilds the
                  // request and writes it again from the same argument.
                  FilterHelper.write(_output, new_filter);
                  _input = this._invoke(_output);
                  // FilterIDHelper reads the id as a plain int, so the method can return it
                  // without converting it.
                  int _result = FilterIDHelper.read(_input);
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         // In the local case the filter object goes to the servant as is, with no copying or
         // marshalling.
         ServantObject _so = this._servant_preinvoke("add_filter", _opsClass);
         if (_so != null) {
            SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations)_so.servant;

            int filterId;
            try {
               int _result = _self.add_filter(new_filter);
               filterId = _result;
            } finally {
               this._servant_postinvoke(_so);
            }

            return filterId;
         }
      }
   }

   /**
    * Loads a class by name with Class.forName. It turns the checked ClassNotFoundException into a
    * NoClassDefFoundError so it can be called from the static initializer.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // Throwing an Error from the static initializer makes class initialization fail, so the
         // stub class cannot be used when the operations interface is missing.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Connects a sequence push supplier to this proxy. The only declared user exception is
    * AlreadyConnected, which the remote path rebuilds from the reply and the local path lets pass
    * from the servant.
    */
   public void connect_sequence_push_supplier(SequencePushSupplier push_supplier) throws AlreadyConnected {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("connect_sequence_push_supplier", true);
                  SequencePushSupplierHelper.write(_output, push_supplier);
                  _input = this._invoke(_output);
                  return;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  // Checks the exception's repository id against the helper's id to find the
                  // declared exception type; a mismatch falls through to UNKNOWN below.
                  if (_exception_id.equals(AlreadyConnectedHelper.id())) {
                     // The exception body is still unread in the ApplicationException stream, so
                     // the helper decodes it into a typed AlreadyConnected that callers can catch.
                     throw AlreadyConnectedHelper.read(_exception.getInputStream());
                  }

                  // Reached for any other user exception id, which the caller cannot catch by
                  // type, so it is reported as a system exception carrying the id text.
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         // The servant receives the same supplier reference, and an AlreadyConnected it throws
         // reaches the caller without any translation.
         ServantObject _so = this._servant_preinvoke("connect_sequence_push_supplier", _opsClass);
         if (_so != null) {
            SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations)_so.servant;

            try {
               _self.connect_sequence_push_supplier(push_supplier);
            } finally {
               this._servant_postinvoke(_so);
            }

            return;
         }
      }
   }

   /**
    * Asks the proxy to disconnect this consumer. No arguments are sent and no result is read, so
    * the remote path returns as soon as _invoke delivers a normal reply.
    */
   public void disconnect_sequence_push_consumer() {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  // The true flag means the call still waits for a reply, so the caller sees any
                  // system exception the disconnect raises.
                  _output = this._request("disconnect_sequence_push_consumer", true);
                  _input = this._invoke(_output);
                  return;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         // Locally, the disconnect runs on the caller's thread inside the preinvoke and postinvoke
         // pair.
         ServantObject _so = this._servant_preinvoke("disconnect_sequence_push_consumer", _opsClass);
         if (_so != null) {
            SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations)_so.servant;

            try {
               _self.disconnect_sequence_push_consumer();
            } finally {
               this._servant_postinvoke(_so);
            }

            return;
         }
      }
   }

   /**
    * Returns the ids of all filters attached to this proxy. These are the same ints add_filter
    * returns.
    */
   public int[] get_all_filters() {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("get_all_filters", true);
                  _input = this._invoke(_output);
                  // The helper reads a length-prefixed sequence of ints, so a proxy with no
                  // filters yields an empty array.
                  int[] _result = FilterIDSeqHelper.read(_input);
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("get_all_filters", _opsClass);
         if (_so != null) {
            SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations)_so.servant;

            int[] filterIds;
            try {
               int[] _result = _self.get_all_filters();
               filterIds = _result;
            } finally {
               this._servant_postinvoke(_so);
            }

            return filterIds;
         }
      }
   }

   /**
    * Looks up a filter by the id add_filter returned. FilterNotFound is the one declared failure
    * and passes through on both paths.
    */
   public Filter get_filter(int filter) throws FilterNotFound {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("get_filter", true);
                  // The int id is marshalled before the call, so an id the proxy does not know is
                  // caught on the server side and comes back as the FilterNotFound checked below.
                  FilterIDHelper.write(_output, filter);
                  _input = this._invoke(_output);
                  Filter _result = FilterHelper.read(_input);
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  // Only FilterNotFound is expected here; any other user exception id becomes
                  // UNKNOWN.
                  if (_exception_id.equals(FilterNotFoundHelper.id())) {
                     throw FilterNotFoundHelper.read(_exception.getInputStream());
                  }

                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("get_filter", _opsClass);
         if (_so != null) {
            SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations)_so.servant;

            Filter found;
            try {
               Filter _result = _self.get_filter(filter);
               found = _result;
            } finally {
               this._servant_postinvoke(_so);
            }

            return found;
         }
      }
   }

   /**
    * Returns the proxy's current QoS settings as Property name and value pairs. No arguments are
    * sent.
    */
   public Property[] get_qos() {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("get_qos", true);
                  _input = this._invoke(_output);
                  // QoSPropertiesHelper decodes the reply as a sequence of Property structures,
                  // the same wire form that set_qos and the validate calls write.
                  Property[] _result = QoSPropertiesHelper.read(_input);
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("get_qos", _opsClass);
         if (_so != null) {
            SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations)_so.servant;

            Property[] properties;
            try {
               Property[] _result = _self.get_qos();
               properties = _result;
            } finally {
               this._servant_postinvoke(_so);
            }

            return properties;
         }
      }
   }

   /**
    * Asks which event types the proxy's consumers subscribe to. The ObtainInfoMode argument is
    * passed on unchanged, and the result is read as an EventType sequence.
    */
   public EventType[] obtain_subscription_types(ObtainInfoMode mode) {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("obtain_subscription_types", true);
                  // The mode is written through its helper so the server receives the enum value;
                  // the returned types depend on how the server handles that mode.
                  ObtainInfoModeHelper.write(_output, mode);
                  _input = this._invoke(_output);
                  EventType[] _result = EventTypeSeqHelper.read(_input);
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("obtain_subscription_types", _opsClass);
         if (_so != null) {
            SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations)_so.servant;

            EventType[] types;
            try {
               EventType[] _result = _self.obtain_subscription_types(mode);
               types = _result;
            } finally {
               this._servant_postinvoke(_so);
            }

            return types;
         }
      }
   }

   /**
    * Reports changes in the event types this supplier offers. Both arrays are sent, the added list
    * first and then the removed list.
    */
   public void offer_change(EventType[] added, EventType[] removed) throws InvalidEventType {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("offer_change", true);
                  // The order of the two writes matters: the server reads the first sequence as
                  // added types and the second as removed types, so swapping them would reverse
                  // the change.
                  EventTypeSeqHelper.write(_output, added);
                  EventTypeSeqHelper.write(_output, removed);
                  _input = this._invoke(_output);
                  return;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  if (_exception_id.equals(InvalidEventTypeHelper.id())) {
                     throw InvalidEventTypeHelper.read(_exception.getInputStream());
                  }

                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("offer_change", _opsClass);
         if (_so != null) {
            SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations)_so.servant;

            try {
               _self.offer_change(added, removed);
            } finally {
               this._servant_postinvoke(_so);
            }

            return;
         }
      }
   }

   /**
    * Delivers one batch of structured events to the proxy. It throws Disconnected when the proxy
    * reports that this supplier is no longer connected.
    */
   public void push_structured_events(StructuredEvent[] notifications) throws Disconnected {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("push_structured_events", true);
                  // EventBatchHelper writes the whole array as a single sequence, so the batch
                  // travels in one request however many events it holds.
                  EventBatchHelper.write(_output, notifications);
                  _input = this._invoke(_output);
                  return;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  if (_exception_id.equals(DisconnectedHelper.id())) {
                     // The typed Disconnected is rebuilt from the reply so the supplier can tell a
                     // lost connection apart from other failures, which arrive as UNKNOWN.
                     throw DisconnectedHelper.read(_exception.getInputStream());
                  }

                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("push_structured_events", _opsClass);
         if (_so != null) {
            SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations)_so.servant;

            try {
               _self.push_structured_events(notifications);
            } finally {
               this._servant_postinvoke(_so);
            }

            return;
         }
      }
   }

   /**
    * Detaches every filter from the proxy. It sends no arguments, reads no result and declares no
    * user exceptions.
    */
   public void remove_all_filters() {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("remove_all_filters", true);
                  _input = this._invoke(_output);
                  return;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("remove_all_filters", _opsClass);
         if (_so != null) {
            SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations)_so.servant;

            try {
               _self.remove_all_filters();
            } finally {
               this._servant_postinvoke(_so);
            }

            return;
         }
      }
   }

   /**
    * Detaches the filter with the given id. The id is sent as an int, and FilterNotFound comes
    * back when the proxy has no filter with that id.
    */
   public void remove_filter(int filter) throws FilterNotFound {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("remove_filter", true);
                  FilterIDHelper.write(_output, filter);
                  _input = this._invoke(_output);
                  return;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  if (_exception_id.equals(FilterNotFoundHelper.id())) {
                     throw FilterNotFoundHelper.read(_exception.getInputStream());
                  }

                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("remove_filter", _opsClass);
         if (_so != null) {
            SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations)_so.servant;

            try {
               _self.remove_filter(filter);
            } finally {
               this._servant_postinvoke(_so);
            }

            return;
         }
      }
   }

   /**
    * Replaces QoS settings on the proxy. When a requested setting cannot be applied, the server
    * answers with UnsupportedQoS, which is rebuilt as a typed exception.
    */
   public void set_qos(Property[] qos) throws UnsupportedQoS {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("set_qos", true);
                  // The properties are written in the same sequence form that get_qos reads back.
                  QoSPropertiesHelper.write(_output, qos);
                  _input = this._invoke(_output);
                  return;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                     throw UnsupportedQoSHelper.read(_exception.getInputStream());
                  }

                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("set_qos", _opsClass);
         if (_so != null) {
            SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations)_so.servant;

            try {
               _self.set_qos(qos);
            } finally {
               this._servant_postinvoke(_so);
            }

            return;
         }
      }
   }

   /**
    * Checks whether the given QoS could be applied to single events, without changing anything.
    * The required properties go out, and the result comes back through the holder.
    */
   public void validate_event_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("validate_event_qos", true);
                  QoSPropertiesHelper.write(_output, required_qos);
                  _input = this._invoke(_output);
                  // The result arrives as the reply body and is stored in the holder the caller
                  // passed in. The holder must be non-null, or a NullPointerException is thrown
                  // after the call has already completed remotely.
                  available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                  return;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                     throw UnsupportedQoSHelper.read(_exception.getInputStream());
                  }

                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("validate_event_qos", _opsClass);
         if (_so != null) {
            SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations)_so.servant;

            try {
               // Locally, the servant receives the caller's holder and is expected to set its
               // value itself; the stub does not read or replace it on this path.
               _self.validate_event_qos(required_qos, available_qos);
            } finally {
               this._servant_postinvoke(_so);
            }

            return;
         }
      }
   }

   /**
    * Same exchange as validate_event_qos but sent under the validate_qos operation name, so the
    * server checks the proxy-level QoS. The outcome lands in the available_qos holder.
    */
   public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("validate_qos", true);
                  QoSPropertiesHelper.write(_output, required_qos);
                  _input = this._invoke(_output);
                  // The reply holds only the named property ranges; UnsupportedQoS comes back as
                  // an ApplicationException instead and leaves the holder unchanged.
                  available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                  return;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                     throw UnsupportedQoSHelper.read(_exception.getInputStream());
                  }

                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("validate_qos", _opsClass);
         if (_so != null) {
            SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations)_so.servant;

            try {
               _self.validate_qos(required_qos, available_qos);
            } finally {
               this._servant_postinvoke(_so);
            }

            return;
         }
      }
   }

   static {
      // Resolves the operations interface by name the first time the class initializes and caches
      // it in the static field. The ternary skips the load when the cache is already set.
      _opsClass = sequenceProxyPushConsumerOperationsClass != null ? sequenceProxyPushConsumerOperationsClass : (sequenceProxyPushConsumerOperationsClass = loadClass("org.omg.CosNotifyChannelAdmin.SequenceProxyPushConsumerOperations"));
      // The order of these ids is the order _ids returns them in; the list includes the interfaces
      // this type inherits as well as its own id.
      _interfaces = new String[]{"IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPushConsumer:1.0", "IDL:omg.org/CosNotifyComm/SequencePushConsumer:1.0", "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"};
   }
}
