/*
 * Value factory that lets the ORB build StartUpInformationImpl instances, either from field values
 * through create or from a marshalled stream through read_value. register installs this factory on
 * an ORB under the StartUpInformation repository id, and that has to happen before the ORB can
 * unmarshal such values through it.
 */
package com.gallerel.corba.imr_utils;

import com.gallerel.corba.IT_LocationCommon.StartUpInformation;
import com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper;
import com.gallerel.corba.IT_LocationCommon.StartUpInformationValueFactory;

import java.io.Serializable;

import org.omg.CORBA.ORB;
import org.omg.CORBA_2_3.portable.InputStream;

public class StartUpInformationValueFactoryImpl implements StartUpInformationValueFactory {
    public StartUpInformation create(String node_daemon,
                                      String pathname,
                                      String[] arguments,
                                      String[] env_variables,
                                      String user,
                                      String group,
                                      String file_creation_permissions,
                                      String current_directory,
                                      String resource_limits,
                                      byte[][] security_details) {
        return new StartUpInformationImpl(node_daemon, pathname, arguments, env_variables,
                user, group, file_creation_permissions, current_directory,
                resource_limits, security_details);
    }

    public Serializable read_value(InputStream is)
    {
        // All unmarshalling is left to the StartUpInformationImpl stream constructor.
        return new StartUpInformationImpl(is);
    }
    
  
    /**
     * The cast needs a CORBA 2.3 ORB; any other ORB class raises ClassCastException.
     */
    public void register(ORB orb) {
        ((org.omg.CORBA_2_3.ORB) orb).register_value_factory(StartUpInformationHelper.id(),this);
    }

}
