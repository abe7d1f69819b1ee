/*
 * Request contract carrying a parameter map and a string body to a transport handler.
 */
package com.gallerel.security.common.transport;

import java.util.HashMap;

public interface Request 
{
    public HashMap getParameters();

    public String getContent();
}
