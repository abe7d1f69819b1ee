/*
 * Builds the in-memory authorization model from action-role mapping XML, through two entry points.
 * importRemoteData parses a string holding one or more concatenated XML documents, and
 * importObjects loads a single document through ActionRoleMappingDD. Both walk the
 * action-role-mapping elements whose server-name matches this ORB and turn each interface element
 * into an ActionMap. Each ActionMap is filled with Actions built from its action-role children.
 * The list is returned, together with the allow-unlisted-interfaces flag, in an
 * InterfacesRoleMappingsWrapper. isWildCarded is the shared pattern matcher, also used by
 * ActionMap and IS2AuthorizationImpl.
 */
package com.gallerel.corba.security.authorization;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.j2ee.dd.ArchiveDDException;
import com.gallerel.common.j2ee.dd.jdom.JDOMElement;
import com.gallerel.security.msgs.IS2SecurityDomainMessages;
import com.gallerel.corba.security.msgs.ORBMessageLog;

import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class ActionMapImporter {

    private static final String ALLOW_UNLISTED_INTERFACES_TAG = "allow-unlisted-interfaces";
    private static final String ACTION_ROLE_MAPPING_TAG = "action-role-mapping";
    private static final String ACTION_ROLE_TAG = "action-role";
    private static final String ACTION_NAME_TAG = "action-name";
    private static final String ROLE_NAME_TAG = "role-name";
    private static final String SERVER_NAME_TAG = "server-name";
    private static final String INTERFACE_TAG = "interface";
    private static final String NAME_TAG = "name";
    /**
     * These two markers delimit each document in concatenated remote data: from an XML declaration
     * up to and including the closing secure-system tag.
     */
    private static final String START_XML_TAG = "<?xml";
    private static final String END_XML_TAG = "</secure-system>";
    private ORBMessageLog messageLog;

    public ActionMapImporter(ORBMessageLog messageLog) {
        this.messageLog = messageLog;
    }

    /**
     *  Imports a collection of XML blobs.  Each blob forms
     * a complete document contains a <secure-system> element.
     * These are concatenated in a single string.
     */
    public InterfacesRoleMappingsWrapper importRemoteData(String xmlData,
                                                          String orbName,
                                                          String policyDataId)  throws ProductException {
        boolean allowUnlistedInterfaces = false;
        InterfacesRoleMappingsWrapper wrapper = new InterfacesRoleMappingsWrapper(allowUnlistedInterfaces, null);
        // Empty input yields a wrapper that rejects unlisted interfaces and has no mappings, so
        // every local decision_allowed call returns false.
        if ( xmlData.equals("")) return wrapper;
        Vector interfaceActionRoleMaps = null;

        String sub = null;
        try {
            int beginxmlIdx = -1;
            int endxmlIdx = -1;
            beginxmlIdx = xmlData.indexOf(START_XML_TAG);
            // The result list is created only once a complete document is found. If none is found,
            // the returned wrapper carries a null list.
            if ( beginxmlIdx != -1 ) {
                endxmlIdx = xmlData.indexOf(END_XML_TAG, beginxmlIdx);
                if ( endxmlIdx != -1 ) {
                    sub = xmlData.substring(beginxmlIdx,
                                    endxmlIdx+END_XML_TAG.length());
                    interfaceActionRoleMaps = new Vector();
                }
            }

            int i=0;
            // Each pass parses the current slice, then searches for the next XML declaration after
            // the end of this one, and the loop ends once a marker is missing. Example:
            // "<?xml..A..</secure-system><?xml..B..</secure-system>" gives two passes, A then B.
            while ( sub!=null && beginxmlIdx != -1 && endxmlIdx != -1 ) {
                i++;
                StringReader reader = new StringReader(sub);
                SAXBuilder builder = new SAXBuilder(false);
                // External entities resolve to empty input, so the parse reads no entity content
                // from outside the slice.
                builder.setEntityResolver(new NoOpEntityResolver());
                Document doc = builder.build(reader);

                Element rootElement = doc.getRootElement();

                String ALLOW_UNLISTED = rootElement.getChildText(ALLOW_UNLISTED_INTERFACES_TAG);
                // Only a document containing the tag changes the flag, so with several documents
                // the last one holding the tag wins. Its text enables the flag when it is "true"
                // or "yes", in any letter case.
                if (ALLOW_UNLISTED!=null) {
                    allowUnlistedInterfaces = ALLOW_UNLISTED!=null &&
                            (ALLOW_UNLISTED.equalsIgnoreCase("yes") || ALLOW_UNLISTED.equalsIgnoreCase("true"));
                }

                for (Element actionRolemapping : (List<Element>) rootElement.getChildren(ACTION_ROLE_MAPPING_TAG)) {
                    String value = actionRolemapping.getChildText(SERVER_NAME_TAG);
                    // A mapping applies when its server-name equals, or wildcard-matches, either
                    // the ORB name or the policy data id.
                    if ( value.equals(orbName) || value.equals(policyDataId) || isWildCarded(policyDataId, value, "*") || isWildCarded(orbName, value, "*") ) {

                        for (Element actionRoleInterface : (List<Element>) actionRolemapping.getChildren(INTERFACE_TAG)) {
                            String interfaceName = actionRoleInterface.getChildText(NAME_TAG);

                            ActionMap interfaceActions = new ActionMap(interfaceName);

                            for (Element actionRole : (List<Element>) actionRoleInterface.getChildren(ACTION_ROLE_TAG)) {
                                Action a = importAction(actionRole);
                                interfaceActions.addAction(a);
                            }

                            // Add interface-action mappings
                            interfaceActionRoleMaps.add(interfaceActions);
                        }
                    }
                }

                // Searching from endxmlIdx skips the document just handled. If a declaration is
                // found but no closing tag follows, endxmlIdx becomes -1 and the loop stops.
                beginxmlIdx = xmlData.indexOf(START_XML_TAG, endxmlIdx);
                if ( beginxmlIdx != -1 ) {
                    endxmlIdx = xmlData.indexOf(END_XML_TAG, beginxmlIdx);
                    if ( endxmlIdx != -1 ) {
                        sub = xmlData.substring(beginxmlIdx,
                                        endxmlIdx+END_XML_TAG.length());
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or structure failure aborts the whole import and is rethrown as a
            // ProductException wrapping the cause.
            e.printStackTrace();
            throw new ProductException(IS2SecurityDomainMessages.EX_WHILE_CONFIGURING_INTERNAL_ACTIONS, e);
        }

        // A new wrapper is built here so that it carries the flag and list gathered above, not the
        // defaults of the early-return wrapper.
        return new InterfacesRoleMappingsWrapper(allowUnlistedInterfaces, interfaceActionRoleMaps);
    }

    public InterfacesRoleMappingsWrapper importObjects(String orbName, String action_role_mapping)  throws ProductException {
        boolean allowUnlistedInterfaces= true;
        InterfacesRoleMappingsWrapper wrapper = new InterfacesRoleMappingsWrapper(allowUnlistedInterfaces, null);
        try {
            // The second argument asks the descriptor to validate. Only ArchiveDDException is
            // converted here, and other exceptions pass to the caller.
            ActionRoleMappingDD dd = new ActionRoleMappingDD(action_role_mapping, true);
            Object o = dd.getRootElementAsElement();
            return importInterfaceActionMaps(orbName, (JDOMElement) o);
        } catch (ArchiveDDException e) {
            throw new ProductException(IS2SecurityDomainMessages.EX_WHILE_CONFIGURING_INTERNAL_ACTIONS, e);
        }
    }

    // action xml parsing methods
    private InterfacesRoleMappingsWrapper importInterfaceActionMaps(String orbName, JDOMElement root) {
        String ALLOW_UNLISTED = root.getChildText(ALLOW_UNLISTED_INTERFACES_TAG);
        // A missing tag, or any other text, leaves unlisted interfaces rejected.
        boolean allowUnlistedInterfaces = ALLOW_UNLISTED!=null &&
                (ALLOW_UNLISTED.equalsIgnoreCase("yes") || ALLOW_UNLISTED.equalsIgnoreCase("true"));

        Iterator i = root.getChildren(ACTION_ROLE_MAPPING_TAG).iterator();
        // The list is always created, so this path returns an empty list rather than null when
        // nothing matches.
        Vector interfaceActionRoleMaps = new Vector();

        while (i.hasNext()) {
            JDOMElement roleMapping = (JDOMElement) i.next();
            String value = roleMapping.getChildText(SERVER_NAME_TAG);
            // Unlike importRemoteData, only the ORB name is matched here.
            if ( value.equals(orbName) || isWildCarded(orbName, value, "*" )) {
                Iterator k = roleMapping.getChildren(INTERFACE_TAG).iterator();

                while (k.hasNext()) {
                    JDOMElement roleInterface = (JDOMElement) k.next();
                    String interfaceName = roleInterface.getChildText(NAME_TAG);

                    ActionMap interfaceActions = new ActionMap(interfaceName);

                    Iterator l = roleInterface.getChildren(ACTION_ROLE_TAG).iterator();
                    while (l.hasNext()) {
                        JDOMElement roleEntry = (JDOMElement) l.next();
                        Action a = importAction(roleEntry);
                        interfaceActions.addAction(a);
                    }

                    // Add interface-action mappings
                    interfaceActionRoleMaps.add(interfaceActions);
                }
            }
        }

        return new InterfacesRoleMappingsWrapper(allowUnlistedInterfaces, interfaceActionRoleMaps);
    }

    /**
     * Reads the action-name child, then scans all children in document order so the constraint set
     * keeps that order. Children other than role-name and parameter-control, including action-name
     * itself, are ignored.
     */
    private Action importAction(JDOMElement actionRole) {
        Action a;
        a = new Action(actionRole.getChildText(ACTION_NAME_TAG));

        Iterator m = ((List<JDOMElement>) actionRole.getChildren()).iterator();
        while (m.hasNext()) {
            JDOMElement n = (JDOMElement) m.next();
            String name = n.getName();
            String value = n.getText();

            if (n.getName().equals("parameter-control")) {
                a.addParameterControl(n);
            } else if (n.getName().equals(ROLE_NAME_TAG)){
                a.addSimpleRole(n);
            }
        }

        return a;
    }


    /**
     * A value was matched if it gets passed the wildcard point without any problems.
     */
    protected static boolean isWildCarded(String value, String marker, String wildcard) {
        // A bare wildcard matches any value. A marker without the wildcard never matches here,
        // because the callers check exact equality themselves.
        if (marker.equals(wildcard)) return true;
        if (marker.indexOf(wildcard) == -1) return false;
        // Splitting on the wildcard gives the literal pieces that must appear in value in order.
        // Consecutive wildcards produce no empty pieces.
        StringTokenizer keys = new StringTokenizer(marker, wildcard);

        // Without a leading or trailing wildcard the first or last key is tied to that end of value.
        boolean anchorStart = !marker.startsWith(wildcard);
        // An escaped trailing wildcard is literal text, so the end stays anchored.
        boolean anchorEnd = !marker.endsWith(wildcard) || marker.endsWith("\\" + wildcard);
        int lastIndex = 0;
        int mark      = -1;
        while (keys.hasMoreElements()) {
            String key   = (String) keys.nextElement();

            // a trailing backslash escapes the wildcard character
            while (key.lastIndexOf('\\') == (key.length() - 1)) {
                // Example: the marker a\*b tokenizes to "a\" and "b", which are rejoined here as
                // the literal key "a*b".
                key =  key.substring(0, key.length()-1) + wildcard;
                // skip forward one key
                if (keys.hasMoreElements()) {
                    key += (String) keys.nextElement();
                }
            }


            // When the end is anchored, the last key must be a suffix of value. Every other key is
            // searched for from where the previous one ended.
            int index = (anchorEnd && !keys.hasMoreElements())
                ? (value.endsWith(key) ? value.length() - key.length() : -1)
                : value.indexOf(key, lastIndex);
            // each key must start at or after the end of the previous one
            if (index < lastIndex || (anchorStart && index != 0)) {
                return false;
            } else {
                anchorStart = false;
                lastIndex = index + key.length();
            }
        }
        return true;
    }

    /**
     * Same as the JDOMElement version above, for elements produced by the remote-data SAX parse.
     */
    private Action importAction(Element actionRole) {
        Action a;
        a = new Action(actionRole.getChildText(ACTION_NAME_TAG));

        Iterator m = actionRole.getChildren().iterator();
        while (m.hasNext()) {
            Element n = (Element) m.next();
            String name = n.getName();
            String value = n.getText();

            if (n.getName().equals("parameter-control")) {
                a.addParameterControl(n);
            } else if (n.getName().equals(ROLE_NAME_TAG)){
                a.addSimpleRole(n);
            }
        }

        return a;
    }
}
