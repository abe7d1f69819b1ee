package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

/**
 * A driver's answers to the DatabaseMetaData questions that are not result sets. Each answer is
 * a field, null until the driver fills it: BaseDatabaseMetaData asks for it with
 * initializeNonResultSetMetaData and the field's number (given beside each field), then keeps it.
 */
public abstract class BaseImplDatabaseMetaData
{
    /**
     * Null until setup is called.
     */
    protected BaseConnection connection;

    /**
     * Boxed so that null can mean "not yet filled". The number beside each field is the ix that
     * initializeNonResultSetMetaData receives; no field has number 150.
     */
    public Boolean allProceduresAreCallable; // 1
    public Boolean allTablesAreSelectable; // 2
    public Boolean isReadOnly; // 3
    public Boolean nullsAreSortedHigh; // 4
    public Boolean nullsAreSortedLow; // 5
    public Boolean nullsAreSortedAtStart; // 6
    public Boolean nullsAreSortedAtEnd; // 7
    public String databaseProductName; // 8
    public String databaseProductVersion; // 9
    public Boolean usesLocalFiles; // 10
    public Boolean usesLocalFilePerTable; // 11
    public Boolean supportsMixedCaseIdentifiers; // 12
    public Boolean storesUpperCaseIdentifiers; // 13
    public Boolean storesLowerCaseIdentifiers; // 14
    public Boolean storesMixedCaseIdentifiers; // 15
    public Boolean supportsMixedCaseQuotedIdentifiers; // 16
    public Boolean storesUpperCaseQuotedIdentifiers; // 17
    public Boolean storesLowerCaseQuotedIdentifiers; // 18
    public Boolean storesMixedCaseQuotedIdentifiers; // 19
    /**
     * By JDBC rule this is a single space when the database does not quote identifiers.
     */
    public String identifierQuoteString; // 20
    /**
     * JDBC reports the keyword and function lists as comma-separated names.
     */
    public String SQLKeywords; // 21
    public String numericFunctions; // 22
    public String stringFunctions; // 23
    public String systemFunctions; // 24
    public String timeDateFunctions; // 25
    /**
     * This string escapes "_" and "%" in the pattern arguments of the metadata methods.
     */
    public String searchStringEscape; // 26
    public String extraNameCharacters; // 27
    public Boolean supportsAlterTableWithAddColumn; // 28
    public Boolean supportsAlterTableWithDropColumn; // 29
    public Boolean supportsColumnAliasing; // 30
    /**
     * True when combining NULL with a non-null value gives NULL.
     */
    public Boolean nullPlusNonNullIsNull; // 31
    public Boolean supportsConvert; // 32
    public Boolean supportsTableCorrelationNames; // 33
    public Boolean supportsDifferentTableCorrelationNames; // 34
    public Boolean supportsExpressionsInOrderBy; // 35
    public Boolean supportsOrderByUnrelated; // 36
    public Boolean supportsGroupBy; // 37
    public Boolean supportsGroupByUnrelated; // 38
    public Boolean supportsGroupByBeyondSelect; // 39
    public Boolean supportsLikeEscapeClause; // 40
    public Boolean supportsMultipleResultSets; // 41
    public Boolean supportsMultipleTransactions; // 42
    public Boolean supportsNonNullableColumns; // 43
    public Boolean supportsMinimumSQLGrammar; // 44
    public Boolean supportsCoreSQLGrammar; // 45
    public Boolean supportsExtendedSQLGrammar; // 46
    public Boolean supportsANSI92EntryLevelSQL; // 47
    public Boolean supportsANSI92IntermediateSQL; // 48
    public Boolean supportsANSI92FullSQL; // 49
    public Boolean supportsIntegrityEnhancementFacility; // 50
    public Boolean supportsOuterJoins; // 51
    public Boolean supportsFullOuterJoins; // 52
    public Boolean supportsLimitedOuterJoins; // 53
    public String schemaTerm; // 54
    public String procedureTerm; // 55
    public String catalogTerm; // 56
    /**
     * True when the catalog name comes before the table name in a qualified name, joined by
     * catalogSeparator.
     */
    public Boolean isCatalogAtStart; // 57
    public String catalogSeparator; // 58
    public Boolean supportsSchemasInDataManipulation; // 59
    public Boolean supportsSchemasInProcedureCalls; // 60
    public Boolean supportsSchemasInTableDefinitions; // 61
    public Boolean supportsSchemasInIndexDefinitions; // 62
    public Boolean supportsSchemasInPrivilegeDefinitions; // 63
    public Boolean supportsCatalogsInDataManipulation; // 64
    public Boolean supportsCatalogsInProcedureCalls; // 65
    public Boolean supportsCatalogsInTableDefinitions; // 66
    public Boolean supportsCatalogsInIndexDefinitions; // 67
    public Boolean supportsCatalogsInPrivilegeDefinitions; // 68
    public Boolean supportsPositionedDelete; // 69
    public Boolean supportsPositionedUpdate; // 70
    public Boolean supportsSelectForUpdate; // 71
    public Boolean supportsStoredProcedures; // 72
    public Boolean supportsSubqueriesInComparisons; // 73
    public Boolean supportsSubqueriesInExists; // 74
    public Boolean supportsSubqueriesInIns; // 75
    public Boolean supportsSubqueriesInQuantifieds; // 76
    public Boolean supportsCorrelatedSubqueries; // 77
    public Boolean supportsUnion; // 78
    public Boolean supportsUnionAll; // 79
    public Boolean supportsOpenCursorsAcrossCommit; // 80
    public Boolean supportsOpenCursorsAcrossRollback; // 81
    public Boolean supportsOpenStatementsAcrossCommit; // 82
    public Boolean supportsOpenStatementsAcrossRollback; // 83
    /**
     * In JDBC, a maximum of 0 means no limit or unknown.
     */
    public Integer maxBinaryLiteralLength; // 84
    public Integer maxCharLiteralLength; // 85
    public Integer maxColumnNameLength; // 86
    public Integer maxColumnsInGroupBy; // 87
    public Integer maxColumnsInIndex; // 88
    public Integer maxColumnsInOrderBy; // 89
    public Integer maxColumnsInSelect; // 90
    public Integer maxColumnsInTable; // 91
    public Integer maxConnections; // 92
    public Integer maxCursorNameLength; // 93
    public Integer maxIndexLength; // 94
    public Integer maxSchemaNameLength; // 95
    public Integer maxProcedureNameLength; // 96
    public Integer maxCatalogNameLength; // 97
    public Integer maxRowSize; // 98
    /**
     * Says whether maxRowSize counts LONGVARCHAR and LONGVARBINARY data.
     */
    public Boolean doesMaxRowSizeIncludeBlobs; // 99
    public Integer maxStatementLength; // 100
    public Integer maxStatements; // 101
    public Integer maxTableNameLength; // 102
    public Integer maxTablesInSelect; // 103
    public Integer maxUserNameLength; // 104
    /**
     * Holds one of the Connection.TRANSACTION_ constants.
     */
    public Integer defaultTransactionIsolation; // 105
    public Boolean supportsTransactions; // 106
    /**
     * Each of these four says whether the matching Connection.TRANSACTION_ level is supported.
     */
    public Boolean supportsTransactionIsolationLevelReadCommited; // 107
    public Boolean supportsTransactionIsolationLevelReadUncommited; // 108
    public Boolean supportsTransactionIsolationLevelRepeatableRead; // 109
    public Boolean supportsTransactionIsolationLevelSerializable; // 110
    public Boolean supportsDataDefinitionAndDataManipulationTransactions; // 111
    public Boolean supportsDataManipulationTransactionsOnly; // 112
    public Boolean dataDefinitionCausesTransactionCommit; // 113
    public Boolean dataDefinitionIgnoredInTransactions; // 114
    public Boolean supportsResultSetTypeScrollInsensitive; // 115
    public Boolean supportsResultSetTypeScrollSensitive; // 116
    /**
     * The JDBC visibility and detection methods take a ResultSet type as their argument. Here each
     * type has its own field, named by suffix: ForwardOnly, ScrollInsensitive and ScrollSensitive
     * stand for TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE and TYPE_SCROLL_SENSITIVE.
     */
    public Boolean ownUpdatesAreVisibleForwardOnly; // 117
    public Boolean ownUpdatesAreVisibleScrollInsensitive; // 118
    public Boolean ownUpdatesAreVisibleScrollSensitive; // 119
    public Boolean ownDeletesAreVisibleForwardOnly; // 120
    public Boolean ownDeletesAreVisibleScrollInsensitive; // 121
    public Boolean ownDeletesAreVisibleScrollSensitive; // 122
    public Boolean ownInsertsAreVisibleForwardOnly; // 123
    public Boolean ownInsertsAreVisibleScrollInsensitive; // 124
    public Boolean ownInsertsAreVisibleScrollSensitive; // 125
    public Boolean othersUpdatesAreVisibleForwardOnly; // 126
    public Boolean othersUpdatesAreVisibleScrollInsensitive; // 127
    public Boolean othersUpdatesAreVisibleScrollSensitive; // 128
    public Boolean othersDeletesAreVisibleForwardOnly; // 129
    public Boolean othersDeletesAreVisibleScrollInsensitive; // 130
    public Boolean othersDeletesAreVisibleScrollSensitive; // 131
    public Boolean othersInsertsAreVisibleForwardOnly; // 132
    public Boolean othersInsertsAreVisibleScrollInsensitive; // 133
    public Boolean othersInsertsAreVisibleScrollSensitive; // 134
    public Boolean updatesAreDetectedForwardOnly; // 135
    public Boolean updatesAreDetectedScrollInsensitive; // 136
    public Boolean updatesAreDetectedScrollSensitive; // 137
    public Boolean deletesAreDetectedForwardOnly; // 138
    public Boolean deletesAreDetectedScrollInsensitive; // 139
    public Boolean deletesAreDetectedScrollSensitive; // 140
    public Boolean insertsAreDetectedForwardOnly; // 141
    public Boolean insertsAreDetectedScrollInsensitive; // 142
    public Boolean insertsAreDetectedScrollSensitive; // 143
    public Boolean supportsBatchUpdates; // 144
    /**
     * True when changes made through a LOB locator go to a copy rather than to the stored value.
     */
    public Boolean locatorsUpdateCopy; // 145
    public Boolean supportsSavepoints; // 146
    public Boolean supportsNamedParameters; // 147
    public Boolean supportsMultipleOpenResults; // 148
    public Boolean supportsGetGeneratedKeys; // 149
    /**
     * Either ResultSet.HOLD_CURSORS_OVER_COMMIT or ResultSet.CLOSE_CURSORS_AT_COMMIT.
     */
    public Integer resultSetHoldability; // 151
    public Integer databaseMajorVersion; // 152
    public Integer databaseMinorVersion; // 153
    /**
     * Either DatabaseMetaData.sqlStateXOpen or DatabaseMetaData.sqlStateSQL.
     */
    public Integer sqlStateType; // 154

    /**
     * Binds this metadata to its connection.
     */
    public void setup(BaseConnection connection)
    {
        this.connection = connection;
    }

    /**
     * Fills the field with the given number.
     */
    public abstract void initializeNonResultSetMetaData(int ix) throws SQLException;

    /**
     * Not a numbered field, so nothing here keeps the answer between calls.
     */
    protected abstract String getUserName() throws SQLException;

    /**
     * Takes java.sql.Types codes. Unlike field 32, the answer depends on the arguments, so no
     * field holds it.
     */
    public abstract boolean supportsConvert(int fromType, int toType) throws SQLException;
}
