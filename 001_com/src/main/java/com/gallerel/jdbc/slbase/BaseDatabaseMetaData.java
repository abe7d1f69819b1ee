package com.gallerel.jdbc.slbase;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;

/**
 * DatabaseMetaData of a connection. The answers that are not result sets come from the
 * driver's BaseImplDatabaseMetaData, each asked for once and then kept. The catalog result sets
 * (getTables, getColumns...) are not provided here: they throw "method not supported"; the
 * numbering of the driver's catalog result sets is not known to this class.
 */
public class BaseDatabaseMetaData implements DatabaseMetaData
{
    /**
     * Supplies the driver name, the error factory used by notSupported and the object returned by
     * getConnection.
     */
    private final BaseConnection connection;
    /**
     * Holds the remembered answers. They live in impl's fields, not in this object, so every
     * BaseDatabaseMetaData built on the same impl shares them, and a value fetched through one is
     * not fetched again through another.
     */
    private final BaseImplDatabaseMetaData impl;

    public BaseDatabaseMetaData(BaseConnection connection, BaseImplDatabaseMetaData impl)
    {
        // Neither argument is checked for null. A null connection fails at its first use in
        // getDriverName or notSupported. In driverVersion the failure is caught and gives 0. A
        // null impl fails at the first metadata getter.
        this.connection = connection;
        this.impl = impl;
    }

    /**
     * Reads one key from the properties file whose name is the driver name, lowercased, plus
     * ".properties". UtilResource looks the file up relative to the connection's class. For
     * example, a driverName of "Abc" looks for "abc.properties". Nothing is kept between calls:
     * each call builds a new UtilResource and asks it again. So getDriverVersion performs two
     * lookups, one per half.
     */
    private int driverVersion(String key)
    {
        try
        {
            String v = new com.gallerel.slutil.UtilResource(connection.getClass(),
                connection.driverName.toLowerCase() + ".properties").getAsProperties().getProperty(key);
            // A missing key gives 0. The value is trimmed before parsing, so " 4 " gives 4. A
            // value such as "4.2" or "v4" is not an int: parseInt throws, and the catch below
            // turns that into 0.
            return v == null ? 0 : Integer.parseInt(v.trim());
        }
        catch (Exception e)
        {
            // Every failure here becomes version 0 instead of an exception. That covers no file,
            // unreadable properties, a null driverName (toLowerCase throws) and a non-numeric
            // value. getDriverMajorVersion and getDriverMinorVersion declare no SQLException, so
            // nothing can be passed on.
            return 0;
        }
    }

    /**
     * Builds the error for an unsupported method but does not throw it. Every caller writes "throw
     * notSupported(...)", which lets methods with a boolean, int or ResultSet return type compile
     * with no return statement. The single message argument is "DatabaseMetaData." plus the given
     * name, for example "DatabaseMetaData.getTables". The error number is 6003, from the
     * connection's exceptions.
     */
    private SQLException notSupported(String method)
    {
        String[] args = { "DatabaseMetaData." + method };
        return connection.exceptions.getException(6003, args);
    }

    public boolean allProceduresAreCallable() throws SQLException
    {
        // Every non-result-set answer follows this pattern. A null field in impl means the driver
        // has not been asked yet, so initializeNonResultSetMetaData is called with the number tied
        // to that field. The number must be the one that sets the very field checked here and read
        // below. If the call leaves the field null, the unboxing on the return line throws
        // NullPointerException instead of an SQLException. Once the field is set, later calls read
        // it without asking the driver again. The check and the call are not synchronized, so two
        // threads that arrive together may both ask.
        if (impl.allProceduresAreCallable == null)
            impl.initializeNonResultSetMetaData(1);
        return impl.allProceduresAreCallable.booleanValue();
    }

    public boolean allTablesAreSelectable() throws SQLException
    {
        if (impl.allTablesAreSelectable == null)
            impl.initializeNonResultSetMetaData(2);
        return impl.allTablesAreSelectable.booleanValue();
    }

    public boolean autoCommitFailureClosesAllResultSets() throws SQLException
    {
        // Nothing is asked of the driver. The call always ends in error 6003 with this method's
        // name as the argument.
        throw notSupported("autoCommitFailureClosesAllResultSets");
    }

    public boolean dataDefinitionCausesTransactionCommit() throws SQLException
    {
        if (impl.dataDefinitionCausesTransactionCommit == null)
            impl.initializeNonResultSetMetaData(113);
        return impl.dataDefinitionCausesTransactionCommit.booleanValue();
    }

    public boolean dataDefinitionIgnoredInTransactions() throws SQLException
    {
        if (impl.dataDefinitionIgnoredInTransactions == null)
            impl.initializeNonResultSetMetaData(114);
        return impl.dataDefinitionIgnoredInTransactions.booleanValue();
    }

    public boolean deletesAreDetected(int p0) throws SQLException
    {
        // Each result set type has its own field and its own request number. Any other int,
        // including values that are not ResultSet type constants, answers false without asking the
        // driver. insertsAreDetected, updatesAreDetected and the six own/others visibility methods
        // repeat this shape with their own numbers. Keep each number with the field it belongs to
        // when editing any of them.
        switch (p0)
        {
            case ResultSet.TYPE_FORWARD_ONLY:
            if (impl.deletesAreDetectedForwardOnly == null)
                impl.initializeNonResultSetMetaData(138);
            return impl.deletesAreDetectedForwardOnly.booleanValue();
            case ResultSet.TYPE_SCROLL_INSENSITIVE:
            if (impl.deletesAreDetectedScrollInsensitive == null)
                impl.initializeNonResultSetMetaData(139);
            return impl.deletesAreDetectedScrollInsensitive.booleanValue();
            case ResultSet.TYPE_SCROLL_SENSITIVE:
            if (impl.deletesAreDetectedScrollSensitive == null)
                impl.initializeNonResultSetMetaData(140);
            return impl.deletesAreDetectedScrollSensitive.booleanValue();
            default:
                return false;
        }
    }

    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException
    {
        if (impl.doesMaxRowSizeIncludeBlobs == null)
            impl.initializeNonResultSetMetaData(99);
        return impl.doesMaxRowSizeIncludeBlobs.booleanValue();
    }

    public boolean generatedKeyAlwaysReturned() throws SQLException
    {
        throw notSupported("generatedKeyAlwaysReturned");
    }

    public java.sql.ResultSet getAttributes(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws SQLException
    {
        // Like every catalog method in this class, this throws error 6003 before looking at any
        // argument. Null patterns and non-null patterns give the same result.
        throw notSupported("getAttributes");
    }

    public java.sql.ResultSet getBestRowIdentifier(java.lang.String p0, java.lang.String p1, java.lang.String p2, int p3, boolean p4) throws SQLException
    {
        throw notSupported("getBestRowIdentifier");
    }

    public java.lang.String getCatalogSeparator() throws SQLException
    {
        // For String answers, null is not remembered. If the driver leaves catalogSeparator null,
        // null is returned and the next call asks again. The boolean and int getters have no such
        // path, because unboxing null throws. The same holds for every String getter in this
        // class.
        if (impl.catalogSeparator == null)
            impl.initializeNonResultSetMetaData(58);
        return impl.catalogSeparator;
    }

    public java.lang.String getCatalogTerm() throws SQLException
    {
        if (impl.catalogTerm == null)
            impl.initializeNonResultSetMetaData(56);
        return impl.catalogTerm;
    }

    public java.sql.ResultSet getCatalogs() throws SQLException
    {
        throw notSupported("getCatalogs");
    }

    public java.sql.ResultSet getClientInfoProperties() throws SQLException
    {
        throw notSupported("getClientInfoProperties");
    }

    public java.sql.ResultSet getColumnPrivileges(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws SQLException
    {
        throw notSupported("getColumnPrivileges");
    }

    public java.sql.ResultSet getColumns(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws SQLException
    {
        throw notSupported("getColumns");
    }

    public java.sql.Connection getConnection() throws SQLException
    {
        // Returns the BaseConnection given to the constructor, typed as java.sql.Connection. Every
        // call gives the same object.
        return connection;
    }

    public java.sql.ResultSet getCrossReference(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4, java.lang.String p5) throws SQLException
    {
        throw notSupported("getCrossReference");
    }

    public int getDatabaseMajorVersion() throws SQLException
    {
        // This version comes from the driver through impl and is remembered. getDriverMajorVersion
        // comes from the properties file instead and is not remembered. getDatabaseMinorVersion
        // below works the same way as this one.
        if (impl.databaseMajorVersion == null)
            impl.initializeNonResultSetMetaData(152);
        return impl.databaseMajorVersion.intValue();
    }

    public int getDatabaseMinorVersion() throws SQLException
    {
        if (impl.databaseMinorVersion == null)
            impl.initializeNonResultSetMetaData(153);
        return impl.databaseMinorVersion.intValue();
    }

    public java.lang.String getDatabaseProductName() throws SQLException
    {
        if (impl.databaseProductName == null)
            impl.initializeNonResultSetMetaData(8);
        return impl.databaseProductName;
    }

    public java.lang.String getDatabaseProductVersion() throws SQLException
    {
        if (impl.databaseProductVersion == null)
            impl.initializeNonResultSetMetaData(9);
        return impl.databaseProductVersion;
    }

    public int getDefaultTransactionIsolation() throws SQLException
    {
        // The int is returned as the driver gave it. This class does not check it against the
        // Connection.TRANSACTION_* constants.
        if (impl.defaultTransactionIsolation == null)
            impl.initializeNonResultSetMetaData(105);
        return impl.defaultTransactionIsolation.intValue();
    }

    /**
     * From driverMajorVersion in the driver's properties file (for example sequelink.properties
     * beside the driver classes); 0 when it is not there.
     */
    public int getDriverMajorVersion()
    {
        return driverVersion("driverMajorVersion");
    }

    /**
     * From driverMinorVersion in the driver's properties file (for example sequelink.properties
     * beside the driver classes); 0 when it is not there.
     */
    public int getDriverMinorVersion()
    {
        return driverVersion("driverMinorVersion");
    }

    public java.lang.String getDriverName() throws SQLException
    {
        // This is the same string whose lowercased form names the properties file read by
        // driverVersion. It comes straight from the connection and is not passed through impl.
        return connection.driverName;
    }

    public java.lang.String getDriverVersion() throws SQLException
    {
        // Joins the two numbers with a dot. For example, 5 and 1 give "5.1". With no properties
        // file, or no keys in it, the result is "0.0". A value that fails to parse turns only its
        // own half into 0, for example "5.0".
        return getDriverMajorVersion() + "." + getDriverMinorVersion();
    }

    public java.sql.ResultSet getExportedKeys(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws SQLException
    {
        throw notSupported("getExportedKeys");
    }

    public java.lang.String getExtraNameCharacters() throws SQLException
    {
        if (impl.extraNameCharacters == null)
            impl.initializeNonResultSetMetaData(27);
        return impl.extraNameCharacters;
    }

    public java.sql.ResultSet getFunctionColumns(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws SQLException
    {
        throw notSupported("getFunctionColumns");
    }

    public java.sql.ResultSet getFunctions(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws SQLException
    {
        throw notSupported("getFunctions");
    }

    public java.lang.String getIdentifierQuoteString() throws SQLException
    {
        if (impl.identifierQuoteString == null)
            impl.initializeNonResultSetMetaData(20);
        return impl.identifierQuoteString;
    }

    public java.sql.ResultSet getImportedKeys(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws SQLException
    {
        throw notSupported("getImportedKeys");
    }

    public java.sql.ResultSet getIndexInfo(java.lang.String p0, java.lang.String p1, java.lang.String p2, boolean p3, boolean p4) throws SQLException
    {
        throw notSupported("getIndexInfo");
    }

    /**
     * Ends in error 6003 rather than returning a number, so a caller that reads the JDBC version
     * gets an SQLException. getJDBCMinorVersion below does the same.
     */
    public int getJDBCMajorVersion() throws SQLException
    {
        throw notSupported("getJDBCMajorVersion");
    }

    public int getJDBCMinorVersion() throws SQLException
    {
        throw notSupported("getJDBCMinorVersion");
    }

    public int getMaxBinaryLiteralLength() throws SQLException
    {
        if (impl.maxBinaryLiteralLength == null)
            impl.initializeNonResultSetMetaData(84);
        return impl.maxBinaryLiteralLength.intValue();
    }

    public int getMaxCatalogNameLength() throws SQLException
    {
        if (impl.maxCatalogNameLength == null)
            impl.initializeNonResultSetMetaData(97);
        return impl.maxCatalogNameLength.intValue();
    }

    public int getMaxCharLiteralLength() throws SQLException
    {
        if (impl.maxCharLiteralLength == null)
            impl.initializeNonResultSetMetaData(85);
        return impl.maxCharLiteralLength.intValue();
    }

    public int getMaxColumnNameLength() throws SQLException
    {
        if (impl.maxColumnNameLength == null)
            impl.initializeNonResultSetMetaData(86);
        return impl.maxColumnNameLength.intValue();
    }

    public int getMaxColumnsInGroupBy() throws SQLException
    {
        if (impl.maxColumnsInGroupBy == null)
            impl.initializeNonResultSetMetaData(87);
        return impl.maxColumnsInGroupBy.intValue();
    }

    public int getMaxColumnsInIndex() throws SQLException
    {
        if (impl.maxColumnsInIndex == null)
            impl.initializeNonResultSetMetaData(88);
        return impl.maxColumnsInIndex.intValue();
    }

    public int getMaxColumnsInOrderBy() throws SQLException
    {
        if (impl.maxColumnsInOrderBy == null)
            impl.initializeNonResultSetMetaData(89);
        return impl.maxColumnsInOrderBy.intValue();
    }

    public int getMaxColumnsInSelect() throws SQLException
    {
        if (impl.maxColumnsInSelect == null)
            impl.initializeNonResultSetMetaData(90);
        return impl.maxColumnsInSelect.intValue();
    }

    public int getMaxColumnsInTable() throws SQLException
    {
        if (impl.maxColumnsInTable == null)
            impl.initializeNonResultSetMetaData(91);
        return impl.maxColumnsInTable.intValue();
    }

    public int getMaxConnections() throws SQLException
    {
        if (impl.maxConnections == null)
            impl.initializeNonResultSetMetaData(92);
        return impl.maxConnections.intValue();
    }

    public int getMaxCursorNameLength() throws SQLException
    {
        if (impl.maxCursorNameLength == null)
            impl.initializeNonResultSetMetaData(93);
        return impl.maxCursorNameLength.intValue();
    }

    public int getMaxIndexLength() throws SQLException
    {
        if (impl.maxIndexLength == null)
            impl.initializeNonResultSetMetaData(94);
        return impl.maxIndexLength.intValue();
    }

    public int getMaxProcedureNameLength() throws SQLException
    {
        if (impl.maxProcedureNameLength == null)
            impl.initializeNonResultSetMetaData(96);
        return impl.maxProcedureNameLength.intValue();
    }

    public int getMaxRowSize() throws SQLException
    {
        if (impl.maxRowSize == null)
            impl.initializeNonResultSetMetaData(98);
        return impl.maxRowSize.intValue();
    }

    public int getMaxSchemaNameLength() throws SQLException
    {
        if (impl.maxSchemaNameLength == null)
            impl.initializeNonResultSetMetaData(95);
        return impl.maxSchemaNameLength.intValue();
    }

    public int getMaxStatementLength() throws SQLException
    {
        if (impl.maxStatementLength == null)
            impl.initializeNonResultSetMetaData(100);
        return impl.maxStatementLength.intValue();
    }

    public int getMaxStatements() throws SQLException
    {
        if (impl.maxStatements == null)
            impl.initializeNonResultSetMetaData(101);
        return impl.maxStatements.intValue();
    }

    public int getMaxTableNameLength() throws SQLException
    {
        if (impl.maxTableNameLength == null)
            impl.initializeNonResultSetMetaData(102);
        return impl.maxTableNameLength.intValue();
    }

    public int getMaxTablesInSelect() throws SQLException
    {
        if (impl.maxTablesInSelect == null)
            impl.initializeNonResultSetMetaData(103);
        return impl.maxTablesInSelect.intValue();
    }

    public int getMaxUserNameLength() throws SQLException
    {
        if (impl.maxUserNameLength == null)
            impl.initializeNonResultSetMetaData(104);
        return impl.maxUserNameLength.intValue();
    }

    public java.lang.String getNumericFunctions() throws SQLException
    {
        if (impl.numericFunctions == null)
            impl.initializeNonResultSetMetaData(22);
        return impl.numericFunctions;
    }

    public java.sql.ResultSet getPrimaryKeys(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws SQLException
    {
        throw notSupported("getPrimaryKeys");
    }

    public java.sql.ResultSet getProcedureColumns(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws SQLException
    {
        throw notSupported("getProcedureColumns");
    }

    public java.lang.String getProcedureTerm() throws SQLException
    {
        if (impl.procedureTerm == null)
            impl.initializeNonResultSetMetaData(55);
        return impl.procedureTerm;
    }

    public java.sql.ResultSet getProcedures(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws SQLException
    {
        throw notSupported("getProcedures");
    }

    public java.sql.ResultSet getPseudoColumns(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws SQLException
    {
        throw notSupported("getPseudoColumns");
    }

    /**
     * The holdability value is fetched and remembered like the other ints.
     * supportsResultSetHoldability, by contrast, always throws error 6003.
     */
    public int getResultSetHoldability() throws SQLException
    {
        if (impl.resultSetHoldability == null)
            impl.initializeNonResultSetMetaData(151);
        return impl.resultSetHoldability.intValue();
    }

    /**
     * Ends in error 6003 instead of returning a RowIdLifetime constant.
     */
    public java.sql.RowIdLifetime getRowIdLifetime() throws SQLException
    {
        throw notSupported("getRowIdLifetime");
    }

    public java.lang.String getSQLKeywords() throws SQLException
    {
        if (impl.SQLKeywords == null)
            impl.initializeNonResultSetMetaData(21);
        return impl.SQLKeywords;
    }

    /**
     * Returned as the driver gave it. The value is not compared here with the sqlStateXOpen or
     * sqlStateSQL constants of DatabaseMetaData.
     */
    public int getSQLStateType() throws SQLException
    {
        if (impl.sqlStateType == null)
            impl.initializeNonResultSetMetaData(154);
        return impl.sqlStateType.intValue();
    }

    public java.lang.String getSchemaTerm() throws SQLException
    {
        if (impl.schemaTerm == null)
            impl.initializeNonResultSetMetaData(54);
        return impl.schemaTerm;
    }

    public java.sql.ResultSet getSchemas() throws SQLException
    {
        // Both getSchemas overloads pass the same name, so the error text does not tell which one
        // was called.
        throw notSupported("getSchemas");
    }

    public java.sql.ResultSet getSchemas(java.lang.String p0, java.lang.String p1) throws SQLException
    {
        throw notSupported("getSchemas");
    }

    public java.lang.String getSearchStringEscape() throws SQLException
    {
        if (impl.searchStringEscape == null)
            impl.initializeNonResultSetMetaData(26);
        return impl.searchStringEscape;
    }

    public java.lang.String getStringFunctions() throws SQLException
    {
        if (impl.stringFunctions == null)
            impl.initializeNonResultSetMetaData(23);
        return impl.stringFunctions;
    }

    public java.sql.ResultSet getSuperTables(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws SQLException
    {
        throw notSupported("getSuperTables");
    }

    public java.sql.ResultSet getSuperTypes(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws SQLException
    {
        throw notSupported("getSuperTypes");
    }

    public java.lang.String getSystemFunctions() throws SQLException
    {
        if (impl.systemFunctions == null)
            impl.initializeNonResultSetMetaData(24);
        return impl.systemFunctions;
    }

    public java.sql.ResultSet getTablePrivileges(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws SQLException
    {
        throw notSupported("getTablePrivileges");
    }

    public java.sql.ResultSet getTableTypes() throws SQLException
    {
        throw notSupported("getTableTypes");
    }

    public java.sql.ResultSet getTables(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String[] p3) throws SQLException
    {
        throw notSupported("getTables");
    }

    public java.lang.String getTimeDateFunctions() throws SQLException
    {
        if (impl.timeDateFunctions == null)
            impl.initializeNonResultSetMetaData(25);
        return impl.timeDateFunctions;
    }

    public java.sql.ResultSet getTypeInfo() throws SQLException
    {
        throw notSupported("getTypeInfo");
    }

    public java.sql.ResultSet getUDTs(java.lang.String p0, java.lang.String p1, java.lang.String p2, int[] p3) throws SQLException
    {
        throw notSupported("getUDTs");
    }

    public java.lang.String getURL() throws SQLException
    {
        // No URL is kept by this class. The call always ends in error 6003.
        throw notSupported("getURL");
    }

    public java.lang.String getUserName() throws SQLException
    {
        // Passed to impl on every call. This class keeps no user name.
        return impl.getUserName();
    }

    public java.sql.ResultSet getVersionColumns(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws SQLException
    {
        throw notSupported("getVersionColumns");
    }

    public boolean insertsAreDetected(int p0) throws SQLException
    {
        switch (p0)
        {
            case ResultSet.TYPE_FORWARD_ONLY:
            if (impl.insertsAreDetectedForwardOnly == null)
                impl.initializeNonResultSetMetaData(141);
            return impl.insertsAreDetectedForwardOnly.booleanValue();
            case ResultSet.TYPE_SCROLL_INSENSITIVE:
            if (impl.insertsAreDetectedScrollInsensitive == null)
                impl.initializeNonResultSetMetaData(142);
            return impl.insertsAreDetectedScrollInsensitive.booleanValue();
            case ResultSet.TYPE_SCROLL_SENSITIVE:
            if (impl.insertsAreDetectedScrollSensitive == null)
                impl.initializeNonResultSetMetaData(143);
            return impl.insertsAreDetectedScrollSensitive.booleanValue();
            default:
                return false;
        }
    }

    public boolean isCatalogAtStart() throws SQLException
    {
        if (impl.isCatalogAtStart == null)
            impl.initializeNonResultSetMetaData(57);
        return impl.isCatalogAtStart.booleanValue();
    }

    public boolean isReadOnly() throws SQLException
    {
        if (impl.isReadOnly == null)
            impl.initializeNonResultSetMetaData(3);
        return impl.isReadOnly.booleanValue();
    }

    public boolean isWrapperFor(java.lang.Class<?> p0) throws SQLException
    {
        // True for any class or interface this object is an instance of, for example
        // DatabaseMetaData.class, BaseDatabaseMetaData.class or java.sql.Wrapper.class. A null
        // argument throws NullPointerException.
        return p0.isInstance(this);
    }

    public boolean locatorsUpdateCopy() throws SQLException
    {
        if (impl.locatorsUpdateCopy == null)
            impl.initializeNonResultSetMetaData(145);
        return impl.locatorsUpdateCopy.booleanValue();
    }

    public boolean nullPlusNonNullIsNull() throws SQLException
    {
        if (impl.nullPlusNonNullIsNull == null)
            impl.initializeNonResultSetMetaData(31);
        return impl.nullPlusNonNullIsNull.booleanValue();
    }

    public boolean nullsAreSortedAtEnd() throws SQLException
    {
        if (impl.nullsAreSortedAtEnd == null)
            impl.initializeNonResultSetMetaData(7);
        return impl.nullsAreSortedAtEnd.booleanValue();
    }

    public boolean nullsAreSortedAtStart() throws SQLException
    {
        if (impl.nullsAreSortedAtStart == null)
            impl.initializeNonResultSetMetaData(6);
        return impl.nullsAreSortedAtStart.booleanValue();
    }

    public boolean nullsAreSortedHigh() throws SQLException
    {
        if (impl.nullsAreSortedHigh == null)
            impl.initializeNonResultSetMetaData(4);
        return impl.nullsAreSortedHigh.booleanValue();
    }

    public boolean nullsAreSortedLow() throws SQLException
    {
        if (impl.nullsAreSortedLow == null)
            impl.initializeNonResultSetMetaData(5);
        return impl.nullsAreSortedLow.booleanValue();
    }

    public boolean othersDeletesAreVisible(int p0) throws SQLException
    {
        switch (p0)
        {
            case ResultSet.TYPE_FORWARD_ONLY:
            if (impl.othersDeletesAreVisibleForwardOnly == null)
                impl.initializeNonResultSetMetaData(129);
            return impl.othersDeletesAreVisibleForwardOnly.booleanValue();
            case ResultSet.TYPE_SCROLL_INSENSITIVE:
            if (impl.othersDeletesAreVisibleScrollInsensitive == null)
                impl.initializeNonResultSetMetaData(130);
            return impl.othersDeletesAreVisibleScrollInsensitive.booleanValue();
            case ResultSet.TYPE_SCROLL_SENSITIVE:
            if (impl.othersDeletesAreVisibleScrollSensitive == null)
                impl.initializeNonResultSetMetaData(131);
            return impl.othersDeletesAreVisibleScrollSensitive.booleanValue();
            default:
                return false;
        }
    }

    public boolean othersInsertsAreVisible(int p0) throws SQLException
    {
        switch (p0)
        {
            case ResultSet.TYPE_FORWARD_ONLY:
            if (impl.othersInsertsAreVisibleForwardOnly == null)
                impl.initializeNonResultSetMetaData(132);
            return impl.othersInsertsAreVisibleForwardOnly.booleanValue();
            case ResultSet.TYPE_SCROLL_INSENSITIVE:
            if (impl.othersInsertsAreVisibleScrollInsensitive == null)
                impl.initializeNonResultSetMetaData(133);
            return impl.othersInsertsAreVisibleScrollInsensitive.booleanValue();
            case ResultSet.TYPE_SCROLL_SENSITIVE:
            if (impl.othersInsertsAreVisibleScrollSensitive == null)
                impl.initializeNonResultSetMetaData(134);
            return impl.othersInsertsAreVisibleScrollSensitive.booleanValue();
            default:
                return false;
        }
    }

    public boolean othersUpdatesAreVisible(int p0) throws SQLException
    {
        switch (p0)
        {
            case ResultSet.TYPE_FORWARD_ONLY:
            if (impl.othersUpdatesAreVisibleForwardOnly == null)
                impl.initializeNonResultSetMetaData(126);
            return impl.othersUpdatesAreVisibleForwardOnly.booleanValue();
            case ResultSet.TYPE_SCROLL_INSENSITIVE:
            if (impl.othersUpdatesAreVisibleScrollInsensitive == null)
                impl.initializeNonResultSetMetaData(127);
            return impl.othersUpdatesAreVisibleScrollInsensitive.booleanValue();
            case ResultSet.TYPE_SCROLL_SENSITIVE:
            if (impl.othersUpdatesAreVisibleScrollSensitive == null)
                impl.initializeNonResultSetMetaData(128);
            return impl.othersUpdatesAreVisibleScrollSensitive.booleanValue();
            default:
                return false;
        }
    }

    public boolean ownDeletesAreVisible(int p0) throws SQLException
    {
        switch (p0)
        {
            case ResultSet.TYPE_FORWARD_ONLY:
            if (impl.ownDeletesAreVisibleForwardOnly == null)
                impl.initializeNonResultSetMetaData(120);
            return impl.ownDeletesAreVisibleForwardOnly.booleanValue();
            case ResultSet.TYPE_SCROLL_INSENSITIVE:
            if (impl.ownDeletesAreVisibleScrollInsensitive == null)
                impl.initializeNonResultSetMetaData(121);
            return impl.ownDeletesAreVisibleScrollInsensitive.booleanValue();
            case ResultSet.TYPE_SCROLL_SENSITIVE:
            if (impl.ownDeletesAreVisibleScrollSensitive == null)
                impl.initializeNonResultSetMetaData(122);
            return impl.ownDeletesAreVisibleScrollSensitive.booleanValue();
            default:
                return false;
        }
    }

    public boolean ownInsertsAreVisible(int p0) throws SQLException
    {
        switch (p0)
        {
            case ResultSet.TYPE_FORWARD_ONLY:
            if (impl.ownInsertsAreVisibleForwardOnly == null)
                impl.initializeNonResultSetMetaData(123);
            return impl.ownInsertsAreVisibleForwardOnly.booleanValue();
            case ResultSet.TYPE_SCROLL_INSENSITIVE:
            if (impl.ownInsertsAreVisibleScrollInsensitive == null)
                impl.initializeNonResultSetMetaData(124);
            return impl.ownInsertsAreVisibleScrollInsensitive.booleanValue();
            case ResultSet.TYPE_SCROLL_SENSITIVE:
            if (impl.ownInsertsAreVisibleScrollSensitive == null)
                impl.initializeNonResultSetMetaData(125);
            return impl.ownInsertsAreVisibleScrollSensitive.booleanValue();
            default:
                return false;
        }
    }

    public boolean ownUpdatesAreVisible(int p0) throws SQLException
    {
        switch (p0)
        {
            case ResultSet.TYPE_FORWARD_ONLY:
            if (impl.ownUpdatesAreVisibleForwardOnly == null)
                impl.initializeNonResultSetMetaData(117);
            return impl.ownUpdatesAreVisibleForwardOnly.booleanValue();
            case ResultSet.TYPE_SCROLL_INSENSITIVE:
            if (impl.ownUpdatesAreVisibleScrollInsensitive == null)
                impl.initializeNonResultSetMetaData(118);
            return impl.ownUpdatesAreVisibleScrollInsensitive.booleanValue();
            case ResultSet.TYPE_SCROLL_SENSITIVE:
            if (impl.ownUpdatesAreVisibleScrollSensitive == null)
                impl.initializeNonResultSetMetaData(119);
            return impl.ownUpdatesAreVisibleScrollSensitive.booleanValue();
            default:
                return false;
        }
    }

    public boolean storesLowerCaseIdentifiers() throws SQLException
    {
        if (impl.storesLowerCaseIdentifiers == null)
            impl.initializeNonResultSetMetaData(14);
        return impl.storesLowerCaseIdentifiers.booleanValue();
    }

    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException
    {
        if (impl.storesLowerCaseQuotedIdentifiers == null)
            impl.initializeNonResultSetMetaData(18);
        return impl.storesLowerCaseQuotedIdentifiers.booleanValue();
    }

    public boolean storesMixedCaseIdentifiers() throws SQLException
    {
        if (impl.storesMixedCaseIdentifiers == null)
            impl.initializeNonResultSetMetaData(15);
        return impl.storesMixedCaseIdentifiers.booleanValue();
    }

    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException
    {
        if (impl.storesMixedCaseQuotedIdentifiers == null)
            impl.initializeNonResultSetMetaData(19);
        return impl.storesMixedCaseQuotedIdentifiers.booleanValue();
    }

    public boolean storesUpperCaseIdentifiers() throws SQLException
    {
        if (impl.storesUpperCaseIdentifiers == null)
            impl.initializeNonResultSetMetaData(13);
        return impl.storesUpperCaseIdentifiers.booleanValue();
    }

    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException
    {
        if (impl.storesUpperCaseQuotedIdentifiers == null)
            impl.initializeNonResultSetMetaData(17);
        return impl.storesUpperCaseQuotedIdentifiers.booleanValue();
    }

    public boolean supportsANSI92EntryLevelSQL() throws SQLException
    {
        if (impl.supportsANSI92EntryLevelSQL == null)
            impl.initializeNonResultSetMetaData(47);
        return impl.supportsANSI92EntryLevelSQL.booleanValue();
    }

    public boolean supportsANSI92FullSQL() throws SQLException
    {
        if (impl.supportsANSI92FullSQL == null)
            impl.initializeNonResultSetMetaData(49);
        return impl.supportsANSI92FullSQL.booleanValue();
    }

    public boolean supportsANSI92IntermediateSQL() throws SQLException
    {
        if (impl.supportsANSI92IntermediateSQL == null)
            impl.initializeNonResultSetMetaData(48);
        return impl.supportsANSI92IntermediateSQL.booleanValue();
    }

    public boolean supportsAlterTableWithAddColumn() throws SQLException
    {
        if (impl.supportsAlterTableWithAddColumn == null)
            impl.initializeNonResultSetMetaData(28);
        return impl.supportsAlterTableWithAddColumn.booleanValue();
    }

    public boolean supportsAlterTableWithDropColumn() throws SQLException
    {
        if (impl.supportsAlterTableWithDropColumn == null)
            impl.initializeNonResultSetMetaData(29);
        return impl.supportsAlterTableWithDropColumn.booleanValue();
    }

    public boolean supportsBatchUpdates() throws SQLException
    {
        if (impl.supportsBatchUpdates == null)
            impl.initializeNonResultSetMetaData(144);
        return impl.supportsBatchUpdates.booleanValue();
    }

    public boolean supportsCatalogsInDataManipulation() throws SQLException
    {
        if (impl.supportsCatalogsInDataManipulation == null)
            impl.initializeNonResultSetMetaData(64);
        return impl.supportsCatalogsInDataManipulation.booleanValue();
    }

    public boolean supportsCatalogsInIndexDefinitions() throws SQLException
    {
        if (impl.supportsCatalogsInIndexDefinitions == null)
            impl.initializeNonResultSetMetaData(67);
        return impl.supportsCatalogsInIndexDefinitions.booleanValue();
    }

    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException
    {
        if (impl.supportsCatalogsInPrivilegeDefinitions == null)
            impl.initializeNonResultSetMetaData(68);
        return impl.supportsCatalogsInPrivilegeDefinitions.booleanValue();
    }

    public boolean supportsCatalogsInProcedureCalls() throws SQLException
    {
        if (impl.supportsCatalogsInProcedureCalls == null)
            impl.initializeNonResultSetMetaData(65);
        return impl.supportsCatalogsInProcedureCalls.booleanValue();
    }

    public boolean supportsCatalogsInTableDefinitions() throws SQLException
    {
        if (impl.supportsCatalogsInTableDefinitions == null)
            impl.initializeNonResultSetMetaData(66);
        return impl.supportsCatalogsInTableDefinitions.booleanValue();
    }

    public boolean supportsColumnAliasing() throws SQLException
    {
        if (impl.supportsColumnAliasing == null)
            impl.initializeNonResultSetMetaData(30);
        return impl.supportsColumnAliasing.booleanValue();
    }

    public boolean supportsConvert() throws SQLException
    {
        if (impl.supportsConvert == null)
            impl.initializeNonResultSetMetaData(32);
        return impl.supportsConvert.booleanValue();
    }

    public boolean supportsConvert(int p0, int p1) throws SQLException
    {
        // No caching here. Every call goes to impl with both type codes passed as given,
        // unchecked.
        return impl.supportsConvert(p0, p1);
    }

    public boolean supportsCoreSQLGrammar() throws SQLException
    {
        if (impl.supportsCoreSQLGrammar == null)
            impl.initializeNonResultSetMetaData(45);
        return impl.supportsCoreSQLGrammar.booleanValue();
    }

    public boolean supportsCorrelatedSubqueries() throws SQLException
    {
        if (impl.supportsCorrelatedSubqueries == null)
            impl.initializeNonResultSetMetaData(77);
        return impl.supportsCorrelatedSubqueries.booleanValue();
    }

    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException
    {
        if (impl.supportsDataDefinitionAndDataManipulationTransactions == null)
            impl.initializeNonResultSetMetaData(111);
        return impl.supportsDataDefinitionAndDataManipulationTransactions.booleanValue();
    }

    public boolean supportsDataManipulationTransactionsOnly() throws SQLException
    {
        if (impl.supportsDataManipulationTransactionsOnly == null)
            impl.initializeNonResultSetMetaData(112);
        return impl.supportsDataManipulationTransactionsOnly.booleanValue();
    }

    public boolean supportsDifferentTableCorrelationNames() throws SQLException
    {
        if (impl.supportsDifferentTableCorrelationNames == null)
            impl.initializeNonResultSetMetaData(34);
        return impl.supportsDifferentTableCorrelationNames.booleanValue();
    }

    public boolean supportsExpressionsInOrderBy() throws SQLException
    {
        if (impl.supportsExpressionsInOrderBy == null)
            impl.initializeNonResultSetMetaData(35);
        return impl.supportsExpressionsInOrderBy.booleanValue();
    }

    public boolean supportsExtendedSQLGrammar() throws SQLException
    {
        if (impl.supportsExtendedSQLGrammar == null)
            impl.initializeNonResultSetMetaData(46);
        return impl.supportsExtendedSQLGrammar.booleanValue();
    }

    public boolean supportsFullOuterJoins() throws SQLException
    {
        if (impl.supportsFullOuterJoins == null)
            impl.initializeNonResultSetMetaData(52);
        return impl.supportsFullOuterJoins.booleanValue();
    }

    public boolean supportsGetGeneratedKeys() throws SQLException
    {
        if (impl.supportsGetGeneratedKeys == null)
            impl.initializeNonResultSetMetaData(149);
        return impl.supportsGetGeneratedKeys.booleanValue();
    }

    public boolean supportsGroupBy() throws SQLException
    {
        if (impl.supportsGroupBy == null)
            impl.initializeNonResultSetMetaData(37);
        return impl.supportsGroupBy.booleanValue();
    }

    public boolean supportsGroupByBeyondSelect() throws SQLException
    {
        if (impl.supportsGroupByBeyondSelect == null)
            impl.initializeNonResultSetMetaData(39);
        return impl.supportsGroupByBeyondSelect.booleanValue();
    }

    public boolean supportsGroupByUnrelated() throws SQLException
    {
        if (impl.supportsGroupByUnrelated == null)
            impl.initializeNonResultSetMetaData(38);
        return impl.supportsGroupByUnrelated.booleanValue();
    }

    public boolean supportsIntegrityEnhancementFacility() throws SQLException
    {
        if (impl.supportsIntegrityEnhancementFacility == null)
            impl.initializeNonResultSetMetaData(50);
        return impl.supportsIntegrityEnhancementFacility.booleanValue();
    }

    public boolean supportsLikeEscapeClause() throws SQLException
    {
        if (impl.supportsLikeEscapeClause == null)
            impl.initializeNonResultSetMetaData(40);
        return impl.supportsLikeEscapeClause.booleanValue();
    }

    public boolean supportsLimitedOuterJoins() throws SQLException
    {
        if (impl.supportsLimitedOuterJoins == null)
            impl.initializeNonResultSetMetaData(53);
        return impl.supportsLimitedOuterJoins.booleanValue();
    }

    public boolean supportsMinimumSQLGrammar() throws SQLException
    {
        if (impl.supportsMinimumSQLGrammar == null)
            impl.initializeNonResultSetMetaData(44);
        return impl.supportsMinimumSQLGrammar.booleanValue();
    }

    public boolean supportsMixedCaseIdentifiers() throws SQLException
    {
        if (impl.supportsMixedCaseIdentifiers == null)
            impl.initializeNonResultSetMetaData(12);
        return impl.supportsMixedCaseIdentifiers.booleanValue();
    }

    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException
    {
        if (impl.supportsMixedCaseQuotedIdentifiers == null)
            impl.initializeNonResultSetMetaData(16);
        return impl.supportsMixedCaseQuotedIdentifiers.booleanValue();
    }

    public boolean supportsMultipleOpenResults() throws SQLException
    {
        if (impl.supportsMultipleOpenResults == null)
            impl.initializeNonResultSetMetaData(148);
        return impl.supportsMultipleOpenResults.booleanValue();
    }

    public boolean supportsMultipleResultSets() throws SQLException
    {
        if (impl.supportsMultipleResultSets == null)
            impl.initializeNonResultSetMetaData(41);
        return impl.supportsMultipleResultSets.booleanValue();
    }

    public boolean supportsMultipleTransactions() throws SQLException
    {
        if (impl.supportsMultipleTransactions == null)
            impl.initializeNonResultSetMetaData(42);
        return impl.supportsMultipleTransactions.booleanValue();
    }

    public boolean supportsNamedParameters() throws SQLException
    {
        if (impl.supportsNamedParameters == null)
            impl.initializeNonResultSetMetaData(147);
        return impl.supportsNamedParameters.booleanValue();
    }

    public boolean supportsNonNullableColumns() throws SQLException
    {
        if (impl.supportsNonNullableColumns == null)
            impl.initializeNonResultSetMetaData(43);
        return impl.supportsNonNullableColumns.booleanValue();
    }

    public boolean supportsOpenCursorsAcrossCommit() throws SQLException
    {
        if (impl.supportsOpenCursorsAcrossCommit == null)
            impl.initializeNonResultSetMetaData(80);
        return impl.supportsOpenCursorsAcrossCommit.booleanValue();
    }

    public boolean supportsOpenCursorsAcrossRollback() throws SQLException
    {
        if (impl.supportsOpenCursorsAcrossRollback == null)
            impl.initializeNonResultSetMetaData(81);
        return impl.supportsOpenCursorsAcrossRollback.booleanValue();
    }

    public boolean supportsOpenStatementsAcrossCommit() throws SQLException
    {
        if (impl.supportsOpenStatementsAcrossCommit == null)
            impl.initializeNonResultSetMetaData(82);
        return impl.supportsOpenStatementsAcrossCommit.booleanValue();
    }

    public boolean supportsOpenStatementsAcrossRollback() throws SQLException
    {
        if (impl.supportsOpenStatementsAcrossRollback == null)
            impl.initializeNonResultSetMetaData(83);
        return impl.supportsOpenStatementsAcrossRollback.booleanValue();
    }

    public boolean supportsOrderByUnrelated() throws SQLException
    {
        if (impl.supportsOrderByUnrelated == null)
            impl.initializeNonResultSetMetaData(36);
        return impl.supportsOrderByUnrelated.booleanValue();
    }

    public boolean supportsOuterJoins() throws SQLException
    {
        if (impl.supportsOuterJoins == null)
            impl.initializeNonResultSetMetaData(51);
        return impl.supportsOuterJoins.booleanValue();
    }

    public boolean supportsPositionedDelete() throws SQLException
    {
        if (impl.supportsPositionedDelete == null)
            impl.initializeNonResultSetMetaData(69);
        return impl.supportsPositionedDelete.booleanValue();
    }

    public boolean supportsPositionedUpdate() throws SQLException
    {
        if (impl.supportsPositionedUpdate == null)
            impl.initializeNonResultSetMetaData(70);
        return impl.supportsPositionedUpdate.booleanValue();
    }

    /**
     * Throws error 6003 for every pair of arguments, even for TYPE_FORWARD_ONLY, which
     * supportsResultSetType answers true.
     */
    public boolean supportsResultSetConcurrency(int p0, int p1) throws SQLException
    {
        throw notSupported("supportsResultSetConcurrency");
    }

    public boolean supportsResultSetHoldability(int p0) throws SQLException
    {
        throw notSupported("supportsResultSetHoldability");
    }

    public boolean supportsResultSetType(int p0) throws SQLException
    {
        // TYPE_FORWARD_ONLY is answered true here without asking the driver, so impl has no field
        // for it. Only the two scrollable types go through impl. Unknown ints give false.
        switch (p0)
        {
            case ResultSet.TYPE_FORWARD_ONLY:
                return true;
            case ResultSet.TYPE_SCROLL_INSENSITIVE:
            if (impl.supportsResultSetTypeScrollInsensitive == null)
                impl.initializeNonResultSetMetaData(115);
            return impl.supportsResultSetTypeScrollInsensitive.booleanValue();
            case ResultSet.TYPE_SCROLL_SENSITIVE:
            if (impl.supportsResultSetTypeScrollSensitive == null)
                impl.initializeNonResultSetMetaData(116);
            return impl.supportsResultSetTypeScrollSensitive.booleanValue();
            default:
                return false;
        }
    }

    public boolean supportsSavepoints() throws SQLException
    {
        if (impl.supportsSavepoints == null)
            impl.initializeNonResultSetMetaData(146);
        return impl.supportsSavepoints.booleanValue();
    }

    public boolean supportsSchemasInDataManipulation() throws SQLException
    {
        if (impl.supportsSchemasInDataManipulation == null)
            impl.initializeNonResultSetMetaData(59);
        return impl.supportsSchemasInDataManipulation.booleanValue();
    }

    public boolean supportsSchemasInIndexDefinitions() throws SQLException
    {
        if (impl.supportsSchemasInIndexDefinitions == null)
            impl.initializeNonResultSetMetaData(62);
        return impl.supportsSchemasInIndexDefinitions.booleanValue();
    }

    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException
    {
        if (impl.supportsSchemasInPrivilegeDefinitions == null)
            impl.initializeNonResultSetMetaData(63);
        return impl.supportsSchemasInPrivilegeDefinitions.booleanValue();
    }

    public boolean supportsSchemasInProcedureCalls() throws SQLException
    {
        if (impl.supportsSchemasInProcedureCalls == null)
            impl.initializeNonResultSetMetaData(60);
        return impl.supportsSchemasInProcedureCalls.booleanValue();
    }

    public boolean supportsSchemasInTableDefinitions() throws SQLException
    {
        if (impl.supportsSchemasInTableDefinitions == null)
            impl.initializeNonResultSetMetaData(61);
        return impl.supportsSchemasInTableDefinitions.booleanValue();
    }

    public boolean supportsSelectForUpdate() throws SQLException
    {
        if (impl.supportsSelectForUpdate == null)
            impl.initializeNonResultSetMetaData(71);
        return impl.supportsSelectForUpdate.booleanValue();
    }

    public boolean supportsStatementPooling() throws SQLException
    {
        // Always error 6003, with no request to the driver.
        throw notSupported("supportsStatementPooling");
    }

    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException
    {
        throw notSupported("supportsStoredFunctionsUsingCallSyntax");
    }

    public boolean supportsStoredProcedures() throws SQLException
    {
        if (impl.supportsStoredProcedures == null)
            impl.initializeNonResultSetMetaData(72);
        return impl.supportsStoredProcedures.booleanValue();
    }

    public boolean supportsSubqueriesInComparisons() throws SQLException
    {
        if (impl.supportsSubqueriesInComparisons == null)
            impl.initializeNonResultSetMetaData(73);
        return impl.supportsSubqueriesInComparisons.booleanValue();
    }

    public boolean supportsSubqueriesInExists() throws SQLException
    {
        if (impl.supportsSubqueriesInExists == null)
            impl.initializeNonResultSetMetaData(74);
        return impl.supportsSubqueriesInExists.booleanValue();
    }

    public boolean supportsSubqueriesInIns() throws SQLException
    {
        if (impl.supportsSubqueriesInIns == null)
            impl.initializeNonResultSetMetaData(75);
        return impl.supportsSubqueriesInIns.booleanValue();
    }

    public boolean supportsSubqueriesInQuantifieds() throws SQLException
    {
        if (impl.supportsSubqueriesInQuantifieds == null)
            impl.initializeNonResultSetMetaData(76);
        return impl.supportsSubqueriesInQuantifieds.booleanValue();
    }

    public boolean supportsTableCorrelationNames() throws SQLException
    {
        if (impl.supportsTableCorrelationNames == null)
            impl.initializeNonResultSetMetaData(33);
        return impl.supportsTableCorrelationNames.booleanValue();
    }

    public boolean supportsTransactionIsolationLevel(int p0) throws SQLException
    {
        // TRANSACTION_NONE and any other value fall to the default and give false, with no request
        // to the driver. The request numbers do not follow the case order: READ_COMMITTED uses 107
        // and READ_UNCOMMITTED uses 108. Moving a case must carry its number and field with it.
        switch (p0)
        {
            case Connection.TRANSACTION_READ_UNCOMMITTED:
            if (impl.supportsTransactionIsolationLevelReadUncommited == null)
                impl.initializeNonResultSetMetaData(108);
            return impl.supportsTransactionIsolationLevelReadUncommited.booleanValue();
            case Connection.TRANSACTION_READ_COMMITTED:
            if (impl.supportsTransactionIsolationLevelReadCommited == null)
                impl.initializeNonResultSetMetaData(107);
            return impl.supportsTransactionIsolationLevelReadCommited.booleanValue();
            case Connection.TRANSACTION_REPEATABLE_READ:
            if (impl.supportsTransactionIsolationLevelRepeatableRead == null)
                impl.initializeNonResultSetMetaData(109);
            return impl.supportsTransactionIsolationLevelRepeatableRead.booleanValue();
            case Connection.TRANSACTION_SERIALIZABLE:
            if (impl.supportsTransactionIsolationLevelSerializable == null)
                impl.initializeNonResultSetMetaData(110);
            return impl.supportsTransactionIsolationLevelSerializable.booleanValue();
            default:
                return false;
        }
    }

    public boolean supportsTransactions() throws SQLException
    {
        if (impl.supportsTransactions == null)
            impl.initializeNonResultSetMetaData(106);
        return impl.supportsTransactions.booleanValue();
    }

    public boolean supportsUnion() throws SQLException
    {
        if (impl.supportsUnion == null)
            impl.initializeNonResultSetMetaData(78);
        return impl.supportsUnion.booleanValue();
    }

    public boolean supportsUnionAll() throws SQLException
    {
        if (impl.supportsUnionAll == null)
            impl.initializeNonResultSetMetaData(79);
        return impl.supportsUnionAll.booleanValue();
    }

    public <T> T unwrap(java.lang.Class<T> p0) throws SQLException
    {
        // Uses the same test as isWrapperFor, so the two always agree. Any other type ends in
        // error 6003 naming "unwrap" rather than a dedicated wrapper error.
        if (p0.isInstance(this))
            return p0.cast(this);
        throw notSupported("unwrap");
    }

    public boolean updatesAreDetected(int p0) throws SQLException
    {
        switch (p0)
        {
            case ResultSet.TYPE_FORWARD_ONLY:
            if (impl.updatesAreDetectedForwardOnly == null)
                impl.initializeNonResultSetMetaData(135);
            return impl.updatesAreDetectedForwardOnly.booleanValue();
            case ResultSet.TYPE_SCROLL_INSENSITIVE:
            if (impl.updatesAreDetectedScrollInsensitive == null)
                impl.initializeNonResultSetMetaData(136);
            return impl.updatesAreDetectedScrollInsensitive.booleanValue();
            case ResultSet.TYPE_SCROLL_SENSITIVE:
            if (impl.updatesAreDetectedScrollSensitive == null)
                impl.initializeNonResultSetMetaData(137);
            return impl.updatesAreDetectedScrollSensitive.booleanValue();
            default:
                return false;
        }
    }

    public boolean usesLocalFilePerTable() throws SQLException
    {
        if (impl.usesLocalFilePerTable == null)
            impl.initializeNonResultSetMetaData(11);
        return impl.usesLocalFilePerTable.booleanValue();
    }

    public boolean usesLocalFiles() throws SQLException
    {
        if (impl.usesLocalFiles == null)
            impl.initializeNonResultSetMetaData(10);
        return impl.usesLocalFiles.booleanValue();
    }

}
