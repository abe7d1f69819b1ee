/*
 * Concrete form of the StartUpInformation value type, letting the inherited fields be filled in
 * three ways: from explicit arguments, from a CDR input stream, or not at all.
 */
package com.gallerel.corba.imr_utils;

import com.gallerel.corba.IT_LocationCommon.StartUpInformation;

import org.omg.CORBA.portable.InputStream;

class StartUpInformationImpl extends StartUpInformation {
    public StartUpInformationImpl(String node_daemon,
                                  String pathname,
                                  String[] arguments,
                                  String[] env_variables,
                                  String user,
                                  String group,
                                  String file_creation_permissions,
                                  String current_directory,
                                  String resource_limits,
                                  byte[][] security_details) {
        super();
        // Each argument is assigned directly to the inherited field of the same name, and the
        // arrays are kept by reference.
        this.node_daemon                 = node_daemon;
        this.pathname                    = pathname;
        this.arguments                   = arguments;
        this.env_variables               = env_variables;
        this.user                        = user;
        this.group                       = group;
        this.file_creation_permissions   = file_creation_permissions;
        this.current_directory           = current_directory;
        this.resource_limits             = resource_limits;
        this.security_details            = security_details;
    }

    public  StartUpInformationImpl(InputStream is)
    {
        super();
        // Fills the inherited fields from is by delegating to the inherited _read.
        _read(is);
    }

    public StartUpInformationImpl()
    {
        // Leaves the inherited fields at their default values until something assigns them.
        super();
    }

}
