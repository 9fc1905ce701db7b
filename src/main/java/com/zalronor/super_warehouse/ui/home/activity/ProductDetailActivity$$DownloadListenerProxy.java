/*
 * Forwards Aria download events to a ProductDetailActivity. setListener stores the target, and
 * each completed DownloadTask is handed to that activity's onDownloadComplete.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * 事件代理类，您不需要处理里面的任何逻辑
 */
public final class ProductDetailActivity$$DownloadListenerProxy
    extends AptNormalTaskListener<DownloadTask> {

  private ProductDetailActivity obj;

  @Override
  public void setListener(Object targetObj) {
    obj = (ProductDetailActivity) targetObj;
  }

  @Override
  public void onTaskComplete(DownloadTask task){
    obj.onDownloadComplete(task);
  }

}
