/*
 * Wraps every activity content view inside a shared action bar layout and lets subclasses drive
 * the bar's title, navigation button, trailing sub button or sub text, and options menu. Each
 * setContentView variant inflates the bar layout, puts the caller's content in its inner container
 * and raises a flag. onContentChanged, which the framework calls once the content is set, then
 * looks up the bar's views, wires their clicks and replays whatever the setters stored earlier.
 * Each setter records its value in a field and touches a view only when that view already exists,
 * so setters may be called before or after setContentView.
 */
package com.chat.store.base;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;

import com.chat.store.R;
import com.chat.store.databinding.ActivityActionBarBinding;
import com.chat.store.utils.StringUtil;
import com.chat.store.widget.ActionBarLayout;

import java.util.Objects;

public class ActionBarActivity extends FullScreenActivity {

    private TextView mActionbarTitle;
    private TextView mActionbarSubText;
    private ImageButton mActionNavigation;
    private ImageButton mActionbarSubButton;
    private ActionBarLayout mActionBarLayout;

    private FrameLayout mContentContainer;
    /**
     * Set just before the bar layout is installed and cleared by onContentChanged, so the view
     * lookup and state replay run once per installed layout and not on later content changes.
     */
    private boolean mIsWrapInLayout;

    /**
     * Color.WHITE doubles as the not-set value: onContentChanged reapplies the color only when it
     * differs, otherwise leaving the layout's own background in place.
     */
    private int mActionbarBackgroundColor = Color.WHITE;
    private CharSequence mTitle;
    private CharSequence mSubText;
    private int mSubDrawableRes;
    private int mSubColorFilter;
    /**
     * True when the last sub call was the text variant; setActionbarSubVisibility uses it to
     * decide which of the sub button and the sub text may be shown.
     */
    private boolean mSubShowsText;

    //Navigation
    private boolean mNavigationVisible = true;
    /**
     * Used for the navigation button when it was set before the layout binds; with none stored,
     * the button falls back to onBackPressed.
     */
    private View.OnClickListener mNavigationClickListener;
    private int mNavigationIconRes;

    //Actionbar
    private boolean mActionbarVisibility = true;
    private boolean mActionbarSubVisibility = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarContent(false);
    }

    @Override
    public final void setContentView(@LayoutRes int layoutResID) {
        // All setContentView variants funnel through wrapInLayout and are final, so a subclass
        // cannot replace the wrapping and its content always ends up under the action bar.
        super.setContentView(wrapInLayout(layoutResID, null, null));
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(wrapInLayout(0, view, null));
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInLayout(0, view, params));
    }

    /**
     * Overload for FrameLayout params, which are handed unchanged to the inner FrameLayout
     * container.
     */
    public final void setContentView(View view, FrameLayout.LayoutParams params) {
        super.setContentView(wrapInLayout(0, view, params));
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if (mIsWrapInLayout) {
            mIsWrapInLayout = false;
            mActionBarLayout = findViewById(R.id.action_bar_container);
            mActionNavigation = findViewById(R.id.ib_actionbar_back);
            if (Objects.nonNull(mNavigationClickListener)) {
                mActionNavigation.setOnClickListener(mNavigationClickListener);
            } else {
                // No listener was stored before binding, so the navigation button acts as a back
                // press.
                mActionNavigation.setOnClickListener((View v) -> onBackPressed());
            }
            mActionbarTitle = findViewById(R.id.tv_actionbar_title);
            mContentContainer = findViewById(R.id.fl_main_content_container);
            mActionbarSubButton = findViewById(R.id.ib_actionbar_sub);
            mActionbarSubText = findViewById(R.id.tv_actionbar_sub);
            // Both sub views route to the same overridable hook, so a subclass handles the icon
            // and text variants in one place.
            mActionbarSubButton.setOnClickListener(this::onActionbarSubClick);
            mActionbarSubText.setOnClickListener(this::onActionbarSubClick);

            if (mActionbarBackgroundColor != Color.WHITE) {
                setActionBarBackgroundColor(mActionbarBackgroundColor);
            }

            if (Objects.nonNull(mTitle)) {
                setTitle(mTitle);
            }

            // The drawable is replayed before the text; if both were stored, the text call runs
            // last and hides the button, so the text view is what stays visible.
            if(mSubDrawableRes != 0){
                setActionbarSubRes(mSubDrawableRes, mSubColorFilter);
            }

            if (Objects.nonNull(mSubText)) {
                setActionbarSubRes(mSubText);
            }

            // Only the hidden case needs replaying, because the bar is left as inflated when it
            // should be visible.
            if (!mActionbarVisibility) {
                mActionBarLayout.setVisibility(View.GONE);
            }

            // Replayed unconditionally, so a navigation state stored before binding, visible or
            // not, reaches the new button.
            setNavigationVisible(mNavigationVisible);
            if (mNavigationIconRes != 0) {
                setNavigationIcon(mNavigationIconRes);
            }


            ActionMenuView actionMenuView = findViewById(R.id.action_menu_view);
            // A subclass fills the menu and returns true; the default returns false and leaves the
            // menu view untouched. With two items added, for example, the view becomes VISIBLE;
            // with none it is GONE. Item clicks go to onOptionsItemSelected.
            if (this.onCreateOptionsMenu(actionMenuView.getMenu())) {
                actionMenuView.setVisibility(actionMenuView.getMenu().size() > 0 ? View.VISIBLE : View.GONE);
                actionMenuView.setOnMenuItemClickListener(this::onOptionsItemSelected);
            }
        }
    }

    private View wrapInLayout(@LayoutRes int layoutRes, View view, ViewGroup.LayoutParams params) {
        mIsWrapInLayout = true;
        // The binding's root becomes the window content; the caller's layout or view is placed
        // inside flMainContentContainer.
        ActivityActionBarBinding layoutBinding = ActivityActionBarBinding.inflate(getLayoutInflater());
        if (layoutRes != 0) {
            // Inflated with attachToRoot true, so the caller layout's root params are resolved
            // against the container.
            LayoutInflater.from(this).inflate(layoutRes, layoutBinding.flMainContentContainer, true);
        }
        if (Objects.nonNull(view)) {
            if (params != null) {
                layoutBinding.flMainContentContainer.addView(view, params);
            } else {
                // Without params, addView gives the view the container's default params.
                layoutBinding.flMainContentContainer.addView(view);
            }
        }
        return layoutBinding.getRoot();
    }

    protected final void setActionBarBackgroundColor(@ColorInt int color) {
        mActionbarBackgroundColor = color;
        if (mActionBarLayout != null) {
            mActionBarLayout.setBackgroundColor(color);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mActionbarTitle != null) {
            mActionbarTitle.setText(title);
        }
        // Stored even when no title view exists yet, so the replay in onContentChanged and
        // getActionTitle both see the latest title.
        mTitle = title;
    }

    @Override
    public void setTitle(int titleId) {
        this.setTitle(StringUtil.getString(titleId));
    }

    public String getActionTitle() {
        return null != mTitle ? mTitle.toString() : null;
    }

    protected final void setActionbarSubRes(@DrawableRes int subResId) {
        setActionbarSubRes(subResId, 0);
    }

    protected final void setActionbarSubRes(@DrawableRes int subResId, @ColorInt int colorFilter) {
        // The resource and the filter are stored, and both are replayed after the layout binds.
        mSubDrawableRes = subResId;
        mSubColorFilter = colorFilter;
        mSubShowsText = false;
        if (Objects.nonNull(mActionbarSubButton)) {
            // The button honours the stored sub visibility, and the text view is hidden, since
            // only one sub variant shows at a time.
            mActionbarSubButton.setVisibility(mActionbarSubVisibility ? View.VISIBLE : View.GONE);
            mActionbarSubButton.setImageResource(subResId);
            mActionbarSubButton.setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);
        }
        if (Objects.nonNull(mActionbarSubText)) {
            mActionbarSubText.setVisibility(View.GONE);
        }
    }

    protected final void setActionbarSubRes(CharSequence subText) {
        mSubText = subText;
        mSubShowsText = true;
        if (Objects.nonNull(mActionbarSubButton)) {
            // Mirror of the drawable variant: the button is hidden and the text view shows only
            // while sub visibility is on.
            mActionbarSubButton.setVisibility(View.GONE);
        }
        if (Objects.nonNull(mActionbarSubText)) {
            mActionbarSubText.setVisibility(mActionbarSubVisibility ? View.VISIBLE : View.GONE);
            mActionbarSubText.setText(subText);
        }
    }

    protected final void setActionbarSubVisibility(boolean visibility) {
        mActionbarSubVisibility = visibility;
        if (Objects.nonNull(mActionbarSubButton)) {
            // Example: after setActionbarSubRes("Save"), a call with true leaves the text VISIBLE
            // and the button GONE; a call with false hides both.
            mActionbarSubButton.setVisibility(visibility && !mSubShowsText ? View.VISIBLE : View.GONE);
        }

        if (Objects.nonNull(mActionbarSubText)) {
            mActionbarSubText.setVisibility(visibility && mSubShowsText ? View.VISIBLE : View.GONE);
        }
    }

    protected final void setActionbarVisibility(boolean visibility) {
        // Acts only on a change, so repeated calls with the same value do nothing.
        if (mActionbarVisibility != visibility) {
            mActionbarVisibility = visibility;
            if (mActionBarLayout != null) {
                mActionBarLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
            }
        }
    }

    //Navigation

    protected final void setNavigationVisible(boolean navigationVisible) {
        mNavigationVisible = navigationVisible;
        if (Objects.nonNull(mActionNavigation)) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            mActionNavigation.setVisibility(navigationVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    protected final void setNavigationIcon(@DrawableRes int iconRes) {
        mNavigationIconRes = iconRes;
        if (Objects.nonNull(mActionNavigation)) {
            mActionNavigation.setImageResource(iconRes);
        }
    }

    protected final void setNavigationClickListener(View.OnClickListener clickListener) {
        mNavigationClickListener = clickListener;
        if (Objects.nonNull(mActionNavigation)) {
            mActionNavigation.setOnClickListener(clickListener);
        }
    }

    /**
     * @return action bar container
     */
    @Override
    protected View getActionBarLayout() {
        return mActionBarLayout;
    }

    /**
     * Installs the bare bar layout when no content has been set yet. It calls the parent's
     * setContentView directly, so nothing is wrapped, and the raised flag makes onContentChanged
     * find mContentContainer before it is returned here.
     */
    protected ViewGroup getContentContainer() {
        if (mContentContainer == null) {
            mIsWrapInLayout = true;
            super.setContentView(R.layout.activity_action_bar);
        }
        return mContentContainer;
    }

    /**
     * Empty hook for clicks on either sub view; subclasses override it to react.
     */
    protected void onActionbarSubClick(@NonNull View v) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The standard home item finishes the activity; every other item is reported as unhandled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
