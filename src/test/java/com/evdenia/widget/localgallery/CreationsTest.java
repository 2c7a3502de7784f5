/*
 * Checks the saved-creations gallery under Robolectric. A save from the photo editor must appear
 * in the creations grid and be deletable from the detail screen. Opening creations must also
 * depend on the storage permission. The open helper builds each screen with the given extras and
 * waits for background work to finish. Both tests use the creations directory that the file helper
 * reports.
 */
package com.evdenia.widget.localgallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.GridView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.sections.photoeditor.editor.PhotoEditorActivity;
import com.evdenia.test.ObxRobolectricTestRunner;
import com.evdenia.test.TestSupport;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(ObxRobolectricTestRunner.class)
public class CreationsTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * The directory the grid is rooted at and where the editor's save is expected to land; it is
     * worked out again for each test instance.
     */
    private final File creations = AppContext.getInstance().getFileHelper().getCreationsDir(context);

    /**
     * Builds the screen from an intent for that class with the extras added, runs it through
     * setup, and then waits for main-looper and pool work so that loads started off the main
     * thread are done.
     */
    private <T extends Activity> T open(Class<T> screen, Intent extras) {
        T activity = Robolectric.buildActivity(screen, new Intent(context, screen).putExtras(extras)).setup().get();
        TestSupport.idle();
        return activity;
    }

    @Test
    public void photoEditorSaveIsListedByTheGridAndDeletedByTheDetail() {
        TestSupport.pointAtServer();
        String url = AppContext.getInstance().getFileHelper().getFileUrl(context, "blue.png");
        Activity editor = open(PhotoEditorActivity.class, new Intent().putExtra("BUNDLE_KEY_URL", url));
        editor.findViewById(R.id.editors_save).performClick();
        // The save finishes in the background, so the test waits before it checks the toast.
        TestSupport.idle();
        assertEquals(context.getString(R.string.editors_saved), ShadowToast.getTextOfLatestToast());

        Activity grid = open(LocalGalleryGridActivity.class, new Intent().putExtra("ROOT_PATH", creations.getAbsolutePath()));
        GridView view = grid.findViewById(R.id.editors_grid);
        // Exactly one entry means the directory holds only the editor's save.
        assertEquals(1, view.getAdapter().getCount());
        File saved = (File) view.getAdapter().getItem(0);

        ArrayList<Uri> files = new ArrayList<>();
        files.add(Uri.fromFile(saved));
        // The detail screen takes a list of file URIs and the position to show first.
        Activity detail = open(LocalGalleryDetailActivity.class, new Intent().putExtra("FILES", files).putExtra("POSITION", 0));
        detail.findViewById(R.id.editors_delete).performClick();
        assertFalse(saved.exists());
        // A delete removes the file, sets RESULT_OK and finishes the detail screen.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void creationsNeedTheStoragePermission() {
        BaseActivity host = open(LocalGalleryGridActivity.class, new Intent().putExtra("ROOT_PATH", creations.getAbsolutePath()));
        String[] permission = {host.getStoragePermission()};
        // The permission is denied first, so openCreations has to ask for it.
        shadowOf(context).denyPermissions(permission);
        AppRouter.getInstance().openCreations(host, null);
        // Clears any activity started before the permission answer, so only what the result
        // callback starts is checked.
        shadowOf(host).clearNextStartedActivities();
        // Simulates the system's reply using request code 102, the code the test expects
        // openCreations to use.
        host.onRequestPermissionsResult(102, permission, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(context.getString(R.string.please_provide_permission_to_open_your_creations_in_gallery_photos),
                ShadowToast.getTextOfLatestToast());
        // When the permission is denied, a toast asks for it and no screen opens.
        assertNull(shadowOf(host).getNextStartedActivity());

        AppRouter.getInstance().openCreations(host, null);
        shadowOf(host).clearNextStartedActivities();
        // The permission is granted on the shadow before the callback, to match the state after a
        // real grant.
        shadowOf(context).grantPermissions(permission);
        host.onRequestPermissionsResult(102, permission, new int[]{PackageManager.PERMISSION_GRANTED});
        // When the permission is granted, the grid opens rooted at the creations directory.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(LocalGalleryGridActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(creations.getAbsolutePath(), opened.getStringExtra("ROOT_PATH"));
    }
}
