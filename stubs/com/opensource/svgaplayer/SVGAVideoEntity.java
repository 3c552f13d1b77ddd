// Stand-in for SVGAPlayer-Android's SVGAVideoEntity: a decoded movie, reduced to its timing (the
// frames themselves are not drawn by this stand-in).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final int mFps;
    final int mFrames;

    SVGAVideoEntity(int fps, int frames) {
        mFps = fps;
        mFrames = frames;
    }
}
