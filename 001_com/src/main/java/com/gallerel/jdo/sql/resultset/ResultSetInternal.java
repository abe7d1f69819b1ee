package com.gallerel.jdo.sql.resultset;

import java.sql.ResultSet;

/**
 * ResultSetInternal
 */
public interface ResultSetInternal
    extends ResultSet
{
}
