/*
 * Runs JDBC lookups and edits of templates and mappings stored in xdi_templates. Template rows are
 * keyed by partner id, template type id and direction, and mapping rows by partner id, template
 * type id and a destination transaction id kept in attribute1. Read paths turn names into ids step
 * by step: the transaction string becomes a transaction id, the partner name a tp_id, and the
 * template type name a template_type_id. They then pick a given or the latest version, falling
 * back to a base partner whose name is cut before "$" and, for mappings, to partner 1. Check-in
 * and mapping checkout work on the caller's Connection, running each SQL step through an Executor
 * that names one of the public exec methods; ID checkout, undo and delete take a pooled connection
 * and commit when auto-commit is off. Results travel back in the mutable parameter objects as
 * errcode and errmsg, while SQL failures become CatalogueException.
 */
package com.gallerel.services.persistence.catalogue;

import com.gallerel.common.util.Debug;
import com.gallerel.services.catalogue.CatalogueException;
import com.gallerel.services.persistence.DatabaseConnectionPool;
import com.gallerel.services.persistence.DatabaseConnectionPoolFactory;
import com.gallerel.services.persistence.IDBroker;
import com.gallerel.services.persistence.IDBrokerFactory;
import com.gallerel.services.persistence.util.DatabaseSafeInputStream;
import com.gallerel.services.persistence.util.Executor;
import com.gallerel.util.AppProperties;
import com.gallerel.util.PersistentHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.StringTokenizer;

public class JDBCCatalogueProcedures implements CatalogueProcedures {
    /**
     * Read once when the class loads; when true, the mapping methods and checkinTemplate print the
     * ids they work with to standard output.
     */
    protected static final boolean _debug = com.gallerel.common.util.Debug.getSysDebugValue("com.gallerel.service.catalogue");

    /**
     * Binds type, name and version in that order; getTransactionID fills them from the first,
     * third and second parts of a "type/version/name" string.
     */
    private static final String SELECT_TRANS_ID = "SELECT transaction_id FROM xdi_transaction_mst WHERE transaction_type = ? AND transaction_name = ? AND version = ?";
    /**
     * Concatenated by getLatestTemplateVersion with SELECT_TEMPLATE_V_FROM and one of the two
     * version suffixes; the blob variant differs only by returning content as column 4.
     */
    private static final String SELECT_TEMPLATE_V = "SELECT template_id, checked_out_by, version";
    private static final String SELECT_TEMPLATE_V_BLOB = "SELECT template_id, checked_out_by, version, content";
    /**
     * Three parameters: tp_id, template_type_id and direction. The alias a is what the correlated
     * subquery in SELECT_TEMPLATE_LATEST_V refers to, so the two fragments only work together.
     */
    private static final String SELECT_TEMPLATE_V_FROM = " FROM xdi_templates a WHERE tp_id = ? and   template_type_id = ? and   direction = ?";
    private static final String SELECT_TEMPLATE_SINGLE_V = " and version = ?";
    /**
     * Adds no placeholder, so with this suffix the statement has three parameters; it keeps the
     * row whose version is the highest among rows sharing tp_id, template type and direction.
     */
    private static final String SELECT_TEMPLATE_LATEST_V = " and  version = (select max(version) from xdi_templates b where a.tp_id = b.tp_id and a.template_type_id = b.template_type_id and a.direction = b.direction)";
    /**
     * Returns tp_id for an exact partner name; callers treat an empty result as an unknown
     * partner, with -8 or -3 depending on the method.
     */
    private static final String SELECT_TP_ID = "SELECT tp_id FROM xdi_trading_partners WHERE name = ?";
    /**
     * Maps a transaction id plus template type name to template_type_id; the same SQL appears
     * again as SELECT_VALIDATE_MAPPING and SELECT_TEMPLATE_MST.
     */
    private static final String SELECT_TEMPLATE = "select template_type_id from xdi_template_mst where transaction_id = ? and template_type = ?";

    /**
     * Returns the partner name for a tp_id; the fallback paths read it only to look for a "$" in
     * the name.
     */
    private static final String SELECT_TEMPLATE_NAME = "select name from xdi_trading_partners where tp_id = ?";
    /**
     * Same SQL as SELECT_TP_ID; used to resolve the base partner name cut off before "$".
     */
    private static final String SELECT_TEMPLATE_TPID = "select tp_id from xdi_trading_partners where name = ?";
    
    /**
     * Neither constructor keeps any state; each method fetches its own pooled connection or works
     * on the Connection passed in by the caller.
     */
    protected JDBCCatalogueProcedures() {
    }

    /**
     * Creates a new JDBCCatalogueProcedures instance.
     */
     public JDBCCatalogueProcedures(String database,AppProperties props) throws InstantiationException {
     }

    /**
     * Get the id of the transaction of an enterprise.
     *
     * @param pType xdi transaction identifier
     * @return enterprise transaction identifier, or -8 if it does not exist
     * @exception CatalogueException an error occured getting the transaction id.
     */
    public long getTransactionID(String pType) throws CatalogueException {
        // -8 stays the result when no row matches; createEnvironment and execCreateTransaction
        // test for exactly -8 to decide whether to create the transaction.
        long tid = -8;
        // Example: "X12/4010/850" gives {"X12","4010","850"}, bound below as type X12, name 850
        // and version 4010.
        String[] trans = tokenizeTransactionID(pType);

        DatabaseConnectionPool pool = null;
        Connection con = null;
        PreparedStatement stm = null;
        ResultSet rs = null;

        try {
            // Each call takes its own pooled connection, so the lookup runs outside any Connection
            // a caller holds for a check-in.
            pool = DatabaseConnectionPoolFactory.getInstance();
            con = pool.getConnection();

            stm = con.prepareStatement(SELECT_TRANS_ID);
            stm.setString(1, trans[0]);
            stm.setString(2, trans[2]);
            stm.setString(3, trans[1]);

            rs = stm.executeQuery();

            if (rs.next()) {
                tid = rs.getLong(1);
            }
        }
        catch(SQLException e) {
	    // Any SQL failure is logged and rethrown as a CatalogueException that carries no error
	    // code.
	    Debug.printStackTrace(e);
            throw new CatalogueException(e.toString());
        }
        finally {
            // pool stays null only when getInstance throws, and then nothing needs releasing;
            // otherwise the result set, statement and connection are handed back, whichever were
            // opened.
            if (null != pool) {
                pool.safeFree(rs, stm, con);
            }
        }

        return tid;
    }

    /**
     * tokenize the transaction type
     */
    public String[] tokenizeTransactionID(final String pType) {
        // Always returns three entries, with missing parts as "", so callers can index 0 to 2
        // without checks.
        String[] tokens = new String[3];
        StringTokenizer tokenizer;

        // StringTokenizer skips empty tokens: "X12//850" yields only "X12" and "850", so 850 lands
        // in slot 1 and slot 2 is "". An empty or all-"/" string makes the first nextToken throw
        // NoSuchElementException.
        tokenizer = new StringTokenizer(pType, "/");
        // Each part is trimmed, so "X12 / 4010 / 850" binds the same values as "X12/4010/850".
        tokens[0] = tokenizer.nextToken().trim();

        if (tokenizer.hasMoreTokens()) {
            tokens[1] = tokenizer.nextToken().trim();

            if (tokenizer.hasMoreTokens()) {
                tokens[2] = tokenizer.nextToken().trim();
            }
            else {
                tokens[2] = "";
            }
        }
        else {
            tokens[1] = "";
            tokens[2] = "";
        }

        return tokens;
    }

    /**
     * Get the latest version of the template.
     *
     * @param params template parameters
     * @exception CatalogueException an error occurs during the processing.
     * @see TemplateParameters
     */
    public long getLatestTemplateVersion(TemplateParameters params) throws CatalogueException {
        // Resets the error state so that a stale code from an earlier step cannot outlive a
        // successful lookup; getTemplate relies on this when it tests errcode against -8 after the
        // call.
        params.errcode = 0;
        params.errmsg = "";

        DatabaseConnectionPool pool = null;
        Connection con = null;
        PreparedStatement stm = null;
        ResultSet rs = null;

        try {
       	    StringBuffer query;
	    pool = DatabaseConnectionPoolFactory.getInstance();
            con = pool.getConnection();

	    query=new StringBuffer(); 
	    // readBlob decides whether content is fetched as column 4; without it only the id, the
	    // checkout user and the version come back.
	    if(params.readBlob)
		query.append(SELECT_TEMPLATE_V_BLOB);
	    else
		query.append(SELECT_TEMPLATE_V); 
	    query.append(SELECT_TEMPLATE_V_FROM);
	    // p_version -1 means latest: the max(version) suffix needs no fourth parameter, while any
	    // other value is bound as parameter 4 below.
	    if(-1 == params.p_version) {
                query.append(SELECT_TEMPLATE_LATEST_V);
            } else {
                query.append(SELECT_TEMPLATE_SINGLE_V);
            }
	    stm=con.prepareStatement(query.toString());

            stm.setLong(1, params.p_tp_id);
            stm.setLong(2, params.p_template_type_id);
            stm.setString(3, params.p_direction);
                
	    // Must mirror the suffix choice above, or the placeholder count and the bound parameters
	    // disagree.
	    if(-1 != params.p_version) {
                stm.setLong(4, params.p_version);
            } 

	    rs = stm.executeQuery();

	    // Only the first row is read.
	    if (rs.next()) {
		params.p_template_id = rs.getLong(1);
		params.p_checked_out_by = rs.getString(2);
		// p_version is overwritten with the stored version, so a -1 request comes back holding the
		// actual latest number, for example 3.
		params.p_version = rs.getLong(3);
		    
		if(params.readBlob)
		{
		    // The Blob reference stays on params while its bytes are also copied below.
		    params.p_content = rs.getBlob(4);
		    if(null != params.p_content)
		    {
			// The whole content is read into a byte array, so memory use grows with the template
			// size; dbin then reads from that copy rather than from the Blob.
			InputStream in = PersistentHelper.readBlobInputStream(params.p_content);

			byte [] bytes = stream2ByteArray(in);
			ByteArrayInputStream is = new ByteArrayInputStream(bytes);

			// dbin wraps the in-memory copy together with the pool, connection, statement and
			// result set; the finally block below is still handed the same three for release.
			params.dbin = new DatabaseSafeInputStream(pool, con, stm, rs, is);
		    }
		    else
		    {
			System.out.println("**** NULL CONTENT ****");
		    }
		}
	    }
	    else
	    {
		// Not found is reported, not thrown: errcode and the return value are both -8, so callers
		// must check errcode rather than treat the result as an id.
		params.errcode = -8;
		params.errmsg = "TEMPLATE NOT FOUND";
		return params.errcode;
	    }
	}
        catch(Exception e) {
            // Any failure, including a read error from stream2ByteArray, ends with errcode -1 and
            // a CatalogueException carrying that code.
            params.errcode = -1;
	    Debug.printStackTrace(e);
            throw new CatalogueException(e.toString(), params.errcode);
        }
	finally
	{
	    if (pool != null)
	    {
		pool.safeFree(rs, stm, con);
	    }
	}

        // On success the result equals params.p_template_id.
        return params.p_template_id;
    }

    /**
     * Copies ins to its end in 1024-byte reads; for example 2500 bytes arrive as 1024, 1024 and
     * 452. The stream is not closed here, and an IOException becomes a CatalogueException without
     * a code.
     */
    protected byte [] stream2ByteArray(InputStream ins) throws CatalogueException
    {
	    // Fetch data from BLOB Field
	    byte transRqsBytes [] = new byte [1024];
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    int nToReadTransRqs = 0;
	    try
	    {
		    // read returns -1 only at end of stream, and a short read writes just nToReadTransRqs
		    // bytes, so partial chunks are never padded with stale buffer content.
		    while((nToReadTransRqs = ins.read(transRqsBytes, 0, transRqsBytes.length)) != -1)
		    {
			    baos.write(transRqsBytes, 0, nToReadTransRqs);
		    }
	    }
	    catch (IOException ex)
	    {
		    ex.printStackTrace();
		    throw new CatalogueException(ex.toString() );
	    }
	    // The buffer variable is reused to hold the exact-size result.
	    transRqsBytes = baos.toByteArray();
	    return transRqsBytes;
    }

    /**
     * get the template by the template type.
     * @param params template parameters
     * @exception CatalogueException an error occured getting the template.
     * @see TemplateParameters
     */
    public long getTemplateByName(TemplateParameters params)
        throws CatalogueException
    {
        // A negative id, -8 for an unknown transaction string, is thrown with that id as the error
        // code rather than returned.
        params.p_tr_id = getTransactionID(params.p_tr_type);
        if(params.p_tr_id < 0) {
            params.errmsg = new StringBuffer().append("The Transaction ")
                                              .append(params.p_tr_type)
                                              .append(" is not supported.").toString();
            throw new CatalogueException(params.errmsg, (int)params.p_tr_id);
        }

        DatabaseConnectionPool pool = null;
        Connection con = null;
        PreparedStatement stm = null;
        ResultSet rs = null;
	    	
        try {
            pool = DatabaseConnectionPoolFactory.getInstance();
            con = pool.getConnection();
            stm = con.prepareStatement(SELECT_TP_ID);
            
	    stm.setString(1, params.p_tp);

            rs = stm.executeQuery();

            if (rs.next()) {
                params.p_tp_id = rs.getLong(1);
            }
            else {
                // Here an unknown partner is returned as -8 rather than thrown, unlike the unknown
                // transaction above.
                params.errcode = -8;
                params.errmsg = new StringBuffer().append("Cannot find trading partner ")
                                                  .append(params.p_tp).toString();
                return params.errcode;
            }
        }
        catch(SQLException e) {
	    Debug.printStackTrace(e);
            throw new CatalogueException(e.toString());
        }
        finally {
            if (null != pool) {
                pool.safeFree(rs, stm, con);
            }
        }

        // getTemplate opens its own pooled connection, because the one used above is already
        // released by now.
        getTemplate(params);

        // Only errors reported through errcode get the context suffix, for example "TEMPLATE NOT
        // FOUND. The template is for trading partner ..."; thrown exceptions pass through
        // unchanged.
        if(params.errcode < 0) {
            params.errmsg = new StringBuffer().append(params.errmsg).append(". ")
                                              .append("The template is for trading partner ")
                                              .append(params.p_tp).append(" for transaction ")
                                              .append(params.p_tr_type).append(" for template type ")
                                              .append(params.p_type).append(" for the direction ")
                                              .append(params.p_direction).toString();
        }
       
        // When errcode is negative, p_template_id keeps whatever value it held before, so errcode
        // alone decides success.
        return params.p_template_id;
    }

    /**
     * get the template by the template type.
     * @param params template parameters
     * @exception CatalogueException an error occured getting the template.
     * @see TemplateParameters
     */
    public long getTemplate(TemplateParameters params) throws CatalogueException {
        // Resets the error state; p_tr_id, p_type, p_direction and p_version must already be set,
        // as getTemplateByName does for the first two.
        params.errcode = 0;
        params.errmsg = "";
       
        DatabaseConnectionPool pool = null;
        Connection con = null;
        PreparedStatement stm = null;
        ResultSet rs = null;
	
        try {
            pool = DatabaseConnectionPoolFactory.getInstance();
            con = pool.getConnection();
            // Resolves the template type name within the transaction; an unknown pair gives -4 and
            // stops before any version lookup.
            stm = con.prepareStatement(SELECT_TEMPLATE);
	    
	    stm.setLong(1, params.p_tr_id);
            stm.setString(2, params.p_type);
            
	    rs = stm.executeQuery();
	    if (rs.next()) {
                params.p_template_type_id = rs.getLong(1);
	    }
	    else {
                params.errcode = -4;
                params.errmsg = new StringBuffer().append("Invalid template type ")
                                                  .append(params.p_type).toString();
                return params.errcode;
            }
        }
        catch(SQLException e) {
	    Debug.printStackTrace(e);
            throw new CatalogueException(e.toString());
        }
        finally {
            if (null != pool) {
                pool.safeFree(rs, stm, con);
            }
        }
	
	// A -8 from this lookup leads to the base-partner retry below, while any other outcome returns
	// at once.
	getLatestTemplateVersion(params);

        if(params.errcode != -8) {
	    return params.p_template_id;
	}

        // Not found: retry with the base trading partner, whose name precedes the "$"
        try {
            // The pool from the first block is reused; it is non-null here because a failure there
            // would already have thrown.
            con = pool.getConnection();
            stm = con.prepareStatement(SELECT_TEMPLATE_NAME);
                
	    stm.setLong(1, params.p_tp_id);

            rs = stm.executeQuery();

            // A tp_id with no name row is reported as an invalid template type (-4), the same code
            // used for an unknown type.
            if (rs.next()) {
                String l_tp_name = rs.getString(1);
                int l_index = l_tp_name.indexOf("$");
                if (-1 != l_index) {
                    // Cuts one character before "$": "ACME $2" has "$" at index 5, so substring(0,
                    // 4) gives "ACME" without the trailing space. A "$" at index 0 makes the end
                    // index -1 and throws StringIndexOutOfBoundsException, which the SQLException
                    // catch does not handle.
                    l_tp_name = l_tp_name.substring(0, l_index - 1);
                    // The first result set and statement are closed by hand because the variables
                    // are reassigned next and the finally block frees only the last pair.
                    rs.close();
                    stm.close();
                    stm = con.prepareStatement(SELECT_TEMPLATE_TPID);
                    stm.setString(1, l_tp_name);
                        
		    rs = stm.executeQuery();

                    if (rs.next()) {
                        // From here p_tp_id holds the base partner id, and the caller sees that id
                        // whatever the retry finds.
                        params.p_tp_id = rs.getLong(1);

                        getLatestTemplateVersion(params);

			if(params.errcode != -8) {
                             return params.p_template_id;
                        }
		    }
		    else {
                        // An unknown base name is also reported as -4.
                        params.errcode = -4;
                        params.errmsg = new StringBuffer().append("Invalid template type ")
                                                          .append(params.p_type).toString();
                        return params.errcode;
                    }
		}
            }
            else {
                params.errcode = -4;
                params.errmsg = new StringBuffer().append("Invalid template type ")
                                                  .append(params.p_type).toString();
                return params.errcode;
            }

	    // Reached when the name has no "$" or when the base partner also had no template; the
	    // lookup runs again with the current p_tp_id and p_version, and its errcode is the final
	    // outcome.
	    getLatestTemplateVersion(params);
	}
        catch(SQLException e) {
	    Debug.printStackTrace(e);
            throw new CatalogueException(e.toString());
        }
	finally {
            if (null != pool) {
                pool.safeFree(rs, stm, con);
            }
        }

        return params.p_template_id;
    }

    /**
     * Mapping rows use attribute1 for the destination transaction id instead of direction; the
     * parameters are tp_id, template_type_id and that id.
     */
    private static final String SELECT_MAPPING_V = "SELECT template_id, checked_out_by, version FROM xdi_templates a WHERE tp_id = ? and   template_type_id = ? and   attribute1 = ?";
    private static final String SELECT_MAPPING_SINGLE_V = " and version = ?";
    /**
     * The unqualified attribute1 in the subquery resolves to b's column, so the max is taken over
     * rows matching the destination id bound a second time as parameter 4.
     */
    private static final String SELECT_MAPPING_LATEST_V = " and  version = (select max(version) from xdi_templates b where a.tp_id = b.tp_id and a.template_type_id = b.template_type_id and attribute1 = ?)";
    
    /**
     * Get the latest version of the mapping of a trading partner.
     *
     * @param params mapping parameters
     * @exception CatalogueException an error occured getting the mapping
     */
    public long getLatestMappingVersion(MappingParameters params) throws CatalogueException {
        // Resets the error state, so any -8 the caller sees afterwards comes from this lookup.
        params.errcode = 0;
        params.errmsg = "";
        
        Connection con = null;
        DatabaseConnectionPool pool = null;
        PreparedStatement stm = null;
        ResultSet rs = null;
	
        try {
            pool = DatabaseConnectionPoolFactory.getInstance();
            con = pool.getConnection();

            // -1 selects the latest version and binds p_dest_tr_id twice, once for the outer
            // filter and once for the max() subquery; otherwise the fourth parameter is the exact
            // version.
            if(-1 == params.p_version) {
                 stm = con.prepareStatement(SELECT_MAPPING_V + SELECT_MAPPING_LATEST_V);
                 
		 stm.setLong(1, params.p_tp_id);
                 stm.setLong(2, params.p_template_type_id);
                 stm.setLong(3, params.p_dest_tr_id);
                 stm.setLong(4, params.p_dest_tr_id);
            }
            else {
        	 stm = con.prepareStatement(SELECT_MAPPING_V + SELECT_MAPPING_SINGLE_V);
                 
		 stm.setLong(1, params.p_tp_id);
                 stm.setLong(2, params.p_template_type_id);
                 stm.setLong(3, params.p_dest_tr_id);
        	 stm.setLong(4, params.p_version);
            }

        if (_debug) {
            System.out.println("MAP tp_id..." + params.p_tp_id);
            System.out.println("MAP template_type_id..."+params.p_template_type_id);
            System.out.println("MAP.dest_tr.."+params.p_dest_tr_id);
        }

            rs = stm.executeQuery();
            
	    // Only the first row is used, and p_version is replaced by the stored version, as in
	    // getLatestTemplateVersion.
	    if (rs.next()) {
                params.p_template_id = rs.getLong(1);
                params.p_checked_out_by = rs.getString(2);
                params.p_version = rs.getLong(3);
	    }
	    else  {
		// Not found returns -8 as both errcode and result; getMapping uses this code to start its
		// fallbacks.
		params.errcode = -8;
                params.errmsg = "MAPPING NOT FOUND";
	        return params.errcode;
            }
        }
        catch(Exception e) {
            // Every exception, SQL or not, becomes errcode -1 and a CatalogueException carrying
            // it.
            params.errcode = -1;
            Debug.printStackTrace(e);
            throw new CatalogueException(e.toString(), params.errcode);
        }
        finally {
            if (null != pool) {
                pool.safeFree(rs, stm, con);
            }
        }

        return params.p_template_id;
    }

    /**
     * Get the mapping of a trading partner.
     *
     * @param params mapping parameters
     * @exception CatalogueException no mapping is found.
     */
    public long getMapping(MappingParameters params) throws CatalogueException {
	// Both transaction strings are resolved first, each on its own pooled connection; an unknown
	// one comes back as -8.
	long l_src_tr_id=getTransactionID(params.p_src_tr);
	long l_dest_tr_id=getTransactionID(params.p_dest_tr);

	if(-1 == l_src_tr_id)
        {
	   params.errcode=-2;
	   params.errmsg ="Transaction type " + params.p_src_tr + " is not supported by XDI Server.";
	   return params.errcode;
        }
        if( -1 == l_dest_tr_id)
        {
           params.errcode=-2;
           params.errmsg ="Transaction type " + params.p_src_tr + " is not supported by XDI Server.";
           return params.errcode;
        }

        DatabaseConnectionPool pool = null;
        Connection con = null;
        PreparedStatement stm = null;
        ResultSet rs = null;
    
        try {
            pool = DatabaseConnectionPoolFactory.getInstance();
            con = pool.getConnection();
            // Exact-name partner lookup; an unknown partner gives -3 here, while getTemplateByName
            // uses -8 for the same case.
            stm = con.prepareStatement(SELECT_TP_ID);
            
	    stm.setString(1, params.p_tp);

            rs = stm.executeQuery();

            if (rs.next()) {
                params.p_tp_id = rs.getLong(1);
            }
            else {
                params.errcode = -3;
                params.errmsg = new StringBuffer().append("Cannot find trading partner ")
                                                  .append(params.p_tp).toString();
                return params.errcode;
            }
        }
        catch(SQLException e) {
	    Debug.printStackTrace(e);
            throw new CatalogueException(e.toString());
        }
        finally {
            if (null != pool) {
                pool.safeFree(rs, stm, con);
            }
        }

        long l_src_template_type_id = 0;

        try {
            if (_debug) {
                 System.out.println("transaction id = " + l_src_tr_id);
                 System.out.println("template type = " + params.p_template_type);
            }
            
	    // Reuses the pool from the previous block; it is non-null because any failure there threw.
	    con = pool.getConnection();
            // The template type is looked up under the source transaction id, with p_template_type
            // as its name.
            stm = con.prepareStatement(SELECT_TEMPLATE);
	    
	    stm.setLong(1, l_src_tr_id);
            stm.setString(2, params.p_template_type);
            
	    rs = stm.executeQuery();
	    if (rs.next()) {
                l_src_template_type_id = rs.getLong(1);
	    }
	    else {
                // A missing template type is reported as -8, with the source, destination and
                // partner in the message.
                params.errcode = -8;
                params.errmsg = new StringBuffer().append("Cannot find the mapping template with a source transaction of ")
                                                  .append(params.p_src_tr).append(" and destinatation transaction of ")
                                                  .append(params.p_dest_tr).append(" for trading partner ")
                                                  .append(params.p_tp).toString();
                return params.errcode;
            }
        }
        catch(SQLException e) {
	    Debug.printStackTrace(e);
            throw new CatalogueException(e.toString());
        }
        finally {
            if (null != pool) {
                pool.safeFree(rs, stm, con);
            }
	}

	if (_debug) 
	{
            System.out.println("template type id = " + l_src_template_type_id);
        }

	// getLatestMappingVersion reads these two values plus p_tp_id and p_version from params, so
	// they must be set before the call.
	params.p_template_type_id = l_src_template_type_id;
	params.p_dest_tr_id=l_dest_tr_id;

        long id;
	id = getLatestMappingVersion(params);
        // Only -8 continues to the fallbacks; success returns the id here.
        if(params.errcode != -8) return id;

        // Not found: retry with the base trading partner, then with trading partner 1
        try {
            con = pool.getConnection();

            stm = con.prepareStatement(SELECT_TEMPLATE_NAME);
            stm.setLong(1, params.p_tp_id);

            rs = stm.executeQuery();

	    // A tp_id without a name row stops with -8, before the partner 1 retry.
	    if (!rs.next()) {
                params.errcode = -8;
		params.errmsg = new StringBuffer().append("Template not found for ")
					.append("tp_id = ").append(params.p_tp_id).toString();

		return params.errcode;
	    }

            String l_tp_name = rs.getString(1);
            int l_index = l_tp_name.indexOf("$");
            if (-1 != l_index) {
                // Same cut as in getTemplate: the character before "$" is dropped too, so "ACME
                // $2" becomes "ACME".
                l_tp_name = l_tp_name.substring(0, l_index - 1);
                // Closed by hand because the variables are reassigned and the finally block frees
                // only the final result set and statement.
                rs.close();
                stm.close();
                stm = con.prepareStatement(SELECT_TEMPLATE_TPID);
                stm.setString(1, l_tp_name);
                
		rs = stm.executeQuery();

		if (!rs.next()) {
		    params.errcode = -8;
                    params.errmsg = new StringBuffer().append("Template not found for  ")
					    .append(l_tp_name).toString();

		    return params.errcode;
		}

		// From here p_tp_id holds the base partner's id.
		params.p_tp_id = rs.getLong(1);
		id = getLatestMappingVersion(params);

		if(params.errcode != -8) return id;
	    }

            // Partner id 1 is also the partner that execCreateEnvironmentInsert2 registers for
            // every transaction it creates; whatever this lookup finds, including -8, is returned
            // as is.
            params.p_tp_id = 1;
            id = getLatestMappingVersion(params);
            return id;
     
	}
        catch(SQLException e) {
	    Debug.printStackTrace(e);
            throw new CatalogueException(e.toString());
        }
	finally {
            if (null != pool) {
                pool.safeFree(rs, stm, con);
            }
        }
    }

    /**
     * Same SQL as SELECT_TEMPLATE; execValidateMapping binds it with the source transaction id.
     */
    private static final String SELECT_VALIDATE_MAPPING = "select template_type_id from xdi_template_mst where transaction_id = ? and template_type = ?";
    /**
     * Positional values: partner id, transaction id, a null third column and a direction, "I" or
     * "O", matching how the exec methods bind them.
     */
    private static final String INSERT_TRANS_TYPE = "insert into xdi_tp_transaction_types values (?, ?, null, ?)";
    /**
     * Counts a single direction; execCreateEnvironmentCount runs it for "I" and then for "O".
     */
    private static final String COUNT_TRANS_TYPE = "select count(*) from xdi_tp_transaction_types where tp_id = ? and transaction_id = ? and direction = ?";
    /**
     * Positional insert of the new id, then the third, first and second parts of the transaction
     * string, followed by fixed literal values.
     */
    private static final String INSERT_TRANSACTION = "insert into xdi_transaction_mst values (?, ?, ?, ?, 'admin', CURRENT_DATE, CURRENT_DATE, 'admin', 'A', 'UNKNOWN')";

    /**
     * Ten parameters: partner, template type, template id, version, user twice, direction,
     * destination id into attribute1, content stream and description into attribute6. The new row
     * starts with no checkout.
     */
    private static final String INSERT_MAPPING = "insert into xdi_templates"
            + "( tp_id, template_type_id, template_id, mapping_id,"
            + " version, revision, created_by, creation_date,"
            + " last_updated_by, last_update_date, checked_out_by,"
            + " check_out_date, direction, attribute1, content, attribute6)"
            + "values (?,?,?,null,?,0, ?, CURRENT_DATE, ?, CURRENT_DATE,null, null, ?, ?,?,?)";
    /**
     * Clears the checkout on every version of one mapping (partner, type, destination id) whose
     * attribute6 equals the bound description; in SQL a null description matches no row.
     */
    private static final String CHECKIN_ALL_MAPPINGS = "update xdi_templates"
            + " set checked_out_by=null, check_out_date=null"
            + " where tp_id = ? and template_type_id = ?"
            + " and attribute1 = ? and attribute6 = ?";
    /**
     * Latest mapping version, correlated on attribute1 so that only rows with the same destination
     * id compete for max(version).
     */
    private static final String SELECT_PREVIOUS_MAPPING = "SELECT template_id, checked_out_by, version FROM xdi_templates a WHERE tp_id = ? and   template_type_id = ? and   attribute1 = ? and  version = (select max(version) from xdi_templates b where a.tp_id = b.tp_id and a.template_type_id = b.template_type_id and a.attribute1 = b.attribute1)";
    /**
     * Positional insert into the template type master: type id, transaction id, two strings, then
     * user and date twice.
     */
    private static final String INSERT_TEMPLATE_MST_MAPPING = "insert into xdi_template_mst values (?, ?, ?, ?,?, CURRENT_DATE, ?, CURRENT_DATE)";

    /**
     * Checkin the latest version of the mapping of a trading partne
     *
     * @param params mapping parameters
     * @exception CatalogueException an error occured getting the mapping
     */
    public void checkInMappingVersion(Connection con, MappingParameters params) throws CatalogueException {
	// Each step is an Executor that names one exec method of this class, all on the caller's con;
	// the exec method reads params from the Executor and leaves its statement and result set on
	// it.
	Executor ex;
	
        try {
	    ex = new Executor(con, this, "execValidateMapping", params);
	    ex.run();

	    // params is re-read from the Executor, so later steps and the catch block use the object
	    // the exec method worked on.
	    params = (MappingParameters) ex.getParameters();

	    // execValidateMapping sets -4 when the source transaction has no such template type; a new
	    // type id then comes from the IDBroker and is registered before any version is stored.
	    if (params.p_template_type_id < 0) {
		IDBroker broker = IDBrokerFactory.getInstance();
		params.p_template_type_id = broker.getNextID();
		
            if (_debug){
		System.out.println("p_template_type_id=" + params.p_template_type_id);
                System.out.println("p_src_tr=" + params.p_src_tr);
            }
	 
		ex = new Executor(con, this, "execInsertTemplateMSTMapping", params);
		ex.run();
	    }

	    // Finds the latest version for partner, type and destination; on -8 it also sets p_version
	    // to 1, so a first check-in is stored as version 1.
	    ex = new Executor(con, this, "execSelectPreviousMapping", params);
	    ex.run();

	    // An existing mapping may only be checked in while it is checked out; an empty string
	    // counts as not checked out.
	    if(params.errcode != -8) {
		if(null == params.p_checked_out_by || params.p_checked_out_by.equals("")) {
		    params.errcode = -6;
		    params.errmsg = "Template was not checked out and cannot be checked in ";

		    return;
		}
		else {
                    // Only the user holding the checkout, or "admin", may check in; a null
                    // p_user_name reaches equals here and ends as a CatalogueException through the
                    // catch.
                    if(!params.p_checked_out_by.equals(params.p_user_name) && !params.p_user_name.equals("admin")) {
			params.errcode = -7;
			params.errmsg = new StringBuffer().append("Check in is not allowed. ")
							  .append("The template was checked out by ")
							  .append(params.p_checked_out_by).append(" ").toString();

			return;
		    }
		}
		
		// Example: latest stored version 4 gives a new row with version 5, and the earlier rows
		// are kept.
		params.p_version = params.p_version + 1;
	    }

	    // Clears the -8 left by a first check-in so that the caller sees success.
	    params.errcode = 0;
	    params.errmsg = "";

	    IDBroker broker = IDBrokerFactory.getInstance();
	    // Each check-in inserts a new row under a fresh template id rather than updating the
	    // previous one.
	    params.p_template_id = broker.getNextID();

       	    // The insert comes before the update, so CHECKIN_ALL_MAPPINGS then clears the checkout
       	    // on all versions, including the earlier checked-out row.
       	    ex = new Executor(con, this, "execInsertMapping", params);
	    ex.run();

	    ex = new Executor(con, this, "execUpdateMapping", params);
	    ex.run();
        }
        catch(Exception e) {
	    Debug.printStackTrace(e);
            // params.errcode here is whatever the last step left, so a failure can carry 0, -4 or
            // -8 rather than -1.
            throw new CatalogueException(e.toString(), params.errcode);
        }
    }

    private static final String CHECKIN_ALL_TEMPLATES = "update xdi_templates"
            + " set checked_out_by=null, check_out_date=null"
            + " where tp_id = ? and template_type_id = ?"
            + " and direction = ? and attribute6 = ?";
    private static final String SELECT_TEMPLATES = "select checked_out_by,"
            + " template_type_id, tp_id, direction, attribute1"
            + " from xdi_templates where template_id = ?";
    private static final String CHECKOUT_TEMPLATES = "update xdi_templates"
            + " set check_out_date = CURRENT_DATE, checked_out_by = ?"
            + " where template_type_id = ? and tp_id = ?"
            + " and direction = ? and ((attribute1 is null and ? = 0)"
            + " or (attribute1 = ?))";
    private static final String UNDO_CHECKOUT_TEMPLATES = "update xdi_templates"
            + " set check_out_date = null, checked_out_by = null"
            + " where template_type_id = ? and tp_id = ?"
            + " and direction = ? and ((attribute1 is null and ? = 0)"
            + " or (attribute1 = ?))";
    private static final String SELECT_TEMPLATES2 = "select checked_out_by,"
            + " tp_id, template_type_id, direction"
            + " from xdi_templates where template_id = ?";
    private static final String DELETE_TEMPLATES = "delete from xdi_templates"
            + " where template_id = ?";
    private static final String SELECT_TEMPLATE_ID = "select template_id"
            + " from xdi_templates where template_type_id = ?"
            + " and tp_id = ? and direction = ?"
            + " and version = (select max(version) from xdi_templates"
            + " where template_type_id = ? and tp_id = ? and direction = ?)";
    private static final String SELECT_CHECKED_OUT_VERSIONS_COUNT = "select count(*)"
            + " from xdi_templates where template_type_id = ?"
            + " and tp_id = ? and (? is null or attribute1 = ?)"
            + " and checked_out_by is not null ";
    private static final String DELETE_ALL_TEMPLATES = "delete from xdi_templates"
            + " where template_type_id = ?"
            + " and tp_id = ? and (attribute1 is null or attribute1 = ?)"
            + " and direction = ?";

    /**
     * Checkin the latest version of the mapping of a trading partner by the name of the trading partners and the name of the transactions.
     *
     * @param params mapping parameters
     * @exception CatalogueException an error occured getting the mapping
     */
    public void checkInMapping(Connection con, MappingParameters params) throws CatalogueException {
	// createEnvironmentBridge fills p_src_tr_id, p_dest_tr_id and the partner ids that
	// checkInMappingVersion binds; it throws on failure rather than returning a code.
	createEnvironmentBridge(con, params);
	checkInMappingVersion(con, params);

	// Only the -6 and -7 outcomes get extra context: -6 replaces the message, while -7 appends to
	// it.
	if(params.errcode == -6) { 
	    params.errmsg = new StringBuffer().append("The mapping template with a source transaction of ")
					      .append(params.p_src_tr).append(" and destinatation transaction of ")
					      .append(params.p_dest_tr).append(" for trading partner ")
					      .append(params.p_tp).append(" has not been checked out and cannot be checked in.").toString();
	}
	else if(params.errcode == -7) {
	    params.errmsg = new StringBuffer().append(params.errmsg)
					      .append("The mapping template has a source transaction of ")
					      .append(params.p_src_tr).append(" and destinatation transaction of ")
					      .append(params.p_dest_tr).append(" for trading partner ")
					      .append(params.p_tp).toString();
	}
    }
    

    /**
     * Create transactions and trading partners needed for mapping templates.
     *
     * @param params the trading partners and transactions are retrieved from params and also the results are returned in params.
     * @exception CatalogueException an error occured getting the mapping
     */
    private void createEnvironmentBridge(Connection con, MappingParameters params) throws CatalogueException {
        // Two TemplateParameters are built from the same partner and template type and differ only
        // in the transaction string, so each side can create its own missing transaction.
        TemplateParameters destParams = new TemplateParameters(params.p_tp, params.p_dest_tr, params.p_template_type, "O");
	TemplateParameters srcParams = new TemplateParameters(params.p_tp, params.p_src_tr, params.p_template_type, "O");
	
        try {
            createEnvironment(con, srcParams);
	    params.p_src_tr_id = srcParams.p_tr_id;
	    // Both partner fields get the same id because later steps read different ones:
	    // execInsertMapping and execUpdateMapping bind p_src_tp_id, while
	    // execSelectPreviousMapping binds p_tp_id.
	    params.p_tp_id = params.p_src_tp_id = srcParams.p_tp_id;
        }
	catch(CatalogueException e) {
	    // On failure the side's error code and message are copied back before rethrowing, so the
	    // caller sees which side failed.
	    params.errcode = srcParams.errcode;
	    params.errmsg = srcParams.errmsg;
	    throw e;
        }

	try {
            createEnvironment(con, destParams);
	    params.p_dest_tr_id = destParams.p_tr_id;
	    params.p_dest_tp_id = destParams.p_tp_id;
        }
	catch(CatalogueException e) {
	    params.errcode = destParams.errcode;
	    params.errmsg = destParams.errmsg;
	    throw e;
        }
    }

    /**
     * Checkin the latest version of a template of a trading partner and returns the template id.
     *
     * @param params TemplateParameters of the template
     * @exception CatalogueException an error occured getting the mapping
     */
    public long checkinTemplateByName(Connection con, TemplateParameters params) throws CatalogueException {
    	long templateId = 0;

	try {
    	    createEnvironment(con, params);
	    
	    // createEnvironment reports an unknown partner (-3) or a failed transaction creation (-2)
	    // through errcode, not an exception, hence this check.
	    if(params.errcode < 0) return params.errcode;

	    // checkinTemplate uses p_direction as createEnvironment left it;
	    // execCreateEnvironmentCount overwrites it with "I" or "O" whenever it adds a missing
	    // direction row.
	    templateId = checkinTemplate(con, params);

	    // Negative codes are returned in place of an id, so a result below zero means failure.
	    if(params.errcode < 0) return params.errcode;
	}
        catch(Exception e) {
	    Debug.printStackTrace(e);
            throw new CatalogueException(e.toString(), params.errcode);
        }

	return templateId;
    }

    /**
     * Checkin a template of a trading partner and return the id of the newly created template.
     *
     * @param params TemplateParameters of the template
     * @exception CatalogueException an error occured getting the mapping
     */
    public long checkinTemplate(Connection con, TemplateParameters params) throws CatalogueException {
	long templateId = 0;

	try {
	    Executor ex;
	    // Runs on the caller's con in a fixed order: validate the type, register it if new, read
	    // the previous version, insert the new version, then clear the checkouts.
	    ex = new Executor(con, this, "execValidateTemplate", params);
	    ex.run();

	    params = (TemplateParameters) ex.getParameters();
	    // -4 from execValidateTemplate means the template type name is new for this transaction;
	    // it gets a fresh id from the IDBroker and a master row.
	    if(params.p_template_type_id < 0) {
		IDBroker broker = IDBrokerFactory.getInstance();
                params.p_template_type_id = broker.getNextID();

		if (_debug) {
	            System.out.println("p_tr_id=" + params.p_tr_id);
            	    System.out.println("p_template_type_id=" + params.p_template_type_id);
	            System.out.println("p_type=" + params.p_type);
	        }

		ex = new Executor(con, this, "execInsertTemplateMST", params);
		ex.run();
	    }

	    // Reads the latest version for partner, template type and direction; -8 means this will be
	    // the first version.
	    ex = new Executor(con, this, "execSelectPrevious", params);
	    ex.run();

	    // A first version needs the partner to have at least one transaction-type row for this
	    // transaction, in any direction; otherwise it gets -5 and nothing is written.
	    if(params.errcode == -8) {
		params.errcode = 0;
		ex = new Executor(con, this, "execCountTransTypes", params);
		ex.run();

		if(params.count < 1) {
		    params.errcode = -5;
		    params.errmsg = "Transaction is not supported by this trading partner";
	            
		    return params.errcode;
		}

		// First versions start at 1; the attribute5 value is fixed text for type "WORKFLOW" and
		// null otherwise, while later versions keep the value execSelectPrevious read.
		params.p_version = 1;

		if(params.p_type.equals("WORKFLOW")) {
		    params.p_workflow_name = "the workflow";
                }
		else {
                    params.p_workflow_name = null;
                }
            }
            else {
		// An existing template must be checked out before check-in; null and "" both count as not
		// checked out (-6).
		if(null == params.p_checked_out_by || params.p_checked_out_by.equals("")) {
		    params.errcode = -6;
		    params.errmsg = "The template is not checked out";
	            
		    return params.errcode;
		}
		else {
                    // Only the holder of the checkout, or "admin", may check in (-7).
                    if(!params.p_checked_out_by.equals(params.p_user_name) && !params.p_user_name.equals("admin")) {
			params.errcode = -7;
			params.errmsg = new StringBuffer().append("Check in is not allowed. ")
							  .append("The template was checked out by ")
							  .append(params.p_checked_out_by).toString();

			return params.errcode;
		    }
		}

		// Example: latest version 2 makes the new row version 3.
		params.p_version = params.p_version + 1;
	    }

	    IDBroker broker = IDBrokerFactory.getInstance();
            // The new row gets a fresh id, which is also the return value; the previous versions
            // remain.
            templateId = params.p_template_id = broker.getNextID();
	    
       	    // Insert first, then CHECKIN_ALL_TEMPLATES clears the checkout on every version with
       	    // the same partner, type, direction and description.
       	    ex = new Executor(con, this, "execInsertTemplate", params);
	    ex.run();

	    ex = new Executor(con, this, "execUpdateTemplate", params);
	    ex.run();
        }
        catch(Exception e) {
	    Debug.printStackTrace(e);
            throw new CatalogueException(e.toString(), params.errcode);
        }

	return templateId;
    }

    /**
     * Eleven parameters: attribute4 takes p_auto_gen, attribute5 the workflow name and attribute6
     * the description, and the row starts with no checkout.
     */
    private static final String INSERT_TEMPLATE = "insert into xdi_templates"
            + "( tp_id, template_type_id, template_id, mapping_id,"
            + " version, revision, created_by, creation_date,"
            + " last_updated_by, last_update_date, checked_out_by,"
            + " check_out_date, direction, attribute4, attribute5, content, attribute6)"
            + "values (?,?,?,null,?,0, ?, CURRENT_DATE, ?, CURRENT_DATE,null, null, ?, ?, ?,?,?)";
    /**
     * Also returns attribute5, so a new version can carry over the previous workflow name.
     */
    private static final String SELECT_PREVIOUS = "SELECT template_id, checked_out_by, version, attribute5 FROM xdi_templates a WHERE tp_id = ? and   template_type_id = ? and   direction = ? and  version = (select max(version) from xdi_templates b where a.tp_id = b.tp_id and a.template_type_id = b.template_type_id and a.direction = b.direction)";
    /**
     * Counts the partner's rows for a transaction regardless of direction.
     */
    private static final String SELECT_TRANSTYPE_COUNT = "SELECT count(*) FROM xdi_tp_transaction_types WHERE tp_id = ? and transaction_id = ?";
    private static final String SELECT_TEMPLATE_MST = "select template_type_id from xdi_template_mst where transaction_id = ? and template_type = ?";
    /**
     * Like INSERT_TEMPLATE_MST_MAPPING but with a fixed fourth value; execInsertTemplateMST binds
     * it.
     */
    private static final String INSERT_TEMPLATE_MST = "insert into xdi_template_mst values (?, ?, ?, 'UNKNOWN',?, CURRENT_DATE, ?, CURRENT_DATE)";
      
    /**
     * Check out a template by the name of the trading partner.
     *
     * @param params the parameters of the template
     * @exception CatalogueException an error occured getting the mapping
     */
    public long checkoutTemplateByName(TemplateParameters params) throws CatalogueException {
        return 0;
    }

    /**
     * Check out a template.
     *
     * @param params TemplateParameters of the template
     * @exception CatalogueException an error occured getting the mapping
     */
    public long checkOutTemplate(TemplateParameters params) throws CatalogueException{
        return 0;
    }

    /**
     * Check out a template by the id of the template. Returns the error code.
     *
     * @param params CheckoutTemplateParameters of the template
     * @exception CatalogueException an error occured getting the mapping
     */
    public long checkOutTemplateByID(CheckOutTemplateParameters params) throws CatalogueException{
    	// Uses its own pooled connection and commits when auto-commit is off; the whole family of
    	// versions is marked, not only the given id.
    	DatabaseConnectionPool pool = null;
        Connection con = null;
        PreparedStatement stm1 = null;
        PreparedStatement stm2 = null;
        ResultSet rs = null;

        try {
            pool = DatabaseConnectionPoolFactory.getInstance();
            con = pool.getConnection();
            stm1 = con.prepareStatement(SELECT_TEMPLATES);
            stm1.setLong(1, params.p_template_id);

            rs = stm1.executeQuery();

            String l_checked_out_by = null;
	    long l_template_type_id = 0;
	    long l_tp_id = 0;


    	    String l_direction = null;
            long l_attribute1 = 0;

	    // The given id identifies the family: its template type, partner, direction and attribute1
	    // are read and then used to mark every matching version.
	    if(rs.next()) {
		l_checked_out_by = rs.getString(1);
		l_template_type_id = rs.getLong(2);
		l_tp_id = rs.getLong(3);
		l_direction = rs.getString(4);
		// getLong returns 0 for SQL NULL, so a template with no attribute1 is carried as 0, which
		// CHECKOUT_TEMPLATES matches through "attribute1 is null and ? = 0".
		l_attribute1 = rs.getLong(5);

		// Only this row's checkout is tested, and any non-null user, even the caller, gives -7.
		if(l_checked_out_by != null) {
	            params.errcode = -7;
	            params.errmsg = new StringBuffer().append("The template is already checked out by ")
	                                              .append(l_checked_out_by).toString();
	            
		    return params.errcode;
	        }
	    }
	    else {
		// An unknown id is reported as -8 without throwing.
		params.errcode = -8;
		params.errmsg = new StringBuffer().append("Could not find the template with id, ")
			.append(params.p_template_id).toString();
		
		return params.errcode;
	    }
	    stm2 = con.prepareStatement(CHECKOUT_TEMPLATES);
	    stm2.setString(1, params.p_user_name);
	    stm2.setLong(2, l_template_type_id);
	    stm2.setLong(3, l_tp_id);
	    stm2.setString(4, l_direction);
	    // Both placeholders get the same value: with 0 the family's null-attribute1 rows match,
	    // and with, for example, 42 the rows whose attribute1 is 42.
	    stm2.setLong(5, l_attribute1);
	    stm2.setLong(6, l_attribute1);
	    stm2.executeUpdate();

	    // Commits only when the connection is not in auto-commit mode, where each statement is
	    // already committed.
	    if(false == con.getAutoCommit()) {
                con.commit();
            }

            params.errcode = 0;
	}
        catch(SQLException e) {
            // SQL failures set -1 and a message on params before throwing, so a caller catching
            // the exception can still read them.
            params.errcode = -1;
            params.errmsg = "Error checkingout template";
	    Debug.printStackTrace(e);
            throw new CatalogueException(e.toString());
        }
        finally {
            if (null != pool) {
                // stm2 is released separately because it is not part of the rs, stm1 and con
                // triple.
                pool.safeFree(stm2);
                pool.safeFree(rs, stm1, con);
            }
        }

	return params.errcode;
    }

    /**
     * Undo the check out of a template and returns the error code.
     *
     * @param params CheckOutTemplateParameters of the template
     * @exception CatalogueException an error occured getting the mapping
     */
    public long undoCheckOutTemplateByID(CheckOutTemplateParameters params) throws CatalogueException{
    	// Mirrors checkOutTemplateByID but requires the row to be checked out, and clears the mark
    	// on every version of the family.
    	DatabaseConnectionPool pool = null;
        Connection con = null;
        PreparedStatement stm1 = null;
        PreparedStatement stm2 = null;
        ResultSet rs = null;

        try {
            pool = DatabaseConnectionPoolFactory.getInstance();
            con = pool.getConnection();
            stm1 = con.prepareStatement(SELECT_TEMPLATES);
            stm1.setLong(1, params.p_template_id);
            rs = stm1.executeQuery();

            String l_checked_out_by = null;
	    long l_template_type_id = 0;
	    long l_tp_id = 0;
    	    String l_direction = null;
            long l_attribute1 = 0;

	    if(rs.next()) {
		l_checked_out_by = rs.getString(1);
		l_template_type_id = rs.getLong(2);
		l_tp_id = rs.getLong(3);
		l_direction = rs.getString(4);
		l_attribute1 = rs.getLong(5);

		// A null checked_out_by on the given row means there is nothing to undo (-6).
		if(l_checked_out_by == null) {
	            params.errcode = -6;
	            params.errmsg = "Template was not checked out, undo check out error";
	            
		    return params.errcode;
	        }
		else if(!l_checked_out_by.equals(params.p_user_name) && !params.p_user_name.equals("admin")) {
	            // Reached when someone other than the caller holds the checkout and the caller is
	            // not "admin".
	            params.errcode = -7;
	            params.errmsg = new StringBuffer().append(params.p_user_name).append(" does not have the permission to undo checkout by ")
	                                              .append(l_checked_out_by).toString();
	            
		    return params.errcode;
	        }
	    }
	    else {
		params.errcode = -8;
		params.errmsg = new StringBuffer().append("Could not find the template with id, ")
			.append(params.p_template_id).toString();
		
		return params.errcode;
	    }
	    stm2 = con.prepareStatement(UNDO_CHECKOUT_TEMPLATES);
	    stm2.setLong(1, l_template_type_id);
	    stm2.setLong(2, l_tp_id);
	    stm2.setString(3, l_direction);
	    // Same 0-for-null convention as the checkout: 0 matches the rows whose attribute1 is null.
	    stm2.setLong(4, l_attribute1);
	    stm2.setLong(5, l_attribute1);
	    stm2.executeUpdate();

	    if(false == con.getAutoCommit()) {
                con.commit();
            }

	    params.errcode = 0;
	}
        catch(SQLException e) {
            params.errcode = -1;
            params.errmsg = "Error checkingout template";
	    Debug.printStackTrace(e);
            throw new CatalogueException(e.toString());
        }
        finally {
            if (null != pool) {
                pool.safeFree(stm2);
                pool.safeFree(rs, stm1, con);
            }
        }

	return params.errcode;
    }

    /**
     * Delete a template by the id of the template and look up the id of the latest remaining version.
     *
     * @param params CheckOutTemplateParameters of the template
     * @exception CatalogueException an error occurs during the delete
     */
    public long deleteTemplateByID(CheckOutTemplateParameters params) throws CatalogueException{
    	// Deletes one version by id, refusing when that row is checked out, then puts in
    	// p_prev_template_id the id of the highest version left for the same partner, type and
    	// direction.
    	DatabaseConnectionPool pool = null;
        Connection con = null;
        PreparedStatement stm1 = null;
        PreparedStatement stm2 = null;
        PreparedStatement stm3 = null;
        ResultSet rs1 = null;
        ResultSet rs3 = null;

        try {
            pool = DatabaseConnectionPoolFactory.getInstance();
            con = pool.getConnection();
            // SELECT_TEMPLATES2 returns tp_id before template_type_id, the reverse of
            // SELECT_TEMPLATES, and the getLong indexes below follow that order.
            stm1 = con.prepareStatement(SELECT_TEMPLATES2);
            stm1.setLong(1, params.p_template_id);
            rs1 = stm1.executeQuery();

            String l_checked_out_by = null;
    	    long l_tp_id = 0;
	    long l_template_type_id = 0;
            String l_direction = null;

    	    
	    if(rs1.next()) {
		l_checked_out_by = rs1.getString(1);
		l_tp_id = rs1.getLong(2);
		l_template_type_id = rs1.getLong(3);
		l_direction = rs1.getString(4);

		// A checked-out row is never deleted; -7 is returned with the holder's name.
		if(l_checked_out_by != null) {
	            params.errcode = -7;
	            params.errmsg = new StringBuffer().append("The template is already checked out by ")
	                                              .append(l_checked_out_by).toString();
	            
		    return params.errcode;
	        }
	    }
	    else {
		params.errcode = -8;
		params.errmsg = new StringBuffer().append("Could not find the template with id, ")
			.append(params.p_template_id).toString();
		
		return params.errcode;
	    }
	    stm2 = con.prepareStatement(DELETE_TEMPLATES);
	    stm2.setLong(1, params.p_template_id);
	    stm2.executeUpdate();

	    // Runs after the delete on the same connection, so the removed row is no longer a
	    // candidate; deleting version 3 of versions 1 to 3 yields the id of version 2.
	    stm3 = con.prepareStatement(SELECT_TEMPLATE_ID);
	    stm3.setLong(1, l_template_type_id);
	    stm3.setLong(2, l_tp_id);
	    stm3.setString(3, l_direction);
	    stm3.setLong(4, l_template_type_id);
	    stm3.setLong(5, l_tp_id);
	    stm3.setString(6, l_direction);
	    rs3 = stm3.executeQuery();

	    if(rs3.next()) {
		params.p_prev_template_id = rs3.getLong(1);
	    }
	    else {
		// 0 signals that no version of the family remains.
		params.p_prev_template_id = 0;
	    }

	    // The delete and the lookup are committed together when auto-commit is off.
	    if(false == con.getAutoCommit()) {
                con.commit();
            }

            params.errcode = 0;
	}
        catch(SQLException e) {
            params.errcode = -1;
            params.errmsg = "An unknown error occured in deleteById";
	    Debug.printStackTrace(e);
            throw new CatalogueException(e.toString());
        }
        finally {
            if (null != pool) {
                // Each statement is released with its own result set, and the connection goes back
                // last with the first pair.
                pool.safeFree(rs3, stm3);
                pool.safeFree(stm2);
                pool.safeFree(rs1, stm1, con);
            }
        }

	return params.errcode;
    }

    /**
     * Delete all versions of a template. Ensures that no version of a template is checked out.
     *
     * @param params CheckOutTemplateParameters of the template
     * @exception CatalogueException an error occured during the delete
     */
    public long deleteAllVersionsOfTemplateByID(CheckOutTemplateParameters params) throws CatalogueException{
    	// Removes every version of the family that the given id belongs to, but only when neither
    	// the given row nor any version counted below is checked out.
    	DatabaseConnectionPool pool = null;
        Connection con = null;
        PreparedStatement stm1 = null;
        PreparedStatement stm2 = null;
        PreparedStatement stm3 = null;
        ResultSet rs1 = null;
        ResultSet rs2 = null;

        try {
            pool = DatabaseConnectionPoolFactory.getInstance();
            con = pool.getConnection();
            stm1 = con.prepareStatement(SELECT_TEMPLATES);
            stm1.setLong(1, params.p_template_id);
            rs1 = stm1.executeQuery();

            String l_checked_out_by = null;
	    long l_template_type_id = 0;
	    long l_tp_id = 0;
		
	    	
	    String l_direction = null;
            long l_attribute1 = 0;

	    if(rs1.next()) {
		l_checked_out_by = rs1.getString(1);
		l_template_type_id = rs1.getLong(2);
		l_tp_id = rs1.getLong(3);
		l_direction = rs1.getString(4);
		l_attribute1 = rs1.getLong(5);

		// The given row is checked first, so a checked-out row gets its own message before the
		// wider count runs.
		if(l_checked_out_by != null) {
	            params.errcode = -7;
	            params.errmsg = "The template is checked out and cannot be deleted";
		    
	            return params.errcode;
		}
	    }
	    else {
		params.errcode = -8;
		params.errmsg = new StringBuffer().append("Could not find the template with id, ")
			.append(params.p_template_id).toString();
		
		return params.errcode;
	    }
	    // The count ignores direction, so checked-out versions with another direction also block
	    // the delete.
	    stm2 = con.prepareStatement(SELECT_CHECKED_OUT_VERSIONS_COUNT);
		
	    // This count binds the same l_template_type_id, read from the row, as the delete below.
	    stm2.setLong(1, l_template_type_id);
	    stm2.setLong(2, l_tp_id);
	    // Parameters 3 and 4 together make "? is null or attribute1 = ?". A null attribute1 is
	    // bound as SQL null, so every version is counted, including rows whose attribute1 is null.
	    if(rs1.wasNull()) {
		stm2.setNull(3, Types.BIGINT);
	    }
	    else {
		stm2.setLong(3, l_attribute1);
	    }
	    stm2.setLong(4, l_attribute1);

	    rs2 = stm2.executeQuery();

	    long l_count = 0;
	    if(rs2.next()) {
		l_count = rs2.getLong(1);
	    }
	    
	    // Any checked-out version, such as a count of 1, aborts with -7 and nothing is deleted.
	    if(l_count > 0) {
		params.errcode = -7;
		params.errmsg = "some versions of template is checked out and you cannot delete the called versions";

		return params.errcode;
	    }

	    // Deletes rows whose attribute1 is null together with those equal to the bound value,
	    // within the row's direction.
	    stm3 = con.prepareStatement(DELETE_ALL_TEMPLATES);
	    stm3.setLong(1, l_template_type_id);
	    stm3.setLong(2, l_tp_id);
	    stm3.setLong(3, l_attribute1);
	    stm3.setString(4, l_direction);

	    stm3.executeUpdate();

	    // The delete is committed here only when auto-commit is off.
	    if(false == con.getAutoCommit()) {
                con.commit();
            }

            params.errcode = 0;
	}
        catch(SQLException e) {
            params.errcode = -1;
            params.errmsg = "An unknown error occured in deleteById";
	    Debug.printStackTrace(e);
            throw new CatalogueException(e.toString());
        }
        finally {
            if (null != pool) {
                pool.safeFree(stm3);
                pool.safeFree(rs2, stm2);
                pool.safeFree(rs1, stm1, con);
            }
        }

	return params.errcode;
    }

    /**
     * Check Out a mapping template by the name of a trading partner and the names of a transaction. The
     * latest version of the mapping will be checked out.
     *
     * @param params MappingParameters of the transaction
     * @exception CatalogueException an error occured during the checkout
     */
    public void checkOutMapping(Connection con, MappingParameters params) throws CatalogueException {
        // The transaction strings are resolved first; an unknown one throws with its -8 id as the
        // error code instead of setting errcode.
        params.p_src_tr_id = getTransactionID(params.p_src_tr);
        if(params.p_src_tr_id < 0) {
            params.errmsg = new StringBuffer().append("Transaction type ")
                                              .append(params.p_src_tr).append(" is not supported.").toString();
            throw new CatalogueException(params.errmsg, (int)params.p_src_tr_id);
        }
        
	params.p_dest_tr_id = getTransactionID(params.p_dest_tr);
        if(params.p_dest_tr_id < 0) {
            params.errmsg = new StringBuffer().append("Transaction type ")
                                              .append(params.p_dest_tr).append(" is not supported.").toString();
            throw new CatalogueException(params.errmsg, (int)params.p_dest_tr_id);
        }

        try {
	    Executor ex;
	    // Runs on the caller's con. errcode is not reset on entry and execSelectTP writes it only
	    // when the partner is missing, so params arriving with errcode -3 also stop here.
	    ex = new Executor(con, this, "execSelectTP", params);
	    ex.run();
	    if(params.errcode == -3) return;
            ex = new Executor(con, this, "execValidateMapping", params);
	    ex.run();

	    params = (MappingParameters) ex.getParameters();
	    // execValidateMapping looks the type up under p_src_tr_id; a missing type is reported here
	    // as -8 with a full message instead of its own -4.
	    if(params.p_template_type_id < 0) {
		params.errcode = -8;
		params.errmsg = new StringBuffer().append("Can not find the mapping template type with a source transaction of ")
						  .append(params.p_src_tr).append(" and destination transaction of ")
						  .append(params.p_dest_tr).append(" for trading partner ")
						  .append(params.p_tp).toString();
	        return;
	    }

	    // Reads the latest mapping version, including its content Blob, for partner, type and
	    // destination.
	    ex = new Executor(con, this, "execSelectMapping", params);
	    ex.run();

	    if(params.errcode != 0) return;
	    // The latest version must not be checked out; null and "" count as free.
	    if(null != params.p_checked_out_by && !params.p_checked_out_by.equals("")) {
		params.errcode = -7;
		params.errmsg = new StringBuffer().append("Mapping template with a source transsaction of ")
						  .append(params.p_src_tr).append(" and destination transaction of ")
						  .append(params.p_dest_tr).append(" for trading partner ")
						  .append(params.p_tp).append(" has already been checked out.").toString();
	        return;
	    }

	    // Marks every version of this mapping for the partner, type and destination as checked out
	    // by p_user_name.
	    ex = new Executor(con, this, "execCheckoutMapping", params);
	    ex.run();

	}
        catch(Exception e) {
	    Debug.printStackTrace(e);
            // Failures are wrapped with the last errcode, which may still be 0.
            throw new CatalogueException(e.toString(), params.errcode);
        }

    }

    /**
     * Create transactions and trading partners.
     *
     * @param con the connection of the transactions.
     * @param params the trading partners and transactions are retrieved from params and also the results are returned in params.
     * @exception CatalogueException an error occured getting the mapping
     */
    public void createEnvironment(Connection con, TemplateParameters params) throws CatalogueException {
        try {
	    // getTpIdByName uses the Executor form that is not handed con, so this lookup does not run
	    // on the caller's connection.
	    params.p_tp_id = getTpIdByName(params.p_tp);
	    // getTpIdByName does not touch this params object, so an unknown partner (-3) is copied
	    // into errcode here.
	    if(-3L == params.p_tp_id) {
		params.errcode = -3;
		params.errmsg = new StringBuffer().append("Can not find the trading partner ")
						  .append(params.p_tp).toString();
	    }
	    // errcode is not reset on entry, so a negative code already in params also returns here.
	    if(params.errcode < 0) return;

	    // -8 means unknown; any other value skips creation.
	    params.p_tr_id = getTransactionID(params.p_tr_type);

            if( -8L == params.p_tr_id) {
		// createTransaction checks again and inserts only if the transaction is still missing,
		// committing con when auto-commit is off.
		params.p_tr_id = createTransaction(con, params.p_tr_type);

                if( -8L == params.p_tr_id) {
		    params.errcode = -2;
		    params.errmsg = new StringBuffer().append("Error creating new transaction type: ")
						      .append(params.p_tr_type).toString();
	            return;
		}

	
		// Only a transaction created here is registered for partner 1 in both directions.
		Executor ex = new Executor(con, this, "execCreateEnvironmentInsert2", params);
		ex.run();
	    }
	    
	    // Runs whether or not the transaction was new, adding the partner's "I" and "O" rows if
	    // they are missing.
	    Executor ex = new Executor(con, this, "execCreateEnvironmentCount", params);
	    ex.run();
	}
        catch(Exception e) {
	    Debug.printStackTrace(e);
            throw new CatalogueException(e.toString(), params.errcode);
        }
    }

    /**
     * SQLExecutor for createEnvironment for inserting into transaction type.
     */
    public void execCreateEnvironmentInsert2(Executor ex) throws SQLException {
            // One prepared statement is executed twice with new bindings: partner 1, the
            // transaction and "I", then the same with "O".
            TemplateParameters params = (TemplateParameters) ex.getParameters();

	    ex.stm= ex.con.prepareStatement(INSERT_TRANS_TYPE);

	    ex.stm.setLong(1, 1L);
	    ex.stm.setLong(2, params.p_tr_id);
	    ex.stm.setString(3, "I");

	    ex.stm.executeUpdate();

	    ex.stm.setLong(1, 1L);
	    ex.stm.setLong(2, params.p_tr_id);
	    ex.stm.setString(3, "O");

	    ex.stm.executeUpdate();
    }

    /**
     * SQLExecutor for createEnvironment for inserting into transaction type.
     */
    public void execCreateEnvironmentInsert1(Executor ex) throws SQLException {
	    // Inserts a single row for the partner, transaction and p_direction;
	    // execCreateEnvironmentCount sets p_direction just before calling it.
	    TemplateParameters params = (TemplateParameters) ex.getParameters();

	    ex.stm= ex.con.prepareStatement(INSERT_TRANS_TYPE);

	    ex.stm.setLong(1, params.p_tp_id);
	    ex.stm.setLong(2, params.p_tr_id);
	    ex.stm.setString(3, params.p_direction);

            ex.stm.executeUpdate();
    }

    /**
     * SQLExecutor for createEnvironment for counting if a type has been created yet.
     */
    public void execCreateEnvironmentCount(Executor ex) throws Exception {
            // Each direction is counted and filled in separately. As a side effect p_direction
            // ends as the last direction inserted, for example "O" when both were missing, and is
            // unchanged when both rows exist.
            TemplateParameters params = (TemplateParameters) ex.getParameters();

	    ex.stm = ex.con.prepareStatement(COUNT_TRANS_TYPE);

	    ex.stm.setLong(1, params.p_tp_id);
	    ex.stm.setLong(2, params.p_tr_id);
	    ex.stm.setString(3, "I");

	    ex.rs = ex.stm.executeQuery();
	    long count = 0;
	    if(ex.rs.next()) {
                count = ex.rs.getInt(1);
		if(0 == count) {
		    params.p_direction = "I";

		    // The insert runs through an Executor built without con, not on this Executor's
		    // connection.
		    Executor insertEx = new Executor(this, "execCreateEnvironmentInsert1", params);
	            insertEx.run();
		}
	    }

	    // The same statement is re-executed for "O", and ex.rs is replaced by the new result set.
	    ex.stm.setLong(1, params.p_tp_id);
	    ex.stm.setLong(2, params.p_tr_id);
	    ex.stm.setString(3, "O");

	    ex.rs = ex.stm.executeQuery();
	    if(ex.rs.next()) {
                count = ex.rs.getInt(1);
		if(0 == count) {
		    params.p_direction = "O";

		    ex = new Executor(this, "execCreateEnvironmentInsert1", params);
	            ex.run();
		}
	    }
    }

    /**
     * Get the id of a trading partner.
     *
     * @param p_tp_name the name of the trading partner
     * @return the id of the trading partner, or -3 if it does not exist
     * @exception CatalogueException an error occured getting the trading partner id.
     */
    public long getTpIdByName(String p_tp_name) throws CatalogueException {
        // Returns the partner id or -3; the lookup runs through the Executor form without a caller
        // connection.
        long id = 0L;
        NameParameters params = new NameParameters(p_tp_name);

        try {
            Executor ex = new Executor(this, "execGetTpIdByName", params);
            ex.run();
	    
            params = (NameParameters)ex.getParameters();
            id = params.p_tp_id;
        }
        catch(Exception e) {
	    Debug.printStackTrace(e);
            throw new CatalogueException(e.toString(), params.errcode);
        }

        return id;
    }

    /**
     * SQLExecutor for getTpIdByName().
     */
    public void execGetTpIdByName(Executor ex) throws SQLException {
        NameParameters params = (NameParameters) ex.getParameters();

        ex.stm = ex.con.prepareStatement(SELECT_TP_ID);
        ex.stm.setString(1, params.p_tp_name);
        ex.rs = ex.stm.executeQuery();
						
        if (ex.rs.next()) {
            params.p_tp_id = ex.rs.getLong(1);
        }
        else {
            // Both errcode and p_tp_id become -3, so callers that only see the returned id can
            // still tell the partner is missing.
            params.errcode = -3;
	    params.p_tp_id = -3;
	    params.errmsg = new StringBuffer()
        	                          .append("Can not find the trading partner ")
                	                  .append(params.p_tp_name).toString();
        }
    }

    /**
     * Create an new transaction type.
     *
     * @param p_type takes the type format: "type/version/name"
     * @return returns the transaction id.
     */
    public long createTransaction(Connection con, String p_type) throws CatalogueException {
        // Returns the existing or newly created transaction id for a "type/version/name" string.
        long id = 0L;

        TypeParameters params = new TypeParameters(p_type);

        try {
            Executor ex = new Executor(con, this, "execCreateTransaction", params);
            ex.run();
	    
            params = (TypeParameters)ex.getParameters();
            id = params.p_type_id;
        }
        catch(Exception e) {
	    Debug.printStackTrace(e);
            throw new CatalogueException(e.toString(), params.errcode);
        }

        return id;
    }

    /**
     * SQLExecutor for createTransaction().
     */
    public void execCreateTransaction(Executor ex) throws SQLException {
        TypeParameters params = (TypeParameters) ex.getParameters();

	try {
	    // Checks again first, so the insert happens only when the string still resolves to -8; the
	    // CatalogueException is rewrapped to fit the SQLException signature.
	    params.p_type_id = getTransactionID(params.p_type);
	}
        catch(CatalogueException e) {
            throw new SQLException(e.toString());
        }
 
	if(params.p_type_id == -8) {
            // The new id comes from the IDBroker, not from the database.
            IDBroker broker = IDBrokerFactory.getInstance();
            long l_new_type_id = broker.getNextID();
            String[] trans = tokenizeTransactionID(params.p_type);

            ex.stm = ex.con.prepareStatement(INSERT_TRANSACTION);
            ex.stm.setLong(1, l_new_type_id);
            // Example: "X12/4010/850" binds 850, X12 and 4010 as values 2 to 4.
            ex.stm.setString(2, trans[2]);
            ex.stm.setString(3, trans[0]);
            ex.stm.setString(4, trans[1]);
            ex.stm.executeUpdate();

	    // Committing here commits everything done on this con so far, not only this insert.
	    if(false == ex.con.getAutoCommit()) {
                ex.con.commit();
            }
            
	    params.p_type_id = l_new_type_id;

        }
    }

    /**
     * SQLExecutor for checkInMappingVersion().
     */
    public void execInsertMapping(Executor ex) throws SQLException {
            // Binds the mapping row; the content is read from params.dbin for contentLength bytes,
            // and p_content is dropped after binding.
            MappingParameters params = (MappingParameters) ex.getParameters();

	    ex.stm = ex.con.prepareStatement(INSERT_MAPPING);
	    
	    ex.stm.setLong(1, params.p_src_tp_id);
	    ex.stm.setLong(2, params.p_template_type_id);
	    ex.stm.setLong(3, params.p_template_id);
	    ex.stm.setLong(4, params.p_version);
	    ex.stm.setString(5, params.p_user_name);
	    ex.stm.setString(6, params.p_user_name);
	    ex.stm.setString(7, "O");
	    ex.stm.setLong(8, params.p_dest_tr_id);
	    ex.stm.setBinaryStream(9, params.dbin, params.contentLength);
       	    ex.stm.setString(10, params.p_desc);
		 
	    params.p_content = null;
		 
	    ex.stm.executeUpdate();
    }

    /**
     * SQLExecutor for checkInMappingVersion().
     */
    public void execUpdateMapping(Executor ex) throws SQLException {
            // Binds p_src_tp_id, the type, the destination id and the description; the new version
            // was inserted before this runs and already has no checkout.
            MappingParameters params = (MappingParameters) ex.getParameters();

	    ex.stm = ex.con.prepareStatement(CHECKIN_ALL_MAPPINGS);
	    
	    ex.stm.setLong(1, params.p_src_tp_id);
	    ex.stm.setLong(2, params.p_template_type_id);
	    ex.stm.setLong(3, params.p_dest_tr_id);
	    ex.stm.setString(4, params.p_desc);
		 
	    ex.stm.executeUpdate();
    }

    /**
     * SQLExecutor for checkInMappingVersion().
     */
    public void execSelectPreviousMapping(Executor ex) throws SQLException {
       	    // When a row is found, sets errcode 0 and copies the id, checkout user and version;
       	    // otherwise sets -8 and p_version 1, ready for the first insert.
       	    MappingParameters params = (MappingParameters) ex.getParameters();

	    ex.stm = ex.con.prepareStatement(SELECT_PREVIOUS_MAPPING);
	    ex.stm.setLong(1, params.p_tp_id);
	    ex.stm.setLong(2, params.p_template_type_id);
	    ex.stm.setLong(3, params.p_dest_tr_id);
	    
	    ex.rs = ex.stm.executeQuery();

	    if(ex.rs.next()) {
	        params.p_template_id = ex.rs.getLong(1);
		params.p_checked_out_by = ex.rs.getString(2);
		params.p_version = ex.rs.getLong(3);

	        params.errcode = 0;
	        params.errmsg = "";
	    }       
	    else {
		params.errcode = -8;
		params.errmsg = "Template not found";
	        params.p_version = 1;
	    }
    }

    /**
     * SQLExecutor for checkInMappingVersion().
     */
    public void execValidateMapping(Executor ex) throws SQLException {
            // Uses the source transaction id; not found sets both errcode and p_template_type_id
            // to -4 and leaves errmsg as it was.
            MappingParameters params = (MappingParameters) ex.getParameters();

	    ex.stm = ex.con.prepareStatement(SELECT_VALIDATE_MAPPING);
						
	    ex.stm.setLong(1, params.p_src_tr_id);
	    ex.stm.setString(2, params.p_template_type);
	    ex.rs = ex.stm.executeQuery();

	    if (ex.rs.next()) {
                params.p_template_type_id = ex.rs.getLong(1);

		params.errcode = 0;
		params.errmsg = "";
	    }
	    else {
		params.errcode= -4;
		params.p_template_type_id = -4;
	    }
    }

    /**
     * SQLExecutor for checkInMappingVersion().
     */
    public void execInsertTemplateMSTMapping(Executor ex) throws SQLException {
            MappingParameters params = (MappingParameters) ex.getParameters();

	    ex.stm = ex.con.prepareStatement(INSERT_TEMPLATE_MST_MAPPING);

	    // p_template_type is bound to both string columns, and the user name to both user columns.
	    ex.stm.setLong(1, params.p_template_type_id);
	    ex.stm.setLong(2, params.p_src_tr_id);
	    ex.stm.setString(3, params.p_template_type);
	    ex.stm.setString(4, params.p_template_type);
	    ex.stm.setString(5, params.p_user_name);
            ex.stm.setString(6, params.p_user_name);

		 ex.stm.executeUpdate();
    }

    /**
     * SQLExecutor for checkInTemplate().
     */
    public void execValidateTemplate(Executor ex) throws SQLException {
        // Found sets the type id and errcode 0; not found sets both to -4 and leaves errmsg
        // untouched.
        TemplateParameters params = (TemplateParameters) ex.getParameters();

        ex.stm = ex.con.prepareStatement(SELECT_TEMPLATE_MST);

	ex.stm.setLong(1, params.p_tr_id);
        ex.stm.setString(2, params.p_type);

        ex.rs = ex.stm.executeQuery();

        if (ex.rs.next()) {
            params.p_template_type_id = ex.rs.getLong(1);
            params.errcode = 0;
        }
        else {
        	params.errcode = -4;
        	params.p_template_type_id = -4;
        }
    }

    /**
     * SQLExecutor for checkInTemplate().
     */
    public void execInsertTemplateMST(Executor ex) throws SQLException {
            TemplateParameters params = (TemplateParameters) ex.getParameters();

	    ex.stm = ex.con.prepareStatement(INSERT_TEMPLATE_MST);
	    // Binds the new type id, the transaction id, the type name and the user twice.
	    ex.stm.setLong(1, params.p_template_type_id);
	    ex.stm.setLong(2, params.p_tr_id);
	    ex.stm.setString(3, params.p_type);
	    ex.stm.setString(4, params.p_user_name);
	    ex.stm.setString(5, params.p_user_name);
	    ex.stm.executeUpdate();
    }

    /**
     * SQLExecutor for checkInTemplate().
     */
    public void execSelectPrevious(Executor ex) throws SQLException {
            // Found copies the id, checkout user, version and attribute5 into params with errcode
            // 0; not found sets only errcode -8, and the other fields keep their values.
            TemplateParameters params = (TemplateParameters) ex.getParameters();

	    ex.stm = ex.con.prepareStatement(SELECT_PREVIOUS);
	    ex.stm.setLong(1, params.p_tp_id);
	    ex.stm.setLong(2, params.p_template_type_id);
	    ex.stm.setString(3, params.p_direction);

	    ex.rs = ex.stm.executeQuery();

	    if(ex.rs.next()) {
	        params.p_template_id = ex.rs.getLong(1);
		params.p_checked_out_by = ex.rs.getString(2);
		params.p_version = ex.rs.getLong(3);
		params.p_workflow_name = ex.rs.getString(4);

	        params.errcode = 0;
	    }
	    else {
		params.errcode = -8;
	    }
    }

    /**
    * SQLExecutor for checkInTemplate().
    */ 
    public void execCountTransTypes(Executor ex) throws SQLException {
	    TemplateParameters params = (TemplateParameters) ex.getParameters(); 

            // count is reset before the query, so a missing row reads as 0.
            params.count = 0;
	    ex.stm = ex.con.prepareStatement(SELECT_TRANSTYPE_COUNT);
	    ex.stm.setLong(1, params.p_tp_id);
	    ex.stm.setLong(2, params.p_tr_id);

	    ex.rs = ex.stm.executeQuery();

	    if(ex.rs.next()) {
                params.count = ex.rs.getLong(1);
	    }
    }

    /**
     * SQLExecutor for checkInTemplate().
     */
    public void execInsertTemplate(Executor ex) throws SQLException {
		// Binds the template row; the content is read from params.dbin for contentLength bytes,
		// and p_content is cleared after binding.
		TemplateParameters params = (TemplateParameters) ex.getParameters();

		ex.stm = ex.con.prepareStatement(INSERT_TEMPLATE);
	        ex.stm.setLong(1, params.p_tp_id);
	   	ex.stm.setLong(2, params.p_template_type_id);
	        ex.stm.setLong(3, params.p_template_id);
        	ex.stm.setLong(4, params.p_version);
	        ex.stm.setString(5, params.p_user_name);
	   	ex.stm.setString(6, params.p_user_name);
	        ex.stm.setString(7, params.p_direction);
	        ex.stm.setString(8, params.p_auto_gen);
	        // p_workflow_name goes into attribute5, just as p_auto_gen went into attribute4.
	        ex.stm.setString(9, params.p_workflow_name);
		ex.stm.setBinaryStream(10, params.dbin, params.contentLength);
	        ex.stm.setString(11, params.p_desc);
	 
	        params.p_content = null;
			 
		ex.stm.executeUpdate();
    }

    /**
     * SQLExecutor for checkInTemplate().
     */
    public void execUpdateTemplate(Executor ex) throws SQLException {
		 // Clears the checkout for every version with the same partner, type, direction and
		 // description; rows with a different attribute6 stay checked out.
		 TemplateParameters params = (TemplateParameters) ex.getParameters();

		 ex.stm = ex.con.prepareStatement(CHECKIN_ALL_TEMPLATES);
	    
		 ex.stm.setLong(1, params.p_tp_id);
		 ex.stm.setLong(2, params.p_template_type_id);
		 ex.stm.setString(3, params.p_direction);
		 ex.stm.setString(4, params.p_desc);
		 
		 ex.stm.executeUpdate();
    }

    /**
     * SQLExecutor for checkOutMapping
     */
    public void execSelectTP(Executor ex) throws SQLException {
		// Sets p_tp_id on a match; otherwise sets errcode -3 with a message and leaves p_tp_id
		// unchanged.
		MappingParameters params = (MappingParameters) ex.getParameters();
						
		ex.stm = ex.con.prepareStatement(SELECT_TP_ID);
		ex.stm.setString(1, params.p_tp);
		ex.rs = ex.stm.executeQuery();
						
		if (ex.rs.next()) {
			params.p_tp_id = ex.rs.getLong(1);
		}        
		else {
			params.errcode = -3;
			params.errmsg = new StringBuffer().append("Cannot find the trading partner ")
											  .append(params.p_tp).toString();
		}
    }

    /**
     * Reads the latest mapping version for the partner, type and destination id, binding the
     * destination twice for the outer filter and the max() subquery; found sets errcode 0, not
     * found -8.
     */
    public void execSelectMapping(Executor ex) throws SQLException {
		MappingParameters params = (MappingParameters) ex.getParameters();

		ex.stm = ex.con.prepareStatement(SELECT_MAPPING_CO);
	        ex.stm.setLong(1, params.p_tp_id);
			ex.stm.setLong(2, params.p_template_type_id);
			ex.stm.setLong(3, params.p_dest_tr_id);
			ex.stm.setLong(4, params.p_dest_tr_id);

			ex.rs = ex.stm.executeQuery();

			if(ex.rs.next()) {
				params.p_template_id = ex.rs.getLong(1);
				params.p_checked_out_by = ex.rs.getString(2);
				params.p_version = ex.rs.getLong(3);
				// The content is kept as a Blob reference on params, not copied.
				params.p_content = ex.rs.getBlob(4);
				
				params.errcode = 0;
				params.errmsg = "";
			}
			else {
				params.errcode = -8;
				params.errmsg = new StringBuffer().append("Can not find the mapping template with a source transaction of ")
												  .append(params.p_src_tr).append(" and destination transaction of ")
												  .append(params.p_dest_tr).append(" for trading partner ")
												  .append(params.p_tp).toString();
			}
    }

    /**
     * Declared after its use in execSelectMapping, which is legal for a static constant.
     */
    private static final String SELECT_MAPPING_CO = "SELECT template_id, checked_out_by, version, content FROM xdi_templates a WHERE tp_id = ? and   template_type_id = ? and   attribute1 = ? and  version = (select max(version) from xdi_templates b where a.tp_id = b.tp_id and a.template_type_id = b.template_type_id and attribute1 = ?)";
	/**
	 * Marks every row of one mapping (partner, type, destination id in attribute1) as checked out,
	 * whatever its version.
	 */
	private static final String CHECKOUT_MAPPINGS = "update xdi_templates set check_out_date = CURRENT_DATE, checked_out_by = ? where template_type_id = ? and tp_id = ? and attribute1 = ?";

    /**
     * SQLExecutor for checkOutMapping
     */
    public void execCheckoutMapping(Executor ex) throws SQLException {
			// The updated-row count is printed to standard output and not otherwise used, so zero
			// matching rows raise no error.
			MappingParameters params = (MappingParameters) ex.getParameters();

			ex.stm = ex.con.prepareStatement(CHECKOUT_MAPPINGS);
			ex.stm.setString(1, params.p_user_name);
			ex.stm.setLong(2, params.p_template_type_id);
			ex.stm.setLong(3, params.p_tp_id);
			ex.stm.setLong(4, params.p_dest_tr_id);

			int count = ex.stm.executeUpdate();
			System.out.println("$$ count = "+count); 
    }
}
