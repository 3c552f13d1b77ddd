/*
 * Binds the activity_main layout. Its FrameLayout root contains a fragment container, an image
 * button, a recycler view and a text view, exposed as typed fields. inflate inflates the layout,
 * attaches it only when asked, and passes the root to bind. bind looks up the four ids in order
 * and, on the first null result, throws NullPointerException carrying that id's resource name, so
 * the constructor is reached only with all four views found.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Set from the view given to bind and cast to FrameLayout; a root of another type throws
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final AppCompatImageButton ibChatRoom;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvDebugTag;

    /**
     * Private so that every instance comes from bind with all views already found.
     */
    private ActivityMainBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout fragmentContainer, @NonNull AppCompatImageButton ibChatRoom,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvDebugTag) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.ibChatRoom = ibChatRoom;
        this.recyclerView = recyclerView;
        this.tvDebugTag = tvDebugTag;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because addView is called on it.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the returned view is the layout root rather than the
        // parent, which bind needs for its cast.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A null lookup breaks out here, skipping the return with id left at the failed lookup.
        // For example, a missing recycler_view leaves id as R.id.recycler_view.
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.ib_chat_room;
            AppCompatImageButton ibChatRoom = rootView.findViewById(id);
            if (ibChatRoom == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_debug_tag;
            AppCompatTextView tvDebugTag = rootView.findViewById(id);
            if (tvDebugTag == null) {
                break missingId;
            }

            return new ActivityMainBinding((FrameLayout) rootView, fragmentContainer, ibChatRoom,
                    recyclerView, tvDebugTag);
        }
        // getResourceName throws Resources.NotFoundException for an id these resources do not
        // know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
