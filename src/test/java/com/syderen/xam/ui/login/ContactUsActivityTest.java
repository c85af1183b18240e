/*
 * Checks that the contact screen shows the hotline loaded from the dictionary and dials it only
 * with the call permission. Both tests wait for the hotline text before clicking, because the
 * click uses the loaded number. The permission is set on the application shadow before the click,
 * which decides between an immediate call intent and a permission request.
 */
package com.syderen.xam.ui.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.views.CustomTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The hotline from the dictionary, called with the phone permission. */
public class ContactUsActivityTest extends JobTestSupport {
    /**
     * The hotline value the test backend's dictionary holds; both tests wait until the screen
     * shows it.
     */
    private static final String HOTLINE = "4006001234";

    @Test
    public void hotlineIsCalledWithThePhonePermission() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_contact);
        Intent intent = shadowOf(login).getNextStartedActivity();
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class, intent).setup().get();
        CustomTextView hotline = contact.findViewById(R.id.text_2);
        // The hotline arrives asynchronously; clicking earlier would dial an empty number.
        await("hotline", () -> HOTLINE.equals(hotline.getRightText(false)));

        // With the permission already granted the click starts the call directly instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        hotline.getRightView().performClick();
        Intent call = shadowOf(contact).getNextStartedActivity();
        // ACTION_CALL dials at once, unlike ACTION_DIAL, which is why the permission matters.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + HOTLINE, call.getDataString());
    }

    @Test
    public void deniedPermissionIsSaid() {
        // Built without the login screen's intent; the screen needs no extras to load the hotline.
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        CustomTextView hotline = contact.findViewById(R.id.text_2);
        await("hotline", () -> HOTLINE.equals(hotline.getRightText(false)));

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        hotline.getRightView().performClick();
        // Denied beforehand, the click only requests the permission; no call intent is started.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(contact).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records permission requests but does not answer them, so the test delivers
        // the denial to the activity itself.
        contact.onRequestPermissionsResult(114, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        awaitToast("权限被拒绝");
    }
}
