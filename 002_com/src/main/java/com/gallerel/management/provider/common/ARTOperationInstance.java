/*
 * A server instance narrowed to one operation, named by server and operation.
 */
package com.gallerel.management.provider.common;

public interface ARTOperationInstance extends ARTServerInstance {

    String getServerName();
	
    String getOperationName();
    
}
