/*
 * Login-type picker built in code: a centered vertical layout holds a row of QQ and Weixin image
 * buttons and, below it, an other button shown only when YSDKConstants.showOtherLogin is true. A
 * tap or the back key finishes the activity with RESULT_CODE and an Intent whose RESULT_KEY extra
 * tells the caller what happened. Orientation is reapplied from Constants.SCREENT_ORIENT on every
 * resume.
 */
package com.elvazo.integrate.game.method;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvazo.integrate.game.Constants;
import com.elvazo.integrate.image.AssetImageLoader;
import com.elvazo.integrate.security.DensityUtil;

public class GameLoginActivity extends Activity implements View.OnClickListener {
	public static final int REQUEST_CODE = 3360;
	/**
	 * Taps and back both use this one result code, so the caller must read RESULT_KEY to tell them
	 * apart: 0 for QQ, 1 for Weixin, 2 for other and 663 for back.
	 */
	public static final int RESULT_CODE = 424;
	public static final int LOGIN_TYPE_QQ = 0;
	public static final int LOGIN_TYPE_WEIXIN = 1;
	public static final int LOGIN_TYPE_OTHER = 2;
	public static final String RESULT_KEY = "result_key";
	public static final int RESULT_BACK = 663;
	private ImageView weixinButton;
	private ImageView qqButton;
	private ImageView otherButton;
	/**
	 * Width and height are converted by DensityUtil.dpToPx into the pixel size given to every
	 * image button.
	 */
	private int width = 150;
	private int height = 48;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        buildLayout();
	}
	
	 @Override
	    protected void onResume() {
	        // A value other than 2, 1 or 4 leaves the requested orientation as it was; the request
	        // is made before super.onResume.
	        if (Constants.SCREENT_ORIENT == 2) { // 横屏
	            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	        } else if (Constants.SCREENT_ORIENT == 1) {// 竖屏
	            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        } else if (Constants.SCREENT_ORIENT == 4) {// 重力
	            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	       }
	        super.onResume();
	    }

	private void buildLayout() {
		LinearLayout linearLayout = new LinearLayout(this);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setLayoutParams(p);
		setContentView(linearLayout);

		int widthPx = DensityUtil.dpToPx(this, width);
		int heightPx = DensityUtil.dpToPx(this, height);

		LinearLayout loginLayout = new LinearLayout(this);
		LinearLayout.LayoutParams llP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		loginLayout.setOrientation(LinearLayout.HORIZONTAL);
		loginLayout.setGravity(Gravity.CENTER);
		loginLayout.setLayoutParams(llP);
		linearLayout.addView(loginLayout);

		qqButton = new ImageView(this);
		LinearLayout.LayoutParams qqP = new LinearLayout.LayoutParams(widthPx,
				heightPx);
		qqButton.setLayoutParams(qqP);
		Drawable qqDrawable = AssetImageLoader.loadDrawable("qq.png");
		qqButton.setImageDrawable(qqDrawable);
		qqButton.setScaleType(ImageView.ScaleType.FIT_XY);
		qqButton.setOnClickListener(this);
		loginLayout.addView(qqButton);

		weixinButton = new ImageView(this);
		LinearLayout.LayoutParams weixinP = new LinearLayout.LayoutParams(
				widthPx, heightPx);
		weixinButton.setLayoutParams(weixinP);
		Drawable weixinDrawable = AssetImageLoader.loadDrawable("weixin.png");
		weixinButton.setImageDrawable(weixinDrawable);
		weixinButton.setScaleType(ImageView.ScaleType.FIT_XY);
		weixinButton.setOnClickListener(this);
		loginLayout.addView(weixinButton);

		otherButton = new ImageView(this);

		LinearLayout.LayoutParams otherP = new LinearLayout.LayoutParams(widthPx,
				heightPx);
		otherButton.setLayoutParams(otherP);
		// The margin is set after setLayoutParams but on the same params object, so it still
		// applies at layout and spaces the other button below the row.
		otherP.setMargins(0, DensityUtil.dpToPx(this, 6.0F), 0, 0);
		Drawable otherDrawable = AssetImageLoader.loadDrawable("other_login.png");
		otherButton.setImageDrawable(otherDrawable);
		otherButton.setScaleType(ImageView.ScaleType.FIT_XY);
		otherButton.setOnClickListener(this);
		// GONE rather than INVISIBLE, so while hidden the button takes no space and the row stays
		// centered on its own.
		otherButton.setVisibility(View.GONE);
		linearLayout.addView(otherButton);

		if (YSDKConstants.showOtherLogin){
			otherButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Views are compared by identity with the stored buttons; the listener is attached only to
		// these three.
		if (v == qqButton) {
			intent.putExtra(RESULT_KEY, LOGIN_TYPE_QQ);
		} else if (v == weixinButton) {
			intent.putExtra(RESULT_KEY, LOGIN_TYPE_WEIXIN);
		} else if(v == otherButton){
            intent.putExtra(RESULT_KEY, LOGIN_TYPE_OTHER);
        }
		setResult(RESULT_CODE, intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back sends the same result code as a tap, with RESULT_BACK in place of a login type,
		// instead of the RESULT_CANCELED from default back handling.
		System.out.println("按下了back键");
		Intent intent = new Intent();
		intent.putExtra(GameLoginActivity.RESULT_KEY,
				GameLoginActivity.RESULT_BACK);
		setResult(RESULT_CODE, intent);
		finish();
	}
}
