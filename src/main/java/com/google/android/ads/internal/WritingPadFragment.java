/*
 * A fragment that inflates a layout, loads the selected MediaFile's image into it, and appends a
 * PadView on top. PadView keeps one Path for the whole fragment. Each touch extends the path and
 * redraws it in a blue round-capped stroke, so every stroke stays until the view is discarded. The
 * screen title comes from the arguments, so the Bundle given to newInstance must carry both the
 * title key and the media file key.
 */
package com.google.android.ads.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.MediaFile;

// The selected image under a surface the finger draws on
public class WritingPadFragment extends BaseFragment {

    public static WritingPadFragment newInstance(Bundle b) {
        WritingPadFragment f = new WritingPadFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public String getTitle() {
        // Returns null when the Bundle has no title key; the arguments themselves must be set, as
        // newInstance does.
        return getArguments().getString("BUNDLE_KEY_SCREEN_TITLE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned on the base fragment here, and the layout's root must be a
        // ViewGroup for the addView cast below.
        rootView = inflater.inflate(R.layout.writing_pad_fragment, container, false);
        MediaFile file = getArguments().getParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED");
        // Unlike TemplateFragment, a missing file is allowed: ImageLoader then gets a null URL.
        ImageLoader.load(rootView.findViewById(R.id.writing_pad_image), file != null ? file.getUrl() : null);
        ((ViewGroup) rootView).addView(new PadView(inflater.getContext()));
        return rootView;
    }

    static class PadView extends View {
        /**
         * One path holds every stroke and is never reset, so all drawing stays visible while the
         * view exists.
         */
        final Path path = new Path();
        /**
         * ANTI_ALIAS_FLAG smooths the stroke edges; the constructor sets the colour, width and
         * round caps and joins.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PadView(Context context) {
            super(context);
            paint.setColor(Color.BLUE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(12f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A down event starts a new stroke without a connecting line. Every other action,
            // including move, up and cancel, draws a line to the touch point, so a plain tap adds
            // only a point.
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                path.moveTo(event.getX(), event.getY());
            else
                path.lineTo(event.getX(), event.getY());
            // invalidate schedules onDraw, which repaints the whole accumulated path.
            invalidate();
            // Returning true claims the gesture, so the move and up events that follow keep
            // arriving here.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }
    }
}
