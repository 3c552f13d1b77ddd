/*
 * Turns bracketed emoji tags in chat text into inline images loaded from the app's bundled assets.
 * A fixed table maps each English tag to a second bracketed name, and that name plus ".png" under
 * the emoji asset folder is the image file. getValue offers the tag itself as the second candidate
 * when the table has no entry for it. The pattern methods find bracketed runs in text, load a
 * drawable for each through getIconDrawable, and attach an ImageSpan over the run, leaving the
 * characters in place. The table and key list are filled once in the static initializer and only
 * read after that.
 */
package com.chat.store.utils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.chat.store.MainApplication;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtil {
    /**
     * Maps each tag to its asset name. LinkedHashMap keeps insertion order, so the order of the
     * put calls below is the order getNames returns.
     */
    private static final Map<String, String> sMap = new LinkedHashMap<>();
    /**
     * Holds the map's keys in that same order. It is built once, at the end of the static block.
     */
    private static final List<String> sKey = new ArrayList<>();

    static {
        sMap.put("[Grin]", "[齜牙]");
        sMap.put("[Naughty]", "[調皮]");
        sMap.put("[Sweat]", "[流汗]");
        sMap.put("[Snicker]", "[偷笑]");
        sMap.put("[Goodbye]", "[再見]");
        sMap.put("[Beat]", "[敲打]");
        sMap.put("[Wipesweat]", "[擦汗]");
        sMap.put("[Pig]", "[豬頭]");
        sMap.put("[Rose]", "[玫瑰]");
        sMap.put("[Tears]", "[流淚]");
        sMap.put("[Cry]", "[大哭]");
        sMap.put("[Hush]", "[噓]");
        sMap.put("[Cool]", "[酷]");
        sMap.put("[Crazy]", "[抓狂]");
        sMap.put("[Wronged]", "[委屈]");
        sMap.put("[Poop]", "[便便]");
        sMap.put("[Bomb]", "[炸彈]");
        sMap.put("[Kitchenknife]", "[菜刀]");
        sMap.put("[Cute]", "[可愛]");
        sMap.put("[Sexy]", "[色]");
        sMap.put("[Shyness]", "[害羞]");
        sMap.put("[Proud]", "[得意]");
        sMap.put("[Threwup]", "[吐]");
        sMap.put("[Smile]", "[微笑]");
        sMap.put("[Angry]", "[怒]");
        sMap.put("[Embarrassment]", "[尷尬]");
        sMap.put("[Panic]", "[驚恐]");
        sMap.put("[Coldsweat]", "[冷汗]");
        sMap.put("[Heart]", "[愛心]");
        sMap.put("[Showlove]", "[示愛]");
        sMap.put("[Disdain]", "[白眼]");
        sMap.put("[Arrogant]", "[傲慢]");
        sMap.put("[Sad]", "[難過]");
        sMap.put("[Surprise]", "[驚訝]");
        sMap.put("[Doubt]", "[疑問]");
        sMap.put("[Sleepy]", "[困]");
        sMap.put("[Mwah]", "[麼麼噠]");
        sMap.put("[Laugh]", "[憨笑]");
        sMap.put("[Love]", "[愛情]");
        sMap.put("[Unhappy]", "[衰]");
        sMap.put("[Squirming]", "[撇嘴]");
        sMap.put("[Insidious]", "[陰險]");
        sMap.put("[Struggle]", "[奮鬥]");
        sMap.put("[Daze]", "[發呆]");
        sMap.put("[Humright]", "[右哼哼]");
        sMap.put("[Hug]", "[抱抱]");
        sMap.put("[Smirk]", "[壞笑]");
        sMap.put("[Blowkiss]", "[飛吻]");
        sMap.put("[Despise]", "[鄙視]");
        sMap.put("[Gosh]", "[暈]");
        sMap.put("[Soldier]", "[大兵]");
        sMap.put("[Pitful]", "[可憐]");
        sMap.put("[Strong]", "[強]");
        sMap.put("[Weak]", "[弱]");
        sMap.put("[Handshake]", "[握手]");
        sMap.put("[Victory]", "[勝利]");
        sMap.put("[Holdfists]", "[抱拳]");
        sMap.put("[Wither]", "[凋謝]");
        sMap.put("[Rice]", "[米飯]");
        sMap.put("[Cake]", "[蛋糕]");
        sMap.put("[Watermelon]", "[西瓜]");
        sMap.put("[Beer]", "[啤酒]");
        sMap.put("[Ladybug]", "[瓢蟲]");
        sMap.put("[Comehere]", "[勾引]");
        sMap.put("[OK]", "[OK]");
        sMap.put("[Loveyou]", "[愛你]");
        sMap.put("[Coffee]", "[咖啡]");
        sMap.put("[Moon]", "[月亮]");
        sMap.put("[Knife]", "[刀]");
        sMap.put("[Trembling]", "[發抖]");
        sMap.put("[Poor]", "[差勁]");
        sMap.put("[Fist]", "[拳頭]");
        sMap.put("[Heartbroken]", "[心碎了]");
        sMap.put("[Sun]", "[太陽]");
        sMap.put("[Gift]", "[禮物]");
        sMap.put("[Ball]", "[皮球]");
        sMap.put("[Skeleton]", "[骷髏]");
        sMap.put("[Wave]", "[揮手]");
        sMap.put("[Lightning]", "[閃電]");
        sMap.put("[Hungry]", "[飢餓]");
        sMap.put("[Curse]", "[咒罵]");
        sMap.put("[Tortured]", "[折磨]");
        sMap.put("[Picknose]", "[摳鼻]");
        sMap.put("[Applaud]", "[鼓掌]");
        sMap.put("[Embarrassing]", "[糗大了]");
        sMap.put("[Humleft]", "[左哼哼]");
        sMap.put("[Yawn]", "[打哈欠]");
        sMap.put("[Wantcry]", "[快哭了]");
        sMap.put("[Scare]", "[嚇]");
        sMap.put("[Basketball]", "[籃球]");
        sMap.put("[Pingpong]", "[乒乓]");
        sMap.put("[NO]", "[NO]");
        sMap.put("[Jump]", "[跳跳]");
        sMap.put("[Annoyed]", "[惱火]");
        sMap.put("[Around]", "[轉圈]");
        sMap.put("[Kowtow]", "[磕頭]");
        sMap.put("[Turnaround]", "[回頭]");
        sMap.put("[Jumprope]", "[跳繩]");
        sMap.put("[Excited]", "[激動]");
        sMap.put("[Hiphop]", "[街舞]");
        sMap.put("[Sendakiss]", "[獻吻]");
        sMap.put("[Leftwave]", "[左太極]");
        sMap.put("[Rightwave]", "[右太極]");
        sMap.put("[Shutup]", "[閉嘴]");
        sMap.put("[Cat]", "[貓咪]");
        sMap.put("[DoubleHappiness]", "[紅雙喜]");
        sMap.put("[Firecracker]", "[鞭炮]");
        sMap.put("[Redlantern]", "[紅燈籠]");
        sMap.put("[Mahjong]", "[麻將]");
        sMap.put("[Microphone]", "[麥克風]");
        sMap.put("[Giftbag]", "[禮品袋]");
        sMap.put("[Envelope]", "[信封]");
        sMap.put("[Chess]", "[象棋]");
        sMap.put("[Ribbon]", "[彩帶]");
        sMap.put("[Candle]", "[蠟燭]");
        sMap.put("[Tendons]", "[爆筋]");
        sMap.put("[Lollipop]", "[棒棒糖]");
        sMap.put("[Babybottle]", "[奶瓶]");
        sMap.put("[Noodle]", "[麵條]");
        sMap.put("[Banana]", "[香蕉]");
        sMap.put("[Airplane]", "[飛機]");
        sMap.put("[LocomotiveLeft]", "[左車頭]");
        sMap.put("[Car]", "[車廂]");
        sMap.put("[LocomotiveRright]", "[右車頭]");
        sMap.put("[Cloud]", "[多雲]");
        sMap.put("[Rain]", "[下雨]");
        sMap.put("[Money]", "[鈔票]");
        sMap.put("[Panda]", "[熊貓]");
        sMap.put("[Lamp]", "[燈泡]");
        sMap.put("[Windmill]", "[風車]");
        sMap.put("[Clock]", "[鬧鐘]");
        sMap.put("[Umbrella]", "[雨傘]");
        sMap.put("[Colorball]", "[彩球]");
        sMap.put("[Diamondring]", "[鑽戒]");
        sMap.put("[Sofa]", "[沙發]");
        sMap.put("[Paper]", "[紙巾]");
        sMap.put("[Pistol]", "[手槍]");
        sMap.put("[Frog]", "[青蛙]");
        // This runs after every put, so sKey holds all the tags. A put placed after this line
        // would be in sMap but missing from getNames.
        sKey.addAll(sMap.keySet());
    }

    private EmojiUtil() {
    }

    //获取表情名称
    public static List<String> getNames() {
        // Returns a new copy, so callers can reorder or edit the list without touching the shared
        // sKey.
        return new ArrayList<>(sKey);
    }

    private static String getValue(String key) {
        // Looks up the asset name for a tag and passes ObjUtil.firstNotNull the mapped name first
        // and the tag itself second, so the tag is offered whenever sMap has no entry.
        return ObjUtil.firstNotNull(sMap.get(key), key);
    }

    //获取表情图片路径
    public static String getIconPath(String icon) {
        // Builds a URL that points into the APK assets, for example the assets path emoji/
        // followed by the name mapped from "[Smile]" and ".png". It does not check that the asset
        // exists.
        return "file:///android_asset/emoji/" + getValue(icon) + ".png";
    }

    //获取表情图片Drawable
    public static Drawable getIconDrawable(String icon) {
        Drawable drawable = null;
        try {
            // Opens the same emoji/<name>.png asset through the application's AssetManager. A
            // missing asset throws, the catch below swallows it, and the method returns null.
            InputStream svg = MainApplication.getApplication().getAssets().open("emoji/" + getValue(icon) + ".png");
            // createFromStream can return null when the data cannot be decoded, which also ends as
            // a null result.
            Drawable loaded = Drawable.createFromStream(svg, null);
            svg.close();
            // The result is assigned only after close succeeds, so a failure while closing also
            // yields null.
            drawable = loaded;
        } catch (Exception e) {
        }
        // Null means the icon could not be loaded. No bounds are set here, so pattern sets them
        // itself before use.
        return drawable;
    }

    //获取表情图片Drawable
    public static Drawable requireIconDrawable(String icon) {
        // Passes a blank ColorDrawable as the second candidate to firstNotNull, next to the
        // possibly null loaded icon.
        return ObjUtil.firstNotNull(getIconDrawable(icon), new ColorDrawable());
    }

    //获取表情图片Drawable
    public static Drawable getIconDrawable(String icon, int height) {
        Drawable drawable = null;
        try {
            InputStream svg = MainApplication.getApplication().getAssets().open("emoji/" + getValue(icon) + ".png");
            Drawable loaded = Drawable.createFromStream(svg, null);
            svg.close();
            // Scales to the requested height and keeps the aspect ratio: a 96x64 image at height
            // 30 gets width 96*30/64 = 45. Multiplying before dividing keeps integer precision. A
            // zero intrinsic height or a null decode throws here, lands in the catch, and returns
            // null.
            loaded.setBounds(0, 0, loaded.getIntrinsicWidth() * height / loaded.getIntrinsicHeight(), height);
            drawable = loaded;
        } catch (Exception e) {
        }
        return drawable;
    }

    //获取表情图片Drawable
    public static Drawable requireIconDrawable(String icon, int height) {
        // Works like the one-argument require variant but uses the height-scaled load.
        return ObjUtil.firstNotNull(getIconDrawable(icon, height), new ColorDrawable());
    }

    /**
     * Draws tags as images at their intrinsic pixel size. Null or empty text is returned as is;
     * otherwise a new SpannableStringBuilder is returned and the input is left unchanged.
     */
    public static CharSequence pattern(CharSequence text) {
        if (TextUtils.isEmpty(text))
            return text;
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // The non-greedy match runs from a '[' to the nearest ']'. "hi [Smile][x]" gives "[Smile]"
        // and then "[x]", but "[[Smile]" is one match starting at the first bracket, so it finds
        // no image. The pattern is compiled on every call.
        Matcher matcher = Pattern.compile("(\\[(.*?)])").matcher(spannable);
        while (matcher.find()) {
            String group = matcher.group().trim();
            Drawable icon = getIconDrawable(group);
            // Runs with no loadable icon stay as plain text.
            if (icon != null) {
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                // Setting spans does not change the characters, so the matcher's positions stay
                // valid while the loop continues. The span covers the whole tag, so the image is
                // drawn in place of the tag text.
                spannable.setSpan(new ImageSpan(icon), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Works like pattern(CharSequence) but sizes each image to the view's line height so it
     * matches the text. The view is only read, never changed.
     */
    public static CharSequence pattern(TextView textView, CharSequence text) {
        if (TextUtils.isEmpty(text))
            return text;
        int height = textView.getLineHeight();
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        Matcher matcher = Pattern.compile("(\\[(.*?)])").matcher(spannable);
        while (matcher.find()) {
            String group = matcher.group().trim();
            // The height-scaled loader already sets bounds, so no setBounds call is needed here.
            Drawable icon = EmojiUtil.getIconDrawable(group, height);
            if (icon != null) {
                spannable.setSpan(new ImageSpan(icon), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
