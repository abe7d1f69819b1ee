/*
 * Client proxy for a factory that builds Set objects. Its one call, create, either marshals four
 * arguments to a remote factory and decodes the returned Set reference, or calls the in-process
 * servant obtained through _servant_preinvoke. It retries on a remarshal or a null servant.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.ObjectImpl;

public class _SetFactoryStub extends ObjectImpl
                             implements SetFactory
{
  public Set create (String p1, String p2, MBean p3, ConstructedAttributeType p4)
    throws ManagementException
  {
    while(true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("create",true);
          // The two strings, the MBean reference and the attribute type are written in this order,
          // which must match the order the server reads them.
          $out.write_string(p1);
          $out.write_string(p2);
          MBeanHelper.write($out, p3);
          ConstructedAttributeTypeHelper.write($out, p4);
          $in = _invoke($out);
          Set $result = SetHelper.read($in);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          // Only a ManagementException id is rethrown as itself; any other user exception becomes
          // UNKNOWN.
          if (_id.equals(ManagementExceptionHelper.id()))
              throw ManagementExceptionHelper.read($ex.getInputStream()); 
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
        } finally {
          _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("create", _opsClass);
        if ($so == null) {
          continue;
        }
        SetFactoryOperations $self = (SetFactoryOperations) $so.servant;
        try {
          return $self.create(p1, p2, p3, p4);
        } finally {
          _servant_postinvoke($so);
        }
      }
    } // while
  }
  
  // Type-specific CORBA::Object operations
  public static final String[] _interfaces =
  {
    "IDL:com.sun.javax.management/JMXRemote/SetFactory:1.0"
  };
  
  public String[] _ids ()
  { 
    return _interfaces;
  }
  
  // Caches the Operations class resolved for _opsClass
  static Class opsClassCache ;

  // Loads the named class, turning a missing class into NoClassDefFoundError
  static Class classForName(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  
  /**
   * Static fields initialize in textual order, so opsClassCache is still null here and
   * SetFactoryOperations is loaded once.
   */
  public static final Class _opsClass = (opsClassCache == null 
                  ? (opsClassCache = classForName("com.gallerel.management.JMXRemote.SetFactoryOperations")) 
                  : opsClassCache);
  

}
