/*
 * A task passed to MGThreadTool.doInMainThread, which runs it on the main thread.
 */
package com.syderen.eastbasemodule.third_party.mg_dataProcess;

public interface MGThreadTool_mainThread {
    void executeInMainThread();
}
