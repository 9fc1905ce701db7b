package com.zalronor.super_warehouse;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.super_warehouse.ui.index.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ShopServer;

/**
 * The start command (README): starts the backend stand-in, launches the manifest's launcher
 * activity in the manifest's Application, lets start-up run on, and for each activity that shows
 * prints its visible texts and saves target/screens/NN-Activity.png. On a first start the guide
 * shows; it is swiped to its last page, whose button opens the main screen. Not part of the test run;
 * run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // the user allows what the manifest asks for when the app requests it
            String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app).grantPermissions(asked);
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertNotNull("the manifest names no launcher activity", intent);
            File dir = new File("target/screens");
            dir.mkdirs();
            for (int n = 1; intent != null && n <= 5; n++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                intent = runUntilNextActivity(activity);
                if (activity instanceof GuideActivity) {
                    // a first start: the user swipes to the guide's last page and taps its button
                    ViewPager pages = (ViewPager) ((ViewGroup) activity.findViewById(R.id.bl_guide)).getChildAt(0);
                    View experience = activity.findViewById(R.id.btn_experience);
                    for (int i = 0; i < 4 && experience.getVisibility() != View.VISIBLE; i++) {
                        pages.setCurrentItem(pages.getCurrentItem() + 1, false);
                    }
                    shadowOf(getMainLooper()).idle();
                    show(activity, new File(dir, String.format("%02d-%s.png", n, type.getSimpleName())));
                    experience.performClick();
                    intent = runUntilNextActivity(activity);
                    continue;
                }
                show(activity, new File(dir, String.format("%02d-%s.png", n, type.getSimpleName())));
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper (and the replies arriving from the backend) for a few seconds of app time. */
    private static Intent runUntilNextActivity(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                System.out.println("   (asks the system: " + next + ")");
                next = null;
            }
        }
        return next;
    }

    private static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        System.out.println("   " + String.join(" | ", texts));
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   " + png.getPath());
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
