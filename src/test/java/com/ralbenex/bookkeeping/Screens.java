package com.ralbenex.bookkeeping;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

/** Draws a view tree into a PNG (works in Robolectric's NATIVE graphics mode). */
final class Screens {
    static File capture(View root, File out) throws Exception {
        return capture(root, null, out);
    }

    /** The screen with a dialog's window (if any) drawn centred over a dimmed activity. */
    static File capture(View root, View dialog, File out) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        if (dialog != null) {
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - dialog.getWidth()) / 2f, (root.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        Set<Integer> colours = new HashSet<>();
        for (int y = 0; y < bmp.getHeight(); y += 7) for (int x = 0; x < bmp.getWidth(); x += 7) colours.add(bmp.getPixel(x, y));
        if (colours.size() < 3) throw new AssertionError("blank screenshot: " + colours.size() + " colours");
        out.getParentFile().mkdirs();
        try (FileOutputStream f = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, f); }
        return out;
    }
}
