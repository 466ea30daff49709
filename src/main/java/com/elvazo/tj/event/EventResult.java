/*
 * Holds the code, message and data of one event response, with plain getters and setters and a
 * toString that prints all three.
 */
package com.elvazo.tj.event;

public class EventResult {

    private int code;
    private String message;
    private String data;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // The printed label is TjEventResult, not the class name; a null message or data prints as
        // 'null'.
        return "TjEventResult{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
