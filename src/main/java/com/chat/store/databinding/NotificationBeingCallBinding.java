/*
 * Wraps the notification_being_call layout: a frame-layout root with an image button, an avatar
 * image and two text views for message and nickname. inflate either creates the view detached or
 * also adds it to a parent. bind resolves the four children in field order before casting the root
 * to FrameLayout, and the first missing child ends the lookup with a NullPointerException naming
 * it.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;

public final class NotificationBeingCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton ibInto;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNickname;

  private NotificationBeingCallBinding(@NonNull FrameLayout rootView, @NonNull ImageButton ibInto,
      @NonNull ImageView ivAvatar, @NonNull TextView tvMessage, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ibInto = ibInto;
    this.ivAvatar = ivAvatar;
    this.tvMessage = tvMessage;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBeingCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attaching; the returned root then gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBeingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_being_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBeingCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ib_into;
      ImageButton ibInto = rootView.findViewById(id);
      if (ibInto == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // tvMessage and tvNickname are both TextView, so their positions must follow the
      // constructor's parameter order; a swap would still compile.
      return new NotificationBeingCallBinding((FrameLayout) rootView, ibInto, ivAvatar, tvMessage,
          tvNickname);
    }
    // Worked case: if tv_message is absent, the break leaves id at R.id.tv_message, so the message
    // names that id's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
