/*
 * Keeps the last volume as the RMS of the samples; for example 3 and -4 give sqrt(25 / 2) = 3, and
 * length 0 leaves it unchanged.
 */
package com.czt.mp3recorder;

public abstract class VolumeMeter {

  protected int volume;

  public abstract int getVolume();

  /**
   * 计算 PCM 数据的均方根作为当前音量
   */
  protected void updateVolume(short[] buffer, int length) {
    double sqSum = 0;
    for (int i = 0; i < length; ++i) {
      sqSum += buffer[i] * buffer[i];
    }
    if (length > 0) {
      volume = (int) Math.sqrt(sqSum / length);
    }
  }
}
