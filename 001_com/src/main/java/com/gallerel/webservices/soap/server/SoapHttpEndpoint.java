// The SOAP over HTTP endpoint of the web-service container: it serves the public methods of
// service objects over HTTP on 127.0.0.1, in the encoding of com.gallerel.webservices.soap.proxy.WebServiceProxy,
// so the client proxies reach e.g. the UDDI registry's InquiryImpl and PublishingImpl. A fault
// carrying a report of results (a UDDI dispositionReport) is written in the UDDI form:
// result@errno, errInfo@errCode. Each call runs in a message context on the container's ORB, with
// the endpoint information of its service (the settings of its archive). XARContainer deploys an
// archive's services through it.
package com.gallerel.webservices.soap.server;

import com.gallerel.webservices.handlers.EndpointInfo;
import com.gallerel.webservices.handlers.MessageContextImpl;
import com.gallerel.webservices.jaxm.soap.MessageImpl;
import com.gallerel.webservices.soap.proxy.BeanCodec;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.List;

import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Element;

public class SoapHttpEndpoint {

    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    private final HttpServer _server;
    private final org.omg.CORBA.ORB _orb;

    /**
     * An endpoint of a container running on the given ORB.
     *
     * @param host the address to listen on
     * @param port the HTTP port (0 for any free one)
     */
    public SoapHttpEndpoint(org.omg.CORBA.ORB orb, String host, int port) throws java.io.IOException {
        _orb = orb;
        // Backlog 0 lets the server use the system default. Port 0 binds a free port, which
        // getPort then reports.
        _server = HttpServer.create(new InetSocketAddress(host, port), 0);
    }

    /** Serves the object at the context path; its calls see the given endpoint information. */
    public void addService(String path, Object service, EndpointInfo info) {
        _server.createContext(path, new ServiceHandler(service, _orb, info));
    }

    public void start() {
        _server.start();
        // the base of the URLs the services hand out (the UDDI discovery URLs)
        if (System.getProperty("com.gallerel.uddi.base.server.url") == null) {
            // Only set when nothing set it before, so a configured base URL wins. With port 0 the
            // URL carries the port actually bound.
            System.setProperty("com.gallerel.uddi.base.server.url", "http://" + getHost() + ":" + getPort());
        }
    }

    public String getHost() {
        return _server.getAddress().getAddress().getHostAddress();
    }

    public int getPort() {
        return _server.getAddress().getPort();
    }

    static class ServiceHandler implements HttpHandler {
        private final Object _service;
        private final org.omg.CORBA.ORB _orb;
        private final EndpointInfo _info;

        ServiceHandler(Object service, org.omg.CORBA.ORB orb, EndpointInfo info) {
            _service = service;
            _orb = orb;
            _info = info;
        }

        public void handle(HttpExchange ex) {
            try {
                SOAPMessage response;
                int status = 200;
                MessageContextImpl context = new MessageContextImpl(_orb, _info);
                // The context is set before the call so the service can read it, and cleared in
                // the finally whether the call returns or throws.
                MessageContextImpl.setContext(context);
                try {
                    response = call(ex);
                } catch (InvocationTargetException ite) {
                    // Reflective invoke wraps what the service threw. Unwrapping gives the fault
                    // the service's own message and result report.
                    response = fault(ite.getTargetException());
                    status = 500;
                } catch (Exception e) {
                    response = fault(e);
                    status = 500;
                } finally {
                    MessageContextImpl.setContext(null);
                }
                // saveChanges comes first: it brings the message's MIME headers, Content-Type
                // among them, up to date before they are read.
                response.saveChanges();
                ex.getResponseHeaders().set("Content-Type", response.getMimeHeaders().getHeader("Content-Type")[0]);
                // Length 0 means chunked transfer, since the body size is known only after
                // writing.
                ex.sendResponseHeaders(status, 0);
                OutputStream out = ex.getResponseBody();
                response.writeTo(out);
                out.close();
            } catch (Exception e) {
                // If even the fault cannot be written, the exchange is closed with no response.
                e.printStackTrace();
                ex.close();
            }
        }

        private SOAPMessage call(HttpExchange ex) throws Exception {
            MimeHeaders headers = new MimeHeaders();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            // A request without Content-Type is read as text/xml.
            headers.addHeader("Content-Type", ct == null ? "text/xml" : ct);
            SOAPMessage request = new MessageImpl(headers, ex.getRequestBody());
            // The first child of Body is the operation. Its local name picks the method, and its
            // children are the arguments in order.
            List ops = BeanCodec.children(request.getSOAPPart().getEnvelope().getBody(), null);
            if (ops.isEmpty()) {
                throw new IllegalArgumentException("No operation in the request body");
            }
            Element op = (Element) ops.get(0);
            String opName = op.getLocalName();
            List argEls = BeanCodec.children(op, null);
            Method method = null;
            Method[] methods = _service.getClass().getMethods();
            for (int i = 0; i < methods.length; i++) {
                // Matched by name and argument count only. If several public methods match, the
                // last one in getMethods order is used.
                if (methods[i].getName().equals(opName) && methods[i].getParameterCount() == argEls.size()) {
                    method = methods[i];
                }
            }
            if (method == null) {
                throw new IllegalArgumentException("No operation " + opName);
            }
            // Arguments are read in the operation's namespace, and the response uses prefix ns1
            // for it.
            BeanCodec codec = new BeanCodec(op.getNamespaceURI(), "ns1", false);
            Object[] args = new Object[argEls.size()];
            for (int i = 0; i < args.length; i++) {
                args[i] = codec.read((Element) argEls.get(i), method.getParameterTypes()[i]);
            }
            Object result = method.invoke(_service, args);

            SOAPMessage response = new MessageImpl(SOAP_ENV, "soap");
            SOAPBody body = response.getSOAPPart().getEnvelope().getBody();
            Element rop = codec.createElement(body, opName + "Response");
            // Declares ns1 on the response element so the ns1-prefixed children resolve.
            rop.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ns1", op.getNamespaceURI());
            // A null result leaves an empty Response element.
            if (result != null) {
                codec.write(rop, result.getClass().getSimpleName(), result);
            }
            return response;
        }

        /** A SOAP fault for the exception; a report of results goes into the detail. */
        private SOAPMessage fault(Throwable t) throws Exception {
            SOAPMessage response = new MessageImpl(SOAP_ENV, "soap");
            SOAPFault fault = response.getSOAPPart().getEnvelope().getBody().addFault();
            fault.setFaultCode("soap:Server");
            fault.setFaultString(String.valueOf(t.getMessage() != null ? t.getMessage() : t.toString()));
            Object[] results = null;
            try {
                // Any exception with a public no-argument getresult returning Object[] counts as a
                // report. Other exceptions fail here, including on the cast, and are taken as
                // plain faults.
                results = (Object[]) t.getClass().getMethod("getresult").invoke(t);
            } catch (Exception e) {
                // not a report
            }
            if (results == null) {
                // not a service's report: the server's log shows what failed
                t.printStackTrace();
            } else {
                Element detail = fault.addDetail();
                BeanCodec codec = new BeanCodec(null, null, false);
                Element report = codec.createElement(detail, "dispositionReport");
                for (int i = 0; i < results.length; i++) {
                    Element r = codec.createElement(report, "result");
                    // Each result must offer a public errno field and geterrInfo. A reflection
                    // failure here leaves fault, and handle then closes the exchange with no
                    // response.
                    r.setAttribute("errno", String.valueOf(results[i].getClass().getField("errno").get(results[i])));
                    Object info = results[i].getClass().getMethod("geterrInfo").invoke(results[i]);
                    if (info != null) {
                        Element ei = codec.createElement(r, "errInfo");
                        Object code = info.getClass().getField("errCode").get(info);
                        if (code != null) {
                            ei.setAttribute("errCode", String.valueOf(code));
                        }
                        Object text = info.getClass().getMethod("getValue").invoke(info);
                        // A null errInfo value gives an empty element.
                        ei.appendChild(ei.getOwnerDocument().createTextNode(text == null ? "" : String.valueOf(text)));
                    }
                }
            }
            return response;
        }
    }
}
