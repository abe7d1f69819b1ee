/*
 * Holds the ordered list of Respond strings of an XKMS message, built by parsing a Respond element
 * or from a list or array, and writes them back as k:Respond with one k:string child per entry.
 */
package com.gallerel.security.xkms;

import com.gallerel.common.util.XmlHelperBase;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Represent Respond Element in the XKMS protocol.
 *
 * Used by API caller and in XKMSGenericRequest
 */

public final class XKMSRespond {
    private ArrayList respond = null;

    public XKMSRespond(Element respondElement) throws XKMSMalformedRequestException{
        respond = new ArrayList();
        // Only element children are visited, so text and comments between them are skipped; an
        // empty Respond yields an empty list.
        for (Element ee = XmlUtil.firstElementChild(respondElement) ; ee != null; ee = XmlUtil.nextElementSibling(ee)){
            if (!"string".equals(XmlUtil.getLocalName(ee))){
                throw new XKMSMalformedRequestException("Unknown request " + ee.getNodeName() + " returned.");
            }
            respond.add(XmlHelperBase.getElementValue(ee));

        }
    }

    /**
     * Keeps the caller's list itself, so later changes to it show up here.
     */
    public XKMSRespond(ArrayList r){ respond = r; }
    public XKMSRespond(String[] r){ 
        respond = new ArrayList(); 
        for (int i = 0; i < r.length; i++)
	    respond.add(r[i]);
    }
    public boolean isRequired(String s){ 
        for (int i = 0; i < respond.size(); i++)
	    if (s.equalsIgnoreCase((String)respond.get(i))) return true;
	return false; 
    }

    public Element getRespondElement(Node request){
	Element respond;
	respond = XKMSUtil.addXKMSElement(request, "Respond");
        for (int i = 0; i < this.respond.size(); i++){
            XKMSUtil.addXKMSElement(respond, "string").appendChild(request.getOwnerDocument().createTextNode((String)this.respond.get(i)));
        }
	return respond;
    }
    public String[] getRespond(){
	String[] tmp = new String[respond.size()]; 
	for (int i = 0; i < respond.size(); i++) tmp[i] = (String)respond.get(i);

	return tmp;
    }
    public String toString(){
        String r = "";
	for (int i = 0; i < respond.size(); i++){
            // Each entry is followed by a comma, so ["A","B"] prints "A,B," and an empty list
            // prints an empty string.
            r +=  ((String)respond.get(i)) + ",";
	}
	return r;
    }
}
