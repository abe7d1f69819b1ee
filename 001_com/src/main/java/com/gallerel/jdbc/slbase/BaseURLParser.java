/*
 * Contract for testing a JDBC URL against a driver name and moving its settings into connection
 * properties.
 */
package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

public
    interface BaseURLParser
{

    public boolean
        parse(
            String pDriverName,
            String pURL,
            BaseConnectionProperties pProperties)
                throws SQLException;

}
