/*
 * Binds the activity_video_exo_player layout, whose root is a LinearLayout holding a media3
 * PlayerView along with image, progress and text views. inflate builds the view tree and passes it
 * on. bind resolves each of the seven children by id in declaration order, breaking to a single
 * throw that names the first missing id. Only a fully resolved tree becomes a binding, so every
 * public field is non-null for the object's lifetime.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivityVideoExoPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backNavWebView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topBar;

  /**
   * A media3 PlayerView; this class only holds it, and no player is attached here.
   */
  @NonNull
  public final PlayerView videoView;

  private ActivityVideoExoPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backNavWebView, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull TextView timer, @NonNull TextView title,
      @NonNull LinearLayout topBar, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.backNavWebView = backNavWebView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.timer = timer;
    this.title = title;
    this.topBar = topBar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are dropped and the
    // result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoExoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.backNavWebView;
      ImageView backNavWebView = ViewBindings.findChildViewById(rootView, id);
      if (backNavWebView == null) {
        break missingId;
      }

      // Fields are camel case while some ids use underscores: imageView reads R.id.image_view and
      // videoView reads R.id.video_view.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type passes every lookup above
      // and then fails here with a ClassCastException.
      return new ActivityVideoExoPlayerBinding((LinearLayout) rootView, backNavWebView, imageView,
          progressBar, timer, title, topBar, videoView);
    }
    // For example, a tree that has the first four views but no title breaks with id equal to
    // R.id.title. The message then names title, and topBar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
