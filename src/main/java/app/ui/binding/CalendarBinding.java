/*
 * Inflates the calendar dialog layout and resolves its seven child views by resource id into final
 * fields. It fails with an exception naming the first id that is absent. Only inflate checks the
 * lookups; the public constructor does no checking of its own. getRoot and getRootLayout return
 * the same RelativeLayout under two declared types.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;

public final class CalendarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public CalendarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftIcon,
      @NonNull CalendarView calendar, @NonNull ImageView rightIcon, @NonNull ImageView closeIcon,
      @NonNull Button confirmButton, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.calendar = calendar;
    this.rightIcon = rightIcon;
    this.closeIcon = closeIcon;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The root under the name SimpleCalendarDialogView reads. */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the caller decides when the root joins parent; a non-null parent
    // still supplies the root's layout params.
    View root = inflater.inflate(2131558461, parent, false);
    // id always holds the id of the most recent lookup, so when one fails, the code after the
    // block can name exactly that view.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor call and
    // falls through to the exception below. Reaching the return means all seven views were found.
    missingId: {
      id = 2131362058;
      ImageView leftIcon = ViewBindings.findChildViewById(root, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131362268;
      CalendarView calendar = ViewBindings.findChildViewById(root, id);
      if (calendar == null) {
        break missingId;
      }

      id = 2131362372;
      ImageView rightIcon = ViewBindings.findChildViewById(root, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131363620;
      ImageView closeIcon = ViewBindings.findChildViewById(root, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131363621;
      Button confirmButton = ViewBindings.findChildViewById(root, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast requires the inflated layout's top element to be a RelativeLayout; otherwise
      // ClassCastException is thrown here, before the remaining lookups run.
      RelativeLayout rootLayout = (RelativeLayout) root;

      id = 2131364464;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365024;
      TextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new CalendarBinding(rootLayout, leftIcon, calendar, rightIcon, closeIcon,
          confirmButton, titleText, subtitleText);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message
    // identifies the layout entry to inspect.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
