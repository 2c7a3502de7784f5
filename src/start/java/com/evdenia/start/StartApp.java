package com.evdenia.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.home.landing.DrawerMenuActivity;
import com.evdenia.test.ObxRobolectricTestRunner;
import com.evdenia.test.TestSupport;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command: runs the app under Robolectric (its host) against the content stand-in server,
 * prints each screen and writes a PNG of it, then performs the --tap TEXT / --type HINT TEXT / --row N /
 * --pick FILE[,FILE...] / --back steps in order.
 */
@RunWith(ObxRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    // the intent (and request code) that started each screen, so that its result reaches the screen below
    private final Map<Activity, ShadowActivity.IntentForResult> requests = new HashMap<>();
    // the last intent that left the app for a result (the device's picker or camera), and the screen that waits
    private ShadowActivity.IntentForResult leftForResult;
    private Activity waiting;
    private int shot = 0;
    private int toastsShown = 0;

    public static void main(String[] args) {
        // the test runs on Robolectric's own copy of this class, so the steps go through a property
        System.setProperty("start.steps", String.join("\u0001", args));
        Result result = new JUnitCore().run(Request.method(StartApp.class, "start"));
        result.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String joined = System.getProperty("start.steps", "");
        String[] steps = joined.isEmpty() ? new String[0] : joined.split("\u0001");
        TestSupport.pointAtServer();
        // DrawerMenuActivity cancels every frame until its home is ready; with a paused choreographer
        // a cancelled frame waits for the clock instead of being retried at once
        ShadowChoreographer.setPaused(true);
        // the host's media player takes every sound or video as one second long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // the user of this run has granted the storage permission the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        stack.push(Robolectric.buildActivity(DrawerMenuActivity.class).setup());
        settle();
        print();
        for (int i = 0; i < steps.length; i++) {
            if ("--back".equals(steps[i])) {
                System.out.println("\n> back");
                current().onBackPressed();
            } else if ("--tap".equals(steps[i]) && i + 1 < steps.length) {
                String text = steps[++i];
                System.out.println("\n> tap \"" + text + "\"");
                if (!tap(text)) {
                    System.out.println("nothing to tap with text \"" + text + "\"");
                    continue;
                }
            } else if ("--type".equals(steps[i]) && i + 2 < steps.length) {
                String hint = steps[++i], text = steps[++i];
                System.out.println("\n> type \"" + hint + "\" \"" + text + "\"");
                if (!type(hint, text)) {
                    System.out.println("no text field with hint \"" + hint + "\"");
                    continue;
                }
            } else if ("--row".equals(steps[i]) && i + 1 < steps.length) {
                String row = steps[++i];
                System.out.println("\n> row " + row);
                if (!row.matches("[1-9][0-9]{0,8}") || !tapRow(Integer.parseInt(row))) {
                    System.out.println("no row " + row);
                    continue;
                }
            } else if ("--pick".equals(steps[i]) && i + 1 < steps.length) {
                String files = steps[++i];
                System.out.println("\n> pick \"" + files + "\"");
                if (!pick(files.split(","))) {
                    continue;
                }
            } else {
                System.out.println("unknown step: " + steps[i]);
                continue;
            }
            settle();
            followIntents();
            while (current().isFinishing()) {
                Activity finished = stack.pop().pause().stop().destroy().get();
                if (stack.isEmpty()) {
                    printToasts();
                    System.out.println("the app has closed");
                    return;
                }
                ShadowActivity.IntentForResult request = requests.remove(finished);
                if (request != null && request.requestCode >= 0) {
                    ShadowActivity done = shadowOf(finished);
                    System.out.println("result: " + done.getResultCode() + " "
                            + (done.getResultIntent() == null ? "{}" : extrasOf(done.getResultIntent())));
                    shadowOf(current()).receiveResult(request.intent, done.getResultCode(), done.getResultIntent());
                }
                stack.peek().resume();
                settle();
                followIntents();
            }
            printToasts();
            print();
        }
    }

    private Activity current() {
        return stack.peek().get();
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            TestSupport.idle();
            // frames come with the clock (the choreographer is paused), so let a few pass
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(200);
        }
    }

    private void followIntents() throws InterruptedException {
        ShadowActivity.IntentForResult request;
        while ((request = shadowOf(current()).getNextStartedActivityForResult()) != null) {
            Intent intent = request.intent;
            ComponentName component = intent.getComponent();
            if (component == null || !component.getPackageName().equals(current().getPackageName())) {
                System.out.println("intent leaves the app: " + intent + " extras=" + extrasOf(intent));
                if (request.requestCode >= 0 && (Intent.ACTION_GET_CONTENT.equals(intent.getAction())
                        || MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()))) {
                    leftForResult = request;
                    waiting = current();
                }
                continue;
            }
            try {
                Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
                stack.peek().pause().stop();
                stack.push(Robolectric.buildActivity(cls, intent).setup());
                requests.put(current(), request);
                settle();
            } catch (ClassNotFoundException e) {
                System.out.println("no such screen: " + component.getClassName());
            }
        }
    }

    // answers the device's picker (the files' URIs) or camera (the first file's picture), as the device would
    private boolean pick(String[] paths) {
        if (leftForResult == null || waiting != current()) {
            System.out.println("no picker or camera waits for an answer");
            return false;
        }
        File root = new File(System.getProperty("user.dir")).getParentFile();
        List<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            File file = new File(root, path.trim());
            if (!file.isFile()) {
                System.out.println("no such file: " + file);
                return false;
            }
            uris.add(Uri.fromFile(file));
        }
        Intent data = new Intent();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(leftForResult.intent.getAction())) {
            data.putExtra("data", BitmapFactory.decodeFile(uris.get(0).getPath()));
        } else if (uris.size() == 1) {
            data.setData(uris.get(0));
        } else {
            ClipData clip = ClipData.newRawUri(null, uris.get(0));
            for (Uri uri : uris.subList(1, uris.size())) {
                clip.addItem(new ClipData.Item(uri));
            }
            data.setClipData(clip);
        }
        System.out.println("result: " + Activity.RESULT_OK + " " + extrasOf(data));
        shadowOf(waiting).receiveResult(leftForResult.intent, Activity.RESULT_OK, data);
        leftForResult = null;
        return true;
    }

    private static String extrasOf(Intent intent) {
        Bundle b = intent.getExtras();
        StringBuilder sb = new StringBuilder("{");
        if (b != null) {
            for (String key : b.keySet()) {
                sb.append(key).append('=').append(b.get(key)).append(' ');
            }
        }
        return sb.append('}').toString();
    }

    private void printToasts() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            Object text = ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsShown)), "text");
            System.out.println("toast: " + text);
        }
    }

    // the showing dialog's window, else the screen's
    private View topView() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : current().getWindow().getDecorView();
    }

    private boolean type(String hint, String text) {
        EditText field = (EditText) find(topView(), v -> v instanceof EditText
                && (hint.equalsIgnoreCase(String.valueOf(((EditText) v).getHint()))
                || hint.equalsIgnoreCase(((EditText) v).getText().toString())));
        if (field == null) {
            return false;
        }
        field.requestFocus();
        field.setText(text);
        return true;
    }

    private boolean tapRow(int n) {
        AdapterView<?> list = (AdapterView<?>) find(topView(),
                v -> v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null);
        if (list == null || n > list.getAdapter().getCount()) {
            return false;
        }
        list.performItemClick(list.getAdapter().getView(n - 1, null, list), n - 1, list.getAdapter().getItemId(n - 1));
        return true;
    }

    // the first visible view, depth first, that matches
    private static View find(View view, Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean tap(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing() && ((AlertDialog) dialog).getListView() != null
                && clickRow(((AlertDialog) dialog).getListView(), text)) {
            return true;
        }
        Activity activity = current();
        if (activity instanceof DrawerMenuActivity) {
            NavigationView nav = activity.findViewById(R.id.navigationView);
            android.view.Menu menu = nav.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.isVisible() && text.equalsIgnoreCase(String.valueOf(item.getTitle()))) {
                    ((DrawerMenuActivity) activity).onNavigationItemSelected(item);
                    return true;
                }
            }
        }
        return tapIn(activity.getWindow().getDecorView(), text);
    }

    private boolean tapIn(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof AdapterView && clickRow((AdapterView<?>) view, text)) {
            return true;
        }
        if (view instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()))) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    v.performClick();
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tapIn(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean clickRow(AdapterView<?> list, String text) {
        if (list.getAdapter() == null) {
            return false;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            List<String> texts = new ArrayList<>();
            collect(row, texts);
            for (String t : texts) {
                if (t.equalsIgnoreCase(text)) {
                    return list.performItemClick(row, i, list.getAdapter().getItemId(i));
                }
            }
        }
        return false;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                List<String> row = new ArrayList<>();
                collect(list.getAdapter().getView(i, null, list), row);
                out.add("[" + String.join(" | ", row) + "]");
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private void print() throws Exception {
        Activity activity = current();
        System.out.println("== screen: " + activity.getClass().getName());
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            System.out.println("toolbar title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        }
        if (activity instanceof DrawerMenuActivity) {
            NavigationView nav = activity.findViewById(R.id.navigationView);
            View header = nav.getHeaderView(nav.getHeaderCount() - 1);
            System.out.println("drawer header: " + ((TextView) header.findViewById(R.id.TextView_appName)).getText()
                    + " / " + ((TextView) header.findViewById(R.id.TextView_punchLine)).getText());
            List<String> items = new ArrayList<>();
            for (int i = 0; i < nav.getMenu().size(); i++) {
                if (nav.getMenu().getItem(i).isVisible()) {
                    items.add(String.valueOf(nav.getMenu().getItem(i).getTitle()));
                }
            }
            System.out.println("drawer items: " + items);
        }
        if (activity instanceof AppCompatActivity) {
            Fragment fragment = ((AppCompatActivity) activity).getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);
            if (fragment != null) {
                System.out.println("fragment: " + fragment.getClass().getName());
            }
        }
        List<String> texts = new ArrayList<>();
        View content = activity.findViewById(R.id.fragment_container);
        collect(content != null ? content : activity.findViewById(android.R.id.content), texts);
        System.out.println("shows: " + texts);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("dialog: " + dialogTexts);
        }
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File(new File(System.getProperty("user.dir")), "screen-" + (shot++) + ".png");
            try (FileOutputStream os = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("picture: " + file.getAbsolutePath());
        }
    }
}
