/*
 * Extends the bridge message type with one tag info object exposed through a getter and setter.
 */
package com.syderen.xam.jsProcess.entity;

import com.dalnezo.jsbridgelib.entity.JsMsg;

public class JsCustomBeanMyTag extends JsMsg {
    private JsMyTagInfo myTag;//标签

    public JsMyTagInfo getMyTag() {
        return myTag;
    }

    public void setMyTag(JsMyTagInfo myTag) {
        this.myTag = myTag;
    }
}
