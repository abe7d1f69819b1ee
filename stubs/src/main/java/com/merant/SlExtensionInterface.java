// Stand-in for a JDBC driver vendor's extension interface under its older package name (outside
// code, not served by any registry): sets an OEM id on a connection. Only the member the project
// calls.
package com.merant;

import java.sql.SQLException;

public interface SlExtensionInterface {

    void setOemId(String oemId) throws SQLException;
}
