/*
 * Holds the parts of a dynamic invocation: target, operation name, arguments, result, environment,
 * exception list, context list and context. Most accessors create an empty default on first use,
 * and the sending and response methods are left to subclasses. The ORB comes from the target, so
 * lists and values created later belong to the target's ORB.
 */
package com.gallerel.corba.art.dii;

public abstract class RequestImpl extends org.omg.CORBA.Request
{
  private org.omg.CORBA.Object m_target;
  private String               m_opname;
  private org.omg.CORBA.NVList m_args;
  private org.omg.CORBA.NamedValue m_result;
  private org.omg.CORBA.Environment m_env;
  private org.omg.CORBA.ExceptionList m_exceptions;
  private org.omg.CORBA.ContextList m_contexts;
  private org.omg.CORBA.Context m_ctx;
  private org.omg.CORBA.ORB m_orb;

  /**
   * Leaves every field null, including the ORB that lazily created lists and values are given.
   */
  public RequestImpl()
  {
  } 

  public RequestImpl(org.omg.CORBA.Object target, String opname)
  {
    m_target = target;
    m_opname = opname;

    org.omg.CORBA.Object object = target;
    // The target must be an ObjectImpl, or this cast throws ClassCastException; its ORB is kept
    // for creating argument lists and values.
    org.omg.CORBA.portable.ObjectImpl ii
                        = (org.omg.CORBA.portable.ObjectImpl)object;
		
    m_orb = ii._orb();
    m_args = new NVListImpl(m_orb); 
  }

  public RequestImpl(org.omg.CORBA.Object target, String opname, 
        org.omg.CORBA.NVList args, org.omg.CORBA.NamedValue result,
        org.omg.CORBA.ExceptionList exceptions, org.omg.CORBA.ContextList contexts,
        org.omg.CORBA.Context ctx)
  {
      m_target = target;
      m_opname = opname;
      m_args = args;
      m_result = result;
      m_exceptions = exceptions;
      m_contexts = contexts;
      m_ctx = ctx;
 
      // grab the ORB from the object
      org.omg.CORBA.Object object = target;
      org.omg.CORBA.portable.ObjectImpl ii
                            =(org.omg.CORBA.portable.ObjectImpl)object;
		
      m_orb = ii._orb();

      // A null argument list is replaced with an empty one. A null result, exception list or
      // context list stays null until its accessor first creates it.
      if(m_args == null)
        m_args = new NVListImpl(m_orb);
  }

  public String toString()
  {
    return "RequestImpl";
  }

  public org.omg.CORBA.Object  target()
  {
    return m_target;
  }

  public String operation()
  {
    return m_opname;
  }

  public org.omg.CORBA.NVList  arguments()
  {
    if(m_args == null)
      m_args = new NVListImpl(m_orb);

    return m_args;
  }

  public org.omg.CORBA.NamedValue result()
  {
    // A result created here has flags 1 and an empty Any from the target's ORB.
    if(m_result == null)
      m_result = new NamedValueImpl(m_orb);

    return m_result;
  }

  public org.omg.CORBA.Environment env()
  {
    if (m_env == null)
      m_env = new EnvironmentImpl();

    return m_env;
  }

  public org.omg.CORBA.ExceptionList exceptions()
  {
    if (m_exceptions == null)
      m_exceptions = new ExceptionListImpl();

    return m_exceptions;
  }

  public org.omg.CORBA.ContextList contexts()
  {
    if(m_contexts == null)
      m_contexts = new ContextListImpl();

    return m_contexts;
  }

  public void ctx(org.omg.CORBA.Context ctx)
  {
    m_ctx = ctx;
  }

  public org.omg.CORBA.Context ctx()
  {
    return m_ctx;
  }

  /**
   * Each add_* method appends one NamedValue with the given mode flag and returns its Any for the
   * caller to fill; arguments keep the order of the calls.
   */
  public org.omg.CORBA.Any add_in_arg()
  {
    return m_args.add(org.omg.CORBA.ARG_IN.value).value();
  }

  public org.omg.CORBA.Any add_named_in_arg(String name)
  {
    return m_args.add_item(name, org.omg.CORBA.ARG_IN.value).value();
  }

  public org.omg.CORBA.Any add_inout_arg()
  {
    return m_args.add(org.omg.CORBA.ARG_INOUT.value).value();
  }

  public org.omg.CORBA.Any add_named_inout_arg(String name)
  {
    return m_args.add_item(name, org.omg.CORBA.ARG_INOUT.value).value();
  }

  public org.omg.CORBA.Any add_out_arg()
  {
    return m_args.add(org.omg.CORBA.ARG_OUT.value).value();
  }

  public org.omg.CORBA.Any add_named_out_arg(String name)
  {
    return m_args.add_item(name, org.omg.CORBA.ARG_OUT.value).value();
  }

  public void set_return_type(org.omg.CORBA.TypeCode returnType)
  {
    // Goes through result(), so the result is created first if it does not exist yet.
    result().value().type(returnType);
  }

  public org.omg.CORBA.Any return_value()
  {
    // Creates the result just as result() does, so the Any returned here is the same one
    // set_return_type typed.
    if (m_result == null)
      // the value field of the result holds the operation's return value
      m_result = new NamedValueImpl(m_orb);

    return m_result.value();
  }

  /**
   * Sending and collecting replies are left to subclasses, which read the fields through the
   * accessors above.
   */
  public abstract void invoke();
  public abstract void send_oneway();
  public abstract void send_deferred();
  public abstract void get_response();
  public abstract boolean poll_response();
}
