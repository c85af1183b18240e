// 各市场页面共用: 经本地对象 JavaPort 发消息, 显示本地推送回来的结果
// 本地对象 JavaPort: send(json[, 回调函数名]); 本地推送调用 window.functionInJs(data)
function send(funCode, beUsedCode, msg, callbackName) {
    if (!window.JavaPort) {
        show('请在应用内打开');
        return;
    }
    var json = JSON.stringify({funCode: funCode, beUsedCode: beUsedCode, msg: msg});
    if (callbackName) {
        JavaPort.send(json, callbackName);
    } else {
        JavaPort.send(json);
    }
}

function show(text, imgSrc) {
    var p = document.createElement('p');
    p.textContent = text;
    if (imgSrc) {
        var img = document.createElement('img');
        img.src = imgSrc;
        p.appendChild(document.createElement('br'));
        p.appendChild(img);
    }
    var log = document.getElementById('log');
    log.insertBefore(p, log.firstChild);
}

function openPage() {
    var url = document.getElementById('url').value.trim();
    if (!url) {
        show('请输入网页地址');
        return;
    }
    send(100, 103, url);
}

// 100/101 的回复: {"userInfo":{...},"baseUrl":"..."}
window.onUserInfo = function (data) {
    var info = data ? JSON.parse(data) : {};
    var user = info.userInfo || {};
    document.getElementById('user').textContent = user.isLogin
        ? '用户: ' + (user.userName || '') + ' ' + (user.userPhone || '') + '  服务器: ' + info.baseUrl
        : '未登录  服务器: ' + info.baseUrl;
};

// 本地推送: 扫码(101/101 用户标签, 101/103 订单号)与图片(101/102)结果
window.functionInJs = function (data) {
    var m;
    try {
        m = JSON.parse(data);
    } catch (e) {
        m = null;
    }
    if (!m || typeof m !== 'object') {
        show('收到: ' + data);
    } else if (m.funCode === 101 && m.beUsedCode === 101) {
        var tag = m.myTag || {};
        show('用户: ' + (tag.userName || '') + ' ' + (tag.phone || '') + ' (ID ' + tag.userID + ')');
    } else if (m.funCode === 101 && m.beUsedCode === 103) {
        show('订单号: ' + m.msg);
    } else if (m.funCode === 101 && m.beUsedCode === 102) {
        show('图片: ' + m.msg, m.msg);
    } else {
        show('收到: ' + data);
    }
};
