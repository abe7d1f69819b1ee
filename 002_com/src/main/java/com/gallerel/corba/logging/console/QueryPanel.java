package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.ExceptionHandler;
import com.gallerel.corba.notify.console.Message;
import com.gallerel.corba.notify.console.ObjectNotExist;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;
import org.omg.DsLogAdmin.InvalidConstraint;
import org.omg.DsLogAdmin.InvalidGrammar;
import org.omg.DsLogAdmin.IteratorHolder;
import org.omg.DsLogAdmin.Log;
import org.omg.DsLogAdmin.LogRecord;

/**
 * <code>QueryPanel</code> is a <code>JPanel</code> with one text field
 * plus a button, used to query a Log, for the <i>Logging Console</i>. 
 *
 * <p> The content of the text field must follow the syntax of the
 * <i>Extended Trader Constraint Language</i>.
 * 
 * <p> The user press the query button to start the corresponding
 * operation on the current selected <code>Log</code>. This operation
 * is synchronous and a clock icon is displayed during the
 * <code>query</code> operation is executed. The result is written
 * into the log record table model.
 */
public final class QueryPanel extends JPanel implements ActionListener {

    /**
     * Reference to the current Log.
     */
    private LogObject currentLog_;

    /**
     * Reference to the Log Record Table Model.
     */
    private LogRecordsTableModel recordsTblMdl_;

    /**
     * Text field.
     */
    private JTextField queryText_;

    /**
     * Button.
     */
    private JButton execBtn_;

    /** 
     * The exception handler.
     */
    private ExceptionHandler exHandler_;

    /**
     * Constructor that initializes all GUI compnents and internal
     * fields.
     *
     * @param exHandler Exception handler.
     * @param tblMdl    Table model used to display the result of the
     *                             query operation.
     */
    public QueryPanel(ExceptionHandler exHandler, 
                      LogRecordsTableModel tblMdl) {
        super(new BorderLayout());
        exHandler_ = exHandler;
        recordsTblMdl_ = tblMdl;

        queryText_ = new JTextField();
        execBtn_ = new JButton("Execute Query");
        execBtn_.addActionListener(this);

        add(queryText_, BorderLayout.CENTER);
        add(execBtn_, BorderLayout.EAST);

        // Both controls start disabled, so no query can run until setLog supplies a non-null log;
        // actionPerformed relies on this when it dereferences currentLog_.
        queryText_.setEnabled(false);
        execBtn_.setEnabled(false);
    }    

    /**
     * Method to set or unset the Log this panel operates on.
     *
     * @param log The log this panel operates on.
     */
    public void setLog(LogObject log) {
        currentLog_ = log;
        // The table is cleared even when the log is unchanged or null, so records from a previous
        // log never stay on screen under a new selection.
        recordsTblMdl_.clear();
        queryText_.setEnabled(log != null);
        execBtn_.setEnabled(log != null);
    }

    /**
     * Main action is the query.
     */
    public void actionPerformed(ActionEvent e) {

        String query = queryText_.getText();

        // An empty constraint goes to the server only after the user confirms it in the dialog;
        // declining leaves the table and cursor as they were.
        if(query.compareTo("") == 0) {
            // Show a confirming dialog box to keep going or not.
            if(!LogMessage.showEmptyQueryConfirm()) {
                return;
            }
        }

        IteratorHolder iterator = new IteratorHolder();
        LogRecord[] records = null;
        // currentLog_ is assumed non-null here; the button is enabled only while a log is set.
        Log log = (Log)currentLog_.getMyObject();

        try {
            // The table is cleared before the call, so a failed query leaves it empty rather than
            // showing stale results.
            recordsTblMdl_.clear();
            // Make sure the waiting cursor will be visible during
            // the synchronous query execution.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
            // The grammar name is fixed, so InvalidGrammar is not expected; the user's text only
            // affects InvalidConstraint.
            records = log.query("EXTENDED_TCL", query, iterator);
            // When the server also hands back an iterator, it holds the records past the returned
            // array, so the table model is given the array first and then the iterator.
            if(iterator.value != null) {
                recordsTblMdl_.setData(records);
                recordsTblMdl_.setData(iterator.value);
            }
            else {
                recordsTblMdl_.setData(records);
            }
        }
        catch(InvalidGrammar ex) {
            // It should not be possible to get this exception since
            // the grammar name is fixed.
        }
        catch(InvalidConstraint ex) {
            LogMessage.showInvalidConstraintMessage();
        }
        catch(OBJECT_NOT_EXIST ex) {
            // Reports the selected log as gone so the handler can update the tree; COMM_FAILURE
            // and TRANSIENT are caught before the general SystemException and both go to the same
            // handler.
            exHandler_.handleSelectedObjectNotExist
                (currentLog_, 
                 new com.gallerel.corba.notify.console.ObjectNotExist
                 (currentLog_));
        }
        catch (COMM_FAILURE ex) {
            exHandler_.handleCommFailureException();
        }
        catch (TRANSIENT ex) {
            exHandler_.handleCommFailureException();
        }
        catch(SystemException ex) {
            Message msg = Message.getInstance();
            msg.showSystemException(ex);
        }
        finally {
            // The cursor is reset whether the query succeeded or not.
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
        }
    }

}
