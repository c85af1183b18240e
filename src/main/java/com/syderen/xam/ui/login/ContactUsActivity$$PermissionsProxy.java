/*
 * Routes the Permissions4M library's permission results to the matching handlers on
 * ContactUsActivity. Each callback acts only for request code 114, the code that activity uses for
 * its phone-call request. Results for any other code are dropped.
 */
package com.syderen.xam.ui.login;

import android.content.Intent;

import com.joker.api.Permissions4M;
import com.joker.api.wrapper.AnnotationWrapper;

public class ContactUsActivity$$PermissionsProxy implements AnnotationWrapper.PermissionsProxy<ContactUsActivity> {

    @Override
    public void granted(ContactUsActivity o, int requestCode) {
        if (requestCode == 114) {
            o.granted();
        }
    }

    @Override
    public void denied(ContactUsActivity o, int requestCode) {
        if (requestCode == 114) {
            o.denied();
        }
    }

    @Override
    public void intent(ContactUsActivity o, int requestCode, Intent intent) {
        if (requestCode == 114) {
            o.nonRationale(intent);
        }
    }

    @Override
    public void rationale(ContactUsActivity o, int requestCode) {
        if (requestCode == 114) {
            o.rationale();
        }
    }

    @Override
    public boolean customRationale(ContactUsActivity o, int requestCode) {
        // Returning false declines a custom rationale for every request code.
        return false;
    }

    @Override
    public void startSyncRequestPermissionsMethod(ContactUsActivity o) {
        Permissions4M.requestPermission(o, "null", 0);
    }
}
