/*
 * Shows a near-full-screen drawing dialog. The submit button saves the drawn bitmap to a file
 * through ImageUtils, uploads that file with NetUtils, and hands the "data" string of the JSON
 * reply to the SelectCallBack. The clean button resets the drawing view and the cancel button
 * dismisses. Views are looked up in onCreate, which the dialog runs on first show, and the upload
 * URLs come from the constructor, so they are fixed before show.
 */
package com.syderen.eastbasemodule.utils.display.mg_plugins.signature_version_dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.syderen.eastbasemodule.R;
import com.syderen.eastbasemodule.constant.BaseModulePortURL;
import com.syderen.eastbasemodule.customViews.CustomDrawView2;
import com.syderen.eastbasemodule.network.net.NetUtils;
import com.syderen.eastbasemodule.utils.display.screenshot.ImageUtils;
import com.yang.library.netutils.BaseResponse;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signature dialog, layout dialog_sing_version
 */
public class SignVersionDlg extends android.support.v7.app.AlertDialog implements DialogInterface.OnClickListener {
    /**
     * Dialog for drawing a signature. On submit it saves the drawing as an image, uploads it and
     * passes the uploaded file's URL to the callback.
     */
    private View rootView;
    private Button submit_btn;
    private Button clean_btn;
    private Button cancel;
    private CustomDrawView2 customDrawView;
    private Window window;
    private SelectCallBack callBack;
    /**
     * Base URL and upload path for excuteUpLoad. They default to the module constants, and only
     * the three-argument constructor replaces them.
     */
    private String rootUrl = BaseModulePortURL.ROOT_URL;
    private String upLoadUrl = BaseModulePortURL.UPLOAD_IMAGE_FILE;

    public void setCallBack(SelectCallBack callBack) {
        this.callBack = callBack;
    }

    public SignVersionDlg(@NonNull Context context) {
        super(context);
    }

    public SignVersionDlg(@NonNull Context context, String rootUrl, String upLoadUrl) {
        super(context);
        this.rootUrl = rootUrl;
        this.upLoadUrl = upLoadUrl;
    }

    protected SignVersionDlg(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SignVersionDlg(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Window attributes are applied first. The layout is then inflated and set as content, so the
     * later findViewById calls find the buttons and the drawing view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        rootView = getLayoutInflater().inflate(R.layout.dialog_sing_version, null);
        setContentView(rootView);
        submit_btn = rootView.findViewById(R.id.submit);
        clean_btn = rootView.findViewById(R.id.clean);
        // This is looked up on the dialog rather than on rootView, which works only because
        // setContentView above has already attached rootView.
        cancel = findViewById(R.id.cancel);
        customDrawView = rootView.findViewById(R.id.customDrawView);
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File f = ImageUtils.saveImageToGallery(customDrawView.getBitmap(), getContext());
                // A null result, or a path that is not an existing file, counts as a failed save:
                // a toast is shown, the thread pauses one second, and the dialog closes without
                // uploading.
                if (f == null || !(f.isFile()) || !(f.exists())) {
                    Toast.makeText(getContext(),"图片保存失败，请检查磁盘空间或与技术人员联系",Toast.LENGTH_SHORT).show();
                    SystemClock.sleep(1000);
                    dismiss();
                }else {
                    excuteUpLoad(f);
                }
            }
        });
        clean_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDrawView.reDraw();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    /**
     * Makes the window transparent and top-aligned with a light dim, sized from the default
     * display. On a 1080 x 1920 display the window is (int)(1080*0.98) = 1058 wide and
     * (int)(1920*0.96) = 1843 high.
     */
    public void initWindow() {
        setCancelable(true);
        window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.DialogTouchOutAndInStyle);
        //获取屏幕宽高
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.1f;
        lp.gravity= Gravity.TOP;

        Point point = new Point();
        d.getSize(point);

        lp.width = (int) (point.x * 0.98);
        lp.height = (int) (point.y * 0.96);
        window.setAttributes(lp);
    }



    /**
     * Uploads the saved file to rootUrl plus upLoadUrl. Only when the reply parses as JSON with a
     * "data" field does the callback get that value, the local file get deleted and the dialog
     * close. On any exception in that block the dialog stays open and the file is kept.
     */
    private void excuteUpLoad(final File file) {
        NetUtils.Load(rootUrl).setUrl(upLoadUrl).isShow(true).setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse resultBean) {
                try {
                    JSONObject jsonObject = new JSONObject(resultBean.getJson());
                    String data = jsonObject.getString("data");
                    if (callBack != null) {
                        callBack.makeSure(data);
                    }
                    file.delete();
                    dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {

                }
            }
        }).UpLoadData(getContext(), file);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    /**
     * Receives the URL of the uploaded signature image.
     */
    public interface SelectCallBack {
        /**
         * Called only after a successful upload whose reply has a "data" field, before the local
         * file is deleted.
         */
        void makeSure(String path);
    }
}
