/*
 * Receives the number of running downloads whenever DownloadManager changes a task.
 */
package com.brilanex.yutang.manager;

/**
 * 下载任务变化时收到正在下载的个数
 */
public interface DownloadnumObserver {
    void onDownloadnumChanged(int num);
}
