/*
 * Gives a concrete subclass of the StartUpInformation value type, with three ways to build it:
 * empty, from explicit field values, or by unmarshalling from a CORBA input stream through the
 * inherited _read. The field-value constructor stores the given array references directly rather
 * than copying them.
 */
package com.gallerel.corba.imr_utils;

import com.gallerel.corba.IT_LocationCommon.StartUpInformation;

import org.omg.CORBA.portable.InputStream;

class StartUpInformationImpl extends StartUpInformation {
    public StartUpInformationImpl() {
        super();
    }

    public StartUpInformationImpl(String node_daemon, 
                                  String pathname,
                                  String[] arguments,
                                  String[] env_variables,
                                  String user,
                                  String group,
                                  String perms,
                                  String dir,
                                  String resource_limits,
                                  byte[][] security_details) {
        this.node_daemon = node_daemon;
        this.pathname = pathname;
        this.arguments = arguments;
        this.env_variables = env_variables;
        this.user = user;
        this.group = group;
        // The short parameter names perms and dir map to file_creation_permissions and
        // current_directory.
        this.file_creation_permissions = perms;
        this.current_directory = dir;
        this.resource_limits = resource_limits;
        this.security_details = security_details;
    }

    // Required by StartUpInformationValueFactory
    public StartUpInformationImpl(InputStream is) {
        // Every field is filled from the stream, so the stream must be positioned at the start of
        // the value's state.
        _read(is);
    }
}
