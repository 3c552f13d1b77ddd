/*
 * Connects the df_recommend_answer layout, whose root is a CardView, to typed references for an
 * image button, a progress bar, a RecyclerView and two AppCompatTextViews. Both inflate overloads
 * end in bind. bind resolves the five ids in declaration order and either returns a fully filled
 * binding or throws, naming the first id it could not find.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;

public final class DfRecommendAnswerBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a CardView, so callers get the card's own type without
   * casting.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvTitle2;

  /**
   * Private, so the only way to get an instance is through bind, which passes only non-null views.
   */
  private DfRecommendAnswerBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageButton ibClose, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvTitle1,
      @NonNull AppCompatTextView tvTitle2) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DfRecommendAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfRecommendAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df_recommend_answer, parent, false);
    if (attachToParent) {
      // The view is added here, after inflating detached, so root stays the card itself. Attaching
      // inside inflate would return the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfRecommendAnswerBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    // Stops at the first null, and later ids are not looked up. Only one missing view is reported
    // per call, even if several are absent.
    missingId: {
      id = R.id.ib_close;
      AppCompatImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      AppCompatTextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      AppCompatTextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // rootView must be the CardView root of this layout; a view of any other type fails this
      // cast with ClassCastException.
      return new DfRecommendAnswerBinding((CardView) rootView, ibClose, progressBar, recyclerView,
          tvTitle1, tvTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
