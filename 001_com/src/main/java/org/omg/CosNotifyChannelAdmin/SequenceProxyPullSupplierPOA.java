/*
 * Server-side skeleton for a sequence proxy pull supplier, leaving every business operation
 * abstract for a concrete servant to implement. A static block builds one shared map from
 * operation name to a static dispatcher Method, filled from several POA classes' init_hash methods
 * as well as this class's own. _invoke looks up each incoming operation name in that map and calls
 * the dispatcher reflectively with the request stream, the response handler and this servant. The
 * cached Class fields and loadClass exist only to build the parameter signature used to look up
 * those dispatchers.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CosNotification.EventType;
import org.omg.CosNotifyComm.SequencePullSupplierOperations;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.PortableServer.POA;

/**
 * Interface for a Sequence Proxy Pull Supplier.
 */
public abstract class SequenceProxyPullSupplierPOA extends org.omg.PortableServer.Servant
                                               implements org.omg.CORBA.portable.InvokeHandler,
                                               SequenceProxyPullSupplierOperations,
                                               ProxySupplierOperations,
                                               SequencePullSupplierOperations
{


  /** Index table for method dispatch. */
  private static java.util.HashMap  _SequenceProxyPullSupplier_hashtable;

  /**
   * Runs once when the class loads, so every servant instance shares the same map. Because
   * HashMap.put replaces an existing key, a name registered by more than one init_hash call keeps
   * the Method from the last call in this sequence.
   */
  static
  {
    // Initialize the hashtable
    try
      {
        // The map is created before any init_hash call, so each call below adds to the same
        // instance and the map is never null afterwards.
        _SequenceProxyPullSupplier_hashtable =
          new java.util.HashMap();

        // Adds the QoSAdmin operations first.
        org.omg.CosNotification.QoSAdminPOA._QoSAdmin_init_hash(_SequenceProxyPullSupplier_hashtable);
        // Adds the only operation this class dispatches itself, connect_sequence_pull_consumer.
        _SequenceProxyPullSupplier_init_hash(_SequenceProxyPullSupplier_hashtable);
        org.omg.CosNotifyComm.NotifySubscribePOA._NotifySubscribe_init_hash(_SequenceProxyPullSupplier_hashtable);
        org.omg.CosNotifyChannelAdmin.ProxySupplierPOA._ProxySupplier_init_hash(_SequenceProxyPullSupplier_hashtable);
        org.omg.CosNotifyFilter.FilterAdminPOA._FilterAdmin_init_hash(_SequenceProxyPullSupplier_hashtable);
        // Last call: for any name also put by an earlier call, this Method is the one kept.
        org.omg.CosNotifyComm.SequencePullSupplierPOA._SequencePullSupplier_init_hash(_SequenceProxyPullSupplier_hashtable);
      }
    catch (Exception excep)
      {
        // An Exception here, such as BAD_OPERATION from an init_hash, is only printed, and the
        // remaining init_hash calls are skipped. _invoke then answers those names with
        // BAD_OPERATION. Errors such as the NoClassDefFoundError from loadClass are not caught by
        // this handler.
        excep.printStackTrace();
      }
  }


  /**
   * Obtain the administration object that contains this proxy object.
   */
  public abstract ConsumerAdmin MyAdmin();


  /**
   * Return the type of proxy object.
   */
  public abstract ProxyType MyType();


  /**
   * Public and static so that other POA classes can merge this entry into their own tables. The
   * Method is found by its exact parameter types (InputStream, ResponseHandler,
   * SequenceProxyPullSupplierOperations), matching the three-element argument array that _invoke
   * builds.
   */
  public static void _SequenceProxyPullSupplier_init_hash(java.util.HashMap _hash)
  {
    // Each ternary loads its class on first use and stores it in the static field, so later calls
    // reuse the cached Class instead of calling loadClass again.
    Class[] params =
      new Class[]
      { (inputStreamClass != null) ? inputStreamClass :
                   (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")),
        (responseHandlerClass != null) ? responseHandlerClass :
                   (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")),
        (sequenceProxyPullSupplierOperationsClass != null) ? sequenceProxyPullSupplierOperationsClass :
                   (sequenceProxyPullSupplierOperationsClass = loadClass("org.omg.CosNotifyChannelAdmin.SequenceProxyPullSupplierOperations")) };

    try
      {
        // Looks up the static dispatcher declared in this class itself, so getDeclaredMethod finds
        // it even though it is not inherited from anywhere.
        _hash.put("connect_sequence_pull_consumer",
                  ((sequenceProxyPullSupplierPOAClass != null) ? sequenceProxyPullSupplierPOAClass :
                  (sequenceProxyPullSupplierPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.SequenceProxyPullSupplierPOA"))).getDeclaredMethod("_connect_sequence_pull_consumer_static", params));
      }
    catch (NoSuchMethodException nsme)
      {
        // A missing dispatcher becomes a CORBA system exception; during class loading the static
        // block catches it and prints it.
        throw new org.omg.CORBA.BAD_OPERATION();
      }
  }


  /**
   * These fields are package-visible and null until their first loadClass. After that they are
   * shared by every init_hash call in this class.
   */
  static java.lang.Class inputStreamClass;
  static java.lang.Class responseHandlerClass;
  static java.lang.Class sequenceProxyPullSupplierOperationsClass;
  static java.lang.Class sequenceProxyPullSupplierPOAClass;


  /**
   * Return the repository ids of all interfaces this servant supports.
   */
  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    // The first id names the most-derived interface and the rest name its bases. A new array is
    // built on each call, and the POA and object id arguments are not used.
    String[] __ids =
      new String[] { "IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPullSupplier:1.0",
                     "IDL:omg.org/CosNotification/QoSAdmin:1.0",
                     "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0",
                     "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0",
                     "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0",
                     "IDL:omg.org/CosNotifyComm/SequencePullSupplier:1.0" };
    return __ids;
  }


  /**
   * Unmarshals the consumer reference, calls connect_sequence_pull_consumer on the servant and
   * returns an empty normal reply. AlreadyConnected is turned into an exception reply that carries
   * it, and any other exception propagates to the caller of _invoke.
   */
  public static org.omg.CORBA.portable.OutputStream _connect_sequence_pull_consumer_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, SequenceProxyPullSupplierOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;

    try
      {
        // Helper.read reads an object reference and narrows it, so a reference that is neither
        // null nor a SequencePullConsumer raises BAD_PARAM before the servant is called.
        org.omg.CosNotifyComm.SequencePullConsumer pull_consumer = org.omg.CosNotifyComm.SequencePullConsumerHelper.read(_input);
        _obj.connect_sequence_pull_consumer(pull_consumer);
        // The reply is created only after the servant call returns, so a thrown AlreadyConnected
        // never leaves a half-built normal reply.
        _output = handler.createReply();
        return _output;
      }
    catch (org.omg.CosEventChannelAdmin.AlreadyConnected _exception0)
      {
        _output = handler.createExceptionReply();
        org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.write(_output,_exception0);
        return _output;
      }
  }


  /**
   * The ORB calls this with the operation name from the request. For example,
   * "connect_sequence_pull_consumer" maps to _connect_sequence_pull_consumer_static, which
   * receives (input, handler, this) and returns the reply stream.
   */
  public org.omg.CORBA.portable.OutputStream _invoke
        (String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler)
  {
    // The element order must match the parameter order given to getDeclaredMethod in the init_hash
    // methods. Passing this as the third argument works because the servant implements
    // SequenceProxyPullSupplierOperations.
    Object[] _params =
      new Object[] { input, handler, this };

    java.lang.reflect.Method _meth = (java.lang.reflect.Method)_SequenceProxyPullSupplier_hashtable.get(opName);

    if (_meth == null)
      {
        // The name is not in the map, either because no init_hash registered it or because the
        // static block stopped early.
        throw new org.omg.CORBA.BAD_OPERATION();
      }
    else
      {
        Object return_value = null;
        try
          {
            // The dispatchers are static, so Method.invoke ignores the receiver and uses only the
            // argument array.
            return_value = _meth.invoke(this, _params);
          }
        catch(java.lang.reflect.InvocationTargetException ite)
          {
            // Unwraps the exception thrown inside the dispatcher, so CORBA system exceptions reach
            // the ORB as themselves rather than wrapped in InvocationTargetException.
            throw (java.lang.RuntimeException)ite.getTargetException();
          }
        catch(java.lang.IllegalAccessException ite)
          {
            throw new org.omg.CORBA.BAD_OPERATION();
          }
          // Every registered dispatcher returns the reply stream it created from the handler.
          return (org.omg.CORBA.portable.OutputStream)return_value;
        }
      }

  
  /**
   * _this_object comes from Servant and gives the object reference for this servant; narrowing it
   * through the helper yields the typed interface reference.
   */
  public org.omg.CosNotifyChannelAdmin.SequenceProxyPullSupplier _this()
  {
    return org.omg.CosNotifyChannelAdmin.SequenceProxyPullSupplierHelper.narrow(_this_object());
  }


  /**
   * Same as _this(), but the reference is obtained through the given ORB.
   */
  public org.omg.CosNotifyChannelAdmin.SequenceProxyPullSupplier _this(org.omg.CORBA.ORB orb)
  {
    return org.omg.CosNotifyChannelAdmin.SequenceProxyPullSupplierHelper.narrow(_this_object(orb));
  }


/**
 ************************************************************************************
 *                                                                                  *
 *                    operations inherited from QoSAdmin                            *
 *                                                                                  *
 ************************************************************************************
 */

  
  /**
   * Set a list of parameter name/value pairs.
   */
  public abstract void set_qos(org.omg.CosNotification.Property[] props) throws org.omg.CosNotification.UnsupportedQoS;
  
  
  /**
   * Validate a list of parameter name/value pairs.
   */
  public abstract void validate_qos(org.omg.CosNotification.Property[] required_qos,  
		  			    org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos) 
                                    throws org.omg.CosNotification.UnsupportedQoS;
 
 
  /**
   * Obtain the current quality of service settings in effect for the administration
   * object. These name/value pairs all relate to administration properties.
   */
  public abstract org.omg.CosNotification.Property[] get_qos();
  
  
/**
 ************************************************************************************
 *                                                                                  *
 *                        operations inherited from NotifySubscribe                 *
 *                                                                                  *
 ************************************************************************************
 */
  
  /**
   * Inform the proxy of event types added to and removed from the subscription.
   */
     public abstract void subscription_change(org.omg.CosNotification.EventType[] added,
     					      org.omg.CosNotification.EventType[] removed) 
                                              throws org.omg.CosNotifyComm.InvalidEventType;


/**
 ************************************************************************************
 *                                                                                  *
 *                        operations inherited from FilterAdmin                     *
 *                                                                                  *
 ************************************************************************************
 */

  
  /**
   * Return a list of identifiers associated with the set of filter objects 
   * assigned to this proxy. 
   */
  public abstract int[] get_all_filters();
  
  
  /**
   * Return a filter object associated with the identifier passed in.
   */
  public abstract org.omg.CosNotifyFilter.Filter get_filter(int filter_id) 
                                                            throws org.omg.CosNotifyFilter.FilterNotFound;
 
   
  /**
   * Add a filter object to this proxy. 
   */
    public abstract int add_filter(org.omg.CosNotifyFilter.Filter new_filter);
   
   
    /**
     * Remove the filter object associated with the identifier provided.
     */
    public abstract void remove_filter(int filter_id) throws org.omg.CosNotifyFilter.FilterNotFound;
    
    
   /**
    * Remove all existing filter objects associated with this proxy.
    */
    public abstract void remove_all_filters();
  
  
/**
 ************************************************************************************
 *                                                                                  *
 *                        operations inherited from SequencePullSupplier            *
 *                                                                                  *
 ************************************************************************************
 */

    /**
    * Block until an event is available, then return it.
    */
    public abstract org.omg.CosNotification.StructuredEvent[] pull_structured_events(int max_number) 
		throws org.omg.CosEventComm.Disconnected;


    /**
     * Return the available events without blocking; has_event tells whether any were returned.
     */
    public abstract org.omg.CosNotification.StructuredEvent[] try_pull_structured_events(int max_number,
                                                                                 org.omg.CORBA.BooleanHolder has_event) 
                                                                                 throws org.omg.CosEventComm.Disconnected;


  /**
   * Disconnect from the consumer.
   */
  public abstract void disconnect_sequence_pull_supplier();



/**
 ************************************************************************************
 *                                                                                  *
 *                  operations of SequenceProxyPullSupplier                         *
 *                                                                                  *
 ************************************************************************************
 */

  
  /**
   * Provides the callback reference to send events to.
   */
  public abstract void connect_sequence_pull_consumer(org.omg.CosNotifyComm.SequencePullConsumer pull_consumer) 
		throws org.omg.CosEventChannelAdmin.AlreadyConnected;


/****************************************************************************************
 *                                                                                      *
 *                          operations inherited from ProxySupplier                     *
 *                                                                                      *
 ****************************************************************************************/

  
  public abstract MappingFilter priority_filter();

  /**
   * Setter counterpart of the priority_filter accessor; the two are told apart only by their
   * parameter.
   */
  public abstract void priority_filter(MappingFilter new_filter);

  /**
   * Accessor for the lifetime mapping filter, paired with the setter below.
   */
  public abstract MappingFilter lifetime_filter();

  public abstract void lifetime_filter(MappingFilter new_filter);

  /**
   * The mode argument selects what the returned event-type list reflects, as the implementing
   * subclass defines.
   */
  public abstract EventType[] obtain_offered_types(ObtainInfoMode mode_seq);

  /**
   * Not given a dispatcher by this class's own init_hash; any remote dispatch for it depends on
   * the entries merged from the other tables.
   */
  public abstract void validate_event_qos(org.omg.CosNotification.Property[] required_qos,
                                          org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos)
                                          throws org.omg.CosNotification.UnsupportedQoS;

  /**
   * Load a class used by the init_hash method, failing with NoClassDefFoundError.
   */
  static java.lang.Class loadClass(String clazzname)
  {
    try
      {
        // Class.forName uses the class loader of this class to resolve the name.
        return java.lang.Class.forName(clazzname);
      }
    catch(java.lang.ClassNotFoundException forName)
      {
        // Turns the checked lookup failure into an Error carrying the missing class name as its
        // message. This Error escapes the Exception handler in the static block.
        throw new java.lang.NoClassDefFoundError(forName.getMessage());
      }
  }
 

} // SequenceProxyPullSupplierPOA
