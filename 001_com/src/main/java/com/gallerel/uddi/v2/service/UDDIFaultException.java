/*
 * Represents a UDDI fault as a DispositionReportException that holds one result. Every constructor
 * ends in the three-argument form, which sets errno, an error code and error text, then fills the
 * generic and operator fields. Constructors that take no errno use 10500.
 */
package com.gallerel.uddi.v2.service;

import com.gallerel.uddi.v2.infomodel.DispositionReportException;
import com.gallerel.uddi.v2.infomodel.errInfo;
import com.gallerel.uddi.v2.infomodel.result;
import com.gallerel.uddi.v2.util.UDDIHelper;

//----------------------------------------------------------------

/**
 * General UDDI exception
 */

public class UDDIFaultException extends DispositionReportException {
    public UDDIFaultException() {
        this(10500, "UDDI error");
    }

    public UDDIFaultException(String message) {
        this(10500, message);
    }

    public UDDIFaultException(int errno) {
        // The code string looked up from errno serves as both the error code and the error text.
        this(errno, UDDIHelper.getErrCode(errno), UDDIHelper.getErrCode(errno));
    }


    public UDDIFaultException(int errno, String errInfo) {
        this(errno, UDDIHelper.getErrCode(errno), errInfo);
    }


    public UDDIFaultException(Exception e) {
        // The text is e.toString(), which is normally the exception's class name followed by its
        // message.
        this(10500, e.toString());
    }

    public UDDIFaultException(Exception e, String message) {
        this(10500, message + " " + e.toString());
    }


    public UDDIFaultException(int errno, String errCode, String errInfo) {
        // createResults is static because it runs before the superclass constructor has finished.
        super(createResults(errno, errCode, errInfo));

        // These fields are set after super returns, so every fault carries the helper's version
        // and the service's operator.
        generic = UDDIHelper.getVersion();
        operator = BaseService.getOperator();
    }

    private static result[] createResults(int errno, String errCode, String errText) {
        result res = new result();
        res.errno = errno;
        errInfo info = new errInfo();
        info.errCode = errCode;
        info._simpleTypeValue = errText;
        res.seterrInfo(info);

        return new result[]{res};
    }
}
