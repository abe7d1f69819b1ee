/*
 * Runs one database session over a connection's shared protocol object and command chain. The
 * constructor sends a logon, fetches the session settings into a pid cache, and then registers the
 * metadata descriptors; each step needs the one before it. Nearly every method follows the same
 * pattern: get a codec from ssp for this context, add it to the chain, send the chain, then read
 * the result back from the codec. The fields ssp, chain, type and isActive are inherited from
 * Context, and isActive is set by logon and cleared by deactivate. XA calls report server return
 * codes and transport failures as SlXaException.
 */
package com.gallerel.sequelink.ctxt.conn;

import com.gallerel.sequelink.ctxt.Context;
import com.gallerel.sequelink.ctxt.CtxtAttributes;
import com.gallerel.sequelink.ctxt.PidList;
import com.gallerel.sequelink.describe.IntegerVariableDescriptor;
import com.gallerel.sequelink.describe.StringVariableDescriptor;
import com.gallerel.sequelink.describe.VariableDescriptor;
import com.gallerel.sequelink.ssp.AttribList;
import com.gallerel.sequelink.ssp.CodecChainedPacket;
import com.gallerel.sequelink.ssp.CodecDefineDescribe;
import com.gallerel.sequelink.ssp.CodecGetLobData;
import com.gallerel.sequelink.ssp.CodecGetLobLength;
import com.gallerel.sequelink.ssp.CodecGetLobPosition;
import com.gallerel.sequelink.ssp.CodecGetSettings;
import com.gallerel.sequelink.ssp.CodecLogon;
import com.gallerel.sequelink.ssp.CodecLogonForXa;
import com.gallerel.sequelink.ssp.CodecNImmediate;
import com.gallerel.sequelink.ssp.CodecSavepoint;
import com.gallerel.sequelink.ssp.CodecSetLobData;
import com.gallerel.sequelink.ssp.CodecXaRecover;
import com.gallerel.sequelink.ssp.CodecXaXainfo;
import com.gallerel.sequelink.ssp.CodecXaXid;
import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.sequelink.ssp.GetSetting;
import com.gallerel.sequelink.ssp.IntegerGetSetting;
import com.gallerel.sequelink.ssp.Message;
import com.gallerel.sequelink.ssp.SlXid;
import com.gallerel.sequelink.ssp.SspLob;
import com.gallerel.sequelink.ssp.StringGetSetting;
import com.gallerel.sequelink.util.SlXaException;
import com.gallerel.sequelink.util.UnSyncVector;

import java.sql.BatchUpdateException;
import java.sql.SQLException;

class SessionContext extends Context {
   /**
    * Base for the security attribute ids below, which come to 3000, 3001, 3005 and 3006 and are
    * sent encrypted in the logon attribute list.
    */
   private static final int kSWSEC_ATTRIB_OFFSET = 3000;

   private static final int kSWSEC_ATTRIB_UID = kSWSEC_ATTRIB_OFFSET + 0;

   private static final int kSWSEC_ATTRIB_PWD = kSWSEC_ATTRIB_OFFSET + 1;

   private static final int kSWSEC_ATTRIB_DBUID = kSWSEC_ATTRIB_OFFSET + 5;

   private static final int kSWSEC_ATTRIB_DBPWD = kSWSEC_ATTRIB_OFFSET + 6;

   /**
    * Owning connection; the constructor takes ssp from it, and ssp supplies the chain.
    */
   ConnectionContext conCtxt;

   /**
    * Source of the credentials and database name that logon reads.
    */
   CtxtAttributes ctxtAttr;

   /**
    * Settings cache keyed by Integer setting id; it stays null until doInitialProvides has sent
    * its request, so anything that reads it must run after that call.
    */
   PidList pidCache;

   /**
    * Descriptors registered for cursor metadata: 17 entries on servers at or above the version
    * threshold, 16 below it.
    */
   VariableDescriptor[] cursorDescriptors;

   /**
    * Stays null unless describeParam is nonzero.
    */
   VariableDescriptor[] paramDescriptors;

   /**
    * Value of setting 11216; it is always 0 on servers below the version threshold, because
    * doInitialProvides stores zero for every versioned setting there.
    */
   int describeParam;

   SessionContext(ConnectionContext connCtxt, boolean doorsBasedLogon,
         CtxtAttributes ctxtAttr, AttribList provideAttr,
         DiagnosticList localDiags) throws SQLException {

      // Stored before logon runs, because logon reads ctxtAttr and each later step sends through
      // ssp and chain.
      this.conCtxt = connCtxt;
      this.ctxtAttr = ctxtAttr;
      this.ssp = connCtxt.getSsp();
      this.chain = ssp.getChain();
      this.type = 2;

      // doorsBasedLogon selects the XA flavour of the logon command
      logon(doorsBasedLogon, provideAttr, localDiags);

      // Must run before defineDescribe, which sizes its string descriptors from pidCache, and
      // pidCache is only created here.
      doInitialProvides(localDiags);

      defineDescribe(localDiags);
   }

   /**
    * The commit codec is always queued, but it is sent only when autoCommit is true; otherwise it
    * waits in the chain and goes out with the next send or flush on that chain.
    */
   void commit(boolean autoCommit, DiagnosticList diags) throws SQLException {
      CodecChainedPacket codec;

      codec = ssp.getCodecCommit(this);
      chain.add(codec);

      if (autoCommit)
         chain.send(diags);
   }

   public void deactivate(DiagnosticList localDiags) throws SQLException {
      // Ensure that any pending commands are completed
      chain.flush(localDiags);

      // Mark the session context as deactivated; this has to be
      // done after the flush.
      isActive = false;

      // The logoff is sent at once with its own send rather than left queued.
      CodecChainedPacket codec = ssp.getCodecLogoff(this);
      chain.add(codec);
      chain.send(localDiags);
    }

   private void defineDescribe(DiagnosticList localDiags) throws SQLException {
      VariableDescriptor[] allDescriptors;
      CodecDefineDescribe codec;

      // Each descriptor gets a fixed position number; string descriptors also get a buffer length,
      // taken from a cached setting or, for the synonym and database timestamp fields, fixed at
      // 40.
      VariableDescriptor varUNumber = new IntegerVariableDescriptor(1);

      VariableDescriptor varULabel = new IntegerVariableDescriptor(2);

      VariableDescriptor varCatalog = new StringVariableDescriptor(3,
            pidCache.getPidInt(11148, localDiags));

      VariableDescriptor varCatalogLength = new IntegerVariableDescriptor(4);

      // The table and column names both take their length from setting 11144.
      VariableDescriptor varTable = new StringVariableDescriptor(5,
            pidCache.getPidInt(11144, localDiags));

      VariableDescriptor varTableLength = new IntegerVariableDescriptor(6);

      VariableDescriptor varColumn = new StringVariableDescriptor(7,
            pidCache.getPidInt(11144, localDiags));

      VariableDescriptor varColumnLength = new IntegerVariableDescriptor(8);

      VariableDescriptor varOwner = new IntegerVariableDescriptor(9);

      VariableDescriptor varOwnerName = new StringVariableDescriptor(10,
            pidCache.getPidInt(11146, localDiags));

      VariableDescriptor varOwnerNameLength = new IntegerVariableDescriptor(11);

      VariableDescriptor varTimeStamp = new StringVariableDescriptor(12,
            pidCache.getPidInt(11149, localDiags));

      VariableDescriptor varTimeStampLength = new IntegerVariableDescriptor(13);

      VariableDescriptor varSynonymName = new StringVariableDescriptor(14, 40);
      VariableDescriptor varSynonymNameLength = new IntegerVariableDescriptor(
            15);

      VariableDescriptor varInOutParam = new IntegerVariableDescriptor(16);

      VariableDescriptor varDBTimeStamp = new StringVariableDescriptor(19, 40);

      // Used only in paramDescriptors, never in either cursor descriptor list.
      VariableDescriptor varPrivilege = new IntegerVariableDescriptor(20);

      // Define the structures to pass to SSP to request metadata pertaining to
      // objects.

      if (ssp.getServerVersion() >= 84082688) {
         // Newer servers also get varDBTimeStamp as a seventeenth entry; the order of the array is
         // the order sent to the server.
         allDescriptors = new VariableDescriptor[] { varUNumber, varULabel,
               varCatalog, varCatalogLength, varTable, varTableLength,
               varColumn, varColumnLength, varOwner, varOwnerName,
               varOwnerNameLength, varTimeStamp, varTimeStampLength,
               varSynonymName, varSynonymNameLength, varInOutParam,
               varDBTimeStamp };
      } else {
         allDescriptors = new VariableDescriptor[] { varUNumber, varULabel,
               varCatalog, varCatalogLength, varTable, varTableLength,
               varColumn, varColumnLength, varOwner, varOwnerName,
               varOwnerNameLength, varTimeStamp, varTimeStampLength,
               varSynonymName, varSynonymNameLength, varInOutParam };
      }

      this.cursorDescriptors = allDescriptors;

      // Reads the value that doInitialProvides cached for setting 11216 and unboxes it as an
      // Integer.
      this.describeParam = (Integer) pidCache.get(new Integer(11216));

      // If describeParam, we need to create the parameter descriptors for this
      // context.
      if (describeParam != 0) {
         // Reuses descriptor objects that are already in the cursor list, in a different order,
         // with varPrivilege added.
         this.paramDescriptors = new VariableDescriptor[] { varTimeStampLength,
               varSynonymName, varSynonymNameLength, varColumnLength,
               varTableLength, varOwner, varPrivilege, varDBTimeStamp };
      }

      if (describeParam != 0) {
         // When requested, the parameter definition is queued ahead of the cursor definition, and
         // both go out in the single send below.
         codec = ssp.getCodecDefineDescribeParam(paramDescriptors, this);
         chain.add(codec);
      }
      codec = ssp.getCodecDefineDescribeCursor(cursorDescriptors, this);
      chain.add(codec);

      chain.send(localDiags);
   }

   private void doInitialProvides(DiagnosticList localDiags) throws SQLException {
      int index;
      int length;
      /*
       * List of integer settings
       */
      int byAttrID[] = { 11014, 11100, 11101, 11102, 11103, 11104, 11105,
            11106, 11107, 11108, 11109, 11110, 11111, 11112, 11113, 11114,
            11115, 11116, 11117, 11118, 11119, 11120, 11121, 11122, 11123,
            11124, 11125, 11126, 11127, 11131, 11132, 11144, 11145, 11146,
            11147, 11148, 11149, 11150, 11151, 11152, 11153, 11154, 11157,
            11162, 11163, 11165, 11166, 11167, 11168, 11201, 11205, 11206,
            11207, 11226, 11229, 11230, 11231, 11232, 11233, 11234, 11236,
            11237, 11238, 11239, 11240, 11241, 11244, 11246, 11249, 11275,
            11276, 11026, 11028, 11029 };

      /*
       * List of string settings
       */
      int byAttrStr[] = { 11129, 11130, 11133, 11156, 11158, 11159, 11160,
            11161, 11169, 11228, 11245, 11027 };

      /*
       * List of versioned settings, only requested from newer servers
       */
      int versionedAttrID[] = { 11216, 11400, 11401, 11402, 11403, 11404,
            11405, 11406 };

      // Sizes the request to the server version: the lists hold 74 integer, 12 string and 8
      // versioned ids, so the total is 86 on older servers and 94 on newer ones.
      length = byAttrID.length + byAttrStr.length;
      if (ssp.getServerVersion() >= 84082688) {
         length += versionedAttrID.length;
      }

      // Integer settings come first, then string settings, then versioned settings; the read-back
      // below depends on this same order.
      GetSetting[] connectPropsList = new GetSetting[length];

      index = 0;
      for (int i = 0; i < byAttrID.length; i++) {
         connectPropsList[index++] = new IntegerGetSetting(byAttrID[i]);
      }
      for (int i = 0; i < byAttrStr.length; i++) {
         connectPropsList[index++] = new StringGetSetting(byAttrStr[i]);
      }
      if (ssp.getServerVersion() >= 84082688) {
         for (int i = 0; i < versionedAttrID.length; i++) {
            connectPropsList[index++] = new IntegerGetSetting(versionedAttrID[i]);
         }
      }

      // The GetSetting objects are sent in one request, and each holds its reply value after the
      // send returns.
      CodecGetSettings codec = ssp.getCodecGetSettings(connectPropsList, this);
      chain.add(codec);
      chain.send(localDiags);

      // The Pid cache must be initialized after the initial set of settings
      // are obtained.
      pidCache = new PidList(100, this);

      // Resets the shared index so the three read-back loops walk connectPropsList in exactly the
      // order the fill loops used.
      index = 0;
      for (int i = 0; i < byAttrID.length; i++) {
         GetSetting setting = connectPropsList[index++];
         // Caches each setting under its own id as reported by the GetSetting, whatever type
         // getInfo returns.
         pidCache.put(new Integer(setting.getId()), setting.getInfo());
      }
      for (int i = 0; i < byAttrStr.length; i++) {
         GetSetting setting = connectPropsList[index++];
         pidCache.put(new Integer(setting.getId()), setting.getInfo());
      }
      if (ssp.getServerVersion() >= 84082688) {
         for (int i = 0; i < versionedAttrID.length; i++) {
            GetSetting setting = connectPropsList[index++];
            pidCache.put(new Integer(setting.getId()), setting.getInfo());
         }
      } else {
         // Older servers don't know these settings; default them to zero
         Integer zero = new Integer(0);
         for (int i = 0; i < versionedAttrID.length; i++) {
            // This makes later lookups such as describeParam find 0 instead of a missing entry.
            pidCache.put(new Integer(versionedAttrID[i]), zero);
         }
      }

   }

   int[] executeBatch(UnSyncVector batchCommands, DiagnosticList diags) throws BatchUpdateException {
      int[] updateCounts = null;
      CodecNImmediate codec = null;

      try {
         // Null or empty input returns an empty array without sending anything to the server.
         if (batchCommands == null || batchCommands.isEmpty())
            return new int[] {};

         codec = ssp.getCodecNImmediate(batchCommands, this);
         chain.add(codec);
         chain.send(diags);
         // One NImmediate command carries the whole batch; the counts come from the codec after
         // the reply.
         updateCounts = codec.getUpdateCounts();
      } catch (SQLException exec) {
         // If the codec was created, its counts are returned even when add or send failed; if
         // creating it threw, the counts are empty.
         if (codec != null)
            updateCounts = codec.getUpdateCounts();
         else
            updateCounts = new int[0];

         // Turns the failure into a BatchUpdateException that keeps the message, SQL state, error
         // code and next exception of the original.
         BatchUpdateException be = new BatchUpdateException(exec.getMessage(),
               exec.getSQLState(), exec.getErrorCode(), updateCounts);
         be.setNextException(exec.getNextException());
         throw be;
      }
      return updateCounts;
   }

   int getLobData(SspLob lob, byte[] byteArray, int offset, long lobPos,
         int lengthToRead, DiagnosticList diags) throws SQLException {
      CodecGetLobData codec = ssp.getCodecGetLobData(this, lob, byteArray,
            offset, lobPos, lengthToRead);
      chain.add(codec);
      chain.send(diags);
      // Returns the byte count the codec reports, not lengthToRead.
      return codec.getLengthRead();
   }

   void getLobLength(SspLob lob, DiagnosticList diags) throws SQLException {
      // Unlike the other LOB calls, this one returns no value from the codec.
      CodecGetLobLength codec = ssp.getCodecGetLobLength(this, lob);
      chain.add(codec);
      chain.send(diags);
   }

   long getLobPosition(SspLob lob, byte[] byteArray, long fromPosition,
         DiagnosticList diags) throws SQLException {
      CodecGetLobPosition codec = ssp.getCodecGetLobPosition(this, lob,
            byteArray, fromPosition);
      chain.add(codec);
      chain.send(diags);
      // Returns the position the codec reports after the reply.
      return codec.getPosition();
   }

   public int getServerVersion() {
      return ssp.getServerVersion();
   }

   private void logon(boolean doorsBasedLogon, AttribList properties, DiagnosticList localDiags) throws SQLException {
      AttribList sessionProps = new AttribList();

      // Attribute 77 chooses which credential pair is sent; if it matches neither value, no
      // credentials are added and only the catalog, if any, goes out.
      if (properties.checkPair(77, "DBMSLogon(UID,PWD)")) {
         String userName = ctxtAttr.getUser();
         String password = ctxtAttr.getPassword();

         // If not known, throw an exception naming the missing values.
         if (userName != null && password != null) {
            sessionProps.addStringEncrypted(kSWSEC_ATTRIB_UID, userName);
            sessionProps.addStringEncrypted(kSWSEC_ATTRIB_PWD, password);
         } else {
            // Names every missing value: for example "USER PASSWORD" when both are null,
            // "PASSWORD" when only the password is missing, or "USER " with a trailing space when
            // only the user is missing.
            StringBuffer msgTokens = new StringBuffer();

            if (userName == null) {
               msgTokens.append("USER");
               msgTokens.append(" ");
            }
            if (password == null) {
               msgTokens.append("PASSWORD");
            }
            throw Message.Gen.getSqlException(7401, msgTokens.toString());
         }
      } else if (properties.checkPair(77, "DBMSLogon(DBUID,DBPWD)")) {
         String dbUser = ctxtAttr.getDBUser();
         String dbPassword = ctxtAttr.getDBPassword();
         // If not known, throw an exception naming the missing values.
         if (dbUser != null && dbPassword != null) {
            sessionProps.addStringEncrypted(kSWSEC_ATTRIB_DBUID, dbUser);
            sessionProps.addStringEncrypted(kSWSEC_ATTRIB_DBPWD, dbPassword);
         } else {
            StringBuffer msgTokens = new StringBuffer();

            if (dbUser == null) {
               msgTokens.append("DBUSER");
               msgTokens.append(" ");
            }
            if (dbPassword == null) {
               msgTokens.append("DBPASSWORD");
            }
            throw Message.Gen.getSqlException(7401, msgTokens.toString());
         }
      }

      // A null database name adds no attribute 36.
      String catalog = ctxtAttr.getDatabaseName();
      if (catalog != null) {
        sessionProps.addString(36, catalog);
      }

      // On SSP versions below 8, a doors-based logon still uses the regular command below, and
      // xa_open later sends a separate open.
      if (doorsBasedLogon && ssp.getSspVersion() >= 8) {
         // uses the XA logon command
         CodecLogonForXa codeLogonForXa = ssp.getCodecLogonForXa(sessionProps, this);
         chain.add(codeLogonForXa);
         chain.send(localDiags);
         int codeRetCode = codeLogonForXa.getXaRetCode();
         if (codeRetCode != 0) {
            // Uses error 7439, the same one xa_open raises when its open fails.
            throw Message.Gen.getSqlException(7439,
                  String.valueOf(codeRetCode));
         }
      } else {
         // uses the regular logon command
         CodecLogon codec = ssp.getCodecLogon(sessionProps, this);
         chain.add(codec);
         chain.send(localDiags);
      }

      // Mark the session as activated.
      isActive = true;
   }

   /**
    * Like the other savepoint and rollback calls, this sends at once and does not defer the way
    * commit can.
    */
   void releaseSavepoint(String savepoint, DiagnosticList diags) throws SQLException {
      CodecSavepoint codec;

      codec = ssp.getCodecReleaseSavepoint(this, savepoint);
      chain.add(codec);
      chain.send(diags);
   }

   void rollback(DiagnosticList diags) throws SQLException {
      CodecChainedPacket codec;

      codec = ssp.getCodecRollback(this);
      chain.add(codec);
      chain.send(diags);
   }

   void rollbackToSavepoint(String savepoint, DiagnosticList diags) throws SQLException {
      CodecSavepoint codec;

      codec = ssp.getCodecRollbackToSavepoint(this, savepoint);
      chain.add(codec);
      chain.send(diags);
   }

   int setLobData(SspLob lob, byte[] byteArray, int offset, long lobPos,
         int lengthToWrite, DiagnosticList diags) throws SQLException {
      CodecSetLobData codec = ssp.getCodecSetLobData(this, lob, byteArray,
            offset, lobPos, lengthToWrite);
      chain.add(codec);
      chain.send(diags);
      // Returns the byte count the codec reports as written.
      return codec.getLengthWritten();
   }

   void setSavepoint(String savepoint, DiagnosticList diags) throws SQLException {
      CodecSavepoint codec;

      codec = ssp.getCodecSetSavepoint(this, savepoint);
      chain.add(codec);
      chain.send(diags);
   }

   void xa_close(DiagnosticList diags) throws SQLException {
      // Unlike the other XA calls, this takes the caller's diagnostics and reports failure as an
      // SQLException with error 7440.
      CodecXaXainfo codec = ssp.getCodecXaClose(this);
      chain.add(codec);
      chain.send(diags);
      int xaRetCode = codec.getXaRetCode();
      if (xaRetCode != 0) {
         throw Message.Gen.getSqlException(7440, String.valueOf(xaRetCode));
      }
   }

   void xa_commit(SlXid xid, boolean onePhase) throws SlXaException {
      CodecXaXid codec;
      try {
         // 1073741824 is the one-phase commit flag
         int flags = onePhase ? 1073741824 : 0;
         codec = ssp.getCodecXaCommit(this, xid, flags);
         chain.add(codec);
         // XA sends use a dummy diagnostic list; any SQLException becomes an SlXaException with no
         // code, and the original exception is not attached.
         chain.send(DiagnosticList.GetADummyList());
      } catch (SQLException exec) {
         throw new SlXaException();
      }
      // Any nonzero return code is passed on in the SlXaException.
      int xaRetCode = codec.getXaRetCode();
      if (xaRetCode != 0) {
         throw new SlXaException(xaRetCode);
      }
   }

   void xa_end(SlXid xid, int flags) throws SlXaException {
      CodecXaXid codec;
      try {
         // flags go to the server as given, with no checks here.
         codec = ssp.getCodecXaEnd(this, xid, flags);
         chain.add(codec);
         chain.send(DiagnosticList.GetADummyList());
      } catch (SQLException exec) {
         throw new SlXaException();
      }
      int xaRetCode = codec.getXaRetCode();
      if (xaRetCode != 0) {
         throw new SlXaException(xaRetCode);
      }
   }

   void xa_forget(SlXid xid) throws SlXaException {
      CodecXaXid codec;
      try {
         codec = ssp.getCodecXaForget(this, xid);
         chain.add(codec);
         chain.send(DiagnosticList.GetADummyList());
      } catch (SQLException exec) {
         throw new SlXaException();
      }
      int xaRetCode = codec.getXaRetCode();
      if (xaRetCode != 0) {
         throw new SlXaException(xaRetCode);
      }
   }

   void xa_open(DiagnosticList diags) throws SQLException {
      // Newer SSP versions open the resource as part of the XA logon
      if (ssp.getSspVersion() >= 8) {
         return;
      }
      // Runs only for SSP versions below 8.
      CodecXaXainfo codec = ssp.getCodecXaOpen(this);
      chain.add(codec);
      chain.send(diags);
      int xaRetCode = codec.getXaRetCode();
      if (xaRetCode != 0) {
         throw Message.Gen.getSqlException(7439, String.valueOf(xaRetCode));
      }
   }

   int xa_prepare(SlXid xid) throws SlXaException {
      CodecXaXid codec;
      try {
         codec = ssp.getCodecXaPrepare(this, xid);
         chain.add(codec);
         chain.send(DiagnosticList.GetADummyList());
      } catch (SQLException exec) {
         throw new SlXaException();
      }
      // Returns either 0 or 3 to the caller; every other code is thrown.
      int xaRetCode = codec.getXaRetCode();
      // 3 is the read-only result and is not an error
      if (xaRetCode != 0 && xaRetCode != 3) {
         throw new SlXaException(xaRetCode);
      }
      return xaRetCode;
   }

   SlXid[] xa_recover(int flags) throws SlXaException {
      try {
         // 16777216 starts the recovery scan, 0 continues it
         CodecXaRecover codec = ssp.getCodecXaRecover(this, 16777216);
         chain.add(codec);
         chain.send(DiagnosticList.GetADummyList());
         int xaRetCode = codec.getXaRetCode();
         // Only negative return codes are errors here; zero and positive codes go on to read the
         // xids.
         if (xaRetCode < 0) {
            throw new SlXaException(xaRetCode);
         }
         SlXid[] batch = codec.getXids();
         SlXid[] result = batch;
         // Keep fetching while the server returns full batches
         while (batch.length == codec.getBatchSize()) {
            codec = ssp.getCodecXaRecover(this, 0);
            chain.add(codec);
            chain.send(DiagnosticList.GetADummyList());
            int nextRetCode = codec.getXaRetCode();
            if (nextRetCode < 0) {
               throw new SlXaException(nextRetCode);
            }
            batch = codec.getXids();
            // An empty follow-up batch adds nothing, and the loop test then ends the scan,
            // provided the batch size is not zero.
            if (batch.length > 0) {
               SlXid[] previous = result;
               // The arrays are concatenated by copying, which keeps the server's order.
               result = new SlXid[previous.length + batch.length];
               System.arraycopy(previous, 0, result, 0, previous.length);
               System.arraycopy(batch, 0, result, previous.length, batch.length);
            }
         }
         return result;
      } catch (SQLException exec) {
         // Also catches SQLExceptions from the follow-up requests, so a failure partway through
         // the scan discards the xids already collected.
         throw new SlXaException();
      }
   }

   void xa_rollback(SlXid xid) throws SlXaException {
      CodecXaXid codec;
      try {
         codec = ssp.getCodecXaRollback(this, xid);
         chain.add(codec);
         chain.send(DiagnosticList.GetADummyList());
      } catch (SQLException exec) {
         throw new SlXaException();
      }
      int xaRetCode = codec.getXaRetCode();
      if (xaRetCode != 0) {
         throw new SlXaException(xaRetCode);
      }
   }

   void xa_start(SlXid xid, int flags) throws SlXaException {
      CodecXaXid codec;
      try {
         // Like xa_end, this sends the caller's flags unchanged.
         codec = ssp.getCodecXaStart(this, xid, flags);
         chain.add(codec);
         chain.send(DiagnosticList.GetADummyList());
      } catch (SQLException exec) {
         throw new SlXaException();
      }
      int xaRetCode = codec.getXaRetCode();
      if (xaRetCode != 0) {
         throw new SlXaException(xaRetCode);
      }
   }

}
// End-of-Class SessionContext
