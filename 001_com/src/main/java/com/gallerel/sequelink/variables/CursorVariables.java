package com.gallerel.sequelink.variables;

import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

/**
 * The columns of a cursor, filled row by row from a fetch reply.
 */
public interface CursorVariables {

    /** Reads the values of the columns that are not long data, in column order. */
    void readNormalVariablesFromStream(SspInputStream in) throws IOException, SQLException, UtilException;
}
