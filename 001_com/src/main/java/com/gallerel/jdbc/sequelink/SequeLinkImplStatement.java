package com.gallerel.jdbc.sequelink;

import com.gallerel.jdbc.sequelink.columns.SequeLinkBigintColumn;
import com.gallerel.jdbc.sequelink.columns.SequeLinkBinaryColumn;
import com.gallerel.jdbc.sequelink.columns.SequeLinkBitColumn;
import com.gallerel.jdbc.sequelink.columns.SequeLinkBlobColumn;
import com.gallerel.jdbc.sequelink.columns.SequeLinkCharColumn;
import com.gallerel.jdbc.sequelink.columns.SequeLinkClobColumn;
import com.gallerel.jdbc.sequelink.columns.SequeLinkColumn;
import com.gallerel.jdbc.sequelink.columns.SequeLinkColumnDescribe;
import com.gallerel.jdbc.sequelink.columns.SequeLinkColumns;
import com.gallerel.jdbc.sequelink.columns.SequeLinkDateColumn;
import com.gallerel.jdbc.sequelink.columns.SequeLinkDoubleColumn;
import com.gallerel.jdbc.sequelink.columns.SequeLinkIntegerColumn;
import com.gallerel.jdbc.sequelink.columns.SequeLinkLongvarbinaryColumn;
import com.gallerel.jdbc.sequelink.columns.SequeLinkLongvarcharColumn;
import com.gallerel.jdbc.sequelink.columns.SequeLinkNumericColumn;
import com.gallerel.jdbc.sequelink.columns.SequeLinkPseudoColumn;
import com.gallerel.jdbc.sequelink.columns.SequeLinkRealColumn;
import com.gallerel.jdbc.sequelink.columns.SequeLinkTimeColumn;
import com.gallerel.jdbc.sequelink.columns.SequeLinkTimestampColumn;
import com.gallerel.jdbc.sequelink.columns.SequeLinkVarbinaryColumn;
import com.gallerel.jdbc.sequelink.columns.SequeLinkVarcharColumn;
import com.gallerel.jdbc.sequelink.parameters.SequeLinkBigintParameter;
import com.gallerel.jdbc.sequelink.parameters.SequeLinkBitParameter;
import com.gallerel.jdbc.sequelink.parameters.SequeLinkBlobParameter;
import com.gallerel.jdbc.sequelink.parameters.SequeLinkClobParameter;
import com.gallerel.jdbc.sequelink.parameters.SequeLinkDateParameter;
import com.gallerel.jdbc.sequelink.parameters.SequeLinkDoubleParameter;
import com.gallerel.jdbc.sequelink.parameters.SequeLinkIntegerParameter;
import com.gallerel.jdbc.sequelink.parameters.SequeLinkLongvarbinaryParameter;
import com.gallerel.jdbc.sequelink.parameters.SequeLinkLongvarcharParameter;
import com.gallerel.jdbc.sequelink.parameters.SequeLinkNumericParameter;
import com.gallerel.jdbc.sequelink.parameters.SequeLinkParamDescribe;
import com.gallerel.jdbc.sequelink.parameters.SequeLinkParameter;
import com.gallerel.jdbc.sequelink.parameters.SequeLinkParameters;
import com.gallerel.jdbc.sequelink.parameters.SequeLinkRealParameter;
import com.gallerel.jdbc.sequelink.parameters.SequeLinkStreamParameter;
import com.gallerel.jdbc.sequelink.parameters.SequeLinkTimeParameter;
import com.gallerel.jdbc.sequelink.parameters.SequeLinkTimestampParameter;
import com.gallerel.jdbc.sequelink.parameters.SequeLinkVarbinaryParameter;
import com.gallerel.jdbc.sequelink.parameters.SequeLinkVarcharParameter;
import com.gallerel.jdbc.slbase.BaseColumns;
import com.gallerel.jdbc.slbase.BaseData;
import com.gallerel.jdbc.slbase.BaseImplResultSet;
import com.gallerel.jdbc.slbase.BaseImplResultSetClientSideEmpty;
import com.gallerel.jdbc.slbase.BaseImplStatement;
import com.gallerel.jdbc.slbase.BaseParameter;
import com.gallerel.jdbc.slbase.BaseParameterInfo;
import com.gallerel.jdbc.slbase.BaseParameters;
import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.describe.VariableDescriptor;
import com.gallerel.sequelink.ssp.Diagnostic;
import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.sequelink.util.UnSyncVector;

import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Types;

/*
 * Statement implementation for the SequeLink driver.
 */

final public class SequeLinkImplStatement extends BaseImplStatement
{
	// implementation class for the connection...
	private SequeLinkImplConnection implCon;

	// statement context
	private StatementContext stmtCtxt;

	// local diagnostic list
	private DiagnosticList diagnosticList;

	// flag whether prepare called or not
	private boolean prepared;

	// flag whether columns are bound
	private boolean columnsAreBound;

	// flag whether parameters are bound
	private boolean parametersAreBound;

	// column metadata...
	private SequeLinkColumns cursorVariables;

	// parameter metadata...
	private SequeLinkParameters parameterVariables;

	// used internally to materialize cursor 
	private int rowsInBatch;
	private int fetchFlag;
	private int fetchedFromBatch;
	private int fetchedFromCursor;

	// set by nextResult(...)
	private int resultType;
	private int rowCount;

	// result of executeBatch
	private int updateCounts [];

	// cached results of nextResult(...)
	private boolean cachedNextResult;
	private int cachedResultType;
	private int cachedRowCount;

	// set once further results were seen; cursor variables are
	// invalidated before the next execute
	private boolean multipleResults;

	// result set number used for database metadata requests
	private int rsn;

	// used with rowid support
	private String rowid;

	// maxRows as captured when the next result set is requested
	private int myMaxRows;

	// remember AllowBlockFetch at allocation time
	private boolean allowBlockFetch;

	// remember MSSMapLongToDecimal at allocation time
	private boolean MSSMapLongToDecimal;

	// remember ORANumber0IsNumeric at allocation time
	private boolean ORANumber0IsNumeric;

	// remember server version at allocation time
	private int serverVersion;

	// set once close() has run
	private boolean alreadyClosed;

	/*
	 * This constructor should be called only by SequeLinkImplConnection.
	 */
	SequeLinkImplStatement(SequeLinkImplConnection implCon)
	{
		super();

		// keep a reference to the implConnection...
		this.implCon = implCon;

		// allocate a statement context
		stmtCtxt = new StatementContext(implCon.conCtxt);

		// allocate diagnostic list
		diagnosticList = new DiagnosticList();

		rowCount = -1;

		// allowBlockFetch
		allowBlockFetch = implCon.conCtxt.allowBlockFetch();

		// mapToDecimal
		MSSMapLongToDecimal = implCon.conCtxt.MSSMapLongToDecimal();

		// numberToNumber
		ORANumber0IsNumeric = implCon.conCtxt.ORANumber0IsNumeric();

		// server version
		serverVersion = implCon.conCtxt.getServerVersion();

		// get rowid column name
		rowid = _getRowIdColumnName();
	}

	private String _getRowIdColumnName()
	{
		String colName = implCon.getRowIdColumnName
					(diagnosticList);	
		if(colName == null)
		{
			// rowid is not supported or not available...
	
			return null;
		}

		// An empty column name is treated the same as no rowid support.
		if(colName.length() == 0)
		{
			return null;
		}

		// else return rowid column name

		return colName;
	}


	/*
	 * Helper functions for the implementation methods.
	 */

	/*
	 * If any diagnostics exist, add them to the top-level SQLWarning chain.
	 */
	private void addWarnings()
	{
		SQLWarning warn = diagnosticList.getSQLWarning();
		String [] args = new String [1];

		// add each warning to the statement's warning chain, and
		// clean them up from the local diagnostic list...

		while (warn != null)
		{
			// Each server warning is re-issued under message 6001 with its text, keeping the
			// original SQLState and error code.
			args [0] = warn.getMessage();
			
			warnings.add(
				6001, 
				args, 
				warn.getSQLState(), 
				warn.getErrorCode());
	
			warn = warn.getNextWarning();
		}

		// The list is cleared so the same diagnostics are not added again on the next call.
		diagnosticList.clear();
	}


	/*
	 * Bind column variables to the SequeLink driver. These variables will be used to
	 * get information when rows are fetched from the database.
	 */
	private void bindColumns() throws SQLException
	{
 		if (cursorVariables == null)
 		{
			// Columns must be described before the first fetch binds them.
			throw new InternalError (this.getClass().getName() +
						 " bindColumns");
 		}

		// Only normal columns are defined to the server; pseudo columns are not part of the
		// define.
		if (cursorVariables.containsNormalColumns())
		{
			// ... tell the server to define them. 

			stmtCtxt.extendedDefine(
				cursorVariables.getNormalColumns(), 
				diagnosticList);
		}
	}


	/*
	 * Moves data out of the parameter objects inside a set.
	 */
	private int bindParameterData()
		throws SQLException
	{
		// the current set...
		BaseParameters batch;

		// number of sets...
		int size;

		// number of parameters in the set...
		int count;

		// loop through sets, and thus parameters...

		int i;
		int j;

		BaseParameter parmIn;
		BaseParameter parmOut;

		// Returns the number of parameter sets bound, which executeBatch passes to the server as
		// the set count.
		if (parameterSets == null)
			return 0;

		// get the set count and return from method if empty...
		if ((size = parameterSets.size()) == 0)
			return 0;

		// loop through sets...
		for (i = 0; i < size; i++)
		{
			// get the set and return from method if null or empty...
			batch = (BaseParameters)(parameterSets.elementAt(i));

			// A missing or empty set stops the loop, yet the full set count is returned, so later
			// sets are never bound.
			if (batch == null)
				return size;

			if ((count = batch.count()) == 0)
				return size;

			int pin = 0;
			int pout = 0;

			UnSyncVector parmInVector = parameterVariables.getInputParams();
			UnSyncVector parmOutVector = parameterVariables.getOutputParams();

			// loop through parameters...
			for (j = 1; j <= count; j++)
			{
				// get the input (or null if out parameter)
				parmIn = batch.get(j, 1);
				parmOut = batch.get(j, 2);

				SequeLinkParameter sqlParm;

				if (parmIn != null)
				{
					// Input and output parameters are kept in separate lists; pin and pout advance
					// only for parameters present in that mode, so index j and list position can
					// differ.
					sqlParm = (SequeLinkParameter) parmInVector.elementAt (pin++);
				
					// do we need to mark the parameter as 'batch'?
					// i.e. is this the first of more than one batch?

					if (i == 0)
					{
						if (size > 1)
						{
							sqlParm.setBatch();
						}
					}

					// push the data to the parameter object...
					sqlParm.setDataIn(parmIn);

					// deal with a streamed parameter...
					if (sqlParm.isLong() == true)
					{
						SequeLinkStreamParameter strm;
						strm = (SequeLinkStreamParameter)sqlParm;

						strm.xfer(diagnosticList);
					}
				}

				if (parmOut != null)
				{
					sqlParm = (SequeLinkParameter) parmOutVector.elementAt (pout++);
					
					sqlParm.setDataOut(parmOut);
				}
			}
		}

		// return number of sets bound ...
		return size;
	}

	/*
	 * Bind parameter variables to the SequeLink driver. These variables will be used to
	 * send information to the database.
	 */
	private void bindParameters() throws SQLException
	{
		// allocate a parameter list to hold normal parameters.
		parameterVariables = new SequeLinkParameters();

		// ordinary statements bind their own parameters, database
		// metadata requests bind the filter restrictions

                if (databaseMetaDataResultSet == 0)
		{
	                bindParametersNormal();
		}
		else
		{
			bindParametersDDA();
		}

		// Only normal parameters are defined to the server; the others are handled through their
		// own objects.
		if (parameterVariables.containsNormalParameters())
		{
			// define the filtered list...

			stmtCtxt.extendedDefine(
				parameterVariables.getNormalParams(), 
				diagnosticList);
		}
	}

	/*
	 * Bind parameters in response to the DDA.
	 */
	private void bindParametersDDA() throws SQLException

	{
		int count;
		int i;

		count = (filterDescriptor == null) ? 0 : filterDescriptor.getRestrictionCount();

		for (i = 0; i < count; i++)
		{
			// create a database parameter...

			int type;
			int precision;

			BaseParameter parm;
			SequeLinkParameter sqlParm;

			Object object;
			object = filterDescriptor.getRestrictionByIndex(i);

			// Each restriction type maps to a fixed SQL type and precision; a null restriction is
			// sent as VARCHAR.
			if (object == null || object instanceof String)
			{
				type = Types.VARCHAR;
				precision = 10;
			}
			else if (object instanceof Integer)
			{
				type = Types.INTEGER;
				precision = 4;
			}
			else if (object instanceof Boolean)
			{
				type = Types.BIT;
				precision = 9;
			}
			else if (object instanceof String [])
			{
				String [] units;
				units = (String [])object;

				// create a comma separated string containing all the items...

				StringBuffer buf = new StringBuffer();

				int j;
				// An array restriction is joined with commas; e.g. {"TABLE","VIEW"} becomes
				// "TABLE,VIEW".
				for (j = 0; j < units.length; j++)
				{
					if (buf.length() != 0)
					{
						buf.append(",");
					}

					buf.append(units[j]);
				}

				// if empty, an empty result set is returned later

				if (buf.length() == 0)
				{
					rsn = 999;
				}

				// convert object to string...

				object = buf.toString();

				type = Types.VARCHAR;
				precision = 10;
			}
			else
			{
				throw new InternalError (this.getClass().getName() +
				" bindParametersDDA - unexpected object " +
					object.getClass().getName());
			}

			parm = new BaseParameter(type, precision, object);

			// create a SequeLinkParameter suitable for the type and mode...

			sqlParm = makeParameter(parm, null, i + 1);

			// add it to the list...

			parameterVariables.add(sqlParm);

			// set the data in...

			sqlParm.setDataIn(parm);
		}
	}

	/*
	 * Bind parameters generically for IN, OUT, and INOUT parameters.
	 */
	private void bindParametersNormal() throws SQLException
	{
		// used by sets...
		int count;
		int i;

		// used to hold one set...
		BaseParameters batch;

		// used to hold parameters...
		SequeLinkParameter sqlParm;
		BaseParameter parmIn;
		BaseParameter parmOut;

		// if there are no parameter sets, then return

		if (parameterSets == null)
		{
			return;
		}

		// get the first set and return from method if null...

		if ((batch = (BaseParameters)(parameterSets.elementAt(0))) == null)
		{
			return;
		}

		// get the parameter count of the set, and create the metadata...

		if ((count = batch.count()) == 0)
		{
			return;
		}

		VariableDescriptor [][] descriptors = null;

		// if describe param is available, get the descriptors from the server

		if (stmtCtxt.hasDescribeParam())
		{
			// Describe results are used only to override encodings, so their diagnostics go to a
			// throwaway list rather than the warning chain.
			descriptors = stmtCtxt.getDescribeParam(DiagnosticList.GetADummyList());

			// Each describe entry is matched to a parameter by position, so the counts must agree
			// exactly.
			if (descriptors.length != count)
			{
				throw new InternalError(
					"Framework and SequeLink Server disagree on parameter count");
			}
		}

		// loop through the set...
		for (i = 1; i <= count; i++)
		{
			// get the input (or null if out parameter)
			parmIn = batch.get(i, 1);

			// get the output (or null if in parameter)
			parmOut = batch.get(i, 2);

			// create a SequeLinkParameter suitable for the type and mode...
			sqlParm = makeParameter(parmIn, parmOut, i);

			// add it to the list...
			parameterVariables.add(sqlParm);

			// if describe param is supported, then override encoding.

			if (descriptors != null)
			{
				// Descriptor arrays are 0-based while parameter indexes start at 1.
				SequeLinkParamDescribe pdesc = new SequeLinkParamDescribe(descriptors[i - 1], i);
				sqlParm.overrideEncoding(pdesc.getEncoding());
			}
		}
	}

	public void cancel() throws SQLException
	{
		stmtCtxt.cancel();	
	}

	/*
	 * Close the statement.
	 */
	public void close() throws SQLException
	{
		// The server statement is deactivated first, so its last warnings can still be moved to
		// the chain before the list is dropped.
		stmtCtxt.deactivate(diagnosticList);
		addWarnings();

		cursorVariables = null;
		parameterVariables = null;
		updateCounts = null;
		diagnosticList = null;
		implCon = null;

		stmtCtxt = null;

		// alreadyClosed lets closeCursor return early, since the context and lists are null from
		// here on.
		alreadyClosed = true;
	}


	/*
	 * Close the cursor associated with the statement.
	 */
	void closeCursor() throws SQLException
	{
		// After close() the statement context is gone, so a later cursor close returns without
		// touching it.
		if (alreadyClosed)
		{
			return;
		}

		// database metadata result sets are closed locally only

		if (databaseMetaDataResultSet != 0)
		{
			return;
		}

		// Moving to the next result closes the current cursor on the server; the outcome is cached
		// so the following getNextResultType call does not advance a second time.
		stmtCtxt.nextResult(parameterVariables.getNormalOutputParams(), diagnosticList);
		addWarnings();

		cachedNextResult = true;
		cachedResultType = stmtCtxt.getResultType();
		cachedRowCount = stmtCtxt.getRowCount();

		rowsInBatch = 0;
		fetchedFromBatch = 0;

		if (cachedResultType == 1)
		{
			fetchFlag = 1;
		}
		else
		{
			fetchFlag = 0;
		}

		// anything other than the end of results means further results follow

		if (cachedResultType != 3)
		{
			multipleResults = true;
	
			// Bound columns belong to the result set just closed and are freed only when that
			// result was a cursor (type 1).
			if (resultType == 1)
			{
				invalidateCursorVariables(); 
			}
		}
	}

	public BaseColumns describeColumns(BaseColumns columns)
		throws SQLException
	{
		SequeLinkColumnDescribe describe;
		SequeLinkColumn column;

		// clear columns metadata...

		cursorVariables = new SequeLinkColumns();

		// shall we invoke the server or use the pre-built descriptions...

		if (columns == null)
		{
			// without pre-built column descriptions, only the
			// metadata from the server can be used.
			
			VariableDescriptor [][] vds;
			// A null description means the statement produced no cursor, and null is returned with
			// no columns added.
			vds = stmtCtxt.getDescribeCursor(diagnosticList);

			if (vds == null)
			{
				return null;
			}

			// build a list of column metadata...

			int size = vds.length;
			int i;

			for (i = 0; i < size; i++)
			{
				// create a column descriptor...

				int index = i + 1;

				// Only server descriptions honour the ORANumber0IsNumeric setting; pre-built
				// descriptions do not get it.
				describe = 
					new SequeLinkColumnDescribe(
						vds[index - 1], index, ORANumber0IsNumeric);

				// add it to the descriptor list...
				column = makeColumn(describe);

				cursorVariables.add(column); 
			}
		}
		else
		{
			// use pre-built column descriptions...

			int visibleCount;
			int totalCount;

			int i;

			// These catalog result sets use a fixed column count regardless of what the
			// description holds.
			if (databaseMetaDataResultSet == 7)
			{
				visibleCount = 8;
				totalCount = 8;
			}
			else if (databaseMetaDataResultSet == 18)
			{
				visibleCount = 8;
				totalCount = 8;
			}
			else if (databaseMetaDataResultSet == 13)
			{
				visibleCount = 13;
				totalCount = 13;
			}
			else 
			{
				totalCount = columns.count(0);
				visibleCount = totalCount;

				// some result sets expose fewer columns than described;
				// the rest become pseudo columns

				if (databaseMetaDataResultSet == 15)
				{
					// With result set number 104 (older servers) only the first column of this
					// catalog result is visible.
					if (rsn == 104)
					{	
						visibleCount = 1;
					}
				}
				else if (databaseMetaDataResultSet == 2)
				{
					visibleCount = 18;
				}
				else if (databaseMetaDataResultSet == 1)
				{	
					visibleCount = 5;
				}
			}

			for (i = 0; i < visibleCount; i++)
			{
				// create a column descriptor...
				int index = i + 1;

				describe = new SequeLinkColumnDescribe(columns.get(index), index);

				// add it to the descriptor list...
				column = makeColumn(describe);
				cursorVariables.add(column); 
			}

			// remove all restrictions and mark sort request satisfied
			// so they are not applied again on the client.

			if (filterDescriptor != null)
			{
				filterDescriptor.removeAllRestrictions();
			}

			if (sortDescriptor != null)
			{
				sortDescriptor.setSatisfied();
			}

			for (i = visibleCount; i < totalCount; i++)
			{
				// create a column descriptor...
				int index = i + 1;

				describe = new SequeLinkColumnDescribe(columns.get(index), index);

				// add it to the descriptor list...

				SequeLinkPseudoColumn pseudo;
				pseudo = new SequeLinkPseudoColumn(stmtCtxt, describe);
				cursorVariables.add(pseudo);
			}
		}

		return cursorVariables;
	}

	/*
	 * Describe the parameters before binding to the SequeLink driver.
	 */
	public void describeParameters(BaseParameters parameters)
		throws SQLException
	{
		VariableDescriptor[][] vds;
		vds = stmtCtxt.getDescribeParam(diagnosticList);

		int count;
		count = (vds == null) ? 0 : vds.length;

		// A statement with no describe information has a count of 0 and must have no parameters.
		if (count != parameters.count())
		{
			throw new InternalError(
				"Framework and SequeLink Server disagree on parameter count");
		}

		int i;

		for (i = 0; i < count; i++)
		{
			// create a parameter descriptor...
			SequeLinkParamDescribe describe;
			describe = new SequeLinkParamDescribe(vds[i], i + 1);

			// transfer information to a conventional object...
			BaseParameterInfo info = new BaseParameterInfo();

			info.sqlType = describe.getType();
			info.mode = describe.getMode();
			info.nullable = describe.isNullable();
			info.signed= describe.isSigned();
			info.precision = describe.getPrecision();
			info.scale = describe.getScale();
			info.nativeTypeName = describe.getTypeName();
			info.typeClassName = describe.getTypeClassName();

			// communicate information...
			parameters.setParameterInfo(i, info);
		}
	}

	public void execute()
		throws SQLException
	{
		// clear the results of a previous execute
		
		updateCounts = null;
		rowCount = -1;

		// see if multiple resultSets exist and if so, then delete 
		// variables that only applied to the first resultSet

		if (multipleResults == true)
		{
			invalidateCursorVariables(); 
			multipleResults =  false;
		}

		// The result set number is recomputed on every execute so that a 999 from an empty filter
		// list is not carried into a later call.
		if (databaseMetaDataResultSet != 0)
		{
			rsn = mapDatabaseMetaDataResultSetToRsn();
		}

		// parameters are bound on first use

 		if (parametersAreBound == false)
 		{
			bindParameters();
			parametersAreBound = true;
		}

		// move data into the parameter variables prior to issuing execute.

		bindParameterData();

		// ... and execute...

		if (databaseMetaDataResultSet == 0)
		{
			// Without prepare the SQL text is sent with each execution, so the old cursor's
			// columns are freed before sending.
			if (prepared == false)
			{
				// clear the variables of the old cursor prior to executing...

				if (resultType == 1)
				{
					invalidateCursorVariables(); 
				}

				stmtCtxt.execDirect(
					sql.getFormatted(),
					sql.resultType(),
					parameterVariables.getNormalInputParams(),
					parameterVariables.getNormalOutputParams(),
					diagnosticList);
			}
			else
			{
				stmtCtxt.execute(
					sql.resultType(),
					parameterVariables.getNormalInputParams(),
					parameterVariables.getNormalOutputParams(),
					diagnosticList);
			}
		}
		else
		{
			// route to the SequeLink Server

			stmtCtxt.execRsn(
				rsn,
				parameterVariables.getNormalInputParams(),
				parameterVariables.getNormalOutputParams(),
				diagnosticList);
		}

		addWarnings();

		// cache the first results and clear information collected later...

		cachedNextResult = true;

		cachedResultType = stmtCtxt.getResultType();
		cachedRowCount = stmtCtxt.getRowCount();

		// A fresh execution starts fetching from the first row with fetching enabled.
		rowsInBatch = 0;
		fetchedFromBatch = 0;
		fetchedFromCursor = 0;
		fetchFlag = 1;
	}

	public void executeBatch()
		throws BatchUpdateException
	{
		try
		{
			// if an exception occurs in the process, nothing is returned...
			updateCounts = null;
			rowCount = -1;

			// A statement batch is executed by the connection as a list of SQL texts; a parameter
			// batch runs one statement with many parameter sets.
			if (sql.isBatch() == true)
			{
				int i;
				int max;

				UnSyncVector v;
				v = new UnSyncVector();

				max = sql.batchSize();
	
				for (i = 0; i < max; i++)
				{	
					sql.nextBatchStatement();
					v.addElement(sql.getFormatted());
				}

				// there are no parameter sets...
				// let the connection execute the batch of statements
				updateCounts = implCon.executeBatch(v, diagnosticList);
			}
			else
			{
				// bind the parameters if necessary...
				if (parametersAreBound == false)
				{
					bindParameters();
					parametersAreBound = true;
				}
	
				int nSets = bindParameterData();
	
				// execute all parameter sets...
				updateCounts = stmtCtxt.executeBatch(nSets, 
						parameterVariables.getNormalInputParams(), diagnosticList);
			}
			
			addWarnings();

			// resultSets...
			cachedNextResult = true;
			// A batch never yields a result set, so the cached result is type 0 with row count -1.
			cachedResultType = 0;
			cachedRowCount = -1;

			rowsInBatch = 0;
			fetchedFromBatch = 0;
			fetchedFromCursor = 0;
			fetchFlag = 1;
		}
		catch (BatchUpdateException be)
		{
			// A BatchUpdateException is passed on as it is so its own update counts are kept.
			throw be;
		}
		catch (SQLException e)
		{
			// The batch error carries whatever update counts were set before the failure, or an
			// empty array, never null.
			if (updateCounts == null)
			{
				updateCounts = new int [0];
			}

			BatchUpdateException be = new BatchUpdateException
				(e.getMessage(), e.getSQLState(), e.getErrorCode(), updateCounts);

			be.setNextException(e.getNextException());

			throw be;
		}
	}

	private boolean fetchBatch()
		throws SQLException
	{
		int fetchCount;

		// fetchFlag 0 means the server reported no further rows for this result, so no fetch is
		// issued.
		if (fetchFlag == 0)
		{
			return false;
		}

		// maxRows...

		if (this.myMaxRows > 0)
		{
			// Once exactly myMaxRows rows have come from the cursor, fetching stops without asking
			// the server.
			if (this.myMaxRows == this.fetchedFromCursor)
			{
				return false;
			}
		}

		// see if block fetch allowed...

		if (allowBlockFetch == true && cursorVariables.containsLongColumns() == false)
		{
			// Block fetch asks for as many rows as the server will send, but only when no long
			// column is bound; any long column forces one row per fetch.
			fetchCount = Integer.MAX_VALUE;
		}
		else
		{
			fetchCount = 1;
		}

		// pick up maxRows...

		if (this.myMaxRows > 0)
		{
			// With maxRows 100 and 95 rows already fetched, at most 5 more rows are requested,
			// even in block mode.
			int remaining = this.myMaxRows - this.fetchedFromCursor;
			fetchCount = Math.min(remaining, fetchCount);
		}

		// clear variable cache...

		cursorVariables.clearData();

		// ask for a block... and place it in the local cache.

		stmtCtxt.fetch(
			fetchCount, 
			cursorVariables, 
			parameterVariables.getNormalOutputParams(), 
			diagnosticList);

		// information for next fetch...

		rowsInBatch = stmtCtxt.getRowCount();
		fetchedFromCursor += rowsInBatch;

		// should we issue additional fetches?
		fetchFlag = stmtCtxt.getFetchFlag();

		// An empty block ends the result; fetchedFromBatch is reset so no stale row index is used.
		if (rowsInBatch == 0)
		{
			// we are done...

			fetchedFromBatch = 0;

			return false;
		}
		else
		{
			// The first row of a new block is consumed by this call, so the position starts at 1,
			// not 0.
			fetchedFromBatch = 1;

			return true;
		}
	}

	boolean fetchRow()
		throws SQLException
	{
		// columns are bound on the first fetch...

		if (columnsAreBound == false)
		{
			bindColumns();
			columnsAreBound = true;
		}

		// Rows already fetched in the current block are served from the local cache; only when
		// fetchedFromBatch reaches rowsInBatch is another round trip made.
		if (fetchedFromBatch < rowsInBatch)
		{
			++fetchedFromBatch;
			return true;
		}

		return fetchBatch();
	}

	public int [] getBatchRowsAffectedCount()
		throws SQLException
	{
		return updateCounts;
	}

	/**
	 * fetchedFromBatch is 1-based after fetchRow, so the row index passed down is fetchedFromBatch
	 * - 1; e.g. the third row of a block is read at index 2.
	 */
	BaseData getData(int columnIndex, int destinationType)
		throws SQLException
	{
		BaseData data;
		data = cursorVariables.getData(
			columnIndex, destinationType, fetchedFromBatch - 1, diagnosticList);
		addWarnings();
		
		return data;
	}

	SequeLinkImplConnection getImplConnection()
	{
		return implCon;
	}

	/*
	 * Returns a result set for the current result; an empty client side
	 * result set when the request was short-circuited.
	 */
	public BaseImplResultSet getNextResultSet()
		throws SQLException
	{
		if (this.rsn == 999)
		{
			BaseImplResultSet emptyResultSet = new BaseImplResultSetClientSideEmpty();

			return emptyResultSet;
		}

		// maxRows is taken when the result set is created, so later changes do not affect a cursor
		// already being read.
		myMaxRows = maxRows;
		return new SequeLinkImplResultSet(this);
	}

	public int getNextResultType()
		throws SQLException
	{
		nextResult();
		
		// The result type from the server is translated into the numbering of the base class; an
		// unknown value is an internal error.
		switch (resultType)
		{
			case 0:
				return 3;

			case 1:
				return 2;

			case 2:
				return 0;

			case 3:
				return 1;

			default:
				throw new InternalError (this.getClass().getName() +
				       " getNextResultType");
		}
	}

	public int getNextRowsAffectedCount()
		throws SQLException
	{
		return rowCount;
	}

	public int getRequiredSQLProcessing(String sql)
	{
		// Any '?' in the text, even inside a literal, marks the statement as needing parameter
		// processing.
		if (sql.indexOf('?') >= 0)
		{
			return 1;
		}

		return 0;
	}

	public String getRowIdColumnName()
	{
		return rowid;
	}

	/*
	 *  Free the bound cursor variables.
	 */
	private void invalidateCursorVariables()
		throws SQLException
	{
		// check that columns exist...

		if (columnsAreBound == true)
		{
			stmtCtxt.freeVariables(
				1, diagnosticList);
	
			cursorVariables = null;
			columnsAreBound = false;
		}
	}

	private SequeLinkColumn makeColumn(SequeLinkColumnDescribe describe)
		throws SQLException
	{
		SequeLinkColumn column;

		int maxFieldSize;
		maxFieldSize = this.maxFieldSize;

		int type;
		type = describe.getType();

		switch (type)
		{
			case Types.BIT:
				column = new SequeLinkBitColumn(stmtCtxt, describe, maxFieldSize);
				break;

			case Types.TINYINT:
			case Types.INTEGER:
			case Types.SMALLINT:
				column = new SequeLinkIntegerColumn(stmtCtxt, describe, maxFieldSize);

				// One column class serves several related types; setType keeps the exact type the
				// server reported.
				if (type != Types.INTEGER)
				{
					column.setType(type);
				}
				break;

			case Types.BIGINT:
				column = new SequeLinkBigintColumn(stmtCtxt, describe, maxFieldSize);
				break;

			case Types.VARBINARY:
				column = new SequeLinkVarbinaryColumn(stmtCtxt, describe, maxFieldSize);
				break;

			case Types.BINARY:
				column = new SequeLinkBinaryColumn(stmtCtxt, describe, maxFieldSize);
				break;

			// Long character data is bound as VARCHAR while either maxFieldSize (1 to 4096) or the
			// declared precision is at most 4096; the reported type stays LONGVARCHAR.
			case Types.LONGVARCHAR:
				// small enough long data is handled as varchar
				if (maxFieldSize > 0 && maxFieldSize <= 4096)
				{
					column = new SequeLinkVarcharColumn(stmtCtxt, describe, maxFieldSize);
					column.setType(Types.LONGVARCHAR);
				}
				else if (describe.getPrecision() <= 4096)
				{
					column = new SequeLinkVarcharColumn(stmtCtxt, describe, maxFieldSize);
					column.setType(Types.LONGVARCHAR);
				}
				else
				{
					column = new SequeLinkLongvarcharColumn(stmtCtxt, describe);
				}
				break;

			case Types.LONGVARBINARY:
				// small enough long data is handled as a short column
				if (maxFieldSize > 0 && maxFieldSize <= 4096)
				{
					column = new SequeLinkVarbinaryColumn(stmtCtxt, describe, maxFieldSize);
					column.setType(Types.LONGVARBINARY);
				}
				else if (describe.getPrecision() <= 4096)
				{
					column = new SequeLinkVarbinaryColumn(stmtCtxt, describe, maxFieldSize);
					column.setType(Types.LONGVARBINARY);
				}
				else 
				{
					column = new SequeLinkLongvarbinaryColumn(stmtCtxt, describe);
				}

				break;

			case Types.VARCHAR:
				column = new SequeLinkVarcharColumn(stmtCtxt, describe, maxFieldSize);
				break;

			case Types.CHAR:
				column = new SequeLinkCharColumn(stmtCtxt, describe, maxFieldSize);
				break;

			case Types.DOUBLE:
			case Types.FLOAT:
				column = new SequeLinkDoubleColumn(stmtCtxt, describe, maxFieldSize);

				if (type != Types.DOUBLE)
				{
					column.setType(type);
				}
				
				break;

			case Types.REAL:
				column = new SequeLinkRealColumn(stmtCtxt, describe, maxFieldSize);
				break;

			case Types.DECIMAL:
			case Types.NUMERIC:
				column = new SequeLinkNumericColumn(stmtCtxt, describe, maxFieldSize);

				if (type != Types.NUMERIC)
				{
					column.setType(type);
				}

				break;

			case Types.DATE:
				column = new SequeLinkDateColumn(stmtCtxt, describe, maxFieldSize);
				break;

			case Types.TIME:
				column = new SequeLinkTimeColumn(stmtCtxt, describe, maxFieldSize);
				break;

			case Types.TIMESTAMP:
				column = new SequeLinkTimestampColumn(stmtCtxt, describe, maxFieldSize);
				break;

			case Types.BLOB:
				column = new SequeLinkBlobColumn(stmtCtxt, describe, implCon);
				break;

			case Types.CLOB:
				column = new SequeLinkClobColumn(stmtCtxt, describe, implCon);
				break;

			default:
				// Internal error: The JDBC type is invalid
				throw Diagnostic.ClientCoreError(7369);
		}

		return column;
	}

	/*
	 * Based on the type and mode of the parameter, create a parameter
	 * object of the appropriate class.
	 */
	private SequeLinkParameter makeParameter(int index, int type, int scale, int mode)
		throws SQLException
	{
		SequeLinkParameter parm;

		switch(type)
		{
			case Types.BIT:
				parm = new SequeLinkBitParameter(stmtCtxt, index, 
					 mode, implCon.exceptions);
				break;

			case Types.TINYINT:
			case Types.SMALLINT:
			case Types.INTEGER:

				parm = new SequeLinkIntegerParameter(stmtCtxt, index, 
					mode, implCon.exceptions);

				if (type != Types.INTEGER)
				{
					parm.setType(type);
				}
	
				break;

			case Types.BIGINT:

				// With MSSMapLongToDecimal set, BIGINT parameters are sent as DECIMAL with scale
				// 0.
				if (this.MSSMapLongToDecimal == true)
				{
					parm = new SequeLinkNumericParameter(stmtCtxt, index, 
						0, mode, implCon.exceptions);
					
					parm.setType(Types.DECIMAL);
				}
				else
				{
					parm = new SequeLinkBigintParameter(stmtCtxt, index, 
						mode, implCon.exceptions);
				}
				break;

			case Types.VARBINARY:
			case Types.BINARY:
				parm = new SequeLinkVarbinaryParameter(stmtCtxt, index, 
					mode, implCon.exceptions);

				if (type != Types.VARBINARY)
				{
					parm.setType(type);
				}
	
				break;

			case Types.LONGVARCHAR:
				parm = new SequeLinkLongvarcharParameter(stmtCtxt, index, 
					mode, implCon.exceptions);
				break;

			case Types.CHAR:
			case Types.VARCHAR:

				parm = new SequeLinkVarcharParameter(stmtCtxt, index, 
					mode, implCon.exceptions);
	
				if (type != Types.VARCHAR)
				{
					parm.setType(type);
				}
	
				break;

			case Types.LONGVARBINARY:
				parm = new SequeLinkLongvarbinaryParameter(stmtCtxt, index, 
					mode, implCon.exceptions);
				break;
			
			case Types.DECIMAL:
 			case Types.NUMERIC:
				parm = new SequeLinkNumericParameter(stmtCtxt, index, 
					scale, mode, implCon.exceptions);

				if (type != Types.NUMERIC)
				{
					parm.setType(type);
				}

				break;

			case Types.DOUBLE:
			case Types.FLOAT:
				parm = new SequeLinkDoubleParameter(stmtCtxt, index, 
					mode, implCon.exceptions);

				if (type != Types.DOUBLE)
				{
					parm.setType(type);
				}
	
				break;

			
			case Types.REAL:
				parm = new SequeLinkRealParameter(stmtCtxt, index, 
					mode, implCon.exceptions);
				break;

			case Types.DATE:
				parm = new SequeLinkDateParameter(stmtCtxt, index, 
					mode, implCon.exceptions);
				break;

			case Types.TIME:
				parm = new SequeLinkTimeParameter(stmtCtxt, index, 
					mode, implCon.exceptions);
				break;

			case Types.TIMESTAMP:
				parm = new SequeLinkTimestampParameter(stmtCtxt, index, 
					mode, implCon.exceptions);
				break;

			case Types.BLOB:
				parm = new SequeLinkBlobParameter(stmtCtxt, index, 
					mode, implCon.exceptions, implCon);
				break;

			case Types.CLOB:
				parm = new SequeLinkClobParameter(stmtCtxt, index, 
					mode, implCon.exceptions, implCon);
				break;

			default:
				// Internal error: The JDBC type is invalid
				throw Diagnostic.ClientCoreError(7369);
		}

		return parm;
	}

	/*
	 * Based on the type and mode of the parameter, create a parameter
	 * object of the appropriate class.
	 */
	private SequeLinkParameter makeParameter(BaseParameter in, BaseParameter out, int index)
		throws SQLException
	{
		int inout;
		int type;
		int scale;

		// figure out the mode, type and scale

		if (in != null && out != null) // IN/OUT
		{
			inout = 6;
			type = out.sqlType;
			scale = out.scale;
		}
		else if (in != null) // IN
		{
			inout = 2;
			type = in.sqlType;
			// IN parameters always get scale 0; only output parameters carry a scale.
			scale = 0;
		}
		else if (out != null) // OUT
		{
			inout = 5;
			type = out.sqlType;
			scale = out.scale;
		}
		else
		{
			throw new InternalError (this.getClass().getName() +
					" makeParameter");
		}
	
		// call a more generically defined method...
		return makeParameter(index, type, scale, inout);
	}

	/*
	 *  Maps an internal resultSet number to a catalog function.
	 */
	private int mapDatabaseMetaDataResultSetToRsn() 
	{
		int rval;

		switch (databaseMetaDataResultSet)
		{
		case 1:
			rval = 103;
			break;

		case 2:
			rval = 107;
			break;

		case 3:
			rval = 116;
			break;

		case 4:
			rval = 106;
			break;

		case 5:
			rval = 101;
			break;

		case 6:
			rval = 102;
			break;

		case 7:
			rval = 110;
			break;

		case 8:
			rval = 105;
			break;

		case 9:
			rval = 108;
			break;

		case 10:
			rval = 115;
			break;

		case 11:
			rval = 114;
			break;

		case 12:
			rval = 113;
			break;
	
		case 13:
			rval = 117;
			break;

		case 14:
			rval = 112;
			break;

		case 15:
			// older servers use a different result set number
			if (serverVersion < 84082688)
			{
				rval = 104;
			}
			else
			{
				rval = 118;
			}
			break;

		case 16:
			rval = 109;
			break;

		case 18:
			rval = 111;
			break;

		default:

			// Unmapped catalog requests get 999, which makes getNextResultSet return an empty
			// result set.
			rval = 999;
			break;
		}

		return rval;
	}

	private void nextResult()
		throws SQLException
	{
		// execute, executeBatch and closeCursor already fetched the next result from the server
		// and stored it; the first call after them consumes that cached value instead of asking
		// again.
		if (cachedNextResult == true)
		{
			resultType = cachedResultType;
			rowCount = cachedRowCount;

			cachedNextResult = false;
			return;
		}

		// Asking for the next result also carries output parameter values back into the bound
		// output parameters.
		stmtCtxt.nextResult(parameterVariables.getNormalOutputParams(), diagnosticList);
		addWarnings();

		resultType = stmtCtxt.getResultType();

		rowCount = stmtCtxt.getRowCount();
		rowsInBatch = 0;
		fetchedFromBatch = 0;

		if (resultType == 1)
		{
			fetchFlag = 1;
		}
		else
		{
			fetchFlag = 0;
		}

		// anything other than the end of results means further results follow

		if (resultType != 3)
		{	
			multipleResults = true;
		}
	}

	public void prepare()
		throws SQLException
	{
		updateCounts = null;
		rowCount = -1;

		// free the resources for the current cursor...

		invalidateCursorVariables();

		boolean cursorOnly;
		// With parameters present the statement is only associated as a cursor at prepare time.
		cursorOnly = (sql.getParameterCount() != 0) ? true : false;

		stmtCtxt.associate(sql.getFormatted(), cursorOnly, diagnosticList);
		addWarnings();

		// indicate that prepare has been called and exit method
		prepared = true;
	}

	/*
	 * Reset the statement to the post-prepare state.
	 */
	public void reset()
		throws SQLException
	{
		// clear out the cached results...

		updateCounts = null;
		rowCount = -1;

		cachedNextResult = false;
		diagnosticList.clear();

		rowsInBatch = 0;
		fetchFlag = 0;
		fetchedFromBatch = 0;
		fetchedFromCursor = 0;

		resultType = 0;
		// The row count ends at 0 here, overwriting the -1 set above.
		rowCount = 0;

		myMaxRows = 0;
	}

	public void setQueryTimeout(int sec)
		throws SQLException
	{
		stmtCtxt.setQueryTimeout(sec, diagnosticList);
	}

	public boolean supportsBatchParameters()
	{
		return true;
	}

	public boolean supportsBatchStatements()
	{
		return true;
	}
}
