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

/**
 * LogRecordsTableModel is an abstract table model which contains
 * log records.
 */
public final class LogRecordsTableModel extends AbstractTableModel {
	public static String RECORD_ID_COLUMN = "Id";
	public static String TIME_COLUMN = "Time";
	public static String INFO_COLUMN = "Info";

    /**
     * Column order sets the indices getValueAt uses: 0 is id, 1 is time, 2 is info.
     */
    private static String columnNames_[] = { RECORD_ID_COLUMN, TIME_COLUMN, INFO_COLUMN };
    private Iterator iterator_;
	private Vector records_;
	
	DateFormat formatter_;
	
	private int position_;
	private int count_;
	
	private StringWriter stringWriter_;
	private AnyWriter anyWriter_;
	
	private ExceptionHandler exHandler_;

    /**
     * Constructor for LogRecordsTableModel object
     */
    public LogRecordsTableModel(ExceptionHandler exHandler) {
		exHandler_ = exHandler;
		records_ = new Vector(0);
		formatter_ = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");	
		position_ = 0;
		// count_ is the batch size for each iterator fetch; position_ is the offset of the next
		// batch.
		count_ = 100;
		iterator_ = null;
		stringWriter_ = new StringWriter();
		anyWriter_ = new AnyWriter(new PrintWriter(stringWriter_));
    }
    
	/**
     * Return the number of columns required
     *
     * @return int
     */
    public int getColumnCount() {
    	if (iterator_ != null) {
    		// With three names this adds 3*20/100, which is 0 in integer maths, so the count stays
    		// 3.
    		return columnNames_.length + columnNames_.length*20/100;
    	}
        return columnNames_.length;
    }
    
	/**
     * Return the number of rows required
     *
     * @return int
     */
    public int getRowCount() {
		return records_.size();
    }
    
    /**
     * Return the name of the column
     *
     * @return String
     */
    public String getColumnName(int column) {
		return columnNames_[column];
    }

    /**
     * Clear the table of data
     */
    public void clear() {
        if (iterator_ != null) {
	        try {
				iterator_.destroy();
			} catch(org.omg.CORBA.OBJECT_NOT_EXIST ex) {
				// ignore a already destroyed iterator
			} catch(org.omg.CORBA.COMM_FAILURE ex) {
				exHandler_.handleCommFailureException();
			} catch(org.omg.CORBA.TRANSIENT ex) {
				exHandler_.handleCommFailureException();
			}
			iterator_ = null;
		}
        
        int oldSize = records_.size();
        // A new Vector replaces the old one, so later appends start from row 0.
        records_ = new Vector();
        this.fireTableRowsDeleted(0, oldSize);    	
    }

    /**
     * Set the data to be displayed from an array of log records
     */
    public void setData(LogRecord[] records) {
    	// destroy the iterator, we aren't listing through it
        if (iterator_ != null) {
	        try {
				iterator_.destroy();
			} catch(org.omg.CORBA.OBJECT_NOT_EXIST ex) {
				// ignore a already destroyed iterator
			} catch(org.omg.CORBA.COMM_FAILURE ex) {
				exHandler_.handleCommFailureException();
			} catch(org.omg.CORBA.TRANSIENT ex) {
				exHandler_.handleCommFailureException();
			}
			iterator_ = null;
		}
        
        // Rows are appended, not replaced; callers wanting only new rows call clear first.
        int oldSize = records_.size();
        for (int i = 0; i < records.length; i++) {
			records_.addElement(records[i]);
        }
        this.fireTableRowsInserted(oldSize, records_.size());
    }

    /**
     * Set the data to be displayed from an iterator
     */
    public void setData(Iterator iterator) {
    	// destroy any iterator we have
        if (iterator_ != null) {
			// Unlike clear and the array setData, a CORBA failure here is not caught and goes to
			// the caller.
			iterator_.destroy();
			iterator_ = null;
		}
			
    	// set the iterator and get count to start with
    	iterator_ = iterator;
    	LogRecord[] recs = null;
		try {
			recs = iterator_.get(0, count_);
		} catch(org.omg.DsLogAdmin.InvalidParam ex) {
			System.err.println("Invalid Param Exception");
			return;
		}
		// Set to the number actually received; a short batch means the log is exhausted, so no
		// further fetches are made.
		position_ = recs.length;
		if (recs.length < count_) {
			iterator_ = null;
		}
				
        int oldSize = records_.size();
        for (int i = 0; i < recs.length; i++) {
			records_.addElement(recs[i]);
        }
        this.fireTableRowsInserted(oldSize, records_.size());
    }

    /**
     * GetValueAtRow for the table
     */
    public Object getValueAt(int row, int column) {
    	// do we need to fetch another group of records?
    	if (iterator_ != null && row > records_.size()*90/100) {
			LogRecord[] recs = null;
			try {
				recs = iterator_.get(position_, count_);
			} catch(org.omg.DsLogAdmin.InvalidParam ex) {
				
			} catch(org.omg.CORBA.OBJECT_NOT_EXIST ex) {
				// A vanished iterator just stops further fetching; rows already loaded stay.
				iterator_ = null;
			} catch(org.omg.CORBA.COMM_FAILURE ex) {
				iterator_ = null;
				clear();
				exHandler_.handleCommFailureException();
				return "";
			} catch(org.omg.CORBA.TRANSIENT ex) {
				iterator_ = null;
				clear();
				exHandler_.handleCommFailureException();
				iterator_ = null;
				return "";
			}
    		if (recs != null) {
				position_ += recs.length;
				// A short batch means the log is exhausted, so no more fetches are tried.
				if (recs.length < count_) {
					// no more records past this point
					iterator_ = null;
				}
				int oldSize = records_.size();
				for (int i = 0; i < recs.length; i++) {
					records_.addElement(recs[i]);
				}
				this.fireTableRowsInserted(oldSize, records_.size());
			}
		}
		
		if (row < records_.size() ) {
			LogRecord record = (LogRecord) (records_.elementAt(row));
			if (column == 0) {
				return Long.toString(record.id);
			} else if (column == 1) {
				long stop = TimeHelper.toJavaMillis(record.time);
				return formatter_.format(new Date(stop));
	  		} else {
	  			// A fresh writer per cell keeps earlier cells' text out of this one.
	  			stringWriter_ = new StringWriter();
	    		anyWriter_ = new AnyWriter(new PrintWriter(stringWriter_));
	    		anyWriter_.printAny(record.info, false);
        		return stringWriter_.toString();
        	}
		} else {
			return "";
		}
    }
}
