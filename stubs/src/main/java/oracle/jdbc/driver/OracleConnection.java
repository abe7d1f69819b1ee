// Stand-in for the Oracle JDBC driver's connection type: only the member the project's
// OracleConnectionPool calls. No connection from another driver is one, so the pool's cast fails
// and it passes the connection through, as it does for any non-Oracle connection.
package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.SQLException;

public interface OracleConnection extends Connection
{
    /** Closes every statement still open on this connection. */
    public void close_statements() throws SQLException;
}
