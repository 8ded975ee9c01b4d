/*
 * Builds one viewer page. onCreateView fills the title and caption from the arguments and applies
 * the caption flag. It then asks ImageLoader for the photo, taking a cached drawable at once or
 * letting ImageLoadCallback fill it later. The activity can change the caption flag at any time
 * through setCaptionsVisible; the flag is saved with the instance state and reaches the panel
 * whenever the view exists.
 */
package com.mivorio.dev741887.app967338;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the viewer: the photo with its title and caption. Its long-press opens the
 * viewer's context menu.
 */
public class PhotoViewerFragment extends Fragment {

    private static final String ARG_PATH = "assetPath";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String STATE_CAPTIONS = "captionsVisible";

    private ImageLoader imageLoader;
    private boolean captionsVisible = true;
    private View captionPanel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionsShown, ImageLoader imageLoader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        fragment.setArguments(args);
        // These two fields are not in the arguments, so a fragment recreated by the system loses
        // them; onCreate restores them from the saved state and the singleton.
        fragment.captionsVisible = captionsShown;
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The flag from newInstance is only the default, used when the saved bundle lacks the
            // key.
            captionsVisible = savedInstanceState.getBoolean(STATE_CAPTIONS, captionsVisible);
        }
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_page, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        captionPanel = view.findViewById(R.id.caption_panel);
        setCaptionsVisible(captionsVisible, false);

        String path = args.getString(ARG_PATH);
        ImageView photo = view.findViewById(R.id.photo);
        // The tag is set before the load starts, so a callback that arrives later finds its path
        // and fills the view.
        photo.setTag(path);
        BitmapDrawable cached = imageLoader.loadDrawable(path, new ImageLoadCallback(photo, path));
        if (cached != null) {
            photo.setImageDrawable(cached);
            // A cache hit posts no callback, so the view is filled here and the tag is cleared as
            // the callback would do.
            photo.setTag(null);
        }
        // The whole page view is registered, so a long press anywhere on it opens the menu.
        registerForContextMenu(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the panel reference is dropped, setCaptionsVisible only records the flag until a
        // new view exists.
        captionPanel = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_CAPTIONS, captionsVisible);
    }

    /**
     * Kept for the page's view when it does not exist yet; a fade shows the change when animated.
     */
    public void setCaptionsVisible(boolean visible, boolean animated) {
        captionsVisible = visible;
        if (captionPanel == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the panel's space, so the page layout does not shift
        // when captions toggle.
        captionPanel.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (animated) {
            // Showing fades alpha from 0 to 1 and hiding fades it from 1 to 0, over the platform's
            // short animation time.
            AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            fade.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
            captionPanel.startAnimation(fade);
        }
    }
}
