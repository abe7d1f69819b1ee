/*
 * Client-side CORBA proxy for a constructed attribute type, with three read-only attributes and a
 * release operation. Each method either marshals a request to a remote object or, when the
 * reference is local, calls the co-located servant directly. Remote calls name the operation,
 * invoke it, decode the reply and free the reply stream in a finally block. Local calls wrap the
 * servant call between _servant_preinvoke and _servant_postinvoke. The loop around both paths
 * exits only by returning or throwing.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.ServantObject;

public class _ConstructedAttributeTypeStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.management.JMXRemote.ConstructedAttributeType
{
  /**
   * Passed to _servant_preinvoke so that the local servant is requested as the operations
   * interface the casts below depend on.
   */
  public static final Class _opsClass = ConstructedAttributeTypeOperations.class;

  /**
   * The Name of this Attribute
   */
  public String associated_attribute_name ()
  {
    // Retries on remarshal, or when no local servant is available
    while (true) {
        if (!_is_local ()) {
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                // Attribute reads are sent as "_get_" plus the attribute name. The true flag asks
                // for a reply, which _invoke returns as the stream read on the next lines.
                org.omg.CORBA.portable.OutputStream _out = _request ("_get_associated_attribute_name", true);
                _in = _invoke (_out);
                String $result = _in.read_string ();
                return $result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                String _id = _ex.getId ();
                // This getter declares no user exception, so any application exception becomes a
                // CORBA UNKNOWN system exception carrying its repository id.
                throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                // This runs on every path, including when _in is still null because _request or
                // _invoke threw before a reply arrived.
                _releaseReply (_in);
            }
        } else {
            ServantObject _so = _servant_preinvoke ("associated_attribute_name", _opsClass);
            if (_so == null)
                continue;
            ConstructedAttributeTypeOperations $self = (ConstructedAttributeTypeOperations) _so.servant;
            try {
                return $self.associated_attribute_name ();
            } finally {
                // Each successful _servant_preinvoke must be matched by this call, so it sits in
                // finally and runs even when the servant throws.
                _servant_postinvoke (_so);
            }
        }
    }
  } // associated_attribute_name

  /**
   * The MBean that is associated with this Constructed Attribute.
   */
  public MBean associated_mbean ()
  {
    // Retries on remarshal, or when no local servant is available
    while (true) {
        if (!_is_local ()) {
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = _request ("_get_associated_mbean", true);
                _in = _invoke (_out);
                // The reply is decoded by MBeanHelper rather than by a primitive stream read.
                MBean $result = MBeanHelper.read (_in);
                return $result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                String _id = _ex.getId ();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply (_in);
            }
        } else {
            ServantObject _so = _servant_preinvoke ("associated_mbean", _opsClass);
            if (_so == null)
                continue;
            ConstructedAttributeTypeOperations $self = (ConstructedAttributeTypeOperations) _so.servant;
            try {
                return $self.associated_mbean ();
            } finally {
                _servant_postinvoke (_so);
            }
        }
    }
  } // associated_mbean

  /**
   * The Constructed Attribute Type that the Value of this 
   * parameter is in
   */
  public ConstructedAttributeType container ()
  {
    // Retries on remarshal, or when no local servant is available
    while (true) {
        if (!_is_local ()) {
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = _request ("_get_container", true);
                _in = _invoke (_out);
                // The result is read through ConstructedAttributeTypeHelper, so the container is
                // returned as the same interface type this stub implements.
                ConstructedAttributeType $result = ConstructedAttributeTypeHelper.read (_in);
                return $result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                String _id = _ex.getId ();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply (_in);
            }
        } else {
            ServantObject _so = _servant_preinvoke ("container", _opsClass);
            if (_so == null)
                continue;
            ConstructedAttributeTypeOperations $self = (ConstructedAttributeTypeOperations) _so.servant;
            try {
                return $self.container ();
            } finally {
                _servant_postinvoke (_so);
            }
        }
    }
  } // container

  /**
   * Releases this Constructed Attribute Type.
   * @throws ManagementException    
   */
  public void release () throws ManagementException
  {
    // Retries on remarshal, or when no local servant is available
    while (true) {
        if (!_is_local ()) {
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                // release is an operation, not an attribute, so its name has no "_get_" prefix.
                // Its reply carries no result, so the stream is only obtained and then released.
                org.omg.CORBA.portable.OutputStream _out = _request ("release", true);
                _in = _invoke (_out);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                String _id = _ex.getId ();
                // Only the declared ManagementException is rebuilt from the exception's stream and
                // rethrown. Any other repository id is wrapped in CORBA UNKNOWN.
                if (_id.equals (ManagementExceptionHelper.id())) 
                {
                    throw ManagementExceptionHelper.read (_ex.getInputStream());
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply (_in);
            }
        } else {
            ServantObject _so = _servant_preinvoke ("release", _opsClass);
            if (_so == null)
                continue;
            ConstructedAttributeTypeOperations $self = (ConstructedAttributeTypeOperations) _so.servant;
            try {
                $self.release ();
                return;
            } finally {
                _servant_postinvoke (_so);
            }
        }
    }
  } // release

  // Type-specific CORBA::Object operations
  public static final String[] _interfaces = {
    "IDL:com.sun.javax.management/JMXRemote/ConstructedAttributeType:1.0"};

  public String[] _ids ()
  {
    // Returns the single repository id this stub reports, as the same static array on every call.
    return _interfaces;
  }
} // class _ConstructedAttributeTypeStub
