// Stand-in for a JDBC driver vendor's extension interface under its older package name (outside
// code, not served by any registry): sets an application id and an OEM id on a connection. Only
// the members the project calls.
package com.merant;

import java.sql.SQLException;

public interface SlExtensionInterface {

    void setApplicationId(String applicationId) throws SQLException;

    void setOemId(String oemId) throws SQLException;
}
