/*
 * Wraps the tree of R.layout.activity_payermax: a FrameLayout root with two ProgressBar views and
 * a WebView, each looked up by id in bind. inflate builds the tree and delegates to bind, which
 * throws a NullPointerException naming the first missing id, so every field of a returned binding
 * is non-null.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;

public final class ActivityPayermaxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * progress1 and progress2 are separate ProgressBar views from R.id.progress_1 and
   * R.id.progress_2; nothing here ties either of them to webView.
   */
  @NonNull
  public final ProgressBar progress1;

  @NonNull
  public final ProgressBar progress2;

  @NonNull
  public final WebView webView;

  private ActivityPayermaxBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress1,
      @NonNull ProgressBar progress2, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayermaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayermaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching happens below only when asked
    // for, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payermax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayermaxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progress_1;
      ProgressBar progress1 = rootView.findViewById(id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress_2;
      ProgressBar progress2 = rootView.findViewById(id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a FrameLayout throws a
      // ClassCastException here.
      return new ActivityPayermaxBinding((FrameLayout) rootView, progress1, progress2, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
