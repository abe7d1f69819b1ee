package com.gallerel.corba.atli2.ip.nio;

import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;
import com.gallerel.corba.atli2.ExecutorTask;
import com.gallerel.corba.atli2.ip.EventMessages;
import com.gallerel.corba.atli2.ip.IPPoolImplBase;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;

import org.omg.CORBA.BooleanHolder;

/**
 * Implements the common IP selection engine.
 * <p>
 * Uses the Selection Engine features provided by the NIO API to perform
 * input/output multiplexing of selectable channels on a single thread.
 * <p>
 * Simply put, the <code>SelectionEngine</code> needs to be informed of every
 * type of selectable channel exactly once. See <code>Selectable</code> on
 * exactly which kinds of channels are supported.
 */
public class SelectionEngine {

    // Signals the management of the various states the SelectionEngine can
    // be into at any given time.
    interface SelectionState {
        // When no activity within the engine is in progress.
        public static final int QUIESCENT   = 0;

        // When adding/removing interest sets to/from the selection key.
        public static final int UPDATING    = 1;

        // When a selection operation is in progress.
        public static final int SELECTING   = 2;

        // When dispatching the result of the selection operation.
        public static final int DISPATCHING = 4;

        // When the selector has been closed.
        public static final int CLOSED      = 8;
    }

    // Associated ATLI2 IP pool management object for this selection engine.
    private IPPoolImplBase m_pool;

    // NIO Selector.
    private Selector m_selector;

    // Head and tail of the linked list of pending updates of the
    // interest set for the selectable channels.
    private PendingSelectable m_queued_selectables_head;
    /**
     * The queue is appended under mutex() by any thread and detached whole by the selection
     * thread, so head and tail are either both null or both set.
     */
    private PendingSelectable m_queued_selectables_tail;

    // Finite state machine.
    private FiniteStateMachine m_finite_state_machine;

    // Message of the IOException thrown by select() when the call is
    // interrupted; the selection is then simply retried.
    private static final String INTERRUPTED_SYSTEM_CALL_MSG =
        "Interrupted system call";

    /**
     * SelectionEngine constructor.
     *
     * @param pool  The associated ATLI2 IP pool object.
     */
    public SelectionEngine(IPPoolImplBase pool) {
        // The selector is not opened here; until start() succeeds, selector() returns null and
        // stop() does nothing.
        m_pool = pool;
        // The state machine starts QUIESCENT, so requests queued before the first cycle do not
        // wake the selector; the first update phase still picks them up.
        m_finite_state_machine = new FiniteStateMachine();
    }

    /**
     * Provides this <code>SelectionEngine</code> as a string.
     *
     * @return The state of this <code>SelectionEngine</code> as a string 
     *         object.
     */
    public String toString() {
        
        // Only the selector is shown; the queue and the state machine are left out of this string.
        return new StringBuffer()

            // Start.        
            .append("SelectionEngine[")

            // This fragment describes the underlying NIO selector.
            .append("selector")
            .append(m_selector)

            // Terminator.
            .append("]")

            // As a converted string.
            .toString();
    }

    /**
     * This <code>SelectionEngine</code> is its own synchronization point.
     */
    final Object mutex() {
        // The queue and the state machine share this lock, so a queued request and the wakeup
        // decision made after it are one atomic step.
        return this;
    }

    /**
     * Returns the underlying selector associated with this instance.
     * <p>
     * Package-only access.
     *
     * @return The <code>Selector</code> object instance.
     */
    final Selector selector() { 
        // Null before start() and after a failed Selector.open().
        return m_selector;
    } 

    /**
     * Starts the selection engine.
     */
    void start() {

        // Create the underlying selector object.
        try {
            // On failure the error is logged and m_selector stays null, so no selection task is
            // started.
            m_selector = Selector.open();
        } catch (IOException ex) {

            // Creation of selector failed.
            m_pool
                .transport()
                .per_orb_state()
                .log_message(
                    6,
                    (short) 64,
                    EventMessages.SELECTOR_CREATION_FAILED_MSG,
                    ex.getMessage()
                );
        }

        // With no selector the engine stays inert; later pending_selectable() calls still queue,
        // but the state stays QUIESCENT and no wakeup is attempted.
        if (m_selector != null) {

            // Launch a thread to manage selection tasks.
            m_pool.pool_executor().execute_reserved(new SelectionExecutorTask());
        }
    }

    /**
     * Stops the selection engine.
     */
    void stop() {

        // If the selector failed to get created for whatever reason,
        // abort this operation.
        if (m_selector != null) {

            // Initiate selection closure.
            if (m_finite_state_machine.initiate_close()) {

                // Wakeup the selection thread, if it is currently blocked on
                // select().
                m_selector.wakeup();
            }
        }
    }
    
    /**
     * Everytime a transport needs to modify the interest set associated
     * with a socket channel it needs to inform this routine so that the
     * processing occurs asynchronously with a selection operation.
     * <p>
     * Accepts the item to be managed and its associated interest set, if
     * interested in receiving selection events. The set can be one of these
     * values as defined by the OP_XXXX values in <code>SelectionKey</code>.
     * <ul>
     * <li> OP_ACCEPT
     * <li> OP_CONNECT 
     * <li> OP_READ
     * <li> OP_WRITE
     * </ul>
     * <p>
     * You can use the logical OR operator to group together several events
     * to include in the interest set. However, be careful that you are 
     * associating the interest set with the correct kind of channel. For 
     * example a channel opened in accept mode might only listen for the 
     * OP_ACCEPT event, whereas a channel opened in connected mode might 
     * only listen for OP_READ or OP_WRITE events.
     * <p>
     * The disposition allows the following operations on the input
     * selectable channel:
     * <ul>
     * <li> 0 (register): Register the channel for selection events with the
     *                interest set. Triggers the <code>registered()</code> 
     *                callback.
     * <li> 1 (enable): Add the interest set to the current selection. Triggers
     *              the <code>interest_set_updated()</code> callback.
     * <li> 2 (disable): Remove the interest set from the current selection. 
     *               Triggers the <code>interest_set_updated()</code> 
     *               callback.
     * <li> 4 (unregister): Cancels the key of the channel. Triggers the 
     *                  <code>cancelled()</code> callback.
     * </ul>
     *
     * @param item          An object implementing the 
     *                      <code>Selectable</code> interface.
     * @param interest_set  The updated interest set.
     * @param disposition   How the input interest set is interpreted.
     */
    void pending_selectable(
        Selectable item, 
        int interest_set,
        int disposition
    ) { 
        // Create a new entry with the selectable object of interest and
        // its associated interest set.
        PendingSelectable pending =
            new PendingSelectable(item, interest_set, disposition);

        // Protect changes to the list while it is being updated.
        synchronized (mutex()) {

            // Is the list empty?
            if (m_queued_selectables_head == null) {

                // The list is empty, initialize the head and tail.
                m_queued_selectables_tail = pending;
                // Head and tail both point at the single new entry; a later append only moves the
                // tail.
                m_queued_selectables_head = pending;
            } else {

                // The list is not empty, append to the tail.
                m_queued_selectables_tail.next(pending);
                // Entries are kept in arrival order, so two requests for the same channel are
                // applied in the order they were made.
                m_queued_selectables_tail = pending;
            }

            // Check if we can try to wake up the selector.
            if (m_finite_state_machine.wakeup_selection()) {

                // Wakeup the selection thread, if it is currently blocked on select().
                m_selector.wakeup();
            }
        }
    }

    /* Finite State Machine Manager for the <code>SelectionEngine</code>.
     * <p>
     * Allows the currently running <code>SelectionEngine</code> to manage its
     * selection operation in a consistent state manner and permits the update 
     * of the interest set of new channels. 
     * 
     */
    private class FiniteStateMachine {

        // Current selection state.
        private int m_selection_state;

        // Closure initiation flag.
        private boolean m_pending_close;

        // Constructor.
        FiniteStateMachine() {

            // Initial values.
            m_selection_state = SelectionState.QUIESCENT;
        }

        /**
         * Called by the <code>SelectionExecutorTask</code> to signify the 
         * start of an update cycle. 
         * <p>
         * If closure has been initiated, the selector can be closed by this
         * method, internally.
         *
         * @return Whether selection is not yet closed with the underlying NIO
         *         API.
         */
        final boolean iterate_cycle() {

            // Set when closure was initiated.
            boolean closing = false;

            // Protect access to state within the finite state machine.
            synchronized (mutex()) {

                // Closure signalled if closure initiated.
                if (m_pending_close) {

                    // Set state to "closed".
                    m_selection_state = SelectionState.CLOSED;
                    // Once CLOSED, wakeup_selection() returns false, so later requests never call
                    // wakeup() on the closed selector.
                    closing = true;
                } else {

                    // Entering the "update" state in which we will be
                    // adding new items to the selector.
                    m_selection_state = SelectionState.UPDATING;
                }
            }

            // If closure initiated. As we should be outside the lock now, 
            // it is safe to close the selector.
            if (closing) {

                // Close the selector.
                try {
                    // Closed outside mutex() so threads queueing requests are not held up by the
                    // close; no cycle follows, so the selector is not used again on this path.
                    m_selector.close();
                } catch (IOException ex) {

                    // Warn of failure.
                    m_pool
                        .transport()
                        .per_orb_state()
                        .log_message(
                            106,
                            (short) 16,
                            EventMessages.SELECTOR_CLOSE_FAILED_MSG,
                            ex.getMessage()
                        );
                }
            }

            // Allow the cycle to start unless closing.
            return !closing;
        }

        /**
         * Called by the <code>SelectionExecutorTask</code> when ready
         * to enter a blocking select() on the underlying NIO API.
         */
        final void initiate_selection() {

            // Protect access to state within the finite state machine.
            synchronized (mutex()) {

                // Mark as selecting state.
                m_selection_state = SelectionState.SELECTING;
            }
        }

        /**
         * Returns whether we are ok interrupting the NIO select() at
         * this time.
         *
         * @return Whether this <code>SelectionEngine</code> will use 
         *         the wakeup() routine of the underlying NIO selection
         *         API.
         */
        final boolean wakeup_selection() {

            // Protect access to state within the finite state machine.
            boolean i_wakeup = false;
            // UPDATING counts too: a request queued after the queue was detached for this cycle
            // still makes the next select() return at once, so it is not left waiting for an
            // unrelated event.
            synchronized (mutex()) {

                // Wakeup only in these two states.
                i_wakeup =
                    (m_selection_state == SelectionState.SELECTING) ||
                    (m_selection_state == SelectionState.UPDATING);
            }
            // False while QUIESCENT, DISPATCHING or CLOSED; requests made then are picked up by
            // the next update phase without a wakeup.
            return i_wakeup;
        }

        /**
         * Update of the state from the <code>SelectionExecutorTask</code>
         * that marks the end of the select() from the 
         * NIO API in order to perform a dispatching operation.
         */
        final void selection_complete() {

            // Protect access to state within the finite state machine.
            synchronized (mutex()) {

                // When selection is finished, we can start dispatching.
                m_selection_state = SelectionState.DISPATCHING;
            }
        }

        /**
         * Sets the state of the finite state machine in the
         * closing mode so that the selector gets closed at the start
         * of the next cycle.
         *
         * @return Whether the "DISPATCHING" state is not currently set.
         */
        final boolean initiate_close() {

            // Protect access to state within the finite state machine.
            boolean not_dispatching = false;
            // The flag is set even while dispatching; it takes effect the next time
            // iterate_cycle() runs.
            synchronized (mutex()) {

                // Trigger a close.
                m_pending_close = true;

                // No wakeup needed when in dispatching mode.
                not_dispatching = 
                    (m_selection_state != SelectionState.DISPATCHING);
            }
            // While DISPATCHING the selection thread is not blocked in select(), so no wakeup is
            // needed; it sees the flag at its next cycle.
            return not_dispatching;
        }

        // For debugging purposes, gets the state of the finite state machine
        // as a string.
        public String toString() {

            // Start.
            return new StringBuffer()

                // State.
                .append("FiniteStateMachine[")
                .append("selection_state=")
                .append(m_selection_state)

                // Terminator.
                .append("]")
                .toString();
        }
    }

    /**
     * Private executor task managed by the worker pools as defined by
     * the <code>ExecutorTask</code> interface. Multiple instances of this
     * class could exist at one time in a pool. Only one instance will be 
     * doing updates and selects in a serial manner while others will be
     * dispatching the processing of the selectables.
     */
    private class SelectionExecutorTask implements ExecutorTask {

        // Whether this task still holds a reserved thread.
        private BooleanHolder m_reserved_thread;

        /**
         * Called by the executor to run the selection cycle.
         *
         * @return Whether the thread is still reserved.
         */
        public boolean execute() {

            // Mark the thread as being reserved, temporarily.
            m_reserved_thread = new BooleanHolder(true);

            // Any exception ends the loop and is logged; the state machine is left as it was and
            // no new cycle starts from this task.
            try {
                // Becomes false when this thread runs the dispatched work itself, leaving the
                // follower task to run the next cycle.
                boolean keep_doing_updates_select_and_dispatch = true;

                // Iterate while making sure we are not terminating the
                // selection service.
                while (
                    keep_doing_updates_select_and_dispatch &&
                    m_reserved_thread.value && 
                    m_finite_state_machine.iterate_cycle()
                ) {

                    // Update the interest set if anything changes.
                    update_phase();
    
                    // Blocks on select.
                    select_phase();

                    // Dispatches the selected keys.
                    keep_doing_updates_select_and_dispatch = dispatch_phase();
                }
            } catch (Exception ex) {
        
                // Select failed.
                m_pool
                    .transport()
                    .per_orb_state()
                    .log_message(
                        7,
                        (short) 64,
                        EventMessages.SELECT_FAILED_MSG,
                        ex.getMessage()
                    );
            }

            // Whether the thread is still reserved by this task.
            return m_reserved_thread.value;
        }

        /**
         * Returns whether the thread executing this task is reserved.
         *
         * @return Whether the thread was reserved upon execution.
         */
        public final boolean is_reserved() { 
            // Throws NullPointerException if called before execute() has created the holder.
            return m_reserved_thread.value;
        }
        
        /**
         * Completes registering, enabling, disabling and closing of 
         * selectables. All <code>interest_set_updated()</code>,
         * <code>registered()</code> and <code>cancelled()</code> 
         * notifications are called synchronously from here.
         * <p>
         * This method can only be called from the <code>execute()</code>
         * method.
         *
         * @exception Exception For any errors during update operations.
         */
        private final void update_phase() throws Exception {

            // Local copy of selectables in need of an update and then
            // creates a new list for subsequent selectables managed.
            PendingSelectable queued_selectables = null;

            // Protect locally.
            synchronized (mutex()) {

                // Are there any items to process?
                if (m_queued_selectables_head != null) {

                    // Use the head object.
                    queued_selectables = m_queued_selectables_head;

                    // Empties the list by resetting the head and tail 
                    // references.
                    m_queued_selectables_head = 
                        m_queued_selectables_tail = null;
                }
            }

            // Manage selectables from the fetched list head until the tail.
            while (queued_selectables != null) {

                // Get the key for this selectable.
                SelectionKey key = queued_selectables.selectable().key();

                // The disposition codes are the ones listed on pending_selectable(): 0 register, 1
                // enable, 2 disable, 4 cancel; any other value changes nothing but still reaches
                // complete().
                switch (queued_selectables.disposition()) {

                    // Register the channel with the requested interest set.
                    case 0:

                        // The selectable is attached to the new key.
                        key = queued_selectables.selectable().channel().register(
                                m_selector,
                                queued_selectables.interest_set(),
                                queued_selectables.selectable()
                            );
                        // For a registration, the key read before the switch is replaced by the
                        // one register() returns, and that key reaches registered().
                        break;

                    // Enable an interest set into the selection process. 
                    case 1:

                        // Adds the input interest set to the one already enabled.
                        // Ignored when the key is no longer valid.
                        if (key.isValid()) {

                            // Update the key.
                            int interest_set = key.interestOps() | queued_selectables.interest_set();
                            // For example, with OP_READ (1) set and OP_WRITE (4) requested, the
                            // key becomes 5.
                            key.interestOps(interest_set);

                            // Save updated interest set into pending selectable for the
                            // completion callback.
                            queued_selectables.interest_set(interest_set);

                        }
                        // On an invalid key the requested set, not the current one, reaches
                        // interest_set_updated().
                        break;

                    // Disable an interest set from the selection process. 
                    case 2:

                        // Removes the input interest set from the already enabled ones.
                        // Ignored when the key is no longer valid.
                        if (key.isValid()) {

                            // Update the key.
                            int interest_set = key.interestOps() & ~queued_selectables.interest_set();
                            // For example, with interest 5 and OP_WRITE (4) removed, the key
                            // becomes 1, which is OP_READ.
                            key.interestOps(interest_set);

                            // Save updated interest set into pending selectable for the
                            // completion callback.
                            queued_selectables.interest_set(interest_set); 
                        }
                        // The callback then receives the whole remaining set, not only the bits
                        // that were removed.
                        break;

                    // Cancels the key so that no selection notifications are generated.
                    case 4:

                        // Cancel the key.
                        key.cancel();
                        // Cancel only marks the key; the channel is deregistered during the next
                        // select().
                        break;

                    // Do nothing.
                    default:
                }

                // Completes the processing of the input selectable.
                queued_selectables.complete(key);

                // Go to next selectable.
                queued_selectables = queued_selectables.next();
            }
        }

        /**
         * Blocks on the NIO selection API.
         *
         * @exception Exception For errors during select() operations.
         */
        private final void select_phase() throws Exception {

            // Update the state of the finite state machine.
            m_finite_state_machine.initiate_selection();
            
            // Select again as long as the call gets interrupted.
            boolean keep_selecting = false;
            // Repeats only when the IOException message is exactly INTERRUPTED_SYSTEM_CALL_MSG;
            // any other IOException ends the selection loop in execute().
            do {
                // Select() performs a blocking operation on the selector.
                try {
                    // Returns early on wakeup() from pending_selectable() or stop(), possibly with
                    // no keys selected.
                    m_selector.select();

                    // Update the state of the finite state machine.
                    m_finite_state_machine.selection_complete();
                    // DISPATCHING is set only after a normal return, never after an interrupted
                    // select.
                    keep_selecting = false;
                } catch (IOException ex) {

                    // Keep selecting if this is an interrupted call.
                    if (INTERRUPTED_SYSTEM_CALL_MSG.equals(ex.getMessage())) {
                        // The state stays SELECTING, so a wakeup during the retry is still
                        // delivered.
                        keep_selecting = true;

                    // Rethrow any other errors.
                    } else {
                        // Leaves the state as SELECTING; execute() logs the error and the loop
                        // ends.
                        throw ex;
                    }
                }
            } while (keep_selecting);
        }

        /**
         * Process all the keys that are ready after the select()
         * completes into a chain of workitems and hands them over to the
         * pool executor together with a follower task.
         *
         * @return Whether this thread keeps running the selection cycle.
         */
        private final boolean dispatch_phase() throws Exception {

            // Whether this thread keeps running the selection cycle.
            boolean use_only_one_thread = true;

            // Group as many keys together into one workitem.
            WorkItem lifo_queue = null;

            // Any keys ready this time around?
            if (m_selector.selectedKeys().size() > 0) {
                                                                             
                // Grab an iterator over the selected keys.
                Iterator key_iterator = m_selector.selectedKeys().iterator();

                // As long as there are keys ready, manage each separately.
                while (key_iterator.hasNext()) {
                    
                    // Gets the selectable attached to the current key.
                    Selectable selectable = (Selectable) (((SelectionKey) key_iterator.next()).attachment());

                    // Each ready() may add items to the chain or hand it back unchanged; the grown
                    // chain is passed to the next key.
                    lifo_queue = selectable.ready(lifo_queue);

                    // Remove from the selected set since processed.
                    key_iterator.remove();
                }
            }

            // One or more application-level work items must be dispatched in the context
            // of the pool executor.
            if (lifo_queue != null) {

                // Set by the executor when the work is to be executed by this thread.
                BooleanHolder dispatched = new BooleanHolder();

                // Follower task that may take over the selection cycle.
                SelectionExecutorTask follower = new SelectionExecutorTask();

                // Dispatch it to help with the processing of existing entries by
                // running it as a follower.
                if (m_pool.pool_executor().execute_follower(
                        follower,
                        lifo_queue,
                        dispatched,
                        m_reserved_thread
                    )) {

                    // Does this thread have to execute the work itself?
                    if (dispatched.value) {

                        // Execute the work items on this thread and leave the
                        // selection cycle.
                        execute_deferred_work(lifo_queue);
                        // This thread now runs application work, so it leaves the loop and the
                        // follower takes over selection.
                        use_only_one_thread = false;
                    }

                // An error occured when submitting the follower.
                } else {

                    // Stop the selection cycle and release the reservation.
                    use_only_one_thread = false;
                    // Clearing the shared holder also stops the while condition in execute() and
                    // becomes its return value.
                    m_reserved_thread.value = false;

                    // Warn of spawning failure.
                    m_pool
                        .transport()
                        .per_orb_state()
                        .log_message(
                            8,
                            (short) 64,
                            EventMessages.NO_ASYNCH_EXECUTION_RESOURCE_MSG
                        );
                }
            }

            // Return whether this thread keeps running the selection cycle.
            return use_only_one_thread;
        }

        /**
         * Executes the workitems left behind by the dispatch on the
         * current thread.
         *
         * @param workitem_holder  The workitem to execute.
         */
        private final void execute_deferred_work(WorkItem workitem_holder) {

            // Always execute any work items that we leave behind
            try { 

                // The returned status is not acted upon.
                if (workitem_holder.execute() == WorkItemStatus.STOP_WORKING) {}
            } catch (Exception ex) {

                // Ignore errors during execution of the workitems.
            }
        }
    }

    /**
     * Small storage data structure for pending operations on
     * <code>Selectable</code> objects, kept in a linked list until
     * the update phase of the selection engine processes them.
     */
    private static class PendingSelectable {

        // Selectable object currently pending. Same as what selection
        // key is attached to later.
        private Selectable m_selectable;

        // The current interest set to be set or the one that was updated later.
        private int m_interest_set;

        // The disposition applied to the selectable.
        private int m_disposition;

        // Status of the completion.
        private boolean m_complete;

        // Reference to the next selectable in the linked list, if any. 
        private PendingSelectable m_next;

        // Constructor.
        PendingSelectable(
            Selectable selectable,
            int interest_set,
            int disposition
        ) {

            // Pick appropriate settings.
            m_selectable = selectable;
            // Stored as given; for enable and disable, the update phase overwrites it with the
            // key's resulting set.
            m_interest_set = interest_set;
            // Kept as given, so complete() makes the callback that matches the original request.
            m_disposition = disposition;
        }

        /**
         * Allows a completion to perform an action on a pending selectable.
         *
         * @param key         The new key that was either unchanged 
         *                    or newly allocated.
         */
        void complete(SelectionKey key) {

            // Take the disposition the same one as the requester wanted
            // at the start of the operation.
            switch (m_disposition) {

                // Key was just created by the registration. 
                case 0:

                    // The key as passed in the input arguments.
                    m_selectable.registered(key);
                    // For a registration, this is the key returned by register().
                    break;

                // Interest operation was updated. 
                case 1:
                // Enable and disable both report the interest set the update phase last stored.
                case 2:

                    // The updated interest set. 
                    m_selectable.interest_set_updated(m_interest_set);
                    // The set may be the key's full set rather than the delta that was requested.
                    break;

                // Key was cancelled. 
                case 4:

                    // Tell application that the channel is being forgotten. 
                    m_selectable.cancelled();
                    // The key was cancelled just before this, so the selectable can release its
                    // channel here.
                    break;

                // Unknown dispositions produce no callback.
                default:
                    // Do nothing on an unknown action.
            }
        }

        // Accessors for the various purposes in the selection engine.

        final Selectable selectable() {
            // Also the object attached to the key at registration, which dispatch_phase() casts
            // back from attachment().
            return m_selectable;
        }

        /**
         * Before the update phase, the requested set; after enable or disable on a valid key, the
         * resulting set.
         */
        final int interest_set() {
            return m_interest_set;
        }

        /**
         * Used only by the update phase, before complete() reports the value.
         */
        final void interest_set(int i_interest_set) {
            m_interest_set = i_interest_set;
        }

        /**
         * Read both by the update phase and by complete(), so the two act on the same code.
         */
        final int disposition() {
            return m_disposition;
        }

        /**
         * Null at the end of a detached list.
         */
        final PendingSelectable next() {
            return m_next;
        }

        /**
         * Called only under mutex() while appending to the queue.
         */
        final void next(PendingSelectable i_next) {
            m_next = i_next;
        }
    }
}
