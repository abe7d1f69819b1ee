/*
 * Holds the session and attribute list from a successful SiteMinder login, which the adapter
 * stores as the principal's private context for its logout method to read back.
 */
package com.gallerel.security.is2adapter.smadapter;

import netegrity.siteminder.javaagent.AttributeList;
import netegrity.siteminder.javaagent.SessionDef;

/** For holding authentication data */
public class SiteMinderAgentObj {

    private SessionDef sessionDef;
    private AttributeList attributeList;

	public SiteMinderAgentObj(SessionDef sessionDef, AttributeList attributeList) {
		this.sessionDef=sessionDef;
		this.attributeList=attributeList;
	}

	/**
	 * Logout hands this session to the agent's logout call.
	 */
	SessionDef getSessionDef() {
		return sessionDef;
    }

	AttributeList getAttributeList() {
		return attributeList;
	}

}
