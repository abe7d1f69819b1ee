/*
 * A table model for log records with three columns: id, formatted time, and the record's info
 * printed through AnyWriter. Rows come from a DsLogAdmin Iterator read in batches of count_
 * starting at position_, or from a plain array. getValueAt fetches the next batch lazily once the
 * requested row passes 90% of the loaded rows. iterator_ becomes null when a batch comes back
 * short or a remote error occurs, and that stops further fetching. Both setData methods append to
 * the existing rows, so call clear first to replace them.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.ExceptionHandler;
import com.gallerel.util.corba.AnyWriter;
import com.gallerel.util.corba.TimeHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import org.omg.DsLogAdmin.Iterator;
import org.omg.DsLogAdmin.LogRecord;

public final class LogRecordsTableModel extends AbstractTableModel
{
    /**
     * LogPropertiesPanel looks columns up by these names, so renaming them breaks its width
     * settings.
     */
    public static String RECORD_ID_COLUMN = "Id";
    public static String TIME_COLUMN = "Time";
    public static String INFO_COLUMN = "Info";

    private static String [] columnNames_ =
    { RECORD_ID_COLUMN, TIME_COLUMN, INFO_COLUMN };

    /**
     * Null once the log is exhausted or failed. While set, a remote resource is open, which clear
     * and setData release with destroy.
     */
    private Iterator iterator_;
    private Vector records_;
    DateFormat formatter_;
    /**
     * position_ is the offset of the next batch to request. count_ is the batch size, 100.
     */
    private int position_;
    private int count_;
    private StringWriter stringWriter_;
    private AnyWriter anyWriter_;
    private ExceptionHandler exHandler_;

    public LogRecordsTableModel(ExceptionHandler exHandler)
    {
        exHandler_ = exHandler;
        records_ = new Vector(0);
        formatter_ = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
        position_ = 0;
        count_ = 100;
        iterator_ = null;
        stringWriter_ = new StringWriter();
        anyWriter_ = new AnyWriter(new PrintWriter(stringWriter_));
    }

    /**
     * An OBJECT_NOT_EXIST from destroy is ignored because the iterator is already gone.
     * Communication failures are reported. Either way the iterator is dropped and all rows are
     * removed.
     */
    public void clear()
    {
        if (iterator_ != null)
        {
            try
            {
                iterator_.destroy();
            }
            catch(org.omg.CORBA.OBJECT_NOT_EXIST exist){}
            catch(org.omg.CORBA.COMM_FAILURE  |
                  org.omg.CORBA.TRANSIENT e )
            {
                exHandler_.handleCommFailureException();
            }

            iterator_ = null;
        }
        int oldSize = records_.size();
        records_ = new Vector();
        fireTableRowsDeleted(0,oldSize);
    }

    /**
     * With integer division, 3 + (3 * 20) / 100 = 3 + 0 = 3, so both branches give three columns.
     */
    public int getColumnCount()
    {
        if( iterator_ != null )
            return columnNames_.length +
                ( columnNames_.length * 20 ) / 100;
        else
            return columnNames_.length;
    }

    public String getColumnName(int column)
    {
        return columnNames_[column];
    }

    public int getRowCount()
    {
        return records_.size();
    }

    public Object getValueAt(int row, int column)
    {
        // Fetch the next batch of records once the view nears the end
        if (iterator_ != null && row > ( records_.size() * 90 ) / 100 )
        {
            LogRecord[] recs = null;

            try
            {
                // On InvalidParam, recs stays null: no rows are added and the iterator is kept, so
                // a later call tries again.
                recs = iterator_.get(position_,count_);
            }
            catch(org.omg.DsLogAdmin.InvalidParam param)
            {}
            catch(org.omg.CORBA.OBJECT_NOT_EXIST exist)
            {
                // The object is gone, so fetching stops but the rows already loaded remain.
                iterator_ = null;
            }
            catch(org.omg.CORBA.COMM_FAILURE failure)
            {
                // iterator_ is cleared before clear() so that clear does not call destroy over the
                // failed connection. The table is then emptied and the cell shows "".
                iterator_ = null;
                clear();
                exHandler_.handleCommFailureException();
                return "";
            }
            catch(org.omg.CORBA.TRANSIENT v)
            {
                iterator_ = null;
                clear();
                exHandler_.handleCommFailureException();
                iterator_ = null;
                return "";
            }
            if (recs != null)
            {
                // Example: batches of 100 and then 37 leave position_ at 137. The short batch
                // nulls the iterator, which ends paging.
                position_ += recs.length;

                if (recs.length < count_)
                    iterator_ = null;

                int oldSize = records_.size();

                for (int i = 0; i < recs.length; i++)
                    records_.addElement(recs[i]);

                fireTableRowsInserted(oldSize, records_.size());
            }
        }

        // A row past the loaded records, including one requested after a failure emptied the
        // table, shows "".
        if (row < records_.size())
        {
            LogRecord record = (LogRecord) records_.elementAt(row);

            if (column == 0)
                return Long.toString(record.id);

            else if (column == 1)
            {
                // TimeHelper converts the log time to Java milliseconds, which are shown in a
                // 12-hour "MM/dd/yyyy hh:mm:ss a" format.
                long stop = TimeHelper.toJavaMillis(record.time);

                return formatter_.format(new Date(stop));
            }
            else
            {
                // A fresh writer for each cell keeps text printed for earlier cells out of this
                // one.
                stringWriter_ = new StringWriter();
                anyWriter_ = new AnyWriter(new PrintWriter(stringWriter_));
                anyWriter_.printAny(record.info,false);
                return stringWriter_.toString();
            }
        }

        return "";
    }

    /**
     * Any previous iterator is destroyed before the new one replaces it. The first batch is then
     * read at once from offset 0.
     */
    public void setData(Iterator iterator)
    {
        if (iterator_ != null)
        {
            iterator_.destroy();
            iterator_ = null;
        }

        iterator_ = iterator;

        LogRecord[] recs = null;

        try
        {
            recs = iterator_.get(0,count_);
        }
        catch(org.omg.DsLogAdmin.InvalidParam param)
        {
            // Returns with the new iterator kept and position_ unchanged, and with no rows added.
            System.err.println("Invalid Param Exception");
            return;
        }

        // Set to the number actually received; a short batch means the log is exhausted, so no
        // further fetches are made.
        position_ = recs.length;

        if (recs.length < count_)
            iterator_ = null;
        int oldSize = records_.size();

        for (int i = 0; i < recs.length; i++)
            records_.addElement(recs[i]);

        fireTableRowsInserted(oldSize, records_.size() );
    }

    /**
     * Ends any iterator paging, then appends the given records. No further batches are fetched for
     * them.
     */
    public void setData(LogRecord [] records)
    {
        if (iterator_ != null)
        {
            try
            {
                iterator_.destroy();
            }
            catch (org.omg.CORBA.OBJECT_NOT_EXIST exist){}
            catch(org.omg.CORBA.COMM_FAILURE  |
                  org.omg.CORBA.TRANSIENT e )
            {
                exHandler_.handleCommFailureException();
            }

            iterator_ = null;
        }

        int oldSize = records_.size();

        for (int i = 0; i < records.length; i++)
            records_.addElement(records[i]);

        fireTableRowsInserted(oldSize, records_.size() );
    }
}
