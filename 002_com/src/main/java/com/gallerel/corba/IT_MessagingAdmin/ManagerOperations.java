package com.gallerel.corba.IT_MessagingAdmin;

public interface ManagerOperations
{

    // return the name of the application
    java.lang.String name();

    // return the host where this application is running
    java.lang.String host();

    // notify an application to shutdown
    void shutdown();
}
