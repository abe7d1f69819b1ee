package com.gallerel.webservices.soap.proxy;

import com.gallerel.webservices.handlers.message.MessageHandlerException;
import com.gallerel.webservices.jaxm.soap.MessageImpl;
import com.gallerel.webservices.soap.client.chain.ClientChain;
import com.gallerel.webservices.soap.client.message.MessageSettings;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Service;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;
import javax.xml.soap.MimeHeader;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Element;

/**
 * Client proxies of web services: a proxy implements the service's Java interface and sends each
 * call as a SOAP request over HTTP to the port's URL. The request body holds an element named
 * after the operation with one element per argument, named after the argument's class; the
 * response body holds the operation's Response element with the return value. A SOAP fault
 * becomes the declared exception its detail describes, or a RemoteException.
 */
public class WebServiceProxy {

    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /**
     * @param serviceName the service in the WSDL
     * @param portName its port
     * @param iface the Java interface of the port
     * @param wsdlPath the URL or file of the WSDL
     * @param debug prints each request and response
     * @param url the endpoint address
     * @param userDCHMap data content handlers of the attachments
     */
    public static Object getProxy(String serviceName, String portName, Class iface, String wsdlPath,
                                  boolean debug, String url, HashMap userDCHMap) throws Exception {
        WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
        reader.setFeature("javax.wsdl.verbose", false);
        Definition def = reader.readWSDL(wsdlPath);
        // The WSDL only confirms that the service and port exist. Calls go to url, not to an
        // address from the WSDL.
        Service service = def.getService(new QName(def.getTargetNamespace(), serviceName));
        if (service == null || service.getPort(portName) == null) {
            throw new IllegalArgumentException("No port " + portName + " of service " + serviceName
                                               + " in " + wsdlPath);
        }
        Handler h = new Handler(def.getTargetNamespace(), url, debug, userDCHMap);
        // The proxy class is defined in the interface's own loader, so everything the interface
        // names must be visible from it.
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class[] { iface }, h);
    }

    public static ClientChain getClientChain(Object proxy) {
        // Works only on proxies from getProxy; any other object fails here with an exception.
        return ((Handler) Proxy.getInvocationHandler(proxy))._chain;
    }

    public static MessageSettings getMessageSettings(Object proxy) {
        return ((Handler) Proxy.getInvocationHandler(proxy))._settings;
    }

    static class Handler implements InvocationHandler {
        /**
         * Each proxy has its own chain and settings, and changes apply to later calls through that
         * proxy.
         */
        final ClientChain _chain = new ClientChain();
        final MessageSettings _settings = new MessageSettings();
        final String _wsdlNamespace;
        final String _url;
        final boolean _debug;
        final HashMap _dchMap;

        Handler(String wsdlNamespace, String url, boolean debug, HashMap dchMap) {
            _wsdlNamespace = wsdlNamespace;
            _url = url;
            _debug = debug;
            _dchMap = dchMap;
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Object methods are answered locally and never reach the service: equals is identity,
            // hashCode is the identity hash, and toString names the endpoint.
            if (method.getDeclaringClass() == Object.class) {
                if ("equals".equals(method.getName())) {
                    return Boolean.valueOf(proxy == args[0]);
                }
                if ("hashCode".equals(method.getName())) {
                    return Integer.valueOf(System.identityHashCode(proxy));
                }
                return "WebServiceProxy[" + _url + "]";
            }
            // The namespace is chosen per call from the first argument, so calls with different
            // argument classes may use different namespaces.
            String ns = namespaceOf(args);
            // The prefix is ns1 unless default namespaces are chosen. The declaration on the
            // operation element resolves either form for the arguments under it.
            BeanCodec codec = new BeanCodec(ns, _settings.getUseDefaultNamespaces() ? null : "ns1",
                                            _settings.getAddXSIType());
            SOAPMessage request = new MessageImpl(SOAP_ENV, _settings.getSoapEnvelopePrefix());
            Element body = request.getSOAPPart().getEnvelope().getBody();
            Element op = codec.createElement(body, method.getName());
            op.setAttributeNS("http://www.w3.org/2000/xmlns/",
                              _settings.getUseDefaultNamespaces() ? "xmlns" : "xmlns:ns1", ns);
            for (int i = 0; args != null && i < args.length; i++) {
                // Elements are named after the argument's class, not the parameter. A null
                // argument leaves no element, since write() skips null.
                codec.write(op, args[i] == null ? "arg" + i : args[i].getClass().getSimpleName(), args[i]);
            }
            // Output handlers run before saveChanges, so their edits are in the headers and
            // content written below.
            request = _chain.processOutput(request, null);
            request.saveChanges();
            if (_debug) {
                System.out.println("request: " + request.getSOAPPart().getEnvelope());
            }

            HttpURLConnection conn = (HttpURLConnection) new URL(_url).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            for (Iterator it = request.getMimeHeaders().getAllHeaders(); it.hasNext(); ) {
                MimeHeader mh = (MimeHeader) it.next();
                conn.setRequestProperty(mh.getName(), mh.getValue());
            }
            // The quoted method name, e.g. "save_business". It is set after the message's own
            // headers, so it replaces any SOAPAction among them.
            conn.setRequestProperty("SOAPAction", "\"" + method.getName() + "\"");
            request.writeTo(conn.getOutputStream());
            int status = conn.getResponseCode();
            // A SOAP fault usually comes with an error status; getInputStream would throw for it,
            // so the error stream is read instead.
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in == null) {
                throw new RemoteException("HTTP " + status + " from " + _url);
            }
            MimeHeaders headers = new MimeHeaders();
            String ct = conn.getContentType();
            // Only Content-Type is passed on, and a missing one is taken as text/xml.
            headers.addHeader("Content-Type", ct == null ? "text/xml" : ct);
            SOAPMessage response;
            try {
                response = new MessageImpl(headers, in, _dchMap);
            } finally {
                // The stream is closed even when parsing fails.
                in.close();
            }
            if (_debug) {
                System.out.println("response: " + response.getSOAPPart().getEnvelope());
            }

            // The body is taken before the input handlers run, so a handler failure is reported
            // against the response as received.
            SOAPBody rbody = response.getSOAPPart().getEnvelope().getBody();
            try {
                response = _chain.processInput(response, null);
            } catch (MessageHandlerException ex) {
                throw fault(method, rbody, ex);
            }
            // Read again because a handler may have replaced the message.
            rbody = response.getSOAPPart().getEnvelope().getBody();
            if (rbody.hasFault()) {
                throw fault(method, rbody, null);
            }
            // Void methods ignore the body, so even an empty response returns normally.
            if (method.getReturnType() == void.class) {
                return null;
            }
            // The value is the first child of the first body element; other children are ignored.
            // A body element with no child returns null.
            List results = BeanCodec.children(rbody, null);
            if (results.isEmpty()) {
                throw new RemoteException("Empty response to " + method.getName());
            }
            List values = BeanCodec.children((Element) results.get(0), null);
            if (values.isEmpty()) {
                return null;
            }
            return codec.read((Element) values.get(0), method.getReturnType());
        }

        /** The namespace of the request: the argument class's TARGET_NAMESPACE, or the WSDL's. */
        private String namespaceOf(Object[] args) {
            if (args != null && args.length > 0 && args[0] != null) {
                try {
                    return (String) args[0].getClass().getField("TARGET_NAMESPACE").get(null);
                } catch (Exception ex) {
                    // none declared
                }
            }
            return _wsdlNamespace;
        }

        /**
         * The exception of a fault: a declared exception whose constructor takes an array of the
         * beans the fault detail holds (such as a report of results), else a RemoteException.
         */
        private Throwable fault(Method method, SOAPBody body, Throwable cause) {
            String text = body.hasFault() ? body.getFault().getFaultString() : null;
            if (body.hasFault() && body.getFault().hasDetail()) {
                Element detail = body.getFault().getDetail();
                Class[] declared = method.getExceptionTypes();
                // Entries are tried in order, then the declared exceptions, then their
                // constructors. The first one-array constructor whose item class's simple name
                // matches children of the entry, and whose items all read, builds the exception.
                for (Iterator entries = BeanCodec.children(detail, null).iterator(); entries.hasNext(); ) {
                    Element entry = (Element) entries.next();
                    for (int i = 0; i < declared.length; i++) {
                        Constructor[] cs = declared[i].getConstructors();
                        for (int j = 0; j < cs.length; j++) {
                            Class[] pt = cs[j].getParameterTypes();
                            if (pt.length != 1 || !pt[0].isArray()) {
                                continue;
                            }
                            Class item = pt[0].getComponentType();
                            List items = BeanCodec.children(entry, item.getSimpleName());
                            if (items.isEmpty()) {
                                continue;
                            }
                            try {
                                Object arr = java.lang.reflect.Array.newInstance(item, items.size());
                                // Items are read with no namespace; children match by local name
                                // only, so the detail's namespace does not matter.
                                BeanCodec codec = new BeanCodec(null, null, false);
                                for (int k = 0; k < items.size(); k++) {
                                    java.lang.reflect.Array.set(arr, k, codec.read((Element) items.get(k), item));
                                }
                                return (Throwable) cs[j].newInstance(new Object[] { arr });
                            } catch (Exception ex) {
                                // not this one
                            }
                        }
                    }
                }
            }
            // The fault string takes precedence, and the handler's message is used only when there
            // is no fault.
            if (text == null && cause != null) {
                text = cause.getMessage();
            }
            // When no declared exception fits, a RemoteException is returned, with the handler
            // exception, if any, as its cause.
            return new RemoteException(text, cause);
        }
    }
}
