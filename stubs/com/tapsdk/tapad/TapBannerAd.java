/*
 * Stand-in for a TapTap banner ad, which can't be had here: its view is a plain solid bar with
 * the word "AD" at the bottom of its frame, and it reports show once the bar is on screen.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TapBannerAd {
    public interface BannerInteractionListener {
        void onAdShow();

        void onAdClose();

        void onAdClick();

        void onDownloadClick();
    }

    private final Context _context;
    private BannerInteractionListener _listener;

    TapBannerAd(Context context) {
        _context = context;
    }

    public void setBannerInteractionListener(BannerInteractionListener listener) {
        _listener = listener;
    }

    public View getBannerView() {
        TextView bar = new TextView(_context);
        bar.setText("AD");
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(Color.rgb(0x1E, 0x6F, 0xD9));
        bar.setGravity(Gravity.CENTER);
        int height = (int) (50 * _context.getResources().getDisplayMetrics().density);
        bar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        bar.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (_listener != null) {
                    _listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return bar;
    }
}
