/*
 * Collects message acknowledgements per consumer for one session and sends them to the server in
 * bulk through a ServerReceiveBox. Per-consumer records live in a growable table and move between
 * a singly linked free list and a doubly linked busy list. addFindAcknowledge or newAcknowledge
 * hands a record out, and freeAcknowledge returns it. Each added ack raises a session-wide count,
 * and a non-transacted session flushes every busy record once the count or time limit is reached.
 * The second constructor wraps ack arrays decoded by read, and only numberOfAcks and getBulkAcks
 * use them.
 */
package com.gallerel.jms.core;

import com.gallerel.messaging.IT_JMS.ServerReceiveBox;
import com.gallerel.messaging.IT_JMS.SessionAckData;

import javax.jms.JMSException;

import org.omg.CORBA.SystemException;

public class SessionAcks
{
    /**
     * Per-consumer handle: addAck queues a message number, and doPendingAcks sends only this
     * consumer's queue.
     */
    public interface ConsumerAcks
    {
	public long getConsumerNumber();
	public void addAck(long n) throws JMSException;
	public void reset();
	public void doPendingAcks() throws JMSException;
    }

    protected Object[] _bulkAcks;
    protected int _numAcks;
    protected int _numConsumers;
    protected boolean _transacted;
    /**
     * Milliseconds of the last session-wide flush; it holds Long.MAX_VALUE until the first flush.
     */
    protected long _lastAckToServer = Long.MAX_VALUE;
    protected ConsumerAcksImpl[] _table;
    /**
     * Linked through _next only; its head is always the next record that newAcknowledge hands out.
     */
    protected ConsumerAcksImpl _freeList;
    /**
     * Linked both ways through _next and _prev so free can unlink a record from the middle.
     */
    protected ConsumerAcksImpl _busyList;
    protected ServerReceiveBox _receiveBox;

    class ConsumerAcksImpl implements ConsumerAcks
    {
	private long _consumer;
	private long[] _msgNums;
	private int _msgIndex;
	private ConsumerAcksImpl _next;
	private ConsumerAcksImpl _prev;
	ConsumerAcksImpl(ConsumerAcksImpl next)
	{
	    _next = next;
	    _msgNums = new long[20];
	}
	public long getConsumerNumber()
	{
	    return _consumer;
	}
	public void addAck(long n) throws JMSException
	{
	    // The queue doubles when full, so the 21st ack grows the array from 20 to 40 slots.
	    if (_msgIndex == _msgNums.length) {
		long[] tmp = new long[_msgNums.length * 2];
		System.arraycopy(_msgNums, 0, tmp, 0, _msgNums.length);
		_msgNums = tmp;
	    }
	    _msgNums[_msgIndex++] = n;
	    // Every ack also counts toward the session total, which may flush all consumers right
	    // here.
	    incrementAcks();
	}
	public void doPendingAcks() throws JMSException
	{
	    if (!_transacted && hasAcks()) {
		synchronized (SessionAcks.this) {
		    try {
			// Only the filled part is sent: with 3 acks queued in a 20-slot array, 3 numbers go
			// out.
			long[] acks = new long[_msgIndex];
			System.arraycopy(_msgNums, 0, acks, 0, acks.length);
			_receiveBox.bulkAcknowledge(_consumer, acks);
		    } catch (SystemException ex) {
			throw RemoteException.mapSystemException(ex);
		    } finally {
			// The queue is cleared in finally, so its acks are dropped even when the send fails.
			reset();
		    }
		}
	    }
	}
	public void reset()
	{
	    _msgIndex = 0;
	}

	boolean hasAcks()
	{
	    return _msgIndex > 0;
	}

	SessionAckData getData()
	{
	    SessionAckData sad = new SessionAckData();
	    sad.consumer = _consumer;
	    sad.acks = new long[_msgIndex];
	    System.arraycopy(_msgNums, 0, sad.acks, 0, _msgIndex);
	    for (int k = 0; k < _msgIndex; ++k) {

	    }
	    // Copying the data also empties the queue, so each ack is handed out once.
	    reset();
	    return sad;
	}
	void free()
	{
	    _consumer = 0;
	    // A freed record gets -1, so hasAcks reports false for it.
	    _msgIndex = -1;
	    if (null!=_prev) {
		_prev._next = _next;
	    }
	    if (null!=_next) {
		_next._prev = _prev;
	    }
	    // When the record is the busy head, the head moves to its successor.
	    if (SessionAcks.this._busyList==this) {
		SessionAcks.this._busyList = _next;
	    }
	    _next = SessionAcks.this._freeList;
	    SessionAcks.this._freeList = this;
	    --SessionAcks.this._numConsumers;
	}
	/**
	 * Precondition: this record must be the current free-list head, because the head is advanced
	 * without checking; newAcknowledge keeps this rule.
	 */
	void occupy(long consumer)
	{
	    _consumer = consumer;
	    _msgIndex = 0;
  	    SessionAcks.this._freeList = SessionAcks.this._freeList._next;
	    _prev = null;
	    _next = SessionAcks.this._busyList;
	    if (null!=SessionAcks.this._busyList) {
		SessionAcks.this._busyList._prev = this;
	    }
	    SessionAcks.this._busyList = this;
	    ++SessionAcks.this._numConsumers;
	}
    }
    public SessionAcks(ServerReceiveBox sb, boolean transacted)
    {
	_table = new ConsumerAcksImpl[10];
	initTable(_table, 0);
	_receiveBox = sb;
	_transacted = transacted;
    }
    public SessionAcks(Object[] allAcks)
    {
	_bulkAcks = allAcks;
    }
    public Object[] getBulkAcks()
    {
	return _bulkAcks;
    }
    /**
     * Decoded acks count as each array's length less one, so arrays of lengths 3 and 5 give 6;
     * otherwise the running session count is returned.
     */
    public int numberOfAcks()
    {
	if (_bulkAcks != null) {
	    int ct = 0;
	    for (int k = 0; k < _bulkAcks.length; ++k) {
		long[] cons = (long[])_bulkAcks[k];
		ct += cons.length - 1;
	    }
	    return ct;
	}
	return _numAcks;
    }
    /**
     * Each new record links to the one made before it, so the last slot becomes the free-list head
     * and the chain runs back through the new slots to the old head.
     */
    private void initTable(ConsumerAcksImpl[] cans, int from)
    {
	int len = cans.length;
	ConsumerAcksImpl last = _freeList;
	for (int k = from; (k < cans.length); ++k) {
	    cans[k] = new ConsumerAcksImpl(last);
	    last = cans[k];
	}
	_freeList = cans[cans.length - 1];
    }
    private void doubleTable()
    {
	// newAcknowledge calls this only when the free list is empty, so the new slots end their chain
	// at null; a table of 10 grows to 20, with slot 19 as the new head.
	ConsumerAcksImpl[] cans = new ConsumerAcksImpl[_table.length * 2];
	for (int k = 0; k < _table.length; ++k) {
	    cans[k] = _table[k];
	}
	initTable(cans, _table.length);
	_table = cans;
    }
    boolean hasPendingAcks()
    {
	return _numAcks > 0;
    }
    /**
     * Sends every busy consumer's queue in one call; the count is zeroed and the time stamped in
     * finally, even when the send fails.
     */
    synchronized void doPendingAcks() throws JMSException
    {
	try {
	    _receiveBox.bulkAcknowledgeSession(getAckSeq());
	} catch (org.omg.CORBA.SystemException ex) {
	    throw RemoteException.mapSystemException(ex); 
	} finally {
	    _numAcks = 0;
	    _lastAckToServer = System.currentTimeMillis();
	}
    }
    void incrementAcks() throws JMSException
    {
	++_numAcks;
	// Transacted sessions never flush here, while others flush when the count hits
	// MAX_PENDING_ACKS or ACKS_WINDOW has passed since the last flush.
	if ((!_transacted) &&
	    ((_numAcks == com.gallerel.jms.Configuration.MAX_PENDING_ACKS) ||
	     (System.currentTimeMillis() > 
	      _lastAckToServer + com.gallerel.jms.Configuration.ACKS_WINDOW))) {
	    doPendingAcks();
	}
    }
    public synchronized ConsumerAcks addFindAcknowledge(long consumerNumber)
    {
	ConsumerAcksImpl ac = _busyList;
	// Linear search of the busy list; an unknown consumer gets a fresh record.
	while ((null != ac) && (ac.getConsumerNumber() != consumerNumber)) {
	    ac = ac._next;
	}
	return (null == ac ? newAcknowledge(consumerNumber) : ac);
    }
    public synchronized ConsumerAcks newAcknowledge(long consumerNumber)
    {
	if (null == _freeList) {
	    
	    doubleTable();
	}
	ConsumerAcksImpl ac = _freeList;
	ac.occupy(consumerNumber);
	return ac;
    }
    public synchronized void freeAcknowledge(ConsumerAcks ac)
    {
	((ConsumerAcksImpl)ac).free();
    }
    /**
     * Empties every queue but keeps the records busy.
     */
    public void clear()
    {
	ConsumerAcksImpl ac = _busyList;
	while (null != ac) {
	    ac.reset();
	    ac = ac._next;
	}
	_numAcks = 0;
    }
    public SessionAckData[] getAckSeq()
    {
	int ct = 0;        
        for (ConsumerAcksImpl ac = _busyList; null!=ac; ac = ac._next) {
	    if (ac.hasAcks()) {
		++ct;
	    }
	}
	// A first pass sizes the array so that only consumers with acks get an entry; getData then
	// empties each one.
	SessionAckData[] acks = new SessionAckData[ct];
	int k = 0;
	for (ConsumerAcksImpl ac = _busyList; null!=ac; ac = ac._next) {
	    if (ac.hasAcks()) {
		acks[k++] = ac.getData();
	    }
	}
	_numAcks = 0;
	return acks;
    }
    public static SessionAcks read(InputStream istr)
    {
	Object[] os = null;
	try {
	    int count = istr.read_long();
	    // Each entry needs at least a 4-byte length, so the count cannot exceed the remaining
	    // bytes divided by 4.
	    if (count < 0 || count > (istr.size() - istr.getCursor()) / 4) {
		throw new javax.jms.JMSException("bad acknowledgement count " + count);
	    }
	    os = new Object[count];
	    for (int k = 0; k < os.length; ++k) {
		int len = istr.read_long();
		// Each ack is an 8-byte long, which bounds the length by the remaining bytes divided by 8.
		if (len < 0 || len > (istr.size() - istr.getCursor()) / 8) {
		    throw new javax.jms.JMSException("bad acknowledgement length " + len);
		}
		long[] nums = new long[len];
		istr.read_longlong_array(nums, 0, nums.length);
		os[k] = nums;
	    }
	} catch (javax.jms.JMSException ex) {
	    throw new org.omg.CORBA.MARSHAL(ex.getMessage());
					
	}
	// On a bad count or length, a MARSHAL exception is thrown and no result is built.
	return new SessionAcks(os);
    }
}
