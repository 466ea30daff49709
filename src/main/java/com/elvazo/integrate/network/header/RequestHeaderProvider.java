package com.elvazo.integrate.network.header;

import android.content.Context;

import com.elvazo.integrate.ui.view.LoadingView;

/**
 * The loading view that HttpTask shows while a login or order request runs.
 */
public class RequestHeaderProvider extends LoadingView {
    public RequestHeaderProvider(Context context) {
        super(context);
    }
}
