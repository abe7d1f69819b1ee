/*
 * Runs one statement's exchanges with the server. Each operation gets codecs from the connection's
 * ssp, appends them to the shared chain and sends the chain, so codecs queued earlier go out in
 * the same round trip. Row count, result type and fetch flag are copied from the codecs after the
 * send and kept for the getters. Cursor and parameter descriptors are cached and cleared when a
 * new execution can change them. The open request is only queued here; update() later marks the
 * context active, and deactivate() closes it.
 */
package com.gallerel.sequelink.ctxt.stmt;

import com.gallerel.sequelink.ctxt.Context;
import com.gallerel.sequelink.ctxt.conn.ConnectionContext;
import com.gallerel.sequelink.describe.VariableDescriptor;
import com.gallerel.sequelink.ssp.CodecAssociate;
import com.gallerel.sequelink.ssp.CodecChainedPacket;
import com.gallerel.sequelink.ssp.CodecExec;
import com.gallerel.sequelink.ssp.CodecExecArray;
import com.gallerel.sequelink.ssp.CodecExecDirect;
import com.gallerel.sequelink.ssp.CodecExecRsn;
import com.gallerel.sequelink.ssp.CodecExtendedDefine;
import com.gallerel.sequelink.ssp.CodecFetch;
import com.gallerel.sequelink.ssp.CodecFreeVariables;
import com.gallerel.sequelink.ssp.CodecGetDescribe;
import com.gallerel.sequelink.ssp.CodecNextResult;
import com.gallerel.sequelink.ssp.CodecOpen;
import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.sequelink.ssp.IntegerSetSetting;
import com.gallerel.sequelink.ssp.Message;
import com.gallerel.sequelink.ssp.SetSetting;
import com.gallerel.sequelink.util.UnSyncVector;
import com.gallerel.sequelink.variables.CursorVariables;
import com.gallerel.slutil.UtilPagedTempBuffer;
import com.gallerel.slutil.UtilTempBuffer;

import java.sql.BatchUpdateException;
import java.sql.SQLException;

public final class StatementContext extends Context {

    private ConnectionContext conCtxt;

    private VariableDescriptor[][] cursorDescriptors;
    private VariableDescriptor[][] paramDescriptors;

    // ctxt settings
    private boolean supportsDescribeParam;
    private boolean deferDescribeParam;

    // work params
    private int rowCount;
    /**
     * Result indicator from the last exec, execDirect or nextResult, returned by getResultType();
     * execRsn forces it to 1.
     */
    private int resultAvailable;
    private int fetchFlag;

    private CodecOpen codecOpen;

    private byte[] xferBuf;

    private UtilPagedTempBuffer tempBuffer;

    public StatementContext(ConnectionContext conCtxt)
            {
        super();
        type = 3;

        this.conCtxt = conCtxt;

        this.ssp = conCtxt.getSsp();
        this.chain = ssp.getChain();

        // The open request is only queued, not sent; it goes out with whatever the first operation
        // sends, and update() later reads its outcome.
        codecOpen = ssp.getCodecOpen(conCtxt.getSesRef(), this);
        chain.add(codecOpen);

        supportsDescribeParam = conCtxt.supportsDescribeParam();
        deferDescribeParam = conCtxt.deferDescribeParam();
    }

    /**
     * Lets the stream classes in this package queue their partial codecs before calling send().
     */
    void add(CodecChainedPacket codec)  {
        chain.add(codec);
    }

    public void associate(String sql, boolean describeParam, DiagnosticList diagnosticList)
            					throws SQLException {
        cursorDescriptors = null;
        paramDescriptors = null;

        CodecAssociate codecAssociate = ssp.getCodecAssociate(sql, this);
        chain.add(codecAssociate);
        CodecGetDescribe codecGetDescribeParam = null;
        // Parameters are described together with the prepare only when the caller asks, the
        // connection supports it and describing is not deferred; otherwise getDescribeParam()
        // fetches them on demand.
        boolean needDescribeParam = 
            describeParam && supportsDescribeParam && !deferDescribeParam;
        if (needDescribeParam) {
            codecGetDescribeParam = ssp.getCodecGetDescribeParam(
                    conCtxt.getParamDescribe(), this);
            chain.add(codecGetDescribeParam);
        }

        try {
            chain.send(diagnosticList);
        } catch (SQLException e) {
            // If the associate codec itself succeeded, the failure is swallowed and
            // paramDescriptors stays null, so a later getDescribeParam() asks the server again.
            if (codecAssociate.isSuccessfullyProcessed()) {
                // prepare succeeded; do not need to throw an exception
                needDescribeParam = false;
            } else
                throw e;
        }

        if (needDescribeParam) {
            paramDescriptors = codecGetDescribeParam.getDescribe();
        }
    }

    public void cancel() throws SQLException {
        ssp.cancel();
    }

    public void deactivate(DiagnosticList diagnosticList) throws SQLException {
        if (!isActive)
            return;

        CodecChainedPacket codecClose = ssp.getCodecClose(this);
        // Codecs still waiting in the chain are dropped, so only the close request is sent.
        chain.removeAllCodecs();
        chain.add(codecClose);
        chain.send(diagnosticList);

        // Reached only when the send succeeds; if the close throws, the context stays active.
        isActive = false;
    }

    public void execDirect(String sql, boolean needDescribe,
            UnSyncVector params, UnSyncVector attributes, DiagnosticList diagnosticList) throws SQLException {
        cursorDescriptors = null;

        CodecExecDirect codecExecDirect = ssp.getCodecExecDirect(sql, this,
                params, attributes);
        chain.add(codecExecDirect);

        CodecGetDescribe codecGetDescribeCursor = null;
        if (needDescribe) {
            codecGetDescribeCursor = ssp.getCodecGetDescribeCursor(
                    conCtxt.getCursorDescribe(), this);
            chain.add(codecGetDescribeCursor);
        }

        chain.send(diagnosticList);

        // Read only after the send returns, so an exception leaves the previous row count and
        // result type in place, with cursorDescriptors already cleared.
        resultAvailable = codecExecDirect.getResultAvailable();
        rowCount = codecExecDirect.getRowCount();

        if (needDescribe)
            cursorDescriptors = codecGetDescribeCursor.getDescribe();
    }

    public void execRsn(int rsnId, UnSyncVector params,
            UnSyncVector attributes, DiagnosticList diagnosticList) throws SQLException {
        // For rsnId 999 nothing is sent; in every case the statement is then treated as having a
        // result, with row count -1.
        if (rsnId != 999) {
            CodecExecRsn codecExecRsn = ssp.getCodecExecRsn(this, rsnId, params,
                    attributes);
            chain.add(codecExecRsn);
            chain.send(diagnosticList);
        }
        resultAvailable = 1;
        rowCount = -1;
    }

    public void execute(boolean needDescribe, UnSyncVector params, UnSyncVector attributes, DiagnosticList diagnosticList)
            throws SQLException {
        cursorDescriptors = null;

        CodecExec codecExec = ssp.getCodecExec(this, params, attributes);
        chain.add(codecExec);

        CodecGetDescribe codecGetDescribeCursor = null;
        if (needDescribe) {
            codecGetDescribeCursor = ssp.getCodecGetDescribeCursor(
                    conCtxt.getCursorDescribe(), this);
            chain.add(codecGetDescribeCursor);
        }

        chain.send(diagnosticList);

        resultAvailable = codecExec.getResultAvailable();
        rowCount = codecExec.getRowCount();

        if (needDescribe)
            cursorDescriptors = codecGetDescribeCursor.getDescribe();
    }

    public int[] executeBatch(int batchSize, UnSyncVector params, DiagnosticList diagnosticList)
            throws BatchUpdateException {

        SQLException exception = null;
        cursorDescriptors = null;
        UnSyncVector attributes = new UnSyncVector(); // empty
        int[] rowCounts;

        // Protocol versions below 8 get one exec codec per batch row in a single chain; newer ones
        // send one array exec for the whole batch.
        if (ssp.getSspVersion() < 8) {
            CodecExec[] codecs = new CodecExec[batchSize];
            for (int i = 0; i < batchSize; i++) {
                codecs[i] = ssp.getCodecExec(this, params, attributes);
                chain.add(codecs[i]);
            }

            try {
                chain.send(diagnosticList);
            } catch (SQLException e) {
                exception = e;
            }

            int successfulBatchSize = 0;

            // Counts only the leading run of successful rows; if rows 0 and 1 succeed and row 2
            // fails, rowCounts has two entries even if later rows succeeded.
            for (int i = 0; i < batchSize; i++) {
                if (codecs[i].isSuccessfullyProcessed())
                    successfulBatchSize++;
                else
                    break;
            }

            // rowCount becomes the sum of the counts of the successful rows.
            rowCount = 0;
            boolean returnsResult = false;
            rowCounts = new int[successfulBatchSize];
            for (int i = 0; i < successfulBatchSize; i++) {
                int rc = codecs[i].getRowCount();
                rowCounts[i] = rc;
                rowCount += rc;

                if (codecs[i].getResultAvailable() == 1)
                    returnsResult = true;
            }

            // Any row that produced a result set turns the batch into a failure, but the collected
            // row counts are kept for the exception.
            if (returnsResult)
                exception = Message.Gen.getSqlException(7425);

        } else {
            CodecExecArray codecExecArray = ssp.getCodecExecArray(this,
                    batchSize, params, attributes);
            chain.add(codecExecArray);

            try {
                chain.send(diagnosticList);
            } catch (SQLException e) {
                exception = e;
            }

            rowCounts = codecExecArray.getUpdateCounts();
            rowCount = codecExecArray.getConsolidatedUpdateCount();
        }

        // A send failure or result-set error is rethrown as a BatchUpdateException that carries
        // the row counts and the original exception's chain.
        if (exception != null) {
            BatchUpdateException e = new BatchUpdateException(exception
                    .getMessage(), exception.getSQLState(), exception
                    .getErrorCode(), rowCounts);
            e.setNextException(exception.getNextException());

            throw e;
        } else
            return rowCounts;
    }

    /**
     * Only queues the define; it is sent with the next operation that sends the chain, such as
     * fetch().
     */
    public void extendedDefine(UnSyncVector params, DiagnosticList diagnosticList)
            throws SQLException {
        CodecExtendedDefine codecExtendedDefine = ssp.getCodecExtendedDefine(
                params, this);
        chain.add(codecExtendedDefine);
    }

    /**
     * The send also carries anything queued earlier, for example a pending extendedDefine or
     * freeVariables request.
     */
    public void fetch(int rowsWanted, CursorVariables cursorVars, UnSyncVector params, DiagnosticList diagnosticList)
            throws SQLException {
        CodecFetch codecFetch = ssp.getCodecFetch(rowsWanted, cursorVars,
                params, this);
        chain.add(codecFetch);

        chain.send(diagnosticList);

        rowCount = codecFetch.getRowCount();
        fetchFlag = codecFetch.getFetchFlag();
    }

    public void freeVariables(int varId, DiagnosticList diagnosticList)
            throws SQLException {
        // Queued only, like extendedDefine; nothing reaches the server until a later send.
        CodecFreeVariables codecFreeVariables = ssp.getCodecFreeVariables(varId, this);
        chain.add(codecFreeVariables);
    }

    public VariableDescriptor[][] getDescribeCursor(DiagnosticList diagnosticList)
            throws SQLException {
        // The cursor describe is cached until execDirect, execute, executeBatch or nextResult reset it.
        if (cursorDescriptors == null) {
            CodecGetDescribe codecGetDescribeCursor = ssp.getCodecGetDescribeCursor(
                    conCtxt.getCursorDescribe(), this);
            chain.add(codecGetDescribeCursor);
            chain.send(diagnosticList);
            cursorDescriptors = codecGetDescribeCursor.getDescribe();
        }

        return cursorDescriptors;
    }

    public VariableDescriptor[][] getDescribeParam(DiagnosticList diagnosticList)
            throws SQLException {
        // Support is checked only when nothing is cached, so descriptors already obtained during
        // associate are returned without that check.
        if (paramDescriptors == null) {
            if (!supportsDescribeParam)
                throw new SQLException("DescribeParam not supported");

            CodecGetDescribe codecGetDescribeParam = ssp.getCodecGetDescribeParam(
                    conCtxt.getParamDescribe(), this);
            chain.add(codecGetDescribeParam);
            chain.send(diagnosticList);
            paramDescriptors = codecGetDescribeParam.getDescribe();
        }

        return paramDescriptors;
    }

    public int getFetchFlag() {
        return fetchFlag;
    }

    public int getLobLocatorSize() throws SQLException {
        // The lookup uses a dummy diagnostic list rather than one from the caller.
        return conCtxt.getPidList().getPidInt(
                11406, DiagnosticList.GetADummyList());
    }

    /**
     * The lock belongs to the connection, so streams on different statements of one connection
     * take turns on the network.
     */
    public Object getNetMutex() {
        return conCtxt.getNetMutex();
    }

    public int getResultType() {
        return resultAvailable;
    }

    public int getRowCount() {
        return rowCount;
    }

    public UtilTempBuffer getTempBuffer() {
        // Created on first use and kept for the life of this context.
        if (tempBuffer == null)
            tempBuffer = new UtilPagedTempBuffer();

        return tempBuffer;
    }

    public byte[] getXferBuffer() {
        // A 512-byte buffer made on first use and reused on every later call.
        if (xferBuf == null)
            xferBuf = new byte[512];

        return xferBuf;
    }

    public boolean hasDescribeCursor() throws SQLException {
        return (cursorDescriptors != null);
    }

    public boolean hasDescribeParam() throws SQLException {
        return (paramDescriptors != null);
    }

    public void nextResult(UnSyncVector attributes, DiagnosticList diagnosticList)
            throws SQLException {
        // Every new result gets a fresh cursor describe, requested in the same round trip.
        cursorDescriptors = null;

        CodecNextResult codecNextResult = ssp.getCodecNextResult(this, attributes);
        chain.add(codecNextResult);

        CodecGetDescribe codecGetDescribeCursor = ssp.getCodecGetDescribeCursor(
                conCtxt.getCursorDescribe(), this);
        chain.add(codecGetDescribeCursor);

        chain.send(diagnosticList);

        resultAvailable = codecNextResult.getResultAvailable();
        rowCount = codecNextResult.getRowCount();
        cursorDescriptors = codecGetDescribeCursor.getDescribe();
    }

    /**
     * Empty here, although both stream classes call preCancel before each exchange and postCancel
     * after it.
     */
    void postCancel() throws SQLException {
        
    }

    void preCancel() throws SQLException {
        
    }

    void send(DiagnosticList diagnosticList) throws SQLException {
        chain.send(diagnosticList);
    }

    public void setQueryTimeout(int seconds, DiagnosticList diagnosticList)
            throws SQLException {
        // Queues a single statement setting holding the timeout in seconds, then sends it along
        // with anything already queued.
        IntegerSetSetting stmtTimeout = new IntegerSetSetting(
                10001, seconds);
        SetSetting[] settings = new SetSetting[] { stmtTimeout };
        add(getSsp().getCodecSetSettings(settings, this));
        send(diagnosticList);
    }

    public void setResultType(int type) {
        resultAvailable = type;
        
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
        
    }

    /**
     * Uses codecOpen once: the first call marks the context active if the open succeeded at the
     * server, and later calls do nothing.
     */
    public void update() {
        if (codecOpen != null) {
            if (codecOpen.isOpenAtServer())
                isActive = true;

            codecOpen = null;
        }
    }

}
