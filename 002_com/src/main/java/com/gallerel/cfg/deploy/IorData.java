package com.gallerel.cfg.deploy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stores data for a single IOR
 */
public class IorData {
	private static Logger logger = Logger.getLogger(IorData.class.getName());

	private String ior = null;

	private String header;

	private boolean admin;

	private Collection targets;

	private String key;

	private String publicKey;

	/**
	 * Creates ior data from a header and its ior string.
	 */
	public IorData(String header, String ior) {

		super();

		this.header = header;
		this.ior = ior;
		targets = new ArrayList();

		logger.debug("Constructing ior data from string: (" + header + ", "
				+ ior + ")");
	}

	/**
	 * Creates ior data from an ior deployable element.
	 */
	public IorData(Element customIor) {

		super();

		// peel away all the lovely stuff stored in the ior deployable element
		header = Parser.getElementAttribute(customIor, "header");
		// Any value other than exactly "true", including a missing attribute, leaves admin false.
		admin = "true".equals(Parser.getElementAttribute(customIor, "admin"));
		key = Parser.getChildElementValue(customIor, "key");
		publicKey = Parser.getChildElementValue(customIor, "publicKey");

		// peel away the target data
		targets = new ArrayList();
		// Only direct children named iorConfigData become targets. Each one receives this object
		// as its owner, so later edits to this object are visible through its targets.
		for (Node node = customIor.getFirstChild(); node != null; node = node
				.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE
					&& node.getNodeName().equals("iorConfigData")) {
				IorConfigData iorConfigData = new IorConfigData(
						this,
						(Element) node);
				targets.add(iorConfigData);
			}
		}
	}

	/**
	 * Method getIor.
	 * 
	 * @return String
	 */
	public String getIor() {
		return ior;
	}

	/**
	 * Method setIor.
	 * 
	 * @param ior
	 */
	public void setIor(String ior) {
		this.ior = ior;
	}

	/**
	 * Method getHeader.
	 * 
	 * @return String
	 */
	public String getHeader() {
		return header;
	}

	/**
	 * Method setHeader.
	 * 
	 * @param header
	 */
	public void setHeader(String header) {
		this.header = header;
	}

	/**
	 * Method isAdmin.
	 * 
	 * @return boolean
	 */
	public boolean isAdmin() {
		return admin;
	}

	/**
	 * Method setAdmin.
	 * 
	 * @param admin
	 */
	public void setAdmin(boolean admin) {
		this.admin = admin;
	}

	/**
	 * Get targets.
	 * 
	 * @return Collection of IorConfigData
	 */
	public Collection getTargets() {
		return targets;
	}

	/**
	 * Method getKey.
	 * 
	 * @return String
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Method setKey.
	 * 
	 * @param key
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Method getPublicKey.
	 * 
	 * @return String
	 */
	public String getPublicKey() {
		return publicKey;
	}

	/**
	 * Method setPublicKey.
	 * 
	 * @param publicKey
	 */
	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	/**
	 * @param c
	 *            the component to populate with ior data
	 * @param iorFile
	 *            the file used to get ior data
	 * @throws DeployerException
	 */
	public static void initialiseIorDataFromFile(Component c, File iorFile)
			throws DeployerException {
		// Only components that declare ior elements need a file; with none declared the file is
		// never read and may be null.
		IorData iord[] = c.getIors();
		if (iord != null && iord.length != 0) {
			//we found that there are Ior elements under the current component
			if (iorFile == null)
				throw new DeployerException(
						DeployerException.IORDATA_NOT_FOUND, c
								.getName(), null);
			else {
				// The whole file is parsed once, and every declared header is then matched against
				// it by a linear scan, so the matching is quadratic in entries.
				IorData iorFileData[] = IorData.getData(iorFile.getPath());
				for (int i = 0; i < iord.length; i++) {
					//here is one of the IOR elements specify under a component
					IorData curr = iord[i];
					//look for the header in the file
					int j;
					for (j = 0; j < iorFileData.length; j++) {
						// Header matching is exact and case sensitive, including surrounding
						// spaces. If the file repeats a header, the first entry wins.
						if (curr.header.equals(iorFileData[j].header)) {
							//we found a matching IOR
							curr.ior = iorFileData[j].ior;
							break;
						}
					}
					//there is an injection point in the config file for which
					//we have no data in the ior file
					if (j >= iorFileData.length)
						throw new DeployerException(
								DeployerException.IORDATA_NOT_FOUND,
								curr.header, iorFile.getPath());
				}
			}
		}

	}

	/**
	 * Get ior data stored in an ior file.
	 */
	public static IorData[] getData(String iorfile) throws DeployerException {

		IorData iorData[] = new IorData[0];
		FileReader in;

		try {

			File file = new File(iorfile);
			if (!file.exists()) {
				throw new DeployerException(DeployerException.NO_IOR_FILE,
						iorfile);
			}

			in = new FileReader(iorfile);
			BufferedReader br = new BufferedReader(in);

			int iline = 0;
			Collection iorData_coll = new ArrayList();
			String line;

			// each line has the form "header = ior"
			while ((line = br.readLine()) != null) {
				iline++;
				int i = line.indexOf(" = ");
				// The separator must be space, equals, space and must not start the line. At least
				// two characters must follow it: for "h = x" i is 1, and 4 >= 4 rejects the line.
				// Blank lines are therefore errors too.
				if ((i <= 0) || (i + 3 >= line.length() - 1)) {
					throw new DeployerException(
							DeployerException.INVALID_IORDATA, Integer
									.toString(iline), iorfile);
				}
				// Only the first " = " splits the line, so the ior part may itself contain " = ".
				iorData_coll.add(new IorData(line.substring(0, i), line
						.substring(i + 3)));
			}

			/* close the file and the reader */
			in.close();

			if (iorData_coll.size() > 0) {
				iorData = (IorData[]) iorData_coll.toArray(new IorData[iorData_coll
						.size()]);
			}
		} catch (IOException ioe) {
			throw new DeployerException(DeployerException.IOR_FILE_READ,
					iorfile, ioe.getMessage());

		}
		// An empty file yields an empty array, never null.
		return iorData;
	}

}
