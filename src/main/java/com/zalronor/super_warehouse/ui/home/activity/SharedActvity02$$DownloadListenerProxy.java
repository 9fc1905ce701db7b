/*
 * Connects Aria's download scheduler to SharedActvity02. setListener must store the activity
 * before either event arrives, because both handlers call straight into it.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Forwards Aria's task-complete event to onVideoDownloaded and its task-fail event to
 * onVideoFailed.
 */
public final class SharedActvity02$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {

  private SharedActvity02 obj;

  @Override public void setListener(Object obj) {
    this.obj = (SharedActvity02) obj;
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.onVideoDownloaded(task);
  }

  /**
   * The exception is dropped and only the task is passed on.
   */
  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.onVideoFailed(task);
  }
}
