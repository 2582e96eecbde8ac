/*
 * Catches any exception thrown from a web handler, logs it with its stack trace, and answers with
 * the fixed body "exception" in its place.
 */
package com.velvara.common;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 全局异常处理，即web层异常统一处理
 */
@ControllerAdvice
public class GlobalExceptionHandler {

    private Logger logger = LoggerFactory.getLogger(getClass());

    @ExceptionHandler(value = Exception.class)
    public
    @ResponseBody
    String defaultErrorHandler(HttpServletRequest req, Exception e) {
        logger.error("global exception handler", e);
        // Because of @ResponseBody this string is the response body; no HTTP status is set in this
        // method.
        return "exception";
    }

}
