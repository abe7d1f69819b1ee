/*
 * Client-side proxy for a CORBA RefFactory with one operation, create. It either marshals the
 * arguments and sends them through the ORB, or calls a collocated RefFactoryOperations servant
 * directly. Remarshal requests repeat the call, and user exceptions are mapped as in the other
 * generated stubs.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Interface definition: RefFactory.
 */
public class _RefFactoryStub extends ObjectImpl implements RefFactory {

    /**
     * Returns ids which identify the interfaces implemented by this object.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    public final static String[] _interfaces = {
        "IDL:com.sun.javax.management/JMXRemote/RefFactory:1.0"
    };


    /* begin _invoke_create */
    /**
     * Operation create.
     */
    public Ref create(
            String name,
            String description,
            MBean referred_mbean,
            ConstructedAttributeType accessor,
            MBean location_mbean)
        throws ManagementException
    {
        if (!_is_local()) {
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request(_invoke_create, true);
                _output.write_string(name);
                _output.write_string(description);
                // The two strings are written first, then the referred MBean, the accessor and the
                // location MBean, and the server reads them in this same order.
                MBeanHelper.write(_output, referred_mbean);
                ConstructedAttributeTypeHelper.write(_output, accessor);
                MBeanHelper.write(_output, location_mbean);
                _input = _invoke(_output);
                return 
                    RefHelper.read(_input); 
            }

            catch(RemarshalException _remarshal) {
                // The retry re-enters create with the same five arguments and re-checks _is_local
                // first.
                return 
                    create(name, description, referred_mbean, accessor, location_mbean);
            } catch(ApplicationException _ax) {
                String _id = _ax.getId();
                if( _id.equals(ManagementExceptionHelper.id())) {
                    throw ManagementExceptionHelper.read(_ax.getInputStream());
                } else {
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                }
            }
            finally {
                _releaseReply(_input);
            }
        }
        // The servant is handed out only if it fits RefFactoryOperations, and null sends the call
        // back through create.
        ServantObject _so = _servant_preinvoke(_invoke_create, _opsClass);
        if( _so == null) {
            return 
            create(name, description, referred_mbean, accessor, location_mbean); 
        }
        RefFactoryOperations _self = (RefFactoryOperations)_so.servant;
        try {
            return 
            _self.create(name, description, referred_mbean, accessor, location_mbean); 
        } finally {
            _servant_postinvoke(_so);
        }
    }
    /**
     * Operation name the server dispatches on; it must match the name used in the server's
     * skeleton.
     */
    private final static String _invoke_create = "create";



    /* end _invoke_create */

    public final static Class _opsClass = RefFactoryOperations.class;


}
