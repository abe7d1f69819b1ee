package com.gallerel.security.azmgr;

import com.gallerel.security.common.Principal;
import com.gallerel.security.common.Realm;
import com.gallerel.security.common.Role;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Runs the commands of an XML command file against the authorization manager, on behalf of the
 * session whose token it is given. The root element holds one element per command, named after
 * the authorization manager operation, with the operation's arguments as attributes
 * (realm, role, principal, name, description), e.g.
 * <pre>
 * &lt;commands&gt;
 *   &lt;createRealm name="Sales" description="sales realm"/&gt;
 *   &lt;addPrincipalToRealm realm="Sales" principal="bob"/&gt;
 *   &lt;listPrincipalsInRealm realm="Sales"/&gt;
 * &lt;/commands&gt;
 * </pre>
 * Each command prints one line: "ok" or what it lists. The first failing command (for example
 * AccessDeniedException when the caller may not invoke it) ends the run with its exception.
 */
final class AuthorizationManagerCommandParser
{
	private final String _token;
	private final InputStream _in;

	AuthorizationManagerCommandParser(String token, InputStream in)
	{
		_token = token;
		_in = in;
	}

	void doIt() throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// DOCTYPE declarations are refused, so the file cannot declare or pull in entities. The
		// feature is a Xerces one, and setFeature throws ParserConfigurationException with a
		// parser that does not know it.
		factory.setExpandEntityReferences(false);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Element root = factory.newDocumentBuilder().parse(_in).getDocumentElement();

		// The file is parsed first, so a malformed file fails before the manager is checked.
		AuthorizationManager am = AuthorizationManager.getInstance();
		if (am == null)
			throw new AuthorizationManagerException("Authorization manager not initialized");

		// Only element children are commands. Text, whitespace and comments between them are
		// skipped.
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element)
			{
				Element cmd = (Element) n;
				// The description is printed before the command runs, so a failing command's line
				// is the last one shown, without a result.
				System.out.print(describe(cmd) + ": ");
				System.out.println(run(am, cmd));
			}
		}
	}

	private String run(AuthorizationManager am, Element cmd) throws Exception
	{
		String op = cmd.getTagName();
		// A missing attribute arrives as an empty string, because getAttribute never returns null.
		String realm = cmd.getAttribute("realm");
		String role = cmd.getAttribute("role");
		String principal = cmd.getAttribute("principal");
		String name = cmd.getAttribute("name");
		String desc = cmd.getAttribute("description");

		// Each command uses only its own attributes. create takes name and description, delete
		// takes name, and the rest take realm, principal or role. Other attributes are ignored.
		if (op.equals("createRealm")) am.createRealm(_token, new Realm(name, desc));
		else if (op.equals("deleteRealm")) am.deleteRealm(_token, name);
		else if (op.equals("createRole")) am.createRole(_token, new Role(name, desc));
		else if (op.equals("deleteRole")) am.deleteRole(_token, name);
		else if (op.equals("createPrincipal")) am.createPrincipal(_token, new Principal(name, desc));
		else if (op.equals("deletePrincipal")) am.deletePrincipal(_token, name);
		else if (op.equals("addRoleToRealm")) am.addRoleToRealm(_token, realm, role);
		else if (op.equals("removeRoleFromRealm")) am.removeRoleFromRealm(_token, realm, role);
		else if (op.equals("addPrincipalToRealm")) am.addPrincipalToRealm(_token, realm, principal);
		else if (op.equals("removePrincipalFromRealm")) am.removePrincipalFromRealm(_token, realm, principal);
		else if (op.equals("assignRoleToPrincipalInRealm"))
			am.assignRoleToPrincipalInRealm(_token, realm, principal, role);
		else if (op.equals("removeRoleFromPrincipalInRealm"))
			am.removeRoleFromPrincipalInRealm(_token, realm, principal, role);
		else if (op.equals("getRealms")) return names(am.getRealms(_token));
		else if (op.equals("getRoles")) return names(am.getRoles(_token));
		else if (op.equals("listPrincipalsInRealm")) return names(am.listPrincipalsInRealm(_token, realm));
		else if (op.equals("listRolesForPrincipalInRealm"))
			return names(am.listRolesForPrincipalInRealm(_token, realm, principal));
		else
			throw new IllegalArgumentException("Unknown command " + op);
		// Reached only by commands that change something. List commands return their names
		// instead.
		return "ok";
	}

	private static String describe(Element cmd)
	{
		StringBuffer b = new StringBuffer(cmd.getTagName());
		// Attributes come in the DOM's order, which may differ from the file's order.
		for (int i = 0; i < cmd.getAttributes().getLength(); i++)
		{
			Node a = cmd.getAttributes().item(i);
			b.append(' ').append(a.getNodeName()).append('=').append(a.getNodeValue());
		}
		return b.toString();
	}

	private static String names(Object[] items)
	{
		StringBuffer b = new StringBuffer("[");
		for (int i = 0; i < items.length; i++)
		{
			if (i > 0) b.append(", ");
			Object o = items[i];
			// Anything that is neither a Realm nor a Role is cast to Principal. Two realms give
			// "[Sales, Support]", and no items give "[]".
			b.append(o instanceof Realm ? ((Realm) o).getName()
				: o instanceof Role ? ((Role) o).getName() : ((Principal) o).getName());
		}
		return b.append(']').toString();
	}
}
