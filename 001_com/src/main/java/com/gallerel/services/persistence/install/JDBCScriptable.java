/*
 * Contract for an install step that works on an open connection and a workflow directory.
 */
package com.gallerel.services.persistence.install;

import java.sql.Connection;
import java.sql.SQLException;

public interface JDBCScriptable
{
    public boolean run(Connection con, String workFlowDir) throws SQLException;
}
