/*
 * Maps layout resource ids and root-view tags to generated binding classes for nine layouts.
 * getLayoutId turns a tag such as "layout/menu_top_0" into its layout id, and getDataBinder
 * switches on that id to call the matching binding class's static bind method on the given root
 * view and component. convertBrIdToString maps a binding-variable index back to its name through a
 * fixed key table whose only entry is "_all".
 */
package android.databinding;

import android.view.View;

import com.melsalin.tubazy.R;
import com.melsalin.tubazy.databinding.ActionbarBinding;
import com.melsalin.tubazy.databinding.ActivityMainBinding;
import com.melsalin.tubazy.databinding.ActivityMusicBinding;
import com.melsalin.tubazy.databinding.MenuDrawerBinding;
import com.melsalin.tubazy.databinding.MenuSideBinding;
import com.melsalin.tubazy.databinding.MenuTopBinding;
import com.melsalin.tubazy.databinding.ScreenCropperBinding;
import com.melsalin.tubazy.databinding.ScreenErrorBinding;
import com.melsalin.tubazy.databinding.ScreenSplashBinding;

class DataBinderMapper {
  /**
   * Binding-variable names indexed by numeric id; index 0 holds "_all", matching the single
   * constant in BR.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"};
  }

  static final int TARGET_MIN_SDK = android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
  public DataBinderMapper() {
  }

  /**
   * Returns null for any layoutId outside the nine handled here, so callers must expect null for
   * layouts without a binding.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
      case R.layout.actionbar: {
        return ActionbarBinding.bind(view, bindingComponent);
      }
      case R.layout.screen_splash: {
        return ScreenSplashBinding.bind(view, bindingComponent);
      }
      case R.layout.menu_drawer: {
        return MenuDrawerBinding.bind(view, bindingComponent);
      }
      case R.layout.screen_cropper: {
        return ScreenCropperBinding.bind(view, bindingComponent);
      }
      case R.layout.screen_error: {
        return ScreenErrorBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_music: {
        return ActivityMusicBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_main: {
        return ActivityMainBinding.bind(view, bindingComponent);
      }
      case R.layout.menu_top: {
        return MenuTopBinding.bind(view, bindingComponent);
      }
      case R.layout.menu_side: {
        return MenuSideBinding.bind(view, bindingComponent);
      }
    }
    return null;
  }

  /**
   * No layout here is handled as a multi-root layout, so this overload returns null for every id.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Returns 0 for a null or unrecognised tag; 0 is never a valid Android resource id, so callers
   * can read it as "no match".
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Switching on the hash narrows the tag to one candidate, but each case still calls equals
    // because different strings can share a hash code; a mismatch breaks out to the final return
    // of 0.
    final int code = tag.hashCode();
    switch(code) {
      case -1222731541: {
        if(tag.equals("layout/menu_top_0")) {
          return R.layout.menu_top;
        }
        break;
      }
      case -635932387: {
        if(tag.equals("layout/menu_drawer_0")) {
          return R.layout.menu_drawer;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
        break;
      }
      case 668904233: {
        if(tag.equals("layout/actionbar_0")) {
          return R.layout.actionbar;
        }
        break;
      }
      case 715507395: {
        if(tag.equals("layout/menu_side_0")) {
          return R.layout.menu_side;
        }
        break;
      }
      case 833118123: {
        if(tag.equals("layout/activity_music_0")) {
          return R.layout.activity_music;
        }
        break;
      }
      case 1108558955: {
        if(tag.equals("layout/screen_error_0")) {
          return R.layout.screen_error;
        }
        break;
      }
      case 970425830: {
        if(tag.equals("layout/screen_splash_0")) {
          return R.layout.screen_splash;
        }
        break;
      }
      case 1152691504: {
        if(tag.equals("layout/screen_cropper_0")) {
          return R.layout.screen_cropper;
        }
        break;
      }
    }
    return 0;
  }

  String convertBrIdToString(int id) {
    // Any id outside the one-entry table, negative or 1 and above, gives null instead of an
    // ArrayIndexOutOfBoundsException; id 0 gives "_all".
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }
}
