package com.youth.banner.listener;

/**
 * Stand-in for the banner library's click listener (com.youth.banner 1.4.x): the tapped page's
 * position.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
