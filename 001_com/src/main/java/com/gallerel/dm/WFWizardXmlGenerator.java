/*
 * Builds the WORKFLOW_WIZARD DOM tree, where DOC_TYPES holds one DOC_TYPE per business type. Each
 * DOC_TYPE is split into remote and local catalog types fetched from TemplateManager. Every
 * generator does its work in its constructor and is then discarded, so the tree is the only result
 * and element order follows call order. Remote entries carry a display name, versions and
 * transaction sets, each set with initiating and response names. Local entries carry a display
 * name, versions and one name pair for the adapter itself.
 */
package com.gallerel.dm;

import com.gallerel.common.xmlutil.XmlUtil;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WFWizardXmlGenerator
{
	TemplateManager _manager = TemplateManager.getInstance();

	public WFWizardXmlGenerator( Document doc )
	{
		Element root = XmlUtil.createElement( doc, null, "WORKFLOW_WIZARD" );
		Element docTypesNode = XmlUtil.createElement( root, "DOC_TYPES" );

		Vector bizTypes = _manager.getBusinessTypes();
		for (int i=0; i<bizTypes.size(); i++)
		{
			new BusinessTypesGenerator( docTypesNode, (String)bizTypes.elementAt( i ) );
		}
	}

	class BusinessTypesGenerator
	{
		public BusinessTypesGenerator( Element parent, String businessType )
		{
			Element docTypeNode = XmlUtil.createElement( parent, "DOC_TYPE" );
			XmlUtil.setAttribute( docTypeNode, "name", businessType );

			Element remoteCatalogTypesNode = XmlUtil.createElement( docTypeNode, "REMOTE_CATALOG_TYPES" );
			// The boolean picks the list: false fills REMOTE_CATALOG_TYPES here, and true fills
			// LOCAL_CATALOG_TYPES below.
			Vector remote = _manager.getAdaptersOrProtocols( businessType, false );
			for (int i=0; i<remote.size(); i++)
			{
				new RemoteGenerator( remoteCatalogTypesNode, businessType, (String)remote.elementAt( i ) );
			}
			Element localCatalogTypesNode = XmlUtil.createElement( docTypeNode, "LOCAL_CATALOG_TYPES" );
			Vector local = _manager.getAdaptersOrProtocols( businessType, true );
			for (int i=0; i<local.size(); i++)
			{
				new LocalGenerator( localCatalogTypesNode, businessType, (String)local.elementAt( i ) );
			}
		}
	}

	class RemoteGenerator
	{
		public RemoteGenerator( Element parent, String businessType, String remoteProtocol )
		{
			Element rCatalogTypeNode = XmlUtil.createElement( parent, "REMOTE_CATALOG_TYPE" );
			XmlUtil.setAttribute( rCatalogTypeNode, "name", remoteProtocol );

			// The remote display name is always the same as the catalog type name.
			Element rDisplayTypeNode = XmlUtil.createElement( rCatalogTypeNode, "REMOTE_DISPLAY_TYPE" );
			XmlUtil.setAttribute( rDisplayTypeNode, "name", remoteProtocol );

			Element rVersionsNode = XmlUtil.createElement( rCatalogTypeNode, "REMOTE_VERSIONS" );
			Vector rVersions = _manager.getVersions( businessType, remoteProtocol );
			for (int i = 0; i < rVersions.size(); i++)
			{
				new VersionsGenerator( rVersionsNode, (String)rVersions.elementAt( i ), false );
			}

			// Transaction sets are built only on the remote side, and each gets its own generator
			// keyed by business type and protocol.
			Element remoteTransSetsNode = XmlUtil.createElement( rCatalogTypeNode, "TRANSACTION_SETS" );
			Vector transactionSets = _manager.getTransactionSets( businessType, remoteProtocol );
			for (int i = 0; i < transactionSets.size(); i++)
			{
				new RTransactionSetsGenerator( remoteTransSetsNode, businessType, remoteProtocol, (String)transactionSets.elementAt( i ) );
			}
		}
	}

	class LocalGenerator
	{
		public LocalGenerator( Element parent, String businessType, String localAdapter )
		{
			Element lCatalogTypeNode = XmlUtil.createElement( parent, "LOCAL_CATALOG_TYPE" );
			XmlUtil.setAttribute( lCatalogTypeNode, "name", localAdapter );

			Element lDisplayTypeNode = XmlUtil.createElement( lCatalogTypeNode, "LOCAL_DISPLAY_TYPE" );
			// Only the ROSETTANET adapter, matched case-insensitively, gets a different display
			// name. The catalog type keeps the original name.
			if ( localAdapter.equalsIgnoreCase( "ROSETTANET" ) )
			{
				XmlUtil.setAttribute( lDisplayTypeNode, "name", "ROSETTANET_FILEADAPTER" );
			}
			else
			{
				XmlUtil.setAttribute( lDisplayTypeNode, "name", localAdapter );
			}

			Element lVersionsNode = XmlUtil.createElement( lCatalogTypeNode, "LOCAL_VERSIONS" );
			Vector lVersions = _manager.getVersions( businessType, localAdapter );
			for (int i = 0; i < lVersions.size(); i++)
			{
				new VersionsGenerator( lVersionsNode, (String)lVersions.elementAt( i ), true );
			}

			// Transaction names keyed by "I" (initiating) and "R" (response).
			Hashtable transNames = _manager.getTransactionNames( businessType, localAdapter, null, true );
			// Local names are looked up per adapter, with a null transaction set and the local
			// flag true.
			String name = (String) transNames.get( "I" );
			String resName = (String) transNames.get( "R" );

			Element nameNode = XmlUtil.createElement( lCatalogTypeNode, "LOCAL_NAME" );
			XmlUtil.setAttribute( nameNode, "name", name );

			// LOCAL_RESPONSE_NAME is written only when the table has an "R" entry, while
			// LOCAL_NAME is written regardless.
			if ( resName != null )
			{
				Element resNameNode = XmlUtil.createElement( lCatalogTypeNode, "LOCAL_RESPONSE_NAME" );
				XmlUtil.setAttribute( resNameNode, "name", resName );
			}
		}
	}

	/**
	 * Shared by both catalog kinds: isLocal selects the LOCAL_VERSION or REMOTE_VERSION tag, and
	 * the version string becomes its name.
	 */
	class VersionsGenerator
	{
		public VersionsGenerator( Element parent, String version, boolean isLocal )
		{
			Element versionNode;
			if ( isLocal )
				versionNode = XmlUtil.createElement( parent, "LOCAL_VERSION" );
			else
				versionNode = XmlUtil.createElement( parent, "REMOTE_VERSION" );

			XmlUtil.setAttribute(versionNode, "name", version);
		}
	}

	/**
	 * Writes one TRANSACTION_SET under a remote catalog type, with names looked up for that set
	 * and the remote flag false. As on the local side, REMOTE_RESPONSE_NAME appears only when an
	 * "R" entry exists.
	 */
	class RTransactionSetsGenerator
	{
		public RTransactionSetsGenerator( Element parent, String businessType, String remoteProtocol, String transactionSetName )
		{
			Element transSetNode = XmlUtil.createElement( parent, "TRANSACTION_SET" );
			XmlUtil.setAttribute( transSetNode, "name", transactionSetName );

			// Transaction names keyed by "I" (initiating) and "R" (response).
			Hashtable transNames = _manager.getTransactionNames( businessType, remoteProtocol, transactionSetName, false );
			String name = (String) transNames.get( "I" );
			String resName = (String) transNames.get( "R" );

			Element nameNode = XmlUtil.createElement( transSetNode, "REMOTE_NAME" );
			XmlUtil.setAttribute( nameNode, "name", name );

			if ( resName != null )
			{
				Element resNameNode = XmlUtil.createElement( transSetNode, "REMOTE_RESPONSE_NAME" );
				XmlUtil.setAttribute( resNameNode, "name", resName );
			}
		}
	}
}
