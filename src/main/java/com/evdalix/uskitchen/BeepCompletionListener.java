/*
 * Rewinds a MediaPlayer to its start each time playback completes, so the same clip can be started
 * again from the beginning.
 */
package com.evdalix.uskitchen;

import android.media.MediaPlayer;

final class BeepCompletionListener implements MediaPlayer.OnCompletionListener
{
  final CaptureActivity activity;

  BeepCompletionListener(CaptureActivity captureActivity)
  {
    activity = captureActivity;
  }

  @Override
  public final void onCompletion(MediaPlayer mediaPlayer)
  {
    mediaPlayer.seekTo(0);
  }
}
