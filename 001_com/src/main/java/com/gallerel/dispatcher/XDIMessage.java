package com.gallerel.dispatcher;

import com.gallerel.common.util.Debug;
import com.gallerel.common.util.XmlHelper;
import com.gallerel.system.InitializationException;
import com.gallerel.system.transport.URLAddress;
import com.gallerel.transport.XDIRequest;
import com.gallerel.util.HttpUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.ContentType;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.ParameterList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XDIMessage {
    private static boolean  _debug = Debug.getSysDebugValue("com.gallerel.dispatcher");
    private XDIDocumentEnvelope _header;
    private byte[] _content;
    
    public XDIMessage(XDIDocumentEnvelope header,byte[] content){
        _header = header;
        _content = content;
    }
    
    public XDIDocumentEnvelope getHeader(){
        return _header;
    }

    public byte[] getContent(){
        return _content;
    }

    /**
     * Reads the stream to its end into the content; a null stream leaves the content null while
     * the header is still set. Any read failure becomes InitializationException.
     */
    public XDIMessage(XDIDocumentEnvelope header,InputStream input){
        try{       
            if(input != null){
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte buffer[] = new byte[1024];
                int nbytes = -1;
                // Copies in 1 KB chunks until read reports end of stream.
                while((nbytes = input.read(buffer)) > 0){
                    out.write(buffer,0,nbytes);
                }
                out.flush();
                out.close();
                _content = out.toByteArray();  
            }
            _header = header;
        }catch(Exception ex){
            throw new InitializationException();
        }	
    }
    
    public XDIMessage(XDIRequest req){
        try{
            _header = new XDIDocumentEnvelope(req);
            // The content-length parameter tells HttpUtil.transferData how much of the request
            // input to copy.
            int length = req.getIntParam("content-length");
            if(_debug) 
                Debug.println("XDIMessage: content-length:"+length);
            InputStream in = req.getInput();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            HttpUtil.transferData(in,out,length);
            out.flush();
            out.close();
            _content = out.toByteArray();
        }catch(Exception ex){
            if(_debug) 
                Debug.printStackTrace(ex);
            throw new  InitializationException(ex.toString());
        }
    }
    /**
     * Constructor for the XDIMessage object.
     */
    public XDIMessage(InputStream input,Session session){
        // Expects a multipart body; any other content, or any failure while parsing, surfaces as
        // UnknownFormatException.
        try{
            MimeMessage msg = new MimeMessage(session,input);
            Object obj = msg.getContent();
            if(!(obj instanceof MimeMultipart)){
                throw new UnknownFormatException(obj+" is not Mime message.");
            }
            MimeMultipart multipart = (MimeMultipart)obj;
            for(int i =0; i < multipart.getCount();i++){
                BodyPart part = multipart.getBodyPart(i);
                ContentType ct = new ContentType(part.getContentType());
                ParameterList pl = ct.getParameterList();
                String rnSubType = pl.get("XDISubType");
                // Parts without XDISubType are skipped. If several parts share a subtype the last
                // one wins, and a missing part leaves that field null.
                if(rnSubType == null) continue;
                if(rnSubType.equalsIgnoreCase("document-header")){
                    _header = getDocumentEnvelope(part);
                }else if(rnSubType.equalsIgnoreCase("document-content")){
                    _content = getContent(part);
                }
            }             
        }catch(Exception ex){
            ex.printStackTrace();
            throw new UnknownFormatException();
        }	
    }
    
    /**
     * Parses the part as XML and builds the envelope from the document root through the Element
     * constructor.
     */
    private XDIDocumentEnvelope getDocumentEnvelope(Part part){
        try{
            Document doc = XmlHelper.parse(part.getInputStream(),false);
            Element element = doc.getDocumentElement();
            XDIDocumentEnvelope envelope = new XDIDocumentEnvelope(element);
            return envelope;
        }catch(Exception ex){
            ex.printStackTrace();
            throw new UnknownFormatException();
        }
    }

    public byte[] getDeliverableMessageBytes(URLAddress address){
        _header.setEnvelopeHeaders(address);
        return _content;
    }
    
    /**
     * Builds a multipart/related message with the header XML first and the content part only when
     * the content is non-null. Any failure returns null instead of throwing, so callers must check
     * the result.
     */
    public Message getDeliverableMessage(Session session){
        try{
            MimeMessage msg = new MimeMessage(session);
            msg.setDescription("This is the XDI business message");
            MimeMultipart mp = new MimeMultipart();
            mp.setSubType("Related; type=\"application/x-xdi\"");
            msg.setContent(mp);
            MimeBodyPart mbp;
            InternetHeaders headers= null;
            
            // 1) add preamble header.
            String preambleHeader="Content-Type";
            // The XDISubType parameter is what the parsing constructor matches, ignoring case, to
            // route each part.
            String value="Application/XML; XDISubType=\"document-header\"";
            headers = new InternetHeaders();
            headers.addHeader(preambleHeader,value);
            headers.addHeader("Content-Description","This is the Preamble Header part of the business message");
            // getBytes without an argument encodes the header XML with the platform default
            // charset.
            mbp = new MimeBodyPart(headers,_header.toXml().getBytes());
            ((Multipart)mp).addBodyPart(mbp);
            // 2) add  service content part if exists.
            String contentHeader="Content-Type";
            value="Application/XML; XDISubType=\"document-content\"";
            if(_content != null){
                headers= new InternetHeaders();
                headers.addHeader(contentHeader,value);
                headers.addHeader("Content-Description","This is the Service Content part of the business message");
                mbp = new MimeBodyPart(headers,_content);
                ((Multipart)mp).addBodyPart(mbp);
            }
            return msg;
        }catch(Exception ex){
            return null;
        }
    }
    
    
    
    /**
     * Drains the part's decoded input stream into a byte array in 1 KB chunks.
     */
    private byte[] getContent(Part part) throws IOException, MessagingException{
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream   in  = part.getInputStream();
        byte buffer[] = new byte[1024];
        int nbytes = -1;
        while((nbytes = in.read(buffer)) > 0){
            out.write(buffer,0,nbytes);
        }
        out.flush();
        out.close();
        return out.toByteArray();
    }
}
