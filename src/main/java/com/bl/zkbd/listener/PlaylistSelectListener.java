package com.bl.zkbd.listener;

/**
 * Told which entry of the player's playlist was picked (its postion).
 */
public interface PlaylistSelectListener {
    void onPlaylistSelected(int position);
}
