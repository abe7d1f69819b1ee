package com.gallerel.uddi.v2.client;

import com.gallerel.uddi.v2.infomodel.DispositionReportException;
import com.gallerel.uddi.v2.infomodel.InquiryInterface;
import com.gallerel.uddi.v2.infomodel.bindingDetail;
import com.gallerel.uddi.v2.infomodel.bindingTemplate;
import com.gallerel.uddi.v2.infomodel.businessDetail;
import com.gallerel.uddi.v2.infomodel.businessEntity;
import com.gallerel.uddi.v2.infomodel.businessInfo;
import com.gallerel.uddi.v2.infomodel.businessList;
import com.gallerel.uddi.v2.infomodel.businessService;
import com.gallerel.uddi.v2.infomodel.discoveryURL;
import com.gallerel.uddi.v2.infomodel.find_binding;
import com.gallerel.uddi.v2.infomodel.find_business;
import com.gallerel.uddi.v2.infomodel.find_relatedBusinesses;
import com.gallerel.uddi.v2.infomodel.find_service;
import com.gallerel.uddi.v2.infomodel.find_tModel;
import com.gallerel.uddi.v2.infomodel.get_bindingDetail;
import com.gallerel.uddi.v2.infomodel.get_businessDetail;
import com.gallerel.uddi.v2.infomodel.get_serviceDetail;
import com.gallerel.uddi.v2.infomodel.get_tModelDetail;
import com.gallerel.uddi.v2.infomodel.keyedReference;
import com.gallerel.uddi.v2.infomodel.name;
import com.gallerel.uddi.v2.infomodel.relatedBusinessesList;
import com.gallerel.uddi.v2.infomodel.result;
import com.gallerel.uddi.v2.infomodel.serviceDetail;
import com.gallerel.uddi.v2.infomodel.serviceInfo;
import com.gallerel.uddi.v2.infomodel.serviceList;
import com.gallerel.uddi.v2.infomodel.tModel;
import com.gallerel.uddi.v2.infomodel.tModelDetail;
import com.gallerel.uddi.v2.infomodel.tModelInfo;
import com.gallerel.uddi.v2.infomodel.tModelList;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * This class is UDDI client helper class for query actions defined for UDDI
 * registry inquiry services. The purpose of this class is to add some helper
 * methods and get around some of the limitations of the generated UDDI API. It
 * also provides some findBusinessListBy* helper methods. This client <b>does
 * not </b> implement the full UDDI V2. For example, find_relatedBusinesses is
 * not available in this class. If you want to use it use the
 * InquiryInterface generated APIs.
 * <p>
 * The following commonly used UDDI API methods are implemented: <br>
 * find_business --> findBusinessList* --> get businessList <br>
 * get_businessDetail --> getBusinessDetail --> get businessDetail <br>
 * find_service --> findServiceList* --> get serviceList <br>
 * get_serviceDetail --> getServiceDetail --> get serviceDetail <br>
 * find_tModel --> findTModelList* --> get tModelList <br>
 * get_tModelDetail --> getTModelDetail --> get tModelDetail <br>
 * find_binding --> findBindingList* --> get bindingDetail <br>
 * get_bindingDetail--> getBindingDetail --> get bindingDetail <br>
 * <br>
 * Here is one simple example to use this class: <br>
 * UDDIQueryProxy proxy = new UDDIQueryProxy("uddi proxy url");
 * proxy.loginQuery(); <br>
 * <br>
 * businessList list = proxy.findBusinessListByName("test business"); <br>
 * 
 * @see InquiryInterface
 * @see com.gallerel.uddi.v2.client.UDDIProxyLookup
 */
public class UDDIQueryProxy {
	static Category cat =Category.getInstance(UDDIQueryProxy.class.getName());
	/**
	 * <code>_url</code> uddi regisry inquiry service url.
	 */
	private String _url;

	/**
	 * <code>_uddiInquiry</code> keep a ref of UDDI inquiry API.
	 */
	private InquiryInterface _uddiInquiry;

	/**
	 * <code>_maxRows</code> is used for max business entity return list. The default
	 * value is 200.
	 */
	private Integer _maxRows = new Integer(200);

	/**
	 * <code>_uddiwsdl</code> wsdl url path for uddi server. It is optional.
	 */
	protected String _uddiwsdl = null;

	/**
	 * <code>_qualifiers</code> store all the valid findQualifiers specified for
	 * UDDI query.
	 */
	private Vector _qualifiers = new Vector();

	/**
	 * a list of valid UDDI find qualifers.
	 */
	private String[] _qualifierList = { "caseSensitiveMatch",
			"exactNameMatch",
			"sortByDateDesc", "sortByNameDesc" };
	/**
	 * _helper.
	 */
	private UDDICategoryIdentifierHelper _helper = new UDDICategoryIdentifierHelper();

	/**
	 * UDDIQueryProxy constructor comment.
	 * @param url regisry inquiry service url.
	 */
	public UDDIQueryProxy(String url) {
		this._url = url;
	}

	/**
	 * UDDIQueryProxy constructor comment.
	 * @param url regisry inquiry service url.
	 * @param loginFlag a boolean value to indicate if proxy automatically
	 *            creates the uddi query service api.
	 * @throws UDDIException
	 */
	public UDDIQueryProxy(String url, boolean loginFlag) throws UDDIException {
		// With loginFlag false, the first find or get call still creates the stub lazily through
		// getInquiry, but without resolving the WSDL path first, so _uddiwsdl is passed as null.
		this(url);
		if (loginFlag) {
			loginQuery();
		}
	}

	/**
	 * Login the uddi inquiry service.
	 * @throws UDDIException
	 */
	public void loginQuery() throws UDDIException {
		try {
			// The WSDL path must be resolved before the stub is created, because getInquiry passes
			// _uddiwsdl to the lookup.
			this._uddiwsdl = getUddiWSDL();
			this._uddiInquiry = getInquiry();
		} catch (UDDIProxyException e) {
			// Any UDDIProxyException from the lookup is turned into a UDDIException with the
			// localized proxy message.
			throw handleException(e);
		}
	}

	/**
	 * getUddiWSDL.
	 * @return java.lang.String
	 */
	protected String getUddiWSDL() throws UDDIException {
		// The resolved WSDL location is cached, so the classpath is searched only on the first
		// call.
		if (_uddiwsdl != null)
			return _uddiwsdl;

		// uddi wsdl file name.
		java.net.URL url = getClass().getResource("/com/gallerel/uddi/v2/wsdl/uddi_v2.xml");
		if (url == null) {
			throw new UDDIException(UDDIExceptionHelper
					.getString("uddiException.MissingWSDL"));
		}

		// The resource URL is stored as a string, for example a jar: or file: URL, and that string
		// is what the lookup receives.
		_uddiwsdl = url.toString();
		return _uddiwsdl;
	}

	/**
	 * handle the thrown exception.
	 * @param e java.lang.Exception
	 * @return a UDDIException depending on the type of <b>e</b>
	 */
	protected UDDIException handleException(Exception e) {
		UDDIException exp = null;

		// Only proxy and remote failures get this url and wsdl suffix in the log, since those are
		// the cases where the endpoint matters.
		String mg = " url = " + _url + " wsdlpath + " + _uddiwsdl;
		if (e instanceof UDDIProxyException) {
			cat.error(e.toString()+mg);
			String msg = UDDIExceptionHelper
					.getString("uddiException.ProxyException");

			exp = new UDDIException(msg);

		} else if (e instanceof java.rmi.RemoteException) {
			cat.error(e.toString()+mg);

			String msg = UDDIExceptionHelper
					.getString("uddiException.RemoteException");
			exp = new UDDIException(msg);

		} else if (e instanceof DispositionReportException) {
			cat.error(e.toString());

			// A disposition report can carry several results; only the first one's errno, errCode
			// and text reach the caller.
			result err = handleDispositionReportException((DispositionReportException) e);
			String errNo = String.valueOf(err.errno);
			exp = new UDDIException(errNo, err.geterrInfo().errCode,
					err.geterrInfo()._simpleTypeValue);

		} else {
			cat.error(e.toString());

			String msg = UDDIExceptionHelper
					.getString("uddiException.UnknownException");
			exp = new UDDIException(msg);
		}
		return exp;
	}

	/**
	 * get a list of UDDI category tModel list. 
	 * @return an array with a tModelInfo item for each category.
	 */
	public tModelInfo[] getCatatoryList() {
		return _helper.getCatetoryList();
	}

	/**
	 * get a list of UDDI identifier tModels. 
	 * @return an array with a tModelInfo item for each identifer.
	 */
	public tModelInfo[] getIdentiferList() {
		return _helper.getIdentifierList();
	}

	/**
	 * getCategoryValues.
	 * @return java.lang.String[]
	 * @param tmodelkey String
	 */
	public String[] getCategoryValues(String tmodelkey) {
		return _helper.getCategoryValues(tmodelkey);
	}

	/**
	 * handleDispositionReportException.
	 * @param e com.gallerel.uddi.v2.infomodel.DispositionReportException
	 * @return result
	 */

	private result handleDispositionReportException(DispositionReportException e) {
		cat.error(e.toString());
		result[] errs = e.getresult();
		// Assumes the report holds at least one result; an empty array would throw
		// ArrayIndexOutOfBoundsException here.
		return errs[0]; // just return the first one.
	}

	/**
	 * businessListDetailToString.
	 * @return java.lang.String
	 * @param list businessList
	 */
	public String businessListDetailToString(businessList list) {
		StringBuffer buff = new StringBuffer();
		if (list == null) {
			buff.append("The business list is null");

			return buff.toString();
		}

		// Every business info is assumed to have at least one name; only the first name is
		// printed.
		businessInfo[] infos = list.getbusinessInfos();

		for (int i = 0; i < infos.length; i++) {
			businessInfo info = infos[i];
			buff.append("Business Entity # " + i);
			buff.append("Business key " + info.businessKey);

			name[] names = info.getname();
			buff.append("Business Name " + names[0]);

		}
		return buff.toString();
	}

	/**
	 * businessListToString.
	 * @return java.lang.String
	 * @param list businessList.
	 */
	public String businessListToString(businessList list) {
		StringBuffer buff = new StringBuffer();
		if (list == null) {
			buff.append("The business list is null");

			return buff.toString();
		}

		businessInfo[] infos = list.getbusinessInfos();

		for (int i = 0; i < infos.length; i++) {
			businessInfo info = infos[i];

			buff.append("Business Entity # " + i);
			buff.append("Business key " + info.businessKey);

			name[] names = info.getname();

			buff.append("Business Name " + names[0]);

		}
		return buff.toString();
	}

	/**
	 * serviceListToString.
	 * @return java.lang.String
	 * @param list com.gallerel.uddi.v2.infomodel.serviceList
	 */
	public String serviceListToString(serviceList list) {
		StringBuffer buf = new StringBuffer();

		if (list == null) {
			buf.append("Service list is null!");
			return buf.toString();
		}
		// The service entry prints the owning business key under the label "Service Key".
		serviceInfo[] infos = list.getserviceInfos();

		for (int i = 0; i < infos.length; i++) {
			serviceInfo info = infos[i];
			buf.append("Service Entity # " + i);
			buf.append("Service Key " + info.businessKey);

			name[] names = info.getname();

			buf.append("Service name " + names[0]);
		}
		return buf.toString();
	}

	/**
	 * tmodelListToString.
	 * @return java.lang.String
	 * @param list com.gallerel.uddi.v2.infomodel.tModelList
	 */
	public String tmodelListToString(tModelList list) {
		StringBuffer buf = new StringBuffer();

		if (list == null) {
			buf.append("TModel list is null!");

			return buf.toString();
		}

		tModelInfo[] infos = list.gettModelInfos();

		for (int i = 0; i < infos.length; i++) {
			tModelInfo info = infos[i];

			buf.append("T model  # " + i);

			buf.append("t model key " + info.tModelKey);

			// A tModel info has a single name rather than an array, so no index is used here.
			name n = info.getname();

			buf.append("tmodel  name " + n);

		}
		return buf.toString();
	}

	/**
	 * A helper method to get businessService list by name. 
	 * @return businessList
	 * @param bname java.lang.String
	 * @exception UDDIException
	 */
	public businessList findBusinessListByName(String bname)
			throws UDDIException {
		if(cat.isDebugEnabled())
			cat.debug("findBusinssbyName "+ bname);

		if (bname == null || bname.trim().equals("")) {
			cat.error("Search name is not specified");
			new UDDIException(UDDIExceptionHelper
					.getString("uddiException.InvalidSearch"));
		}

		find_business request = new find_business();
		// Every request is marked with generic "2.0" to select the UDDI version 2 API.
		request.generic = new String("2.0");
		request.maxRows = this._maxRows;
		name[] nameInstances = new name[1];
		nameInstances[0] = new name();
		// The name is passed to the registry as it is; matching rules come from the find
		// qualifiers set on this proxy.
		nameInstances[0]._simpleTypeValue = bname;
		request.setname(nameInstances);

		businessList list = null;

		String[] fqs = getFindQualifiers();
		// Qualifiers are attached only when at least one is set, so an empty list leaves the
		// request field unset.
		if (fqs != null && fqs.length > 0) {
			request.setfindQualifiers(fqs);
		}

		try {
			list = findBusinessList(request);

		} catch (Exception e) {

			throw handleException(e);
		}

		return list;
	}

	/**
	 * A helper method to get businessService list by discoveryURl. 
	 * @return businessList
	 * @param durl java.lang.String
	 * @exception UDDIException
	 */

	public businessList findBusinessListByDiscoverURL(String durl)
			throws UDDIException {
		businessList list = null;
		if (durl == null || durl.equals("")) {
			cat.error("Search URL is not specified");
			new UDDIException(UDDIExceptionHelper
					.getString("uddiException.InvalidSearch"));
		}
		discoveryURL disc = new discoveryURL();
		disc._simpleTypeValue = durl;
		find_business request = new find_business();
		request.generic = new String("2.0");
		request.maxRows = this._maxRows;
		// The discovery URL is the only search criterion; find qualifiers are not applied to this
		// search.
		request.setdiscoveryURLs(new discoveryURL[] { disc });
		try {
			list = findBusinessList(request);
		} catch (Exception e) {

			throw handleException(e);
		}
		return list;
	}

	/**
	 * A helper method to get businessService by tModel key. 
	 * @return businessList
	 * @param tkey UDDI tmodelkey
	 * @exception UDDIException
	 */
	public businessList findBusinessListByTModelKey(String tkey)
			throws UDDIException {
		if(cat.isDebugEnabled())
			cat.debug("findBusinssbyTmodelbag "+ tkey);

		businessList list = null;
		if (tkey == null || tkey.equals("")) {
			cat.error("Search key is not specified");
			new UDDIException(UDDIExceptionHelper
					.getString("uddiException.InvalidSearch"));
		}
		find_business request = new find_business();
		request.generic = new String("2.0");
		request.maxRows = this._maxRows;

		// The tModel bag holds just this one key, and find qualifiers are not applied.
		request.settModelBag(new String[] { tkey });

		try {
			list = findBusinessList(request);
		} catch (Exception e) {
			throw handleException(e);
		}
		return list;
	}

	/**
	 * A helper method to get businessService by identifier. 
	 * @return businessList
	 * 
	 * @param identifier keyedReference the identifier to use for the
	 *            businessService search
	 * @exception UDDIException
	 */
	public businessList findBusinessListByIdentifier(keyedReference identifier)
			throws UDDIException {
		if(cat.isDebugEnabled())
			cat.debug("findBusinssbyIdentifier "+ identifier);

		businessList list = null;
		// A non-null identifier must have a non-null keyValue, or this check throws
		// NullPointerException.
		if (identifier == null || identifier.keyValue.equals("")) {
			cat.error("Search name is not specified");
			new UDDIException(UDDIExceptionHelper
					.getString("uddiException.InvalidSearch"));
		}
		find_business request = new find_business();
		request.generic = new String("2.0");
		request.maxRows = this._maxRows;
		keyedReference[] identifierBag = new keyedReference[1];
		identifierBag[0] = identifier;
		request.setidentifierBag(identifierBag);

		try {
			list = findBusinessList(request);
		} catch (Exception e) {
			throw handleException(e);
		}
		return list;
	}

	/**
	 * A helper method to get businessService by category. 
	 * @return businessList
	 * @param catg keyedReference the category to use for the businessService
	 *            search
	 * @exception UDDIException
	 */
	public businessList findBusinessListByCategories(keyedReference catg)
			throws UDDIException {
		if(cat.isDebugEnabled())
			 cat.debug("findBusinssbyCategory "+ catg);

		businessList list = null;
		// A non-null category must have a non-null keyValue, or this check throws
		// NullPointerException.
		if (catg == null || catg.keyValue.equals("")) {
			cat.error("Search category is not specified");
			new UDDIException(UDDIExceptionHelper
					.getString("uddiException.InvalidSearch"));
		}
		find_business request = new find_business();
		request.generic = new String("2.0");
		request.maxRows = this._maxRows;
		keyedReference[] categorybag = new keyedReference[1];
		categorybag[0] = catg;
		request.setcategoryBag(categorybag);
		try {
			list = findBusinessList(request);
		} catch (Exception e) {
			throw handleException(e);
		}
		return list;
	}

	/**
	 * find a list of service info (i.e. serviceInfo) . 
	 * @return serviceList service list found for the query.
	 * @param sname java.lang.String
	 * @exception UDDIException
	 */

	public serviceList findServiceListByName(String sname) throws UDDIException {

		if(cat.isDebugEnabled())
		    cat.debug("find service list by name " + sname);

		if (sname == null || sname.trim().equals("")) {
			new UDDIException(UDDIExceptionHelper
					.getString("uddiException.InvalidSearch"));
		}

		find_service fb = new find_service();
		String[] names = null;

		name uddiname = new name();
		uddiname._simpleTypeValue = sname;
		fb.setname(new name[] { uddiname });

		fb.generic = new String("2.0");
		fb.maxRows = this._maxRows;
		// An empty businessKey means the service search is not restricted to one business.
		fb.businessKey = "";

		serviceList list = null;

		String[] fqs = getFindQualifiers();
		if (fqs != null && fqs.length > 0) {
			fb.setfindQualifiers(fqs);
		}

		try {
			list = findServiceList(fb);

		} catch (Exception e) {

			throw handleException(e);
		}

		return list;
	}

	/**
	 * findServiceListByCategoryBag.
	 * @return serviceList
	 * @param ref keyedReference
	 * @exception UDDIException
	 */

	public serviceList findServiceListByCategoryBag(keyedReference ref)
			throws UDDIException {
		if(cat.isDebugEnabled())
		   cat.debug("find service list by categorybag "
				+ ref.tModelKey);

		// The non-null reference must have a non-null keyName for this check.
		if (ref == null || ref.keyName.trim().equals("")) {
			new UDDIException(UDDIExceptionHelper
					.getString("uddiException.InvalidSearch"));
		}

		find_service fb = new find_service();

		fb.generic = new String("2.0");

		fb.setcategoryBag(new keyedReference[] { ref });

		fb.maxRows = this._maxRows;

		fb.businessKey = "";

		serviceList list = null;

		String[] fqs = getFindQualifiers();
		if (fqs != null && fqs.length > 0) {
			fb.setfindQualifiers(fqs);
		}

		try {
			list = findServiceList(fb);

		} catch (Exception e) {

			throw handleException(e);
		}

		return list;
	}

	/**
	 * find a list of service info (i.e. serviceInfo) matching the tModel key.
	 * @return serviceList
	 * @param tmodelkey java.lang.String
	 * @exception com.gallerel.uddi.v2.client.UDDIException
	 *                The exception description.
	 */
	public serviceList findServiceListByTModelBag(String tmodelkey)
			throws UDDIException {

		if(cat.isDebugEnabled())
			cat.debug("find service list by tmodel "
				+ tmodelkey);

		if (tmodelkey == null || tmodelkey.trim().equals("")) {
			new UDDIException(UDDIExceptionHelper
					.getString("uddiException.InvalidSearch"));
		}

		find_service fb = new find_service();

		fb.generic = new String("2.0");

		fb.settModelBag(new String[] { tmodelkey });

		fb.maxRows = this._maxRows;

		fb.businessKey = "";

		serviceList list = null;
		String[] fqs = getFindQualifiers();
		if (fqs != null && fqs.length > 0) {
			fb.setfindQualifiers(fqs);
		}

		try {
			list = findServiceList(fb);

		} catch (Exception e) {

			throw handleException(e);
		}
		return list;
	}

	/**
	 * find a tModel list with matching name criteria. 
	 * @return tModelList
	 * @param tname java.lang.String
	 * @exception UDDIException
	 */

	public tModelList findTModelListByName(String tname) throws UDDIException {
		if(cat.isDebugEnabled())
			cat.debug("Find t model by name " + tname);

		if (tname == null || tname.trim().equals("")) {
			new UDDIException(UDDIExceptionHelper
					.getString("uddiException.InvalidSearch"));
		}

		find_tModel ftmodel = new find_tModel();

		String[] names = null;

		name uddiname = new name();

		uddiname._simpleTypeValue = tname;

		ftmodel.setname(uddiname);

		ftmodel.generic = new String("2.0");

		ftmodel.maxRows = this._maxRows;

		tModelList list = null;
		String[] fqs = getFindQualifiers();
		if (fqs != null && fqs.length > 0) {
			ftmodel.setfindQualifiers(fqs);
		}

		try {
			list = findTModelList(ftmodel);
		} catch (Exception e) {
			throw handleException(e);
		}

		return list;
	}

	/**
	 * find bindingTemplate list for a service with matching service key. 
	 * @return bindingDetail service bind info for that service.
	 * @param servicekey service business key.
	 * @exception UDDIException
	 */
	public bindingDetail findBindingByServiceKey(String servicekey)
			throws UDDIException {
		bindingDetail detail = null;

		if(cat.isDebugEnabled())
			cat.debug("find bindList by the service key "
				+ servicekey);

		if (servicekey == null || servicekey.trim().equals("")) {
			new UDDIException(UDDIExceptionHelper
					.getString("uddiException.InvalidSearch"));
		}

		find_binding fb = new find_binding();

		fb.serviceKey = servicekey;

		fb.generic = new String("2.0");

		fb.maxRows = this._maxRows;

		// An empty tModel bag means bindings are selected by service key alone.
		String[] tModelBag = new String[0];

		fb.settModelBag(tModelBag);

		try {
			detail = findBindingList(fb);
		} catch (Exception e) {
			throw handleException(e);
		}
		return detail;
	}

	/**
	 * get businessEntity object based on UDDI businesskey.
	 * @return businessEntity
	 * @param businessKey UDDI businesskey
	 * @throws UDDIException
	 */

	public businessEntity getBusinessEntityByKey(String businessKey)
			throws UDDIException {

		if (businessKey == null || businessKey.trim().equals("")) {
			new UDDIException(UDDIExceptionHelper
					.getString("uddiException.InvalidSearch"));
		}

		String[] keys = new String[1];
		keys[0] = businessKey;
		businessDetail detail = getBusinessDetail(keys);
		businessEntity[] bes = null;
		businessEntity be = null;
		// A null detail gives a null result; a non-null detail is assumed to hold at least one
		// entity, and only the first is returned.
		if (detail != null) {
			bes = detail.getbusinessEntity();
			be = bes[0];
		}
		return be;
	}

	/**
	 * get businessService object based on service key. 
	 * @return com.gallerel.uddi.v2.infomodel.businessService
	 * @param serviceKey UDDI service key.
	 * @exception UDDIException
	 */
	public businessService getBusinessServiceByKey(String serviceKey)
			throws UDDIException {
		if (serviceKey == null || serviceKey.trim().equals("")) {
			new UDDIException(UDDIExceptionHelper
					.getString("uddiException.InvalidSearch"));
		}

		String[] keys = new String[1];
		keys[0] = serviceKey;
		serviceDetail detail = getServiceDetail(keys);
		businessService[] svs = null;
		businessService sv = null;
		// Only the first service of the detail is returned, even if the registry answers with
		// more.
		if (detail != null) {
			svs = detail.getbusinessService();
			sv = svs[0];
		}
		return sv;
	}

	/**
	 * get tModel object with tmodel key.
	 * @return tModel UDDI tModel object.
	 * @param tmodelKey UDDI TModelKey.
	 * @exception UDDIException
	 */
	public tModel getTModelByKey(String tmodelKey) throws UDDIException {
		if (tmodelKey == null || tmodelKey.trim().equals("")) {
			new UDDIException(UDDIExceptionHelper
					.getString("uddiException.InvalidSearch"));
		}
		String[] keys = new String[1];
		keys[0] = tmodelKey;
		tModelDetail detail = getTModelDetail(keys);
		tModel[] tms = null;
		tModel tm = null;
		// Only the first tModel of the detail is returned; an empty array would throw here.
		if (detail != null) {
			tms = detail.gettModel();
			tm = tms[0];
		}
		return tm;
	}

	/**
	 * get bindingTemplate object with binding key.
	 * @return bindingTemplate
	 * @param bkey bindding key.
	 * @exception UDDIException throws UDDIException.
	 *  
	 */
	public bindingTemplate getBindingTemplateByKey(String bkey)
			throws UDDIException {
		// Unlike the other key lookups, an empty binding key is rejected with an exception before
		// any call is made.
		if (bkey == null || bkey.equals("")) {
			throw new UDDIException(UDDIExceptionHelper
					.getString("uddiException.BindingKeyRequired"));
		}
		String[] keys = new String[1];
		keys[0] = bkey;
		bindingDetail detail = getBindingDetail(keys);
		bindingTemplate[] binds = null;
		bindingTemplate bt = null;
		// Only the first binding template of the detail is returned.
		if (detail != null) {
			binds = detail.getbindingTemplate();
			bt = binds[0];
		}
		return bt;
	}

	/**
	 * get businessDetail list based on businesskeys.
	 * @return businessDetail
	 * @param bkeys userservice or directory business keys list.
	 * @exception UDDIException
	 */

	public businessDetail getBusinessDetail(String[] bkeys)
			throws UDDIException {
		businessDetail detail = null;
		get_businessDetail request = new get_businessDetail();

		request.generic = new String("2.0");

		// All keys go to the registry in one request; the answer holds one entity per key found.
		request.setbusinessKey(bkeys);

		try {
			detail = getBusinessDetail(request);
		} catch (Exception e) {
			throw handleException(e);
		}

		return detail;
	}

	/**
	 * get serviceDetail list based on serviceKeys.
	 * @return serviceDetail
	 * @param serviceKeys business service keys.
	 * @exception UDDIException
	 */
	public serviceDetail getServiceDetail(String[] serviceKeys)
			throws UDDIException {
		serviceDetail detail = null;
		get_serviceDetail request = new get_serviceDetail();

		request.generic = new String("2.0");

		request.setserviceKey(serviceKeys);
		try {
			detail = getServiceDetail(request);
		} catch (Exception e) {
			throw handleException(e);
		}
		return detail;
	}

	/**
	 * get tModelDetail list based on tModelKeys.
	 * @return tModelDetail
	 * @param tmodleKeys TModelKeys to search for.
	 * @exception UDDIException
	 */
	public tModelDetail getTModelDetail(String[] tmodleKeys)
			throws UDDIException {
		tModelDetail detail = null;
		get_tModelDetail request = new get_tModelDetail();
		request.generic = new String("2.0");
		request.settModelKey(tmodleKeys);
		try {
			detail = getTModelDetail(request);
		} catch (Exception e) {
			throw handleException(e);
		}
		return detail;
	}

	/**
	 * get bindingDetail based on bindingKeys.
	 * @return bindingDetail the detail answer on the binding detail request.
	 * @param bindingKeys a list of binding keys.
	 * @exception UDDIException
	 */
	public bindingDetail getBindingDetail(String[] bindingKeys)
			throws UDDIException {
		bindingDetail detail = null;
		get_bindingDetail request = new get_bindingDetail();
		request.generic = new String("2.0");

		request.setbindingKey(bindingKeys);
		try {
			detail = getBindingDetail(request);
		} catch (Exception e) {
			throw handleException(e);
		}
		return detail;
	}

	/**
	 * getCategoryBagKeyedReference.
	 * @return com.gallerel.uddi.v2.infomodel.keyedReference
	 * @param catName java.lang.String
	 * @param catValue java.lang.String
	 */
	public keyedReference getCategoryBagKeyedReference(String catName,
			String catValue) {
		return null;
	}

	/**
	 * getIdentifierBagKeyedReference.
	 * @return com.gallerel.uddi.v2.infomodel.keyedReference
	 * @param idName java.lang.String
	 * @param idValue java.lang.String
	 */
	public keyedReference getIdentifierBagKeyedReference(String idName,
			String idValue) {
		return null;
	}

	/**
	 * getInquiry return instance of UDDI Inquiry API.
	 * @return com.gallerel.uddi.v2.infomodel.InquiryInterface
	 * @throws UDDIProxyException
	 */
	private InquiryInterface getInquiry() throws UDDIProxyException {
		// The inquiry stub is created once and cached, so later calls to loginQuery or any find or
		// get method reuse it and never look it up again.
		if (_uddiInquiry == null) {
			boolean debugSOAP = cat.isDebugEnabled();

			if (!debugSOAP) {
				// The system property "debugSOAP" turns on SOAP tracing only when log4j debug is
				// off for this class; with debug on, tracing is always on.
				debugSOAP = Boolean.getBoolean("debugSOAP");
			}

			_uddiInquiry = UDDIProxyLookup.getInquiry(_url, _uddiwsdl,
					debugSOAP);
		}
		return _uddiInquiry;
	}

	/**
	 * calls the UDDI find_business API. 
	 * @return businessList the result businessList of the query.
	 * @param find find_business
	 * @exception com.gallerel.uddi.v2.client.UDDIProxyException
	 * @exception com.gallerel.uddi.v2.infomodel.DispositionReportException
	 * @exception java.rmi.RemoteException
	 */
	private businessList findBusinessList(find_business find)
			throws UDDIProxyException, DispositionReportException,
			RemoteException {
		businessList list = getInquiry().find_business(find);
		return list;
	}

	/**
	 * calls the UDDI find_service API.
	 * @return serviceList the result serviceList.
	 * @param findService find_service
	 * @exception java.rmi.RemoteException
	 * @exception com.gallerel.uddi.v2.client.UDDIProxyException
	 * @exception com.gallerel.uddi.v2.infomodel.DispositionReportException
	 */
	private serviceList findServiceList(find_service findService)
			throws java.rmi.RemoteException, UDDIProxyException,
			DispositionReportException {

		serviceList svs = getInquiry().find_service(findService);
		return svs;
	}

	/**
	 * calls the UDDI find_binding API.
	 * @return bindingDetail the result binding detail list.
	 * @param findb find_binding
	 * @exception UDDIProxyException
	 * @exception RemoteException
	 * @exception DispositionReportException
	 */
	private bindingDetail findBindingList(find_binding findb)
			throws java.rmi.RemoteException, UDDIProxyException,
			DispositionReportException {

		bindingDetail dt = getInquiry().find_binding(findb);
		return dt;
	}

	/**
	 * calls the UDDI find_tModel API. 
	 * @return tModelList the result tmodel list.
	 * @param findTModel find_tModel
	 * @exception UDDIProxyException
	 * @exception RemoteException
	 * @exception DispositionReportException
	 */
	private tModelList findTModelList(find_tModel findTModel)
			throws java.rmi.RemoteException, UDDIProxyException,
			DispositionReportException {

		tModelList lst = getInquiry().find_tModel(findTModel);
		return lst;
	}

	/**
	 * calls the UDDI find_relatedBusinesses API.
	 * @return relatedBusinessesList the result relatedBusinessesList for the
	 *         related business search.
	 * @param request find_relatedBusinesses
	 * @exception UDDIProxyException
	 * @exception RemoteException
	 * @exception DispositionReportException
	 */
	private relatedBusinessesList findRelatedBusinessList(
			find_relatedBusinesses request) throws java.rmi.RemoteException,
			UDDIProxyException, DispositionReportException {

		// This wrapper is private, so find_relatedBusinesses cannot be reached through this class.
		relatedBusinessesList lst = getInquiry().find_relatedBusinesses(
				request);
		return lst;
	}

	/**
	 * calls UDDI get_tModelDetail API.
	 * @return tModelDetail the tModel info on for the get_tModelDetail search.
	 * @param request get_tModelDetail
	 * @exception RemoteException
	 * @exception UDDIProxyException
	 * @exception DispositionReportException
	 */
	private tModelDetail getTModelDetail(get_tModelDetail request)
			throws java.rmi.RemoteException, UDDIProxyException,
			DispositionReportException {

		return getInquiry().get_tModelDetail(request);
	}

	/**
	 * calls UDDI get_businessDetail API.
	 * @return businessDetail the business detail answer.
	 * @param request get_businessDetail
	 * @exception RemoteException
	 * @exception UDDIProxyException
	 * @exception DispositionReportException
	 */
	private businessDetail getBusinessDetail(get_businessDetail request)
			throws java.rmi.RemoteException, UDDIProxyException,
			DispositionReportException {

		return getInquiry().get_businessDetail(request);
	}

	/**
	 * calls the UDDI get_serviceDetail API.
	 * @return serviceDetail get_serviceDetail service detail answer.
	 * @param request get_serviceDetail
	 * @exception RemoteException
	 * @exception UDDIProxyException
	 * @exception DispositionReportException
	 */
	private serviceDetail getServiceDetail(get_serviceDetail request)
			throws java.rmi.RemoteException, UDDIProxyException,
			DispositionReportException {
		return getInquiry().get_serviceDetail(request);
	}

	/**
	 * calls the UDDI get_bindingDetail UDDI API.
	 * @return bindingDetail get_bindingDetail answer objects.
	 * @param request get_bindingDetail
	 * @exception RemoteException
	 * @exception UDDIProxyException
	 * @exception DispositionReportException
	 */
	private bindingDetail getBindingDetail(get_bindingDetail request)
			throws java.rmi.RemoteException, UDDIProxyException,
			DispositionReportException {
		return getInquiry().get_bindingDetail(request);
	}

	/**
	 * setMaxRow is used for max business entity return list. The default value
	 * is 200.
	 * @param row int
	 */
	public void setMaxRow(int row) {
		// The new limit applies to every find request built after this call, for businesses,
		// services, tModels and bindings alike.
		_maxRows = new Integer(row);
	}

	/**
	 * getProxyUrl.Returns the proxy url used for this proxy.
	 * @return java.lang.String
	 */
	public String getProxyUrl() {
		return _url;
	}

	/**
	 * getProxyWsdl. Returns the proxy WSDL path used for this proxy.
	 * @return java.lang.String
	 */
	public String getProxyWsdl() {
		return _uddiwsdl;
	}

	/**
	 * Use this method to remove all the specified find qualifiers. 
	 */
	public void initFindQalifier() {
		// A new Vector replaces the old one, so arrays returned earlier by getFindQualifiers are
		// not affected.
		_qualifiers = new Vector();
	}

	/**
	 * isValidQualifier.
	 * @param q String one findQualifier to be tested.
	 * @return boolean if <q> is a valid findQualifier.
	 */
	public boolean isValidQualifier(String q) {
		int total = _qualifierList.length;
		for (int i = 0; i < total; i++) {
			// The comparison is case sensitive, so "ExactNameMatch" is not a valid qualifier.
			if (_qualifierList[i].equals(q))
				return true;
		}
		return false;
	}

	/**
	 * add a find qualifier. The input string must match to one of the
	 * pre-defined find qualifiers. Invalid find qualifier and duplicate find
	 * qualifier is ignored for vaildation. If the input argument is null do
	 * nothing.
	 * @param fq java.lang.String
	 */
	public void addFindqualifier(String fq) {
		if (fq == null || fq.equals(""))
			return;
		// Duplicates are dropped before validation, so adding "exactNameMatch" twice stores it
		// once.
		if (_qualifiers.contains(fq))
			return; // prevent duplicate value
		// Only the four names in _qualifierList are accepted; anything else is silently ignored.
		if (isValidQualifier(fq)) {
			_qualifiers.add(fq);
		}
	}

	/**
	 * getFindQualifiers. Array of all find qualifiers specified for the find_*
	 * methods.
	 * @return a non-null string array of all find qualifers.
	 */
	public String[] getFindQualifiers() {
		// Builds a fresh array each call, so callers can change it without touching the stored
		// qualifiers; with no qualifiers it returns an empty array, never null.
		int si = _qualifiers.size();
		String[] qs = new String[si];
		_qualifiers.copyInto(qs);
		return qs;
	}

	/**
	 * For testing purpose only.
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		String url = "http://localhost:8080/xmlbus/UDDIRegistry/UDDIRegistryService/InquiryPort/";

		businessList list;
		try {
			UDDIQueryProxy proxy = new UDDIQueryProxy(url, true);

			proxy.initFindQalifier();
			proxy.addFindqualifier("sortByDateDesc");
			proxy.addFindqualifier("sortByNameDesc");
			String[] fs = proxy.getFindQualifiers();
			System.out.println("count " + fs.length);
			// "%" is passed as the name, together with the two sort qualifiers added above.
			list = proxy.findBusinessListByName("%");
			System.out.println(proxy.businessListToString(list));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
