/*
 * Resolves the launcher activity through the package manager and starts it, following any activity
 * that a finishing screen hands off to. show() prints the visible texts and writes a PNG of the
 * activity window, plus one of the dialog when a showing dialog is on top. With the tap property
 * set, the first visible TextView whose whole text matches is clicked, and the activity it starts
 * is shown in turn. StandInServer runs for the whole pass so that network calls made at launch get
 * answers.
 */
package cn.ld.ldclaw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Starts the app as Android does, with Robolectric as the host: the manifest's Application, then the
 * launcher activity. Saves a PNG of each screen to target/start/ and prints its visible texts.
 * With -Dtap=TEXT it taps the view whose text is TEXT and follows to the activity that opens.
 * Run: mvn -B -q test -Dtest=AppStart [-Dtap=同意]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // found.get(0) throws if nothing is declared as launcher; if several match, the first one
        // wins.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // Making the intent explicit is required, because show() loads the class from the intent's
        // component.
        launcher.setClassName(app, found.get(0).activityInfo.name);
        Activity activity = show(launcher, "1-launch");
        String tap = System.getProperty("tap");
        if (tap != null && !tap.isEmpty()) {
            View target = find(topWindow(activity), tap);
            if (target == null) throw new IllegalStateException("nothing shows \"" + tap + "\"");
            target.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The activity started after the tap, read from the application; null means the tap
            // stayed on the same screen, and nothing more is shown.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) show(next, "2-after-tap");
        }
        StandInServer.current().stop();
    }

    private static Activity show(Intent intent, String name) throws Exception {
        // Works only for explicit intents, since getComponent() must name a loadable Activity
        // subclass.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = controller.get();
        Intent next = shadowOf(activity).peekNextStartedActivity();
        // A screen that finishes itself while starting another, such as a splash screen, is
        // skipped. Its intent is consumed so it isn't read twice, and the next screen is shown
        // under the same name. The recursion stops at an activity that stays open or starts
        // nothing.
        if (activity.isFinishing() && next != null) {
            shadowOf(activity).getNextStartedActivity();
            return show(next, name);
        }
        View root = topWindow(activity);
        System.out.println("== " + name + ": " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        if (root != activity.getWindow().getDecorView()) printTexts(root);
        save(activity.getWindow().getDecorView(), name + ".png");
        if (root != activity.getWindow().getDecorView()) save(root, name + "-dialog.png");
        return activity;
    }

    private static View topWindow(Activity activity) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog counts only while it is showing; otherwise the activity's own decor
        // view is used.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /**
     * Depth-first in child order: a subtree that is GONE or INVISIBLE is skipped entirely, and the
     * first exact whole-text match wins.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // TextViews with empty text are skipped, so the printout lists only words the screen
        // shows.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void save(View view, String name) throws Exception {
        File out = new File("target/start/" + name);
        out.getParentFile().mkdirs();
        // A view that was never laid out has width or height 0, which createBitmap rejects, so
        // each side is clamped to at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  saved " + out.getPath());
    }
}
