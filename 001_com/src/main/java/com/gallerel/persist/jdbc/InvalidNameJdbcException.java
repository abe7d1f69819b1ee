/*
 * Exception for a rejected name that stores its name kind, such as TABLE_NAME.
 */
package com.gallerel.persist.jdbc;

public class InvalidNameJdbcException extends JdbcException {

    private int _type = IConstants.UNKNOWN;
    
    public InvalidNameJdbcException(String message, int type) {
    super(message);
    
    _type = type;
    }

}
