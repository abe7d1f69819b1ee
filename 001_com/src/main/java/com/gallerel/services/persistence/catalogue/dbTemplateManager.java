/*
 * Reads and updates a relational catalogue of trading partners, business types, transactions and
 * document templates, using JDBC connections borrowed from the shared DBConnectionPool. Each
 * lookup method runs one parameterized query and copies a column into a Vector or Hashtable. It
 * returns the connection in a finally block and wraps SQL or availability failures in DmException.
 * The template queries are built as SQL text, with quoted string values passed through escapeSql
 * and the outer join to the destination transaction written in the form the database vendor needs.
 * getTemplateEnum runs each of these queries and hands the open connection, statement and result
 * set to a TemplateEnum, which turns each row into a Template as the caller iterates.
 */
package com.gallerel.services.persistence.catalogue;

import com.gallerel.common.util.Debug;
import com.gallerel.dm.Template;
import com.gallerel.dm.TemplateManager;
import com.gallerel.dm.TemplateSortOrder;
import com.gallerel.exception.DBConnectionException;
import com.gallerel.exception.DBNotAvailableException;
import com.gallerel.exception.TPNotFoundException;
import com.gallerel.services.ServiceManager;
import com.gallerel.services.catalogue.B2BResourceUtil;
import com.gallerel.services.catalogue.CatalogueException;
import com.gallerel.services.docmgmt.DmException;
import com.gallerel.services.persistence.DataAccessManager;
import com.gallerel.util.DBConnectionPool;
import com.gallerel.util.DBEnumerator;
import com.gallerel.util.DBSafeInputStream;
import com.gallerel.xdi.XDIProp;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class represents the database based template manager.
 */

public class dbTemplateManager extends TemplateManager {

    int errcode;
    String errmsg;

    /**
     * Read once when the class loads, from the "com.gallerel.dm.dbImpl" debug setting. When it is
     * true, the template query builders print their finished SQL text through Debug.println before
     * running it.
     */
    private static final boolean _debug =
        Debug.getSysDebugValue("com.gallerel.dm.dbImpl");

    // Doubles single quotes so a value can be embedded in a quoted SQL literal.
    private static String escapeSql(String value) {
        // A null value passes through unchanged, and StringBuffer.append writes a null String as
        // the four letters null, so the literal compares against that text. For example, O'Neil
        // becomes O''Neil, which stays one literal inside the surrounding quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns every distinct business_type in xdi_business_types, in whatever order the database
     * produces them. If the table is empty, the result is an empty Vector rather than null.
     */
    public Vector getBusinessTypes() {
        String query =
            "select distinct business_type from xdi_business_types ";
        DBConnectionPool cp = null;
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Vector biztypes = new Vector();

        try {
            // A DBNotAvailableException from getInstance or getConnection is caught below and
            // rethrown as DmException, so callers only need to handle DmException.
            cp = DBConnectionPool.getInstance();
            conn = cp.getConnection();
            stmt = conn.prepareStatement(query);


            rs = stmt.executeQuery();
            while (rs.next()) {
                biztypes.addElement(rs.getString(1));
            }
            return biztypes;
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw new DmException(ex.toString());
        } catch (DBNotAvailableException e) {
            System.err.println("DB connection not available");
            throw new DmException(e.toString());
        } finally {
            // Runs on the normal return path and on both exception paths, so the pooled connection
            // is handed back whether or not the query succeeded.
            cp.safeFree(rs, stmt, conn);
        }
    }

    /**
     * Walks from a partner name to business types through four nested IN subqueries. The name
     * gives tp_id, tp_id gives template_type_id in xdi_templates, that gives transaction_id in
     * xdi_template_mst, that gives transaction_name in xdi_transaction_mst, and the names select
     * rows of xdi_business_types. An unknown partner name yields an empty Vector.
     */
    public Vector getBusinessTypes(String tpName) {

        String query =
            "select distinct business_type from xdi_business_types where "
            + "transaction_name in " + "\t(select transaction_name "
            + " \t from xdi_transaction_mst \t where transaction_id in "
            + "\t\t(select transaction_id from xdi_template_mst "
            + "\t\t where template_type_id in "
            + "\t\t\t(select template_type_id from xdi_templates "
            + "\t\t\t where tp_id in " + "\t\t\t\t(select tp_id from xdi_trading_partners "
            + "\t\t\t\t where name = ? )))) ";

        DBConnectionPool cp = null;
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Vector biztypes = new Vector();

        try {
            cp = DBConnectionPool.getInstance();
            conn = cp.getConnection();
            stmt = conn.prepareStatement(query);
            // The partner name is bound as a parameter, so quotes in it need no escaping here.
            stmt.setString(1,tpName);

            rs = stmt.executeQuery();
            while (rs.next()) {
                biztypes.addElement(rs.getString(1));
            }
            return biztypes;
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw new DmException(ex.toString());
        } catch (DBNotAvailableException e) {
            System.err.println("DB connection not available");
            throw new DmException(e.toString());
        } finally {
            cp.safeFree(rs, stmt, conn);
        }
    }


    /**
     * Lists the distinct adapter or protocol names for one business type. isLocal selects rows
     * whose local_remote flag is 'L', and false selects 'R'. Both query texts have a single
     * placeholder.
     */
    public Vector getAdaptersOrProtocols(String businessType,
                                         boolean isLocal) {

        String query = null;

        DBConnectionPool cp = null;
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Vector vc = new Vector();

        if (!isLocal) {
            query =
                " select distinct adapter_protocol_name "
                + " from xdi_business_types "
                + " where business_type = ? "
                + " and local_remote = 'R'";
        } else {

            query =
                " select distinct adapter_protocol_name "
                + " from xdi_business_types "
                + " where business_type = ? "
                + " and local_remote = 'L'";
        }

        try {

            cp = DBConnectionPool.getInstance();
            conn = cp.getConnection();
            stmt = conn.prepareStatement(query);


            // The same first parameter serves both query variants.
            stmt.setString(1, businessType);
            rs = stmt.executeQuery();
            while (rs.next()) {
                vc.addElement(rs.getString(1));
            }
            return vc;
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw new DmException(ex.toString());
        } catch (DBNotAvailableException e) {
            System.err.println("DB connection not available");
            throw new DmException(e.toString());
        } finally {
            cp.safeFree(rs, stmt, conn);
        }

    }


    /**
     * Matches business type and transaction type without regard to case, because both sides are
     * wrapped in upper(). For example, a business type argument of "po" matches a stored "PO". The
     * join also requires the transaction type to equal the adapter or protocol name and the
     * transaction names to agree across the two tables.
     */
    public Vector getVersions(String businessType, String protocol) {

        String query =
            " select distinct version "
            + " from xdi_transaction_mst a, xdi_business_types b "
            + " where upper(b.business_type) = upper(? ) "
            + " and upper(transaction_type) = upper(? ) "
            + "and a.transaction_type = b.adapter_protocol_name "
            + " and a.transaction_name = b.transaction_name ";

        DBConnectionPool cp = null;
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Vector vc = new Vector();

        try {

            cp = DBConnectionPool.getInstance();
            conn = cp.getConnection();
            stmt = conn.prepareStatement(query);


            stmt.setString(1, businessType);
            stmt.setString(2, protocol);
            rs = stmt.executeQuery();
            while (rs.next()) {
                vc.addElement(rs.getString(1));
            }
            return vc;
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw new DmException(ex.toString());
        } catch (DBNotAvailableException e) {
            System.err.println("DB connection not available");
            throw new DmException(e.toString());
        } finally {
            cp.safeFree(rs, stmt, conn);
        }
    }


    /**
     * Unlike getVersions, this comparison is exact and case-sensitive on both business_type and
     * adapter_protocol_name.
     */
    public Vector getTransactionSets(String businessType, String protocol) {

        String query =
            "select distinct transaction_set_name "
            + "from xdi_business_types "
            + "where business_type = ? "
            + "and adapter_protocol_name = ?";

        DBConnectionPool cp = null;
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Vector vc = new Vector();
        try {
            cp = DBConnectionPool.getInstance();
            conn = cp.getConnection();
            stmt = conn.prepareStatement(query);

            stmt.setString(1, businessType);
            stmt.setString(2, protocol);
            rs = stmt.executeQuery();
            while (rs.next()) {
                vc.addElement(rs.getString(1));
            }
            return vc;
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw new DmException(ex.toString());
        } catch (DBNotAvailableException e) {
            System.err.println("DB connection not available");
            throw new DmException(e.toString());
        } finally {

            cp.safeFree(rs, stmt, conn);
        }
    }

    /**
     * Builds a Hashtable keyed by initial_response with transaction_name as the value. When
     * isLocal is true, the transaction set is not part of the query and transSetName is ignored.
     */
    public Hashtable getTransactionNames(String businessType,
                                         String aOrPName,
                                         String transSetName,
                                         boolean isLocal) {

        String query = null;

        DBConnectionPool cp = null;
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Hashtable ht = new Hashtable();

        if (isLocal) {
            query =
                "select distinct transaction_name, "
                + "initial_response "
                + " from xdi_business_types "
                + " where business_type = ? "
                + " and adapter_protocol_name = ? ";
        } else {

            query =
                "select distinct transaction_name, "
                + "initial_response "
                + " from xdi_business_types "
                + " where business_type = ? "
                + " and adapter_protocol_name = ? "
                + " and transaction_set_name = ? ";
        }


        try {
            cp = DBConnectionPool.getInstance();
            conn = cp.getConnection();
            stmt = conn.prepareStatement(query);


            stmt.setString(1, businessType);
            stmt.setString(2, aOrPName);

            // Only the remote query text has a third placeholder. Binding index 3 against the
            // two-placeholder local query would raise an SQLException, so the bind must stay
            // guarded by the same flag that chose the text.
            if (!isLocal) {
                stmt.setString(3, transSetName);
            }

            rs = stmt.executeQuery();
            while (rs.next()) {

                // Column 2 is the key and column 1 the value. Two rows with the same
                // initial_response leave only the last one read. Hashtable.put throws
                // NullPointerException for a null key or value, and that exception is not caught
                // here, though the finally block still frees the connection.
                ht.put(rs.getString(2), rs.getString(1));
            }
            return ht;
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw new DmException(ex.toString());
        } catch (DBNotAvailableException e) {
            System.err.println("DB connection not available");
            throw new DmException(e.toString());
        } finally {
            cp.safeFree(rs, stmt, conn);
        }

    }


    /**
     * Stores the new display name in attribute5, the column TemplateEnum reads back into
     * Template.name. It commits on this connection before returning. An id that matches no row
     * updates nothing and raises no error.
     */
    public void renameTemplate(long templateId, String newName) {
        String query = null;

        DBConnectionPool cp = null;
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        query =
            " update xdi_templates "
            + "set attribute5 = ? "
            + "where template_id = ?";

        try {
            cp = DBConnectionPool.getInstance();
            conn = cp.getConnection();
            stmt = conn.prepareStatement(query);
            stmt.setString(1, newName);
            stmt.setLong(2, templateId);

            stmt.executeUpdate();
            conn.commit();

        } catch (SQLException ex) {
            // conn is still null if getConnection failed, so the rollback is guarded. Any
            // exception from rollback is swallowed so that the original SQLException is the one
            // wrapped and thrown.
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (Exception e) {
                }
            }
            ex.printStackTrace();
            throw new DmException(ex.toString());
        } catch (DBNotAvailableException e) {
            // This exception comes from getInstance or getConnection, so normally no statement has
            // run. The guarded rollback is a no-op when conn was never assigned.
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (Exception e1) {
                }
            }
            System.err.println("DB connection not available");
            throw new DmException(e.toString());
        } finally {
            cp.safeFree(rs, stmt, conn);
        }
    }

    /**
     * Resolves a resource uri to a single Template. B2BResourceUtil.parse splits the uri into an
     * array, of which slots 0, 1, 2, 3 and 5 are read here: partner name, transaction tuple,
     * template type, direction and template version.
     */
    public Template getTemplate(String uri) throws CatalogueException {
        // Stays 2 if the DataAccessManager cannot be created, and any value other than 1 selects
        // the LEFT OUTER JOIN form of the query below.
        int dbVendor = 2;
        try {
            DataAccessManager dam = ServiceManager.instance().getDataAccessManager();
            dbVendor = dam.getDatabaseVendor();
        } catch (InstantiationException e) {
            Debug.printStackTrace(e);
        }

        String[] param = B2BResourceUtil.parse(uri);

        String transTuple = param[1];

        String transType = null;
        String transVersion = null;
        String transName = null;
        try {
            // The tuple is split on "/" into type, version and name. For example, EDI/1.0/Order
            // gives type EDI, version 1.0 and name Order. Tokens after the third are ignored, and
            // fewer than three raise NoSuchElementException, which is reported as a bad tuple.
            StringTokenizer st = new StringTokenizer(transTuple, "/");
            transType = st.nextToken();
            transVersion = st.nextToken();
            transName = st.nextToken();
        } catch (NoSuchElementException e) {
            throw new CatalogueException("The transaction tuple in the uri is incorrect");
        }
        String tpName = param[0];
        String tempType = param[2];
        String direction = param[3];
        String version = param[5];
        /*
         * Without an explicit version the most recent one is selected.
         */

        StringBuffer query = new StringBuffer();
        query.append(" select trmst.transaction_type, ").append
        (" trmst.version transaction_version, ").append
        (" trmst.transaction_name, ").append
        (" trmst.transaction_id, ").append
        (" trmst.description transaction_desc, ").append
        ("temst.template_type, ").append
        (" temst.description template_desc, ").append
        (" temst.template_type_id, ").append
        (" templates.version template_version, ").append
        (" templates.revision template_rev, ").append
        (" templates.template_id, ").append
        (" templates.created_by, ").append
        (" templates.creation_date, ").append
        (" templates.last_updated_by, ").append
        (" templates.last_update_date, ").append
        (" templates.checked_out_by, ").append
        (" templates.check_out_date, ").append
        (" templates.direction, ").append
        (" templates.attribute4, ").append
        (" templates.attribute5, ").append
        (" templates.attribute6, ").append
        (" trmst2.transaction_type dest_transaction_type, ").append
        (" trmst2.version dest_transaction_version,  ").append
        (" trmst2.transaction_name dest_transaction_name, ").append
        (" trmst2.transaction_id dest_transaction_id ").append
        (" from xdi_transaction_mst trmst, ").append
        (" xdi_template_mst temst, ").append
        (" xdi_trading_partners " + " tp, xdi_templates templates ");
        // Vendor code 1 lists trmst2 in the FROM list and adds the (+) outer-join condition after
        // the WHERE filters. Other codes join with LEFT OUTER JOIN here. Either way, a template
        // whose attribute1 matches no transaction still appears, with null destination columns.
        if (1 == dbVendor) {
            query.append(", xdi_transaction_mst trmst2 ");
        } else {
            query.append(" LEFT OUTER JOIN xdi_transaction_mst trmst2 on trmst2.transaction_id = " + "templates.attribute1");
        }
        // Each string value is wrapped in single quotes after escapeSql, so an embedded quote is
        // doubled instead of ending the literal.
        query.append(" where trmst.transaction_id = temst.transaction_id ").append
        (" and temst.template_type_id = templates.template_type_id ").append
        (" and templates.tp_id = tp.tp_id ").append
        (" and tp.name = '")
            .append(escapeSql(tpName))
            .append("'")
            .append(" and trmst.transaction_name = '")
            .append(escapeSql(transName))
            .append("'")
            .append(" and trmst.version = '")
            .append(escapeSql(transVersion))
            .append("'")
            .append(" and trmst.transaction_type = '")
            .append(escapeSql(transType))
            .append("'")
            .append(" and templates.direction = '")
            .append(escapeSql(direction))
            .append("'")
            .append(" and temst.template_type = '")
            .append(escapeSql(tempType))
            .append("'");
        if (1 == dbVendor) {
            query.append(" and trmst2.transaction_id (+) = templates.attribute1");
        }

        // With no version given, the subquery picks the highest version among templates of the
        // same type, partner and direction whose attribute1 matches. nvl maps a null attribute1 to
        // -100 on both sides, so two nulls compare equal. The unqualified direction inside the
        // subquery resolves to t2.direction, since t2 is its only table. For example, stored
        // versions 1, 2 and 3 select 3.
        if (version == null || version.equals("")) {
            query.append(" and templates.version =  ").append
            ("(select max(t2.version) ").append
            (" from xdi_templates t2 ").append
            (" where t2.template_type_id = templates.template_type_id ").append
            (" and t2.tp_id = templates.tp_id and nvl(t2.attribute1, -100) = nvl(templates.attribute1, -100) ").append
            (" and direction = '").append
            (escapeSql(direction)).append
            ("') ");


        } else {
            // The version is parsed to a long, so only a number reaches the SQL text. Surrounding
            // blanks are trimmed first, so " 4 " becomes 4, while "4a" raises the catalogue
            // exception.
            long templateVersion;
            try {
                templateVersion = Long.parseLong(version.trim());
            } catch (NumberFormatException e) {
                throw new CatalogueException("The template version in the uri is incorrect");
            }
            query.append(" and templates.version = ").append
            (templateVersion);
        }
        Template template = null;
        try {
            // Only the first row is taken. A NoSuchElementException from nextElement means no
            // template matched and is reported as an incorrect uri, while a failed query arrives
            // as DBConnectionException and is wrapped in CatalogueException.
            Enumeration templateEnum = getTemplateEnum(query.toString());
            template = (Template) templateEnum.nextElement();
            return template;
        } catch (NoSuchElementException e) {
            throw new CatalogueException("The uri is incorrect and no templates can be retrieved.");
        } catch (DBConnectionException e) {
            throw new CatalogueException(e.toString());
        }
    }


    public Enumeration getTemplates(String tpName,
                                    boolean currentVersionOnly,
                                    TemplateSortOrder sortOrder,
                                    String direction)
        throws DBConnectionException, TPNotFoundException {

        // Delegates with a null filter, which the full builder treats as no restriction on
        // template type.
        return getTemplates(tpName,
                            currentVersionOnly,
                            sortOrder,
                            direction,
                            null);

    }

    public Enumeration getTemplates(String tpName,
                                    boolean currentVersionOnly,
                                    TemplateSortOrder sortOrder,
                                    String direction,
                                    String filter)
        throws DBConnectionException, TPNotFoundException {

        // Passes a template type id of 0. The builder adds the template_type_id condition only for
        // values greater than zero, so 0 means any type.
        return getTemplates(tpName,
                            currentVersionOnly,
                            sortOrder,
                            direction,
                            filter,
                            0);

    }


    // Returns the WORKFLOW templates of the given business type.
    public Enumeration getTemplates(String tpName,
                                    boolean currentVersionOnly,
                                    String direction,
                                    String filter,
                                    String businessType)
        throws DBConnectionException, TPNotFoundException {

        // This query selects none of the trmst2 destination columns and has no union branch. Rows
        // are limited to WORKFLOW templates whose transaction name belongs to the given business
        // type. Because every row has type WORKFLOW, TemplateEnum never tries to read the missing
        // destination columns.
        StringBuffer query = new StringBuffer();
        query.append(" select trmst.transaction_type, ").append
        (" trmst.version transaction_version, ").append
        (" trmst.transaction_name, ").append
        (" trmst.transaction_id, ").append
        (" trmst.description transaction_desc, ").append
        ("temst.template_type, ").append
        (" temst.description template_desc, ").append
        (" temst.template_type_id, ").append
        (" templates.version template_version, ").append
        (" templates.revision template_rev, ").append
        (" templates.template_id, ").append
        (" templates.created_by, ").append
        (" templates.creation_date, ").append
        (" templates.last_updated_by, ").append
        (" templates.last_update_date, ").append
        (" templates.checked_out_by, ").append
        (" templates.check_out_date, ").append
        (" templates.direction, ").append
        (" templates.attribute4, ").append
        (" templates.attribute5, ").append
        (" templates.attribute6 ").append
        (" from xdi_transaction_mst trmst, ").append
        (" xdi_template_mst temst, ").append
        (" xdi_trading_partners  tp, xdi_templates templates ").append
        (" where trmst.transaction_id = temst.transaction_id ").append
        (" and temst.template_type_id = templates.template_type_id ").append
        (" and templates.tp_id = tp.tp_id ").append
        (" and tp.name = ")
            .append("'")
            .append(escapeSql(tpName))
            .append("'")
            .append(" and trmst.transaction_name in (select distinct transaction_name ")
            .append(" from xdi_business_types ")
            .append(" where business_type = ")
            .append("'")
            .append(escapeSql(businessType))
            .append("') ")
            .append(" and templates.direction = ")
            .append("'")
            .append(escapeSql(direction))
            .append("' ")
            .append(" and temst.template_type = 'WORKFLOW' ");
        // Unlike getTemplate, the null-safe match on attribute1 is spelled out with is null tests
        // instead of nvl. The subquery then restricts t2 to the same direction as the outer
        // filter.
        if (currentVersionOnly) {
            query.append(" and templates.version =  ").append
            ("(select max(t2.version) ").append
            (" from xdi_templates t2 ").append
            (" where t2.template_type_id = templates.template_type_id ").append
            (" and t2.tp_id = templates.tp_id and ((t2.attribute1 is null and templates.attribute1 is null) or (t2.attribute1 = templates.attribute1)) ").append
            (" and direction = '").append
            (escapeSql(direction)).append
            ("') ");
        }

        // Prints the complete query text only when the debug flag was set at class load.
        if (_debug) {
            Debug.println("===>>>" + query.toString());
        }
        return getTemplateEnum(query.toString());
    }

    public Enumeration getTemplates(String tpName,
                                    boolean currentVersionOnly,
                                    TemplateSortOrder sortOrder,
                                    String direction,
                                    String filter,
                                    long templateTypeID)
        throws DBConnectionException, TPNotFoundException {
        // Passes a destination id of 0, which the full builder treats as no destination
        // restriction because it tests for values greater than zero.
        return getTemplates(tpName,
                            currentVersionOnly,
                            sortOrder,
                            direction,
                            filter,
                            templateTypeID,
                            0);
    }

    /**
     * The full template query builder. A null direction selects inbound 'I' templates and then
     * appends a union branch for outbound 'O' templates. "O" selects only outbound templates. "I"
     * selects inbound templates plus any MAPPING, TYPE_SCHEMA_MAPPING or TYPE_CONTENT_EXTRACTION
     * template whatever its direction. Template type id, destination id, filter and sort order are
     * then applied to whichever branches exist.
     */
    public Enumeration getTemplates(String tpName,
                                    boolean currentVersionOnly,
                                    TemplateSortOrder sortOrder,
                                    String direction,
                                    String filter,
                                    long templateTypeID,
                                    long destTypeId)
        throws DBConnectionException, TPNotFoundException {
        // Stays 2 if the DataAccessManager is unavailable, so the join is then written in the LEFT
        // OUTER JOIN form.
        int dbVendor = 2;

        if (_debug) {
            Debug.println("In getTemplates with templateTypeID = " + templateTypeID);
            Debug.println("Direction = " + direction);
            Debug.println("destTypeId = " + destTypeId);
        }

        try {
            DataAccessManager dam = ServiceManager.instance().getDataAccessManager();
            dbVendor = dam.getDatabaseVendor();
        } catch (InstantiationException e) {
            Debug.printStackTrace(e);
        }

        StringBuffer sb = new StringBuffer();

        // Writes the select list, FROM clause and partner-name filter, ending without a trailing
        // condition so that every clause appended afterwards can begin with " and".
        buildJoinQueryString(sb, dbVendor, tpName);
        if (direction == null)
            sb.append(" and templates.direction = 'I'");
        else if (direction.equals("O"))
            sb.append(" and templates.direction = '").append
                    (direction).append
            ("'");
        else if (direction.equals("I")) {
            // The opening parenthesis groups the direction test with the three template-type
            // alternatives. Without it, the OR terms would escape the preceding AND chain and
            // match templates of other partners.
            sb.append(" and (templates.direction = '").
                append(direction).append("'");
            sb.append(" or temst.template_type = 'MAPPING' or "
                      + "temst.template_type = 'TYPE_SCHEMA_MAPPING' or "
                      + "temst.template_type = 'TYPE_CONTENT_EXTRACTION')");
        }


        // Limits each template type, partner and attribute1 combination to its highest version.
        // buildAttributeClause supplies the null-safe attribute1 comparison in the form the vendor
        // needs.
        if (currentVersionOnly) {
            sb.append(" and templates.version =  ").append
            ("(select max(t2.version) ").append
            (" from xdi_templates t2 ").append
            (" where t2.template_type_id = templates.template_type_id ");
            buildAttributeClause(sb, dbVendor);
            sb.append(" and t2.tp_id = templates.tp_id ");

            // Inside the subquery, an unqualified direction resolves to t2.direction. In the "I"
            // case, the condition refers to the outer templates row and template type, and it
            // closes both its own parenthesis and the subquery's.
            if (direction == null)
                sb.append(" and direction = 'I')");
            else if (direction.equals("O"))
                sb.append(" and direction = '").append
                        (direction).append
                        ("')");
            else if (direction.equals("I")) {
                sb.append(" and (templates.direction = '").
                    append(direction).append("'");
                sb.append(" or temst.template_type = 'MAPPING' or "
                          + "temst.template_type = 'TYPE_SCHEMA_MAPPING' or "
                          + "temst.template_type = 'TYPE_CONTENT_EXTRACTION')) ");
            }

        }
        // A value of 0 or below leaves the template type unrestricted.
        if (templateTypeID > 0) {
            sb.append(" and templates.template_type_id = ").
                append(templateTypeID);
        }

        // Compares against attribute1, the same column the outer join matches with
        // trmst2.transaction_id, so destTypeId restricts rows to one destination transaction.
        if (destTypeId > 0) {
            sb.append(" and templates.attribute1 = ").append(destTypeId);
        }

        // The filter is split on commas and whitespace, and each piece becomes a quoted equality
        // ORed with the others. For example, "MAPPING, WORKFLOW" yields (temst.template_type =
        // 'MAPPING' or temst.template_type = 'WORKFLOW'). Consecutive separators produce no empty
        // tokens.
        if (filter != null && filter.length() != 0) {
            StringTokenizer st = new StringTokenizer(filter, ",\r\n\t ");
            String filterExpr = "";
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                if (filterExpr.length() > 0)
                    filterExpr += " or ";
                filterExpr += "temst.template_type = '"
                    + escapeSql(token) + "'";
            }
            sb.append(" and (").append(filterExpr).append(")");
        }

        // The second branch repeats the same 25 columns in the same order and with the same
        // aliases, which a union requires. The union also removes duplicate rows across the two
        // branches.
        if (null == direction) {
            sb.append(" union ");

            sb.append("select trmst.transaction_type, ").append
            (" trmst.version transaction_version, ").append
            (" trmst.transaction_name, ").append
            (" trmst.transaction_id, ").append
            (" trmst.description transaction_desc, ").append
            (" temst.template_type, ").append
            (" temst.description template_desc, ").append
            (" temst.template_type_id, ").append
            (" templates.version template_version, ").append
            (" templates.revision template_rev, ").append
            (" templates.template_id, ").append
            (" templates.created_by, ").append
            (" templates.creation_date, ").append
            (" templates.last_updated_by, ").append
            (" templates.last_update_date, ").append
            (" templates.checked_out_by, ").append
            (" templates.check_out_date, ").append
            (" templates.direction, ").append
            (" templates.attribute4, ").append
            ("templates.attribute5, ").append
            ("templates.attribute6, ").append
            ("trmst2.transaction_type dest_transaction_type, ").append
            ("trmst2.version dest_transaction_version, ").append
            (" trmst2.transaction_name dest_transaction_name, ").append
            ("trmst2.transaction_id dest_transaction_id ").append
            (" from xdi_transaction_mst trmst, ");
            // For vendor code 1, trmst2 joins the comma-separated FROM list here, and its (+)
            // condition is added after the first WHERE terms. Other codes add the LEFT OUTER JOIN
            // after xdi_templates instead.
            if (1 == dbVendor) {
                sb.append(" xdi_transaction_mst trmst2, ");
            }
            sb.append(" xdi_template_mst temst, ").append
            (" xdi_trading_partners " + " tp, xdi_templates templates ");

            if (1 != dbVendor) {
                sb.append(" LEFT OUTER JOIN xdi_transaction_mst trmst2 on trmst2.transaction_id = " + "templates.attribute1");
            }

            sb.append(" where trmst.transaction_id = temst.transaction_id ").
                append(" and temst.template_type_id = templates.template_type_id ");
            if (1 == dbVendor) {
                sb.append(" and trmst2.transaction_id (+) = templates.attribute1");
            }
            sb.append(" and templates.tp_id = tp.tp_id ").append
            (" and tp.name = '").append(escapeSql(tpName)).append("'");

            // This branch is always outbound. It runs only when direction is null, and the first
            // branch has already covered inbound templates in that case.
            sb.append(" and templates.direction = 'O'");

            // The unqualified direction in this subquery again resolves to t2.direction, so the
            // maximum version is taken among outbound rows only.
            if (currentVersionOnly) {
                sb.append(" and templates.version =  ").append
                ("(select max(t2.version) ").append
                (" from xdi_templates t2 ").append
                (" where t2.template_type_id = templates.template_type_id ").append
                (" and ((t2.attribute1 is null and templates.attribute1 is null) or (t2.attribute1 = templates.attribute1)) ").append
                (" and t2.tp_id = templates.tp_id ");
                sb.append(" and direction = 'O')");
            }

            if (templateTypeID > 0) {
                sb.append(" and templates.template_type_id = ").
                    append(templateTypeID);
            }

            if (destTypeId > 0) {
                sb.append(" " + "and templates.attribute1 = ").
                    append(destTypeId);
            }

            if (filter != null && filter.length() != 0) {
                StringTokenizer st = new StringTokenizer(filter, ",\r\n\t ");
                String filterExpr = "";
                while (st.hasMoreTokens()) {
                    String token = st.nextToken();
                    if (filterExpr.length() > 0)
                        filterExpr += " or ";
                    filterExpr += "temst.template_type = '"
                        + escapeSql(token) + "'";

                }
                sb.append(" and (").append(filterExpr).append(")");
            }
        }

        // The order by is appended after the union, so it sorts the combined rows by the output
        // column aliases.
        appendSortOrder(sb, sortOrder);

        if (_debug) {
            Debug.println("===>>>" + sb.toString());
        }
        return getTemplateEnum(sb.toString());
    }


    /**
     * Both forms treat two null attribute1 values as equal. The vendor-1 form does it by
     * substituting -100 for null on each side through nvl, and the other form tests both nulls
     * explicitly.
     */
    private void buildAttributeClause(StringBuffer sb, int dbVendor) {
        if (1 == dbVendor)
            sb.append(" and nvl(t2.attribute1, -100) = nvl(templates.attribute1, -100) ");
        else
            sb.append(" and ((t2.attribute1 is null and templates.attribute1 is null) or (t2.attribute1 = templates.attribute1)) ");
    }

    /**
     * Writes the shared select list, whose aliases are the labels TemplateEnum reads, then the
     * FROM and WHERE clauses through the partner-name filter. Vendor code 1 gets the comma join
     * with the (+) condition, and other codes get LEFT OUTER JOIN. Callers must only append
     * clauses that begin with " and" or " union".
     */
    private void buildJoinQueryString(StringBuffer sb, int dbVendor, String tpName) {
        sb.append("select trmst.transaction_type, ").append
        (" trmst.version transaction_version, ").append
        (" trmst.transaction_name, ").append
        (" trmst.transaction_id, ").append
        (" trmst.description transaction_desc, ").append
        (" temst.template_type, ").append
        (" temst.description template_desc, ").append
        (" temst.template_type_id, ").append
        (" templates.version template_version, ").append
        (" templates.revision template_rev, ").append
        (" templates.template_id, ").append
        (" templates.created_by, ").append
        (" templates.creation_date, ").append
        (" templates.last_updated_by, ").append
        (" templates.last_update_date, ").append
        (" templates.checked_out_by, ").append
        (" templates.check_out_date, ").append
        (" templates.direction, ").append
        (" templates.attribute4, ").append
        ("templates.attribute5, ").append
        ("templates.attribute6, ").append
        ("trmst2.transaction_type dest_transaction_type, ").append
        ("trmst2.version dest_transaction_version, ").append
        (" trmst2.transaction_name dest_transaction_name, ").append
        ("trmst2.transaction_id dest_transaction_id ").append
        (" from xdi_transaction_mst trmst, ");
        if (1 == dbVendor) {
            sb.append(" xdi_transaction_mst trmst2, ").append
            (" xdi_template_mst temst, ").append
            (" xdi_trading_partners " + " tp, xdi_templates templates ").append
            (" where trmst.transaction_id = temst.transaction_id ").append
            (" and temst.template_type_id = templates.template_type_id ").append
            (" and trmst2.transaction_id (+) = templates.attribute1 and templates.tp_id = tp.tp_id ").append
            (" and tp.name = '").append(escapeSql(tpName)).append("'");
        } else {
            sb.append(" xdi_template_mst temst, ").append
            (" xdi_trading_partners " + " tp, ").append
            (" xdi_templates templates ").append
            (" LEFT OUTER JOIN xdi_transaction_mst trmst2 on trmst2.transaction_id = " + "templates.attribute1 ").append
            ("where  trmst.transaction_id = temst.transaction_id ").append
            (" and temst.template_type_id = templates.template_type_id ").append
            (" and templates.tp_id = tp.tp_id  ").append
            (" and tp.name = '").append(escapeSql(tpName)).append("'");

        }

    }

    /**
     * Selects by numeric partner id instead of by name, so xdi_trading_partners is not joined and
     * tpID is appended unquoted as a number. This builder writes the (+) outer-join form whatever
     * the database vendor. A non-null direction selects exactly that direction, while null selects
     * inbound templates plus a union branch for outbound ones.
     */
    public Enumeration getTemplates(long tpID,
                                    boolean currentVersionOnly,
                                    TemplateSortOrder sortOrder,
                                    String direction)
        throws DBConnectionException, TPNotFoundException {

        StringBuffer sb = new StringBuffer();
        sb.append("select trmst.transaction_type, ").append
        (" trmst.version transaction_version, ").append
        (" trmst.transaction_name, ").append
        (" trmst.transaction_id, ").append
        (" trmst.description transaction_desc, ").append
        (" temst.template_type, ").append
        (" temst.description template_desc, ").append
        (" temst.template_type_id, ").append
        (" templates.version template_version, ").append
        (" templates.revision template_rev, ").append
        (" templates.template_id, ").append
        (" templates.created_by, ").append
        (" templates.creation_date, ").append
        (" templates.last_updated_by, ").append
        (" templates.last_update_date, ").append
        (" templates.checked_out_by, ").append
        (" templates.check_out_date, ").append
        (" templates.direction, ").append
        (" templates.attribute4, ").append
        (" templates.attribute5, ").append
        (" templates.attribute6, ").append
        ("trmst2.transaction_type dest_transaction_type, ").append
        ("trmst2.version dest_transaction_version, ").append
        (" trmst2.transaction_name dest_transaction_name, ").append
        ("trmst2.transaction_id dest_transaction_id ").append
        (" from xdi_transaction_mst trmst, ").append
        (" xdi_transaction_mst trmst2, ").append
        (" xdi_template_mst temst, ").append
        (" xdi_templates templates ").append
        (" where trmst.transaction_id = temst.transaction_id ").append
        (" and temst.template_type_id = templates.template_type_id ").append
        (" and trmst2.transaction_id (+) = templates.attribute1 and templates.tp_id = ").append
        (tpID);

        if (direction != null)
            sb.append(" and templates.direction = '").
                append(escapeSql(direction)).append("'");
        else
            sb.append(" and templates.direction = 'I'");

        // The maximum is taken over t2 rows with the same template type, partner and attribute1.
        // The direction condition that closes this subquery is written against the outer templates
        // row.
        if (currentVersionOnly) {
            sb.append(" and templates.version =  ").append
            ("(select max(t2.version) ").append
            (" from xdi_templates t2 ").append
            (" where t2.template_type_id = templates.template_type_id ").append
            (" and ((t2.attribute1 is null and templates.attribute1 is null) or (t2.attribute1 = templates.attribute1)) and t2.tp_id = templates.tp_id ");
            if (direction != null)
                sb.append(" and templates.direction = '").append(escapeSql(direction)).append("') ");
            else
                sb.append(" and templates.direction = 'I' )");
        }

        // Same shape as the first branch, with direction fixed to 'O', so the union has compatible
        // columns.
        if (direction == null) {
            sb.append(" union ");

            sb.append("select trmst.transaction_type, ").append
            (" trmst.version transaction_version, ").append
            (" trmst.transaction_name, ").append
            (" trmst.transaction_id, ").append
            (" trmst.description transaction_desc, ").append
            (" temst.template_type, ").append
            (" temst.description template_desc, ").append
            (" temst.template_type_id, ").append
            (" templates.version template_version, ").append
            (" templates.revision template_rev, ").append
            (" templates.template_id, ").append
            (" templates.created_by, ").append
            (" templates.creation_date, ").append
            (" templates.last_updated_by, ").append
            (" templates.last_update_date, ").append
            (" templates.checked_out_by, ").append
            (" templates.check_out_date, ").append
            (" templates.direction, ").append
            (" templates.attribute4, ").append
            (" templates.attribute5, ").append
            (" templates.attribute6, ").append
            ("trmst2.transaction_type dest_transaction_type, ").append
            ("trmst2.version dest_transaction_version, ").append
            (" trmst2.transaction_name dest_transaction_name, ").append
            ("trmst2.transaction_id dest_transaction_id ").append
            (" from xdi_transaction_mst trmst, ").append
            (" xdi_transaction_mst trmst2, ").append
            (" xdi_template_mst temst, ").append
            (" xdi_templates templates ").append
            (" where trmst.transaction_id = temst.transaction_id ").append
            (" and temst.template_type_id = templates.template_type_id ").append
            (" and trmst2.transaction_id (+) = templates.attribute1 and templates.tp_id = ").append
            (tpID);

            sb.append(" and templates.direction = 'O'");

            if (currentVersionOnly) {
                sb.append(" and templates.version =  ").append
                ("(select max(t2.version) ");
                sb.append(
                    " from xdi_templates t2 ").append
                (" where t2.template_type_id = templates.template_type_id ").append
                (" and ((t2.attribute1 is null and templates.attribute1 is null) or (t2.attribute1 = templates.attribute1))  and t2.tp_id = templates.tp_id ");

                sb.append(" and templates.direction = 'O' ) ");
            }
        }

        // The sort order applies to the whole union when direction was null, and to the single
        // query otherwise.
        appendSortOrder(sb, sortOrder);
        if (_debug) {
            Debug.println("===>>>" + sb.toString());
        }
        return getTemplateEnum(sb.toString());
    }


    /**
     * Writes the content of one template row using a connection the caller owns. Only the
     * statement is released here, so committing or rolling back is left to the caller. A template
     * id that matches no row updates nothing.
     */
    protected void storeContent(long templateID, String content, Connection conn)
        throws SQLException {

        PreparedStatement pstmt = null;
        try {
            long newTemplateID = 0;

            String insert =
                "update xdi_templates set "
                + "content = ? where template_id = ?";

            pstmt = conn.prepareStatement(insert);
            // JDBC parameters may be bound in any order, so binding index 2 before index 1 is fine
            // as long as both are set before executeUpdate.
            pstmt.setLong(2, templateID);

            if (_debug) {
                Debug.println("===>>>" + insert);
                Debug.println("===>>>" + templateID);
            }

            // getBytes without a charset uses the platform default encoding, and the stream length
            // is a byte count, not a character count. For example, a two-character string with one
            // accented letter is three bytes in UTF-8.
            byte[] buffer = content.getBytes();
            InputStream in = new ByteArrayInputStream(buffer);
            pstmt.setBinaryStream(1, in, buffer.length);

            pstmt.executeUpdate();

        } finally {
            // Frees only the statement, because the connection belongs to the caller and must stay
            // open for its transaction.
            DBConnectionPool.getInstance().safeFree(pstmt);
        }
    }


    /**
     * Turns a TemplateSortOrder into an order by clause. The first column is prefixed with " order
     * by " and each later one with a comma. A count of 0 appends nothing. For example, fields 3
     * and -7 give " order by  transaction_name  ,  template_version  desc ".
     */
    private void appendSortOrder(StringBuffer sb, TemplateSortOrder sortOrder) {
        int count = sortOrder.getSortColumnCount();
        for (int i = 0; i < count; i++) {
            if (i == 0)
                sb.append(" order by ");
            else
                sb.append(" , ");

            // a negative field number means descending order
            int field = sortOrder.getSortField(i);
            // The sign carries the direction and the absolute value selects the column, so -2
            // means transaction_version descending.
            boolean descending = (field < 0);
            field = Math.abs(field);

            // Cases 1 to 4, 6 and 7 name select-list aliases and so work with the union. Case 5
            // names the table column tp.name directly.
            switch (field) {
            case 1:
                sb.append(" transaction_type ");
                break;

            case 2:
                sb.append(" transaction_version ");
                break;

            case 3:
                sb.append(" transaction_name ");
                break;

            case 4:
                sb.append(" template_type ");
                break;

            case 5:
                sb.append(" tp.name ");
                break;

            case 6:
                sb.append(" direction ");
                break;

            case 7:
                sb.append(" template_version ");
                break;
            }

            if (descending)
                sb.append(" desc ");
        }
    }


    /**
     * Runs query text through a plain Statement. On success, the connection, statement and result
     * set are not freed here. They are handed to the new TemplateEnum, which therefore owns them.
     * On SQLException all three are freed and a message-less DBConnectionException is thrown after
     * the stack trace is printed.
     */
    private TemplateEnum getTemplateEnum(String query)
        throws DBConnectionException {
        DBConnectionPool cp = null;
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            cp = DBConnectionPool.getInstance();
            conn = cp.getConnection();
            stmt = conn.createStatement();

            rs = stmt.executeQuery(query);
            TemplateEnum e = new TemplateEnum(this, conn, stmt, rs);
            return e;
        } catch (SQLException ex) {
            ex.printStackTrace();
            cp.safeFree(rs, stmt, conn);
            throw new DBConnectionException();
        }
    }


    /**
     * Returns the first column of the first row as a binary stream wrapped in DBSafeInputStream
     * together with its connection, statement and result set, so those stay open while the caller
     * reads. With no row, everything is freed and null is returned.
     */
    private InputStream getTemplateContent(String query)
        throws DBConnectionException {
        DBConnectionPool cp = null;
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            cp = DBConnectionPool.getInstance();
            conn = cp.getConnection();
            stmt = conn.createStatement();

            rs = stmt.executeQuery(query);

            if (rs.next()) {
                InputStream in = rs.getBinaryStream(1);
                return new DBSafeInputStream(conn, stmt, rs, in);
            } else {
                cp.safeFree(rs, stmt, conn);
                return null;
            }
        } catch (SQLException ex) {
            cp.safeFree(rs, stmt, conn);
            throw new DBConnectionException();
        }
    }


    /**
     * A DBEnumerator over template rows. constructObject maps each row to a Template by column
     * label, so it depends on the aliases written by the query builders above.
     */
    public static class TemplateEnum extends DBEnumerator {

        private final dbTemplateManager manager;

        /**
         * Reads the required columns by alias. Any missing label here throws SQLException out of
         * the method. JDBC getLong and getInt return 0 when the column is SQL NULL.
         */
        public Object constructObject(ResultSet rs) throws SQLException {

            String transactionType =
                rs.getString("transaction_type");
            String transactionVersion =
                rs.getString("transaction_version");

            String transactionName =
                rs.getString("transaction_name");
            String templateType =
                rs.getString("template_type");
            long templateTypeID =
                rs.getLong("template_type_id");
            long templateID =
                rs.getLong("template_id");
            int version =
                rs.getInt("template_version");
            String templateDesc =
                rs.getString("template_desc");

            String transactionDesc =
                rs.getString("transaction_desc");
            int revision =
                rs.getInt("template_rev");
            long transactionID =
                rs.getLong("transaction_id");

            Template tt = new Template(transactionType,
                                       transactionVersion,
                                       transactionName,
                                       transactionDesc,
                                       transactionID,
                                       templateType,
                                       templateDesc,
                                       templateTypeID,
                                       templateID,
                                       version,
                                       revision);

            // The remaining fields are read inside a catch-all. A failure on any of them is
            // printed and the partly filled Template is still returned, so fields after the
            // failing column keep their defaults.
            try {
                tt.createdBy = rs.getString("created_by");
                tt.creationDate = rs.getDate("creation_date");
                tt.lastUpdatedBy =
                        rs.getString("last_updated_by");
                tt.lastUpdateDate =
                        rs.getDate("last_update_date");
                tt.checkedOutBy =
                        rs.getString("checked_out_by");
                tt.checkedOutDate =
                        rs.getDate("check_out_date");
                tt.direction = rs.getString("direction");
                String autoGen = rs.getString("attribute4");
                tt.isAutoGenerated =
                        (autoGen != null && autoGen.equalsIgnoreCase("T"));

                // attribute5 is the column renameTemplate writes, so a rename shows up here as the
                // template name.
                tt.name = rs.getString("attribute5");
                tt.comment = rs.getString("attribute6");


                // Destination columns are read only for these four template types, since only
                // those queries carry an outer-joined destination. When attribute1 matches no
                // transaction, the outer join gives nulls, so the three strings are null and
                // dest_transactionID is 0.
                if (templateType.equalsIgnoreCase("MAPPING") ||
                    templateType.equalsIgnoreCase("EXTRACTION_TARGET")||
                    templateType.equalsIgnoreCase("TYPE_SCHEMA_MAPPING")||
                    templateType.equalsIgnoreCase("CONTENT_EXTRACTION")) {
                    tt.dest_transactionType = rs.getString("dest_transaction_type");
                    tt.dest_transactionVersion = rs.getString("dest_transaction_version");
                    tt.dest_transactionName = rs.getString("dest_transaction_name");
                    tt.dest_transactionID = rs.getLong("dest_transaction_id");
                }

            } catch (Exception ex) {
                ex.printStackTrace(System.out);
            }

            return tt;
        }

        public TemplateEnum(dbTemplateManager manager,
                            Connection conn,
                            Statement stmt,
                            ResultSet rs) {
            // The connection, statement and result set are handed to DBEnumerator, which iterates
            // rows through constructObject.
            super(conn, stmt, rs);
            this.manager = manager;
        }
    }


    /**
     * Returns the name with leading and trailing whitespace removed. A null name throws
     * NullPointerException from trim.
     */
    private String normalize(String name) {
        name = name.trim();
        return name;
    }


    /**
     * A command-line check that lists the local adapters or protocols for the business type given
     * as the first argument. Any failure, including a missing argument, is caught and printed
     * instead of ending the run with an exception.
     */
    public static void main(String[] args) {

        int id = 2000;
        int userID = 1;
        String content = "HELLO!!!";
        boolean keepCheckedOut = false;

        Vector v = new Vector();

        try {
            TemplateManager manager = TemplateManager.getInstance();
            // Properties are loaded from a fixed directory after the TemplateManager instance is
            // obtained and before the lookup runs.
            XDIProp.initialize("d:\\iona\\xdi-server\\properties");
            v = manager.getAdaptersOrProtocols(args[0], true);
            System.out.println("===>>>Success" + v.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("===>>>" + ex.toString());
        }

    }
}
