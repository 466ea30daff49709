/*
 * Parses the notice reply into a NoticeResult whose list holds a title and content for each entry
 * of the data array. Success requires code equal to the string "0". Any other code, a missing data
 * array or malformed JSON returns null, which HttpTask reports as a failure. Each step is logged
 * through Logger.debug.
 */
package com.elvazo.integrate.model.parser;

import java.util.ArrayList;
import java.util.List;

import com.elvazo.integrate.callback.ResponseParser;
import com.elvazo.integrate.model.NoticeResult;
import com.elvazo.integrate.security.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeParser implements ResponseParser {
    @Override
    public Object parse(String response) {
        return parseNotice(response);
    }

    public NoticeResult parseNotice(String data) {
        NoticeResult noticeList = new NoticeResult();

        try {
            JSONObject result = new JSONObject(data);

            Logger.debug("获取公告接口返回的json数据="+data);
            // optString gives an empty string for a missing code, so the equals call below never
            // sees null.
            String code = result.optString("code");
            noticeList.setCode(code);
            if (code.equals("0")) {
                Logger.debug("获取公告接口进入解析");
                JSONArray resultData = result.getJSONArray("data");
                List<NoticeResult.Notice> noticeinfo = new ArrayList<NoticeResult.Notice>();
                for (int i = 0; i < resultData.length(); i++) {
                    Logger.debug("获取公告接口进入for循环");
                    // A non-object element makes this cast throw ClassCastException. That is not a
                    // JSONException, so it escapes this method and reaches the catch in
                    // HttpTask.request.
                    JSONObject noticeData = (JSONObject) resultData.get(i);
                    String title = noticeData.optString("title");
                    String content = noticeData.optString("content");
                    NoticeResult.Notice notice = new NoticeResult.Notice();
                    notice.setTitle(title);
                    notice.setContent(content);
                    noticeinfo.add(notice);
                    // Runs inside the loop, so an empty data array never sets the list; with
                    // entries, the same list object is set again each time.
                    noticeList.setNoticeList(noticeinfo);

                }
                Logger.debug("获取公告接口进入for循环结束");
                Logger.debug("公告获取成功result=" + noticeList.toString());

            } else {
                Logger.debug("获取公告接口返回的code！=0");
                noticeList = null;

            }


        } catch (JSONException e) {
            Logger.debug("公告获取失败,异常");
            noticeList = null;
        }
        return noticeList;
    }
}
