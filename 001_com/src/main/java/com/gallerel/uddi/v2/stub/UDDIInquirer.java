package com.gallerel.uddi.v2.stub;

import com.gallerel.uddi.v2.infomodel.DispositionReportException;
import com.gallerel.uddi.v2.infomodel.InquiryInterface;
import com.gallerel.uddi.v2.infomodel.bindingDetail;
import com.gallerel.uddi.v2.infomodel.bindingTemplate;
import com.gallerel.uddi.v2.infomodel.businessDetail;
import com.gallerel.uddi.v2.infomodel.businessEntity;
import com.gallerel.uddi.v2.infomodel.businessInfo;
import com.gallerel.uddi.v2.infomodel.businessList;
import com.gallerel.uddi.v2.infomodel.businessService;
import com.gallerel.uddi.v2.infomodel.description;
import com.gallerel.uddi.v2.infomodel.discoveryURL;
import com.gallerel.uddi.v2.infomodel.dispositionReport;
import com.gallerel.uddi.v2.infomodel.find_binding;
import com.gallerel.uddi.v2.infomodel.find_business;
import com.gallerel.uddi.v2.infomodel.find_service;
import com.gallerel.uddi.v2.infomodel.find_tModel;
import com.gallerel.uddi.v2.infomodel.get_bindingDetail;
import com.gallerel.uddi.v2.infomodel.get_businessDetail;
import com.gallerel.uddi.v2.infomodel.get_serviceDetail;
import com.gallerel.uddi.v2.infomodel.get_tModelDetail;
import com.gallerel.uddi.v2.infomodel.keyedReference;
import com.gallerel.uddi.v2.infomodel.name;
import com.gallerel.uddi.v2.infomodel.result;
import com.gallerel.uddi.v2.infomodel.serviceDetail;
import com.gallerel.uddi.v2.infomodel.serviceInfo;
import com.gallerel.uddi.v2.infomodel.serviceList;
import com.gallerel.uddi.v2.infomodel.tModel;
import com.gallerel.uddi.v2.infomodel.tModelDetail;
import com.gallerel.uddi.v2.infomodel.tModelInfo;
import com.gallerel.uddi.v2.infomodel.tModelList;
import com.gallerel.uddi.v2.xml.registry.bulkresponse.BulkResponseProxyFactory;
import com.gallerel.uddi.v2.xml.registry.connection.ConnectionInternal;
import com.gallerel.uddi.v2.xml.registry.infomodel.ClassificationSchemeImpl;
import com.gallerel.uddi.v2.xml.registry.infomodel.ConceptImpl;
import com.gallerel.uddi.v2.xml.registry.infomodel.InternationalStringImpl;
import com.gallerel.uddi.v2.xml.registry.infomodel.KeyImpl;
import com.gallerel.uddi.v2.xml.registry.infomodel.OrganizationImpl;
import com.gallerel.uddi.v2.xml.registry.infomodel.ServiceBindingImpl;
import com.gallerel.uddi.v2.xml.registry.infomodel.ServiceImpl;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.registry.BulkResponse;
import javax.xml.registry.InvalidRequestException;
import javax.xml.registry.JAXRException;
import javax.xml.registry.LifeCycleManager;
import javax.xml.registry.RegistryException;
import javax.xml.registry.infomodel.Classification;
import javax.xml.registry.infomodel.ExternalIdentifier;
import javax.xml.registry.infomodel.ExternalLink;
import javax.xml.registry.infomodel.Key;
import javax.xml.registry.infomodel.RegistryObject;

/**
 * This class supports the inquiry functions of the UDDI API for the JAXR business query manager,
 * turning JAXR queries into UDDI find and get requests and their answers into JAXR objects. It
 * also holds the conversions that UDDIPublisher shares.
 */
public class UDDIInquirer {

    /**
     * May be null; getMaxRows then leaves the row limit unset.
     */
    protected ConnectionInternal connection = null;
    /**
     * Null for the publishing constructor; every query then fails in getProxy.
     */
    private InquiryInterface proxy = null;

    /**
     * Constructor for the publishing side, which makes no inquiries of its own.
     */
    public UDDIInquirer(ConnectionInternal connection) {
        this.connection = connection;
    }

    public UDDIInquirer(InquiryInterface proxy, ConnectionInternal connection) {
        this(connection);
        this.proxy = proxy;
    }

    /* ---------------------------------------------------------------- queries */

    public BulkResponse findOrganizations(Collection findQualifiers, Collection namePatterns,
            Collection classifications, Collection specifications,
            Collection externalIdentifiers, Collection externalLinks) throws JAXRException {
        // One find_business carries every criterion; a null or empty collection leaves its field
        // null.
        find_business fb = new find_business();
        fb.generic = UDDIConstants.v2Generic;
        fb.maxRows = getMaxRows();
        // Qualifiers are sent as their String.valueOf texts.
        fb.setfindQualifiers(stringCollection2StringArray(findQualifiers));
        fb.setname(patterns2NameArray(namePatterns));
        fb.setcategoryBag(classifications2CategoryBag(classifications));
        fb.setidentifierBag(externalIdentifiers2IdentifierBag(externalIdentifiers));
        fb.setdiscoveryURLs(externalLinks2DiscoveryURLs(externalLinks));
        fb.settModelBag(keyCollection2StringArray(specifications));
        businessList list;
        try {
            list = getProxy().find_business(fb);
        } catch (DispositionReportException e) {
            // A registry fault is returned as a response that carries exceptions, not thrown; only
            // transport failures throw.
            return toBulkResponse(e);
        } catch (RemoteException e) {
            throw new JAXRException("Error invoking find_business() : ", e);
        }
        Collection orgs = new ArrayList();
        // A null list or null infos gives an empty response.
        businessInfo[] infos = list == null ? null : list.getbusinessInfos();
        for (int i = 0; infos != null && i < infos.length; i++) {
            OrganizationImpl org = new OrganizationImpl();
            setBasics(org, infos[i].businessKey, infos[i].getname(), infos[i].getdescription());
            // Services found this way carry only a key and a name.
            serviceInfo[] sis = infos[i].getserviceInfos();
            for (int j = 0; sis != null && j < sis.length; j++) {
                ServiceImpl svc = new ServiceImpl();
                setBasics(svc, sis[j].serviceKey, sis[j].getname(), null);
                org.addService(svc);
            }
            orgs.add(org);
        }
        return BulkResponseProxyFactory.create(orgs);
    }

    public BulkResponse findServices(Key orgKey, Collection findQualifiers, Collection namePatterns,
            Collection classifications, Collection specifications) throws JAXRException {
        find_service fs = new find_service();
        fs.generic = UDDIConstants.v2Generic;
        fs.maxRows = getMaxRows();
        // A null orgKey sends no businessKey.
        fs.businessKey = orgKey == null ? null : orgKey.getId();
        fs.setfindQualifiers(stringCollection2StringArray(findQualifiers));
        fs.setname(patterns2NameArray(namePatterns));
        fs.setcategoryBag(classifications2CategoryBag(classifications));
        fs.settModelBag(keyCollection2StringArray(specifications));
        serviceList list;
        try {
            list = getProxy().find_service(fs);
        } catch (DispositionReportException e) {
            return toBulkResponse(e);
        } catch (RemoteException e) {
            throw new JAXRException("Error invoking find_service() : ", e);
        }
        Collection services = new ArrayList();
        serviceInfo[] infos = list == null ? null : list.getserviceInfos();
        for (int i = 0; infos != null && i < infos.length; i++) {
            ServiceImpl svc = new ServiceImpl();
            setBasics(svc, infos[i].serviceKey, infos[i].getname(), null);
            services.add(svc);
        }
        return BulkResponseProxyFactory.create(services);
    }

    public BulkResponse findServiceBindings(Key serviceKey, Collection findQualifiers,
            Collection classifications, Collection specifications) throws JAXRException {
        find_binding fb = new find_binding();
        fb.generic = UDDIConstants.v2Generic;
        fb.maxRows = getMaxRows();
        // A null serviceKey sends no serviceKey.
        fb.serviceKey = serviceKey == null ? null : serviceKey.getId();
        fb.setfindQualifiers(stringCollection2StringArray(findQualifiers));
        fb.settModelBag(keyCollection2StringArray(specifications));
        bindingDetail detail;
        try {
            detail = getProxy().find_binding(fb);
        } catch (DispositionReportException e) {
            return toBulkResponse(e);
        } catch (RemoteException e) {
            throw new JAXRException("Error invoking find_binding() : ", e);
        }
        // The find answer holds complete binding templates, so they are converted directly.
        return BulkResponseProxyFactory.create(bindings(detail == null ? null : detail.getbindingTemplate()));
    }

    public BulkResponse findConcepts(Collection findQualifiers, Collection namePatterns,
            Collection classifications, Collection externalIdentifiers,
            Collection externalLinks) throws JAXRException {
        // Concepts and classification schemes are both tModels; the last argument only chooses
        // which JAXR type is built.
        return findTModels(findQualifiers, namePatterns, classifications, externalIdentifiers, false);
    }

    public BulkResponse findClassificationSchemes(Collection findQualifiers,
            Collection namePatterns, Collection classifications, Collection externalLinks)
            throws JAXRException {
        // Schemes are searched without external identifiers.
        return findTModels(findQualifiers, namePatterns, classifications, null, true);
    }

    private BulkResponse findTModels(Collection findQualifiers, Collection namePatterns,
            Collection classifications, Collection externalIdentifiers, boolean schemes)
            throws JAXRException {
        find_tModel ft = new find_tModel();
        ft.generic = UDDIConstants.v2Generic;
        ft.maxRows = getMaxRows();
        ft.setfindQualifiers(stringCollection2StringArray(findQualifiers));
        name[] names = patterns2NameArray(namePatterns);
        // find_tModel takes a single name, so only the first pattern is sent.
        if (names != null && names.length > 0) {
            ft.setname(names[0]);
        }
        ft.setcategoryBag(classifications2CategoryBag(classifications));
        ft.setidentifierBag(externalIdentifiers2IdentifierBag(externalIdentifiers));
        tModelList list;
        try {
            list = getProxy().find_tModel(ft);
        } catch (DispositionReportException e) {
            return toBulkResponse(e);
        } catch (RemoteException e) {
            throw new JAXRException("Error invoking find_tModel() : ", e);
        }
        Collection result = new ArrayList();
        tModelInfo[] infos = list == null ? null : list.gettModelInfos();
        for (int i = 0; infos != null && i < infos.length; i++) {
            // tModel infos hold no descriptions, so only a key and a name are set.
            RegistryObject ro = schemes ? (RegistryObject) new ClassificationSchemeImpl() : new ConceptImpl();
            setBasics(ro, infos[i].tModelKey,
                      infos[i].getname() == null ? null : new name[] { infos[i].getname() }, null);
            result.add(ro);
        }
        return BulkResponseProxyFactory.create(result);
    }

    /**
     * The object of any type with the given key: the key is tried as a business, a service, a
     * binding and a tModel key in turn.
     */
    public RegistryObject getRegistryObject(String id) throws JAXRException {
        // Each type costs one round trip; the first type with a match wins, and a key found under
        // none gives null.
        String[] types = { LifeCycleManager.ORGANIZATION, LifeCycleManager.SERVICE,
                           LifeCycleManager.SERVICE_BINDING, LifeCycleManager.CONCEPT };
        for (int i = 0; i < types.length; i++) {
            RegistryObject ro = getRegistryObject(id, types[i]);
            if (ro != null) {
                return ro;
            }
        }
        return null;
    }

    public RegistryObject getRegistryObject(String id, String objectType) throws JAXRException {
        ArrayList keys = new ArrayList();
        keys.add(new KeyImpl(id));
        Collection found = getRegistryObjects(keys, objectType).getCollection();
        // Only the first object found is returned.
        return found.isEmpty() ? null : (RegistryObject) found.iterator().next();
    }

    public BulkResponse getRegistryObjects(Collection objectKeys, String objectType)
            throws JAXRException {
        // A null or empty key collection is sent as a null key array.
        String[] keys = keyCollection2StringArray(objectKeys);
        Collection result = new ArrayList();
        try {
            // objectType is compared with the LifeCycleManager constants; any other value, null
            // included, throws InvalidRequestException.
            if (LifeCycleManager.ORGANIZATION.equals(objectType)) {
                get_businessDetail req = new get_businessDetail();
                req.generic = UDDIConstants.v2Generic;
                req.setbusinessKey(keys);
                businessDetail detail = getProxy().get_businessDetail(req);
                businessEntity[] bes = detail == null ? null : detail.getbusinessEntity();
                for (int i = 0; bes != null && i < bes.length; i++) {
                    OrganizationImpl org = new OrganizationImpl();
                    setBasics(org, bes[i].businessKey, bes[i].getname(), bes[i].getdescription());
                    businessService[] bss = bes[i].getbusinessServices();
                    for (int j = 0; bss != null && j < bss.length; j++) {
                        // Detail answers include each service with its bindings, unlike the find
                        // answers.
                        org.addService(service(bss[j]));
                    }
                    result.add(org);
                }
            } else if (LifeCycleManager.SERVICE.equals(objectType)) {
                get_serviceDetail req = new get_serviceDetail();
                req.generic = UDDIConstants.v2Generic;
                req.setserviceKey(keys);
                serviceDetail detail = getProxy().get_serviceDetail(req);
                businessService[] bss = detail == null ? null : detail.getbusinessService();
                for (int i = 0; bss != null && i < bss.length; i++) {
                    result.add(service(bss[i]));
                }
            } else if (LifeCycleManager.SERVICE_BINDING.equals(objectType)) {
                get_bindingDetail req = new get_bindingDetail();
                req.generic = UDDIConstants.v2Generic;
                req.setbindingKey(keys);
                bindingDetail detail = getProxy().get_bindingDetail(req);
                result.addAll(bindings(detail == null ? null : detail.getbindingTemplate()));
            } else if (LifeCycleManager.CONCEPT.equals(objectType)
                       || LifeCycleManager.CLASSIFICATION_SCHEME.equals(objectType)) {
                // Concepts and classification schemes share the tModel request; objectType picks
                // the result class.
                get_tModelDetail req = new get_tModelDetail();
                req.generic = UDDIConstants.v2Generic;
                req.settModelKey(keys);
                tModelDetail detail = getProxy().get_tModelDetail(req);
                tModel[] tms = detail == null ? null : detail.gettModel();
                for (int i = 0; tms != null && i < tms.length; i++) {
                    RegistryObject ro = LifeCycleManager.CONCEPT.equals(objectType)
                        ? (RegistryObject) new ConceptImpl() : new ClassificationSchemeImpl();
                    setBasics(ro, tms[i].tModelKey,
                              tms[i].getname() == null ? null : new name[] { tms[i].getname() },
                              tms[i].getdescription());
                    result.add(ro);
                }
            } else {
                throw new InvalidRequestException("Unsupported object type " + objectType);
            }
        } catch (DispositionReportException e) {
            return toBulkResponse(e);
        } catch (RemoteException e) {
            throw new JAXRException("Error invoking the registry : ", e);
        }
        return BulkResponseProxyFactory.create(result);
    }

    private InquiryInterface getProxy() throws JAXRException {
        // Instances made for publishing have no proxy, so queries through them throw here.
        if (proxy == null) {
            throw new JAXRException("No inquiry connection");
        }
        return proxy;
    }

    private Integer getMaxRows() {
        // Null leaves maxRows unset in the request.
        return connection == null ? null : connection.getMaxRows();
    }

    private ServiceImpl service(businessService bs) throws JAXRException {
        ServiceImpl svc = new ServiceImpl();
        // The full service with its description and all its bindings, for detail answers.
        setBasics(svc, bs.serviceKey, bs.getname(), bs.getdescription());
        svc.addServiceBindings(bindings(bs.getbindingTemplates()));
        return svc;
    }

    private Collection bindings(bindingTemplate[] bts) throws JAXRException {
        Collection result = new ArrayList();
        // A null template array gives an empty collection.
        for (int i = 0; bts != null && i < bts.length; i++) {
            ServiceBindingImpl sb = new ServiceBindingImpl();
            sb.setKey(new KeyImpl(bts[i].bindingKey));
            description[] ds = bts[i].getdescription();
            if (ds != null && ds.length > 0) {
                sb.setDescription(new InternationalStringImpl(ds[0].getValue()));
            }
            if (bts[i].getaccessPoint() != null) {
                // Validation is switched off before setAccessURI, so the access point stored in
                // the registry is taken as it is.
                sb.setValidateURI(false);
                sb.setAccessURI(bts[i].getaccessPoint().getValue());
            }
            result.add(sb);
        }
        return result;
    }

    private void setBasics(RegistryObject ro, String key, name[] names, description[] descs)
            throws JAXRException {
        ro.setKey(new KeyImpl(key));
        // Only the first name and the first description are kept; further entries are dropped.
        if (names != null && names.length > 0) {
            ro.setName(new InternationalStringImpl(names[0].getValue()));
        }
        if (descs != null && descs.length > 0) {
            ro.setDescription(new InternationalStringImpl(descs[0].getValue()));
        }
    }

    /* ---------------------------------------------------------------- conversions */

    /** One UDDI name for each JAXR name pattern (a String or an InternationalString). */
    protected name[] patterns2NameArray(Collection patterns) throws JAXRException {
        // Null or empty gives null, leaving the request field unset; the conversions below follow
        // the same rule.
        if (patterns == null || patterns.isEmpty()) {
            return null;
        }
        ArrayList names = new ArrayList();
        for (Iterator it = patterns.iterator(); it.hasNext(); ) {
            Object p = it.next();
            // Anything that is not an InternationalString goes through String.valueOf, so a null
            // pattern becomes the text "null".
            String value = p instanceof javax.xml.registry.infomodel.InternationalString
                ? ((javax.xml.registry.infomodel.InternationalString) p).getValue() : String.valueOf(p);
            names.add(string2Name(value));
        }
        return (name[]) names.toArray(new name[names.size()]);
    }

    protected name string2Name(String value) {
        name n = new name();
        n.setValue(value);
        return n;
    }

    protected name[] string2NameArray(String value) {
        return new name[] { string2Name(value) };
    }

    protected description[] string2DescriptionArray(String value) {
        // A null value gives a null array, not an empty description.
        if (value == null) {
            return null;
        }
        description d = new description();
        d.setValue(value);
        return new description[] { d };
    }

    /** Classifications become keyed references of their scheme's tModel. */
    protected keyedReference[] classifications2CategoryBag(Collection classifications)
            throws JAXRException {
        if (classifications == null || classifications.isEmpty()) {
            return null;
        }
        ArrayList refs = new ArrayList();
        for (Iterator it = classifications.iterator(); it.hasNext(); ) {
            Classification c = (Classification) it.next();
            keyedReference kr = new keyedReference();
            // A classification without a scheme or scheme key is still sent, with no tModelKey.
            if (c.getClassificationScheme() != null && c.getClassificationScheme().getKey() != null) {
                kr.tModelKey = c.getClassificationScheme().getKey().getId();
            }
            kr.keyName = c.getName() == null ? null : c.getName().getValue();
            kr.keyValue = c.getValue();
            refs.add(kr);
        }
        return (keyedReference[]) refs.toArray(new keyedReference[refs.size()]);
    }

    /** External identifiers become keyed references of their identification scheme's tModel. */
    protected keyedReference[] externalIdentifiers2IdentifierBag(Collection identifiers)
            throws JAXRException {
        if (identifiers == null || identifiers.isEmpty()) {
            return null;
        }
        ArrayList refs = new ArrayList();
        for (Iterator it = identifiers.iterator(); it.hasNext(); ) {
            ExternalIdentifier ei = (ExternalIdentifier) it.next();
            keyedReference kr = new keyedReference();
            // An identifier without a scheme or scheme key is still sent, with no tModelKey.
            if (ei.getIdentificationScheme() != null && ei.getIdentificationScheme().getKey() != null) {
                kr.tModelKey = ei.getIdentificationScheme().getKey().getId();
            }
            kr.keyName = ei.getName() == null ? null : ei.getName().getValue();
            kr.keyValue = ei.getValue();
            refs.add(kr);
        }
        return (keyedReference[]) refs.toArray(new keyedReference[refs.size()]);
    }

    protected discoveryURL[] externalLinks2DiscoveryURLs(Collection links) throws JAXRException {
        if (links == null || links.isEmpty()) {
            return null;
        }
        ArrayList urls = new ArrayList();
        for (Iterator it = links.iterator(); it.hasNext(); ) {
            ExternalLink el = (ExternalLink) it.next();
            discoveryURL du = new discoveryURL();
            du.setValue(el.getExternalURI());
            // The link's description becomes the discovery URL's useType.
            du.useType = el.getDescription() == null ? null : el.getDescription().getValue();
            urls.add(du);
        }
        return (discoveryURL[]) urls.toArray(new discoveryURL[urls.size()]);
    }

    protected Object getNthFromCollection(Collection c, int n) {
        // n counts from 0; a null collection or an n past the end gives null, and the walk takes n
        // steps.
        if (c == null || c.size() <= n) {
            return null;
        }
        Iterator it = c.iterator();
        for (int i = 0; i < n; i++) {
            it.next();
        }
        return it.next();
    }

    /** The ids of a collection of Keys (or of key strings). */
    protected String[] keyCollection2StringArray(Collection keys) throws JAXRException {
        if (keys == null || keys.isEmpty()) {
            return null;
        }
        // The array is sized before iterating, so the collection must not change in the meantime.
        String[] ids = new String[keys.size()];
        int i = 0;
        for (Iterator it = keys.iterator(); it.hasNext(); ) {
            Object k = it.next();
            // Entries that are not Keys go through String.valueOf, so a null entry becomes "null".
            ids[i++] = k instanceof Key ? ((Key) k).getId() : String.valueOf(k);
        }
        return ids;
    }

    private String[] stringCollection2StringArray(Collection strings) {
        if (strings == null || strings.isEmpty()) {
            return null;
        }
        String[] result = new String[strings.size()];
        int i = 0;
        for (Iterator it = strings.iterator(); it.hasNext(); ) {
            result[i++] = String.valueOf(it.next());
        }
        return result;
    }

    /** The strings joined by blanks, or null for none. */
    protected String stringCollection2String(Collection strings) {
        if (strings == null || strings.isEmpty()) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (Iterator it = strings.iterator(); it.hasNext(); ) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // append(Object) turns a null element into "null".
            sb.append(it.next());
        }
        return sb.toString();
    }

    /* ---------------------------------------------------------------- bulk responses */

    /** A registry fault: a response whose exceptions hold the report's error texts. */
    protected BulkResponse toBulkResponse(DispositionReportException e) throws JAXRException {
        // The result collection is empty; every nonzero result in the report becomes one
        // RegistryException.
        return BulkResponseProxyFactory.create(new ArrayList(), errors(e.getresult()));
    }

    /** A delete's report: no results, and the errors it holds, if any. */
    protected BulkResponse toBulkResponse(dispositionReport dr) throws JAXRException {
        // A report without errors passes null rather than an empty list, so the response has no
        // exceptions.
        Collection errors = dr == null ? null : errors(dr.getresult());
        return BulkResponseProxyFactory.create(new ArrayList(), errors == null || errors.isEmpty() ? null : errors);
    }

    protected BulkResponse toBulkResponse(businessDetail bd, boolean keysOnly) throws JAXRException {
        // One KeyImpl for each returned entity, in order; the three overloads below follow the
        // same pattern.
        Collection keys = new ArrayList();
        businessEntity[] bes = bd == null ? null : bd.getbusinessEntity();
        for (int i = 0; bes != null && i < bes.length; i++) {
            keys.add(new KeyImpl(bes[i].businessKey));
        }
        return BulkResponseProxyFactory.create(keys);
    }

    protected BulkResponse toBulkResponse(serviceDetail sd, boolean keysOnly) throws JAXRException {
        Collection keys = new ArrayList();
        businessService[] bss = sd == null ? null : sd.getbusinessService();
        for (int i = 0; bss != null && i < bss.length; i++) {
            keys.add(new KeyImpl(bss[i].serviceKey));
        }
        return BulkResponseProxyFactory.create(keys);
    }

    protected BulkResponse toBulkResponse(bindingDetail bd, boolean keysOnly) throws JAXRException {
        Collection keys = new ArrayList();
        bindingTemplate[] bts = bd == null ? null : bd.getbindingTemplate();
        for (int i = 0; bts != null && i < bts.length; i++) {
            keys.add(new KeyImpl(bts[i].bindingKey));
        }
        return BulkResponseProxyFactory.create(keys);
    }

    protected BulkResponse toBulkResponse(tModelDetail td, boolean keysOnly) throws JAXRException {
        Collection keys = new ArrayList();
        tModel[] tms = td == null ? null : td.gettModel();
        for (int i = 0; tms != null && i < tms.length; i++) {
            keys.add(new KeyImpl(tms[i].tModelKey));
        }
        return BulkResponseProxyFactory.create(keys);
    }

    private Collection errors(result[] results) {
        Collection errors = new ArrayList();
        for (int i = 0; results != null && i < results.length; i++) {
            // errno 0 is success and adds no exception.
            if (results[i].errno != 0) {
                String text = results[i].geterrInfo() == null ? "" : results[i].geterrInfo().getValue();
                // Example: errno 42 with text abc gives "E42: abc"; a missing errInfo gives an
                // empty text.
                errors.add(new RegistryException("E" + results[i].errno + ": " + text));
            }
        }
        return errors;
    }
}
