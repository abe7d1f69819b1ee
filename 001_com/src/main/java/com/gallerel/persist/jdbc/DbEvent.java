/*
 * An event that carries a short type code, such as IConstants.SHUTDOWN, along with its source
 * object; the type defaults to UNKNOWN.
 */
package com.gallerel.persist.jdbc;

import java.util.EventObject;

public class DbEvent extends EventObject {

    private short _type = IConstants.UNKNOWN;
    
    public DbEvent(Object source, short type) {
    super(source);
    
    _type = type;
    }
    
    public short getType() {
    return _type;
    }
}
