/*
 * Binds the ZPlayer with id download_player into the activity's downloadPlayer field, searching
 * the window's decor view when no source view is passed. unbind nulls that field and throws
 * IllegalStateException if called a second time.
 */
package com.bl.zkbd.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.zkbd.R;
import com.bl.zkbd.mediaplayer.ZPlayer;

public class BLDownLoadPlayerActivity_ViewBinding implements Unbinder {
  private BLDownLoadPlayerActivity target;

  @UiThread
  public BLDownLoadPlayerActivity_ViewBinding(BLDownLoadPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BLDownLoadPlayerActivity_ViewBinding(BLDownLoadPlayerActivity target, View source) {
    this.target = target;

    target.downloadPlayer = Utils.findRequiredViewAsType(source, R.id.download_player, "field 'downloadPlayer'", ZPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BLDownLoadPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadPlayer = null;
  }
}
