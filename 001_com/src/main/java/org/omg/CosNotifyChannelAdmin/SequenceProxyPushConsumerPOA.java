package org.omg.CosNotifyChannelAdmin;

import org.omg.CosNotifyComm.SequencePushConsumerOperations;
import org.omg.PortableServer.POA;

/**
 * Interface for a Sequence Proxy Push Consumer.
 */
public abstract class SequenceProxyPushConsumerPOA extends org.omg.PortableServer.Servant
                                               implements org.omg.CORBA.portable.InvokeHandler,
                                               SequenceProxyPushConsumerOperations,
                                               ProxyConsumerOperations,
                                               SequencePushConsumerOperations
{


  /** Index table for method dispatch. */
  private static java.util.HashMap  _SequenceProxyPushConsumer_hashtable;

  /**
   * The operation tables are merged in this order; a duplicate name keeps whichever entry was put
   * last.
   */
  static
  {
    // Initialize the hashtable
    try
      {
        _SequenceProxyPushConsumer_hashtable = new java.util.HashMap();
        org.omg.CosNotification.QoSAdminPOA._QoSAdmin_init_hash(_SequenceProxyPushConsumer_hashtable);
        _SequenceProxyPushConsumer_init_hash(_SequenceProxyPushConsumer_hashtable);
        org.omg.CosNotifyComm.SequencePushConsumerPOA._SequencePushConsumer_init_hash(_SequenceProxyPushConsumer_hashtable);
        org.omg.CosNotifyComm.NotifyPublishPOA._NotifyPublish_init_hash(_SequenceProxyPushConsumer_hashtable);
        org.omg.CosNotifyChannelAdmin.ProxyConsumerPOA._ProxyConsumer_init_hash(_SequenceProxyPushConsumer_hashtable);
        org.omg.CosNotifyFilter.FilterAdminPOA._FilterAdmin_init_hash(_SequenceProxyPushConsumer_hashtable);
      }
    catch (Exception excep)
      {
        // Errors are only printed, so the table may be left incomplete and later lookups then fail
        // with BAD_OPERATION.
        excep.printStackTrace();
      }
  }


  /**
   * Obtain the administration object that contains this proxy object.
   */
  public abstract SupplierAdmin MyAdmin();


  /**
   * Return the type of proxy object.
   */
  public abstract ProxyType MyType();
  
  
  /**
   * Registers connect_sequence_push_supplier. Its params array has to match the static skeleton's
   * signature exactly.
   */
  public static void _SequenceProxyPushConsumer_init_hash(java.util.HashMap _hash)
  {
    Class[] params =
      new Class[]
      { (inputStreamClass != null) ? inputStreamClass :
                   (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")),
        (responseHandlerClass != null) ? responseHandlerClass :
                   (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")),
        (sequenceProxyPushConsumerOperationsClass != null) ? sequenceProxyPushConsumerOperationsClass :
                   (sequenceProxyPushConsumerOperationsClass = loadClass("org.omg.CosNotifyChannelAdmin.SequenceProxyPushConsumerOperations")) };

    try
      {
        _hash.put("connect_sequence_push_supplier",
                  ((sequenceProxyPushConsumerPOAClass != null) ? sequenceProxyPushConsumerPOAClass :
                  (sequenceProxyPushConsumerPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.SequenceProxyPushConsumerPOA"))).getDeclaredMethod("_connect_sequence_push_supplier_static", params));
      }
    catch (NoSuchMethodException nsme)
      {
        throw new org.omg.CORBA.BAD_OPERATION();
      }
  }


  /**
   * These Class caches are per class and fill lazily; they are not shared with
   * SequenceProxyPullSupplierPOA.
   */
  static java.lang.Class inputStreamClass;
  static java.lang.Class responseHandlerClass;
  static java.lang.Class sequenceProxyPushConsumerOperationsClass;
  static java.lang.Class sequenceProxyPushConsumerPOAClass;


  /**
   * Return the repository ids of all interfaces this servant supports.
   */
  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    // Lists the most derived id first, then the interfaces merged into the dispatch table.
    String[] __ids =
      new String[] { "IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPushConsumer:1.0",
                     "IDL:omg.org/CosNotification/QoSAdmin:1.0",
                     "IDL:omg.org/CosNotifyComm/SequencePushConsumer:1.0",
                     "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0",
                     "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0",
                     "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0" };
    return __ids;
  }


  /**
   * Unmarshals the supplier, then connects; AlreadyConnected becomes an exception reply and no
   * other exception is caught here.
   */
  public static org.omg.CORBA.portable.OutputStream _connect_sequence_push_supplier_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, SequenceProxyPushConsumerOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;

    try
      {
        org.omg.CosNotifyComm.SequencePushSupplier push_supplier = org.omg.CosNotifyComm.SequencePushSupplierHelper.read(_input);
        _obj.connect_sequence_push_supplier(push_supplier);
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


  public org.omg.CORBA.portable.OutputStream _invoke(
                                                     String opName,
                                                     org.omg.CORBA.portable.InputStream input,
                                                     org.omg.CORBA.portable.ResponseHandler handler)
  {
    Object[] _params =
      new Object[] { input, handler, this };

    // The lookup is by exact operation name, with no fallback.
    java.lang.reflect.Method _meth = (java.lang.reflect.Method)_SequenceProxyPushConsumer_hashtable.get(opName);

    if (_meth == null)
      {
        throw new org.omg.CORBA.BAD_OPERATION();
      }
    else
      {
        Object return_value = null;
        try
          {
            return_value = _meth.invoke(this, _params);
          }
        catch(java.lang.reflect.InvocationTargetException ite)
          {
            // This cast will fail for any checked exception a skeleton lets through.
            throw (java.lang.RuntimeException)ite.getTargetException();
          }
        catch(java.lang.IllegalAccessException ite)
          {
            throw new org.omg.CORBA.BAD_OPERATION();
          }
        return (org.omg.CORBA.portable.OutputStream)return_value;
      }
  }


  public org.omg.CosNotifyChannelAdmin.SequenceProxyPushConsumer _this()
  {
    return org.omg.CosNotifyChannelAdmin.SequenceProxyPushConsumerHelper.narrow(_this_object());
  }


  public org.omg.CosNotifyChannelAdmin.SequenceProxyPushConsumer _this(org.omg.CORBA.ORB orb)
  {
    return org.omg.CosNotifyChannelAdmin.SequenceProxyPushConsumerHelper.narrow(_this_object(orb));
  }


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


  public abstract void validate_event_qos(org.omg.CosNotification.Property[] required_qos,
                                          org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos)
                                          throws org.omg.CosNotification.UnsupportedQoS;
 
 
  /**
   * Obtain the current quality of service settings in effect for the administration
   * object. These name/value pairs all relate to administration properties.
   */
  public abstract org.omg.CosNotification.Property[] get_qos();


  /**
   * Disconnect the client supplier from this proxy.
   */
  public abstract void disconnect_sequence_push_consumer();


  /**
   * Inform the proxy of event types added to and removed from the offer.
   */
  public abstract void offer_change(org.omg.CosNotification.EventType[] added,
     				    org.omg.CosNotification.EventType[] removed) 
                                    throws org.omg.CosNotifyComm.InvalidEventType;
    

  /**
   * Obtain the current state of a Proxy object's subscriptions.
   */
  public abstract org.omg.CosNotification.EventType[] obtain_subscription_types(ObtainInfoMode mode);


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
  public abstract int add_filter( org.omg.CosNotifyFilter.Filter new_filter);
   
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
 *          operations of SequencePushConsumer and SequenceProxyPushConsumer        *
 *                                                                                  *
 ************************************************************************************
 */


    /**
     * Client supplier transfers a sequence of events to the channel.
     */
  public abstract void push_structured_events(org.omg.CosNotification.StructuredEvent[] notifications) 
                                              throws org.omg.CosEventComm.Disconnected;

  /**
   * Connect the client supplier to this proxy.
   */
  public abstract void connect_sequence_push_supplier(org.omg.CosNotifyComm.SequencePushSupplier push_supplier) 
		throws org.omg.CosEventChannelAdmin.AlreadyConnected;


  /**
   * Load a class used by the init_hash method, failing with NoClassDefFoundError.
   */
  static java.lang.Class loadClass(String clazzname)
  { 
    // Converts a lookup failure into NoClassDefFoundError, so class loading problems surface as
    // errors.
    try
      {       
        return java.lang.Class.forName(clazzname);
      }
    catch(java.lang.ClassNotFoundException forName)
      {
        throw new java.lang.NoClassDefFoundError(forName.getMessage());
      }
  }


} // SequenceProxyPushConsumerPOA
