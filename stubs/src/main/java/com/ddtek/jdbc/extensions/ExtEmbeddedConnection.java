// Stand-in for a JDBC driver vendor's extension interface (outside code, not served by any
// registry): a connection that an embedding application unlocks with a key. Only the member
// the project calls.
package com.ddtek.jdbc.extensions;

import java.sql.SQLException;

public interface ExtEmbeddedConnection {

    boolean unlock(String key) throws SQLException;
}
