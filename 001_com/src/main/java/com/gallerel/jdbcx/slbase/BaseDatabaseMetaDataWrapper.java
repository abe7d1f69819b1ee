package com.gallerel.jdbcx.slbase;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * DatabaseMetaData handed out through a connection wrapper; getConnection gives the wrapper.
 */
public class BaseDatabaseMetaDataWrapper implements DatabaseMetaData
{
	/**
	 * Null once notifyGarbage has run. The delegating methods do not test it first; they rely on
	 * the NullPointerException that follows to report the closed state.
	 */
	DatabaseMetaData realDatabaseMetaData;
	/**
	 * closedException dereferences this field and getConnection returns it, so it must not be
	 * null.
	 */
	protected BaseConnectionWrapper connection;

	/**
	 * Package-private: only code in this package pairs a real metadata object with the wrapper
	 * connection it belongs to.
	 */
	BaseDatabaseMetaDataWrapper(DatabaseMetaData realDatabaseMetaData, BaseConnectionWrapper connection)
	{
		this.realDatabaseMetaData = realDatabaseMetaData;
		this.connection = connection;
	}

	/**
	 * The connection wrapper builds the exception, so closed metadata reports the same error as a
	 * closed connection.
	 */
	protected SQLException closedException()
	{
		return connection.closedException();
	}

	/**
	 * Drops the real metadata. From then on every method here fails with closedException, and this
	 * object no longer keeps the real one reachable.
	 */
	void notifyGarbage()
	{
		realDatabaseMetaData = null;
	}

	/**
	 * Checked explicitly because returning the wrapper never touches the real metadata, so no
	 * NullPointerException would signal closure here.
	 */
	public Connection getConnection() throws SQLException
	{
		if (realDatabaseMetaData == null)
			throw closedException();
		// Gives the wrapper, not the real connection, so a caller going from metadata back to its
		// connection stays on the wrapped side.
		return connection;
	}

    /**
     * Every method below follows this pattern: call the real metadata directly and turn a
     * NullPointerException into closedException. An NullPointerException raised inside the real
     * call is reported the same way, and the caught exception is not chained. Returned result sets
     * come straight from the real metadata, unwrapped.
     */
    public java.sql.ResultSet getAttributes(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getAttributes(p0, p1, p2, p3);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean isReadOnly() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.isReadOnly();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Per JDBC, null when the real metadata cannot form a URL.
     */
    public java.lang.String getURL() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getURL();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean allProceduresAreCallable() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.allProceduresAreCallable();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean allTablesAreSelectable() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.allTablesAreSelectable();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getUserName() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getUserName();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean nullsAreSortedHigh() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.nullsAreSortedHigh();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean nullsAreSortedLow() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.nullsAreSortedLow();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean nullsAreSortedAtStart() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.nullsAreSortedAtStart();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean nullsAreSortedAtEnd() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.nullsAreSortedAtEnd();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getDatabaseProductName() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getDatabaseProductName();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getDatabaseProductVersion() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getDatabaseProductVersion();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getDriverName() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getDriverName();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getDriverVersion() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getDriverVersion();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The interface declares no SQLException here, so closure surfaces as an unchecked
     * IllegalStateException carrying the same message closedException would give.
     */
    public int getDriverMajorVersion() {
        try {
            return realDatabaseMetaData.getDriverMajorVersion();
        } catch (NullPointerException npe) {
            throw new IllegalStateException(closedException().getMessage());
        }
    }

    /**
     * Same unchecked conversion as getDriverMajorVersion, for the same reason.
     */
    public int getDriverMinorVersion() {
        try {
            return realDatabaseMetaData.getDriverMinorVersion();
        } catch (NullPointerException npe) {
            throw new IllegalStateException(closedException().getMessage());
        }
    }

    public boolean usesLocalFiles() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.usesLocalFiles();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean usesLocalFilePerTable() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.usesLocalFilePerTable();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsMixedCaseIdentifiers() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsMixedCaseIdentifiers();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean storesUpperCaseIdentifiers() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.storesUpperCaseIdentifiers();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean storesLowerCaseIdentifiers() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.storesLowerCaseIdentifiers();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean storesMixedCaseIdentifiers() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.storesMixedCaseIdentifiers();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsMixedCaseQuotedIdentifiers() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsMixedCaseQuotedIdentifiers();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean storesUpperCaseQuotedIdentifiers() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.storesUpperCaseQuotedIdentifiers();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean storesLowerCaseQuotedIdentifiers() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.storesLowerCaseQuotedIdentifiers();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean storesMixedCaseQuotedIdentifiers() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.storesMixedCaseQuotedIdentifiers();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Per JDBC, a single space means identifier quoting is not supported.
     */
    public java.lang.String getIdentifierQuoteString() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getIdentifierQuoteString();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Per JDBC, a comma-separated list of keywords beyond SQL:2003; it may be empty.
     */
    public java.lang.String getSQLKeywords() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getSQLKeywords();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getNumericFunctions() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getNumericFunctions();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getStringFunctions() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getStringFunctions();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getSystemFunctions() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getSystemFunctions();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getTimeDateFunctions() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getTimeDateFunctions();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getSearchStringEscape() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getSearchStringEscape();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getExtraNameCharacters() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getExtraNameCharacters();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsAlterTableWithAddColumn() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsAlterTableWithAddColumn();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsAlterTableWithDropColumn() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsAlterTableWithDropColumn();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsColumnAliasing() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsColumnAliasing();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean nullPlusNonNullIsNull() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.nullPlusNonNullIsNull();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsConvert() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsConvert();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Both ints are java.sql.Types codes and pass through in order, source type first.
     */
    public boolean supportsConvert(int p0, int p1) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsConvert(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsTableCorrelationNames() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsTableCorrelationNames();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsDifferentTableCorrelationNames() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsDifferentTableCorrelationNames();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsExpressionsInOrderBy() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsExpressionsInOrderBy();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsOrderByUnrelated() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsOrderByUnrelated();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsGroupBy() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsGroupBy();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsGroupByUnrelated() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsGroupByUnrelated();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsGroupByBeyondSelect() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsGroupByBeyondSelect();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsLikeEscapeClause() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsLikeEscapeClause();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsMultipleResultSets() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsMultipleResultSets();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsMultipleTransactions() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsMultipleTransactions();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsNonNullableColumns() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsNonNullableColumns();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsMinimumSQLGrammar() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsMinimumSQLGrammar();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsCoreSQLGrammar() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsCoreSQLGrammar();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsExtendedSQLGrammar() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsExtendedSQLGrammar();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsANSI92EntryLevelSQL() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsANSI92EntryLevelSQL();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsANSI92IntermediateSQL() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsANSI92IntermediateSQL();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsANSI92FullSQL() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsANSI92FullSQL();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsIntegrityEnhancementFacility() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsIntegrityEnhancementFacility();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsOuterJoins() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsOuterJoins();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsFullOuterJoins() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsFullOuterJoins();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsLimitedOuterJoins() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsLimitedOuterJoins();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getSchemaTerm() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getSchemaTerm();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getProcedureTerm() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getProcedureTerm();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getCatalogTerm() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getCatalogTerm();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean isCatalogAtStart() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.isCatalogAtStart();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getCatalogSeparator() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getCatalogSeparator();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsSchemasInDataManipulation() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsSchemasInDataManipulation();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsSchemasInProcedureCalls() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsSchemasInProcedureCalls();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsSchemasInTableDefinitions() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsSchemasInTableDefinitions();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsSchemasInIndexDefinitions() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsSchemasInIndexDefinitions();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsSchemasInPrivilegeDefinitions() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsSchemasInPrivilegeDefinitions();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsCatalogsInDataManipulation() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsCatalogsInDataManipulation();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsCatalogsInProcedureCalls() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsCatalogsInProcedureCalls();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsCatalogsInTableDefinitions() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsCatalogsInTableDefinitions();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsCatalogsInIndexDefinitions() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsCatalogsInIndexDefinitions();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsCatalogsInPrivilegeDefinitions() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsCatalogsInPrivilegeDefinitions();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsPositionedDelete() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsPositionedDelete();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsPositionedUpdate() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsPositionedUpdate();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsSelectForUpdate() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsSelectForUpdate();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsStoredProcedures() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsStoredProcedures();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsSubqueriesInComparisons() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsSubqueriesInComparisons();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsSubqueriesInExists() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsSubqueriesInExists();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsSubqueriesInIns() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsSubqueriesInIns();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsSubqueriesInQuantifieds() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsSubqueriesInQuantifieds();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsCorrelatedSubqueries() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsCorrelatedSubqueries();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsUnion() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsUnion();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsUnionAll() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsUnionAll();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsOpenCursorsAcrossCommit() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsOpenCursorsAcrossCommit();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsOpenCursorsAcrossRollback() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsOpenCursorsAcrossRollback();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsOpenStatementsAcrossCommit() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsOpenStatementsAcrossCommit();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsOpenStatementsAcrossRollback() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsOpenStatementsAcrossRollback();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Per JDBC, 0 from this and the other getMax methods below means no limit or unknown; the
     * value passes through unchanged.
     */
    public int getMaxBinaryLiteralLength() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getMaxBinaryLiteralLength();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getMaxCharLiteralLength() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getMaxCharLiteralLength();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getMaxColumnNameLength() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getMaxColumnNameLength();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getMaxColumnsInGroupBy() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getMaxColumnsInGroupBy();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getMaxColumnsInIndex() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getMaxColumnsInIndex();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getMaxColumnsInOrderBy() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getMaxColumnsInOrderBy();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getMaxColumnsInSelect() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getMaxColumnsInSelect();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getMaxColumnsInTable() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getMaxColumnsInTable();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getMaxConnections() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getMaxConnections();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getMaxCursorNameLength() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getMaxCursorNameLength();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getMaxIndexLength() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getMaxIndexLength();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getMaxSchemaNameLength() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getMaxSchemaNameLength();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getMaxProcedureNameLength() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getMaxProcedureNameLength();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getMaxCatalogNameLength() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getMaxCatalogNameLength();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getMaxRowSize() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getMaxRowSize();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean doesMaxRowSizeIncludeBlobs() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.doesMaxRowSizeIncludeBlobs();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getMaxStatementLength() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getMaxStatementLength();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getMaxStatements() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getMaxStatements();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getMaxTableNameLength() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getMaxTableNameLength();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getMaxTablesInSelect() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getMaxTablesInSelect();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getMaxUserNameLength() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getMaxUserNameLength();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Gives one of the Connection.TRANSACTION_ constants.
     */
    public int getDefaultTransactionIsolation() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getDefaultTransactionIsolation();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsTransactions() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsTransactions();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The int is a Connection.TRANSACTION_ constant, passed through unchecked.
     */
    public boolean supportsTransactionIsolationLevel(int p0) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsTransactionIsolationLevel(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsDataDefinitionAndDataManipulationTransactions();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsDataManipulationTransactionsOnly() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsDataManipulationTransactionsOnly();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean dataDefinitionCausesTransactionCommit() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.dataDefinitionCausesTransactionCommit();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean dataDefinitionIgnoredInTransactions() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.dataDefinitionIgnoredInTransactions();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * All three strings pass through unchanged; per JDBC a null catalog or schema pattern drops
     * that criterion from the search.
     */
    public java.sql.ResultSet getProcedures(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getProcedures(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.ResultSet getProcedureColumns(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getProcedureColumns(p0, p1, p2, p3);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The type array passes through as given; per JDBC a null array asks for all table types.
     */
    public java.sql.ResultSet getTables(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String[] p3) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getTables(p0, p1, p2, p3);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The pattern-taking form; the no-argument form below lists all schemas.
     */
    public java.sql.ResultSet getSchemas(java.lang.String p0, java.lang.String p1) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getSchemas(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.ResultSet getSchemas() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getSchemas();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.ResultSet getCatalogs() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getCatalogs();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.ResultSet getTableTypes() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getTableTypes();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.ResultSet getColumns(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getColumns(p0, p1, p2, p3);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.ResultSet getColumnPrivileges(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getColumnPrivileges(p0, p1, p2, p3);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.ResultSet getTablePrivileges(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getTablePrivileges(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The int scope and boolean nullable flag pass through in order after the three names.
     */
    public java.sql.ResultSet getBestRowIdentifier(java.lang.String p0, java.lang.String p1, java.lang.String p2, int p3, boolean p4) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getBestRowIdentifier(p0, p1, p2, p3, p4);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.ResultSet getVersionColumns(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getVersionColumns(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.ResultSet getPrimaryKeys(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getPrimaryKeys(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.ResultSet getImportedKeys(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getImportedKeys(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.ResultSet getExportedKeys(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getExportedKeys(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Arguments pass in order: the first three name the parent (primary key) table, the last three
     * the foreign key table.
     */
    public java.sql.ResultSet getCrossReference(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4, java.lang.String p5) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getCrossReference(p0, p1, p2, p3, p4, p5);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.ResultSet getTypeInfo() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getTypeInfo();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The two booleans pass through in order: unique indexes only, then whether approximate
     * statistics are acceptable.
     */
    public java.sql.ResultSet getIndexInfo(java.lang.String p0, java.lang.String p1, java.lang.String p2, boolean p3, boolean p4) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getIndexInfo(p0, p1, p2, p3, p4);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The int is a ResultSet TYPE_ constant, passed through unchecked.
     */
    public boolean supportsResultSetType(int p0) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsResultSetType(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The ints pass in order: a ResultSet TYPE_ constant, then a CONCUR_ constant.
     */
    public boolean supportsResultSetConcurrency(int p0, int p1) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsResultSetConcurrency(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The int is a ResultSet TYPE_ constant; the same holds for the visibility and detection
     * checks that follow.
     */
    public boolean ownUpdatesAreVisible(int p0) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.ownUpdatesAreVisible(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean ownDeletesAreVisible(int p0) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.ownDeletesAreVisible(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean ownInsertsAreVisible(int p0) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.ownInsertsAreVisible(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean othersUpdatesAreVisible(int p0) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.othersUpdatesAreVisible(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean othersDeletesAreVisible(int p0) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.othersDeletesAreVisible(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean othersInsertsAreVisible(int p0) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.othersInsertsAreVisible(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean updatesAreDetected(int p0) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.updatesAreDetected(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean deletesAreDetected(int p0) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.deletesAreDetected(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean insertsAreDetected(int p0) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.insertsAreDetected(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsBatchUpdates() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsBatchUpdates();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The int array passes through as given; per JDBC a null array asks for all user-defined
     * types.
     */
    public java.sql.ResultSet getUDTs(java.lang.String p0, java.lang.String p1, java.lang.String p2, int[] p3) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getUDTs(p0, p1, p2, p3);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsSavepoints() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsSavepoints();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsNamedParameters() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsNamedParameters();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsMultipleOpenResults() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsMultipleOpenResults();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsGetGeneratedKeys() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsGetGeneratedKeys();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.ResultSet getSuperTypes(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getSuperTypes(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.ResultSet getSuperTables(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getSuperTables(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The int is ResultSet.HOLD_CURSORS_OVER_COMMIT or CLOSE_CURSORS_AT_COMMIT.
     */
    public boolean supportsResultSetHoldability(int p0) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsResultSetHoldability(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Gives ResultSet.HOLD_CURSORS_OVER_COMMIT or CLOSE_CURSORS_AT_COMMIT.
     */
    public int getResultSetHoldability() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getResultSetHoldability();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getDatabaseMajorVersion() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getDatabaseMajorVersion();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getDatabaseMinorVersion() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getDatabaseMinorVersion();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getJDBCMajorVersion() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getJDBCMajorVersion();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getJDBCMinorVersion() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getJDBCMinorVersion();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Gives DatabaseMetaData.sqlStateXOpen or sqlStateSQL.
     */
    public int getSQLStateType() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getSQLStateType();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean locatorsUpdateCopy() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.locatorsUpdateCopy();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsStatementPooling() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsStatementPooling();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.RowIdLifetime getRowIdLifetime() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getRowIdLifetime();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean supportsStoredFunctionsUsingCallSyntax() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.supportsStoredFunctionsUsingCallSyntax();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean autoCommitFailureClosesAllResultSets() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.autoCommitFailureClosesAllResultSets();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.ResultSet getClientInfoProperties() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getClientInfoProperties();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.ResultSet getFunctions(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getFunctions(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.ResultSet getFunctionColumns(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getFunctionColumns(p0, p1, p2, p3);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.ResultSet getPseudoColumns(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.getPseudoColumns(p0, p1, p2, p3);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean generatedKeyAlwaysReturned() throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.generatedKeyAlwaysReturned();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Only the real metadata's answer counts; this wrapper's own type is never matched here.
     */
    public <T> T unwrap(java.lang.Class<T> p0) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.unwrap(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * As with unwrap, only the real metadata's wrapper chain is examined; this class itself is not
     * considered.
     */
    public boolean isWrapperFor(java.lang.Class<?> p0) throws java.sql.SQLException {
        try {
            return realDatabaseMetaData.isWrapperFor(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }
}
