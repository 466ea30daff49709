/*
 * Parses the role-report reply into a RoleResult from its top-level result and msg keys. The
 * result and msg fields of this parser, with their getters and setters, play no part in parsing.
 */
package com.elvazo.integrate.model.parser;

import com.elvazo.integrate.callback.ResponseParser;
import com.elvazo.integrate.model.RoleResult;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleResultParser implements ResponseParser {

    private int result;
    private String msg;

    @Override
    public Object parse(String content){
        return parseRoleResult(content);
    }


    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * 获取角色传递接口result解析
     */
    public RoleResult parseRoleResult(String data) {
        JSONObject result;
        RoleResult roleResult = new RoleResult();
        try {
            result = new JSONObject(data);
            // getInt and getString throw when a key is missing, so both keys are required; if
            // either is missing the method returns null.
            roleResult.setResult(result.getInt("result"));
            roleResult.setMsg(result.getString("msg"));
        } catch (JSONException e) {
            roleResult = null;
        }
        return roleResult;
    }
}
