/*
 * Renders each page of the PDF at the payload's local path to a bitmap in a background task. When
 * that finishes, it adds one ImageView per page to the pdf_pages layout. renderPages opens the
 * file read-only with PdfRenderer and renders the pages in order at twice their size on white. On
 * any failure it returns null, and onCreate then shows an error message instead.
 */
package com.evdenia.sections.pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.BackgroundTasks;
import com.google.android.ads.internal.BaseActivity;
import com.google.android.ads.internal.MediaPayload;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// The downloaded PDF's pages, one below the other
public class PdfReaderActivity extends BaseActivity {
    private final String logTag = "PdfReaderActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_reader_activity);
        MediaPayload payload = getIntent().getParcelableExtra("PAYLOAD");
        setTitle(payload.getTitle());
        LinearLayout pagesView = findViewById(R.id.pdf_pages);
        File file = new File(payload.getLocalPath());
        BackgroundTasks.getInstance().execute(() -> renderPages(file), pages -> {
            // Null means rendering failed. A PDF with zero pages gives an empty list, which shows
            // nothing and no message.
            if (pages == null) {
                showMessage(getString(R.string.something_went_wrong));
                return;
            }
            for (Bitmap page : pages) {
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                image.setImageBitmap(page);
                pagesView.addView(image);
            }
        });
    }

    private List<Bitmap> renderPages(File file) {
        // try-with-resources closes the renderer and then the descriptor, even when rendering
        // throws.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            List<Bitmap> pages = new ArrayList<>();
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next one opens.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Page size is in points, so a 612 by 792 page becomes a 1224 by 1584 bitmap.
                    // All pages are held in memory at once.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                    // The renderer draws only the page's content, so without the white fill, blank
                    // areas would stay transparent.
                    bitmap.eraseColor(Color.WHITE);
                    // With a null clip and transform, the whole page is scaled to fill the bitmap.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    pages.add(bitmap);
                }
            }
            return pages;
        } catch (Exception e) {
            AppContext.getInstance().getLogger().error(logTag, "renderPages::" + file, e);
            return null;
        }
    }
}
