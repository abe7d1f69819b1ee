/*
 * Holds a trading partner's global business identifier, classification code and name. A partner is
 * filled from a TradingPartner, from a partner XML element, or by clone. The three toXml forms
 * write the identifier and code back out as a PartnerDescription fragment with the same element
 * nesting; the name is never written.
 */
package com.gallerel.system;

import com.gallerel.common.util.XmlHelper;
import com.gallerel.tp.TradingPartner;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

import org.w3c.dom.Element;

public class RosePartner implements Serializable,Cloneable
{
    String _globalBusinessIdentifier;
    String  _globalPartnerClassificationCode;
	String _name;

	public RosePartner(){

	}

	public RosePartner( TradingPartner tp ){
		// A null partner gives empty strings rather than nulls, so toXml later writes empty
		// elements instead of the text "null".
		if ( tp != null ){
			_globalBusinessIdentifier = tp.getGlobalIdentifier();
			_name = tp.getName();
			_globalPartnerClassificationCode = tp.getOrganizationType();
		}
		else{
			_globalBusinessIdentifier = "";
			_name = "";
			_globalPartnerClassificationCode = "";
		}
	}

    public RosePartner( Element partner_elm ){
        //gpcc
        _globalPartnerClassificationCode = XmlHelper.getElementValue(
			XmlHelper.getElementByTagName(
			partner_elm, "GlobalPartnerClassificationCode" ) );
        // GlobalBusinessIdentifier is read from inside the BusinessDescription child, matching the
        // nesting that toXml writes.
        Element business_desc_elm =
			XmlHelper.getElementByTagName( partner_elm, "BusinessDescription" );
        _globalBusinessIdentifier = XmlHelper.getElementValue(
			XmlHelper.getElementByTagName(
			business_desc_elm, "GlobalBusinessIdentifier" ) );

		// The element form carries no name, so a partner built this way returns null from getName.
		_name = null;

	}

	public String getGlobalPartnerClassificationCode(){
		return _globalPartnerClassificationCode;
	}

	public String getGlobalBusinessIdentifier(){
		return _globalBusinessIdentifier;
	}

	public String getName(){
		return _name;
	}

	public void setGlobalPartnerClassificationCode( String gpcd ){
		// A null argument is ignored and the previous code is kept.
		if ( gpcd != null )
			_globalPartnerClassificationCode = gpcd;
	}

    /**
     * Delegates to the PrintWriter form, whose println ends lines with the platform line
     * separator; the StringBuffer form always appends CRLF instead.
     */
    public String toXml(){
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter( sw );
		toXml(pw);
		pw.flush();
		pw.close();
		return sw.getBuffer().toString();
	}

	public void toXml( PrintWriter writer ){

		writer.println( "           <PartnerDescription>" );
		writer.println( "               <BusinessDescription>" );
		writer.println(
			"                   <GlobalBusinessIdentifier>" +
			_globalBusinessIdentifier + "</GlobalBusinessIdentifier>"
		);
		writer.println( "               </BusinessDescription>" );
		writer.println(
			"               <GlobalPartnerClassificationCode>" +
			_globalPartnerClassificationCode +
			"</GlobalPartnerClassificationCode>" );
		writer.println( "           </PartnerDescription>" );
	}

    /**
     * A null field is appended as the text "null".
     */
    public void toXml( StringBuffer xmlSb )
    {
        xmlSb.append("           <PartnerDescription>\r\n");
        xmlSb.append("               <BusinessDescription>\r\n");
        xmlSb.append("                   <GlobalBusinessIdentifier>");
        xmlSb.append(_globalBusinessIdentifier);
        xmlSb.append("</GlobalBusinessIdentifier>\r\n");
        xmlSb.append("               </BusinessDescription>\r\n");
        xmlSb.append("               <GlobalPartnerClassificationCode>");
        xmlSb.append(_globalPartnerClassificationCode);
        xmlSb.append("</GlobalPartnerClassificationCode>\r\n");
        xmlSb.append("           </PartnerDescription>\r\n");
    }

    /**
     * Builds the copy through the no-arg constructor and copies all three field references, so the
     * copy shares the same immutable String objects.
     */
    public Object clone() {
        RosePartner clonedObj = new RosePartner();
        clonedObj._globalBusinessIdentifier = this._globalBusinessIdentifier;
        clonedObj._globalPartnerClassificationCode = this._globalPartnerClassificationCode;
        clonedObj._name = this._name;
        return clonedObj;
    }
}
