/*
 * Runs Oracle stored procedures through JDBC callable statements to store, fetch, look up and
 * delete catalogue content: template and mapping bodies held as BLOBs, cross-reference and lookup
 * tables loaded from XML documents, business types and transaction-type settings. Each public
 * method takes a connection from a pool, binds its inputs, registers out-parameters, runs the call
 * and then reads a numeric status code. A negative status (in getXRefValue only -1) turns the
 * procedure's message into an exception. Updating calls commit on success, and most roll back on a
 * SQLException. Statement and connection are released through the pool's safeFree in finally,
 * except in getTemplateStream, which hands them to the returned stream on success. The three
 * protected helpers that receive a Connection work on the caller's connection and close only their
 * own statement.
 */
package com.gallerel.services.persistence.catalogue;

import com.gallerel.common.util.Debug;
import com.gallerel.common.xmlutil.XmlUtil;
import com.gallerel.services.catalogue.B2BResourceUtil;
import com.gallerel.services.catalogue.CatalogueException;
import com.gallerel.services.catalogue.NoSuchResourceException;
import com.gallerel.services.catalogue.XRefLookupException;
import com.gallerel.services.persistence.DatabaseConnectionPool;
import com.gallerel.services.persistence.DatabaseConnectionPoolFactory;
import com.gallerel.services.persistence.util.DatabaseSafeInputStream;
import com.gallerel.util.AppProperties;
import com.gallerel.util.PersistentHelper;
import com.gallerel.util.StringHelper;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class implements the oracle specific JDBC catalogue service. 
 */
public class OracleCatalogueService extends JDBCCatalogueService {

    protected OracleCatalogueService() { }

    public OracleCatalogueService(String database, AppProperties props)
        throws InstantiationException {
    }

    /**
     * Stores content as a mapping body. The procedure returns an id and a BLOB locator in
     * out-parameters 7 and 8, and content is written into that locator before the commit. The row
     * and its bytes are therefore committed together, or rolled back together on a SQLException or
     * IOException. Note that user is bound to position 4 and templateType to 5, the reverse of the
     * Java parameter order.
     */
    public void checkInMapping(
        String tp, 
        String srcTransactionType, 
        String destTransactionType, 
        String templateType, 
        String user, 
        byte[] content,
            String desc)
        throws CatalogueException {
        Connection conn = null;
        CallableStatement cstmt = null;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try {
            conn = _connPool.getConnection();
            // Ten placeholders: six inputs, then id, BLOB locator, status and message as
            // out-parameters 7 to 10.
            cstmt = conn.prepareCall(
                "{call TP.checkinMapping(?,?,?,?,?,?,  ?,?,?,?)}");       

            cstmt.setString(1, tp);
            cstmt.setString(2, srcTransactionType);
            cstmt.setString(3, destTransactionType);
            cstmt.setString(4, user);
            cstmt.setString(5, templateType);
            cstmt.setString(6, desc);            

            cstmt.registerOutParameter(7, Types.NUMERIC);
            cstmt.registerOutParameter(8, Types.BLOB);
            cstmt.registerOutParameter(9, Types.NUMERIC);
            cstmt.registerOutParameter(10, Types.VARCHAR);

            cstmt.executeUpdate();

            // A negative status throws with the message from parameter 10. That is a
            // CatalogueException, not a SQLException, so the catch blocks below do not run and no
            // rollback is issued here; the commit is simply never reached.
            int errcode = cstmt.getInt(9);
            if (errcode < 0) {
                String errmsg = cstmt.getString(10);
		if (_debug) System.out.println(errmsg);
                errcode = 0 - errcode;
                throw new CatalogueException(errmsg);
            }

            long templateID = cstmt.getLong(7);

            if (_debug){
                System.out.println("content.length="+content.length);
                System.out.println("templateID="+templateID);
            }
            // writeBlob runs before commit, so an IOException while writing reaches the rollback
            // below and this method commits nothing.
            Blob bholder = cstmt.getBlob(8);
            PersistentHelper.writeBlob(bholder,content);
            conn.commit();

	        if (_debug) System.out.println("checkin successfully");
        } catch (SQLException ex) {
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException sqlex) {
            }
            // ex.toString() keeps the exception class name in the message, for example
            // "java.sql.SQLException: " followed by the driver's text.
            throw new CatalogueException(ex.toString());

        } catch(IOException ex) {
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException sqlex) {
            }

            throw new CatalogueException(ex.toString());

        } finally {
            _connPool.safeFree(pstmt);
            _connPool.safeFree(rs, cstmt, conn);
        }
    }

    /**
     * Returns the mapping body as a String, or null when the procedure reports status -8, -2 or
     * -4; any other negative status throws CatalogueException with the message from parameter 8.
     * The literal user "admin" is passed as the fourth argument.
     */
    public String checkOutMapping(
        String tp, 
        String srcTransactionType, 
        String destTransactionType)
        throws CatalogueException {
        Connection conn = null;
        CallableStatement cstmt = null;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try {
            conn = _connPool.getConnection();
            // Eight placeholders: four inputs, then id, BLOB, status and message as out-parameters
            // 5 to 8.
            cstmt = conn.prepareCall(
                "{call TP.checkoutMapping(?,?,?,?, ?,?,?,?)}");

            cstmt.setString(1, tp);
            cstmt.setString(2, srcTransactionType);
            cstmt.setString(3, destTransactionType);
            cstmt.setString(4, "admin");

            cstmt.registerOutParameter(5, Types.NUMERIC);
            cstmt.registerOutParameter(6, Types.BLOB);
            cstmt.registerOutParameter(7, Types.NUMERIC);
            cstmt.registerOutParameter(8, Types.VARCHAR);

            cstmt.executeUpdate();

            int errcode = cstmt.getInt(7);
            if (errcode < 0) {
                // For example, status -2 leaves through return null before the blob is touched,
                // while status -5 falls to default and throws.
                switch (errcode) {
                case -8:
                case -2:
                case -4:
                    return null;

                default:
                    String errmsg = cstmt.getString(8);
                    if(_debug) System.out.println(errmsg);
                    errcode = 0 - errcode;
                    throw new CatalogueException(errmsg);
                }
            }
            cstmt.getLong(5);
            Blob blob = cstmt.getBlob(6);
            // The blob stream is opened before the commit and drained into a String by
            // StringHelper.dumpInputStream after it, then closed.
            InputStream in = PersistentHelper.readBlobInputStream(blob);
            conn.commit();
            String content = StringHelper.dumpInputStream(in);
            in.close();
            return content;

        } catch (SQLException ex) {
            ex.printStackTrace();
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException sqlex) {
            }
            throw new CatalogueException(ex.toString());

        } catch(IOException ex) {
            ex.printStackTrace();
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException sqlex) {
            }

            throw new CatalogueException(ex.toString());

        } finally {
            _connPool.safeFree(pstmt);
            _connPool.safeFree(rs, cstmt, conn);            
        }
    }

    /**
     * Looks up a mapping id by trading partner, the two transaction types, template type and
     * version, without committing. Version "" is sent as -1 and "3" as 3. A null version fails at
     * version.equals with NullPointerException, and a non-numeric one with NumberFormatException;
     * both happen before any connection is taken.
     */
    public long getMappingId(String tp, String srcTransactionType, 
                        String destTransactionType, String templateType, String version)
    {
        
        Connection conn = null;
        CallableStatement cstmt = null;
        ResultSet rs = null;
        long templateID=0;
        int ver = -1;
        if (!version.equals(""))
	ver = (new Integer(version)).intValue();

        try
        {
                conn = _connPool.getConnection();
                cstmt = conn.prepareCall("{call TP.getMapping(?,?,?,?,?,?,?,?)}");

                cstmt.setString(1, tp);
                cstmt.setString(2, srcTransactionType);
                cstmt.setString(3, destTransactionType);
                cstmt.setString(4, templateType);
                cstmt.setInt(5, ver);

                cstmt.registerOutParameter(6, Types.NUMERIC);
                cstmt.registerOutParameter(7, Types.NUMERIC);
                cstmt.registerOutParameter(8, Types.VARCHAR);

                cstmt.executeUpdate();
                // A negative status throws NoSuchResourceException with the message from parameter
                // 8. The SQLException catch does not intercept it, so it reaches the caller
                // unchanged.
                int errcode = cstmt.getInt(7);
                if (errcode < 0)
                {
                        errcode = 0 - errcode;
                        String errmsg = cstmt.getString(8);
                        throw new NoSuchResourceException(errmsg);
                }
                templateID = cstmt.getLong(6);
                }
                catch(SQLException e){
                // NoSuchResourceException must be unchecked, since this method declares no throws
                // clause yet throws it.
                if (_debug) Debug.printStackTrace(e);
                throw new NoSuchResourceException(e.toString());
                }
                finally{
                            _connPool.safeFree(rs, cstmt, conn);
                }
                return templateID;
    }

    /**
     * Fetches a template body by trading partner, transaction type, template type and direction,
     * and returns it as a String. As in checkOutMapping, status -8, -2 or -4 gives null and any
     * other negative status throws. Here the status is in out-parameter 10 and the message in 11.
     */
    public String checkOut(
        String tp, 
        String transactionType, 
        String templateType, 
        String direction)
        throws CatalogueException {
        if(_debug){
             System.out.println(this+"checkOut");
             System.out.println( "tpName=" + tp +"\n"+
             "transactionType=" + transactionType +"\n"+
             "templateType=" + templateType +"\n"+
             "direction=" + direction  );
        }

        Connection conn = null;
        CallableStatement cstmt = null;
        try {
            conn = _connPool.getConnection();
            // Eleven placeholders: five inputs ending with the literal user "admin", then six
            // out-parameters.
            cstmt = conn.prepareCall(
                "{call TP.checkoutTemplateByName(?,?,?,?,?, ?,?,?,?,?,?)}");
            cstmt.setString(1, tp);
            cstmt.setString(2, transactionType);
            cstmt.setString(3,templateType);
            cstmt.setString(4, direction);
            cstmt.setString(5, "admin");     

            cstmt.registerOutParameter(6, Types.NUMERIC);
            cstmt.registerOutParameter(7, Types.BLOB);
            cstmt.registerOutParameter(8, Types.NUMERIC);
            cstmt.registerOutParameter(9, Types.NUMERIC);            
            cstmt.registerOutParameter(10, Types.NUMERIC);
            cstmt.registerOutParameter(11, Types.VARCHAR);

            cstmt.executeUpdate();

            int errcode = cstmt.getInt(10);
            if (errcode < 0) {
                switch (errcode) {
                case -8:
                case -2:
                case -4:
                    return null;

                default:
                    String errmsg = cstmt.getString(11);
                    if(_debug) System.out.println(errmsg);
                    errcode = 0 - errcode;
                    throw new CatalogueException(errmsg);
                }
            }
            cstmt.getLong(6);

            // The body comes from the BLOB in out-parameter 7. Its stream is opened before the
            // commit and read fully into a String after it.
            Blob blob =cstmt.getBlob(7);
            InputStream in = PersistentHelper.readBlobInputStream(blob);
            conn.commit();
            String content = StringHelper.dumpInputStream(in);
            in.close();
            return content;
        } catch (SQLException ex) {
            ex.printStackTrace();
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException sqlex) {
            }
            throw new CatalogueException(ex.toString());
        } catch(IOException ex) {
            ex.printStackTrace(); 
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException sqlex) {
            }

            throw new CatalogueException(ex.toString());
        } finally {
            // Only the statement and the connection are freed, as no ResultSet is used here.
            _connPool.safeFree(cstmt, conn);            
        }
    }

    /**
     * Resolves a template id without committing. inbound true sends direction "I" and false sends
     * "O". The version follows the same rule as getMappingId: "" becomes -1, otherwise the string
     * is parsed as an integer.
     */
    public long getTemplateId(
        String tp, 
        String transactionType, 
        String templateType, 
        boolean inbound, String version
    )
    {
        Connection conn = null;
        CallableStatement cstmt = null;
        ResultSet rs = null;

        String direction = null;
        long templateID=0;

        if (inbound){
            direction = "I";
        }else{
            direction = "O";
        }

        int ver = -1;
        if (!version.equals(""))
	ver = (new Integer(version)).intValue();

        try{
            conn = _connPool.getConnection();
            // The same procedure call as in getTemplateStream; this method keeps only the id from
            // out-parameter 6.
            cstmt = conn.prepareCall("{call TP.getTemplateByName(?,?,?,?, ?,?,?,?,?,?)}");

            cstmt.setString(1, tp);
            cstmt.setString(2, transactionType);
            cstmt.setString(3, templateType);
            cstmt.setString(4, direction);
            cstmt.setInt(5, ver);

            cstmt.registerOutParameter(6, Types.NUMERIC);
            cstmt.registerOutParameter(7, Types.BLOB);
            cstmt.registerOutParameter(8, Types.NUMERIC);
            cstmt.registerOutParameter(9, Types.NUMERIC);
            cstmt.registerOutParameter(10, Types.VARCHAR);

            cstmt.executeUpdate();

            // A negative status throws NoSuchResourceException. The catch (Exception) below
            // catches it and rethrows a new NoSuchResourceException whose message is the first
            // exception's toString().
            int errcode = cstmt.getInt(9);
            String errmsg = cstmt.getString(10);
            if (errcode < 0)
            {
			   errcode = 0 - errcode;           
                throw new NoSuchResourceException(errmsg);
            }

            templateID=cstmt.getLong(6);
        }catch (Exception e){
            if (_debug) Debug.printStackTrace(e);
            throw new NoSuchResourceException(e.toString());
        } finally{                
            _connPool.safeFree(rs, cstmt, conn);
        }      

        return templateID;
    }
    
    /**
     * Runs the same getTemplateByName call as getTemplateId but returns the template body as a
     * stream instead of the id. On success the connection and statement are neither committed nor
     * freed here; they are passed, together with the pool, into the returned
     * DatabaseSafeInputStream. On any exception they are freed in the catch block, and the error
     * is rethrown as NoSuchResourceException.
     */
    public java.io.InputStream getTemplateStream(String tp,
                                             String transactionType,
                                             String templateType,
                                             boolean inbound ,
                                             String version)
    {
        Connection conn = null;
        CallableStatement cstmt = null;
        String direction = null;
        if (inbound){
            direction = "I";
        }else{
            direction = "O";
        }

        int ver = -1;
        if (!version.equals(""))
	ver = (new Integer(version)).intValue();

        	// The debug output shows the raw version string, not the parsed ver, so an empty
        	// version prints as empty rather than as -1.
        	if (_debug){
	        System.out.println("Getting resource");
		System.out.println("tp==> "+tp);
		System.out.println("transactionType ==> "+transactionType);
		System.out.println("templateType==> "+templateType);
		System.out.println("template Version==>"+version);
        }

        try{
            conn = _connPool.getConnection();
            cstmt = conn.prepareCall("{call TP.getTemplateByName(?,?,?,?, ?,?,?,?,?,?)}");

            cstmt.setString(1, tp);
            cstmt.setString(2, transactionType);
            cstmt.setString(3, templateType);
            cstmt.setString(4, direction);
            cstmt.setInt(5, ver);

            cstmt.registerOutParameter(6, Types.NUMERIC);
            cstmt.registerOutParameter(7, Types.BLOB);
            cstmt.registerOutParameter(8, Types.NUMERIC);
            cstmt.registerOutParameter(9, Types.NUMERIC);
            cstmt.registerOutParameter(10, Types.VARCHAR);

            cstmt.executeUpdate();

            int errcode = cstmt.getInt(9);
            String errmsg = cstmt.getString(10);
            if (errcode < 0)
            {
			errcode = 0 - errcode;        
                throw new NoSuchResourceException(errmsg);
            }
            Blob blob =cstmt.getBlob(7);
            InputStream in = PersistentHelper.readBlobInputStream(blob);
                         // The wrapper receives the pool and the connection and statement that
                         // this method leaves open, with null in the fourth position.
                         DatabaseSafeInputStream dbin = new DatabaseSafeInputStream(_connPool,conn,cstmt,null,in);            
            return dbin;
        }catch (Exception e){
            // There is no finally block: resources are freed here only on failure, because on
            // success they go with the returned stream.
            _connPool.safeFree(cstmt,conn);
            if (_debug) Debug.printStackTrace(e);
            throw new NoSuchResourceException(e.toString()); 
        }
    }

    /**
     * Stores content as a template body by trading partner, transaction type, template type and
     * direction, with a comment. Once the commit succeeds it calls notifyWfMonitor with the same
     * four keys. The literal "F" is bound as the fifth argument.
     */
    public void checkIn(
        String tp, 
        String transactionType, 
        String templateType, 
        String direction, 
        String user, 
        byte[] content,
		String comment)
        throws CatalogueException {
        if(_debug){
             System.out.println(this+"checkIn");
             System.out.println(
                 "tpName=" + tp +"\n"+
                 "transactionType=" + transactionType +"\n"+
                 "templateType=" + templateType +"\n"+
                 "direction=" + direction);
        }    

        Connection conn = null;
        CallableStatement cstmt = null;
        ResultSet rs = null;

        try {
            conn = _connPool.getConnection();
	        // These four lines print to standard error on every call, whether or not _debug is
	        // set.
	        System.err.println("***TP INFO "+tp);
	        System.err.println(transactionType);
	        System.err.println(templateType);
	        System.err.println(direction);

            // Thirteen placeholders: seven inputs, then id, BLOB locator, two numerics, status and
            // message as out-parameters 8 to 13.
            cstmt = conn.prepareCall(
                "{call TP.checkinTemplateByName(?,?,?,?,?,?,?, ?,?,?,?,?,?)}");

            cstmt.setString(1, tp);
            cstmt.setString(2, transactionType);
            cstmt.setString(3,templateType);
            cstmt.setString(4, direction);
            cstmt.setString(5, "F");
            cstmt.setString(6, user);
			cstmt.setString(7,comment);

            cstmt.registerOutParameter(8, Types.NUMERIC);
            cstmt.registerOutParameter(9, Types.BLOB);
            cstmt.registerOutParameter(10, Types.NUMERIC);
            cstmt.registerOutParameter(11, Types.NUMERIC);
            cstmt.registerOutParameter(12, Types.NUMERIC);            
            cstmt.registerOutParameter(13, Types.VARCHAR);

            cstmt.executeUpdate();

            // The status is in parameter 12 and the message in 13. A negative status throws
            // CatalogueException before the blob is written, so this method commits nothing.
            int errcode = cstmt.getInt(12);
            String errmsg = cstmt.getString(13);
            if (errcode < 0)
            {
				if(_debug) System.out.println(errmsg);            
                errcode = 0 - errcode;
                throw new CatalogueException(errmsg);
            }

            cstmt.getLong(8);
            // Writes content into the BLOB locator from out-parameter 9 before committing, so an
            // IOException while writing is rolled back along with the procedure's changes.
            Blob blob = cstmt.getBlob(9);
            PersistentHelper.writeBlob(blob,content);
            conn.commit();

	        if (_debug) System.out.println("checkin successfully");

            // Runs only after a successful commit; if it throws, the stored content stays
            // committed.
            notifyWfMonitor(tp, transactionType, templateType, direction);

        } catch (SQLException ex) {
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException sqlex) {
            }
            throw new CatalogueException(ex.toString());

        } catch(IOException ex) {
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException sqlex) {
            }

            throw new CatalogueException(ex.toString());

        } finally {
            _connPool.safeFree(rs, cstmt, conn);
        }
    }
    
    /**
     * Returns value2 of the first xdi_xreferences_v row that matches table, category, the resolved
     * standard and key, or "" when that column is null. No matching row throws
     * NoSuchResourceException. SQLExceptions are rolled back and rethrown as RuntimeException, so
     * the method declares no checked exceptions.
     */
    public String getXRefValue( String tpName, String tableName, String category, String standard, String key)
    {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        CallableStatement cstmt = null;
        String  value = null;
        try {
            conn = _connPool.getConnection();
            cstmt = conn.prepareCall( "{ call adapter.getApplicationNameFromName(?,?,?,?)}");
            
            cstmt.setString( 1, standard );
            cstmt.registerOutParameter( 2, Types.VARCHAR );
            cstmt.registerOutParameter( 3, Types.NUMERIC );
            cstmt.registerOutParameter( 4, Types.VARCHAR );
            cstmt.executeUpdate();
            
            // The standard is first mapped through adapter.getApplicationNameFromName. Status 0
            // replaces it with out-parameter 2, and -1 throws RuntimeException with the message.
            // Any other status, for example 1, keeps the caller's standard for the prot_adapter1
            // comparison.
            int errcode = cstmt.getInt( 3 );
            if ( errcode == -1 ) {
                String errmsg = cstmt.getString( 4 );
                throw new RuntimeException( errmsg );
            } else if ( errcode == 0 ) {
                standard = cstmt.getString( 2 );
            }

            // A null or empty tpName selects rows whose tp_name is null, using four bind values.
            // Otherwise tp_name must equal tpName, which shifts category, standard and key to
            // positions 3 to 5.
            if ( tpName == null || tpName.equals("") ) {
                StringBuffer queryBuf = new StringBuffer(128);
                queryBuf.append(" select value2 ");
                queryBuf.append(" from xdi_xreferences_v ");
                queryBuf.append(" where xref_table_name = ? ");
                queryBuf.append(" and tp_name is null ");
                queryBuf.append(" and xref_category_name = ? ");
                queryBuf.append(" and prot_adapter1 = ? ");
                queryBuf.append(" and value1 = ?");
                
                pstmt = conn.prepareStatement(queryBuf.toString());
                
                pstmt.setString(1, tableName);
                pstmt.setString(2, category);
                pstmt.setString(3, standard);
                pstmt.setString(4, key);                
                
                rs = pstmt.executeQuery();
            } else {
                StringBuffer queryBuf = new StringBuffer(256);
                queryBuf.append(" select value2 ");
                queryBuf.append(" from xdi_xreferences_v ");
                queryBuf.append(" where xref_table_name = ? ");
                queryBuf.append(" and tp_name = ? ");
                queryBuf.append(" and xref_category_name = ? ");
                queryBuf.append(" and prot_adapter1 = ? ");
                queryBuf.append(" and value1 = ?");
                
                pstmt = conn.prepareStatement(queryBuf.toString());
                
                pstmt.setString(1, tableName);
                pstmt.setString(2, tpName);
                pstmt.setString(3, category);
                pstmt.setString(4, standard);
                pstmt.setString(5, key);                
                
                rs = pstmt.executeQuery();
            }
        
            // Only the first row is read, and any further matching rows are ignored. found
            // separates "no row" from "row with a null value2"; the latter returns "".
            boolean found = false;
            if ( rs.next() ) {
                found = true;
                value = rs.getString(1);
                if ( value == null ) {
                    value = "";
                }
            }
                
            // NoSuchResourceException is not a SQLException, so it bypasses the catch below and
            // reaches the caller directly.
            if ( !found ) {
                throw new NoSuchResourceException( "The cross reference value was not found." );
            }
        } catch (SQLException ex) {

            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException sqlex) {}
            throw new RuntimeException( ex.toString() );
        } finally {
            // Frees pstmt on its own, then the result set, cstmt and the connection together. The
            // null assignments affect only these local variables.
            _connPool.safeFree(pstmt);
            _connPool.safeFree(rs, cstmt, conn);
            rs = null;
            pstmt = null;
            cstmt = null;
        }
        
        return value;
    }
    
    
    /**
     * Replaces cross-reference contents from an XML document. The root's children are category
     * elements with a name attribute, and each holds value elements carrying prot1_value and
     * prot2_value. For each category, existing contents are deleted first, then each value element
     * is checked in, in document order. A root without children makes no procedure calls.
     */
    public void checkInXRefTableContents(String tradingPartner, String tableName, String prot1, String prot2, String user, Document content)
        throws XRefLookupException
    {            
        Connection conn = null;
        CallableStatement cstmt = null;
        
        try {
            conn = _connPool.getConnection();
            
            // Get the root node from the XML document
            Element rootNode = XmlUtil.getRoot( content );
            
            // Get the subcategory nodes from the root node
            Element children1[] = XmlUtil.getChildren( rootNode );
            for ( int i1 = 0; i1 < children1.length; i1++ ) {
                Element catNode = children1[i1];
                
                // Get the category name from the category node
                String category = XmlUtil.getAttribute1( catNode, "name" );
                
                // Delete all of the contents for the given category.
                deleteXRefContents( conn, tradingPartner, tableName, category, prot1, prot2 );

                // Get the value nodes from the category node
                Element children2[] = XmlUtil.getChildren( catNode );
                for ( int i2 = 0; i2 < children2.length; i2++ ) {
                    Element contentNode = children2[i2];
                    
                    // Get the XML elements for the attributes on the node
                    String prot1Value = XmlUtil.getAttribute1( contentNode, "prot1_value" );
                    String prot2Value = XmlUtil.getAttribute1( contentNode, "prot2_value" );
                    
                    checkInXRefTableContent( conn, tradingPartner, tableName, category, prot1, prot2, prot1Value, prot2Value, user );
                }
            }
        } catch (SQLException ex) {
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException sqlex) {
            }
            
            throw new XRefLookupException( ex.toString() );
        } finally {
            // Frees the connection shared with the helper calls; the helpers close only their own
            // statements.
            _connPool.safeFree(cstmt,conn);            
            cstmt = null;
        }
    }
    
    /**
     * Deletes all cross-reference contents for one category on the caller's connection and
     * commits. A negative status rolls back and throws a SQLException carrying the procedure's
     * message, which checkInXRefTableContents turns into XRefLookupException. The connection stays
     * open for the caller; only the statement is closed.
     */
    protected void deleteXRefContents(Connection conn, 
        String tp, String tableName, String category, String prot1, String prot2)
        throws SQLException
    {
        if( _debug) {
            System.out.println("tp = " + tp);
            System.out.println("table = " + tableName);
            System.out.println("category = " + category);
            System.out.println("prot1 = " + prot1);
            System.out.println("prot2 = " + prot2);
        }
        
        CallableStatement cstmt = null;
        
        try {
                cstmt = conn.prepareCall("{call xref.deleteXRefContents(?,?,?,?,?,?,?)}");
            
                cstmt.setString(1, tp);
                cstmt.setString(2, tableName);
                cstmt.setString(3, category);
                cstmt.setString(4, prot1);
                cstmt.setString(5, prot2);
                cstmt.registerOutParameter(6, Types.NUMERIC);
                cstmt.registerOutParameter(7, Types.VARCHAR);
                
                cstmt.executeUpdate();
                
                int errcode = cstmt.getInt(6);
                if ( errcode < 0 ) 
                {
                        String errmsg = cstmt.getString(7);
                    if ( conn != null )
                        conn.rollback();
                        throw new SQLException( errmsg );
                }
                
                conn.commit();
        } // Close TRY for SQL CallableStatement Exception
        finally {
            // Close errors are swallowed so they cannot replace an exception already thrown from
            // the try block.
            try {
                if ( cstmt != null ) cstmt.close();
                cstmt = null;
            } catch (SQLException ex) {
            }
        } // Close FINALLY for SQL Statement exception
    } // Close Method deleteXRefContents

    /**
     * Adds one prot1Value/prot2Value pair under a category on the caller's connection and commits
     * at once, so each pair is its own transaction. A negative status rolls back and throws
     * SQLException with the procedure's message.
     */
    protected void checkInXRefTableContent( Connection conn, 
        String tradingPartner, String tableName, String category, 
        String prot1, String prot2, 
        String prot1Value, String prot2Value, String user )
        throws SQLException
    {
        if (_debug) {
            System.out.println("tp = " + tradingPartner);
            System.out.println("table = " + tableName);
            System.out.println("category = " + category);
            System.out.println("prot1 = " + prot1);
            System.out.println("prot2 = " + prot2);
            System.out.println("user = " + user);
        }
        CallableStatement cstmt = null;
        
        try {
            cstmt = conn.prepareCall("{call xref.checkInXRefTableContent(?,?,?,?,?,?,?,?,?,?)}");
            
            cstmt.setString(1, tradingPartner);
            cstmt.setString(2, tableName);
            cstmt.setString(3, category);
            cstmt.setString(4, prot1);
            cstmt.setString(5, prot2);
            cstmt.setString(6, prot1Value);
            cstmt.setString(7, prot2Value);
            cstmt.setString(8, user);
            
            cstmt.registerOutParameter(9, Types.NUMERIC);
            cstmt.registerOutParameter(10, Types.VARCHAR);
            
            cstmt.executeUpdate();
            
            int errcode = cstmt.getInt(9);
            if ( errcode < 0 ) 
            {
                String errmsg = cstmt.getString(10);
                if ( conn != null )
                    conn.rollback();
                throw new SQLException( errmsg );
            }
            
            conn.commit();
        } // Close TRY for SQL CallableStatement Exception
        finally {
            try {
                if ( cstmt != null ) cstmt.close();
            } catch (SQLException ex) {
            }
            cstmt = null;
        } // Close FINALLY for SQL Statement exception
    } // Close Method checkInXRefTableContent()

    /**
     * Takes no inputs; the procedure returns only a status in out-parameter 1 and a message in 2.
     * A negative status rolls back and throws XRefLookupException directly, and the SQLException
     * catch does not rewrap it.
     */
    public void deleteAllXRefTables()
        throws XRefLookupException
    {
        Connection conn = null;
        CallableStatement cstmt = null;
        
        try {
            conn = _connPool.getConnection();
            
            cstmt = conn.prepareCall("{call xref.deleteAllXRefTables(?,?)}");
            
            cstmt.registerOutParameter(1, Types.NUMERIC);
            cstmt.registerOutParameter(2, Types.VARCHAR);
            
            cstmt.executeUpdate();
            
            int errcode = cstmt.getInt(1);
            if ( errcode < 0 ) 
            {
                String errmsg = cstmt.getString(2);
                if ( conn != null )
                    conn.rollback();
                throw new XRefLookupException( errmsg );
            }
            
            conn.commit();
        } catch (SQLException ex) {
            try {
                if ( conn != null ) {
                    conn.rollback();
                }
            } catch (SQLException sqlex) {
            }
            
            throw new XRefLookupException( ex.toString() );
        } finally {
            _connPool.safeFree(cstmt,conn);            
            cstmt = null;
        }
    } // Close Method deleteAllXRefTables

    /**
     * Loads lookup entries from an XML document: the root's children are categories with a name
     * attribute, and their children carry lookup_key and lookup_value. Unlike the cross-reference
     * loader, it deletes nothing first. checkInLookupTableContent does not commit, so all entries
     * and the final UndoCheckOutLookupTable call are committed together by the single commit at
     * the end.
     */
    public void checkInLookupTableContents( String tradingPartner, String tableName, String user, Document content)
        throws XRefLookupException
    {            
        Connection conn = null;
        CallableStatement cstmt = null;
        
        try {
            conn = _connPool.getConnection();
            
            // Get the root node from the XML document
            Element rootNode = XmlUtil.getRoot( content );
            
            // Get the subcategory nodes from the root node
            Element children1[] = XmlUtil.getChildren( rootNode );
            for ( int i1 = 0; i1 < children1.length; i1++ ) {
                Element catNode = children1[i1];
                
                // Get the category name from the category node
                String category = XmlUtil.getAttribute1( catNode, "name" );
                
                // Get the lookup value nodes from the category node
                Element children2[] = XmlUtil.getChildren( catNode );
                for ( int i2 = 0; i2 < children2.length; i2++ ) {
                    Element contentNode = children2[i2];
                    
                    // Get the XML elements for the attributes on the node
                    String key = XmlUtil.getAttribute1( contentNode, "lookup_key" );
                    String value = XmlUtil.getAttribute1( contentNode, "lookup_value" );
                    
                    // Check in the contents to the database
                    checkInLookupTableContent( conn, tradingPartner, tableName, category, key, value, user );
                }
            }
          
            // Undo the check out of the lookup table
            cstmt = conn.prepareCall( "{ call XREF.UndoCheckOutLookupTable(?,?,?,?,?)}");
            
            cstmt.setString( 1, tradingPartner );
            cstmt.setString( 2, tableName );
            cstmt.setString( 3, user );
            cstmt.registerOutParameter( 4, Types.NUMERIC );
            cstmt.registerOutParameter( 5, Types.VARCHAR );
            cstmt.executeUpdate();
            
            int errcode = cstmt.getInt(4);
            if ( errcode < 0 ) 
            {
                String errmsg = cstmt.getString(5);
                if ( conn != null )
                    conn.rollback();
                throw new XRefLookupException( errmsg );
            }
            
            conn.commit();
        } catch (SQLException ex) {
            try {
                if ( conn != null ) {
                    conn.rollback();
                }
            } catch (SQLException sqlex) {
            }
            
            throw new XRefLookupException( ex.toString() );
        } finally {
            _connPool.safeFree(cstmt,conn);            
            cstmt = null;
        }
    } // Close Method checkInLookupTableContents
    
    
    /**
     * Adds one key/value entry under a category on the caller's connection without committing; the
     * caller commits. A negative status rolls back the caller's whole open transaction, including
     * entries added earlier, and throws SQLException with the message.
     */
    protected void checkInLookupTableContent( Connection conn, 
        String tradingPartner, String tableName, String category, 
        String key, String value, String user )
        throws SQLException
    {
        CallableStatement cstmt = null;
        
        try {
            cstmt = conn.prepareCall("{call xref.checkInLookupTableContent(?,?,?,?,?,?,?,?)}");
            
            cstmt.setString(1, tradingPartner);
            cstmt.setString(2, tableName);
            cstmt.setString(3, category);
            cstmt.setString(4, key);
            cstmt.setString(5, value);
            cstmt.setString(6, user);
            cstmt.registerOutParameter(7, Types.NUMERIC);
            cstmt.registerOutParameter(8, Types.VARCHAR);
            
            cstmt.executeUpdate();
            
            int errcode = cstmt.getInt(7);
            if ( errcode < 0 ) 
            {
                String errmsg = cstmt.getString(8);
                if ( conn != null )
                    conn.rollback();
                throw new SQLException( errmsg );
            }
        } // Close TRY for SQL CallableStatement Exception
        finally {
            try {
                if ( cstmt != null ) cstmt.close();
            } catch (SQLException ex) {
            }
            cstmt = null;
        } // Close FINALLY for SQL Statement exception
    } // Close Method checkInLookupTableContent()
    
    
    /**
     * Follows the same pattern as deleteAllXRefTables: no inputs, status in out-parameter 1,
     * message in 2, rollback and XRefLookupException on a negative status.
     */
    public void deleteAllLookupTables()
        throws XRefLookupException
    {
        Connection conn = null;
        CallableStatement cstmt = null;
        
        try {
            conn = _connPool.getConnection();
            
            cstmt = conn.prepareCall("{call xref.deleteAllLookupTables(?,?)}");
            
            cstmt.registerOutParameter(1, Types.NUMERIC);
            cstmt.registerOutParameter(2, Types.VARCHAR);
            
            cstmt.executeUpdate();
            
            int errcode = cstmt.getInt(1);
            if ( errcode < 0 ) 
            {
                String errmsg = cstmt.getString(2);
                if ( conn != null )
                    conn.rollback();
                throw new XRefLookupException( errmsg );
            }
            
            conn.commit();
        } catch (SQLException ex) {
            try {
                if ( conn != null ) {
                    conn.rollback();
                }
            } catch (SQLException sqlex) {
            }
            
            throw new XRefLookupException( ex.toString() );
        } finally {
            _connPool.safeFree(cstmt,conn);            
            cstmt = null;
        }
    } // Close Method deleteAllLookupTables
    
    
    /**
     * Registers a business type. An SQLException is rolled back and rethrown as CatalogueException.
     * A negative error code also throws CatalogueException.
     */
    public void checkInBusinessType(
         String bizName,
         String transName,
         String transType,
         String adapterName,
         String adapterType,
         String transSet)
        throws CatalogueException {
        
        Connection conn = null;
        CallableStatement cstmt = null;
        try {
            conn = _connPool.getConnection();
            cstmt = conn.prepareCall(
                "{call TP.checkInBusinessType(?,?,?,?,?,?, ?,?)}");
            
            cstmt.setString(1, bizName);
            cstmt.setString(2,transName);
            cstmt.setString(3, transType);
            cstmt.setString(4, adapterName);
            cstmt.setString(5, adapterType);
            cstmt.setString(6, transSet);
            
            cstmt.registerOutParameter(7, Types.NUMERIC);
            cstmt.registerOutParameter(8, Types.VARCHAR);
            
            cstmt.executeUpdate();
            
            // The CatalogueException thrown here skips the commit. Because it is not a
            // SQLException, the rollback in the catch block below does not run for it.
            int errcode = cstmt.getInt(7);
            if (errcode < 0)
            {
                String errmsg = cstmt.getString(8);
                
                if(_debug) System.out.println(errmsg);
                
                throw new CatalogueException(errmsg);
            }
            
            conn.commit();
        }
        catch (SQLException ex)
        {
            try {
                if (conn != null) {
                    conn.rollback();
                }
            }
            catch (SQLException sqlex){}
            
            ex.printStackTrace();
            throw new CatalogueException(ex.toString());
        }
        finally {
            _connPool.safeFree(cstmt,conn);
            cstmt = null;
        }
    }
    
    /**
     * Same error handling as checkInBusinessType: SQLExceptions are rethrown after the rollback,
     * and negative procedure codes also reach the caller.
     */
    protected void deleteBusinessType(
        String bizName,
        String transName,
        String transType,
        String adapterName,
        String adapterType
        ) throws CatalogueException {
        Connection conn = null;
        CallableStatement cstmt = null;
        try {
            conn = _connPool.getConnection();
            cstmt = conn.prepareCall(
                "{call TP.deleteBusinessType(?,?,?,?,?, ?,?)}");
            
            cstmt.setString(1, bizName);
            cstmt.setString(2, transName);
            cstmt.setString(3,transType);
            cstmt.setString(4, adapterName);
            cstmt.setString(5,adapterType);
            cstmt.registerOutParameter(6, Types.NUMERIC);
            cstmt.registerOutParameter(7, Types.VARCHAR);
            cstmt.executeUpdate();
            
            int errcode = cstmt.getInt(6);
            if (errcode < 0) {
                String errmsg = cstmt.getString(7);
                
                throw new CatalogueException(errmsg);
            }
            
            conn.commit();
        }
        catch (SQLException ex)
        {
            try {
                if (conn != null) {
                    conn.rollback();
                }
            }
            catch (SQLException sqlex){}
            
            ex.printStackTrace();
            throw new CatalogueException(ex.toString());
        }
        finally {
            _connPool.safeFree(cstmt,conn);
            cstmt = null;
        }
    }
    
    /**
     * Associates a transaction type, for a trading partner and direction, with a repository name
     * and mbName through one procedure call. A negative status rolls back before throwing
     * CatalogueException. SQLExceptions are rolled back and rethrown as CatalogueException.
     */
    public void setTransactionTypeToMB(
        String trType, String tpName, String direction, 
        String reposName, String mbName)
        throws CatalogueException
    {
        Connection conn = null;
        CallableStatement cstmt = null;
        
        try {
            conn = _connPool.getConnection();
            
            cstmt = conn.prepareCall("{call tp.setTransactionTypeToMB(?,?,?,?,?,?,?)}");
            
            cstmt.setString( 1, trType );
            cstmt.setString( 2, tpName );
            cstmt.setString( 3, direction );
            cstmt.setString( 4, reposName );
            cstmt.setString( 5, mbName );
            cstmt.registerOutParameter(6,Types.NUMERIC);
            cstmt.registerOutParameter(7,Types.VARCHAR);
            
            cstmt.executeUpdate();
            
            int errcode = cstmt.getInt(6);
            if (errcode < 0) {
                String errmsg = cstmt.getString(7);
                
                if (conn != null)
                    conn.rollback();

                throw new CatalogueException( errmsg );
            }
            
            conn.commit();
        } catch (SQLException ex) {
            try {
                if (conn != null)
                    conn.rollback();
            } catch (SQLException sqlex) {
            }
            
            throw new CatalogueException( ex.toString() );
        } finally {
            _connPool.safeFree(cstmt,conn);
            cstmt = null;
        }
    } // Close Method setTransactionTypeToMB
    
    /**
     * Returns the repository and mbName joined as "repos:mb", or null when the repository
     * out-parameter is null. For example, out-parameters "R1" and "M2" give "R1:M2". A non-null
     * repository with a null mb gives "R1:null", because StringBuffer.append writes "null" for a
     * null String.
     */
    public String getMBforTransactionType(String trType, String tpName, String direction)
        throws CatalogueException
    {
        
        Connection conn = null;
        CallableStatement cstmt = null;
        
        try {
            conn = _connPool.getConnection();
            
            cstmt = conn.prepareCall("{call tp.getMBforTransactionType(?,?,?,?,?,?,?)}");
            
            cstmt.setString( 1, trType );
            cstmt.setString( 2, tpName );
            cstmt.setString( 3, direction );
            cstmt.registerOutParameter( 4, Types.VARCHAR );
            cstmt.registerOutParameter( 5, Types.VARCHAR );
            cstmt.registerOutParameter( 6, Types.NUMERIC );
            cstmt.registerOutParameter( 7, Types.VARCHAR );
            
            cstmt.executeUpdate();
            
            int errcode = cstmt.getInt( 6 );
            if ( errcode < 0 ) {
                String errmsg = cstmt.getString( 7 );
                
                if ( conn != null )
                    conn.rollback();
                throw new CatalogueException( errmsg );
            }
            
            String repos = cstmt.getString( 4 );
            String mb = cstmt.getString( 5 );
            
            // Commits before the result is built, so a commit failure throws CatalogueException
            // instead of returning a value.
            conn.commit();
            
            if ( repos == null ) return null;
            return new StringBuffer().append(repos).append(":").append(mb).toString();
        } catch (SQLException ex) {
            try {
                if ( conn != null )
                    conn.rollback();
            } catch (SQLException sqlex) {
            }
            
            throw new CatalogueException( ex.toString() );
        } finally {
            _connPool.safeFree(cstmt,conn);
            cstmt = null;
        }
    } // Close Method getMBforTransactionType

	/**
	 * Marks the template named by uri as checked out by user through TP.checkOutByID. The first
	 * element of B2BResourceUtil.parse(uri) is bound as the third argument. The pool comes from
	 * DatabaseConnectionPoolFactory.getInstance(), not from _connPool.
	 */
	public void checkoutResource(String uri, String user)
        throws CatalogueException {
		String[] param=B2BResourceUtil.parse(uri);

		// Resolved before the try, so anything it throws reaches the caller unwrapped and no
		// connection is taken.
		long templateID = getTemplateIdWithoutVersion(uri);
            DatabaseConnectionPool cp = null;    
		Connection conn = null;
            CallableStatement cstmt = null;

        if (_debug){
		Debug.println("===>in checkoutResource");
		Debug.println("uri is "+uri);
            
	    }    
	    try{
                cp = DatabaseConnectionPoolFactory.getInstance();
			conn = cp.getConnection();

			String call = "{call TP.checkOutByID(?,?,?, ?,?)}";
			cstmt = conn.prepareCall(call);

			cstmt.setLong(1, templateID);
			cstmt.setString(2, user);
			cstmt.setString(3,param[0]);

			cstmt.registerOutParameter(4, Types.NUMERIC);
			cstmt.registerOutParameter(5, Types.VARCHAR);

			if (_debug){
			    Debug.println("===>>>"+call);
			    Debug.println("===>>>"+templateID);
			    Debug.println("===>>>"+user);
			}

			cstmt.executeUpdate();

			int errcode = cstmt.getInt(4);
            String errmsg = cstmt.getString(5);

			if (errcode < 0) 
			{
				Debug.println(errmsg);
					throw new CatalogueException(errmsg); 
			}

			conn.commit();

	}catch(Exception ex){
			try {
				if (conn != null) {
					conn.rollback();
				}
			}
			catch (SQLException sqlex){}
		ex.printStackTrace();
			throw new CatalogueException(ex.toString()); 
		}
		finally{
			cp.safeFree(cstmt, conn);
		}

}

	/**
	 * Reverses checkoutResource for the template resolved from uri, binding only the id and user.
	 * Id resolution, choice of pool, rollback and exception wrapping are the same as in
	 * checkoutResource.
	 */
	public void undoCheckoutResource(String uri, String user) throws CatalogueException
	{

		long templateID = getTemplateIdWithoutVersion(uri);            
		DatabaseConnectionPool cp = null;        
		Connection conn = null;
            CallableStatement cstmt = null;

		if (_debug){
		Debug.println(" ===> in undoCheckoutResource");
		Debug.println(" uri is "+uri);
            
		}

            try{
				cp = DatabaseConnectionPoolFactory.getInstance();
			conn = cp.getConnection();

			String call = "{call TP.undoCheckoutByID(?,?,  ?,?)}";
			cstmt = conn.prepareCall(call);

			cstmt.setLong(1, templateID);
			cstmt.setString(2, user);

			if (_debug){
			Debug.println("===>>>"+call);
				Debug.println("===>>>"+templateID);
			}

			cstmt.registerOutParameter(3, Types.NUMERIC);
			cstmt.registerOutParameter(4, Types.VARCHAR);			

			cstmt.executeUpdate();

			int errcode = cstmt.getInt(3);
			String errmsg = cstmt.getString(4);
			if (errcode < 0) 
			{
			   Debug.println(errmsg);
					throw new CatalogueException(errmsg); 
					}

			conn.commit();

	}catch(Exception ex){
			try {
				if (conn != null) {
					conn.rollback();
				}
			}
			catch (SQLException sqlex){}
		ex.printStackTrace();
			throw new CatalogueException(ex.toString()); 
		}
		finally{
			cp.safeFree(cstmt, conn);
		}

	}

	/**
	 * Deletes the template resolved from uri, either through TP.deleteAllVersionsByID when
	 * allVersion is true or through TP.deleteByID otherwise. Both calls pass the literal user
	 * "admin" and read the status from out-parameter 4 and the message from 5.
	 * removeFromCache(uri) runs only after a successful commit, because every failure path throws
	 * first.
	 */
	public void deleteResource(
		String uri,
            boolean allVersion) throws CatalogueException{

		// Uses getTemplateId, whereas checkoutResource and undoCheckoutResource use
		// getTemplateIdWithoutVersion.
		long templateID = getTemplateId(uri);

            DatabaseConnectionPool cp = null;    
		Connection conn = null;
            CallableStatement cstmt = null;

		int errcode = 0;
		String errmsg;

            try{
                cp = DatabaseConnectionPoolFactory.getInstance();
			conn = cp.getConnection();

			// Both branches bind the same five parameters and differ only in the procedure called.
			if (allVersion){
				String call = "{call TP.deleteAllVersionsByID(?,?,  ?,?,?)}";
			    cstmt = conn.prepareCall(call);

			    cstmt.setLong(1, templateID);
			    cstmt.setString(2, "admin");

			    cstmt.registerOutParameter(3, Types.NUMERIC);
			    cstmt.registerOutParameter(4, Types.NUMERIC);
			    cstmt.registerOutParameter(5, Types.VARCHAR);

			    if (_debug){
			        Debug.println("===>>>"+call);
				    Debug.println("===>>>"+templateID);
			    }

			    cstmt.executeUpdate();

				 errcode = cstmt.getInt(4);
				 errmsg = cstmt.getString(5);

				if (errcode < 0) {
				   Debug.println(errmsg);
				   throw new CatalogueException(errmsg);
			    }
			}
			else{
				String call = "{call TP.deleteByID(?,?,  ?,?,?)}";

			    cstmt = conn.prepareCall(call);

			    cstmt.setLong(1, templateID);
			    cstmt.setString(2, "admin");

			    cstmt.registerOutParameter(3, Types.NUMERIC);
			    cstmt.registerOutParameter(4, Types.NUMERIC);
			    cstmt.registerOutParameter(5, Types.VARCHAR);

			    if (_debug){
					Debug.println("===>>>"+call);
			        Debug.println("===>>>"+templateID);
			    }

			    cstmt.executeUpdate();

				 errcode = cstmt.getInt(4);
				 errmsg = cstmt.getString(5);
				if (errcode < 0) {
				   Debug.println(errmsg);
				   throw new CatalogueException(errmsg);
			    }
			}
            conn.commit();
		}catch(Exception ex){
			try {
				if (conn != null) {
					conn.rollback();
				}
			}
			catch (SQLException sqlex){}
			ex.printStackTrace();
			throw new CatalogueException(ex.toString());
		}finally{
            cp.safeFree(cstmt, conn);
	    }

	    removeFromCache(uri);

	}

}
