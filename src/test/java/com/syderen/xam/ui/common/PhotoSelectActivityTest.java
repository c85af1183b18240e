/*
 * Tests PhotoSelectActivity, which shows one photo slot per comma-separated label in the "string"
 * extra and starts from the URLs in the "photo" extra. Tapping a slot opens a pop-up whose rows
 * start the gallery or the camera for a result. The test answers through receiveResult, and the
 * activity uploads the photo to the backend and loads the returned URL into the slot. Submit or
 * back writes the six slots into the static SPConfig.sPhoto. The open helper replaces that array
 * before each launch so one test cannot see another's values.
 */
package com.syderen.xam.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.net.SPConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Photo slots labelled from the extras; taken or picked photos are uploaded and handed back. */
public class PhotoSelectActivityTest extends JobTestSupport {
    /**
     * Row positions in the source pop-up: position 0 starts the gallery and position 1 the camera.
     */
    private static final int GALLERY = 0;
    private static final int CAMERA = 1;

    @Test
    public void takenAndPickedPhotosAreUploadedAndTheirUrlsHandedBack() throws Exception {
        String kept = backend.base() + "/files/front_old.png";
        // Three labels make slots 1 to 3 visible and slot 4 hidden. Slot 1 starts with an existing
        // URL, which must survive submit unchanged.
        PhotoSelectActivity photos = open("身份证正面,身份证背面,手持身份证", new String[]{kept, null, null, null, null, null});
        assertEquals("身份证正面", textOf(photos, R.id.tv_1));
        assertEquals("手持身份证", textOf(photos, R.id.tv_3));
        assertEquals(View.VISIBLE, photos.findViewById(R.id.linear_3).getVisibility());
        assertEquals(View.GONE, photos.findViewById(R.id.linear_4).getVisibility());

        // slot 2 from the camera, which answers with its "data" bitmap
        ShadowActivity.IntentForResult camera = choose(photos, R.id.image_2, CAMERA);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A camera answer carries its bitmap under the "data" extra; an 80 by 60 bitmap is enough
        // to trigger an upload.
        shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888)));
        awaitUploaded(photos, R.id.image_2);

        // slot 3 from the gallery, which answers with the picked file's Uri
        ShadowActivity.IntentForResult gallery = choose(photos, R.id.image_3, GALLERY);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // A gallery answer carries the picked file's Uri as its data, here a JPEG written by
        // picture.
        shadowOf(photos).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        awaitUploaded(photos, R.id.image_3);

        // Submit copies the slots into sPhoto. Slot 0 keeps its incoming URL, slots 1 and 2 hold
        // distinct uploaded URLs under /files/, and an empty slot becomes "" rather than null.
        click(photos, R.id.button_submit);
        assertTrue(photos.isFinishing());
        assertEquals(kept, SPConfig.sPhoto[0]);
        String base = backend.base() + "/files/";
        assertTrue(SPConfig.sPhoto[1], SPConfig.sPhoto[1].startsWith(base));
        assertTrue(SPConfig.sPhoto[2], SPConfig.sPhoto[2].startsWith(base));
        assertTrue(!SPConfig.sPhoto[1].equals(SPConfig.sPhoto[2]));
        assertEquals("", SPConfig.sPhoto[3]);
        // the stand-in keeps the uploaded file under its URL
        assertTrue(download(SPConfig.sPhoto[2]).length > 0);
    }

    @Test
    public void cancelledCameraKeepsTheSlotAndBackKeepsTheIncomingPhotos() {
        String kept = backend.base() + "/files/head_old.png";
        // A single label shows only the first slot.
        PhotoSelectActivity photos = open("头像", new String[]{kept, null, null, null, null, null});
        assertEquals(View.VISIBLE, photos.findViewById(R.id.linear_1).getVisibility());
        assertEquals(View.GONE, photos.findViewById(R.id.linear_2).getVisibility());

        ShadowActivity.IntentForResult camera = choose(photos, R.id.image_1, CAMERA);
        // A cancelled camera result must leave the slot as it was, so submit hands back the
        // incoming URL.
        shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        click(photos, R.id.button_submit);
        // The five null entries of the incoming array come back as empty strings.
        assertArrayEquals(new String[]{kept, "", "", "", "", ""}, SPConfig.sPhoto);

        SPConfig.sPhoto[0] = "changed elsewhere";
        PhotoSelectActivity again = open("头像", new String[]{kept, null, null, null, null, null});
        // Leaving by back also writes the incoming photos into sPhoto, with the same null-to-empty
        // rule.
        click(again, R.id.image_back);
        assertTrue(again.isFinishing());
        assertArrayEquals(new String[]{kept, "", "", "", "", ""}, SPConfig.sPhoto);
    }

    private static PhotoSelectActivity open(String labels, String[] photos) {
        // A fresh six-element array, so values from an earlier test or launch cannot leak into the
        // assertions.
        SPConfig.sPhoto = new String[6];
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSelectActivity.class)
                .putExtra("string", labels).putExtra("photo", photos);
        return Robolectric.buildActivity(PhotoSelectActivity.class, intent).setup().get();
    }

    /** Taps a slot and picks a way in the pop-up; returns the intent sent to the camera or gallery. */
    private static ShadowActivity.IntentForResult choose(PhotoSelectActivity photos, int slot, int way) {
        // The slot click shows the pop-up; the latest pop-up of the application is the one just
        // opened.
        click(photos, slot);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView ways = pop.getContentView().findViewById(R.id.recycle_content);
        // The row is built and bound straight from the adapter at position way, so no layout pass
        // is needed before clicking it.
        RecyclerView.ViewHolder holder = ways.getAdapter().createViewHolder(ways, 0);
        ways.getAdapter().bindViewHolder(holder, way);
        holder.itemView.findViewById(R.id.linear_root).performClick();
        // Returns the intent the activity started for a result, which the caller answers with
        // receiveResult.
        return shadowOf(photos).getNextStartedActivityForResult();
    }

    /** The upload's answer puts its URL into the slot and loads it into the slot's image. */
    private static void awaitUploaded(PhotoSelectActivity photos, int slot) {
        // The upload finishes asynchronously, so the test polls until the slot's image holds a
        // tag.
        await("upload into the slot", () -> glideRequest(photos, slot) != null);
    }

    private static Object glideRequest(Activity activity, int slot) {
        ImageView image = activity.findViewById(slot);
        // The test treats a non-null tag as the image load set on the slot after the upload
        // answered.
        return image.getTag();
    }

    private static File picture() throws Exception {
        // Written under the app's cache dir, so the file Uri given to the activity points at a
        // readable file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        FileOutputStream out = new FileOutputStream(file);
        // A 120 by 90 bitmap compressed as JPEG at quality 90 gives a real, non-empty image file.
        Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    private static byte[] download(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The uploaded file must be served back at its URL with status 200.
        assertEquals(200, connection.getResponseCode());
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Reads the body in 4096-byte chunks until read returns no more bytes.
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }
}
