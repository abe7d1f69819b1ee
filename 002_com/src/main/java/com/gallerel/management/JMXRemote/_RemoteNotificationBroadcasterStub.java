/*
 * Client-side proxy that forwards every management and filter call on a broadcaster object to its
 * implementation. Each call either marshals a request through the ORB or, when the target lives in
 * the same process, calls the servant directly. Every method runs the same loop: if _is_local() is
 * false it writes the operation name and arguments, invokes, and decodes the reply with the
 * matching helper; otherwise it borrows the servant with _servant_preinvoke, casts it to the
 * interface loaded into _opsClass, and releases it with _servant_postinvoke. A RemarshalException
 * or a null servant sends the loop round again, and user exceptions other than ManagementException
 * surface as CORBA UNKNOWN.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.ObjectImpl;

/**
 * Extends ObjectImpl, whose ORB delegate supplies _request, _invoke, _is_local and the servant pre
 * and post hooks. It implements both the broadcaster and the base MBean interfaces, matching the
 * two repository ids in _interfaces.
 */
public class _RemoteNotificationBroadcasterStub extends ObjectImpl
                                                implements RemoteNotificationBroadcaster, MBean
{
  /**
   * Reads the class_name attribute; the remote request uses the name _get_class_name, the standard
   * accessor name for an IDL attribute, and the reply holds one string.
   */
  public String class_name ()
  {
    // Leaves only by return or throw; the two ways to come round again are a RemarshalException on
    // the remote path and a null servant on the local path.
    while(true) {
      if (!_is_local()) {
        // Declared outside the try and set to null so the finally block can release the reply even
        // when _invoke throws before any stream exists.
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          // The true flag asks for a reply, so _invoke waits for the server's answer or exception.
          org.omg.CORBA.portable.OutputStream $out =
            _request("_get_class_name",true);
          // Throws ApplicationException when the server raises a user exception and
          // RemarshalException when the ORB wants the request sent again.
          $in = _invoke($out);
          String $result = $in.read_string();
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          // This attribute declares no user exceptions, so whatever id the server reports becomes
          // a system exception that carries the id in its message.
          String _id = $ex.getId();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
        } finally {
          // Runs after success, exception and remarshal alike, handing the reply stream back to
          // the ORB before the next pass or the return.
          _releaseReply($in);
        }
      } else {
        // Gives null when the ORB will not hand out the in-process servant; continue then
        // re-checks _is_local(), so the call can fall back to the remote path.
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("class_name", _opsClass);
        if ($so == null) {
          continue;
        }
        // The servant is cast to the operations interface; passing _opsClass to preinvoke lets the
        // ORB check it is of that type.
        RemoteNotificationBroadcasterOperations $self = (RemoteNotificationBroadcasterOperations) $so.servant;
        try {
          return $self.class_name();
        } finally {
          // Every successful preinvoke must be paired with this release, including when the
          // servant method throws.
          _servant_postinvoke($so);
        }
      }
    } // while
  }
  
  /**
   * Same two-path loop as class_name, reading the domain attribute as a string.
   */
  public String domain ()
  {
    while(true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("_get_domain",true);
          $in = _invoke($out);
          String $result = $in.read_string();
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
        } finally {
          _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("domain", _opsClass);
        if ($so == null) {
          continue;
        }
        RemoteNotificationBroadcasterOperations $self = (RemoteNotificationBroadcasterOperations) $so.servant;
        try {
          return $self.domain();
        } finally {
          _servant_postinvoke($so);
        }
      }
    } // while
  }
  
  /**
   * Reads the identity attribute as a single string, by request or by direct servant call.
   */
  public String identity ()
  {
    while(true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("_get_identity",true);
          $in = _invoke($out);
          String $result = $in.read_string();
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
        } finally {
          _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("identity", _opsClass);
        if ($so == null) {
          continue;
        }
        RemoteNotificationBroadcasterOperations $self = (RemoteNotificationBroadcasterOperations) $so.servant;
        try {
          return $self.identity();
        } finally {
          _servant_postinvoke($so);
        }
      }
    } // while
  }
  
  /**
   * Sends destroy with no arguments. The reply has no body, so success is simply _invoke returning
   * without an exception.
   */
  public void destroy ()
    throws ManagementException
  {
    while(true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("destroy",true);
          $in = _invoke($out);
          return;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          // A reply whose id matches ManagementException is decoded from the exception's own
          // stream and rethrown as that checked type; every other id falls through to UNKNOWN.
          if (_id.equals(ManagementExceptionHelper.id()))
              throw ManagementExceptionHelper.read($ex.getInputStream()); 
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
        } finally {
          _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("destroy", _opsClass);
        if ($so == null) {
          continue;
        }
        RemoteNotificationBroadcasterOperations $self = (RemoteNotificationBroadcasterOperations) $so.servant;
        try {
          $self.destroy();
        } finally {
          _servant_postinvoke($so);
        }
      // Placed after the finally so the servant is released first; without this return the while
      // loop would call destroy a second time.
      return;
      }
    } // while
  }
  
  /**
   * Sends p1 as an MBean reference and reads the server's boolean answer; ManagementException
   * passes through as in destroy.
   */
  public boolean _equals (MBean p1)
    throws ManagementException
  {
    while(true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("equals",true);
          // Arguments go between _request and _invoke, in the order the server reads them.
          MBeanHelper.write($out, p1);
          $in = _invoke($out);
          boolean $result = $in.read_boolean();
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          if (_id.equals(ManagementExceptionHelper.id()))
              throw ManagementExceptionHelper.read($ex.getInputStream()); 
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
        } finally {
          _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_equals", _opsClass);
        if ($so == null) {
          continue;
        }
        RemoteNotificationBroadcasterOperations $self = (RemoteNotificationBroadcasterOperations) $so.servant;
        try {
          return $self._equals(p1);
        } finally {
          _servant_postinvoke($so);
        }
      }
    } // while
  }
  
  /**
   * Reads the broadcaster attribute; NotificationBroadcasterHelper.read turns the object reference
   * in the reply into a typed NotificationBroadcaster.
   */
  public NotificationBroadcaster broadcaster ()
  {
    while(true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("_get_broadcaster",true);
          $in = _invoke($out);
          NotificationBroadcaster $result = NotificationBroadcasterHelper.read($in);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
        } finally {
          _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("broadcaster", _opsClass);
        if ($so == null) {
          continue;
        }
        RemoteNotificationBroadcasterOperations $self = (RemoteNotificationBroadcasterOperations) $so.servant;
        try {
          return $self.broadcaster();
        } finally {
          _servant_postinvoke($so);
        }
      }
    } // while
  }
  
  /**
   * Reads the listener attribute, decoding the reference in the reply through
   * NotificationListenerHelper.
   */
  public NotificationListener listener ()
  {
    while(true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("_get_listener",true);
          $in = _invoke($out);
          NotificationListener $result = NotificationListenerHelper.read($in);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
        } finally {
          _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("listener", _opsClass);
        if ($so == null) {
          continue;
        }
        RemoteNotificationBroadcasterOperations $self = (RemoteNotificationBroadcasterOperations) $so.servant;
        try {
          return $self.listener();
        } finally {
          _servant_postinvoke($so);
        }
      }
    } // while
  }
  
  /**
   * Reads the filter attribute, decoding the reply through NotificationFilterHelper.
   */
  public NotificationFilter filter ()
  {
    while(true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("_get_filter",true);
          $in = _invoke($out);
          NotificationFilter $result = NotificationFilterHelper.read($in);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
        } finally {
          _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("filter", _opsClass);
        if ($so == null) {
          continue;
        }
        RemoteNotificationBroadcasterOperations $self = (RemoteNotificationBroadcasterOperations) $so.servant;
        try {
          return $self.filter();
        } finally {
          _servant_postinvoke($so);
        }
      }
    } // while
  }
  
  /**
   * Declares ManagementException, so unlike the plain attribute readers it rethrows that exception
   * from the server.
   */
  public String get_XML_description ()
    throws ManagementException
  {
    while(true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("get_XML_description",true);
          $in = _invoke($out);
          // Decoded through XMLstringHelper rather than read_string, following the reply type
          // declared for this operation.
          String $result = XMLstringHelper.read($in);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          if (_id.equals(ManagementExceptionHelper.id()))
              throw ManagementExceptionHelper.read($ex.getInputStream()); 
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
        } finally {
          _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_XML_description", _opsClass);
        if ($so == null) {
          continue;
        }
        RemoteNotificationBroadcasterOperations $self = (RemoteNotificationBroadcasterOperations) $so.servant;
        try {
          return $self.get_XML_description();
        } finally {
          _servant_postinvoke($so);
        }
      }
    } // while
  }
  
  /**
   * Reads the attribute_list attribute; the reply is a string sequence that seq_stringHelper turns
   * into a String array.
   */
  public String[] attribute_list ()
  {
    while(true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("_get_attribute_list",true);
          $in = _invoke($out);
          String [] $result = seq_stringHelper.read($in);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
        } finally {
          _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("attribute_list", _opsClass);
        if ($so == null) {
          continue;
        }
        RemoteNotificationBroadcasterOperations $self = (RemoteNotificationBroadcasterOperations) $so.servant;
        try {
          return $self.attribute_list();
        } finally {
          _servant_postinvoke($so);
        }
      }
    } // while
  }
  
  /**
   * Reads every managed attribute at once as name and value pairs, decoded by NAVListHelper.
   */
  public NameAttrValue[] managed_attributes ()
  {
    while(true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("_get_managed_attributes",true);
          $in = _invoke($out);
          NameAttrValue [] $result = NAVListHelper.read($in);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
        } finally {
          _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("managed_attributes", _opsClass);
        if ($so == null) {
          continue;
        }
        RemoteNotificationBroadcasterOperations $self = (RemoteNotificationBroadcasterOperations) $so.servant;
        try {
          return $self.managed_attributes();
        } finally {
          _servant_postinvoke($so);
        }
      }
    } // while
  }
  
  /**
   * Sends the attribute name p1 as the only argument and decodes one AttributeType value; a
   * ManagementException from the server is rethrown.
   */
  public AttributeType get_managed_attribute (String p1)
    throws ManagementException
  {
    while(true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("get_managed_attribute",true);
          $out.write_string(p1);
          $in = _invoke($out);
          AttributeType $result = AttributeTypeHelper.read($in);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          if (_id.equals(ManagementExceptionHelper.id()))
              throw ManagementExceptionHelper.read($ex.getInputStream()); 
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
        } finally {
          _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_managed_attribute", _opsClass);
        if ($so == null) {
          continue;
        }
        RemoteNotificationBroadcasterOperations $self = (RemoteNotificationBroadcasterOperations) $so.servant;
        try {
          return $self.get_managed_attribute(p1);
        } finally {
          _servant_postinvoke($so);
        }
      }
    } // while
  }
  
  /**
   * Writes the name first and the value second; the server reads them in that order, so swapping
   * the two writes would corrupt the request.
   */
  public void set_managed_attribute (String p1, AttributeType p2)
    throws ManagementException
  {
    while(true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("set_managed_attribute",true);
          $out.write_string(p1);
          AttributeTypeHelper.write($out, p2);
          $in = _invoke($out);
          return;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          if (_id.equals(ManagementExceptionHelper.id()))
              throw ManagementExceptionHelper.read($ex.getInputStream()); 
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
        } finally {
          _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("set_managed_attribute", _opsClass);
        if ($so == null) {
          continue;
        }
        RemoteNotificationBroadcasterOperations $self = (RemoteNotificationBroadcasterOperations) $so.servant;
        try {
          $self.set_managed_attribute(p1, p2);
        } finally {
          _servant_postinvoke($so);
        }
      // As in destroy, returning after the finally releases the servant first and keeps the loop
      // from applying the update twice.
      return;
      }
    } // while
  }
  
  /**
   * Sends an attribute name and reads back that attribute's properties as a NameAttrValue array.
   */
  public NameAttrValue[] get_attribute_properties (String p1)
    throws ManagementException
  {
    while(true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("get_attribute_properties",true);
          $out.write_string(p1);
          $in = _invoke($out);
          NameAttrValue [] $result = NAVListHelper.read($in);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          if (_id.equals(ManagementExceptionHelper.id()))
              throw ManagementExceptionHelper.read($ex.getInputStream()); 
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
        } finally {
          _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_attribute_properties", _opsClass);
        if ($so == null) {
          continue;
        }
        RemoteNotificationBroadcasterOperations $self = (RemoteNotificationBroadcasterOperations) $so.servant;
        try {
          return $self.get_attribute_properties(p1);
        } finally {
          _servant_postinvoke($so);
        }
      }
    } // while
  }
  
  /**
   * p1 names the method and p2 holds its arguments; p3 is an out holder, filled from the reply on
   * the remote path and handed to the servant to fill on the local path.
   */
  public AttributeType invoke_method (String p1, NameAttrValue[] p2, NAVListHolder p3)
    throws ManagementException
  {
    while(true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("invoke_method",true);
          $out.write_string(p1);
          NAVListHelper.write($out, p2);
          $in = _invoke($out);
          // The return value comes before the out parameter in the reply, so the AttributeType
          // must be read before the list or the stream would be misparsed.
          AttributeType $result = AttributeTypeHelper.read($in);
          p3.value = NAVListHelper.read($in);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          if (_id.equals(ManagementExceptionHelper.id()))
              throw ManagementExceptionHelper.read($ex.getInputStream()); 
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
        } finally {
          _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("invoke_method", _opsClass);
        if ($so == null) {
          continue;
        }
        RemoteNotificationBroadcasterOperations $self = (RemoteNotificationBroadcasterOperations) $so.servant;
        try {
          return $self.invoke_method(p1, p2, p3);
        } finally {
          _servant_postinvoke($so);
        }
      }
    } // while
  }
  
  /**
   * Looks up an interface by the name in p1 and returns the reference read by read_Object without
   * narrowing it, so the caller gets an untyped CORBA object.
   */
  public org.omg.CORBA.Object get_named_interface (String p1)
    throws ManagementException
  {
    while(true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("get_named_interface",true);
          $out.write_string(p1);
          $in = _invoke($out);
          org.omg.CORBA.Object $result = $in.read_Object();
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          if (_id.equals(ManagementExceptionHelper.id()))
              throw ManagementExceptionHelper.read($ex.getInputStream()); 
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
        } finally {
          _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_named_interface", _opsClass);
        if ($so == null) {
          continue;
        }
        RemoteNotificationBroadcasterOperations $self = (RemoteNotificationBroadcasterOperations) $so.servant;
        try {
          return $self.get_named_interface(p1);
        } finally {
          _servant_postinvoke($so);
        }
      }
    } // while
  }


  /**
   * Get a new filter ID for use with add_filter
   **/
  public int get_new_filter_id()
  {
    while(true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("get_new_filter_id",true);
          $in = _invoke($out);
          // read_ulong maps the unsigned 32-bit id onto a Java int, so ids of 2^31 and above
          // arrive negative; for example 2147483648 reads as -2147483648.
          int $result = $in.read_ulong();
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          // This operation declares no user exceptions, so even a ManagementException id ends up
          // as UNKNOWN here.
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
        } finally {
          _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_new_filter_id", _opsClass);
        if ($so == null) {
          continue;
        }
        RemoteNotificationBroadcasterOperations $self = (RemoteNotificationBroadcasterOperations) $so.servant;
        try {
          return $self.get_new_filter_id();
        } finally {
          _servant_postinvoke($so);
        }
      }
    } // while
  }

  /**
   * Add a notification filter for this broadcaster.
   **/
  public void add_filter(RemoteNotificationFilter notif_filter)
    throws ManagementException
  {
    while(true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("add_filter",true);
          // The filter is written through its helper; the reply is empty, so success is just the
          // absence of an exception.
          RemoteNotificationFilterHelper.write($out, notif_filter);
          $in = _invoke($out);
          return;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          if (_id.equals(ManagementExceptionHelper.id()))
              throw ManagementExceptionHelper.read($ex.getInputStream()); 
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
        } finally {
          _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("add_filter", _opsClass);
        if ($so == null) {
          continue;
        }
        RemoteNotificationBroadcasterOperations $self = (RemoteNotificationBroadcasterOperations) $so.servant;
        try {
          $self.add_filter(notif_filter);
        } finally {
          _servant_postinvoke($so);
        }
        // Returns after the finally so the servant is released and the filter is not added a
        // second time by the loop.
        return;
      }
    } // while
  }

  /**
   * Identifies the filter by an int id of the same ulong kind that get_new_filter_id returns.
   */
  public void remove_filter(int filterId)
    throws ManagementException
  {
    while(true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("remove_filter",true);
          // write_ulong sends the int's 32 bits unchanged, so a negative id read earlier goes back
          // as the same unsigned value.
          $out.write_ulong(filterId);
          $in = _invoke($out);
          return;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          if (_id.equals(ManagementExceptionHelper.id()))
              throw ManagementExceptionHelper.read($ex.getInputStream()); 
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
        } finally {
          _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("remove_filter", _opsClass);
        if ($so == null) {
          continue;
        }
        RemoteNotificationBroadcasterOperations $self = (RemoteNotificationBroadcasterOperations) $so.servant;
        try {
          $self.remove_filter(filterId);
        } finally {
          _servant_postinvoke($so);
        }
        return;
      }
    } // while
  }
  
  public RemoteNotificationFilter[] list_filters()
    throws ManagementException
  {
    while(true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out =
            _request("list_filters",true);
          $in = _invoke($out);
          // The C-style array declarator makes $result a RemoteNotificationFilter array, decoded
          // from the reply by the list helper.
          RemoteNotificationFilter $result[] = RemoteNotificationFilterListHelper.read($in);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          if (_id.equals(ManagementExceptionHelper.id()))
              throw ManagementExceptionHelper.read($ex.getInputStream()); 
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
        } finally {
          _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("list_filters", _opsClass);
        if ($so == null) {
          continue;
        }
        RemoteNotificationBroadcasterOperations $self = (RemoteNotificationBroadcasterOperations) $so.servant;
        try {
          return $self.list_filters();
        } finally {
          _servant_postinvoke($so);
        }
      }
    } // while
  }

  // Type-specific CORBA::Object operations
  public static final String[] _interfaces =
  {
    "IDL:com.sun.javax.management/JMXRemote/RemoteNotificationBroadcaster:1.0", 
    "IDL:com.sun.javax.management/JMXRemote/MBean:1.0"
  };

  /**
   * Returns the shared static array itself, so a caller that writes into it changes the ids seen
   * by every stub of this class.
   */
  public String[] _ids ()
  { return _interfaces; }

  // Caches the Operations class resolved for _opsClass
  static Class opsClassCache ;
  
  // Loads the named class, turning a missing class into NoClassDefFoundError
  static Class classForName(String className)
  {
    // Resolves the class through Class.forName with its default class loader.
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      // Rethrown as an Error because it must escape a static field initializer, which cannot throw
      // a checked exception.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  
  /**
   * Runs at class initialization after opsClassCache, which has no initializer and is therefore
   * still null, so the operations interface is loaded once and stored in both fields; if it is
   * missing, the stub class fails to initialize.
   */
  public static final Class _opsClass = (opsClassCache == null ? (opsClassCache = classForName("com.gallerel.management.JMXRemote.RemoteNotificationBroadcasterOperations")) : opsClassCache);

}
