/*
 * Binds the view_svga_player layout, a FrameLayout root holding one SVGAImageView, so callers get
 * the image view as a typed field. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and then pass the root to bind. bind resolves the child by ID
 * and throws if it is missing.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ViewSvgaPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGAImageView svgaImage;

  private ViewSvgaPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView svgaImage) {
    this.rootView = rootView;
    this.svgaImage = svgaImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSvgaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSvgaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_svga_player, parent, false);
    // Attaching happens after inflation, so a null parent combined with attachToParent true throws
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSvgaPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still set to the missing ID, so the thrown
    // NullPointerException names that resource.
    missingId: {
      id = R.id.svga_image;
      SVGAImageView svgaImage = rootView.findViewById(id);
      if (svgaImage == null) {
        break missingId;
      }

      // The cast to FrameLayout requires bind to receive this layout's root, not an arbitrary
      // view.
      return new ViewSvgaPlayerBinding((FrameLayout) rootView, svgaImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
