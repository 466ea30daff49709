/*
 * Turns a JSON response string into an EventResult holding only the integer under "ret"; message
 * and data stay null.
 */
package com.elvazo.tj.event.parser;

import com.elvazo.tj.base.Parser;
import com.elvazo.tj.event.EventResult;

import org.json.JSONObject;

public class EventResultParser implements Parser {
    @Override
    public Object parse(String response) {
        return parseResponse(response);
    }

    public EventResult parseResponse(String response) {
        if (response == null) {
            return null;
        }

        EventResult eventResult;
        try {
            eventResult = new EventResult();
            JSONObject jsonObject = new JSONObject(response);

            // optInt gives 0 when "ret" is absent or not convertible to an int, so "{}" yields
            // code 0.
            int code = jsonObject.optInt("ret", 0);
            eventResult.setCode(code);
        } catch (Exception e) {
            e.printStackTrace();
            eventResult = null;
        }

        return eventResult;
    }
}
