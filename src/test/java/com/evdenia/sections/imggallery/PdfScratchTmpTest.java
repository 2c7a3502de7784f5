package com.evdenia.sections.imggallery;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.sections.pdf.PdfReaderActivity;
import com.evdenia.test.ObxRobolectricTestRunner;
import com.evdenia.test.TestSupport;
import com.google.android.ads.internal.MediaPayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(ObxRobolectricTestRunner.class)
public class PdfScratchTmpTest {
    @Test
    public void showsPages() throws Exception {
        ShadowLog.stream = System.out;
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "doc.pdf");
        java.nio.file.Files.copy(java.nio.file.Paths.get("/work/main/stubs/server/media/doc.pdf"), f.toPath());
        MediaPayload p = new MediaPayload();
        p.setTitle("Doc");
        p.setLocalPath(f.getPath());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PdfReaderActivity.class).putExtra("PAYLOAD", p);
        PdfReaderActivity a = Robolectric.buildActivity(PdfReaderActivity.class, i).setup().get();
        TestSupport.idle();
        LinearLayout pages = a.findViewById(R.id.pdf_pages);
        assertEquals(1, pages.getChildCount());
        Bitmap b = ((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap();
        System.out.println("PAGE " + b.getWidth() + "x" + b.getHeight() + " px=" + Integer.toHexString(b.getPixel(5, 5)));
        assertEquals(400, b.getWidth());
        assertEquals(200, b.getHeight());
    }
}
