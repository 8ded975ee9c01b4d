/*
 * Exercises the photo viewer activity Gallery200950_Content. Each test starts from the index
 * activity, taps the second item of its RecyclerView and opens the viewer with the intent the
 * index started. The tests then check paging, the caption toggle, the wallpaper and share actions,
 * and Up navigation. Pages are reached through the pager adapter's fragments list, whose entries
 * hold references that may be missing or cleared. App.settle follows every step that posts work,
 * so views are current before assertions run.
 */
package com.mivorio.dev741887.app967338;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Gallery200950 index;
    private ActivityController<Gallery200950_Content> controller;
    private Gallery200950_Content viewer;

    @Before
    public void openSecondPhotoFromIndex() throws Exception {
        index = (Gallery200950) App.launch().get();
        ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(1).performClick();
        // Robolectric only records started activities, so the recorded intent is replayed into a
        // fresh ActivityController to actually open the viewer.
        open(shadowOf(index).getNextStartedActivity());
    }

    private void open(Intent intent) {
        // setup drives create, start, post-create, resume and visible, so the viewer's views exist
        // before settle runs.
        controller = Robolectric.buildActivity(Gallery200950_Content.class, intent).setup();
        viewer = controller.get();
        App.settle();
    }

    private View page(int position) {
        // A position never created has no entry, so get(position) is null and this line throws;
        // that is why the caption test checks page 3 for null only before moving there. A cleared
        // reference gives a null page instead.
        PhotoViewerFragment fragment = (PhotoViewerFragment) viewer.pagerAdapter.fragments.get(position).get();
        return fragment == null ? null : fragment.getView();
    }

    private int captionVisibility(int position) {
        return page(position).findViewById(R.id.caption_panel).getVisibility();
    }

    private void tapToolbarItem(int id) {
        ((Toolbar) viewer.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        App.settle();
    }

    @Test
    public void showsTappedPhotoWithTitleCaptionMarginAndBanner() {
        assertEquals(1, viewer.pager.getCurrentItem());
        assertEquals("Green", ((TextView) page(1).findViewById(R.id.title)).getText().toString());
        assertEquals(app.getResources().getStringArray(R.array.Gallery200950_photo_captions)[1],
                ((TextView) page(1).findViewById(R.id.caption)).getText().toString());
        assertNotNull(((android.widget.ImageView) page(1).findViewById(R.id.photo)).getDrawable());
        assertEquals(16, viewer.pager.getPageMargin());
        assertEquals(app.getString(R.string.Gallery200950_activity_title), viewer.getSupportActionBar().getTitle());
        // The ad stub puts exactly one placeholder view into a filled slot, so one child means the
        // content ad was loaded.
        assertEquals(1, ((LinearLayout) viewer.findViewById(R.id.contentAdLayout)).getChildCount());
    }

    @Test
    public void startsOnFirstPageWithoutOrWithMinusOneIndex() {
        open(new Intent(app, Gallery200950_Content.class));
        assertEquals(0, viewer.pager.getCurrentItem());
        // An index of -1 is handled like a missing extra: both land on position 0.
        open(new Intent(app, Gallery200950_Content.class).putExtra("index_position", -1));
        assertEquals(0, viewer.pager.getCurrentItem());
    }

    @Test
    public void captionsToggleOnLivePagesLaterPagesAndAfterRecreation() {
        // Hiding captions must reach pages already built (1, and its neighbour 2) and page 3,
        // which does not exist yet, so the hidden state has to outlive the views it was first
        // applied to.
        tapToolbarItem(R.id.captions);
        assertEquals(View.INVISIBLE, captionVisibility(1));
        assertEquals(View.INVISIBLE, captionVisibility(2));
        assertNull(viewer.pagerAdapter.fragments.get(3));
        viewer.pager.setCurrentItem(3, false);
        App.settle();
        assertEquals(View.INVISIBLE, captionVisibility(3));

        // recreate runs the full save, destroy and restore cycle, so the hidden state must survive
        // it; the controller then holds a new activity instance, hence the reassignment.
        controller.recreate();
        viewer = controller.get();
        viewer.pager.setCurrentItem(0, false);
        App.settle();
        assertEquals(View.INVISIBLE, captionVisibility(0));
        tapToolbarItem(R.id.captions);
        assertEquals(View.VISIBLE, captionVisibility(0));
    }

    @Test
    public void wallpaperFromContextMenuOffersCurrentPhoto() {
        Robolectric.setupContentProvider(IndexTest.MediaStoreProvider.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page(1).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(0);
        // The started activity wraps the real intent in EXTRA_INTENT, as a chooser does.
        Intent attach = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(Uri.parse("content://media/external/images/media/1"), attach.getData());
    }

    @Test
    public void shareActionCopiesPhotoAndGrantsRead() throws Exception {
        tapToolbarItem(R.id.share);
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI must come from the app's own provider authority, and reading it back must
        // give exactly the bytes of App.photo(1), the photo on page 1.
        assertEquals("com.mivorio.dev741887.app967338.provider", stream.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream shared = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(App.photo(1), shared.readAllBytes());
        }
    }

    @Test
    public void upGoesBackToIndexWhichHasNoUp() {
        // The index is the top level, so only the viewer shows the Up arrow.
        assertEquals(0, index.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertNotEquals(0, viewer.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        Toolbar toolbar = viewer.findViewById(R.id.toolbar);
        // Up is the toolbar's navigation ImageButton; clicking every ImageButton child reaches it
        // without knowing its id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Up must explicitly start the index and finish the viewer, not merely leave the back
        // stack to return.
        assertEquals(Gallery200950.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(viewer.isFinishing());
    }
}
