/*
 * Collects optional search conditions on document instances and turns them into one SQL query
 * string. Each setter stores a DocCritClause (an operator code plus a value) in its own field, and
 * getQueryString later renders every non-null field as an "and column operator value" condition.
 * The same conditions go into both halves of a union: one half selects documents that have
 * attachment_xref rows (flagged 'Y') and the other those without (flagged 'N'). An optional order
 * by is added once at the end. Setters may be called in any order before getQueryString, and an
 * unknown operator or sort attribute only fails, with DmException, when the query is built.
 */
package com.gallerel.services.docInstMgmt;

import com.gallerel.common.util.Debug;
import com.gallerel.services.ServiceManager;
import com.gallerel.services.docmgmt.DmException;
import com.gallerel.services.docmgmt.DocumentID;

import java.sql.Date;

/**
 * Class used to set up the search criteria for finding Document Instances.
 * A Document instance objet is a Document object derived from a Document
 * that has Transaction Records associated with it.
 *
 *
 * @see         com.gallerel.services.docInstMgmt.DocumentInstance
 */

public class AdvancedDocCriteria
{
    /**
     * Read once when the class loads; when true, getQueryString prints each built query through
     * Debug.
     */
    private static final boolean _debug = Debug.getSysDebugValue("com.gallerel.service.docmgmt");

    /**
     * Operator codes for the setters; appendClause maps IS, CONTAINS, IS_NOT, BEFORE and AFTER to
     * =, like, !=, < and >, while NOT_SPECIFIED makes a setter do nothing.
     */
    static public final int NOT_SPECIFIED = 0;
    static public final int IS = 1;
    static public final int CONTAINS = 2;
    static public final int IS_NOT = 3;

    static public final int BEFORE = 4;
    static public final int AFTER = 5;

    /**
     * Each clause stays null until its setter gets an operator other than NOT_SPECIFIED, and a
     * null clause adds no condition to the query.
     */
    DocCritClause _repos = null;
    DocCritClause _mb = null;
    DocCritClause _title = null;
    DocCritClause _docName = null;
    DocCritClause _creator = null;
    DocCritClause _creationDate = null;
    DocCritClause _standard = null;
    DocCritClause _stdVer = null;
    DocCritClause _bizTran = null;
    DocCritClause _tp = null;
    DocCritClause _baseID = null;

    DocCritClause _procEng = null;
    DocCritClause _procID = null;
    DocCritClause _docID = null;

    /**
     * Zero, the default, means no order by; any other value must be one of the DocumentInstance
     * property codes or appendOrderBy throws.
     */
    int _sortAttr;
    boolean _ascending;

    /**
     * NOT_SPECIFIED leaves any earlier clause in place rather than clearing it, while a later call
     * with a real operator replaces it.
     */
    public void setRepos( int op, String value )
    {
        if ( op != NOT_SPECIFIED )
            _repos = new DocCritClause( op, value );
    }

    public void setMB( int op, String value )
    {
        if ( op != NOT_SPECIFIED )
            _mb = new DocCritClause( op, value );
    }

    public void setTitle( int op, String value )
    {
        if ( op != NOT_SPECIFIED )
            _title = new DocCritClause( op, value );
    }

    public void setDocName( int op, String value )
    {
        if ( op != NOT_SPECIFIED )
            _docName = new DocCritClause( op, value );
    }

    public void setCreator( int op, String value )
    {
        if ( op != NOT_SPECIFIED )
            _creator = new DocCritClause( op, value );
    }

    /**
     * A Date value is rendered through TO_DATE, so BEFORE gives a condition of the form
     * "ds.date_created < TO_DATE(...)".
     */
    public void setCreationDate( int op, Date value )
    {
        if ( op != NOT_SPECIFIED )
            _creationDate = new DocCritClause( op, value );
    }

    public void setStandard( int op, String value )
    {
        if ( op != NOT_SPECIFIED )
            _standard = new DocCritClause( op, value );
    }

    public void setStdVer( int op, String value )
    {
        if ( op != NOT_SPECIFIED )
            _stdVer = new DocCritClause( op, value );
    }

    public void setBizTran( int op, String value )
    {
        if ( op != NOT_SPECIFIED )
            _bizTran = new DocCritClause( op, value );
    }

    /**
     * Usable only outside hub mode, where a single trading partner name is matched; setFromToTP
     * serves hub mode and writes the same _tp field.
     */
    public void setTP( int op, String value )
        throws Exception
    {
        // make sure we're not in hub mode
        ServiceManager mgr = ServiceManager.instance();
        if ( !mgr.isHub() )
        {
            if ( op != NOT_SPECIFIED )
                _tp = new DocCritClause( op, value );
        }
        else throw( new DmException( "Hub mode does not call this!" ) );
    }

    /**
     * Usable only in hub mode; the from and to names are joined with "$" into one value that is
     * matched against tp.name.
     */
    public void setFromToTP( int fromOp, String from, int toOp, String to )
        throws Exception
    {
        // make sure we're in hub mode
        ServiceManager mgr = ServiceManager.instance();
        if ( mgr.isHub() )
        {
            // At least one operator must be set to reach any branch; IS with IS builds an exact
            // clause, e.g. "A" and "B" give = 'A$B', and IS on one side alone builds a wildcard one.
            if ( fromOp != NOT_SPECIFIED || toOp != NOT_SPECIFIED )
            {
                // Any pairing other than the three below, such as CONTAINS or IS_NOT on either
                // side, matches no branch and leaves _tp as it was.
                if ( fromOp == IS && toOp == IS )
                {
                    String tpString = from + "$" + to;
                    _tp = new DocCritClause( IS, tpString );
                }
                else if ( fromOp == IS && toOp == NOT_SPECIFIED )
                {
                    // appendClause wraps CONTAINS values in % again, so from "A" renders as like
                    // '%A$%%'.
                    String tpString = from + "$%";
                    _tp = new DocCritClause( CONTAINS, tpString );
                }
                else if ( fromOp == NOT_SPECIFIED && toOp == IS )
                {
                    // Likewise, to "B" renders as like '%%$B%' once appendClause adds its own % on
                    // both sides.
                    String tpString = "%$" + to;
                    _tp = new DocCritClause( CONTAINS, tpString );
                }
            }
        }
        else throw( new DmException( "Non-hub mode does not call this!" ) );
    }

    /**
     * Matches ids strictly greater than the given document's internal id, written unquoted, e.g.
     * internal id 42 gives "and ds.ds_id > 42"; a null baseID fails with NullPointerException at
     * getInternalID.
     */
    public void setBaseID( DocumentID baseID )
    {
        _baseID = new DocCritClause( AFTER, new Long( baseID.getInternalID() ) );
    }

    public void setProcID( int op, String value )
    {
        if ( op != NOT_SPECIFIED )
            _procID = new DocCritClause( op, value );
    }

    /**
     * Writes the same _baseID field as setBaseID but with IS, so whichever of the two runs last
     * decides the ds_id condition, e.g. "ds.ds_id = 42".
     */
    public void setDocID( DocumentID docID )
    {
        _baseID = new DocCritClause( IS, new Long( docID.getInternalID() ) );
    }

    public void setProcEng( int op, String value )
    {
        if ( op != NOT_SPECIFIED )
            _procEng = new DocCritClause( op, value );
    }

    /**
     * The attribute is not checked here; an unknown code only throws later, when getQueryString
     * calls appendOrderBy.
     */
    public void setSortOrder( int attribute, boolean ascending )
    {
        _sortAttr = attribute;
        _ascending = ascending;
    }

    /**
     * Builds the text afresh on every call from the current fields, so setters may still change
     * the criteria between calls.
     */
    public String getQueryString()
    {
        StringBuffer query = new StringBuffer();

        query.append( "select ds.ds_id, ds.ds_name, tr.transaction_type, tr.version, " );
        query.append( "tr.transaction_name, dsi.transaction_id, ds.external_id, " );
        query.append( "ds.data_encoding, ds.originator, ds.owner, ds.ds_description, " );
        query.append( "ds.date_created, ds.last_update, ds1.ds_type, tp.name, " );
        query.append( "dsi.proc_eng_id, dsi.proc_id, dsi.direction, mb.mailbox_name, " );
        // The constant 'Y' in column 21 marks rows from this half, which keeps only documents with
        // at least one attachment_xref row.
        query.append( "db.db_name, 'Y' " );
        query.append( "from data_sources ds, ds_instances dsi, data_sources ds1, " );
        query.append( "xdi_transaction_mst tr, xdi_trading_partners tp, dm_db db, dm_mailbox mb " );
        query.append( "where ds.ds_id = dsi.ds_id " );
        query.append( "and dsi.transaction_id = tr.transaction_id " );
        // The (+) marks Oracle outer joins, so documents with no matching trading partner or
        // originator still appear, with null in tp.name or ds1.ds_type.
        query.append( "and dsi.to_tp_id = tp.tp_id (+) " );
        query.append( "and dsi.mailbox_id = mb.mailbox_id " );
        query.append( "and mb.db_id = db.db_id " );
        query.append( "and ds.originator = ds1.ds_id (+) " );
        query.append( "and ds.ds_type = 0 " );
        query.append( "and exists (select * from attachment_xref x where x.ds_id = ds.ds_id) " );

        // Every appended condition starts with "and", which relies on the where clause above
        // already holding conditions; the same filters must also go into the second half.
        appendWhereClauses( query );

        query.append( " union " );

        query.append( "select ds.ds_id, ds.ds_name, tr.transaction_type, tr.version, " );
        query.append( "tr.transaction_name, dsi.transaction_id, ds.external_id, " );
        query.append( "ds.data_encoding, ds.originator, ds.owner, ds.ds_description, " );
        query.append( "ds.date_created, ds.last_update, ds1.ds_type, tp.name, " );
        query.append( "dsi.proc_eng_id, dsi.proc_id, dsi.direction, mb.mailbox_name, " );
        // 'N' marks documents without any attachment_xref row; the exists and not exists tests
        // keep the two halves apart by this flag.
        query.append( "db.db_name, 'N' " );
        query.append( "from data_sources ds, ds_instances dsi, data_sources ds1, " );
        query.append( "xdi_transaction_mst tr, xdi_trading_partners tp, dm_db db, dm_mailbox mb " );
        query.append( "where ds.ds_id = dsi.ds_id " );
        query.append( "and dsi.transaction_id = tr.transaction_id " );
        query.append( "and dsi.to_tp_id = tp.tp_id (+) " );
        query.append( "and dsi.mailbox_id = mb.mailbox_id " );
        query.append( "and mb.db_id = db.db_id " );
        query.append( "and ds.originator = ds1.ds_id (+) " );
        query.append( "and ds.ds_type = 0 " );
        query.append( "and NOT exists (select * from attachment_xref x where x.ds_id = ds.ds_id) " );

        appendWhereClauses( query );

        // The order by follows the whole union, so it must name columns by position rather than by
        // the aliases of either half.
        appendOrderBy( query );

        if ( _debug ) Debug.println( "The query is: "+query.toString() );

        return( query.toString() );
    }

    /**
     * Each condition is the column name followed by the clause's operator and value, all ending in
     * spaces so successive appends stay apart, e.g. _mb with IS and "IN" adds "and mb.mailbox_name
     * =  'IN' ".
     */
    protected void appendWhereClauses( StringBuffer sb )
    {
        if ( _repos != null )
        {
            sb.append( "and db.db_name " );
            _repos.appendClause( sb );
        }

        if ( _mb != null )
        {
            sb.append( "and mb.mailbox_name " );
            _mb.appendClause( sb );
        }

        if ( _title != null )
        {
            sb.append( "and ds.ds_description " );
            _title.appendClause( sb );
        }

        if ( _docName != null )
        {
            sb.append( "and ds.ds_name " );
            _docName.appendClause( sb );
        }

        if ( _creator != null )
        {
            sb.append( "and ds.owner " );
            _creator.appendClause( sb );
        }

        if ( _creationDate != null )
        {
            sb.append( "and ds.date_created " );
            _creationDate.appendClause( sb );
        }

        if ( _standard != null )
        {
            sb.append( "and tr.transaction_type " );
            _standard.appendClause( sb );
        }

        if ( _stdVer != null )
        {
            sb.append( "and tr.version " );
            _stdVer.appendClause( sb );
        }

        if ( _bizTran != null )
        {
            sb.append( "and tr.transaction_name " );
            _bizTran.appendClause( sb );
        }

        if ( _tp != null )
        {
            sb.append( "and tp.name " );
            _tp.appendClause( sb );
        }

        if ( _baseID != null )
        {
            sb.append( "and ds.ds_id " );
            _baseID.appendClause( sb );
        }

        if ( _docID != null )
        {
            sb.append( "and ds.ds_id " );
            _docID.appendClause( sb );
        }

        if ( _procEng != null )
        {
            sb.append( "and dsi.proc_eng_id " );
            _procEng.appendClause( sb );
        }

        if ( _procID != null )
        {
            sb.append( "and dsi.proc_id " );
            _procID.appendClause( sb );
        }
    }

    /**
     * Positions index the select list above, e.g. DATE_CREATED maps to column 12, ds.date_created,
     * and REPOSITORY to column 20, db.db_name; reordering the selected columns in either half
     * means updating these numbers.
     */
    void appendOrderBy( StringBuffer sb )
    {
        if ( _sortAttr != 0 )
        {
            switch ( _sortAttr )
            {
                case DocumentInstance.NAME:
                    sb.append( " order by 2 " );
                    break;
                case DocumentInstance.STANDARD:
                    sb.append( " order by 3 " );
                    break;
                case DocumentInstance.STD_VER:
                    sb.append( " order by 4 " );
                    break;
                case DocumentInstance.BIZ_TRAN:
                    sb.append( " order by 5 " );
                    break;
                case DocumentInstance.DATE_CREATED:
                    sb.append( " order by 12 " );
                    break;
                case DocumentInstance.DATE_MODIFIED:
                    sb.append( " order by 13 " );
                    break;
                case DocumentInstance.OWNER:
                    sb.append( " order by 10 " );
                    break;
                case DocumentInstance.MAILBOX:
                    sb.append( " order by 19 " );
                    break;
                case DocumentInstance.REPOSITORY:
                    sb.append( " order by 20 " );
                    break;
                case DocumentInstance.TRADING_PARTNER:
                    sb.append( " order by 15 " );
                    break;
                default:
                    throw( new DmException( "Unknown sort field" ) );
            }

            // The direction follows the position, e.g. NAME with ascending true gives " order by 2
            // asc".
            if ( _ascending )
                sb.append( "asc" );
            else
                sb.append( "desc" );
        }
    }


    // -------------------------------------------------------------------------------

    static class DocCritClause
    {
        /**
         * Operator code exactly as passed to the setter; only IS to AFTER render, and any other
         * code throws in appendClause.
         */
        int _op;
        /**
         * A String, a java.sql.Date or, from setBaseID and setDocID, a Long; its runtime type
         * chooses how appendClause writes it.
         */
        Object _value;

        DocCritClause( int op, Object value )
        {
            _op = op;
            _value = value;
        }

        /**
         * The operator is checked before any value text is added, so an unknown code throws after
         * appending nothing for the value.
         */
        void appendClause( StringBuffer sb )
        {
            switch ( _op )
            {
                case IS:
                    sb.append( "= " );
                    break;
                case CONTAINS:
                    sb.append( "like " );
                    break;
                case IS_NOT:
                    sb.append( "!= " );
                    break;
                case BEFORE:
                    sb.append( "< " );
                    break;
                case AFTER:
                    sb.append( "> " );
                    break;
                default:
                    throw( new DmException( "Unknown operator type" ) );
            }

            // Strings become quoted literals, with % added on both sides for CONTAINS, so CONTAINS
            // "O'Brien" renders as like  '%O''Brien%' .
            if ( _value instanceof String )
            {
                sb.append( " '" );
                if ( _op == CONTAINS ) sb.append( "%" );
                // double single quotes so the value stays inside the SQL literal
                sb.append( ((String) _value).replace( "'", "''" ) );
                if ( _op == CONTAINS ) sb.append( "%" );
                sb.append( "' " );
            }
            else if ( _value instanceof Date )
            {
                // java.sql.Date.toString gives the yyyy-mm-dd form, which matches the 'YYYY-MM-DD'
                // mask handed to Oracle's TO_DATE.
                sb.append( " TO_DATE('" );
                sb.append( _value.toString() );
                sb.append( "', 'YYYY-MM-DD') " );
            }
            else
            {
                // Any other value, such as the Long document id, is written unquoted through its
                // toString.
                sb.append( " " );
                sb.append( _value );
                sb.append( " " );
            }
        }
    }
}
