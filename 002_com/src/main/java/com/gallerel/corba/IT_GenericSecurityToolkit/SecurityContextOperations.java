/*
 * Settings attribute accessors; remotely they become _get_settings and _set_settings requests.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

public interface SecurityContextOperations
{
    org.omg.CORBA.Object settings();
    void settings(org.omg.CORBA.Object settings);
}
