/*
 * Declares the three notifications a process observer servant handles.
 */
package com.gallerel.corba.IT_IMRAdmin;

public interface ProcessObserverOperations {

    void add_notify(com.gallerel.corba.IT_IMRAdmin.Process ref);
    void remove_notify(String name);
    void modify_notify(com.gallerel.corba.IT_IMRAdmin.Process ref);
}
