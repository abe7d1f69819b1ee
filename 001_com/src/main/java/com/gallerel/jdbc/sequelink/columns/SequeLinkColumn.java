/*
 * Base class for typed result columns. The constructor copies metadata from a column describe,
 * resolves a transliterator for the column's encoding and lets the subclass set its bind type and
 * size through setBindInfo. writeDefinitionOn sends that binding on an SSP stream.
 * readObjectAndIndicatorFrom then reads one indicator and value per call and appends it to the oa
 * buffer, and getData reads entries back through one shared BaseData. Subclasses supply
 * readFromStream and setBindInfo.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.jdbc.slbase.BaseColumn;
import com.gallerel.jdbc.slbase.BaseData;
import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.sequelink.ssp.Message;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.sequelink.util.UnSyncVector;
import com.gallerel.sequelink.variables.Variable;
import com.gallerel.slutil.UtilException;
import com.gallerel.slutil.UtilTransliterator;

import java.io.IOException;
import java.sql.SQLException;

public abstract class SequeLinkColumn extends BaseColumn implements Variable {

	protected int position;
	protected int sqlnkType;
	protected      int            sqlnkSize;
	protected UtilTransliterator ut;
	protected int maxFieldSize;
	protected StatementContext stmtCtxt;


	/**
	 * Buffered values, one appended per readObjectAndIndicatorFrom call, with null for a null
	 * indicator. It is left null for long or pseudo columns.
	 */
	protected UnSyncVector oa;
	protected String encoding;

	/**
	 * A single BaseData reused by every getData call, so a caller must use its data before the
	 * next call overwrites it.
	 */
	protected BaseData myBaseData;


	private SequeLinkColumnDescribe describe;

	SequeLinkColumn(
	    StatementContext   stmtCtxtArg,
	    SequeLinkColumnDescribe describe,
	    int                maxFieldSize,
	    int                baseDataType
	) throws SQLException {

		this.stmtCtxt     = stmtCtxtArg;
		this.describe     = describe;

		position          = describe.getPosition();
		this.maxFieldSize = maxFieldSize;

		type              = describe.getType();
		this.baseDataType = baseDataType;

		catalogName       = describe.getCatalogName();
		displaySize       = describe.getDisplaySize();
		label          = describe.getLabel();
		name              = describe.getName();
		typeName          = describe.getTypeName();
		precision         = describe.getPrecision();
		scale             = describe.getScale();
		schemaName        = describe.getSchemaName();
		tableName         = describe.getTableName();

		isAutoIncrement   = describe.isAutoIncrement();
		isCaseSensitive   = describe.isCaseSensitive();
		isCurrency        = describe.isCurrency();
		isDefinitelyWritable = describe.isDefinitelyWritable();
		isNullable        = describe.isNullable();
		isReadOnly        = describe.isReadOnly();
		isWritable        = describe.isWritable();
		isSearchable      = describe.isSearchable();
		isSigned          = describe.isSigned();

		encoding          = describe.getEncoding();
		ut                = _getTransliterator();

		// Called from the constructor, so a subclass override runs before that subclass's own
		// fields are assigned. Precision, scale and maxFieldSize are already set at this point.
		setBindInfo();

		myBaseData        = new BaseData(baseDataType, null);

		// isLong and isPseudo are consulted during construction, so subclass overrides decide
		// whether a buffer exists.
		if ( !isLong() && !isPseudo() ) {
			oa                = new UnSyncVector();
		}
	}

	private UtilTransliterator _getTransliterator() throws SQLException {

		// Transliterators are cached per encoding on the SSP object; on a miss, one is created and
		// stored for later columns.
		UtilTransliterator tt = stmtCtxt.getSsp().getTransliterator(encoding);

		if ( tt == null ) {
			try {
				tt = UtilTransliterator.GetNewTransliterator(encoding);
				stmtCtxt.getSsp().putTransliterator(encoding, tt);
			} catch (UtilException e) {
				// A creation failure becomes an SQLException for message 7452, with the original
				// text appended.
				SQLException outSqe = Message.Gen.getSqlException(
				                          7452
				                      );
				Message.Gen.addMessageToSQLException(outSqe, e.getMessage());
				throw outSqe;
			}
		}
		return tt;
	}

	public void clearData() {
		oa.removeAllElements();
	}

	public BaseData getData(int row, int column, DiagnosticList dl) throws SQLException {
		// The column argument indexes the buffered values; row is not used.
		myBaseData.data = oa.elementAt(column);
		return myBaseData;
	}

	public UtilTransliterator getTransliterator() {
		return null;
	}

	public boolean isLong() {
		return false;
	}

	public boolean isPseudo() {
		return false;
	}

	/**
	 * @param sspInputStream
	 * @return the value read from the stream
	 * @throws IOException
	 */
	protected abstract Object readFromStream(SspInputStream sspInputStream) throws IOException, UtilException;

	public void readObjectAndIndicatorFrom(SspInputStream sspInputStream) throws IOException, UtilException {

		Object sqlObj;

		int       int8                   = sspInputStream.readSSPIndicator();

		// A value follows the indicator when the indicator is non-negative or exactly -2. Any
		// other negative value, such as -1, adds null without reading further.
		if ( int8 > -1 || int8 == -2 ) {
			sqlObj         = readFromStream(sspInputStream);
		} else {
			sqlObj         = null;
		}

		oa.addElement(sqlObj);

	}

	protected abstract void setBindInfo() throws SQLException;

	public void setType(int type) {
		this.type = type;
	}

	public void writeDefinitionOn(SspOutputStream sspOutputStream) throws IOException, UtilException {
		// Fields go out in this fixed order: position, type, the nulls and indicator enums, size,
		// an empty string, precision and scale. Reordering them changes what is sent.
		sspOutputStream.writeSSPInt32(position);                                      /* position         */
		sspOutputStream.writeSSPEnum(sqlnkType);                                      /* type             */
		sspOutputStream.writeSSPEnum(0);                                              /* nulls            */
		sspOutputStream.writeSSPEnum(1);                                              /* indicator        */
		sspOutputStream.writeSSPInt32(sqlnkSize);                                     /* size             */
		sspOutputStream.writeSSPString("");    /* cursor           */
		sspOutputStream.writeSSPInt32(precision);    /* precision        */
		sspOutputStream.writeSSPInt32(scale);    /* scale            */
	}

	public void writeObjectAndIndicatorOn(SspOutputStream sspOutputStream) throws IOException {
		// Any call throws InternalError.
		throw new InternalError(this.getClass().getName() + " writeObjectAndIndicatorOn");
	}
}
