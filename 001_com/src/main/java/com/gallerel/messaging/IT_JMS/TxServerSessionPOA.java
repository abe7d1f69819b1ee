package com.gallerel.messaging.IT_JMS;

import javax.jms.JMSException;
import javax.jms.JMSExceptionHelper;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.POA;

abstract public class TxServerSessionPOA extends org.omg.PortableServer.Servant
 implements InvokeHandler, TxServerSessionOperations, ServerSessionOperations
{

  // Maps operation names to the static dispatch methods of this class and of ServerSessionPOA
  private static java.util.HashMap _TxServerSession_hashtable = new java.util.HashMap ();
  /**
   * The ServerSession entries go in first and the TxServerSession entries second, so if both
   * register the same operation name, HashMap.put keeps the TxServerSession method.
   */
  static
  {
    try{
      // Failures here are only printed, so the class still loads, and any operation left
      // unregistered fails later in _invoke with BAD_OPERATION.
      ServerSessionPOA._ServerSession_init_hash(_TxServerSession_hashtable);
      _TxServerSession_init_hash(_TxServerSession_hashtable);
    }catch (Exception e) {
             e.printStackTrace();
    }
  }

  // _this member methods
  public TxServerSession _this()
  {
    return TxServerSessionHelper.narrow(_this_object());
  }
  public TxServerSession _this(org.omg.CORBA.ORB orb)
  {
    return TxServerSessionHelper.narrow(_this_object(orb));
  }

  //Operation dispatch
  public org.omg.CORBA.portable.OutputStream  _invoke(String operation,
                            org.omg.CORBA.portable.InputStream in,
                            org.omg.CORBA.portable.ResponseHandler rh)
  {
    //Context variables
    Object[] args = new java.lang.Object [] {in, rh, this};
    // The args order (stream, handler, servant) must match the parameterTypes array built in
    // _TxServerSession_init_hash, or the reflective call fails.
    java.lang.reflect.Method method = null;

    //Get method
    method = (java.lang.reflect.Method)_TxServerSession_hashtable.get(operation);
    // Names not found in the table, including ones spelled with different case, are rejected as
    // BAD_OPERATION.
    if (method == null)
      throw new org.omg.CORBA.BAD_OPERATION ();

    //Invoke the method
    Object retVal = null;
    try {
        // The dispatch targets are static, so Method.invoke ignores the receiver and the servant
        // is reached only through the third argument.
        retVal = method.invoke( this, args );
    } catch (java.lang.reflect.InvocationTargetException ex) {
        // This unwraps the reflection wrapper so that exceptions thrown by the operation reach the
        // ORB as they were thrown.
        throw (RuntimeException) ex.getTargetException();
    } catch (java.lang.IllegalAccessException _e) {
               throw new org.omg.CORBA.BAD_OPERATION ();
    }

    return (org.omg.CORBA.portable.OutputStream) retVal;
  }//_invoke

/**
 * This registers one static dispatch method per IDL operation, keyed by the operation name as it
 * arrives on the wire. Every entry shares the same three-parameter signature.
 */
public static void _TxServerSession_init_hash(java.util.HashMap hashtable)
  {
      Class[] parameterTypes;
 
      parameterTypes = new Class[3];
      // Each Class object is looked up once and then cached in a static field, and the other
      // registration calls reuse it.
      parameterTypes[0] = (inputStreamClass == null) ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass;
      parameterTypes[1] = (responseHandlerClass == null) ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass;
      parameterTypes[2] = (txServerSessionOperationsClass == null) ? (txServerSessionOperationsClass = classForName("com.gallerel.messaging.IT_JMS.TxServerSessionOperations")) : txServerSessionOperationsClass;

      try {
             // getDeclaredMethod needs an exact signature match. Renaming a _*_static method or
             // changing its parameters turns that operation into BAD_OPERATION.
             hashtable.put("commit", (txServerSessionPOAClass == null ? (txServerSessionPOAClass = classForName("com.gallerel.messaging.IT_JMS.TxServerSessionPOA")) : txServerSessionPOAClass).getDeclaredMethod("_commit_static", parameterTypes));
      }
      catch (java.lang.NoSuchMethodException _e)
      {
          throw new org.omg.CORBA.BAD_OPERATION ();
      }
      try {
             hashtable.put("xa_prepare", (txServerSessionPOAClass == null ? (txServerSessionPOAClass = classForName("com.gallerel.messaging.IT_JMS.TxServerSessionPOA")) : txServerSessionPOAClass).getDeclaredMethod("_xa_prepare_static", parameterTypes));
      }
      catch (java.lang.NoSuchMethodException _e)
      {
          throw new org.omg.CORBA.BAD_OPERATION ();
      }
      try {
             hashtable.put("one_phase", (txServerSessionPOAClass == null ? (txServerSessionPOAClass = classForName("com.gallerel.messaging.IT_JMS.TxServerSessionPOA")) : txServerSessionPOAClass).getDeclaredMethod("_one_phase_static", parameterTypes));
      }
      catch (java.lang.NoSuchMethodException _e)
      {
          throw new org.omg.CORBA.BAD_OPERATION ();
      }
      try {
             hashtable.put("xa_commit", (txServerSessionPOAClass == null ? (txServerSessionPOAClass = classForName("com.gallerel.messaging.IT_JMS.TxServerSessionPOA")) : txServerSessionPOAClass).getDeclaredMethod("_xa_commit_static", parameterTypes));
      }
      catch (java.lang.NoSuchMethodException _e)
      {
          throw new org.omg.CORBA.BAD_OPERATION ();
      }
      try {
             hashtable.put("xa_rollback", (txServerSessionPOAClass == null ? (txServerSessionPOAClass = classForName("com.gallerel.messaging.IT_JMS.TxServerSessionPOA")) : txServerSessionPOAClass).getDeclaredMethod("_xa_rollback_static", parameterTypes));
      }
      catch (java.lang.NoSuchMethodException _e)
      {
          throw new org.omg.CORBA.BAD_OPERATION ();
      }
      try {
             hashtable.put("xa_forget", (txServerSessionPOAClass == null ? (txServerSessionPOAClass = classForName("com.gallerel.messaging.IT_JMS.TxServerSessionPOA")) : txServerSessionPOAClass).getDeclaredMethod("_xa_forget_static", parameterTypes));
      }
      catch (java.lang.NoSuchMethodException _e)
      {
          throw new org.omg.CORBA.BAD_OPERATION ();
      }
      try {
             hashtable.put("xa_recover", (txServerSessionPOAClass == null ? (txServerSessionPOAClass = classForName("com.gallerel.messaging.IT_JMS.TxServerSessionPOA")) : txServerSessionPOAClass).getDeclaredMethod("_xa_recover_static", parameterTypes));
      }
      catch (java.lang.NoSuchMethodException _e)
      {
          throw new org.omg.CORBA.BAD_OPERATION ();
      }
      try {
             hashtable.put("xa_end", (txServerSessionPOAClass == null ? (txServerSessionPOAClass = classForName("com.gallerel.messaging.IT_JMS.TxServerSessionPOA")) : txServerSessionPOAClass).getDeclaredMethod("_xa_end_static", parameterTypes));
      }
      catch (java.lang.NoSuchMethodException _e)
      {
          throw new org.omg.CORBA.BAD_OPERATION ();
      }
  }

  //static method for the  'commit' operation
  public static org.omg.CORBA.portable.OutputStream _commit_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, TxServerSessionOperations obj)
  {
    //Convert input stream into arguments
    com.gallerel.messaging.IT_JMS.Messages msgs = null;
    // Arguments must be read in the same order the client wrote them: the messages first, then the
    // acknowledgement sequence.
    msgs = MessagesHelper.read(in);
    com.gallerel.messaging.IT_JMS.SessionAckData acks[] = null;
    acks = SessionAckSeqHelper.read(in);
    //Retrieve result from method call
    Object result = null;
    try{
      obj.commit(msgs, acks);
      // Create reply and insert result
      result = rh.createReply();
      //Nothing to insert
      return (org.omg.CORBA.portable.OutputStream) result;}
      catch (JMSException _ex)
      {
            // Send the user exception back to the caller
            org.omg.CORBA.portable.OutputStream userOut = null;
                // A JMSException becomes a user-exception reply, so the client can raise the same
                // exception type. Other exceptions propagate to the ORB.
                userOut = rh.createExceptionReply();
            JMSExceptionHelper.write(userOut, _ex);
            return userOut;
      }
  }


  //static method for the  'xa_prepare' operation
  public static org.omg.CORBA.portable.OutputStream _xa_prepare_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, TxServerSessionOperations obj)
  {
    //Convert input stream into arguments
    com.gallerel.messaging.IT_JMS.otid_t xid = null;
    xid = otid_tHelper.read(in);
    com.gallerel.messaging.IT_JMS.Messages msgs = null;
    msgs = MessagesHelper.read(in);
    // The boolean comes last, after the xid and the messages, which matches the marshalling order
    // of xa_prepare.
    boolean onePhase = in.read_boolean();
    //Retrieve result from method call
    Object result = null;
    try{
      obj.xa_prepare(xid, msgs, onePhase);
      // Create reply and insert result
      result = rh.createReply();
      //Nothing to insert
      return (org.omg.CORBA.portable.OutputStream) result;}
      catch (JMSException _ex)
      {
            // Send the user exception back to the caller
            org.omg.CORBA.portable.OutputStream userOut = null;
                userOut = rh.createExceptionReply();
            JMSExceptionHelper.write(userOut, _ex);
            return userOut;
      }
  }


  //static method for the  'one_phase' operation
  public static org.omg.CORBA.portable.OutputStream _one_phase_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, TxServerSessionOperations obj)
  {
    //Convert input stream into arguments
    com.gallerel.messaging.IT_JMS.otid_t xid = null;
    // The read order is xid, then messages, then acks. The client must marshal them in this order.
    xid = otid_tHelper.read(in);
    com.gallerel.messaging.IT_JMS.Messages msgs = null;
    msgs = MessagesHelper.read(in);
    com.gallerel.messaging.IT_JMS.SessionAckData acks[] = null;
    acks = SessionAckSeqHelper.read(in);
    //Retrieve result from method call
    Object result = null;
    try{
      obj.one_phase(xid, msgs, acks);
      // Create reply and insert result
      result = rh.createReply();
      //Nothing to insert
      return (org.omg.CORBA.portable.OutputStream) result;}
      catch (JMSException _ex)
      {
            // Send the user exception back to the caller
            org.omg.CORBA.portable.OutputStream userOut = null;
                userOut = rh.createExceptionReply();
            JMSExceptionHelper.write(userOut, _ex);
            return userOut;
      }
  }


  //static method for the  'xa_commit' operation
  public static org.omg.CORBA.portable.OutputStream _xa_commit_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, TxServerSessionOperations obj)
  {
    //Convert input stream into arguments
    com.gallerel.messaging.IT_JMS.otid_t xid = null;
    xid = otid_tHelper.read(in);
    //Retrieve result from method call
    Object result = null;
    try{
      obj.xa_commit(xid);
      // Create reply and insert result
      result = rh.createReply();
      //Nothing to insert
      return (org.omg.CORBA.portable.OutputStream) result;}
      catch (JMSException _ex)
      {
            // Send the user exception back to the caller
            org.omg.CORBA.portable.OutputStream userOut = null;
                userOut = rh.createExceptionReply();
            JMSExceptionHelper.write(userOut, _ex);
            return userOut;
      }
  }


  //static method for the  'xa_rollback' operation
  public static org.omg.CORBA.portable.OutputStream _xa_rollback_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, TxServerSessionOperations obj)
  {
    //Convert input stream into arguments
    com.gallerel.messaging.IT_JMS.otid_t xid = null;
    xid = otid_tHelper.read(in);
    //Retrieve result from method call
    Object result = null;
    try{
      obj.xa_rollback(xid);
      // Create reply and insert result
      result = rh.createReply();
      //Nothing to insert
      return (org.omg.CORBA.portable.OutputStream) result;}
      catch (JMSException _ex)
      {
            // Send the user exception back to the caller
            org.omg.CORBA.portable.OutputStream userOut = null;
                userOut = rh.createExceptionReply();
            JMSExceptionHelper.write(userOut, _ex);
            return userOut;
      }
  }


  //static method for the  'xa_forget' operation
  public static org.omg.CORBA.portable.OutputStream _xa_forget_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, TxServerSessionOperations obj)
  {
    //Convert input stream into arguments
    com.gallerel.messaging.IT_JMS.otid_t xid = null;
    xid = otid_tHelper.read(in);
    //Retrieve result from method call
    Object result = null;
    try{
      obj.xa_forget(xid);
      // Create reply and insert result
      result = rh.createReply();
      //Nothing to insert
      return (org.omg.CORBA.portable.OutputStream) result;}
      catch (JMSException _ex)
      {
            // Send the user exception back to the caller
            org.omg.CORBA.portable.OutputStream userOut = null;
                userOut = rh.createExceptionReply();
            JMSExceptionHelper.write(userOut, _ex);
            return userOut;
      }
  }


  //static method for the  'xa_recover' operation
  public static org.omg.CORBA.portable.OutputStream _xa_recover_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, TxServerSessionOperations obj)
  {
    //Retrieve result from method call
    Object result = null;
    try{
      // xa_recover takes no arguments, so nothing is read from the input stream, and only the
      // result is written to the reply.
      com.gallerel.messaging.IT_JMS.otid_t xids[] = obj.xa_recover();
      // Create reply and insert result
      result = rh.createReply();
      //Write out result
      xidsHelper.write((org.omg.CORBA.portable.OutputStream) result, xids);
      return (org.omg.CORBA.portable.OutputStream) result;}
      catch (JMSException _ex)
      {
            // Send the user exception back to the caller
            org.omg.CORBA.portable.OutputStream userOut = null;
                userOut = rh.createExceptionReply();
            JMSExceptionHelper.write(userOut, _ex);
            return userOut;
      }
  }


  //static method for the  'xa_end' operation
  public static org.omg.CORBA.portable.OutputStream _xa_end_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, TxServerSessionOperations obj)
  {
    //Convert input stream into arguments
    com.gallerel.messaging.IT_JMS.otid_t xid = null;
    // The xid is read first and the ack sequence second.
    xid = otid_tHelper.read(in);
    com.gallerel.messaging.IT_JMS.SessionAckData acks[] = null;
    acks = SessionAckSeqHelper.read(in);
    //Retrieve result from method call
    Object result = null;
    try{
      obj.xa_end(xid, acks);
      // Create reply and insert result
      result = rh.createReply();
      //Nothing to insert
      return (org.omg.CORBA.portable.OutputStream) result;}
      catch (JMSException _ex)
      {
            // Send the user exception back to the caller
            org.omg.CORBA.portable.OutputStream userOut = null;
                userOut = rh.createExceptionReply();
            JMSExceptionHelper.write(userOut, _ex);
            return userOut;
      }
  }


  // Type strings for this class and its superclasses
  public String[] _all_interfaces(POA poa, byte[] objid) 
  {
    // The most derived repository id comes first, followed by the inherited ServerSession id.
    return new String[] {"IDL:iona.com/IT_JMS/TxServerSession:1.0", 
                         "IDL:iona.com/IT_JMS/ServerSession:1.0"};
  }
static Class inputStreamClass;
static Class responseHandlerClass;
static Class txServerSessionOperationsClass;
static Class txServerSessionPOAClass;

/**
 * This turns the checked ClassNotFoundException into an Error, so the static initializers and
 * lookups need no throws clause.
 */
static Class classForName(String className)
{
    try
    {
        return Class.forName(className);
    }
    catch(ClassNotFoundException _ex)
    {
        throw new NoClassDefFoundError(_ex.getMessage());
    }
}

}
