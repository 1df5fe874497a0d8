/*
 * Bundles the views of an editable form: nine EditText inputs, a PowerSpinnerView selector, a
 * submit button, thirteen TextViews and a nested ToolbarBinding for the top bar. The constructor
 * stores every argument unchanged in its matching public final field, and getRoot returns the
 * LinearLayout root, so callers read and fill the form through these fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.skydoves.powerspinner.PowerSpinnerView;

public final class EditFormBinding implements ViewBinding {

    public final LinearLayout root;
    /**
     * infoBar holds a ToolbarBinding object rather than a view, so the toolbar's widgets are
     * reached through that object's own members.
     */
    public final ToolbarBinding infoBar;
    public final Button submitButton;
    public final ConstraintLayout formLayout;
    public final EditText nameEdit;
    public final EditText emailEdit;
    public final EditText phoneEdit;
    public final EditText addressEdit;
    public final EditText cityEdit;
    public final EditText zipEdit;
    public final EditText stateEdit;
    public final EditText countryEdit;
    public final EditText notesEdit;
    /**
     * PowerSpinnerView comes from the skydoves powerspinner library; keeping its own type lets its
     * selection methods be called without a cast.
     */
    public final PowerSpinnerView typeSpinner;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;
    public final TextView errorText;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView captionText;
    public final TextView helperText;
    public final TextView detailText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView footerText;
    public final TextView noteText;

    /**
     * Arguments are stored one-to-one with no null checks. Because thirteen parameters are
     * TextViews and nine are EditTexts, a misplaced argument still compiles, so keep the parameter
     * order matched to the fields and to every caller.
     */
    public EditFormBinding(LinearLayout root, ToolbarBinding infoBar, Button submitButton, ConstraintLayout formLayout, EditText nameEdit, EditText emailEdit, EditText phoneEdit, EditText addressEdit, EditText cityEdit, EditText zipEdit, EditText stateEdit, EditText countryEdit, EditText notesEdit, PowerSpinnerView typeSpinner, TextView titleText, TextView subtitleText, TextView hintText, TextView errorText, TextView labelText, TextView valueText, TextView captionText, TextView helperText, TextView detailText, TextView dateText, TextView statusText, TextView footerText, TextView noteText) {
        this.root = root;
        this.infoBar = infoBar;
        this.submitButton = submitButton;
        this.formLayout = formLayout;
        this.nameEdit = nameEdit;
        this.emailEdit = emailEdit;
        this.phoneEdit = phoneEdit;
        this.addressEdit = addressEdit;
        this.cityEdit = cityEdit;
        this.zipEdit = zipEdit;
        this.stateEdit = stateEdit;
        this.countryEdit = countryEdit;
        this.notesEdit = notesEdit;
        this.typeSpinner = typeSpinner;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.helperText = helperText;
        this.detailText = detailText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.footerText = footerText;
        this.noteText = noteText;
    }

    @Override public View getRoot() { return root; }
}
