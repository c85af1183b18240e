package com.syderen.eastbasemodule.third_party.mg_dataProcess;

/**
 * 在主线程执行的任务
 */
public interface MGThreadTool_mainThread {
    void executeInMainThread();
}
