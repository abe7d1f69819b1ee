/*
 * Carries the socket and session of a finished handshake to listeners; the socket doubles as the
 * EventObject source, and the cipher suite and peer chain queries go straight to the session.
 */
package com.elvinex.jssl.javax.net.ssl;

import com.elvinex.jssl.impl.JCertificate;

import java.io.IOException;
import java.util.EventObject;

public class HandshakeCompletedEvent extends EventObject {
	private SSLSocket socket;
	private SSLSession session;

	public HandshakeCompletedEvent(SSLSocket socket, SSLSession session) {
		super(socket);
		this.socket = socket;
		this.session = session;
	}

	public String getCipherSuite() throws IOException {
		return session.getCipherSuite();
	}

	public JCertificate[] getPeerCertificateChain() throws SSLPeerUnverifiedException {
		return session.getPeerCertificateChain();
	}

	public SSLSession getSession() {
		return session;
	}

	public SSLSocket getSocket() {
		return socket;
	}
}
