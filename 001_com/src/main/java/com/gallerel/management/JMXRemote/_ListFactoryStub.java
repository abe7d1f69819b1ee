/*
 * Client-side CORBA stub for ListFactory. Its single create operation either marshals five
 * arguments to a remote factory and unmarshals the returned List reference, or calls a colocated
 * ListFactoryOperations servant directly. ManagementException replies are rebuilt and rethrown,
 * other user exceptions become UNKNOWN, and a RemarshalException resends the whole call.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class _ListFactoryStub extends org.omg.CORBA.portable.ObjectImpl
		 implements ListFactory {

  // Constructors
  
  public _ListFactoryStub() {
  }  // ctor

  // Type-specific CORBA::Object operations
  public static final String[] _interfaces = {
    "IDL:com.sun.javax.management/JMXRemote/ListFactory:1.0"};

  public String[] _ids() { return _interfaces; }

  // Type-specific operations

  public List create (String useClass, String directives, ConstructedAttributeType container, MBean associated, AttributeType[] containedAttributes) throws ManagementException {
    if (!this._is_local()) {
      OutputStream out = null;
      InputStream in = null;
        try {
        // Arguments are written in the order create declares them: the two strings, then the
        // container and MBean references through their helpers, then the attribute array through
        // AttributeListHelper.
        out = this._request ("create",true);
        out.write_string (useClass);
        out.write_string (directives);
        ConstructedAttributeTypeHelper.write (out,container);
        MBeanHelper.write (out,associated);
        AttributeListHelper.write (out,containedAttributes);
        in = this._invoke (out);
        return (List) ListHelper.read (in);
      } catch (org.omg.CORBA.portable.RemarshalException e) {
        // The resend passes the same arguments again, so they are marshalled afresh into a new
        // request.
        return create(useClass,directives,container,associated,containedAttributes);
      } catch (org.omg.CORBA.portable.ApplicationException e) {
        String _id = e.getId ();
        if (_id.equals (ManagementExceptionHelper.id ())) {
                throw ManagementExceptionHelper.read (e.getInputStream ());
        } else {
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } 
      } finally {
        this._releaseReply (in);
      }
    } else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("create", _opsClass);
      // A null ServantObject means the direct call cannot be made, so the method is entered again
      // and re-checks _is_local.
      if (_so == null)  return create(useClass,directives,container,associated,containedAttributes);
      ListFactoryOperations _localServant = (ListFactoryOperations)_so.servant;
      try {
        return _localServant.create(useClass,directives,container,associated,containedAttributes);
      } finally {
          _servant_postinvoke (_so);
      }
    }

  } // create
  /**
   * Filled in during static initialisation of _opsClass, when the ListFactoryOperations class is
   * loaded by name; if that class is missing, NoClassDefFoundError is raised.
   */
  static Class listFactoryOpsClass;
static Class loadClass(String className)
{
  try
  {
    return Class.forName(className);
  }
  catch(ClassNotFoundException e)
  {
    throw new NoClassDefFoundError(e.getMessage());
  }
}
// Operations interface used to look up a colocated servant
public static final Class _opsClass = _ListFactoryStub.listFactoryOpsClass != null? _ListFactoryStub.listFactoryOpsClass : (_ListFactoryStub.listFactoryOpsClass = _ListFactoryStub.loadClass("com.gallerel.management.JMXRemote.ListFactoryOperations"));
} // class _ListFactoryStub
