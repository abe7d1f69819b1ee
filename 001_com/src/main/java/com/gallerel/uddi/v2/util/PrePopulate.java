/*
 * Seeds a UDDI v2 registry store with a fixed set of well-known tModels and, unless switched off,
 * one sample business whose services point at endpoints under a container URL. Construction reads
 * options from command-line arguments or explicit parameters, settles the JDBC URL against a
 * system property, publishes the base server URL as a system property, and obtains the storage
 * manager and publisher that all later saves go through. execute then runs inside one storage
 * transaction. Canonical tModels are written straight through the storage manager under fixed
 * keys. Demo services are built bottom-up: each binding saves its own WSDL tModel through the
 * publisher before the whole business is saved. main wires these steps together and can turn the
 * outcome into a process exit code.
 */
package com.gallerel.uddi.v2.util;

import com.gallerel.uddi.v2.infomodel.InquiryInterface;
import com.gallerel.uddi.v2.infomodel.accessPoint;
import com.gallerel.uddi.v2.infomodel.bindingTemplate;
import com.gallerel.uddi.v2.infomodel.businessEntity;
import com.gallerel.uddi.v2.infomodel.businessService;
import com.gallerel.uddi.v2.infomodel.description;
import com.gallerel.uddi.v2.infomodel.keyedReference;
import com.gallerel.uddi.v2.infomodel.overviewDoc;
import com.gallerel.uddi.v2.infomodel.tModel;
import com.gallerel.uddi.v2.infomodel.tModelInstanceInfo;
import com.gallerel.uddi.v2.service.BaseService;
import com.gallerel.uddi.v2.service.Publisher;
import com.gallerel.uddi.v2.service.PublishingImpl;
import com.gallerel.uddi.v2.service.StorageManager;
import com.gallerel.uddi.v2.service.UDDIFaultException;

import java.rmi.RemoteException;
import java.util.LinkedList;

import org.apache.log4j.Category;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.Priority;

/*
 * Loads the canonical UDDI tModels and, optionally, the demo services
 * into the registry store.
 */
public class PrePopulate {
    /**
     * Passed as the publisher identity for every publisher save, and stamped on canonical tModels
     * as their authorized name.
     */
    public static final String DEFAULT_AUTHORIZED_NAME = "admin";
    /**
     * Operator name set on canonical tModels, on demo WSDL tModels and on the demo business.
     */
    public static final String DEFAULT_OPERATOR = "Examplecorp";

    /**
     * Shared by all instances; main logs failures here as well as printing the stack trace.
     */
    protected static Category _logger = Category.getInstance(PrePopulate.class.getName());

    private String _hostInfo = null;
    /**
     * Full JDBC URL. The -u option stores it exactly as given, while the positional form and the
     * two-argument constructor prepend the jdbc:cloudscape: scheme.
     */
    private String _jdbcUrl = null;
    /**
     * Static because main reads it after the constructor's parseArgs sets it through -x; while
     * false, main returns without calling System.exit.
     */
    private static boolean _sendExitCode = false;
    /**
     * Cleared by -n, and createDemoServices returns at once when it is false. The two-argument
     * constructor never changes it, so demos load on that path.
     */
    private boolean _includeDemoData = true;

    protected PublishingImpl _publishing;
    protected InquiryInterface _inquiry;
    /**
     * Assigned in init; every demo tModel and the demo business are saved through it.
     */
    protected Publisher _publisher;
    /**
     * Assigned in init; execute opens and commits the transaction on it, and canonical tModels are
     * stored through it directly.
     */
    protected StorageManager _storageManager;

    /**
     * Category entries reused by the tModels built here. All ten point at the same tModel key, the
     * one createCanonicalTModels saves as uddi-org:types, and they differ only in key name and key
     * value.
     */
    public static final keyedReference CATEGORIZATION = new keyedReference();
    public static final keyedReference IDENTIFIER = new keyedReference();
    public static final keyedReference CHECKED = new keyedReference();
    public static final keyedReference WSDLSPEC = new keyedReference();
    public static final keyedReference XMLSPEC = new keyedReference();
    public static final keyedReference SOAPSPEC = new keyedReference();
    public static final keyedReference TRANSPORT = new keyedReference();
    public static final keyedReference PROTOCOL = new keyedReference();
    public static final keyedReference SPECIFICATION = new keyedReference();
    public static final keyedReference RELATIONSHIP = new keyedReference();

    static {
        // Fields are filled once at class load, but the objects stay mutable and the same
        // instances go into every category bag that lists them, so changing a field here changes
        // every tModel built afterwards.
        CATEGORIZATION.tModelKey = "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4";
        CATEGORIZATION.keyName = "types";
        CATEGORIZATION.keyValue = "categorization";

        IDENTIFIER.tModelKey= "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4";
        IDENTIFIER.keyName = "types";
        IDENTIFIER.keyValue = "identifier";

        CHECKED.tModelKey = "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4";
        CHECKED.keyName="types";
        CHECKED.keyValue= "checked";

        WSDLSPEC.tModelKey = "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4";
        WSDLSPEC.keyName = "uddi-org:types";
        WSDLSPEC.keyValue = "wsdlSpec";

        XMLSPEC.tModelKey = "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4";
        XMLSPEC.keyName = "types";
        XMLSPEC.keyValue = "xmlSpec";

        SOAPSPEC.tModelKey = "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4";
        SOAPSPEC.keyName = "types";
        SOAPSPEC.keyValue = "soapSpec";

        TRANSPORT.tModelKey = "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4";
        TRANSPORT.keyName = "tModelType";
        TRANSPORT.keyValue = "transport";

        PROTOCOL.tModelKey = "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4";
        PROTOCOL.keyName = "tModelType";
        PROTOCOL.keyValue = "protocol";

        SPECIFICATION.tModelKey = "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4";
        SPECIFICATION.keyName = "tModelType";
        SPECIFICATION.keyValue = "specification";

        RELATIONSHIP.tModelKey = "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4";
        RELATIONSHIP.keyName = "tModelType";
        RELATIONSHIP.keyValue = "relationship";
    }

    /**
     * parseArgs must run before init, because init reads _jdbcUrl and _hostInfo. parseArgs reports
     * bad or missing options only by printing usage, so init still runs with whatever values were
     * set.
     */
    public PrePopulate(String[] args) throws UDDIFaultException {
        parseArgs(args);
        init();
    }   // PrePopulate

    /**
     * Programmatic entry with demo data left on. A null or empty jdbcUrl leaves _jdbcUrl unset, so
     * init then depends on the system property for the database. Example: "db" becomes
     * jdbc:cloudscape:db.
     */
    public PrePopulate(String jdbcUrl, String hostInfo)
		throws UDDIFaultException {
        if (jdbcUrl != null && jdbcUrl.length() > 0) {
	    _jdbcUrl = "jdbc:cloudscape:" + jdbcUrl;
	}
        _hostInfo = hostInfo;
        init();
    }   // PrePopulate

    /**
     * Resolves the database and host settings into system properties, then acquires the storage
     * manager and publisher that execute needs; no save can happen before this runs.
     */
    private void init() throws UDDIFaultException {
	// specify the database
        String dburl = System.getProperty("com.gallerel.persist.jdbc.url");
	if (dburl != null && dburl.length() > 0) {
	    _jdbcUrl = dburl;
	}
	// Otherwise the argument value is written back into the same property, so afterwards the
	// property and the field agree whenever either was set.
	if (_jdbcUrl != null && _jdbcUrl.length() > 0) {
	    System.setProperty("com.gallerel.persist.jdbc.url", _jdbcUrl);
	}
	String propConfig =
	    System.getProperty("com.gallerel.persist.jdbc.config");
	if (propConfig != null && propConfig.length() > 0) {
        }

        //
        // Set up my own local url for publishing
        //
        System.setProperty("com.gallerel.uddi.base.server.url",
                           _hostInfo + "/xmlbus");

        //
        // Prime the service.
        //
        _storageManager = BaseService.getStorageManager();
	// The publisher is built over the storage manager obtained just above. execute starts and
	// commits the transaction on that storage manager around all publisher saves.
	_publisher = new Publisher(_storageManager);
    }

    /**
     * Options are a dash plus one letter, in either case. Only the second character is examined,
     * so -host behaves like -h. Arguments that are null or shorter than two characters are skipped
     * silently.
     */
    private void parseArgs(String[] args) {
        String sep = System.getProperty("line.separator");
        String usage =
            sep + "PrePopulate [-n] -h <container url> -u <jdbcUrl>" +
            sep + "\t-n (don't load demos if present)" +
            sep + "\t -h <host> (container url prefix)" +
            sep + "\t -u <jdbcUrl> (jdbc connection url)" +
            sep
	    + "ex: PrePopulate -h http://localhost:8080 -u jdbc:cloudscape:db" +
            sep;

        // Set by an unknown dash option, or by a positional word that is neither of the last two
        // arguments.
        boolean anyUnrecognizedArgs = false;

        if (args != null) {
            String arg = null;
            int len = args.length;

	    // -h and -u consume the following argument by advancing i. If either is the last argument,
	    // nothing is assigned and the loop ends.
	    for (int i = 0; i < len ; ++i) {
                arg = args[i];
                if (arg != null && arg.length() > 1) {
                    if (arg.charAt(0) == '-') {
                        switch (arg.charAt(1)) {
			  case 'h':
			  case 'H':
			      if (++i < len) {
				  _hostInfo = args[i];
			      }
			      break;
                          case 'n':
                          case 'N':
                              _includeDemoData = false;
                              break;
                          case 'u':
                          case 'U':
			      if (++i < len) {
				  _jdbcUrl = args[i];
			      }
			      break;
			  case 'x':
			  case 'X':
			      _sendExitCode = true;
                              break;
                          default:
                              anyUnrecognizedArgs = true;
                        }
                    } else {
			// positional form: the second-last argument is the
			// database directory, the last one the host
			switch (len - i) {
			  case 1:
			      _hostInfo = arg;
			      break;
			  case 2:
			      _jdbcUrl = "jdbc:cloudscape:" + arg;
			      break;
			  default:
			      anyUnrecognizedArgs = true;
			      break;
			}
		    }
                }
            }

            // Usage is printed when the host or database is still unset, or when anything was
            // unrecognised. The return only ends parsing, and the constructor goes on to init. A
            // null args array skips this check entirely.
            if (_hostInfo == null || _jdbcUrl == null || anyUnrecognizedArgs) {
                System.out.println(usage);
                return;
            }
        }
    }   // parseArgs

    private String toFullUrl(String string) {
	return _hostInfo + "/xmlbus/" + string + "/";
    }   // toFullUrl

    /**
     * Gives a service with a name and one description but no binding templates; callers that need
     * several endpoints attach their own bindings afterwards. Service and business keys start
     * empty.
     */
    protected businessService createService(String serviceName,
                                            String description)
	throws RemoteException, UDDIFaultException {

        businessService service = new businessService();
        service.serviceKey = "";
        service.businessKey = "";
        service.setname(UDDIHelper.createNames(serviceName));
        service.setdescription(
            new description[] {UDDIHelper.createDescription(description)});

        return service;
    }

    /**
     * Single-endpoint variant: resolves the port path through toFullUrl and attaches one binding.
     * Creating that binding already saves a tModel through the publisher, before the service
     * itself is saved.
     */
    protected businessService createService(String serviceName,
                                            String description, 
                                            String servicePort)
	throws RemoteException, UDDIFaultException {
        businessService service = new businessService();
        service.serviceKey = "";
        service.businessKey = "";
        service.setname(UDDIHelper.createNames(serviceName));
        service.setdescription(
            new description[] {UDDIHelper.createDescription(description)});

        String url = toFullUrl(servicePort);
        bindingTemplate binding = createBinding(url, serviceName);
        service.setbindingTemplates(new bindingTemplate[] {binding});

        return service;
    }   // createService

    /**
     * Builds an HTTP access point for url and, as a side effect, saves a fresh WSDL tModel for it.
     * The binding refers to that tModel by the key read from the saved copy, not from the locally
     * built model, whose key is empty.
     */
    protected bindingTemplate createBinding(String url, String serviceName)
	throws RemoteException, UDDIFaultException {
        bindingTemplate binding = new bindingTemplate();
        binding.bindingKey = "";
        binding.serviceKey = "";
        binding.setdescription(new description[] {
            UDDIHelper.createDescription("SOAP binding for " + serviceName)});
        accessPoint apoint = new accessPoint();
        apoint.URLType = "http";
        apoint._simpleTypeValue = url;
        binding.setaccessPoint(apoint);
        tModel model = createTModel(url, serviceName);
        // Reassigned so that the key on the next lines comes from the model the publisher
        // returned.
        model = saveTModel(model);

        tModelInstanceInfo info = new tModelInstanceInfo();
        info.tModelKey = model.tModelKey;
        binding.settModelInstanceDetails(new tModelInstanceInfo [] { info });

        return binding;
    }   // createBinding

    /**
     * Canonical tModels bypass the publisher: each carries its fixed key, operator and authorized
     * name, and is stored directly through the storage manager with the second argument true. The
     * category bag is set only for a non-null, non-empty array. Returns the model as built.
     */
    protected tModel saveCanonicalTModel(
	String name, String description, String key,
        keyedReference[] categories)
	throws UDDIFaultException {

        tModel model = new tModel();
        model.tModelKey = key;
        model.setname(UDDIHelper.createName(name));
        model.setdescription(UDDIHelper.createDescriptions(description));
        model.operator = DEFAULT_OPERATOR;
        model.authorizedName = DEFAULT_AUTHORIZED_NAME;
        if (categories != null && categories.length > 0) {
            model.setcategoryBag(categories);
        }
	_storageManager.saveTModel(model, true);

        return model;
    }

    /**
     * Convenience for a single category reference; wraps it in a one-element array.
     */
    protected tModel saveCanonicalTModel(
	String name, String description, String key, keyedReference category)
	throws UDDIFaultException {

        return saveCanonicalTModel(name, description, key,
				   new keyedReference[] { category });
    }

    /**
     * Category tModels are tagged as both categorization and checked.
     */
    protected tModel saveCanonicalCategoryTModel(
	String name, String description, String key) throws UDDIFaultException {

        return saveCanonicalTModel(name, description, key,
				   new keyedReference[] { CATEGORIZATION,
							  CHECKED });
    }

    /**
     * Interface specification tModels are tagged as specification, xmlSpec and soapSpec.
     */
    protected tModel saveCanonicalUDDITModel(
	String name, String description, String key) throws UDDIFaultException {

        return saveCanonicalTModel(name, description, key,
				   new keyedReference[] { SPECIFICATION, 
							  XMLSPEC,
							  SOAPSPEC });
    }

    /**
     * Builds an unsaved tModel whose overview document points at the given URL; createBinding
     * passes the binding's own access point URL. It is tagged only with WSDLSPEC, and no
     * authorized name is set here because saveTModel supplies the publisher identity.
     */
    protected tModel createTModel(String wsdlUrl, String serviceName) {
        tModel model = new tModel();
        model.setname(UDDIHelper.createName(serviceName));
        model.tModelKey = "";
        overviewDoc overview = new overviewDoc();
        overview.setdescription(
            UDDIHelper.createDescriptions("WSDL location url"));
        overview.setoverviewURL(wsdlUrl);
        model.setoverviewDoc(overview);
        model.setdescription(UDDIHelper.createDescriptions(
            "WSDL description of an interface for " + serviceName));
        model.setcategoryBag(new keyedReference[] { WSDLSPEC });
        model.operator = DEFAULT_OPERATOR;
        return model;
    }   // createTModel

    /**
     * Saves through the publisher as DEFAULT_AUTHORIZED_NAME and returns the publisher's result,
     * which callers must use in place of the argument.
     */
    protected tModel saveTModel(tModel model)
	throws RemoteException, UDDIFaultException {

        tModel savedModel = _publisher.saveTModel(model,
						  DEFAULT_AUTHORIZED_NAME);
        return savedModel;
    }   // saveTModel

    /**
     * Writes the fixed catalog of well-known tModels, each under the key given here: API
     * specifications, category taxonomies, identifier systems, and transport and protocol types.
     * Every call stores through the storage manager, so from execute they all fall inside the one
     * transaction it starts.
     */
    protected void createCanonicalTModels() throws RemoteException, UDDIFaultException {
        saveCanonicalUDDITModel("uddi-org:inquiry24",
				"UDDI Inquiry API - Core Specification",
				"uuid:4CD7E4BC-648B-426D-9936-443EAAC8AE23");
        saveCanonicalUDDITModel("uddi-org:inquiry_v2",
				"UDDI Inquiry API V 2.0- Core Specification",
				"uuid:AC104DCC-D623-452F-88A7-F8ACD94D9B2B");
        saveCanonicalUDDITModel("uddi-org:publication",
				"UDDI Publication API - Core Specification",
				"uuid:64C756D1-3374-4E00-AE83-EE12E38FAE63");
        saveCanonicalUDDITModel("uddi-org:publication_v2",
				"UDDI Publication API V2.0 - Core Specification",
				"uuid:A2F36B65-2D66-4088-ABC7-914D0E05EB9E");
        saveCanonicalUDDITModel("uddi-org:taxonomy",
				"UDDI Taxonomy API",
				"uuid:3FB66FB7-5FC3-462F-A351-C140D9BD8304");
        saveCanonicalUDDITModel("uddi-org:taxonomy_v2",
				"UDDI validate_values API",
				"uuid:1E3E9CBC-F8CE-41AB-8F99-88326BAD324A");
        // This is the key that every static keyedReference in this class points at.
        saveCanonicalCategoryTModel("uddi-org:types",
				    "UDDI Type Taxonomy",
				    "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4");
        saveCanonicalCategoryTModel("ntis-gov:naics:1997",
				    "Business Taxonomy: NAICS (1997 Release)",
				    "uuid:C0B9FE13-179F-413D-8A5B-5004DB8E5BB2");
        // Tagged as categorization only, without checked, unlike the category tModels around it.
        saveCanonicalTModel("unspsc-org:unspsc:3-1",
			    "Product Taxonomy: UNSPSC (Version 3.1)",
			    "uuid:DB77450D-9FA8-45D4-A7BC-04411D14E384",
			    new keyedReference[] { CATEGORIZATION });
        saveCanonicalCategoryTModel("unspsc-org:unspsc",
				    "Product and Services Taxonomy: UNSPSC (Version 7)",
				    "uuid:CD153257-086A-4237-B336-6BDCBDCC6634");
        saveCanonicalCategoryTModel("uddi-org:iso-ch:3166:1999",
				    "UDDI Geographic Taxonomy",
				    "uuid:4E49A8D6-D5A2-4FC2-93A0-0411D8D19E88");
        saveCanonicalCategoryTModel("uddi-org:general_keywords",
				    "Other Taxonomy",
				    "uuid:A035A07C-F362-44dd-8F95-E2B134BF43B4");
        saveCanonicalCategoryTModel("uddi-org:owningBusiness",
				    "A pointer to a businessEntity that owns the tagged data.",
				    "uuid:4064C064-6D14-4F35-8953-9652106476A9");
        // Tagged with RELATIONSHIP alone, not as a checked category.
        saveCanonicalTModel("uddi-org:relationships",
			    "UDDI businessEntity relationship descriptions",
			    "uuid:807A2C6A-EE22-470D-ADC7-E0424A337C03",
			    new keyedReference[] { RELATIONSHIP });
        saveCanonicalCategoryTModel("uddi-org:operators",
				    "Taxonomy for categorizing the businessEntity of an operator of a registry",
				    "uuid:327A56F0-3299-4461-BC23-5CD513E95C55");

	// identifier taxonomies
        saveCanonicalTModel("dnb-com:D-U-N-S",
			    "Dun & Bradstreet D-U-N-S\u00ae Number",
			    "uuid:8609C81E-EE1F-4D5A-B202-3EB13AD01823",
			    new keyedReference[] { IDENTIFIER });
        saveCanonicalTModel("thomasregister-com:supplierID",
			    "Thomas Registry Suppliers",
			    "uuid:B1B1BAF5-2329-43E6-AE13-BA8E97195039",
			    new keyedReference[] { IDENTIFIER });
        saveCanonicalTModel("uddi-org:isReplacedBy",
			    "Identifier system for indicating replacement entities",
			    "E59AE320-77A5-11D5-B898-0004AC49CC1E",
			    new keyedReference[] { IDENTIFIER });

        // transport and protocol tModels
        saveCanonicalTModel("uddi-org:smtp",
			    "E-mail based web service",
			    "uuid:93335D49-3EFB-48A0-ACEA-EA102B60DDC6",
			    new keyedReference[] { TRANSPORT });
        saveCanonicalTModel("uddi-org:fax",
			    "Fax based web service",
			    "uuid:1A2B00BE-6E2C-42F5-875B-56F32686E0E7",
			    new keyedReference[] { PROTOCOL });
        saveCanonicalTModel("uddi-org:ftp",
			    "File transfer protocol (ftp) based web service",
			    "uuid:5FCF5CD0-629A-4C50-8B16-F94E9CF2A674",
			    new keyedReference[] { TRANSPORT });
        // Tagged with SPECIFICATION rather than TRANSPORT or PROTOCOL.
        saveCanonicalTModel("telephone",
			    "Telephone based web service",
			    "uuid:38E12427-5536-4260-A6F9-B5B530E63A07",
			    new keyedReference[] { SPECIFICATION });
        saveCanonicalTModel("uddi-org:http",
			    "An http or web browser based web service",
			    "uuid:68DE9E80-AD09-469D-8A37-088422BFBC36",
			    new keyedReference[] { TRANSPORT });
        saveCanonicalTModel("uddi-org:homepage",
			    "HTTP Web Home Page URL",
			    "uuid:4CEC1CEF-1F68-4B23-8CB7-8BAA763AEB89",
			    new keyedReference[] { SPECIFICATION });

    }   // createCanonicalTModels

    /**
     * Builds the sample business with all its services and saves it through the publisher in a
     * single saveBusiness call. Each demo method runs createBinding while the list is filled, so
     * every binding's tModel is saved before the business itself.
     */
    private void createDemoServices() throws UDDIFaultException, RemoteException {
        if (!_includeDemoData) {
	    return; 
	}
        //
        // Create demos
        //
        LinkedList services = new LinkedList();

        // List order becomes the order of the business's services array.
        services.add(demoServiceAnanconda());
        services.add(demoServiceInteropTest());
        services.add(demoServiceDeploy());
        services.add(demoServiceXMLBusVersion());
        services.add(demoServiceTransform());
        services.add(demoServiceBroker());
        services.add(demoServiceFinance());
        services.add(demoServiceElectricity());
        services.add(demoServiceKnowledgeBase());
        services.add(demoServiceChainApp());
        services.add(demoServiceLiveEjb());
        services.add(demoServiceInteropTest1999());
        services.add(demoServiceAttachmentApp());
        services.add(demoServiceFarmsAndRegal());
        services.add(demoServiceDeliveryConfirmation());
        services.add(demoServiceUDDIRegistry());
        services.add(demoServiceDomesticCalculator());
        services.add(demoServiceCarShop());

        // The list is raw, so the typed array argument is what makes toArray return
        // businessService[]. The cast holds only while nothing but services is added.
        businessService[] servicesArray = 
            (businessService[])services.toArray(new businessService[services.size()]);

        // Business key left empty; the operator is the shared default, and the services array
        // carries every demo service.
        businessEntity entity = new businessEntity();
        entity.businessKey = "";
	String businessName = "XMLBus";
        entity.setname(UDDIHelper.createNames(businessName));
        entity.operator = DEFAULT_OPERATOR;
	String desc = "XMLBus sample business";
        entity.setdescription(new description[]
	    { UDDIHelper.createDescription(desc) });
        entity.setbusinessServices(servicesArray);
        
        // The whole entity goes to the publisher at once; the tModels its bindings refer to were
        // saved while the services were built.
        _publisher.saveBusiness(entity, DEFAULT_AUTHORIZED_NAME);
        
    }   // createDemoServices

    /**
     * Every single-port demo follows this shape: a service name, a description (empty for
     * several), and a port path placed under the container URL.
     */
    private businessService demoServiceAnanconda()
	throws RemoteException, UDDIFaultException {
        return createService("Anaconda Service",
			     "There are two primary supplier Web services representing on-line book-stores called \"Anaconda\" and \"FarmsAndRegal\".",
			     "Anaconda/AnacondaService/AnacondaPort");
    }

    /**
     * Uses the binding-less createService and then adds three bindings, each saving its own WSDL
     * tModel named after the binding's second argument.
     */
    private businessService demoServiceInteropTest()
	throws RemoteException, UDDIFaultException {
        businessService service = createService("InteropTest Service",
			     "To measure the ability of a SOAP implementation to work with other SOAP implementations, a set of tests have been devised by the SOAP developer's community.");
        bindingTemplate[] bindings = new bindingTemplate[3];
        bindings[0] = createBinding(toFullUrl("InteropTest/GroupBService/GroupBPort"), "GroupBService");
        bindings[1] = createBinding(toFullUrl("InteropTest/BaseService/BasePort"), "BaseService");
        bindings[2] = createBinding(toFullUrl("InteropTest/InteropTestService/InteropTestPort"), "InteropTest");
        service.setbindingTemplates(bindings);
        return service;
    }

    /**
     * An empty description is still wrapped into one description entry, like any other.
     */
    private businessService demoServiceDeploy()
	throws RemoteException, UDDIFaultException {
        return createService("DeployService",
			     "",
			     "Deploy/DeployService/DeployPort");
    }

    private businessService demoServiceXMLBusVersion()
	throws RemoteException, UDDIFaultException {
        return createService("XMLBusVersionService",
			     "",
			     "XMLBusVersion/XMLBusVersionService/XMLBusVersionPort");
    }

    private businessService demoServiceTransform()
	throws RemoteException, UDDIFaultException {
        return createService("TransformService",
			     "",
			     "Transform/TransformService/TransformPort");
    }

    private businessService demoServiceBroker()
	throws RemoteException, UDDIFaultException {
        return createService("BrokerService",
			     "",
			     "Broker/BrokerService/BrokerPort");
    }

    private businessService demoServiceFinance()
	throws RemoteException, UDDIFaultException {
        return createService("FinanceService",
			     "This Web service provides financial computations related to interest, APR, future value, tax rates, and mortgages.",
			     "Finance/FinanceService/FinancePort");
    }

    private businessService demoServiceElectricity()
	throws RemoteException, UDDIFaultException {
        return createService("ElectricityService",
			     "This Web service computes watt, volt, and ampere relationships. Using this service you can also calculate the correct cable size for household appliances.",
			     "Electricity/ElectricityService/ElectricityPort");
    }

    private businessService demoServiceKnowledgeBase()
	throws RemoteException, UDDIFaultException {
        return createService("KnowledgeBaseService",
			     "This Web service accesses and retrieves information from Examplecorp's archive of techniques and technical information about Examplecorp products.",
			     "KnowledgeBase/KnowledgeBaseService/KnowledgeBasePort");
    }

    private businessService demoServiceChainApp()
	throws RemoteException, UDDIFaultException {
        return createService("ChainService",
			     "This demo includes two types of user defined handlers: a LogMessageHandler and a GzipStreamHandler.",
			     "ChainApp/ChainService/ChainPort");
    }

    private businessService demoServiceLiveEjb()
	throws RemoteException, UDDIFaultException {
        return createService("LiveEjbService",
			     "",
			     "LiveEjb/LiveEjbService/LiveEjbPort");
    }

    private businessService demoServiceInteropTest1999()
	throws RemoteException, UDDIFaultException {
        return createService("InteropTest1999Service",
			     "This Web service has the same functionality and purpose as the Interoperability Test Web Service. This service tests the ability of clients to understand 1999 Schema information.",
			     "InteropTest1999/InteropTest1999Service/InteropTest1999Port");
    }

    private businessService demoServiceAttachmentApp()
	throws RemoteException, UDDIFaultException {
        return createService("AttachmentAppService",
			     "This example demonstrates how to write a Web service that handles a SOAP message with attachments.",
			     "AttachmentApp/AttachmentAppService/AttachmentAppPort");
    }

    private businessService demoServiceFarmsAndRegal()
	throws RemoteException, UDDIFaultException {
        return createService("FarmsAndRegalService",
			     "",
			     "FarmsAndRegal/FarmsAndRegalService/FarmsAndRegalPort");
    }

    private businessService demoServiceDeliveryConfirmation()
	throws RemoteException, UDDIFaultException {
        return createService("DeliveryConfirmationService",
			     "",
			     "DeliveryConfirmation/DeliveryConfirmationService/DeliveryConfirmationPort");
    }

    /**
     * Two bindings, one per API port, each named after the API rather than after the service.
     */
    private businessService demoServiceUDDIRegistry()
	throws RemoteException, UDDIFaultException {
        businessService service = createService(
            "UDDIRegistryService", "This Web service implements UDDI v2 API");
        bindingTemplate[] bindings = new bindingTemplate[2];
        bindings[0] = createBinding(toFullUrl("UDDIRegistry/UDDIRegistryService/InquiryPort"), "UDDI Inquiry API");
        bindings[1] = createBinding(toFullUrl("UDDIRegistry/UDDIRegistryService/PublishingPort"), "UDDI Publishing API");
        service.setbindingTemplates(bindings);
        return service;
    }

    private businessService demoServiceDomesticCalculator()
	throws RemoteException, UDDIFaultException {
        return createService("DomesticCalculatorService",
			     "This demonstration Web service consists of a domestic postage rate calculator.",
			     "DomesticCalculator/DomesticCalculatorService/DomesticCalculatorPort");
    }

    private businessService demoServiceCarShop()
	throws RemoteException, UDDIFaultException {
        return createService("CarShopFlowService",
			     "This demo Web Service demonstrates how the XMLBus Operation Flow Designer can be used to create a Web Services which defines an interface based upon a multiplicity of EJB/Java invocations.",
			     "CarShopFlowApp/CarShopFlowService/CarShopFlowPort");
    }

    /**
     * Call once after construction. Canonical tModels are written before demo data.
     * commitTransaction is reached only when both steps return normally; otherwise the exception
     * leaves execute before it.
     */
    public void execute() throws UDDIFaultException, RemoteException {
        _storageManager.startTransaction();
        createCanonicalTModels();
        createDemoServices();
	_storageManager.commitTransaction();
    }   // execute

    /**
     * Releases what BaseService holds; main calls it only after execute returns normally.
     */
    public void cleanup() throws UDDIFaultException {
        BaseService.close();
    }   // cleanup

    public static void main(String[] args) {
        String dbDir = null;
        String containerInfo = "http://localhost:8080";

        if (args.length > 0) {
            dbDir = args[0];
        }

        if (args.length > 1) {
            containerInfo = args[1];
        }

	// Adds a console appender only when the root category has none yet, so an existing log4j setup
	// is not doubled. With this default, output is limited to WARN and above.
	if (!Category.getRoot().getAllAppenders().hasMoreElements()) {
	    initLogging(false);
	}

        try {
            // Construction parses args and acquires storage. Any exception from construction,
            // execute or cleanup lands in the catch below.
            PrePopulate populator = new PrePopulate(args);
            populator.execute();
            populator.cleanup();
	    // The exit code is forced only with -x; otherwise main simply returns.
	    if (_sendExitCode) {
		System.exit(0); // force normal exit
	    }
        } catch (Exception ex) {
	    ex.printStackTrace();
	    // The failure is printed to standard error and also sent to the log4j category.
	    _logger.error("Error prepopulating the database",ex);
	    // With -x, a failure ends the process with status -1.
	    if (_sendExitCode) {
		System.exit(-1); // force error exit
	    }
        }
    }   // main

    /**
     * Layout fields, in order: elapsed milliseconds, thread, priority, category, nested diagnostic
     * context, message and newline. Without debug, only WARN and above pass the root category.
     */
    protected static void initLogging(boolean debug) {
        Category root = Category.getRoot();
        ConsoleAppender appender =
            new ConsoleAppender(new PatternLayout("%r [%t] %p %c %x - %m%n"));

        root.addAppender(appender);

        if (debug == false) {
            root.setPriority(Priority.WARN);
        } else {
            root.setPriority(Priority.DEBUG);
        }
    }   // initLogging
}
