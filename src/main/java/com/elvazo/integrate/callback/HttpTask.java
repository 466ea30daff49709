/*
 * Runs one HTTP request off the main thread as an AsyncTask and hands the outcome to a Callback.
 * The caller passes the URL and an optional body to execute. onPreExecute shows the optional
 * LoadingView. request encodes the body with StringCodec, sends it by GET or POST, decodes the
 * reply and runs the optional ResponseParser. A null result means failure: request records
 * errorCode and errorMessage in fields, and onPostExecute then closes the loading view and calls
 * onSuccess or onFailure. AsyncTask runs these steps in order, which is how the error fields pass
 * from the worker thread to the main thread.
 */
package com.elvazo.integrate.callback;

import android.content.Context;
import android.os.AsyncTask;

import com.elvazo.integrate.security.Logger;
import com.elvazo.integrate.security.StringCodec;
import com.elvazo.integrate.security.StringUtil;
import com.elvazo.integrate.ui.view.LoadingView;

/**
 * 网络请求
 *
 */
public class HttpTask<T> extends AsyncTask<String, Integer, T> {

    public static final int METHOD_GET = 1;
    public static final int METHOD_POST = 2;

    private Context context;

    private ResponseParser<T> responseParser;

    private LoadingView progressView;

    /**
     * Either METHOD_GET or METHOD_POST. Any other value sends nothing, so content stays empty and
     * the task fails with the network error message.
     */
    private int method;

    private Callback<T> callback;

    /**
     * Written only by request on a failure path and read by onPostExecute when the model is null.
     */
    private int errorCode;

    private String errorMessage;

    /**
     * Runs on the worker thread; all argument handling happens in request.
     */
    @Override
    protected T doInBackground(String... strings) {
        return request(strings);
    }

    /**
     * Defaults to POST with no loading view and no parser, so the callback receives the decoded
     * response text.
     */
    public HttpTask(Context context, Callback<T> callBack) {
        this(context, METHOD_POST, callBack);
    }

    public HttpTask(Context context, int requestMethod, Callback<T> callBack) {
        this(context, requestMethod, null, null, callBack);
    }

    public HttpTask(Context context, ResponseParser<T> responseParser, Callback<T> callBack) {
        this(context, METHOD_POST, null, responseParser, callBack);
    }

    public HttpTask(Context context, LoadingView progressView, ResponseParser<T> responseParser, Callback<T> callBack) {
        this(context, METHOD_POST, progressView, responseParser, callBack);
    }

    public HttpTask(Context context, int requestMothod, ResponseParser<T> responseParser, Callback<T> callBack) {
        this(context, requestMothod, null, responseParser, callBack);
    }

    public HttpTask(Context context, int requestMothod, LoadingView progressView, ResponseParser<T> responseParser, Callback<T> callBack) {
        this.context = context;
        this.method = requestMothod;
        this.progressView = progressView;
        this.responseParser = responseParser;
        this.callback = callBack;
    }

    @Override
    protected void onPreExecute() {
        if (progressView != null) {
            progressView.show();
        }
    }

    @SuppressWarnings("unchecked")
    protected  T request(String... strs) {
        // At least the URL is required; with no arguments the task fails at once with the
        // parameter error.
        if (strs.length == 0) {
            errorCode = -1;
            errorMessage = "参数错误！";
            return null;
        }
        try {
            String url = strs[0];
            // Exactly two arguments makes the second one the POST body. One argument, or three or
            // more, sends an empty body.
            String postData = strs.length == 2 ? strs[1] : "";
            Logger.debug("url = " + url + "\npost = " + postData);

            // Encoding happens after the log line, so the log shows the plain body.
            postData = StringCodec.encode(postData);
            String content = "";

            if (method == METHOD_GET) {
                content = HttpUtils.get(url);
            } else if (method == METHOD_POST) {
                content = HttpUtils.post(url, postData);
            }

            Logger.debug("content:" + content);

            // The reply is decoded before the emptiness check, so a reply that decodes to an empty
            // string counts as a network failure.
            content = StringCodec.decode(content);
            // With no parser, T must be String, because the decoded text is cast to T unchecked.
            if (!StringUtil.isEmpty(content)) {
                // 没有解析器时直接返回解码后的文本
                return responseParser != null ?
                        responseParser.parse(content) : (T) content;
            } else {
                errorCode = -1;
                errorMessage = "网络错误，网络不给力";
            }

        } catch (Exception e) {
            // Any exception from the transfer, the codec or the parser ends here and is reported
            // as the same network error.
            e.printStackTrace();
            errorCode = -1;
            errorMessage = "网络错误，网络不给力";

        }

        return null;
    }

    @Override
    protected void onPostExecute(T model) {
        if(progressView!=null){
            progressView.close();
        }
        // A null model covers every failure, including a parser that returns null. In that case
        // the error fields were never set, so onFailure receives 0 and null.
        if (model != null) {
            callback.onSuccess(model);
        } else {
            callback.onFailure(errorCode, errorMessage);
            Logger.debug("errorCode:"+errorCode+",errorMessage:"+errorMessage);
        }
    }

    /**
     * Cancellation only closes the loading view; this method calls neither callback method.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        Logger.debug("onCancelled");
        if(progressView!=null){
            progressView.close();
        }
    }


}
