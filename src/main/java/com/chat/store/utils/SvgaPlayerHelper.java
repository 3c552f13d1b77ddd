/*
 * Plays SVGA animations from URLs one at a time in a full-screen overlay added to the activity,
 * and queues requests that arrive while one is busy. play either starts an asynchronous decode or,
 * when busy, appends the path to the queue. Every way a play can end (finishing, a decode error or
 * an unparseable URL) clears the busy flag and starts the next queued path. The busy flag and the
 * queue are shared between play and the callbacks, with no locking around them.
 */
package com.chat.store.utils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chat.store.R;
import com.chat.store.base.BaseSuperActivity;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;

public class SvgaPlayerHelper {
    /**
     * First-in, first-out list of paths waiting for the current animation; added at the tail and
     * taken from the head.
     */
    private final LinkedList<String> mPaths = new LinkedList<>();
    private final BaseSuperActivity mActivity;
    private final SVGAImageView mSvgaImageView;
    /**
     * True from the start of a decode until the animation finishes or the decode fails; it decides
     * whether play starts a path or queues it.
     */
    private boolean mIsPlayer;

    public SvgaPlayerHelper(BaseSuperActivity activity) {
        mActivity = activity;
        // The root content view is passed only so layout params can be resolved; attachToRoot is
        // false because addContentView attaches it full-size on the next line.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.view_svga_player, (ViewGroup) activity.getRootContentView(), false);
        activity.addContentView(rootView, new ViewGroup.LayoutParams(-1, -1));
        mSvgaImageView = rootView.findViewById(R.id.svga_image);
        mSvgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // The flag must be cleared before play(poll), or the next path would be queued
                // again instead of started.
                mIsPlayer = false;
                String poll = mPaths.pollFirst();
                if (poll != null) {
                    play(poll);
                }
            }

            @Override
            public void onRepeat() {
                // Stopping at the first repeat makes each animation play a single time; passing
                // true also clears the last drawn frame.
                mSvgaImageView.stopAnimation(true);
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    public void play(String path) {
        // A null or empty path is dropped: it is neither queued nor played.
        if (TextUtils.isEmpty(path)) return;
        // Example: play(A) then play(B) decodes A and queues B; when A finishes, B is polled and
        // played.
        if (mIsPlayer) {
            mPaths.addLast(path);
            return;
        }
        mIsPlayer = true;
        try {
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(path), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    mSvgaImageView.setVideoItem(svgaVideoEntity);
                    mSvgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                    // A failed decode skips straight to the next queued path.
                    mIsPlayer = false;
                    String poll = mPaths.pollFirst();
                    if (poll != null) {
                        play(poll);
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // new URL throws before any decode starts, so the same skip-to-next step is needed
            // here.
            mIsPlayer = false;
            String poll = mPaths.pollFirst();
            if (poll != null) {
                play(poll);
            }
        }
    }
}
