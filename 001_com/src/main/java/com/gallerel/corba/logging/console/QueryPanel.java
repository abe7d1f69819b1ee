/*
 * Runs a query typed by the user against the currently selected log and loads the matching records
 * into a table model that is passed in and shared with the caller. Both controls start disabled,
 * and setLog enables them only when it receives a non-null log, so the button can be pressed only
 * once a log is set. actionPerformed clears the table and shows a wait cursor. It then calls query
 * and sends each kind of CORBA failure to the exception handler or a message dialog. The finally
 * block restores the default cursor on every path.
 */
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
 * This class implements the Query Panel.
 *
 */
public final class QueryPanel
    extends JPanel
    implements ActionListener
{
    private LogObject            currentLog_;
    private LogRecordsTableModel recordsTblMdl_;
    private JTextField           queryText_;
    private JButton              execBtn_;
    private ExceptionHandler     exHandler_;


    /**
     * Constructor of the class.
     */
    public QueryPanel(ExceptionHandler  exHandler,
                      LogRecordsTableModel tblMdl) {
        super(new BorderLayout());

        exHandler_     = exHandler;
        recordsTblMdl_ = tblMdl;
        queryText_     = new JTextField();
        execBtn_       = new JButton("Execute Query");
        execBtn_.addActionListener(this);

        add(queryText_, BorderLayout.CENTER);
        add(execBtn_,   BorderLayout.EAST);

        queryText_.setEnabled(false);
        execBtn_.setEnabled(false);
    }


    /** {@inheritDoc} */
    public void actionPerformed(ActionEvent e) {

        String query = queryText_.getText();
        // An empty query asks for confirmation first. Declining returns before the table is
        // cleared, so the previous results stay on screen.
        if (query.compareTo("") == 0) {
            if (!LogMessage.showEmptyQueryConfirm()) {
                return;
            }
        }

        IteratorHolder  iterator = new IteratorHolder();
        LogRecord[]     records  = null;

        // currentLog_ must be non-null here, which the enabling done in setLog provides for button
        // presses.
        Log             log = (Log)currentLog_.getMyObject();

        try {
            // The table is cleared before the remote call, so any failure below leaves it empty
            // rather than showing stale records.
            recordsTblMdl_.clear();
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // The grammar name "EXTENDED_TCL" is sent with the user's text, and the holder
            // receives any iterator as an out parameter.
            records = log.query("EXTENDED_TCL", query, iterator);

            // When the log also returns an iterator, it holds the records past the returned array,
            // so the table shows the array first and then is fed from the iterator.
            if (iterator.value != null) {
                recordsTblMdl_.setData(records);
                recordsTblMdl_.setData(iterator.value);
            } else {
                recordsTblMdl_.setData(records);
            }
        } catch (InvalidGrammar grammar) {
            // Do nothing.
        } catch (InvalidConstraint constraint) {
            // This return is inside try, so the finally block still resets the cursor.
            LogMessage.showInvalidConstraintMessage();
            return;
        } catch (OBJECT_NOT_EXIST exist) {
            // The current log is wrapped so the handler can act on the selected tree object that
            // no longer exists.
            exHandler_.handleSelectedObjectNotExist(currentLog_,
                new ObjectNotExist(currentLog_));
        } catch (COMM_FAILURE | TRANSIENT e1) {
            // These specific system exceptions must be caught before SystemException; Java rejects
            // a subclass catch placed after its superclass.
            exHandler_.handleCommFailureException();
        } catch (SystemException ex) {
            Message msg = Message.getInstance();
            msg.showSystemException(ex);
        } finally {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }


    /**
     * Sets the current log.
     */
    public void setLog(LogObject log) {
        currentLog_ = log;
        // Switching logs, including to null, drops records from the previous log.
        recordsTblMdl_.clear();
        queryText_.setEnabled(log != null);
        execBtn_.setEnabled(log != null);
    }
}
