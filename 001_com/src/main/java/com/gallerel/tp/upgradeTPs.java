/*
 * Upgrades, in one database transaction, each trading partner that has no business-protocol row
 * yet. `main` reads the partners that lack a `tp_bp` entry. It asks on the console for one
 * business protocol for all of them, or one per partner. It then runs SQL inserts in a fixed
 * order: a DEFAULT name-value pair, protocol and SKELETON `tp_bp` rows, placeholder and
 * URL-derived transports, and finally `transport_id` values in the certificate mapping table.
 * Later steps look up rows that earlier steps created, so the order matters. The static logging
 * helpers share the optional `logfile` stream, so console output and typed answers are copied into
 * one log.
 */
package com.gallerel.tp;

import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

// upgradeTPs :  this class reads all trading partners in the trading partners
// table, adds the DEFAULT name-value pair, adds a highest level BP entry, adds
// a SKELETON BP entry, moves transport information into new table, and updates
// cert_tp_mapping table (as necessary).
public class upgradeTPs {

   /**
    * Only these names are accepted as business protocols; "none" means the partner gets only its
    * SKELETON `tp_bp` row and no protocol-specific one.
    */
   static String BPList[] = { "none", "RNIF1.1", "XDI", "cXML" };
   /**
    * Stays null unless `-l` is given; every logging helper tests for null, so without it output
    * goes only to the console.
    */
   static PrintStream logfile = null;

   // Log an error to stderr and log file, with a newline.
   protected static void logErrLn (String line) {
      System.err.println (line);
      if (logfile != null) logfile.println (line);
   }
   
   // Log a line to stdout and log file, with a newline.
   protected static void logOutLn (String line) {
      System.out.println (line);
      if (logfile != null) logfile.println (line);
   }
   
   // Log text to stdout and log file, without a newline.
   protected static void logOut (String line) {
      System.out.print (line);
      if (logfile != null) logfile.print (line);
   }
   
   // Flush stdout, stderr, and log file.
   protected static void flushFiles () {
      System.out.flush ();
      System.err.flush ();
      if (logfile != null) logfile.flush ();
   }
   
   // Flush stdout, stderr, and log file, then close the log file.
   protected static void closeFiles () {
      flushFiles ();
      if (logfile != null) logfile.close ();
   }
   
   // List the possible business protocols on standard output.
   protected static void listBPs () {
      logOutLn ("NOTE:  for the purposes of this program, EDI does not count as a business");
      logOutLn ("protocol, instead 'none' should be used.");
      for (int inx = 0;  inx < BPList.length;  ++inx) logOutLn (BPList[inx]);
      flushFiles ();
   }
   
   // Read a business protocol from the reader.  Expects the exact (without case)
   // name of a business protocol.  Prompts until it gets one.  Returns the
   // (properly cased) name of the business protocol.
   protected static String getBP (LineNumberReader reader) throws Exception {
      // A null `bp` drives the loop, so any unrecognised entry resets it to null and reprompts
      // instead of returning.
      String bp = null;
      while (bp == null) {
         bp = reader.readLine ();
         // `readLine` returns null at end of input, for example when stdin is closed, and the run
         // aborts so `main` rolls back.
         if (bp == null) throw new Exception ("Program interrupted.");
         // Echoes the raw typed answer into the log so the log holds the whole dialogue, not only
         // the prompts.
         if (logfile != null) logfile.println (bp);
         bp = bp.trim ();
         boolean found = false;
         for (int inx = 0;  inx < BPList.length;  ++inx) {
            if (bp.equalsIgnoreCase (BPList[inx])) {
               // Returns the list's spelling rather than the user's, so " xdi " becomes "XDI"
               // after the trim and the case-insensitive match.
               bp = BPList[inx];
               found = true;
               break;
            }
         }
         if (!found) {
            logOutLn ("Please type one of the following exactly:");
            listBPs ();
            bp = null;
         }
      }
      return bp;
   }
   
   // TPTransport entries.
   static Collection transportList;
   
   // List the possible TPTransport names on standard output.
   protected static void listTransports () {
      // Requires `transportList` to be set first, as `main` does from
      // `TPTransport.supportedProtocols`; while it is still null this throws.
      Iterator iter = transportList.iterator ();
      while (iter.hasNext ()) {
         String entry = (String)iter.next ();
         logOutLn (entry);
      }
      flushFiles ();
   }
   
   // Read a transport protocol from the reader.  Expects the exact (without
   // case) name of a transport protocol.  Prompts until it gets one.
   protected static String getTransport (LineNumberReader reader) throws Exception {
      // Same prompt-until-valid loop as `getBP`, but matching against `transportList` and
      // returning that entry's spelling.
      String trans = null;
      while (trans == null) {
         trans = reader.readLine ();
         if (trans == null) throw new Exception ("Program interrupted.");
         if (logfile != null) logfile.println (trans);
         trans = trans.trim ();
         boolean found = false;
         Iterator iter = transportList.iterator ();
         while (iter.hasNext ()) {
            String entry = (String)iter.next ();
            if (trans.equalsIgnoreCase (entry)) {
               trans = entry;
               found = true;
               break;
            }
         }
         if (!found) {
            logOutLn ("Please type one of the following exactly:");
            listTransports ();
            trans = null;
         }
      }
      return trans;
   }

   // Show the usage for this command, then exit.
   protected static void usage (String name) {
      // `name` is the class name that `main` passes, so the text reads "java
      // com.gallerel.tp.upgradeTPs ...".
      logErrLn ("usage:  java " + name + " [ -l logfile ] username password host port SID");
      logErrLn ("-or-:   java " + name + " [ -l logfile ] username password connect-str");
      logErrLn ("        logfile - the name of a file to log output to - default is none");
      logErrLn ("        username - the Oracle username for the XDI account (usually xdiowner)");
      logErrLn ("        password - the password for the account");
      logErrLn ("        host - the host name of the machine containing the Oracle instance, or");
      logErrLn ("               localhost if it is local");
      logErrLn ("        port - the port number to communicate with Oracle (usually 1521)");
      logErrLn ("        SID - the Oracle SID used to identify the Oracle instance");
      logErrLn ("        connect-str - the JDBC connection string to access the Oracle instance");
      closeFiles ();
      // Exit status 2 marks bad arguments, apart from 0 for success or nothing to do and 3 for a
      // failed run.
      System.exit (2);
   }
   
   /**
    * All database work shares `conn` with auto-commit off, so either every step is committed at
    * the end or the catch block rolls everything back.
    */
   public static void main (String[] args) {
      
      Connection conn = null;
      Statement stmt = null;
      PreparedStatement prep = null;
      ResultSet rs = null;
      try {
         int argLen = args.length;
         int argOffset = 0;
         // The `-l logfile` pair is recognised only as the first two arguments; the `argLen >= 2`
         // test makes sure the file name exists before it is read.
         if (argLen >= 2  &&  args[argOffset].equals ("-l")) {
            logfile = new PrintStream (new FileOutputStream (args[argOffset+1]));
            argOffset += 2;
            argLen -= 2;
         }

         // Get parameters and check for sanity.
         if (argLen != 3  &&  argLen != 5) usage (new upgradeTPs ().getClass ().getName ());
         // After the optional `-l` pair is removed, three arguments mean a ready JDBC string and
         // five mean the parts of a thin-driver URL.
         boolean useConnectStr = (argLen == 3);
         String user = args[argOffset];
         String password = args[argOffset+1];
         String connStr;
         if (useConnectStr) {
            connStr = args[argOffset+2];
         } else {
            String host = args[argOffset+2];
            String port = args[argOffset+3];
            String SID = args[argOffset+4];
            // For example `u p dbhost 1521 ORCL` yields "jdbc:oracle:thin:u/p@dbhost:1521:ORCL";
            // the user and password are also passed separately to `getConnection`.
            connStr = "jdbc:oracle:thin:" + user + "/" + password + "@" + host + ":" + port +
                       ":" + SID;
         }
         
         // Do various initialization chores.
         Class.forName ("oracle.jdbc.driver.OracleDriver");
         conn = DriverManager.getConnection (connStr, user, password);
         // With auto-commit off, nothing below is visible in the database until the single commit
         // after the certificate-mapping updates.
         conn.setAutoCommit (false);
         transportList = TPTransport.supportedProtocols ();
         
         // Get a list of all of the trading partners, skipping any that
         // already have a BP entry.
         stmt = conn.createStatement ();
         // Partners that already have any `tp_bp` row are skipped, so a rerun only picks up
         // partners not yet upgraded; `order by name` fixes the order of the per-partner prompts.
         rs = stmt.executeQuery ("select name, tp_id from xdi_trading_partners tp " +
                                 "where not exists (select bp.tp_id from tp_bp bp where " +
                                 "bp.tp_id=tp.tp_id) order by name");
         // `names` and `tpIds` are parallel: index i in each refers to the same partner, and `BPs`
         // follows the same indexing.
         Vector names = new Vector ();
         Vector tpIds = new Vector ();
         while (rs.next ()) {
            String name = rs.getString (1);
            long tpId = rs.getLong (2);
            names.add (name);
            tpIds.add (new Long (tpId));
         }
         rs.close ();
         rs = null;
         stmt.close ();
         stmt = null;
         // With nothing to upgrade the program exits with 0 before any prompt or database change.
         if (names.size () == 0) {
            logOutLn ("All trading partners have already been updated.");
            closeFiles ();
            System.exit (0);
         }
         LineNumberReader reader = new LineNumberReader (new InputStreamReader (System.in));
         String answer = null;
         // Accepts only y, n, yes or no in any case and with surrounding spaces; anything else
         // reprompts.
         while (answer == null) {
            logOutLn ("Do all your trading partners use the same (single) business");
            logOut ("protocol (y/n)?  ");
            flushFiles ();
            answer = reader.readLine ();
            if (answer == null) throw new Exception ("Program interrupted.");
            if (logfile != null) logfile.println (answer);
            answer = answer.toLowerCase ().trim ();
            if (!answer.equals ("y")  &&  !answer.equals ("n")  &&
                !answer.equals ("yes")  &&  !answer.equals ("no")) {
               logOutLn ("Please answer 'y' or 'n' (without the quotes).");
               flushFiles ();
               answer = null;
            }
         }
         String bp = null;
         // `startsWith("y")` covers both "y" and "yes", the only accepted answers that begin with
         // y.
         boolean oneBP = answer.startsWith ("y");
         Vector BPs = new Vector ();
         logOutLn ("In the following, the business protocol must be one of the following (please");
         logOutLn ("type one of these exactly, when prompted):");
         listBPs ();
         if (!oneBP) {
            logOutLn ("Please supply the name of a business protocol for each trading partner named:");
            for (int inx = 0;  inx < names.size ();  ++inx) {
               // A partner named SERVER in any case is never prompted; an empty placeholder keeps
               // `BPs` aligned with `names`, and the insert loop skips SERVER anyway.
               if (((String)names.get (inx)).equalsIgnoreCase ("SERVER"))
                  BPs.add ("");
               else {
                  logOut ((String)names.get (inx) + ":  ");
                  flushFiles ();
                  BPs.add (getBP (reader));
               }
            }
         } else {
            logOut ("Business protocol for all trading partners:  ");
            bp = getBP (reader);
         }

         // Insure that there are no differences in the several vectors.
         if ((!oneBP  &&  names.size () != BPs.size ()) ||
               names.size () != tpIds.size ()) {
            // In single-protocol mode `BPs` stays empty, so its size is checked only when one
            // protocol was collected per partner.
            throw new Exception ("Internal error:  vector sizes different.");
         }

         // Do the DEFAULT name-value pairs, tp_bp entries, and transports.
         stmt = conn.createStatement ();
         // Uses the same "no `tp_bp` row" filter as the first query, so it must run before any
         // `tp_bp` insert below; run later, it would match no partners and the `id_to_use` lookups
         // would find no DEFAULT pair.
         stmt.executeUpdate ("INSERT INTO name_value_pairs " +
                  "(nv_id, tp_id, name, value) " +
                  "SELECT nv_pair_seq.nextval, " +
                  "tp.tp_id, " +
                  "'DEFAULT', " +
                  "tp.internal_code " +
                  "FROM xdi_trading_partners tp " +
                  "WHERE not exists (select bp.tp_id from tp_bp bp where " +
                  "bp.tp_id=tp.tp_id)");
         logOutLn ("Upgraded all IDs (but not committed).");
         // `id_to_use` is filled by looking up the DEFAULT pair the previous statement just
         // created for the same `tp_id`, which is bound twice as parameters 1 and 4.
         prep = conn.prepareStatement ("insert into tp_bp (tp_bp_id, tp_id, tp_name, " +
                  "bp_name_version, id_to_use) values " +
                  "(tp_bp_seq.nextval, ?, ?, ?, " +
                  "(select nv_id from name_value_pairs where tp_id=? and " +
                  "name='DEFAULT'))");
         for (int inx = 0;  inx < names.size ();  ++inx) {
            // In single-protocol mode `bp` keeps the one value read earlier; otherwise it takes
            // this partner's entry from `BPs`.
            if (!oneBP) bp = (String)BPs.get (inx);

            // Either add the single tp_bp entry or the one for this tp_id.
            if (!bp.equals ("none")  &&
                  !((String)names.get (inx)).equalsIgnoreCase ("SERVER")) {
               // Reached only for a real protocol and a partner not named SERVER, so "none"
               // partners and SERVER get no protocol-specific row.
               long tpId = ((Long)tpIds.get (inx)).longValue ();
               prep.setLong (1, tpId);
               prep.setString (2, (String)names.get (inx));
               prep.setString (3, bp);
               prep.setLong (4, tpId);
               prep.executeUpdate ();
            }
         }
         prep.close ();
         prep = null;

         // Add the SKELETON tp_bp.
         prep = conn.prepareStatement ("insert into tp_bp (tp_bp_id, tp_id, tp_name, " +
                  "bp_name_version, id_to_use) values " +
                  "(tp_bp_seq.nextval, ?, ?, 'SKELETON', " +
                  "(select nv_id from name_value_pairs where tp_id=? " +
                  "and name='DEFAULT'))");
         // Unlike the loop above, this one adds a SKELETON row for every collected partner,
         // including SERVER and those given "none".
         for (int inx = 0;  inx < names.size ();  ++inx) {
            long tpId = ((Long)tpIds.get (inx)).longValue ();
            prep.setLong (1, tpId);
            prep.setString (2, (String)names.get (inx));
            prep.setLong (3, tpId);
            prep.executeUpdate ();
            logOutLn ("Upgraded business protocols for " + names.get (inx) +
                      " (but not committed).");
         }
         prep.close ();
         prep = null;

         // Add the undefined transports.
         stmt.executeUpdate ("INSERT INTO transports " +
                  "(transport_id, tp_bp_id, protocol_name, transport_address) " +
                  "SELECT transports_seq.nextval, " +
                  "bp.tp_bp_id, " +
                  "'SKELETON', " +
                  "null " +
                  "FROM tp_bp bp " +
                  "WHERE not exists (select t.tp_bp_id from transports t where " +
                  "t.tp_bp_id=bp.tp_bp_id and t.protocol_name='SKELETON')");
         // The insert just before this gives every `tp_bp` row in the table that lacks one a
         // SKELETON transport with a null address; this and the next two add empty HTTP, FTP and
         // SMTP transports, but only for SKELETON rows. Each `not exists` test stops a rerun from
         // adding duplicates.
         stmt.executeUpdate ("INSERT INTO transports " +
                  "(transport_id, tp_bp_id, protocol_name, transport_address) " +
                  "SELECT transports_seq.nextval, " +
                  "bp.tp_bp_id, " +
                  "'HTTP', " +
                  "null " +
                  "FROM tp_bp bp " +
                  "WHERE bp.bp_name_version='SKELETON' AND not exists (select t.tp_bp_id " +
                  "from transports t where t.tp_bp_id=bp.tp_bp_id and t.protocol_name='HTTP')");
         stmt.executeUpdate ("INSERT INTO transports " +
                  "(transport_id, tp_bp_id, protocol_name, transport_address) " +
                  "SELECT transports_seq.nextval, " +
                  "bp.tp_bp_id, " +
                  "'FTP', " +
                  "null " +
                  "FROM tp_bp bp " +
                  "WHERE bp.bp_name_version='SKELETON' AND not exists (select t.tp_bp_id " +
                  "from transports t where t.tp_bp_id=bp.tp_bp_id and t.protocol_name='FTP')");
         stmt.executeUpdate ("INSERT INTO transports " +
                  "(transport_id, tp_bp_id, protocol_name, transport_address) " +
                  "SELECT transports_seq.nextval, " +
                  "bp.tp_bp_id, " +
                  "'SMTP', " +
                  "null " +
                  "FROM tp_bp bp " +
                  "WHERE bp.bp_name_version='SKELETON' AND not exists (select t.tp_bp_id " +
                  "from transports t where t.tp_bp_id=bp.tp_bp_id and t.protocol_name='SMTP')");

         // Add defined transports.
         stmt.executeUpdate ("INSERT INTO transports " +
                  "(transport_id, tp_bp_id, protocol_name, transport_address) " +
                  "SELECT transports_seq.nextval, " +
                  "bp.tp_bp_id, " +
                  "'HTTP', " +
                  "tpd.url " +
                  "FROM tp_bp bp, xdi_trading_partners_detail tpd " +
                  "WHERE bp.bp_name_version^='SKELETON' AND tpd.tp_id=bp.tp_id AND " +
                  "tpd.direction='O' and (substr(upper(tpd.url), 1, instr(tpd.url, ':')-1)='HTTP' or " +
                  "substr(upper(tpd.url), 1, instr(tpd.url, ':')-1)='HTTPS') and not exists " +
                  "(select t.tp_bp_id from transports t where t.tp_bp_id=bp.tp_bp_id and " +
                  "t.protocol_name='HTTP')");
         stmt.executeUpdate ("INSERT INTO transports " +
                  "(transport_id, tp_bp_id, protocol_name, transport_address) " +
                  "SELECT transports_seq.nextval, " +
                  "bp.tp_bp_id, " +
                  "'SMTP', " +
                  "tpd.url " +
                  "FROM tp_bp bp, xdi_trading_partners_detail tpd " +
                  "WHERE bp.bp_name_version^='SKELETON' AND tpd.tp_id=bp.tp_id AND " +
                  "tpd.direction='O' and substr(upper(tpd.url), 1, instr(tpd.url, ':')-1)" +
                  "='MAILTO' and not exists (select t.tp_bp_id from transports t where " +
                  "t.tp_bp_id=bp.tp_bp_id and t.protocol_name='SMTP')");
         // Outbound URLs whose scheme is FTP become FTP transports; other schemes match none of
         // these three inserts and get no transport.
         stmt.executeUpdate ("INSERT INTO transports " +
                  "(transport_id, tp_bp_id, protocol_name, transport_address) " +
                  "SELECT transports_seq.nextval, " +
                  "bp.tp_bp_id, " +
                  "'FTP', " +
                  "tpd.url " +
                  "FROM tp_bp bp, xdi_trading_partners_detail tpd " +
                  "WHERE bp.bp_name_version^='SKELETON' AND tpd.tp_id=bp.tp_id AND " +
                  "tpd.direction='O' and substr(upper(tpd.url), 1, instr(tpd.url, ':')-1)" +
                  "='FTP' and not exists (select t.tp_bp_id from transports t where " +
                  "t.tp_bp_id=bp.tp_bp_id and t.protocol_name='FTP')");
         // The certificate updates that follow look up transports created above, so they must come
         // after these inserts.
         logOutLn ("Upgraded all transports (but not committed).");

         // Update the transport_ids in cert_tp_mapping with usage 6 or 7
         // to be HTTP.
         prep = conn.prepareStatement ("UPDATE xdi_cert_tp_mapping cert set " +
                  "transport_id = " +
                  "(select transport_id from transports trans, tp_bp bp where " +
                  "bp.tp_id=cert.tp_id and bp.bp_name_version='SKELETON' and " +
                  "trans.tp_bp_id=bp.tp_bp_id and trans.protocol_name='HTTP') " +
                  "where (cert_usage=? or cert_usage=?) and cert.tp_id=?");
         // Usages 7 and 6 are bound once and stay set across loop iterations; only the partner id
         // in parameter 3 changes on each run.
         prep.setLong (1, 7);
         prep.setLong (2, 6);
         // Only partners collected at the start are updated; each gets the HTTP transport of its
         // own SKELETON `tp_bp` row.
         for (int inx = 0;  inx < tpIds.size ();  ++inx) {
            prep.setLong (3, ((Long)tpIds.get (inx)).longValue ());
            prep.executeUpdate ();
         }
         prep.close ();
         prep = null;
         
         // Update the rest of the transport_ids in cert_tp_mapping
         // to be SKELETON.
         prep = conn.prepareStatement ("UPDATE xdi_cert_tp_mapping cert set " +
                  "transport_id = " +
                  "(select transport_id from transports trans, tp_bp bp where " +
                  "bp.tp_id=cert.tp_id and bp.bp_name_version='SKELETON' and " +
                  "trans.tp_bp_id=bp.tp_bp_id and trans.protocol_name='SKELETON') " +
                  "where cert_usage^=? and cert_usage^=? and cert.tp_id=?");
         // The complementary set: every usage other than 6 and 7 is pointed at the partner's
         // SKELETON transport.
         prep.setLong (1, 7);
         prep.setLong (2, 6);
         for (int inx = 0;  inx < tpIds.size ();  ++inx) {
            prep.setLong (3, ((Long)tpIds.get (inx)).longValue ());
            prep.executeUpdate ();
         }
         prep.close ();
         prep = null;
         logOutLn ("Upgraded all certificate trading partner mappings (but not committed).");
         // The one commit point; an exception anywhere above leaves all inserts and updates
         // uncommitted and they are rolled back.
         conn.commit ();
         logOutLn ("All trading partners upgraded and committed.");
         flushFiles ();
      }
      catch (Exception ex) {
         try {
            // A rollback failure is ignored so that the original exception is still reported
            // below.
            if (conn != null) conn.rollback ();
         } catch (SQLException sqlEx) {
            // Do nothing
         }
         logErrLn ("Exception encountered:  " + ex);
         ex.printStackTrace ();
         if (logfile != null) ex.printStackTrace (logfile);
         closeFiles ();
         // Exits with 3 after any failure, once the error and stack trace have gone to stderr and
         // the log.
         System.exit (3);
      } finally {
         try {
            // Each resource is set to null after its normal close, so this block closes only what
            // an early exit left open.
            if (rs != null) rs.close ();
         } catch (SQLException ex) {
            // Do nothing
         }
         try {
            if (stmt != null) stmt.close ();
         } catch (SQLException ex) {
            // Do nothing
         }
         try {
            if (prep != null) prep.close ();
         } catch (SQLException ex) {
            // Do nothing
         }
         try {
            if (conn != null) conn.close ();
         } catch (SQLException ex) {
            // Do nothing
         }
      }
      // Normal completion exits with 0 after flushing and closing the log.
      closeFiles ();
      System.exit (0);
   }
   
}
