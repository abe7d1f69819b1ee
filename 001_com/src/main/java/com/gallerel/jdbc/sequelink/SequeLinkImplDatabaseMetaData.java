/*
 * Works out the capabilities of a SequeLink connection's database, in the form JDBC database
 * metadata reports, by reading numbered properties from the connection's pid list.
 * initializeNonResultSetMetaData takes an index and runs the matching private helper. It stores
 * the result in a field inherited from BaseImplDatabaseMetaData. Each helper reads one property
 * through getPidInt, getPidInteger or getPidString, all of which pass the same diagnostic list,
 * and then compares it to a code, tests a bit, or builds a comma-separated name list. The
 * constructor has to run first, because it sets the pid list and caches the default isolation
 * level. Several answers are fixed constants that make no lookup at all.
 */
package com.gallerel.jdbc.sequelink;

import com.gallerel.jdbc.slbase.BaseImplDatabaseMetaData;
import com.gallerel.jdbc.slbase.BaseResultSetFilterDescriptor;
import com.gallerel.jdbc.slbase.BaseResultSetSortDescriptor;
import com.gallerel.sequelink.ctxt.PidList;
import com.gallerel.sequelink.jdbc.Utils;
import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.sequelink.ssp.Message;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Final class. Besides the private helpers it exposes only the index-driven initializer,
 * supportsConvert(int, int) and the small protected overrides, and the helpers are reached through
 * those.
 */
public final class SequeLinkImplDatabaseMetaData
	extends BaseImplDatabaseMetaData
{

	/**
	 * Connection this metadata describes; the constructor takes its pid list from it.
	 */
	private SequeLinkImplConnection	implCon;

	/**
	 * Diagnostic list handed to every pid lookup. It holds whatever DiagnosticList.GetADummyList
	 * returns, and it is set once in the constructor.
	 */
	private DiagnosticList		dl;
	/**
	 * Source of every server-derived value in this class; all three getPid helpers read from it.
	 */
	private PidList			pl;

	/**
	 * Default isolation level, computed once in the constructor and returned by
	 * getDefaultTransactionIsolation without a new lookup.
	 */
	private int			_defaultTransactionIsolation;


	/**
	 * Sets pl and dl before the isolation lookup at the end, because getPidInt dereferences both.
	 * If the lookup were moved above these assignments, it would call through a null pl and throw
	 * NullPointerException. Any SQLException from that lookup escapes, so no instance is built.
	 */
	SequeLinkImplDatabaseMetaData(SequeLinkImplConnection implCon)
	    throws SQLException
	{
	    this.implCon = implCon;

	    this.dl = DiagnosticList.GetADummyList();
	    this.pl = implCon.getPidList();


	    // The raw property value goes through Utils.NativeToJdbcTxnIsolation before it is cached.
	    // Later reads use this int, so the isolation value is fixed for the life of this object.
	    _defaultTransactionIsolation = Utils.NativeToJdbcTxnIsolation( getPidInt(11167) );
	}


	/**
	 * True only when the property equals 1; zero or any other code gives false.
	 */
	private boolean
	allProceduresAreCallable()
	    throws SQLException
	{
	    return (getPidInt(11100) == 1);
	}


	private boolean
	allTablesAreSelectable()
	    throws SQLException
	{
	    return (getPidInt(11101) == 1);
	}


	/*
	 * Joins the names whose flag is set in the bit mask; every name
	 * starts with a comma, so the leading one is dropped.
	 */
	private String
	commaSeparatedList(int listBitMask, int[] flags, String[] names)
	{
	    // Flag i selects name i, so names must have at least as many entries as flags. Bits in the
	    // mask that match no flag are ignored, and a flag listed twice would add its name twice.
	    int		i;
	    StringBuffer buf = new StringBuffer();

	    // Output order follows the array order, not the bit order. In getNumericFunctions, a mask
	    // of 1 | 262144 yields ",ABS,ATAN2" here, because ATAN2 is paired with 262144 at index 8.
	    for (i = 0; i < flags.length; i++)
	      if ((listBitMask & flags[i]) != 0)
		buf.append(names[i]);

	    String bufstr = buf.toString();

	    int	buflen = bufstr.length();

	    // Drops the leading comma of the first name, turning ",ABS,ATAN2" into "ABS,ATAN2". When
	    // no flag matched, the buffer is empty, the substring is skipped and the result is "".
	    if (buflen != 0)
	      bufstr = bufstr.substring(1,buflen);

	    return bufstr;
	}


	/**
	 * Property 11166 is read as a single code by five helpers: 0 means no transactions, 1 gives
	 * DML only, 2 gives DDL and DML, 3 gives this method and 4 gives
	 * dataDefinitionIgnoredInTransactions. Because each tests equality, at most one of the four
	 * code-specific answers is true.
	 */
	private boolean
	dataDefinitionCausesTransactionCommit()
	    throws SQLException
	{
	    return (getPidInt(11166) == 3);
	}


	private boolean
	dataDefinitionIgnoredInTransactions()
	    throws SQLException
	{
	    return (getPidInt(11166) == 4);
	}


	/**
	 * Returns the Integer object from the pid list as is; databaseMinorVersion below does the same
	 * with its own property.
	 */
	private Integer
	databaseMajorVersion()
	    throws SQLException
	{
	    return getPidInteger(11402);
	}


	private Integer
	databaseMinorVersion()
	    throws SQLException
	{
	    return getPidInteger(11403);
	}


	/**
	 * Fixed false with no lookup. The insertsAreDetected and updatesAreDetected groups follow the
	 * same pattern for all three cursor types.
	 */
	private boolean
	deletesAreDetectedForwardOnly()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	deletesAreDetectedScrollInsensitive()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	deletesAreDetectedScrollSensitive()
	    throws SQLException
	{
	    return false;
	}


	/**
	 * True only for the value 1.
	 */
	private boolean
	doesMaxRowSizeIncludeBlobs()
	    throws SQLException
	{
	    return (getPidInt(11276) == 1);
	}


	/**
	 * String answers like this one pass the property string through unchanged; no trimming or null
	 * handling happens here.
	 */
	private String
	getCatalogSeparator()
	    throws SQLException
	{
	    return getPidString(11159);
	}


	private String
	getCatalogTerm()
	    throws SQLException
	{
	    return getPidString(11160);
	}


	private String
	getDatabaseProductName()
	    throws SQLException
	{
	    return getPidString(11129);
	}


	private String
	getDatabaseProductVersion()
	    throws SQLException
	{
	    return getPidString(11130);
	}


	/**
	 * Boxes the value cached by the constructor, so this call never reaches the pid list.
	 */
	private Integer
	getDefaultTransactionIsolation()
	    throws SQLException
	{
	    return new Integer(_defaultTransactionIsolation);
	}


	private String
	getDriverName()
	    throws SQLException
	{
	    return "SequeLink";
	}


	private String
	getExtraNameCharacters()
	    throws SQLException
	{
	    return getPidString(11245);
	}


	private String
	getIdentifierQuoteString()
	    throws SQLException
	{
	    return getPidString(11133);
	}


	/**
	 * Fixed at zero with no lookup. In JDBC metadata a zero limit means there is no limit or it is
	 * not known. getMaxCharLiteralLength, getMaxConnections and getMaxStatementLength answer the
	 * same way.
	 */
	private Integer
	getMaxBinaryLiteralLength()
	    throws SQLException
	{
	    return new Integer(0);
	}


	/**
	 * Limits like this one come straight from getPidInteger, so the field receives whatever
	 * Integer the pid list returns.
	 */
	private Integer
	getMaxCatalogNameLength()
	    throws SQLException
	{
	    return getPidInteger(11148);
	}


	private Integer
	getMaxCharLiteralLength()
	    throws SQLException
	{
	    return new Integer(0);
	}


	private Integer
	getMaxColumnNameLength()
	    throws SQLException
	{
	    return getPidInteger(11144);
	}


	private Integer
	getMaxColumnsInGroupBy()
	    throws SQLException
	{
	    return getPidInteger(11230);
	}


	private Integer
	getMaxColumnsInIndex()
	    throws SQLException
	{
	    return getPidInteger(11231);
	}


	private Integer
	getMaxColumnsInOrderBy()
	    throws SQLException
	{
	    return getPidInteger(11232);
	}


	private Integer
	getMaxColumnsInSelect()
	    throws SQLException
	{
	    return getPidInteger(11233);
	}


	private Integer
	getMaxColumnsInTable()
	    throws SQLException
	{
	    return getPidInteger(11234);
	}


	private Integer
	getMaxConnections()
	    throws SQLException
	{
	    return new Integer(0);
	}


	private Integer
	getMaxCursorNameLength()
	    throws SQLException
	{
	    return getPidInteger(11145);
	}


	private Integer
	getMaxIndexLength()
	    throws SQLException
	{
	    return getPidInteger(11236);
	}


	private Integer
	getMaxProcedureNameLength()
	    throws SQLException
	{
	    return getPidInteger(11147);
	}


	private Integer
	getMaxRowSize()
	    throws SQLException
	{
	    return getPidInteger(11275);
	}


	private Integer
	getMaxSchemaNameLength()
	    throws SQLException
	{
	    return getPidInteger(11146);
	}


	private Integer
	getMaxStatementLength()
	    throws SQLException
	{
	    return new Integer(0);
	}


	private Integer
	getMaxStatements()
	    throws SQLException
	{
	    return getPidInteger(11102);
	}


	private Integer
	getMaxTableNameLength()
	    throws SQLException
	{
	    return getPidInteger(11149);
	}


	private Integer
	getMaxTablesInSelect()
	    throws SQLException
	{
	    return getPidInteger(11237);
	}


	private Integer
	getMaxUserNameLength()
	    throws SQLException
	{
	    // this is the same as MaxSchemaNameLength...
	    return getMaxSchemaNameLength();
	}


	/**
	 * Builds the numeric function list from the bit mask in property 11152. flags and names are
	 * parallel arrays of 24 entries each, and commaSeparatedList relies on that. When adding a
	 * function, insert its flag and its name at the same index, or every later pairing shifts.
	 */
	private String
	getNumericFunctions()
	    throws SQLException
	{
	    return commaSeparatedList(
	      getPidInt(11152),
	      new int[] { 
		1,
		2,
		4,
		8,
		16,
		32,
		64,
		128,
		262144,
		256,
		512,
		1024,
		524288,
		2048,
		65536,
		1048576,
		2097152,
		131072,
		4194304,
		4096,
		8192,
		16384,
		32768,
		8388608,
	      },
	      new String[] { 
	        ",ABS"     , ",ACOS" , ",ASIN" , ",ATAN" ,
		",ATAN2"   , ",CEILING" , ",COS" , ",COT" ,
		",DEGREES" , ",EXP" , ",FLOOR" , ",LOG" ,
		",LOG10"   , ",MOD" , ",PI" , ",POWER" ,
		",RADIANS" , ",RAND" , ",ROUND" , ",SIGN" ,
		",SIN"     , ",SQRT" , ",TAN" , ",TRUNCATE"
	      }
	    );
	}


	/**
	 * All integer lookups go through here. getPidInteger and getPidString below differ only in
	 * return type, and each passes the shared dl with the requested pid.
	 */
	private int
	getPidInt(int pid)
	    throws SQLException
	{
	    return pl.getPidInt(pid, dl);
	}


	private Integer
	getPidInteger(int pid)
	    throws SQLException
	{
	    return pl.getPidInteger(pid, dl);
	}


	private String
	getPidString(int pid)
	    throws SQLException
	{
	    return pl.getPidString(pid, dl);
	}


	private String
	getProcedureTerm()
	    throws SQLException
	{
	    return getPidString(11158);
	}


	protected String
	getResultSetSQL(int resultSetNameId
			,BaseResultSetFilterDescriptor filter
			,BaseResultSetSortDescriptor sort
			)
	{
	    return null;
	}


	private String
	getSQLKeywords()
	    throws SQLException
	{
	    return getPidString(11228);
	}


	private String
	getSchemaTerm()
	    throws SQLException
	{
	    return getPidString(11156);
	}


	private String
	getSearchStringEscape()
	    throws SQLException
	{
	    return getPidString(11161);
	}


	/**
	 * String function list from property 11162, with 19 parallel flags and names. For example, a
	 * mask of 8192 | 1 selects ASCII at index 0 and CONCAT at index 2, giving "ASCII,CONCAT".
	 */
	private String
	getStringFunctions()
	    throws SQLException
	{
	    return commaSeparatedList(
	      getPidInt(11162),
	      new int[] {
		8192,
		16384,
		1,
		32768,
		2,
		64,
		4,
		16,
		32,
		65536,
		8,
		128,
		256,
		512,
		1024,
		131072,
		262144,
		2048,
		4096,
	      },
	      new String[] {
	        ",ASCII" , ",CHAR" , ",CONCAT" , ",DIFFERENCE" ,
		",INSERT" , ",LCASE" , ",LEFT" , ",LENGTH" ,
		",LOCATE" , ",LOCATE_2" , ",LTRIM" , ",REPEAT" ,
		",REPLACE" , ",RIGHT" , ",RTRIM" , ",SOUNDEX" ,
		",SPACE" , ",SUBSTRING" , ",UCASE"
	      }
	    );
	}


	/**
	 * Three parallel entries, where flag 2 gives DBNAME, 4 gives IFNULL and 1 gives USERNAME. A
	 * mask of 5 matches 4 and 1, giving "IFNULL,USERNAME".
	 */
	private String
	getSystemFunctions()
	    throws SQLException
	{
	    return commaSeparatedList(
	      getPidInt(11163),
	      new int[] {
	  	2,
		4,
		1,
	      },
	      new String[] {
	        ",DBNAME" , ",IFNULL" , ",USERNAME"
	      }
	    );
	}


	/**
	 * Time and date function list from property 11165, with 17 parallel entries. A mask of 2 | 1
	 * selects CURDATE at index 0 and NOW at index 10, giving "CURDATE,NOW".
	 */
	private String
	getTimeDateFunctions()
	    throws SQLException
	{
	    return commaSeparatedList(
	      getPidInt(11165),
	      new int[] {
		2,
		512,
		32768,
		4,
		8,
		16,
		1024,
		2048,
		32,
		65536,
		1,
		64,
		4096,
		8192,
		16384,
		128,
		256,
	      },
	      new String[] {
		 ",CURDATE" , ",CURTIME" ,
		 ",DAYNAME" , ",DAYOFMONTH" ,
		 ",DAYOFWEEK" , ",DAYOFYEAR" ,
		 ",HOUR" , ",MINUTE" ,
		 ",MONTH" , ",MONTHNAME" ,
		 ",NOW" , ",QUARTER" ,
		 ",SECOND" , ",TIMESTAMPADD" ,
		 ",TIMESTAMPDIFF" , ",WEEK" ,
		 ",YEAR"
	      }
	    );
	}


	/**
	 * Protected so the base class can reach it; a new lookup runs on every call, and nothing here
	 * caches it.
	 */
	protected String
	getUserName()
	    throws SQLException
	{
	    return getPidString(11169);
	}


	/**
	 * Fills exactly one inherited metadata field, chosen by ix, by calling the matching helper.
	 * Lookup failures from the pid list propagate as SQLException and leave that field unchanged.
	 */
	public void
	initializeNonResultSetMetaData(int ix)
	    throws SQLException
	{
	    // Case labels are metadata indexes, not pid numbers, and their order carries no meaning.
	    // Each case makes its own lookups, so calling again for the same index asks the pid list
	    // again and overwrites the field.
	    switch (ix) {

	    case 1:
		// Boolean results are stored as the shared Boolean.TRUE and Boolean.FALSE constants rather
		// than new objects. Every boolean case below uses this same conversion.
		allProceduresAreCallable = allProceduresAreCallable() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 2:
		allTablesAreSelectable = allTablesAreSelectable() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 47:
		supportsANSI92EntryLevelSQL = supportsANSI92EntryLevelSQL() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 49:
		supportsANSI92FullSQL = supportsANSI92FullSQL() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 48:
		supportsANSI92IntermediateSQL = supportsANSI92IntermediateSQL() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 57:
		isCatalogAtStart = isCatalogAtStart() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 58:
		catalogSeparator = getCatalogSeparator();
		break;

	    case 56:
		catalogTerm = getCatalogTerm();
		break;

	    case 8:
		databaseProductName = getDatabaseProductName();
		break;

	    case 9:
		databaseProductVersion = getDatabaseProductVersion();
		break;

	    case 111:
		supportsDataDefinitionAndDataManipulationTransactions = supportsDataDefinitionAndDataManipulationTransactions() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 112:
		supportsDataManipulationTransactionsOnly = supportsDataManipulationTransactionsOnly() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 113:
		dataDefinitionCausesTransactionCommit = dataDefinitionCausesTransactionCommit() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 114:
		dataDefinitionIgnoredInTransactions = dataDefinitionIgnoredInTransactions() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 99:
		doesMaxRowSizeIncludeBlobs = doesMaxRowSizeIncludeBlobs() ? Boolean.TRUE : Boolean.FALSE;
		break;


	    case 105:
		// Uses the value the constructor cached, so this index needs no server lookup.
		defaultTransactionIsolation = getDefaultTransactionIsolation();
		break;


	    case 138:
		deletesAreDetectedForwardOnly = deletesAreDetectedForwardOnly() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 139:
		deletesAreDetectedScrollInsensitive = deletesAreDetectedScrollInsensitive() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 140:
		deletesAreDetectedScrollSensitive = deletesAreDetectedScrollSensitive() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 27:
		extraNameCharacters = getExtraNameCharacters();
		break;

	    case 20:
		identifierQuoteString = getIdentifierQuoteString();
		break;

	    case 141:
		insertsAreDetectedForwardOnly = insertsAreDetectedForwardOnly() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 142:
		insertsAreDetectedScrollInsensitive = insertsAreDetectedScrollInsensitive() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 143:
		insertsAreDetectedScrollSensitive = insertsAreDetectedScrollSensitive() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 3:
		isReadOnly = isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 145:
		locatorsUpdateCopy = locatorsUpdateCopy() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 84:
		maxBinaryLiteralLength = getMaxBinaryLiteralLength();
		break;

	    case 97:
		maxCatalogNameLength = getMaxCatalogNameLength();
		break;

	    case 85:
		maxCharLiteralLength = getMaxCharLiteralLength();
		break;

	    case 86:
		maxColumnNameLength = getMaxColumnNameLength();
		break;

	    case 87:
		maxColumnsInGroupBy = getMaxColumnsInGroupBy();
		break;

	    case 88:
		maxColumnsInIndex = getMaxColumnsInIndex();
		break;

	    case 89:
		maxColumnsInOrderBy = getMaxColumnsInOrderBy();
		break;

	    case 90:
		maxColumnsInSelect = getMaxColumnsInSelect();
		break;

	    case 91:
		maxColumnsInTable = getMaxColumnsInTable();
		break;

	    case 92:
		maxConnections = getMaxConnections();
		break;

	    case 93:
		maxCursorNameLength = getMaxCursorNameLength();
		break;

	    case 94:
		maxIndexLength = getMaxIndexLength();
		break;

	    case 96:
		maxProcedureNameLength = getMaxProcedureNameLength();
		break;

	    case 98:
		maxRowSize = getMaxRowSize();
		break;

	    case 95:
		maxSchemaNameLength = getMaxSchemaNameLength();
		break;

	    case 100:
		maxStatementLength = getMaxStatementLength();
		break;

	    case 101:
		maxStatements = getMaxStatements();
		break;

	    case 102:
		maxTableNameLength = getMaxTableNameLength();
		break;

	    case 103:
		maxTablesInSelect = getMaxTablesInSelect();
		break;

	    case 104:
		maxUserNameLength = getMaxUserNameLength();
		break;
	    case 31:
		nullPlusNonNullIsNull = nullPlusNonNullIsNull() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 4:
		nullsAreSortedHigh = nullsAreSortedHigh() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 5:
		nullsAreSortedLow = nullsAreSortedLow() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 6:
		nullsAreSortedAtStart = nullsAreSortedAtStart() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 7:
		nullsAreSortedAtEnd = nullsAreSortedAtEnd() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 22:
		numericFunctions = getNumericFunctions();
		break;

	    case 129:
		othersDeletesAreVisibleForwardOnly = othersDeletesAreVisibleForwardOnly() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 130:
		othersDeletesAreVisibleScrollInsensitive = othersDeletesAreVisibleScrollInsensitive() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 131:
		othersDeletesAreVisibleScrollSensitive = othersDeletesAreVisibleScrollSensitive() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 132:
		othersInsertsAreVisibleForwardOnly = othersInsertsAreVisibleForwardOnly() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 133:
		othersInsertsAreVisibleScrollInsensitive = othersInsertsAreVisibleScrollInsensitive() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 134:
		othersInsertsAreVisibleScrollSensitive = othersInsertsAreVisibleScrollSensitive() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 126:
		othersUpdatesAreVisibleForwardOnly = othersUpdatesAreVisibleForwardOnly() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 127:
		othersUpdatesAreVisibleScrollInsensitive = othersUpdatesAreVisibleScrollInsensitive() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 128:
		othersUpdatesAreVisibleScrollSensitive = othersUpdatesAreVisibleScrollSensitive() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 120:
		ownDeletesAreVisibleForwardOnly = ownDeletesAreVisibleForwardOnly() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 121:
		ownDeletesAreVisibleScrollInsensitive = ownDeletesAreVisibleScrollInsensitive() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 122:
		ownDeletesAreVisibleScrollSensitive = ownDeletesAreVisibleScrollSensitive() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 123:
		ownInsertsAreVisibleForwardOnly = ownInsertsAreVisibleForwardOnly() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 124:
		ownInsertsAreVisibleScrollInsensitive = ownInsertsAreVisibleScrollInsensitive() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 125:
		ownInsertsAreVisibleScrollSensitive = ownInsertsAreVisibleScrollSensitive() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 117:
		ownUpdatesAreVisibleForwardOnly = ownUpdatesAreVisibleForwardOnly() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 118:
		ownUpdatesAreVisibleScrollInsensitive = ownUpdatesAreVisibleScrollInsensitive() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 119:
		ownUpdatesAreVisibleScrollSensitive = ownUpdatesAreVisibleScrollSensitive() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 55:
		procedureTerm = getProcedureTerm();
		break;

	    case 151:
		// resultSetHoldability already returns an Integer that holds a ResultSet holdability
		// constant, so no conversion is needed.
		resultSetHoldability = resultSetHoldability();
		break;

	    case 54:
		schemaTerm = getSchemaTerm();
		break;

	    case 26:
		searchStringEscape = getSearchStringEscape();
		break;

	    case 21:
		SQLKeywords = getSQLKeywords();
		break;

	    case 154:
		sqlStateType = sqlStateType();
		break;

	    case 14:
		storesLowerCaseIdentifiers = storesLowerCaseIdentifiers() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 18:
		storesLowerCaseQuotedIdentifiers = storesLowerCaseQuotedIdentifiers() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 13:
		storesUpperCaseIdentifiers = storesUpperCaseIdentifiers() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 17:
		storesUpperCaseQuotedIdentifiers = storesUpperCaseQuotedIdentifiers() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 15:
		storesMixedCaseIdentifiers = storesMixedCaseIdentifiers() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 19:
		storesMixedCaseQuotedIdentifiers = storesMixedCaseQuotedIdentifiers() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 23:
		stringFunctions = getStringFunctions();
		break;

	    case 28:
		supportsAlterTableWithAddColumn = supportsAlterTableWithAddColumn() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 29:
		supportsAlterTableWithDropColumn = supportsAlterTableWithDropColumn() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 144:
		supportsBatchUpdates = supportsBatchUpdates() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 64:
		supportsCatalogsInDataManipulation = supportsCatalogsInDataManipulation() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 67:
		supportsCatalogsInIndexDefinitions = supportsCatalogsInIndexDefinitions() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 68:
		supportsCatalogsInPrivilegeDefinitions = supportsCatalogsInPrivilegeDefinitions() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 65:
		supportsCatalogsInProcedureCalls = supportsCatalogsInProcedureCalls() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 66:
		supportsCatalogsInTableDefinitions = supportsCatalogsInTableDefinitions() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 30:
		supportsColumnAliasing = supportsColumnAliasing() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 32:
		supportsConvert = supportsConvert() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 45:
		supportsCoreSQLGrammar = supportsCoreSQLGrammar() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 77:
		supportsCorrelatedSubqueries = supportsCorrelatedSubqueries() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 34:
		supportsDifferentTableCorrelationNames = supportsDifferentTableCorrelationNames() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 35:
		supportsExpressionsInOrderBy = supportsExpressionsInOrderBy() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 46:
		supportsExtendedSQLGrammar = supportsExtendedSQLGrammar() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 52:
		supportsFullOuterJoins = supportsFullOuterJoins() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 149:
		supportsGetGeneratedKeys = supportsGetGeneratedKeys() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 37:
		supportsGroupBy = supportsGroupBy() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 39:
		supportsGroupByBeyondSelect = supportsGroupByBeyondSelect() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 38:
		supportsGroupByUnrelated = supportsGroupByUnrelated() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 50:
		supportsIntegrityEnhancementFacility = supportsIntegrityEnhancementFacility() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 40:
		supportsLikeEscapeClause = supportsLikeEscapeClause() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 53:
		supportsLimitedOuterJoins = supportsLimitedOuterJoins() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 44:
		supportsMinimumSQLGrammar = supportsMinimumSQLGrammar() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 12:
		supportsMixedCaseIdentifiers = supportsMixedCaseIdentifiers() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 16:
		supportsMixedCaseQuotedIdentifiers = supportsMixedCaseQuotedIdentifiers() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 148:
		supportsMultipleOpenResults = supportsMultipleOpenResults() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 41:
		supportsMultipleResultSets = supportsMultipleResultSets() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 42:
		supportsMultipleTransactions = supportsMultipleTransactions() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 147:
		supportsNamedParameters = supportsNamedParameters() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 43:
		supportsNonNullableColumns = supportsNonNullableColumns() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 80:
		supportsOpenCursorsAcrossCommit = supportsOpenCursorsAcrossCommit() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 81:
		supportsOpenCursorsAcrossRollback = supportsOpenCursorsAcrossRollback() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 82:
		supportsOpenStatementsAcrossCommit = supportsOpenStatementsAcrossCommit() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 83:
		supportsOpenStatementsAcrossRollback = supportsOpenStatementsAcrossRollback() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 36:
		supportsOrderByUnrelated = supportsOrderByUnrelated() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 51:
		supportsOuterJoins = supportsOuterJoins() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 69:
		supportsPositionedDelete = supportsPositionedDelete() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 70:
		supportsPositionedUpdate = supportsPositionedUpdate() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 115:
		supportsResultSetTypeScrollInsensitive = supportsResultSetTypeScrollInsensitive() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 116:
		supportsResultSetTypeScrollSensitive = supportsResultSetTypeScrollSensitive() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 59:
		supportsSchemasInDataManipulation = supportsSchemasInDataManipulation() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 62:
		supportsSchemasInIndexDefinitions = supportsSchemasInIndexDefinitions() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 63:
		supportsSchemasInPrivilegeDefinitions = supportsSchemasInPrivilegeDefinitions() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 60:
		supportsSchemasInProcedureCalls = supportsSchemasInProcedureCalls() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 61:
		supportsSchemasInTableDefinitions = supportsSchemasInTableDefinitions() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 71:
		supportsSelectForUpdate = supportsSelectForUpdate() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 72:
		supportsStoredProcedures = supportsStoredProcedures() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 73:
		supportsSubqueriesInComparisons = supportsSubqueriesInComparisons() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 74:
		supportsSubqueriesInExists = supportsSubqueriesInExists() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 75:
		supportsSubqueriesInIns = supportsSubqueriesInIns() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 76:
		supportsSubqueriesInQuantifieds = supportsSubqueriesInQuantifieds() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 146:
		supportsSavepoints = supportsSavepoints() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 33:
		supportsTableCorrelationNames = supportsTableCorrelationNames() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 106:
		supportsTransactions = supportsTransactions() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 107:
		// Indexes 107 to 110 each test one bit of the same isolation mask. With a mask of 10 (bits
		// 2 and 8), read committed and serializable become TRUE and the other two FALSE.
		supportsTransactionIsolationLevelReadCommited = supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_COMMITTED) ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 108:
		supportsTransactionIsolationLevelReadUncommited = supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED) ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 109:
		supportsTransactionIsolationLevelRepeatableRead = supportsTransactionIsolationLevel(Connection.TRANSACTION_REPEATABLE_READ) ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 110:
		supportsTransactionIsolationLevelSerializable = supportsTransactionIsolationLevel(Connection.TRANSACTION_SERIALIZABLE) ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 78:
		supportsUnion = supportsUnion() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 79:
		supportsUnionAll = supportsUnionAll() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 24:
		systemFunctions = getSystemFunctions();
		break;

	    case 25:
		timeDateFunctions = getTimeDateFunctions();
		break;
	    
	    case 135:
		updatesAreDetectedForwardOnly = updatesAreDetectedForwardOnly() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 136:
		updatesAreDetectedScrollInsensitive = updatesAreDetectedScrollInsensitive() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 137:
		updatesAreDetectedScrollSensitive = updatesAreDetectedScrollSensitive() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 11:
		usesLocalFilePerTable = usesLocalFilePerTable() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 10:
		usesLocalFiles = usesLocalFiles() ? Boolean.TRUE : Boolean.FALSE;
		break;

	    case 152:
		// Index 152 and index 153 store the Integer objects from getPidInteger directly.
		databaseMajorVersion = databaseMajorVersion();
		break;

	    case 153:
		databaseMinorVersion = databaseMinorVersion();
		break;

	    default:
		{
		  // An index with no case throws InternalError. That is an Error rather than an
		  // SQLException, so a caller that catches only SQLException will not stop it.
		  throw new InternalError("SequeLinkImplDatabaseMetaData.initializeNonResultSetMetaData");
		}
	    }
	}


	private boolean
	insertsAreDetectedForwardOnly()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	insertsAreDetectedScrollInsensitive()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	insertsAreDetectedScrollSensitive()
	    throws SQLException
	{
	    return false;
	}


	/**
	 * True only for the code 1.
	 */
	private boolean
	isCatalogAtStart()
	    throws SQLException
	{
	    return (getPidInt(11205) == 1);
	}


	private boolean
	isReadOnly()
	    throws SQLException
	{
	    // Read-only status comes from property 11014 and is true only when it equals 1.
	    return (getPidInt(11014) == 1);
	}


	private boolean
	locatorsUpdateCopy()
	    throws SQLException
	{
	    // True only when the property equals 1.
	    return (getPidInt(11405) == 1);
	}


	/**
	 * The test is inverted compared with its neighbours: a property value of 0 means true, and any
	 * other value means false.
	 */
	private boolean
	nullPlusNonNullIsNull()
	    throws SQLException
	{
	    return (getPidInt(11104) == 0);
	}


	/**
	 * Property 11238 is one code shared by the four null-ordering helpers: 0 means high, 1 low, 2
	 * at start and 4 at end. Each tests equality, so at most one of the four can be true, and a
	 * value such as 3 makes all four false.
	 */
	private boolean
	nullsAreSortedAtEnd()
	    throws SQLException
	{
	    return (getPidInt(11238) == 4);
	}


	private boolean
	nullsAreSortedAtStart()
	    throws SQLException
	{
	    return (getPidInt(11238) == 2);
	}


	private boolean
	nullsAreSortedHigh()
	    throws SQLException
	{
	    return (getPidInt(11238) == 0);
	}


	private boolean
	nullsAreSortedLow()
	    throws SQLException
	{
	    return (getPidInt(11238) == 1);
	}


	/**
	 * Fixed false with no lookup, as is every others* and own* visibility helper below, for all
	 * three cursor types.
	 */
	private boolean
	othersDeletesAreVisibleForwardOnly()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	othersDeletesAreVisibleScrollInsensitive()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	othersDeletesAreVisibleScrollSensitive()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	othersInsertsAreVisibleForwardOnly()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	othersInsertsAreVisibleScrollInsensitive()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	othersInsertsAreVisibleScrollSensitive()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	othersUpdatesAreVisibleForwardOnly()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	othersUpdatesAreVisibleScrollInsensitive()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	othersUpdatesAreVisibleScrollSensitive()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	ownDeletesAreVisibleForwardOnly()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	ownDeletesAreVisibleScrollInsensitive()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	ownDeletesAreVisibleScrollSensitive()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	ownInsertsAreVisibleForwardOnly()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	ownInsertsAreVisibleScrollInsensitive()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	ownInsertsAreVisibleScrollSensitive()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	ownUpdatesAreVisibleForwardOnly()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	ownUpdatesAreVisibleScrollInsensitive()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	ownUpdatesAreVisibleScrollSensitive()
	    throws SQLException
	{
	    return false;
	}


	/**
	 * Reads the same property as supportsOpenCursorsAcrossCommit. The value 2 maps to
	 * HOLD_CURSORS_OVER_COMMIT, and any other value, including a failure code, maps to
	 * CLOSE_CURSORS_AT_COMMIT. As a result, the two answers always agree for a given property
	 * value.
	 */
	private Integer
	resultSetHoldability()
	    throws SQLException
	{
	    if (getPidInt(11126) == 2) {
		return new Integer(ResultSet.HOLD_CURSORS_OVER_COMMIT);
	    } else {
		return new Integer(ResultSet.CLOSE_CURSORS_AT_COMMIT);
	    }
	}


	/**
	 * Fixed SQL99 state type, with no lookup.
	 */
	private Integer
	sqlStateType()
	    throws SQLException
	{
	    return new Integer(DatabaseMetaData.sqlStateSQL99);
	}


	/**
	 * Property 11132 is a case code shared with storesUpperCase, storesMixedCase and
	 * supportsMixedCaseIdentifiers: 1 means upper, 2 lower, 3 gives supportsMixedCase and 4 gives
	 * storesMixedCase. Equality tests make them mutually exclusive. The quoted-identifier helpers
	 * use the same codes on property 11241.
	 */
	private boolean
	storesLowerCaseIdentifiers()
	    throws SQLException
	{
	    return (getPidInt(11132) == 2);
	}


	private boolean
	storesLowerCaseQuotedIdentifiers()
	    throws SQLException
	{
	    return (
	      getPidInt(11241) == 2
	    );
	}


	private boolean
	storesMixedCaseIdentifiers()
	    throws SQLException
	{
	    return (getPidInt(11132) == 4);
	}


	private boolean
	storesMixedCaseQuotedIdentifiers()
	    throws SQLException
	{
	    return (
	      getPidInt(11241) == 4
	    );
	}


	private boolean
	storesUpperCaseIdentifiers()
	    throws SQLException
	{
	    return (getPidInt(11132) == 1);
	}


	private boolean
	storesUpperCaseQuotedIdentifiers()
	    throws SQLException
	{
	    return (
	      getPidInt(11241) == 1
	    );
	}


	/**
	 * Returns false with no lookup, so values are taken as the pid list gives them.
	 */
	protected boolean
	stripDoubleQuotesFromValues()
	{
	    return false;
	}


	/**
	 * The three ANSI92 levels are separate bits of property 11257: entry 1, intermediate 4 and
	 * full 8. They are tested independently, so full can report true while entry reports false if
	 * only bit 8 is set.
	 */
	private boolean
	supportsANSI92EntryLevelSQL()
	    throws SQLException
	{
	    return (
	      (getPidInt(11257) & 1) != 0
	    );
	}


	private boolean
	supportsANSI92FullSQL()
	    throws SQLException
	{
	    return (
	      (getPidInt(11257) & 8) != 0
	    );
	}


	private boolean
	supportsANSI92IntermediateSQL()
	    throws SQLException
	{
	    return (
	      (getPidInt(11257) & 4) != 0
	    );
	}


	/**
	 * Add column and drop column are bits 1 and 2 of the same property; both can be true at once.
	 */
	private boolean
	supportsAlterTableWithAddColumn()
	    throws SQLException
	{
	    return (
	      (getPidInt(11201) & 1) != 0
	    );
	}


	private boolean
	supportsAlterTableWithDropColumn()
	    throws SQLException
	{
	    return (
	      (getPidInt(11201) & 2) != 0
	    );
	}


	/**
	 * Fixed true with no lookup.
	 */
	private boolean
	supportsBatchUpdates()
	    throws SQLException
	{
	    return true;
	}


	/**
	 * Catalog usage flags are bits of property 11206: data manipulation 1, procedure calls 2,
	 * table definitions 4, index definitions 8 and privilege definitions 0x10. The schema helpers
	 * use the same bit layout on property 11244.
	 */
	private boolean
	supportsCatalogsInDataManipulation()
	    throws SQLException
	{
	    return (
	      (getPidInt(11206) & 1) != 0
	    );
	}


	private boolean
	supportsCatalogsInIndexDefinitions()
	    throws SQLException
	{
	    return (
	      (getPidInt(11206) & 8) != 0
	    );
	}


	private boolean
	supportsCatalogsInPrivilegeDefinitions()
	    throws SQLException
	{
	    return (
	      (getPidInt(11206) & 0x10) != 0
	    );
	}


	private boolean
	supportsCatalogsInProcedureCalls()
	    throws SQLException
	{
	    return (
	      (getPidInt(11206) & 2) != 0
	    );
	}


	private boolean
	supportsCatalogsInTableDefinitions()
	    throws SQLException
	{
	    return (
	      (getPidInt(11206) & 4) != 0
	    );
	}


	private boolean
	supportsColumnAliasing()
	    throws SQLException
	{
	    return (getPidInt(11207) == 1);
	}


	/**
	 * This no-argument form only checks the overall flag. The two-argument overload below tests a
	 * specific type pair and does not consult this property.
	 */
	private boolean
	supportsConvert()
	    throws SQLException
	{
	    return (getPidInt(11113) == 1);
	}


	/**
	 * Picks a per-source-type property from fromType, then tests one bit of it chosen by toType.
	 * For example, INTEGER to VARCHAR reads property 11114 and returns true only when bit 256 is
	 * set.
	 */
	public boolean
	supportsConvert(int fromType, int toType)
	    throws SQLException
	{
	    int onesContextPid;
	    int sclBit;

	    // Each convertible JDBC source type has its own property, and any other type either
	    // returns false or throws before a lookup is made.
	    switch (fromType) {
	      case Types.BIGINT:
		onesContextPid = 11105;
		break;
	      case Types.BINARY:
		onesContextPid = 11106;
		break;
	      case Types.BIT:
		onesContextPid = 11107;
		break;
	      case Types.CHAR:
		onesContextPid = 11108;
		break;
	      case Types.DATE:
		onesContextPid = 11109;
		break;
	      case Types.DECIMAL:
		onesContextPid = 11110;
		break;
	      case Types.DOUBLE:
		onesContextPid = 11111;
		break;
	      case Types.FLOAT:
		onesContextPid = 11112;
		break;
	      case Types.INTEGER:
		onesContextPid = 11114;
		break;
	      case Types.LONGVARBINARY:
		onesContextPid = 11115;
		break;
	      case Types.LONGVARCHAR:
		onesContextPid = 11116;
		break;
	      case Types.NUMERIC:
		onesContextPid = 11117;
		break;
	      case Types.REAL:
		onesContextPid = 11118;
		break;
	      case Types.SMALLINT:
		onesContextPid = 11119;
		break;
	      case Types.TIME:
		onesContextPid = 11120;
		break;
	      case Types.TIMESTAMP:
		onesContextPid = 11121;
		break;
	      case Types.TINYINT:
		onesContextPid = 11122;
		break;
	      case Types.VARBINARY:
		onesContextPid = 11123;
		break;
	      case Types.VARCHAR:
		onesContextPid = 11124;
		break;
	      // Object, structured and large-object source types answer false straight away, without a
	      // lookup and without checking toType.
	      case Types.JAVA_OBJECT:
	      case Types.DISTINCT:
	      case Types.STRUCT:
	      case Types.ARRAY:
	      case Types.BLOB:
	      case Types.CLOB:
	      case Types.REF:
		return false;
	      // Unknown source type codes raise an SQLException built by Message.Gen with code 7393,
	      // naming the bad argument "fromType".
	      default:
		throw Message.Gen.getSqlException(7393,
		  "fromType");
	    }


	    // The lookup runs before toType is checked, so a call with a valid fromType and an invalid
	    // toType still makes this server read before it throws.
	    int onesContextMask = getPidInt(onesContextPid);

	    // The target bit values follow one fixed layout that is shared by every source property.
	    // The same JDBC type maps to the same bit whatever fromType is.
	    switch (toType) {
	      case Types.BIGINT:
		sclBit = 16384;
		break;
	      case Types.BINARY:
		sclBit = 1024;
		break;
	      case Types.BIT:
		sclBit = 4096;
		break;
	      case Types.CHAR:
		sclBit = 1;
		break;
	      case Types.DATE:
		sclBit = 32768;
		break;
	      case Types.DECIMAL:
		sclBit = 4;
		break;
	      case Types.DOUBLE:
		sclBit = 128;
		break;
	      case Types.FLOAT:
		sclBit = 32;
		break;
	      case Types.INTEGER:
		sclBit = 8;
		break;
	      case Types.LONGVARBINARY:
		sclBit = 262144;
		break;
	      case Types.LONGVARCHAR:
		sclBit = 512;
		break;
	      case Types.NUMERIC:
		sclBit = 2;
		break;
	      case Types.REAL:
		sclBit = 64;
		break;
	      case Types.SMALLINT:
		sclBit = 16;
		break;
	      case Types.TIME:
		sclBit = 65536;
		break;
	      case Types.TIMESTAMP:
		sclBit = 131072;
		break;
	      case Types.TINYINT:
		sclBit = 8192;
		break;
	      case Types.VARBINARY:
		sclBit = 2048;
		break;
	      case Types.VARCHAR:
		sclBit = 256;
		break;
	      case Types.JAVA_OBJECT:
	      case Types.DISTINCT:
	      case Types.STRUCT:
	      case Types.ARRAY:
	      case Types.BLOB:
	      case Types.CLOB:
	      case Types.REF:
		// Object-like target types are reported as not convertible, even though the mask has
		// already been read.
		return false;
	      default:
		throw Message.Gen.getSqlException(7393,
		  "toType");
	    }

	    // True only when the mask has the target type's bit. A mask of 0 makes every ordinary
	    // conversion from this source false.
	    return (onesContextMask & sclBit) != 0;
	}


	/**
	 * Property 11153 is a grammar level read by three helpers: minimum is true for any value of at
	 * least 0, core for at least 1, and extended only for exactly 2. A value of 2 makes all three
	 * true, and a negative value makes all three false.
	 */
	private boolean
	supportsCoreSQLGrammar()
	    throws SQLException
	{
	    return (getPidInt(11153) >= 1);
	}


	/**
	 * Uses bit 0x10 of the subquery property that the four supportsSubqueriesIn helpers test with
	 * bits 1, 2, 4 and 8.
	 */
	private boolean
	supportsCorrelatedSubqueries()
	    throws SQLException
	{
	    return (
	      (getPidInt(11246) &
	       0x10) != 0
	    );
	}


	/**
	 * The code 2 on property 11166 means both kinds of transaction statements.
	 */
	private boolean
	supportsDataDefinitionAndDataManipulationTransactions()
	    throws SQLException
	{
	    return (getPidInt(11166) == 2);
	}


	private boolean
	supportsDataManipulationTransactionsOnly()
	    throws SQLException
	{
	    return (getPidInt(11166) == 1);
	}


	/**
	 * Property 11125 serves two helpers: any nonzero value means correlation names are supported,
	 * but only 1 means they may differ.
	 */
	private boolean
	supportsDifferentTableCorrelationNames()
	    throws SQLException
	{
	    return (
	      getPidInt(11125) == 1
	    );
	}


	private boolean
	supportsExpressionsInOrderBy()
	    throws SQLException
	{
	    return (getPidInt(11131) == 1);
	}


	private boolean
	supportsExtendedSQLGrammar()
	    throws SQLException
	{
	    return (getPidInt(11153) == 2);
	}


	private boolean
	supportsFullOuterJoins()
	    throws SQLException
	{
	    return (
	      (getPidInt(11239) & 4) != 0
	    );
	}


	private boolean
	supportsGetGeneratedKeys()
	    throws SQLException
	{
	    return false;
	}


	/**
	 * Property 11226 is one code: any nonzero value supports GROUP BY, 2 adds beyond-select and 3
	 * adds unrelated. So 1 gives plain GROUP BY only, and beyond-select and unrelated are never
	 * both true.
	 */
	private boolean
	supportsGroupBy()
	    throws SQLException
	{
	    return (getPidInt(11226) != 0);
	}


	private boolean
	supportsGroupByBeyondSelect()
	    throws SQLException
	{
	    return (getPidInt(11226) == 2);
	}


	private boolean
	supportsGroupByUnrelated()
	    throws SQLException
	{
	    return (getPidInt(11226) == 3);
	}


	private boolean
	supportsIntegrityEnhancementFacility()
	    throws SQLException
	{
	    return (getPidInt(11154) == 1);
	}


	private boolean
	supportsLikeEscapeClause()
	    throws SQLException
	{
	    return (getPidInt(11229) == 1);
	}


	/**
	 * Delegates to supportsOuterJoins, so any nonzero outer join property makes both answers true.
	 */
	private boolean
	supportsLimitedOuterJoins()
	    throws SQLException
	{
	    return this.supportsOuterJoins();
	}


	private boolean
	supportsMinimumSQLGrammar()
	    throws SQLException
	{
	    return (getPidInt(11153) >= 0);
	}


	/**
	 * The code 3 on the identifier case property; see storesLowerCaseIdentifiers for the other
	 * codes.
	 */
	private boolean
	supportsMixedCaseIdentifiers()
	    throws SQLException
	{
	    return (getPidInt(11132) == 3);
	}


	private boolean
	supportsMixedCaseQuotedIdentifiers()
	    throws SQLException
	{
	    return (
	      getPidInt(11241) == 3
	    );
	}


	/**
	 * Fixed answer with no lookup, as are supportsNamedParameters and supportsMultipleTransactions
	 * below.
	 */
	private boolean
	supportsMultipleOpenResults()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	supportsMultipleResultSets()
	    throws SQLException
	{
	    return (getPidInt(11150) == 1);
	}


	private boolean
	supportsMultipleTransactions()
	    throws SQLException
	{
	    return true;
	}


	private boolean
	supportsNamedParameters()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	supportsNonNullableColumns()
	    throws SQLException
	{
	    return (getPidInt(11151) == 1);
	}


	/**
	 * Commit behaviour uses property 11126 and rollback behaviour uses property 11127. Cursors
	 * stay open only for the value 2, while statements stay open for any nonzero value. The value
	 * 1 therefore keeps statements open but not cursors.
	 */
	private boolean
	supportsOpenCursorsAcrossCommit()
	    throws SQLException
	{
	    return (getPidInt(11126) == 2);
	}


	private boolean
	supportsOpenCursorsAcrossRollback()
	    throws SQLException
	{
	    return (getPidInt(11127) == 2);
	}


	private boolean
	supportsOpenStatementsAcrossCommit()
	    throws SQLException
	{
	    return (
	      getPidInt(11126) != 0
	    );
	}


	private boolean
	supportsOpenStatementsAcrossRollback()
	    throws SQLException
	{
	    return (
	      getPidInt(11127) != 0
	    );
	}


	private boolean
	supportsOrderByUnrelated()
	    throws SQLException
	{
	    return (
	      getPidInt(11240) == 1
	    );
	}


	/**
	 * Any nonzero value counts, and full outer joins additionally need bit 4 of the same property.
	 */
	private boolean
	supportsOuterJoins()
	    throws SQLException
	{
	    return (getPidInt(11239) !=  0);
	}


	/**
	 * Positioned delete and positioned update both answer false with no lookup.
	 */
	private boolean
	supportsPositionedDelete()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	supportsPositionedUpdate()
	    throws SQLException
	{
	    return false;
	}


	/**
	 * Scroll-insensitive is fixed true and scroll-sensitive fixed false, neither with a lookup.
	 */
	private boolean
	supportsResultSetTypeScrollInsensitive()
	    throws SQLException
	{
	    return true;
	}


	private boolean
	supportsResultSetTypeScrollSensitive()
	    throws SQLException
	{
	    return false;
	}


	/**
	 * True only for the value 1.
	 */
	private boolean
	supportsSavepoints()
	    throws SQLException
	{
	    return (
	      getPidInt(11400) == 1
	    );
	}


	/**
	 * Schema usage bits on property 11244 match the catalog layout: data manipulation 1, procedure
	 * calls 2, table definitions 4, index definitions 8 and privileges 0x10.
	 */
	private boolean
	supportsSchemasInDataManipulation()
	    throws SQLException
	{
	    return (
	      (getPidInt(11244) & 1) != 0
	    );
	}


	private boolean
	supportsSchemasInIndexDefinitions()
	    throws SQLException
	{
	    return (
	      (getPidInt(11244) & 8) != 0
	    );
	}


	private boolean
	supportsSchemasInPrivilegeDefinitions()
	    throws SQLException
	{
	    return (
	      (getPidInt(11244) & 0x10) != 0
	    );
	}


	private boolean
	supportsSchemasInProcedureCalls()
	    throws SQLException
	{
	    return (
	      (getPidInt(11244) & 2) != 0
	    );
	}


	private boolean
	supportsSchemasInTableDefinitions()
	    throws SQLException
	{
	    return (
	      (getPidInt(11244) & 4) != 0
	    );
	}


	private boolean
	supportsSelectForUpdate()
	    throws SQLException
	{
	    return false;
	}


	/**
	 * True only when the property equals 1.
	 */
	private boolean
	supportsStoredProcedures()
	    throws SQLException
	{
	    return (getPidInt(11157) == 1);
	}


	/**
	 * Comparisons use bit 1, EXISTS bit 2, IN bit 4 and quantified bit 8 of property 11246, each
	 * tested on its own.
	 */
	private boolean
	supportsSubqueriesInComparisons()
	    throws SQLException
	{
	    return (
	      (getPidInt(11246) & 1) != 0
	    );
	}


	private boolean
	supportsSubqueriesInExists()
	    throws SQLException
	{
	    return (
	      (getPidInt(11246) & 2) != 0
	    );
	}


	private boolean
	supportsSubqueriesInIns()
	    throws SQLException
	{
	    return (
	      (getPidInt(11246) & 4) != 0
	    );
	}


	private boolean
	supportsSubqueriesInQuantifieds()
	    throws SQLException
	{
	    return (
	      (getPidInt(11246) & 8) != 0
	    );
	}


	/**
	 * Any nonzero code counts here, while supportsDifferentTableCorrelationNames needs exactly 1.
	 */
	private boolean
	supportsTableCorrelationNames()
	    throws SQLException
	{
	    return (getPidInt(11125) != 0);
	}


	/**
	 * Maps a JDBC isolation level to one bit of the mask in property 11168, reading the mask on
	 * every call. With a mask of 6, read committed and repeatable read are true and the rest
	 * false.
	 */
	private boolean
	supportsTransactionIsolationLevel(int level)
	    throws SQLException
	{
	    int txnIsolation = getPidInt(11168);
	    switch (level) {

	      case Connection.TRANSACTION_NONE:	// not combined with any other level
		// A mask with any bit set therefore reports no support for TRANSACTION_NONE.
		return (txnIsolation == 0);

	      case Connection.TRANSACTION_READ_UNCOMMITTED:
		return (txnIsolation & 1) != 0;

	      case Connection.TRANSACTION_READ_COMMITTED:
		return (txnIsolation & 2) != 0;

	      case Connection.TRANSACTION_REPEATABLE_READ:
		return (txnIsolation & 4) != 0;

	      case Connection.TRANSACTION_SERIALIZABLE:
		return (txnIsolation & 8) != 0;

	      // Any other level throws an SQLException with code 7393 naming "level", after the mask
	      // has already been read.
	      default:
		throw Message.Gen.getSqlException(7393,
		  "level");
	    }
	}


	/**
	 * True for any nonzero code on property 11166, including 3 and 4, where DDL commits or is
	 * ignored.
	 */
	private boolean
	supportsTransactions()
	    throws SQLException
	{
	    return (getPidInt(11166) != 0);
	}


	/**
	 * UNION is bit 1 and UNION ALL is bit 2 of the same property; each is tested on its own.
	 */
	private boolean
	supportsUnion()
	    throws SQLException
	{
	    return (
	      (getPidInt(11249) & 1) != 0
	    );
	}


	private boolean
	supportsUnionAll()
	    throws SQLException
	{
	    return (
	      (getPidInt(11249) & 2) != 0
	    );
	}


	/**
	 * Fixed false with no lookup for all three cursor types.
	 */
	private boolean
	updatesAreDetectedForwardOnly()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	updatesAreDetectedScrollInsensitive()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	updatesAreDetectedScrollSensitive()
	    throws SQLException
	{
	    return false;
	}


	/**
	 * Both local-file answers are fixed false with no lookup.
	 */
	private boolean
	usesLocalFilePerTable()
	    throws SQLException
	{
	    return false;
	}


	private boolean
	usesLocalFiles()
	    throws SQLException
	{
	    return false;
	}
}
