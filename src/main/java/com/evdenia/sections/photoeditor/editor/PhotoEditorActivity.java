/*
 * Edits one image in place and saves it as a PNG in the creations folder. onCreate reads the
 * screen setup and the source from the intent, then gets the image from the camera or from
 * loadAsync. setImage keeps a mutable bitmap in the image field, and every later edit draws onto
 * it with a Canvas. Each toolbar button starts a picker through its own launcher. onPicked then
 * routes the returned value by button: quote text is drawn straight on, a sticker is loaded and
 * pasted in the centre, and a background or branded file replaces the image.
 */
package com.evdenia.sections.photoeditor.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BackgroundTasks;
import com.google.android.ads.internal.BaseActivity;
import com.google.android.ads.internal.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Draws stickers, a quote, a background and branding onto one image and saves it to the creations.
 * Its static helpers load, draw and save images for the other editors too.
 */
public class PhotoEditorActivity extends BaseActivity {
    /**
     * Tag under which the static helpers log load and write failures.
     */
    private static final String logTag = "PhotoEditor";
    private App app;
    private ImageView imageView;
    /**
     * The edited bitmap, always mutable once set because each edit draws on it through a Canvas;
     * null until the first load succeeds, and branding, picks and save are all skipped while it is
     * null.
     */
    private Bitmap image;

    /**
     * Launchers are registered as field initialisers because the Activity Result API requires
     * registration before the activity is started; the camera preview gives null on cancel, which
     * setImage ignores.
     */
    private final ActivityResultLauncher<Void> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.TakePicturePreview(), bmp -> setImage(bmp));
    /**
     * The four pickers share one handler; the button id passed to picker tells onPicked which
     * extra to read and what to do with the value.
     */
    private final ActivityResultLauncher<Intent> stickerLauncher = picker(R.id.editors_stickers);
    private final ActivityResultLauncher<Intent> quoteLauncher = picker(R.id.editors_quote);
    private final ActivityResultLauncher<Intent> backgroundLauncher = picker(R.id.editors_change_bg);
    private final ActivityResultLauncher<Intent> brandingLauncher = picker(R.id.editors_branding);

    private ActivityResultLauncher<Intent> picker(int button) {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), r -> onPicked(r, button));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editors_photo_editor);
        app = getIntent().getParcelableExtra("BUNDLE_KEY_APP");
        setTitle(getIntent().getStringExtra("BUNDLE_KEY_SCREEN_TITLE"));
        imageView = findViewById(R.id.editors_image);
        findViewById(R.id.editors_change_bg).setVisibility(
                getIntent().getBooleanExtra("BUNDLE_KEY_SHOW_CHANGE_BG_BTN", false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.editors_branding).setVisibility(
                getIntent().getBooleanExtra("BUNDLE_KEY_SHOW_BRANDING_BTN", false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.editors_stickers).setOnClickListener(
                v -> AppRouter.getInstance().pickSticker(this, app, stickerLauncher));
        findViewById(R.id.editors_quote).setOnClickListener(
                v -> AppRouter.getInstance().pickQuote(this, app, quoteLauncher));
        findViewById(R.id.editors_change_bg).setOnClickListener(v -> AppRouter.getInstance()
                .pickBackground(this, app, getString(R.string.editors_select_background), backgroundLauncher));
        findViewById(R.id.editors_branding).setOnClickListener(v -> openBranding());
        findViewById(R.id.editors_help).setOnClickListener(
                v -> AppRouter.getInstance().openPhotoEditorTutorial(this, app));
        findViewById(R.id.editors_save).setOnClickListener(v -> saveToCreations(this, image, null));

        // CAPTURE_IMAGE asks for a camera capture instead of naming a source; any other value,
        // null included, goes to loadAsync, which shows the load-failed toast when it yields
        // nothing.
        String url = getIntent().getStringExtra("BUNDLE_KEY_URL");
        if ("CAPTURE_IMAGE".equals(url))
            cameraLauncher.launch(null);
        else
            loadAsync(this, url, bmp -> setImage(bmp));
    }

    private void setImage(Bitmap bmp) {
        if (bmp == null)
            return;
        // Canvas can draw only on a mutable bitmap, so an immutable one is copied as ARGB_8888; a
        // mutable one is kept as it is and edits change it directly.
        image = bmp.isMutable() ? bmp : bmp.copy(Bitmap.Config.ARGB_8888, true);
        imageView.setImageBitmap(image);
    }

    /**
     * Branding is drawn by the branding screen onto a copy of the current image; the branded file
     * it saves comes back as the new image.
     */
    private void openBranding() {
        if (image == null)
            return;
        // The current image is written to branding_source.png in the cache folder by a background
        // task, and the branding screen gets its absolute path; each call overwrites that same
        // file, and a failed write returns null so no screen opens.
        BackgroundTasks.getInstance().execute(() -> writePng(image, new File(getCacheDir(), "branding_source.png")),
                file -> {
                    if (file != null)
                        AppRouter.getInstance().openAddBranding(this, app, file.getAbsolutePath(), 1, true, brandingLauncher);
                });
    }

    private void onPicked(ActivityResult result, int button) {
        // Cancelled pickers, results without data and a missing image end here with no change.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || image == null)
            return;
        // The branding screen returns its file under BUNDLE_KEY_URL; the other pickers return
        // under BUNDLE_KEY_SELECTED_ITEM.
        String picked = result.getData().getStringExtra(
                button == R.id.editors_branding ? "BUNDLE_KEY_URL" : "BUNDLE_KEY_SELECTED_ITEM");
        if (button == R.id.editors_quote) {
            // The quote value is the text itself, so it is drawn at once in the bottom band with
            // no load; invalidate redraws the view because the bitmap it shows was changed in
            // place.
            drawTextBlock(image, picked, true);
            imageView.invalidate();
            return;
        }
        // Sticker, background and branding values are sources to load; a failed load has already
        // been reported by loadAsync.
        loadAsync(this, picked, bmp -> {
            if (bmp == null)
                return;
            if (button == R.id.editors_stickers) {
                // The sticker gets a third of the image width and keeps its aspect ratio; max(1,
                // ...) avoids dividing by a zero width and a zero height. For a 900x600 image and
                // a 200x100 sticker, w is 300 and h is 300*100/200 = 150.
                int w = image.getWidth() / 3, h = Math.max(1, w * bmp.getHeight() / Math.max(1, bmp.getWidth()));
                // Centring in the example: left = (900-300)/2 = 300 and top = (600-150)/2 = 225,
                // so the sticker fills the rectangle from 300,225 to 600,375.
                int left = (image.getWidth() - w) / 2, top = (image.getHeight() - h) / 2;
                new Canvas(image).drawBitmap(bmp, null, new Rect(left, top, left + w, top + h), null);
                imageView.invalidate();
            } else {
                // A background or the branded file replaces the whole image, through setImage so
                // that it is made mutable.
                setImage(bmp);
            }
        });
    }

    /**
     * Loads an image from a content/file URI or a file path; null on failure.
     */
    public static Bitmap loadBitmap(Context context, String src) {
        // inMutable makes the decoded bitmap drawable with a Canvas without a copy.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        // content: and file: sources are opened through the content resolver, which handles both
        // schemes; anything else is read as a plain file path, and try-with-resources closes the
        // stream after decoding.
        try (InputStream in = src.startsWith("content:") || src.startsWith("file:")
                ? context.getContentResolver().openInputStream(Uri.parse(src)) : new FileInputStream(src)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            // Every exception is logged and turned into null, so callers only need to check for
            // null.
            AppContext.getInstance().getLogger().error(logTag, "loadBitmap:" + src + ":" + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Loads an http(s) URL through ImageLoader, anything else with loadBitmap; a failure is shown.
     */
    public static void loadAsync(Activity activity, String src, BackgroundTasks.Callback<Bitmap> then) {
        // The wrapper shows the load-failed toast and still passes null on, so each caller must
        // handle a null bitmap.
        BackgroundTasks.Callback<Bitmap> done = bmp -> {
            if (bmp == null)
                Toast.makeText(activity, R.string.editors_load_failed, Toast.LENGTH_SHORT).show();
            then.onDone(bmp);
        };
        // startsWith("http") sends both http and https URLs to ImageLoader; a null source is not
        // dereferenced and simply yields null from the task.
        if (src != null && src.startsWith("http"))
            ImageLoader.loadBitmap(activity, src, done);
        else
            BackgroundTasks.getInstance().execute(() -> src != null ? loadBitmap(activity, src) : null, done);
    }

    public static File writePng(Bitmap bmp, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored by compress.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (Exception e) {
            // An exception is logged and gives null instead of the file, which callers use to tell
            // failure from success.
            AppContext.getInstance().getLogger().error(logTag, "writePng:" + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Writes the image as a new PNG in the creations folder, tells the user, then hands the file
     * (null on failure) to then.
     */
    public static void saveToCreations(Activity activity, Bitmap bmp, BackgroundTasks.Callback<File> then) {
        // A null bitmap returns at once, with no toast and without calling then.
        if (bmp == null)
            return;
        File dir = AppContext.getInstance().getFileHelper().getCreationsDir(activity);
        BackgroundTasks.getInstance().execute(
                () -> writePng(bmp, new File(dir, "creation_" + System.currentTimeMillis() + ".png")), file -> {
            // The toast is chosen by whether the write returned a file, and then receives that
            // same file or null.
            Toast.makeText(activity, file != null ? R.string.editors_saved : R.string.editors_save_failed,
                    Toast.LENGTH_SHORT).show();
            if (then != null)
                then.onDone(file);
        });
    }

    /**
     * Draws wrapped, centred text onto the image: in a dark band at the bottom, or in the middle.
     */
    public static void drawTextBlock(Bitmap bmp, String text, boolean atBottom) {
        // Null, empty or whitespace-only text draws nothing.
        if (text == null || text.trim().isEmpty())
            return;
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text size and margin scale with the bitmap width: for 1080 pixels the size is 60 and the
        // margin 54, leaving 1080-108 = 972 pixels for wrapping; the size never drops under 12.
        paint.setTextSize(Math.max(12, bmp.getWidth() / 18f));
        int margin = bmp.getWidth() / 20;
        // StaticLayout wraps the text to that width and centres each line; 1f and 0f keep normal
        // line spacing with no extra.
        StaticLayout layout = new StaticLayout(text, paint, bmp.getWidth() - 2 * margin,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        Canvas canvas = new Canvas(bmp);
        // At the bottom the block ends one margin above the lower edge: with a 1920-pixel height
        // and a 300-pixel layout, top is 1920-300-54 = 1566; in the middle it is (1920-300)/2 =
        // 810.
        int top = atBottom ? bmp.getHeight() - layout.getHeight() - margin : (bmp.getHeight() - layout.getHeight()) / 2;
        if (atBottom) {
            Paint band = new Paint();
            band.setColor(0x99000000);
            // The band starts half a margin above the text, at 1539 in the example, and runs to
            // the bottom edge; alpha 0x99 makes it partly see-through black.
            canvas.drawRect(0, top - margin / 2f, bmp.getWidth(), bmp.getHeight(), band);
        }
        // The layout draws from its own origin, so the canvas is first moved to the left margin
        // and the block's top.
        canvas.translate(margin, top);
        layout.draw(canvas);
    }
}
