/*
 * Builds StartUpInformationImpl values in two ways: create from explicit field values, and
 * read_value from a CORBA 2.3 input stream. register binds this factory to the repository id from
 * StartUpInformationHelper.id(). The ORB can only use the factory for incoming values after
 * register has been called.
 */
package com.gallerel.corba.imr_utils;

import com.gallerel.corba.IT_LocationCommon.StartUpInformation;
import com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper;
import com.gallerel.corba.IT_LocationCommon.StartUpInformationValueFactory;

import java.io.Serializable;

import org.omg.CORBA.ORB;
import org.omg.CORBA_2_3.portable.InputStream;

public class StartUpInformationValueFactoryImpl
    implements StartUpInformationValueFactory {

    public StartUpInformation create(java.lang.String node_daemon, 
                                     java.lang.String pathname,
                                     java.lang.String[] arguments,
                                     java.lang.String[] env_variables,
                                     java.lang.String user,
                                     java.lang.String group,
                                     java.lang.String file_creation_permissions,
                                     java.lang.String current_directory,
                                     java.lang.String resource_limits,
                                     byte[][] security_details) {
        // Arguments keep their order, so file_creation_permissions and current_directory land in
        // the constructor's perms and dir slots.
        return
            new StartUpInformationImpl(node_daemon, 
                                       pathname,
                                       arguments,
                                       env_variables,
                                       user,
                                       group,
                                       file_creation_permissions,
                                       current_directory,
                                       resource_limits,
                                       security_details);
        
    }
    
    /**
     * Unmarshalling is delegated to the stream constructor, which reads the value's state in
     * place.
     */
    public Serializable read_value(InputStream is) {
        return new StartUpInformationImpl(is);
    }
    
    /**
     * The cast throws ClassCastException unless the ORB is an org.omg.CORBA_2_3.ORB.
     */
    public void register(ORB orb) {
        ((org.omg.CORBA_2_3.ORB)orb).
            register_value_factory(
                      StartUpInformationHelper.id(), this);
    }
    
}
