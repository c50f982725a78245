/*
 * Runs the app headless. It starts the local servers, builds the launcher activity in Robolectric,
 * then saves a screenshot and a text tree of the visible views. A dialog still showing after
 * startup is drawn over the screen and listed under its own heading. The dump follows both
 * ordinary child views and accessibility node providers, which is where Compose content appears.
 */
package com.ralbenex.bookkeeping;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: "starts" the app for a person. Starts the stand-in servers (stubs/server), resolves
 * the MAIN/LAUNCHER activity of AndroidManifest.xml (or -Dlaunch.activity), starts it in Robolectric, writes target/launch/screen.png and prints
 * (and writes target/launch/views.txt) the visible views. Run: tools/launch.sh
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // All servers start before the activity is built.
        server.RemoteConfigServer.INSTANCE.start(new java.io.File("stubs/server/remote"));
        server.StorageServer.INSTANCE.start(new java.io.File("target/agc-storage"));
        server.GoldPriceServer.INSTANCE.start(new java.io.File("stubs/server/gold/au9999.csv"));
        server.AccountServer.INSTANCE.start(new java.io.File("stubs/server/account"), "13800138000", "123456");
        Context ctx = ApplicationProvider.getApplicationContext();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // An empty launch.activity means the launch intent's component is used. Any other class
        // given must extend Activity, or asSubclass throws.
        String name = System.getProperty("launch.activity", "");
        if (name.isEmpty()) name = intent.getComponent().getClassName();
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and becoming visible, and passes
        // the launch intent even when another class was chosen.
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs the tasks queued on the main looper, so work posted during startup finishes before
        // the capture.
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Only a dialog still showing is drawn and listed.
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        File dir = new File("target/launch");
        // Capturing first also creates target/launch, which writeString below needs. It fails with
        // an AssertionError on a nearly blank image.
        Screens.capture(root, dialogView, new File(dir, "screen.png"));
        StringBuilder sb = new StringBuilder("Launched " + name + "\n");
        dump(root, 0, sb);
        if (dialogView != null) { sb.append("Dialog\n"); dump(dialogView, 1, sb); }
        Files.writeString(new File(dir, "views.txt").toPath(), sb);
        System.out.println(sb);
        System.out.println("Screenshot: " + new File(dir, "screen.png").getAbsolutePath());
    }

    /**
     * Prints provider nodes that have text or a description, or are clickable, but descends into
     * every child either way. Unlabeled containers therefore still expose their labeled children.
     */
    private static void dumpVirtual(AccessibilityNodeProvider p, int id, int depth, StringBuilder sb) {
        AccessibilityNodeInfo n = p.createAccessibilityNodeInfo(id);
        if (n == null) return;
        Rect r = new Rect();
        n.getBoundsInScreen(r);
        CharSequence text = n.getText() != null ? n.getText() : n.getContentDescription();
        if (text != null || n.isClickable()) {
            sb.append("  ".repeat(depth)).append("node");
            if (text != null) sb.append(" \"").append(text).append('"');
            if (n.isClickable()) sb.append(" clickable");
            sb.append(' ').append(r.toShortString()).append('\n');
        }
        for (int i = 0; i < n.getChildCount(); i++) {
            long childId = getChildId(n, i);
            dumpVirtual(p, (int) (childId >>> 32), depth + 1, sb);   // high half = virtual view id
        }
    }

    /**
     * getChildId is not in the public SDK, so it is reached by reflection; any failure aborts the
     * dump as a RuntimeException.
     */
    private static long getChildId(AccessibilityNodeInfo n, int i) {
        try {
            java.lang.reflect.Method m = AccessibilityNodeInfo.class.getMethod("getChildId", int.class);
            return (long) m.invoke(n, i);
        } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // Ids without a resource entry are left out instead of failing the dump.
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception ignored) { }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v.getContentDescription() != null) sb.append(" desc=\"").append(v.getContentDescription()).append('"');
        sb.append(' ').append(r.toShortString()).append('\n');
        AccessibilityNodeProvider p = v.getAccessibilityNodeProvider();   // Compose exposes its nodes here
        if (p != null) dumpVirtual(p, AccessibilityNodeProvider.HOST_VIEW_ID, depth + 1, sb);
        // Each level adds two spaces of indent, so the indent shows the nesting.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
