/*
 * Layout-inflater factory that builds views by reflection and then rewrites their text from
 * resource ids. Bare tag names are tried with the android.widget., android.view. and
 * android.webkit. prefixes in that order, six platform widgets are swapped for AppCompat
 * counterparts, and constructors are cached in a static map keyed by the final class name. After
 * creation, ToggleButton labels and TextView text and hint are re-read through
 * StringUtil.getString from the XML attributes' resource ids, caps are turned off, and exact
 * password input types get the password transformation. A null result from either onCreateView
 * leaves creation to the LayoutInflater.
 */
package com.chat.store.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.chat.store.utils.ObjUtil;
import com.chat.store.utils.StringUtil;

import java.lang.reflect.Constructor;

public class BaseInflaterFactory implements LayoutInflater.Factory2 {
    /**
     * The (Context, AttributeSet) signature that XML-inflated views expose.
     */
    private static final Class<?>[] mConstructorSignature = new Class<?>[]{Context.class, AttributeSet.class};
    /**
     * Static, so a constructor found once is shared by every factory instance; failed lookups are
     * not stored and are retried on each inflation.
     */
    private static final ArrayMap<String, Constructor<? extends View>> mConstructorMap = new ArrayMap<>();
    private final String[] prefixes = new String[]{"android.widget.", "android.view.", "android.webkit."};

    @Override
    public View onCreateView(@NonNull View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // Prefix lookup returns null for names containing a dot, which then go straight to
        // createView unchanged.
        View view = createViewFormTag(name, context, attrs);
        if (null == view) {
            view = createView(name, context, attrs);
        }

        if (null != view) {
            if (view instanceof ToggleButton) {
                ToggleButton button = (ToggleButton) view;

                // The label looked up from the textOff resource id is passed to
                // ObjUtil.firstNotNull ahead of the button's current label.
                TypedArray at1 = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textOff});
                String textOff = ObjUtil.firstNotNull(StringUtil.getString(at1.getResourceId(0, 0)), button.getTextOff().toString());
                button.setTextOff(textOff);
                at1.recycle();

                TypedArray at2 = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textOn});
                String textOn = ObjUtil.firstNotNull(StringUtil.getString(at2.getResourceId(0, 0)), button.getTextOn().toString());
                button.setTextOn(textOn);
                at2.recycle();

                // Applies the label matching the current checked state to the displayed text.
                button.setText(button.isChecked() ? textOn : textOff);
            }

            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // Every TextView subclass, including buttons and edit texts, gets all caps turned
                // off.
                textView.setAllCaps(false);

                // Index 0 is text and index 1 is hint, matching this array's order; getResourceId
                // yields 0 for an absent attribute or a literal string, and the view's text or
                // hint is replaced only when the lookup returns non-empty text.
                TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});

                String text = StringUtil.getString(typedArray.getResourceId(0, 0));
                if (!TextUtils.isEmpty(text)) {
                    textView.setText(text);
                }

                String hint = StringUtil.getString(typedArray.getResourceId(1, 0));
                if (!TextUtils.isEmpty(hint)) {
                    textView.setHint(hint);
                }

                if (view instanceof EditText) {
                    EditText editText = (EditText) view;
                    int inputType = editText.getInputType();
                    // Only these exact class and variation combinations match; a password type
                    // carrying extra flags falls through unchanged.
                    switch (inputType) {
                        case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD:
                        case InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD:
                        case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD:
                            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            break;
                    }
                }

                typedArray.recycle();
            }
        }

        return view;
    }

    /**
     * Null when no constructor is found or construction throws, which lets the caller try the next
     * prefix or leave creation to the inflater.
     */
    private View createView(String name, Context context, AttributeSet attrs) {
        Constructor<? extends View> constructor = findConstructor(context, name);

        View view = null;
        try {
            if (null != constructor) {
                view = constructor.newInstance(context, attrs);
            }
        } catch (Throwable ignore) {
        }

        return view;
    }

    private Constructor<? extends View> findConstructor(Context context, String name) {
        // Also applies to names built from bare tags, e.g. tag "Button" becomes
        // "android.widget.Button" and then AppCompatButton.
        if (name.equals("android.widget.Button")) {
            name = "androidx.appcompat.widget.AppCompatButton";
        }
        if (name.equals("android.widget.TextView")) {
            name = "androidx.appcompat.widget.AppCompatTextView";
        }
        if (name.equals("android.widget.ImageView")) {
            name = "androidx.appcompat.widget.AppCompatImageView";
        }
        if (name.equals("android.widget.ImageButton")) {
            name = "androidx.appcompat.widget.AppCompatImageButton";
        }
        if (name.equals("android.widget.EditText")) {
            name = "androidx.appcompat.widget.AppCompatEditText";
        }
        if (name.equals("android.widget.RadioButton")) {
            name = "androidx.appcompat.widget.AppCompatRadioButton";
        }

        Constructor<? extends View> constructor = mConstructorMap.get(name);
        try {
            if (null == constructor) {
                // Loaded through the context's class loader; asSubclass throws for a non-View
                // class, which the catch turns into null just like a missing class or constructor.
                Class<? extends View> viewClass = context.getClassLoader().loadClass(name).asSubclass(View.class);

                constructor = viewClass.getConstructor(mConstructorSignature);

                mConstructorMap.put(name, constructor);
            }
        } catch (Throwable ignore) {
            return null;
        }

        return constructor;
    }

    private View createViewFormTag(String name, Context context, AttributeSet attrs) {
        if (-1 != name.indexOf('.')) {
            return null;
        }

        View view = null;
        // The first prefix that yields a view wins, e.g. "WebView" finds no class under
        // android.widget. or android.view. and is built as android.webkit.WebView.
        for (String prefix : prefixes) {
            view = createView(prefix + name, context, attrs);
            if (null != view) {
                break;
            }
        }

        return view;
    }

    /**
     * The parentless variant always returns null, so those calls use the inflater's own creation.
     */
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return null;
    }
}
