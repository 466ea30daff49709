/*
 * Hands the decoded response text back unchanged, so HttpTask delivers the raw string.
 */
package com.elvazo.integrate.model.parser;

import com.elvazo.integrate.callback.ResponseParser;

/**
 * 原样返回响应内容
 *
 */
public class PassThroughParser implements ResponseParser {
    @Override
    public Object parse(String response) {
        return parseRaw(response);
    }

    public String parseRaw(String response){
        return response;
    }
}
