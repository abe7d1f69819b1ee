/*
 * Receives structured notification events pushed by a connected source endpoint, turns each into a
 * JMS message and hands it to the local destination for storage. connect or reconnect must run
 * before send_events, because they set the EventMapper for the peer's type and the message-ID
 * prefix. activate registers the servant with a POA under an id built from the bridge name.
 * disconnect destroys the peer, deactivates the servant and removes the sink from its
 * InternalBridge.
 */
package com.gallerel.jms.notify;

import com.gallerel.jms.core.InternalJMSException;
import com.gallerel.jms.core.Message;
import com.gallerel.jms.core.OutputStream;
import com.gallerel.jms.store.DestinationDesc;
import com.gallerel.jms.store.MessageDesc;
import com.gallerel.messaging.IT_MessagingBridge.Endpoint;
import com.gallerel.messaging.IT_MessagingBridge.EndpointAdmin;
import com.gallerel.messaging.IT_MessagingBridge.EndpointAlreadyConnected;
import com.gallerel.messaging.IT_MessagingBridge.InvalidEndpoint;
import com.gallerel.messaging.IT_MessagingBridge.SourceEndpoint;
import com.gallerel.messaging.IT_MessagingBridge.SourceEndpointHelper;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.EndpointInfo;
import com.gallerel.messaging.IT_NotifyBridge.MappingFailure;
import com.gallerel.messaging.IT_NotifyBridge.SinkEndpoint;
import com.gallerel.messaging.IT_NotifyBridge.SinkEndpointHelper;
import com.gallerel.messaging.IT_NotifyBridge.SinkEndpointPOA;
import com.gallerel.messaging.IT_NotifyBridge._SinkEndpointStub;

import java.net.InetAddress;

import javax.jms.JMSException;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosNotification.StructuredEvent;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

public class NotifySinkImpl extends SinkEndpointPOA {

	public NotifySinkImpl(String name, DestinationDesc dest, InternalBridge bridge) {
		m_dest = dest;
		m_supplier = null;
		m_bridge = bridge;
		m_disconnected = false;
		m_mapper = null;
		m_msgCounter = 0;
		m_bridgeName = name;
	}

	static byte[] generateIDPrefix() throws Exception {
		byte[] b = new byte[MSGID_PREFIX_LEN];
		byte[] ip = InetAddress.getLocalHost().getAddress();
		int i;

		// Copies only the first four bytes of the local host address into the prefix.
		for (i = 0; i < 4; i++)
			b[i] = ip[i];
		OutputStream.write_short(b, (short) 0, MSGID_PORT_OFFSET);
		OutputStream.write_longlong(b, System.currentTimeMillis(),
				MSGID_MILLIS_OFFSET);

		return b;
	}

	byte[] getNextMessageID() {
		long n;
		synchronized (this) {
			// The counter is incremented under the lock, so concurrent calls get distinct numbers.
			// The first ID carries 1.
			n = ++m_msgCounter;
		}
		byte[] buf = new byte[MSGID_LEN];
		int i;

		for (i = 0; i < MSGID_PREFIX_LEN; i++)
			buf[i] = m_idPrefix[i];

		// The 8-byte counter follows the 14-byte prefix, filling the 22-byte ID. For example, the
		// third call writes 3 into bytes 14..21.
		OutputStream.write_longlong(buf, n, MSGID_PREFIX_LEN);

		return buf;
	}

	MessageDesc receive(StructuredEvent event, boolean isPersistent)
			throws JMSException {

		byte[] id;

		// m_disableMessageID starts false and this class never changes it, so IDs are generated.
		if (m_disableMessageID)
			id = null;
		else
			id = getNextMessageID();

		Message message = m_mapper.getMessage(event, id, m_dest);

		long destID = message.getDestinationId();

		byte flags = message.getFlags();
		boolean msgPersistent = Message.isPersistent(flags);
		boolean isQueue = Message.isQueue(flags);
		int priority = message.getJMSPriority();
		long expiration = message.getJMSExpiration();

		// Message numbers come from the factory, so they form one sequence shared with everything
		// else using that factory.
		long msgNum = m_bridge.getNextMessageNumber();
		message.setMessageNumber(msgNum);
		MessageDesc messageDesc = MessageDesc.createMessageDesc(m_bridge
				.orb(), isQueue, msgNum, priority, expiration, destID,
				msgPersistent, message.getBytes(), 0, message.size() + 4);
		messageDesc.initializeSend(m_bridge, m_dest, message);

		// Store the message
		m_dest.handleMessage(messageDesc, null, isPersistent, m_bridge.store());

		return messageDesc;

	}

	// Endpoint attributes
	public EndpointAdmin admin() {
		return m_bridge.factory()._this();
	}

	public short type() {
		return m_bridge.destType();
	}

	public String name() {
		return m_bridge.destName();
	}

	public String bridge_name() {
		return m_bridgeName;
	}

	public Endpoint peer() {
		return m_supplier;
	}

	// Connected status
	public boolean connected() {
		return m_supplier != null;
	}

	// Connect
	public synchronized void connect(Endpoint peer)
			throws InvalidEndpoint, EndpointAlreadyConnected {
		if (connected())
			throw new EndpointAlreadyConnected();

		// The mapper is chosen by the peer's type, so an unsupported peer type is rejected before
		// anything else happens.
		m_mapper = m_bridge.factory().getMapper(peer.type());
		if (m_mapper == null)
			throw new InvalidEndpoint((short) 1);

		// Rejects a peer with the same name and type as this sink, which would be the bridge's own
		// destination.
		if (name().equals(peer.name()) && type() == peer.type()) {
			throw new InvalidEndpoint((short) 1);
		}

		try {

			m_idPrefix = generateIDPrefix();
			m_supplier = SourceEndpointHelper.narrow(peer);
			m_bridge.setRemote(m_supplier, null, true);
		} catch (Exception e) {
			throw new InvalidEndpoint();
		}
	}

	/**
	 * Unlike connect, this does not reject an already connected sink. It takes the mapper type
	 * from the stored info, and passing that info keeps setRemote from storing the bridge again.
	 */
	public synchronized void reconnect(Endpoint peer, EndpointInfo include) throws InvalidEndpoint {

		m_mapper = m_bridge.factory().getMapper(include.type);
		try {

			m_idPrefix = generateIDPrefix();
			m_supplier = SourceEndpointHelper.narrow(peer);
			m_bridge.setRemote(m_supplier, include, true);
		} catch (Exception e) {
			throw new InvalidEndpoint();
		}
	}

	// Structured push
	public void send_events(StructuredEvent[] e) throws MappingFailure {
		try {
			// Only the first event of a batch is passed as persistent. Any exception becomes
			// MappingFailure, and events handled before the failing one stay stored. An empty
			// array does nothing.
			if (e.length > 0) {
				receive(e[0], true);
				int len = e.length;
				for (int i = 1; i < len; ++i)
					receive(e[i], false);
			}
		} catch (Exception ee) {
			throw new MappingFailure();
		}
	}

	public synchronized void destroy() {
		if (!m_disconnected) {
			// Clearing the supplier first stops disconnect from calling destroy on the peer.
			m_supplier = null;
			disconnect();
		}
		m_disconnected = true;
	}

	public synchronized void disconnect() {
		m_disconnected = true;
		if (m_supplier != null) {
			// Failures while destroying the peer are ignored, so local teardown still completes.
			try {
				m_supplier.destroy();
			} catch (Exception e) {
			}

			m_supplier = null;
		}
		m_bridge.factory().destroyEndpoint(m_bridgeName);
		deactivate(m_bridge.poa());
		// Runs last. It may remove the whole bridge from the factory when no source remains.
		m_bridge.removeSink();
	}

	public DestinationDesc dest() {
		return m_dest;
	}

	void setBridge(InternalBridge bridge) {
		m_bridge = bridge;
	}

	// Activate the message sink with the passed-in POA
	// and return a consumer object for it.
	public SinkEndpoint activate(POA poa) throws InternalJMSException {
		try {
			// The object id is "Sink:" plus the bridge name. A second sink with the same bridge
			// name on the same POA fails with ObjectAlreadyActive.
			String oidstr = "Sink:" + m_bridgeName;
			m_oid = oidstr.getBytes();
			poa.activate_object_with_id(m_oid, this);
		} catch (ObjectAlreadyActive e) {
			throw new InternalJMSException(
					"Consumer object already active: " + e);
		} catch (ServantAlreadyActive e) {
			throw new InternalJMSException(
					"Consumer servant already active: " + e);
		} catch (WrongPolicy e) {
			throw new InternalJMSException("Wrong POA policy for Consumer: "
					+ e);
		}
		try {
			SinkEndpoint consumer;
			org.omg.CORBA.Object obj = poa.create_reference_with_id(m_oid, SinkEndpointHelper
					.id());
			consumer = SinkEndpointHelper.narrow(obj);
			return consumer;
		} catch (SystemException e) {
			throw new InternalJMSException("Cannot create reference: " + e);
		}
	}

	// Deactivate the message sink with the passed-in POA
	public void deactivate(POA poa) {
		try {
			poa.deactivate_object(m_oid);
		} catch (ObjectNotActive e) {
		} catch (WrongPolicy e) {
		}
	}

	// Narrow with no type-check
	static SinkEndpoint unchecked_narrow(org.omg.CORBA.Object obj) {
		SinkEndpoint narrowObj = null;
		// A null object gives null. Any other object that is not already a SinkEndpoint is assumed
		// to be an ObjectImpl, and its delegate is wrapped in a stub with no remote type check.
		if (obj != null) {
			if (obj instanceof SinkEndpoint)
				narrowObj = (SinkEndpoint) obj;
			else {
				_SinkEndpointStub stub = new _SinkEndpointStub();
				stub._set_delegate(((ObjectImpl) obj)
						._get_delegate());
				narrowObj = stub;
			}
		}
		return narrowObj;
	}

	public String toString() {
		return "Notify Consumer";
	}

	/**
	 * The 14-byte prefix plus an 8-byte counter.
	 */
	public static final int MSGID_LEN = 22;

	public static final int MSGID_PREFIX_LEN = 14;

	/*
	 * byte 0..3: IP address byte 4..5: 0 byte 6..13: current system time in
	 * millis byte 14..21: counter
	 */
	/** * ATTRIBUTES ** */
	private static final int MSGID_PORT_OFFSET = 4;

	private static final int MSGID_MILLIS_OFFSET = 6;

	private final DestinationDesc m_dest;

	/**
	 * Non-null exactly while connected.
	 */
	private SourceEndpoint m_supplier;

	/**
	 * Not final, because merge on InternalBridge repoints it through setBridge.
	 */
	private InternalBridge m_bridge;

	private boolean m_disconnected;

	private byte[] m_oid;

	private long m_msgCounter;

	private byte[] m_idPrefix;
	
	private boolean m_disableMessageID = false;

	private final String m_bridgeName;

	private EventMapper m_mapper;
}
