/*
 * Drives the app's first launch end to end in Robolectric against the stub backend, building each
 * screen from the intent the previous screen fired so extras pass along as on a device. The main
 * screen's home and me tabs are started by hand and their HTTP answers pumped in, then the visible
 * texts are printed and a PNG screenshot is written.
 */
package com.melnoro.jiayibao;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnoro.jiayibao.activity.MainHomeActivity;
import com.melnoro.jiayibao.activity.UserActivity;
import com.melnoro.jiayibao.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as README's start command runs it: launcher, privacy agreed, guide, main screen. It
 * prints what the main screen shows and saves target/screenshots/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void launcherAgreesPrivacyThenGuideThenMainScreenWithItsTabs() throws Exception {
        // Points the app at the stub backend and resets it to the seed before any screen runs.
        TestBackend.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs create through visible; the privacy dialog is expected to be showing once
        // it returns.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // Agreeing is what leads the welcome screen to start the guide, whose intent is read next.
        privacy.findViewById(R.id.agreeBtn).performClick();

        // getNextStartedActivity removes the intent from Robolectric's record of starts, so each
        // intent is read once.
        Intent toGuide = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        // The tourist button is the path taken here from the guide to the main screen.
        guide.findViewById(R.id.touristBtn).performClick();

        Intent toMain = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // Robolectric's TabHost keeps the tab specs and starts no tab activity: each tab's
        // activity is started from its spec's intent, and the home tab's window goes into the
        // tab content as the TabHost would put it.
        ShadowTabHost tabs = Shadow.extract(main.getTabHost());
        for (String tag : new String[]{"main", "order", "insurance", "me"}) {
            assertTrue(tag, tabs.getSpecByTag(tag) != null);
        }
        // visible() is left out so the home tab's decor view is not attached to a window of its
        // own; a view that already has a parent cannot be added under tabcontent.
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class, tabIntent(tabs, "main"))
                .create().start().postCreate(null).resume().get();
        ((ViewGroup) main.findViewById(android.R.id.tabcontent)).addView(home.getWindow().getDecorView());
        // Pumps the main looper for 1.5 s so the home tab's HTTP answers arrive and are handled
        // before the next tab starts.
        TestBackend.idleFor(1500);
        UserActivity me = Robolectric.buildActivity(UserActivity.class, tabIntent(tabs, "me")).setup().get();
        TestBackend.idleFor(1500);
        // A tab that closed itself, for example after a failed load, fails the test here.
        assertTrue(!home.isFinishing() && !me.isFinishing());

        List<String> texts = new ArrayList<>();
        // Texts come from MainActivity's window, which now holds the home tab's views too.
        collectTexts(main.getWindow().getDecorView(), texts);
        System.out.println("Main screen shows: " + texts);
        View decor = main.getWindow().getDecorView();
        // The qualifiers give 360×640 dp at xhdpi (2×), so 720×1280 px; createBitmap throws if the
        // decor has not been laid out to a nonzero size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A relative path, resolved against the test's working directory; mkdirs creates the
        // folder when missing.
        File out = new File("target/screenshots/main.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality 100 is ignored; compress returns false on failure.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static Intent tabIntent(ShadowTabHost tabs, String tag) {
        // The spec's content intent is what a real TabHost would start for that tab.
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(tabs.getSpecByTag(tag));
        return spec.getContentAsIntent();
    }

    private static void collectTexts(View view, List<String> texts) {
        // GONE and INVISIBLE views are skipped together with their subtree, so only shown text is
        // listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; the walk is depth-first, each parent before its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
