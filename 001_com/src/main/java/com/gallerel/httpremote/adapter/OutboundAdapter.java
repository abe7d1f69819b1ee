/*
 * Sends transaction events (log messages, exceptions, completions, replies and outbound documents)
 * to a remote server over HTTP instead of handling them locally. init must run first: it registers
 * the object under a service name and reads the remote host URL and mail session that every send
 * uses. Each send method packs its details into a Hashtable of named arguments, hands the payload
 * bytes to callRemoteService, and turns any IOException into an OutboundAdapterException.
 * callRemoteService wraps the arguments and payload in a message envelope, posts it and checks the
 * reply's status.
 */
package com.gallerel.httpremote.adapter;

import com.gallerel.adapter.AdapterException;
import com.gallerel.adapter.ERPDocument;
import com.gallerel.adapter.ERPTradingPartnerID;
import com.gallerel.adapter.XmlDocument;
import com.gallerel.common.util.Debug;
import com.gallerel.common.util.XmlHelper;
import com.gallerel.dispatcher.XDIDocumentEnvelope;
import com.gallerel.dispatcher.XDIMessage;
import com.gallerel.services.ServiceManager;
import com.gallerel.services.adapter.OutboundAdapterException;
import com.gallerel.services.adapter.OutboundAdapterIfService;
import com.gallerel.system.UID;
import com.gallerel.system.transport.URLAddress;
import com.gallerel.system.transport.URLTransport;
import com.gallerel.tp.TradingPartner;
import com.gallerel.tp.TradingPartnerManager;
import com.gallerel.util.AppProperties;
import com.gallerel.xdiserver.docmgmt.ServerDocument;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

import javax.mail.Session;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OutboundAdapter implements OutboundAdapterIfService {
	/**
	 * Remote server URL read in init. callRemoteService parses it with new URL on every call, so a
	 * missing or malformed property surfaces as an IOException at send time, not at init.
	 */
	String _host;
	/**
	 * Mail session from the service manager, handed to a new URLTransport on every call.
	 */
	Session _session;
	private static boolean _debug = Debug.getSysDebugValue("com.gallerel.httpremote.adapter");


	/*
	 * Init
	 */
	public void init( ServiceManager mgr, AppProperties props ) {
	    if(_debug) Debug.println("OutboundAdapter init()......");
		mgr.registerService( "XDI.OUTBOUNDADAPTERIF", this );
		_host = props.getProperty("com.gallerel.httpremote.host");
	    _session = mgr.mail();
	   	if(_debug) Debug.println("Remote XDI Host: " + _host);
	}


	/*
	 * Ready
	 */
	public void ready() { }


	/*
	 * Shutdown
	 */
	public void shutdown( ) { }


    public void sendLogMsg(int msgType, String msgText, String reasonCode, UID txnId) throws OutboundAdapterException {
		Hashtable params = new Hashtable(1);
		params.put("TXID", txnId.toString());
		// Values may be any object, because callRemoteService sends each one as its toString form.
		// The message type therefore goes out as decimal text.
		params.put("MSGTYPE", new Integer(msgType));
		// A null reasonCode makes Hashtable.put throw NullPointerException before anything is
		// sent.
		params.put("REASONCODE", reasonCode);
		// Every send method passes ishtable true, so callRemoteService expects an XML status reply
		// and returns null. Remote failures arrive as RuntimeException, which this catch does not
		// convert.
		try { callRemoteService("Send-LogMsg", params, msgText.getBytes(), true); }
		catch (IOException e) { throw new OutboundAdapterException(e.toString()); }
    }

	public void sendOutboundLogMsg( String category, int severity, String msg, String doc )
	throws OutboundAdapterException {
		throw new OutboundAdapterException("Method sendOutboundLogMsg NOT IMPLEMENTED");
    }


    public void sendException(com.gallerel.adapter.AdapterException ex, UID txnId)
	throws OutboundAdapterException {
		Hashtable params = new Hashtable(1);
		params.put("TXID", txnId.toString());
		try {  callRemoteService("Send-Exception", params, ex.toString().getBytes(), true);}
		catch (IOException e) { throw new OutboundAdapterException(e.toString());  }
    }


	public void sendCompletion( String completeString, UID txnId )
	throws OutboundAdapterException {
		Hashtable params = new Hashtable(1);
		params.put("TXID", txnId.toString());
		try{ callRemoteService("Send-Completion", params, completeString.getBytes(), true); }
		catch (IOException e) {  throw new OutboundAdapterException(e.toString());	}
	}


	public void sendReply( ERPDocument doc, ERPTradingPartnerID fromtp, ERPTradingPartnerID totp, UID txnId)
	throws OutboundAdapterException {
		Hashtable params = new Hashtable();
		params.put("FROMTPID", fromtp.getInternalID()) ;
		params.put("TOTPID",   totp.getInternalID()  );
		// The document must be both a ServerDocument and an XmlDocument, or these casts throw an
		// unwrapped ClassCastException. Replies send the content type as TXTYPE, whereas
		// sendOutbound sends the transaction type.
		params.put("TXTYPE",   ((ServerDocument)doc).getContentType());
		params.put("TXID",     txnId.toString());
		params.put("NAME",  ((ServerDocument)doc).getName());
        try{callRemoteService("Send-Reply", params, ((XmlDocument) doc).getDocBytes(), true); }
        catch (IOException e){ throw new OutboundAdapterException(e.toString()); }
    }


    public void sendOutbound(ERPDocument doc, ERPTradingPartnerID fromtp, ERPTradingPartnerID totp, UID txnId)
    throws OutboundAdapterException {
		Hashtable params = new Hashtable();
		params.put("FROMTPID", fromtp.getInternalID()) ;
		params.put("TOTPID",   totp.getInternalID()  );
		params.put("TXTYPE",   ((XmlDocument) doc).getTransactionType());
		params.put("TXID",     txnId.toString() );
		params.put("NAME",     ((ServerDocument) doc).getName()  );
        try{ callRemoteService("Send-Outbound", params, ((XmlDocument) doc).getDocBytes(), true); }
        catch (IOException e) { throw new OutboundAdapterException(e.toString()); }
    }


	public void sendOutbound( Map mapDoc, ERPTradingPartnerID fromtp, ERPTradingPartnerID totp, UID txnId )
	throws OutboundAdapterException {
	    ERPDocument doc = null;
        // The map must hold the document under the key document. A value of another type fails the
        // cast and is reported with its message, and a missing entry is caught by the null check
        // below.
        try {       doc = (ERPDocument) mapDoc.get("document");        }
        catch(Exception e) { throw new OutboundAdapterException(e.getMessage());  }
        if(doc == null) throw new OutboundAdapterException("No key mapped to document or document is null");
        sendOutbound( doc,  fromtp,totp,txnId );
	}


    /**
     * Sends a command and checks the reply. When ishtable is false the reply is plain text,
     * returned unless it starts with "failed". When ishtable is true the reply is XML, and this
     * method always returns null. Failures while sending come out as IOException; remote errors
     * come out as RuntimeException.
     */
    public String callRemoteService( String command, Hashtable params, byte[] content, boolean ishtable)
    throws IOException {
		byte[] docBytes;
		try {
		    // A placeholder partner fills both partner slots of the envelope, since tp and tp2
		    // refer to the same object.
		    TradingPartner tp = TradingPartnerManager.createDummyInstance("ignore", "ignore");
		    TradingPartner tp2 = tp;
			XDIDocumentEnvelope de = new XDIDocumentEnvelope( "OutboundAdapter"	, "XDI-Server" , command , "", "", "" , tp , tp2 );
			XDIMessage msg = new XDIMessage( de, content);
            String key, value;
			// Arguments are added in Hashtable enumeration order, which is not insertion order.
			for (Enumeration e = params.keys() ; e.hasMoreElements() ;) {
			    key = e.nextElement().toString();
			    value = params.get(key).toString();
			   	de.addArgument(key , value );
			}
			URL url = new URL(_host);
			URLAddress address = new URLAddress(url);
			address.addRequestProperty("Content-Type","application/x-xdi");
			byte[] message = msg.getDeliverableMessageBytes(address);
			URLTransport urlTransport = new URLTransport(_session, null);
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			// The reply body is collected in memory. Any failure, from URL parsing through
			// transport, becomes an IOException carrying the original exception's text.
			urlTransport.sendAndReceive(message,address,response);
			response.flush();
			response.close();
			docBytes = response.toByteArray();
		} catch (Exception ex) { throw new IOException(ex.toString()); }
	    // Example: the plain-text reply failed:bad id throws a RuntimeException with the message
	    // bad id. A reply of failed with no colon gives the generic message, and any other text,
	    // such as ok, is returned as is.
	    if(!ishtable) {
	        // plain-text reply: "failed:<reason>" signals an error
	        String result = new String(docBytes);
	        if(result.startsWith("failed")) {
	            int index = result.indexOf(":");
	            if(index != -1) throw new RuntimeException(result.substring(index + 1));
	            throw new RuntimeException("Unknown Catalogue Errors");
	        }
	        return result;
	    }

        ByteArrayInputStream parserStream = null;
        Document replydoc;
        try {
            parserStream = new ByteArrayInputStream(docBytes);
            // Any parse error is reported only as Invalid response; the parser's own message is
            // not kept.
            replydoc = XmlHelper.parse(parserStream, false);
        }
        catch (Exception ex) { throw new RuntimeException("Invalid response"); }

		Element docel = replydoc.getDocumentElement();
		parserStream.close();
		String value = XmlHelper.getAttributeValue(docel ,"status" );
		// Only the status value failed raises an error. Any other value falls through to return
		// null.
		if(value.equals("sucess"))
			return null;
		if(value.equals("failed")) {
			// For a failed status the error text comes from the reason child element; without one,
			// a fixed message is thrown.
			Element editem = XmlHelper.getElementByTagName( docel, "reason");
			if(editem == null) throw new RuntimeException("Unknown Catalogue Error");
			String errmsg = XmlHelper.getElementValue( editem);
			throw new RuntimeException(errmsg);
		}
		return null;
	}
}
