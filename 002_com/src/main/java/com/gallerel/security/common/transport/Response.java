/*
 * Response contract that exposes the reply body as an InputStream for the caller to read.
 */
package com.gallerel.security.common.transport;

import java.io.InputStream;

public interface Response 
{
    public InputStream getContent();
}
