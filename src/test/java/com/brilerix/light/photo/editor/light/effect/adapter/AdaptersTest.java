/*
 * Drives each list adapter through a real RecyclerView inside a Robolectric Activity and checks
 * what its rows show and what they report when clicked. Every test builds an adapter and passes it
 * to show, which attaches a LinearLayoutManager, sets the list as the content view and drains the
 * main looper so that rows get bound; cell then reaches a row's child view by adapter position.
 * Test images are solid-colour 8x8 PNGs written into a temporary folder, and colour polls until
 * Picasso has set a bitmap before it reads the centre pixel. The shared listener records each
 * clicked view's tag in tags, so the assertions can check what a row hands its click handler.
 */
package com.brilerix.light.photo.editor.light.effect.adapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilerix.light.photo.editor.light.effect.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Each adapter as a screen uses it: on a RecyclerView in an Activity, images loaded by Picasso. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdaptersTest {
    /**
     * These are the expected centre pixels of the ic_no_frame and ic_add_sticker drawables,
     * matched against rows whose entry falls back to those resources.
     */
    private static final int NO_FRAME = 0xFF757575, ADD_STICKER = 0xFF1E88E5;

    /**
     * Each test gets a fresh directory, so files made by png never carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Activity activity;
    /**
     * Click tags are collected in click order. JUnit makes a new instance per test method, so this
     * list always starts empty.
     */
    private final List<Object> tags = new ArrayList<>();
    /**
     * The listener stores getTag rather than the view, so a test can compare positions or paths
     * directly.
     */
    private final View.OnClickListener listener = v -> tags.add(v.getTag());

    @Before
    public void setUp() {
        // On a device the manifest's provider hands Picasso its context.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // setup drives the Activity through to resumed, so the list that show later sets as the
        // content view gets measured and laid out.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void framesShowResourcesAndTagTheirPosition() throws Exception {
        RecyclerView list = show(new FramesAdapter(activity,
                Arrays.asList(R.drawable.ic_no_frame, R.drawable.ic_add_sticker)).setOnClickListener(listener));
        assertEquals(NO_FRAME, colour(cell(list, 0, R.id.iv_frame)));
        assertEquals(ADD_STICKER, colour(cell(list, 1, R.id.iv_frame)));
        cell(list, 1, R.id.iv_frame).performClick();
        // The tag is the row's position, 1, not the drawable id it shows.
        assertEquals(Collections.singletonList(1), tags);
    }

    @Test
    public void galleryShowsFilesAndTagsTheirPosition() throws Exception {
        List<File> files = new ArrayList<>(Arrays.asList(png(0xFFFF0000), png(0xFF00FF00), png(0xFF0000FF)));
        RecyclerView list = show(new GalleryRvAdapter(activity, files).setOnClickListener(listener));
        assertEquals(0xFF00FF00, colour(cell(list, 1, R.id.ivGallery)));
        assertEquals(0xFF0000FF, colour(cell(list, 2, R.id.ivGallery)));
        // The delete tick box stays hidden until delete mode is switched on.
        assertEquals(View.GONE, cell(list, 0, R.id.acCheckBoxDelete).getVisibility());
        cell(list, 2, R.id.ivGallery).performClick();
        assertEquals(Collections.singletonList(2), tags);
    }

    @Test
    public void galleryDeleteModeDeletesExactlyTheTickedFiles() throws Exception {
        File a = png(0xFFFF0000), b = png(0xFF00FF00), c = png(0xFF0000FF);
        GalleryRvAdapter adapter = new GalleryRvAdapter(activity, new ArrayList<>(Arrays.asList(a, b, c)))
                .setOnClickListener(listener);
        RecyclerView list = show(adapter);
        adapter.setDeleteMode(true);
        // Flushes the main looper so the rows reflect the new mode before their boxes are read.
        idle();
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, cell(list, i, R.id.acCheckBoxDelete).getVisibility());
        }
        // A cancelled selection leaves no stale tick behind.
        cell(list, 0, R.id.acCheckBoxDelete).performClick();
        // Only the clicked file a is selected. clearList then empties the selection, so
        // re-entering delete mode must show box 0 unticked while a is still on disk.
        assertEquals(Collections.singletonList(a), adapter.getDeleteList());
        adapter.clearList();
        adapter.setDeleteMode(true);
        idle();
        assertFalse(((CheckBox) cell(list, 0, R.id.acCheckBoxDelete)).isChecked());
        assertTrue(a.exists() && adapter.getDeleteList().isEmpty());
        // Ticked twice is unselected again.
        cell(list, 1, R.id.acCheckBoxDelete).performClick();
        // Ticking and then unticking box 1 drops b again. Ticking boxes 0 and 2 afterwards leaves
        // exactly a and c selected.
        cell(list, 1, R.id.acCheckBoxDelete).performClick();
        cell(list, 0, R.id.acCheckBoxDelete).performClick();
        cell(list, 2, R.id.acCheckBoxDelete).performClick();
        assertTrue(((CheckBox) cell(list, 0, R.id.acCheckBoxDelete)).isChecked());
        assertEquals(Arrays.asList(a, c), adapter.getDeleteList());

        adapter.deleteSelected();
        idle();
        // deleteSelected removes a and c both from disk and from the list.
        assertFalse(a.exists() || c.exists());
        assertTrue(b.exists());
        assertEquals(1, list.getChildCount());
        // b, formerly at position 1, is now the only row and sits at position 0.
        assertEquals(0xFF00FF00, colour(cell(list, 0, R.id.ivGallery)));
        assertFalse(adapter.isDeleteMode() || adapter.getDeleteList().size() > 0);

        // addFile puts a file straight into the selection, even with delete mode already off.
        adapter.addFile(b);
        assertEquals(Collections.singletonList(b), adapter.getDeleteList());
    }

    @Test
    public void iconsShowNoFrameForAnEmptyEntryAndTagThePosition() throws Exception {
        RecyclerView list = show(new IconAdapter(activity, Arrays.asList("", uri(0xFFFF0000)))
                .setOnClickListener(listener));
        assertEquals(NO_FRAME, colour(cell(list, 0, R.id.ivIcon)));
        assertEquals(0xFFFF0000, colour(cell(list, 1, R.id.ivIcon)));
        // The click goes to rlIcon, yet the recorded tag is still the position, 1.
        cell(list, 1, R.id.rlIcon).performClick();
        assertEquals(Collections.singletonList(1), tags);
    }

    @Test
    public void ideasShowAddStickerForAnEmptyEntryAndTagThePath() throws Exception {
        String path = uri(0xFF00FF00);
        RecyclerView list = show(new IdeasAdapter(activity, Arrays.asList("", path)).setOnClickListener(listener));
        assertEquals(ADD_STICKER, colour(cell(list, 0, R.id.ivIcon)));
        assertEquals(0xFF00FF00, colour(cell(list, 1, R.id.ivIcon)));
        cell(list, 1, R.id.rlIcon).performClick();
        // This adapter tags a row with its entry string, the path, rather than its position.
        assertEquals(Collections.singletonList(path), tags);
    }

    @Test
    public void pickedPicturesShowAddStickerForAnEmptyEntryAndTagThePosition() throws Exception {
        RecyclerView list = show(new WhatsappDpAdapter(activity, Arrays.asList(uri(0xFF0000FF), ""))
                .setOnClickListener(listener));
        assertEquals(0xFF0000FF, colour(cell(list, 0, R.id.ivIcon)));
        assertEquals(ADD_STICKER, colour(cell(list, 1, R.id.ivIcon)));
        cell(list, 1, R.id.rlIcon).performClick();
        assertEquals(Collections.singletonList(1), tags);
    }

    @Test
    public void spacingPutsNeighboursAFullSpaceApartAndPadsTheListOnce() {
        // The value 15 checks rounding: half is 7 by integer division, so the expected padding is
        // 7 and the expected gaps are 14, not 15.
        for (int space : new int[] {16, 15}) {
            RecyclerView list = new RecyclerView(activity);
            list.addItemDecoration(new SpacesItemDecoration(space));
            show(list, new IconAdapter(activity, Arrays.asList("", "", "")));
            int half = space / 2;
            assertEquals(Arrays.asList(half, half, half, half), Arrays.asList(list.getPaddingLeft(),
                    list.getPaddingTop(), list.getPaddingRight(), list.getPaddingBottom()));
            assertFalse(list.getClipToPadding());
            // The first row's top is the list padding plus the row's own top offset. For 16 that
            // is 8 + 8 = 16.
            assertEquals(2 * half, list.getChildAt(0).getTop());
            // The lower offset of row 1 and the upper offset of row 2 add up to 2 * half between
            // them.
            assertEquals(2 * half, list.getChildAt(2).getTop() - list.getChildAt(1).getBottom());
        }
    }

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        return show(new RecyclerView(activity), adapter);
    }

    private RecyclerView show(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        // Without a layout manager the RecyclerView lays out no rows, and
        // findViewHolderForAdapterPosition would find nothing.
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Runs the layout pass queued by attaching the list, so the visible rows are bound before
        // the caller looks them up.
        idle();
        return list;
    }

    private static View cell(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // asking for such a row fails here with a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void idle() {
        // Runs every task already due on the paused main looper, without advancing its clock.
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for Picasso to deliver the view's image and returns its centre pixel. */
    private static int colour(View view) throws InterruptedException {
        ImageView image = (ImageView) view;
        // Picasso decodes off the main thread and posts the result back to it. Each round
        // therefore sleeps so the decode can finish, then advances the looper clock by 50 ms to
        // run the delivery. The 300 rounds cap the real wait at about 3 s, after which the cast
        // below fails.
        for (int i = 0; i < 300 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The source images are a single colour, so the centre pixel stands for the whole image
        // however Picasso scaled it.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private File png(int colour) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the decoded pixel equals the erase colour exactly and can be
            // compared bit for bit.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private String uri(int colour) throws IOException {
        // This produces a file: URI string, the entry form that the string-list adapters load
        // from.
        return Uri.fromFile(png(colour)).toString();
    }
}
