/*
 * Delivers javax.mail messages by writing each one as the request body of a connection opened from
 * a URLAddress, and then reads the reply. Both sendMessage variants loop over the addresses and
 * sort them into sent, unsent and invalid. They then notify transport listeners and throw
 * SendFailedException if anything failed. Each address goes through a sendAndReceive method, which
 * sets up the connection, copies the address's request properties onto it and writes the body.
 * getInputStream checks the HTTP status, and transferData copies the reply to a caller's stream,
 * or to standard output when debugging. There is no real connect step, so protocolConnect simply
 * reports success.
 */
package com.gallerel.system.transport;

import com.gallerel.common.util.Debug;
import com.gallerel.util.HttpUtil;
import com.gallerel.util.UnGuardedVector;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.Dictionary;
import java.util.Enumeration;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.URLName;
import javax.mail.internet.AddressException;
import javax.mail.internet.MimeMultipart;

/**
 *  Class for sending messages to URL addresses
 */
public class URLTransport extends Transport
{
    private static final boolean _debug = Debug.getSysDebugValue("com.gallerel.system.transport");

    public URLTransport(Session session, URLName url)
    {
        super(session, url);
    }


    protected boolean protocolConnect(String host, int port, String user, String password)
            throws MessagingException 
    {
        if(_debug) System.out.println("called");
        return true;
    }

    public void sendMessage(Message msg, Address addrList[]) throws MessagingException 
    {
        // A null list is reported to listeners with no address arrays before failing; an empty
        // array falls through instead and reports three empty results.
        if(addrList == null) 
        {
            notifyTransportListeners(2, null, null, null, msg);
            throw new SendFailedException("Null addresses");
        }

        UnGuardedVector sentV = new UnGuardedVector();
        UnGuardedVector unsentV = new UnGuardedVector();
        UnGuardedVector invalidV = new UnGuardedVector();

        Exception ex = null;

        // Each address is tried on its own, so a failure on one does not stop the rest; only the
        // last exception seen is kept as the cause.
        for(int i = 0; i < addrList.length; i++)
        {
            // Addresses of any other type are never contacted and go straight to the invalid list.
            if( !(addrList[i] instanceof URLAddress))
            {
                invalidV.addElement(addrList[i]);

                ex = new AddressException(addrList[i].toString());
            }
            else
            {
                URLAddress addr = (URLAddress)addrList[i];

                try
                {
                    // Passing null as the output means the reply body is not copied anywhere
                    // unless debugging is on.
                    sendAndReceive(msg, addr, null);
                    sentV.addElement(addr);
                }
                catch(Exception e)
                {
                    e.printStackTrace();

                    unsentV.addElement(addr);
                    ex = e;
                }
            }
        }

        Address[] sent = new Address[sentV.size()];
        Address[] unsent = new Address[unsentV.size()];
        Address[] invalid = new Address[invalidV.size()];

        sentV.copyInto(sent);
        unsentV.copyInto(unsent);
        invalidV.copyInto(invalid);

        // Listeners are told before any exception is thrown, so they see the full split even when
        // the call fails.
        notifyTransportListeners(3, sent, unsent, invalid, msg);

        if(ex != null)
            throw new SendFailedException("", ex, sent, unsent, invalid);
    }

    /**
     * Works like sendAndReceive, but buffers the whole reply in memory and returns it as a stream;
     * the connection's own stream is fully read and closed before this returns.
     */
    public InputStream sendAndReceiveStream(Message msg, URLAddress addr)
            throws IOException, MessagingException 
    {
        if(_debug)
            Debug.println("URLTransport: in sendAndReceiveStream()");

        URLConnection conn = addr.getConnection();
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setRequestProperty("Content-Type", msg.getContentType());


        Object  obj          = msg.getContent();
        // Starts empty so that the writes and the length below need no branch for non-multipart
        // content.
        byte[]  header       = new byte[0];
        if (obj instanceof MimeMultipart)
        {
            MimeMultipart   mp   = (MimeMultipart)obj;
            String          ct   = ((Multipart)mp).getContentType();
            // For multipart content, a Mime-Version and Content-Type preamble goes ahead of the
            // serialized message, giving the receiver the boundary parameter; it is encoded with
            // the platform default charset.
            header               = (new String("Mime-Version: 1.0\n" +
                                               "Content-Type: " + ct + "\n")).getBytes();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        msg.writeTo(baos);
        byte[]  indata       = baos.toByteArray();

        // The declared length must cover both parts; for example, a 500-byte message with a
        // 60-byte preamble is declared as 560.
        conn.setRequestProperty("Content-Length",
                                Integer.toString(indata.length + header.length));

        // Address properties are applied after the standard headers, so one with the same name,
        // such as Content-Type, replaces them.
        Dictionary props = addr.getRequestProperties();
        for (Enumeration e = props.keys() ; e.hasMoreElements() ;)
        {
            String key = (String) e.nextElement();
            String val = (String)props.get(key);
            if(val == null) continue;
            conn.setRequestProperty(key, val);
        }

        // Every request property has to be set before this call, because setting one after the
        // connection is made throws.
        OutputStream ostr = conn.getOutputStream();

        ostr.write(header);
        ostr.write(indata);

        ostr.flush();
        ostr.close();

        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        // The response is fetched only after the body stream is closed, which completes the
        // request.
        InputStream istr = getInputStream(conn);

        transferData(conn, istr, raw);

        istr.close();

        return new ByteArrayInputStream(raw.toByteArray());
    }

    /**
     * Writes the message, with the multipart preamble when needed, and copies the reply into out,
     * or leaves it unread when out is null; the finally block closes both streams even when a step
     * throws.
     */
    public void sendAndReceive(Message msg, URLAddress addr, OutputStream out)
            throws IOException, MessagingException 
    {
        if(_debug)
            Debug.println("URLTransport: in sendAndReceive()");

        OutputStream ostr = null;
    	InputStream  istr = null;

    	try
    	{

	        /*
	         *  to get content lengths, have to pre-generate it,
	         *  since can't (easily) share the ostr between msg.writeTo(ostr)
	         */

	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        msg.writeTo(baos);

	        baos.flush();
	        baos.close();

	        byte[] indata = baos.toByteArray();

	        // Starts as the body length; the preamble length is added below only for multipart
	        // content.
	        int    contentLength = indata.length;

	        URLConnection conn = addr.getConnection();
	        conn.setDoOutput(true);
	        conn.setDoInput(true);
	        conn.setUseCaches(false);
	        conn.setRequestProperty("Content-Type", msg.getContentType());

	        byte[]  header        = null;

	        // The content is read only to detect multipart; the bytes actually sent come from
	        // indata.
	        Object  obj = msg.getContent();

	        if (obj instanceof MimeMultipart)
	        {
	            MimeMultipart   mp   = (MimeMultipart)obj;
	            String          ct   = ((Multipart)mp).getContentType();
	            header = (new String("Mime-Version: 1.0\n" + "Content-Type: " + ct + "\n")).getBytes();

	            contentLength += header.length;
	        }

	        conn.setRequestProperty("Content-Length", Integer.toString(contentLength));


	        Dictionary props = addr.getRequestProperties();
	        for (Enumeration e = props.keys() ; e.hasMoreElements() ;)
	        {
	            String key = (String) e.nextElement();
	            String val = (String)props.get(key);
	            if(val == null) continue;
	            conn.setRequestProperty(key, val);
	        }

	        ostr = conn.getOutputStream();

	        // Uses the same test as where header was built, so header is never null when written.
	        if(obj instanceof MimeMultipart)
	        {
	            ostr.write(header);
	        }

	        ByteArrayInputStream bais = new ByteArrayInputStream(indata);

	        try
	        {
                if(_debug) Debug.println("URLTransport: 5 before HttpUtil.transferData length=" + indata.length);
                if(_debug) HttpUtil.test();
                if (_debug) Debug.println("URLTransport: 6 before HttpUtil.transferData length=" + indata.length);
	            // Copies exactly indata.length bytes; an exception here is printed and not
	            // rethrown, so the method still flushes, closes and tries to read a response.
	            HttpUtil.transferData(bais, ostr, indata.length);

                if (_debug) Debug.println("Transfer data done");
	        }
	        catch (Exception exception)
	        {
	            if (_debug) Debug.println("Exception="+exception.getMessage());
	            exception.printStackTrace();
	        }

            if (_debug) Debug.println("URLTransport: after HttpUtil.transferData");

	        ostr.flush();
	        ostr.close();

	        if (_debug) Debug.println("URLTransport: before getInputStream");

	        // Throws for any status outside 2xx, which sendMessage then records as an unsent
	        // address.
	        istr = getInputStream(conn);

	        if (_debug) Debug.println("URLTransport: before transferData");

	        transferData(conn, istr, out);

	        istr.close();
    	}
    	finally
    	{
    		if(ostr != null) ostr.close();
    		if(istr != null) istr.close();
    	}
    }

    /**
     * Runs the same delivery loop as the Message variant, but sends bytes that are already
     * serialized; msg is used only when notifying listeners.
     */
    public void sendMessage(byte[] data, Address addrList[], Message msg)
            throws MessagingException
    {
        if(addrList == null)
        {
            notifyTransportListeners(2, null, null, null, msg);
            throw new SendFailedException("Null addresses");
        }

        UnGuardedVector sentV = new UnGuardedVector();
        UnGuardedVector unsentV = new UnGuardedVector();
        UnGuardedVector invalidV = new UnGuardedVector();

        Exception ex = null;

        for(int i = 0; i < addrList.length; i++)
        {
            if( !(addrList[i] instanceof URLAddress))
            {
                invalidV.addElement(addrList[i]);
                ex = new AddressException(addrList[i].toString());
            }
            else
            {
                URLAddress addr = (URLAddress)addrList[i];
                try
                {
                    sendAndReceive(data, addr, null);
    
                    sentV.addElement(addr);
                }
                catch(FileNotFoundException fnfe)
                {
                    unsentV.addElement(addr);
                    ex = fnfe;
                }
                catch(Exception e)
                {
                    e.printStackTrace();

                    unsentV.addElement(addr);
                    ex = e;
                }
            }
        }

        Address[] sent = new Address[sentV.size()];
        Address[] unsent = new Address[unsentV.size()];
        Address[] invalid = new Address[invalidV.size()];

        sentV.copyInto(sent);
        unsentV.copyInto(unsent);
        invalidV.copyInto(invalid);

        notifyTransportListeners(3, sent, unsent, invalid, msg);

        if(ex != null)
            throw new SendFailedException("", ex, sent, unsent, invalid);
    }

    /**
     * Sends data unchanged; no Content-Type or Content-Length is set here, so any such headers
     * come only from the address's request properties.
     */
    public void sendAndReceive(byte[] data, URLAddress addr, OutputStream out)
            throws IOException, MessagingException 
    {
    	OutputStream ostr = null;
    	InputStream  istr = null;
    	try
    	{
	        URLConnection conn = addr.getConnection();
	        conn.setDoOutput(true);
	        conn.setDoInput(true);
	        conn.setUseCaches(false);
	
	        // A failure while copying properties is printed, and the send still goes ahead with
	        // whatever headers were already set.
	        try
	        {
		        Dictionary props = addr.getRequestProperties();
		        for (Enumeration e = props.keys() ; e.hasMoreElements() ;)
		        {
		            String key = (String) e.nextElement();
		            String val = (String)props.get(key);
		            if(val == null) continue;
		            conn.setRequestProperty(key, val);
		        }
	        }
	        catch(Throwable t) { t.printStackTrace(); }
	
	        ostr = conn.getOutputStream();
	        ostr.write(data);
	
	        ostr.flush();
	        ostr.close();
	
	        istr = getInputStream(conn);
	
	        transferData(conn, istr, out);
	
	        istr.close();
    	}
    	finally
    	{
    		if(ostr != null) ostr.close();
    		if(istr != null) istr.close();
    	}
    }

    /**
     * HttpURLConnection.getInputStream already throws for statuses of 400 and above, so the range
     * check rejects the remaining non-2xx codes, such as 1xx or an unfollowed 3xx. Non-HTTP
     * connections skip the check entirely.
     */
    private InputStream getInputStream(URLConnection conn) throws IOException
    {
        InputStream istr = conn.getInputStream();
        if (conn instanceof HttpURLConnection)
        {

            int code = ((HttpURLConnection)conn).getResponseCode();
            String m = ((HttpURLConnection)conn).getResponseMessage();

            //only a 2xx response code is accepted

            if ((code < 200) || (code >= 300))
            {
                throw new IOException("Error code:"+code + " message:" + m);
            }

            if(_debug)
                Debug.println("Response Code:"+code+" Response Msg:"+m);
        }
        return istr;
    }

    private void transferData(URLConnection  conn, InputStream istr, OutputStream out)
            throws IOException
    {
        // Takes the reply's declared length, or -1 when the header is missing or not a number; -1
        // selects the copy-until-end variant below.
        int rlen = conn.getHeaderFieldInt("Content-length", -1);

        if(_debug)
            Debug.println("URLTransport: transferData: response len:"+rlen);
    
        if(out != null)
    	{
    		if(rlen < 0)
    			HttpUtil.transferData(istr, out);
    		else
    			HttpUtil.transferData(istr, out, rlen);
    	}
    	else
    	{
    		// With no output stream and debugging off, the reply is left unread and the caller
    		// just closes the stream.
    		if(_debug)
    		{
    			if(rlen < 0)
    				HttpUtil.transferData(istr, System.out);
    			else
    				HttpUtil.transferData(istr, System.out, rlen);
    		}
    	}
    }
}
