/*
 * Reads security-domain XML files into a FileSecurityDomain. importObjects parses each URL in turn
 * and hands the root element to importSecurityDomain, which sets the domain description and merges
 * in a RealmMap built from the realm elements. Each private import method turns one element, or a
 * list of sibling elements, into the matching model object, descending from realm to subject,
 * group and security-role. Principals are created by reflection from a class name and a name
 * string. Parser errors and unexpected runtime exceptions become ProductException and stop the
 * import at that file.
 */
package com.gallerel.security.securitydomains.internal;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.j2ee.dd.ArchiveDDException;
import com.gallerel.common.j2ee.dd.jdom.JDOMArchiveDDException;
import com.gallerel.common.j2ee.dd.jdom.JDOMDocument;
import com.gallerel.common.j2ee.dd.jdom.JDOMElement;
import com.gallerel.common.j2ee.dd.jdom.JDOMSAXBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.security.Principal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FileSecurityDomainImporter
{
	/**
	 * Names of the XML elements read by the importer; the names indented further are child
	 * elements of the tag just above them.
	 */
	private static final String SecurityDomainTag = "security-domain";
	private static final String SecurityDomainDescriptionTag = "security-domain-description";
	private static final String RealmTag = "realm";
	private static final String RealmNameTag = "realmName";
	private static final String RealmDescriptionTag = "realm-description";
	private static final String SubjectTag = "subject";
	private static final String LoginTag = "login";
		private static final String LoginIdTag = "id";
		private static final String LoginPasswordTag = "password";
	private static final String DnTag = "dn";
		private static final String DnCHTag = "cn";
		private static final String DnOUTag = "ou";
		private static final String DnOTag = "o";
		private static final String DnLTag = "l";
		private static final String DnCTag = "c";
	private static final String CurrentPrincipalTag = "current-principal";
		private static final String CurrentPrincipalNameTag = "current-principal-name";
		private static final String CurrentPrincipalClassTag = "current-principal-class";
	private static final String PrincipalTag = "principal";
		private static final String PrincipalNameTag = "principal-name";
		private static final String PrincipalClassTag = "principal-class";
	private static final String PublicCredentialsTag = "public-credentials";
	private static final String PrivateCredentialsTag = "private-credentials";
	private static final String GroupTag = "group";
		private static final String GroupDescriptionTag = "group";
		private static final String GroupNameTag = "group-name";
	private static final String GroupMemberTag = "member";
	
	private static final String SecurityRoleTag = "security-role";
		private static final String SecurityRoleDescriptionTag = "security-role-description";
		private static final String RoleNameTag = "role-name";
		private static final String SecurityRolePrincipalNameTag = "security-role-principal-name";
		
	/**
	 * Caches for String.class and Principal.class, filled lazily by createPrincipal. They are
	 * static, so all importers share them.
	 */
	static Class stringClass;
	static Class principalClass;

	/**
	 * pSourceList must hold URL objects, which are parsed in list order. Realms from earlier files
	 * are already merged into pFileSecurityDomain when a later file fails, since nothing is rolled
	 * back.
	 */
	public void importObjects(List pSourceList, FileSecurityDomain pFileSecurityDomain)
		throws ProductException
	{
		JDOMSAXBuilder parser = null;
		JDOMDocument doc = null;
		try
		{
			// One parser is built up front and reused for every file; if building it fails, the
			// method stops before reading any file.
			parser = new JDOMSAXBuilder(true);
		}
		catch (ArchiveDDException e)
		{
			throw new ProductException( FileSecurityDomainMessages.EX_WHILE_CREATING_XML_PARSER, e );
		}

		for (Iterator sourceItr = pSourceList.iterator(); sourceItr.hasNext();) {
			URL source = (URL)sourceItr.next();
			try
			{
				// Only the URL's path reaches the parser, so the URL's protocol and host play no
				// part in locating the file; a null document is skipped rather than reported.
				doc = (JDOMDocument) parser.build(source.getPath());
				if (doc == null) continue;
				importSecurityDomain((JDOMElement)doc.getRootElement(), pFileSecurityDomain);
			}
			catch (ArchiveDDException e)
			{
				throw new ProductException
					(FileSecurityDomainMessages.EX_WHILE_PARSING_SECURITY_INFORMATION, e);
			}
			catch (RuntimeException e)
			{
				// if we are here we did not anticipate this
				throw new ProductException
					(FileSecurityDomainMessages.EX_WHILE_PARSING_SECURITY_INFORMATION, e);
			}
		} // end for each file
	}


	private void importSecurityDomain(JDOMElement pElement, FileSecurityDomain pFileSecurityDomain)
		throws ProductException
	{
		// Runs once per file, so the description from the last imported file replaces the earlier
		// ones.
		pFileSecurityDomain.setDeccription(pElement.getChildText(SecurityDomainDescriptionTag));
		pFileSecurityDomain.addRealmMap(importRealmList(pElement.getChildren(RealmTag)));
	}


	private RealmMap importRealmList(List pElementList)
		throws ProductException
	{
		RealmMap realmMap = new RealmMap();
		for (Iterator itr = pElementList.iterator(); itr.hasNext();) {
			// Each file's realms go into a fresh map; combining them with realms from other files
			// is left to FileSecurityDomain.addRealmMap.
			realmMap.addRealm(importRealm((JDOMElement)itr.next()));
		}
		return realmMap;
	}


	private Realm importRealm(JDOMElement pElement)
		throws ProductException
	{
		Realm realm = new Realm(pElement.getChildText(RealmNameTag));
		realm.setDescription(pElement.getChildText(RealmDescriptionTag));
		realm.setSubjectList(importSubjectList(pElement.getChildren(SubjectTag)));
		realm.setGroupList(importGroupList(pElement.getChildren(GroupTag)));
		realm.setRoleMap(importRoleMap(pElement.getChildren(SecurityRoleTag)));
		return realm;
	}


	private SubjectList importSubjectList(List pElementList)
		throws ProductException
	{
		SubjectList subjectList = new SubjectList();
		for (Iterator itr = pElementList.iterator(); itr.hasNext();) {
			subjectList.addSubject(importSubject((JDOMElement)itr.next()));
		}
		return subjectList;
	}


	private Subject importSubject(JDOMElement pElement)
		throws ProductException
	{
		// The current principal is built first and passed to the constructor. If createPrincipal
		// throws, the remaining children are not read and the whole import stops.
		Subject subject = new Subject(
							importCurrentPrincipal((JDOMElement)pElement.getChild(CurrentPrincipalTag)));
		subject.setLoginList(importLoginList(pElement.getChildren(LoginTag)));
		subject.setDnList(importDnList(pElement.getChildren(DnTag)));
		subject.setPrincipalSet(importPrincipalList(pElement.getChildren(PrincipalTag)));
		// Public and private credentials are read the same way, as plain element text; they differ
		// only in which set of the Subject receives them.
		subject.setPublicCredentialsSet(importCredentialList(pElement.getChildren(PublicCredentialsTag)));
		subject.setPrivateCredentialsSet(importCredentialList(pElement.getChildren(PrivateCredentialsTag)));
		return subject;
	}


	private LoginList importLoginList(List pElementList)
	{
		LoginList loginList = new LoginList();
		for (Iterator itr = pElementList.iterator(); itr.hasNext();) {
			loginList.addLogin(importLogin((JDOMElement)itr.next()));
		}
		return loginList;
	}


	private Login importLogin(JDOMElement pElement)
	{
		// Id and password are stored as the raw child text; LoginList later matches logins on this
		// pair.
		Login login = new Login(pElement.getChildText(LoginIdTag), pElement.getChildText(LoginPasswordTag));
		return login;
	}


	private DnList importDnList(List pElementList)
	{
		DnList dnList = new DnList();
		for (Iterator itr = pElementList.iterator(); itr.hasNext();) {
			dnList.addDn(importDn((JDOMElement)itr.next()));
		}
		return dnList;
	}


	private Dn importDn(JDOMElement pElement)
	{
		String ch = pElement.getChildText(DnCHTag);
		String ou = pElement.getChildText(DnOUTag);
		String o = pElement.getChildText(DnOTag);
		String l = pElement.getChildText(DnLTag);
		String c = pElement.getChildText(DnCTag);
		Dn dn = new Dn(ch, ou, o, l, c);
		return dn;
	}


	private Principal importCurrentPrincipal(JDOMElement pElement)
		throws ProductException
	{
		Principal principal = createPrincipal(pElement.getChildText(CurrentPrincipalClassTag),
											  pElement.getChildText(CurrentPrincipalNameTag));
		return principal;
	}


	private Principal importPrincipal(JDOMElement pElement)
		throws ProductException
	{
		Principal principal = createPrincipal(pElement.getChildText(PrincipalClassTag),
											  pElement.getChildText(PrincipalNameTag));
		return principal;
	}


	private Set importPrincipalList(List pElementList)
		throws ProductException
	{
		Set set = new HashSet();
		for (Iterator itr = pElementList.iterator(); itr.hasNext();) {
			set.add(importPrincipal((JDOMElement)itr.next()));
		}
		return set;
	}


	private Set importCredentialList(List pElementList)
	{
		// Because this is a HashSet, two credential elements with the same text collapse into one
		// entry.
		Set credentialList = new HashSet();
		for (Iterator itr = pElementList.iterator(); itr.hasNext();) {
			credentialList.add(importCredential((JDOMElement)itr.next()));
		}
		return credentialList;
	}


	private Object importCredential(JDOMElement pElement)
	{
		// The credential is the element's whole text as a String and is not parsed further.
		Object credential = pElement.getText();
		return credential;
	}


	private GroupList importGroupList(List pElementList)
	{
		GroupList groupList = new GroupList();
		for (Iterator itr = pElementList.iterator(); itr.hasNext();) {
			groupList.addGroup(importGroup((JDOMElement)itr.next()));
		}
		return groupList;
	}


	private Group importGroup(JDOMElement pElement)
	{
		Group group = new Group(pElement.getChildText(GroupNameTag));
		group.setDescription(pElement.getChildText(GroupTag));
		group.setMemberList(importMemberList(pElement.getChildren(GroupMemberTag)));
		return group;
	}


	private MemberList importMemberList(List pElementList)
	{
		MemberList memberList = new MemberList();
		for (Iterator itr = pElementList.iterator(); itr.hasNext();) {
			memberList.addMember(importGroupMember((JDOMElement)itr.next()));
		}
		return memberList;
	}


	private Member importGroupMember(JDOMElement pElement)
	{
		Member member = new Member(pElement.getText());
		return member;
	}


	private RoleMap importRoleMap(List pElementList)
	{
		RoleMap roleMap = new RoleMap();
		for (Iterator itr = pElementList.iterator(); itr.hasNext();) {
			roleMap.addRoleMapping(importRoleMapping((JDOMElement)itr.next()));
		}
		return roleMap;
	}


	private Role importRoleMapping(JDOMElement pElement)
	{
		// Each security-role-principal-name child adds one principal name string to the role.
		Role role = new Role(pElement.getChildText(RoleNameTag));
		role.setDescription(pElement.getChildText(SecurityRoleDescriptionTag));
		role.setPrincipalNameSet(importRolePrincipalList(pElement.getChildren(SecurityRolePrincipalNameTag)));
		return role;
	}


	private Set importRolePrincipalList(List pElementList)
	{
		// Duplicate principal names under one role collapse into a single entry.
		Set principalNameList = new HashSet();
		for (Iterator itr = pElementList.iterator(); itr.hasNext();) {
			JDOMElement el = (JDOMElement)itr.next();
			principalNameList.add(el.getText());
		}
		return principalNameList;
	}


	/**
	 * Loads pClassName, checks that it implements java.security.Principal, then calls its public
	 * one-argument String constructor with pPrincipalName. Example: a class
	 * com.example.UserPrincipal with a public UserPrincipal(String) constructor and the name
	 * "admin" yields new UserPrincipal("admin"). Every reflective failure is turned into a
	 * ProductException.
	 */
	private Principal createPrincipal(String pClassName, String pPrincipalName)
		throws ProductException
	{
		Principal principal = null;
		Class principalClassToLoad = null;
		// Fills the cached String class on first use; the constructor is looked up by this exact
		// parameter type.
		Class[] argumentTypeArray = {(stringClass == null) ?
										stringClass=loadClass("java.lang.String") :
										stringClass};
		Object[] arguments =
			{ pPrincipalName };
		try 
		{
			principalClassToLoad = Class.forName(pClassName);
			// This check runs before getConstructor, so a class that does not implement Principal
			// is reported as such rather than failing the cast after construction.
			if (!((principalClass == null) ?
				principalClass=loadClass("java.security.Principal") : principalClass)
					.isAssignableFrom(principalClassToLoad)) 
			{
				throw new ProductException( FileSecurityDomainMessages.PRINCIPAL_MUST_IMPLEMENT_PRINCIPAL,
					new String[] {principalClassToLoad.toString(),
					((principalClass == null) ?
						principalClass=loadClass("java.security.Principal") :
						principalClass).toString()});
			}
			// getConstructor finds only public constructors, so a class whose String constructor
			// is not public is reported as lacking one.
			Constructor ctor = principalClassToLoad.getConstructor( argumentTypeArray );
			principal = (Principal)ctor.newInstance( arguments );
		}
		catch (ClassNotFoundException e)
		{
			throw new ProductException( FileSecurityDomainMessages.EX_WHILE_CREATING_PRINCIPAL, e );
		}
		catch (NoSuchMethodException e)
		{
			// this exception is thrown by Class.getConstructor
			throw new ProductException(
					FileSecurityDomainMessages.PRINCIPAL_MUST_IMPLEMENT_CONSTRUCTOR_WITH_NAME,
																principalClassToLoad.toString());
		}
		catch (IllegalAccessException e)
		{
			throw new ProductException( FileSecurityDomainMessages.EX_WHILE_CREATING_PRINCIPAL, e );
		}
		catch (InstantiationException e)
		{
			throw new ProductException( FileSecurityDomainMessages.EX_WHILE_CREATING_PRINCIPAL, e );
		}
		catch (InvocationTargetException e)
		{
			// The principal's own constructor threw; the wrapped exception carries that cause.
			throw new ProductException( FileSecurityDomainMessages.EX_WHILE_CREATING_PRINCIPAL, e );
		}
		return principal;
	}


	/**
	 * Loads a class by name; a missing class is reported as NoClassDefFoundError.
	 */
	static Class loadClass(String pClassName) {
		try
		{
			// Turning the checked ClassNotFoundException into an Error lets this be called inside
			// the expressions in createPrincipal without a catch.
			return Class.forName(pClassName);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
