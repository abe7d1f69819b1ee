package com.gallerel.dispatcher;

import com.gallerel.common.util.Debug;
import com.gallerel.common.util.XmlHelper;
import com.gallerel.document.transform.xml.DOMTreeWalker;
import com.gallerel.system.transport.URLAddress;
import com.gallerel.tp.TradingPartner;
import com.gallerel.tp.TradingPartnerManager;
import com.gallerel.transport.XDIRequest;
import com.gallerel.transport.http.HeaderParser;
import com.gallerel.transport.http.MessageHeader;
import com.gallerel.util.UnGuardedHashtable;
import com.gallerel.xdi.XDIConstants;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Enumeration;

import org.w3c.dom.Element;

public class XDIDocumentEnvelope
    implements
        XDIConstants {
    private  String				_sendingService;
    private  String				_receivingService;
    private  String				_actionCode;
    private  String				_actionIdentifier;
    private  String				_actionCodeInReplyTo;
    private  String				_actionIdentifierInReplyTo;
    private UnGuardedHashtable	_arguments  = new UnGuardedHashtable();
    private  TradingPartner		_from;
    private  TradingPartner		_to;
    private static boolean		_debug      = Debug
                                                    .getSysDebugValue("com.gallerel.dispatcher");
    private static final String	SENDING_SERVICE_TAG    = "send_service";
    private static final String	RECEIVING_SERVICE_TAG  = "rec_service";
    private static final String	ACTION_CODE_TAG        = "action_code";
    private static final String	ACTION_IDENTIFIER_TAG  = "action_ident";
    private static final String	ACTION_CODE_REPLY_TAG  = "action_code_reply";
    private static final String	ACTION_IDENTIFIER_REPLY_TAG  = "action_ident_reply";
    private static final String	FROM_TP_NAME_TAG       = "from_tp_name";
    private static final String	FROM_TP_GID_TAG        = "from_tp_gid";
    private static final String	TO_TP_NAME_TAG         = "to_tp_name";
    private static final String	TO_TP_GID_TAG          = "to_tp_gid";

    private static final String _paramNames[]          = { 
                                                            "REASONCODE",
                                                            "MSGTYPE", "NAME",
                                                            "TXTYPE", "FROMTPID",
                                                            "TOTPID", "TXID" };

    
    public XDIDocumentEnvelope(String sendingService,
            String receivingService,
            String actionCode,
            String actionIdentifier,
            String actionCodeInReplyTo,
            String actionIdentifierInReplyTo,
            TradingPartner from,
            TradingPartner to) {
        _sendingService = sendingService;
        _receivingService = receivingService;
        _actionCode = actionCode;
        _actionIdentifier = actionIdentifier;
        _actionCodeInReplyTo = actionCodeInReplyTo;
        _actionIdentifierInReplyTo = actionIdentifierInReplyTo;
        _from = from;
        _to = to;
    }

    public XDIDocumentEnvelope(XDIRequest req){
        String pragma = req.getParam("pragma");
        if(_debug) 
            Debug.println("XDIDocumentEnv: pragma:"+pragma);
        
        if(pragma == null) 
            throw new NullPointerException("pragma header is null.");
        HeaderParser p = new HeaderParser(pragma);
        _sendingService       = p.findValue(SENDING_SERVICE_TAG);
        _receivingService     = p.findValue(RECEIVING_SERVICE_TAG);
        _actionCode           = p.findValue(ACTION_CODE_TAG);
        _actionIdentifier     = p.findValue(ACTION_IDENTIFIER_TAG);
        _actionCodeInReplyTo  = p.findValue(ACTION_CODE_REPLY_TAG);
        _actionIdentifierInReplyTo = p.findValue(ACTION_IDENTIFIER_REPLY_TAG);
        String fromName  = p.findValue(FROM_TP_NAME_TAG);
        String fromGID   = p.findValue(FROM_TP_GID_TAG);
        String toName    = p.findValue(TO_TP_NAME_TAG);
        String toGID     = p.findValue(TO_TP_GID_TAG);
        // Partners are built as placeholder instances from the raw name and global id with no
        // registry lookup, unlike the XML constructor.
        _from            = TradingPartnerManager.createDummyInstance(fromName,fromGID);
        _to              = TradingPartnerManager.createDummyInstance(toName,toGID);

        //  read arguments.
        String test[] = paramNames();
        // Each known argument name is looked up and only those found are added, so this path fills
        // at most seven entries.
        for(int i = 0;i < test.length;i++){
            String arg = p.findValue(test[i]);
            if(arg != null) addArgument(test[i],arg);
        }
    }
    /**
     * Reads the layout that toXml writes: services sit directly under the root, the action code
     * and identifier under ActionEnvelope, and the replied-to code and identifier under
     * ActionEnvelope/InReplyTo.
     */
    public XDIDocumentEnvelope(Element root) {
        Element element = XmlHelper.getElementByTagName(root,
                "SendingService");
        _sendingService = XmlHelper.getElementValue(element);

        element = XmlHelper.getElementByTagName(root,
                "ReceivingService");
        _receivingService = XmlHelper.getElementValue(element);

        Element action = XmlHelper.getElementByTagName(root,
                "ActionEnvelope");
        element = XmlHelper.getElementByTagName(action,
                "ActionCode");
        _actionCode = XmlHelper.getElementValue(element);

        element = XmlHelper.getElementByTagName(action,
                "ActionIdentifier");
        _actionIdentifier = XmlHelper
                .getElementValue(element);

        Element replyTo = XmlHelper.getElementByTagName(action,
                "InReplyTo");

        element = XmlHelper.getElementByTagName(replyTo,
                "ActionCode");
        _actionCodeInReplyTo = XmlHelper
                .getElementValue(element);

        element = XmlHelper.getElementByTagName(replyTo,
                "ActionIdentifier");
        _actionIdentifierInReplyTo = XmlHelper
                .getElementValue(element);

        // The From element is first parsed into a placeholder partner only to read its name and
        // global id, and is then replaced by the registered partner those values select.
        element = XmlHelper.getElementByTagName(root, "From");
        if (element != null) {
            _from = TradingPartnerManager.createDummyInstance(element);
            String tpName = _from.getName();
            String globalId = _from.getGlobalIdentifier();

            // Three cases: no name and no global id gives null; a missing or literal "null" global
            // id with a name looks up by name; anything else looks up by global id, so a real
            // global id wins when both are present. Example: name P1 with global id text null goes
            // to findByName("P1").
            if (tpName == null && globalId == null)
                _from = null;
            else if ((globalId == null || globalId.equals("null"))
                    && tpName != null)
                _from = TradingPartnerManager.findByName(tpName);
            else
                _from = TradingPartnerManager.findByGlobalId(globalId);
        } else {
            _from = null;
        }
        // Same three-way resolution as for From.
        element = XmlHelper.getElementByTagName(root, "To");
        if (element != null) {
            _to = TradingPartnerManager.createDummyInstance(element);
            String tpName = _to.getName();
            String globalId = _to.getGlobalIdentifier();
            if (tpName == null && globalId == null)
                _to = null;
            else if ((globalId == null || globalId.equals("null"))
                    && tpName != null)
                _to = TradingPartnerManager.findByName(tpName);
            else
                _to = TradingPartnerManager.findByGlobalId(globalId);
        } else {
            _to = null;
        }
        
        // read arguments if any.
        Element arguments = XmlHelper.getElementByTagName(action,
                "Arguments");
        // Without an Arguments element the argument table stays empty.
        if (arguments == null) return;
        ArrayList list = new ArrayList();
        // Collects the Argument elements under Arguments; each one supplies its name and value
        // through attributes, as toXml writes them.
        DOMTreeWalker.getElementsByTagName("Argument", arguments, list);
        for (int i = 0; i < list.size(); i++) {
            Element e = (Element) list.get(i);
            String name = XmlHelper.getAttributeValue(e, "name");
            String value = XmlHelper.getAttributeValue(e, "value");
            _arguments.put(name, value);
        }
    }
    public void setEnvelopeHeaders(URLAddress address){
        final String pragma = "pragma";
        MessageHeader    header  = new MessageHeader();
        header.appendTo(pragma,SENDING_SERVICE_TAG,_sendingService);
        header.appendTo(pragma,RECEIVING_SERVICE_TAG,_receivingService);
        header.appendTo(pragma,ACTION_CODE_TAG,_actionCode);
        header.appendTo(pragma,ACTION_IDENTIFIER_TAG,_actionIdentifier);
        header.appendTo(pragma,ACTION_CODE_REPLY_TAG,_actionCodeInReplyTo);
        header.appendTo(pragma,ACTION_IDENTIFIER_REPLY_TAG,_actionIdentifierInReplyTo);
        header.appendTo(pragma,FROM_TP_NAME_TAG,_from == null ? null : _from.getName());
        header.appendTo(pragma,FROM_TP_GID_TAG,_from == null ? null : _from.getGlobalIdentifier());
        header.appendTo(pragma,TO_TP_NAME_TAG,_to == null ? null : _to.getName());
        header.appendTo(pragma,TO_TP_GID_TAG,_to == null ? null : _to.getGlobalIdentifier());

        // process arguments.
        for(Enumeration e = _arguments.keys();e.hasMoreElements();){
            String name = (String)e.nextElement();
            String value = (String)_arguments.get(name);
            header.appendTo(pragma,name,value);
        }
        // The pairs accumulated by appendTo are read back as one combined string so they can be
        // set as a single request property.
        String str = header.findValue(pragma);
        if(_debug) 
            Debug.println("XDIDocEnv: setHeader: pragma:"+str);
        address.addRequestProperty(pragma,str);
    }
    public TradingPartner getFrom() {
        return _from;
    }

    public TradingPartner getTo() {
        return _to;
    }

    public String getSendingService() {
        return _sendingService;
    }

    public String getReceivingService() {
        return _receivingService;
    }

    public String getActionCode() {
        return _actionCode;
    }

    public String getActionIdentier() {
        return _actionIdentifier;
    }

    public String getActionCodeInReplyTo() {
        return _actionCodeInReplyTo;
    }

    public String getActionIdentiferInReplyTo() {
        return _actionIdentifierInReplyTo;
    }
    
    public Enumeration getArgumentNames(){
        return _arguments.keys();
    }
    
    /**
     * Expects a name returned by getArgumentNames; the stored value is converted with toString.
     */
    public String getArgumentValue(String name){
        return _arguments.get(name).toString();
    }

    /**
     * Renders into an in-memory writer through toXml(PrintWriter); the writer is flushed before
     * its buffer is read so no text is lost.
     */
    public String toXml() {
        StringWriter sw = new StringWriter();
        PrintWriter out = new PrintWriter(sw);
        toXml(out);
        out.flush();
        out.close();
        return sw.getBuffer().toString();
    }

    /**
     * Writes the layout that the Element constructor reads back. From and To are left out when
     * null, which that constructor also turns into null; PerformanceControls and Description are
     * fixed text that it does not read.
     */
    public void toXml(PrintWriter out) {
        out.println("<?xml version =\"1.0\"?>");
        out.println("<XDIMessageHeader>");
        // escapeXml keeps null as null, and string concatenation then prints it as the text null,
        // so an unset field is written as the word null.
        out.println("<SendingService>" + escapeXml(_sendingService) + "</SendingService>");
        out.println("<ReceivingService>" + escapeXml(_receivingService)
                + "</ReceivingService>");
        if (_from != null) {
            out.println("<From>");
            _from.toXml(out);
            out.println("</From>");
        }
        if (_to != null) {
            out.println("<To>");
            _to.toXml(out);
            out.println("</To>");
        }
        out.println("<PerformanceControls>");
        out.println("<TimetoAcknowledgeReceipt>only text</TimetoAcknowledgeReceipt>");
        out.println("<AttemptCount>124</AttemptCount>");
        out.println("</PerformanceControls>");

        // document Action
        out.println("<ActionEnvelope>");
        out.println("<ActionCode>" + escapeXml(_actionCode) + "</ActionCode>");
        out.println("<ActionIdentifier>" + escapeXml(_actionIdentifier)
                + "</ActionIdentifier>");
        out.println("<Description>description</Description>");

        // InReplyTo
        out.println("<InReplyTo>");
        out.println("<ActionCode>" + escapeXml(_actionCodeInReplyTo) + "</ActionCode>");
        out
                .println("<ActionIdentifier>" + escapeXml(_actionIdentifierInReplyTo)
                        + "</ActionIdentifier>");
        out.println("</InReplyTo>");

        // Arguments
        out.println("<Arguments>");
        for (Enumeration e = _arguments.keys(); e.hasMoreElements();) {
            String name = e.nextElement().toString();
            String value = _arguments.get(name).toString();
            // Each argument becomes an empty Argument element with escaped name and value
            // attributes, so quotes and ampersands keep the attribute well formed; for example,
            // the value a"b is written as a&quot;b.
            out.println("<Argument name=\"" + escapeXml(name) + "\" value=\"" + escapeXml(value)
                    + "\">");
            out.println("</Argument>");
        }
        out.println("</Arguments>");
        out.println("</ActionEnvelope>");
        out.println("</XDIMessageHeader>");
    }

    // Escapes markup characters for element text and attribute values; null stays null.
    private static String escapeXml(String s) {
        if (s == null) return null;
        // The buffer starts at the input length and grows as entities make the text longer.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public void addArgument(String name,String value){
        _arguments.put(name,value);
    }
    /**
     * Returns the shared static array itself, so a caller writing into it changes which names
     * every later request constructor reads.
     */
    public static String[] paramNames(){
        return _paramNames;
    }
}
