/*
 * Builds an update screen from intent extras: the text from "content", a button that opens "url",
 * and a second button whose role depends on "weak_coercion". Callers set the static exit listener
 * and coercion callback before starting the activity, because it reads them only when a button or
 * back is pressed. A weak update records when it was put off under "not_show_update", closes, and
 * calls the coercion callback so the game continues. A strong update closes and reports the exit
 * through the exit listener.
 */
package com.elvazo.integrate.activity.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvazo.integrate.game.GameSDKExitListener;
import com.elvazo.integrate.security.FileAndIntentUtil;
import com.elvazo.integrate.security.PrefsStore;

/**
 * 更新页：显示更新内容，更新按钮打开下载地址。弱更新可以稍后再说，强更新只能退出游戏
 */
public class GameUpdateActivity extends Activity {
    /**
     * Static so the caller can register it before the activity exists; it stays set until it is
     * replaced.
     */
    private static GameSDKExitListener exitListener;
    private static CoercionCallback coercionCallback;

    /**
     * Read from the "weak_coercion" extra and false when the extra is absent, so a missing extra
     * means a strong update.
     */
    private boolean weakCoercion;

    public static void setGameSDKExitListener(GameSDKExitListener listener) {
        exitListener = listener;
    }

    public static void setCoercionCallback(CoercionCallback callback) {
        coercionCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String url = getIntent().getStringExtra("url");
        weakCoercion = getIntent().getBooleanExtra("weak_coercion", false);
        // A missing isLandscape extra defaults to false, which gives portrait.
        setRequestedOrientation(getIntent().getBooleanExtra("isLandscape", false)
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView contentView = new TextView(this);
        contentView.setText(getIntent().getStringExtra("content"));
        layout.addView(contentView);

        Button updateButton = new Button(this);
        updateButton.setText("立即更新");
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileAndIntentUtil.openUrl(GameUpdateActivity.this, url);
            }
        });
        layout.addView(updateButton);

        Button otherButton = new Button(this);
        otherButton.setText(weakCoercion ? "稍后再说" : "退出游戏");
        otherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weakCoercion) {
                    putOff();
                } else {
                    // The screen closes first, then the listener, if any, is told with code 0 and
                    // the text "exit".
                    finish();
                    if (exitListener != null) {
                        exitListener.onExit(0, "exit");
                    }
                }
            }
        });
        layout.addView(otherButton);
        setContentView(layout);
    }

    /** 弱更新：七天内不再提示 */
    private void putOff() {
        // Stores the current time in milliseconds, which marks when the update was put off.
        PrefsStore.of(this).putLong("not_show_update", System.currentTimeMillis());
        finish();
        if (coercionCallback != null) {
            coercionCallback.onCoercion();
        }
    }

    /**
     * super is never called, so back does nothing on a strong update and the screen cannot be left
     * that way.
     */
    @Override
    public void onBackPressed() {
        // 强更新不能返回游戏
        if (weakCoercion) {
            putOff();
        }
    }

    /**
     * Called after a weak update is put off, once the screen has been finished.
     */
    public interface CoercionCallback {
        void onCoercion();
    }

    /**
     * 确认更新提示后继续
     */
    public abstract static class UpdateListener implements CoercionCallback {
        public abstract void onConfirm();

        /**
         * Passing an UpdateListener to setCoercionCallback turns the put-off path into a call to
         * onConfirm.
         */
        @Override
        public void onCoercion() {
            onConfirm();
        }
    }
}
