package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.ServantObject;

/**
 * Utility to create an Enumerated Object.
 */
public class _EnumeratedFactoryStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.management.JMXRemote.EnumeratedFactory
{
  public static final Class _opsClass = EnumeratedFactoryOperations.class;

  /**
   * Creates an Enumerated
   * @param name The name of the Enumerated to create
   * @param description A verbal description of the Enumerated
   * @param cat The category
   * @param values The values of the Enumerated
   * @param def_value The default value for this Enumerated
   * @throws ManagementException    
   * @return com.gallerel.management.JMXRemote.Enumerated
   */
  public com.gallerel.management.JMXRemote.Enumerated create (String name, String description, com.gallerel.management.JMXRemote.ConstructedAttributeType cat, String[] values, String def_value) throws com.gallerel.management.JMXRemote.ManagementException
  {
    // Retries on remarshal, or when no local servant is available
    while (true) {
        if (!_is_local ()) {
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = _request ("create", true);
                // Arguments must be written in IDL declaration order, because the server reads
                // them back in that same sequence.
                _out.write_string (name);
                _out.write_string (description);
                com.gallerel.management.JMXRemote.ConstructedAttributeTypeHelper.write (_out, cat);
                // The values array is sent as a seq_string; null strings or a null array are not
                // checked here and are handled by the marshalling code.
                com.gallerel.management.JMXRemote.seq_stringHelper.write (_out, values);
                _out.write_string (def_value);
                _in = _invoke (_out);
                Enumerated $result = EnumeratedHelper.read (_in);
                return $result;
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                String _id = _ex.getId ();
                if (_id.equals (ManagementExceptionHelper.id())) 
                {
                    // A declared ManagementException is rebuilt from the reply stream, so the
                    // caller sees the server's exception rather than a system error.
                    throw ManagementExceptionHelper.read (_ex.getInputStream());
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } finally {
                _releaseReply (_in);
            }
        } else {
            ServantObject _so = _servant_preinvoke ("create", _opsClass);
            if (_so == null)
                continue;
            EnumeratedFactoryOperations $self = (EnumeratedFactoryOperations) _so.servant;
            try {
                // The local call passes the caller's references straight through, with no copy,
                // unlike the remote path, which serialises them.
                return $self.create (name, description, cat, values, def_value);
            } finally {
                _servant_postinvoke (_so);
            }
        }
    }
  } // create

  // Type-specific CORBA::Object operations
  public static final String[] _interfaces = {
    "IDL:com.sun.javax.management/JMXRemote/EnumeratedFactory:1.0"};

  public String[] _ids ()
  {
    return _interfaces;
  }
} // class _EnumeratedFactoryStub
